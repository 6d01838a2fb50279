/*
 * Holds typed references to the views of the activity_setup_without_qr layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up each of thirteen ids and throws at the first one not found; otherwise it passes every view to
 * the private constructor. Because bind is the only caller of that constructor, each instance
 * holds only non-null views from a single tree, and callers reach them through the public final
 * fields or getRoot.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draderex.app.R;

public final class ActivitySetupWithoutQrBinding implements ViewBinding {
/**
 * Kept private; getRoot returns it typed as LinearLayout, narrower than the View that the
 * ViewBinding interface declares.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final TextView btnManualAdd;

@NonNull
public final TextView btnPairQr;

@NonNull
public final TextView btnScan;

@NonNull
public final LinearLayout emptyDevices;

@NonNull
public final ImageView imgInstallQr;

@NonNull
public final LinearLayout listDevices;

@NonNull
public final TabLayout tabs;

@NonNull
public final TextView txtEmptyDevices;

@NonNull
public final TextView txtInstallUrl;

@NonNull
public final TextView txtStatus;

@NonNull
public final ViewFlipper viewFlipper;

@NonNull
public final WebView webGuideInline;

/**
 * Stores the arguments without checking them, because the non-null guarantee rests on bind having
 * already tested each one.
 */
private ActivitySetupWithoutQrBinding(@NonNull LinearLayout rootView,
    @NonNull ImageButton btnBack, @NonNull TextView btnManualAdd, @NonNull TextView btnPairQr,
    @NonNull TextView btnScan, @NonNull LinearLayout emptyDevices,
    @NonNull ImageView imgInstallQr, @NonNull LinearLayout listDevices, @NonNull TabLayout tabs,
    @NonNull TextView txtEmptyDevices, @NonNull TextView txtInstallUrl,
    @NonNull TextView txtStatus, @NonNull ViewFlipper viewFlipper,
    @NonNull WebView webGuideInline) {
  this.rootView = rootView;
  this.btnBack = btnBack;
  this.btnManualAdd = btnManualAdd;
  this.btnPairQr = btnPairQr;
  this.btnScan = btnScan;
  this.emptyDevices = emptyDevices;
  this.imgInstallQr = imgInstallQr;
  this.listDevices = listDevices;
  this.tabs = tabs;
  this.txtEmptyDevices = txtEmptyDevices;
  this.txtInstallUrl = txtInstallUrl;
  this.txtStatus = txtStatus;
  this.viewFlipper = viewFlipper;
  this.webGuideInline = webGuideInline;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent, so the root's layout params from the XML have no parent to be built
 * against and are not applied.
 */
@NonNull
public static ActivitySetupWithoutQrBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing a parent with attach set to false still lets the inflater build layout params suited to
 * that parent. The tree is attached afterwards with addView, so bind always receives the layout's
 * own root and never the parent.
 */
@NonNull
public static ActivitySetupWithoutQrBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_setup_without_qr, parent, false);
  // A true attachToParent requires a non-null parent, because addView is called on it directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySetupWithoutQrBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  // Lookups run in alphabetical order of id name. If btnScan and tabs were both absent, id would
  // hold R.id.btnScan at the break, and only that name would be reported.
  missingId: {
    id = R.id.btnBack;
    ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.btnManualAdd;
    TextView btnManualAdd = ViewBindings.findChildViewById(rootView, id);
    if (btnManualAdd == null) {
      break missingId;
    }

    id = R.id.btnPairQr;
    TextView btnPairQr = ViewBindings.findChildViewById(rootView, id);
    if (btnPairQr == null) {
      break missingId;
    }

    id = R.id.btnScan;
    TextView btnScan = ViewBindings.findChildViewById(rootView, id);
    if (btnScan == null) {
      break missingId;
    }

    id = R.id.emptyDevices;
    LinearLayout emptyDevices = ViewBindings.findChildViewById(rootView, id);
    if (emptyDevices == null) {
      break missingId;
    }

    id = R.id.imgInstallQr;
    ImageView imgInstallQr = ViewBindings.findChildViewById(rootView, id);
    if (imgInstallQr == null) {
      break missingId;
    }

    id = R.id.listDevices;
    LinearLayout listDevices = ViewBindings.findChildViewById(rootView, id);
    if (listDevices == null) {
      break missingId;
    }

    id = R.id.tabs;
    TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
    if (tabs == null) {
      break missingId;
    }

    id = R.id.txtEmptyDevices;
    TextView txtEmptyDevices = ViewBindings.findChildViewById(rootView, id);
    if (txtEmptyDevices == null) {
      break missingId;
    }

    id = R.id.txtInstallUrl;
    TextView txtInstallUrl = ViewBindings.findChildViewById(rootView, id);
    if (txtInstallUrl == null) {
      break missingId;
    }

    id = R.id.txtStatus;
    TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
    if (txtStatus == null) {
      break missingId;
    }

    id = R.id.viewFlipper;
    ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
    if (viewFlipper == null) {
      break missingId;
    }

    id = R.id.webGuideInline;
    WebView webGuideInline = ViewBindings.findChildViewById(rootView, id);
    if (webGuideInline == null) {
      break missingId;
    }

    // The cast assumes the root passed in is a LinearLayout; a root of another type fails here
    // with a ClassCastException even after all thirteen lookups succeed.
    return new ActivitySetupWithoutQrBinding((LinearLayout) rootView, btnBack, btnManualAdd,
        btnPairQr, btnScan, emptyDevices, imgInstallQr, listDevices, tabs, txtEmptyDevices,
        txtInstallUrl, txtStatus, viewFlipper, webGuideInline);
  }
  // Reached only through a break; getResourceName turns the numeric id into its package-qualified
  // name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
