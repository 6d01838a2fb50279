/*
 * Inflates or wraps the dialog_adb_pair layout and exposes its LinearLayout root plus two EditText
 * fields. Both inflate overloads end in bind, which resolves the two ids in order and throws on
 * the first one that is absent.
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

public final class DialogAdbPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPairCode;

  @NonNull
  public final EditText etPairPort;

  private DialogAdbPairBinding(@NonNull LinearLayout rootView, @NonNull EditText etPairCode,
      @NonNull EditText etPairPort) {
    this.rootView = rootView;
    this.etPairCode = etPairCode;
    this.etPairPort = etPairPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdbPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdbPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout parameters, and the
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_adb_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdbPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on break it still names the view that was not
    // found, e.g. R.id.etPairPort when only etPairCode exists.
    missingId: {
      id = R.id.etPairCode;
      EditText etPairCode = ViewBindings.findChildViewById(rootView, id);
      if (etPairCode == null) {
        break missingId;
      }

      id = R.id.etPairPort;
      EditText etPairPort = ViewBindings.findChildViewById(rootView, id);
      if (etPairPort == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound view is a LinearLayout.
      return new DialogAdbPairBinding((LinearLayout) rootView, etPairCode, etPairPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
