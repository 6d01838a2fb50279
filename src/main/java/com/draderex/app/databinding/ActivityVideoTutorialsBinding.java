/*
 * Binds the activity_video_tutorials layout to typed fields for a back control, a featured card
 * with a thumbnail and two texts, and a RecyclerView. inflate inflates without attaching, adds the
 * root to parent if asked, then calls bind, which resolves each child id in field order and stops
 * at the first one missing with a NullPointerException naming it. The root LinearLayout is
 * returned by getRoot and is also the object stored in toolbar.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;

public final class ActivityVideoTutorialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout rather than as a button, so only View-level listeners such as click
   * listeners apply to it.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialCardView cardFeatured;

  @NonNull
  public final ImageView imgFeaturedThumbnail;

  @NonNull
  public final RecyclerView rvRecentTutorials;

  /**
   * Holds the same reference as rootView, not a separate child, because bind assigns it by casting
   * the root.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView txtFeaturedDesc;

  @NonNull
  public final TextView txtFeaturedTitle;

  private ActivityVideoTutorialsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialCardView cardFeatured,
      @NonNull ImageView imgFeaturedThumbnail, @NonNull RecyclerView rvRecentTutorials,
      @NonNull LinearLayout toolbar, @NonNull TextView txtFeaturedDesc,
      @NonNull TextView txtFeaturedTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardFeatured = cardFeatured;
    this.imgFeaturedThumbnail = imgFeaturedThumbnail;
    this.rvRecentTutorials = rvRecentTutorials;
    this.toolbar = toolbar;
    this.txtFeaturedDesc = txtFeaturedDesc;
    this.txtFeaturedTitle = txtFeaturedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own XML layout parameters are dropped, since the inflater has no
    // container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout root; parent serves only to build layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_video_tutorials, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTutorialsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById takes its type from the variable, so a view with this id but of another
      // class throws ClassCastException instead of reaching the missing-id path.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardFeatured;
      MaterialCardView cardFeatured = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatured == null) {
        break missingId;
      }

      id = R.id.imgFeaturedThumbnail;
      ImageView imgFeaturedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedThumbnail == null) {
        break missingId;
      }

      id = R.id.rvRecentTutorials;
      RecyclerView rvRecentTutorials = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentTutorials == null) {
        break missingId;
      }

      // toolbar gets no lookup and so no missing-id check: the root is cast, which throws
      // ClassCastException if it is not a LinearLayout, and any other view in the layout with a
      // toolbar id is not what this field holds.
      LinearLayout toolbar = (LinearLayout) rootView;

      id = R.id.txtFeaturedDesc;
      TextView txtFeaturedDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedDesc == null) {
        break missingId;
      }

      id = R.id.txtFeaturedTitle;
      TextView txtFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedTitle == null) {
        break missingId;
      }

      // rootView and toolbar receive the same object here.
      return new ActivityVideoTutorialsBinding((LinearLayout) rootView, btnBack, cardFeatured,
          imgFeaturedThumbnail, rvRecentTutorials, toolbar, txtFeaturedDesc, txtFeaturedTitle);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if the id is
    // unknown, otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
