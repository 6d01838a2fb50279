/*
 * Binds the views of the bottom_sheet_qr_code layout to 20 typed, final fields under a
 * NestedScrollView root. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up each child by resource ID in declaration order and constructs
 * the binding only when every lookup returned a view. Otherwise it throws an exception naming the
 * first missing ID. Once built, the references never change, so callers can keep the binding for
 * as long as the view tree lives.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.draderex.app.R;

/**
 * Holds two card groups, cardHome and cardSuper, each with its own share button and info text,
 * plus shared step navigation and a retailer-code row.
 */
public final class BottomSheetQrCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnClose;

  /**
   * Typed as an ImageView rather than a button, so only View-level APIs such as click listeners
   * are available on it.
   */
  @NonNull
  public final ImageView btnCopyCode;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final MaterialButton btnPrevStep;

  @NonNull
  public final MaterialButton btnSetupWithoutQr;

  @NonNull
  public final MaterialButton btnShareHome;

  @NonNull
  public final MaterialButton btnShareSuper;

  /**
   * Uses androidx CardView, not MaterialCardView, so only the CardView properties are reachable
   * through this field and cardSuper.
   */
  @NonNull
  public final CardView cardHome;

  /**
   * Typed as a LinearLayout, so it is treated as a plain container, not as a card view.
   */
  @NonNull
  public final LinearLayout cardRetailerCode;

  @NonNull
  public final CardView cardSuper;

  @NonNull
  public final Chip chipStep;

  @NonNull
  public final ImageView imgHomeQR;

  @NonNull
  public final ImageView imgSuperStep1;

  @NonNull
  public final ImageView imgSuperStep2;

  @NonNull
  public final TextView lblHome;

  @NonNull
  public final TextView lblSuper;

  @NonNull
  public final TextView tvHomeInfo;

  @NonNull
  public final TextView tvRetailerCode;

  @NonNull
  public final TextView tvSuperInfo;

  /**
   * The ViewFlipper in this layout; calling code changes which child it shows through this
   * reference.
   */
  @NonNull
  public final ViewFlipper viewFlipperSuper;

  /**
   * Private, so instances come only from bind after all 20 lookups have succeeded.
   */
  private BottomSheetQrCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull ImageView btnCopyCode,
      @NonNull MaterialButton btnNextStep, @NonNull MaterialButton btnPrevStep,
      @NonNull MaterialButton btnSetupWithoutQr, @NonNull MaterialButton btnShareHome,
      @NonNull MaterialButton btnShareSuper, @NonNull CardView cardHome,
      @NonNull LinearLayout cardRetailerCode, @NonNull CardView cardSuper, @NonNull Chip chipStep,
      @NonNull ImageView imgHomeQR, @NonNull ImageView imgSuperStep1,
      @NonNull ImageView imgSuperStep2, @NonNull TextView lblHome, @NonNull TextView lblSuper,
      @NonNull TextView tvHomeInfo, @NonNull TextView tvRetailerCode, @NonNull TextView tvSuperInfo,
      @NonNull ViewFlipper viewFlipperSuper) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyCode = btnCopyCode;
    this.btnNextStep = btnNextStep;
    this.btnPrevStep = btnPrevStep;
    this.btnSetupWithoutQr = btnSetupWithoutQr;
    this.btnShareHome = btnShareHome;
    this.btnShareSuper = btnShareSuper;
    this.cardHome = cardHome;
    this.cardRetailerCode = cardRetailerCode;
    this.cardSuper = cardSuper;
    this.chipStep = chipStep;
    this.imgHomeQR = imgHomeQR;
    this.imgSuperStep1 = imgSuperStep1;
    this.imgSuperStep2 = imgSuperStep2;
    this.lblHome = lblHome;
    this.lblSuper = lblSuper;
    this.tvHomeInfo = tvHomeInfo;
    this.tvRetailerCode = tvRetailerCode;
    this.tvSuperInfo = tvSuperInfo;
    this.viewFlipperSuper = viewFlipperSuper;
  }

  /**
   * Returns the NestedScrollView root that contains every child referenced by the fields.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root; the root is attached only when attachToParent
   * is true, and in that case a null parent would fail at addView.
   */
  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQrCodeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can report which required view was
    // absent.
    int id;
    // Acts as an early exit: the first null result breaks here, so later lookups are skipped, and
    // the error names only the first missing view.
    missingId: {
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      // findChildViewById returns null when no descendant has the ID; a match of an incompatible
      // class instead throws ClassCastException at this assignment.
      ImageView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      MaterialButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btnPrevStep;
      MaterialButton btnPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep == null) {
        break missingId;
      }

      id = R.id.btnSetupWithoutQr;
      MaterialButton btnSetupWithoutQr = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupWithoutQr == null) {
        break missingId;
      }

      id = R.id.btnShareHome;
      MaterialButton btnShareHome = ViewBindings.findChildViewById(rootView, id);
      if (btnShareHome == null) {
        break missingId;
      }

      id = R.id.btnShareSuper;
      MaterialButton btnShareSuper = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSuper == null) {
        break missingId;
      }

      id = R.id.cardHome;
      CardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.cardRetailerCode;
      LinearLayout cardRetailerCode = ViewBindings.findChildViewById(rootView, id);
      if (cardRetailerCode == null) {
        break missingId;
      }

      id = R.id.cardSuper;
      CardView cardSuper = ViewBindings.findChildViewById(rootView, id);
      if (cardSuper == null) {
        break missingId;
      }

      id = R.id.chipStep;
      Chip chipStep = ViewBindings.findChildViewById(rootView, id);
      if (chipStep == null) {
        break missingId;
      }

      id = R.id.imgHomeQR;
      ImageView imgHomeQR = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeQR == null) {
        break missingId;
      }

      id = R.id.imgSuperStep1;
      ImageView imgSuperStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSuperStep1 == null) {
        break missingId;
      }

      id = R.id.imgSuperStep2;
      ImageView imgSuperStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSuperStep2 == null) {
        break missingId;
      }

      id = R.id.lblHome;
      TextView lblHome = ViewBindings.findChildViewById(rootView, id);
      if (lblHome == null) {
        break missingId;
      }

      id = R.id.lblSuper;
      TextView lblSuper = ViewBindings.findChildViewById(rootView, id);
      if (lblSuper == null) {
        break missingId;
      }

      id = R.id.tvHomeInfo;
      TextView tvHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeInfo == null) {
        break missingId;
      }

      id = R.id.tvRetailerCode;
      TextView tvRetailerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerCode == null) {
        break missingId;
      }

      id = R.id.tvSuperInfo;
      TextView tvSuperInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperInfo == null) {
        break missingId;
      }

      id = R.id.viewFlipperSuper;
      ViewFlipper viewFlipperSuper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperSuper == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, which throws ClassCastException if bind was given a
      // root of another class.
      return new BottomSheetQrCodeBinding((NestedScrollView) rootView, btnClose, btnCopyCode,
          btnNextStep, btnPrevStep, btnSetupWithoutQr, btnShareHome, btnShareSuper, cardHome,
          cardRetailerCode, cardSuper, chipStep, imgHomeQR, imgSuperStep1, imgSuperStep2, lblHome,
          lblSuper, tvHomeInfo, tvRetailerCode, tvSuperInfo, viewFlipperSuper);
    }
    // getResourceName yields a name such as com.draderex.app:id/viewFlipperSuper, so the exception
    // message names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
