/*
 * Binds the views of the activity_edit_profile layout to typed fields. It uses the same flow as
 * the customer binding: either inflate method ends in bind, which finds each view by id and throws
 * a NullPointerException naming the first absent one. The root here is a NestedScrollView, and
 * several fields have container types rather than the widget types their names might suggest.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnBack is a FrameLayout, and btnChangePhoto below is a CardView, whereas
   * ActivityEditCustomerBinding binds a btnChangePhoto id as an ImageView. Code shared between the
   * two screens cannot assume one type for that id.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final CardView btnChangePhoto;

  @NonNull
  public final MaterialButton btnUpdateProfile;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etGST;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final ImageView imgProfileEdit;

  /**
   * This is a LinearLayout, although the customer binding types the same R.id.toolbar as a
   * MaterialToolbar.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * The parameters are positional, and four in a row are TextInputEditText. Swapping them, here or
   * in bind's call, compiles silently but mis-wires fields.
   */
  private ActivityEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnBack, @NonNull CardView btnChangePhoto,
      @NonNull MaterialButton btnUpdateProfile, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etGST, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etShopName, @NonNull ImageView imgProfileEdit,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangePhoto = btnChangePhoto;
    this.btnUpdateProfile = btnUpdateProfile;
    this.etAddress = etAddress;
    this.etGST = etGST;
    this.etName = etName;
    this.etShopName = etShopName;
    this.imgProfileEdit = imgProfileEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the customer binding, the parent only supplies LayoutParams. Attaching is done by hand
    // below so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id stays in scope after the break and holds the id whose lookup returned null.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangePhoto;
      CardView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btnUpdateProfile;
      MaterialButton btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etGST;
      TextInputEditText etGST = ViewBindings.findChildViewById(rootView, id);
      if (etGST == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.imgProfileEdit;
      ImageView imgProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all nine lookups succeed. If rootView is
      // some other class, a ClassCastException is thrown here.
      return new ActivityEditProfileBinding((NestedScrollView) rootView, btnBack, btnChangePhoto,
          btnUpdateProfile, etAddress, etGST, etName, etShopName, imgProfileEdit, toolbar);
    }
    // For example, if etGST is absent, id equals R.id.etGST and the message ends in id/etGST.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
