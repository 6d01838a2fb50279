/*
 * Binds the updatesignature layout, rooted at a LinearLayout, to a FrameLayout, a Button, a
 * MaterialButton and a SignaturePad found by ID, plus toolbar, which is the root itself. inflate
 * creates the layout and passes its root to bind. bind fails with a NullPointerException naming
 * the first of the four IDs it cannot find.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

public final class UpdatesignatureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final Button btnClearSignature;

  @NonNull
  public final MaterialButton btnContinueKey;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * Holds the same object as rootView, since bind assigns it from the cast root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout toolbar;

  private UpdatesignatureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull Button btnClearSignature, @NonNull MaterialButton btnContinueKey,
      @NonNull SignaturePad signaturePad, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSignature = btnClearSignature;
    this.btnContinueKey = btnContinueKey;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatesignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatesignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root, which bind requires; a parent
    // passed here only supplies layout params unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.updatesignature, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatesignatureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSignature;
      Button btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnContinueKey;
      MaterialButton btnContinueKey = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueKey == null) {
        break missingId;
      }

      // The resource ID is signature_pad, which differs from the field name, so a missing pad is
      // reported under that name.
      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // There is no lookup for toolbar, so this step cannot break out and needs no id update.
      LinearLayout toolbar = (LinearLayout) rootView;

      return new UpdatesignatureBinding((LinearLayout) rootView, btnBack, btnClearSignature,
          btnContinueKey, signaturePad, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
