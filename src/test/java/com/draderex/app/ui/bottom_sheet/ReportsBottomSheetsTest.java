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
        DialogFragment dist = show("distributor@shops.example", "Dist@123", new DistributorReportsBottomSheet());
        assertEquals("1", text(dist, R.id.tvTotalSubDistributors));
        assertEquals("2", text(dist, R.id.tvTotalRetailers));
        // 440 left + 50 sent down = 490 received; the network's three customers used one key each.
        assertEquals("490", text(dist, R.id.tvTotalKeys));
        assertEquals("50", text(dist, R.id.tvKeysDistributed));
        assertEquals("440", text(dist, R.id.tvKeysBalance));
        assertEquals("3", text(dist, R.id.tvKeysUsed));

        DialogFragment sup = show("superdistributor@shops.example", "Super@123", new SuperDistributorReportsBottomSheet());
        assertEquals("1", text(sup, R.id.tvTotalDistributors));
        assertEquals("1", text(sup, R.id.tvTotalSubDistributors));
        assertEquals("2", text(sup, R.id.tvActiveRetailers));
        assertEquals("1,100", text(sup, R.id.tvKeysBalance));

        DialogFragment sub = show("subdistributor@shops.example", "SubDist@123", new SubDistributorReportsBottomSheet());
        assertEquals("1", text(sub, R.id.tvTotalRetailers));
        assertEquals("0", text(sub, R.id.tvKeysDistributed));
        assertEquals("2", text(sub, R.id.tvKeysUsed));
    }
}
