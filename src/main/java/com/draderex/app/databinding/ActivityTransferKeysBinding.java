/*
 * Binds the transfer keys layout to typed fields under a LinearLayout root. The fields are six
 * views whose names start with btn but whose types are FrameLayout or LinearLayout, six chips, two
 * chip groups, a horizontal scroll view, an empty-state layout, a progress bar, a recycler view
 * and four text views. The inflate overloads create the tree and delegate to bind. bind checks the
 * twenty-two children one at a time in field-name order, builds the instance only when all are
 * present, and otherwise throws, naming the first absent id.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.draderex.app.R;

public final class ActivityTransferKeysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, not as a button class, so only View-level calls such as click listeners
   * apply. The layout element with this id must stay a FrameLayout or a subclass, or bind fails
   * with ClassCastException at its lookup; the same holds for each btn field and its declared
   * type.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnClearDates;

  @NonNull
  public final FrameLayout btnExport;

  @NonNull
  public final LinearLayout btnFromDate;

  @NonNull
  public final FrameLayout btnRefresh;

  @NonNull
  public final LinearLayout btnToDate;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCredit;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipNextDue;

  /**
   * Only the scroll view itself is bound here. The chips and chip groups are found by their own
   * ids, because findChildViewById searches each child's whole subtree, however deeply a view sits
   * inside it.
   */
  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final Chip chipTransfer;

  @NonNull
  public final Chip chipWalletAndroid;

  @NonNull
  public final ChipGroup chipWalletGroup;

  @NonNull
  public final Chip chipWalletIos;

  /**
   * Bound like every other child, so the layout must contain it even on screens where it stays
   * hidden; if it is absent, bind throws.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvTotalTransactions;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Several parameters share a type (six Chip, four TextView, three FrameLayout), so swapping two
   * arguments of the same type in bind would still compile but bind the wrong views. The argument
   * order there must match the parameter order here.
   */
  private ActivityTransferKeysBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull LinearLayout btnClearDates,
      @NonNull FrameLayout btnExport, @NonNull LinearLayout btnFromDate,
      @NonNull FrameLayout btnRefresh, @NonNull LinearLayout btnToDate, @NonNull Chip chipAll,
      @NonNull Chip chipCredit, @NonNull ChipGroup chipGroup, @NonNull Chip chipNextDue,
      @NonNull HorizontalScrollView chipScrollView, @NonNull Chip chipTransfer,
      @NonNull Chip chipWalletAndroid, @NonNull ChipGroup chipWalletGroup, @NonNull Chip chipWalletIos,
      @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFromDate,
      @NonNull TextView tvToDate, @NonNull TextView tvTotalTransactions,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearDates = btnClearDates;
    this.btnExport = btnExport;
    this.btnFromDate = btnFromDate;
    this.btnRefresh = btnRefresh;
    this.btnToDate = btnToDate;
    this.chipAll = chipAll;
    this.chipCredit = chipCredit;
    this.chipGroup = chipGroup;
    this.chipNextDue = chipNextDue;
    this.chipScrollView = chipScrollView;
    this.chipTransfer = chipTransfer;
    this.chipWalletAndroid = chipWalletAndroid;
    this.chipWalletGroup = chipWalletGroup;
    this.chipWalletIos = chipWalletIos;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvFromDate = tvFromDate;
    this.tvToDate = tvToDate;
    this.tvTotalTransactions = tvTotalTransactions;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the LinearLayout root, not
    // parent. Attaching, if requested, happens below so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_transfer_keys, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferKeysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // On success the view is held in a local variable and is stored in a field only if all of
      // the remaining lookups also succeed.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearDates;
      LinearLayout btnClearDates = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDates == null) {
        break missingId;
      }

      id = R.id.btnExport;
      FrameLayout btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnFromDate;
      LinearLayout btnFromDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      FrameLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnToDate;
      LinearLayout btnToDate = ViewBindings.findChildViewById(rootView, id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipCredit;
      Chip chipCredit = ViewBindings.findChildViewById(rootView, id);
      if (chipCredit == null) {
        break missingId;
      }

      // The chip group is looked up after chipAll and chipCredit only because checks follow
      // field-name order, not the view hierarchy. If several views are absent, the reported id
      // follows this order.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipNextDue;
      Chip chipNextDue = ViewBindings.findChildViewById(rootView, id);
      if (chipNextDue == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.chipTransfer;
      Chip chipTransfer = ViewBindings.findChildViewById(rootView, id);
      if (chipTransfer == null) {
        break missingId;
      }

      id = R.id.chipWalletAndroid;
      Chip chipWalletAndroid = ViewBindings.findChildViewById(rootView, id);
      if (chipWalletAndroid == null) {
        break missingId;
      }

      id = R.id.chipWalletGroup;
      ChipGroup chipWalletGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipWalletGroup == null) {
        break missingId;
      }

      id = R.id.chipWalletIos;
      Chip chipWalletIos = ViewBindings.findChildViewById(rootView, id);
      if (chipWalletIos == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // R.id.progressBar is also used by the other bindings. Each bind searches only the tree
      // under its own rootView, so reusing the name across layouts does not mix up the views.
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

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvTotalTransactions;
      TextView tvTotalTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactions == null) {
        break missingId;
      }

      // This is the last of the twenty-two checks; passing it means every field argument below is
      // non-null.
      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A tree whose children are all
      // present but whose root has another class throws ClassCastException here, not the
      // missing-view exception.
      return new ActivityTransferKeysBinding((LinearLayout) rootView, btnBack, btnClearDates,
          btnExport, btnFromDate, btnRefresh, btnToDate, chipAll, chipCredit, chipGroup,
          chipNextDue, chipScrollView, chipTransfer, chipWalletAndroid, chipWalletGroup,
          chipWalletIos, emptyLayout, progressBar, recyclerView, tvFromDate, tvToDate,
          tvTotalTransactions, tvWalletBalance);
    }
    // id is the first lookup that failed, in field order. getResourceName turns it into the
    // package:type/entry form, for example com.draderex.app:id/btnBack, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
