/*
 * Binds the dialog_registration_success layout, whose root is a NestedScrollView, to typed final
 * fields for its two MaterialButtons, one Chip and seven TextViews. A caller inflates through
 * either inflate overload or hands an existing root to bind. Every route ends in bind, which looks
 * up the ten children in a fixed order and either builds the binding with all of them or throws.
 * Because the constructor is private, bind is the only way to get an instance, so any instance
 * holds every view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.draderex.app.R;

public final class DialogRegistrationSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnShareDetails;

  @NonNull
  public final Chip chipRole;

  @NonNull
  public final TextView tvSuccessAddress;

  @NonNull
  public final TextView tvSuccessBusiness;

  @NonNull
  public final TextView tvSuccessEmail;

  @NonNull
  public final TextView tvSuccessGST;

  @NonNull
  public final TextView tvSuccessName;

  @NonNull
  public final TextView tvSuccessPassword;

  @NonNull
  public final TextView tvSuccessPhone;

  private DialogRegistrationSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull MaterialButton btnShareDetails,
      @NonNull Chip chipRole, @NonNull TextView tvSuccessAddress,
      @NonNull TextView tvSuccessBusiness, @NonNull TextView tvSuccessEmail,
      @NonNull TextView tvSuccessGST, @NonNull TextView tvSuccessName,
      @NonNull TextView tvSuccessPassword, @NonNull TextView tvSuccessPhone) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnShareDetails = btnShareDetails;
    this.chipRole = chipRole;
    this.tvSuccessAddress = tvSuccessAddress;
    this.tvSuccessBusiness = tvSuccessBusiness;
    this.tvSuccessEmail = tvSuccessEmail;
    this.tvSuccessGST = tvSuccessGST;
    this.tvSuccessName = tvSuccessName;
    this.tvSuccessPassword = tvSuccessPassword;
    this.tvSuccessPhone = tvSuccessPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container; use the
    // three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater never attaches; attaching happens in the next
    // step only when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_registration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegistrationSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this fixed order, so if, for example, both chipRole and
      // tvSuccessPhone are absent, the error names chipRole, the third lookup, not the last.
      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnShareDetails;
      MaterialButton btnShareDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDetails == null) {
        break missingId;
      }

      id = R.id.chipRole;
      Chip chipRole = ViewBindings.findChildViewById(rootView, id);
      if (chipRole == null) {
        break missingId;
      }

      id = R.id.tvSuccessAddress;
      TextView tvSuccessAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessAddress == null) {
        break missingId;
      }

      id = R.id.tvSuccessBusiness;
      TextView tvSuccessBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessBusiness == null) {
        break missingId;
      }

      id = R.id.tvSuccessEmail;
      TextView tvSuccessEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessEmail == null) {
        break missingId;
      }

      id = R.id.tvSuccessGST;
      TextView tvSuccessGST = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessGST == null) {
        break missingId;
      }

      id = R.id.tvSuccessName;
      TextView tvSuccessName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessName == null) {
        break missingId;
      }

      id = R.id.tvSuccessPassword;
      TextView tvSuccessPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPassword == null) {
        break missingId;
      }

      id = R.id.tvSuccessPhone;
      TextView tvSuccessPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPhone == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the cast fails with ClassCastException if the inflated
      // root is not a NestedScrollView.
      return new DialogRegistrationSuccessBinding((NestedScrollView) rootView, btnCloseDialog,
          btnShareDetails, chipRole, tvSuccessAddress, tvSuccessBusiness, tvSuccessEmail,
          tvSuccessGST, tvSuccessName, tvSuccessPassword, tvSuccessPhone);
    }
    // getResourceName turns the numeric id into its qualified resource name so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
