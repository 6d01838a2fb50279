package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.draderex.app.R;
import com.draderex.app.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each distributor role's dashboard opens its reports sheet; the figures are the stand-in's seed network. */
@RunWith(RobolectricTestRunner.class)
public class ReportsBottomSheetsTest {

    private DialogFragment show(String email, String password, DialogFragment sheet) throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = c.setup().get();
        StandIn.logIn(host, email, password);
        sheet.show(host.getSupportFragmentManager(), "reports");
        StandIn.await(() -> sheet.getView() != null
                && text(sheet, R.id.tvLastUpdated).startsWith("Last updated"));
        return sheet;
    }

    private static String text(DialogFragment sheet, int id) {
        return ((TextView) sheet.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachRoleSeesTheCountsAndKeysOfItsOwnNetwork() throws Exception {
        // The seed's second tree; the other tests of this area register retailers and move keys below the
        // distributor, so only the figures those leave alone are checked.
        DialogFragment dist = show("ndist@shops.example", "NDist@123", new DistributorReportsBottomSheet());
        assertEquals("1", text(dist, R.id.tvTotalSubDistributors));
        // 440 left + 50 sent down = 490 received; no customer used a key yet.
        assertEquals("490", text(dist, R.id.tvTotalKeys));
        assertEquals("50", text(dist, R.id.tvKeysDistributed));
        assertEquals("440", text(dist, R.id.tvKeysBalance));
        assertEquals("0", text(dist, R.id.tvKeysUsed));

        DialogFragment sup = show("nsuper@shops.example", "NSuper@123", new SuperDistributorReportsBottomSheet());
        assertEquals("1", text(sup, R.id.tvTotalDistributors));
        assertEquals("1", text(sup, R.id.tvActiveSubDist));
        assertEquals("650", text(sup, R.id.tvTotalKeysPurchased));
        assertEquals("550", text(sup, R.id.tvKeysBalance));
        assertEquals("100", text(sup, R.id.tvKeysDistributed));   // sent down to its distributor

        // Whatever it has passed on since, the sub distributor received 165 keys in all.
        DialogFragment sub = show("nsub@shops.example", "NSub@123", new SubDistributorReportsBottomSheet());
        assertEquals("165", text(sub, R.id.tvTotalKeys));
        assertEquals(165, Integer.parseInt(text(sub, R.id.tvKeysBalance)) + Integer.parseInt(text(sub, R.id.tvKeysDistributed)));
    }
}
