/*
 * Binds the super_distributor_reports layout, rooted at a NestedScrollView, to sixteen typed child
 * fields: a FrameLayout, a MaterialButton and fourteen TextViews. Callers either go through
 * inflate, which forwards the new root to bind, or call bind on a root they already have. bind
 * walks the IDs one by one and stops at the first that is not found, turning it into a
 * NullPointerException with its resource name. Only when all sixteen are present does it cast the
 * root and call the private constructor. The fields are final, so a binding always refers to the
 * views found at bind time.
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

public final class SuperDistributorReportsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its value comes from the NestedScrollView cast in bind, which
   * throws ClassCastException for a root of any other type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A FrameLayout, not a Button: the view carrying this ID must be of that type or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final TextView tvActiveDistributors;

  @NonNull
  public final TextView tvActiveRetailers;

  @NonNull
  public final TextView tvActiveSubDist;

  @NonNull
  public final TextView tvInactiveDistributors;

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
  public final TextView tvTotalDistributors;

  @NonNull
  public final TextView tvTotalKeysPurchased;

  @NonNull
  public final TextView tvTotalRetailers;

  @NonNull
  public final TextView tvTotalSubDistributors;

  /**
   * Takes the root plus sixteen views already found by bind, in the same order as the fields;
   * being private, it is reached only through bind.
   */
  private SuperDistributorReportsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull TextView tvActiveDistributors, @NonNull TextView tvActiveRetailers,
      @NonNull TextView tvActiveSubDist, @NonNull TextView tvInactiveDistributors,
      @NonNull TextView tvInactiveRetailers, @NonNull TextView tvInactiveSubDist,
      @NonNull TextView tvKeysBalance, @NonNull TextView tvKeysDistributed,
      @NonNull TextView tvKeysUsed, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvTotalDistributors, @NonNull TextView tvTotalKeysPurchased,
      @NonNull TextView tvTotalRetailers, @NonNull TextView tvTotalSubDistributors) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.tvActiveDistributors = tvActiveDistributors;
    this.tvActiveRetailers = tvActiveRetailers;
    this.tvActiveSubDist = tvActiveSubDist;
    this.tvInactiveDistributors = tvInactiveDistributors;
    this.tvInactiveRetailers = tvInactiveRetailers;
    this.tvInactiveSubDist = tvInactiveSubDist;
    this.tvKeysBalance = tvKeysBalance;
    this.tvKeysDistributed = tvKeysDistributed;
    this.tvKeysUsed = tvKeysUsed;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTotalDistributors = tvTotalDistributors;
    this.tvTotalKeysPurchased = tvTotalKeysPurchased;
    this.tvTotalRetailers = tvTotalRetailers;
    this.tvTotalSubDistributors = tvTotalSubDistributors;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperDistributorReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and its layout params are not
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperDistributorReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the new root rather than parent, which bind
    // needs; parent still supplies layout params when non-null.
    View root = inflater.inflate(R.layout.super_distributor_reports, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperDistributorReportsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the earliest is
      // reported, and the rest surface one at a time as each is added.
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

      id = R.id.tvActiveDistributors;
      TextView tvActiveDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDistributors == null) {
        break missingId;
      }

      id = R.id.tvActiveRetailers;
      TextView tvActiveRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRetailers == null) {
        break missingId;
      }

      // For example, if tvActiveSubDist and tvKeysUsed are both absent, the block breaks here with
      // id set to R.id.tvActiveSubDist, and tvKeysUsed is never looked up.
      id = R.id.tvActiveSubDist;
      TextView tvActiveSubDist = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSubDist == null) {
        break missingId;
      }

      id = R.id.tvInactiveDistributors;
      TextView tvInactiveDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveDistributors == null) {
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

      id = R.id.tvTotalDistributors;
      TextView tvTotalDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistributors == null) {
        break missingId;
      }

      id = R.id.tvTotalKeysPurchased;
      TextView tvTotalKeysPurchased = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKeysPurchased == null) {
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

      // Reached only after all sixteen lookups returned non-null views.
      return new SuperDistributorReportsBinding((NestedScrollView) rootView, btnClose, btnRefresh,
          tvActiveDistributors, tvActiveRetailers, tvActiveSubDist, tvInactiveDistributors,
          tvInactiveRetailers, tvInactiveSubDist, tvKeysBalance, tvKeysDistributed, tvKeysUsed,
          tvLastUpdated, tvTotalDistributors, tvTotalKeysPurchased, tvTotalRetailers,
          tvTotalSubDistributors);
    }
    // id is the ID from the step that broke out, since each earlier successful step had
    // overwritten it in turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
