/*
 * Shows the users directly under one parent account, whose id, name and role come from the
 * launching intent, with a delayed search box and chip filters. Each search or filter change calls
 * loadNetworkUsers, which picks the roles to query from the parent's role. fetchRoles then queries
 * those roles one at a time, keeps only users whose parent id matches, and fills the adapter. The
 * shared requestVersion counter lets callbacks from a superseded load detect that and return
 * without touching the screen. Taps on list rows come back through the adapter listener methods
 * and open the detail screen, the dialer or the key transfer sheet.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.User;
import com.draderex.app.ui.adapter.RegisteredUsersAdapter;
import com.draderex.app.ui.bottom_sheet.KeyTransferBottomSheet;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.UserListLoader;

import java.util.ArrayList;
import java.util.List;

public class NetworkUsersActivity extends AppCompatActivity implements RegisteredUsersAdapter.OnUserClickListener {

    /**
     * These role strings are compared with parentRole and passed to the loader, and parentRole
     * decides which roles are fetched and which chips are shown.
     */
    public static final String ROLE_RETAILER = "RETAILER";
    public static final String ROLE_SUB_DISTRIBUTOR = "SUB_DISTRIBUTOR";
    public static final String ROLE_DISTRIBUTOR = "DISTRIBUTOR";
    public static final String ROLE_SUPER_DISTRIBUTOR = "SUPER_DISTRIBUTOR";

    private TextView headerTitle;
    private EditText etSearch;
    private ImageView ivClearSearch;
    private ChipGroup chipGroup;
    private Chip chipAll, chipSubDistributors, chipRetailers;
    private Chip chipActive, chipInactive;
    private TextView tvTotalNetworkCount;
    private TextView tvNetworkTitle;
    private TextView tvNetworkSubtitle;
    private MaterialCardView cardNetworkInfo;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout;
    private TextView tvEmptyTitle, tvEmptySubtitle;

    private RegisteredUsersAdapter adapter;
    private SharedPrefsManager prefsManager;
    private UserListLoader userLoader;
    private String parentId;
    private String parentName;
    private String parentRole;
    /**
     * An empty string means no filter. The role filter only narrows the query when the parent is a
     * DISTRIBUTOR, while the status filter and query always go to the loader.
     */
    private String currentRoleFilter = "";
    private String currentStatusFilter = "";
    private String currentSearchQuery = "";
    private boolean isLoading = false;
    private boolean isFirstLoad = true;
    /**
     * selectAllFilter sets this while it changes chips from code, so the chip listener ignores
     * those events instead of starting extra loads.
     */
    private boolean suppressChipEvents = false;
    /**
     * Each load increments this, and a callback whose captured id differs returns without touching
     * the screen. Example: load 3 is running, the user types, and load 4 starts; when load 3
     * answers late, 3 != 4 and its result is dropped.
     */
    private int requestVersion = 0;
    /**
     * The pending search is kept so the next keystroke, the clear button or onDestroy can remove
     * it.
     */
    private Runnable searchRunnable;
    private final Handler searchHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_network_users);

        Intent intent = getIntent();
        parentId = intent.getStringExtra("parent_id");
        parentName = intent.getStringExtra("parent_name");
        parentRole = intent.getStringExtra("parent_role");

        // Stops before any view setup, and the parent matching in fetchRoles calls
        // parentId.equals, which relies on this check.
        if (parentId == null) {
            Toast.makeText(this, "Parent ID not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The order matters here: views must be found before initData attaches the adapter and the
        // setup methods write text, and loadNetworkUsers needs the userLoader that initData
        // creates.
        initViews();
        initData();
        setupHeader();
        setupNetworkInfo();
        setupChips();
        loadNetworkUsers();
    }

    private void initViews() {
        headerTitle = findViewById(R.id.header_title);
        FrameLayout btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        etSearch = findViewById(R.id.etSearch);
        ivClearSearch = findViewById(R.id.ivClearSearch);
        chipGroup = findViewById(R.id.chipGroup);
        chipAll = findViewById(R.id.chipAll);
        chipSubDistributors = findViewById(R.id.chipSubDistributors);
        chipRetailers = findViewById(R.id.chipRetailers);
        chipActive = findViewById(R.id.chipActive);
        chipInactive = findViewById(R.id.chipInactive);
        cardNetworkInfo = findViewById(R.id.cardNetworkInfo);
        tvNetworkTitle = findViewById(R.id.tvNetworkTitle);
        tvNetworkSubtitle = findViewById(R.id.tvNetworkSubtitle);
        tvTotalNetworkCount = findViewById(R.id.tvTotalNetworkCount);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.emptyLayout);
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        tvEmptySubtitle = findViewById(R.id.tvEmptySubtitle);
    }

    private void initData() {
        prefsManager = SharedPrefsManager.getInstance(this);
        userLoader = new UserListLoader(this);

        // The activity is passed as the row listener, so row taps arrive at onUserClick,
        // onCallClick and onTransferClick.
        adapter = new RegisteredUsersAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupHeader() {
        if (parentName != null) {
            headerTitle.setText(parentName + "'s Network");
        } else {
            headerTitle.setText("Network Users");
        }
    }

    /**
     * With no parentName, the title and subtitle keep their layout text, and any parent role other
     * than the two checked leaves the subtitle unchanged.
     */
    private void setupNetworkInfo() {
        if (parentName != null) {
            tvNetworkTitle.setText(parentName + "'s Network");
            if (ROLE_DISTRIBUTOR.equals(parentRole)) {
                tvNetworkSubtitle.setText("Sub Distributors & Retailers");
            } else if (ROLE_SUB_DISTRIBUTOR.equals(parentRole)) {
                tvNetworkSubtitle.setText("Retailers");
            }
        }
    }

    private void setupChips() {
        // loadNetworkUsers fetches only RETAILER for a sub distributor parent, so a sub
        // distributor filter would change nothing and is hidden.
        if (ROLE_SUB_DISTRIBUTOR.equals(parentRole)) {
            chipSubDistributors.setVisibility(View.GONE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Each text change cancels the pending search and schedules a new one 500 ms
                // later. Typing "abc" quickly therefore causes a single load with "abc", and the
                // text is read and trimmed when the runnable runs.
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = () -> {
                    currentSearchQuery = s.toString().trim();
                    loadNetworkUsers();
                };
                searchHandler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Cancels any pending search, then clears the field. setText("") fires onTextChanged,
        // which schedules a fresh search with an empty query 500 ms later, while an already empty
        // field triggers nothing.
        ivClearSearch.setOnClickListener(v -> {
            if (searchRunnable != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }
            if (etSearch.getText() != null && etSearch.getText().length() != 0) {
                etSearch.setText("");
            }
        });

        chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (suppressChipEvents) return;
            // Unchecking the last chip leaves none selected, so the group falls back to All and
            // reloads with both filters cleared.
            if (checkedIds.isEmpty()) {
                selectAllFilter();
                loadNetworkUsers();
                return;
            }
            // Both filters are cleared first and only the first checked id is used, so at most one
            // of the role and status filters is ever set.
            currentRoleFilter = "";
            currentStatusFilter = "";
            int checkedId = checkedIds.get(0);
            if (checkedId == R.id.chipAll) {
                // "All" keeps both filters cleared
            } else if (checkedId == R.id.chipSubDistributors) {
                currentRoleFilter = ROLE_SUB_DISTRIBUTOR;
            } else if (checkedId == R.id.chipRetailers) {
                currentRoleFilter = ROLE_RETAILER;
            } else if (checkedId == R.id.chipActive) {
                currentStatusFilter = "ACTIVE";
            } else if (checkedId == R.id.chipInactive) {
                currentStatusFilter = "INACTIVE";
            }
            loadNetworkUsers();
        });
    }

    private void selectAllFilter() {
        currentRoleFilter = "";
        currentStatusFilter = "";
        suppressChipEvents = true;
        // clearCheck would report an empty selection and checking All would report another change,
        // and suppressChipEvents makes the listener ignore both.
        chipGroup.clearCheck();
        chipAll.setChecked(true);
        suppressChipEvents = false;
    }

    private void loadNetworkUsers() {
        // The version is bumped and the loader cancelled before anything else, so every callback
        // of an earlier load becomes stale.
        final int requestId = ++requestVersion;
        cancelAllCalls();
        isLoading = true;
        showLoading(true);

        // Example: a DISTRIBUTOR parent with no role filter fetches SUB_DISTRIBUTOR and then
        // RETAILER, and with the Retailers chip it fetches only RETAILER. A SUB_DISTRIBUTOR parent
        // always fetches RETAILER, and any other role leaves the list empty.
        List<String> rolesToFetch = new ArrayList<>();
        if (ROLE_DISTRIBUTOR.equals(parentRole)) {
            if (!currentRoleFilter.isEmpty()) {
                rolesToFetch.add(currentRoleFilter);
            } else {
                rolesToFetch.add(ROLE_SUB_DISTRIBUTOR);
                rolesToFetch.add(ROLE_RETAILER);
            }
        } else if (ROLE_SUB_DISTRIBUTOR.equals(parentRole)) {
            rolesToFetch.add(ROLE_RETAILER);
        }

        // With no roles to fetch, the empty state is shown without any query.
        if (rolesToFetch.isEmpty()) {
            isLoading = false;
            showLoading(false);
            updateEmptyState(true);
            return;
        }
        fetchRoles(rolesToFetch, 0, new ArrayList<>(), requestId);
    }

    private void cancelAllCalls() {
        if (userLoader != null) {
            userLoader.cancel();
        }
    }

    /**
     * Each callback calls this again with index + 1 and the same accumulated list, so roles are
     * queried in order, one at a time. Once the index passes the end, the merged list is shown.
     */
    private void fetchRoles(List<String> roles, int index, List<User> accumulated, int requestId) {
        // The staleness check also runs on entry, so a superseded chain stops before querying its
        // next role.
        if (requestId != requestVersion) return;

        if (index >= roles.size()) {
            isLoading = false;
            showLoading(false);
            adapter.setUserList(accumulated);
            // The count shown is the number of users left after parent matching, not the
            // totalCount the loader reports.
            updateNetworkInfo(accumulated.size());
            updateEmptyState(accumulated.isEmpty());
            return;
        }

        String role = roles.get(index);
        userLoader.load(role, currentStatusFilter, currentSearchQuery, new UserListLoader.Callback() {
            @Override
            public void onLoaded(List<User> users, int totalCount) {
                if (requestId != requestVersion) return;
                for (User user : users) {
                    // Loader results are not limited to this parent, so users with a null parent
                    // or another parent id are dropped here.
                    if (user.getParentId() != null && parentId.equals(user.getParentId().getId())) {
                        accumulated.add(user);
                    }
                }
                fetchRoles(roles, index + 1, accumulated, requestId);
            }

            @Override
            public void onError(String message) {
                if (requestId != requestVersion) return;
                // An error does not stop the chain, and the remaining roles are still fetched. The
                // message appears only when the last role fails with nothing collected. Example:
                // if the first role returns users and the second fails, the partial list is shown
                // silently.
                if (index == roles.size() - 1 && accumulated.isEmpty()) {
                    Toast.makeText(NetworkUsersActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                fetchRoles(roles, index + 1, accumulated, requestId);
            }
        });
    }

    private void updateNetworkInfo(int totalCount) {
        tvTotalNetworkCount.setText(String.valueOf(totalCount));
    }

    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvEmptyTitle.setText("No Network Users");
            // The empty subtitle depends on whether a search query is active.
            if (!currentSearchQuery.isEmpty()) {
                tvEmptySubtitle.setText("Try different search keywords");
            } else {
                tvEmptySubtitle.setText("No users found in this network");
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the spinner leaves the list and empty views alone, because updateEmptyState
        // decides which of them becomes visible.
        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserClick(User user) {
        // The detail screen receives the user's id and role as extras.
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("user_id", user.getId());
        intent.putExtra("user_role", user.getRole());
        startActivity(intent);
    }

    @Override
    public void onCallClick(User user) {
        if (user.getPhone() != null && !user.getPhone().isEmpty()) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + user.getPhone()));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Phone number not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTransferClick(User user) {
        // The key transfer sheet gets the user's id and business name and is shown under the tag
        // "keyTransfer".
        KeyTransferBottomSheet bottomSheet = KeyTransferBottomSheet.newInstance(
                user.getId(), user.getBusinessName());
        bottomSheet.show(getSupportFragmentManager(), "keyTransfer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume is skipped because onCreate has already loaded the list, and later
        // resumes, such as returning from the detail screen, reload it.
        if (!isFirstLoad) {
            loadNetworkUsers();
        }
        isFirstLoad = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the loader and the pending search keeps any work from reaching the views
        // after the activity is destroyed.
        cancelAllCalls();
        if (searchRunnable != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
    }
}
