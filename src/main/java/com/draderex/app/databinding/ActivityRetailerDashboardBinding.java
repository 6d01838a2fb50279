/*
 * Binds the retailer dashboard layout to typed references to its views, including a nested binding
 * for an included banner carousel. bind looks up each required view by resource id in a fixed
 * order and jumps to a single error path at the first absent one. Only once all 25 lookups succeed
 * does it build the binding through the private constructor. The object keeps final references and
 * no other state; getRoot returns the CoordinatorLayout at the top for the caller to install or
 * attach.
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
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view or nested binding that was present when binding ran.
 */
public final class ActivityRetailerDashboardBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, exposed only through getRoot; bind casts its argument to this
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a ViewBannerCarouselBinding rather than a view: bind hands the found view to that
   * class's bind, so the carousel's inner views are reached through this object.
   */
  @NonNull
  public final ViewBannerCarouselBinding bannerCarousel;

  /**
   * Typed as plain View, as are barRemoved and barUnlocked, so bind accepts whatever view class
   * the layout uses for these ids.
   */
  @NonNull
  public final View barLocked;

  @NonNull
  public final View barRemoved;

  @NonNull
  public final View barUnlocked;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnSupportPill;

  @NonNull
  public final MaterialCardView cardKeyBalance;

  @NonNull
  public final MaterialCardView cardMarketing;

  @NonNull
  public final MaterialCardView cardReports;

  @NonNull
  public final MaterialCardView cardTransactions;

  @NonNull
  public final MaterialCardView cardTransferKeys;

  @NonNull
  public final MaterialCardView cardViewDistributors;

  @NonNull
  public final LinearLayout layoutQuickActionsHeader;

  @NonNull
  public final ShapeableImageView profilePic;

  @NonNull
  public final LinearLayout seeAll;

  @NonNull
  public final TextView tvIosKeyBalance;

  @NonNull
  public final TextView tvKeyBalance;

  @NonNull
  public final TextView tvKeysUsed;

  @NonNull
  public final TextView tvLockedCount;

  @NonNull
  public final TextView tvRemovedCount;

  @NonNull
  public final TextView tvTotalCustomers;

  @NonNull
  public final TextView tvUnlockedCount;

  @NonNull
  public final TextView tvUpdatedAt;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind after every lookup returned non-null. Several parameters share a type,
   * such as the six MaterialCardView cards, so a mismatch with the argument order in bind would
   * compile but wire fields to the wrong views.
   */
  private ActivityRetailerDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewBannerCarouselBinding bannerCarousel,
      @NonNull View barLocked, @NonNull View barRemoved, @NonNull View barUnlocked,
      @NonNull FrameLayout btnBack, @NonNull LinearLayout btnSupportPill,
      @NonNull MaterialCardView cardKeyBalance, @NonNull MaterialCardView cardMarketing,
      @NonNull MaterialCardView cardReports, @NonNull MaterialCardView cardTransactions,
      @NonNull MaterialCardView cardTransferKeys, @NonNull MaterialCardView cardViewDistributors,
      @NonNull LinearLayout layoutQuickActionsHeader, @NonNull ShapeableImageView profilePic,
      @NonNull LinearLayout seeAll, @NonNull TextView tvIosKeyBalance,
      @NonNull TextView tvKeyBalance, @NonNull TextView tvKeysUsed, @NonNull TextView tvLockedCount,
      @NonNull TextView tvRemovedCount, @NonNull TextView tvTotalCustomers,
      @NonNull TextView tvUnlockedCount, @NonNull TextView tvUpdatedAt,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerCarousel = bannerCarousel;
    this.barLocked = barLocked;
    this.barRemoved = barRemoved;
    this.barUnlocked = barUnlocked;
    this.btnBack = btnBack;
    this.btnSupportPill = btnSupportPill;
    this.cardKeyBalance = cardKeyBalance;
    this.cardMarketing = cardMarketing;
    this.cardReports = cardReports;
    this.cardTransactions = cardTransactions;
    this.cardTransferKeys = cardTransferKeys;
    this.cardViewDistributors = cardViewDistributors;
    this.layoutQuickActionsHeader = layoutQuickActionsHeader;
    this.profilePic = profilePic;
    this.seeAll = seeAll;
    this.tvIosKeyBalance = tvIosKeyBalance;
    this.tvKeyBalance = tvKeyBalance;
    this.tvKeysUsed = tvKeysUsed;
    this.tvLockedCount = tvLockedCount;
    this.tvRemovedCount = tvRemovedCount;
    this.tvTotalCustomers = tvTotalCustomers;
    this.tvUnlockedCount = tvUnlockedCount;
    this.tvUpdatedAt = tvUpdatedAt;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, the parent of every referenced view.
    return rootView;
  }

  @NonNull
  public static ActivityRetailerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller installs getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs; the parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_retailer_dashboard, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's ids; every lookup searches below
   * rootView only.
   */
  @NonNull
  public static ActivityRetailerDashboardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Labelled block used as a jump target: each failed lookup breaks out past the return, so code
    // after the block runs only when a view was missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id belongs to the included carousel's root; it is found the same way as the other
      // views and, like them, must be present.
      id = R.id.bannerCarousel;
      View bannerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (bannerCarousel == null) {
        break missingId;
      }
      // The nested bind runs while id still holds bannerCarousel, and before the remaining
      // lookups, so its work is done even if a later view turns out to be missing.
      ViewBannerCarouselBinding bannerCarouselBinding = ViewBannerCarouselBinding.bind(bannerCarousel);

      // id is reassigned before each later lookup, so a failure from here on reports its own view
      // rather than the carousel.
      id = R.id.barLocked;
      View barLocked = ViewBindings.findChildViewById(rootView, id);
      if (barLocked == null) {
        break missingId;
      }

      id = R.id.barRemoved;
      View barRemoved = ViewBindings.findChildViewById(rootView, id);
      if (barRemoved == null) {
        break missingId;
      }

      id = R.id.barUnlocked;
      View barUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (barUnlocked == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSupportPill;
      LinearLayout btnSupportPill = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportPill == null) {
        break missingId;
      }

      id = R.id.cardKeyBalance;
      MaterialCardView cardKeyBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardKeyBalance == null) {
        break missingId;
      }

      id = R.id.cardMarketing;
      MaterialCardView cardMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cardMarketing == null) {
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

      id = R.id.layoutQuickActionsHeader;
      LinearLayout layoutQuickActionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickActionsHeader == null) {
        break missingId;
      }

      id = R.id.profilePic;
      ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.seeAll;
      LinearLayout seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.tvIosKeyBalance;
      TextView tvIosKeyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvIosKeyBalance == null) {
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

      id = R.id.tvLockedCount;
      TextView tvLockedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedCount == null) {
        break missingId;
      }

      id = R.id.tvRemovedCount;
      TextView tvRemovedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCustomers;
      TextView tvTotalCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCustomers == null) {
        break missingId;
      }

      id = R.id.tvUnlockedCount;
      TextView tvUnlockedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedCount == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast comes after all 25 lookups, so rootView must be a CoordinatorLayout or this
      // throws ClassCastException even when every child was found; the carousel is passed as its
      // binding, not as the raw view.
      return new ActivityRetailerDashboardBinding((CoordinatorLayout) rootView, appBarLayout,
          bannerCarouselBinding, barLocked, barRemoved, barUnlocked, btnBack, btnSupportPill,
          cardKeyBalance, cardMarketing, cardReports, cardTransactions, cardTransferKeys,
          cardViewDistributors, layoutQuickActionsHeader, profilePic, seeAll, tvIosKeyBalance,
          tvKeyBalance, tvKeysUsed, tvLockedCount, tvRemovedCount, tvTotalCustomers,
          tvUnlockedCount, tvUpdatedAt, tvUserName);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order, e.g. "Missing required view with ID: com.draderex.app:id/barLocked".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partial binding. Only the
    // first missing view in lookup order is named, so with several missing, restoring one may
    // reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
