/*
 * Shows customers as a paged, searchable and filterable list loaded from the server, and routes
 * taps on each row to other screens. onCreate binds the views and wires the listeners. It reads
 * the intent extras for the starting filter chip and for the flag passed on to the details screen,
 * then loads page 1. Debounced search text, chip taps, the advanced filter sheet and
 * swipe-to-refresh all reset currentPage to 1 and call loadCustomers; scrolling near the end asks
 * for the next page. loadCustomers builds its query from the shared state fields and uses
 * requestVersion, pendingCalls and isLoading so that only the newest page-1 request and the pages
 * that follow it change the list. The "today" filter is applied on the device by comparing
 * creation dates in one fixed time zone.
 */
package com.draderex.app.ui.retailer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.draderex.app.R;
import com.draderex.app.data.models.DataClass.Customer;
import com.draderex.app.ui.adapter.CustomerAdapter;
import com.draderex.app.ui.bottom_sheet.QRCodeBottomSheet;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callbacks, so the adapter hands row, edit, lock and QR taps back
 * to this activity.
 */
public class CustomerListActivity extends AppCompatActivity implements CustomerAdapter.OnCustomerClickListener {
    private static final String TAG = "CustomerListActivity";
    /**
     * Both "today" and every parsed server timestamp are taken in this one zone, so midnight falls
     * at the same moment on both sides of the comparison.
     */
    private static final ZoneId CUSTOMER_DATE_ZONE = ZoneId.of("Asia/Kolkata");
    public static final String EXTRA_FILTER = "filter"; // Intent extra key
    public static final String EXTRA_DISABLE_KIT_STATUS = "disable_kit_status";
    private boolean disableKitStatus;

    
    // UI Components
    private MaterialToolbar toolbar;
    private EditText etSearch;
    private ImageView imgClearSearch;
    private RecyclerView rvCustomers;
    private LinearLayout layoutEmpty;
    private FrameLayout layoutLoading;
    private TextView tvTotalCount;
    private TextView tvEmptyTitle;
    private TextView tvEmptyMessage;
    private SwipeRefreshLayout swipeRefreshLayout;
    
    // Filter Chips
    private Chip chipAll, chipToday, chipLocked, chipRestriction, chipUnlocked, chipOverdue, chipRemoved, chipMoreFilters;
    private com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fabAddCustomer;
    private android.widget.LinearLayout btnSort;
    
    // Data & Logic
    private CustomerAdapter adapter;
    /**
     * Holds every page loaded since the last page-1 reset. Page 1 clears it and later pages append
     * to it, and the whole list is handed to the adapter after each successful response.
     */
    private List<Customer> customerList = new ArrayList<>();
    /**
     * Bound to the main looper, so the debounced search runs on the UI thread, where the views and
     * these state fields are used.
     */
    private final android.os.Handler searchHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private Runnable searchRunnable;
    
    /**
     * 1-based page that the next request asks for. It goes up on scroll and goes back down when
     * that page fails to load.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so scrolling cannot ask for page 2 before the first response has set the real
     * count.
     */
    private int totalPages = 1;
    /**
     * Blocks a second load while one is running. A page-1 reset clears it first, so a new search
     * or filter is never blocked by an older request.
     */
    private boolean isLoading = false;
    // "all", "today", "locked", "unlocked", "restriction", "removed", "overdue"
    private String currentFilterType = "all"; 
    private String currentSearchQuery = "";
    /** The "More filters" sheet's choice, sent with every query; null until one is applied. */
    private com.draderex.app.ui.fragments.FilterBottomSheetFragment.FilterData advancedFilter;
    
    // Thread safety for async API calls
    private int requestVersion = 0; // Tracks which request is most recent
    /**
     * Calls that have been enqueued but not yet answered. Each callback removes its own call, and
     * cancelAllCalls empties the list.
     */
    private final java.util.List<retrofit2.Call<?>> pendingCalls = new java.util.ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        
        // Passed on to the customer details screen.
        disableKitStatus = getIntent().getBooleanExtra(EXTRA_DISABLE_KIT_STATUS, false);
        
        // The setup methods read the fields that initViews fills, so it must run first.
        // applyRequestedFilter needs the chips and selectFilterChip, and loadCustomers comes last
        // because it reads the filter chosen there.
        initViews();
        setupToolbar();
        setupRecyclerView();
        setupSearch();
        setupFilterChips();
        setupSortButton();
        setupFab();
        setupSwipeRefresh();
        applyRequestedFilter(); // Check intent for initial filter
        
        // Initial load
        loadCustomers();
    }

    /**
     * Maps the EXTRA_FILTER value to a filter type and its chip through chipForFilterType, whose
     * chip-to-type pairs must stay identical to those in setupFilterChips(), or the checked chip
     * and the loaded data will disagree. An unknown or missing value selects "all".
     */
    private void applyRequestedFilter() {
        String filter = getIntent().getStringExtra(EXTRA_FILTER);
        Chip targetChip = chipForFilterType(filter != null ? filter : "all");
            
        // Apply state
        this.currentFilterType = targetChip == chipAll ? "all" : filter;
        selectFilterChip(targetChip);
            
        // Note: loadCustomers() called in onCreate after this
    }
    
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.etSearch);
        imgClearSearch = findViewById(R.id.imgClearSearch);
        rvCustomers = findViewById(R.id.rvCustomers);
        layoutEmpty = findViewById(R.id.layoutEmpty);
        layoutLoading = findViewById(R.id.layoutLoading);
        tvTotalCount = findViewById(R.id.tvTotalCount);
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        
        // Initialize filter chips
        chipAll = findViewById(R.id.chipAll);
        chipToday = findViewById(R.id.chipToday);
        chipLocked = findViewById(R.id.chipActive);
        chipRestriction = findViewById(R.id.chipRestriction);
        chipUnlocked = findViewById(R.id.chipOverdue);
        chipRemoved = findViewById(R.id.chipLocked);
        chipOverdue = findViewById(R.id.chipCompleted);
        chipMoreFilters = findViewById(R.id.chipMoreFilters);
        
        
        // Initialize bottom components
        btnSort = findViewById(R.id.btnSort);
        fabAddCustomer = findViewById(R.id.fabAddCustomer);
    }
    
    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
    
    private void setupRecyclerView() {
        // The adapter starts with an empty list, and this activity is passed in as its click
        // listener.
        adapter = new CustomerAdapter(this, new ArrayList<>(), this);
        rvCustomers.setLayoutManager(new LinearLayoutManager(this));
        rvCustomers.setAdapter(adapter);
        
        // Infinite scroll pagination
        rvCustomers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                // The cast holds because setupRecyclerView installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    
                    // Only allow swipe-to-refresh while the list is at the top
                    swipeRefreshLayout.setEnabled(firstVisibleItemPosition == 0);
                    
                    // Loads another page only when no load is running and the server has reported
                    // more pages than have been fetched.
                    if (!isLoading && currentPage < totalPages) {
                        // Fires when the last visible row is within three rows of the end. With 20
                        // items, 8 visible and the first visible at position 10, 18 >= 17 triggers
                        // the load. The position check skips the -1 that is returned when nothing
                        // is laid out.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 3
                                && firstVisibleItemPosition >= 0) {
                            // The page is raised before the call. Because it is no longer 1,
                            // loadCustomers keeps the current requestVersion and appends the rows
                            // instead of starting over.
                            currentPage++;
                            loadCustomers();
                        }
                    }
                }
                
                // Shrink FAB when scrolling down
                if (dy > 0) {
                    fabAddCustomer.shrink();
                } else if (dy < 0) {
                    fabAddCustomer.extend();
                }
            }
        });
    }
    
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        );
        
        // Resetting to page 1 makes loadCustomers raise the version and cancel older calls. The
        // full-screen loader stays hidden because the refresh spinner is already showing, and the
        // response callback stops that spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            android.util.Log.d(TAG, "Swipe to refresh triggered");
            currentPage = 1;
            loadCustomers();
        });
    }
    
    private void setupSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                imgClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Debounce search
                if (searchRunnable != null) {
                    // Each change cancels the pending search, so only text left unchanged for 300
                    // ms causes a request. For example, typing "abc" quickly sends one query, not
                    // three.
                    searchHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = () -> {
                    // Reads the text when the runnable runs, not when it is posted. A query of
                    // only spaces trims to empty, so no "search" parameter is sent.
                    currentSearchQuery = s.toString().trim();
                    currentPage = 1;
                    loadCustomers();
                };
                // 300ms debounce delay
                searchHandler.postDelayed(searchRunnable, 300);
            }
        });
        
        imgClearSearch.setOnClickListener(v -> {
            // Remove any pending search
            if (searchRunnable != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }
            // When the field is already empty, setText would not change anything, so the method
            // returns without posting a new search.
            if (etSearch.getText() == null || etSearch.getText().length() == 0) return;
            
            // Clearing the text fires afterTextChanged, which posts the empty-query reload after
            // the usual delay.
            etSearch.setText("");
            // afterTextChanged triggers the reload when the text changes
        });
    }
    
    private void setupFilterChips() {
        // One listener serves every chip and tells them apart by object identity against the chip
        // fields. Each chip-to-type pair here must match chipForFilterType.
        android.view.View.OnClickListener chipClickListener = v -> {
            Chip clickedChip = (Chip) v;
            
            // Update filter type based on clicked chip
            if (clickedChip == chipAll) {
                currentFilterType = "all";
            } else if (clickedChip == chipToday) {
                currentFilterType = "today";
            } else if (clickedChip == chipLocked) {
                currentFilterType = "locked";
            } else if (clickedChip == chipRestriction) {
                currentFilterType = "restriction";
            } else if (clickedChip == chipUnlocked) {
                currentFilterType = "unlocked";
            } else if (clickedChip == chipRemoved) {
                currentFilterType = "removed";
            } else if (clickedChip == chipOverdue) {
                currentFilterType = "overdue";
            } else if (clickedChip == chipMoreFilters) {
                // Show bottom sheet for advanced filters
                showAdvancedFilterDialog();
                // Don't change the current filter for more filters option
                selectFilterChip(chipForFilterType(currentFilterType)); // Keep the active filter's chip checked
                // Returns before the page reset, so opening the sheet alone sends no request. The
                // sheet's apply callback triggers the reload instead.
                return;
            }
            
            // Update visual state
            selectFilterChip(clickedChip);
            
            // Reload data with new filter
            currentPage = 1;
            loadCustomers();
        };
        
        chipAll.setOnClickListener(chipClickListener);
        chipToday.setOnClickListener(chipClickListener);
        chipLocked.setOnClickListener(chipClickListener);
        chipUnlocked.setOnClickListener(chipClickListener);
        chipRestriction.setOnClickListener(chipClickListener);
        chipRemoved.setOnClickListener(chipClickListener);
        chipOverdue.setOnClickListener(chipClickListener);
        chipMoreFilters.setOnClickListener(chipClickListener);
    }
    
    /**
     * Makes the chips behave like radio buttons, with exactly the passed chip checked. The "more
     * filters" chip is always left unchecked, because it opens a sheet and is not a filter state.
     */
    private void selectFilterChip(Chip selectedChip) {
        // Check only the selected chip
        chipAll.setChecked(selectedChip == chipAll);
        chipToday.setChecked(selectedChip == chipToday);
        chipLocked.setChecked(selectedChip == chipLocked);
        chipRestriction.setChecked(selectedChip == chipRestriction);
        chipUnlocked.setChecked(selectedChip == chipUnlocked);
        chipRemoved.setChecked(selectedChip == chipRemoved);
        chipOverdue.setChecked(selectedChip == chipOverdue);
        chipMoreFilters.setChecked(false);
    }
    
    /**
     * Inverse of the mapping in setupFilterChips. A switch on a String throws on null, so callers
     * must pass a non-null type; both callers shown here do.
     */
    private Chip chipForFilterType(String type) {
        switch (type) {
            case "today": return chipToday;
            case "locked": return chipLocked;
            case "restriction": return chipRestriction;
            case "unlocked": return chipUnlocked;
            case "removed": return chipRemoved;
            case "overdue": return chipOverdue;
            default: return chipAll;
        }
    }
    
    private void showAdvancedFilterDialog() {
        // Show bottom sheet with advanced filter options
        com.draderex.app.ui.fragments.FilterBottomSheetFragment sheet =
                com.draderex.app.ui.fragments.FilterBottomSheetFragment.newInstance(advancedFilter);
        sheet.setOnFilterAppliedListener(new com.draderex.app.ui.fragments.FilterBottomSheetFragment.OnFilterAppliedListener() {
            @Override public void onFilterApplied(com.draderex.app.ui.fragments.FilterBottomSheetFragment.FilterData filterData) {
                // Replaces the previous choice and reloads from page 1. Because onFilterReset does
                // nothing, a choice that was applied earlier stays in every later query.
                advancedFilter = filterData;
                currentPage = 1;
                loadCustomers();
            }
            @Override public void onFilterReset() {}
        });
        sheet.show(getSupportFragmentManager(), "filters");
    }
    
    private void setupSortButton() {
        btnSort.setOnClickListener(v -> showSortBottomSheet());
    }
    
    private void setupFab() {
        // Shows only a toast; no screen is opened from here.
        fabAddCustomer.setOnClickListener(v -> {
            android.widget.Toast.makeText(this, "Add Customer", android.widget.Toast.LENGTH_SHORT).show();
        });
    }
    
    /**
     * Builds the query from the current page, search, chip and advanced filter, then enqueues it.
     * Page 1 starts a new version and cancels older calls. Later pages reuse the version of the
     * page-1 request that began the sequence, so they are dropped once a newer reset happens.
     */
    private void loadCustomers() {
        // Thread safety: assign this request a version number and only apply results if still current
        int myVersion = requestVersion;
        
        // If this is a new search/filter (page 1), cancel ALL pending requests and increment version
        if (currentPage == 1) {
            // Raising the version makes every callback still waiting from earlier requests fail
            // its version check and return early.
            myVersion = ++requestVersion;
            cancelAllCalls();
            isLoading = false; // Reset; canceled calls are discarded in their callbacks
        }
        // A final copy, so the callbacks compare against the version this request was sent under
        // and not the field's later value.
        final int activeRequestId = myVersion;
        
        // Only a request for a later page can stop here, because page 1 has just cleared the flag.
        if (isLoading) return;
        
        isLoading = true;
        
        // Only show full-screen loading if it's the first page and not already refreshing via swipe
        showLoading(currentPage == 1 && !swipeRefreshLayout.isRefreshing());
        
        // Construct API parameters
        java.util.Map<String, String> options = new java.util.HashMap<>();
        // Every query value is sent as a string.
        options.put("page", String.valueOf(currentPage));
        // The "today" filter asks for 100 rows per page instead of 20, because only rows created
        // today are kept on the device.
        options.put("limit", isTodayFilterActive() ? "100" : "20");
        
        if (!currentSearchQuery.isEmpty()) {
            options.put("search", currentSearchQuery);
        }
        
        // Apply Filters based on Selected Chip
        switch (currentFilterType) {
            case "locked":
                options.put("lockStatus", "locked");
                break;
            case "unlocked":
                 options.put("lockStatus", "unlocked");
                break;
            case "removed":
                options.put("removedKey", "true");
                break;
            case "overdue":
                options.put("overdue", "true");
                break;
                
            case "restriction":
                options.put("unRestricted", "true");
                break;
                
            case "today":
            case "all":
            default:
                // No additional server-side filters; today's customers are selected in Java.
                break;
        }
        
        // Once applied, the advanced choice goes out with every query, on top of the chip filter
        // and search.
        if (advancedFilter != null) {
            options.put("status", advancedFilter.status);
            options.put("dateRange", advancedFilter.dateRange);
            options.put("sortBy", advancedFilter.sortBy);
            // Key types are sent only when some are selected, joined by commas. For example, two
            // types "a" and "b" are sent as "a,b".
            if (!advancedFilter.keyTypes.isEmpty()) options.put("keyType", String.join(",", advancedFilter.keyTypes));
            // The cast drops the fraction, so 1999.9 is sent as "1999". maxEmi is sent only below
            // 50000, so a value of 50000 sends no upper bound.
            options.put("minEmi", String.valueOf((int) advancedFilter.minEmi));
            if (advancedFilter.maxEmi < 50000) options.put("maxEmi", String.valueOf((int) advancedFilter.maxEmi));
        }
        
        android.util.Log.d(TAG, "API Request - Page: " + currentPage + ", Filter: " + currentFilterType + ", Search: " + currentSearchQuery);
        android.util.Log.d(TAG, "Options Map: " + options);
        
        // A new service is built for each request from ApiClient's client.
        com.draderex.app.data.api.ApiService apiService = com.draderex.app.data.api.ApiClient.getClient(this).create(com.draderex.app.data.api.ApiService.class);
        retrofit2.Call<com.draderex.app.data.models.response.CustomerListResponse> call =
            apiService.getCustomers(options);
        // Tracked before enqueue so that cancelAllCalls can reach the call while it is still
        // running.
        pendingCalls.add(call);
        call.enqueue(new retrofit2.Callback<com.draderex.app.data.models.response.CustomerListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<com.draderex.app.data.models.response.CustomerListResponse> call,
                                       retrofit2.Response<com.draderex.app.data.models.response.CustomerListResponse> response) {
                    // The call is removed before the stale check, so canceled and outdated calls
                    // also leave the list.
                    pendingCalls.remove(call);
                    // Retrofit reports cancellation through these callbacks too, so both a
                    // canceled call and an older version return here without touching the loading
                    // flag, the list or the views.
                    if (call.isCanceled() || activeRequestId != requestVersion) return; // Discard stale response
                    
                    isLoading = false;
                    showLoading(false);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    
                    android.util.Log.d(TAG, "Response code: " + response.code());
                    // Only the log uses the error body; the user sees the HTTP code in the toast
                    // below.
                    if (response.errorBody() != null) {
                        try {
                            android.util.Log.e(TAG, "Error body: " + response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    
                    // Success is checked at two levels: the HTTP status, then the success flag
                    // inside the body.
                    if (response.isSuccessful() && response.body() != null) {
                        com.draderex.app.data.models.response.CustomerListResponse apiResponse = response.body();
                        android.util.Log.d(TAG, "Response success: " + apiResponse.isSuccess());
                        
                        if (apiResponse.isSuccess()) {
                            List<Customer> newCustomers = apiResponse.getData();
                            
                            // Page 1 replaces the list and every later page appends to it.
                            if (currentPage == 1) {
                                customerList.clear();
                            }
                            
                            if (newCustomers != null) {
                                // applyLocalFilters returns its input unchanged unless "today" is
                                // selected. A null page adds nothing, but the adapter is still
                                // refreshed.
                                customerList.addAll(applyLocalFilters(newCustomers));
                            }
                            
                            // Always refresh adapter to ensure UI updates
                            adapter.updateList(customerList);
                            
                            com.draderex.app.data.models.response.CustomerListResponse.Pagination pagination = apiResponse.getPagination();
                            if (pagination != null) {
                                // The server's page count limits how far scrolling keeps loading.
                                totalPages = pagination.getPages();
                                // With "today", the server total counts rows before the date
                                // filter, so the count shown is the number of rows kept on the
                                // device.
                                if (isTodayFilterActive()) {
                                    tvTotalCount.setText(customerList.size() + " Customers");
                                } else {
                                    tvTotalCount.setText(pagination.getTotal() + " Customers");
                                }
                                android.util.Log.d(TAG, "Total customers: " + pagination.getTotal() + ", Pages: " + totalPages);
                            } else {
                                tvTotalCount.setText(customerList.size() + " Customers");
                            }
                        } else {
                            // Rolling back lets the next scroll near the end ask for the same page
                            // again. For example, if page 3 fails, currentPage returns to 2 and
                            // the next trigger raises it to 3 again.
                            if (currentPage > 1) currentPage--;
                            showError("API returned error: " + apiResponse.toString());
                        }
                    } else {
                        if (currentPage > 1) currentPage--;
                        showError("Failed to load customers (HTTP " + response.code() + ")");
                    }
                    
                    // Runs after success and after either error branch, so the empty view always
                    // matches the adapter's current contents.
                    updateEmptyState();
                }
                
                @Override
                public void onFailure(retrofit2.Call<com.draderex.app.data.models.response.CustomerListResponse> call, Throwable t) {
                    pendingCalls.remove(call);
                    if (call.isCanceled() || activeRequestId != requestVersion) return; // Discard stale response
                    
                    isLoading = false;
                    showLoading(false);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    
                    // Same rollback as for a failed response, so a network error on a later page
                    // can be retried by scrolling.
                    if (currentPage > 1) currentPage--;
                    android.util.Log.e(TAG, "Network failure: " + t.getMessage());
                    t.printStackTrace();
                    showError("Network error: " + t.getMessage());
                    updateEmptyState();
                }
            });
    }
    
    /** Cancel all in-flight API calls to prevent stale responses from applying */
    private void cancelAllCalls() {
        // Cancelling makes each call's callback see isCanceled and return. The list is cleared
        // after the loop instead of removing items inside it, so the loop never changes the list
        // it is walking.
        for (retrofit2.Call<?> call : pendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        pendingCalls.clear();
    }
    
    private List<Customer> applyLocalFilters(List<Customer> customers) {
        // Only "today" filters on the device; every other type returns the server's list as it is.
        if (!isTodayFilterActive()) return customers;

        // Today's date in the fixed zone, computed once per page so every row is checked against
        // the same day.
        LocalDate today = LocalDate.now(CUSTOMER_DATE_ZONE);
        List<Customer> filteredCustomers = new ArrayList<>();

        for (Customer customer : customers) {
            if (isCustomerCreatedOnDate(customer, today)) {
                filteredCustomers.add(customer);
            }
        }

        return filteredCustomers;
    }

    private boolean isTodayFilterActive() {
        return "today".equals(currentFilterType);
    }

    /**
     * A customer counts as created on the date if its own createdAt, or any payment schedule
     * item's createdAt, falls on it. Null customers and null items never match.
     */
    private boolean isCustomerCreatedOnDate(Customer customer, LocalDate targetDate) {
        if (customer == null) return false;
        if (isDateOnTarget(customer.getCreatedAt(), targetDate)) return true;

        if (customer.getPaymentSchedule() == null) return false;
        for (Customer.PaymentScheduleItem item : customer.getPaymentSchedule()) {
            if (item != null && isDateOnTarget(item.getCreatedAt(), targetDate)) {
                return true;
            }
        }

        return false;
    }

    private boolean isDateOnTarget(String dateText, LocalDate targetDate) {
        LocalDate parsedDate = parseServerDate(dateText);
        // The target date goes on the left because the parse may return null. equals(null) is
        // false, so a date that cannot be parsed never matches.
        return targetDate.equals(parsedDate);
    }

    private LocalDate parseServerDate(String dateText) {
        if (dateText == null) return null;
        // Removes spaces after colons and dots, and after a 'T', so that a time written as "T 18:
        // 30: 00. 000Z" becomes "T18:30:00.000Z" before parsing.
        String normalized = dateText.trim()
                .replaceAll(":\\s+", ":")
                .replaceAll("\\.\\s+", ".")
                .replace("T ", "T");
        if (normalized.isEmpty()) return null;

        try {
            // An instant in UTC is shifted into the fixed zone before its date is taken. At
            // UTC+5:30, 20:00 UTC becomes 01:30, so it counts for the next day.
            return Instant.parse(normalized).atZone(CUSTOMER_DATE_ZONE).toLocalDate();
        } catch (DateTimeParseException ignored) {
            // Try the next parser shape.
        }

        try {
            // Handles text that carries its own offset, converting it to the same instant in the
            // fixed zone.
            return OffsetDateTime.parse(normalized).atZoneSameInstant(CUSTOMER_DATE_ZONE).toLocalDate();
        } catch (DateTimeParseException ignored) {
            // Try the next parser shape.
        }

        // These two patterns, with and without milliseconds, have no zone, so their date is taken
        // as written with no conversion.
        LocalDate parsed = parseLocalDateTime(normalized, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        if (parsed != null) return parsed;

        parsed = parseLocalDateTime(normalized, "yyyy-MM-dd'T'HH:mm:ss");
        if (parsed != null) return parsed;

        // As a last resort the first ten characters are read as yyyy-MM-dd, which accepts shapes
        // such as a space between date and time. Shorter or malformed text gives null.
        if (normalized.length() >= 10) {
            try {
                return LocalDate.parse(normalized.substring(0, 10));
            } catch (DateTimeParseException ignored) {
                return null;
            }
        }

        return null;
    }

    private LocalDate parseLocalDateTime(String value, String pattern) {
        try {
            // Returns null instead of throwing, so the caller can try the next shape.
            return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern)).toLocalDate();
        } catch (DateTimeParseException ignored) {
            return null;
        }
    }
    
    private void showLoading(boolean show) {
        layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    private void updateEmptyState() {
        // Goes by the adapter's count rather than customerList, so it reflects what the list is
        // actually showing.
        boolean isEmpty = adapter.getItemCount() == 0;
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvCustomers.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        
        if (isEmpty) {
            // A search takes priority over the filter, so a search with no hits under "locked"
            // shows "No Results Found" instead of the filter message.
            if (!currentSearchQuery.isEmpty()) {
                tvEmptyTitle.setText("No Results Found");
                tvEmptyMessage.setText("No customers match \"" + currentSearchQuery + "\"");
            } else if (!currentFilterType.equals("all")) {
                // Stays empty for any type not listed here.
                String filterName = "";
                switch(currentFilterType) {
                    case "locked": filterName = "Locked"; break;
                    case "unlocked": filterName = "Unlocked"; break;
                    case "restriction": filterName = "Unrestricted"; break;
                    case "removed": filterName = "Removed"; break;
                    case "overdue": filterName = "Overdue"; break;
                    case "today": filterName = "Today's"; break;
                }
                tvEmptyTitle.setText("No " + filterName + " Customers");
                tvEmptyMessage.setText("Try selecting a different filter");
            } else {
                tvEmptyTitle.setText("No Customers Yet");
                tvEmptyMessage.setText("Add your first customer to get started");
            }
        }
    }
    
    /**
     * Every load error is shown as a short toast.
     */
    private void showError(String message) {
        // Show error to user
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }
    
    private void showSortBottomSheet() {
        // Show bottom sheet with sort options
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = 
                new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        // The sheet layout is inflated with no parent and then set as the dialog's content.
        android.view.View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_sort, null);
        bottomSheet.setContentView(sheetView);
        bottomSheet.show();
        
        // Set click listeners for sort options
        sheetView.findViewById(R.id.sortNameAsc).setOnClickListener(v -> {
            // Each option calls the adapter to reorder the rows it already holds and closes the
            // sheet; no request is sent.
            adapter.sortByName(true);
            bottomSheet.dismiss();
        });
        
        sheetView.findViewById(R.id.sortNameDesc).setOnClickListener(v -> {
            adapter.sortByName(false);
            bottomSheet.dismiss();
        });
        
        sheetView.findViewById(R.id.sortAmountHigh).setOnClickListener(v -> {
            adapter.sortByAmount(false);
            bottomSheet.dismiss();
        });
        
        sheetView.findViewById(R.id.sortAmountLow).setOnClickListener(v -> {
            adapter.sortByAmount(true);
            bottomSheet.dismiss();
        });
        
        sheetView.findViewById(R.id.sortDueDate).setOnClickListener(v -> {
            adapter.sortByDueDate();
            bottomSheet.dismiss();
        });
    }
    
    @Override
    public void onCustomerClick(Customer customer, int position) {
        // A KIT that is still PENDING has not been set up yet, so there is
        // nothing to control on it. Offer the setup QR instead of opening details.
        if ("PENDING".equalsIgnoreCase(customer.getKitStatus())) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Setup not finished")
                    .setMessage("This device has not been set up yet, so there is nothing to control on it.\n\n"
                            + "Scan the setup QR on the customer's phone to finish enrolling it.")
                    .setIcon(R.drawable.ic_security)
                    .setNegativeButton("Close", (d, w) -> d.dismiss())
                    .setPositiveButton("Show setup QR", (d, w) ->
                            QRCodeBottomSheet.showFor(getSupportFragmentManager(), customer.getKeyType()))
                    .show();
            return;
        }
        
        // Check if key type is iPhone and iOS Enrollment is Pending
        if ("iPhone".equals(customer.getKeyType())) {
            if (customer.isIosEnrollmentPending()) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("Key Status: Pending")
                        .setMessage("The key is not installed yet.\n\nPlease install the key in the customer's phone to activate this device.")
                        .setIcon(R.drawable.ic_security)
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                        .show();
                return;
            }
        }

        // Opens the details screen with both ids, the name and the flag read in onCreate.
        android.content.Intent intent = new android.content.Intent(this, com.draderex.app.ui.retailer.CustomerDetailsActivity.class);
        intent.putExtra("customer_id", customer.getCustomerId());
        intent.putExtra("_id", customer.getId());
        intent.putExtra("customer_name", customer.getName());
        intent.putExtra(EXTRA_DISABLE_KIT_STATUS, disableKitStatus);
        startActivity(intent);
    }
    
    @Override
    public void onEditClick(Customer customer) {
        String status = customer.getKitStatus();
        // Kits in either removed status, in any letter case, cannot be edited.
        if ("REMOVE".equalsIgnoreCase(status) || "REMOVED".equalsIgnoreCase(status)) {
            android.widget.Toast.makeText(this, "This kit has been removed and cannot be edited.", 
                android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        android.content.Intent intent = new android.content.Intent(this, com.draderex.app.ui.retailer.EditCustomerActivity.class);
        intent.putExtra("customer_id", customer.getCustomerId());
        intent.putExtra("_id", customer.getId());
        intent.putExtra("customer_name", customer.getName());
        startActivity(intent);
    }
    
    @Override
    public void onLockClick(Customer customer) {
        // The dialog's label comes from the current state: a locked device offers "Unlock" and an
        // unlocked one offers "Lock".
        boolean isCurrentlyLocked = customer.getLockStatus();
        String action = isCurrentlyLocked ? "Unlock" : "Lock";
        
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(action + " Device")
            .setMessage("Are you sure you want to " + action.toLowerCase() + " " + customer.getName() + "'s device?")
            .setNegativeButton("Cancel", null)
            .setPositiveButton(action, (dialog, which) -> {
                android.widget.Toast.makeText(this, "Device " + action + " command sent", 
                    android.widget.Toast.LENGTH_SHORT).show();
            })
            .show();
    }
    
    @Override
    public void onQrClick(Customer customer) {
        // Opens the same QR sheet that the pending-setup dialog in onCustomerClick offers.
        QRCodeBottomSheet.showFor(getSupportFragmentManager(), customer.getKeyType());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels running calls and drops any pending debounced search, so no response or delayed
        // search runs after the activity is gone.
        cancelAllCalls();
        searchHandler.removeCallbacksAndMessages(null);
    }
}
