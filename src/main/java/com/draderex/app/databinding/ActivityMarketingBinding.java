/*
 * Binds the marketing layout to a new-campaign MaterialButton, a LinearLayout, a ProgressBar, a
 * RecyclerView and a MaterialToolbar under a LinearLayout root. inflate creates the tree from
 * activity_marketing and passes it to bind. bind resolves the five children in order and either
 * returns a fully populated binding or throws naming the first one not found.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class ActivityMarketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNewCampaign;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressCampaigns;

  @NonNull
  public final RecyclerView rvCampaigns;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: only bind calls it, after every argument has passed a null check.
   */
  private ActivityMarketingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNewCampaign, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressCampaigns, @NonNull RecyclerView rvCampaigns,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNewCampaign = btnNewCampaign;
    this.layoutEmpty = layoutEmpty;
    this.progressCampaigns = progressCampaigns;
    this.rvCampaigns = rvCampaigns;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only shapes the root's layout parameters, and
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnNewCampaign, layoutEmpty, progressCampaigns, rvCampaigns, toolbar. If
    // progressCampaigns is absent, the first two pass, id is left at R.id.progressCampaigns and
    // the last two are never searched.
    missingId: {
      id = R.id.btnNewCampaign;
      MaterialButton btnNewCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCampaign == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressCampaigns;
      ProgressBar progressCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (progressCampaigns == null) {
        break missingId;
      }

      id = R.id.rvCampaigns;
      RecyclerView rvCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (rvCampaigns == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMarketingBinding((LinearLayout) rootView, btnNewCampaign, layoutEmpty,
          progressCampaigns, rvCampaigns, toolbar);
    }
    // Only reached by a break, so id always holds a value set inside the block and the message
    // names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
