/*
 * Holds typed references to the views of the activity_super_distributor_dashboard layout, so an
 * activity can reach them without repeated id lookups. Either inflate overload inflates that
 * layout, optionally adds it to a parent, and hands the root to bind. bind can also be called
 * directly on a tree that is already inflated. bind looks up every required view under the root in
 * a fixed order, and either builds the object from all of them or throws an exception naming the
 * first id it could not find.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once there.
 */
public final class ActivitySuperDistributorDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts it to CoordinatorLayout, so
   * the layout's top element must be one.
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
  public final LinearLayout rowNetDistributors;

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
  public final TextView tvNetDistributors;

  @NonNull
  public final TextView tvNetRetailers;

  @NonNull
  public final TextView tvNetSubDistributors;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the views that bind has already resolved and checked for null; it does no lookups or
   * checks of its own.
   */
  private ActivitySuperDistributorDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout btnBack,
      @NonNull MaterialCardView cardKeyBalance, @NonNull MaterialCardView cardReports,
      @NonNull MaterialCardView cardTransactions, @NonNull MaterialCardView cardTransferKeys,
      @NonNull MaterialCardView cardViewDistributors, @NonNull ShapeableImageView profilePic,
      @NonNull LinearLayout rowNetCustomers, @NonNull LinearLayout rowNetDistributors,
      @NonNull LinearLayout rowNetRetailers, @NonNull LinearLayout rowNetSubDistributors,
      @NonNull LinearLayout seeAll, @NonNull TextView tvKeyBalance, @NonNull TextView tvKeysUsed,
      @NonNull TextView tvNetCustomers, @NonNull TextView tvNetDistributors,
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
    this.rowNetDistributors = rowNetDistributors;
    this.rowNetRetailers = rowNetRetailers;
    this.rowNetSubDistributors = rowNetSubDistributors;
    this.seeAll = seeAll;
    this.tvKeyBalance = tvKeyBalance;
    this.tvKeysUsed = tvKeysUsed;
    this.tvNetCustomers = tvNetCustomers;
    this.tvNetDistributors = tvNetDistributors;
    this.tvNetRetailers = tvNetRetailers;
    this.tvNetSubDistributors = tvNetSubDistributors;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows ViewBinding.getRoot to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root's layout attributes have
   * no parent to build LayoutParams from.
   */
  @NonNull
  public static ActivitySuperDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivitySuperDistributorDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies LayoutParams,
    // and inflate then returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_super_distributor_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySuperDistributorDashboardBinding bind(@NonNull View rootView) {
    // Holds the id being searched for; after a break it still names the missing view, which the
    // error path after the block uses.
    int id;
    // Labeled block: a failed lookup breaks out to the error path, and the success path returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups stop at the first miss; e.g. if appBarLayout and btnBack are found but
      // cardKeyBalance is absent, id equals R.id.cardKeyBalance at the break and no later view is
      // searched.
      id = R.id.appBarLayout;
      // findChildViewById is generic, so a view with this id that is not an AppBarLayout fails
      // here with ClassCastException rather than returning null.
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

      id = R.id.rowNetDistributors;
      LinearLayout rowNetDistributors = ViewBindings.findChildViewById(rootView, id);
      if (rowNetDistributors == null) {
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

      id = R.id.tvNetDistributors;
      TextView tvNetDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDistributors == null) {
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

      // Reached only when every lookup succeeded; the cast needs the layout's root to be a
      // CoordinatorLayout.
      return new ActivitySuperDistributorDashboardBinding((CoordinatorLayout) rootView,
          appBarLayout, btnBack, cardKeyBalance, cardReports, cardTransactions, cardTransferKeys,
          cardViewDistributors, profilePic, rowNetCustomers, rowNetDistributors, rowNetRetailers,
          rowNetSubDistributors, seeAll, tvKeyBalance, tvKeysUsed, tvNetCustomers,
          tvNetDistributors, tvNetRetailers, tvNetSubDistributors, tvUserName);
    }
    // Turns the numeric id into its resource name, e.g. "com.draderex.app:id/tvUserName", so
    // the message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and inflate declare no throws clause, and a partly bound
    // instance is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
