/*
 * Inflates the bottom_sheet_emi_history layout and binds six descendant views, among them a
 * RecyclerView, three TextViews and two close controls, to public final fields under a
 * LinearLayout root. Both inflate overloads feed bind, which resolves every id in sequence before
 * constructing the instance. The first id not found aborts with a NullPointerException naming it.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class BottomSheetEmiHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout only once every lookup has passed, so a
   * different root type ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose and btnCloseHistory are separate ids of different view types, and bind requires both.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageView btnCloseHistory;

  @NonNull
  public final RecyclerView rvEmiHistory;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvTotalPaid;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private BottomSheetEmiHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull ImageView btnCloseHistory,
      @NonNull RecyclerView rvEmiHistory, @NonNull TextView tvCustomerName,
      @NonNull TextView tvRemaining, @NonNull TextView tvTotalPaid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseHistory = btnCloseHistory;
    this.rvEmiHistory = rvEmiHistory;
    this.tvCustomerName = tvCustomerName;
    this.tvRemaining = tvRemaining;
    this.tvTotalPaid = tvTotalPaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEmiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEmiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; parent, when given, only
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_emi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEmiHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // With btnClose and tvTotalPaid both absent, id still holds btnClose's id at the break, so
    // that is the one reported.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseHistory;
      ImageView btnCloseHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHistory == null) {
        break missingId;
      }

      id = R.id.rvEmiHistory;
      RecyclerView rvEmiHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvEmiHistory == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tvTotalPaid;
      TextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      // Reached only once all six views are found.
      return new BottomSheetEmiHistoryBinding((LinearLayout) rootView, btnClose, btnCloseHistory,
          rvEmiHistory, tvCustomerName, tvRemaining, tvTotalPaid);
    }
    // Resolves the int id to its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
