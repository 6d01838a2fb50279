/*
 * Turns the bottom_sheet_view_signature layout into a binding that exposes a FrameLayout close
 * control, two MaterialButtons and an ImageView. inflate produces the view tree and hands it to
 * bind. bind checks each of the four IDs in turn and builds the binding only when all of them are
 * found; otherwise it throws, naming the missing ID.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class BottomSheetViewSignatureBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot. bind casts it to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView imgSignature;

  private BottomSheetViewSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnShare, @NonNull ImageView imgSignature) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.imgSignature = imgSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetViewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetViewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while the
    // parent still supplies its layout params. Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_view_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetViewSignatureBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, the break carries the first missing ID out of
    // the block. A missing btnShare is reported even if imgSignature is also missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgSignature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      return new BottomSheetViewSignatureBinding((LinearLayout) rootView, btnClose, btnDownload,
          btnShare, imgSignature);
    }
    // getResourceName converts the int into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
