/*
 * Inflates or wraps the dialog_image_preview layout and exposes a FrameLayout root with an
 * ImageView and a ZoomableImageView. Both inflate overloads end in bind, which resolves
 * btnClosePreview and then imgPreview and throws on the first missing id.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;
import com.draderex.app.ui.widget.ZoomableImageView;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClosePreview;

  @NonNull
  public final ZoomableImageView imgPreview;

  private DialogImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClosePreview, @NonNull ZoomableImageView imgPreview) {
    this.rootView = rootView;
    this.btnClosePreview = btnClosePreview;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; parent supplies layout parameters, and the addView
    // below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out keeps id pointing at the failed lookup, so with only btnClosePreview present
    // the message names imgPreview.
    missingId: {
      id = R.id.btnClosePreview;
      ImageView btnClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ZoomableImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound view is a FrameLayout.
      return new DialogImagePreviewBinding((FrameLayout) rootView, btnClosePreview, imgPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
