package com.draderex.app.utils;

/**
 * Holds, in memory only, the access token a support user obtained to act as one retailer. While
 * it holds one, ApiClient sends it instead of the user's own token. The support dashboard hands it
 * over when it opens the retailer's dashboard and clears it when it shows again. It is cleared on
 * logout, on a new search and whenever the session ends; a process restart drops it too.
 */
public class ImpersonationManager {

    private static final ImpersonationManager INSTANCE = new ImpersonationManager();

    private volatile String retailerToken;

    private ImpersonationManager() {}

    public static ImpersonationManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty token ends impersonation, the same as clear().
     */
    public void setRetailerToken(String token) {
        retailerToken = (token == null || token.isEmpty()) ? null : token;
    }

    public String getRetailerToken() {
        return retailerToken;
    }

    public void clear() {
        retailerToken = null;
    }
}
