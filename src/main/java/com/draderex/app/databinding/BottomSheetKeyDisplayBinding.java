/*
 * Holds typed references to the views of the bottom_sheet_key_display layout, so callers reach
 * each widget through a field instead of repeated ID lookups. Callers get an instance from
 * inflate, which inflates the layout and hands the new root to bind, or they call bind directly on
 * a root that is already inflated. bind looks up every required child by resource ID in a fixed
 * order and passes them all to the private constructor. The first child that is not found aborts
 * the whole binding with an exception naming that ID. Every field is final and is set once, so the
 * references never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.draderex.app.R;

/**
 * Exposes 23 public child views plus a private root, and every one of them is non-null because
 * bind refuses to construct an instance while any lookup has failed.
 */
public final class BottomSheetKeyDisplayBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; its static type is NestedScrollView because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a FrameLayout rather than a button, so anything that styles or listens to it works
   * on the container view itself.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnCopyCode;

  @NonNull
  public final MaterialButton btnCopyUrl;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final MaterialButton btnPrevStep;

  @NonNull
  public final MaterialButton btnSetupWithoutQr;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * Typed as a MaterialCardView, so card-specific properties such as stroke and corner radius are
   * set through this field.
   */
  @NonNull
  public final MaterialCardView cardQR;

  @NonNull
  public final MaterialCardView cardRetailerCode;

  @NonNull
  public final Chip chipStep;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final FrameLayout headerIconBg;

  @NonNull
  public final ImageView imgQR1;

  @NonNull
  public final ImageView imgQR2;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutStepNav;

  @NonNull
  public final LinearLayout layoutUrlDisplay;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvQRInfo;

  @NonNull
  public final TextView tvRetailerCode;

  @NonNull
  public final TextView tvUrl;

  /**
   * The only ViewFlipper in this binding; the layout decides which children it holds, and calling
   * code switches between them through this reference.
   */
  @NonNull
  public final ViewFlipper viewFlipperQR;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked each
   * argument for null before this runs.
   */
  private BottomSheetKeyDisplayBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnCopyCode,
      @NonNull MaterialButton btnCopyUrl, @NonNull MaterialButton btnNextStep,
      @NonNull MaterialButton btnPrevStep, @NonNull MaterialButton btnSetupWithoutQr,
      @NonNull MaterialButton btnShare, @NonNull MaterialCardView cardQR,
      @NonNull MaterialCardView cardRetailerCode, @NonNull Chip chipStep,
      @NonNull ImageView headerIcon, @NonNull FrameLayout headerIconBg, @NonNull ImageView imgQR1,
      @NonNull ImageView imgQR2, @NonNull FrameLayout layoutLoading,
      @NonNull LinearLayout layoutStepNav, @NonNull LinearLayout layoutUrlDisplay,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle, @NonNull TextView tvQRInfo,
      @NonNull TextView tvRetailerCode, @NonNull TextView tvUrl, @NonNull ViewFlipper viewFlipperQR) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyCode = btnCopyCode;
    this.btnCopyUrl = btnCopyUrl;
    this.btnNextStep = btnNextStep;
    this.btnPrevStep = btnPrevStep;
    this.btnSetupWithoutQr = btnSetupWithoutQr;
    this.btnShare = btnShare;
    this.cardQR = cardQR;
    this.cardRetailerCode = cardRetailerCode;
    this.chipStep = chipStep;
    this.headerIcon = headerIcon;
    this.headerIconBg = headerIconBg;
    this.imgQR1 = imgQR1;
    this.imgQR2 = imgQR2;
    this.layoutLoading = layoutLoading;
    this.layoutStepNav = layoutStepNav;
    this.layoutUrlDisplay = layoutUrlDisplay;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvQRInfo = tvQRInfo;
    this.tvRetailerCode = tvRetailerCode;
    this.tvUrl = tvUrl;
    this.viewFlipperQR = viewFlipperQR;
  }

  /**
   * Returns the top-level NestedScrollView, which is the view a caller installs as content; the
   * child fields all point into this tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without parent layout params and is not
   * attached anywhere; the caller has to add getRoot() itself.
   */
  @NonNull
  public static BottomSheetKeyDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetKeyDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards. The parent is only
    // used to build LayoutParams for the root. Passing attachToParent true therefore requires a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_key_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is created from the root in either case, so an attached root and a detached root
    // are bound in exactly the same way.
    return bind(root);
  }

  @NonNull
  public static BottomSheetKeyDisplayBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed, and
    // the error path below can name it.
    int id;
    // Labeled block used as an early exit. Any null lookup breaks out to the throw, and falling
    // through to the return happens only when all 23 children were found.
    missingId: {
      id = R.id.btnClose;
      // Searches the root's descendants for the ID and returns null if none matches. The result is
      // cast to the declared type, so a view that has this ID but is a different class fails with
      // ClassCastException here rather than taking the missing-view path.
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      MaterialButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnCopyUrl;
      MaterialButton btnCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUrl == null) {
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

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardQR;
      MaterialCardView cardQR = ViewBindings.findChildViewById(rootView, id);
      if (cardQR == null) {
        break missingId;
      }

      id = R.id.cardRetailerCode;
      MaterialCardView cardRetailerCode = ViewBindings.findChildViewById(rootView, id);
      if (cardRetailerCode == null) {
        break missingId;
      }

      id = R.id.chipStep;
      Chip chipStep = ViewBindings.findChildViewById(rootView, id);
      if (chipStep == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerIconBg;
      FrameLayout headerIconBg = ViewBindings.findChildViewById(rootView, id);
      if (headerIconBg == null) {
        break missingId;
      }

      id = R.id.imgQR1;
      ImageView imgQR1 = ViewBindings.findChildViewById(rootView, id);
      if (imgQR1 == null) {
        break missingId;
      }

      id = R.id.imgQR2;
      ImageView imgQR2 = ViewBindings.findChildViewById(rootView, id);
      if (imgQR2 == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutStepNav;
      LinearLayout layoutStepNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepNav == null) {
        break missingId;
      }

      id = R.id.layoutUrlDisplay;
      LinearLayout layoutUrlDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrlDisplay == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvQRInfo;
      TextView tvQRInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQRInfo == null) {
        break missingId;
      }

      id = R.id.tvRetailerCode;
      TextView tvRetailerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerCode == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.viewFlipperQR;
      ViewFlipper viewFlipperQR = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperQR == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView. A root of any other class throws ClassCastException at
      // this point, after all the child lookups have already succeeded.
      return new BottomSheetKeyDisplayBinding((NestedScrollView) rootView, btnClose, btnCopyCode,
          btnCopyUrl, btnNextStep, btnPrevStep, btnSetupWithoutQr, btnShare, cardQR,
          cardRetailerCode, chipStep, headerIcon, headerIconBg, imgQR1, imgQR2, layoutLoading,
          layoutStepNav, layoutUrlDisplay, tvHeaderSubtitle, tvHeaderTitle, tvQRInfo,
          tvRetailerCode, tvUrl, viewFlipperQR);
    }
    // Turns the numeric ID into its full resource name, for example com.draderex.app:id/tvUrl, so
    // the message identifies the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as an NPE carrying the
    // resource name rather than getting a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
