/*
 * Exercises the app's start from the launcher. SplashActivity is built from the package's launch
 * intent, and StandIn.nextScreen reports which screen it opens. Each test resets ApiClient first;
 * the route then depends on what SharedPrefsManager holds (tokens, role, login count) and on
 * whether a release file is present on disk. The cases are no session, each role's stored session,
 * a forced update read from the release file, and the edge cases of a stale session, a first login
 * and an unknown role.
 */
package com.draderex.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.ui.dashboard.CustomerSupportDashboardActivity;
import com.draderex.app.ui.dashboard.DistributorDashboardActivity;
import com.draderex.app.ui.dashboard.RetailerDashboardActivity;
import com.draderex.app.ui.dashboard.SubDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SuperDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SupperCustomerSupportDashboardActivity;
import com.draderex.app.utils.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** The app's start from the launcher: the version gate, then the route by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        // Drops any API client built by an earlier test so each test starts from a new one.
        ApiClient.resetClient();
    }

    @Test
    public void withNoSessionTheLauncherEndsOnLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void eachRolesStoredSessionOpensItsDashboard() throws Exception {
        // Each row holds email, password and the expected dashboard class name.
        String[][] roles = {
                {"superdistributor@shops.example", "Super@123", SuperDistributorDashboardActivity.class.getName()},
                {"distributor@shops.example", "Dist@123", DistributorDashboardActivity.class.getName()},
                {"subdistributor@shops.example", "SubDist@123", SubDistributorDashboardActivity.class.getName()},
                {StandIn.RETAILER, StandIn.RETAILER_PASSWORD, RetailerDashboardActivity.class.getName()},
                {"support@shops.example", "Support@123", CustomerSupportDashboardActivity.class.getName()},
                {"suppersupport@shops.example", "Supper@123", SupperCustomerSupportDashboardActivity.class.getName()},
        };
        for (String[] r : roles) {
            StandIn.logIn(app, r[0], r[1]);
            Intent dashboard = launch();
            // The email is the assertion message, so a failure names the account whose route was
            // wrong.
            assertEquals(r[0], r[2], dashboard.getComponent().getClassName());
            // Opening the dashboard checks that it starts under that session, not only that it is
            // routed to.
            StandIn.open(dashboard);
            // Cleared so the next row's route depends only on its own login.
            SharedPrefsManager.getInstance(app).clearSession();
        }
    }

    @Test
    public void aNewerServerVersionForcesTheUpdateFromItsApkUrl() throws Exception {
        // A relative path, resolved against the working directory the tests run in.
        Path release = Paths.get("stubs/backend/release.json");
        // Written before launch so the splash's version check reads it.
        Files.write(release, "{\"versionCode\":56,\"versionName\":\"5.6\",\"apkUrl\":\"/downloads/app-56.apk\"}"
                .getBytes(StandardCharsets.UTF_8));
        Intent update;
        try {
            update = launch();
        } finally {
            // Deleted in finally so later tests start without the file even if launch throws.
            Files.delete(release);
        }
        assertEquals(ForceUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The apk URL is passed to the update screen as the relative path from the file.
        assertEquals("/downloads/app-56.apk", update.getStringExtra(ForceUpdateActivity.EXTRA_APK_URL));

        ForceUpdateActivity screen = (ForceUpdateActivity) StandIn.open(update);
        screen.findViewById(R.id.btnUpdateNow).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://panel.example/downloads/app-56.apk", download.getDataString());
    }

    @Test
    public void routeRules() {
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(app);

        // Marked logged in but without tokens: a stale session is cleared → Login.
        prefs.saveCompleteUserDataSync("usr-retailer", "RETAILER", "Rahul Deshmukh", StandIn.RETAILER,
                "9000000004", null, "Rahul Mobile Shop", "", 25, 4, "ACTIVE", "", null, "Maharashtra");
        // Empty tokens alongside stored user data are what make the session stale.
        prefs.saveTokensSync("", "");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // The route also clears the stale session instead of only skipping it.
        assertFalse(prefs.isLoggedIn());

        // First login (no login counted yet): the signature sheet, on the splash, before any dashboard.
        store(prefs, "RETAILER", 0);
        // Built directly and kept, so its fragment manager can be searched for the signature sheet
        // shown on the splash itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by one second so delayed work posted by the splash runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await(() -> splash.getSupportFragmentManager().findFragmentByTag("signature") != null);
        // Drains every started intent; each must lack a component, so no screen class was opened
        // behind the sheet.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) assertNull(i.getComponent());

        // Support roles skip the signature.
        store(prefs, "SUPPORT", 0);
        // Even with a login count of 0, SUPPORT goes straight to its dashboard.
        assertEquals(CustomerSupportDashboardActivity.class.getName(), launch().getComponent().getClassName());

        // An unknown role ends the session → Login.
        store(prefs, "ADMIN", 3);
        // A login count of 3 rules out the first-login sheet, so the unknown role alone decides
        // the route to Login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(prefs.isLoggedIn());
    }

    // ── Helpers ──────────────────────────────────────────────────

    /** Starts the app as the launcher does and returns the screen the splash opens. */
    private Intent launch() {
        // The package's launcher intent; assertNotNull fails if no launcher activity is declared.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return StandIn.nextScreen();
    }

    private static void store(SharedPrefsManager prefs, String role, int loginAttempts) {
        // Non-empty tokens, so the route does not treat the session as stale.
        prefs.saveTokensSync("access", "refresh");
        prefs.saveCompleteUserDataSync("usr-x", role, "X", "x@shops.example", "9000000099", null, "X Shop", "",
                0, 4, "ACTIVE", "", null, "Maharashtra");
        // The login count decides the first-login case: 0 means no login has been counted yet.
        prefs.saveLoginAttempts(loginAttempts);
    }
}
