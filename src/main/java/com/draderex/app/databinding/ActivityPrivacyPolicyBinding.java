/*
 * Binds the activity_privacy_policy layout: a LinearLayout root holding a back control, a progress
 * bar and a WebView. bind looks up three children by ID and throws on the first absent one. The
 * toolbar field is not looked up; it is set to the root itself.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView, so anything set through toolbar, such as visibility or
   * padding, applies to the whole layout root.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final WebView webViewPolicy;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout toolbar,
      @NonNull WebView webViewPolicy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webViewPolicy = webViewPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No ID lookup happens here: the root is cast and reused, so this view can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, before
      // webViewPolicy is checked.
      LinearLayout toolbar = (LinearLayout) rootView;

      id = R.id.webViewPolicy;
      // If this lookup fails, id still holds the webViewPolicy ID, because the toolbar step above
      // did not change id.
      WebView webViewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (webViewPolicy == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, btnBack, progressBar,
          toolbar, webViewPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
