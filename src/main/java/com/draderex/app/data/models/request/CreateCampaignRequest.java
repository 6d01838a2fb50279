package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

// A simple model for the data we will send when creating a new campaign
public class CreateCampaignRequest {
    /**
     * All fields are final, so a request cannot change after construction, and they are exposed
     * only through their JSON keys.
     */
    @SerializedName("title")
    private final String title;

    @SerializedName("imageUrl")
    private final String imageUrl;

    @SerializedName("linkUrl")
    private final String linkUrl;

    @SerializedName("audience")
    private final String audience;

    public CreateCampaignRequest(String title, String imageUrl, String linkUrl, String audience) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.audience = audience;
    }
}
