/*
 * Binds the views of the bottom_sheet_otp_verify layout to five typed, final fields under a
 * LinearLayout root. inflate creates the layout and delegates to bind. bind resolves each child by
 * ID in order and throws, naming the first ID it cannot find, so a returned instance never holds a
 * null view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

/**
 * Its five views cover the OTP input: the TextInputLayout wrapper tilOtp, the inner field etOtp,
 * an info TextView and two buttons.
 */
public final class BottomSheetOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnResendOtp;

  @NonNull
  public final MaterialButton btnVerifyRemove;

  /**
   * The inner editable field, from which text is read. Error text and hints are usually set on
   * tilOtp, its wrapping layout.
   */
  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final TextInputLayout tilOtp;

  @NonNull
  public final TextView tvOtpInfo;

  private BottomSheetOtpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnResendOtp, @NonNull MaterialButton btnVerifyRemove,
      @NonNull TextInputEditText etOtp, @NonNull TextInputLayout tilOtp,
      @NonNull TextView tvOtpInfo) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.btnVerifyRemove = btnVerifyRemove;
    this.etOtp = etOtp;
    this.tilOtp = tilOtp;
    this.tvOtpInfo = tvOtpInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null, because addView
    // is invoked on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still set to the failing view, so the
    // return is reached only when all five are present.
    missingId: {
      id = R.id.btnResendOtp;
      MaterialButton btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btnVerifyRemove;
      MaterialButton btnVerifyRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyRemove == null) {
        break missingId;
      }

      id = R.id.etOtp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tilOtp;
      TextInputLayout tilOtp = ViewBindings.findChildViewById(rootView, id);
      if (tilOtp == null) {
        break missingId;
      }

      id = R.id.tvOtpInfo;
      TextView tvOtpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInfo == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a differently typed root fails here with
      // ClassCastException instead of the missing-ID exception.
      return new BottomSheetOtpVerifyBinding((LinearLayout) rootView, btnResendOtp,
          btnVerifyRemove, etOtp, tilOtp, tvOtpInfo);
    }
    // Converts the failing numeric ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
