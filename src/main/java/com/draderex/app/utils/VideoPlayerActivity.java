/*
 * Plays one video URL, taken from the intent's "VIDEO_URL" extra, with a Media3 ExoPlayer tied to
 * the activity's lifecycle. The player is built in onStart and released in onStop or onDestroy.
 * The position and play-when-ready state are saved on release, so the next start resumes where
 * playback stopped. The first player reads through a shared on-disk LRU cache, and on its first
 * error it is rebuilt once with a plain HTTP source from the current position. Errors after that
 * only show a toast, and URLs containing ".m3u8" play as HLS while all others play as progressive
 * streams.
 */
package com.draderex.app.utils;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.draderex.app.R;

import java.io.File;
import java.util.Locale;

public class VideoPlayerActivity extends AppCompatActivity {

    private static final String TAG = "VideoPlayerActivity";

    /**
     * These are the DefaultLoadControl values: keep at least 20 s and at most 90 s buffered, start
     * playback once 1.5 s is buffered, and resume after a stall once 5 s is buffered.
     */
    private static final int MIN_BUFFER_MS = 20_000;
    private static final int MAX_BUFFER_MS = 90_000;
    private static final int PLAYBACK_BUFFER_MS = 1_500;
    private static final int REBUFFER_PLAYBACK_MS = 5_000;

    /**
     * Connect and read timeouts for every HTTP request made by both the cached and the uncached
     * source.
     */
    private static final int CONNECT_TIMEOUT_MS = 15_000;
    private static final int READ_TIMEOUT_MS = 30_000;

    // 150 MB disk cache for video chunks.
    private static final long VIDEO_CACHE_SIZE_BYTES = 150L * 1024 * 1024;

    /**
     * Static, so every instance of the activity shares one cache; SimpleCache allows only one
     * instance per cache directory.
     */
    private static Cache videoCache;

    private PlayerView playerView;
    private ImageView btnClose;

    private ExoPlayer player;
    private String videoUrl;

    /**
     * The saved resume point, written by releasePlayer and retryWithoutCache and applied with
     * seekTo before prepare; it starts at 0.
     */
    private long playbackPosition = 0L;
    private boolean playWhenReady = true;
    /**
     * Never reset, so once the fallback has run, a player rebuilt in a later onStart goes straight
     * to the toast on error.
     */
    private boolean retriedWithoutCache = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("VIDEO_URL");
        }

        playerView = findViewById(R.id.playerView);
        btnClose = findViewById(R.id.btnClose);

        btnClose.setOnClickListener(v -> finish());

        // onStart repeats this check, so no player is built for a missing or blank URL.
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            Toast.makeText(this, "Invalid Video URL", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (videoUrl != null && !videoUrl.trim().isEmpty()) {
            initializePlayer();
        }
    }

    private void initializePlayer() {
        // A player that already exists is kept, so onStart cannot build a second one.
        if (player != null) return;

        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        MIN_BUFFER_MS,
                        MAX_BUFFER_MS,
                        PLAYBACK_BUFFER_MS,
                        REBUFFER_PLAYBACK_MS
                )
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        player = new ExoPlayer.Builder(this)
                .setLoadControl(loadControl)
                .build();

        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "Video playback failed. code=" + error.getErrorCodeName()
                        + ", message=" + error.getMessage(), error);

                // The first error of this player switches to the uncached retry instead of showing
                // a message.
                if (!retriedWithoutCache) {
                    retryWithoutCache();
                    return;
                }

                Toast.makeText(
                        VideoPlayerActivity.this,
                        getPlaybackErrorMessage(error),
                        Toast.LENGTH_LONG
                ).show();
            }
        });

        MediaSource mediaSource = createMediaSource(videoUrl.trim(), true);

        player.setMediaSource(mediaSource);
        // Seeking before prepare resumes from the saved position, or from 0 on the first start.
        player.seekTo(playbackPosition);
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    private void retryWithoutCache() {
        // The flag is set before the rebuild, so no further retry can start from this path.
        retriedWithoutCache = true;

        // The position is read before releasePlayer, which also stores the position and
        // playWhenReady; the new player resumes from that point.
        playbackPosition = player != null ? Math.max(0L, player.getCurrentPosition()) : playbackPosition;

        releasePlayer();

        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        MIN_BUFFER_MS,
                        MAX_BUFFER_MS,
                        PLAYBACK_BUFFER_MS,
                        REBUFFER_PLAYBACK_MS
                )
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        player = new ExoPlayer.Builder(this)
                .setLoadControl(loadControl)
                .build();

        playerView.setPlayer(player);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "No-cache video playback failed. code=" + error.getErrorCodeName()
                        + ", message=" + error.getMessage(), error);

                Toast.makeText(
                        VideoPlayerActivity.this,
                        getPlaybackErrorMessage(error),
                        Toast.LENGTH_LONG
                ).show();
            }
        });

        // The same trimmed URL is used, but the source reads straight from HTTP without the disk
        // cache.
        MediaSource mediaSource = createMediaSource(videoUrl.trim(), false);

        player.setMediaSource(mediaSource);
        player.seekTo(playbackPosition);
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    private MediaSource createMediaSource(String url, boolean useCache) {
        Uri videoUri = Uri.parse(url);
        MediaItem mediaItem = MediaItem.fromUri(videoUri);

        DataSource.Factory dataSourceFactory = useCache
                ? createCacheDataSourceFactory()
                : createHttpDataSourceFactory();

        // The check ignores case and position, so a URL ending in "/index.M3U8?sig=abc" is played
        // as HLS.
        String lowerUrl = url.toLowerCase(Locale.US);

        if (lowerUrl.contains(".m3u8")) {
            return new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
        }

        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);
    }

    private DataSource.Factory createCacheDataSourceFactory() {
        DefaultHttpDataSource.Factory httpDataSourceFactory = createHttpDataSourceFactory();

        // DefaultDataSource wraps the HTTP factory as the upstream, so data not yet cached is
        // fetched over the network and written to the cache.
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(
                this,
                httpDataSourceFactory
        );

        return new CacheDataSource.Factory()
                .setCache(getVideoCache())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    private DefaultHttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(CONNECT_TIMEOUT_MS)
                .setReadTimeoutMs(READ_TIMEOUT_MS)
                .setUserAgent("LockNow-Android");
    }

    /**
     * Built lazily on first use, in a subdirectory of the app's cache dir, with
     * least-recently-used eviction above 150 MB.
     */
    private synchronized Cache getVideoCache() {
        if (videoCache == null) {
            File cacheDir = new File(getCacheDir(), "tutorial_video_cache");

            LeastRecentlyUsedCacheEvictor evictor =
                    new LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_SIZE_BYTES);

            StandaloneDatabaseProvider databaseProvider =
                    new StandaloneDatabaseProvider(this);

            videoCache = new SimpleCache(cacheDir, evictor, databaseProvider);
        }

        return videoCache;
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * The view is detached before release, and player is set to null so initializePlayer builds a
     * new one; a second call, from onDestroy after onStop, does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            playWhenReady = player.getPlayWhenReady();

            playerView.setPlayer(null);

            player.release();
            player = null;
        }
    }

    private String getPlaybackErrorMessage(PlaybackException error) {
        // Connection failures and timeouts map to the network message, and bad HTTP status, file
        // not found and unsupported container map to the format message. Any other code gets the
        // generic message.
        if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                || error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
            return "Network slow hai. Please stable internet par video dobara play karein.";
        }

        if (error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
                || error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
                || error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) {
            return "Video streaming format supported nahi hai. Large video ke liye HLS (.m3u8) URL use karein.";
        }

        return "Unable to play video. Please check the video URL or try HLS format.";
    }
}
