/*
 * Parses the reply for a single campaign: data is one object whose fields mirror
 * CampaignListResponse.Campaign key for key. It is a separate type, though, so a change to one
 * model is not carried over to the other. Every getter returns its value as sent.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * One campaign with its image (a data: URI) and delivery counts.
 */
public class CampaignDetailResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("_id")        private String id;
        @SerializedName("title")      private String title;
        @SerializedName("imageUrl")   private String imageUrl;
        @SerializedName("linkUrl")    private String linkUrl;
        @SerializedName("audience")   private String audience;
        /**
         * The JSON key isActive lands in the field active and is read through isLive(); there is
         * no isActive() getter.
         */
        @SerializedName("isActive")   private boolean active;
        @SerializedName("endsAt")     private String endsAt;
        /**
         * targeted, seen and opened are independent counts read as sent; no rate such as opened
         * out of targeted is computed here.
         */
        @SerializedName("targeted")   private int targeted;
        @SerializedName("seen")       private int seen;
        @SerializedName("opened")     private int opened;
        @SerializedName("createdAt")  private String createdAt;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public String getLinkUrl() { return linkUrl; }
        public String getAudience() { return audience; }
        public boolean isLive() { return active; }
        public String getEndsAt() { return endsAt; }
        public int getTargeted() { return targeted; }
        public int getSeen() { return seen; }
        public int getOpened() { return opened; }
        public String getCreatedAt() { return createdAt; }
    }
}
