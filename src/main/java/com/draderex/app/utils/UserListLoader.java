/*
 * Loads a filtered list of users page by page and gathers the rows of every page into one shared
 * list. Each request is started from the callback of the previous response, so pages arrive one
 * after another. load resets the state and starts at page 1. fetchPage appends each page's rows
 * and asks hasMorePages whether to continue, and finish hands the caller either a copy of the
 * gathered rows or an error message. The cancelled flag and the in-flight call are shared state,
 * so cancel, or a new load, stops the chain and silences any callbacks still pending.
 */
package com.draderex.app.utils;

import android.content.Context;
import android.util.Log;

import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.User;
import com.draderex.app.data.models.response.UserListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Incrementally loads a filtered user directory.
 *
 * <p>Requests bounded pages, accumulates the rows itself, and keeps fetching
 * while the pagination metadata (or a full page when none is given) indicates
 * more rows are available.
 */
public class UserListLoader {
    private static final String TAG = "UserListLoader";
    /** Rows requested per page. */
    private static final int PAGE_SIZE = 100;
    /** Upper bound on pages fetched per load. */
    private static final int MAX_PAGES = 100;

    /**
     * Receives either the gathered rows with a total count, or an error message; nothing is
     * delivered for a cancelled load.
     */
    public interface Callback {
        void onLoaded(List<User> users, int totalCount);
        void onError(String message);
    }

    private final ApiService apiService;
    private final SharedPrefsManager prefsManager;
    /**
     * Holds the rows of every page of the current load; load clears it, and finish hands out a
     * copy, so a later load never changes a list the caller already has.
     */
    private final List<User> loaded = new ArrayList<>();
    /**
     * Kept so that cancel can abort the request in flight; finish and cancel both set it back to
     * null.
     */
    private Call<UserListResponse> activeCall;
    private boolean cancelled = false;
    /**
     * Set only from the first page's pagination; zero means the total is unknown, and finish then
     * reports the list size instead.
     */
    private int totalCount = 0;

    public UserListLoader(Context context) {
        Context appContext = context.getApplicationContext();
        apiService = ApiClient.getClient(appContext).create(ApiService.class);
        prefsManager = SharedPrefsManager.getInstance(appContext);
    }

    /**
     * Cancelling first aborts the previous chain's request, and that call's callback returns on
     * call.isCanceled() even though cancelled is set back to false on the next line.
     */
    public void load(String role, String status, String search, Callback callback) {
        cancel();
        cancelled = false;
        loaded.clear();
        totalCount = 0;
        // Empty or whitespace-only filters are passed on as null instead of as blank values.
        fetchPage(1, blankToNull(role), blankToNull(status), blankToNull(search), callback);
    }

    public void cancel() {
        cancelled = true;
        if (activeCall != null && !activeCall.isCanceled()) activeCall.cancel();
        activeCall = null;
    }

    private void fetchPage(int page, String role, String status, String search,
                           Callback callback) {
        if (cancelled) return;
        // The token is read for every page, so each request uses whatever token is stored at that
        // moment.
        String token = "Bearer " + prefsManager.getAccessToken();
        activeCall = apiService.getUsers(token, role, status, search, page, PAGE_SIZE);
        activeCall.enqueue(new retrofit2.Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call,
                                   Response<UserListResponse> response) {
                if (cancelled || call.isCanceled()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    // After page 1 an HTTP failure still counts as success: if pages 1 and 2
                    // return 100 rows each and page 3 fails, onLoaded gets 200 rows; on page 1 it
                    // reports the error.
                    finish(callback, page > 1, "Failed to load users (HTTP "
                            + response.code() + ")");
                    return;
                }
                UserListResponse body = response.body();
                if (!body.isSuccess()) {
                    finish(callback, page > 1, "Server returned an error while loading users");
                    return;
                }
                List<User> data = body.getData();
                // A null data list counts as zero rows, and hasMorePages treats zero rows as the
                // end.
                int rowsReturned = data == null ? 0 : data.size();
                if (data != null) loaded.addAll(data);

                UserListResponse.Pagination pagination = body.getPagination();
                if (page == 1 && pagination != null) totalCount = pagination.getTotal();
                Log.d(TAG, "role=" + role + " page " + page + " → " + rowsReturned
                        + " rows (running total " + loaded.size() + ")");
                if (hasMorePages(pagination, page, rowsReturned)) {
                    fetchPage(page + 1, role, status, search, callback);
                } else {
                    finish(callback, true, null);
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable error) {
                if (cancelled || call.isCanceled()) return;
                Log.e(TAG, "role=" + role + " page " + page + " failed", error);
                // A network failure keeps the partial result only when a later page fails and some
                // rows were already gathered.
                finish(callback, page > 1 && !loaded.isEmpty(), "Network error: "
                        + error.getMessage());
            }
        });
    }

    private boolean hasMorePages(UserListResponse.Pagination pagination, int page,
                                 int rowsReturned) {
        // The checks run in order. Reaching MAX_PAGES caps a load at 100 pages of 100 rows, and an
        // empty page ends it. With pages=3, page 2 continues and page 3 stops. Without a page
        // count, a total of 250 with 200 rows loaded continues. With neither, a 100-row page
        // continues and a 37-row page stops.
        if (page >= MAX_PAGES || rowsReturned == 0) return false;
        // Prefer the server's page count when present.
        if (pagination != null && pagination.getPages() > 0) {
            return page < pagination.getPages();
        }
        // Otherwise compare against the reported total, or treat a full page
        // as a sign there may be another one. A short page is the final page.
        if (totalCount > 0) return loaded.size() < totalCount;
        return rowsReturned >= PAGE_SIZE;
    }

    private void finish(Callback callback, boolean success, String errorMessage) {
        activeCall = null;
        if (cancelled) return;
        if (success) {
            // The copy keeps the caller's list apart from loaded, which the next load clears.
            List<User> users = new ArrayList<>(loaded);
            callback.onLoaded(users, totalCount > 0 ? totalCount : users.size());
        } else {
            callback.onError(errorMessage != null ? errorMessage : "Failed to load users");
        }
    }

    /**
     * Both null and strings such as "  " become null; any other value is returned untrimmed.
     */
    private static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }
}
