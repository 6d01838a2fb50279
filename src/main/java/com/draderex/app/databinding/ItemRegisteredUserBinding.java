/*
 * Gives typed access to the views of the item_registered_user layout: a CardView root, also
 * published as cardUser, with two LinearLayouts, an ImageView, a plain View and eight TextViews
 * below it. Either inflate method inflates the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind searches for each of the twelve children by id
 * in field order and builds the holder only when all are found; otherwise it throws
 * NullPointerException naming the first absent one. Every field is final and assigned once, so a
 * holder and its views stay paired.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class ItemRegisteredUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking up a child for this field.
   */
  @NonNull
  public final CardView cardUser;

  /**
   * Typed as LinearLayout, as is ivTransfer; findChildViewById casts to the declared type, so
   * another view class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout ivCall;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout ivTransfer;

  /**
   * Declared as plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, passing the same CardView as both rootView and cardUser.
   */
  private ItemRegisteredUserBinding(@NonNull CardView rootView, @NonNull CardView cardUser,
      @NonNull LinearLayout ivCall, @NonNull ImageView ivProfile,
      @NonNull LinearLayout ivTransfer, @NonNull View statusIndicator, @NonNull TextView tvBalance,
      @NonNull TextView tvBusinessName, @NonNull TextView tvEmail, @NonNull TextView tvJoinDate,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvRole,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardUser = cardUser;
    this.ivCall = ivCall;
    this.ivProfile = ivProfile;
    this.ivTransfer = ivTransfer;
    this.statusIndicator = statusIndicator;
    this.tvBalance = tvBalance;
    this.tvBusinessName = tvBusinessName;
    this.tvEmail = tvEmail;
    this.tvJoinDate = tvJoinDate;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisteredUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisteredUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens below on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_registered_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisteredUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a CardView throws ClassCastException
      // before any missing child can be reported.
      CardView cardUser = (CardView) rootView;

      id = R.id.ivCall;
      // The found view is cast to LinearLayout on assignment, so a different view class here
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivTransfer;
      LinearLayout ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBusinessName;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; if tvEmail and tvRole were both absent,
      // the exception would have named tvEmail, which is checked first.
      return new ItemRegisteredUserBinding((CardView) rootView, cardUser, ivCall, ivProfile,
          ivTransfer, statusIndicator, tvBalance, tvBusinessName, tvEmail, tvJoinDate, tvName,
          tvPhone, tvRole, tvStatus);
    }
    // For example "com.draderex.app:id/tvPhone", naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
