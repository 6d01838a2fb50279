/*
 * Gson model of the privacy policy reply: a success flag, a message and a Data block with a title,
 * the content and the time of the last update as a string.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The privacy policy text (HTML) shown in a web view.
 */
public class PrivacyPolicyResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("title")      private String title;
        /**
         * The content is kept as the raw HTML string; nothing here changes it.
         */
        @SerializedName("content")    private String content;
        @SerializedName("updatedAt")  private String updatedAt;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getUpdatedAt() { return updatedAt; }
    }
}
