/*
 * Binds the IMEI scan layout, a FrameLayout root holding a DecoratedBarcodeView and a close
 * ImageView, to typed fields. inflate creates the view tree from activity_imei_scan and passes it
 * to bind. bind checks both children in order and throws naming the first one it cannot find, so a
 * returned binding always has both fields set.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.draderex.app.R;

public final class ActivityImeiScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ImageView btnCloseScan;

  private ActivityImeiScanBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ImageView btnCloseScan) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.btnCloseScan = btnCloseScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeiScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImeiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; when attaching is requested, it is a separate
    // addView on the same parent.
    View root = inflater.inflate(R.layout.activity_imei_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeiScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeScanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btnCloseScan;
      ImageView btnCloseScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseScan == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a FrameLayout or this cast
      // throws.
      return new ActivityImeiScanBinding((FrameLayout) rootView, barcodeScanner, btnCloseScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
