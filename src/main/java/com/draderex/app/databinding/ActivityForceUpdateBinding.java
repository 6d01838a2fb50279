/*
 * Binds the force-update layout to typed references: a LinearLayout root, an update MaterialButton
 * and a hint TextView. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up every child by resource id and either returns
 * a complete instance or throws, so a returned binding never has a null field.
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

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateNow;

  @NonNull
  public final TextView tvForceUpdateHint;

  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdateNow, @NonNull TextView tvForceUpdateHint) {
    this.rootView = rootView;
    this.btnUpdateNow = btnUpdateNow;
    this.tvForceUpdateHint = tvForceUpdateHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout parameters.
    // Attaching happens below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so leaving the block through a break keeps the id of the
    // view that was not found for the message below.
    missingId: {
      id = R.id.btnUpdateNow;
      MaterialButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.tvForceUpdateHint;
      TextView tvForceUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvForceUpdateHint == null) {
        break missingId;
      }

      return new ActivityForceUpdateBinding((LinearLayout) rootView, btnUpdateNow,
          tvForceUpdateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
