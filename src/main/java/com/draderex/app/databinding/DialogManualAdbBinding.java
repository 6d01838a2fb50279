/*
 * Wraps the four EditText fields of the dialog_manual_adb layout in typed references. Both inflate
 * overloads end in bind, which looks up each field under the root and creates the instance only
 * when all four exist; otherwise it throws NullPointerException naming the first ID not found.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class DialogManualAdbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConnectPort;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPairPort;

  /**
   * Private; bind calls it only after all four lookups have returned a view.
   */
  private DialogManualAdbBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etConnectPort, @NonNull EditText etIp, @NonNull EditText etPairPort) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etConnectPort = etConnectPort;
    this.etIp = etIp;
    this.etPairPort = etPairPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualAdbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualAdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_manual_adb, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualAdbBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etConnectPort;
      EditText etConnectPort = ViewBindings.findChildViewById(rootView, id);
      if (etConnectPort == null) {
        break missingId;
      }

      // Example: if etIp is missing, etCode and etConnectPort are found, id stays R.id.etIp, and
      // etPairPort is never looked up.
      id = R.id.etIp;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.etPairPort;
      EditText etPairPort = ViewBindings.findChildViewById(rootView, id);
      if (etPairPort == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogManualAdbBinding((LinearLayout) rootView, etCode, etConnectPort, etIp,
          etPairPort);
    }
    // getResourceName maps the numeric ID back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
