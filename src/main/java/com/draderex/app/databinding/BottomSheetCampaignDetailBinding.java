/*
 * Wraps the campaign detail bottom sheet layout. The layout's nine child views become public final
 * fields, with a LinearLayout as the root. The inflate overloads inflate the layout and pass the
 * root to bind, and bind may also be called on a tree inflated elsewhere. bind resolves the
 * children one at a time in the order they are declared, stopping at the first one it cannot find.
 * Construction happens only after all nine are found, so no partly filled binding is ever
 * returned.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class BottomSheetCampaignDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the incoming view to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are assigned once in the constructor and never reassigned. Each one
   * refers to a view inside this instance's own tree.
   */
  @NonNull
  public final FrameLayout btnCloseDetail;

  @NonNull
  public final MaterialButton btnResendCampaign;

  @NonNull
  public final MaterialButton btnStopCampaign;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ProgressBar progressDetail;

  @NonNull
  public final TextView tvDetailOpened;

  @NonNull
  public final TextView tvDetailSeen;

  @NonNull
  public final TextView tvDetailSent;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Private so that instances only come from bind, which has already proven every argument
   * non-null.
   */
  private BottomSheetCampaignDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCloseDetail, @NonNull MaterialButton btnResendCampaign,
      @NonNull MaterialButton btnStopCampaign, @NonNull ImageView imgDetail,
      @NonNull ProgressBar progressDetail, @NonNull TextView tvDetailOpened,
      @NonNull TextView tvDetailSeen, @NonNull TextView tvDetailSent,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.btnResendCampaign = btnResendCampaign;
    this.btnStopCampaign = btnStopCampaign;
    this.imgDetail = imgDetail;
    this.progressDetail = progressDetail;
    this.tvDetailOpened = tvDetailOpened;
    this.tvDetailSeen = tvDetailSeen;
    this.tvDetailSent = tvDetailSent;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. This keeps the returned view as the
    // layout root rather than the parent, and the parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_campaign_detail, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null, so callers must pair true with
      // a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCampaignDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCloseDetail;
      // The lookups search the subtrees of the root's children but not the root itself. A view is
      // therefore found at any depth under the LinearLayout.
      FrameLayout btnCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.btnResendCampaign;
      MaterialButton btnResendCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCampaign == null) {
        break missingId;
      }

      id = R.id.btnStopCampaign;
      MaterialButton btnStopCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnStopCampaign == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      ProgressBar progressDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.tvDetailOpened;
      TextView tvDetailOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOpened == null) {
        break missingId;
      }

      id = R.id.tvDetailSeen;
      TextView tvDetailSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSeen == null) {
        break missingId;
      }

      id = R.id.tvDetailSent;
      TextView tvDetailSent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSent == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups passed. A root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      return new BottomSheetCampaignDetailBinding((LinearLayout) rootView, btnCloseDetail,
          btnResendCampaign, btnStopCampaign, imgDetail, progressDetail, tvDetailOpened,
          tvDetailSeen, tvDetailSent, tvDetailTitle);
    }
    // Only the first missing view is reported. If both btnStopCampaign and tvDetailTitle are
    // absent, id stops at R.id.btnStopCampaign, and the message carries that name alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
