/*
 * Gives typed, non-null access to the twenty-one child views of the activity_customer_list layout,
 * held under a CoordinatorLayout root. Both inflate overloads end in bind, which looks each view
 * up by resource ID in a fixed order. bind builds the binding only once every lookup succeeds;
 * otherwise it throws, naming the first ID it could not find. An instance holds no state beyond
 * the final view references fixed at construction.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.draderex.app.R;

public final class ActivityCustomerListBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose return type is the layout's actual root
   * class, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor; since bind creates an
   * instance only after all its lookups return non-null, these references stay non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final Chip chipActive;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCompleted;

  @NonNull
  public final Chip chipLocked;

  @NonNull
  public final Chip chipMoreFilters;

  @NonNull
  public final Chip chipOverdue;

  @NonNull
  public final Chip chipRestriction;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAddCustomer;

  @NonNull
  public final ImageView imgClearSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final RecyclerView rvCustomers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTotalCount;

  private ActivityCustomerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout btnSort, @NonNull Chip chipActive,
      @NonNull Chip chipAll, @NonNull Chip chipCompleted, @NonNull Chip chipLocked,
      @NonNull Chip chipMoreFilters, @NonNull Chip chipOverdue, @NonNull Chip chipRestriction,
      @NonNull Chip chipToday, @NonNull EditText etSearch,
      @NonNull ExtendedFloatingActionButton fabAddCustomer, @NonNull ImageView imgClearSearch,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameLayout layoutLoading,
      @NonNull RecyclerView rvCustomers, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSort = btnSort;
    this.chipActive = chipActive;
    this.chipAll = chipAll;
    this.chipCompleted = chipCompleted;
    this.chipLocked = chipLocked;
    this.chipMoreFilters = chipMoreFilters;
    this.chipOverdue = chipOverdue;
    this.chipRestriction = chipRestriction;
    this.chipToday = chipToday;
    this.etSearch = etSearch;
    this.fabAddCustomer = fabAddCustomer;
    this.imgClearSearch = imgClearSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.rvCustomers = rvCustomers;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Overrides the ViewBinding method with the narrower CoordinatorLayout type, so layout-specific
   * calls need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated tree stays detached until the caller places
   * it.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called directly; with
   * a null parent that call throws NullPointerException.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given: LayoutInflater would
    // otherwise return the parent itself, while bind needs the layout's own top view, so the
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing the exception comes from
    // bind while root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each step stores the next ID in id before its lookup, so a break leaves id pointing at the
    // view that was not found. With several views missing, only the earliest in this order gets
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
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

      id = R.id.chipCompleted;
      Chip chipCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipCompleted == null) {
        break missingId;
      }

      id = R.id.chipLocked;
      Chip chipLocked = ViewBindings.findChildViewById(rootView, id);
      if (chipLocked == null) {
        break missingId;
      }

      id = R.id.chipMoreFilters;
      Chip chipMoreFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipMoreFilters == null) {
        break missingId;
      }

      id = R.id.chipOverdue;
      Chip chipOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipOverdue == null) {
        break missingId;
      }

      id = R.id.chipRestriction;
      Chip chipRestriction = ViewBindings.findChildViewById(rootView, id);
      if (chipRestriction == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddCustomer;
      ExtendedFloatingActionButton fabAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCustomer == null) {
        break missingId;
      }

      id = R.id.imgClearSearch;
      ImageView imgClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgClearSearch == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rvCustomers;
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a CoordinatorLayout; any other root type would
      // throw ClassCastException here, even after all twenty-one lookups succeeded.
      return new ActivityCustomerListBinding((CoordinatorLayout) rootView, appBarLayout, btnSort,
          chipActive, chipAll, chipCompleted, chipLocked, chipMoreFilters, chipOverdue,
          chipRestriction, chipToday, etSearch, fabAddCustomer, imgClearSearch, layoutEmpty,
          layoutLoading, rvCustomers, swipeRefreshLayout, toolbar, tvEmptyMessage, tvEmptyTitle,
          tvTotalCount);
    }
    // Example: if etSearch is absent, the ten lookups before it succeed, id holds R.id.etSearch at
    // the break, and the message ends with that ID's full name in package:id/entry form, such as
    // com.draderex.app:id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
