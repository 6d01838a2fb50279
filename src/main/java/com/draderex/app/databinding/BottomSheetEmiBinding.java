/*
 * Holds direct, typed references to the views of the bottom_sheet_emi layout, so callers can reach
 * them without their own id lookups. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind alone when the layout is already inflated. bind
 * searches the tree for each required id in a fixed order. It then either passes every found view
 * to the private constructor or throws, naming the first id that was absent. After construction
 * the object only stores references: it sets no view property and keeps no other state.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

/**
 * Final, and instances can only come from bind because the constructor is private. Implementing
 * ViewBinding lets code that only knows the interface still call getRoot.
 */
public final class BottomSheetEmiBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout. It is private and reachable only through
     * getRoot, while every child reference below is a public final field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field below is marked NonNull, and that holds for any instance because bind
     * returns one only after each of its lookups came back non-null. Each field is fixed for the
     * life of the binding, so a view swapped into the tree later is not reflected here.
     */
    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final Button btnClearSignature;

    /**
     * Although it is named like a button, this reference is typed FrameLayout because each field's
     * type follows the class of the view with its id. Only FrameLayout and View methods are
     * available on it.
     */
    @NonNull
    public final FrameLayout btnClose;

    @NonNull
    public final MaterialButton btnContinueKey;

    @NonNull
    public final MaterialButton btnScanImei1;

    @NonNull
    public final MaterialButton btnScanImei2;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final CardView cardAadhaarBack;

    @NonNull
    public final CardView cardAadhaarFront;

    @NonNull
    public final CardView cardCollectionDate;

    @NonNull
    public final CardView cardFinancePartner;

    /**
     * Typed MaterialCardView, unlike the plain CardView fields around it, so Material card methods
     * can be called without a cast; cardSuperKey below has the same type.
     */
    @NonNull
    public final MaterialCardView cardHomeKey;

    @NonNull
    public final CardView cardProfilePicker;

    @NonNull
    public final MaterialCardView cardSuperKey;

    /**
     * The twelve TextInputEditText fields from here to etSerialNumber share one type. A mix-up
     * between two of them would still compile, so only the pairing of each field with its own id
     * in bind keeps them pointing at the right views.
     */
    @NonNull
    public final TextInputEditText etBalance;

    @NonNull
    public final TextInputEditText etCustomerName;

    @NonNull
    public final TextInputEditText etDeviceName;

    @NonNull
    public final TextInputEditText etDownPayment;

    @NonNull
    public final TextInputEditText etEMIAmount;

    @NonNull
    public final TextInputEditText etImei1;

    @NonNull
    public final TextInputEditText etImei2;

    @NonNull
    public final TextInputEditText etInterest;

    @NonNull
    public final TextInputEditText etModelNumber;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextInputEditText etProductPrice;

    @NonNull
    public final TextInputEditText etSerialNumber;

    @NonNull
    public final ImageView imgAadhaarBack;

    @NonNull
    public final ImageView imgAadhaarFront;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final LinearLayout layoutStep1;

    @NonNull
    public final LinearLayout layoutStep2;

    @NonNull
    public final LinearLayout llAndroidImei;

    /**
     * Both llAndroidImei and llIosDeviceInfo are required by bind. Removing either from the layout
     * makes binding fail, whichever one callers show.
     */
    @NonNull
    public final LinearLayout llIosDeviceInfo;

    /**
     * Found the same way as every other view. The binding neither shows nor hides it, so at bind
     * time its visibility is whatever the layout declares.
     */
    @NonNull
    public final LinearLayout loadingOverlay;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Held as the SignaturePad class from the signaturepad library, so its drawing and clearing
     * methods can be called directly without a cast.
     */
    @NonNull
    public final SignaturePad signaturePad;

    /**
     * An AutoCompleteTextView despite the spinner name, so it has no Spinner selection methods;
     * the chosen entry is read as the text it holds.
     */
    @NonNull
    public final AutoCompleteTextView spinnerInstallments;

    /**
     * The twelve TextInputLayout fields from here to tilSerialNumber also share one type. As with
     * the edit texts, only their position in bind's lookups and in the constructor call ties each
     * one to the right id.
     */
    @NonNull
    public final TextInputLayout tilBalance;

    @NonNull
    public final TextInputLayout tilCustomerName;

    @NonNull
    public final TextInputLayout tilDeviceName;

    @NonNull
    public final TextInputLayout tilDownPayment;

    @NonNull
    public final TextInputLayout tilEMIAmount;

    @NonNull
    public final TextInputLayout tilImei1;

    @NonNull
    public final TextInputLayout tilImei2;

    @NonNull
    public final TextInputLayout tilInterest;

    @NonNull
    public final TextInputLayout tilModelNumber;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputLayout tilProductPrice;

    @NonNull
    public final TextInputLayout tilSerialNumber;

    /**
     * The nine TextView fields from here to the end share a type as well. Like every field here
     * they are fixed references, and whatever text they show is set by callers.
     */
    @NonNull
    public final TextView tvBreakdownDown;

    @NonNull
    public final TextView tvBreakdownEMI;

    @NonNull
    public final TextView tvBreakdownInterest;

    @NonNull
    public final TextView tvCollectionDate;

    @NonNull
    public final TextView tvFinancePartner;

    @NonNull
    public final TextView tvLoadingMessage;

    @NonNull
    public final TextView tvLoanAmount;

    @NonNull
    public final TextView tvSheetTitle;

    @NonNull
    public final TextView tvTotalAmount;

    /**
     * Only bind calls this, and it passes the views by position in the same order as these
     * parameters. Because many parameters share a type, swapping two at the call would still
     * compile; for example, trading the twelfth and eleventh TextInputEditText arguments would
     * make etSerialNumber point at the view found for etProductPrice.
     */
    private BottomSheetEmiBinding(@NonNull FrameLayout rootView,@NonNull MaterialButton btnBack,
            @NonNull Button btnClearSignature,@NonNull FrameLayout btnClose,
            @NonNull MaterialButton btnContinueKey,@NonNull MaterialButton btnScanImei1,
            @NonNull MaterialButton btnScanImei2,@NonNull MaterialButton btnSubmit,
            @NonNull CardView cardAadhaarBack,@NonNull CardView cardAadhaarFront,
            @NonNull CardView cardCollectionDate,@NonNull CardView cardFinancePartner,
            @NonNull MaterialCardView cardHomeKey,@NonNull CardView cardProfilePicker,
            @NonNull MaterialCardView cardSuperKey,@NonNull TextInputEditText etBalance,
            @NonNull TextInputEditText etCustomerName,@NonNull TextInputEditText etDeviceName,
            @NonNull TextInputEditText etDownPayment,@NonNull TextInputEditText etEMIAmount,
            @NonNull TextInputEditText etImei1,@NonNull TextInputEditText etImei2,
            @NonNull TextInputEditText etInterest,@NonNull TextInputEditText etModelNumber,
            @NonNull TextInputEditText etPhone,@NonNull TextInputEditText etProductPrice,
            @NonNull TextInputEditText etSerialNumber,@NonNull ImageView imgAadhaarBack,
            @NonNull ImageView imgAadhaarFront,@NonNull ImageView imgProfile,
            @NonNull LinearLayout layoutStep1,@NonNull LinearLayout layoutStep2,
            @NonNull LinearLayout llAndroidImei,@NonNull LinearLayout llIosDeviceInfo,
            @NonNull LinearLayout loadingOverlay,@NonNull ProgressBar progressBar,
            @NonNull SignaturePad signaturePad,
            @NonNull AutoCompleteTextView spinnerInstallments, @NonNull TextInputLayout tilBalance,
            @NonNull TextInputLayout tilCustomerName, @NonNull TextInputLayout tilDeviceName,
            @NonNull TextInputLayout tilDownPayment, @NonNull TextInputLayout tilEMIAmount,
            @NonNull TextInputLayout tilImei1, @NonNull TextInputLayout tilImei2,
            @NonNull TextInputLayout tilInterest, @NonNull TextInputLayout tilModelNumber,
            @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilProductPrice,
            @NonNull TextInputLayout tilSerialNumber, @NonNull TextView tvBreakdownDown,
            @NonNull TextView tvBreakdownEMI, @NonNull TextView tvBreakdownInterest,
            @NonNull TextView tvCollectionDate, @NonNull TextView tvFinancePartner,
            @NonNull TextView tvLoadingMessage, @NonNull TextView tvLoanAmount,
            @NonNull TextView tvSheetTitle, @NonNull TextView tvTotalAmount) {
        // Plain assignments with no checks; the non-null promise on each field rests entirely on
        // bind having tested every lookup before calling here.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearSignature = btnClearSignature;
        this.btnClose = btnClose;
        this.btnContinueKey = btnContinueKey;
        this.btnScanImei1 = btnScanImei1;
        this.btnScanImei2 = btnScanImei2;
        this.btnSubmit = btnSubmit;
        this.cardAadhaarBack = cardAadhaarBack;
        this.cardAadhaarFront = cardAadhaarFront;
        this.cardCollectionDate = cardCollectionDate;
        this.cardFinancePartner = cardFinancePartner;
        this.cardHomeKey = cardHomeKey;
        this.cardProfilePicker = cardProfilePicker;
        this.cardSuperKey = cardSuperKey;
        this.etBalance = etBalance;
        this.etCustomerName = etCustomerName;
        this.etDeviceName = etDeviceName;
        this.etDownPayment = etDownPayment;
        this.etEMIAmount = etEMIAmount;
        this.etImei1 = etImei1;
        this.etImei2 = etImei2;
        this.etInterest = etInterest;
        this.etModelNumber = etModelNumber;
        this.etPhone = etPhone;
        this.etProductPrice = etProductPrice;
        this.etSerialNumber = etSerialNumber;
        this.imgAadhaarBack = imgAadhaarBack;
        this.imgAadhaarFront = imgAadhaarFront;
        this.imgProfile = imgProfile;
        this.layoutStep1 = layoutStep1;
        this.layoutStep2 = layoutStep2;
        this.llAndroidImei = llAndroidImei;
        this.llIosDeviceInfo = llIosDeviceInfo;
        this.loadingOverlay = loadingOverlay;
        this.progressBar = progressBar;
        this.signaturePad = signaturePad;
        this.spinnerInstallments = spinnerInstallments;
        this.tilBalance = tilBalance;
        this.tilCustomerName = tilCustomerName;
        this.tilDeviceName = tilDeviceName;
        this.tilDownPayment = tilDownPayment;
        this.tilEMIAmount = tilEMIAmount;
        this.tilImei1 = tilImei1;
        this.tilImei2 = tilImei2;
        this.tilInterest = tilInterest;
        this.tilModelNumber = tilModelNumber;
        this.tilPhone = tilPhone;
        this.tilProductPrice = tilProductPrice;
        this.tilSerialNumber = tilSerialNumber;
        this.tvBreakdownDown = tvBreakdownDown;
        this.tvBreakdownEMI = tvBreakdownEMI;
        this.tvBreakdownInterest = tvBreakdownInterest;
        this.tvCollectionDate = tvCollectionDate;
        this.tvFinancePartner = tvFinancePartner;
        this.tvLoadingMessage = tvLoadingMessage;
        this.tvLoanAmount = tvLoanAmount;
        this.tvSheetTitle = tvSheetTitle;
        this.tvTotalAmount = tvTotalAmount;
    }

    /**
     * Returns the same object that was passed to bind. The return type narrows ViewBinding's View
     * to FrameLayout, so callers need no cast to use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attach. With a null parent the inflater has no
     * ViewGroup to build layout params from, so the layout_ attributes on the root element are not
     * turned into layout params.
     */
    @NonNull
    public static BottomSheetEmiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false, because the attach step calls addView on it.
     */
    @NonNull
    public static BottomSheetEmiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout's own root rather
        // than parent, which is the view bind must receive. A non-null parent still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.bottom_sheet_emi, parent, false);
        // Attaching by hand adds the root as the last child of parent, using the layout params set
        // during inflation, while the returned binding still wraps the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is absent, the root is already added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Checks each required id under rootView in the order below and stops at the first that is
     * absent. For example, if etPhone were removed from the layout, the lookups from btnBack
     * through etModelNumber would succeed, id would become R.id.etPhone, and the break would skip
     * every later lookup, so the message names etPhone. Works on any view tree built from this
     * layout, not only one produced by inflate.
     */
    @NonNull
    public static BottomSheetEmiBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the lookup; its id is reported below.
        int id;
        // A labeled block instead of nested ifs: each break jumps straight past the return to the
        // error code, so only a complete set of views ever reaches the constructor.
        missingId: {
            // id is set before each lookup rather than after, so at the moment of a break it holds
            // the id that just failed.
            id = R.id.btnBack;
            // findChildViewById is generic, so no cast appears here. If the view with this id were
            // of another class, the assignment itself would throw ClassCastException instead of
            // the missing-view error below.
            MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClearSignature;
            Button btnClearSignature = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSignature == null) {
                break missingId;
            }

            id = R.id.btnClose;
            FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnContinueKey;
            MaterialButton btnContinueKey = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueKey == null) {
                break missingId;
            }

            id = R.id.btnScanImei1;
            MaterialButton btnScanImei1 = ViewBindings.findChildViewById(rootView, id);
            if (btnScanImei1 == null) {
                break missingId;
            }

            id = R.id.btnScanImei2;
            MaterialButton btnScanImei2 = ViewBindings.findChildViewById(rootView, id);
            if (btnScanImei2 == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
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

            id = R.id.cardCollectionDate;
            CardView cardCollectionDate = ViewBindings.findChildViewById(rootView, id);
            if (cardCollectionDate == null) {
                break missingId;
            }

            id = R.id.cardFinancePartner;
            CardView cardFinancePartner = ViewBindings.findChildViewById(rootView, id);
            if (cardFinancePartner == null) {
                break missingId;
            }

            id = R.id.cardHomeKey;
            MaterialCardView cardHomeKey = ViewBindings.findChildViewById(rootView, id);
            if (cardHomeKey == null) {
                break missingId;
            }

            id = R.id.cardProfilePicker;
            CardView cardProfilePicker = ViewBindings.findChildViewById(rootView, id);
            if (cardProfilePicker == null) {
                break missingId;
            }

            id = R.id.cardSuperKey;
            MaterialCardView cardSuperKey = ViewBindings.findChildViewById(rootView, id);
            if (cardSuperKey == null) {
                break missingId;
            }

            id = R.id.etBalance;
            TextInputEditText etBalance = ViewBindings.findChildViewById(rootView, id);
            if (etBalance == null) {
                break missingId;
            }

            id = R.id.etCustomerName;
            TextInputEditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (etCustomerName == null) {
                break missingId;
            }

            id = R.id.etDeviceName;
            TextInputEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceName == null) {
                break missingId;
            }

            id = R.id.etDownPayment;
            TextInputEditText etDownPayment = ViewBindings.findChildViewById(rootView, id);
            if (etDownPayment == null) {
                break missingId;
            }

            id = R.id.etEMIAmount;
            TextInputEditText etEMIAmount = ViewBindings.findChildViewById(rootView, id);
            if (etEMIAmount == null) {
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

            id = R.id.etInterest;
            TextInputEditText etInterest = ViewBindings.findChildViewById(rootView, id);
            if (etInterest == null) {
                break missingId;
            }

            id = R.id.etModelNumber;
            TextInputEditText etModelNumber = ViewBindings.findChildViewById(rootView, id);
            if (etModelNumber == null) {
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

            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            // layoutStep1 and layoutStep2 are found independently; bind neither checks nor changes
            // which of them is visible.
            id = R.id.layoutStep1;
            LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep1 == null) {
                break missingId;
            }

            id = R.id.layoutStep2;
            LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep2 == null) {
                break missingId;
            }

            id = R.id.llAndroidImei;
            LinearLayout llAndroidImei = ViewBindings.findChildViewById(rootView, id);
            if (llAndroidImei == null) {
                break missingId;
            }

            id = R.id.llIosDeviceInfo;
            LinearLayout llIosDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (llIosDeviceInfo == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The one lookup whose id is not spelled like its field, so a search of the layout for
            // signaturePad will not find the view this line needs.
            id = R.id.signature_pad;
            SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
            if (signaturePad == null) {
                break missingId;
            }

            id = R.id.spinnerInstallments;
            AutoCompleteTextView spinnerInstallments = ViewBindings.findChildViewById(rootView, id);
            if (spinnerInstallments == null) {
                break missingId;
            }

            id = R.id.tilBalance;
            TextInputLayout tilBalance = ViewBindings.findChildViewById(rootView, id);
            if (tilBalance == null) {
                break missingId;
            }

            id = R.id.tilCustomerName;
            TextInputLayout tilCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tilCustomerName == null) {
                break missingId;
            }

            id = R.id.tilDeviceName;
            TextInputLayout tilDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tilDeviceName == null) {
                break missingId;
            }

            id = R.id.tilDownPayment;
            TextInputLayout tilDownPayment = ViewBindings.findChildViewById(rootView, id);
            if (tilDownPayment == null) {
                break missingId;
            }

            id = R.id.tilEMIAmount;
            TextInputLayout tilEMIAmount = ViewBindings.findChildViewById(rootView, id);
            if (tilEMIAmount == null) {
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

            id = R.id.tilInterest;
            TextInputLayout tilInterest = ViewBindings.findChildViewById(rootView, id);
            if (tilInterest == null) {
                break missingId;
            }

            id = R.id.tilModelNumber;
            TextInputLayout tilModelNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilModelNumber == null) {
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

            id = R.id.tvBreakdownDown;
            TextView tvBreakdownDown = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakdownDown == null) {
                break missingId;
            }

            id = R.id.tvBreakdownEMI;
            TextView tvBreakdownEMI = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakdownEMI == null) {
                break missingId;
            }

            id = R.id.tvBreakdownInterest;
            TextView tvBreakdownInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakdownInterest == null) {
                break missingId;
            }

            id = R.id.tvCollectionDate;
            TextView tvCollectionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectionDate == null) {
                break missingId;
            }

            id = R.id.tvFinancePartner;
            TextView tvFinancePartner = ViewBindings.findChildViewById(rootView, id);
            if (tvFinancePartner == null) {
                break missingId;
            }

            id = R.id.tvLoadingMessage;
            TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingMessage == null) {
                break missingId;
            }

            id = R.id.tvLoanAmount;
            TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLoanAmount == null) {
                break missingId;
            }

            id = R.id.tvSheetTitle;
            TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetTitle == null) {
                break missingId;
            }

            // The last lookup; once it passes, every argument the constructor needs is known to be
            // non-null.
            id = R.id.tvTotalAmount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a FrameLayout. It runs only after every
            // child was found, so a root of another class fails here with ClassCastException
            // rather than with the missing-view message.
            return new BottomSheetEmiBinding((FrameLayout) rootView, btnBack, btnClearSignature,
                    btnClose, btnContinueKey, btnScanImei1, btnScanImei2, btnSubmit,
                    cardAadhaarBack, cardAadhaarFront, cardCollectionDate, cardFinancePartner,
                    cardHomeKey, cardProfilePicker, cardSuperKey, etBalance, etCustomerName,
                    etDeviceName, etDownPayment, etEMIAmount, etImei1, etImei2, etInterest,
                    etModelNumber, etPhone, etProductPrice, etSerialNumber, imgAadhaarBack,
                    imgAadhaarFront, imgProfile, layoutStep1, layoutStep2, llAndroidImei,
                    llIosDeviceInfo, loadingOverlay, progressBar, signaturePad,
                    spinnerInstallments, tilBalance, tilCustomerName, tilDeviceName, tilDownPayment,
                    tilEMIAmount, tilImei1, tilImei2, tilInterest, tilModelNumber, tilPhone,
                    tilProductPrice, tilSerialNumber, tvBreakdownDown, tvBreakdownEMI,
                    tvBreakdownInterest, tvCollectionDate, tvFinancePartner, tvLoadingMessage,
                    tvLoanAmount, tvSheetTitle, tvTotalAmount);
        }
        // Only reached through a break, so id holds the first lookup that came back null.
        // getResourceName gives the full "package:type/entry" form, e.g.
        // "com.draderex.app:id/btnBack", which is what appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares it and callers
        // are not forced to catch it; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
