/*
 * Turns the bottom_sheet_sort layout into a binding object that holds typed references to five
 * LinearLayout rows, one for each of the sortAmountHigh, sortAmountLow, sortDueDate, sortNameAsc
 * and sortNameDesc IDs. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up every row by ID and returns the finished binding, or throws if any row is absent. As a
 * result, a caller either gets all six references filled or gets no binding at all.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class BottomSheetSortBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortAmountHigh;

  @NonNull
  public final LinearLayout sortAmountLow;

  @NonNull
  public final LinearLayout sortDueDate;

  @NonNull
  public final LinearLayout sortNameAsc;

  @NonNull
  public final LinearLayout sortNameDesc;

  private BottomSheetSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortAmountHigh, @NonNull LinearLayout sortAmountLow,
      @NonNull LinearLayout sortDueDate, @NonNull LinearLayout sortNameAsc,
      @NonNull LinearLayout sortNameDesc) {
    this.rootView = rootView;
    this.sortAmountHigh = sortAmountHigh;
    this.sortAmountLow = sortAmountLow;
    this.sortDueDate = sortDueDate;
    this.sortNameAsc = sortNameAsc;
    this.sortNameDesc = sortNameDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when there is a parent, because inflate would otherwise return
    // the parent instead of the layout's own root. The parent is still passed so that it can build
    // the root's layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.bottom_sheet_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the first row found missing.
    // For example, if both sortAmountLow and sortNameAsc are absent, the message names
    // sortAmountLow.
    int id;
    missingId: {
      id = R.id.sortAmountHigh;
      LinearLayout sortAmountHigh = ViewBindings.findChildViewById(rootView, id);
      if (sortAmountHigh == null) {
        break missingId;
      }

      id = R.id.sortAmountLow;
      LinearLayout sortAmountLow = ViewBindings.findChildViewById(rootView, id);
      if (sortAmountLow == null) {
        break missingId;
      }

      id = R.id.sortDueDate;
      LinearLayout sortDueDate = ViewBindings.findChildViewById(rootView, id);
      if (sortDueDate == null) {
        break missingId;
      }

      id = R.id.sortNameAsc;
      LinearLayout sortNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortNameAsc == null) {
        break missingId;
      }

      id = R.id.sortNameDesc;
      LinearLayout sortNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortNameDesc == null) {
        break missingId;
      }

      return new BottomSheetSortBinding((LinearLayout) rootView, sortAmountHigh, sortAmountLow,
          sortDueDate, sortNameAsc, sortNameDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
