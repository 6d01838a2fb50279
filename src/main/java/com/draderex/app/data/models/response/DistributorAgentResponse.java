/*
 * Gson model of the agent list reply: a success flag, a message and a list of agents, each with
 * its id, name, phone and state. Nothing here filters by state; the list is whatever the server
 * returns.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sales agents working in one state, offered when registering a distributor.
 */
public class DistributorAgentResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private List<Agent> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<Agent> getData() { return data; }

    // ── Agent ─────────────────────────────────────────────────────────────────
    public static class Agent {
        /**
         * The server's _id key maps to id and is read through getId.
         */
        @SerializedName("_id")    private String id;
        @SerializedName("name")   private String name;
        @SerializedName("phone")  private String phone;
        @SerializedName("state")  private String state;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getState() { return state; }
    }
}
