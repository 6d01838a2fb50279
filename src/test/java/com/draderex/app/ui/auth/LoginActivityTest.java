/*
 * Drives the login flow through real screens under Robolectric: LoginActivity,
 * OtpVerificationActivity, and the forgot-password and signature sheets, checking toasts, started
 * intents and the saved session. StandIn supplies the codes sent for an email, waits for
 * conditions, and returns and opens the next started screen. freshProcess resets ApiClient and
 * PendingLogin before each test. The one test that changes a seeded user's password puts it back
 * in a finally block, so later logins still work.
 */
package com.draderex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.ResetPasswordWithOtpRequest;
import com.draderex.app.ui.bottom_sheet.UpdateSignatureBottomSheet;
import com.draderex.app.ui.dashboard.DistributorDashboardActivity;
import com.draderex.app.ui.dashboard.RetailerDashboardActivity;
import com.draderex.app.utils.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;

/** Log in (LoginActivity, as the splash opens it) → OTP screen → session → dashboard; forgot password; the form and OTP rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Box order matters: enterOtp puts the code's i-th digit into the i-th box.
     */
    private static final int[] OTP_BOXES = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};

    @Before
    public void freshProcess() {
        // Clearing both keeps a client or a half-finished login from an earlier test out of this
        // one.
        ApiClient.resetClient();
        PendingLogin.clear();
    }

    @Test
    public void logInAndOtpOpenTheRolesDashboard() throws Exception {
        Activity otp = logInAndOpenOtp("distributor@shops.example", "Dist@123");
        enterOtp(otp, StandIn.lastOtp("distributor@shops.example"));

        Intent dashboard = StandIn.nextScreen();
        assertEquals(DistributorDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(prefs.hasValidSession());
        assertEquals("DISTRIBUTOR", prefs.getUserRole());
        // The pending login is cleared once the session is saved.
        assertNull(PendingLogin.get());
    }

    @Test
    public void firstLoginSetsASignatureBeforeTheDashboardAndTheNextLoginSkipsIt() throws Exception {
        String email = "newretailer@shops.example";
        AppCompatActivity otp = (AppCompatActivity) logInAndOpenOtp(email, "NewRetail@123");
        enterOtp(otp, StandIn.lastOtp(email));

        // A first login opens the signature sheet on the OTP screen instead of starting the
        // dashboard, so the test waits for that fragment.
        StandIn.await(() -> otp.getSupportFragmentManager().findFragmentByTag("signature") != null);
        UpdateSignatureBottomSheet sheet =
                (UpdateSignatureBottomSheet) otp.getSupportFragmentManager().findFragmentByTag("signature");
        // Idling runs the pending fragment work, so the sheet's view exists for requireView.
        shadowOf(Looper.getMainLooper()).idle();
        View pad = sheet.requireView().findViewById(R.id.signature_pad);
        // Down, two moves and up draw one stroke, so the pad holds a signature when Continue is
        // tapped.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 20, 0));
        sheet.requireView().findViewById(R.id.btnContinueKey).performClick();

        Intent dashboard = StandIn.nextScreen();
        assertEquals(RetailerDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // One login attempt is on record after this first login.
        assertEquals(1, SharedPrefsManager.getInstance(otp).getLoginAttempts());

        // The stand-in counted that login: the next one goes straight to the dashboard.
        PendingLogin.clear();
        Activity again = logInAndOpenOtp(email, "NewRetail@123");
        enterOtp(again, StandIn.lastOtp(email));
        assertEquals(RetailerDashboardActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        String email = "subdistributor@shops.example";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvReset).performClick();
        // Idling lets the sheet opened by the reset link attach before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = login.getSupportFragmentManager().findFragmentByTag("forgotPassword").requireView();

        type(sheet, R.id.etEmail, email);
        sheet.findViewById(R.id.btnSendOtp).performClick();
        StandIn.await(() -> "OTP sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        type(sheet, R.id.etOtp, StandIn.lastOtp(email));
        sheet.findViewById(R.id.btnVerifyOtp).performClick();
        // The reset button appears only after the code is verified, so its visibility marks the
        // end of that step.
        StandIn.await(() -> sheet.findViewById(R.id.btnResetPass).isShown());
        type(sheet, R.id.etNewPass, "Fresh@456");
        type(sheet, R.id.etConfirmPass, "Fresh@456");
        sheet.findViewById(R.id.btnResetPass).performClick();
        // The sheet closes itself once the reset succeeds.
        StandIn.await(() -> login.getSupportFragmentManager().findFragmentByTag("forgotPassword") == null);

        // The finally block puts the seeded password back even if the login assertion fails,
        // because other tests log in with it.
        try {
            type(login.getWindow().getDecorView(), R.id.etEmail, email);
            type(login.getWindow().getDecorView(), R.id.etPassword, "Fresh@456");
            login.findViewById(R.id.btnLogin).performClick();
            // Reaching the OTP screen with the new password shows that the reset took effect.
            assertEquals(OtpVerificationActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        } finally {
            restorePassword(email, "SubDist@123");
        }
    }

    @Test
    public void loginFormChecksAndTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();

        // Each click fixes one more field and expects the next message, so the form reports an
        // empty login, a bad format and an empty password in that order.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your email or phone number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etEmail, "retailer@shops");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter a valid email or phone number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etEmail, StandIn.RETAILER);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your password", ShadowToast.getTextOfLatestToast());

        // A password the server refuses shows its message, starts no screen and leaves no pending
        // login.
        type(screen, R.id.etPassword, "Wrong@123");
        login.findViewById(R.id.btnLogin).performClick();
        StandIn.await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PendingLogin.get());

        // A 10-digit phone number logs in too.
        type(screen, R.id.etEmail, "9000000004");
        type(screen, R.id.etPassword, StandIn.RETAILER_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(OtpVerificationActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aWrongOrSupersededOtpIsRefused() throws Exception {
        Activity otp = logInAndOpenOtp(StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        String first = StandIn.lastOtp(StandIn.RETAILER);
        // Derives a wrong code from the right one by adding 1, wrapping at a million and padding
        // to six digits; e.g. 999999 gives 000000, so the result always differs and stays six
        // digits long.
        enterOtp(otp, String.format("%06d", (Integer.parseInt(first) + 1) % 1_000_000));
        StandIn.await(() -> "Invalid or expired code".equals(ShadowToast.getTextOfLatestToast()));

        // After 30 s a new code can be sent; the first one no longer works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        otp.findViewById(R.id.tvResend).performClick();
        // Waiting for the verify button to be enabled again marks the resend as finished.
        StandIn.await(() -> otp.findViewById(R.id.btnVerify).isEnabled());
        // Cleared so the wait below sees the refusal of the old code and not the identical toast
        // from the first wrong try.
        ShadowToast.reset();
        enterOtp(otp, first);
        StandIn.await(() -> "Invalid or expired code".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused code saved a session.
        assertFalse(SharedPrefsManager.getInstance(otp).isLoggedIn());

        // Only the newest code logs in.
        enterOtp(otp, StandIn.lastOtp(StandIn.RETAILER));
        assertEquals(RetailerDashboardActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
    }

    // ── Helpers ──────────────────────────────────────────────────

    /** Logs in on the login screen, opens the OTP screen it starts and waits until the code was sent. */
    private static Activity logInAndOpenOtp(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.etEmail, email);
        type(login.getWindow().getDecorView(), R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = StandIn.nextScreen();
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        // Cleared before the OTP screen opens, so the wait below matches the toast this screen
        // shows after sending the code.
        ShadowToast.reset();
        // StandIn.open starts the OTP activity from the intent LoginActivity sent.
        Activity otp = StandIn.open(next);
        StandIn.await(() -> "Code sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        return otp;
    }

    /**
     * The code needs at least six characters, one per box; a shorter one throws
     * StringIndexOutOfBoundsException.
     */
    private static void enterOtp(Activity otp, String code) {
        for (int i = 0; i < OTP_BOXES.length; i++) {
            ((EditText) otp.findViewById(OTP_BOXES[i])).setText(String.valueOf(code.charAt(i)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the screen verifies a full code by itself
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Puts a seed user's password back through the same forgot-password calls, for the tests after this one. */
    private static void restorePassword(String email, String password) throws Exception {
        // Calls the API directly without any screen: it sends a code, then resets the password
        // with the code read back for that email.
        ApiService api = ApiClient.getApiService(RuntimeEnvironment.getApplication());
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        api.sendOtp(body).execute();
        // The code comes from the sendOtp call just above.
        String code = StandIn.lastOtp(email);
        api.resetPasswordWithOtp(new ResetPasswordWithOtpRequest(email, code, password)).execute();
    }
}
