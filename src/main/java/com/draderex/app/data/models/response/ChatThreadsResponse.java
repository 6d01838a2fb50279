package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The support inbox: one thread per retailer with its last message and unread count. Fields are
 * public and read directly by the chat screens.
 */
public class ChatThreadsResponse {

    @SerializedName("success") public boolean success;
    @SerializedName("data")    public List<Thread> data;

    // ── Thread ────────────────────────────────────────────────────────────────────
    public static class Thread {
        @SerializedName("retailerId")  public String retailerId;
        @SerializedName("name")        public String name;
        @SerializedName("lastMessage") public String lastMessage;
        @SerializedName("lastAt")      public String lastAt;
        @SerializedName("unread")      public int unread;
    }
}
