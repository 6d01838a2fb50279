/*
 * Parses a list reply of banners: the success flag and message sit at the top, and each item's
 * fields map one to one onto Banner, which adds only the hasVideo check to plain getters.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banners for one state, shown as the dashboard carousel and the notice list.
 */
public class BannerResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    /**
     * Null rather than empty when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")     private List<Banner> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<Banner> getData() { return data; }

    // ── Banner ────────────────────────────────────────────────────────────────
    public static class Banner {
        @SerializedName("_id")          private String id;
        @SerializedName("title")        private String title;
        @SerializedName("description")  private String description;
        @SerializedName("bannerUrl")    private String bannerUrl;
        /**
         * May be null or blank; hasVideo treats both as no video, and a URL made only of spaces
         * counts as none.
         */
        @SerializedName("videoUrl")     private String videoUrl;
        @SerializedName("state")        private String state;
        @SerializedName("createdAt")    private String createdAt;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getBannerUrl() { return bannerUrl; }
        public String getVideoUrl() { return videoUrl; }
        public String getState() { return state; }
        public String getCreatedAt() { return createdAt; }

        /** True when the banner carries a non-blank video URL. */
        public boolean hasVideo() { return videoUrl != null && !videoUrl.trim().isEmpty(); }
    }
}
