/*
 * Maps the command history bottom sheet layout to typed fields: a LinearLayout root and eleven
 * children, including a RecyclerView, an empty-state group, count labels and action buttons.
 * Callers obtain the binding through inflate, which always funnels into bind, or by calling bind
 * on a view they inflated themselves. bind performs one lookup per child in declaration order and
 * stops at the first failure. It then throws an exception naming that resource, so a returned
 * binding always has every field set. The object keeps references only to views in the tree it was
 * bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class BottomSheetCommandHistoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as LinearLayout to match the cast in bind; a different root
   * element would make bind fail.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The remaining fields are final and non-null, because the constructor runs only after bind has
   * found each of these views.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCommandHistory;

  @NonNull
  public final TextView tvConfirmedCount;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, leaving bind as the single constructor caller and keeping the all-views-present
   * guarantee intact.
   */
  private BottomSheetCommandHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerCommandHistory, @NonNull TextView tvConfirmedCount,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvPendingCount, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerCommandHistory = recyclerCommandHistory;
    this.tvConfirmedCount = tvConfirmedCount;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvPendingCount = tvPendingCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommandHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater apply the parent's
    // LayoutParams. root stays the inflated LinearLayout that bind expects, rather than the parent
    // that attaching would return.
    View root = inflater.inflate(R.layout.bottom_sheet_command_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommandHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup walks the root's children and their subtrees, so the root's own id is never
      // matched.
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

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerCommandHistory;
      RecyclerView recyclerCommandHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommandHistory == null) {
        break missingId;
      }

      id = R.id.tvConfirmedCount;
      TextView tvConfirmedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmedCount == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvPendingCount;
      TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Construction follows eleven successful lookups. The cast still rejects a root that is not
      // a LinearLayout, with a ClassCastException.
      return new BottomSheetCommandHistoryBinding((LinearLayout) rootView, btnClose, btnRefresh,
          layoutEmpty, progressBar, recyclerCommandHistory, tvConfirmedCount, tvEmptyMessage,
          tvEmptyTitle, tvPendingCount, tvSubtitle, tvTotalCount);
    }
    // The reported name comes from the last id assigned. For example, a layout lacking
    // tvPendingCount but holding the eight views before it reports R.id.tvPendingCount, even if
    // tvSubtitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
