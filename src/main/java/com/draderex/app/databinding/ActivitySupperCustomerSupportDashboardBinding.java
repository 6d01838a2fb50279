/*
 * Gives typed access to the views of the activity_supper_customer_support_dashboard layout, whose
 * root must be a CoordinatorLayout. Both inflate overloads inflate that layout without attaching
 * it, optionally add it to a parent, and pass the root to bind. bind finds each required view in
 * turn, then either builds the object or throws an exception naming the first id that is missing.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.draderex.app.R;

public final class ActivitySupperCustomerSupportDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnChats;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnResolve;

  /**
   * Typed as ExtendedFloatingActionButton, so if this id belongs to a view of another class, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAddStaff;

  @NonNull
  public final TextView tvChatBadge;

  private ActivitySupperCustomerSupportDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout btnChats, @NonNull FrameLayout btnClose,
      @NonNull MaterialButton btnResolve, @NonNull ExtendedFloatingActionButton fabAddStaff,
      @NonNull TextView tvChatBadge) {
    this.rootView = rootView;
    this.btnChats = btnChats;
    this.btnClose = btnClose;
    this.btnResolve = btnResolve;
    this.fabAddStaff = fabAddStaff;
    this.tvChatBadge = tvChatBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupperCustomerSupportDashboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupperCustomerSupportDashboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root instead of parent; a
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_supper_customer_support_dashboard, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupperCustomerSupportDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view; e.g. a layout
    // that lacks btnResolve breaks with id equal to R.id.btnResolve, after btnChats and btnClose
    // were found.
    missingId: {
      id = R.id.btnChats;
      FrameLayout btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnResolve;
      MaterialButton btnResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnResolve == null) {
        break missingId;
      }

      id = R.id.fabAddStaff;
      ExtendedFloatingActionButton fabAddStaff = ViewBindings.findChildViewById(rootView, id);
      if (fabAddStaff == null) {
        break missingId;
      }

      id = R.id.tvChatBadge;
      TextView tvChatBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBadge == null) {
        break missingId;
      }

      return new ActivitySupperCustomerSupportDashboardBinding((CoordinatorLayout) rootView,
          btnChats, btnClose, btnResolve, fabAddStaff, tvChatBadge);
    }
    // Only reached after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
