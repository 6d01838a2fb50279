/*
 * Shows one banner's title, description and posting date, plus an image card and a video card,
 * each shown only when its URL is non-empty. newInstance copies the banner's fields into the
 * fragment arguments. onViewCreated binds the views, reads those arguments back in loadData, and
 * wires the back button. An ExoPlayer is built only when there is a video; onPause pauses it and
 * onDestroyView releases it, so the player lives only as long as the sheet's view. onStart opens
 * the sheet fully expanded.
 */
package com.draderex.app.ui.bottom_sheet;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.models.response.BannerResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BannerCombinedDetailBottomSheet extends BaseBottomSheet {

    /**
     * Argument keys. newInstance writes these and loadData reads them, so both sides must keep the
     * same strings.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_BANNER_URL = "banner_url";
    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_CREATED_AT = "created_at";

    private FrameLayout btnBack;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvDate;

    // Image
    private MaterialCardView cardImage;
    private ImageView ivBanner;
    private ProgressBar progressImage;

    // Video
    private MaterialCardView cardVideo;
    private StyledPlayerView playerView;
    private ImageView ivPlayButton;
    private ProgressBar progressVideo;

    /**
     * Stays null unless loadData found a video URL. The lifecycle hooks check for null before they
     * touch it.
     */
    private ExoPlayer player;

    /**
     * Values go into the arguments Bundle rather than fields, so Android restores them if it
     * recreates the fragment.
     */
    public static BannerCombinedDetailBottomSheet newInstance(BannerResponse.Banner banner) {
        BannerCombinedDetailBottomSheet fragment = new BannerCombinedDetailBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, banner.getTitle());
        args.putString(ARG_DESCRIPTION, banner.getDescription());
        args.putString(ARG_BANNER_URL, banner.getBannerUrl());
        args.putString(ARG_VIDEO_URL, banner.getVideoUrl());
        args.putString(ARG_CREATED_AT, banner.getCreatedAt());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // Looks up the dialog's sheet container by the Material library's id. If it is
            // missing, the sheet keeps its default behaviour.
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Skipping the collapsed state means a downward drag dismisses the sheet instead
                // of leaving it half open.
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_banner_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first, because loadData and setupClickListeners write to the view
        // fields it fills.
        initViews(view);
        loadData();
        setupClickListeners();
    }

    private void initViews(View view) {
        btnBack = view.findViewById(R.id.btnBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvDate = view.findViewById(R.id.tvDate);

        // Image views
        cardImage = view.findViewById(R.id.cardImage);
        ivBanner = view.findViewById(R.id.ivBanner);
        progressImage = view.findViewById(R.id.progressImage);

        // Video views
        cardVideo = view.findViewById(R.id.cardVideo);
        playerView = view.findViewById(R.id.playerView);
        ivPlayButton = view.findViewById(R.id.ivPlayButton);
        progressVideo = view.findViewById(R.id.progressVideo);
    }

    private void loadData() {
        // With no arguments the views keep their layout defaults and no player is created.
        if (getArguments() == null) return;

        // Bundle.getString with a default also returns the default when the stored value is null,
        // so a null banner field reads back as "".
        String title = getArguments().getString(ARG_TITLE, "");
        String description = getArguments().getString(ARG_DESCRIPTION, "");
        String bannerUrl = getArguments().getString(ARG_BANNER_URL, "");
        String videoUrl = getArguments().getString(ARG_VIDEO_URL, "");
        String createdAt = getArguments().getString(ARG_CREATED_AT, "");

        tvTitle.setText(title);
        tvDescription.setText(description);
        // An empty or unparseable date shows as "Posted: N/A".
        tvDate.setText("Posted: " + formatDate(createdAt));

        // The two flags are independent, so a banner can show an image, a video, both or neither.
        boolean hasImage = bannerUrl != null && !bannerUrl.isEmpty();
        boolean hasVideo = videoUrl != null && !videoUrl.isEmpty();

        // Image: load if present, hide if not
        if (hasImage) {
            cardImage.setVisibility(View.VISIBLE);
            loadImage(bannerUrl);
        } else {
            cardImage.setVisibility(View.GONE);
        }

        // Video: load if present, hide if not
        if (hasVideo) {
            cardVideo.setVisibility(View.VISIBLE);
            setupVideoPlayer(videoUrl);
        } else {
            cardVideo.setVisibility(View.GONE);
        }
    }

    private void loadImage(String imageUrl) {
        progressImage.setVisibility(View.VISIBLE);

        // The request is tied to this fragment's lifecycle. The placeholder shows while loading,
        // the error drawable on failure, and a loaded image fades in over 300 ms.
        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_error))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(ivBanner);

        // Hide progress after a fixed delay
        ivBanner.postDelayed(() -> {
            // The delayed task can run after the sheet is removed; isAdded stops it changing views
            // in that case.
            if (isAdded()) {
                progressImage.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void setupVideoPlayer(String videoUrl) {
        // Called from onViewCreated, so a context is always attached at this point.
        player = new ExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        player.setMediaItem(mediaItem);
        // prepare starts loading the media without playing it, so playback starts only from the
        // play button.
        player.prepare();

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Only ready and buffering change the spinner. Idle and ended leave it as it was.
                if (playbackState == Player.STATE_READY) {
                    progressVideo.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    progressVideo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The play button is shown whenever playback stops, whether paused or finished.
                ivPlayButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            }
        });

        ivPlayButton.setOnClickListener(v -> {
            // After the clip ends, play() alone would not restart it, so the position is reset to
            // the start first.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        });
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> dismiss());
    }

    private String formatDate(String isoDate) {
        // A missing date returns "N/A" before any parsing happens.
        if (isoDate == null || isoDate.isEmpty()) return "N/A";
        try {
            // Expects UTC timestamps with milliseconds and a literal Z. A string without the
            // millisecond part fails to parse and falls back to "N/A".
            SimpleDateFormat inputFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The output format has no time zone set, so it shows the time in the device's default
            // zone with a 12-hour clock and AM/PM.
            SimpleDateFormat outputFormat = new SimpleDateFormat(
                    "dd MMM yyyy, hh:mm a", Locale.getDefault());
            Date date = inputFormat.parse(isoDate);
            return date != null ? outputFormat.format(date) : "N/A";
        } catch (ParseException e) {
            return "N/A";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Stops playback while the sheet is not in the foreground.
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
            // Setting the field to null after release keeps onPause and onDestroyView from using a
            // released player.
            player = null;
        }
    }
}
