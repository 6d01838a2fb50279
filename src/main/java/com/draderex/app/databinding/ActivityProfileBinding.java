/*
 * Binds the profile screen's inflated layout to typed references to its views, so callers reach
 * each view through a field instead of repeated lookups. Inflation leads into bind. bind looks up
 * every required view by resource id in a fixed order, stops at the first one that is absent and
 * throws with that view's resource name. Only when all views are found does it build the binding
 * through the private constructor. The result holds final references and no other state, and
 * getRoot hands back the top-level CoordinatorLayout for the caller to install.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.draderex.app.R;

/**
 * Instances come only from bind, because the constructor is private, so each field refers to a
 * view that was found when binding ran; the views are never looked up again afterwards.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, kept private and exposed only through getRoot; bind casts the
   * view it receives to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnChangePassword;

  @NonNull
  public final LinearLayout btnComplaint;

  @NonNull
  public final LinearLayout btnContactUs;

  @NonNull
  public final LinearLayout btnDarkMode;

  @NonNull
  public final LinearLayout btnEditAvatar;

  @NonNull
  public final LinearLayout btnEditProfile;

  @NonNull
  public final LinearLayout btnEditSignature;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final LinearLayout btnPaymentQR;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRewards;

  @NonNull
  public final LinearLayout btnTutorial;

  @NonNull
  public final LinearLayout btnWallpaper;

  @NonNull
  public final LinearLayout btnvideo;

  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final LinearLayout layoutProfileInfo;

  @NonNull
  public final TextView tvAgentEmail;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout btnChangePassword, @NonNull LinearLayout btnComplaint,
      @NonNull LinearLayout btnContactUs, @NonNull LinearLayout btnDarkMode,
      @NonNull LinearLayout btnEditAvatar, @NonNull LinearLayout btnEditProfile,
      @NonNull LinearLayout btnEditSignature, @NonNull MaterialButton btnLogout,
      @NonNull LinearLayout btnPaymentQR, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnRewards, @NonNull LinearLayout btnTutorial,
      @NonNull LinearLayout btnWallpaper, @NonNull LinearLayout btnvideo,
      @NonNull ShapeableImageView imgProfile, @NonNull LinearLayout layoutProfileInfo,
      @NonNull TextView tvAgentEmail, @NonNull TextView tvAgentName, @NonNull TextView tvAgentPhone,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRole, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnChangePassword = btnChangePassword;
    this.btnComplaint = btnComplaint;
    this.btnContactUs = btnContactUs;
    this.btnDarkMode = btnDarkMode;
    this.btnEditAvatar = btnEditAvatar;
    this.btnEditProfile = btnEditProfile;
    this.btnEditSignature = btnEditSignature;
    this.btnLogout = btnLogout;
    this.btnPaymentQR = btnPaymentQR;
    this.btnPrivacy = btnPrivacy;
    this.btnRewards = btnRewards;
    this.btnTutorial = btnTutorial;
    this.btnWallpaper = btnWallpaper;
    this.btnvideo = btnvideo;
    this.imgProfile = imgProfile;
    this.layoutProfileInfo = layoutProfileInfo;
    this.tvAgentEmail = tvAgentEmail;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same view that was passed to bind, so the view a caller installs is the one all
    // fields live under.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, leaving the caller to install getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // bind needs; passing the parent still lets its layout params apply to that root.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry this layout's ids; the lookups search below rootView,
   * not the whole window.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Labelled block used as a jump target: each failed lookup breaks out of it and skips the
    // return, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.appBarLayout;
      // Each lookup sets id before searching, which lets the error path name the view; a view
      // added here needs the same assign, find, check steps plus a matching constructor argument.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnComplaint;
      LinearLayout btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      LinearLayout btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnDarkMode;
      LinearLayout btnDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDarkMode == null) {
        break missingId;
      }

      id = R.id.btnEditAvatar;
      LinearLayout btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      LinearLayout btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnEditSignature;
      LinearLayout btnEditSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSignature == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPaymentQR;
      LinearLayout btnPaymentQR = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentQR == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRewards;
      LinearLayout btnRewards = ViewBindings.findChildViewById(rootView, id);
      if (btnRewards == null) {
        break missingId;
      }

      // The id here is btn_tutorial while the field is btnTutorial, so a failure at this step
      // reports btn_tutorial in the message.
      id = R.id.btn_tutorial;
      LinearLayout btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.btnWallpaper;
      LinearLayout btnWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnWallpaper == null) {
        break missingId;
      }

      id = R.id.btnvideo;
      LinearLayout btnvideo = ViewBindings.findChildViewById(rootView, id);
      if (btnvideo == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutProfileInfo;
      LinearLayout layoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileInfo == null) {
        break missingId;
      }

      id = R.id.tvAgentEmail;
      TextView tvAgentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentEmail == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvAgentPhone;
      TextView tvAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentPhone == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after all 26 lookups succeed, so rootView must be a CoordinatorLayout;
      // otherwise this throws ClassCastException even when every child is present.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnChangePassword, btnComplaint, btnContactUs, btnDarkMode, btnEditAvatar, btnEditProfile,
          btnEditSignature, btnLogout, btnPaymentQR, btnPrivacy, btnRewards, btnTutorial,
          btnWallpaper, btnvideo, imgProfile, layoutProfileInfo, tvAgentEmail, tvAgentName,
          tvAgentPhone, tvEmail, tvName, tvPhone, tvRole, tvToolbarTitle);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order, e.g. "Missing required view with ID: com.draderex.app:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never get a partial
    // binding. Ids are checked one at a time, so when several views are missing only the first is
    // reported, and restoring it may then surface the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
