package com.draderex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.LoginRequest;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.utils.SharedPrefsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helper: a session logged in against the backend stand-in (stubs/backend, started by run-tests.sh). */
public final class StandIn {

    public static final String RETAILER = "retailer@shops.example";
    public static final String RETAILER_PASSWORD = "Retail@123";

    private StandIn() {}

    /** The last code the stand-in "sent" to this address, read from its log as a phone reads an SMS. */
    public static String lastOtp(String sentTo) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/backend/server.log"), StandardCharsets.UTF_8);
        String prefix = "OTP for " + sentTo + ": ";
        for (int i = lines.size() - 1; i >= 0; i--) {
            int at = lines.get(i).indexOf(prefix);
            if (at >= 0) return lines.get(i).substring(at + prefix.length()).trim();
        }
        throw new IllegalStateException("no OTP for " + sentTo + " in the stand-in's log");
    }

    /** Runs the main looper (where Retrofit delivers callbacks) until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** Runs the main looper for this long (under 10 s), so that replies still on their way arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Logs in, confirms the OTP and stores the session the way the OTP screen does. */
    public static LoginResponse logIn(Context context, String email, String password) throws IOException {
        ApiClient.resetClient();
        ApiService api = ApiClient.getApiService(context);
        LoginResponse login = api.login(new LoginRequest(email, password)).execute().body();
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        api.sendOtp(body).execute();
        body.put("otp", lastOtp(email));
        if (!api.verifyOtp(body).execute().isSuccessful()) throw new IllegalStateException("OTP refused");
        LoginResponse.User user = login.getData().getUser();
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(context);
        prefs.saveTokensSync(login.getAccessToken(), login.getRefreshToken());
        prefs.saveCompleteUserDataSync(user.getId(), user.getRole(), user.getName(), user.getEmail(),
                user.getPhone(), user.getProfilePhoto(), user.getBusinessName(), user.getBusinessGst(),
                user.getWalletBalance(), user.getLevel(), user.getStatus(),
                user.getAddress() != null ? user.getAddress().getFullAddress() : "", user.getParentId(),
                user.getState());
        prefs.saveLoginAttempts(user.getLoginAttempts() + 1);
        return login;
    }

    /**
     * Like {@link #await}, but with the main looper's clock moving (delayed posts and animations run, as on a
     * phone); fails after 10 s.
     */
    public static void awaitOverTime(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** The next screen of this app that gets started (intents to other apps are skipped), awaited over time. */
    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        awaitOverTime(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getPackageName().equals("com.draderex.app")) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Opens the screen an intent names (created, started, resumed and shown), as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps each view ({id, screen class} pairs) and checks that it opens that screen, which then shows. */
    public static void assertOpens(Activity from, Object[][] screens) throws ClassNotFoundException {
        for (Object[] s : screens) {
            from.findViewById((Integer) s[0]).performClick();
            Intent next = nextScreen();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            assertFalse(open(next).isFinishing());
        }
    }
}
