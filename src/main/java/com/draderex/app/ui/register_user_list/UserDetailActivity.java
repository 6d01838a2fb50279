/*
 * Shows one downline user's profile, contact actions, wallet figures and network counts, and lets
 * the viewer deactivate, reactivate or transfer keys to that user. The target is found by scanning
 * role lists from UserListLoader for the id passed in the launching intent, trying candidate roles
 * one after another until a list contains it. Once found, that user becomes currentUser, which
 * every click handler and display method reads. Two more loaders then count the user's direct
 * children per role for the statistics card. Block and unblock calls go through Retrofit with the
 * stored bearer token and only change the local status on success.
 */
package com.draderex.app.ui.register_user_list;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.User;
import com.draderex.app.ui.bottom_sheet.KeyTransferBottomSheet;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.UserListLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDetailActivity extends AppCompatActivity {

    /**
     * Role strings are compared with exact case against both the target's role from the server and
     * the viewer's role held in SharedPrefsManager.
     */
    public static final String ROLE_SUPER_DISTRIBUTOR = "SUPER_DISTRIBUTOR";
    public static final String ROLE_DISTRIBUTOR = "DISTRIBUTOR";
    public static final String ROLE_SUB_DISTRIBUTOR = "SUB_DISTRIBUTOR";
    public static final String ROLE_RETAILER = "RETAILER";

    /**
     * Id of the user being shown, taken from the "user_id" intent extra; matched by exact string
     * equality against each scanned user's id.
     */
    private String userId;
    /**
     * Optional role hint from the "user_role" intent extra; when present it is the only role
     * searched.
     */
    private String userRole;

    private ApiService apiService;
    private SharedPrefsManager prefsManager;

    // Paged user-list loaders. Cancelled in onDestroy.
    private UserListLoader lookupLoader;             // lookup of the target user
    private UserListLoader subDistributorCountLoader;// counts SUB_DISTRIBUTOR after DISTRIBUTOR resolved
    private UserListLoader retailerCountLoader;      // counts RETAILER after DISTRIBUTOR/SUB_DIST resolved

    // Counts fed into the Network Statistics card. Updated by the loaders above.
    private int totalSubDistributors = 0;
    private int totalRetailers = 0;

    /**
     * Null until a lookup finds the target, so every handler that reads it checks for null first.
     */
    private User currentUser;

    // Header
    private TextView headerTitle;

    // Profile Views
    private ImageView ivProfile;
    private View statusIndicator;
    private TextView tvUserName;
    private TextView tvBusinessName;
    private TextView tvRole;
    private TextView tvStatus;
    private TextView tvJoinDate;

    // Contact Views
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvAddress;
    private View ivCall;
    private View ivEmail;
    private View ivLocation;

    // Wallet Views
    private TextView tvKeyBalance;
    private TextView tvTotalCredits;
    private TextView tvTotalDebits;
    private MaterialButton btnTransfer;
    private MaterialButton btnToggleStatus;

    // Network Stats Views
    private CardView cardNetworkStats;
    private TextView tvTotalUsers;
    private TextView tvSubDistributors;
    private TextView tvRetailers;
    private LinearLayout layoutSubDistributors;
    private LinearLayout layoutRetailers;
    private MaterialButton btnViewNetwork;

    // Parent Info Views
    private CardView cardParentInfo;

    // Loading
    private ProgressBar progressBar;

    /**
     * Views and loaders are set up before the intent is read, so listeners exist even while the
     * lookup is still running or if the activity finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_user_detail);

        // setupListeners needs the views from initViews, and the lookup needs apiService,
        // prefsManager and the loaders from initData, so these three calls must stay in this
        // order.
        initViews();
        initData();
        setupListeners();

        userId = getIntent().getStringExtra("user_id");
        userRole = getIntent().getStringExtra("user_role");

        // Without an id there is nothing to match against, so the screen closes after a toast.
        if (userId != null) {
            Log.d("UserDetail", "User ID received: " + userId + ", role: " + userRole);
            loadUserDetails();
        } else {
            Toast.makeText(this, "User ID not found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only caches view references and wires the back control; no data is shown until a lookup
     * succeeds.
     */
    private void initViews() {
        // Header
        headerTitle = findViewById(R.id.header_title);
        FrameLayout btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        // Profile Views
        ivProfile = findViewById(R.id.ivProfile);
        statusIndicator = findViewById(R.id.statusIndicator);
        tvUserName = findViewById(R.id.tvUserName);
        tvBusinessName = findViewById(R.id.tvBusinessName);
        tvRole = findViewById(R.id.tvRole);
        tvStatus = findViewById(R.id.tvStatus);
        tvJoinDate = findViewById(R.id.tvJoinDate);

        // Contact
        tvPhone = findViewById(R.id.tvPhone);
        tvEmail = findViewById(R.id.tvEmail);
        tvAddress = findViewById(R.id.tvAddress);
        ivCall = findViewById(R.id.ivCall);
        ivEmail = findViewById(R.id.ivEmail);
        ivLocation = findViewById(R.id.ivLocation);

        // Wallet
        tvKeyBalance = findViewById(R.id.tvKeyBalance);
        tvTotalCredits = findViewById(R.id.tvTotalCredits);
        tvTotalDebits = findViewById(R.id.tvTotalDebits);
        btnTransfer = findViewById(R.id.btnTransfer);
        btnToggleStatus = findViewById(R.id.btnToggleStatus);

        // Network Stats
        cardNetworkStats = findViewById(R.id.cardNetworkStats);
        tvTotalUsers = findViewById(R.id.tvTotalUsers);
        tvSubDistributors = findViewById(R.id.tvSubDistributors);
        tvRetailers = findViewById(R.id.tvRetailers);
        layoutSubDistributors = findViewById(R.id.layoutSubDistributors);
        layoutRetailers = findViewById(R.id.layoutRetailers);
        btnViewNetwork = findViewById(R.id.btnViewNetwork);

        // Parent Info
        cardParentInfo = findViewById(R.id.cardParentInfo);

        // Loading
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Each loader gets its own instance so that a pending lookup and the two count requests can
     * run side by side, and each can be cancelled independently.
     */
    private void initData() {
        prefsManager = SharedPrefsManager.getInstance(this);
        apiService = ApiClient.getClient(this).create(ApiService.class);
        lookupLoader = new UserListLoader(this);
        subDistributorCountLoader = new UserListLoader(this);
        retailerCountLoader = new UserListLoader(this);
    }

    /**
     * Cancelling here stops pending loads after the screen is gone; the callbacks also check
     * isFinishing and isDestroyed before touching views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lookupLoader.cancel();
        subDistributorCountLoader.cancel();
        retailerCountLoader.cancel();
    }

    /**
     * Every handler returns quietly while currentUser is still null, because the buttons are
     * clickable before the lookup finishes.
     */
    private void setupListeners() {
        // Call button
        ivCall.setOnClickListener(v -> {
            if (currentUser != null && currentUser.getPhone() != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + currentUser.getPhone()));
                startActivity(intent);
            }
        });

        // Email button
        ivEmail.setOnClickListener(v -> {
            if (currentUser != null && currentUser.getEmail() != null) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + currentUser.getEmail()));
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });

        // Location button
        ivLocation.setOnClickListener(v -> {
            // getFullAddress is called without a null check, so this relies on it returning a
            // non-null string.
            if (currentUser != null && currentUser.getAddress() != null) {
                String address = currentUser.getAddress().getFullAddress();
                if (!address.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Coordinates 0,0 with a q parameter ask a maps app to search by text;
                    // Uri.encode escapes spaces and commas in the address.
                    intent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(address)));
                    startActivity(intent);
                }
            }
        });

        // Transfer button
        btnTransfer.setOnClickListener(v -> {
            if (currentUser != null) {
                // The bottom sheet receives only the id and business name; any balance change it
                // makes is not reflected on this screen.
                KeyTransferBottomSheet bottomSheet = KeyTransferBottomSheet.newInstance(
                        currentUser.getId(),
                        currentUser.getBusinessName()
                );
                bottomSheet.show(getSupportFragmentManager(), "keyTransfer");
            }
        });

        // Toggle status button
        btnToggleStatus.setOnClickListener(v -> {
            if (currentUser != null) {
                // Only the exact status ACTIVE, ignoring case, counts as active; any other value,
                // including null, offers activation.
                if ("ACTIVE".equalsIgnoreCase(currentUser.getStatus())) {
                    showDeactivateDialog();
                } else {
                    showActivateDialog();
                }
            }
        });

        // View Network button
        btnViewNetwork.setOnClickListener(v -> {
            if (currentUser != null) {
                openNetworkUsers();
            }
        });
    }

    /**
     * Redraws label, colours and icon from the current status; it is called again after every
     * local status change and after loading ends.
     */
    private void updateStatusButton() {
        if (currentUser == null) return;

        boolean isActive = "ACTIVE".equalsIgnoreCase(currentUser.getStatus());

        if (isActive) {
            btnToggleStatus.setText("Deactivate");
            btnToggleStatus.setTextColor(getColor(R.color.red_500));
            btnToggleStatus.setIconTintResource(R.color.red_500);
            btnToggleStatus.setStrokeColorResource(R.color.red_500);
            btnToggleStatus.setIconResource(R.drawable.ic_block);
        } else {
            btnToggleStatus.setText("Activate");
            btnToggleStatus.setTextColor(getColor(R.color.green_500));
            btnToggleStatus.setIconTintResource(R.color.green_500);
            btnToggleStatus.setStrokeColorResource(R.color.green_500);
            btnToggleStatus.setIconResource(R.drawable.ic_check_circle);
        }
    }

    private void showDeactivateDialog() {
        // The dialog layout is inflated without a parent, and its reason field is read only when
        // the positive button is pressed.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_deactivate_user, null);
        TextInputEditText etReason = dialogView.findViewById(R.id.etReason);

        new AlertDialog.Builder(this)
                .setTitle("Deactivate User")
                .setMessage("Are you sure you want to deactivate " + currentUser.getName() +
                        "?\n\nThis user will not be able to login or use the app.")
                .setView(dialogView)
                .setPositiveButton("Deactivate", (dialog, which) -> {
                    // A blank or whitespace-only reason is replaced with a default, so the server
                    // always receives a non-empty reason.
                    String reason = etReason.getText() != null ? etReason.getText().toString().trim() : "";
                    if (reason.isEmpty()) {
                        reason = "Deactivated by admin";
                    }
                    blockUser(reason);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Unlike deactivation, activation asks for no reason and sends no body.
     */
    private void showActivateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Activate User")
                .setMessage("Are you sure you want to activate " + currentUser.getName() +
                        "?\n\nThis user will be able to login and use the app again.")
                .setPositiveButton("Activate", (dialog, which) -> {
                    unblockUser();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Sends the block request for userId; the spinner and the disabled button stay until either
     * callback runs.
     */
    private void blockUser(String reason) {
        showLoading(true);
        setStatusButtonLoading(true);

        String token = prefsManager.getAccessToken();
        JSONObject jsonBody = new JSONObject();
        try {
            // A put failure is only logged, in which case an empty JSON object is sent instead.
            jsonBody.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Produces a body like {"reason":"Deactivated by admin"} with an application/json content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

        apiService.blockUser("Bearer " + token, userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                showLoading(false);
                setStatusButtonLoading(false);

                if (response.isSuccessful()) {
                    Toast.makeText(UserDetailActivity.this, "User deactivated successfully", Toast.LENGTH_SHORT).show();
                    // Update locally
                    currentUser.setStatus("INACTIVE");
                    // updateStatusButton runs again here because setStatusButtonLoading(false)
                    // above already redrew the button from the old ACTIVE status.
                    updateStatusUI();
                    updateStatusButton();
                } else {
                    String errorMsg = "Failed to deactivate user";
                    try {
                        if (response.errorBody() != null) {
                            // On a failed response the raw error body text is shown as the toast,
                            // replacing the generic message whenever a body exists.
                            errorMsg = response.errorBody().string();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(UserDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showLoading(false);
                setStatusButtonLoading(false);
                Toast.makeText(UserDetailActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors blockUser without a request body; success flips the local status to ACTIVE.
     */
    private void unblockUser() {
        showLoading(true);
        setStatusButtonLoading(true);

        String token = prefsManager.getAccessToken();

        apiService.unblockUser("Bearer " + token, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                showLoading(false);
                setStatusButtonLoading(false);

                if (response.isSuccessful()) {
                    Toast.makeText(UserDetailActivity.this, "User activated successfully", Toast.LENGTH_SHORT).show();
                    // Update locally
                    currentUser.setStatus("ACTIVE");
                    updateStatusUI();
                    updateStatusButton();
                } else {
                    String errorMsg = "Failed to activate user";
                    try {
                        if (response.errorBody() != null) {
                            errorMsg = response.errorBody().string();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(UserDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showLoading(false);
                setStatusButtonLoading(false);
                Toast.makeText(UserDetailActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads currentUser without a null check, so it is only called once a user has been found.
     */
    private void updateStatusUI() {
        String status = currentUser.getStatus();
        boolean isActive = "ACTIVE".equalsIgnoreCase(status);

        if (isActive) {
            tvStatus.setText("Active");
            tvStatus.setTextColor(getColor(R.color.status_active));
            statusIndicator.setBackgroundResource(R.drawable.circle_green_solid);
        } else {
            tvStatus.setText("Inactive");
            tvStatus.setTextColor(getColor(R.color.status_inactive));
            statusIndicator.setBackgroundResource(R.drawable.circle_red_solid);
        }
    }

    /**
     * Disabling the button while a request runs stops a second block or unblock from being sent;
     * turning loading off restores the proper label through updateStatusButton.
     */
    private void setStatusButtonLoading(boolean loading) {
        btnToggleStatus.setEnabled(!loading);
        if (loading) {
            btnToggleStatus.setText("Please wait...");
        } else {
            updateStatusButton();
        }
    }

    /**
     * The spinner stays visible through every role attempt and is hidden only when the user is
     * found or all roles are exhausted.
     */
    private void loadUserDetails() {
        showLoading(true);
        Log.d("UserDetail", "Loading user with ID: " + userId);

        // Walk the loader through each candidate role until one matches the
        // target ID.
        searchUserInRoles(getRolesToSearch(), 0, false);
    }

    /**
     * Builds the ordered list of roles whose user lists may contain the target.
     */
    private List<String> getRolesToSearch() {
        List<String> roles = new ArrayList<>();
        // An explicit role from the intent skips the guess entirely, so a wrong hint leads
        // straight to the not-found error.
        if (userRole != null && !userRole.trim().isEmpty()) {
            roles.add(userRole.trim());
            return roles;
        }
        // Without a hint, the viewer's own role picks the roles directly below it; a DISTRIBUTOR
        // viewer gets two candidates, tried sub-distributors first.
        String myRole = prefsManager.getUserRole();
        if (ROLE_SUPER_DISTRIBUTOR.equals(myRole)) {
            roles.add(ROLE_DISTRIBUTOR);
        } else if (ROLE_DISTRIBUTOR.equals(myRole)) {
            roles.add(ROLE_SUB_DISTRIBUTOR);
            roles.add(ROLE_RETAILER);
        } else if (ROLE_SUB_DISTRIBUTOR.equals(myRole)) {
            roles.add(ROLE_RETAILER);
        } else {
            // Any other viewer role gets a single null entry, so the search still makes exactly
            // one load call.
            roles.add(null);
        }
        return roles;
    }

    /**
     * Recursive search: each load either finds the target and stops, or moves on to index + 1. The
     * hadNetworkError flag stays true once any role fails, which picks the final message.
     */
    private void searchUserInRoles(final List<String> roles, final int index, final boolean hadNetworkError) {
        // Stops the chain if the screen is closing between steps, so no further loads start.
        if (isFinishing() || isDestroyed()) return;

        // All candidates used up. With roles [SUB_DISTRIBUTOR, RETAILER], an error on the first
        // and no match in the second gives "Unable to load user details"; two clean loads without
        // a match give "User not found".
        if (index >= roles.size()) {
            showLoading(false);
            if (hadNetworkError) {
                showError("Unable to load user details");
            } else {
                showError("User not found");
            }
            return;
        }

        final String role = roles.get(index);
        lookupLoader.load(role, null, null, new UserListLoader.Callback() {
            @Override
            public void onLoaded(List<User> users, int totalCount) {
                if (isFinishing() || isDestroyed()) return;
                Log.d("UserDetail", "Lookup role=" + role + " scanned " + users.size() + " users");

                User foundUser = null;
                // Only the list handed back by this single load is scanned, and the first entry
                // whose id equals userId wins.
                for (User user : users) {
                    if (user.getId() != null && user.getId().equals(userId)) {
                        foundUser = user;
                        break;
                    }
                }

                // On a match, details are drawn before the statistics start, since
                // loadNetworkStatistics reads currentUser's role and id.
                if (foundUser != null) {
                    showLoading(false);
                    currentUser = foundUser;
                    displayUserDetails();
                    loadNetworkStatistics();
                } else {
                    searchUserInRoles(roles, index + 1, hadNetworkError);
                }
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                Log.e("UserDetail", "Lookup failed for role=" + role + ": " + message);
                // A failed role does not end the search; later roles are still tried, but the
                // error is remembered.
                searchUserInRoles(roles, index + 1, true);
            }
        });
    }

    /**
     * Chooses which child roles to count from the target's own role, then sets transfer visibility
     * for every target role.
     */
    private void loadNetworkStatistics() {
        if (currentUser == null) return;

        String role = currentUser.getRole();

        if (ROLE_DISTRIBUTOR.equals(role)) {
            // Distributor has both sub-distributors and retailers under the network.
            // Fetch each role's list and count entries parented to this distributor.
            fetchUserCount(subDistributorCountLoader, ROLE_SUB_DISTRIBUTOR, count -> {
                totalSubDistributors = count;
                updateNetworkStats();
            });
            fetchUserCount(retailerCountLoader, ROLE_RETAILER, count -> {
                totalRetailers = count;
                updateNetworkStats();
            });
        } else if (ROLE_SUB_DISTRIBUTOR.equals(role)) {
            // Sub-distributor only has retailers under them
            fetchUserCount(retailerCountLoader, ROLE_RETAILER, count -> {
                totalRetailers = count;
                updateNetworkStats();
            });
        } else {
            // No direct network: hide the stats card and the network button.
            cardNetworkStats.setVisibility(View.GONE);
            if (btnViewNetwork != null) btnViewNetwork.setVisibility(View.GONE);
        }

        // Runs whatever the target's role, since transfer rights depend on the viewer's role as
        // well as the target's.
        applyTransferPermission(role);
    }

    /**
     * The transfer button is shown only when the viewer sits directly above the target's role, or
     * when the viewer is ADMIN or SUPER_ADMIN.
     */
    private void applyTransferPermission(String targetRole) {
        if (btnTransfer == null) return;
        String myRole = prefsManager.getUserRole();
        boolean allowed;
        if (ROLE_SUPER_DISTRIBUTOR.equals(myRole)) {
            allowed = ROLE_DISTRIBUTOR.equals(targetRole);
        } else if (ROLE_DISTRIBUTOR.equals(myRole)) {
            allowed = ROLE_SUB_DISTRIBUTOR.equals(targetRole) || ROLE_RETAILER.equals(targetRole);
        } else if (ROLE_SUB_DISTRIBUTOR.equals(myRole)) {
            allowed = ROLE_RETAILER.equals(targetRole);
        } else {
            // For ADMIN and SUPER_ADMIN viewers the target's role is not checked at all, so
            // transfer is always offered.
            allowed = "ADMIN".equals(myRole) || "SUPER_ADMIN".equals(myRole);
        }
        btnTransfer.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the users with the given role and counts how many list the
     * current user as the parent. Used for the Network Statistics card.
     */
    private void fetchUserCount(UserListLoader loader, String roleToFetch, CountCallback callback) {
        // The whole list for the role is loaded and filtered here, because a user counts only when
        // their parent's id equals the current user's id.
        loader.load(roleToFetch, null, null, new UserListLoader.Callback() {
            @Override
            public void onLoaded(List<User> users, int totalCount) {
                // A null currentUser drops the result without calling back, so the counter keeps
                // its previous value.
                if (isFinishing() || isDestroyed() || currentUser == null) return;
                int count = 0;
                for (User user : users) {
                    // Users with no parent object are skipped; a match needs both ids non-null and
                    // equal.
                    if (user.getParentId() != null &&
                            currentUser.getId() != null &&
                            currentUser.getId().equals(user.getParentId().getId())) {
                        count++;
                    }
                }
                callback.onCountReceived(count);
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                // A failed load is reported as a count of zero, so errors look the same as an
                // empty network.
                callback.onCountReceived(0);
            }
        });
    }

    /**
     * Receives one child count per fetchUserCount call, which the caller stores in its own field.
     */
    interface CountCallback {
        void onCountReceived(int count);
    }

    /**
     * Redraws the statistics card from the two stored counters; a counter not yet reported is
     * still 0.
     */
    private void updateNetworkStats() {
        if (currentUser == null) return;

        String role = currentUser.getRole();

        // Posting through runOnUiThread keeps the view updates on the main thread whichever thread
        // delivers the count.
        runOnUiThread(() -> {
            if (ROLE_DISTRIBUTOR.equals(role)) {
                // The total is the plain sum of both counters, for example 2 + 0 gives 2 and
                // enables the button.
                int totalUsers = totalSubDistributors + totalRetailers;
                tvTotalUsers.setText(String.valueOf(totalUsers));
                tvSubDistributors.setText(String.valueOf(totalSubDistributors));
                tvRetailers.setText(String.valueOf(totalRetailers));

                // Update View Network button text
                if (totalUsers > 0) {
                    btnViewNetwork.setText("View Network");
                    btnViewNetwork.setEnabled(true);
                    btnViewNetwork.setAlpha(1f);
                } else {
                    // A zero total disables the button and dims it to half opacity, so no empty
                    // network screen can be opened.
                    btnViewNetwork.setText("No Network Users");
                    btnViewNetwork.setEnabled(false);
                    btnViewNetwork.setAlpha(0.5f);
                }
            } else if (ROLE_SUB_DISTRIBUTOR.equals(role)) {
                // For a sub-distributor the total equals the retailer count, since no
                // sub-distributors are counted.
                tvTotalUsers.setText(String.valueOf(totalRetailers));
                tvRetailers.setText(String.valueOf(totalRetailers));
                layoutSubDistributors.setVisibility(View.GONE);

                if (totalRetailers > 0) {
                    btnViewNetwork.setText("View Retailers");
                    btnViewNetwork.setEnabled(true);
                    btnViewNetwork.setAlpha(1f);
                } else {
                    btnViewNetwork.setText("No Retailers");
                    btnViewNetwork.setEnabled(false);
                    btnViewNetwork.setAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Passes the target as the parent of the next list screen; userId is used as parent_id, which
     * equals currentUser's id after a successful lookup.
     */
    private void openNetworkUsers() {
        Intent intent = new Intent(UserDetailActivity.this, NetworkUsersActivity.class);
        intent.putExtra("parent_id", userId);
        intent.putExtra("parent_name", currentUser.getName());
        intent.putExtra("parent_role", currentUser.getRole());
        startActivity(intent);
    }

    /**
     * Fills every section from currentUser in one pass; it is called once, right after the lookup
     * finds the user.
     */
    private void displayUserDetails() {
        if (currentUser == null) return;

        // Update header
        headerTitle.setText(currentUser.getName() + "'s Profile");

        // The main name line carries the business name, with N/A when it is null.
        tvUserName.setText(currentUser.getBusinessName() != null ? currentUser.getBusinessName() : "N/A");

        // Business Name
        if (currentUser.getBusinessName() != null && !currentUser.getBusinessName().isEmpty()) {
            // The second line shows the person's name and appears only when a non-empty business
            // name is present.
            tvBusinessName.setVisibility(View.VISIBLE);
            tvBusinessName.setText(currentUser.getName());
        } else {
            tvBusinessName.setVisibility(View.GONE);
        }

        // Role Badge
        String role = currentUser.getRole();
        // Known roles get a readable label and their own badge; any other non-null role is shown
        // as its raw text, and a null role leaves the badge as laid out.
        if (role != null) {
            switch (role) {
                case ROLE_DISTRIBUTOR:
                    tvRole.setText("Distributor");
                    tvRole.setBackgroundResource(R.drawable.badge_distributor);
                    break;
                case ROLE_SUB_DISTRIBUTOR:
                    tvRole.setText("Sub Distributor");
                    tvRole.setBackgroundResource(R.drawable.badge_sub_distributor);
                    break;
                case ROLE_RETAILER:
                    tvRole.setText("Retailer");
                    tvRole.setBackgroundResource(R.drawable.badge_retailer);
                    break;
                default:
                    tvRole.setText(role);
                    tvRole.setBackgroundResource(R.drawable.badge_default);
                    break;
            }
        }

        // Status
        updateStatusUI();

        // Update status button
        updateStatusButton();

        // Join Date
        tvJoinDate.setText("Joined: " + formatDate(currentUser.getCreatedAt()));

        // Contact Info
        tvPhone.setText(currentUser.getPhone() != null ? currentUser.getPhone() : "N/A");
        tvEmail.setText(currentUser.getEmail() != null ? currentUser.getEmail() : "N/A");

        // An address object whose full text is empty gets the same fallback as a missing one.
        if (currentUser.getAddress() != null) {
            String fullAddress = currentUser.getAddress().getFullAddress();
            tvAddress.setText(!fullAddress.isEmpty() ? fullAddress : "Address not available");
        } else {
            tvAddress.setText("Address not available");
        }

        // Wallet Info
        tvKeyBalance.setText(String.format(Locale.getDefault(), "%.0f Keys", currentUser.getWalletBalance()));
        // All three wallet figures are formatted with %.0f, so fractions are rounded to whole
        // numbers; a balance of 12.6 shows as "13 Keys".
        tvTotalCredits.setText(String.format(Locale.getDefault(), "%.0f", currentUser.getTotalCredits()));
        tvTotalDebits.setText(String.format(Locale.getDefault(), "%.0f", currentUser.getTotalDebits()));

        // Load Profile Image
        if (currentUser.getProfilePhoto() != null && !currentUser.getProfilePhoto().isEmpty()) {
            // Glide loads the photo asynchronously into a circular crop and falls back to the
            // person icon on failure; with no photo URL the layout's own image stays.
            Glide.with(this)
                    .load(currentUser.getProfilePhoto())
                    .placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .circleCrop()
                    .into(ivProfile);
        }

        // Parent Info (if available)
        if (currentUser.getParentId() != null) {
            // Parent views are looked up here instead of in initViews, since only this method uses
            // them.
            cardParentInfo.setVisibility(View.VISIBLE);
            TextView tvParentName = findViewById(R.id.tvParentName);
            TextView tvParentRole = findViewById(R.id.tvParentRole);

            tvParentName.setText(currentUser.getParentId().getName() != null ? currentUser.getParentId().getName() : "N/A");

            // A parent role outside the three known values is shown as its raw text; a null role
            // leaves the field unchanged.
            String parentRole = currentUser.getParentId().getRole();
            if (parentRole != null) {
                switch (parentRole) {
                    case ROLE_SUPER_DISTRIBUTOR:
                        tvParentRole.setText("Super Distributor");
                        break;
                    case ROLE_DISTRIBUTOR:
                        tvParentRole.setText("Distributor");
                        break;
                    case ROLE_SUB_DISTRIBUTOR:
                        tvParentRole.setText("Sub Distributor");
                        break;
                    default:
                        tvParentRole.setText(parentRole);
                        break;
                }
            }
        } else {
            cardParentInfo.setVisibility(View.GONE);
        }

        // Network Stats - Show only for DISTRIBUTOR and SUB_DISTRIBUTOR
        if (ROLE_DISTRIBUTOR.equals(role) || ROLE_SUB_DISTRIBUTOR.equals(role)) {
            // Makes the card visible before any count arrives, so it first shows whatever the
            // layout holds until updateNetworkStats runs.
            cardNetworkStats.setVisibility(View.VISIBLE);

            if (ROLE_DISTRIBUTOR.equals(role)) {
                layoutSubDistributors.setVisibility(View.VISIBLE);
                layoutRetailers.setVisibility(View.VISIBLE);
            } else if (ROLE_SUB_DISTRIBUTOR.equals(role)) {
                // For a sub-distributor only the sub-distributor row is hidden; the retailer row
                // keeps its layout visibility.
                layoutSubDistributors.setVisibility(View.GONE);
            }
        } else {
            cardNetworkStats.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a server timestamp into a short display date, with N/A for null, empty or unparseable
     * input.
     */
    private String formatDate(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return "N/A";
        try {
            // The pattern needs exactly three millisecond digits and a literal Z, so a timestamp
            // without milliseconds fails to parse and shows N/A.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output uses the device's default time zone, so a time near midnight UTC can show as
            // a different calendar day locally.
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            Date date = inputFormat.parse(dateStr);
            return date != null ? outputFormat.format(date) : "N/A";
        } catch (ParseException e) {
            return "N/A";
        }
    }

    /**
     * Shared by the lookup and the block and unblock calls, so a finished request hides the
     * spinner even if another one is still running.
     */
    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Every error shown through here also closes the screen, since there is no user to display.
     */
    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
