/*
 * Lists the users registered under the signed-in user's role, with a debounced search box,
 * single-choice filter chips and total, active and inactive counts. Start-up, search, chip changes
 * and each later resume all go through loadUsers. It raises requestVersion, cancels the loader and
 * fetches each role for the current role in turn through fetchUsersForRoles, appending into
 * allUsersList. A callback whose request id no longer matches requestVersion is dropped, so only
 * the newest load fills the adapter, counts and empty state. Row actions open details, open the
 * dialer or show a key transfer sheet.
 */
package com.draderex.app.ui.register_user_list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.User;
import com.draderex.app.ui.adapter.RegisteredUsersAdapter;
import com.draderex.app.ui.bottom_sheet.KeyTransferBottomSheet;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.UserListLoader;

import java.util.ArrayList;
import java.util.List;

public class ListOfRegisterUsers extends AppCompatActivity implements RegisteredUsersAdapter.OnUserClickListener {

    // Role constants used by the screen
    public static final String ROLE_SUPER_DISTRIBUTOR = "SUPER_DISTRIBUTOR";
    /**
     * These strings are matched against the stored role in both switches and passed to the loader
     * as the role to fetch.
     */
    public static final String ROLE_DISTRIBUTOR       = "DISTRIBUTOR";
    public static final String ROLE_SUB_DISTRIBUTOR   = "SUB_DISTRIBUTOR";
    public static final String ROLE_RETAILER          = "RETAILER";

    private FloatingActionButton fabAddUser;
    private EditText etSearch;
    private ImageView ivClearSearch;
    private ChipGroup chipGroup;
    private Chip chipAll, chipActive, chipInactive, chipSubDistributors, chipRetailers;
    private TextView tvTotalCount, tvActiveCount, tvInactiveCount;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout;
    private TextView headerTitle;
    private TextView tvEmptyTitle, tvEmptySubtitle;

    private RegisteredUsersAdapter adapter;
    /**
     * Collects users across the per-role fetches of one load. It is cleared before each load that
     * has roles to fetch and handed to the adapter once the last role finishes.
     */
    private List<User> allUsersList = new ArrayList<>();

    private String currentStatus      = "";   // "" | "ACTIVE" | "INACTIVE"
    private String currentRoleFilter  = "";   // "" | "SUB_DISTRIBUTOR" | "RETAILER"
    private String currentSearchQuery = "";
    private boolean isLoading         = false;
    /**
     * Set while selectDefaultFilterAndLoad checks chips in code, so the chip listener ignores
     * those changes and only one load runs.
     */
    private boolean suppressChipEvents = false;
    /**
     * Lets onResume skip the first resume, because onCreate has already started a load.
     */
    private boolean isFirstResume = true;
    /**
     * Every loadUsers increments this, and each fetch chain carries the value it started with. A
     * chain stops as soon as a newer load has raised the value.
     */
    private int requestVersion = 0;

    private static final int PAGE_SIZE = 100;
    private SharedPrefsManager prefsManager;
    private UserListLoader userLoader;
    /**
     * Bound to the main looper, so the delayed search runnable can touch views and fields
     * directly.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Runnable searchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_and_list_of_register_user);

        initViews();
        // Must run before setHeaderTitle and the first load, which read prefsManager and use the
        // adapter and loader created here.
        initData();
        setupListeners();
        setHeaderTitle();
        // Runs after setupListeners, so the chip listener already exists. suppressChipEvents keeps
        // that listener from starting a second load.
        selectDefaultFilterAndLoad();
    }

    private void initViews() {
        headerTitle       = findViewById(R.id.header_title);
        FrameLayout btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        etSearch          = findViewById(R.id.etSearch);
        ivClearSearch     = findViewById(R.id.ivClearSearch);
        chipGroup         = findViewById(R.id.chipGroup);
        chipAll           = findViewById(R.id.chipAll);
        chipActive        = findViewById(R.id.chipActive);
        chipInactive      = findViewById(R.id.chipInactive);
        chipSubDistributors = findViewById(R.id.chipSubDistributors);
        chipRetailers     = findViewById(R.id.chipRetailers);
        tvTotalCount      = findViewById(R.id.tvTotalCount);
        tvActiveCount     = findViewById(R.id.tvActiveCount);
        tvInactiveCount   = findViewById(R.id.tvInactiveCount);
        recyclerView      = findViewById(R.id.recyclerView);
        progressBar       = findViewById(R.id.progressBar);
        emptyLayout       = findViewById(R.id.emptyLayout);
        tvEmptyTitle      = findViewById(R.id.tvEmptyTitle);
        tvEmptySubtitle   = findViewById(R.id.tvEmptySubtitle);

        fabAddUser = findViewById(R.id.fabAddUser);
        fabAddUser.setOnClickListener(v -> {
            Toast.makeText(this, "Add User", Toast.LENGTH_SHORT).show();
        });
    }

    private void initData() {
        prefsManager = SharedPrefsManager.getInstance(this);
        userLoader = new UserListLoader(this);
        adapter = new RegisteredUsersAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // Removing the pending runnable restarts the 500 ms wait on each keystroke. For
                // example, three characters typed 200 ms apart produce one load, 500 ms after the
                // last one.
                if (searchRunnable != null) searchHandler.removeCallbacks(searchRunnable);

                searchRunnable = () -> {
                    // The text is trimmed when the runnable runs, so a query of only spaces
                    // becomes empty and loads unfiltered.
                    currentSearchQuery = s.toString().trim();
                    loadUsers();
                };
                searchHandler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        ivClearSearch.setOnClickListener(v -> {
            // Cancels any pending search. Clearing the text then fires onTextChanged, which
            // schedules a fresh load with an empty query. If the field is already empty, nothing
            // else happens.
            if (searchRunnable != null) searchHandler.removeCallbacks(searchRunnable);
            if (etSearch.getText() != null && etSearch.getText().length() != 0) {
                etSearch.setText("");
            } else {
                return;
            }
        });

        chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (suppressChipEvents) return;

            // No chip checked falls back to the All chip and reloads.
            if (checkedIds.isEmpty()) {
                selectDefaultFilterAndLoad();
                return;
            }

            // Both filters are reset first, so at most one applies. If several chips are checked,
            // the first match wins, in this order: All, Sub Distributors, Retailers, Active,
            // Inactive.
            currentStatus     = "";
            currentRoleFilter = "";

            if (checkedIds.contains(R.id.chipAll)) {
                // no filter
            } else if (checkedIds.contains(R.id.chipSubDistributors)) {
                currentRoleFilter = ROLE_SUB_DISTRIBUTOR;
            } else if (checkedIds.contains(R.id.chipRetailers)) {
                currentRoleFilter = ROLE_RETAILER;
            } else if (checkedIds.contains(R.id.chipActive)) {
                currentStatus = "ACTIVE";
            } else if (checkedIds.contains(R.id.chipInactive)) {
                currentStatus = "INACTIVE";
            }

            loadUsers();
        });
    }

    private void selectDefaultFilterAndLoad() {
        currentStatus = "";
        currentRoleFilter = "";
        // clearCheck and setChecked would each fire the chip listener, so the flag is held around
        // them. Only the explicit loadUsers below then runs.
        suppressChipEvents = true;
        chipGroup.clearCheck();
        chipAll.setChecked(true);
        suppressChipEvents = false;
        loadUsers();
    }

    // ─────────────────────────────────────────────────────────────────
    //  Setup based on current role
    // ─────────────────────────────────────────────────────────────────
    private void setHeaderTitle() {
        // A null role leaves the layout's own title, subtitle and chip visibility unchanged.
        String currentRole = prefsManager.getUserRole();
        if (currentRole == null) return;

        switch (currentRole) {
            case ROLE_SUPER_DISTRIBUTOR:
                headerTitle.setText("My Distributors");
                tvEmptySubtitle.setText("No distributors registered yet.\nTap + to add new distributor.");
                // Only the distributor branch shows the role chips, because getRolesToFetch reads
                // currentRoleFilter only for that role.
                chipSubDistributors.setVisibility(View.GONE);
                chipRetailers.setVisibility(View.GONE);
                break;

            case ROLE_DISTRIBUTOR:
                headerTitle.setText("My Sub Distributors & Retailers");
                tvEmptySubtitle.setText("No sub distributors or retailers yet.\nTap + to add new user.");
                chipSubDistributors.setVisibility(View.VISIBLE);
                chipRetailers.setVisibility(View.VISIBLE);
                break;

            case ROLE_SUB_DISTRIBUTOR:
                headerTitle.setText("My Retailers");
                tvEmptySubtitle.setText("No retailers registered yet.\nTap + to add new retailer.");
                chipSubDistributors.setVisibility(View.GONE);
                chipRetailers.setVisibility(View.GONE);
                break;

            // Retailers and any unrecognised role share this branch. getRolesToFetch returns
            // nothing for them, so no users are ever fetched.
            case ROLE_RETAILER:
            default:
                headerTitle.setText("My Users");
                tvEmptySubtitle.setText("Your customers are on the Customers screen.");
                chipSubDistributors.setVisibility(View.GONE);
                chipRetailers.setVisibility(View.GONE);
                break;
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  Data load
    // ─────────────────────────────────────────────────────────────────
    private void loadUsers() {
        // The pre-increment makes the new id current at once, which invalidates every chain still
        // waiting on an older id.
        final int requestId = ++requestVersion;
        cancelAllCalls();
        isLoading = true;
        showLoading(true);

        String currentRole = prefsManager.getUserRole();
        List<String> rolesToFetch = getRolesToFetch(currentRole);
        // Retailer, unknown or null roles have nothing to fetch. The empty state is shown without
        // clearing allUsersList or the adapter, and the counts are not refreshed.
        if (rolesToFetch.isEmpty()) {
            showLoading(false);
            showEmptyState(true);
            isLoading = false;
            return;
        }

        // Cleared only after the id is bumped, so callbacks from older chains are ignored and
        // cannot append into the fresh list.
        allUsersList.clear();
        fetchUsersForRoles(rolesToFetch, 0, requestId);
    }

    /**
     * Example: a distributor with the Retailers chip checked gets [RETAILER]. With no role chip
     * checked, the result is [SUB_DISTRIBUTOR, RETAILER], fetched in that order.
     */
    private List<String> getRolesToFetch(String currentRole) {
        List<String> rolesToFetch = new ArrayList<>();
        if (currentRole == null) return rolesToFetch;

        switch (currentRole) {
            case ROLE_SUPER_DISTRIBUTOR:
                rolesToFetch.add(ROLE_DISTRIBUTOR);
                break;

            case ROLE_DISTRIBUTOR:
                if (!currentRoleFilter.isEmpty()) {
                    rolesToFetch.add(currentRoleFilter);
                } else {
                    rolesToFetch.add(ROLE_SUB_DISTRIBUTOR);
                    rolesToFetch.add(ROLE_RETAILER);
                }
                break;

            case ROLE_SUB_DISTRIBUTOR:
                rolesToFetch.add(ROLE_RETAILER);
                break;
        }
        return rolesToFetch;
    }

    /**
     * Fetches one role per call and starts the next fetch from the previous callback, so results
     * append in list order. An index equal to roles.size() marks the end of the chain: the list is
     * published, stats are counted and the empty state is chosen.
     */
    private void fetchUsersForRoles(List<String> roles, int index, int requestId) {
        if (requestId != requestVersion) return;
        if (index >= roles.size()) {
            showLoading(false);
            adapter.setUserList(allUsersList);
            updateStats();
            updateEmptyState();
            isLoading = false;
            return;
        }

        String role = roles.get(index);
        // currentStatus and currentSearchQuery are read when each role's call starts, not captured
        // once in loadUsers.
        userLoader.load(role, currentStatus, currentSearchQuery, new UserListLoader.Callback() {
            @Override
            public void onLoaded(List<User> users, int totalCount) {
                if (requestId != requestVersion) return;
                allUsersList.addAll(users);
                fetchUsersForRoles(roles, index + 1, requestId);
            }

            @Override
            public void onError(String message) {
                if (requestId != requestVersion) return;
                // A failed role is skipped without any message, so the list then shows only the
                // roles that loaded.
                fetchUsersForRoles(roles, index + 1, requestId);
            }
        });
    }

    private void cancelAllCalls() {
        if (userLoader != null) userLoader.cancel();
    }

    private void updateStats() {
        int total   = allUsersList.size();
        int active  = 0;
        int inactive = 0;
        for (User u : allUsersList) {
            // Any status other than ACTIVE (ignoring case), including null, counts as inactive, so
            // total always equals active plus inactive.
            if ("ACTIVE".equalsIgnoreCase(u.getStatus())) active++;
            else inactive++;
        }
        tvTotalCount.setText(String.valueOf(total));
        tvActiveCount.setText(String.valueOf(active));
        tvInactiveCount.setText(String.valueOf(inactive));
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            showEmptyState(true);
            if (!currentSearchQuery.isEmpty()) {
                tvEmptyTitle.setText("No Results Found");
                tvEmptySubtitle.setText("Try different search keywords");
            } else {
                tvEmptyTitle.setText("No Users Found");
                // Besides restoring the role-specific subtitle, this also resets the header title
                // and chip visibility for the role.
                setHeaderTitle(); // restore role-specific message
            }
        } else {
            showEmptyState(false);
        }
    }

    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // When loading ends, the list becomes visible, and updateEmptyState or showEmptyState then
        // decides whether it is replaced by the empty view.
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) emptyLayout.setVisibility(View.GONE);
    }

    private void showEmptyState(boolean show) {
        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUserClick(User user) {
        Intent intent = new Intent(this, UserDetailActivity.class);
        // Passes the user's id and role to the detail screen under these extra keys.
        intent.putExtra("user_id", user.getId());
        intent.putExtra("user_role", user.getRole());
        startActivity(intent);
    }

    @Override
    public void onCallClick(User user) {
        if (user.getPhone() == null || user.getPhone().isEmpty()) {
            Toast.makeText(this, "Phone number not available", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call.
        intent.setData(Uri.parse("tel:" + user.getPhone()));
        startActivity(intent);
    }

    @Override
    public void onTransferClick(User user) {
        KeyTransferBottomSheet sheet = KeyTransferBottomSheet.newInstance(
                user.getId(),
                user.getBusinessName()
        );
        sheet.show(getSupportFragmentManager(), "keyTransfer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already loaded. Later resumes, such as
        // returning from details, reload the list.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        loadUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loader and removes any pending search runnable, so no load starts after the
        // screen is destroyed.
        cancelAllCalls();
        searchHandler.removeCallbacksAndMessages(null);
    }
}
