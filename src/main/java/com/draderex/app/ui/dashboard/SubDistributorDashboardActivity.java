/*
 * Drives the sub-distributor home screen: it shows the business name, the profile photo and an
 * animated key balance, adds network counts fetched from a report endpoint, and routes taps on
 * cards and rows to other screens or bottom sheets. onCreate binds the views first, then loads
 * data, wires listeners, links the photo's fade to the app bar and plays the card entry animation.
 * onResume calls loadUserData again, so on first launch the data is requested twice, and it is
 * refreshed each time the user returns from a child screen. The balance is not kept in a field;
 * the TextView's text is the only record of it and is parsed back when the next value arrives.
 */
package com.draderex.app.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.draderex.app.R;
import com.draderex.app.ui.bottom_sheet.RegisterUserBottomSheet;
import com.draderex.app.ui.bottom_sheet.SubDistributorReportsBottomSheet;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.ui.recent_activity.LogActivity;
import com.draderex.app.ui.register_user_list.ListOfRegisterUsers;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;
import com.draderex.app.utils.ProfileImageLoader;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.WalletHelper;

public class SubDistributorDashboardActivity extends AppCompatActivity {

    /**
     * btnRefresh holds the view with id btnBack, and its click reloads the dashboard instead of
     * navigating back.
     */
    private TextView tvUserName, tvKeyBalance;
    private ImageView profilePic;
    private FrameLayout btnRefresh;
    private AppBarLayout appBarLayout;

    /**
     * cardRegisterUser is bound to the cardTransactions id; cardKeyBalance only plays a press
     * animation and opens nothing.
     */
    private MaterialCardView cardKeyBalance, cardTransferKeys, cardViewDistributors,
            cardRegisterUser, cardReports;

    private SharedPrefsManager prefsManager;

    /**
     * Every use of these overview views checks for null first, so the layout may leave any of them
     * out.
     */
    private TextView tvKeysUsed, tvNetRetailers, tvNetCustomers;
    private android.view.View rowNetRetailers, rowNetCustomers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_sub_distributor_dashboard);

        prefsManager = SharedPrefsManager.getInstance(this);

        // initViews must run first, because every later step dereferences the fields it fills.
        initViews();
        loadUserData();
        setupClickListeners();
        setupAppBarScroll();
        animateCardsOnLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so balance and counts pick up changes made on screens
        // opened from here.
        loadUserData();
    }

    private void initViews() {
        appBarLayout     = findViewById(R.id.appBarLayout);
        tvUserName       = findViewById(R.id.tvUserName);
        tvKeyBalance     = findViewById(R.id.tvKeyBalance);
        profilePic       = findViewById(R.id.profilePic);
        btnRefresh       = findViewById(R.id.btnBack);

        cardKeyBalance         = findViewById(R.id.cardKeyBalance);
        cardTransferKeys       = findViewById(R.id.cardTransferKeys);
        cardViewDistributors   = findViewById(R.id.cardViewDistributors);
        cardRegisterUser       = findViewById(R.id.cardTransactions);
        cardReports            = findViewById(R.id.cardReports);

        tvKeysUsed     = findViewById(R.id.tvKeysUsed);
        tvNetRetailers = findViewById(R.id.tvNetRetailers);
        tvNetCustomers = findViewById(R.id.tvNetCustomers);
        rowNetRetailers = findViewById(R.id.rowNetRetailers);
        rowNetCustomers = findViewById(R.id.rowNetCustomers);
    }

    private void loadUserData() {

        String name = prefsManager.getBusinessName();

        // A null or empty stored business name falls back to a fixed role label.
        tvUserName.setText(
                name != null && !name.isEmpty() ? name : "Sub Distributor"
        );

        // ── Load profile picture ──
        ProfileImageLoader.load(profilePic, prefsManager.getUserPhoto(), R.drawable.ic_person_outline);


        loadKeyBalance();
        loadOverview();
        // Calling setOnClickListener replaces the earlier listener, so wiring the rows again on
        // every load does not stack duplicate handlers.
        wireNetworkRows();
    }

    private void loadOverview() {
        com.draderex.app.data.api.ApiClient.getApiService(this)
                .getReportOverview()
                .enqueue(new retrofit2.Callback<com.draderex.app.data.models.response.ReportOverviewResponse>() {
                    @Override public void onResponse(
                            retrofit2.Call<com.draderex.app.data.models.response.ReportOverviewResponse> call,
                            retrofit2.Response<com.draderex.app.data.models.response.ReportOverviewResponse> response) {
                        // The callback can arrive after the user has left the screen; returning
                        // here keeps it from writing into views of a finished activity.
                        if (isFinishing() || isDestroyed()) return;
                        // A non-2xx reply or an empty body leaves the previously shown counts
                        // untouched.
                        if (!response.isSuccessful() || response.body() == null) return;
                        com.draderex.app.data.models.response.ReportOverviewResponse.ReportData d = response.body().getData();
                        if (d == null) return;
                        // Retailers come as a RoleCount object and are unwrapped with count(),
                        // which maps null to 0; customers already come as a plain int.
                        setCount(tvNetRetailers, count(d.getRetailers()));
                        setCount(tvNetCustomers, d.getTotalCustomers());
                        // A value of 12 is shown as "12 SENT".
                        if (tvKeysUsed != null) tvKeysUsed.setText(d.getUsedKeysUnified() + " SENT");
                    }
                    // Failures are ignored, and whatever the views already show stays on screen.
                    @Override public void onFailure(
                            retrofit2.Call<com.draderex.app.data.models.response.ReportOverviewResponse> call, Throwable t) { }
                });
    }

    private int count(com.draderex.app.data.models.response.ReportOverviewResponse.RoleCount rc) {
        return rc == null ? 0 : rc.getTotal();
    }

    private void setCount(TextView v, int n) { if (v != null) v.setText(String.valueOf(n)); }

    /**
     * Both rows open the same registered-users list screen.
     */
    private void wireNetworkRows() {
        if (rowNetRetailers != null) rowNetRetailers.setOnClickListener(v ->
                startActivity(new Intent(getApplicationContext(), com.draderex.app.ui.register_user_list.ListOfRegisterUsers.class)));
        if (rowNetCustomers != null) rowNetCustomers.setOnClickListener(v ->
                startActivity(new Intent(getApplicationContext(), com.draderex.app.ui.register_user_list.ListOfRegisterUsers.class)));
    }
    private void loadKeyBalance() {


        WalletHelper.getBalance(
                this,
                new WalletHelper.WalletBalanceCallback() {

                    @Override
                    public void onSuccess(int balance) {

                        // The start value is read back from the TextView, so the count runs on
                        // from what the user currently sees. For example, if "1,250" is on screen
                        // and 1300 arrives, it counts 1250→1300; on first load it starts from
                        // whatever digits the layout text holds, or 0.
                        animateNumberChange(
                                getDisplayedBalance(),
                                balance
                        );
                        Log.d("test", "loadKeyBalance: "+balance);
                    }

                    // On error the shown balance is left as it is.
                    @Override
                    public void onError(String message) {

                    }
                }
        );
    }




    /**
     * Animates number changing with counting effect
     */
    private void animateNumberChange(int start, int end) {
        // ofInt yields whole numbers between start and end, and each frame writes the formatted
        // value, so the text always stays parseable by getDisplayedBalance.
        android.animation.ValueAnimator animator =
                android.animation.ValueAnimator.ofInt(start, end);

        animator.setDuration(1500);

        animator.setInterpolator(
                new android.view.animation.AccelerateDecelerateInterpolator()
        );

        animator.addUpdateListener(animation -> {

            int value = (int) animation.getAnimatedValue();

            tvKeyBalance.setText(
                    formatNumber(value)
            );
        });

        animator.start();
    }
    private String formatNumber(int number){

        // Uses the default locale's grouping, so 1250 becomes "1,250" in an English locale.
        return String.format("%,d", number);

    }
    private int getDisplayedBalance(){

        String text = tvKeyBalance.getText() != null
                ? tvKeyBalance.getText().toString()
                : "";

        text = text.replace(",", "");

        // Keeps only the digits, which undoes the grouping from formatNumber; for example, "1,250"
        // gives 1250.
        text = text.replaceAll("[^0-9]", "");

        if(text.isEmpty()) return 0;

        try{

            // More digits than an int can hold make parseInt throw, and the catch turns that into
            // 0.
            return Integer.parseInt(text);

        }catch(NumberFormatException e){

            return 0;

        }
    }
    /**
     * cardKeyBalance is not in the array, so it is shown at once without the entry animation.
     */
    private void animateCardsOnLoad(){

        MaterialCardView[] cards = {
                cardTransferKeys,
                cardViewDistributors,
                cardRegisterUser,
                cardReports
        };

        for(MaterialCardView card : cards){

            // Cards are hidden and shrunk immediately, so they do not flash at full size before
            // their delayed animation begins.
            card.setAlpha(0f);
            card.setScaleX(0.8f);
            card.setScaleY(0.8f);

        }

        Handler handler = new Handler(Looper.getMainLooper());

        for(int i = 0; i < cards.length; i++){

            final MaterialCardView card = cards[i];

            // The delay grows by 100 ms per card (0, 100, 200, 300 ms), so the cards pop in one
            // after another with an overshoot.
            handler.postDelayed(() -> {

                card.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(400)
                        .setInterpolator(new OvershootInterpolator())
                        .start();

            }, i * 100L);
        }
    }
    private void setupClickListeners() {

        profilePic.setOnClickListener(
                v -> {
                    animateClick(profilePic);
                    startActivity(
                            new Intent(
                                    getApplicationContext(),
                                    ProfileActivity.class
                            )
                    );
                }
        );
        findViewById(R.id.seeAll).setOnClickListener(
                v -> {
                    animateClick(findViewById(R.id.seeAll));
                    startActivity(
                            new Intent(
                                    getApplicationContext(),
                                    LogActivity.class
                            )
                    );
                }
        );
        btnRefresh.setOnClickListener(
                v -> {
                    animateClick(btnRefresh);
                    // Reloads the name, photo, balance and overview, and rewires the network rows.
                    loadUserData();
                }
        );
        cardKeyBalance.setOnClickListener(
                v -> animateCardClick(cardKeyBalance)
        );
        cardTransferKeys.setOnClickListener(
                v -> {

                    animateCardClick(cardTransferKeys);

                    startActivity(
                            new Intent(
                                    getApplicationContext(),
                                    TransferKeysHistory.class
                            )
                    );

                }
        );
        cardRegisterUser.setOnClickListener(
                v -> {
                    animateCardClick(cardRegisterUser);
                    RegisterUserBottomSheet bottomSheet = new RegisterUserBottomSheet();
                    // The string is the fragment tag the bottom sheet is registered under in the
                    // fragment manager.
                    bottomSheet.show(getSupportFragmentManager(), "AddRetailers");
                }
        );
        cardViewDistributors.setOnClickListener(
                v -> {
                    animateCardClick(cardViewDistributors);
                    startActivity(new Intent(getApplicationContext(), ListOfRegisterUsers.class));
                }
        );
        cardReports.setOnClickListener(
                v -> {

                    animateCardClick(cardReports);
                    SubDistributorReportsBottomSheet bottomSheet = new SubDistributorReportsBottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "subDistributorReports");

                }
        );

    }
    /**
     * Shrinks the view to 90% in 100 ms, then withEndAction starts the return to full size, so the
     * two steps run one after the other.
     */
    private void animateClick(android.view.View view){
        view.animate()
                .scaleX(0.90f)
                .scaleY(0.90f)
                .setDuration(100)
                .withEndAction(() ->
                        view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(100)
                                .start()
                )
                .start();
    }
    /**
     * The scale-back animators are built only when the scale-down ends, which makes the press a
     * two-step sequence. Callers start their screen or sheet right after calling this, so that
     * opens while the animation is still running.
     */
    private void animateCardClick(MaterialCardView card) {

        android.animation.ObjectAnimator scaleDownX =
                android.animation.ObjectAnimator.ofFloat(card, "scaleX", 0.95f);

        android.animation.ObjectAnimator scaleDownY =
                android.animation.ObjectAnimator.ofFloat(card, "scaleY", 0.95f);

        scaleDownX.setDuration(100);
        scaleDownY.setDuration(100);

        android.animation.AnimatorSet scaleDown =
                new android.animation.AnimatorSet();

        scaleDown.play(scaleDownX).with(scaleDownY);

        // The listener is attached before start() so the end callback fires for this run.
        scaleDown.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {

                android.animation.ObjectAnimator scaleUpX =
                        android.animation.ObjectAnimator.ofFloat(card, "scaleX", 1f);

                android.animation.ObjectAnimator scaleUpY =
                        android.animation.ObjectAnimator.ofFloat(card, "scaleY", 1f);

                scaleUpX.setDuration(100);
                scaleUpY.setDuration(100);

                android.animation.AnimatorSet scaleUp =
                        new android.animation.AnimatorSet();

                scaleUp.play(scaleUpX).with(scaleUpY);

                scaleUp.start();
            }
        });

        scaleDown.start();
    }
    private void setupAppBarScroll() {

        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

                    // verticalOffset runs from 0 (expanded) to minus the scroll range (collapsed),
                    // so percentage goes from 0 to 1. For example, an offset of -150 with a range
                    // of 300 gives 0.5 and a photo alpha of 0.75, and a fully collapsed bar leaves
                    // it at 0.5.
                    float percentage =
                            (float) Math.abs(verticalOffset)
                                    / appBarLayout.getTotalScrollRange();

                    profilePic.setAlpha(1f - (0.5f * percentage));

                }
        );
    }
    @Override
    public void onBackPressed() {

        // Back never returns to an earlier screen. "Yes" calls finishAffinity, closing this
        // activity and those below it in the task with the same affinity, while "No" has a null
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit App")
                .setMessage("Do you want to exit?")
                .setPositiveButton(
                        "Yes",
                        (dialog, which) -> finishAffinity()
                )
                .setNegativeButton(
                        "No",
                        null
                )
                .show();

    }
}
