/*
 * Gives typed access to the views of the activity_otp_verification layout, whose root is a
 * FrameLayout. Both inflate overloads produce a root view and hand it to bind. bind looks up 15
 * child views by ID, throws on the first one absent, and otherwise calls the private constructor.
 * The six EditText fields otp1 to otp6 are separate references, each found and checked on its own,
 * and every field stays fixed for the binding's lifetime.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type. A layout with a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBackOtp;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final FrameLayout headerBar;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * otp1 to otp6 are each found by their own ID anywhere below the root. Nothing here checks that
   * they sit inside otpContainer, or what input each accepts.
   */
  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final EditText otp6;

  @NonNull
  public final LinearLayout otpContainer;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTimer;

  /**
   * Called only from bind after all 15 lookups succeeded, so no field of an instance is null.
   */
  private ActivityOtpVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBackOtp, @NonNull MaterialButton btnVerify,
      @NonNull FrameLayout headerBar, @NonNull FrameLayout loadingOverlay, @NonNull EditText otp1,
      @NonNull EditText otp2, @NonNull EditText otp3, @NonNull EditText otp4, @NonNull EditText otp5,
      @NonNull EditText otp6, @NonNull LinearLayout otpContainer, @NonNull TextView tvChangeEmail,
      @NonNull TextView tvEmailHint, @NonNull TextView tvResend, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBackOtp = btnBackOtp;
    this.btnVerify = btnVerify;
    this.headerBar = headerBar;
    this.loadingOverlay = loadingOverlay;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.otpContainer = otpContainer;
    this.tvChangeEmail = tvChangeEmail;
    this.tvEmailHint = tvEmailHint;
    this.tvResend = tvResend;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the layout's own root rather than
    // parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // parent must not be null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block with id set to the failing ID. The code after the
    // block runs only in that case.
    missingId: {
      id = R.id.btnBackOtp;
      ImageView btnBackOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOtp == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.headerBar;
      FrameLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Lookup order decides the message. If otp3 and otp5 are both absent, only otp3 is named,
      // because the break happens before otp5 is looked up.
      id = R.id.otp1;
      EditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp2;
      EditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp3;
      EditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp4;
      EditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp5;
      EditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otp6;
      EditText otp6 = ViewBindings.findChildViewById(rootView, id);
      if (otp6 == null) {
        break missingId;
      }

      id = R.id.otpContainer;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.tvChangeEmail;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailHint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActivityOtpVerificationBinding((FrameLayout) rootView, btnBackOtp, btnVerify,
          headerBar, loadingOverlay, otp1, otp2, otp3, otp4, otp5, otp6, otpContainer, tvChangeEmail,
          tvEmailHint, tvResend, tvTimer);
    }
    // Converts the failing ID into its package:type/entry resource name so the exception text
    // names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
