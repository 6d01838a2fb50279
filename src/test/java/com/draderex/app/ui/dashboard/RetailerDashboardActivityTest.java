/*
 * Drives the retailer dashboard through Robolectric after logIn() has stored a retailer session
 * before each test. The first test reads the wallet, the report overview and the MAHARASHTRA
 * banners straight from ApiService, then checks that the dashboard shows those same numbers, so it
 * holds whatever state earlier tests left. The second taps each quick action and checks the screen
 * or sheet it opens. The third swaps in expired tokens and follows the route from splash to
 * dashboard to login. Dashboards are built through open(), which resets the shared ApiClient
 * first, and sheets are looked up by fragment tag after the main looper is idled.
 */
package com.draderex.app.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.ReportOverviewResponse;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.ui.common.SplashActivity;
import com.draderex.app.ui.marketing.MarketingActivity;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.retailer.CustomerListActivity;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;
import com.draderex.app.utils.SharedPrefsManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retailer dashboard, opened as the splash opens it for a stored retailer session. */
@RunWith(RobolectricTestRunner.class)
public class RetailerDashboardActivityTest {

    private Application app;

    /**
     * Runs before each test, so every test starts with the retailer logged in on the same
     * Application.
     */
    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
    }

    @Test
    public void showsTheStandInsBalancesCountsAndBanners() throws Exception {
        // What the stand-in holds now (other tests may have spent keys or added customers).
        ApiService api = ApiClient.getApiService(app);
        // Expected values come from the same ApiService the app uses and are read before the
        // screen opens. The wallet body is parsed as raw JSON, and its data object holds both the
        // Android and the iOS balance.
        JSONObject wallet = new JSONObject(api.getWalletBalance().execute().body().string()).getJSONObject("data");
        ReportOverviewResponse.ReportData overview = api.getReportOverview().execute().body().getData();
        // The pager and its dots must both match this count for MAHARASHTRA.
        int banners = api.getBannersByState("MAHARASHTRA").execute().body().getData().size();

        RetailerDashboardActivity d = open();
        // %,d groups thousands in the default locale, so 1234 becomes "1,234", the form the
        // balance label must show.
        String balance = String.format("%,d", wallet.getInt("walletBalance"));
        // The exact assertions below wait on two things: the formatted balance has appeared and
        // the customer count is no longer empty.
        StandIn.awaitOverTime(() -> text(d, R.id.tvKeyBalance).equals(balance) && !text(d, R.id.tvTotalCustomers).isEmpty());
        assertEquals("Rahul Mobile Shop", text(d, R.id.tvUserName));
        assertEquals("iOS keys: " + wallet.getInt("iosWalletBalance"), text(d, R.id.tvIosKeyBalance));
        assertEquals(String.valueOf(overview.getTotalCustomers()), text(d, R.id.tvTotalCustomers));
        assertEquals(String.valueOf(overview.getUnlockedDevices()), text(d, R.id.tvUnlockedCount));
        assertEquals(String.valueOf(overview.getLockedDevices()), text(d, R.id.tvLockedCount));
        assertEquals(String.valueOf(overview.getTotalKeysRemoved()), text(d, R.id.tvRemovedCount));
        // The unified used-key count carries an " ISSUED" suffix in its label.
        assertEquals(overview.getUsedKeysUnified() + " ISSUED", text(d, R.id.tvKeysUsed));

        // Banners of Maharashtra and of every state; a tap opens its detail.
        StandIn.awaitOverTime(() -> d.findViewById(R.id.bannerCarousel).getVisibility() == View.VISIBLE);
        ViewPager2 pager = d.findViewById(R.id.bannerPager);
        assertEquals(banners, pager.getAdapter().getItemCount());
        assertEquals(banners, ((LinearLayout) d.findViewById(R.id.bannerDots)).getChildCount());
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, and the test
        // needs that view to reach the current page's holder.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The holder stays null until the current page has been laid out, so clicking earlier
        // would throw.
        StandIn.awaitOverTime(() -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        assertTrue(sheetShown(d, "banner_combined_detail"));
    }

    @Test
    public void quickActionsOpenTheirScreens() throws Exception {
        RetailerDashboardActivity d = open();
        // Each row pairs a view id with the activity class a tap on it must start.
        Object[][] screens = {
                {R.id.cardTransactions, CustomerListActivity.class},
                {R.id.cardTransferKeys, TransferKeysHistory.class},
                {R.id.cardMarketing, MarketingActivity.class},
                {R.id.seeAll, LogActivity.class},
                {R.id.profilePic, ProfileActivity.class},
        };
        StandIn.assertOpens(d, screens);
        // These rows pair a view id with the tag of the dialog sheet a tap must show.
        Object[][] sheets = {
                {R.id.btnSupportPill, "helpSupportTag"},
                {R.id.cardViewDistributors, "DeviceOptionsBottomSheet"},
                {R.id.cardReports, "customerReports"},
        };
        for (Object[] s : sheets) {
            d.findViewById((Integer) s[0]).performClick();
            // The tag doubles as the failure message, so a failing row names its sheet.
            assertTrue((String) s[1], sheetShown(d, (String) s[1]));
        }
    }

    @Test
    public void anExpiredSessionWhoseRefreshFailsReturnsToLogin() throws Exception {
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(app);
        // Only the tokens are replaced; the splash still routes to the dashboard, which the
        // assertion on the next screen confirms.
        prefs.saveTokensSync("expired-access-token", "expired-refresh-token");
        // The launcher intent makes the splash start as it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent dashboard = StandIn.nextScreen();
        assertEquals(RetailerDashboardActivity.class.getName(), dashboard.getComponent().getClassName());

        StandIn.open(dashboard);   // its calls get 401, the refresh is refused: App sends the user to Login
        assertEquals(LoginActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        // A refused refresh must also clear the stored session, not only change the screen.
        assertFalse(prefs.isLoggedIn());
    }

    // ── Helpers ──────────────────────────────────────────────────

    private static RetailerDashboardActivity open() {
        // Each dashboard starts from a freshly reset API client rather than one left by an earlier
        // build.
        ApiClient.resetClient();
        return Robolectric.buildActivity(RetailerDashboardActivity.class).setup().get();
    }

    private static String text(RetailerDashboardActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Fragment transactions run on the main looper, so it is idled before the lookup. Otherwise a
     * sheet a tap has just requested would not be found yet.
     */
    private static boolean sheetShown(RetailerDashboardActivity d, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag(tag);
        // True only when the fragment exists, its dialog has been created and that dialog is
        // showing.
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }
}
