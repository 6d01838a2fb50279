/*
 * Inflates the bottom_sheet_forgot_password layout and binds eighteen of its descendant views,
 * including a ViewFlipper, four TextInputEditText and TextInputLayout pairs of ids and several
 * buttons, to public final fields under a NestedScrollView root. Each inflate overload hands the
 * new tree to bind, which resolves the ids one after another and calls the private constructor
 * only after all have been found. A missing view ends binding with a NullPointerException that
 * names the first absent id, so no partly bound instance ever exists. Beyond these references the
 * binding holds no state.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

public final class BottomSheetForgotPasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to NestedScrollView after every lookup has
   * passed, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBackToEmail;

  @NonNull
  public final ImageView btnBackToOtp;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnResetPass;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final MaterialButton btnVerifyOtp;

  @NonNull
  public final TextInputEditText etConfirmPass;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNewPass;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextInputLayout tilConfirmPass;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilNewPass;

  @NonNull
  public final TextInputLayout tilOtp;

  @NonNull
  public final TextView tvOtpSentTo;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Each lookup searches the whole tree under the root, and a ViewFlipper keeps all its children
   * in that tree, so views on children not currently shown are still found and bound.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetForgotPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBackToEmail, @NonNull ImageView btnBackToOtp, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnResetPass, @NonNull MaterialButton btnSendOtp,
      @NonNull MaterialButton btnVerifyOtp, @NonNull TextInputEditText etConfirmPass,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etNewPass,
      @NonNull TextInputEditText etOtp, @NonNull ImageView ivLockIcon,
      @NonNull TextInputLayout tilConfirmPass, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilNewPass, @NonNull TextInputLayout tilOtp,
      @NonNull TextView tvOtpSentTo, @NonNull TextView tvResendOtp,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnBackToEmail = btnBackToEmail;
    this.btnBackToOtp = btnBackToOtp;
    this.btnClose = btnClose;
    this.btnResetPass = btnResetPass;
    this.btnSendOtp = btnSendOtp;
    this.btnVerifyOtp = btnVerifyOtp;
    this.etConfirmPass = etConfirmPass;
    this.etEmail = etEmail;
    this.etNewPass = etNewPass;
    this.etOtp = etOtp;
    this.ivLockIcon = ivLockIcon;
    this.tilConfirmPass = tilConfirmPass;
    this.tilEmail = tilEmail;
    this.tilNewPass = tilNewPass;
    this.tilOtp = tilOtp;
    this.tvOtpSentTo = tvOtpSentTo;
    this.tvResendOtp = tvResendOtp;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached; the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static BottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root rather than parent, which is
    // what bind must search; parent still supplies layout params when present.
    View root = inflater.inflate(R.layout.bottom_sheet_forgot_password, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as attached inflation without changing
      // what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are tried in the order written and id holds the one being tried, so when etOtp and
    // tvResendOtp are both missing only etOtp is named, since the search stops at the first gap.
    missingId: {
      id = R.id.btnBackToEmail;
      ImageView btnBackToEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToEmail == null) {
        break missingId;
      }

      id = R.id.btnBackToOtp;
      ImageView btnBackToOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToOtp == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnResetPass;
      MaterialButton btnResetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPass == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btnVerifyOtp;
      MaterialButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.etConfirmPass;
      TextInputEditText etConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      TextInputEditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etOtp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tilConfirmPass;
      TextInputLayout tilConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPass == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilNewPass;
      TextInputLayout tilNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPass == null) {
        break missingId;
      }

      id = R.id.tilOtp;
      TextInputLayout tilOtp = ViewBindings.findChildViewById(rootView, id);
      if (tilOtp == null) {
        break missingId;
      }

      id = R.id.tvOtpSentTo;
      TextView tvOtpSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSentTo == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views.
      return new BottomSheetForgotPasswordBinding((NestedScrollView) rootView, btnBackToEmail,
          btnBackToOtp, btnClose, btnResetPass, btnSendOtp, btnVerifyOtp, etConfirmPass, etEmail,
          etNewPass, etOtp, ivLockIcon, tilConfirmPass, tilEmail, tilNewPass, tilOtp, tvOtpSentTo,
          tvResendOtp, viewFlipper);
    }
    // Maps the numeric id to its package:id/entry resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that callers only ever see a fully bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
