/*
 * Inflates the bottom_sheet_customer_reports layout and binds eleven of its descendant views, two
 * controls and nine TextViews, to public final fields, with a NestedScrollView as the root. Either
 * inflate overload passes the new tree to bind, which checks each id in turn and calls the private
 * constructor only once every view has been found. The first id that cannot be found ends binding
 * with a NullPointerException carrying that id's resource name. The binding keeps nothing but
 * these references.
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

public final class BottomSheetCustomerReportsBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot; bind casts the given view to NestedScrollView after the
   * lookups, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextView tvActiveCustomers;

  @NonNull
  public final TextView tvKeysBalance;

  @NonNull
  public final TextView tvKeysUsed;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLockedCustomers;

  @NonNull
  public final TextView tvPendingCustomers;

  @NonNull
  public final TextView tvRemovedCustomers;

  @NonNull
  public final TextView tvTotalCustomers;

  @NonNull
  public final TextView tvUnlockedCustomers;

  /**
   * Only bind calls this, so every field it sets has already been checked for null.
   */
  private BottomSheetCustomerReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull TextView tvActiveCustomers, @NonNull TextView tvKeysBalance,
      @NonNull TextView tvKeysUsed, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvLockedCustomers, @NonNull TextView tvPendingCustomers,
      @NonNull TextView tvRemovedCustomers, @NonNull TextView tvTotalCustomers,
      @NonNull TextView tvUnlockedCustomers) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.tvActiveCustomers = tvActiveCustomers;
    this.tvKeysBalance = tvKeysBalance;
    this.tvKeysUsed = tvKeysUsed;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLockedCustomers = tvLockedCustomers;
    this.tvPendingCustomers = tvPendingCustomers;
    this.tvRemovedCustomers = tvRemovedCustomers;
    this.tvTotalCustomers = tvTotalCustomers;
    this.tvUnlockedCustomers = tvUnlockedCustomers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller places getRoot() into
   * a container.
   */
  @NonNull
  public static BottomSheetCustomerReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null since addView is called on it.
   */
  @NonNull
  public static BottomSheetCustomerReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; with attach true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_customer_reports, parent, false);
    // Attaching after inflation yields the same tree while root still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomerReportsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are tried in the order below and id keeps the last one tried, so if tvKeysUsed and
    // tvLastUpdated were both missing, only tvKeysUsed would be reported.
    missingId: {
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

      id = R.id.tvActiveCustomers;
      TextView tvActiveCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCustomers == null) {
        break missingId;
      }

      id = R.id.tvKeysBalance;
      TextView tvKeysBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvKeysBalance == null) {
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

      id = R.id.tvLockedCustomers;
      TextView tvLockedCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedCustomers == null) {
        break missingId;
      }

      id = R.id.tvPendingCustomers;
      TextView tvPendingCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCustomers == null) {
        break missingId;
      }

      id = R.id.tvRemovedCustomers;
      TextView tvRemovedCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedCustomers == null) {
        break missingId;
      }

      id = R.id.tvTotalCustomers;
      TextView tvTotalCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCustomers == null) {
        break missingId;
      }

      id = R.id.tvUnlockedCustomers;
      TextView tvUnlockedCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedCustomers == null) {
        break missingId;
      }

      // Runs only after all eleven lookups found their views.
      return new BottomSheetCustomerReportsBinding((NestedScrollView) rootView, btnClose, btnRefresh,
          tvActiveCustomers, tvKeysBalance, tvKeysUsed, tvLastUpdated, tvLockedCustomers,
          tvPendingCustomers, tvRemovedCustomers, tvTotalCustomers, tvUnlockedCustomers);
    }
    // Converts the int id into its package:id/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly so no caller ever works with a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
