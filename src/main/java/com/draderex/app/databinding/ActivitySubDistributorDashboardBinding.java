/*
 * Gives typed access to the sixteen views of the activity_sub_distributor_dashboard layout, whose
 * root is a CoordinatorLayout. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the ids one by one; the first that yields no view ends
 * the labeled block and triggers a NullPointerException carrying that id's resource name. Only
 * after all sixteen lookups succeed does bind call the private constructor, so every field of a
 * returned binding refers to a view within the same tree.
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

public final class ActivitySubDistributorDashboardBinding implements ViewBinding {
/**
 * Kept private; getRoot returns it typed as CoordinatorLayout rather than plain View.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appBarLayout;

/**
 * Here the btnBack id is bound as a FrameLayout, unlike the ImageButton bound under the same id in
 * the setup layout. Code shared between the two screens cannot assume one type for it.
 */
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
public final TextView tvUserName;

/**
 * Only bind calls this, after null-checking every argument, so the fields need no checks of their
 * own.
 */
private ActivitySubDistributorDashboardBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout btnBack,
    @NonNull MaterialCardView cardKeyBalance, @NonNull MaterialCardView cardReports,
    @NonNull MaterialCardView cardTransactions, @NonNull MaterialCardView cardTransferKeys,
    @NonNull MaterialCardView cardViewDistributors, @NonNull ShapeableImageView profilePic,
    @NonNull LinearLayout rowNetCustomers, @NonNull LinearLayout rowNetRetailers,
    @NonNull LinearLayout seeAll, @NonNull TextView tvKeyBalance, @NonNull TextView tvKeysUsed,
    @NonNull TextView tvNetCustomers, @NonNull TextView tvNetRetailers,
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
  this.seeAll = seeAll;
  this.tvKeyBalance = tvKeyBalance;
  this.tvKeysUsed = tvKeysUsed;
  this.tvNetCustomers = tvNetCustomers;
  this.tvNetRetailers = tvNetRetailers;
  this.tvUserName = tvUserName;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

/**
 * Shorthand for inflating with no parent and no attachment; the root's XML layout params are then
 * not applied, as there is no parent to build them against.
 */
@NonNull
public static ActivitySubDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySubDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here, so the inflater returns the layout root rather than parent.
  // A non-null parent still shapes the root's layout params.
  View root = inflater.inflate(R.layout.activity_sub_distributor_dashboard, parent, false);
  // A true attachToParent requires a non-null parent, because addView is invoked on it without a
  // check.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySubDistributorDashboardBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  // The search order is alphabetical by id name. With cardReports and tvUserName both missing, the
  // block breaks at cardReports and the exception names that one alone, so restoring one view may
  // expose the next.
  missingId: {
    id = R.id.appBarLayout;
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

    id = R.id.seeAll;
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

    id = R.id.tvUserName;
    TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      break missingId;
    }

    // Reached only when all sixteen views were found. The cast fails with a ClassCastException if
    // the view passed to bind is not a CoordinatorLayout.
    return new ActivitySubDistributorDashboardBinding((CoordinatorLayout) rootView, appBarLayout,
        btnBack, cardKeyBalance, cardReports, cardTransactions, cardTransferKeys,
        cardViewDistributors, profilePic, rowNetCustomers, rowNetRetailers, seeAll, tvKeyBalance,
        tvKeysUsed, tvNetCustomers, tvNetRetailers, tvUserName);
  }
  // Built from the id still held at the break; for example, R.id.seeAll becomes its
  // package-qualified resource name in the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
