/*
 * Gives typed access to the views of the activity_network_users layout, whose root is a
 * CoordinatorLayout. Both inflate overloads produce a root view and pass it to bind. bind looks up
 * 22 child views by ID, throws on the first one that is absent, and otherwise calls the private
 * constructor. The root is kept privately and returned by getRoot, while each child view is a
 * public final field that keeps pointing at the same view for the life of the binding.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.draderex.app.R;

public final class ActivityNetworkUsersBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to CoordinatorLayout, so a layout whose root is any
   * other type fails with a ClassCastException in bind rather than being stored.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialCardView cardNetworkInfo;

  @NonNull
  public final Chip chipActive;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipInactive;

  @NonNull
  public final Chip chipRetailers;

  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final Chip chipSubDistributors;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchCard;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvNetworkSubtitle;

  @NonNull
  public final TextView tvNetworkTitle;

  @NonNull
  public final TextView tvTotalNetworkCount;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field of
   * an instance is ever null and all of them belong to the one inflated tree.
   */
  private ActivityNetworkUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialCardView cardNetworkInfo,
      @NonNull Chip chipActive, @NonNull Chip chipAll, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipInactive, @NonNull Chip chipRetailers,
      @NonNull HorizontalScrollView chipScrollView, @NonNull Chip chipSubDistributors,
      @NonNull LinearLayout emptyLayout, @NonNull EditText etSearch,
      @NonNull TextView headerTitle, @NonNull ImageView ivClearSearch,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchCard, @NonNull LinearLayout toolbar,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvNetworkSubtitle, @NonNull TextView tvNetworkTitle,
      @NonNull TextView tvTotalNetworkCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardNetworkInfo = cardNetworkInfo;
    this.chipActive = chipActive;
    this.chipAll = chipAll;
    this.chipGroup = chipGroup;
    this.chipInactive = chipInactive;
    this.chipRetailers = chipRetailers;
    this.chipScrollView = chipScrollView;
    this.chipSubDistributors = chipSubDistributors;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.headerTitle = headerTitle;
    this.ivClearSearch = ivClearSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchCard = searchCard;
    this.toolbar = toolbar;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvNetworkSubtitle = tvNetworkSubtitle;
    this.tvNetworkTitle = tvNetworkTitle;
    this.tvTotalNetworkCount = tvTotalNetworkCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the View return type of the ViewBinding interface to CoordinatorLayout; the object
    // returned is the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityNetworkUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container and the caller decides where to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while still returning the layout's own root instead of parent. That root is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.activity_network_users, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkUsersBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // and the message is built from it after the block. The return inside the block is reached
    // only when all 22 lookups succeed.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when no descendant has this ID.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardNetworkInfo;
      MaterialCardView cardNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardNetworkInfo == null) {
        break missingId;
      }

      id = R.id.chipActive;
      Chip chipActive = ViewBindings.findChildViewById(rootView, id);
      if (chipActive == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipInactive;
      Chip chipInactive = ViewBindings.findChildViewById(rootView, id);
      if (chipInactive == null) {
        break missingId;
      }

      id = R.id.chipRetailers;
      Chip chipRetailers = ViewBindings.findChildViewById(rootView, id);
      if (chipRetailers == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.chipSubDistributors;
      Chip chipSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (chipSubDistributors == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The layout ID here is header_title while the field is headerTitle. When changing the
      // layout, search for the underscore form.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchCard;
      LinearLayout searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvNetworkSubtitle;
      TextView tvNetworkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNetworkTitle;
      TextView tvNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalNetworkCount;
      TextView tvTotalNetworkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNetworkCount == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The one remaining requirement is
      // that the root really is a CoordinatorLayout, or this cast throws.
      return new ActivityNetworkUsersBinding((CoordinatorLayout) rootView, btnBack, cardNetworkInfo,
          chipActive, chipAll, chipGroup, chipInactive, chipRetailers, chipScrollView,
          chipSubDistributors, emptyLayout, etSearch, headerTitle, ivClearSearch, progressBar,
          recyclerView, searchCard, toolbar, tvEmptySubtitle, tvEmptyTitle, tvNetworkSubtitle,
          tvNetworkTitle, tvTotalNetworkCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing search field is reported by a name ending in id/etSearch, not by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one view is ever named. If both etSearch and toolbar are absent, the message names
    // etSearch, because its lookup runs earlier and the break stops the rest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
