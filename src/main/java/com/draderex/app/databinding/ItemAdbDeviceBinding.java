/*
 * Binds a row layout with a LinearLayout root to its three TextViews: an address label plus
 * btnRowPair and btnRowSetup. inflate builds the row, optionally attaches it to a parent, and
 * passes it to bind. bind resolves each id or throws, naming the first id it could not find.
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

public final class ItemAdbDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRowPair;

  @NonNull
  public final TextView btnRowSetup;

  @NonNull
  public final TextView tvDeviceAddr;

  private ItemAdbDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRowPair,
      @NonNull TextView btnRowSetup, @NonNull TextView tvDeviceAddr) {
    this.rootView = rootView;
    this.btnRowPair = btnRowPair;
    this.btnRowSetup = btnRowSetup;
    this.tvDeviceAddr = tvDeviceAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row that parent's LayoutParams without
   * adding it; passing true requires a non-null parent.
   */
  @NonNull
  public static ItemAdbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view returned is the LinearLayout row itself and not
    // parent; this is the view that bind casts.
    View root = inflater.inflate(R.layout.item_adb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdbDeviceBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is btnRowPair, btnRowSetup, tvDeviceAddr, so if the row lacked both of its
      // button views, btnRowPair is the id reported.
      id = R.id.btnRowPair;
      TextView btnRowPair = ViewBindings.findChildViewById(rootView, id);
      if (btnRowPair == null) {
        break missingId;
      }

      id = R.id.btnRowSetup;
      TextView btnRowSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnRowSetup == null) {
        break missingId;
      }

      id = R.id.tvDeviceAddr;
      TextView tvDeviceAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddr == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind expects the row's top-level view to be one; any
      // other class fails with ClassCastException.
      return new ItemAdbDeviceBinding((LinearLayout) rootView, btnRowPair, btnRowSetup,
          tvDeviceAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
