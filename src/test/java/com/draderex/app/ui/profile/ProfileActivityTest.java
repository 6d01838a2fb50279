/*
 * Checks the retailer's profile screen, which logIn() builds fresh with no extras after logging
 * in. One test waits for the agent's details, checks the user's name and role, then taps each of
 * eight buttons. After each tap it expects the sheet with the paired tag to be showing and
 * dismisses it. The other test confirms logout and expects three things: Login opens, the session
 * ends and the profile finishes.
 */
package com.draderex.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.utils.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen, opened as the dashboards open it (no extras) for a logged-in retailer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private Application app;
    private ProfileActivity profile;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.logIn(app, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void showsTheUserAndAgentAndOpensEachSheet() {
        // The agent fields fill in after the screen opens, so the other texts are checked only
        // once the agent's name has arrived.
        StandIn.await(() -> "Ravi Kulkarni".equals(text(R.id.tvAgentName)));
        assertEquals("Rahul Mobile Shop", text(R.id.tvName));
        assertEquals("RETAILER", text(R.id.tvRole));
        assertEquals("9800000001", text(R.id.tvAgentPhone));

        Object[][] sheets = {
                {R.id.btnEditProfile, "EditProfileTag"}, {R.id.btnChangePassword, "changePasswordTag"},
                {R.id.btnPrivacy, "PrivacyPolicyTag"}, {R.id.btnPaymentQR, "paymentQRTag"},
                {R.id.btnComplaint, "complaintsTag"}, {R.id.btnEditSignature, "updateSignatureTag"},
                {R.id.btn_tutorial, "videoTutorialTag"}, {R.id.btnContactUs, "helpSupportTag"},
        };
        for (Object[] s : sheets) {
            profile.findViewById((Integer) s[0]).performClick();
            // Idling commits the sheet's fragment transaction before it is looked up by tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag((String) s[1]);
            assertTrue((String) s[1], sheet != null && sheet.getDialog().isShowing());
            // Each sheet is dismissed before the next tap, so the sheets don't stack over the
            // profile.
            sheet.dismiss();
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        profile.findViewById(R.id.btnLogout).performClick();
        // The logout tap shows a confirmation dialog, and only its positive button ends the
        // session.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), StandIn.nextScreen().getComponent().getClassName());
        assertFalse(SharedPrefsManager.getInstance(app).isLoggedIn());
        // The profile finishes as well, so back does not return to it.
        assertTrue(profile.isFinishing());
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
