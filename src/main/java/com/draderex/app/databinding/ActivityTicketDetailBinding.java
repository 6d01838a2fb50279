/*
 * Binds the ticket detail layout to typed fields: a CoordinatorLayout root, three material
 * buttons, two text input fields, two text input layouts, a progress bar, a toolbar and four text
 * views. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * existing tree to bind. Both paths end in bind, which resolves thirteen children by id and builds
 * the instance through the private constructor. An absent child or a wrong root type stops binding
 * with an exception, so any binding that is returned has every field non-null.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnPending;

  @NonNull
  public final MaterialButton btnResolve;

  @NonNull
  public final TextInputEditText etSummary;

  @NonNull
  public final TextInputEditText etTopic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilSummary;

  @NonNull
  public final TextInputLayout tilTopic;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvRetailerPhone;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. The parameters are
   * assigned one to one to fields of the same name, with no checks of their own.
   */
  private ActivityTicketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnPending,
      @NonNull MaterialButton btnResolve, @NonNull TextInputEditText etSummary,
      @NonNull TextInputEditText etTopic, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilSummary, @NonNull TextInputLayout tilTopic,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCallType,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvRetailerName,
      @NonNull TextView tvRetailerPhone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPending = btnPending;
    this.btnResolve = btnResolve;
    this.etSummary = etSummary;
    this.etTopic = etTopic;
    this.progressBar = progressBar;
    this.tilSummary = tilSummary;
    this.tilTopic = tilTopic;
    this.toolbar = toolbar;
    this.tvCallType = tvCallType;
    this.tvCreatedAt = tvCreatedAt;
    this.tvRetailerName = tvRetailerName;
    this.tvRetailerPhone = tvRetailerPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, and a non-null
    // parent is used only to build that root's layout parameters. Attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      // id is overwritten before each lookup so that, after a break, it still holds the one lookup
      // that failed. That is what the resource-name lookup after the block relies on.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPending;
      MaterialButton btnPending = ViewBindings.findChildViewById(rootView, id);
      if (btnPending == null) {
        break missingId;
      }

      id = R.id.btnResolve;
      MaterialButton btnResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnResolve == null) {
        break missingId;
      }

      id = R.id.etSummary;
      // The generic return type is checked only when it is assigned here, so an element with this
      // id that is not a TextInputEditText throws ClassCastException instead of reaching the
      // missing-view path.
      TextInputEditText etSummary = ViewBindings.findChildViewById(rootView, id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.etTopic;
      TextInputEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // tilSummary is looked up after etSummary and etTopic because checks run in field-name
      // order, so a tree lacking both etSummary and tilSummary reports etSummary.
      id = R.id.tilSummary;
      TextInputLayout tilSummary = ViewBindings.findChildViewById(rootView, id);
      if (tilSummary == null) {
        break missingId;
      }

      id = R.id.tilTopic;
      TextInputLayout tilTopic = ViewBindings.findChildViewById(rootView, id);
      if (tilTopic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      TextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvRetailerName;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      id = R.id.tvRetailerPhone;
      TextView tvRetailerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerPhone == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout; the cast throws ClassCastException for any
      // other root class even when all thirteen children were found.
      return new ActivityTicketDetailBinding((CoordinatorLayout) rootView, btnClose, btnPending,
          btnResolve, etSummary, etTopic, progressBar, tilSummary, tilTopic, toolbar, tvCallType,
          tvCreatedAt, tvRetailerName, tvRetailerPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing was dereferenced. For example, a
    // tree missing only tvRetailerPhone produces a message ending in
    // com.draderex.app:id/tvRetailerPhone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
