/*
 * Inflates or wraps the dialog_device_location layout and exposes a LinearLayout root with two
 * TextViews. Both inflate overloads end in bind, which resolves tvDeviceCoordinates and then
 * tvDeviceLocationTime, and either returns a binding holding both or throws naming the missing
 * one.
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

import com.draderex.app.R;

public final class DialogDeviceLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceCoordinates;

  @NonNull
  public final TextView tvDeviceLocationTime;

  private DialogDeviceLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceCoordinates, @NonNull TextView tvDeviceLocationTime) {
    this.rootView = rootView;
    this.tvDeviceCoordinates = tvDeviceCoordinates;
    this.tvDeviceLocationTime = tvDeviceLocationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout parameters can be built from it; attaching
    // happens below when asked and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_device_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block keeps id set to the lookup that failed, e.g.
    // R.id.tvDeviceLocationTime when only the coordinates view exists.
    missingId: {
      id = R.id.tvDeviceCoordinates;
      TextView tvDeviceCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCoordinates == null) {
        break missingId;
      }

      id = R.id.tvDeviceLocationTime;
      TextView tvDeviceLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocationTime == null) {
        break missingId;
      }

      // Requires the bound view to be a LinearLayout, otherwise ClassCastException.
      return new DialogDeviceLocationBinding((LinearLayout) rootView, tvDeviceCoordinates,
          tvDeviceLocationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
