/*
 * Gives typed, non-null access to the eighteen child views of the activity_customer_support
 * layout, whose root is a LinearLayout. Both inflate overloads lead to bind, which resolves each
 * view by resource ID in a fixed order. It creates the binding only if every view is found, and
 * otherwise throws with the name of the first missing ID. Nothing is held besides final view
 * references set once at construction.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.draderex.app.R;

public final class ActivityCustomerSupportBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout to match the layout's top
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are final and assigned once; because bind calls the constructor only after
   * all eighteen lookups return non-null, none of them is ever null.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnChats;

  @NonNull
  public final TextView btnNewSearch;

  @NonNull
  public final Button btnOpenDashboard;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final FrameLayout btnTickets;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutIdle;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNotFound;

  @NonNull
  public final ScrollView layoutResult;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final TextView tvChatBadge;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvName;

  private ActivityCustomerSupportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout btnChats, @NonNull TextView btnNewSearch,
      @NonNull Button btnOpenDashboard, @NonNull TextView btnRetry, @NonNull TextView btnSearch,
      @NonNull FrameLayout btnTickets, @NonNull EditText etPhone,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout layoutIdle,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutNotFound,
      @NonNull ScrollView layoutResult, @NonNull TextView logout, @NonNull ProgressBar pbSearch,
      @NonNull TextView tvChatBadge, @NonNull TextView tvInitial, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChats = btnChats;
    this.btnNewSearch = btnNewSearch;
    this.btnOpenDashboard = btnOpenDashboard;
    this.btnRetry = btnRetry;
    this.btnSearch = btnSearch;
    this.btnTickets = btnTickets;
    this.etPhone = etPhone;
    this.ivAvatar = ivAvatar;
    this.layoutIdle = layoutIdle;
    this.layoutLoading = layoutLoading;
    this.layoutNotFound = layoutNotFound;
    this.layoutResult = layoutResult;
    this.logout = logout;
    this.pbSearch = pbSearch;
    this.tvChatBadge = tvChatBadge;
    this.tvInitial = tvInitial;
    this.tvName = tvName;
  }

  /**
   * Returns the LinearLayout root, narrowing the return type of the ViewBinding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attaches nothing; the caller is responsible for placing the returned
   * root.
   */
  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root instead of parent;
    // the addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerSupportBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failing view's ID; only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChats;
      FrameLayout btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnNewSearch;
      TextView btnNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSearch == null) {
        break missingId;
      }

      id = R.id.btnOpenDashboard;
      Button btnOpenDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDashboard == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnTickets;
      FrameLayout btnTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnTickets == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutIdle;
      LinearLayout layoutIdle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdle == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      LinearLayout layoutNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      ScrollView layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.tvChatBadge;
      TextView tvChatBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBadge == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Assumes the layout's top view is a LinearLayout; any other root type would throw
      // ClassCastException here, after all lookups have passed.
      return new ActivityCustomerSupportBinding((LinearLayout) rootView, btnBack, btnChats,
          btnNewSearch, btnOpenDashboard, btnRetry, btnSearch, btnTickets, etPhone, ivAvatar,
          layoutIdle, layoutLoading, layoutNotFound, layoutResult, logout, pbSearch, tvChatBadge,
          tvInitial, tvName);
    }
    // Example: if only tvName is missing, the seventeen earlier lookups succeed, id equals
    // R.id.tvName at the break, and the exception message ends with that ID's full resource name,
    // such as com.draderex.app:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
