/*
 * Logs in as each distributor-level role, opens its dashboard and checks that it shows the same
 * figures the API returns to that user: wallet balance, keys used and the report overview's
 * network counts. The open helper fetches these with the session's token before building the
 * dashboard, stores the overview in a field for the test's own checks and waits until balance and
 * keys used match. opensItsScreens then clicks each card: five must start a given activity, and
 * two must show a dialog fragment under a role-specific tag. The super support dashboard is
 * checked separately for its chat button.
 */
package com.draderex.app.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.ReportOverviewResponse;
import com.draderex.app.ui.chat.SupportChatInboxActivity;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.register_user_list.ListOfRegisterUsers;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The super, plain and sub distributor dashboards (as the splash opens them for a stored session): the
 * stand-in's key balance and network counts, and the screens and sheets their cards open. Plus the super
 * support dashboard's chat inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributorDashboardsTest {

    @Test
    public void superDistributorDashboard() throws Exception {
        AppCompatActivity d = open(SuperDistributorDashboardActivity.class, "superdistributor@shops.example", "Super@123");
        // Only the super distributor's dashboard shows both distributor and sub-distributor
        // totals.
        assertEquals(String.valueOf(overview.getDistributors().getTotal()), text(d, R.id.tvNetDistributors));
        assertEquals(String.valueOf(overview.getSubDistributors().getTotal()), text(d, R.id.tvNetSubDistributors));
        opensItsScreens(d, "AddDistributor", "superDistributorReports");
    }

    @Test
    public void distributorDashboard() throws Exception {
        AppCompatActivity d = open(DistributorDashboardActivity.class, "distributor@shops.example", "Dist@123");
        assertEquals(String.valueOf(overview.getSubDistributors().getTotal()), text(d, R.id.tvNetSubDistributors));
        opensItsScreens(d, "AddRetailers", "DistributorReports");
    }

    @Test
    public void subDistributorDashboard() throws Exception {
        AppCompatActivity d = open(SubDistributorDashboardActivity.class, "subdistributor@shops.example", "SubDist@123");
        // The sub distributor's network counts are checked only by the common checks in open.
        opensItsScreens(d, "AddRetailers", "subDistributorReports");
    }

    @Test
    public void superSupportDashboardOpensTheChatInbox() throws Exception {
        StandIn.logIn(RuntimeEnvironment.getApplication(), "suppersupport@shops.example", "Supper@123");
        AppCompatActivity d = Robolectric.buildActivity(SupperCustomerSupportDashboardActivity.class).setup().get();
        d.findViewById(R.id.btnChats).performClick();
        Intent inbox = StandIn.nextScreen();
        assertEquals(SupportChatInboxActivity.class.getName(), inbox.getComponent().getClassName());
        // The inbox is opened and must still be running.
        assertFalse(StandIn.open(inbox).isFinishing());
    }

    // ── Helpers ──────────────────────────────────────────────────

    private ReportOverviewResponse.ReportData overview;

    /** Logs in, reads the stand-in's figures for the user, opens the dashboard and waits until it shows them. */
    private AppCompatActivity open(Class<? extends AppCompatActivity> dashboard, String email, String password)
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app, email, password);
        JSONObject wallet = new JSONObject(ApiClient.getApiService(app).getWalletBalance().execute().body().string())
                .getJSONObject("data");
        // Kept in the field and replaced on each open call, so each test reads the figures for its
        // own role.
        overview = ApiClient.getApiService(app).getReportOverview().execute().body().getData();
        // Grouped in the default locale as the dashboard shows it, e.g. 1500 as "1,500"; keys used
        // appear as the count plus " SENT", e.g. 12 as "12 SENT".
        String balance = String.format("%,d", wallet.getInt("walletBalance"));
        AppCompatActivity d = Robolectric.buildActivity(dashboard).setup().get();
        StandIn.awaitOverTime(() -> balance.equals(text(d, R.id.tvKeyBalance))
                && (overview.getUsedKeysUnified() + " SENT").equals(text(d, R.id.tvKeysUsed)));
        // Read after the wait, once the dashboard shows the balance and keys used.
        assertEquals(String.valueOf(overview.getRetailers().getTotal()), text(d, R.id.tvNetRetailers));
        assertEquals(String.valueOf(overview.getTotalCustomers()), text(d, R.id.tvNetCustomers));
        return d;
    }

    private static void opensItsScreens(AppCompatActivity d, String registerTag, String reportsTag) throws Exception {
        // Each row holds the view to click and the activity it must start; two different views
        // open ListOfRegisterUsers.
        Object[][] screens = {
                {R.id.cardTransferKeys, TransferKeysHistory.class},
                {R.id.cardViewDistributors, ListOfRegisterUsers.class},
                {R.id.rowNetRetailers, ListOfRegisterUsers.class},
                {R.id.seeAll, LogActivity.class},
                {R.id.profilePic, ProfileActivity.class},
        };
        StandIn.assertOpens(d, screens);
        // The transactions and reports cards show sheets instead of screens, each under the tag
        // passed in for the role.
        for (Object[] s : new Object[][]{{R.id.cardTransactions, registerTag}, {R.id.cardReports, reportsTag}}) {
            d.findViewById((Integer) s[0]).performClick();
            // Idling the main looper lets the fragment transaction commit, so the tag lookup can
            // find the sheet.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag((String) s[1]);
            assertTrue((String) s[1], sheet != null && sheet.getDialog().isShowing());
            // Dismissed before the next card is clicked.
            sheet.dismiss();
        }
    }

    private static String text(AppCompatActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
