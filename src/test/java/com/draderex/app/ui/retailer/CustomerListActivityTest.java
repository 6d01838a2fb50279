/*
 * Runs CustomerListActivity under Robolectric after a retailer login and checks what the list
 * shows and where its controls lead. Setup waits for exactly two rows, so every later count or
 * order is a change from that pair. The helpers all read the screen the same way. rows forces a
 * layout and collects the attached row views, names and row read each row's tvName, and
 * openFilters and chip reach the filter sheet and its choices. Filter tests apply choices and then
 * wait for the names to match the expected order.
 */
package com.draderex.app.ui.retailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.ui.fragments.FilterBottomSheetFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The retailer's customer list against the backend stand-in: rows, their badges, the "More filters" sheet, opening details. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {

    private CustomerListActivity list;

    @Before
    public void openList() throws Exception {
        // Logging in comes before building the activity so that anything the activity loads during
        // setup runs with the retailer's session.
        StandIn.logIn(RuntimeEnvironment.getApplication(), StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        StandIn.await(() -> rows().size() == 2);
    }

    /**
     * Measures and lays out the RecyclerView at a fixed 1080 by 4000 size, because its child views
     * exist only after a layout pass. Only attached children are returned, so an item that did not
     * fit would be missing. Each call lays out again, so the result reflects the adapter's latest
     * data.
     */
    private List<View> rows() {
        RecyclerView rv = list.findViewById(R.id.rvCustomers);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        return names;
    }

    private View row(String name) {
        // Matches on the displayed name rather than on position, and fails the test with that name
        // when no row carries it.
        for (View row : rows()) if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) return row;
        throw new AssertionError("no row for " + name);
    }

    /**
     * Waits for both the tagged fragment and its view, since the fragment can be found before its
     * view is created and the returned getView would then be null.
     */
    private View openFilters() {
        list.findViewById(R.id.chipMoreFilters).performClick();
        StandIn.await(() -> list.getSupportFragmentManager().findFragmentByTag("filters") != null
                && list.getSupportFragmentManager().findFragmentByTag("filters").getView() != null);
        return list.getSupportFragmentManager().findFragmentByTag("filters").getView();
    }

    /**
     * Scans the group's children in order and casts each one to Chip, so the group must hold only
     * chips.
     */
    private static Chip chip(View sheet, int groupId, String text) {
        ChipGroup group = sheet.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (text.contentEquals(chip.getText())) return chip;
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void tappingACustomerOpensItsDetails() {
        row("Amit Sharma").findViewById(R.id.cardCustomer).performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built by hand from that same intent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());

        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        StandIn.await(() -> "Amit Sharma".contentEquals(((TextView) details.findViewById(R.id.tvName)).getText()));
        assertEquals("ID: DRX100001", ((TextView) details.findViewById(R.id.tvCustomerId)).getText().toString());
        assertEquals("356789012345671", ((TextView) details.findViewById(R.id.tvImei1)).getText().toString());
    }

    @Test
    public void rowsCarryTheirStatusBadgeAndTheCountShowsTheTotal() {
        assertEquals("Locked", ((TextView) row("Priya Nair").findViewById(R.id.tvStatusBadge)).getText().toString());
        assertEquals("Active", ((TextView) row("Amit Sharma").findViewById(R.id.tvStatusBadge)).getText().toString());
        // The total label reads "<n> Customers" for any n, as the one-customer case below also
        // shows.
        assertEquals("2 Customers", ((TextView) list.findViewById(R.id.tvTotalCount)).getText().toString());
    }

    @Test
    public void moreFiltersNarrowTheListByKeyType() {
        View sheet = openFilters();
        chip(sheet, R.id.chipGroupKeyType, "Running").performClick();
        sheet.findViewById(R.id.btnApplyFilters).performClick();
        // After Apply, the test waits for the names to shrink to the one customer with a Running
        // key, then checks the count.
        StandIn.await(() -> names().equals(Arrays.asList("Priya Nair")));
        assertEquals("1 Customers", ((TextView) list.findViewById(R.id.tvTotalCount)).getText().toString());
    }

    @Test
    public void theFiltersSortAndEmiRangeGoIntoTheQuery() {
        View sheet = openFilters();
        chip(sheet, R.id.chipGroupSortBy, "EMI Low-High").performClick();
        sheet.findViewById(R.id.btnApplyFilters).performClick();
        // After sorting by EMI from low to high, the first name is the customer with the lower
        // EMI.
        StandIn.await(() -> names().equals(Arrays.asList("Priya Nair", "Amit Sharma")));

        View again = openFilters();   // the sheet opens with the applied choice and narrows it further
        ((RangeSlider) again.findViewById(R.id.rangeSliderEmi)).setValues(2500f, 50000f);
        again.findViewById(R.id.btnApplyFilters).performClick();
        // Raising the lower EMI bound to 2500 drops the lower-EMI customer and leaves a single
        // name.
        StandIn.await(() -> names().equals(Arrays.asList("Amit Sharma")));
    }
}
