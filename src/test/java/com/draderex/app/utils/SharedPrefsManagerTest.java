/*
 * Exercises the SharedPrefsManager singleton's session rules. It covers what counts as logged in
 * as against holding a valid session, what clearSession removes, and how marking signature setup
 * changes the login-attempt count.
 */
package com.draderex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsManagerTest {

    private SharedPrefsManager prefs;

    @Before
    public void setUp() {
        prefs = SharedPrefsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves the tokens first and then the user, varying only the refresh token so that a test can
     * make it empty.
     */
    private void logIn(String refreshToken) {
        prefs.saveTokensSync("access", refreshToken);
        prefs.saveCompleteUserDataSync("u1", Constants.ROLE_RETAILER, "Anita", "a@x.example",
                "9000000000", null, "Anita Mobiles", null, 12, 1, "ACTIVE", "", null, "KA");
    }

    @Test
    public void aSessionIsValidOnlyWithBothTokensAndTheUser() {
        assertFalse(prefs.isLoggedIn());
        logIn("refresh");
        assertTrue(prefs.hasValidSession());

        // An empty refresh token still counts as logged in but not as a valid session, so
        // hasValidSession checks the refresh token while isLoggedIn does not.
        logIn("");
        assertTrue(prefs.isLoggedIn());
        assertFalse(prefs.hasValidSession());
    }

    @Test
    public void clearSessionLeavesNothingBehind() {
        logIn("refresh");
        prefs.saveLoginAttempts(3);

        prefs.clearSession();

        assertFalse(prefs.isLoggedIn());
        assertFalse(prefs.hasValidSession());
        assertNull(prefs.getAccessToken());
        assertNull(prefs.getUserRole());
        assertEquals(0, prefs.getLoginAttempts());
    }

    @Test
    public void signatureSetupEndsTheFirstLoginButKeepsALaterCount() {
        prefs.saveLoginAttempts(0);
        prefs.markSignatureSetupDone();
        // Marking setup done raises a count of 0 to 1 and leaves a count of 5 unchanged.
        assertEquals(1, prefs.getLoginAttempts());

        prefs.saveLoginAttempts(5);
        prefs.markSignatureSetupDone();
        assertEquals(5, prefs.getLoginAttempts());
    }
}
