/*
 * Inflates or wraps the dialog_deactivate_user layout and exposes a LinearLayout root with a
 * TextInputEditText and a TextInputLayout. Both inflate overloads end in bind, which resolves
 * etReason and then tilReason, throwing on the first id it cannot find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

public final class DialogDeactivateUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputLayout tilReason;

  private DialogDeactivateUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etReason, @NonNull TextInputLayout tilReason) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tilReason = tilReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeactivateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeactivateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attaching is done
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deactivate_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeactivateUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out leaves the failed id for the error
    // message; with both missing, etReason is reported.
    missingId: {
      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even when both ids
      // resolve.
      return new DialogDeactivateUserBinding((LinearLayout) rootView, etReason, tilReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
