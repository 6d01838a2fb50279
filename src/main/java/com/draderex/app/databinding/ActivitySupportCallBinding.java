/*
 * Holds typed references to the views of the activity_support_call layout, whose root must be a
 * FrameLayout. Besides buttons, text views and panels, these include two WebRTC
 * SurfaceViewRenderer views. Either inflate overload inflates the layout, optionally adds it to a
 * parent and calls bind. bind resolves every required id in a fixed order, and either returns a
 * fully populated instance or throws an exception naming the first id it could not find. All
 * fields are final, so the set of views is fixed once bound.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

import org.webrtc.SurfaceViewRenderer;

/**
 * Created only by bind through the private constructor, so no field is null in a returned
 * instance.
 */
public final class ActivitySupportCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAccept;

  @NonNull
  public final ImageButton btnEnd;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageButton btnReject;

  @NonNull
  public final ImageButton btnScreenShare;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final ImageButton btnSwitchCam;

  @NonNull
  public final LinearLayout controlsBar;

  @NonNull
  public final LinearLayout incomingOverlay;

  /**
   * Declared as plain View, so whatever class the layout uses for this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View ivPulseRing;

  @NonNull
  public final CardView localCard;

  /**
   * bind only finds the two renderers and calls nothing on them; the binding does no setup of
   * these views.
   */
  @NonNull
  public final SurfaceViewRenderer localRenderer;

  @NonNull
  public final SurfaceViewRenderer remoteRenderer;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvCallTimer;

  @NonNull
  public final TextView tvIncomingSub;

  @NonNull
  public final TextView tvIncomingText;

  @NonNull
  public final TextView tvVoiceName;

  @NonNull
  public final LinearLayout voicePanel;

  /**
   * Parameters follow the field order and are stored as given, with no checks of their own.
   */
  private ActivitySupportCallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnAccept, @NonNull ImageButton btnEnd, @NonNull ImageButton btnMute,
      @NonNull ImageButton btnReject, @NonNull ImageButton btnScreenShare,
      @NonNull ImageButton btnSpeaker, @NonNull ImageButton btnSwitchCam,
      @NonNull LinearLayout controlsBar, @NonNull LinearLayout incomingOverlay,
      @NonNull View ivPulseRing, @NonNull CardView localCard,
      @NonNull SurfaceViewRenderer localRenderer, @NonNull SurfaceViewRenderer remoteRenderer,
      @NonNull TextView tvCallStatus, @NonNull TextView tvCallTimer,
      @NonNull TextView tvIncomingSub, @NonNull TextView tvIncomingText,
      @NonNull TextView tvVoiceName, @NonNull LinearLayout voicePanel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnEnd = btnEnd;
    this.btnMute = btnMute;
    this.btnReject = btnReject;
    this.btnScreenShare = btnScreenShare;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchCam = btnSwitchCam;
    this.controlsBar = controlsBar;
    this.incomingOverlay = incomingOverlay;
    this.ivPulseRing = ivPulseRing;
    this.localCard = localCard;
    this.localRenderer = localRenderer;
    this.remoteRenderer = remoteRenderer;
    this.tvCallStatus = tvCallStatus;
    this.tvCallTimer = tvCallTimer;
    this.tvIncomingSub = tvIncomingSub;
    this.tvIncomingText = tvIncomingText;
    this.tvVoiceName = tvVoiceName;
    this.voicePanel = voicePanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent; a
    // given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_support_call, parent, false);
    // parent must be non-null when this is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportCallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id left on that view; e.g. if every view up to controlsBar
    // is present but incomingOverlay is not, the error path names R.id.incomingOverlay and the
    // views after it are not searched.
    missingId: {
      id = R.id.btnAccept;
      ImageButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      ImageButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnReject;
      ImageButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btnScreenShare;
      ImageButton btnScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenShare == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      ImageButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btnSwitchCam;
      ImageButton btnSwitchCam = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCam == null) {
        break missingId;
      }

      id = R.id.controlsBar;
      LinearLayout controlsBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsBar == null) {
        break missingId;
      }

      id = R.id.incomingOverlay;
      LinearLayout incomingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (incomingOverlay == null) {
        break missingId;
      }

      id = R.id.ivPulseRing;
      // Looked up as View, so this check only guards against absence, not type.
      View ivPulseRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPulseRing == null) {
        break missingId;
      }

      id = R.id.localCard;
      CardView localCard = ViewBindings.findChildViewById(rootView, id);
      if (localCard == null) {
        break missingId;
      }

      id = R.id.localRenderer;
      // Both renderers must exist; a layout with only one of them fails here or at remoteRenderer
      // below.
      SurfaceViewRenderer localRenderer = ViewBindings.findChildViewById(rootView, id);
      if (localRenderer == null) {
        break missingId;
      }

      id = R.id.remoteRenderer;
      SurfaceViewRenderer remoteRenderer = ViewBindings.findChildViewById(rootView, id);
      if (remoteRenderer == null) {
        break missingId;
      }

      id = R.id.tvCallStatus;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.tvCallTimer;
      TextView tvCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTimer == null) {
        break missingId;
      }

      id = R.id.tvIncomingSub;
      TextView tvIncomingSub = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingSub == null) {
        break missingId;
      }

      id = R.id.tvIncomingText;
      TextView tvIncomingText = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingText == null) {
        break missingId;
      }

      id = R.id.tvVoiceName;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      id = R.id.voicePanel;
      LinearLayout voicePanel = ViewBindings.findChildViewById(rootView, id);
      if (voicePanel == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null; the cast needs a FrameLayout root,
      // otherwise it throws ClassCastException.
      return new ActivitySupportCallBinding((FrameLayout) rootView, btnAccept, btnEnd, btnMute,
          btnReject, btnScreenShare, btnSpeaker, btnSwitchCam, controlsBar, incomingOverlay,
          ivPulseRing, localCard, localRenderer, remoteRenderer, tvCallStatus, tvCallTimer,
          tvIncomingSub, tvIncomingText, tvVoiceName, voicePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is fatal, so no instance is returned with any field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
