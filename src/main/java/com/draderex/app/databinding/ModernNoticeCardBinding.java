/*
 * Binds the views of the modern_notice_card layout to typed fields so callers can reach them
 * without their own lookups. inflate builds the layout and hands its root to bind, and bind can
 * also be called on a hierarchy that is already inflated. bind looks up each child by ID and
 * creates the binding only when every lookup succeeds; otherwise it throws with the resource name
 * of the first ID not found. The root must be a MaterialCardView, and noticeCard refers to that
 * same root object rather than to a child.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ModernNoticeCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to MaterialCardView, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Same object as rootView: bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final HorizontalScrollView noticeScrollView;

  @NonNull
  public final View pulseRing;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvEmptyNotice;

  private ModernNoticeCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout loadingLayout, @NonNull MaterialCardView noticeCard,
      @NonNull LinearLayout noticeContainer, @NonNull HorizontalScrollView noticeScrollView,
      @NonNull View pulseRing, @NonNull TextView tvBadge, @NonNull TextView tvEmptyNotice) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.loadingLayout = loadingLayout;
    this.noticeCard = noticeCard;
    this.noticeContainer = noticeContainer;
    this.noticeScrollView = noticeScrollView;
    this.pulseRing = pulseRing;
    this.tvBadge = tvBadge;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernNoticeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, while parent, when
    // given, still shapes its layout params; attaching is then done by hand so bind always
    // receives that root.
    View root = inflater.inflate(R.layout.modern_notice_card, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernNoticeCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out of the block and id keeps its
      // previous value.
      MaterialCardView noticeCard = (MaterialCardView) rootView;

      id = R.id.noticeContainer;
      LinearLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.noticeScrollView;
      HorizontalScrollView noticeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollView == null) {
        break missingId;
      }

      id = R.id.pulseRing;
      View pulseRing = ViewBindings.findChildViewById(rootView, id);
      if (pulseRing == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvEmptyNotice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      return new ModernNoticeCardBinding((MaterialCardView) rootView, ivArrow, loadingLayout,
          noticeCard, noticeContainer, noticeScrollView, pulseRing, tvBadge, tvEmptyNotice);
    }
    // id still holds the ID whose lookup returned null; for example, if only pulseRing is absent,
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
