/*
 * Holds typed references to the views of the bottomsheet_key_transfer layout: a NestedScrollView
 * root with close and transfer buttons, two LinearLayout cards with their icons and field groups,
 * wallet radio buttons, text input fields and several text views. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every view by ID, throws at the first ID it
 * cannot find, and otherwise hands all the views to the private constructor. Callers get an
 * instance only through inflate or bind, so each public field is set once and is non-null for the
 * object's life.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the layout root through
 * getRoot. The fields below are final and are filled only by the constructor, which only bind
 * calls.
 */
public final class BottomsheetKeyTransferBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and exposed through getRoot, and is typed as
     * NestedScrollView because bind casts the view it receives to that class.
     */
    @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnTransfer;

  @NonNull
  public final LinearLayout cardCashCarry;

  @NonNull
  public final LinearLayout cardCredit;

  /**
   * Like each et* field, this text field is found by its own ID, separately from the til*
   * TextInputLayout with the same suffix. A layout that keeps one of the pair but drops the other
   * therefore makes bind throw.
   */
  @NonNull
  public final TextInputEditText etAdvanceAmount;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etDueDate;

  @NonNull
  public final TextInputEditText etKeyCount;

  @NonNull
  public final TextInputEditText etPaymentDate;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final TextInputEditText etUtr;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivCreditIcon;

  @NonNull
  public final LinearLayout layoutCashFields;

  @NonNull
  public final LinearLayout layoutCreditFields;

  @NonNull
  public final LinearLayout layoutRequiredBadge;

  @NonNull
  public final LinearLayout layoutTotalChip;

  /**
   * The two radio buttons and their group rgWallet are bound as three separate fields. The group
   * is looked up after both buttons, so if all three IDs were absent the error would name
   * rbWalletAndroid.
   */
  @NonNull
  public final RadioButton rbWalletAndroid;

  @NonNull
  public final RadioButton rbWalletIos;

  @NonNull
  public final RadioGroup rgWallet;

  @NonNull
  public final TextInputLayout tilAdvanceAmount;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilDueDate;

  @NonNull
  public final TextInputLayout tilKeyCount;

  @NonNull
  public final TextInputLayout tilPaymentDate;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextInputLayout tilUtr;

  @NonNull
  public final TextView tvCreditLabel;

  @NonNull
  public final TextView tvLiveTotal;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvRequiredFields;

  /**
   * Stores each view exactly as bind found it. The constructor is private, so no instance can
   * exist without bind's null checks having passed.
   */
  private BottomsheetKeyTransferBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnTransfer,
      @NonNull LinearLayout cardCashCarry, @NonNull LinearLayout cardCredit,
      @NonNull TextInputEditText etAdvanceAmount, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etDueDate, @NonNull TextInputEditText etKeyCount,
      @NonNull TextInputEditText etPaymentDate, @NonNull TextInputEditText etPrice,
      @NonNull TextInputEditText etUtr, @NonNull ImageView ivCashIcon,
      @NonNull ImageView ivCreditIcon, @NonNull LinearLayout layoutCashFields,
      @NonNull LinearLayout layoutCreditFields, @NonNull LinearLayout layoutRequiredBadge,
      @NonNull LinearLayout layoutTotalChip, @NonNull RadioButton rbWalletAndroid,
      @NonNull RadioButton rbWalletIos, @NonNull RadioGroup rgWallet,
      @NonNull TextInputLayout tilAdvanceAmount, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilDueDate, @NonNull TextInputLayout tilKeyCount,
      @NonNull TextInputLayout tilPaymentDate, @NonNull TextInputLayout tilPrice,
      @NonNull TextInputLayout tilUtr, @NonNull TextView tvCreditLabel,
      @NonNull TextView tvLiveTotal, @NonNull TextView tvReceiverName,
      @NonNull TextView tvRequiredFields) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTransfer = btnTransfer;
    this.cardCashCarry = cardCashCarry;
    this.cardCredit = cardCredit;
    this.etAdvanceAmount = etAdvanceAmount;
    this.etDescription = etDescription;
    this.etDueDate = etDueDate;
    this.etKeyCount = etKeyCount;
    this.etPaymentDate = etPaymentDate;
    this.etPrice = etPrice;
    this.etUtr = etUtr;
    this.ivCashIcon = ivCashIcon;
    this.ivCreditIcon = ivCreditIcon;
    this.layoutCashFields = layoutCashFields;
    this.layoutCreditFields = layoutCreditFields;
    this.layoutRequiredBadge = layoutRequiredBadge;
    this.layoutTotalChip = layoutTotalChip;
    this.rbWalletAndroid = rbWalletAndroid;
    this.rbWalletIos = rbWalletIos;
    this.rgWallet = rgWallet;
    this.tilAdvanceAmount = tilAdvanceAmount;
    this.tilDescription = tilDescription;
    this.tilDueDate = tilDueDate;
    this.tilKeyCount = tilKeyCount;
    this.tilPaymentDate = tilPaymentDate;
    this.tilPrice = tilPrice;
    this.tilUtr = tilUtr;
    this.tvCreditLabel = tvCreditLabel;
    this.tvLiveTotal = tvLiveTotal;
    this.tvReceiverName = tvReceiverName;
    this.tvRequiredFields = tvRequiredFields;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetKeyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout's root element are not turned
    // into LayoutParams. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetKeyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root. The parent is still passed so that the root gets
    // LayoutParams built for that parent. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.bottomsheet_key_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the root is already inside parent when the lookups run.
    return bind(root);
  }

  @NonNull
  public static BottomsheetKeyTransferBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup just failed, and the error message names that view.
    int id;
    // Each failed null check breaks out of this block, skipping the return and landing on the
    // throw. Lookups after the first missing view are never made.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has that ID.
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      MaterialButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.cardCashCarry;
      LinearLayout cardCashCarry = ViewBindings.findChildViewById(rootView, id);
      if (cardCashCarry == null) {
        break missingId;
      }

      id = R.id.cardCredit;
      LinearLayout cardCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardCredit == null) {
        break missingId;
      }

      id = R.id.etAdvanceAmount;
      TextInputEditText etAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etDueDate;
      TextInputEditText etDueDate = ViewBindings.findChildViewById(rootView, id);
      if (etDueDate == null) {
        break missingId;
      }

      id = R.id.etKeyCount;
      TextInputEditText etKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (etKeyCount == null) {
        break missingId;
      }

      id = R.id.etPaymentDate;
      TextInputEditText etPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentDate == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etUtr;
      TextInputEditText etUtr = ViewBindings.findChildViewById(rootView, id);
      if (etUtr == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.ivCreditIcon;
      ImageView ivCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditIcon == null) {
        break missingId;
      }

      id = R.id.layoutCashFields;
      LinearLayout layoutCashFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashFields == null) {
        break missingId;
      }

      id = R.id.layoutCreditFields;
      LinearLayout layoutCreditFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditFields == null) {
        break missingId;
      }

      id = R.id.layoutRequiredBadge;
      LinearLayout layoutRequiredBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequiredBadge == null) {
        break missingId;
      }

      id = R.id.layoutTotalChip;
      LinearLayout layoutTotalChip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalChip == null) {
        break missingId;
      }

      id = R.id.rbWalletAndroid;
      RadioButton rbWalletAndroid = ViewBindings.findChildViewById(rootView, id);
      if (rbWalletAndroid == null) {
        break missingId;
      }

      id = R.id.rbWalletIos;
      RadioButton rbWalletIos = ViewBindings.findChildViewById(rootView, id);
      if (rbWalletIos == null) {
        break missingId;
      }

      id = R.id.rgWallet;
      RadioGroup rgWallet = ViewBindings.findChildViewById(rootView, id);
      if (rgWallet == null) {
        break missingId;
      }

      id = R.id.tilAdvanceAmount;
      TextInputLayout tilAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilDueDate;
      TextInputLayout tilDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDueDate == null) {
        break missingId;
      }

      id = R.id.tilKeyCount;
      TextInputLayout tilKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (tilKeyCount == null) {
        break missingId;
      }

      id = R.id.tilPaymentDate;
      TextInputLayout tilPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentDate == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tilUtr;
      TextInputLayout tilUtr = ViewBindings.findChildViewById(rootView, id);
      if (tilUtr == null) {
        break missingId;
      }

      id = R.id.tvCreditLabel;
      TextView tvCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveTotal;
      TextView tvLiveTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTotal == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvRequiredFields;
      TextView tvRequiredFields = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredFields == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null, so every constructor argument is
      // non-null.
      return new BottomsheetKeyTransferBinding((NestedScrollView) rootView, btnClose, btnTransfer,
          cardCashCarry, cardCredit, etAdvanceAmount, etDescription, etDueDate, etKeyCount,
          etPaymentDate, etPrice, etUtr, ivCashIcon, ivCreditIcon, layoutCashFields,
          layoutCreditFields, layoutRequiredBadge, layoutTotalChip, rbWalletAndroid, rbWalletIos,
          rgWallet, tilAdvanceAmount, tilDescription, tilDueDate, tilKeyCount, tilPaymentDate,
          tilPrice, tilUtr, tvCreditLabel, tvLiveTotal, tvReceiverName, tvRequiredFields);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing etPrice
    // yields a message ending in id/etPrice. If the ID has no resource entry at all,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
