/*
 * Binds a slide layout made of an ImageView and a ProgressBar inside a FrameLayout root. inflate
 * creates the tree and hands it to bind. bind finds both children by id and returns them as
 * non-null fields, or throws naming the first id it did not find.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ItemBannerSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ivSlide and slideProgress are held independently; the binding sets neither image nor
   * visibility, so which one shows is decided by callers.
   */
  @NonNull
  public final ImageView ivSlide;

  @NonNull
  public final ProgressBar slideProgress;

  private ItemBannerSlideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSlide,
      @NonNull ProgressBar slideProgress) {
    this.rootView = rootView;
    this.ivSlide = ivSlide;
    this.slideProgress = slideProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the FrameLayout root itself, which is
    // the type bind casts to.
    View root = inflater.inflate(R.layout.item_banner_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSlideBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivSlide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      // Checked after ivSlide, so a layout missing both views reports ivSlide.
      id = R.id.slideProgress;
      ProgressBar slideProgress = ViewBindings.findChildViewById(rootView, id);
      if (slideProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other class fails with ClassCastException
      // here, after both lookups have succeeded.
      return new ItemBannerSlideBinding((FrameLayout) rootView, ivSlide, slideProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
