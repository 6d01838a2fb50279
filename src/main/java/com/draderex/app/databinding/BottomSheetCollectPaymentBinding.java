/*
 * Gives typed access to the collect payment bottom sheet: a NestedScrollView root holding thirteen
 * named children, among them chips, a chip group, text input fields and labels. Callers obtain an
 * instance from inflate, which inflates the layout and delegates to bind, or by calling bind on a
 * view they inflated themselves. bind tries each id in the fixed order below and records the
 * current id before each lookup. Any failed lookup jumps to a single error path that reports that
 * id. Instances hold no state except the root and the thirteen final view references.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;

public final class BottomSheetCollectPaymentBinding implements ViewBinding {
  /**
   * Returned through getRoot. Its declared type depends on the cast in bind, so the layout's top
   * element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * None of the fields below can be null on a constructed instance, because bind only calls the
   * constructor after thirteen successful lookups.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnCollect;

  @NonNull
  public final Chip chipCard;

  @NonNull
  public final Chip chipCash;

  /**
   * The chip group and the chips are each looked up separately under the root. A chip is therefore
   * found whether or not it sits inside this group.
   */
  @NonNull
  public final ChipGroup chipGroupPayment;

  @NonNull
  public final Chip chipNetBanking;

  @NonNull
  public final Chip chipUPI;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etTransactionId;

  @NonNull
  public final TextInputEditText etUPI;

  @NonNull
  public final LinearLayout layoutUPI;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvEMIAmount;

  /**
   * Private so that callers cannot pass null or mismatched views; the only caller is bind, after
   * every view has been checked.
   */
  private BottomSheetCollectPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnCollect, @NonNull Chip chipCard,
      @NonNull Chip chipCash, @NonNull ChipGroup chipGroupPayment, @NonNull Chip chipNetBanking,
      @NonNull Chip chipUPI, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etTransactionId, @NonNull TextInputEditText etUPI,
      @NonNull LinearLayout layoutUPI, @NonNull TextView tvCustomerName,
      @NonNull TextView tvEMIAmount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCollect = btnCollect;
    this.chipCard = chipCard;
    this.chipCash = chipCash;
    this.chipGroupPayment = chipGroupPayment;
    this.chipNetBanking = chipNetBanking;
    this.chipUPI = chipUPI;
    this.etAmount = etAmount;
    this.etTransactionId = etTransactionId;
    this.etUPI = etUPI;
    this.layoutUPI = layoutUPI;
    this.tvCustomerName = tvCustomerName;
    this.tvEMIAmount = tvEMIAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCollectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCollectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build LayoutParams. Attaching is left to the
    // next step so that root keeps pointing at the inflated layout, not at the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_collect_payment, parent, false);
    if (attachToParent) {
      // This dereferences parent directly, so a true attachToParent needs a non-null parent or it
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCollectPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCollect;
      MaterialButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.chipCard;
      Chip chipCard = ViewBindings.findChildViewById(rootView, id);
      if (chipCard == null) {
        break missingId;
      }

      id = R.id.chipCash;
      Chip chipCash = ViewBindings.findChildViewById(rootView, id);
      if (chipCash == null) {
        break missingId;
      }

      id = R.id.chipGroupPayment;
      ChipGroup chipGroupPayment = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPayment == null) {
        break missingId;
      }

      id = R.id.chipNetBanking;
      Chip chipNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (chipNetBanking == null) {
        break missingId;
      }

      id = R.id.chipUPI;
      Chip chipUPI = ViewBindings.findChildViewById(rootView, id);
      if (chipUPI == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etTransactionId;
      TextInputEditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.etUPI;
      TextInputEditText etUPI = ViewBindings.findChildViewById(rootView, id);
      if (etUPI == null) {
        break missingId;
      }

      id = R.id.layoutUPI;
      LinearLayout layoutUPI = ViewBindings.findChildViewById(rootView, id);
      if (layoutUPI == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvEMIAmount;
      TextView tvEMIAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEMIAmount == null) {
        break missingId;
      }

      // The cast is the last check. A layout whose top element is not a NestedScrollView passes
      // every lookup and then fails with ClassCastException here.
      return new BottomSheetCollectPaymentBinding((NestedScrollView) rootView, btnClose,
          btnCollect, chipCard, chipCash, chipGroupPayment, chipNetBanking, chipUPI, etAmount,
          etTransactionId, etUPI, layoutUPI, tvCustomerName, tvEMIAmount);
    }
    // id holds whichever lookup broke out. If the first seven succeed and etAmount is missing, id
    // is R.id.etAmount, and getResourceName turns it into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
