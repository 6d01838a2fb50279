/*
 * Binds the views of the activity_edit_customer layout to typed fields, so callers can reach them
 * without looking up ids again. To get an instance, use one of the two inflate methods, both of
 * which end in bind, or call bind on a view tree inflated elsewhere. bind looks up every field's
 * view by its R.id in a fixed order. It builds the object only when all of them are found;
 * otherwise it throws a NullPointerException naming the first id it could not find. Once built,
 * the object only reads: getRoot returns the root CoordinatorLayout and the public final fields
 * expose the child views.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

/**
 * Holds only view references and no other state. Because the constructor is private and only bind
 * calls it, every instance comes from a tree in which all required ids were found.
 */
public final class ActivityEditCustomerBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot. It is typed CoordinatorLayout
   * because bind casts the passed root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this one is assigned once in the constructor and is never null,
   * since bind stops before construction if any lookup returns null.
   */
  @NonNull
  public final AutoCompleteTextView actvKeyType;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageView btnChangePhoto;

  @NonNull
  public final Button btnClearSignature;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardAadhaarBack;

  @NonNull
  public final CardView cardAadhaarFront;

  @NonNull
  public final TextInputEditText etCollectionDate;

  @NonNull
  public final TextInputEditText etDownPayment;

  @NonNull
  public final TextInputEditText etEmiAmount;

  /**
   * Although the name starts with et, this field is an AutoCompleteTextView rather than a
   * TextInputEditText, so TextInputEditText-specific calls do not apply to it.
   */
  @NonNull
  public final AutoCompleteTextView etFinancePartner;

  @NonNull
  public final TextInputEditText etImei1;

  @NonNull
  public final TextInputEditText etImei2;

  /**
   * This is also an AutoCompleteTextView despite its et prefix, matching etFinancePartner.
   */
  @NonNull
  public final AutoCompleteTextView etInstallmentMonths;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etProductPrice;

  @NonNull
  public final TextInputEditText etSerialNumber;

  @NonNull
  public final TextInputEditText etTotalAmount;

  @NonNull
  public final ImageView imgAadhaarBack;

  @NonNull
  public final ImageView imgAadhaarFront;

  @NonNull
  public final ImageView imgExistingSignature;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutKeySection;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutPendingImei;

  @NonNull
  public final LinearLayout layoutPendingKyc;

  @NonNull
  public final TextView lblKeySection;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextInputLayout tilCollectionDate;

  @NonNull
  public final TextInputLayout tilDownPayment;

  @NonNull
  public final TextInputLayout tilEmiAmount;

  @NonNull
  public final TextInputLayout tilFinancePartner;

  @NonNull
  public final TextInputLayout tilImei1;

  @NonNull
  public final TextInputLayout tilImei2;

  @NonNull
  public final TextInputLayout tilInstallmentMonths;

  @NonNull
  public final TextInputLayout tilKeyType;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilProductPrice;

  @NonNull
  public final TextInputLayout tilSerialNumber;

  @NonNull
  public final TextInputLayout tilTotalAmount;

  /**
   * Typed MaterialToolbar here, while ActivityEditProfileBinding binds the same R.id.toolbar as a
   * LinearLayout. The field's type follows each layout, not the id.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvDeviceInfo;

  /**
   * The parameters are positional and many share a type, for example fifteen TextInputEditText or
   * TextInputLayout in a row. If two are swapped here or in bind's call, the code still compiles
   * but the wrong views are wired, so both orders must change together.
   */
  private ActivityEditCustomerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvKeyType, @NonNull MaterialButton btnCancel,
      @NonNull ImageView btnChangePhoto, @NonNull Button btnClearSignature,
      @NonNull MaterialButton btnSave, @NonNull CardView cardAadhaarBack,
      @NonNull CardView cardAadhaarFront, @NonNull TextInputEditText etCollectionDate,
      @NonNull TextInputEditText etDownPayment, @NonNull TextInputEditText etEmiAmount,
      @NonNull AutoCompleteTextView etFinancePartner, @NonNull TextInputEditText etImei1,
      @NonNull TextInputEditText etImei2, @NonNull AutoCompleteTextView etInstallmentMonths,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etProductPrice, @NonNull TextInputEditText etSerialNumber,
      @NonNull TextInputEditText etTotalAmount, @NonNull ImageView imgAadhaarBack,
      @NonNull ImageView imgAadhaarFront, @NonNull ImageView imgExistingSignature,
      @NonNull ImageView imgProfile, @NonNull LinearLayout layoutKeySection,
      @NonNull FrameLayout layoutLoading, @NonNull LinearLayout layoutPendingImei,
      @NonNull LinearLayout layoutPendingKyc, @NonNull TextView lblKeySection,
      @NonNull SignaturePad signaturePad, @NonNull TextInputLayout tilCollectionDate,
      @NonNull TextInputLayout tilDownPayment, @NonNull TextInputLayout tilEmiAmount,
      @NonNull TextInputLayout tilFinancePartner, @NonNull TextInputLayout tilImei1,
      @NonNull TextInputLayout tilImei2, @NonNull TextInputLayout tilInstallmentMonths,
      @NonNull TextInputLayout tilKeyType, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilProductPrice,
      @NonNull TextInputLayout tilSerialNumber, @NonNull TextInputLayout tilTotalAmount,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCustomerId,
      @NonNull TextView tvDeviceInfo) {
    // These are plain reference stores. Nothing here touches the views, so building the binding
    // causes no layout or drawing work.
    this.rootView = rootView;
    this.actvKeyType = actvKeyType;
    this.btnCancel = btnCancel;
    this.btnChangePhoto = btnChangePhoto;
    this.btnClearSignature = btnClearSignature;
    this.btnSave = btnSave;
    this.cardAadhaarBack = cardAadhaarBack;
    this.cardAadhaarFront = cardAadhaarFront;
    this.etCollectionDate = etCollectionDate;
    this.etDownPayment = etDownPayment;
    this.etEmiAmount = etEmiAmount;
    this.etFinancePartner = etFinancePartner;
    this.etImei1 = etImei1;
    this.etImei2 = etImei2;
    this.etInstallmentMonths = etInstallmentMonths;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etProductPrice = etProductPrice;
    this.etSerialNumber = etSerialNumber;
    this.etTotalAmount = etTotalAmount;
    this.imgAadhaarBack = imgAadhaarBack;
    this.imgAadhaarFront = imgAadhaarFront;
    this.imgExistingSignature = imgExistingSignature;
    this.imgProfile = imgProfile;
    this.layoutKeySection = layoutKeySection;
    this.layoutLoading = layoutLoading;
    this.layoutPendingImei = layoutPendingImei;
    this.layoutPendingKyc = layoutPendingKyc;
    this.lblKeySection = lblKeySection;
    this.signaturePad = signaturePad;
    this.tilCollectionDate = tilCollectionDate;
    this.tilDownPayment = tilDownPayment;
    this.tilEmiAmount = tilEmiAmount;
    this.tilFinancePartner = tilFinancePartner;
    this.tilImei1 = tilImei1;
    this.tilImei2 = tilImei2;
    this.tilInstallmentMonths = tilInstallmentMonths;
    this.tilKeyType = tilKeyType;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.tilProductPrice = tilProductPrice;
    this.tilSerialNumber = tilSerialNumber;
    this.tilTotalAmount = tilTotalAmount;
    this.toolbar = toolbar;
    this.tvCustomerId = tvCustomerId;
    this.tvDeviceInfo = tvDeviceInfo;
  }

  /**
   * This narrows the View return type of ViewBinding to CoordinatorLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. When LayoutInflater has no parent, it does not apply
   * the layout_* attributes of the XML root, so the returned root carries no parent-generated
   * LayoutParams until something adds it to a container.
   */
  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build LayoutParams for the root;
    // attachToRoot is always false. Attaching inside inflate would make LayoutInflater return the
    // parent instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_edit_customer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a CoordinatorLayout. The lookups
   * search inside rootView for each id. The CoordinatorLayout cast is applied only after all of
   * them succeed, so a missing child is reported ahead of a wrong root type.
   */
  @NonNull
  public static ActivityEditCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so that it is still in scope after a break. At
    // that point it holds the id of the lookup that failed.
    missingId: {
      // Each step sets id before its lookup, and that is what lets the failure path name the right
      // view. When several views are missing, only the first in this order is reported.
      id = R.id.actvKeyType;
      AutoCompleteTextView actvKeyType = ViewBindings.findChildViewById(rootView, id);
      if (actvKeyType == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChangePhoto;
      ImageView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btnClearSignature;
      Button btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardAadhaarBack;
      CardView cardAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (cardAadhaarBack == null) {
        break missingId;
      }

      id = R.id.cardAadhaarFront;
      CardView cardAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (cardAadhaarFront == null) {
        break missingId;
      }

      id = R.id.etCollectionDate;
      TextInputEditText etCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionDate == null) {
        break missingId;
      }

      id = R.id.etDownPayment;
      TextInputEditText etDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (etDownPayment == null) {
        break missingId;
      }

      id = R.id.etEmiAmount;
      TextInputEditText etEmiAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEmiAmount == null) {
        break missingId;
      }

      id = R.id.etFinancePartner;
      AutoCompleteTextView etFinancePartner = ViewBindings.findChildViewById(rootView, id);
      if (etFinancePartner == null) {
        break missingId;
      }

      id = R.id.etImei1;
      TextInputEditText etImei1 = ViewBindings.findChildViewById(rootView, id);
      if (etImei1 == null) {
        break missingId;
      }

      id = R.id.etImei2;
      TextInputEditText etImei2 = ViewBindings.findChildViewById(rootView, id);
      if (etImei2 == null) {
        break missingId;
      }

      id = R.id.etInstallmentMonths;
      AutoCompleteTextView etInstallmentMonths = ViewBindings.findChildViewById(rootView, id);
      if (etInstallmentMonths == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etProductPrice;
      TextInputEditText etProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (etProductPrice == null) {
        break missingId;
      }

      id = R.id.etSerialNumber;
      TextInputEditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.etTotalAmount;
      TextInputEditText etTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTotalAmount == null) {
        break missingId;
      }

      id = R.id.imgAadhaarBack;
      ImageView imgAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgAadhaarBack == null) {
        break missingId;
      }

      id = R.id.imgAadhaarFront;
      ImageView imgAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (imgAadhaarFront == null) {
        break missingId;
      }

      id = R.id.imgExistingSignature;
      ImageView imgExistingSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgExistingSignature == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutKeySection;
      LinearLayout layoutKeySection = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeySection == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutPendingImei;
      LinearLayout layoutPendingImei = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingImei == null) {
        break missingId;
      }

      id = R.id.layoutPendingKyc;
      LinearLayout layoutPendingKyc = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingKyc == null) {
        break missingId;
      }

      id = R.id.lblKeySection;
      TextView lblKeySection = ViewBindings.findChildViewById(rootView, id);
      if (lblKeySection == null) {
        break missingId;
      }

      // Here the field signaturePad is looked up by R.id.signature_pad, an id spelled differently
      // from the field. Renaming either one needs this line changed by hand.
      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tilCollectionDate;
      TextInputLayout tilCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (tilCollectionDate == null) {
        break missingId;
      }

      id = R.id.tilDownPayment;
      TextInputLayout tilDownPayment = ViewBindings.findChildViewById(rootView, id);
      if (tilDownPayment == null) {
        break missingId;
      }

      id = R.id.tilEmiAmount;
      TextInputLayout tilEmiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilEmiAmount == null) {
        break missingId;
      }

      id = R.id.tilFinancePartner;
      TextInputLayout tilFinancePartner = ViewBindings.findChildViewById(rootView, id);
      if (tilFinancePartner == null) {
        break missingId;
      }

      id = R.id.tilImei1;
      TextInputLayout tilImei1 = ViewBindings.findChildViewById(rootView, id);
      if (tilImei1 == null) {
        break missingId;
      }

      id = R.id.tilImei2;
      TextInputLayout tilImei2 = ViewBindings.findChildViewById(rootView, id);
      if (tilImei2 == null) {
        break missingId;
      }

      id = R.id.tilInstallmentMonths;
      TextInputLayout tilInstallmentMonths = ViewBindings.findChildViewById(rootView, id);
      if (tilInstallmentMonths == null) {
        break missingId;
      }

      id = R.id.tilKeyType;
      TextInputLayout tilKeyType = ViewBindings.findChildViewById(rootView, id);
      if (tilKeyType == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilProductPrice;
      TextInputLayout tilProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilProductPrice == null) {
        break missingId;
      }

      id = R.id.tilSerialNumber;
      TextInputLayout tilSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilSerialNumber == null) {
        break missingId;
      }

      id = R.id.tilTotalAmount;
      TextInputLayout tilTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilTotalAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      // This is reached only when all lookups returned non-null. The argument order mirrors the
      // constructor parameter order exactly.
      return new ActivityEditCustomerBinding((CoordinatorLayout) rootView, actvKeyType, btnCancel,
          btnChangePhoto, btnClearSignature, btnSave, cardAadhaarBack, cardAadhaarFront,
          etCollectionDate, etDownPayment, etEmiAmount, etFinancePartner, etImei1, etImei2,
          etInstallmentMonths, etName, etPhone, etProductPrice, etSerialNumber, etTotalAmount,
          imgAadhaarBack, imgAadhaarFront, imgExistingSignature, imgProfile, layoutKeySection,
          layoutLoading, layoutPendingImei, layoutPendingKyc, lblKeySection, signaturePad,
          tilCollectionDate, tilDownPayment, tilEmiAmount, tilFinancePartner, tilImei1, tilImei2,
          tilInstallmentMonths, tilKeyType, tilName, tilPhone, tilProductPrice, tilSerialNumber,
          tilTotalAmount, toolbar, tvCustomerId, tvDeviceInfo);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a full name
    // of the form package:id/entry. For example, if tilKeyType is absent, id still equals
    // R.id.tilKeyType and the message ends in id/tilKeyType. The local String shares its name with
    // the block label, which Java allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
