/*
 * Support-agent screen that finds a retailer by a 10-digit phone number, gets an impersonation
 * token for them, and opens that retailer's dashboard as them. A search tap runs fetchRetailer,
 * which on success chains into impersonateAndFetch; that fills the profile card and shows the
 * result panel, while any failure along the way shows the not-found panel. The State enum and
 * setState decide which of the four panels is visible. retailerData and retailerToken are written
 * by the network callbacks and read later by openRetailerDashboard. The screen also starts support
 * presence, keeps an unread-chat badge current on resume, and logs out on a long press.
 */
package com.draderex.app.ui.dashboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.ImpersonateResponse;
import com.draderex.app.data.models.response.SupportRetailerResponse;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.ui.chat.SupportChatInboxActivity;
import com.draderex.app.ui.support.SupportTicketListActivity;
import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.webrtc.SupportPresenceManager;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSupportDashboardActivity extends AppCompatActivity {

    private FrameLayout btnBack, btnTickets, btnChats;
    private EditText etPhone;
    private TextView btnSearch;
    private ProgressBar pbSearch;

    private TextView logout;
    private TextView tvChatBadge;

    private LinearLayout layoutIdle, layoutLoading, layoutNotFound;
    private ScrollView layoutResult;

    private ImageView ivAvatar;
    private TextView tvInitial;
    private TextView tvName;
    private Button btnOpenDashboard;

    private ApiService api;
    private SharedPrefsManager prefsManager;
    /**
     * Set once the phone lookup succeeds, before impersonation is attempted; openRetailerDashboard
     * does nothing while it is null.
     */
    private SupportRetailerResponse.Data retailerData;
    /**
     * Access token from the impersonate call, held until the retailer dashboard is opened.
     */
    private String retailerToken;

    /**
     * Network callbacks post their view updates through this main-looper handler, so views are
     * only touched on the UI thread.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());

    /**
     * Each state shows exactly one of the four content panels; see setState.
     */
    private enum State { IDLE, LOADING, RESULT, NOT_FOUND }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);

        prefsManager = SharedPrefsManager.getInstance(this);
        api = ApiClient.getApiService(this);
        // Clears any impersonation left over from an earlier session before the agent starts
        // searching.
        ImpersonationManager.getInstance().clear();

        bindViews();
        setupListeners();
        // Hides the loading, not-found and result panels so only the idle panel shows at start.
        setState(State.IDLE);
        SupportPresenceManager.start(this);
        // Register this device's FCM token for push delivery.
        com.draderex.app.webrtc.FcmTokenRegistrar.register(this);
        com.draderex.app.webrtc.CallPermissions.requestOnDashboard(this);
    }

    /** Keeps the support presence running whenever the dashboard is
     *  foreground, and refreshes the unread chat badge. Back here, the
     *  agent's own token is sent again. */
    @Override
    protected void onResume() {
        super.onResume();
        ImpersonationManager.getInstance().clear();
        SupportPresenceManager.start(this);
        refreshChatBadge();
    }

    /** Sums unread counts across all chat threads and shows or hides the
     *  badge. Silent on failure (the badge just stays stale). */
    private void refreshChatBadge() {
        // Skips the request if the badge view is missing from the layout or the API was never
        // created.
        if (tvChatBadge == null || api == null) return;
        api.getChatThreads().enqueue(new retrofit2.Callback<com.draderex.app.data.models.response.ChatThreadsResponse>() {
            @Override public void onResponse(retrofit2.Call<com.draderex.app.data.models.response.ChatThreadsResponse> call,
                                             retrofit2.Response<com.draderex.app.data.models.response.ChatThreadsResponse> resp) {
                int total = 0;
                if (resp.isSuccessful() && resp.body() != null && resp.body().data != null) {
                    for (com.draderex.app.data.models.response.ChatThreadsResponse.Thread t : resp.body().data) {
                        // Negative unread counts are clamped to zero, so unread values of 3, -1
                        // and 120 add up to 123, which the badge shows as "99+".
                        total += Math.max(0, t.unread);
                    }
                }
                final int badge = total;
                // The total is copied into a final local so the posted lambda can capture it.
                ui.post(() -> {
                    if (badge > 0) {
                        tvChatBadge.setText(badge > 99 ? "99+" : String.valueOf(badge));
                        tvChatBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvChatBadge.setVisibility(View.GONE);
                    }
                });
            }

            @Override public void onFailure(retrofit2.Call<com.draderex.app.data.models.response.ChatThreadsResponse> call, Throwable t) {
                // Silent — the next onResume re-paints anyway.
            }
        });
    }

    private void bindViews() {
        btnBack = findViewById(R.id.btnBack);
        etPhone = findViewById(R.id.etPhone);
        btnSearch = findViewById(R.id.btnSearch);
        pbSearch = findViewById(R.id.pbSearch);
        logout = findViewById(R.id.logout);

        layoutIdle = findViewById(R.id.layoutIdle);
        layoutLoading = findViewById(R.id.layoutLoading);
        layoutNotFound = findViewById(R.id.layoutNotFound);
        layoutResult = findViewById(R.id.layoutResult);

        btnOpenDashboard = findViewById(R.id.btnOpenDashboard);
        btnTickets = findViewById(R.id.btnTickets);
        btnChats = findViewById(R.id.btnChats);
        tvChatBadge = findViewById(R.id.tvChatBadge);

        ivAvatar = findViewById(R.id.ivAvatar);
        tvInitial = findViewById(R.id.tvInitial);
        tvName = findViewById(R.id.tvName);

        // Digits-only keyboard, and the length filter caps input at 10 characters, so the search
        // button below is enabled exactly when the field is full.
        etPhone.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        etPhone.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
    }

    private void setupListeners() {

        if (btnBack != null) {
            btnBack.setOnClickListener(v -> finish());
        }

        // Logout needs a long press; a plain tap does nothing.
        logout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Session, impersonation token and presence are cleared before LoginActivity
                // starts, so nothing of the support or retailer login outlives logout.
                prefsManager.clearSession();
                ImpersonationManager.getInstance().clear();
                SupportPresenceManager.stop();
                // 🔥 Clear Glide cache
                new Thread(() -> {
                    // Glide's disk cache has to be cleared off the main thread, hence the worker
                    // thread; clearMemory below must run on the main thread.
                    Glide.get(getApplicationContext()).clearDiskCache();
                }).start();
                Glide.get(getApplicationContext()).clearMemory();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the login screen
                // cannot return to this dashboard.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

                finish();
                return true;
            }
        });

        if (btnTickets != null) {
            btnTickets.setOnClickListener(v ->
                    startActivity(new Intent(this, SupportTicketListActivity.class)));
        }

        if (btnChats != null) {
            btnChats.setOnClickListener(v ->
                    startActivity(new Intent(this, SupportChatInboxActivity.class)));
        }

        btnOpenDashboard.setOnClickListener(v -> openRetailerDashboard());

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Search is enabled only at exactly 10 characters; at 9 it stays disabled and
                // faded to 40% alpha.
                boolean enabled = (s.length() == 10);
                if (btnSearch != null) {
                    btnSearch.setEnabled(enabled);
                    btnSearch.setAlpha(enabled ? 1f : 0.4f);
                }
            }
        });

        if (btnSearch != null) {
            // Starts disabled because the watcher only fires after the first edit.
            btnSearch.setEnabled(false);
            btnSearch.setAlpha(0.4f);

            btnSearch.setOnClickListener(v -> {

                String phone = etPhone.getText().toString().trim();

                // Rechecks the trimmed length in case the button is reached some other way; the
                // length is 10 in normal use.
                if (phone.length() != 10) {
                    toast("Enter a valid 10-digit number");
                    return;
                }

                closeKeyboard();
                fetchRetailer(phone);
            });
        }

        View btnNew = findViewById(R.id.btnNewSearch);

        if (btnNew != null) {
            btnNew.setOnClickListener(v -> {
                // Drops any pending impersonation and resets to an empty field, the same as the
                // retry button below.
                ImpersonationManager.getInstance().clear();
                etPhone.setText("");
                setState(State.IDLE);
                etPhone.requestFocus();
            });
        }

        View btnRetry = findViewById(R.id.btnRetry);

        if (btnRetry != null) {
            btnRetry.setOnClickListener(v -> {
                ImpersonationManager.getInstance().clear();
                etPhone.setText("");
                setState(State.IDLE);
                etPhone.requestFocus();
            });
        }

    }

    private void fetchRetailer(String phone) {

        // LOADING also hides the search button, so a second lookup can't be started while this one
        // is in flight.
        setState(State.LOADING);

        api.getRetailerByPhone(phone)
                .enqueue(new Callback<SupportRetailerResponse>() {

                    @Override
                    public void onResponse(@NonNull Call<SupportRetailerResponse> call,
                                           @NonNull Response<SupportRetailerResponse> resp) {

                        ui.post(() -> {

                            // Only a successful HTTP status with a body flagged as success and
                            // carrying data counts as found; anything else, including an error
                            // status, shows not-found.
                            if (resp.isSuccessful()
                                    && resp.body() != null
                                    && resp.body().isSuccess()
                                    && resp.body().getData() != null) {

                                retailerData = resp.body().getData();
                                // The lookup alone doesn't show the result; the profile appears
                                // only after impersonation also succeeds.
                                impersonateAndFetch(retailerData);

                            } else {

                                Log.e("API_ERROR", "Retailer Not Found or Empty Data");
                                setState(State.NOT_FOUND);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<SupportRetailerResponse> call,
                                          @NonNull Throwable t) {

                        ui.post(() -> {
                            setState(State.NOT_FOUND);
                            toast("Network error. Please try again.");
                        });
                    }
                });
    }

    private void impersonateAndFetch(SupportRetailerResponse.Data retailer) {

        api.impersonate(retailer.getId())
                .enqueue(new Callback<ImpersonateResponse>() {

                    @Override
                    public void onResponse(@NonNull Call<ImpersonateResponse> call,
                                           @NonNull Response<ImpersonateResponse> response) {

                        ui.post(() -> {
                            // The activity may have closed while the request was pending; touching
                            // its views then would be unsafe.
                            if (isFinishing() || isDestroyed()) return;

                            // Only the HTTP status and a non-null body are checked here; the token
                            // is taken as returned.
                            if (response.isSuccessful() && response.body() != null) {

                                // Kept here; ImpersonationManager gets it only when the
                                // retailer's dashboard is opened.
                                retailerToken = response.body().getAccessToken();

                                fillProfile(retailer);
                                setState(State.RESULT);

                            } else {
                                toast("Impersonation failed. Please try again.");
                                setState(State.NOT_FOUND);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<ImpersonateResponse> call, @NonNull Throwable t) {
                        ui.post(() -> {
                            toast("Network error during impersonation");
                            setState(State.NOT_FOUND);
                        });
                    }
                });
    }

    private void fillProfile(SupportRetailerResponse.Data r) {

        // A null or blank name falls back to "Retailer", so charAt(0) below always has a character
        // to read.
        String name = (r.getName() != null) ? r.getName().trim() : "";
        if (name.isEmpty()) name = "Retailer";

        tvName.setText(name);

        if (tvInitial != null) {
            // Locale.ROOT gives the same uppercasing on every device locale; for example "  zed
            // store " trims to "zed store" and shows "Z".
            String initial = String.valueOf(name.charAt(0)).toUpperCase(Locale.ROOT);
            tvInitial.setText(initial);
            tvInitial.setVisibility(View.VISIBLE);
        }

        if (ivAvatar == null) return;

        String photo = (r.getProfilePhoto() != null)
                ? r.getProfilePhoto().trim() : "";

        // A blank photo URL skips Glide and shows the placeholder, leaving the initial visible
        // over it.
        if (photo.isEmpty()) {
            ivAvatar.setImageResource(R.drawable.ic_person_placeholder);
            return;
        }

        Glide.with(this)
                .load(photo)
                .circleCrop()
                .placeholder(R.drawable.ic_person_placeholder)
                .error(R.drawable.ic_person_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {

                        if (tvInitial != null)
                            tvInitial.setVisibility(View.VISIBLE);

                        // Returning false lets Glide still apply the error drawable to the avatar;
                        // the listener only toggles the initial.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {

                        // A loaded photo covers the avatar, so the letter is hidden; on failure it
                        // stays visible over the placeholder.
                        if (tvInitial != null)
                            tvInitial.setVisibility(View.GONE);

                        return false;
                    }

                })
                .into(ivAvatar);
    }

    private void setState(State state) {

        // Every view is set on each call, so switching states never leaves an earlier panel
        // showing.
        show(layoutIdle, state == State.IDLE);
        show(layoutLoading, state == State.LOADING);
        show(layoutNotFound, state == State.NOT_FOUND);
        show(layoutResult, state == State.RESULT);

        // The progress spinner and the search button swap places while loading.
        show(pbSearch, state == State.LOADING);
        show(btnSearch, state != State.LOADING);
    }

    private void show(View v, boolean yes) {
        // Null-tolerant because some views are looked up only by id and may be absent from the
        // layout.
        if (v != null)
            v.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    private void closeKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is nothing to hide.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void openRetailerDashboard() {
        // No retailer has been found yet, or the card was never shown.
        if (retailerData == null) return;
        Intent intent = new Intent(this, RetailerDashboardActivity.class);
        // Only the flag, name and photo are passed; the retailer token itself is not an extra and
        // is held by ImpersonationManager until this dashboard resumes.
        ImpersonationManager.getInstance().setRetailerToken(retailerToken);
        // The flag tells the opened dashboard it runs as an impersonated retailer; the name and
        // photo are passed so it can show them.
        intent.putExtra("isImpersonated", true);
        intent.putExtra("user_name", retailerData.getName());
        intent.putExtra("profile_photo", retailerData.getProfilePhoto());
        startActivity(intent);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
