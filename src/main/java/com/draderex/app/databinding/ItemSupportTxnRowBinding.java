/*
 * Gives typed access to the item_support_txn_row layout: a LinearLayout root holding three
 * TextViews. Both inflate methods inflate the layout and pass the root to bind, which finds each
 * child by id in field order and either builds the holder or throws NullPointerException naming
 * the first absent child.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ItemSupportTxnRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTxnAmount;

  @NonNull
  public final TextView tvTxnDate;

  @NonNull
  public final TextView tvTxnTitle;

  private ItemSupportTxnRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTxnAmount, @NonNull TextView tvTxnDate, @NonNull TextView tvTxnTitle) {
    this.rootView = rootView;
    this.tvTxnAmount = tvTxnAmount;
    this.tvTxnDate = tvTxnDate;
    this.tvTxnTitle = tvTxnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportTxnRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportTxnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only shapes the root's layout params; addView below attaches on
    // request and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_support_txn_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportTxnRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.tvTxnAmount;
      TextView tvTxnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnAmount == null) {
        break missingId;
      }

      id = R.id.tvTxnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.tvTxnTitle;
      TextView tvTxnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemSupportTxnRowBinding((LinearLayout) rootView, tvTxnAmount, tvTxnDate,
          tvTxnTitle);
    }
    // For example "com.draderex.app:id/tvTxnDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
