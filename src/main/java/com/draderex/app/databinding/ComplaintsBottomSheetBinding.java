/*
 * Inflates the complaints_bottom_sheet layout, or wraps a copy that is already inflated, and holds
 * typed references to nine of its views plus the NestedScrollView root. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order and either builds the instance or
 * throws, naming the first id it could not find. The fields are final, so a binding stays tied to
 * the one view tree it was built from, and a new tree needs a new bind call.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;

public final class ComplaintsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final MaterialButton btnSubmitComplaint;

  @NonNull
  public final TextInputEditText etComplaintDetails;

  @NonNull
  public final TextInputEditText etComplaintSubject;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvComplaintHistory;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private, so instances come only from bind, which passes every view only after its lookup has
   * returned non-null.
   */
  private ComplaintsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnRefresh,
      @NonNull MaterialButton btnSubmitComplaint, @NonNull TextInputEditText etComplaintDetails,
      @NonNull TextInputEditText etComplaintSubject, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvComplaintHistory, @NonNull LinearLayout toolbar,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.btnSubmitComplaint = btnSubmitComplaint;
    this.etComplaintDetails = etComplaintDetails;
    this.etComplaintSubject = etComplaintSubject;
    this.progressBar = progressBar;
    this.rvComplaintHistory = rvComplaintHistory;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so the root's layout
    // parameters are built against it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.complaints_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; with false, a null parent is accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed, so a single throw covers all nine views.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSubmitComplaint;
      MaterialButton btnSubmitComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComplaint == null) {
        break missingId;
      }

      id = R.id.etComplaintDetails;
      TextInputEditText etComplaintDetails = ViewBindings.findChildViewById(rootView, id);
      if (etComplaintDetails == null) {
        break missingId;
      }

      id = R.id.etComplaintSubject;
      TextInputEditText etComplaintSubject = ViewBindings.findChildViewById(rootView, id);
      if (etComplaintSubject == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvComplaintHistory;
      RecyclerView rvComplaintHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvComplaintHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ComplaintsBottomSheetBinding((NestedScrollView) rootView, btnBack, btnRefresh,
          btnSubmitComplaint, etComplaintDetails, etComplaintSubject, progressBar,
          rvComplaintHistory, toolbar, tvEmptyState);
    }
    // Example: if btnBack and btnRefresh resolve but btnSubmitComplaint does not, id is
    // R.id.btnSubmitComplaint, the name ends in id/btnSubmitComplaint, and the later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
