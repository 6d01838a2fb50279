/*
 * Holds shared fixed values: network settings, the preferences file name and the keys for entries
 * in it, and the role identifier strings. The private constructor means the class serves only as a
 * holder of static fields.
 */
package com.draderex.app.utils;

/**
 * Application-wide constants.
 */
public class Constants {

    /**
     * Private, so no instance can be made.
     */
    private Constants() {}

    // ── Network ────────────────────────────────────────────────────
    public static final String BASE_URL        = "https://backend.example/api/v1/";
    /**
     * Read by network setup code; its unit depends on that caller.
     */
    public static final int    NETWORK_TIMEOUT = 30_000;

    // ── SharedPreferences ──────────────────────────────────────────
    public static final String PREF_NAME               = "DradeRexPrefs";
    /**
     * Changing any key's value here makes entries already saved under the old key unreachable by
     * it.
     */
    public static final String PREF_SIGNATURE_TEXT     = "signature_text";
    public static final String PREF_SIGNATURE_IMAGE    = "signature_image";
    public static final String KEY_ACCESS_TOKEN        = "access_token";
    public static final String KEY_REFRESH_TOKEN       = "refresh_token";
    public static final String KEY_USER_ROLE           = "user_role";
    public static final String KEY_USER_ID             = "user_id";
    public static final String KEY_USER_NAME           = "user_name";
    public static final String KEY_USER_PHONE          = "user_phone";
    public static final String KEY_USER_EMAIL          = "user_email";
    public static final String KEY_USER_DP             = "user_dp";
    public static final String KEY_PARENT_ID           = "parent_id";
    public static final String KEY_USER_ADDRESS        = "address";
    public static final String KEY_USER_STATE          = "state";
    /**
     * Unlike the other keys, its value keeps a "key_" prefix; it must stay exactly as written to
     * match saved data.
     */
    public static final String KEY_USER_GST            = "key_user_gst";
    public static final String KEY_WALLET_BALANCE      = "wallet_balance";
    public static final String KEY_USER_LEVEL          = "level";
    public static final String KEY_USER_STATUS         = "status";
    public static final String KEY_IS_LOGGED_IN        = "is_logged_in";
    public static final String KEY_BUSINESS_NAME       = "business_name";
    public static final String KEY_LOGIN_ATTEMPTS      = "login_attempts";

    // ── Role strings ───────────────────────────────────────────────
    public static final String ROLE_RETAILER          = "RETAILER";
    /**
     * All role values are uppercase with underscores, and a comparison using equals must match
     * them exactly, including case.
     */
    public static final String ROLE_SUPPER_SUPPORT    = "SUPPER_SUPPORT";
    public static final String ROLE_DISTRIBUTOR       = "DISTRIBUTOR";
    public static final String ROLE_SUPER_DISTRIBUTOR = "SUPER_DISTRIBUTOR";
    public static final String ROLE_SUB_DISTRIBUTOR   = "SUB_DISTRIBUTOR";
    public static final String ROLE_SUPPORT           = "SUPPORT";

}
