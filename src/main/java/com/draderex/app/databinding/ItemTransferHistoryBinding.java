/*
 * Gives typed access to the views of the item_transfer_history layout under a MaterialCardView
 * root: five cards, three image views, five linear layouts and eighteen text views. inflate turns
 * the layout into a view tree and hands it to bind, which looks each view up by id, checks it was
 * found and passes all of them with the root to the private constructor. The resulting object only
 * holds references and keeps no other state; every public field is final and set once. A layout
 * edit that drops one of these ids makes bind throw instead of leaving a field null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ItemTransferHistoryBinding implements ViewBinding {
  /**
   * The root is held apart from the thirty-one child views and is reached only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The card fields are found by id below the root; none of them can be the root itself, because
   * findChildViewById searches the root's children and their descendants, not the root.
   */
  @NonNull
  public final MaterialCardView cardFromRole;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardPaymentMethod;

  @NonNull
  public final MaterialCardView cardStatus;

  @NonNull
  public final MaterialCardView cardToRole;

  /**
   * Like every field here these are NonNull, and the constructor is reached only after each lookup
   * returned a view, so callers need no null checks.
   */
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCopyUtr;

  @NonNull
  public final ImageView ivTransactionIcon;

  /**
   * These fields refer to the inflated view objects themselves, so a change made through them,
   * such as to visibility, shows in the item at once.
   */
  @NonNull
  public final LinearLayout layoutCashCarry;

  @NonNull
  public final LinearLayout layoutCredit;

  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutTo;

  @NonNull
  public final LinearLayout layoutTransferId;

  /**
   * The eighteen TextView fields are in alphabetical order by name, the same order in which bind
   * looks them up and the constructor receives them.
   */
  @NonNull
  public final TextView tvAdvanceAmount;

  @NonNull
  public final TextView tvClosingBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFromName;

  @NonNull
  public final TextView tvFromRole;

  @NonNull
  public final TextView tvKeyCount;

  @NonNull
  public final TextView tvNextDueDate;

  @NonNull
  public final TextView tvOpeningBalance;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToName;

  @NonNull
  public final TextView tvToRole;

  @NonNull
  public final TextView tvTransferId;

  @NonNull
  public final TextView tvUtrNumber;

  private ItemTransferHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardFromRole, @NonNull MaterialCardView cardIcon,
      @NonNull MaterialCardView cardPaymentMethod, @NonNull MaterialCardView cardStatus,
      @NonNull MaterialCardView cardToRole, @NonNull ImageView ivCopy, @NonNull ImageView ivCopyUtr,
      @NonNull ImageView ivTransactionIcon, @NonNull LinearLayout layoutCashCarry,
      @NonNull LinearLayout layoutCredit, @NonNull LinearLayout layoutFrom,
      @NonNull LinearLayout layoutTo, @NonNull LinearLayout layoutTransferId,
      @NonNull TextView tvAdvanceAmount, @NonNull TextView tvClosingBalance,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvFromName,
      @NonNull TextView tvFromRole, @NonNull TextView tvKeyCount, @NonNull TextView tvNextDueDate,
      @NonNull TextView tvOpeningBalance, @NonNull TextView tvPaymentDate,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvToName, @NonNull TextView tvToRole,
      @NonNull TextView tvTransferId, @NonNull TextView tvUtrNumber) {
    // Plain assignment of each parameter; because many parameters share a type, the argument order
    // in bind must match this parameter list exactly, or two TextViews would swap with no compile
    // error.
    this.rootView = rootView;
    this.cardFromRole = cardFromRole;
    this.cardIcon = cardIcon;
    this.cardPaymentMethod = cardPaymentMethod;
    this.cardStatus = cardStatus;
    this.cardToRole = cardToRole;
    this.ivCopy = ivCopy;
    this.ivCopyUtr = ivCopyUtr;
    this.ivTransactionIcon = ivTransactionIcon;
    this.layoutCashCarry = layoutCashCarry;
    this.layoutCredit = layoutCredit;
    this.layoutFrom = layoutFrom;
    this.layoutTo = layoutTo;
    this.layoutTransferId = layoutTransferId;
    this.tvAdvanceAmount = tvAdvanceAmount;
    this.tvClosingBalance = tvClosingBalance;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvFromName = tvFromName;
    this.tvFromRole = tvFromRole;
    this.tvKeyCount = tvKeyCount;
    this.tvNextDueDate = tvNextDueDate;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToName = tvToName;
    this.tvToRole = tvToRole;
    this.tvTransferId = tvTransferId;
    this.tvUtrNumber = tvUtrNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the root object that was passed to bind, not a copy, so it is the view to place on
    // screen.
    return rootView;
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build the root's layout params; attaching is
    // done separately below so that it happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // id always holds the id of the last lookup, so after a break it names the missing view; the
    // block is left only by the return inside it or by a break, never by falling through.
    missingId: {
      id = R.id.cardFromRole;
      // findChildViewById is generic, so the view is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException here rather than yielding
      // null.
      MaterialCardView cardFromRole = ViewBindings.findChildViewById(rootView, id);
      if (cardFromRole == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardPaymentMethod;
      MaterialCardView cardPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentMethod == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      MaterialCardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.cardToRole;
      MaterialCardView cardToRole = ViewBindings.findChildViewById(rootView, id);
      if (cardToRole == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivCopyUtr;
      ImageView ivCopyUtr = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUtr == null) {
        break missingId;
      }

      id = R.id.ivTransactionIcon;
      ImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.layoutCashCarry;
      LinearLayout layoutCashCarry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashCarry == null) {
        break missingId;
      }

      id = R.id.layoutCredit;
      LinearLayout layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutTo;
      LinearLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTo == null) {
        break missingId;
      }

      id = R.id.layoutTransferId;
      LinearLayout layoutTransferId = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferId == null) {
        break missingId;
      }

      id = R.id.tvAdvanceAmount;
      TextView tvAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.tvClosingBalance;
      TextView tvClosingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingBalance == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFromName;
      TextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tvFromRole;
      TextView tvFromRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFromRole == null) {
        break missingId;
      }

      id = R.id.tvKeyCount;
      TextView tvKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyCount == null) {
        break missingId;
      }

      id = R.id.tvNextDueDate;
      TextView tvNextDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDueDate == null) {
        break missingId;
      }

      id = R.id.tvOpeningBalance;
      TextView tvOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningBalance == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToName;
      TextView tvToName = ViewBindings.findChildViewById(rootView, id);
      if (tvToName == null) {
        break missingId;
      }

      id = R.id.tvToRole;
      TextView tvToRole = ViewBindings.findChildViewById(rootView, id);
      if (tvToRole == null) {
        break missingId;
      }

      id = R.id.tvTransferId;
      TextView tvTransferId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferId == null) {
        break missingId;
      }

      id = R.id.tvUtrNumber;
      TextView tvUtrNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUtrNumber == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a MaterialCardView; the thirty-one found
      // views follow in the constructor's parameter order.
      return new ItemTransferHistoryBinding((MaterialCardView) rootView, cardFromRole, cardIcon,
          cardPaymentMethod, cardStatus, cardToRole, ivCopy, ivCopyUtr, ivTransactionIcon,
          layoutCashCarry, layoutCredit, layoutFrom, layoutTo, layoutTransferId, tvAdvanceAmount,
          tvClosingBalance, tvDate, tvDescription, tvFromName, tvFromRole, tvKeyCount,
          tvNextDueDate, tvOpeningBalance, tvPaymentDate, tvPaymentMethod, tvStatus, tvTime,
          tvTitle, tvToName, tvToRole, tvTransferId, tvUtrNumber);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, such
    // as one ending in id/tvUtrNumber, so the message identifies the view; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, the type thrown
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
