/*
 * Binds the distributor_reports layout to typed final fields: its NestedScrollView root, a
 * FrameLayout btnClose, a MaterialButton btnRefresh and eleven TextViews. Callers obtain an
 * instance through bind, directly or by way of either inflate overload, and bind performs all
 * thirteen child lookups in a fixed order before calling the private constructor. Any missing
 * child aborts with a NullPointerException naming its resource, so a returned binding always has
 * every field set. The fields are final, so the binding never has to query the view tree again.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class DistributorReportsBinding implements ViewBinding {
  /**
   * Private; callers reach the scroll container through getRoot, which returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a FrameLayout, not a Button, so it offers only View and ViewGroup methods; click
   * handling is set through the ordinary View listener.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextView tvActiveRetailers;

  @NonNull
  public final TextView tvActiveSubDist;

  @NonNull
  public final TextView tvInactiveRetailers;

  @NonNull
  public final TextView tvInactiveSubDist;

  @NonNull
  public final TextView tvKeysBalance;

  @NonNull
  public final TextView tvKeysDistributed;

  @NonNull
  public final TextView tvKeysUsed;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvTotalKeys;

  @NonNull
  public final TextView tvTotalRetailers;

  @NonNull
  public final TextView tvTotalSubDistributors;

  private DistributorReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull TextView tvActiveRetailers, @NonNull TextView tvActiveSubDist,
      @NonNull TextView tvInactiveRetailers, @NonNull TextView tvInactiveSubDist,
      @NonNull TextView tvKeysBalance, @NonNull TextView tvKeysDistributed,
      @NonNull TextView tvKeysUsed, @NonNull TextView tvLastUpdated, @NonNull TextView tvTotalKeys,
      @NonNull TextView tvTotalRetailers, @NonNull TextView tvTotalSubDistributors) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.tvActiveRetailers = tvActiveRetailers;
    this.tvActiveSubDist = tvActiveSubDist;
    this.tvInactiveRetailers = tvInactiveRetailers;
    this.tvInactiveSubDist = tvInactiveSubDist;
    this.tvKeysBalance = tvKeysBalance;
    this.tvKeysDistributed = tvKeysDistributed;
    this.tvKeysUsed = tvKeysUsed;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTotalKeys = tvTotalKeys;
    this.tvTotalRetailers = tvTotalRetailers;
    this.tvTotalSubDistributors = tvTotalSubDistributors;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributorReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false; the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributorReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.distributor_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, but rootView must be the NestedScrollView root of this
   * layout, since the children are searched under it and it is cast at the end.
   */
  @NonNull
  public static DistributorReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Thirteen lookups follow in this order; with, say, btnRefresh and tvTotalKeys both absent,
      // the break at the second lookup ends the block with id still R.id.btnRefresh, so only that
      // one is reported.
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tvActiveRetailers;
      TextView tvActiveRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRetailers == null) {
        break missingId;
      }

      id = R.id.tvActiveSubDist;
      TextView tvActiveSubDist = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSubDist == null) {
        break missingId;
      }

      id = R.id.tvInactiveRetailers;
      TextView tvInactiveRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveRetailers == null) {
        break missingId;
      }

      id = R.id.tvInactiveSubDist;
      TextView tvInactiveSubDist = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveSubDist == null) {
        break missingId;
      }

      id = R.id.tvKeysBalance;
      TextView tvKeysBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvKeysBalance == null) {
        break missingId;
      }

      id = R.id.tvKeysDistributed;
      TextView tvKeysDistributed = ViewBindings.findChildViewById(rootView, id);
      if (tvKeysDistributed == null) {
        break missingId;
      }

      id = R.id.tvKeysUsed;
      TextView tvKeysUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvKeysUsed == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvTotalKeys;
      TextView tvTotalKeys = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKeys == null) {
        break missingId;
      }

      id = R.id.tvTotalRetailers;
      TextView tvTotalRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRetailers == null) {
        break missingId;
      }

      id = R.id.tvTotalSubDistributors;
      TextView tvTotalSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSubDistributors == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new DistributorReportsBinding((NestedScrollView) rootView, btnClose, btnRefresh,
          tvActiveRetailers, tvActiveSubDist, tvInactiveRetailers, tvInactiveSubDist, tvKeysBalance,
          tvKeysDistributed, tvKeysUsed, tvLastUpdated, tvTotalKeys, tvTotalRetailers,
          tvTotalSubDistributors);
    }
    // getResourceName turns the failed id into its qualified name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
