/*
 * Lets the user edit list filters (status, date range, sort order, key types and an EMI range) in
 * a bottom sheet, then hands the result to a listener. newInstance stores a copy of the caller's
 * FilterData as the committed state, and onCreate copies that again into a working copy that every
 * chip and slider listener edits. onViewCreated must build the chips and attach their listeners
 * before loadCurrentFilters checks them, because selection is found by tag among the chips already
 * added. Apply copies the working state into the committed one, reports it and dismisses the
 * sheet. Reset restores the defaults in place and notifies the listener while the sheet stays
 * open.
 */
package com.draderex.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;
import com.draderex.app.R;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps two FilterData objects, committed and working, so edits made in the sheet reach the caller
 * only when Apply is pressed.
 */
public class FilterBottomSheetFragment extends BottomSheetDialogFragment {

    private ChipGroup chipGroupStatus;
    private ChipGroup chipGroupDateRange;
    private ChipGroup chipGroupSortBy;
    private ChipGroup chipGroupKeyType;

    private RangeSlider rangeSliderEmi;
    private TextView tvEmiRange;
    private TextView tvActiveFilters;

    private MaterialButton btnApplyFilters;
    private MaterialButton btnResetFilters;
    private ImageView btnClose;

    private LinearLayout layoutCollapsedFilters;
    private LinearLayout layoutExpandedFilters;

    /**
     * Committed filters; replaced only in applyFilters, and the same object is what the listener
     * receives.
     */
    private FilterData currentFilterData;
    /**
     * Working copy that the chip and slider listeners write into and that updateActiveFilterCount
     * reads; Reset replaces it with a fresh default instance.
     */
    private FilterData tempFilterData;

    private OnFilterAppliedListener listener;
    /**
     * Adds a rupee prefix and thousands grouping with no decimals, e.g. 12500 becomes "₹12,500".
     */
    private DecimalFormat currencyFormat = new DecimalFormat("₹#,##0");

    public static FilterBottomSheetFragment newInstance(FilterData filterData) {
        FilterBottomSheetFragment fragment = new FilterBottomSheetFragment();
        // Copies the argument so edits never touch the caller's object; a null argument gives the
        // default filters.
        fragment.currentFilterData = filterData != null ? filterData.copy() : new FilterData();
        return fragment;
    }

    public void setOnFilterAppliedListener(OnFilterAppliedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog);

        // If the fragment was built without newInstance, this default keeps the copy on the next
        // line from failing on null.
        if (currentFilterData == null) {
            currentFilterData = new FilterData();
        }
        // Edits go to this copy, so closing without Apply leaves currentFilterData unchanged.
        tempFilterData = currentFilterData.copy();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet container only exists once the dialog is shown, so it is looked up and sized
        // in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With collapsed skipped, dragging the sheet down hides it instead of stopping at
                // a peek height.
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);

                // Fixes the sheet at 90% of screen height, e.g. a 2000 px tall display gives an
                // 1800 px sheet.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
                bottomSheet.getLayoutParams().height = height;
                bottomSheet.requestLayout();
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: views must be bound before setup, and the chips must exist before
        // loadCurrentFilters can check them by tag.
        initViews(view);
        setupChipGroups();
        setupRangeSlider();
        setupButtons();
        // Checking chips here fires the listeners attached above, which write the same values back
        // into tempFilterData and play the chip animation.
        loadCurrentFilters();
        // Called directly so the badge and Reset button are right even when loading fires no
        // listener.
        updateActiveFilterCount();
        animateEntrance();
    }

    private void initViews(View view) {
        chipGroupStatus = view.findViewById(R.id.chipGroupStatus);
        chipGroupDateRange = view.findViewById(R.id.chipGroupDateRange);
        chipGroupSortBy = view.findViewById(R.id.chipGroupSortBy);
        chipGroupKeyType = view.findViewById(R.id.chipGroupKeyType);

        rangeSliderEmi = view.findViewById(R.id.rangeSliderEmi);
        tvEmiRange = view.findViewById(R.id.tvEmiRange);
        tvActiveFilters = view.findViewById(R.id.tvActiveFilters);

        btnApplyFilters = view.findViewById(R.id.btnApplyFilters);
        btnResetFilters = view.findViewById(R.id.btnResetFilters);
        btnClose = view.findViewById(R.id.btnClose);
    }

    private void setupChipGroups() {
        // Status chips with icons
        String[] statuses = {"All", "Active", "Pending", "Locked", "Removed"};
        String[] statusValues = {"all", "active", "pending", "locked", "removed"};
        int[] statusIcons = {
                R.drawable.ic_all,
                R.drawable.ic_check_circle,
                R.drawable.ic_pending,
                R.drawable.ic_lock,
                R.drawable.ic_remove_circle
        };
        int[] statusColors = {
                R.color.chip_all,
                R.color.status_active,
                R.color.status_pending,
                R.color.status_locked,
                R.color.status_removed
        };

        // Loops over the length of statuses, so every parallel array (values, icons, colors) needs
        // at least that many entries.
        for (int i = 0; i < statuses.length; i++) {
            Chip chip = createFilterChip(statuses[i], statusValues[i], statusIcons[i], statusColors[i]);
            chip.setTag(statusValues[i]);
            chipGroupStatus.addView(chip);
        }

        // Reads only the first checked id. An empty list, when the last chip is unchecked, leaves
        // tempFilterData.status at its previous value.
        chipGroupStatus.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!checkedIds.isEmpty()) {
                Chip chip = group.findViewById(checkedIds.get(0));
                if (chip != null) {
                    tempFilterData.status = (String) chip.getTag();
                    animateChipSelection(chip);
                    updateActiveFilterCount();
                }
            }
        });

        // Date range chips
        String[] dateRanges = {"All Time", "Today", "This Week", "This Month", "Last 3 Months"};
        // "all" matches the FilterData default, so choosing "All Time" does not count as an active
        // filter.
        String[] dateValues = {"all", "today", "week", "month", "3months"};

        for (int i = 0; i < dateRanges.length; i++) {
            Chip chip = createSimpleChip(dateRanges[i], dateValues[i]);
            chipGroupDateRange.addView(chip);
        }

        chipGroupDateRange.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!checkedIds.isEmpty()) {
                Chip chip = group.findViewById(checkedIds.get(0));
                if (chip != null) {
                    tempFilterData.dateRange = (String) chip.getTag();
                    animateChipSelection(chip);
                    updateActiveFilterCount();
                }
            }
        });

        // Sort by chips
        String[] sortOptions = {"Newest First", "Oldest First", "Name A-Z", "Name Z-A", "EMI High-Low", "EMI Low-High"};
        // "newest" is the default sort and is the only value getActiveFilterCount treats as
        // inactive.
        String[] sortValues = {"newest", "oldest", "name_asc", "name_desc", "emi_desc", "emi_asc"};

        for (int i = 0; i < sortOptions.length; i++) {
            Chip chip = createSimpleChip(sortOptions[i], sortValues[i]);
            chipGroupSortBy.addView(chip);
        }

        chipGroupSortBy.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!checkedIds.isEmpty()) {
                Chip chip = group.findViewById(checkedIds.get(0));
                if (chip != null) {
                    tempFilterData.sortBy = (String) chip.getTag();
                    animateChipSelection(chip);
                    updateActiveFilterCount();
                }
            }
        });

        // Key type chips
        String[] keyTypes = {"Running", "New", "TV", "iPhone"};
        // Each chip's tag is its lowercased label, e.g. "iPhone" is stored as "iphone" and "TV" as
        // "tv".
        for (String keyType : keyTypes) {
            Chip chip = createMultiSelectChip(keyType);
            chipGroupKeyType.addView(chip);
        }
    }

    /**
     * Status chips get a leading icon tinted with the status color and hide the check mark, so
     * selection shows only through the selector colors.
     */
    private Chip createFilterChip(String text, String value, int iconRes, int colorRes) {
        Chip chip = new Chip(requireContext());
        chip.setText(text);
        chip.setTag(value);
        chip.setCheckable(true);
        chip.setChipIconResource(iconRes);
        chip.setChipIconVisible(true);
        chip.setChipIconTintResource(colorRes);
        chip.setChipBackgroundColorResource(R.color.chip_background_selector);
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.chip_text_selector));
        chip.setChipStrokeColorResource(R.color.chip_stroke_selector);
        chip.setChipStrokeWidth(1.5f);
        chip.setChipCornerRadius(24f);
        chip.setChipMinHeight(48f);
        chip.setPadding(16, 8, 16, 8);
        chip.setElevation(0);
        chip.setCheckedIconVisible(false);
        chip.setRippleColorResource(R.color.colorPrimaryLight);
        return chip;
    }

    private Chip createSimpleChip(String text, String value) {
        Chip chip = new Chip(requireContext());
        chip.setText(text);
        chip.setTag(value);
        chip.setCheckable(true);
        chip.setChipBackgroundColorResource(R.color.chip_background_selector);
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.chip_text_selector));
        chip.setChipStrokeColorResource(R.color.chip_stroke_selector);
        chip.setChipStrokeWidth(1.5f);
        chip.setChipCornerRadius(20f);
        chip.setChipMinHeight(44f);
        chip.setPadding(12, 6, 12, 6);
        chip.setElevation(0);
        chip.setCheckedIconVisible(false);
        chip.setRippleColorResource(R.color.colorPrimaryLight);
        return chip;
    }

    /**
     * Unlike the other chips, each key-type chip keeps its own listener and shows a check mark, so
     * several can be on at once.
     */
    private Chip createMultiSelectChip(String text) {
        Chip chip = new Chip(requireContext());
        chip.setText(text);
        chip.setTag(text.toLowerCase());
        chip.setCheckable(true);
        chip.setChipBackgroundColorResource(R.color.chip_background_selector);
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.chip_text_selector));
        chip.setChipStrokeColorResource(R.color.chip_stroke_selector);
        chip.setChipStrokeWidth(1.5f);
        chip.setChipCornerRadius(20f);
        chip.setChipMinHeight(44f);
        chip.setCheckedIconVisible(true);
        chip.setCheckedIconResource(R.drawable.ic_check_small);
        chip.setRippleColorResource(R.color.colorPrimaryLight);

        // Adds or removes this chip's tag in the keyTypes set; because it is a set, checking a
        // chip that is already present adds nothing.
        chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String keyType = (String) chip.getTag();
            if (isChecked) {
                tempFilterData.keyTypes.add(keyType);
            } else {
                tempFilterData.keyTypes.remove(keyType);
            }
            animateChipSelection(chip);
            updateActiveFilterCount();
        });

        return chip;
    }

    private void setupRangeSlider() {
        rangeSliderEmi.setValueFrom(0);
        rangeSliderEmi.setValueTo(50000);
        rangeSliderEmi.setStepSize(500);
        // The incoming minEmi and maxEmi must fall within 0 to 50000 on the 500 step grid for the
        // slider to accept them.
        rangeSliderEmi.setValues(tempFilterData.minEmi, tempFilterData.maxEmi);

        updateEmiRangeText(tempFilterData.minEmi, tempFilterData.maxEmi);

        // Ignores the single changed value and reads both thumbs. Since fromUser is not checked,
        // setValues from loadCurrentFilters also writes back into tempFilterData.
        rangeSliderEmi.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            tempFilterData.minEmi = values.get(0);
            tempFilterData.maxEmi = values.get(1);
            updateEmiRangeText(tempFilterData.minEmi, tempFilterData.maxEmi);
            updateActiveFilterCount();
        });

        rangeSliderEmi.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
            }
        });
    }

    /**
     * A maximum at the slider ceiling gets a trailing plus: 0 and 50000 show "₹0 - ₹50,000+",
     * while 1500 and 20000 show "₹1,500 - ₹20,000".
     */
    private void updateEmiRangeText(float min, float max) {
        String minText = currencyFormat.format(min);
        String maxText = max >= 50000 ? currencyFormat.format(max) + "+" : currencyFormat.format(max);
        tvEmiRange.setText(minText + " - " + maxText);
    }

    private void setupButtons() {
        // Close dismisses without calling the listener, so the working edits are dropped.
        btnClose.setOnClickListener(v -> {
            animateButtonClick(v);
            dismiss();
        });

        btnApplyFilters.setOnClickListener(v -> {
            animateButtonClick(v);
            applyFilters();
        });

        btnResetFilters.setOnClickListener(v -> {
            animateButtonClick(v);
            resetFilters();
        });
    }

    /**
     * Pushes tempFilterData into the views: it serves the first show and also reruns after Reset
     * has replaced tempFilterData.
     */
    private void loadCurrentFilters() {
        // Set status
        selectChipByTag(chipGroupStatus, tempFilterData.status);

        // Set date range
        selectChipByTag(chipGroupDateRange, tempFilterData.dateRange);

        // Set sort
        selectChipByTag(chipGroupSortBy, tempFilterData.sortBy);

        // Set key types
        for (int i = 0; i < chipGroupKeyType.getChildCount(); i++) {
            // Key-type chips are explicitly unchecked when their tag is absent, which clears them
            // after Reset; each change also fires the chip's listener.
            Chip chip = (Chip) chipGroupKeyType.getChildAt(i);
            String tag = (String) chip.getTag();
            chip.setChecked(tempFilterData.keyTypes.contains(tag));
        }

        // Set EMI range
        rangeSliderEmi.setValues(tempFilterData.minEmi, tempFilterData.maxEmi);
    }

    /**
     * Checks the first chip whose tag equals the given value. An unknown tag checks nothing, and a
     * null tag throws on the equals call.
     */
    private void selectChipByTag(ChipGroup chipGroup, String tag) {
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            if (tag.equals(chip.getTag())) {
                chip.setChecked(true);
                break;
            }
        }
    }

    /**
     * Shows e.g. "1 filter active" or "3 filters active"; at zero the badge and the Reset button
     * are hidden, since nothing differs from the defaults.
     */
    private void updateActiveFilterCount() {
        int count = tempFilterData.getActiveFilterCount();
        if (count > 0) {
            tvActiveFilters.setText(count + " filter" + (count > 1 ? "s" : "") + " active");
            tvActiveFilters.setVisibility(View.VISIBLE);
            btnResetFilters.setVisibility(View.VISIBLE);
            // The badge pops from half size on every change that leaves at least one filter
            // active.
            animateBadge(tvActiveFilters);
        } else {
            tvActiveFilters.setVisibility(View.GONE);
            btnResetFilters.setVisibility(View.GONE);
        }
    }

    private void applyFilters() {
        // The listener gets a separate copy, so later edits to tempFilterData cannot reach what
        // was applied.
        currentFilterData = tempFilterData.copy();
        if (listener != null) {
            listener.onFilterApplied(currentFilterData);
        }
        dismiss();
    }

    /**
     * Reset does not touch currentFilterData and keeps the sheet open; the listener is told at
     * once, before any Apply.
     */
    private void resetFilters() {
        tempFilterData = new FilterData();
        // Reloading after the swap re-checks the default chips and clears the key types through
        // their listeners.
        loadCurrentFilters();
        updateActiveFilterCount();
        animateReset();
        if (listener != null) {
            listener.onFilterReset();
        }
    }

    // Animation methods
    private void animateEntrance() {
        // The root view may be absent if the fragment has no view at this point, so the animation
        // is skipped then.
        View view = getView();
        if (view == null) return;

        // Starts fully transparent and 100 px lower, then eases up into place over 300 ms.
        view.setAlpha(0f);
        view.setTranslationY(100f);

        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateChipSelection(Chip chip) {
        // Press effect: shrinks to 90% over 100 ms, then the end action scales back over another
        // 100 ms.
        chip.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction(() -> {
                    chip.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start();
                })
                .start();
    }

    private void animateButtonClick(View view) {
        // Same press effect as the chips but shorter: 95% scale and 80 ms each way. It runs
        // alongside dismiss or the reset, not before it.
        view.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(80)
                .withEndAction(() -> {
                    view.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(80)
                            .start();
                })
                .start();
    }

    private void animateBadge(View view) {
        // The scale is set before animating so each update restarts the pop from 50%.
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateReset() {
        View view = getView();
        if (view == null) return;

        // Dims the whole sheet to half opacity for 100 ms and back, as feedback that the filters
        // were cleared.
        view.animate()
                .alpha(0.5f)
                .setDuration(100)
                .withEndAction(() -> {
                    view.animate()
                            .alpha(1f)
                            .setDuration(100)
                            .start();
                })
                .start();
    }

    // Data class for filter parameters
    public static class FilterData {
        /**
         * These defaults are exactly the values getActiveFilterCount treats as inactive, so a new
         * instance counts as zero active filters.
         */
        public String status = "all";
        public String dateRange = "all";
        public String sortBy = "newest";
        public Set<String> keyTypes = new HashSet<>();
        public float minEmi = 0;
        public float maxEmi = 50000;
        public boolean showOnlyActive = false;
        public boolean showOnlyLocked = false;
        public boolean showOnlyPending = false;
        public boolean showOnlyRemoved = false;

        /**
         * Adds one per category that differs from its default, with the EMI range counted once
         * whether one or both ends moved. For example, status "locked", keyTypes {"tv","new"} and
         * maxEmi 20000 give 3.
         */
        public int getActiveFilterCount() {
            int count = 0;
            if (!status.equals("all")) count++;
            if (!dateRange.equals("all")) count++;
            if (!sortBy.equals("newest")) count++;
            if (!keyTypes.isEmpty()) count++;
            // Any raised minimum or lowered maximum counts, e.g. 500 to 50000 counts, while 0 to
            // 50000 does not.
            if (minEmi > 0 || maxEmi < 50000) count++;
            return count;
        }

        /**
         * Copies every field into a new instance. keyTypes gets a new HashSet so chip changes on
         * one instance do not alter the other; the strings are immutable and can be shared.
         */
        public FilterData copy() {
            FilterData copy = new FilterData();
            copy.status = this.status;
            copy.dateRange = this.dateRange;
            copy.sortBy = this.sortBy;
            copy.keyTypes = new HashSet<>(this.keyTypes);
            copy.minEmi = this.minEmi;
            copy.maxEmi = this.maxEmi;
            copy.showOnlyActive = this.showOnlyActive;
            copy.showOnlyLocked = this.showOnlyLocked;
            copy.showOnlyPending = this.showOnlyPending;
            copy.showOnlyRemoved = this.showOnlyRemoved;
            return copy;
        }
    }

    /**
     * onFilterApplied is called on Apply just before dismiss; onFilterReset is called on Reset
     * while the sheet stays open.
     */
    public interface OnFilterAppliedListener {
        void onFilterApplied(FilterData filterData);
        void onFilterReset();
    }
}
