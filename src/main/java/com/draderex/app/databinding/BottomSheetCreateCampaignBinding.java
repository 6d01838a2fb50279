/*
 * Inflates the bottom_sheet_create_campaign layout and resolves thirteen of its descendant views
 * by id into typed public final fields, keeping the inflated LinearLayout as the root. Both
 * inflate overloads end in bind, which looks up each view in a fixed order and calls the private
 * constructor only after every lookup has succeeded, so an instance always holds a full set of
 * non-null views. A missing view stops binding with a NullPointerException naming the first id not
 * found. Apart from these view references the class keeps no state.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

public final class BottomSheetCreateCampaignBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and reached through getRoot; bind casts the given view to
   * LinearLayout only after all lookups pass, so a root of another type fails with
   * ClassCastException and no instance is made.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCloseCampaignSheet;

  @NonNull
  public final MaterialButton btnSendCampaign;

  @NonNull
  public final FrameLayout cardCampaignImage;

  @NonNull
  public final TextInputEditText etCampaignLink;

  @NonNull
  public final TextInputEditText etCampaignTitle;

  @NonNull
  public final ImageView imgCampaignPreview;

  @NonNull
  public final LinearLayout layoutImagePlaceholder;

  @NonNull
  public final ProgressBar progressCampaignSend;

  @NonNull
  public final RadioButton rbActive;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioGroup rgAudience;

  @NonNull
  public final TextInputLayout tilCampaignLink;

  @NonNull
  public final TextInputLayout tilCampaignTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores views that bind has already
   * checked and does no checks of its own.
   */
  private BottomSheetCreateCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCloseCampaignSheet, @NonNull MaterialButton btnSendCampaign,
      @NonNull FrameLayout cardCampaignImage, @NonNull TextInputEditText etCampaignLink,
      @NonNull TextInputEditText etCampaignTitle, @NonNull ImageView imgCampaignPreview,
      @NonNull LinearLayout layoutImagePlaceholder, @NonNull ProgressBar progressCampaignSend,
      @NonNull RadioButton rbActive, @NonNull RadioButton rbAll, @NonNull RadioGroup rgAudience,
      @NonNull TextInputLayout tilCampaignLink, @NonNull TextInputLayout tilCampaignTitle) {
    this.rootView = rootView;
    this.btnCloseCampaignSheet = btnCloseCampaignSheet;
    this.btnSendCampaign = btnSendCampaign;
    this.cardCampaignImage = cardCampaignImage;
    this.etCampaignLink = etCampaignLink;
    this.etCampaignTitle = etCampaignTitle;
    this.imgCampaignPreview = imgCampaignPreview;
    this.layoutImagePlaceholder = layoutImagePlaceholder;
    this.progressCampaignSend = progressCampaignSend;
    this.rbActive = rbActive;
    this.rbAll = rbAll;
    this.rgAudience = rgAudience;
    this.tilCampaignLink = tilCampaignLink;
    this.tilCampaignTitle = tilCampaignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BottomSheetCreateCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BottomSheetCreateCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still letting parent supply its layout params;
    // inflating with attach true would return the parent rather than the layout root, and bind
    // needs the root itself.
    View root = inflater.inflate(R.layout.bottom_sheet_create_campaign, parent, false);
    if (attachToParent) {
      // Adding the view here gives the same tree as inflating attached, but root stays the value
      // handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated from this layout by other code, since it only searches and
   * never inflates.
   */
  @NonNull
  public static BottomSheetCreateCampaignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in this order and id always holds the one just tried, so a break reports the
    // first missing view: if etCampaignLink and tilCampaignTitle were both absent, the message
    // would name etCampaignLink only.
    missingId: {
      id = R.id.btnCloseCampaignSheet;
      FrameLayout btnCloseCampaignSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCampaignSheet == null) {
        break missingId;
      }

      id = R.id.btnSendCampaign;
      MaterialButton btnSendCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCampaign == null) {
        break missingId;
      }

      id = R.id.cardCampaignImage;
      FrameLayout cardCampaignImage = ViewBindings.findChildViewById(rootView, id);
      if (cardCampaignImage == null) {
        break missingId;
      }

      id = R.id.etCampaignLink;
      TextInputEditText etCampaignLink = ViewBindings.findChildViewById(rootView, id);
      if (etCampaignLink == null) {
        break missingId;
      }

      id = R.id.etCampaignTitle;
      TextInputEditText etCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCampaignTitle == null) {
        break missingId;
      }

      id = R.id.imgCampaignPreview;
      ImageView imgCampaignPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCampaignPreview == null) {
        break missingId;
      }

      id = R.id.layoutImagePlaceholder;
      LinearLayout layoutImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.progressCampaignSend;
      ProgressBar progressCampaignSend = ViewBindings.findChildViewById(rootView, id);
      if (progressCampaignSend == null) {
        break missingId;
      }

      id = R.id.rbActive;
      RadioButton rbActive = ViewBindings.findChildViewById(rootView, id);
      if (rbActive == null) {
        break missingId;
      }

      id = R.id.rbAll;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rgAudience;
      RadioGroup rgAudience = ViewBindings.findChildViewById(rootView, id);
      if (rgAudience == null) {
        break missingId;
      }

      id = R.id.tilCampaignLink;
      TextInputLayout tilCampaignLink = ViewBindings.findChildViewById(rootView, id);
      if (tilCampaignLink == null) {
        break missingId;
      }

      id = R.id.tilCampaignTitle;
      TextInputLayout tilCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilCampaignTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new BottomSheetCreateCampaignBinding((LinearLayout) rootView, btnCloseCampaignSheet,
          btnSendCampaign, cardCampaignImage, etCampaignLink, etCampaignTitle, imgCampaignPreview,
          layoutImagePlaceholder, progressCampaignSend, rbActive, rbAll, rgAudience,
          tilCampaignLink, tilCampaignTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
