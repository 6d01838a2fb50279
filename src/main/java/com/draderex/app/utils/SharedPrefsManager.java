package com.draderex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in session: tokens, the user's profile fields, login attempts and signature, kept in
 * one SharedPreferences file (Constants.PREF_NAME) under the Constants keys.
 *
 * <p>The *Sync methods commit before returning, so a screen started right after sees the values.
 * The others apply in the background.
 */
public class SharedPrefsManager {

    private static SharedPrefsManager instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private SharedPrefsManager(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context, which is one for the life of the process.
     */
    public static synchronized SharedPrefsManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new SharedPrefsManager(app);
        }
        return instance;
    }

    // ── Tokens ─────────────────────────────────────────────────────

    /**
     * Stores the token pair (at login after the OTP, and after a refresh) and marks the user as
     * logged in, written before returning.
     */
    public void saveTokensSync(String accessToken, String refreshToken) {
        prefs.edit()
                .putString(Constants.KEY_ACCESS_TOKEN, accessToken)
                .putString(Constants.KEY_REFRESH_TOKEN, refreshToken)
                .putBoolean(Constants.KEY_IS_LOGGED_IN, true)
                .commit();
    }

    public String getAccessToken() {
        return prefs.getString(Constants.KEY_ACCESS_TOKEN, null);
    }

    public String getRefreshToken() {
        return prefs.getString(Constants.KEY_REFRESH_TOKEN, null);
    }

    // ── User data ──────────────────────────────────────────────────

    /**
     * Overwrites every stored profile field with the given values (after a profile edit).
     */
    public void saveCompleteUserData(String userId, String role, String name, String email,
                                     String phone, String profilePhoto, String businessName,
                                     String gst, double walletBalance, int level, String status,
                                     String address, String parentId, String state) {
        userEditor(userId, role, name, email, phone, profilePhoto, businessName, gst,
                walletBalance, level, status, address, parentId, state).apply();
    }

    /**
     * Same as saveCompleteUserData, written before returning (at login, before the dashboard).
     */
    public void saveCompleteUserDataSync(String userId, String role, String name, String email,
                                         String phone, String profilePhoto, String businessName,
                                         String gst, double walletBalance, int level, String status,
                                         String address, String parentId, String state) {
        userEditor(userId, role, name, email, phone, profilePhoto, businessName, gst,
                walletBalance, level, status, address, parentId, state).commit();
    }

    private SharedPreferences.Editor userEditor(String userId, String role, String name,
                                                String email, String phone, String profilePhoto,
                                                String businessName, String gst,
                                                double walletBalance, int level, String status,
                                                String address, String parentId, String state) {
        return prefs.edit()
                .putString(Constants.KEY_USER_ID, userId)
                .putString(Constants.KEY_USER_ROLE, role)
                .putString(Constants.KEY_USER_NAME, name)
                .putString(Constants.KEY_USER_EMAIL, email)
                .putString(Constants.KEY_USER_PHONE, phone)
                .putString(Constants.KEY_USER_DP, profilePhoto)
                .putString(Constants.KEY_BUSINESS_NAME, businessName)
                .putString(Constants.KEY_USER_GST, gst)
                .putFloat(Constants.KEY_WALLET_BALANCE, (float) walletBalance)
                .putInt(Constants.KEY_USER_LEVEL, level)
                .putString(Constants.KEY_USER_STATUS, status)
                .putString(Constants.KEY_USER_ADDRESS, address)
                .putString(Constants.KEY_PARENT_ID, parentId)
                .putString(Constants.KEY_USER_STATE, state);
    }

    public String getUserId()       { return prefs.getString(Constants.KEY_USER_ID, null); }
    public String getUserRole()     { return prefs.getString(Constants.KEY_USER_ROLE, null); }
    public String getUserName()     { return prefs.getString(Constants.KEY_USER_NAME, null); }
    public String getUserEmail()    { return prefs.getString(Constants.KEY_USER_EMAIL, null); }
    public String getUserPhone()    { return prefs.getString(Constants.KEY_USER_PHONE, null); }
    public String getUserPhoto()    { return prefs.getString(Constants.KEY_USER_DP, null); }
    public String getBusinessName() { return prefs.getString(Constants.KEY_BUSINESS_NAME, null); }
    public String getGstNumber()    { return prefs.getString(Constants.KEY_USER_GST, null); }
    public String getUserAddress()  { return prefs.getString(Constants.KEY_USER_ADDRESS, null); }
    public String getState()        { return prefs.getString(Constants.KEY_USER_STATE, null); }

    // ── Login attempts and signature ───────────────────────────────

    /**
     * The server's count of earlier logins. 0 (or nothing stored) means the first login, which
     * must set up a signature before reaching the dashboard.
     */
    public void saveLoginAttempts(int attempts) {
        prefs.edit().putInt(Constants.KEY_LOGIN_ATTEMPTS, attempts).commit();
    }

    public int getLoginAttempts() {
        return prefs.getInt(Constants.KEY_LOGIN_ATTEMPTS, 0);
    }

    /**
     * Records that the mandatory signature is done, so later starts no longer count as the first
     * login.
     */
    public void markSignatureSetupDone() {
        if (getLoginAttempts() <= 0) {
            prefs.edit().putInt(Constants.KEY_LOGIN_ATTEMPTS, 1).commit();
        }
    }

    public void saveSignatureText(String text) {
        prefs.edit().putString(Constants.PREF_SIGNATURE_TEXT, text).apply();
    }

    public void saveSignatureImage(String imageUrl) {
        prefs.edit().putString(Constants.PREF_SIGNATURE_IMAGE, imageUrl).apply();
    }

    // ── Session ────────────────────────────────────────────────────

    public boolean isLoggedIn() {
        return prefs.getBoolean(Constants.KEY_IS_LOGGED_IN, false);
    }

    /**
     * A session is usable only when it is marked logged in and still holds both tokens, the user
     * id and the role. Anything less is a stale session that must go back to login.
     */
    public boolean hasValidSession() {
        return isLoggedIn()
                && !TextUtils.isEmpty(getAccessToken())
                && !TextUtils.isEmpty(getRefreshToken())
                && !TextUtils.isEmpty(getUserId())
                && !TextUtils.isEmpty(getUserRole());
    }

    /**
     * Removes everything this file holds (tokens, user data, attempts, signature), written before
     * returning so the login screen started next sees no session.
     */
    public void clearSession() {
        prefs.edit().clear().commit();
    }
}
