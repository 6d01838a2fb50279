/*
 * Binds the dialog_sim_info layout to typed final fields: a LinearLayout root, the CardView
 * cardFirebaseSim, the LinearLayout layoutSimCards and three TextViews. Callers reach an instance
 * only through bind, either directly with an inflated root or via an inflate overload that
 * inflates dialog_sim_info first. bind checks all five children before constructing, so a returned
 * binding never holds a null view.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class DialogSimInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardFirebaseSim;

  /**
   * Only the container is bound; views inside it get no fields of their own in this binding.
   */
  @NonNull
  public final LinearLayout layoutSimCards;

  @NonNull
  public final TextView tvActiveSim;

  @NonNull
  public final TextView tvFirebaseSim;

  @NonNull
  public final TextView tvTotalSim;

  private DialogSimInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardFirebaseSim,
      @NonNull LinearLayout layoutSimCards, @NonNull TextView tvActiveSim,
      @NonNull TextView tvFirebaseSim, @NonNull TextView tvTotalSim) {
    this.rootView = rootView;
    this.cardFirebaseSim = cardFirebaseSim;
    this.layoutSimCards = layoutSimCards;
    this.tvActiveSim = tvActiveSim;
    this.tvFirebaseSim = tvFirebaseSim;
    this.tvTotalSim = tvTotalSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot() in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached in the next step, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_sim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order; if cardFirebaseSim and tvTotalSim were both missing, the
      // message would name cardFirebaseSim because the first break ends the block.
      id = R.id.cardFirebaseSim;
      CardView cardFirebaseSim = ViewBindings.findChildViewById(rootView, id);
      if (cardFirebaseSim == null) {
        break missingId;
      }

      id = R.id.layoutSimCards;
      LinearLayout layoutSimCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimCards == null) {
        break missingId;
      }

      id = R.id.tvActiveSim;
      TextView tvActiveSim = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSim == null) {
        break missingId;
      }

      id = R.id.tvFirebaseSim;
      TextView tvFirebaseSim = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseSim == null) {
        break missingId;
      }

      id = R.id.tvTotalSim;
      TextView tvTotalSim = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSim == null) {
        break missingId;
      }

      return new DialogSimInfoBinding((LinearLayout) rootView, cardFirebaseSim, layoutSimCards,
          tvActiveSim, tvFirebaseSim, tvTotalSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
