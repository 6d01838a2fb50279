/*
 * Fetches tutorial videos from the API when the view is created, drops entries whose URL is null
 * or blank, and shows the first remaining video as a featured card with the rest in a vertical
 * list. Tapping the featured thumbnail or a list item goes through playVideo, which opens
 * VideoPlayerActivity with the video URL and title. An HTTP failure, a network failure or a list
 * with no usable entries shows placeholder text and an empty list.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.VideoData;
import com.draderex.app.data.models.response.VideoTutorialResponse;
import com.draderex.app.ui.adapter.VideoAdapter;
import com.draderex.app.utils.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoTutorialBottomSheet extends BaseBottomSheet {

    private FrameLayout btnBack;
    private ImageView imgFeaturedThumbnail;
    private TextView txtFeaturedTitle;
    private TextView txtFeaturedDesc;
    private RecyclerView rvRecentTutorials;
    /**
     * Replaced with a new adapter each time setupRecentVideos runs, including from the empty
     * state.
     */
    private VideoAdapter videoAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_video_tutorials, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        setupClickListeners();
        // Runs after initViews because both callbacks write into the bound views.
        fetchVideoTutorials();
    }

    private void initViews(View view) {
        btnBack = view.findViewById(R.id.btnBack);
        imgFeaturedThumbnail = view.findViewById(R.id.imgFeaturedThumbnail);
        txtFeaturedTitle = view.findViewById(R.id.txtFeaturedTitle);
        txtFeaturedDesc = view.findViewById(R.id.txtFeaturedDesc);
        rvRecentTutorials = view.findViewById(R.id.rvRecentTutorials);

        // The layout manager is set up front so the list can take an adapter whenever the response
        // arrives.
        rvRecentTutorials.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> dismiss());
    }

    private void fetchVideoTutorials() {

        ApiService apiService = ApiClient.getApiService(requireContext());

        Call<VideoTutorialResponse> call = apiService.getMyTutorial();

        call.enqueue(new Callback<VideoTutorialResponse>() {
            @Override
            public void onResponse(Call<VideoTutorialResponse> call,
                                   Response<VideoTutorialResponse> response) {

                // The response may arrive after the sheet is closed, so it returns before touching
                // views or context.
                if (!isAdded()) return;

                // Only non-null entries with a non-blank URL are kept; for example, three videos
                // where one has URL "   " leave two, one featured and one listed.
                List<VideoData> cleanVideos = new ArrayList<>();

                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    for (VideoData video : response.body().getData()) {
                        if (video != null && isValidUrl(video.getUrl())) {
                            cleanVideos.add(video);
                        }
                    }
                }

                // Covers an unsuccessful status, a missing body or data, and every entry being
                // filtered out.
                if (cleanVideos.isEmpty()) {
                    showEmptyState();
                    Toast.makeText(getContext(), "No tutorial videos found", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Featured video = first item
                VideoData featured = cleanVideos.remove(0);
                // remove(0) takes the featured entry out of the list, so it is not repeated below,
                // and a single valid video leaves the recycler empty.
                setupFeaturedVideo(featured);

                // The rest go to the recycler view
                setupRecentVideos(cleanVideos);
            }

            @Override
            public void onFailure(Call<VideoTutorialResponse> call, Throwable t) {
                if (!isAdded()) return;
                showEmptyState();
                Toast.makeText(getContext(), "Failed to load tutorial videos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Whitespace-only strings are rejected because the value is trimmed before the emptiness
     * check.
     */
    private boolean isValidUrl(String url) {
        return url != null && !url.trim().isEmpty();
    }

    private void setupRecentVideos(List<VideoData> recentVideos) {
        // playVideo is passed as the item callback so list taps and the featured tap share one
        // launch path.
        videoAdapter = new VideoAdapter(
                requireContext(),
                recentVideos,
                this::playVideo
        );

        rvRecentTutorials.setAdapter(videoAdapter);
    }

    private void setupFeaturedVideo(VideoData video) {
        txtFeaturedTitle.setText(video.getTitle());
        txtFeaturedDesc.setText(video.getDescription());

        // The video URL itself is loaded as the thumbnail source, with a dark colour placeholder
        // shown while it loads.
        Glide.with(this)
                .load(video.getUrl())
                .placeholder(R.color.cardview_dark_background)
                .into(imgFeaturedThumbnail);

        imgFeaturedThumbnail.setOnClickListener(v -> playVideo(video));
    }

    private void showEmptyState() {
        txtFeaturedTitle.setText("Tutorial videos unavailable");
        txtFeaturedDesc.setText("Add tutorial videos from the admin panel and they will appear here.");
        imgFeaturedThumbnail.setImageResource(R.drawable.ic_image_placeholder);
        // An empty adapter replaces any list shown before.
        setupRecentVideos(new ArrayList<>());
    }

    private void playVideo(VideoData video) {
        // Rejects a null or empty URL; whitespace-only URLs were already filtered out when the
        // list was loaded.
        if (getContext() == null || video.getUrl() == null || video.getUrl().isEmpty()) {
            Toast.makeText(getContext(), "Video URL not available", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
        // The URL and title travel as intent extras under the keys VIDEO_URL and VIDEO_TITLE.
        intent.putExtra("VIDEO_URL", video.getUrl());
        intent.putExtra("VIDEO_TITLE", video.getTitle());
        startActivity(intent);
    }
}
