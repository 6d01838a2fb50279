/*
 * Wraps the dialog_qr_pair layout so callers get its LinearLayout root, the ImageView imgQr and
 * the TextView txtQrStatus as typed final fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which can also take a root that was inflated elsewhere. bind resolves
 * each required child once and fails at once if any is absent, so a returned binding holds every
 * view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class DialogQrPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final TextView txtQrStatus;

  private DialogQrPairBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQr,
      @NonNull TextView txtQrStatus) {
    this.rootView = rootView;
    this.imgQr = imgQr;
    this.txtQrStatus = txtQrStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // done below by hand, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_qr_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgQr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.txtQrStatus;
      TextView txtQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtQrStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new DialogQrPairBinding((LinearLayout) rootView, imgQr, txtQrStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
