/*
 * Exposes the fourteen required views of the dialog_key_transfer_success layout, whose root is a
 * NestedScrollView, as typed fields. The two inflate overloads both end in bind, which can also
 * wrap a view inflated elsewhere. bind searches for the children one by one in a fixed order and
 * calls the private constructor only when none is missing, so a built instance never holds a null
 * field. The fields are public and final, so callers read them directly, and every read returns
 * the view found at bind time.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class DialogKeyTransferSuccessBinding implements ViewBinding {
  /**
   * Stored with the NestedScrollView type that bind casts to, so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnShareDetails;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFromRole;

  @NonNull
  public final TextView tvReceiverBalance;

  @NonNull
  public final TextView tvSenderBalance;

  @NonNull
  public final TextView tvSuccessCount;

  @NonNull
  public final TextView tvSuccessDesc;

  @NonNull
  public final TextView tvSuccessPrice;

  @NonNull
  public final TextView tvSuccessReceiver;

  @NonNull
  public final TextView tvSuccessSender;

  @NonNull
  public final TextView tvToRole;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTransferId;

  private DialogKeyTransferSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull MaterialButton btnShareDetails,
      @NonNull TextView tvDateTime, @NonNull TextView tvFromRole,
      @NonNull TextView tvReceiverBalance, @NonNull TextView tvSenderBalance,
      @NonNull TextView tvSuccessCount, @NonNull TextView tvSuccessDesc,
      @NonNull TextView tvSuccessPrice, @NonNull TextView tvSuccessReceiver,
      @NonNull TextView tvSuccessSender, @NonNull TextView tvToRole,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTransferId) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnShareDetails = btnShareDetails;
    this.tvDateTime = tvDateTime;
    this.tvFromRole = tvFromRole;
    this.tvReceiverBalance = tvReceiverBalance;
    this.tvSenderBalance = tvSenderBalance;
    this.tvSuccessCount = tvSuccessCount;
    this.tvSuccessDesc = tvSuccessDesc;
    this.tvSuccessPrice = tvSuccessPrice;
    this.tvSuccessReceiver = tvSuccessReceiver;
    this.tvSuccessSender = tvSuccessSender;
    this.tvToRole = tvToRole;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransferId = tvTransferId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to NestedScrollView; it returns the same
    // object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogKeyTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root, with layout
    // parameters taken from parent if one is given.
    View root = inflater.inflate(R.layout.dialog_key_transfer_success, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then needs a non-null parent or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyTransferSuccessBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.btnCloseDialog;
      // The order of the lookups below decides which view gets reported when several are missing.
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnShareDetails;
      MaterialButton btnShareDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDetails == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvFromRole;
      TextView tvFromRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFromRole == null) {
        break missingId;
      }

      id = R.id.tvReceiverBalance;
      TextView tvReceiverBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverBalance == null) {
        break missingId;
      }

      id = R.id.tvSenderBalance;
      TextView tvSenderBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderBalance == null) {
        break missingId;
      }

      // Example: if tvSuccessCount is missing, the six lookups before it succeed, id is left as
      // R.id.tvSuccessCount and the break skips the remaining seven, so the message names only
      // that view.
      id = R.id.tvSuccessCount;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      id = R.id.tvSuccessDesc;
      TextView tvSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tvSuccessPrice;
      TextView tvSuccessPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPrice == null) {
        break missingId;
      }

      id = R.id.tvSuccessReceiver;
      TextView tvSuccessReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessReceiver == null) {
        break missingId;
      }

      id = R.id.tvSuccessSender;
      TextView tvSuccessSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSender == null) {
        break missingId;
      }

      id = R.id.tvToRole;
      TextView tvToRole = ViewBindings.findChildViewById(rootView, id);
      if (tvToRole == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTransferId;
      TextView tvTransferId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a
      // NestedScrollView, even after every child was found.
      return new DialogKeyTransferSuccessBinding((NestedScrollView) rootView, btnCloseDialog,
          btnShareDetails, tvDateTime, tvFromRole, tvReceiverBalance, tvSenderBalance,
          tvSuccessCount, tvSuccessDesc, tvSuccessPrice, tvSuccessReceiver, tvSuccessSender,
          tvToRole, tvTotalAmount, tvTransferId);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, using the
    // resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
