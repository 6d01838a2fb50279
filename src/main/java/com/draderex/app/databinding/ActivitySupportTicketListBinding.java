/*
 * Binds the support ticket list layout to typed fields: a CoordinatorLayout root, three chips, a
 * chip group, a progress bar, a recycler view, a toolbar and an empty-state text view. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and either returns an instance with every field set or throws, naming the first
 * view it could not find. Fields are final, so a binding never changes after it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.draderex.app.R;

public final class ActivitySupportTicketListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipResolved;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having verified each one.
   */
  private ActivitySupportTicketListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Chip chipAll, @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipPending,
      @NonNull Chip chipResolved, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipGroupStatus = chipGroupStatus;
    this.chipPending = chipPending;
    this.chipResolved = chipResolved;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent,
    // which bind needs. A non-null parent still supplies the root's layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_support_ticket_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; with null, this call throws
      // NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTicketListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chipAll;
      // The result type is inferred from the variable, so a view that has this id but another
      // class fails here with ClassCastException, not with the missing-view message.
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipResolved;
      Chip chipResolved = ViewBindings.findChildViewById(rootView, id);
      if (chipResolved == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast also requires the root itself to be
      // a CoordinatorLayout; any other root class throws ClassCastException even when every child
      // was found.
      return new ActivitySupportTicketListBinding((CoordinatorLayout) rootView, chipAll,
          chipGroupStatus, chipPending, chipResolved, progressBar, recyclerView, toolbar, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree holding every view except tvEmpty passes seven checks and ends here with a
    // message ending in com.draderex.app:id/tvEmpty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
