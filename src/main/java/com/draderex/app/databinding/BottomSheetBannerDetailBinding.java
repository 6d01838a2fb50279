/*
 * Binds the banner detail bottom sheet layout to typed fields, so callers reach each child view
 * without doing their own id lookups. Both inflate methods end in bind, and a caller that already
 * holds the inflated view can call bind directly. bind looks up all eleven child views under the
 * root in a fixed order. It builds the object only when every lookup succeeds, and otherwise
 * throws with the first missing id. The object keeps only final references into the one view tree
 * it was built from, so a new tree needs a new binding.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class BottomSheetBannerDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the view it is given to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind returns before
   * construction whenever any lookup comes back null.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialCardView cardImage;

  @NonNull
  public final MaterialCardView cardVideo;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and the non-null rule on the fields cannot
   * be bypassed.
   */
  private BottomSheetBannerDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialCardView cardImage,
      @NonNull MaterialCardView cardVideo, @NonNull ImageView ivBanner,
      @NonNull ImageView ivPlayButton, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressImage, @NonNull ProgressBar progressVideo,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardImage = cardImage;
    this.cardVideo = cardVideo;
    this.ivBanner = ivBanner;
    this.ivPlayButton = ivPlayButton;
    this.playerView = playerView;
    this.progressImage = progressImage;
    this.progressVideo = progressVideo;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams are applied, and false stops the inflater from
    // attaching. If attaching were left to the inflater, it would return the parent instead of the
    // inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_banner_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBannerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardImage;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardVideo;
      MaterialCardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivPlayButton;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressImage;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progressVideo;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new BottomSheetBannerDetailBinding((NestedScrollView) rootView, btnBack, cardImage,
          cardVideo, ivBanner, ivPlayButton, playerView, progressImage, progressVideo, tvDate,
          tvDescription, tvTitle);
    }
    // For example, if the first eight lookups succeed and tvDate is absent, id still holds
    // R.id.tvDate. getResourceName then returns its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
