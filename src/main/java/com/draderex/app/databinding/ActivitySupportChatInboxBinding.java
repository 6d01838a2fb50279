/*
 * Binds the views of the activity_support_chat_inbox layout, whose root is a LinearLayout, to
 * typed fields. Both inflate overloads pass the inflated root to bind. bind looks up each child
 * view by id and throws an exception naming the first one missing. The root itself is also exposed
 * as inboxRoot.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ActivitySupportChatInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Refers to the same object as rootView, because it is taken from the root rather than searched
   * for.
   */
  @NonNull
  public final LinearLayout inboxRoot;

  @NonNull
  public final ProgressBar pbThreads;

  @NonNull
  public final RecyclerView rvThreads;

  @NonNull
  public final TextView tvEmptyThreads;

  private ActivitySupportChatInboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout inboxRoot,
      @NonNull ProgressBar pbThreads, @NonNull RecyclerView rvThreads,
      @NonNull TextView tvEmptyThreads) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.inboxRoot = inboxRoot;
    this.pbThreads = pbThreads;
    this.rvThreads = rvThreads;
    this.tvEmptyThreads = tvEmptyThreads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportChatInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportChatInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_support_chat_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportChatInboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // inboxRoot is the root view itself, so it is cast rather than looked up: findChildViewById
      // searches only beneath rootView and would not match the root. No null check is needed, and
      // id is left unchanged.
      LinearLayout inboxRoot = (LinearLayout) rootView;

      id = R.id.pbThreads;
      ProgressBar pbThreads = ViewBindings.findChildViewById(rootView, id);
      if (pbThreads == null) {
        break missingId;
      }

      id = R.id.rvThreads;
      // Typed as RecyclerView, so a view of a different class with this id throws
      // ClassCastException here.
      RecyclerView rvThreads = ViewBindings.findChildViewById(rootView, id);
      if (rvThreads == null) {
        break missingId;
      }

      id = R.id.tvEmptyThreads;
      TextView tvEmptyThreads = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyThreads == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as inboxRoot; the LinearLayout cast
      // requires the layout's root to be one.
      return new ActivitySupportChatInboxBinding((LinearLayout) rootView, btnBack, inboxRoot,
          pbThreads, rvThreads, tvEmptyThreads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
