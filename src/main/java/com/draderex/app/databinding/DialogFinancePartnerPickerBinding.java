/*
 * Inflates or wraps the dialog_finance_partner_picker layout and exposes a LinearLayout root with
 * an EditText and a ListView. Both inflate overloads end in bind, which looks up etSearchPartner
 * and then lvPartners and throws on the first that is missing.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderex.app.R;

public final class DialogFinancePartnerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPartner;

  @NonNull
  public final ListView lvPartners;

  private DialogFinancePartnerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchPartner, @NonNull ListView lvPartners) {
    this.rootView = rootView;
    this.etSearchPartner = etSearchPartner;
    this.lvPartners = lvPartners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinancePartnerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinancePartnerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters; the addView below attaches when
    // attachToParent is true and then needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_finance_partner_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinancePartnerPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break carries the failed id to the message; if both
    // views are absent, etSearchPartner is the one named.
    missingId: {
      id = R.id.etSearchPartner;
      EditText etSearchPartner = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPartner == null) {
        break missingId;
      }

      id = R.id.lvPartners;
      ListView lvPartners = ViewBindings.findChildViewById(rootView, id);
      if (lvPartners == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new DialogFinancePartnerPickerBinding((LinearLayout) rootView, etSearchPartner,
          lvPartners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
