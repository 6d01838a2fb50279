/*
 * Binds the five views of the activity_splash layout, rooted in a FrameLayout, to typed fields.
 * inflate builds the tree and calls bind, which fetches each id in turn and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ActivitySplashBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Declared and looked up as a FrameLayout, so the view under this id in the layout must be one.
 * The assignment in bind checks the type and would fail with a ClassCastException otherwise.
 */
@NonNull
public final FrameLayout ivLogo;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView tvAppName;

@NonNull
public final TextView tvTagline;

@NonNull
public final TextView tvVersion;

private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ivLogo,
    @NonNull ProgressBar progressBar, @NonNull TextView tvAppName, @NonNull TextView tvTagline,
    @NonNull TextView tvVersion) {
  this.rootView = rootView;
  this.ivLogo = ivLogo;
  this.progressBar = progressBar;
  this.tvAppName = tvAppName;
  this.tvTagline = tvTagline;
  this.tvVersion = tvVersion;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing parent only supplies layout params for the root. Attachment happens afterwards through
 * addView, so bind gets the layout root itself.
 */
@NonNull
public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_splash, parent, false);
  // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySplashBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  // If both tvTagline and tvVersion were missing, the break at tvTagline leaves id at
  // R.id.tvTagline, so the message names only that view.
  missingId: {
    id = R.id.ivLogo;
    FrameLayout ivLogo = ViewBindings.findChildViewById(rootView, id);
    if (ivLogo == null) {
      break missingId;
    }

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.tvAppName;
    TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
    if (tvAppName == null) {
      break missingId;
    }

    id = R.id.tvTagline;
    TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
    if (tvTagline == null) {
      break missingId;
    }

    id = R.id.tvVersion;
    TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
    if (tvVersion == null) {
      break missingId;
    }

    // The cast requires the view handed to bind to be a FrameLayout.
    return new ActivitySplashBinding((FrameLayout) rootView, ivLogo, progressBar, tvAppName,
        tvTagline, tvVersion);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
