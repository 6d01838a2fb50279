/*
 * Binds the five child views of the activity_payment_qr layout to typed fields under a
 * LinearLayout root. Each inflate overload ends in bind, which checks each ID in turn. bind then
 * either builds the binding through the private constructor or throws, naming the first absent
 * view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPaymentQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnShareQr;

  @NonNull
  public final MaterialButton btnUploadQr;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView tvQrStatus;

  private ActivityPaymentQrBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull MaterialButton btnShareQr, @NonNull MaterialButton btnUploadQr,
      @NonNull ImageView imgQrCode, @NonNull TextView tvQrStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShareQr = btnShareQr;
    this.btnUploadQr = btnUploadQr;
    this.imgQrCode = imgQrCode;
    this.tvQrStatus = tvQrStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout's root. A true attachToParent adds
    // it to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_payment_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentQrBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // On a null lookup the break leaves id holding that view's ID, which the message below is
    // built from.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShareQr;
      MaterialButton btnShareQr = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQr == null) {
        break missingId;
      }

      id = R.id.btnUploadQr;
      MaterialButton btnUploadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadQr == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tvQrStatus;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityPaymentQrBinding((LinearLayout) rootView, btnBack, btnShareQr, btnUploadQr,
          imgQrCode, tvQrStatus);
    }
    // For example, if imgQrCode is absent but tvQrStatus exists, the message names imgQrCode's
    // resource name and tvQrStatus is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
