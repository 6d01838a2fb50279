/*
 * Holds typed references to the views of the item_emi_history layout: a MaterialCardView root with
 * one ImageView and seven TextViews below it. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass a root inflated elsewhere straight to bind.
 * bind looks up each child by id and constructs the holder only when all eight are present, so a
 * returned instance never has a null field. The fields are final and set once in the private
 * constructor, so the holder keeps pointing at the same views for its whole life.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ItemEmiHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view bind received, cast to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvLateFee;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvStatus;

  private ItemEmiHistoryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvAmount, @NonNull TextView tvDueDate, @NonNull TextView tvLateFee,
      @NonNull TextView tvMonth, @NonNull TextView tvPaymentDate,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvAmount = tvAmount;
    this.tvDueDate = tvDueDate;
    this.tvLateFee = tvLateFee;
    this.tvMonth = tvMonth;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params that
    // fit parent without adding the root; addView below attaches only on request. If
    // attachToParent is true while parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_emi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmiHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivStatus;
      // Lookups run in field order, so if tvDueDate and tvMonth are both absent the exception
      // names tvDueDate, the earlier check.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvLateFee;
      TextView tvLateFee = ViewBindings.findChildViewById(rootView, id);
      if (tvLateFee == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a MaterialCardView throws
      // ClassCastException only once every child has been found.
      return new ItemEmiHistoryBinding((MaterialCardView) rootView, ivStatus, tvAmount, tvDueDate,
          tvLateFee, tvMonth, tvPaymentDate, tvPaymentMethod, tvStatus);
    }
    // Yields the full resource name, such as "com.draderex.app:id/tvMonth", so the message
    // names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
