/*
 * Wraps the item_payment_method_dropdown layout, whose root is a single TextView with no children,
 * so binding needs no id lookups and the root is the only view held.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draderex.app.R;

public final class ItemPaymentMethodDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPaymentMethodDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodDropdownBinding bind(@NonNull View rootView) {
    // A null argument becomes a NullPointerException with message rootView before the cast; a
    // non-null view that is not a TextView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPaymentMethodDropdownBinding((TextView) rootView);
  }
}
