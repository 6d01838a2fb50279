/*
 * Inflates or wraps the dialog_agreement layout and exposes thirteen of its views, two ImageViews,
 * one MaterialButton and ten TextViews, under a NestedScrollView root. The inflate overloads only
 * create the tree and, when asked, attach it; bind does all lookups and is also the entry point
 * for a tree inflated elsewhere. Lookup runs once in declaration order and stops at the first
 * missing id, so a returned instance always has every field set to a non-null view from the same
 * root.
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

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnCloseAgreement;

  @NonNull
  public final MaterialButton btnDownloadAgreement;

  @NonNull
  public final ImageView imgSignatureAgreement;

  @NonNull
  public final TextView tvAgreementDate;

  @NonNull
  public final TextView tvCustomerNameAgreement;

  @NonNull
  public final TextView tvCustomerPhoneAgreement;

  @NonNull
  public final TextView tvImeiNumberAgreement;

  @NonNull
  public final TextView tvMobileBrand;

  @NonNull
  public final TextView tvMobileModelAgreement;

  @NonNull
  public final TextView tvRetailerAddress;

  @NonNull
  public final TextView tvRetailerNameAgreement;

  @NonNull
  public final TextView tvSignatureDate;

  @NonNull
  public final TextView tvValidityDate;

  /**
   * Private, so the only way in is through bind, which checks every view before calling this.
   */
  private DialogAgreementBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnCloseAgreement, @NonNull MaterialButton btnDownloadAgreement,
      @NonNull ImageView imgSignatureAgreement, @NonNull TextView tvAgreementDate,
      @NonNull TextView tvCustomerNameAgreement, @NonNull TextView tvCustomerPhoneAgreement,
      @NonNull TextView tvImeiNumberAgreement, @NonNull TextView tvMobileBrand,
      @NonNull TextView tvMobileModelAgreement, @NonNull TextView tvRetailerAddress,
      @NonNull TextView tvRetailerNameAgreement, @NonNull TextView tvSignatureDate,
      @NonNull TextView tvValidityDate) {
    this.rootView = rootView;
    this.btnCloseAgreement = btnCloseAgreement;
    this.btnDownloadAgreement = btnDownloadAgreement;
    this.imgSignatureAgreement = imgSignatureAgreement;
    this.tvAgreementDate = tvAgreementDate;
    this.tvCustomerNameAgreement = tvCustomerNameAgreement;
    this.tvCustomerPhoneAgreement = tvCustomerPhoneAgreement;
    this.tvImeiNumberAgreement = tvImeiNumberAgreement;
    this.tvMobileBrand = tvMobileBrand;
    this.tvMobileModelAgreement = tvMobileModelAgreement;
    this.tvRetailerAddress = tvRetailerAddress;
    this.tvRetailerNameAgreement = tvRetailerNameAgreement;
    this.tvSignatureDate = tvSignatureDate;
    this.tvValidityDate = tvValidityDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while keeping parent lets the inflater build layout parameters from
    // parent without adding the view, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching, so a break out of this block leaves id
    // naming the failed view for the message built below.
    missingId: {
      id = R.id.btnCloseAgreement;
      // If several views are missing, only the first in this order is reported, because the break
      // skips every later lookup.
      ImageView btnCloseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAgreement == null) {
        break missingId;
      }

      id = R.id.btnDownloadAgreement;
      MaterialButton btnDownloadAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAgreement == null) {
        break missingId;
      }

      id = R.id.imgSignatureAgreement;
      ImageView imgSignatureAgreement = ViewBindings.findChildViewById(rootView, id);
      if (imgSignatureAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementDate;
      TextView tvAgreementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementDate == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameAgreement;
      TextView tvCustomerNameAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameAgreement == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhoneAgreement;
      TextView tvCustomerPhoneAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhoneAgreement == null) {
        break missingId;
      }

      id = R.id.tvImeiNumberAgreement;
      TextView tvImeiNumberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiNumberAgreement == null) {
        break missingId;
      }

      id = R.id.tvMobileBrand;
      TextView tvMobileBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBrand == null) {
        break missingId;
      }

      id = R.id.tvMobileModelAgreement;
      TextView tvMobileModelAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileModelAgreement == null) {
        break missingId;
      }

      id = R.id.tvRetailerAddress;
      TextView tvRetailerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerAddress == null) {
        break missingId;
      }

      id = R.id.tvRetailerNameAgreement;
      TextView tvRetailerNameAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerNameAgreement == null) {
        break missingId;
      }

      id = R.id.tvSignatureDate;
      TextView tvSignatureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureDate == null) {
        break missingId;
      }

      id = R.id.tvValidityDate;
      TextView tvValidityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityDate == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a NestedScrollView; passing any other root
      // type throws ClassCastException even when all thirteen ids are present.
      return new DialogAgreementBinding((NestedScrollView) rootView, btnCloseAgreement,
          btnDownloadAgreement, imgSignatureAgreement, tvAgreementDate, tvCustomerNameAgreement,
          tvCustomerPhoneAgreement, tvImeiNumberAgreement, tvMobileBrand, tvMobileModelAgreement,
          tvRetailerAddress, tvRetailerNameAgreement, tvSignatureDate, tvValidityDate);
    }
    // Example: if the first seven views resolve but tvMobileBrand is missing, id is
    // R.id.tvMobileBrand, the resource name ends in id/tvMobileBrand, and the NullPointerException
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
