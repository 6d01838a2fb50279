/*
 * Drives a support voice call end to end under Robolectric. Before each test the agent logs in and
 * SupportPresenceManager goes online. A retailer session then launches SupportCallActivity from a
 * host activity, and each started intent is turned into a real activity whose status text is
 * polled until both sides connect and the call ends. Every activity built through show is recorded
 * in open, so the @After hook can destroy them all once presence is stopped. Both sides share one
 * process and one SharedPrefsManager, so the test logs in as each side in turn and stores the
 * agent's tokens again before building the agent's screen.
 */
package com.draderex.app.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.webrtc.SupportPresenceManager;

import io.socket.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportCallActivityTest {

    /**
     * Robolectric's application; granted permissions and activities started on the application
     * context are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers for every activity the tests build, kept so hangUpEverything can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * The agent's login result, kept so its tokens can be stored again after the retailer's login
     * replaces them.
     */
    private LoginResponse support;

    @Before
    public void agentOnline() throws Exception {
        // Granted up front so the call screen finds microphone permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        support = StandIn.logIn(app, "support@shops.example", "Support@123");
        // Presence must be started and online before a retailer calls; the await below polls until
        // isOnline returns true.
        SupportPresenceManager.start(app);   // as the support dashboard does
        StandIn.await(SupportPresenceManager::isOnline);
    }

    @After
    public void hangUpEverything() {
        // Presence is stopped first, then every screen is torn down in the order it was built.
        SupportPresenceManager.stop();
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    @Test
    public void aRetailersCallRingsTheOnlineAgentBothConnectAndEndStopsBoth() throws Exception {
        // From here the stored session is the retailer's, so the caller screen is created under
        // the retailer's login.
        StandIn.logIn(app, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        // A bare Activity serves as the host: launch only starts an intent on it, which is then
        // read from its shadow and built.
        Activity dashboard = show(Activity.class, null);   // Help & support starts the call from the dashboard
        SupportCallActivity.launch(dashboard, "tkt-1001", "Support desk", true);
        SupportCallActivity caller = show(SupportCallActivity.class, shadowOf(dashboard).getNextStartedActivity());

        // The stand-in rings the agent: presence opens the agent's call screen.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The caller still shows the ringing status once the agent's screen has been started.
        assertEquals("Ringing support…", status(caller));
        // The incoming call is started on the application context rather than the dashboard, so it
        // is taken from the application's shadow.
        Intent incoming = shadowOf(app).getNextStartedActivity();
        // Puts the agent's tokens back; the retailer login above overwrote them, and the agent's
        // screen must run as the agent.
        SharedPrefsManager.getInstance(app).saveTokensSync(support.getAccessToken(), support.getRefreshToken());
        SupportCallActivity agent = show(SupportCallActivity.class, incoming);
        assertEquals("from Rahul Mobile Shop", text(agent, R.id.tvIncomingSub));
        // Accept is pressed only after the agent screen's own socket has connected, as read by
        // reflection in connected.
        StandIn.await(() -> connected(agent));

        // Accepting must move both screens to "In call" and hide the agent's incoming overlay.
        agent.findViewById(R.id.btnAccept).performClick();
        StandIn.await(() -> "In call".equals(status(caller)) && "In call".equals(status(agent)));
        assertEquals(View.GONE, agent.findViewById(R.id.incomingOverlay).getVisibility());

        // Ending on the caller finishes it at once; the agent finishes only when the end reaches
        // it, hence the await.
        caller.findViewById(R.id.btnEnd).performClick();
        assertTrue(caller.isFinishing());
        StandIn.await(agent::isFinishing);
        assertEquals("Call ended", status(agent));
    }

    @Test
    public void theAgentScreenNamesARetailerWhenTheCallerHasNoName() {
        // A null caller name makes the agent screen fall back to generic text instead of a shop
        // name.
        SupportCallActivity.launchAgent(app, "tkt-1003", null);
        SupportCallActivity agent = show(SupportCallActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("from a retailer", text(agent, R.id.tvIncomingSub));
    }

    // ── helpers ──
    private <T extends Activity> T show(Class<T> cls, Intent intent) {
        // setup runs create, start and resume, so the returned activity has its views inflated and
        // is resumed.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    /** The call screen's own signaling socket (private field) has connected to the stand-in. */
    private static boolean connected(Activity a) {
        try {
            // Reads SupportCallActivity's private socket field; if the field is missing, the test
            // fails with an AssertionError instead of returning false.
            java.lang.reflect.Field f = SupportCallActivity.class.getDeclaredField("socket");
            f.setAccessible(true);
            Socket s = (Socket) f.get(a);
            // The field is null until the screen has created its socket.
            return s != null && s.connected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String status(Activity a) {
        return text(a, R.id.tvCallStatus);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
