/*
 * Gson wrapper for a tutorial video list: a success flag, a count taken from the JSON rather than
 * from the list, and the VideoData entries, which are null when absent.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.draderex.app.data.models.DataClass.VideoData;

import java.util.List;

public class VideoTutorialResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<VideoData> data;

    public boolean isSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }

    public List<VideoData> getData() {
        return data;
    }
}
