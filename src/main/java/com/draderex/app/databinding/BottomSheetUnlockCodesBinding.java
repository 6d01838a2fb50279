/*
 * Turns the bottom_sheet_unlock_codes layout into a binding with eleven typed child references: a
 * FrameLayout close control, a MaterialButton, an empty-state LinearLayout with two TextViews, a
 * ProgressBar, a RecyclerView and four more TextViews. Each inflate overload inflates the layout
 * and then calls bind. bind resolves the children one by one and builds the binding only after
 * every lookup succeeds. The first failed lookup aborts with an exception that names the missing
 * ID, so no binding with a null field can exist.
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

public final class BottomSheetUnlockCodesBinding implements ViewBinding {
  /**
   * Root view, which is also what getRoot returns. It must be a LinearLayout, because bind casts
   * to that type before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerUnlockCodes;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvUsedCount;

  private BottomSheetUnlockCodesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnRefresh,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerUnlockCodes, @NonNull TextView tvAvailableCount,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTotalCount, @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerUnlockCodes = recyclerUnlockCodes;
    this.tvAvailableCount = tvAvailableCount;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTotalCount = tvTotalCount;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUnlockCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no container, so the root keeps no layout params derived from a parent
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUnlockCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachToRoot is false so that
    // inflate returns the layout's root and not the parent. Attaching, when requested, happens in
    // the next step, before binding.
    View root = inflater.inflate(R.layout.bottom_sheet_unlock_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUnlockCodesBinding bind(@NonNull View rootView) {
    // Lookups run in field order, from btnClose to tvUsedCount, and each one overwrites id before
    // it is checked. A break therefore leaves id at the first absent view. If both progressBar and
    // tvSubtitle are missing, for example, the error names progressBar.
    int id;
    missingId: {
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

      id = R.id.recyclerUnlockCodes;
      RecyclerView recyclerUnlockCodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnlockCodes == null) {
        break missingId;
      }

      id = R.id.tvAvailableCount;
      TextView tvAvailableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCount == null) {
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

      id = R.id.tvUsedCount;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what allows every public
      // field to be marked NonNull.
      return new BottomSheetUnlockCodesBinding((LinearLayout) rootView, btnClose, btnRefresh,
          layoutEmpty, progressBar, recyclerUnlockCodes, tvAvailableCount, tvEmptyMessage,
          tvEmptyTitle, tvSubtitle, tvTotalCount, tvUsedCount);
    }
    // The numeric ID is turned into its package:type/name resource name, so the exception text
    // says which view is missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
