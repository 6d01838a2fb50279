package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All messages of one retailer's conversation, oldest first. Fields are public and read directly
 * by the chat screen.
 */
public class ChatHistoryResponse {

    @SerializedName("success") public boolean success;
    @SerializedName("data")    public List<ChatMessage> data;

    // ── ChatMessage ───────────────────────────────────────────────────────────────
    public static class ChatMessage {
        @SerializedName("id")         public String id;
        @SerializedName("text")       public String text;
        @SerializedName("senderRole") public String senderRole;
        @SerializedName("createdAt")  public String createdAt;
    }
}
