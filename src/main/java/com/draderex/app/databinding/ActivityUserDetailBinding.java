/*
 * Binds the views of the activity_user_detail layout to typed public fields so callers reach them
 * without repeated lookups. Callers either call inflate, which builds the layout and hands the
 * root to bind, or call bind directly on a root that is already inflated. bind looks up each
 * required child by resource id in a fixed order and fails on the first one absent, so a binding
 * that is returned has every field non-null. The root is kept privately and exposed through
 * getRoot, and the same root object is also published as the main field.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

/**
 * Holds one reference per bound view; every field is final and assigned once in the private
 * constructor, so a binding never changes after bind returns it.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * The layout root, typed as CoordinatorLayout because bind casts it; getRoot returns it so the
   * whole layout can be attached as one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnToggleStatus;

  @NonNull
  public final MaterialButton btnTransfer;

  @NonNull
  public final MaterialButton btnViewNetwork;

  @NonNull
  public final CardView cardNetworkStats;

  @NonNull
  public final CardView cardParentInfo;

  @NonNull
  public final TextView headerTitle;

  /**
   * Held as a LinearLayout, so code that handles it must treat it as a container, not as an
   * ImageView.
   */
  @NonNull
  public final LinearLayout ivCall;

  @NonNull
  public final LinearLayout ivEmail;

  @NonNull
  public final LinearLayout ivLocation;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout layoutRetailers;

  @NonNull
  public final LinearLayout layoutSubDistributors;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching the
   * children.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so only View-level calls such as background or visibility changes work on
   * it without a cast.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvKeyBalance;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvParentRole;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRetailers;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubDistributors;

  @NonNull
  public final TextView tvTotalCredits;

  @NonNull
  public final TextView tvTotalDebits;

  @NonNull
  public final TextView tvTotalUsers;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivityUserDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialButton btnToggleStatus,
      @NonNull MaterialButton btnTransfer, @NonNull MaterialButton btnViewNetwork,
      @NonNull CardView cardNetworkStats, @NonNull CardView cardParentInfo,
      @NonNull TextView headerTitle, @NonNull LinearLayout ivCall, @NonNull LinearLayout ivEmail,
      @NonNull LinearLayout ivLocation, @NonNull ImageView ivProfile,
      @NonNull LinearLayout layoutRetailers, @NonNull LinearLayout layoutSubDistributors,
      @NonNull CoordinatorLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull View statusIndicator,
      @NonNull LinearLayout toolbar, @NonNull TextView tvAddress, @NonNull TextView tvBusinessName,
      @NonNull TextView tvEmail, @NonNull TextView tvJoinDate, @NonNull TextView tvKeyBalance,
      @NonNull TextView tvParentName, @NonNull TextView tvParentRole, @NonNull TextView tvPhone,
      @NonNull TextView tvRetailers, @NonNull TextView tvRole, @NonNull TextView tvStatus,
      @NonNull TextView tvSubDistributors, @NonNull TextView tvTotalCredits,
      @NonNull TextView tvTotalDebits, @NonNull TextView tvTotalUsers,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToggleStatus = btnToggleStatus;
    this.btnTransfer = btnTransfer;
    this.btnViewNetwork = btnViewNetwork;
    this.cardNetworkStats = cardNetworkStats;
    this.cardParentInfo = cardParentInfo;
    this.headerTitle = headerTitle;
    this.ivCall = ivCall;
    this.ivEmail = ivEmail;
    this.ivLocation = ivLocation;
    this.ivProfile = ivProfile;
    this.layoutRetailers = layoutRetailers;
    this.layoutSubDistributors = layoutSubDistributors;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.statusIndicator = statusIndicator;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvBusinessName = tvBusinessName;
    this.tvEmail = tvEmail;
    this.tvJoinDate = tvJoinDate;
    this.tvKeyBalance = tvKeyBalance;
    this.tvParentName = tvParentName;
    this.tvParentRole = tvParentRole;
    this.tvPhone = tvPhone;
    this.tvRetailers = tvRetailers;
    this.tvRole = tvRole;
    this.tvStatus = tvStatus;
    this.tvSubDistributors = tvSubDistributors;
    this.tvTotalCredits = tvTotalCredits;
    this.tvTotalDebits = tvTotalDebits;
    this.tvTotalUsers = tvTotalUsers;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root, which is the same instance as main.
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's own XML layout parameters
    // for, so those are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that the inflater uses parent only to build layout parameters
    // and returns the layout root itself rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails, it still holds the id that was not
    // found, for the error message below.
    int id;
    // Labeled block: each break jumps past the return to the error path, and reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below the root and takes its target type from the variable, so
      // a view with this id but another class fails with ClassCastException instead of the
      // missing-id error.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnToggleStatus;
      MaterialButton btnToggleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleStatus == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      MaterialButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnViewNetwork;
      MaterialButton btnViewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnViewNetwork == null) {
        break missingId;
      }

      id = R.id.cardNetworkStats;
      CardView cardNetworkStats = ViewBindings.findChildViewById(rootView, id);
      if (cardNetworkStats == null) {
        break missingId;
      }

      id = R.id.cardParentInfo;
      CardView cardParentInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardParentInfo == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ivCall;
      LinearLayout ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      LinearLayout ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      LinearLayout ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutRetailers;
      LinearLayout layoutRetailers = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetailers == null) {
        break missingId;
      }

      id = R.id.layoutSubDistributors;
      LinearLayout layoutSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubDistributors == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, because the child lookup does not
      // match the root itself; this cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // Lookups go on in field order, and only the first absent id is reported, so adding one
      // missing view back can expose the next missing one.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      // Any View subclass satisfies this lookup, since the variable is typed as View.
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBusinessName;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvKeyBalance;
      TextView tvKeyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBalance == null) {
        break missingId;
      }

      id = R.id.tvParentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.tvParentRole;
      TextView tvParentRole = ViewBindings.findChildViewById(rootView, id);
      if (tvParentRole == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRetailers;
      TextView tvRetailers = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailers == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubDistributors;
      TextView tvSubDistributors = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDistributors == null) {
        break missingId;
      }

      id = R.id.tvTotalCredits;
      TextView tvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredits == null) {
        break missingId;
      }

      id = R.id.tvTotalDebits;
      TextView tvTotalDebits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDebits == null) {
        break missingId;
      }

      id = R.id.tvTotalUsers;
      TextView tvTotalUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsers == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so rootView and main get the same reference.
      return new ActivityUserDetailBinding((CoordinatorLayout) rootView, btnBack, btnToggleStatus,
          btnTransfer, btnViewNetwork, cardNetworkStats, cardParentInfo, headerTitle, ivCall,
          ivEmail, ivLocation, ivProfile, layoutRetailers, layoutSubDistributors, main,
          nestedScrollView, progressBar, statusIndicator, toolbar, tvAddress, tvBusinessName,
          tvEmail, tvJoinDate, tvKeyBalance, tvParentName, tvParentRole, tvPhone, tvRetailers,
          tvRole, tvStatus, tvSubDistributors, tvTotalCredits, tvTotalDebits, tvTotalUsers,
          tvUserName);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller gets either a fully filled binding or
    // an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
