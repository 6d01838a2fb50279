/*
 * Binds the item_loan_offer layout, whose MaterialCardView root is also exposed as cardOffer, to
 * typed fields for its three TextViews. Both inflate methods inflate the layout and hand its root
 * to bind, which finds each child by id in field order and either builds the holder or throws
 * NullPointerException naming the first missing view.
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

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ItemLoanOfferBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final MaterialCardView cardOffer;

  @NonNull
  public final TextView tvOfferCategory;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferPayout;

  private ItemLoanOfferBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardOffer, @NonNull TextView tvOfferCategory,
      @NonNull TextView tvOfferName, @NonNull TextView tvOfferPayout) {
    this.rootView = rootView;
    this.cardOffer = cardOffer;
    this.tvOfferCategory = tvOfferCategory;
    this.tvOfferName = tvOfferName;
    this.tvOfferPayout = tvOfferPayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, since attach is false; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_loan_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanOfferBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when children are also missing; the cast in the constructor call repeats it on the
      // same view.
      MaterialCardView cardOffer = (MaterialCardView) rootView;

      id = R.id.tvOfferCategory;
      TextView tvOfferCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCategory == null) {
        break missingId;
      }

      id = R.id.tvOfferName;
      TextView tvOfferName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferName == null) {
        break missingId;
      }

      id = R.id.tvOfferPayout;
      TextView tvOfferPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferPayout == null) {
        break missingId;
      }

      return new ItemLoanOfferBinding((MaterialCardView) rootView, cardOffer, tvOfferCategory,
          tvOfferName, tvOfferPayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
