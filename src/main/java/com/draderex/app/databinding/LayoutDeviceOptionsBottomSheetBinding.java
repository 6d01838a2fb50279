/*
 * Binds R.layout.layout_device_options_bottom_sheet to typed references: a LinearLayout root and
 * six MaterialCardView fields. The inflate overloads end in bind, which looks up each card by id
 * in a fixed order and either builds the object or throws naming the first missing id.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class LayoutDeviceOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAndroidKey;

  @NonNull
  public final MaterialCardView cardAndroidTv;

  @NonNull
  public final MaterialCardView cardAutoPay;

  @NonNull
  public final MaterialCardView cardIphoneKey;

  @NonNull
  public final MaterialCardView cardLoanZone;

  @NonNull
  public final MaterialCardView cardRunning;

  /**
   * Private, so only bind creates instances. All six card parameters share one type, so the
   * argument order must match bind's call or fields would point at the wrong cards.
   */
  private LayoutDeviceOptionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAndroidKey, @NonNull MaterialCardView cardAndroidTv,
      @NonNull MaterialCardView cardAutoPay, @NonNull MaterialCardView cardIphoneKey,
      @NonNull MaterialCardView cardLoanZone, @NonNull MaterialCardView cardRunning) {
    this.rootView = rootView;
    this.cardAndroidKey = cardAndroidKey;
    this.cardAndroidTv = cardAndroidTv;
    this.cardAutoPay = cardAutoPay;
    this.cardIphoneKey = cardIphoneKey;
    this.cardLoanZone = cardLoanZone;
    this.cardRunning = cardRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the inflated view itself.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_device_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The cards are checked in the order listed. For example, if cardAndroidTv and cardRunning are
    // both missing, only cardAndroidTv is named.
    missingId: {
      id = R.id.cardAndroidKey;
      MaterialCardView cardAndroidKey = ViewBindings.findChildViewById(rootView, id);
      if (cardAndroidKey == null) {
        break missingId;
      }

      id = R.id.cardAndroidTv;
      MaterialCardView cardAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (cardAndroidTv == null) {
        break missingId;
      }

      id = R.id.cardAutoPay;
      MaterialCardView cardAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoPay == null) {
        break missingId;
      }

      id = R.id.cardIphoneKey;
      MaterialCardView cardIphoneKey = ViewBindings.findChildViewById(rootView, id);
      if (cardIphoneKey == null) {
        break missingId;
      }

      id = R.id.cardLoanZone;
      MaterialCardView cardLoanZone = ViewBindings.findChildViewById(rootView, id);
      if (cardLoanZone == null) {
        break missingId;
      }

      id = R.id.cardRunning;
      MaterialCardView cardRunning = ViewBindings.findChildViewById(rootView, id);
      if (cardRunning == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDeviceOptionsBottomSheetBinding((LinearLayout) rootView, cardAndroidKey,
          cardAndroidTv, cardAutoPay, cardIphoneKey, cardLoanZone, cardRunning);
    }
    // Converts the failed id into its resource name so the message names the missing card instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
