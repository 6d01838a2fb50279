/*
 * Parses the agent reply, with success and message at the top and the agent's name, phone and
 * email nested under data; data is null when that key is absent, so callers check it first.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The sales agent assigned to the signed-in user, shown on the profile screen.
 */
public class AgentInfoResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private AgentInfo data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public AgentInfo getData() { return data; }

    // ── AgentInfo ─────────────────────────────────────────────────────────────
    public static class AgentInfo {
        @SerializedName("name")   private String name;
        @SerializedName("phone")  private String phone;
        @SerializedName("email")  private String email;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
    }
}
