/*
 * Shows the signed-in user's profile screen and its actions. loadData fills the header and contact
 * fields from values held by SharedPrefsManager. fetchAgentInfo asynchronously requests the
 * assigned agent's details and binds them, or shows "N/A". setClickListeners opens a bottom sheet
 * for each action. As the app bar collapses or expands, onOffsetChanged swaps the toolbar title
 * with the header block, and logout clears stored session state and image caches before restarting
 * at LoginActivity in a new task.
 */
package com.draderex.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.AgentInfoResponse;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.utils.SharedPrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the app bar offset listener itself, so onOffsetChanged runs on every scroll step of
 * the collapsing header once onCreate registers it.
 */
public class ProfileActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = "ProfileActivity";

    private AppBarLayout appBarLayout;
    private ImageView imgProfile;
    private TextView tvName, tvRole;

    private TextView tvToolbarTitle;
    private TextView tvPhone, tvEmail, tvAgentName, tvAgentPhone, tvAgentEmail;
    private FrameLayout btnBack;
    private LinearLayout layoutProfileInfo;

    private LinearLayout btnEditAvatar, btnEditProfile, btnChangePassword, btnPaymentQR, btnPrivacy, btnDarkMode,
            btnRewards, btnComplaint, btnContactUs, btn_tutorial;

    private LinearLayout btnEditSignature;

    private LinearLayout btnWallpaper;
    private MaterialButton btnLogout;

    private LinearLayout btnvideo;

    /**
     * Set once in onCreate, before loadData reads from it and before performLogout clears its
     * session.
     */
    private SharedPrefsManager prefsManager;

    /**
     * Can be null, in which case fetchAgentInfo skips the request.
     */
    private ApiService apiService;

    // Track visibility state to avoid repeating the animations
    private boolean isTitleVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is drawn behind the system bars from its
        // first frame.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_profile);

        prefsManager = SharedPrefsManager.getInstance(this);
        apiService = ApiClient.getApiService(this);

        // initViews must run first, because loadData, fetchAgentInfo's callbacks and
        // setClickListeners all use the view fields it fills; a reordering would hit null views.
        initViews();
        loadData();
        // Only enqueues the request, so the screen appears at once with the stored data and the
        // agent fields are filled later.
        fetchAgentInfo();
        setClickListeners();

        // Register Listener
        appBarLayout.addOnOffsetChangedListener(this);
    }

    private void initViews() {
        appBarLayout = findViewById(R.id.appBarLayout);

        // Header
        btnBack = findViewById(R.id.btnBack);
        imgProfile = findViewById(R.id.imgProfile);
        tvName = findViewById(R.id.tvName);
        tvRole = findViewById(R.id.tvRole);

        // Dynamic Animation Views
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);

        layoutProfileInfo = findViewById(R.id.layoutProfileInfo); // Container for Name/Role

        tvPhone = findViewById(R.id.tvPhone);
        tvEmail = findViewById(R.id.tvEmail);
        tvAgentName = findViewById(R.id.tvAgentName);
        tvAgentPhone = findViewById(R.id.tvAgentPhone);
        tvAgentEmail = findViewById(R.id.tvAgentEmail);

        btnEditSignature = findViewById(R.id.btnEditSignature);
        btnContactUs = findViewById(R.id.btnContactUs);


        // Actions
        btnEditProfile = findViewById(R.id.btnEditProfile);
        btnEditAvatar = findViewById(R.id.btnEditAvatar);
        btn_tutorial = findViewById(R.id.btn_tutorial);
        btnChangePassword = findViewById(R.id.btnChangePassword);

        btnPaymentQR = findViewById(R.id.btnPaymentQR);
        btnPrivacy = findViewById(R.id.btnPrivacy);
        btnLogout = findViewById(R.id.btnLogout);

        // Settings & Extra
        btnDarkMode = findViewById(R.id.btnDarkMode);
        btnRewards = findViewById(R.id.btnRewards);

        btnWallpaper = findViewById(R.id.btnWallpaper);
        btnComplaint = findViewById(R.id.btnComplaint);

        btnvideo = findViewById(R.id.btnvideo);

    }

    private void loadData() {
        String name = prefsManager.getBusinessName();
        // A missing business name shows "User" rather than an empty header.
        tvName.setText(name != null ? name : "User");

        String role = prefsManager.getUserRole();
        // With no stored role, tvRole keeps whatever text the layout gives it; otherwise
        // underscores become spaces, so a role such as A_B shows as "A B".
        if (role != null) {
            tvRole.setText(role.replace("_", " "));
        }

        String phone = prefsManager.getUserPhone();
        tvPhone.setText(phone != null ? phone : "N/A");

        String email = prefsManager.getUserEmail();
        tvEmail.setText(email != null ? email : "N/A");

        String photoUrl = prefsManager.getUserPhoto();
        // Null or empty URLs skip Glide, leaving the layout's default image; the placeholder only
        // covers the time while a real URL loads.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_person_outline).into(imgProfile);
        }
    }

    private void fetchAgentInfo() {
        // Returning here sets no fallback, so the agent fields keep their layout text rather than
        // "N/A".
        if (apiService == null) {
            return;
        }

        apiService.getAgentInfo().enqueue(new Callback<AgentInfoResponse>() {
            @Override
            public void onResponse(Call<AgentInfoResponse> call, Response<AgentInfoResponse> response) {
                // The reply can arrive after the user has left the screen; touching views of a
                // finishing or destroyed activity is avoided by dropping the result.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Any of an HTTP error, an empty body, a success flag of false or missing data
                // leads to the same "N/A" display; the logged code tells them apart only for HTTP
                // status.
                if (!response.isSuccessful() || response.body() == null
                        || !response.body().isSuccess() || response.body().getData() == null) {
                    Log.w(TAG, "Agent info failed: " + response.code());
                    showAgentFallback();
                    return;
                }
                bindAgentInfo(response.body().getData());
            }

            @Override
            public void onFailure(Call<AgentInfoResponse> call, Throwable t) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Log.e(TAG, "Agent info error: " + t.getMessage());
                showAgentFallback();
            }
        });
    }

    private void bindAgentInfo(AgentInfoResponse.AgentInfo agent) {
        tvAgentName.setText(displayOrFallback(agent.getName()));
        tvAgentPhone.setText(displayOrFallback(agent.getPhone()));
        tvAgentEmail.setText(displayOrFallback(agent.getEmail()));
    }

    private void showAgentFallback() {
        tvAgentName.setText("N/A");
        tvAgentPhone.setText("N/A");
        tvAgentEmail.setText("N/A");
    }

    /**
     * Trims before testing, so "   " gives "N/A" and "  x  " gives "x".
     */
    private String displayOrFallback(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "N/A";
        }
        return value.trim();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and runs down to minus the total scroll range
        // when fully collapsed, so its absolute value measures how far the header has collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();
        int currentScroll = Math.abs(verticalOffset);

        // Trigger threshold: within 100px of fully collapsed
        if (currentScroll >= scrollRange - 100) {
            // Trigger when close to collapsing

            if (!isTitleVisible) {
                // Fade In Toolbar
                startAlphaAnimation(tvToolbarTitle, 0, 200, View.VISIBLE);

                // Fade Out & Hide Profile Header Content
                startAlphaAnimation(layoutProfileInfo, 200, 0, View.INVISIBLE);

                // The flag changes only when crossing the threshold, so the many offset calls
                // during one scroll start each pair of fades only once.
                isTitleVisible = true;
            }
        } else {
            // Expanding
            if (isTitleVisible) {
                // Fade Out Toolbar
                startAlphaAnimation(tvToolbarTitle, 200, 0, View.INVISIBLE);

                // Fade In Profile Header Content
                startAlphaAnimation(layoutProfileInfo, 0, 200, View.VISIBLE);

                isTitleVisible = false;
            }
        }
    }

    /**
     * The second argument sets the fade length and the third the delay before it starts, both in
     * milliseconds. So (v, 200, 0, INVISIBLE) fades out over 200 ms at once, while (v, 0, 200,
     * VISIBLE) waits 200 ms and then jumps straight to full opacity.
     */
    private void startAlphaAnimation(View v, long duration, long offset, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(offset);
        // Keeping the final alpha after the animation ends is what leaves a faded-out view
        // transparent, since its visibility is never actually set to hidden.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
        // The visibility argument only picks the fade direction; the view always stays VISIBLE,
        // and it is hidden or shown by the alpha that fillAfter keeps.
        v.setVisibility(View.VISIBLE); // Ensure visible to animate out or in
    }

    private void setClickListeners() {
        // Uses the same back handling as the system back action, so this screen is simply closed.
        btnBack.setOnClickListener(v -> onBackPressed());
        btnEditSignature.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.UpdateSignatureBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.UpdateSignatureBottomSheet();
            // Each sheet is a fresh instance shown through the activity's fragment manager under
            // its own tag.
            sheet.show(getSupportFragmentManager(), "updateSignatureTag");
        });

        // Opens the same tutorial sheet as btn_tutorial, but under a different tag, so the two
        // buttons can each add a separate instance.
        btnvideo.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.VideoTutorialBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.VideoTutorialBottomSheet();
            sheet.show(getSupportFragmentManager(), "tutorial");
        });


        // One listener is shared by both edit buttons, so tapping the avatar and tapping edit
        // profile open the same sheet.
        View.OnClickListener openEditProfile = v -> {
            com.draderex.app.ui.bottom_sheet.EditProfileBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.EditProfileBottomSheet();
            sheet.show(getSupportFragmentManager(), "EditProfileTag");
        };

        btnEditProfile.setOnClickListener(openEditProfile);
        btnEditAvatar.setOnClickListener(openEditProfile);
        btnContactUs.setOnClickListener(v -> {
            // This sheet is built through its factory method rather than a constructor.
            com.draderex.app.ui.bottom_sheet.HelpSupportBottomSheet sheet = com.draderex.app.ui.bottom_sheet.HelpSupportBottomSheet
                    .newInstance();
            sheet.show(getSupportFragmentManager(), "helpSupportTag");
        });
        btnPrivacy.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.PrivacyPolicyBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.PrivacyPolicyBottomSheet();
            sheet.show(getSupportFragmentManager(), "PrivacyPolicyTag");
        });

        btnPaymentQR.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.PaymentQRBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.PaymentQRBottomSheet();
            sheet.show(getSupportFragmentManager(), "paymentQRTag");
        });

        btnChangePassword.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.ChangePasswordBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.ChangePasswordBottomSheet();
            sheet.show(getSupportFragmentManager(), "changePasswordTag");
        });

        btn_tutorial.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.VideoTutorialBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.VideoTutorialBottomSheet();
            sheet.show(getSupportFragmentManager(), "videoTutorialTag");
        });

        btnComplaint.setOnClickListener(v -> {
            com.draderex.app.ui.bottom_sheet.ComplaintsBottomSheet sheet = new com.draderex.app.ui.bottom_sheet.ComplaintsBottomSheet();
            sheet.show(getSupportFragmentManager(), "complaintsTag");
        });

        // Logout only runs after the user confirms; "No" has no listener and just closes the
        // dialog.
        btnLogout.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        performLogout();
                    })
                    .setNegativeButton("No", null)
                    .show();
        });
    }

    private void performLogout() {
        // Session data is cleared first, then the impersonation state and support presence, so no
        // later screen sees the old user.
        prefsManager.clearSession();
        com.draderex.app.utils.ImpersonationManager.getInstance().clear();
        com.draderex.app.webrtc.SupportPresenceManager.stop();
        // Glide requires disk-cache clearing off the main thread and memory clearing on it, hence
        // the background thread for one and the direct call for the other.
        new Thread(() -> Glide.get(this).clearDiskCache()).start();
        Glide.get(this).clearMemory();

        Intent intent = new Intent(this, LoginActivity.class);
        // Starting the login screen in a new, cleared task removes this activity and everything
        // under it, so Back cannot return to the signed-out profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
