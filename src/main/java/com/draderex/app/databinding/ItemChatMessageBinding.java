/*
 * Binds a chat message row: a bubble TextView and a time TextView inside a LinearLayout root that
 * is also exposed as rowChat. bind takes the root as rowChat without a lookup. It then resolves
 * the two text views by id and throws, naming the first missing id, if either is absent.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns, so changes such as gravity or padding made through either
   * reference affect the same view.
   */
  @NonNull
  public final LinearLayout rowChat;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowChat,
      @NonNull TextView tvBubble, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rowChat = rowChat;
    this.tvBubble = tvBubble;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root is used directly and can never
      // be reported as missing. The cast runs before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      LinearLayout rowChat = (LinearLayout) rootView;

      id = R.id.tvBubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and rowChat are passed as the same reference, so the constructor stores one view
      // in two fields.
      return new ItemChatMessageBinding((LinearLayout) rootView, rowChat, tvBubble, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
