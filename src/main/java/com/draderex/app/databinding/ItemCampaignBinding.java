/*
 * Binds a campaign row: six TextViews for the title, state, meta text and the sent, seen and
 * opened texts, under a LinearLayout root. Calls flow from inflate to bind to the private
 * constructor. bind checks all six ids and either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

/**
 * Final and constructible only through bind, so every instance carries all six TextViews non-null.
 */
public final class ItemCampaignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six fields are plain TextView references; the binding formats nothing, so any counts or
   * labels shown in them are written by callers.
   */
  @NonNull
  public final TextView tvCampaignMeta;

  @NonNull
  public final TextView tvCampaignOpened;

  @NonNull
  public final TextView tvCampaignSeen;

  @NonNull
  public final TextView tvCampaignSent;

  @NonNull
  public final TextView tvCampaignState;

  @NonNull
  public final TextView tvCampaignTitle;

  /**
   * Parameters follow alphabetical field order, and all six are TextViews, so swapping two
   * arguments still compiles but puts text in the wrong view.
   */
  private ItemCampaignBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCampaignMeta,
      @NonNull TextView tvCampaignOpened, @NonNull TextView tvCampaignSeen,
      @NonNull TextView tvCampaignSent, @NonNull TextView tvCampaignState,
      @NonNull TextView tvCampaignTitle) {
    this.rootView = rootView;
    this.tvCampaignMeta = tvCampaignMeta;
    this.tvCampaignOpened = tvCampaignOpened;
    this.tvCampaignSeen = tvCampaignSeen;
    this.tvCampaignSent = tvCampaignSent;
    this.tvCampaignState = tvCampaignState;
    this.tvCampaignTitle = tvCampaignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is done separately below so that the
    // layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampaignBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name, so with tvCampaignTitle and tvCampaignSeen
      // both missing, tvCampaignSeen is the one reported.
      id = R.id.tvCampaignMeta;
      TextView tvCampaignMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignMeta == null) {
        break missingId;
      }

      id = R.id.tvCampaignOpened;
      TextView tvCampaignOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignOpened == null) {
        break missingId;
      }

      id = R.id.tvCampaignSeen;
      TextView tvCampaignSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignSeen == null) {
        break missingId;
      }

      id = R.id.tvCampaignSent;
      TextView tvCampaignSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignSent == null) {
        break missingId;
      }

      id = R.id.tvCampaignState;
      TextView tvCampaignState = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignState == null) {
        break missingId;
      }

      id = R.id.tvCampaignTitle;
      TextView tvCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new ItemCampaignBinding((LinearLayout) rootView, tvCampaignMeta, tvCampaignOpened,
          tvCampaignSeen, tvCampaignSent, tvCampaignState, tvCampaignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
