/*
 * Binds the nine required views of the dialog_location_info layout, rooted at a LinearLayout, to
 * typed fields. Both inflate overloads end in bind, which also accepts a view inflated elsewhere.
 * bind finds every child, including a CardView and a child LinearLayout. It builds the instance
 * through the private constructor only when all of them are present; otherwise it throws
 * NullPointerException naming the first one missing.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class DialogLocationInfoBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts its argument to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopyCoordinates;

  @NonNull
  public final MaterialButton btnOpenMap;

  /**
   * Typed as CardView, so a view of another class under this ID makes the assignment in bind fail
   * with ClassCastException rather than return null.
   */
  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final LinearLayout layoutLastUpdated;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoordinates;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  /**
   * Private, and reached only from bind once all nine views have been found.
   */
  private DialogLocationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCopyCoordinates, @NonNull MaterialButton btnOpenMap,
      @NonNull CardView cardAddress, @NonNull LinearLayout layoutLastUpdated,
      @NonNull TextView tvAddress, @NonNull TextView tvCoordinates, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude) {
    this.rootView = rootView;
    this.btnCopyCoordinates = btnCopyCoordinates;
    this.btnOpenMap = btnOpenMap;
    this.cardAddress = cardAddress;
    this.layoutLastUpdated = layoutLastUpdated;
    this.tvAddress = tvAddress;
    this.tvCoordinates = tvCoordinates;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so this returns the layout's own root; parent, when
    // present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_location_info, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationInfoBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.btnCopyCoordinates;
      MaterialButton btnCopyCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCoordinates == null) {
        break missingId;
      }

      id = R.id.btnOpenMap;
      MaterialButton btnOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMap == null) {
        break missingId;
      }

      // Example: if cardAddress is absent, btnCopyCoordinates and btnOpenMap are found, id stays
      // R.id.cardAddress and the break skips the six lookups after it, so only that view is named.
      id = R.id.cardAddress;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.layoutLastUpdated;
      LinearLayout layoutLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCoordinates;
      TextView tvCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinates == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a LinearLayout.
      return new DialogLocationInfoBinding((LinearLayout) rootView, btnCopyCoordinates, btnOpenMap,
          cardAddress, layoutLastUpdated, tvAddress, tvCoordinates, tvLastUpdated, tvLatitude,
          tvLongitude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
