/*
 * Covers the support dashboard's retailer lookup, impersonation, navigation and logout. Before
 * each test, any impersonation left over is cleared, the agent logs in and the dashboard is built.
 * The main test uses the ticket count returned for whatever token ApiClient sends as a probe: the
 * count drops while a retailer is impersonated and comes back once the dashboard resumes. Wallet
 * balances are compared the same way. The last test destroys a dashboard while its lookup is still
 * running and lets the replies arrive; it passes as long as nothing throws.
 */
package com.draderex.app.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.EditProfileRequest;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.ui.chat.SupportChatInboxActivity;
import com.draderex.app.ui.support.SupportTicketListActivity;
import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.webrtc.SupportPresenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The support dashboard, opened as the splash opens it for a stored SUPPORT session. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportDashboardActivityTest {

    private Application app;
    private ActivityController<CustomerSupportDashboardActivity> controller;
    private CustomerSupportDashboardActivity support;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ImpersonationManager is a process-wide singleton, so a retailer token from an earlier
        // test would otherwise still be in effect.
        ImpersonationManager.getInstance().clear();
        StandIn.logIn(app, "support@shops.example", "Support@123");
        controller = Robolectric.buildActivity(CustomerSupportDashboardActivity.class).setup();
        support = controller.get();
    }

    @Test
    public void lookupAndImpersonationOpenTheRetailersDashboardAndBackEndsIt() throws Exception {
        // Baseline count with the agent's own token.
        int agentsTickets = tickets();
        search("9000000004");
        StandIn.await(() -> support.findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
        // A lookup alone does not change which token is sent.
        assertEquals(agentsTickets, tickets());
        assertEquals("Rahul Deshmukh", ((TextView) support.findViewById(R.id.tvName)).getText().toString());

        support.findViewById(R.id.btnOpenDashboard).performClick();
        // The click starts the retailer dashboard as the next screen, which is then opened for
        // real.
        Intent opened = StandIn.nextScreen();
        assertEquals(RetailerDashboardActivity.class.getName(), opened.getComponent().getClassName());
        RetailerDashboardActivity retailer = (RetailerDashboardActivity) StandIn.open(opened);

        // The dashboard's calls go with the retailer's token: the retailer's wallet shows.
        JSONObject wallet = new JSONObject(ApiClient.getApiService(app).getWalletBalance().execute().body().string())
                .getJSONObject("data");
        // Formatted with grouping in the default locale, as the dashboard shows it; for example
        // 1500 becomes "1,500".
        String balance = String.format("%,d", wallet.getInt("walletBalance"));
        StandIn.awaitOverTime(() -> balance.equals(((TextView) retailer.findViewById(R.id.tvKeyBalance)).getText().toString()));
        assertEquals("Rahul Deshmukh", ((TextView) retailer.findViewById(R.id.tvUserName)).getText().toString());
        // Under impersonation the profile picture shows a read-only toast instead of opening the
        // profile.
        retailer.findViewById(R.id.profilePic).performClick();
        assertEquals("Viewing retailer profile (read-only)", ShadowToast.getTextOfLatestToast());

        // Fewer tickets means the retailer's token is now being sent.
        assertTrue(tickets() < agentsTickets);

        // Back on the support dashboard the agent's own token is sent again.
        retailer.onBackPressed();
        // Back finishes only the retailer dashboard; the support dashboard stays.
        assertTrue(retailer.isFinishing());
        assertFalse(support.isFinishing());
        // Bringing the dashboard back through pause and resume is what brings back the agent's
        // count below.
        controller.pause().resume();
        assertEquals(agentsTickets, tickets());
        JSONObject own = new JSONObject(ApiClient.getApiService(app).getWalletBalance().execute().body().string())
                .getJSONObject("data");
        // The agent's wallet is 0, and the retailer's balance string is not "0", so the earlier
        // balance check really told the two tokens apart.
        assertEquals(0, own.getInt("walletBalance"));
        assertFalse("0".equals(balance));

        // The result still shown opens the retailer's dashboard as that retailer again.
        support.findViewById(R.id.btnOpenDashboard).performClick();
        // The result stays on screen, and clicking it again impersonates the same retailer once
        // more, so the count drops again.
        assertEquals(RetailerDashboardActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        assertTrue(tickets() < agentsTickets);
    }

    @Test
    public void lookupRulesItsScreensAndLogout() throws Exception {
        View btnSearch = support.findViewById(R.id.btnSearch);
        ((EditText) support.findViewById(R.id.etPhone)).setText("900000000");
        // Nine digits, one fewer than the numbers searched elsewhere, leave Search disabled.
        assertFalse(btnSearch.isEnabled());

        // A phone that is no retailer's (here a distributor's) is not found, and nobody is impersonated.
        search("9000000002");
        StandIn.await(() -> support.findViewById(R.id.layoutNotFound).getVisibility() == View.VISIBLE);
        // A failed lookup sets no retailer token.
        assertNull(ImpersonationManager.getInstance().getRetailerToken());

        support.findViewById(R.id.btnTickets).performClick();
        assertEquals(SupportTicketListActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        support.findViewById(R.id.btnChats).performClick();
        Intent chats = StandIn.nextScreen();
        assertEquals(SupportChatInboxActivity.class.getName(), chats.getComponent().getClassName());
        // The inbox must also start, not only be routed to.
        assertNotNull(StandIn.open(chats));

        // Logout is a long press: the session and the presence end and Login opens.
        StandIn.await(SupportPresenceManager::isOnline);
        // Presence was online before this, so its being off afterwards shows that logout stopped
        // it.
        support.findViewById(R.id.logout).performLongClick();
        assertEquals(LoginActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        assertFalse(SharedPrefsManager.getInstance(app).isLoggedIn());
        assertFalse(SupportPresenceManager.isOnline());
    }

    @Test
    public void leavingBeforeTheLookupAnswersDropsTheLateReply() throws Exception {
        // A retailer with a profile photo, which the result loads
        StandIn.logIn(app, "nretailer@shops.example", "NRetail@123");
        // That retailer is given a photo URL so the lookup result has an image to load after the
        // screen is gone.
        EditProfileRequest photo = new EditProfileRequest();
        photo.setProfilePhoto("https://photos.example/harish.jpg");
        ApiClient.getApiService(app).editProfile(photo).execute();
        // The agent's session is restored, and a second dashboard is built under it.
        StandIn.logIn(app, "support@shops.example", "Support@123");
        controller = Robolectric.buildActivity(CustomerSupportDashboardActivity.class).setup();
        support = controller.get();

        search("9000000014");
        // Destroyed right after the click, before the lookup's reply can arrive.
        controller.pause().stop().destroy();
        StandIn.idleFor(3000);   // the lookup's and the impersonation's replies arrive
    }

    /** How many tickets the ticket list's call returns with the token the app sends now. */
    private int tickets() throws Exception {
        // First page of up to 50 with a null first argument; the pagination total gives the full
        // count, so it is not capped at 50.
        return ApiClient.getApiService(app).getTickets(null, 1, 50).execute().body().getPagination().getTotal();
    }

    private void search(String phone) {
        ((EditText) support.findViewById(R.id.etPhone)).setText(phone);
        // Search only runs from the button, after the number is typed.
        support.findViewById(R.id.btnSearch).performClick();
    }
}
