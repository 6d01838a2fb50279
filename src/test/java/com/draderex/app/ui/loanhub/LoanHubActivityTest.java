/*
 * Builds the loan hub, forces its offer list through a layout and checks the first offer's name.
 * It then taps that offer and expects an ACTION_VIEW intent whose data string is the partner URL
 * exactly as given, query parameters included.
 */
package com.draderex.app.ui.loanhub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A loan offer opens its partner link as given. */
@RunWith(RobolectricTestRunner.class)
public class LoanHubActivityTest {

    @Test
    public void offerOpensItsLink() {
        LoanHubActivity hub = Robolectric.setupActivity(LoanHubActivity.class);
        RecyclerView offers = hub.findViewById(R.id.rvOffers);
        // measure(0, 0) passes UNSPECIFIED specs. The layout that follows gives the list a
        // 1080×2000 area so it creates its row views; without it getChildAt(0) would be null.
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 2000);
        assertEquals("Cashvia Personal Loan",
                ((TextView) offers.getChildAt(0).findViewById(R.id.tvOfferName)).getText().toString());
        offers.getChildAt(0).performClick();
        Intent view = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://cashvia.in/?utm_source=GMCV009&utm_medium=GMCV009_ONUS294__Agent07&utm_campaign=GMCV",
                view.getDataString());
    }
}
