/*
 * Gives typed access to the views of the item_unlock_code layout: one MaterialButton and five
 * TextViews below a MaterialCardView root. inflate builds the tree and hands it to bind, which
 * resolves each id in order and either returns a binding holding all six views plus the root or
 * throws a NullPointerException naming the first missing id.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ItemUnlockCodeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as MaterialButton, so the view under btnCopy must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUsedAt;

  private ItemUnlockCodeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCopy, @NonNull TextView tvCode, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvLabel, @NonNull TextView tvStatus, @NonNull TextView tvUsedAt) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvCode = tvCode;
    this.tvCreatedAt = tvCreatedAt;
    this.tvLabel = tvLabel;
    this.tvStatus = tvStatus;
    this.tvUsedAt = tvUsedAt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; when attachToParent is true it must
    // also be non-null, because the add is done here by addView.
    View root = inflater.inflate(R.layout.item_unlock_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlockCodeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Example: if btnCopy and tvCode are found but tvCreatedAt is not, id is R.id.tvCreatedAt at
    // the break, tvLabel and the rest are never looked up, and the message names tvCreatedAt.
    missingId: {
      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUsedAt;
      TextView tvUsedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast then also requires the root to be a
      // MaterialCardView.
      return new ItemUnlockCodeBinding((MaterialCardView) rootView, btnCopy, tvCode, tvCreatedAt,
          tvLabel, tvStatus, tvUsedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
