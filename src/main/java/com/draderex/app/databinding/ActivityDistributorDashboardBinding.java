/*
 * Binds the views of the distributor dashboard layout to typed final fields, so callers reach each
 * view without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or hands an already inflated root straight to bind. bind
 * looks up eighteen child views by id in a fixed order and builds the binding only when every one
 * is found. Otherwise it throws, naming the first missing id. The layout's root view must be a
 * CoordinatorLayout, because bind casts the root to that type.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.draderex.app.R;

public final class ActivityDistributorDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialCardView cardKeyBalance;

  @NonNull
  public final MaterialCardView cardReports;

  @NonNull
  public final MaterialCardView cardTransactions;

  @NonNull
  public final MaterialCardView cardTransferKeys;

  @NonNull
  public final MaterialCardView cardViewDistributors;

  @NonNull
  public final ShapeableImageView profilePic;

  @NonNull
  public final LinearLayout rowNetCustomers;

  @NonNull
  public final LinearLayout rowNetRetailers;

  @NonNull
  public final LinearLayout rowNetSubDistributors;

  @NonNull
  public final LinearLayout seeAll;

  @NonNull
  public final TextView tvKeyBalance;

  @NonNull
  public final TextView tvKeysUsed;

  @NonNull
  public final TextView tvNetCustomers;

  @NonNull
  public final TextView tvNetRetailers;

  @NonNull
  public final TextView tvNetSubDistributors;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; that is
   * what keeps the NonNull annotations on the public fields true.
   */
  private ActivityDistributorDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout btnBack,
      @NonNull MaterialCardView cardKeyBalance, @NonNull MaterialCardView cardReports,
      @NonNull MaterialCardView cardTransactions, @NonNull MaterialCardView cardTransferKeys,
      @NonNull MaterialCardView cardViewDistributors, @NonNull ShapeableImageView profilePic,
      @NonNull LinearLayout rowNetCustomers, @NonNull LinearLayout rowNetRetailers,
      @NonNull LinearLayout rowNetSubDistributors, @NonNull LinearLayout seeAll,
      @NonNull TextView tvKeyBalance, @NonNull TextView tvKeysUsed, @NonNull TextView tvNetCustomers,
      @NonNull TextView tvNetRetailers, @NonNull TextView tvNetSubDistributors,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.cardKeyBalance = cardKeyBalance;
    this.cardReports = cardReports;
    this.cardTransactions = cardTransactions;
    this.cardTransferKeys = cardTransferKeys;
    this.cardViewDistributors = cardViewDistributors;
    this.profilePic = profilePic;
    this.rowNetCustomers = rowNetCustomers;
    this.rowNetRetailers = rowNetRetailers;
    this.rowNetSubDistributors = rowNetSubDistributors;
    this.seeAll = seeAll;
    this.tvKeyBalance = tvKeyBalance;
    this.tvKeysUsed = tvKeysUsed;
    this.tvNetCustomers = tvNetCustomers;
    this.tvNetRetailers = tvNetRetailers;
    this.tvNetSubDistributors = tvNetSubDistributors;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without layout params from any container
    // and left detached, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below. With attachToRoot true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_distributor_dashboard, parent, false);
    // A true attachToParent with a null parent fails on the addView call with a
    // NullPointerException, since nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only once the root already
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDistributorDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported. If both btnBack and tvUserName
      // were absent, the check for btnBack breaks out first and the message names btnBack.
      id = R.id.appBarLayout;
      // findChildViewById returns null rather than throwing when no view with this id sits under
      // rootView, which is what lets the null check below branch to the error path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardKeyBalance;
      MaterialCardView cardKeyBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardKeyBalance == null) {
        break missingId;
      }

      id = R.id.cardReports;
      MaterialCardView cardReports = ViewBindings.findChildViewById(rootView, id);
      if (cardReports == null) {
        break missingId;
      }

      id = R.id.cardTransactions;
      MaterialCardView cardTransactions = ViewBindings.findChildViewById(rootView, id);
      if (cardTransactions == null) {
        break missingId;
      }

      id = R.id.cardTransferKeys;
      MaterialCardView cardTransferKeys = ViewBindings.findChildViewById(rootView, id);
      if (cardTransferKeys == null) {
        break missingId;
      }

      id = R.id.cardViewDistributors;
      MaterialCardView cardViewDistributors = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDistributors == null) {
        break missingId;
      }

      id = R.id.profilePic;
      ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.rowNetCustomers;
      LinearLayout rowNetCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rowNetCustomers == null) {
        break missingId;
      }

      id = R.id.rowNetRetailers;
      LinearLayout rowNetRetailers = ViewBindings.findChildViewById(rootView, id);
      if (rowNetRetailers == null) {
        break missingId;
      }

      id = R.id.rowNetSubDistributors;
      LinearLayout rowNetSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (rowNetSubDistributors == null) {
        break missingId;
      }

      id = R.id.seeAll;
      // seeAll is looked up like every other view; a layout that drops it makes bind fail even if
      // the caller never uses that field.
      LinearLayout seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.tvKeyBalance;
      TextView tvKeyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBalance == null) {
        break missingId;
      }

      id = R.id.tvKeysUsed;
      TextView tvKeysUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvKeysUsed == null) {
        break missingId;
      }

      id = R.id.tvNetCustomers;
      TextView tvNetCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvNetCustomers == null) {
        break missingId;
      }

      id = R.id.tvNetRetailers;
      TextView tvNetRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRetailers == null) {
        break missingId;
      }

      id = R.id.tvNetSubDistributors;
      TextView tvNetSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSubDistributors == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. If the root is not a CoordinatorLayout,
      // this cast throws ClassCastException instead of the missing-view error.
      return new ActivityDistributorDashboardBinding((CoordinatorLayout) rootView, appBarLayout,
          btnBack, cardKeyBalance, cardReports, cardTransactions, cardTransferKeys,
          cardViewDistributors, profilePic, rowNetCustomers, rowNetRetailers, rowNetSubDistributors,
          seeAll, tvKeyBalance, tvKeysUsed, tvNetCustomers, tvNetRetailers, tvNetSubDistributors,
          tvUserName);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // turns it into the package:type/entry form, for example "com.draderex.app:id/seeAll", which
    // reads better in a stack trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
