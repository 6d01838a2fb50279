/*
 * Builds the retailer dashboard: onCreate binds the views, fills the header, key balance and
 * customer snapshot from network calls, attaches click handlers and plays the entrance animations.
 * Header and snapshot data come from loadUserData, which also runs on every resume, while banners
 * are fetched once per creation and advanced by a main-thread Handler whose pending step is
 * started and stopped by lifecycle callbacks, page drags and the banner response. Network
 * callbacks check isFinishing and isDestroyed before touching views. An impersonation flag read
 * from the Intent switches the header source, blocks profile navigation and changes back-press
 * handling.
 */
package com.draderex.app.ui.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.BannerResponse;
import com.draderex.app.data.models.response.ReportOverviewResponse;
import com.draderex.app.ui.adapter.BannerSlideAdapter;
import com.draderex.app.ui.bottom_sheet.BannerCombinedDetailBottomSheet;
import com.draderex.app.ui.bottom_sheet.CustomerReportsBottomSheet;
import com.draderex.app.ui.bottom_sheet.DeviceOptionsBottomSheet;
import com.draderex.app.ui.bottom_sheet.HelpSupportBottomSheet;
import com.draderex.app.ui.marketing.MarketingActivity;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.retailer.CustomerListActivity;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;
import com.draderex.app.utils.ProfileImageLoader;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.WalletHelper;
import com.draderex.app.webrtc.CallPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RetailerDashboardActivity - The main dashboard for retailers.
 *
 * Shows:
 * - Key balance (Android, plus iOS separately)
 * - Customer snapshot (total, unlocked, locked, removed, keys issued)
 * - Banner carousel for the user's state
 * - Quick actions (transfer keys, customers, reports, marketing, support)
 *
 * Can also be opened in impersonation mode, where the user name and photo
 * come from the Intent and the profile is read-only.
 */
public class RetailerDashboardActivity extends AppCompatActivity {

    /**
     * getDisplayedBalance reads tvKeyBalance back as the start value of the next count animation,
     * so any digits written into it are taken as the current balance.
     */
    private TextView tvUserName, tvKeyBalance;
    private TextView tvIosKeyBalance;
    private ImageView profilePic;
    /**
     * Bound to the view with id btnBack in initViews; its click only refetches the key balance.
     */
    private FrameLayout btnRefresh;
    private AppBarLayout appBarLayout;

    // Card references for click handlers
    private MaterialCardView cardKeyBalance, cardTransferKeys, cardNewKey,
            cardCustomers, cardReports;

    // Customer snapshot
    private TextView tvTotalCustomers, tvUpdatedAt;
    private TextView tvUnlockedCount, tvLockedCount, tvRemovedCount, tvKeysUsed;
    private View barUnlocked, barLocked, barRemoved;
    /**
     * The unlocked bar's layout background, captured before applyDeviceSplit can swap in a flat
     * hairline color for the empty state, so it can be put back once real counts arrive.
     */
    private Drawable barUnlockedBackground;

    // Banners carousel
    private View bannerCarousel;
    private ViewPager2 bannerPager;
    private LinearLayout bannerDots;
    private SharedPrefsManager prefsManager;
    /**
     * Read once in onCreate from the Intent extra isImpersonated; it is false when the extra is
     * absent.
     */
    private boolean isImpersonated = false;

    private BannerSlideAdapter bannerAdapter;
    /**
     * Bound to the main looper so posted scroll steps run on the UI thread and can touch the pager
     * directly.
     */
    private final Handler bannerAutoScrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently created scroll step so stopBannerAutoScroll can remove it; the step
     * reposts itself after each page change.
     */
    private Runnable bannerAutoScrollRunnable;
    private static final long BANNER_AUTOSCROLL_INTERVAL_MS = 3500L;
    /**
     * Number of banners the adapter accepted; auto-scroll and dots need at least 2, and
     * hideBanners resets it to 0 so a step already queued returns without advancing.
     */
    private int bannerCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_retailer_dashboard);

        // Initialize SharedPrefsManager
        prefsManager = SharedPrefsManager.getInstance(this);

        // Must be read before loadUserData and setupClickListeners, which both branch on it.
        isImpersonated = getIntent().getBooleanExtra("isImpersonated", false);

        // initViews runs first because every later step reads the fields it assigns; loadUserData
        // also needs prefsManager, set just above.
        initViews();
        loadUserData();
        setupClickListeners();
        setupAppBarScroll();

        CallPermissions.requestOnDashboard(this);
        // Installs the adapter before fetching; scrolling only starts once the response reports at
        // least two banners.
        loadBanners();
        // Hides and offsets views and then animates them in, so it has to run after the views are
        // bound.
        animateEntrance();
    }

    @Override
    protected void onPause() { 
        super.onPause(); 
        // Removes the pending scroll step so the pager does not advance while off screen; onResume
        // schedules it again.
        stopBannerAutoScroll(); 
    }

    @Override
    protected void onDestroy() { 
        super.onDestroy(); 
        stopBannerAutoScroll(); 
    }
    @Override
    protected void onResume() {
        super.onResume();

        // refresh fresh data every time coming back
        loadUserData();
        // On first launch bannerCount is still 0 here, so this returns at once and scrolling
        // begins from the banner response instead.
        startBannerAutoScroll();



    }

    /**
     * Field names and ids differ in places: cardNewKey comes from cardViewDistributors and
     * cardCustomers from cardTransactions. An id missing from the layout leaves its field null,
     * which later code checks for only in some places.
     */
    private void initViews() {

        appBarLayout = findViewById(R.id.appBarLayout);
        tvUserName = findViewById(R.id.tvUserName);
        tvKeyBalance = findViewById(R.id.tvKeyBalance);
        tvIosKeyBalance = findViewById(R.id.tvIosKeyBalance);
        profilePic = findViewById(R.id.profilePic);
        btnRefresh = findViewById(R.id.btnBack);

        // Cards from new layout
        cardKeyBalance = findViewById(R.id.cardKeyBalance);
        cardTransferKeys = findViewById(R.id.cardTransferKeys);
        cardNewKey = findViewById(R.id.cardViewDistributors);
        cardCustomers = findViewById(R.id.cardTransactions);
        cardReports = findViewById(R.id.cardReports);

        tvTotalCustomers = findViewById(R.id.tvTotalCustomers);
        tvUpdatedAt = findViewById(R.id.tvUpdatedAt);
        tvUnlockedCount = findViewById(R.id.tvUnlockedCount);
        tvLockedCount = findViewById(R.id.tvLockedCount);
        tvRemovedCount = findViewById(R.id.tvRemovedCount);
        tvKeysUsed = findViewById(R.id.tvKeysUsed);
        barUnlocked = findViewById(R.id.barUnlocked);
        // Captured here, before any data arrives, so it is the layout's own background that
        // applyDeviceSplit later restores.
        barUnlockedBackground = barUnlocked != null ? barUnlocked.getBackground() : null;
        barLocked = findViewById(R.id.barLocked);
        barRemoved = findViewById(R.id.barRemoved);

        // Banners carousel
        bannerCarousel = findViewById(R.id.bannerCarousel);
        bannerPager    = findViewById(R.id.bannerPager);
        bannerDots     = findViewById(R.id.bannerDots);
    }

    /**
     * Load banners for the user's state, hiding the whole carousel if none can be shown.
     * The pager height follows the loaded image's aspect ratio.
     */
    private void loadBanners() {
        // The adapter and resize callback are set before the state check, so the pager has an
        // adapter even when the carousel ends up hidden.
        if (bannerPager == null) return;

        // Tapping a slide opens a detail bottom sheet for that banner.
        bannerAdapter = new BannerSlideAdapter(banner ->
                BannerCombinedDetailBottomSheet.newInstance(banner)
                        .show(getSupportFragmentManager(), "banner_combined_detail"));
        bannerPager.setAdapter(bannerAdapter);

        // post defers the resize until after the pager's next layout pass, when getWidth reports a
        // real size; a zero width or a non-positive ratio leaves the height as it is.
        bannerAdapter.setOnImageReady(aspectRatio -> bannerPager.post(() -> {
            if (isFinishing() || isDestroyed() || aspectRatio <= 0f) return;
            int w = bannerPager.getWidth();
            if (w <= 0) return;
            ViewGroup.LayoutParams lp = bannerPager.getLayoutParams();
            // width / aspectRatio = height needed to render the image fully (no crop)
            int idealH = Math.round(w / aspectRatio);
            // Cap so it never takes more than ~32% of the screen
            int maxH = Math.round(getResources().getDisplayMetrics().heightPixels * 0.32f);
            // Example: width 1080 and ratio 3.0 give 360px, under the 768px cap of a 2400px-tall
            // screen; a square image (ratio 1.0) would need 1080px and is clamped to 768.
            idealH = Math.min(idealH, maxH);
            // Params are only reassigned when the height changes, avoiding a relayout when each
            // slide reports the same ratio.
            if (lp.height != idealH) {
                lp.height = idealH;
                bannerPager.setLayoutParams(lp);
            }
        }));

        // A missing or blank saved state skips the request entirely and hides the carousel.
        String state = (prefsManager != null) ? prefsManager.getState() : null;
        if (state == null || state.trim().isEmpty()) {
            hideBanners();
            return;
        }

        // The state is trimmed and upper-cased before the request, so a stored " tx" is sent as
        // "TX".
        ApiClient.getApiService(this).getBannersByState(state.trim().toUpperCase())
                .enqueue(new Callback<BannerResponse>() {
                    @Override
                    public void onResponse(Call<BannerResponse> call,
                                           Response<BannerResponse> res) {
                        // The response may arrive after the screen has closed; view updates are
                        // skipped then.
                        if (isFinishing() || isDestroyed()) return;
                        // submit() returns how many banners are shown;
                        // the carousel is only visible if there is at least one.
                        int ready = 0;
                        if (res.isSuccessful() && res.body() != null) {
                            ready = bannerAdapter.submit(res.body().getData());
                        }
                        // An HTTP error, an empty body and an empty list are all treated alike:
                        // carousel hidden and count reset.
                        if (ready == 0) {
                            hideBanners();
                            return;
                        }
                        bannerCarousel.setVisibility(View.VISIBLE);
                        // bannerCount must be set before startBannerAutoScroll, which returns
                        // while it is below 2.
                        bannerCount = ready;
                        buildDots(ready);
                        startBannerAutoScroll();
                    }

                    @Override
                    public void onFailure(Call<BannerResponse> call, Throwable t) {
                        // A network failure hides the carousel just like an empty result.
                        hideBanners();
                    }
                });
    }

    private void hideBanners() {
        if (bannerCarousel != null) bannerCarousel.setVisibility(View.GONE);
        bannerCount = 0;
        stopBannerAutoScroll();
    }

    private void startBannerAutoScroll() {
        // Clearing the previous step first keeps at most one step pending, however often this is
        // called from onResume, the banner response and page-idle events.
        stopBannerAutoScroll();
        if (bannerPager == null || bannerCount < 2) return;
        bannerAutoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed() || bannerPager == null || bannerCount < 2) return;
                // Wraps to the first page: with 3 banners, page 2 advances to (2+1)%3 = 0.
                int next = (bannerPager.getCurrentItem() + 1) % bannerCount;
                bannerPager.setCurrentItem(next, true);
                // After the smooth scroll settles, the idle callback in buildDots calls
                // startBannerAutoScroll, which removes this repost and schedules a fresh step, so
                // each interval is counted from the end of a scroll.
                bannerAutoScrollHandler.postDelayed(this, BANNER_AUTOSCROLL_INTERVAL_MS);
            }
        };
        bannerAutoScrollHandler.postDelayed(bannerAutoScrollRunnable, BANNER_AUTOSCROLL_INTERVAL_MS);
    }

    private void stopBannerAutoScroll() {
        // Only the stored step can be removed; a null field means nothing was scheduled yet.
        if (bannerAutoScrollRunnable != null) {
            bannerAutoScrollHandler.removeCallbacks(bannerAutoScrollRunnable);
        }
    }

    private void buildDots(int count) {
        if (bannerDots == null) return;
        bannerDots.removeAllViews();
        // A single banner gets no dots, and the row is hidden.
        if (count < 2) { bannerDots.setVisibility(View.GONE); return; }
        bannerDots.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            // Sizes are in dp: at density 3.0 each dot is 21px wide with an 18px end margin.
            int size = (int) (7 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd((int) (6 * getResources().getDisplayMetrics().density));
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(R.drawable.bg_banner_dot);
            // The first dot starts highlighted, matching page 0.
            dot.setAlpha(i == 0 ? 1f : 0.3f);
            bannerDots.addView(dot);
        }
        // Highlights the dot of each selected page and ties auto-scroll to user drags.
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                for (int i = 0; i < bannerDots.getChildCount(); i++)
                    bannerDots.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
            }
            @Override public void onPageScrollStateChanged(int state) {
                // Dragging cancels the pending step so the pager does not jump under the finger;
                // returning to idle restarts a full interval.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) stopBannerAutoScroll();
                else if (state == ViewPager2.SCROLL_STATE_IDLE) startBannerAutoScroll();
            }
        });
    }

    /**
     * Takes header data from the Intent when impersonating, otherwise from saved preferences, then
     * refetches balance and overview; called from onCreate and on every onResume.
     */
    private void loadUserData() {
        String userName;
        String userPhoto;

        if (isImpersonated) {
            // Use data from Intent
            userName = getIntent().getStringExtra("user_name");
            // Absent extras yield null, which the name fallback below and the image loader's
            // placeholder cover.
            userPhoto = getIntent().getStringExtra("profile_photo");
        } else {
            // Use data from SharedPrefsManager
            userName = prefsManager.getBusinessName();
            userPhoto = prefsManager.getUserPhoto();
        }

        // Set user name - use default if not available
        tvUserName.setText(userName != null && !userName.isEmpty() ? userName : "Retailer");

        // Load profile picture using ProfileImageLoader
        ProfileImageLoader.load(profilePic, userPhoto, R.drawable.ic_person_outline);

        // Fetch and display key balance
        loadKeyBalance();
        // Both fetches are asynchronous and independent; each updates its own views when its
        // result returns.
        loadOverview();
    }


    /**
     * Fetch the wallet balance and show it on the card, and iOS key balance separately.
     */
    private void loadKeyBalance() {

        // Android and iOS balances arrive together; on error the values already on screen stay
        // unchanged.
        WalletHelper.getBalances(this, new WalletHelper.WalletBalancesCallback() {
            @Override
            public void onSuccess(int androidBalance, int iosBalance) {

                // Counts from the number currently shown, so a refresh animates from the old
                // balance instead of from 0; text with no digits starts the count at 0.
                animateNumberChange(getDisplayedBalance(), androidBalance);

                if (tvIosKeyBalance != null) {
                    // The iOS balance is written directly, without animation.
                    tvIosKeyBalance.setText(
                            "iOS keys: " + formatNumber(iosBalance)
                    );
                }
            }

            @Override
            public void onError(String message) {
                // do nothing
            }
        });
    }


    /**
     * Fills the customer snapshot. An unsuccessful response, null body or null data returns early
     * and keeps the previous numbers and timestamp; only a network failure writes OFFLINE.
     */
    private void loadOverview() {

        ApiClient.getApiService(this)
                .getReportOverview()
                .enqueue(new Callback<ReportOverviewResponse>() {

                    @Override
                    public void onResponse(
                            Call<ReportOverviewResponse> call,
                            Response<ReportOverviewResponse> response
                    ) {

                        if (isFinishing() || isDestroyed()) return;

                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }

                        ReportOverviewResponse.ReportData d =
                                response.body().getData();

                        if (d == null) return;

                        int unlocked = d.getUnlockedDevices();
                        int locked   = d.getLockedDevices();
                        // The third segment uses total keys removed, so the bar splits unlocked
                        // devices, locked devices and removed keys.
                        int removed  = d.getTotalKeysRemoved();

                        setCount(tvTotalCustomers, d.getTotalCustomers());
                        setCount(tvUnlockedCount, unlocked);
                        setCount(tvLockedCount, locked);
                        setCount(tvRemovedCount, removed);

                        applyDeviceSplit(unlocked, locked, removed);

                        // Keys Used
                        if (tvKeysUsed != null) {
                            // Shows the unified used-key count with an ISSUED suffix.
                            tvKeysUsed.setText(
                                    d.getUsedKeysUnified() + " ISSUED"
                            );
                        }
// Updated at
                        stampUpdated();
                    }

                    @Override
                    public void onFailure(
                            Call<ReportOverviewResponse> call,
                            Throwable t
                    ) {
                        if (isFinishing() || isDestroyed()) return;
                        if (tvUpdatedAt != null) tvUpdatedAt.setText("OFFLINE");
                    }
                });
    }
    /**
     * Null-tolerant so layouts lacking a given counter still work.
     */
    private void setCount(TextView view, int value) {
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }

    private void stampUpdated() {

        if (tvUpdatedAt == null) return;

        // Locale.US keeps the 24-hour time in ASCII digits whatever the device locale, giving text
        // like "UPDATED 14:05".
        String now = new SimpleDateFormat("HH:mm", Locale.US)
                .format(new Date());

        tvUpdatedAt.setText("UPDATED " + now);
    }


    /**
     * Uses the raw counts as layout weights, so 6 unlocked, 3 locked and 1 removed split the row's
     * spare space 6:3:1; segments with a zero count are hidden and take no room.
     */
    private void applyDeviceSplit(int u, int l, int r) {
        int total = u + l + r;
        // With nothing to show, the unlocked bar fills the row as a neutral hairline track and the
        // other two are hidden.
        if (total <= 0) {
            weigh(barUnlocked, 1, true);
            weigh(barLocked, 0, false);
            weigh(barRemoved, 0, false);
            if (barUnlocked != null)
                barUnlocked.setBackground(new ColorDrawable(getColor(R.color.hairline)));
            return;
        }
        // Restores the saved background in case an earlier empty result replaced it.
        if (barUnlocked != null) barUnlocked.setBackground(barUnlockedBackground);
        weigh(barUnlocked, u, u > 0);
        weigh(barLocked, l, l > 0);
        weigh(barRemoved, r, r > 0);
    }

    /** Set a segment's weight and visibility. */
    private void weigh(View bar, float weight, boolean visible) {
        if (bar == null) return;
        // The cast requires the bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
        lp.weight = weight;
        // Reassigning the params triggers the relayout that applies the new weight.
        bar.setLayoutParams(lp);
        bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the customer list with a filter extra; unlike the customers card it sets no
     * disable_kit_status extra.
     */
    private void openCustomers(String filter) {
        Intent i = new Intent(getApplicationContext(), CustomerListActivity.class);
        i.putExtra("filter", filter);
        startActivity(i);
    }
    /**
     * Animate the number change with a smooth counting effect.
     */
    private void animateNumberChange(int from, int to) {
        // Runs for 1.5 s, writing each intermediate value formatted, so going from 1,200 to 1,250
        // shows the count ticking up.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            tvKeyBalance.setText(formatNumber(value));
        });
        animator.start();
    }

    /**
     * Format number with grouping separators of the default locale.
     */
    private String formatNumber(int number) {
        // Groups digits by the default locale, so 12345 becomes "12,345" under US English; other
        // locales may use other separators, which getDisplayedBalance strips anyway.
        return String.format("%,d", number);
    }

    /**
     * Parse current displayed balance to animate from correct value.
     */
    private int getDisplayedBalance() {
        String current = tvKeyBalance.getText() != null ? tvKeyBalance.getText().toString() : "";
        // Dropping every non-digit turns "1,234" into "1234" and removes any locale separator or
        // label text.
        current = current.replace(",", "").replaceAll("[^0-9]", "");
        if (current.isEmpty()) return 0;
        // A digit string beyond int range throws, and the balance falls back to 0.
        try {
            return Integer.parseInt(current);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void animateEntrance() {
        float density = getResources().getDisplayMetrics().density;

        // Header greeting / avatar.
        if (tvUserName != null) {
            tvUserName.setAlpha(0f);
            // The 24dp offset is scaled by density so the slide distance looks the same on every
            // screen density.
            tvUserName.setTranslationX(-24 * density);
            tvUserName.animate().alpha(1f).translationX(0f)
                    .setDuration(520).setStartDelay(60)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
        if (profilePic != null) {
            profilePic.setAlpha(0f);
            profilePic.setScaleX(0.6f);
            profilePic.setScaleY(0.6f);
            profilePic.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(520).setStartDelay(60)
                    .setInterpolator(new OvershootInterpolator()).start();
        }

        // Staggered lift for each main section.
        View overview = findViewById(R.id.layoutQuickActionsHeader);
        // Array order sets the stagger: entry i starts at 140 + 85*i ms, so the key balance card
        // starts at 140 ms and reports at 565 ms; a null entry is skipped but keeps its slot, so
        // later views keep their delays.
        View[] targets = new View[]{
                cardKeyBalance, overview, cardCustomers,
                cardNewKey, cardTransferKeys, cardReports
        };
        for (int i = 0; i < targets.length; i++) {
            View v = targets[i];
            if (v == null) continue;
            v.setAlpha(0f);
            v.setTranslationY(38 * density);
            v.animate().alpha(1f).translationY(0f)
                    .setDuration(500).setStartDelay(140 + i * 85)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * profilePic, seeAll, btnRefresh and the five cards are used without null checks and must
     * exist in the layout; the support pill and marketing card are optional.
     */
    private void setupClickListeners() {

        // 1. Support Click
        View btnSupportPill = findViewById(R.id.btnSupportPill);
        if (btnSupportPill != null) {
            btnSupportPill.setOnClickListener(v -> {
                animateClick(btnSupportPill);
                HelpSupportBottomSheet bottomSheet = HelpSupportBottomSheet.newInstance();
                bottomSheet.show(getSupportFragmentManager(), "helpSupportTag");
            });
        }

        // 4. Profile Pic Click
        profilePic.setOnClickListener(v -> {
            animateClick(profilePic);
            // Impersonated sessions get a toast instead of navigation, keeping the retailer's
            // profile read-only.
            if (isImpersonated) {
                // Show Toast for impersonated users
                Toast.makeText(this, "Viewing retailer profile (read-only)", Toast.LENGTH_SHORT).show();
                // Don't navigate to ProfileActivity
            } else {
                // Navigate to ProfileActivity only if NOT impersonated
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            }
        });

        // 5. See All Logs Click
        findViewById(R.id.seeAll).setOnClickListener(v -> {
            // Looks seeAll up again by id; it is the same view that was clicked.
            animateClick(findViewById(R.id.seeAll));
            startActivity(new Intent(getApplicationContext(), LogActivity.class));
        });

        // 6. Refresh button
        btnRefresh.setOnClickListener(v -> {
            animateClick(btnRefresh);
            // Only the key balance is reloaded; the header and customer snapshot are not.
            loadKeyBalance();
        });

        // Card Click Listeners - Primary Navigation

        cardKeyBalance.setOnClickListener(v -> {
            // The balance card only plays the press animation and opens nothing.
            animateCardClick(cardKeyBalance);
        });

        // Transfer keys history
        cardTransferKeys.setOnClickListener(v -> {
            animateCardClick(cardTransferKeys);
            startActivity(new Intent(getApplicationContext(),
                    TransferKeysHistory.class));
        });

// Marketing card
        View cardMarketing = findViewById(R.id.cardMarketing);
        if (cardMarketing != null) {
            cardMarketing.setOnClickListener(v -> {
                startActivity(new Intent(getApplicationContext(),
                        MarketingActivity.class));
            });
        }

        // Device options
        cardNewKey.setOnClickListener(v -> {
            animateCardClick(cardNewKey);
            DeviceOptionsBottomSheet.show(getSupportFragmentManager());
        });

        cardCustomers.setOnClickListener(v -> {
            animateCardClick(cardCustomers);

            // disable_kit_status is true only while impersonating, which the existing comment
            // below ties to kit status.
            Intent intent = new Intent(getApplicationContext(),
                    CustomerListActivity.class);

            // Kit status is disabled in impersonation mode
            intent.putExtra("disable_kit_status", isImpersonated);

            startActivity(intent);
        });
        // Reports card → customer reports
        cardReports.setOnClickListener(v -> {
            animateCardClick(cardReports);
            // A new reports sheet instance is created for each tap.
            CustomerReportsBottomSheet bottomSheet = new CustomerReportsBottomSheet();
            bottomSheet.show(getSupportFragmentManager(), "customerReports");
        });
    }

    private void animateClick(View view) {
        // Scales to 90% over 100 ms and back over another 100 ms; withEndAction makes the return
        // start only after the press finishes.
        view.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start())
                .start();
    }


    private void animateCardClick(MaterialCardView card) {
        // Cards use the same press effect at 95%, built from paired ObjectAnimators.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(card, "scaleX", 0.95f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(card, "scaleY", 0.95f);
        scaleDownX.setDuration(100);
        scaleDownY.setDuration(100);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);

        // The scale-up is built in the end listener so it begins only after scale-down ends; a
        // cancelled scale-down also reaches onAnimationEnd, so the card still returns to full
        // size.
        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(card, "scaleX", 1f);
                ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(card, "scaleY", 1f);
                scaleUpX.setDuration(100);
                scaleUpY.setDuration(100);

                AnimatorSet scaleUp = new AnimatorSet();
                scaleUp.play(scaleUpX).with(scaleUpY);
                scaleUp.start();
            }
        });

        scaleDown.start();
    }

    private void setupAppBarScroll() {
        // verticalOffset is 0 when expanded and grows negative while collapsing: with a 300px
        // range, an offset of -150 gives 0.5 and an alpha of 0.75, bottoming out at 0.5 when fully
        // collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Calculate scroll percentage (0.0 to 1.0)
            float scrollPercentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();

            // Fade out Profile Pic
            profilePic.setAlpha(1f - (scrollPercentage * 0.5f));

        });
    }

    @Override
    public void onBackPressed() {
        // If impersonated, just go back to previous screen
        if (isImpersonated) {
            // finish closes only this dashboard, revealing the activity beneath it in the task.
            finish();
        } else {
            // Show exit dialog ONLY on main dashboard
            new AlertDialog.Builder(this)
                    .setTitle("Exit App")
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("Yes", (d, w) -> finishAffinity())
                    .setNegativeButton("No", null)
                    .show();
        }
    }
}
