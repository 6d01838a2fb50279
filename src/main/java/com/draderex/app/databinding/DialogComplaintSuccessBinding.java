/*
 * Inflates or wraps the dialog_complaint_success layout and exposes a LinearLayout root, one
 * MaterialButton and one TextView. Both inflate overloads end in bind, which checks the two ids in
 * order and throws if either is missing.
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

public final class DialogComplaintSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final TextView tvTicketId;

  private DialogComplaintSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull TextView tvTicketId) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.tvTicketId = tvTicketId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplaintSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater; parent only shapes the root's layout parameters, and
    // the addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_complaint_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplaintSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break exits with id holding the failed lookup, so if both views are missing the message
    // names btnCloseDialog, the first one checked.
    missingId: {
      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      return new DialogComplaintSuccessBinding((LinearLayout) rootView, btnCloseDialog, tvTicketId);
    }
    // The resource name gives a readable entry name in the message instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
