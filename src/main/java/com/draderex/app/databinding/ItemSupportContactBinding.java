/*
 * Holds typed references to the views of the item_support_contact layout: three LinearLayouts, a
 * plain View and four TextViews inside a MaterialCardView root. The two inflate methods inflate
 * that layout and pass the root to bind, which is also the entry point for a root inflated
 * elsewhere. bind resolves the eight children by id in field order and returns a holder only when
 * all exist; otherwise it throws NullPointerException naming the first one it could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ItemSupportContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as LinearLayout, as are the two fields below; bind assigns the found view to this type,
   * so another view class under the id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnNormalCall;

  @NonNull
  public final LinearLayout btnWhatsAppCall;

  @NonNull
  public final LinearLayout btnWhatsAppChat;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dotAvailable;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvAgentPhone;

  @NonNull
  public final TextView tvAgentTag;

  @NonNull
  public final TextView tvAvailability;

  /**
   * Reached only from bind once every lookup is non-null, so no field of a returned holder is
   * null.
   */
  private ItemSupportContactBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnNormalCall, @NonNull LinearLayout btnWhatsAppCall,
      @NonNull LinearLayout btnWhatsAppChat, @NonNull View dotAvailable,
      @NonNull TextView tvAgentName, @NonNull TextView tvAgentPhone, @NonNull TextView tvAgentTag,
      @NonNull TextView tvAvailability) {
    this.rootView = rootView;
    this.btnNormalCall = btnNormalCall;
    this.btnWhatsAppCall = btnWhatsAppCall;
    this.btnWhatsAppChat = btnWhatsAppChat;
    this.dotAvailable = dotAvailable;
    this.tvAgentName = tvAgentName;
    this.tvAgentPhone = tvAgentPhone;
    this.tvAgentTag = tvAgentTag;
    this.tvAvailability = tvAvailability;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only lets the inflater build layout params for the root; addView
    // below attaches on request, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_support_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportContactBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnNormalCall;
      LinearLayout btnNormalCall = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalCall == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppCall;
      LinearLayout btnWhatsAppCall = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsAppCall == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppChat;
      LinearLayout btnWhatsAppChat = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsAppChat == null) {
        break missingId;
      }

      // If this view and tvAgentPhone are both absent, the exception names dotAvailable, because
      // lookups stop at the first failure.
      id = R.id.dotAvailable;
      View dotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (dotAvailable == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvAgentPhone;
      TextView tvAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentPhone == null) {
        break missingId;
      }

      id = R.id.tvAgentTag;
      TextView tvAgentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentTag == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a MaterialCardView throws
      // ClassCastException only after all eight children were found.
      return new ItemSupportContactBinding((MaterialCardView) rootView, btnNormalCall,
          btnWhatsAppCall, btnWhatsAppChat, dotAvailable, tvAgentName, tvAgentPhone, tvAgentTag,
          tvAvailability);
    }
    // For example "com.draderex.app:id/tvAgentTag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
