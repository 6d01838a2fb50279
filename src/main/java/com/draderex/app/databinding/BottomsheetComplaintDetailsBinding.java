/*
 * Turns the bottomsheet_complaint_details layout into a binding with ten typed child references: a
 * FrameLayout close control, a Chip, a NestedScrollView, two LinearLayouts, a ProgressBar and four
 * TextViews. Unlike the sibling bindings, its root is a FrameLayout. Each inflate overload
 * inflates and then calls bind. bind resolves every child by ID and constructs the binding only
 * when all ten are present, so every field is non-null. Otherwise it throws a NullPointerException
 * carrying the name of the first ID it could not find.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.draderex.app.R;

public final class BottomsheetComplaintDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a layout whose root is a
   * LinearLayout or any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final Chip chipDetailStatus;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final LinearLayout layoutAdminReply;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvAdminReply;

  @NonNull
  public final TextView tvDetailMessage;

  @NonNull
  public final TextView tvDetailSubject;

  @NonNull
  public final TextView tvDetailTicketId;

  private BottomsheetComplaintDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull Chip chipDetailStatus,
      @NonNull NestedScrollView contentLayout, @NonNull LinearLayout layoutAdminReply,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout toolbar,
      @NonNull TextView tvAdminReply, @NonNull TextView tvDetailMessage,
      @NonNull TextView tvDetailSubject, @NonNull TextView tvDetailTicketId) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chipDetailStatus = chipDetailStatus;
    this.contentLayout = contentLayout;
    this.layoutAdminReply = layoutAdminReply;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAdminReply = tvAdminReply;
    this.tvDetailMessage = tvDetailMessage;
    this.tvDetailSubject = tvDetailSubject;
    this.tvDetailTicketId = tvDetailTicketId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout's own FrameLayout root rather
    // than the parent. The parent is passed only so that it can produce layout params for that
    // root, and attaching is done explicitly below when requested.
    View root = inflater.inflate(R.layout.bottomsheet_complaint_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetComplaintDetailsBinding bind(@NonNull View rootView) {
    // Lookups follow field order, from btnClose through tvDetailTicketId, and id is overwritten
    // just before each one. After a break, id therefore names the earliest missing view. If both
    // layoutAdminReply and tvDetailSubject are absent, the message reports layoutAdminReply, and
    // the later views are never searched.
    int id;
    missingId: {
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chipDetailStatus;
      Chip chipDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipDetailStatus == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutAdminReply;
      LinearLayout layoutAdminReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminReply == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdminReply;
      TextView tvAdminReply = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminReply == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage;
      TextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      id = R.id.tvDetailSubject;
      TextView tvDetailSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubject == null) {
        break missingId;
      }

      id = R.id.tvDetailTicketId;
      TextView tvDetailTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTicketId == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root is cast here, not earlier,
      // so a layout that lacks a child is reported through the named-ID exception before any cast
      // failure can occur.
      return new BottomsheetComplaintDetailsBinding((FrameLayout) rootView, btnClose,
          chipDetailStatus, contentLayout, layoutAdminReply, progressBar, toolbar, tvAdminReply,
          tvDetailMessage, tvDetailSubject, tvDetailTicketId);
    }
    // Converts the failing int ID into its package:type/name resource string, so the exception
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
