/*
 * Binds the log screen layout: a LinearLayout root with a back FrameLayout, a search EditText with
 * its clear ImageView and bar container, three chip TextViews and a load-more TextView. inflate
 * turns activity_log into a view tree and passes the root to bind, and bind can also be used
 * directly on an existing tree. bind resolves all eight children in a fixed order and either
 * returns an instance in which every public final field is set or throws on the first absent one.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final TextView btnLoadMore;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipNewAdded;

  @NonNull
  public final TextView chipTransfers;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout searchBarLayout;

  /**
   * Only assigns fields; all null checks happen in bind before this runs.
   */
  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView btnClearSearch, @NonNull TextView btnLoadMore, @NonNull TextView chipAll,
      @NonNull TextView chipNewAdded, @NonNull TextView chipTransfers, @NonNull EditText etSearch,
      @NonNull LinearLayout searchBarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.btnLoadMore = btnLoadMore;
    this.chipAll = chipAll;
    this.chipNewAdded = chipNewAdded;
    this.chipTransfers = chipTransfers;
    this.etSearch = etSearch;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets the root's layout parameters be
    // created for that parent even when it is not added.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after a break id still names the failed view. For
    // example, if only etSearch is absent, the first six lookups pass and the message names
    // etSearch.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnLoadMore;
      TextView btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipNewAdded;
      TextView chipNewAdded = ViewBindings.findChildViewById(rootView, id);
      if (chipNewAdded == null) {
        break missingId;
      }

      id = R.id.chipTransfers;
      TextView chipTransfers = ViewBindings.findChildViewById(rootView, id);
      if (chipTransfers == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityLogBinding((LinearLayout) rootView, btnBack, btnClearSearch, btnLoadMore,
          chipAll, chipNewAdded, chipTransfers, etSearch, searchBarLayout);
    }
    // Reached only through a break; resolving the failed id to its resource name gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
