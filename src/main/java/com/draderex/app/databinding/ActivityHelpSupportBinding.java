/*
 * Binds the help and support layout to ten typed child references under a LinearLayout root: a
 * back FrameLayout, a retry TextView, three tutorial card layouts, three more LinearLayouts, a
 * Lottie animation view and a RecyclerView. Both inflate overloads end in one path that inflates
 * activity_help_support and passes its root to bind. bind resolves the children one by one in a
 * fixed order and stops at the first that cannot be found, so a binding is either built with all
 * ten fields set or not built at all.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draderex.app.R;

public final class ActivityHelpSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout cardTutorialNew;

  @NonNull
  public final LinearLayout cardTutorialRunning;

  @NonNull
  public final LinearLayout cardTutorialWireless;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView recyclerViewContacts;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHelpSupportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnRetry, @NonNull LinearLayout cardTutorialNew,
      @NonNull LinearLayout cardTutorialRunning, @NonNull LinearLayout cardTutorialWireless,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutLoading, @NonNull LottieAnimationView lottieLoading,
      @NonNull RecyclerView recyclerViewContacts) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.cardTutorialNew = cardTutorialNew;
    this.cardTutorialRunning = cardTutorialRunning;
    this.cardTutorialWireless = cardTutorialWireless;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.lottieLoading = lottieLoading;
    this.recyclerViewContacts = recyclerViewContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the overload below with no parent and no attachment, so the new tree is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    // This runs only after inflation, so a null parent with attachToParent true throws at this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: each break skips the constructor
    // call and falls through to the exception below.
    missingId: {
      // Lookups run in declaration order, so if btnBack and lottieLoading are both absent, the
      // message reports btnBack only.
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cardTutorialNew;
      LinearLayout cardTutorialNew = ViewBindings.findChildViewById(rootView, id);
      if (cardTutorialNew == null) {
        break missingId;
      }

      id = R.id.cardTutorialRunning;
      LinearLayout cardTutorialRunning = ViewBindings.findChildViewById(rootView, id);
      if (cardTutorialRunning == null) {
        break missingId;
      }

      id = R.id.cardTutorialWireless;
      LinearLayout cardTutorialWireless = ViewBindings.findChildViewById(rootView, id);
      if (cardTutorialWireless == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewContacts;
      RecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view exception.
      return new ActivityHelpSupportBinding((LinearLayout) rootView, btnBack, btnRetry,
          cardTutorialNew, cardTutorialRunning, cardTutorialWireless, layoutContent, layoutError,
          layoutLoading, lottieLoading, recyclerViewContacts);
    }
    // getResourceName gives the full name, so a missing recyclerViewContacts yields a message like
    // Missing required view with ID: com.draderex.app:id/recyclerViewContacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
