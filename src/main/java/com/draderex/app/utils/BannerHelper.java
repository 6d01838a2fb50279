/*
 * Fetches banners for the state saved in shared preferences and shows them as a row of tappable
 * items in a notice card; tapping an item opens a detail bottom sheet. The constructor looks up
 * the card's child views once. loadBanners then shows the loading state and enqueues a Retrofit
 * call. Its callback either fills noticeContainer through displayBanners or falls back to the
 * empty state. With more than one banner, a self-reposting Runnable on a main-looper Handler
 * slides the scroll view back and forth. The host pauses and restarts it with stopAutoScroll and
 * resumeAutoScroll.
 */
package com.draderex.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.BannerResponse;
import com.draderex.app.ui.bottom_sheet.BannerCombinedDetailBottomSheet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BannerHelper - loads banners for the user's state into the notice card
 * and opens BannerCombinedDetailBottomSheet when a banner is tapped
 */
public class BannerHelper {

    private final Context context;
    private final View noticeCardView;
    private final FragmentManager fragmentManager;
    
    /**
     * These views are looked up by id in initViews; showLoading, hideLoading and showEmpty
     * null-check each one before use.
     */
    private MaterialCardView noticeCard;
    private LinearLayout noticeContainer;
    private LinearLayout loadingLayout;
    private TextView tvEmptyNotice;
    private HorizontalScrollView noticeScrollView;
    private ImageView ivArrow;
    
    /**
     * Starts empty so the size checks in startAutoScroll and resumeAutoScroll work before any
     * load; a successful response replaces the whole reference.
     */
    private List<BannerResponse.Banner> bannerList = new ArrayList<>();
    /**
     * Bound to the main Looper, so the scroll Runnable runs on the UI thread where it may touch
     * views.
     */
    private Handler autoScrollHandler;
    /**
     * Kept so stopAutoScroll can remove exactly the callback that startAutoScroll posted.
     */
    private Runnable autoScrollRunnable;
    /**
     * Stops startAutoScroll from posting a second, competing Runnable while one is already
     * cycling.
     */
    private boolean isAutoScrolling = false;

    /**
     * Constructor
     * 
     * @param context Context used to build views and make the API call
     * @param noticeCardView Root view of the notice card
     * @param fragmentManager FragmentManager for showing BottomSheets
     */
    public BannerHelper(Context context, View noticeCardView, FragmentManager fragmentManager) {
        this.context = context;
        this.noticeCardView = noticeCardView;
        this.fragmentManager = fragmentManager;
        
        // Must run before any other method, since all of them read the view fields it fills.
        initViews();
    }

    /**
     * Initialize all view references
     */
    private void initViews() {
        noticeCard = noticeCardView.findViewById(R.id.noticeCard);
        noticeContainer = noticeCardView.findViewById(R.id.noticeContainer);
        loadingLayout = noticeCardView.findViewById(R.id.loadingLayout);
        tvEmptyNotice = noticeCardView.findViewById(R.id.tvEmptyNotice);
        noticeScrollView = noticeCardView.findViewById(R.id.noticeScrollView);
        ivArrow = noticeCardView.findViewById(R.id.ivArrow);
        
        autoScrollHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Load banners from API based on user's state
     */
    public void loadBanners() {
        // Get state from SharedPreferences
        String state = SharedPrefsManager.getInstance(context).getState();
        
        // With no saved state there is nothing to query, so the card goes straight to the empty
        // state and no request is made.
        if (state == null || state.isEmpty()) {
            // No state found, show empty state
            showEmpty();
            return;
        }
        
        // Convert state to API format (lowercase with underscores)
        String formattedState = state.toLowerCase().replace(" ", "_");
        
        // Show loading
        showLoading();
        
        // Make API call
        ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
        // The state is lowercased and spaces become underscores, so "Tamil Nadu" is sent as
        // "tamil_nadu"; no other characters are changed.
        Call<BannerResponse> call = apiService.getBannersByState(formattedState);
        
        // Asynchronous, so loadBanners returns at once and all view updates happen in the callback
        // below.
        call.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                // Makes noticeContainer visible before the outcome is known; each empty branch
                // then hides it again through showEmpty.
                hideLoading();
                
                if (response.isSuccessful() && response.body() != null) {
                    BannerResponse bannerResponse = response.body();
                    
                    // Needs both the body's own success flag and a non-empty list, so an empty
                    // list leads to the empty state and displayBanners never receives zero items
                    // from here.
                    if (bannerResponse.isSuccess() && bannerResponse.getData() != null
                            && !bannerResponse.getData().isEmpty()) {
                        bannerList = bannerResponse.getData();
                        displayBanners();
                    } else {
                        showEmpty();
                    }
                } else {
                    // Reached for a non-2xx status or a missing body.
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                // Retrofit calls this when no usable response arrives, such as a network error.
                hideLoading();
                showEmpty();
            }
        });
    }

    /**
     * Display banners as horizontal scroll items
     */
    private void displayBanners() {
        // Clears earlier items so a repeated load does not stack a second copy of the row.
        noticeContainer.removeAllViews();
        
        for (int i = 0; i < bannerList.size(); i++) {
            BannerResponse.Banner banner = bannerList.get(i);
            
            // Create notice item view (simple horizontal scroll style)
            noticeContainer.addView(createNoticeItem(banner));
            
            // Add separator except for last item
            if (i < bannerList.size() - 1) {
                // A separator goes only between items, so n banners give 2n − 1 children; 3
                // banners give item, separator, item, separator, item.
                noticeContainer.addView(createSeparator());
            }
        }
        
        // Show arrow if we have items
        if (!bannerList.isEmpty()) {
            // The arrow is shown only here and hidden only by showEmpty.
            ivArrow.setVisibility(View.VISIBLE);
        }
        
        // Start auto-scroll
        startAutoScroll();
    }

    /**
     * Create a simple notice item (horizontal scroll style)
     */
    private View createNoticeItem(BannerResponse.Banner banner) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(android.view.Gravity.CENTER_VERTICAL);
        container.setBackgroundResource(R.drawable.notice_item_bg);
        container.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The 16dp end margin applies to every item, the last one included.
        containerParams.setMarginEnd(dpToPx(16));
        container.setLayoutParams(containerParams);
        
        // Icon frame
        FrameLayout iconFrame = new FrameLayout(context);
        LinearLayout.LayoutParams iconFrameParams = new LinearLayout.LayoutParams(
            dpToPx(32), dpToPx(32)
        );
        iconFrame.setLayoutParams(iconFrameParams);
        iconFrame.setBackgroundResource(R.drawable.icon_circle_bg);
        
        // Emoji icon
        TextView iconText = new TextView(context);
        iconText.setText(getEmojiForBanner(banner));
        iconText.setTextSize(18);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.Gravity.CENTER
        );
        iconText.setLayoutParams(iconParams);
        iconFrame.addView(iconText);
        
        // Title text
        TextView tvTitle = new TextView(context);
        tvTitle.setText(banner.getTitle());
        tvTitle.setTextSize(14);
        tvTitle.setTextColor(context.getColor(R.color.ink_primary));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMarginStart(dpToPx(10));
        tvTitle.setLayoutParams(titleParams);

        // The play icon goes in the end slot of the title's compound drawables; 0 leaves the other
        // three slots empty.
        if (banner.hasVideo()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_small, 0);
            tvTitle.setCompoundDrawablePadding(dpToPx(4));

        }
        
        // Add views
        container.addView(iconFrame);
        container.addView(tvTitle);
        
        // Click listener - opens BannerCombinedDetailBottomSheet
        container.setOnClickListener(v -> openBannerDetail(banner));
        
        return container;
    }

    /**
     * Create separator between items
     */
    private View createSeparator() {
        FrameLayout separatorFrame = new FrameLayout(context);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        frameParams.setMarginEnd(dpToPx(16));
        separatorFrame.setLayoutParams(frameParams);
        
        View line = new View(context);
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
            dpToPx(2), dpToPx(20)
        );
        lineParams.gravity = android.view.Gravity.CENTER;
        line.setLayoutParams(lineParams);
        line.setBackgroundResource(R.drawable.separator_gradient);
        
        // The dot is added after the line, so it is drawn on top of the line's centre.
        View dot = new View(context);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(
            dpToPx(6), dpToPx(6)
        );
        dotParams.gravity = android.view.Gravity.CENTER;
        dot.setLayoutParams(dotParams);
        dot.setBackgroundResource(R.drawable.separator_dot);
        
        separatorFrame.addView(line);
        separatorFrame.addView(dot);
        
        return separatorFrame;
    }

    /**
     * Get appropriate emoji for banner based on title/type
     */
    private String getEmojiForBanner(BannerResponse.Banner banner) {
        // Checks run in order and the first match wins. contains matches substrings, so "renewal"
        // counts as "new". A video banner gets the video emoji only when no title keyword matched.
        String title = banner.getTitle().toLowerCase();
        
        if (title.contains("offer") || title.contains("discount") || title.contains("sale")) {
            return "🎉";
        } else if (title.contains("new") || title.contains("launch")) {
            return "🚀";
        } else if (title.contains("update") || title.contains("important")) {
            return "📢";
        } else if (title.contains("festival") || title.contains("celebration")) {
            return "🎊";
        } else if (banner.hasVideo()) {
            return "🎬";
        } else {
            return "🔔";
        }
    }

    /**
     * Open combined banner detail bottom sheet
     */
    private void openBannerDetail(BannerResponse.Banner banner) {
        BannerCombinedDetailBottomSheet bottomSheet = 
                BannerCombinedDetailBottomSheet.newInstance(banner);
        bottomSheet.show(fragmentManager, "banner_combined_detail");
    }

    /**
     * Start auto-scrolling the banner list
     */
    private void startAutoScroll() {
        // A single banner, or a Runnable already scheduled, means nothing new is posted.
        if (isAutoScrolling || bannerList.size() <= 1) return;
        
        isAutoScrolling = true;
        
        // Position and direction live inside this Runnable, so each restart builds a new one that
        // begins at position 0.
        autoScrollRunnable = new Runnable() {
            int scrollPosition = 0;
            boolean scrollingRight = true;
            
            @Override
            public void run() {
                if (noticeScrollView == null) return;
                
                // Content width minus viewport width; 900 − 360 gives 540. If the row fits,
                // maxScroll is 0 or less, and the position swings between 0 and 2, flipping
                // direction on each tick.
                int maxScroll = noticeContainer.getWidth() - noticeScrollView.getWidth();
                
                if (scrollingRight) {
                    // 2 px every 50 ms is 40 px per second, so a 540 px range takes 270 ticks,
                    // about 13.5 s, in each direction.
                    scrollPosition += 2;
                    if (scrollPosition >= maxScroll) {
                        scrollingRight = false;
                    }
                } else {
                    scrollPosition -= 2;
                    if (scrollPosition <= 0) {
                        scrollingRight = true;
                    }
                }
                
                noticeScrollView.smoothScrollTo(scrollPosition, 0);
                // Reposts itself indefinitely; only removeCallbacks in stopAutoScroll ends the
                // loop.
                autoScrollHandler.postDelayed(this, 50); // Adjust speed here
            }
        };
        
        // The first step runs 2000 ms later, and the widths are read at that point, not now.
        autoScrollHandler.postDelayed(autoScrollRunnable, 2000);
    }

    /**
     * Stop auto-scroll
     */
    public void stopAutoScroll() {
        // Clearing the flag first is what lets resumeAutoScroll start again later.
        isAutoScrolling = false;
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * Resume auto-scroll (call from onResume of activity/fragment)
     */
    public void resumeAutoScroll() {
        if (!isAutoScrolling && bannerList.size() > 1) {
            startAutoScroll();
        }
    }

    /**
     * Show loading state
     */
    private void showLoading() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
        if (noticeContainer != null) noticeContainer.setVisibility(View.GONE);
        if (tvEmptyNotice != null) tvEmptyNotice.setVisibility(View.GONE);
    }

    /**
     * Hide loading state
     */
    private void hideLoading() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
        // tvEmptyNotice is left alone here because showLoading already hid it.
        if (noticeContainer != null) noticeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Show empty state
     */
    private void showEmpty() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
        if (noticeContainer != null) noticeContainer.setVisibility(View.GONE);
        if (tvEmptyNotice != null) tvEmptyNotice.setVisibility(View.VISIBLE);
        // Hides the arrow so an earlier successful load does not leave it showing over the empty
        // message.
        if (ivArrow != null) ivArrow.setVisibility(View.GONE);
    }

    /**
     * Convert dp to pixels
     */
    private int dpToPx(int dp) {
        // Multiplies by screen density and truncates; 12dp at density 2.75 is 33 px, and 6dp at
        // 1.5 is 9 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
