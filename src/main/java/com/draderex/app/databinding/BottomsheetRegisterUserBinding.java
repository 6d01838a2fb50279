/*
 * Binds the bottomsheet_register_user layout to typed fields: a NestedScrollView root holding back
 * and submit controls, a drag handle, text inputs, three AutoCompleteTextView pickers, a loading
 * row and a title. inflate creates the view tree and passes it to bind, which resolves all 21
 * child IDs in a fixed order. bind either throws on the first ID it cannot find or builds the
 * binding through the private constructor. Once built, the object only exposes the root and the
 * fields it was given.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

/**
 * Implements ViewBinding, so getRoot gives generic code the layout root. Every field is final and
 * assigned once from bind's results.
 */
public final class BottomsheetRegisterUserBinding implements ViewBinding {
    @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * dragHandle is bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etBusiness;

  /**
   * etCity is an AutoCompleteTextView, unlike the TextInputEditText et* fields around it, so code
   * that reads or fills it must use that type's API.
   */
  @NonNull
  public final AutoCompleteTextView etCity;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGst;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final LinearLayout layoutAgentLoading;

  /**
   * spinnerAgent and spinnerRole are both bound as AutoCompleteTextView. Each is looked up before
   * tilAgent and tilRole, so if both members of a pair were absent, the error would name the
   * spinner.
   */
  @NonNull
  public final AutoCompleteTextView spinnerAgent;

  @NonNull
  public final AutoCompleteTextView spinnerRole;

  @NonNull
  public final TextInputLayout tilAgent;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilPincode;

  @NonNull
  public final TextInputLayout tilRole;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomsheetRegisterUserBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnSubmit, @NonNull View dragHandle,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etBusiness,
      @NonNull AutoCompleteTextView etCity, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etGst, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etPincode,
      @NonNull TextInputEditText etState, @NonNull LinearLayout layoutAgentLoading,
      @NonNull AutoCompleteTextView spinnerAgent, @NonNull AutoCompleteTextView spinnerRole,
      @NonNull TextInputLayout tilAgent, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilPincode, @NonNull TextInputLayout tilRole,
      @NonNull TextInputLayout tilState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.dragHandle = dragHandle;
    this.etAddress = etAddress;
    this.etBusiness = etBusiness;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etGst = etGst;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPincode = etPincode;
    this.etState = etState;
    this.layoutAgentLoading = layoutAgentLoading;
    this.spinnerAgent = spinnerAgent;
    this.spinnerRole = spinnerRole;
    this.tilAgent = tilAgent;
    this.tilCity = tilCity;
    this.tilPincode = tilPincode;
    this.tilRole = tilRole;
    this.tilState = tilState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_* attributes produce no LayoutParams
    // until the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the inflater returns the new root rather than the
    // parent. The parent is still passed to supply LayoutParams, and addView then attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRegisterUserBinding bind(@NonNull View rootView) {
    int id;
    // If etGst were missing, id would hold R.id.etGst at the break, and the lookups from etName
    // onward would not run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      // Searches only beneath rootView and returns null when nothing has the ID, which the check
      // below turns into an exception.
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBusiness;
      TextInputEditText etBusiness = ViewBindings.findChildViewById(rootView, id);
      if (etBusiness == null) {
        break missingId;
      }

      id = R.id.etCity;
      AutoCompleteTextView etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGst;
      TextInputEditText etGst = ViewBindings.findChildViewById(rootView, id);
      if (etGst == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etState;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.layoutAgentLoading;
      LinearLayout layoutAgentLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgentLoading == null) {
        break missingId;
      }

      id = R.id.spinnerAgent;
      AutoCompleteTextView spinnerAgent = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAgent == null) {
        break missingId;
      }

      id = R.id.spinnerRole;
      AutoCompleteTextView spinnerRole = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRole == null) {
        break missingId;
      }

      id = R.id.tilAgent;
      TextInputLayout tilAgent = ViewBindings.findChildViewById(rootView, id);
      if (tilAgent == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilPincode;
      TextInputLayout tilPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPincode == null) {
        break missingId;
      }

      id = R.id.tilRole;
      TextInputLayout tilRole = ViewBindings.findChildViewById(rootView, id);
      if (tilRole == null) {
        break missingId;
      }

      id = R.id.tilState;
      TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All 21 arguments are non-null here. The cast requires the layout's root element to be a
      // NestedScrollView.
      return new BottomsheetRegisterUserBinding((NestedScrollView) rootView, btnBack, btnSubmit,
          dragHandle, etAddress, etBusiness, etCity, etEmail, etGst, etName, etPhone, etPincode,
          etState, layoutAgentLoading, spinnerAgent, spinnerRole, tilAgent, tilCity, tilPincode,
          tilRole, tilState, tvTitle);
    }
    // Converts the failed ID into its package:type/entry resource name, so the message names the
    // absent view, for example one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
