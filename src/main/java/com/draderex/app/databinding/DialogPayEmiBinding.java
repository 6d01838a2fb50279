/*
 * Collects the eleven required views of the dialog_pay_emi layout, rooted at a NestedScrollView,
 * into typed fields. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind looks up every child in a fixed order and builds the instance through the
 * private constructor only when none is missing; otherwise it throws NullPointerException naming
 * the first absent ID. The public final fields then return the same views for the life of the
 * binding.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;

public final class DialogPayEmiBinding implements ViewBinding {
  /**
   * Stored as NestedScrollView because bind casts its argument to that type; getRoot returns it as
   * is.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoCompleteTextView autoCompletePaymentMethod;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * bind assigns this lookup to an ImageView, so if the view under this ID is not an ImageView,
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etLateFee;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etTransactionId;

  @NonNull
  public final TextView tvAmountDue;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, and reached only from bind after all eleven lookups have returned a view, so no field
   * is ever null.
   */
  private DialogPayEmiBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoCompleteTextView autoCompletePaymentMethod, @NonNull MaterialButton btnCancel,
      @NonNull ImageView btnCloseDialog, @NonNull MaterialButton btnPay,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etLateFee,
      @NonNull TextInputEditText etNotes, @NonNull TextInputEditText etTransactionId,
      @NonNull TextView tvAmountDue, @NonNull TextView tvDueDate, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.autoCompletePaymentMethod = autoCompletePaymentMethod;
    this.btnCancel = btnCancel;
    this.btnCloseDialog = btnCloseDialog;
    this.btnPay = btnPay;
    this.etAmount = etAmount;
    this.etLateFee = etLateFee;
    this.etNotes = etNotes;
    this.etTransactionId = etTransactionId;
    this.tvAmountDue = tvAmountDue;
    this.tvDueDate = tvDueDate;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayEmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayEmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, so this returns the layout's own root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_pay_emi, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which then needs a non-null parent or throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayEmiBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.autoCompletePaymentMethod;
      AutoCompleteTextView autoCompletePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePaymentMethod == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Example: if etAmount is missing, the four lookups before it succeed, id stays
      // R.id.etAmount and the break skips the last six, so only etAmount is named.
      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etLateFee;
      TextInputEditText etLateFee = ViewBindings.findChildViewById(rootView, id);
      if (etLateFee == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etTransactionId;
      TextInputEditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.tvAmountDue;
      TextView tvAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDue == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a NestedScrollView.
      return new DialogPayEmiBinding((NestedScrollView) rootView, autoCompletePaymentMethod,
          btnCancel, btnCloseDialog, btnPay, etAmount, etLateFee, etNotes, etTransactionId,
          tvAmountDue, tvDueDate, tvMonth);
    }
    // The full resource name comes from the bound view's own resources, so the message shows the
    // readable ID instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
