package com.draderex.app.ui.dashboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.ui.bottom_sheet.RegisterUserBottomSheet;
import com.draderex.app.ui.bottom_sheet.SuperDistributorReportsBottomSheet;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.register_user_list.ListOfRegisterUsers;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;
import com.draderex.app.utils.ProfileImageLoader;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.WalletHelper;

public class SuperDistributorDashboardActivity extends AppCompatActivity {

    // Views
    private AppBarLayout appBarLayout;
    private TextView tvUserName;
    private TextView tvKeyBalance;
    private ImageView profilePic;
    private MaterialCardView cardKeyBalance;
    private MaterialCardView cardTransferKeys;
    private MaterialCardView cardViewDistributors;
    private MaterialCardView cardRegisterUser;
    private MaterialCardView cardReports;
    private FrameLayout btnRefresh;

    // Tier statistics
    private TextView tvKeysUsed;

    private TextView tvNetDistributors;
    private TextView tvNetSubDistributors;
    private TextView tvNetRetailers;
    private TextView tvNetCustomers;

    private View rowNetDistributors;
    private View rowNetSubDistributors;
    private View rowNetRetailers;
    private View rowNetCustomers;

    // Data
    private SharedPrefsManager prefsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply modern window insets
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_super_distributor_dashboard);

        prefsManager = SharedPrefsManager.getInstance(this);

        initViews();
        loadUserData();
        setupClickListeners();
        setupAppBarScroll();

        // Animate cards on load
        animateCardsOnLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserData();
    }

    private void initViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        tvUserName = findViewById(R.id.tvUserName);
        tvKeyBalance = findViewById(R.id.tvKeyBalance);
        profilePic = findViewById(R.id.profilePic);
        btnRefresh = findViewById(R.id.btnBack);
        cardKeyBalance = findViewById(R.id.cardKeyBalance);
        cardTransferKeys = findViewById(R.id.cardTransferKeys);
        cardViewDistributors = findViewById(R.id.cardViewDistributors);
        cardRegisterUser = findViewById(R.id.cardTransactions);
        cardReports = findViewById(R.id.cardReports);

        tvKeysUsed = findViewById(R.id.tvKeysUsed);
        tvNetDistributors = findViewById(R.id.tvNetDistributors);
        tvNetSubDistributors = findViewById(R.id.tvNetSubDistributors);
        tvNetRetailers = findViewById(R.id.tvNetRetailers);
        tvNetCustomers = findViewById(R.id.tvNetCustomers);

        rowNetDistributors = findViewById(R.id.rowNetDistributors);
        rowNetSubDistributors = findViewById(R.id.rowNetSubDistributors);
        rowNetRetailers = findViewById(R.id.rowNetRetailers);
        rowNetCustomers = findViewById(R.id.rowNetCustomers);
    }

    private void loadUserData() {
        // Load user name
        String fullName = prefsManager.getBusinessName();
        tvUserName.setText(fullName != null && !fullName.isEmpty() ? fullName : "Super Distributor");

        // Load profile photo
        ProfileImageLoader.load(profilePic,
                prefsManager.getUserPhoto(),
                R.drawable.ic_person_outline);

        loadKeyBalance();
        loadOverview();
        wireNetworkRows();
    }

    /**
     * Loads the report overview and shows the tier totals.
     */
    private void loadOverview() {
        ApiService api = com.draderex.app.data.api.ApiClient.getApiService(this);
        api.getReportOverview().enqueue(new retrofit2.Callback<com.draderex.app.data.models.response.ReportOverviewResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.draderex.app.data.models.response.ReportOverviewResponse> call,
                                   retrofit2.Response<com.draderex.app.data.models.response.ReportOverviewResponse> response) {
                if (isFinishing() || isDestroyed()) return;
                if (!response.isSuccessful() || response.body() == null) return;
                com.draderex.app.data.models.response.ReportOverviewResponse.ReportData d = response.body().getData();
                if (d == null) return;
                setCount(tvNetDistributors, count(d.getDistributors()));
                setCount(tvNetSubDistributors, count(d.getSubDistributors()));
                setCount(tvNetRetailers, count(d.getRetailers()));
                setCount(tvNetCustomers, d.getTotalCustomers());

                if (tvKeysUsed != null) tvKeysUsed.setText(d.getUsedKeysUnified() + " SENT");
            }

            @Override
            public void onFailure(retrofit2.Call<com.draderex.app.data.models.response.ReportOverviewResponse> call, Throwable t) { }
        });
    }

    private int count(com.draderex.app.data.models.response.ReportOverviewResponse.RoleCount rc) {
        return rc == null ? 0 : rc.getTotal();
    }

    private void setCount(TextView tv, int v) {
        if (tv != null) tv.setText(String.valueOf(v));
    }

    private void wireNetworkRows() {
        if (rowNetDistributors != null) rowNetDistributors.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
        if (rowNetSubDistributors != null) rowNetSubDistributors.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
        if (rowNetRetailers != null) rowNetRetailers.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
        if (rowNetCustomers != null) rowNetCustomers.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class)));
    }

    private void loadKeyBalance() {
        WalletHelper.getBalance(this, new WalletHelper.WalletBalanceCallback() {
            @Override
            public void onSuccess(int newBalance) {
                int oldBalance = getDisplayedBalance();
                animateNumberChange(oldBalance, newBalance);
                Log.d("test", "loadKeyBalance: " + newBalance);
            }

            @Override
            public void onError(String message) {
            }
        });


    }

    /**
     * Animate key balance from old value to new value
     */
    private void animateNumberChange(int from, int to) {
        // Create ValueAnimator
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1500); // 1.5 seconds animation
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            tvKeyBalance.setText(formatNumber(value));
        });

        animator.start();
    }

    /**
     * Format number with commas (e.g., 1234 -> 1,234)
     */
    private String formatNumber(int number) {
        return String.format("%,d", number);
    }

    /**
     * Get current displayed balance
     */
    private int getDisplayedBalance() {
        String currentText = tvKeyBalance.getText() != null ? tvKeyBalance.getText().toString() : "";
        // Remove commas and non-numeric characters
        String cleanText = currentText.replace(",", "").replaceAll("[^0-9]", "");
        if (cleanText.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(cleanText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void animateCardsOnLoad() {
        // Stagger card animations for a polished effect
        MaterialCardView[] cards = {
                cardTransferKeys,
                cardViewDistributors,
                cardRegisterUser,
                cardReports
        };

        // Set initial state
        for (MaterialCardView card : cards) {
            card.setAlpha(0f);
            card.setScaleX(0.8f);
            card.setScaleY(0.8f);
        }

        // Animate each card with delay
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        for (int i = 0; i < cards.length; i++) {
            final MaterialCardView card = cards[i];
            handler.postDelayed(() -> {
                card.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(400)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
            }, i * 100); // 100ms delay between each card
        }
    }

    private void setupClickListeners() {
        // Profile picture click
        profilePic.setOnClickListener(v -> {
            animateClick(profilePic);
            startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
        });

        findViewById(R.id.seeAll).setOnClickListener(v -> {
            animateClick(findViewById(R.id.seeAll));
            startActivity(new Intent(getApplicationContext(), LogActivity.class));
        });

        // Refresh button
        btnRefresh.setOnClickListener(v -> {
            animateClick(btnRefresh);
            loadUserData();
        });

        // Key Balance Card
        cardKeyBalance.setOnClickListener(v -> {
            animateCardClick(cardKeyBalance);
        });

        // Transfer Keys Card
        cardTransferKeys.setOnClickListener(v -> {
            animateCardClick(cardTransferKeys);

            Intent intent = new Intent(getApplicationContext(), TransferKeysHistory.class);
            startActivity(intent);

        });

        // View Distributors Card
        cardViewDistributors.setOnClickListener(v -> {
            animateCardClick(cardViewDistributors);
            Intent intent = new Intent(getApplicationContext(), ListOfRegisterUsers.class);
            startActivity(intent);
        });

        // Register user card
        cardRegisterUser.setOnClickListener(v -> {
            animateCardClick(cardRegisterUser);

            RegisterUserBottomSheet registerUserBottomSheet = new RegisterUserBottomSheet();
            registerUserBottomSheet.show(getSupportFragmentManager(),"AddDistributor");
        });

        // Reports Card
        cardReports.setOnClickListener(v -> {
            animateCardClick(cardReports);

            SuperDistributorReportsBottomSheet superDistributorReports = new SuperDistributorReportsBottomSheet();
            superDistributorReports.show(getSupportFragmentManager(),"superDistributorReports");

        });
    }

    /**
     * Simple scale animation for clicks
     */
    private void animateClick(View view) {
        view.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction(() -> {
                    view.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start();
                })
                .start();
    }

    /**
     * Card click animation: scales the card down, then back up
     */
    private void animateCardClick(MaterialCardView card) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(card, "scaleX", 0.95f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(card, "scaleY", 0.95f);
        scaleDownX.setDuration(100);
        scaleDownY.setDuration(100);

        AnimatorSet scaleDown = new android.animation.AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);

        scaleDown.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(card, "scaleX", 1f);
                ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(card, "scaleY", 1f);
                scaleUpX.setDuration(100);
                scaleUpY.setDuration(100);

                AnimatorSet scaleUp = new android.animation.AnimatorSet();
                scaleUp.play(scaleUpX).with(scaleUpY);
                scaleUp.start();
            }
        });

        scaleDown.start();
    }

    private void setupAppBarScroll() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float percentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            profilePic.setAlpha(1f - (percentage * 0.5f));
        });
    }

    @Override
    public void onBackPressed() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Exit App")
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Update key balance with animation (call this from outside the activity)
     * Example usage: updateKeyBalance(balanceFromServer);
     */
    public void updateKeyBalance(int newBalance) {
        int oldBalance = getDisplayedBalance();
        animateNumberChange(oldBalance, newBalance);

    }
}
