/*
 * Turns the bottom_sheet_voice_message layout into a binding with two MaterialButtons and a
 * TextInputEditText. inflate builds the tree and delegates to bind, which finds each view by ID.
 * The binding is returned only if all three views exist; otherwise a NullPointerException names
 * the first missing one.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;

public final class BottomSheetVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelVoice;

  @NonNull
  public final MaterialButton btnSendVoice;

  @NonNull
  public final TextInputEditText etSpeechText;

  private BottomSheetVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelVoice, @NonNull MaterialButton btnSendVoice,
      @NonNull TextInputEditText etSpeechText) {
    this.rootView = rootView;
    this.btnCancelVoice = btnCancelVoice;
    this.btnSendVoice = btnSendVoice;
    this.etSpeechText = etSpeechText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; with attachToRoot false, inflate
    // returns the layout root and not the parent, which is then attached manually.
    View root = inflater.inflate(R.layout.bottom_sheet_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVoiceMessageBinding bind(@NonNull View rootView) {
    // Views are checked in the order cancel, send, text field, and id holds the one currently
    // being looked up. For example, if btnSendVoice is absent, the loop breaks with id set to it,
    // and etSpeechText is never searched.
    int id;
    missingId: {
      id = R.id.btnCancelVoice;
      MaterialButton btnCancelVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelVoice == null) {
        break missingId;
      }

      id = R.id.btnSendVoice;
      MaterialButton btnSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVoice == null) {
        break missingId;
      }

      id = R.id.etSpeechText;
      TextInputEditText etSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (etSpeechText == null) {
        break missingId;
      }

      return new BottomSheetVoiceMessageBinding((LinearLayout) rootView, btnCancelVoice,
          btnSendVoice, etSpeechText);
    }
    // This point is reached only through a break, so id is the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
