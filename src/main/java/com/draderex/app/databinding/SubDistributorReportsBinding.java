/*
 * Binds the sub_distributor_reports layout, rooted at a NestedScrollView, to ten typed child
 * fields: a FrameLayout, a MaterialButton and eight TextViews. inflate creates the layout and
 * passes its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks the children up by ID in a fixed order and builds the binding only when all ten are found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class SubDistributorReportsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to NestedScrollView after all lookups
   * succeed, so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as FrameLayout rather than as a button, so the view with this ID in the layout must be a
   * FrameLayout or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextView tvActiveRetailers;

  @NonNull
  public final TextView tvInactiveRetailers;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SubDistributorReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull TextView tvActiveRetailers, @NonNull TextView tvInactiveRetailers,
      @NonNull TextView tvKeysBalance, @NonNull TextView tvKeysDistributed,
      @NonNull TextView tvKeysUsed, @NonNull TextView tvLastUpdated, @NonNull TextView tvTotalKeys,
      @NonNull TextView tvTotalRetailers) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.tvActiveRetailers = tvActiveRetailers;
    this.tvInactiveRetailers = tvInactiveRetailers;
    this.tvKeysBalance = tvKeysBalance;
    this.tvKeysDistributed = tvKeysDistributed;
    this.tvKeysUsed = tvKeysUsed;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTotalKeys = tvTotalKeys;
    this.tvTotalRetailers = tvTotalRetailers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDistributorReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDistributorReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not parent; parent is used
    // only for layout params, and the optional attach happens next.
    View root = inflater.inflate(R.layout.sub_distributor_reports, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDistributorReportsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: with both tvKeysUsed and
      // tvTotalKeys missing, the message names tvKeysUsed because it is checked first.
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

      id = R.id.tvInactiveRetailers;
      TextView tvInactiveRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveRetailers == null) {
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

      return new SubDistributorReportsBinding((NestedScrollView) rootView, btnClose, btnRefresh,
          tvActiveRetailers, tvInactiveRetailers, tvKeysBalance, tvKeysDistributed, tvKeysUsed,
          tvLastUpdated, tvTotalKeys, tvTotalRetailers);
    }
    // Each successful step overwrites id before the next lookup, so after a break it holds exactly
    // the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
