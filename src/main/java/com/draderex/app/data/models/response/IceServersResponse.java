package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * STUN/TURN servers for a support call. Fields are public and read directly by the call screen;
 * username and credential are null for STUN entries.
 */
public class IceServersResponse {

    @SerializedName("success") public boolean success;
    @SerializedName("data")    public Data data;

    public static class Data {
        @SerializedName("iceServers") public List<IceServer> iceServers;
    }

    // ── IceServer ─────────────────────────────────────────────────────────────────
    public static class IceServer {
        @SerializedName("urls")       public List<String> urls;
        @SerializedName("username")   public String username;
        @SerializedName("credential") public String credential;
    }
}
