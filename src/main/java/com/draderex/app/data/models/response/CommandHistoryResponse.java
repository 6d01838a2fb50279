/*
 * Gson model for the command history reply of one device: a success flag, a server message and a
 * list of entries. Each entry holds one command's text and status, who issued it and with what
 * role, when it was sent and acknowledged, and its result. Every field is read through a getter
 * and none is set after parsing.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Commands the server has sent to one device, newest first.
 */
public class CommandHistoryResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    /**
     * Stays null when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")     private List<Entry> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<Entry> getData() { return data; }

    // ── Entry ─────────────────────────────────────────────────────────────────
    public static class Entry {
        @SerializedName("_id")             private String id;
        @SerializedName("command")         private String command;
        @SerializedName("status")          private String status;
        @SerializedName("issuedBy")        private String issuedBy;
        @SerializedName("issuedByRole")    private String issuedByRole;
        @SerializedName("sentAt")          private String sentAt;
        /**
         * Timestamps are kept as the raw strings the server sends; nothing here parses them.
         */
        @SerializedName("acknowledgedAt")  private String acknowledgedAt;
        @SerializedName("result")          private String result;

        public String getId() { return id; }
        public String getCommand() { return command; }
        public String getStatus() { return status; }
        public String getIssuedBy() { return issuedBy; }
        public String getIssuedByRole() { return issuedByRole; }
        public String getSentAt() { return sentAt; }
        public String getAcknowledgedAt() { return acknowledgedAt; }
        public String getResult() { return result; }
    }
}
