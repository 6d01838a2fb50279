/*
 * Binds the filter bottom sheet layout to typed, non-null references: two MaterialButtons, a close
 * ImageView, three cards, four chip groups with their chips, a RangeSlider and two TextViews, all
 * under a NestedScrollView root. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or from bind directly on a tree they already have. bind looks up every
 * child by id and either hands them all to the private constructor or throws. A returned binding
 * therefore never has a missing field. The class only holds view references and sets no listeners
 * or values.
 */
package com.draderex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.draderex.app.R;

/**
 * Final with a private constructor, so bind is the only way to get an instance, and every instance
 * has passed bind's checks for all thirty-four child views.
 */
public final class FragmentFilterBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; because it is typed as NestedScrollView, bind
   * requires the layout's top-level view to be that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnApplyFilters;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnResetFilters;

  @NonNull
  public final MaterialCardView cardHighEmi;

  @NonNull
  public final MaterialCardView cardLocked;

  @NonNull
  public final MaterialCardView cardNewToday;

  @NonNull
  public final Chip chipActive;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipAllTime;

  @NonNull
  public final Chip chipEmiHigh;

  @NonNull
  public final Chip chipEmiLow;

  /**
   * The four ChipGroup fields are held as separate references next to the chips; nothing in this
   * class records which chip belongs to which group.
   */
  @NonNull
  public final ChipGroup chipGroupDateRange;

  @NonNull
  public final ChipGroup chipGroupKeyType;

  @NonNull
  public final ChipGroup chipGroupSortBy;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipHome;

  @NonNull
  public final Chip chipLast3Months;

  @NonNull
  public final Chip chipLocked;

  @NonNull
  public final Chip chipNameAZ;

  @NonNull
  public final Chip chipNameZA;

  @NonNull
  public final Chip chipNewest;

  @NonNull
  public final Chip chipOffice;

  @NonNull
  public final Chip chipOldest;

  @NonNull
  public final Chip chipOther;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipRemoved;

  @NonNull
  public final Chip chipShop;

  @NonNull
  public final Chip chipThisMonth;

  @NonNull
  public final Chip chipThisWeek;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWarehouse;

  @NonNull
  public final RangeSlider rangeSliderEmi;

  @NonNull
  public final TextView tvActiveFilters;

  @NonNull
  public final TextView tvEmiRange;

  /**
   * Plain assignments with no checks of their own; it relies on bind having verified each view,
   * which is why it stays private.
   */
  private FragmentFilterBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnApplyFilters, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnResetFilters, @NonNull MaterialCardView cardHighEmi,
      @NonNull MaterialCardView cardLocked, @NonNull MaterialCardView cardNewToday,
      @NonNull Chip chipActive, @NonNull Chip chipAll, @NonNull Chip chipAllTime,
      @NonNull Chip chipEmiHigh, @NonNull Chip chipEmiLow, @NonNull ChipGroup chipGroupDateRange,
      @NonNull ChipGroup chipGroupKeyType, @NonNull ChipGroup chipGroupSortBy,
      @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipHome, @NonNull Chip chipLast3Months,
      @NonNull Chip chipLocked, @NonNull Chip chipNameAZ, @NonNull Chip chipNameZA,
      @NonNull Chip chipNewest, @NonNull Chip chipOffice, @NonNull Chip chipOldest,
      @NonNull Chip chipOther, @NonNull Chip chipPending, @NonNull Chip chipRemoved,
      @NonNull Chip chipShop, @NonNull Chip chipThisMonth, @NonNull Chip chipThisWeek,
      @NonNull Chip chipToday, @NonNull Chip chipWarehouse, @NonNull RangeSlider rangeSliderEmi,
      @NonNull TextView tvActiveFilters, @NonNull TextView tvEmiRange) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnClose = btnClose;
    this.btnResetFilters = btnResetFilters;
    this.cardHighEmi = cardHighEmi;
    this.cardLocked = cardLocked;
    this.cardNewToday = cardNewToday;
    this.chipActive = chipActive;
    this.chipAll = chipAll;
    this.chipAllTime = chipAllTime;
    this.chipEmiHigh = chipEmiHigh;
    this.chipEmiLow = chipEmiLow;
    this.chipGroupDateRange = chipGroupDateRange;
    this.chipGroupKeyType = chipGroupKeyType;
    this.chipGroupSortBy = chipGroupSortBy;
    this.chipGroupStatus = chipGroupStatus;
    this.chipHome = chipHome;
    this.chipLast3Months = chipLast3Months;
    this.chipLocked = chipLocked;
    this.chipNameAZ = chipNameAZ;
    this.chipNameZA = chipNameZA;
    this.chipNewest = chipNewest;
    this.chipOffice = chipOffice;
    this.chipOldest = chipOldest;
    this.chipOther = chipOther;
    this.chipPending = chipPending;
    this.chipRemoved = chipRemoved;
    this.chipShop = chipShop;
    this.chipThisMonth = chipThisMonth;
    this.chipThisWeek = chipThisWeek;
    this.chipToday = chipToday;
    this.chipWarehouse = chipWarehouse;
    this.rangeSliderEmi = rangeSliderEmi;
    this.tvActiveFilters = tvActiveFilters;
    this.tvEmiRange = tvEmiRange;
  }

  /**
   * Returns the root as a NestedScrollView rather than a plain View, so callers can use
   * scroll-view methods on it without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with a null parent the inflater has no container to
   * build LayoutParams from, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then runs bind; parent may be null only
   * when attachToParent is false, because the attach branch calls parent.addView.
   */
  @NonNull
  public static FragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach: parent still
    // supplies LayoutParams for the root, and the returned view is the layout root itself rather
    // than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the LayoutParams created during
      // inflation; this runs before bind, so if bind throws, the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree from any source; it searches rootView's descendants for each required id
   * in turn. At construction it casts rootView to NestedScrollView, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  public static FragmentFilterBottomSheetBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds the id that was not
      // found. Lookups run in alphabetical order of id name: with both btnClose and chipAll
      // missing, only btnClose is reported.
      id = R.id.btnApplyFilters;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null instead of throwing. Assigning the result to
      // MaterialButton casts it, so a view of another class under this id fails with
      // ClassCastException.
      MaterialButton btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnResetFilters;
      MaterialButton btnResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilters == null) {
        break missingId;
      }

      id = R.id.cardHighEmi;
      MaterialCardView cardHighEmi = ViewBindings.findChildViewById(rootView, id);
      if (cardHighEmi == null) {
        break missingId;
      }

      id = R.id.cardLocked;
      MaterialCardView cardLocked = ViewBindings.findChildViewById(rootView, id);
      if (cardLocked == null) {
        break missingId;
      }

      id = R.id.cardNewToday;
      MaterialCardView cardNewToday = ViewBindings.findChildViewById(rootView, id);
      if (cardNewToday == null) {
        break missingId;
      }

      id = R.id.chipActive;
      Chip chipActive = ViewBindings.findChildViewById(rootView, id);
      if (chipActive == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipAllTime;
      Chip chipAllTime = ViewBindings.findChildViewById(rootView, id);
      if (chipAllTime == null) {
        break missingId;
      }

      id = R.id.chipEmiHigh;
      Chip chipEmiHigh = ViewBindings.findChildViewById(rootView, id);
      if (chipEmiHigh == null) {
        break missingId;
      }

      id = R.id.chipEmiLow;
      Chip chipEmiLow = ViewBindings.findChildViewById(rootView, id);
      if (chipEmiLow == null) {
        break missingId;
      }

      id = R.id.chipGroupDateRange;
      ChipGroup chipGroupDateRange = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDateRange == null) {
        break missingId;
      }

      id = R.id.chipGroupKeyType;
      ChipGroup chipGroupKeyType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupKeyType == null) {
        break missingId;
      }

      id = R.id.chipGroupSortBy;
      ChipGroup chipGroupSortBy = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSortBy == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipHome;
      Chip chipHome = ViewBindings.findChildViewById(rootView, id);
      if (chipHome == null) {
        break missingId;
      }

      id = R.id.chipLast3Months;
      Chip chipLast3Months = ViewBindings.findChildViewById(rootView, id);
      if (chipLast3Months == null) {
        break missingId;
      }

      id = R.id.chipLocked;
      Chip chipLocked = ViewBindings.findChildViewById(rootView, id);
      if (chipLocked == null) {
        break missingId;
      }

      id = R.id.chipNameAZ;
      Chip chipNameAZ = ViewBindings.findChildViewById(rootView, id);
      if (chipNameAZ == null) {
        break missingId;
      }

      id = R.id.chipNameZA;
      Chip chipNameZA = ViewBindings.findChildViewById(rootView, id);
      if (chipNameZA == null) {
        break missingId;
      }

      id = R.id.chipNewest;
      Chip chipNewest = ViewBindings.findChildViewById(rootView, id);
      if (chipNewest == null) {
        break missingId;
      }

      id = R.id.chipOffice;
      Chip chipOffice = ViewBindings.findChildViewById(rootView, id);
      if (chipOffice == null) {
        break missingId;
      }

      id = R.id.chipOldest;
      Chip chipOldest = ViewBindings.findChildViewById(rootView, id);
      if (chipOldest == null) {
        break missingId;
      }

      id = R.id.chipOther;
      Chip chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipRemoved;
      Chip chipRemoved = ViewBindings.findChildViewById(rootView, id);
      if (chipRemoved == null) {
        break missingId;
      }

      id = R.id.chipShop;
      Chip chipShop = ViewBindings.findChildViewById(rootView, id);
      if (chipShop == null) {
        break missingId;
      }

      id = R.id.chipThisMonth;
      Chip chipThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipThisMonth == null) {
        break missingId;
      }

      id = R.id.chipThisWeek;
      Chip chipThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipThisWeek == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipWarehouse;
      Chip chipWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (chipWarehouse == null) {
        break missingId;
      }

      id = R.id.rangeSliderEmi;
      RangeSlider rangeSliderEmi = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderEmi == null) {
        break missingId;
      }

      id = R.id.tvActiveFilters;
      TextView tvActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFilters == null) {
        break missingId;
      }

      id = R.id.tvEmiRange;
      TextView tvEmiRange = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiRange == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeed. The arguments must follow the
      // constructor's parameter order; many share the type Chip, so swapping two of them would
      // still compile but bind each field to the wrong view.
      return new FragmentFilterBottomSheetBinding((NestedScrollView) rootView, btnApplyFilters,
          btnClose, btnResetFilters, cardHighEmi, cardLocked, cardNewToday, chipActive, chipAll,
          chipAllTime, chipEmiHigh, chipEmiLow, chipGroupDateRange, chipGroupKeyType, chipGroupSortBy,
          chipGroupStatus, chipHome, chipLast3Months, chipLocked, chipNameAZ, chipNameZA, chipNewest,
          chipOffice, chipOldest, chipOther, chipPending, chipRemoved, chipShop, chipThisMonth,
          chipThisWeek, chipToday, chipWarehouse, rangeSliderEmi, tvActiveFilters, tvEmiRange);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, such as <package>:id/chipToday, so the message names the view as it appears in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull contract; a caller that wants
    // to tolerate an incomplete layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
