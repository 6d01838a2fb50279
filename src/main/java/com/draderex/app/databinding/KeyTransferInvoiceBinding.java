/*
 * Binds the layout R.layout.key_transfer_invoice to typed view references: a NestedScrollView
 * root, three ImageViews and a set of TextViews for company, party, item, tax, total and payment
 * fields. Both inflate overloads end in bind. bind looks up each child by id in a fixed order,
 * then either builds the object through the private constructor or throws on the first id it
 * cannot find. Every field is final, so each reference stays tied to the view found during that
 * one bind call. This class sets no text or listeners; callers fill and read the views through the
 * public fields.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class KeyTransferInvoiceBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; its type is NestedScrollView because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three ImageView fields are looked up by bind before any TextView, so a missing button is
   * reported ahead of any missing text view.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnShare;

  /**
   * Each TextView below is required; bind never leaves one null, so callers can set text on it
   * without a null check.
   */
  @NonNull
  public final TextView tvAmountInWords;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvForCompany;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvIgstAmt;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNo;

  /**
   * The tvItem1 to tvItem3 fields form three fixed rows of five views each (Amount, Hsn, Name,
   * Price, Qty). More rows would need new ids, fields, constructor parameters and lookups in bind.
   */
  @NonNull
  public final TextView tvItem1Amount;

  @NonNull
  public final TextView tvItem1Hsn;

  @NonNull
  public final TextView tvItem1Name;

  @NonNull
  public final TextView tvItem1Price;

  @NonNull
  public final TextView tvItem1Qty;

  @NonNull
  public final TextView tvItem2Amount;

  @NonNull
  public final TextView tvItem2Hsn;

  @NonNull
  public final TextView tvItem2Name;

  @NonNull
  public final TextView tvItem2Price;

  @NonNull
  public final TextView tvItem2Qty;

  @NonNull
  public final TextView tvItem3Amount;

  @NonNull
  public final TextView tvItem3Hsn;

  @NonNull
  public final TextView tvItem3Name;

  @NonNull
  public final TextView tvItem3Price;

  @NonNull
  public final TextView tvItem3Qty;

  @NonNull
  public final TextView tvPartyAddress;

  @NonNull
  public final TextView tvPartyGstin;

  @NonNull
  public final TextView tvPartyMobile;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvPartyPan;

  @NonNull
  public final TextView tvPartyPincode;

  @NonNull
  public final TextView tvPlaceOfSupply;

  @NonNull
  public final TextView tvReverseCharge;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTaxPercent;

  @NonNull
  public final TextView tvTaxableAmt;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvTotalTax;

  @NonNull
  public final TextView tvUpiId;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there. All TextView parameters share one type, so swapping two arguments in
   * bind's call would still compile and silently point fields at the wrong views; the order here
   * must match that call.
   */
  private KeyTransferInvoiceBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDownload, @NonNull ImageView btnShare,
      @NonNull TextView tvAmountInWords, @NonNull TextView tvBankAccount,
      @NonNull TextView tvBankName, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyName, @NonNull TextView tvForCompany,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvIgstAmt, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvInvoiceNo, @NonNull TextView tvItem1Amount,
      @NonNull TextView tvItem1Hsn, @NonNull TextView tvItem1Name, @NonNull TextView tvItem1Price,
      @NonNull TextView tvItem1Qty, @NonNull TextView tvItem2Amount,
      @NonNull TextView tvItem2Hsn, @NonNull TextView tvItem2Name, @NonNull TextView tvItem2Price,
      @NonNull TextView tvItem2Qty, @NonNull TextView tvItem3Amount,
      @NonNull TextView tvItem3Hsn, @NonNull TextView tvItem3Name, @NonNull TextView tvItem3Price,
      @NonNull TextView tvItem3Qty, @NonNull TextView tvPartyAddress,
      @NonNull TextView tvPartyGstin, @NonNull TextView tvPartyMobile,
      @NonNull TextView tvPartyName, @NonNull TextView tvPartyPan,
      @NonNull TextView tvPartyPincode, @NonNull TextView tvPlaceOfSupply,
      @NonNull TextView tvReverseCharge, @NonNull TextView tvStation,
      @NonNull TextView tvSubtotal, @NonNull TextView tvTaxAmount, @NonNull TextView tvTaxPercent,
      @NonNull TextView tvTaxableAmt, @NonNull TextView tvTotalQty,
      @NonNull TextView tvTotalTax, @NonNull TextView tvUpiId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.tvAmountInWords = tvAmountInWords;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvForCompany = tvForCompany;
    this.tvGrandTotal = tvGrandTotal;
    this.tvIgstAmt = tvIgstAmt;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvItem1Amount = tvItem1Amount;
    this.tvItem1Hsn = tvItem1Hsn;
    this.tvItem1Name = tvItem1Name;
    this.tvItem1Price = tvItem1Price;
    this.tvItem1Qty = tvItem1Qty;
    this.tvItem2Amount = tvItem2Amount;
    this.tvItem2Hsn = tvItem2Hsn;
    this.tvItem2Name = tvItem2Name;
    this.tvItem2Price = tvItem2Price;
    this.tvItem2Qty = tvItem2Qty;
    this.tvItem3Amount = tvItem3Amount;
    this.tvItem3Hsn = tvItem3Hsn;
    this.tvItem3Name = tvItem3Name;
    this.tvItem3Price = tvItem3Price;
    this.tvItem3Qty = tvItem3Qty;
    this.tvPartyAddress = tvPartyAddress;
    this.tvPartyGstin = tvPartyGstin;
    this.tvPartyMobile = tvPartyMobile;
    this.tvPartyName = tvPartyName;
    this.tvPartyPan = tvPartyPan;
    this.tvPartyPincode = tvPartyPincode;
    this.tvPlaceOfSupply = tvPlaceOfSupply;
    this.tvReverseCharge = tvReverseCharge;
    this.tvStation = tvStation;
    this.tvSubtotal = tvSubtotal;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTaxPercent = tvTaxPercent;
    this.tvTaxableAmt = tvTaxableAmt;
    this.tvTotalQty = tvTotalQty;
    this.tvTotalTax = tvTotalTax;
    this.tvUpiId = tvUpiId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root instance on every call; it is the view to hand to setContentView or to
    // return from a fragment's view creation.
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's own layout_ attributes have no parent to be
   * resolved against and the caller must attach the returned root itself.
   */
  @NonNull
  public static KeyTransferInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a parent so the root's layout params are built for that parent type.
   * Attachment is optional and is done here, not by the inflater.
   */
  @NonNull
  public static KeyTransferInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. This keeps the
    // return value the inflated root itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.key_transfer_invoice, parent, false);
    // Precondition: with attachToParent true, parent must be non-null, or the addView call below
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one created by a fragment or an adapter. The
   * argument must be the NestedScrollView at the top of this layout, with every required id
   * somewhere below it.
   */
  @NonNull
  public static KeyTransferInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each found view is a local of this block, so it is only in scope on the path that reaches
    // the constructor call. Any break skips straight to the error report with id still holding the
    // failed lookup.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first missing one in this sequence is named.
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing with that id is found.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tvAmountInWords;
      TextView tvAmountInWords = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInWords == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCompanyAddress;
      TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvForCompany;
      TextView tvForCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvForCompany == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvIgstAmt;
      TextView tvIgstAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvIgstAmt == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      TextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvItem1Amount;
      TextView tvItem1Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Amount == null) {
        break missingId;
      }

      id = R.id.tvItem1Hsn;
      TextView tvItem1Hsn = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Hsn == null) {
        break missingId;
      }

      id = R.id.tvItem1Name;
      TextView tvItem1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Name == null) {
        break missingId;
      }

      id = R.id.tvItem1Price;
      TextView tvItem1Price = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Price == null) {
        break missingId;
      }

      id = R.id.tvItem1Qty;
      TextView tvItem1Qty = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Qty == null) {
        break missingId;
      }

      id = R.id.tvItem2Amount;
      TextView tvItem2Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Amount == null) {
        break missingId;
      }

      id = R.id.tvItem2Hsn;
      TextView tvItem2Hsn = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Hsn == null) {
        break missingId;
      }

      id = R.id.tvItem2Name;
      TextView tvItem2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Name == null) {
        break missingId;
      }

      id = R.id.tvItem2Price;
      TextView tvItem2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Price == null) {
        break missingId;
      }

      id = R.id.tvItem2Qty;
      TextView tvItem2Qty = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Qty == null) {
        break missingId;
      }

      id = R.id.tvItem3Amount;
      TextView tvItem3Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Amount == null) {
        break missingId;
      }

      id = R.id.tvItem3Hsn;
      TextView tvItem3Hsn = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Hsn == null) {
        break missingId;
      }

      id = R.id.tvItem3Name;
      TextView tvItem3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Name == null) {
        break missingId;
      }

      id = R.id.tvItem3Price;
      TextView tvItem3Price = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Price == null) {
        break missingId;
      }

      id = R.id.tvItem3Qty;
      TextView tvItem3Qty = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Qty == null) {
        break missingId;
      }

      id = R.id.tvPartyAddress;
      TextView tvPartyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyAddress == null) {
        break missingId;
      }

      id = R.id.tvPartyGstin;
      TextView tvPartyGstin = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyGstin == null) {
        break missingId;
      }

      id = R.id.tvPartyMobile;
      TextView tvPartyMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyMobile == null) {
        break missingId;
      }

      id = R.id.tvPartyName;
      TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.tvPartyPan;
      TextView tvPartyPan = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyPan == null) {
        break missingId;
      }

      id = R.id.tvPartyPincode;
      TextView tvPartyPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyPincode == null) {
        break missingId;
      }

      id = R.id.tvPlaceOfSupply;
      TextView tvPlaceOfSupply = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOfSupply == null) {
        break missingId;
      }

      id = R.id.tvReverseCharge;
      TextView tvReverseCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseCharge == null) {
        break missingId;
      }

      id = R.id.tvStation;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTaxAmount;
      TextView tvTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tvTaxPercent;
      TextView tvTaxPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPercent == null) {
        break missingId;
      }

      id = R.id.tvTaxableAmt;
      TextView tvTaxableAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxableAmt == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvTotalTax;
      TextView tvTotalTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTax == null) {
        break missingId;
      }

      id = R.id.tvUpiId;
      TextView tvUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiId == null) {
        break missingId;
      }

      // The cast needs rootView to be a NestedScrollView; binding any other root type throws
      // ClassCastException here even though every child was found.
      return new KeyTransferInvoiceBinding((NestedScrollView) rootView, btnBack, btnDownload,
          btnShare, tvAmountInWords, tvBankAccount, tvBankName, tvCompanyAddress, tvCompanyName,
          tvForCompany, tvGrandTotal, tvIgstAmt, tvInvoiceDate, tvInvoiceNo, tvItem1Amount,
          tvItem1Hsn, tvItem1Name, tvItem1Price, tvItem1Qty, tvItem2Amount, tvItem2Hsn, tvItem2Name,
          tvItem2Price, tvItem2Qty, tvItem3Amount, tvItem3Hsn, tvItem3Name, tvItem3Price, tvItem3Qty,
          tvPartyAddress, tvPartyGstin, tvPartyMobile, tvPartyName, tvPartyPan, tvPartyPincode,
          tvPlaceOfSupply, tvReverseCharge, tvStation, tvSubtotal, tvTaxAmount, tvTaxPercent,
          tvTaxableAmt, tvTotalQty, tvTotalTax, tvUpiId);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. For
    // example, if tvItem2Hsn is the first missing view, the lookups after it never run and the
    // message ends in "id/tvItem2Hsn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
