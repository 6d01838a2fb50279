/*
 * Holds direct references to the six required views of the dialog_key_transfer_error layout. Both
 * inflate overloads end in bind, and bind can also be called on a view inflated elsewhere. bind
 * finds every child in a fixed order and builds the instance through the private constructor, or
 * throws if any child is absent. Once built, the fields and getRoot keep returning the same view
 * objects.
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
import com.draderex.app.R;

public final class DialogKeyTransferErrorBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts its argument to that type, which lets getRoot return
   * the narrower type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnErrorClose;

  @NonNull
  public final MaterialButton btnErrorRetry;

  @NonNull
  public final LinearLayout layoutErrorCode;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private DialogKeyTransferErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnErrorClose, @NonNull MaterialButton btnErrorRetry,
      @NonNull LinearLayout layoutErrorCode, @NonNull TextView tvErrorCode,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnErrorClose = btnErrorClose;
    this.btnErrorRetry = btnErrorRetry;
    this.layoutErrorCode = layoutErrorCode;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyTransferErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyTransferErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means the call returns the inflated root itself;
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_key_transfer_error, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyTransferErrorBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id holding the missing view's ID.
    int id;
    // Example: if tvErrorCode is absent, the first three lookups succeed, id becomes
    // R.id.tvErrorCode and the break skips the rest, so only that ID is reported even if later
    // views are missing too.
    missingId: {
      id = R.id.btnErrorClose;
      MaterialButton btnErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorClose == null) {
        break missingId;
      }

      id = R.id.btnErrorRetry;
      MaterialButton btnErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      id = R.id.layoutErrorCode;
      LinearLayout layoutErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorCode == null) {
        break missingId;
      }

      id = R.id.tvErrorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new DialogKeyTransferErrorBinding((LinearLayout) rootView, btnErrorClose, btnErrorRetry,
          layoutErrorCode, tvErrorCode, tvErrorMessage, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
