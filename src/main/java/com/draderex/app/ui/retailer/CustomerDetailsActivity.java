package com.draderex.app.ui.retailer;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Customer;
import com.draderex.app.data.models.DataClass.Customer.PaymentScheduleItem;
import com.draderex.app.data.models.request.DeviceLockRequest;
import com.draderex.app.data.models.request.KitStatusRequest;
import com.draderex.app.data.models.request.PaymentRequest;
import com.draderex.app.data.models.request.RestrictionRequest;
import com.draderex.app.data.models.response.ApiResponse;
import com.draderex.app.data.models.response.AutoLockResponse;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.data.models.response.CommandHistoryResponse;
import com.draderex.app.data.models.response.CustomerListResponse;
import com.draderex.app.data.models.response.DeviceControlStateResponse;
import com.draderex.app.data.models.response.DeviceLocationResponse;
import com.draderex.app.data.models.response.KitStatusResponse;
import com.draderex.app.data.models.response.PaymentResponse;
import com.draderex.app.data.models.response.RestrictionResponse;
import com.draderex.app.data.models.response.SimInfoResponse;
import com.draderex.app.ui.bottom_sheet.CommandHistoryBottomSheet;
import com.draderex.app.ui.bottom_sheet.UnlockCodesBottomSheet;
import com.draderex.app.ui.widget.ZoomableImageView;
import com.draderex.app.utils.SharedPrefsManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One customer (started by CustomerListActivity with customer_id, _id and customer_name): the record, its EMI
 * schedule and payments, and the controls of the customer's phone. Every device command goes to the server by the
 * record's _id; after each one the device's control state is read again, so the screen shows what the phone now has.
 */
public class CustomerDetailsActivity extends AppCompatActivity {

    private static final int REQ_EDIT = 61;
    /** "Today" and server times are shown as dates in the shops' zone, as in the customer list. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    private static final String[] PAYMENT_METHODS = {"Cash", "UPI", "Card", "Net Banking"};

    private ApiService api;
    private String recordId, customerId, customerName;
    private boolean disableKitStatus;
    private Customer customer;
    private DeviceControlStateResponse.Data deviceState;
    private boolean autoLockBinding;

    private SwipeRefreshLayout swipeRefresh;
    private View layoutLoading, layoutContent, layoutError, layoutCustomerRemoved, cardLockInfo, cardRemoveCustomer;
    private TextView tvError, tvLockStatus, tvLockReason, tvLockedBy, tvLockedAt, tvRestrictionStatus, tvSuperKeyCommandStatus;
    private ImageView ivLockIcon, imgStatusBadge, ivRestrictionIcon;
    private MaterialSwitch switchAutoLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);

        recordId = getIntent().getStringExtra("_id");
        customerId = getIntent().getStringExtra("customer_id");
        customerName = getIntent().getStringExtra("customer_name");
        disableKitStatus = getIntent().getBooleanExtra(CustomerListActivity.EXTRA_DISABLE_KIT_STATUS, false);
        api = ApiClient.getApiService(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(customerName);
        toolbar.setNavigationOnClickListener(v -> finish());

        swipeRefresh = findViewById(R.id.swipeRefresh);
        layoutLoading = findViewById(R.id.layoutLoading);
        layoutContent = findViewById(R.id.layoutContent);
        layoutError = findViewById(R.id.layoutError);
        layoutCustomerRemoved = findViewById(R.id.layoutCustomerRemoved);
        cardLockInfo = findViewById(R.id.cardLockInfo);
        cardRemoveCustomer = findViewById(R.id.cardRemoveCustomer);
        tvError = findViewById(R.id.tvError);
        tvLockStatus = findViewById(R.id.tvLockStatus);
        tvLockReason = findViewById(R.id.tvLockReason);
        tvLockedBy = findViewById(R.id.tvLockedBy);
        tvLockedAt = findViewById(R.id.tvLockedAt);
        tvRestrictionStatus = findViewById(R.id.tvRestrictionStatus);
        tvSuperKeyCommandStatus = findViewById(R.id.tvSuperKeyCommandStatus);
        ivLockIcon = findViewById(R.id.ivLockIcon);
        imgStatusBadge = findViewById(R.id.imgStatusBadge);
        ivRestrictionIcon = findViewById(R.id.ivRestrictionIcon);
        switchAutoLock = findViewById(R.id.switchAutoLock);

        setupClickListeners();
        loadCustomer();
    }

    private void setupClickListeners() {
        swipeRefresh.setOnRefreshListener(this::loadCustomer);
        findViewById(R.id.btnRetry).setOnClickListener(v -> loadCustomer());
        findViewById(R.id.btnEditProfile).setOnClickListener(v ->
                EditCustomerActivity.start(this, recordId, customerId, customerName, REQ_EDIT));
        findViewById(R.id.imgProfile).setOnClickListener(v -> showImagePreview());
        findViewById(R.id.icCopyId).setOnClickListener(v -> copy("Customer ID", customer.getCustomerId()));
        findViewById(R.id.ivCopyImei1).setOnClickListener(v -> copy("IMEI 1", customer.getImei1()));
        findViewById(R.id.ivCopyImei2).setOnClickListener(v -> copy("IMEI 2", customer.getImei2()));

        findViewById(R.id.cardLockStatus).setOnClickListener(v -> showLockDialog());
        findViewById(R.id.cardRestrictionStatus).setOnClickListener(v -> confirmRestriction());
        cardRemoveCustomer.setOnClickListener(v -> confirmRemoval());
        findViewById(R.id.cardEmiStatus).setOnClickListener(v -> showCollectPayment());
        findViewById(R.id.btnHistory).setOnClickListener(v -> showEmiHistory());
        findViewById(R.id.btnCommandHistory).setOnClickListener(v -> CommandHistoryBottomSheet
                .newInstance(recordId, customerName).show(getSupportFragmentManager(), "command_history"));
        findViewById(R.id.btnUnlockCodes).setOnClickListener(v -> UnlockCodesBottomSheet
                .newInstance(SharedPrefsManager.getInstance(this).getUserId(), recordId, customerName)
                .show(getSupportFragmentManager(), "unlock_codes"));
        findViewById(R.id.ivCallRetailer).setOnClickListener(v -> dial(SharedPrefsManager.getInstance(this).getUserPhone()));
        switchAutoLock.setOnCheckedChangeListener((b, checked) -> { if (!autoLockBinding) setAutoLock(checked); });

        // ── Super-key controls ──
        findViewById(R.id.actionCall).setOnClickListener(v -> dial(customer.getPhone()));
        findViewById(R.id.actionLocation).setOnClickListener(v ->
                send(api.commandRequestLocation(recordId), "Request location", this::showLocation));
        findViewById(R.id.actionSim).setOnClickListener(v ->
                send(api.commandRequestNumber(recordId), "Request SIM number", () -> loadSimInfo(true)));
        findViewById(R.id.actionNetwork).setOnClickListener(v -> {
            boolean blocked = deviceState != null && deviceState.isCallSmsBlocked();
            confirm(blocked ? "Allow calls and SMS" : "Block calls and SMS", () -> send(blocked
                    ? api.commandCallSmsUnblock(recordId) : api.commandCallSmsBlock(recordId),
                    blocked ? "Allow calls and SMS" : "Block calls and SMS", null));
        });
        findViewById(R.id.actionCameraLock).setOnClickListener(v -> {
            boolean locked = deviceState != null && deviceState.isCameraLocked();
            send(locked ? api.commandCameraUnlock(recordId) : api.commandCameraLock(recordId),
                    locked ? "Unlock camera" : "Lock camera", null);
        });
        findViewById(R.id.actionWallpaperLock).setOnClickListener(v -> {
            boolean locked = deviceState != null && deviceState.isWallpaperLocked();
            send(locked ? api.commandWallpaperUnlock(recordId) : api.commandWallpaperLock(recordId),
                    locked ? "Unlock wallpaper" : "Lock wallpaper", null);
        });
        findViewById(R.id.actionAppLocks).setOnClickListener(v -> showAppLockDialog());
        findViewById(R.id.actionSetPin).setOnClickListener(v -> showSetPinDialog());
        findViewById(R.id.actionRemovePin).setOnClickListener(v ->
                confirm("Remove screen PIN", () -> send(api.commandRemovePin(recordId), "Remove screen PIN", null)));
        findViewById(R.id.actionRestart).setOnClickListener(v ->
                confirm("Reboot", () -> send(api.commandReboot(recordId), "Reboot", null)));
        findViewById(R.id.actionVoiceMessage).setOnClickListener(v -> showVoiceMessage());
        findViewById(R.id.actionAggrement).setOnClickListener(v -> showAgreement());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_EDIT && resultCode == Activity.RESULT_OK) loadCustomer();
    }

    // ── Loading ───────────────────────────────────────────────────────
    /** The record is looked up the way EditCustomerActivity does: by _id, else by searching the customer ID. */
    private void loadCustomer() {
        Map<String, String> query = new HashMap<>();
        if (!TextUtils.isEmpty(recordId)) query.put("_id", recordId);
        else query.put("search", customerId);
        showLoading(!swipeRefresh.isRefreshing());
        api.getCustomers(query).enqueue(new Callback<CustomerListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CustomerListResponse> call, @NonNull Response<CustomerListResponse> response) {
                if (isFinishing() || isDestroyed()) return;
                showLoading(false);
                swipeRefresh.setRefreshing(false);
                CustomerListResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    showError("Could not load the customer (" + errorOf(response) + ")");
                    return;
                }
                Customer found = null;
                for (Customer c : body.getData() == null ? new ArrayList<Customer>() : body.getData()) {
                    if (c.getId().equals(recordId) || c.getCustomerId() != null && c.getCustomerId().equals(customerId)) found = c;
                }
                if (found == null) {
                    showError("Customer not found");
                    return;
                }
                customer = found;
                recordId = found.getId();
                customerId = found.getCustomerId();
                customerName = found.getName();
                showCustomer();
            }

            @Override
            public void onFailure(@NonNull Call<CustomerListResponse> call, @NonNull Throwable t) {
                showLoading(false);
                swipeRefresh.setRefreshing(false);
                showError("Network error: " + t.getMessage());
            }
        });
    }

    private void showCustomer() {
        layoutError.setVisibility(View.GONE);
        boolean removed = isRemoved(customer.getKitStatus());
        layoutContent.setVisibility(removed ? View.GONE : View.VISIBLE);
        layoutCustomerRemoved.setVisibility(removed ? View.VISIBLE : View.GONE);
        if (removed) {
            text(R.id.tvRemovedCustomerName, customer.getName());
            text(R.id.tvRemovedCustomerId, "ID: " + customer.getCustomerId());
            text(R.id.tvRemovedPhone, customer.getPhone());
            text(R.id.tvRemovedDevice, safe(customer.getDeviceName()) + " " + safe(customer.getModelNumber()));
            text(R.id.tvRemovedImei, "IMEI: " + safe(customer.getImei1()));
            loadDeviceState();   // its updatedAt is when the kit was removed
            return;
        }
        boolean iphone = "iPhone".equalsIgnoreCase(customer.getKeyType());
        text(R.id.tvName, customer.getName());
        text(R.id.tvPhone, customer.getPhone());
        text(R.id.tvCustomerId, "ID: " + safe(customer.getCustomerId()));
        text(R.id.tvFinancePartnerBadge, customer.getFinancePartner());
        text(R.id.tvDeviceName, customer.getDeviceName());
        text(R.id.tvModelNumber, customer.getModelNumber());
        findViewById(R.id.rowModelNumber).setVisibility(TextUtils.isEmpty(customer.getModelNumber()) ? View.GONE : View.VISIBLE);
        text(R.id.tvImei1Label, iphone ? "Serial No." : "IMEI 1");
        text(R.id.tvImei1, customer.getImei1());
        text(R.id.tvImei2Label, "IMEI 2");
        text(R.id.tvImei2, customer.getImei2());
        findViewById(R.id.rowImei2).setVisibility(iphone || TextUtils.isEmpty(customer.getImei2()) ? View.GONE : View.VISIBLE);
        text(R.id.tvKeyType, customer.getKeyType() + " key");
        text(R.id.tvCreatedAt, "Added " + date(customer.getCreatedAt()));
        text(R.id.tvKitStatus, "Kit: " + safe(customer.getKitStatus()));
        ((ImageView) findViewById(R.id.ivKitIcon)).setImageResource(
                "PENDING".equalsIgnoreCase(customer.getKitStatus()) ? R.drawable.ic_pending : R.drawable.ic_check_circle);
        text(R.id.tvSuperKeyTargetPath, "Target: " + safe(customer.getDeviceName()) + " • " + safe(customer.getImei1()));
        if (customer.getProfilePhoto() != null && !TextUtils.isEmpty(customer.getProfilePhoto().getUrl())) {
            Glide.with(this).load(customer.getProfilePhoto().getUrl()).placeholder(R.drawable.ic_person)
                    .into((ImageView) findViewById(R.id.imgProfile));
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(this);
        text(R.id.tvRetailerName, prefs.getUserName());
        text(R.id.tvRetailerPhone, prefs.getUserPhone());
        text(R.id.tvRetailerRole, prefs.getUserRole());
        // A kit's status changes only through removal, which the caller may not allow.
        cardRemoveCustomer.setVisibility(disableKitStatus ? View.GONE : View.VISIBLE);

        showLock(customer.getLockStatus());
        showRestriction("ACTIVE".equalsIgnoreCase(customer.getRestrictionStatus()));
        showEmi();
        loadDeviceState();
        loadAutoLock();
        loadSimInfo(false);
    }

    private void showError(String message) {
        layoutContent.setVisibility(View.GONE);
        layoutCustomerRemoved.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    // ── Device state ──────────────────────────────────────────────────
    private void loadDeviceState() {
        api.getDeviceControlState(recordId).enqueue(new Callback<DeviceControlStateResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceControlStateResponse> call, @NonNull Response<DeviceControlStateResponse> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) return;
                deviceState = response.body().getData();
                if (layoutCustomerRemoved.getVisibility() == View.VISIBLE) {
                    text(R.id.tvRemovedDate, "Removed " + date(deviceState.getUpdatedAt()));
                    return;
                }
                showLock(deviceState.isLocked());
                showRestriction(deviceState.isRestrictionOn());
                text(R.id.tvCameraState, "Camera: " + (deviceState.isCameraLocked() ? "Locked" : "Allowed"));
                text(R.id.tvWallpaperState, "Wallpaper: " + (deviceState.isWallpaperLocked() ? "Locked" : "Free"));
                List<String> apps = deviceState.getLockedApps();
                text(R.id.tvAppLocksState, "Locked apps: " + (apps == null || apps.isEmpty() ? "none" : TextUtils.join(", ", apps)));
                text(R.id.tvNetworkState, "Calls & SMS: " + (deviceState.isCallSmsBlocked() ? "Blocked" : "Allowed"));
                ((ImageView) findViewById(R.id.ivNetworkIcon)).setImageResource(
                        deviceState.isCallSmsBlocked() ? R.drawable.ic_block : R.drawable.ic_check_circle);
                text(R.id.tvUpdatedAt, "Device updated " + dateTime(deviceState.getUpdatedAt()));
            }

            @Override
            public void onFailure(@NonNull Call<DeviceControlStateResponse> call, @NonNull Throwable t) {
                toast("Device state: " + t.getMessage());
            }
        });
    }

    private void showLock(boolean locked) {
        tvLockStatus.setText(locked ? "Locked" : "Unlocked");
        ivLockIcon.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
        imgStatusBadge.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_check_circle);
        cardLockInfo.setVisibility(locked ? View.VISIBLE : View.GONE);
        tvLockReason.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) loadLockInfo();
    }

    /** Who locked the phone, when and why: the newest lock command of its history. */
    private void loadLockInfo() {
        api.getCommandHistory(recordId, 20).enqueue(new Callback<CommandHistoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommandHistoryResponse> call, @NonNull Response<CommandHistoryResponse> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) return;
                for (CommandHistoryResponse.Entry e : response.body().getData()) {
                    if (!"LOCK_DEVICE".equals(e.getCommand())) continue;
                    tvLockedBy.setText("Locked by " + safe(e.getIssuedBy()) + " (" + safe(e.getIssuedByRole()) + ")");
                    tvLockedAt.setText("Locked on " + dateTime(e.getSentAt()));
                    tvLockReason.setText(safe(e.getResult()));
                    return;
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommandHistoryResponse> call, @NonNull Throwable t) { }
        });
    }

    private void showRestriction(boolean on) {
        tvRestrictionStatus.setText(on ? "Restriction: Active" : "Restriction: Off");
        ivRestrictionIcon.setImageResource(on ? R.drawable.ic_security : R.drawable.ic_remove_circle);
    }

    // ── Commands ──────────────────────────────────────────────────────
    /** Sends one device command; its outcome shows in the super-key status line, then the device state is re-read. */
    private void send(Call<BaseResponseTwo> call, String label, @Nullable Runnable then) {
        showLoading(true);
        call.enqueue(new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponseTwo> c, @NonNull Response<BaseResponseTwo> response) {
                showLoading(false);
                boolean ok = response.isSuccessful() && response.body() != null && response.body().isSuccess();
                String message = ok ? response.body().getMessage() : errorOf(response);
                tvSuperKeyCommandStatus.setText(label + ": " + (ok ? "sent" : "failed — " + message));
                if (!ok) {
                    toast(message);
                    return;
                }
                toast(label + " sent");
                loadDeviceState();
                if (then != null) then.run();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponseTwo> c, @NonNull Throwable t) {
                showLoading(false);
                tvSuperKeyCommandStatus.setText(label + ": failed — " + t.getMessage());
                toast("Network error: " + t.getMessage());
            }
        });
    }

    /** Lock needs a reason; the record is changed first, then the phone gets the command. */
    private void showLockDialog() {
        boolean lock = !(deviceState != null ? deviceState.isLocked() : customer.getLockStatus());
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lock_device, null);
        TextInputLayout tilReason = view.findViewById(R.id.tilReason);
        EditText etReason = view.findViewById(R.id.etReason);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(lock ? "Lock device" : "Unlock device")
                .setView(view)
                .setNegativeButton("Cancel", null)
                .setPositiveButton(lock ? "Lock" : "Unlock", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String reason = etReason.getText().toString().trim();
            if (lock && reason.isEmpty()) {
                tilReason.setError("Enter a reason");
                return;
            }
            dialog.dismiss();
            api.updateDeviceLockStatus(new DeviceLockRequest(recordId, lock, reason)).enqueue(new Callback<ApiResponse<Customer>>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse<Customer>> call, @NonNull Response<ApiResponse<Customer>> response) {
                    if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                        toast(errorOf(response));
                        return;
                    }
                    send(lock ? api.commandLock(recordId) : api.commandUnlock(recordId),
                            lock ? "Lock device" : "Unlock device", null);
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse<Customer>> call, @NonNull Throwable t) {
                    toast("Network error: " + t.getMessage());
                }
            });
        });
    }

    private void confirmRestriction() {
        boolean on = deviceState != null ? deviceState.isRestrictionOn() : "ACTIVE".equalsIgnoreCase(customer.getRestrictionStatus());
        String label = on ? "Remove restriction" : "Apply restriction";
        confirm(label, () -> api.updateRestrictionStatus(recordId, new RestrictionRequest(recordId, !on))
                .enqueue(new Callback<RestrictionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RestrictionResponse> call, @NonNull Response<RestrictionResponse> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            toast(errorOf(response));
                            return;
                        }
                        send(on ? api.commandRestrictionOff(recordId) : api.commandRestrictionOn(recordId), label, null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<RestrictionResponse> call, @NonNull Throwable t) {
                        toast("Network error: " + t.getMessage());
                    }
                }));
    }

    private void showAppLockDialog() {
        List<String> locked = deviceState != null && deviceState.getLockedApps() != null ? deviceState.getLockedApps() : new ArrayList<>();
        EditText etPackage = new EditText(this);
        etPackage.setHint("App package, e.g. com.whatsapp");
        new AlertDialog.Builder(this)
                .setTitle("App locks")
                .setMessage("Locked now: " + (locked.isEmpty() ? "none" : TextUtils.join(", ", locked)))
                .setView(etPackage)
                .setPositiveButton("Lock", (d, w) -> appCommand(etPackage, true))
                .setNegativeButton("Unlock", (d, w) -> appCommand(etPackage, false))
                .setNeutralButton("Cancel", null)
                .show();
    }

    private void appCommand(EditText etPackage, boolean lock) {
        String pkg = etPackage.getText().toString().trim();
        if (pkg.isEmpty()) {
            toast("Enter the app's package name");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("packageName", pkg);
        send(lock ? api.commandAppLock(recordId, body) : api.commandAppUnlock(recordId, body), lock ? "Lock app" : "Unlock app", null);
    }

    private void showSetPinDialog() {
        EditText etPin = new EditText(this);
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setHint("4 to 8 digits");
        new AlertDialog.Builder(this)
                .setTitle("Set screen PIN")
                .setView(etPin)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Set", (d, w) -> {
                    Map<String, String> body = new HashMap<>();
                    body.put("pin", etPin.getText().toString().trim());
                    send(api.commandSetPin(recordId, body), "Set screen PIN", null);
                })
                .show();
    }

    private void showVoiceMessage() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_voice_message, null);
        sheet.setContentView(view);
        EditText etSpeech = view.findViewById(R.id.etSpeechText);
        view.findViewById(R.id.btnCancelVoice).setOnClickListener(v -> sheet.dismiss());
        view.findViewById(R.id.btnSendVoice).setOnClickListener(v -> {
            String text = etSpeech.getText().toString().trim();
            if (text.isEmpty()) {
                etSpeech.setError("Type what the phone should say");
                return;
            }
            Map<String, String> body = new HashMap<>();
            body.put("text", text);
            sheet.dismiss();
            send(api.commandSpeak(recordId, body), "Speak message", null);
        });
        sheet.show();
    }

    // ── Auto-lock ─────────────────────────────────────────────────────
    private int overdueDays = 0;

    private void loadAutoLock() {
        api.getAutoLock(recordId).enqueue(new Callback<AutoLockResponse>() {
            @Override
            public void onResponse(@NonNull Call<AutoLockResponse> call, @NonNull Response<AutoLockResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    showAutoLock(response.body().getData().isEnabled(), response.body().getData().getOverdueDays());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AutoLockResponse> call, @NonNull Throwable t) { }
        });
    }

    private void showAutoLock(boolean enabled, int days) {
        overdueDays = days;
        autoLockBinding = true;
        switchAutoLock.setChecked(enabled);
        autoLockBinding = false;
        text(R.id.tvAutoLockOverdue, "After " + days + " overdue day" + (days == 1 ? "" : "s"));
        text(R.id.tvAutoLockHint, enabled ? "The phone locks itself when an EMI is overdue"
                : "The phone stays unlocked until you lock it");
    }

    private void setAutoLock(boolean enabled) {
        Map<String, Object> body = new HashMap<>();
        body.put("enabled", enabled);
        body.put("overdueDays", overdueDays);
        api.setAutoLock(recordId, body).enqueue(new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponseTwo> call, @NonNull Response<BaseResponseTwo> response) {
                boolean ok = response.isSuccessful() && response.body() != null && response.body().isSuccess();
                if (!ok) toast(errorOf(response));
                showAutoLock(ok ? enabled : !enabled, overdueDays);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponseTwo> call, @NonNull Throwable t) {
                toast("Network error: " + t.getMessage());
                showAutoLock(!enabled, overdueDays);
            }
        });
    }

    // ── SIM and location ──────────────────────────────────────────────
    private void loadSimInfo(boolean showDialog) {
        api.getSimInfo(recordId).enqueue(new Callback<SimInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<SimInfoResponse> call, @NonNull Response<SimInfoResponse> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    if (showDialog) toast(errorOf(response));
                    return;
                }
                SimInfoResponse.Data data = response.body().getData();
                text(R.id.tvSimStatus, data.hasSimCards()
                        ? "SIM: " + data.getActiveSimCount() + " active of " + data.getTotal() : "SIM: not reported yet");
                if (showDialog) showSimDialog(data);
            }

            @Override
            public void onFailure(@NonNull Call<SimInfoResponse> call, @NonNull Throwable t) {
                if (showDialog) toast("Network error: " + t.getMessage());
            }
        });
    }

    private void showSimDialog(SimInfoResponse.Data data) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sim_info, null);
        LinearLayout layoutSimCards = view.findViewById(R.id.layoutSimCards);
        if (data.hasSimCards()) {
            for (SimInfoResponse.SimCard sim : data.getSimCards()) {
                if (sim.hasSim1()) addLine(layoutSimCards, "SIM 1: " + sim.getSim1() + (sim.hasOperator1() ? " (" + sim.getOperator1() + ")" : ""));
                if (sim.hasSim2()) addLine(layoutSimCards, "SIM 2: " + sim.getSim2() + (sim.hasOperator2() ? " (" + sim.getOperator2() + ")" : ""));
            }
        } else {
            addLine(layoutSimCards, "The phone has not reported its SIM cards yet");
        }
        ((TextView) view.findViewById(R.id.tvActiveSim)).setText("Active: " + data.getActiveSimCount());
        ((TextView) view.findViewById(R.id.tvTotalSim)).setText("Total: " + data.getTotal());
        boolean reported = !TextUtils.isEmpty(data.getFirebaseSimInfo());
        view.findViewById(R.id.cardFirebaseSim).setVisibility(reported ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tvFirebaseSim)).setText(reported ? data.getFirebaseSimInfo() : "");
        new AlertDialog.Builder(this).setTitle("SIM info").setView(view).setPositiveButton("OK", null).show();
    }

    private void addLine(LinearLayout parent, String line) {
        TextView tv = new TextView(this);
        tv.setText(line);
        parent.addView(tv);
    }

    /** The last location the phone reported: with an address the full sheet, else the coordinates alone. */
    private void showLocation() {
        api.getDeviceLocation(recordId).enqueue(new Callback<DeviceLocationResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceLocationResponse> call, @NonNull Response<DeviceLocationResponse> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    toast(errorOf(response));
                    return;
                }
                DeviceLocationResponse.Data loc = response.body().getData();
                String coordinates = loc.getLatitude() + ", " + loc.getLongitude();
                if (TextUtils.isEmpty(loc.getAddress())) {
                    View view = LayoutInflater.from(CustomerDetailsActivity.this).inflate(R.layout.dialog_device_location, null);
                    ((TextView) view.findViewById(R.id.tvDeviceCoordinates)).setText(coordinates);
                    ((TextView) view.findViewById(R.id.tvDeviceLocationTime)).setText(dateTime(loc.getUpdatedAt()));
                    new AlertDialog.Builder(CustomerDetailsActivity.this).setTitle("Device location").setView(view)
                            .setPositiveButton("OK", null).show();
                    return;
                }
                View view = LayoutInflater.from(CustomerDetailsActivity.this).inflate(R.layout.dialog_location_info, null);
                ((TextView) view.findViewById(R.id.tvAddress)).setText(loc.getAddress());
                ((TextView) view.findViewById(R.id.tvLatitude)).setText("Latitude: " + loc.getLatitude());
                ((TextView) view.findViewById(R.id.tvLongitude)).setText("Longitude: " + loc.getLongitude());
                ((TextView) view.findViewById(R.id.tvCoordinates)).setText(coordinates);
                ((TextView) view.findViewById(R.id.tvLastUpdated)).setText("Updated " + dateTime(loc.getUpdatedAt()));
                view.findViewById(R.id.layoutLastUpdated).setVisibility(TextUtils.isEmpty(loc.getUpdatedAt()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.btnCopyCoordinates).setOnClickListener(v -> copy("Coordinates", coordinates));
                view.findViewById(R.id.btnOpenMap).setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + loc.getLatitude() + "," + loc.getLongitude() + "?q=" + loc.getLatitude() + "," + loc.getLongitude()))));
                new AlertDialog.Builder(CustomerDetailsActivity.this).setTitle("Device location").setView(view)
                        .setPositiveButton("OK", null).show();
            }

            @Override
            public void onFailure(@NonNull Call<DeviceLocationResponse> call, @NonNull Throwable t) {
                toast("Network error: " + t.getMessage());
            }
        });
    }

    // ── EMI and payments ──────────────────────────────────────────────
    private List<PaymentScheduleItem> schedule() {
        return customer.getPaymentSchedule() != null ? customer.getPaymentSchedule() : new ArrayList<>();
    }

    private static boolean isPaid(PaymentScheduleItem item) {
        return "PAID".equalsIgnoreCase(item.getStatus());
    }

    /** The first unpaid instalment, or null when all are paid. */
    private PaymentScheduleItem nextDue() {
        for (PaymentScheduleItem item : schedule()) if (!isPaid(item)) return item;
        return null;
    }

    /** Paid count, percentage and status come from the schedule: all paid is Completed, a past due date Overdue. */
    private void showEmi() {
        List<PaymentScheduleItem> items = schedule();
        int paid = 0;
        for (PaymentScheduleItem item : items) if (isPaid(item)) paid++;
        int percent = items.isEmpty() ? 0 : paid * 100 / items.size();
        PaymentScheduleItem next = nextDue();
        boolean overdue = next != null && next.getDueDate() != null && zoned(next.getDueDate()).toInstant().isBefore(Instant.now());
        text(R.id.tvEmiStatus, next == null ? "Completed" : overdue ? "Overdue" : "On track");
        ((ImageView) findViewById(R.id.ivEmiIcon)).setImageResource(
                next == null ? R.drawable.ic_check_circle : overdue ? R.drawable.ic_block : R.drawable.ic_pending);
        text(R.id.tvEmiAmount, money(customer.getEmiAmount()) + " / month");
        text(R.id.tvEmiCount, paid + " of " + items.size() + " EMIs paid");
        ProgressBar progress = findViewById(R.id.progressEmi);
        progress.setMax(100);
        progress.setProgress(percent);
        text(R.id.tvProgressPercent, percent + "%");
        text(R.id.tvNextDue, next == null ? "All EMIs paid" : "Next due " + date(next.getDueDate()) + " • " + money(next.getAmount()));
        text(R.id.tvProductPrice, "Product price: " + money(customer.getProductPrice()));
        text(R.id.tvDownPayment, "Down payment: " + money(customer.getDownPayment()));
        text(R.id.tvLoanAmount, "Loan amount: " + money(customer.getProductPrice() - customer.getDownPayment()));
        text(R.id.tvTotalAmount, "Total amount: " + money(customer.getTotalAmount()));
        text(R.id.tvInstallmentMonths, "Instalments: " + customer.getInstallmentMonths() + " months");
        text(R.id.tvCollectionStart, "Collection from " + date(customer.getCollectionStartDate()));
        text(R.id.tvFinancePartner, "Finance partner: " + safe(customer.getFinancePartner()));
    }

    private void showEmiHistory() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_emi_history, null);
        sheet.setContentView(view);
        double paid = 0, remaining = 0;
        for (PaymentScheduleItem item : schedule()) {
            if (isPaid(item)) paid += item.getAmount();
            else remaining += item.getAmount();
        }
        ((TextView) view.findViewById(R.id.tvCustomerName)).setText(customer.getName());
        ((TextView) view.findViewById(R.id.tvTotalPaid)).setText("Paid: " + money(paid));
        ((TextView) view.findViewById(R.id.tvRemaining)).setText("Remaining: " + money(remaining));
        view.findViewById(R.id.btnClose).setOnClickListener(v -> sheet.dismiss());
        view.findViewById(R.id.btnCloseHistory).setOnClickListener(v -> sheet.dismiss());
        RecyclerView rv = view.findViewById(R.id.rvEmiHistory);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new EmiAdapter(schedule(), (item, month) -> showPayEmiDialog(item, month, sheet)));
        sheet.show();
    }

    private void showPayEmiDialog(PaymentScheduleItem item, int month, BottomSheetDialog historySheet) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_emi, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.tvMonth)).setText("EMI " + month);
        ((TextView) view.findViewById(R.id.tvAmountDue)).setText("Amount due: " + money(item.getAmount()));
        ((TextView) view.findViewById(R.id.tvDueDate)).setText("Due " + date(item.getDueDate()));
        AutoCompleteTextView method = view.findViewById(R.id.autoCompletePaymentMethod);
        method.setAdapter(new ArrayAdapter<>(this, R.layout.item_payment_method_dropdown, PAYMENT_METHODS));
        EditText etAmount = view.findViewById(R.id.etAmount);
        etAmount.setText(String.valueOf((long) item.getAmount()));
        view.findViewById(R.id.btnCloseDialog).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btnPay).setOnClickListener(v -> {
            if (method.getText().toString().trim().isEmpty()) {
                method.setError("Choose how it was paid");
                return;
            }
            if (!coversDue(etAmount, item)) return;
            dialog.dismiss();
            historySheet.dismiss();
            pay(item);
        });
        dialog.show();
    }

    /** Collects the next unpaid instalment. UPI asks for the payer's UPI id. */
    private void showCollectPayment() {
        PaymentScheduleItem next = nextDue();
        if (next == null) {
            toast("All EMIs are paid");
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_collect_payment, null);
        sheet.setContentView(view);
        ((TextView) view.findViewById(R.id.tvCustomerName)).setText(customer.getName());
        ((TextView) view.findViewById(R.id.tvEMIAmount)).setText("EMI due: " + money(next.getAmount()));
        EditText etAmount = view.findViewById(R.id.etAmount);
        etAmount.setText(String.valueOf((long) next.getAmount()));
        EditText etUpi = view.findViewById(R.id.etUPI);
        ChipGroup chips = view.findViewById(R.id.chipGroupPayment);
        chips.setSingleSelection(true);
        chips.setOnCheckedStateChangeListener((group, ids) -> {
            int upi = ids.contains(R.id.chipUPI) ? View.VISIBLE : View.GONE;
            view.findViewById(R.id.layoutUPI).setVisibility(upi);
            etUpi.setVisibility(upi);
        });
        chips.check(R.id.chipCash);
        view.findViewById(R.id.btnClose).setOnClickListener(v -> sheet.dismiss());
        view.findViewById(R.id.btnCollect).setOnClickListener(v -> {
            if (chips.getCheckedChipId() == View.NO_ID) {
                toast("Choose how it was paid");
                return;
            }
            if (chips.getCheckedChipId() == R.id.chipUPI && etUpi.getText().toString().trim().isEmpty()) {
                etUpi.setError("Enter the UPI id");
                return;
            }
            if (!coversDue(etAmount, next)) return;
            sheet.dismiss();
            pay(next);
        });
        sheet.show();
    }

    private boolean coversDue(EditText etAmount, PaymentScheduleItem item) {
        double amount;
        try {
            amount = Double.parseDouble(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < item.getAmount()) {
            etAmount.setError("At least " + money(item.getAmount()));
            return false;
        }
        return true;
    }

    private void pay(PaymentScheduleItem item) {
        showLoading(true);
        api.updatePaymentStatus(recordId, new PaymentRequest(item.getId(), "PAID")).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                showLoading(false);
                if (!response.isSuccessful() || response.body() == null) {
                    toast(errorOf(response));
                    return;
                }
                showSuccess();
                loadCustomer();
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                showLoading(false);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void showSuccess() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_success, null);
        ((ImageView) view.findViewById(R.id.successImage)).setImageResource(R.drawable.ic_check_circle);
        Dialog dialog = new AlertDialog.Builder(this).setTitle("Payment recorded").setView(view).create();
        view.findViewById(R.id.btnLoginNow).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    interface OnInstalmentClick { void onClick(PaymentScheduleItem item, int month); }

    /** Rows of item_emi_history; an unpaid row opens the pay dialog. */
    private class EmiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<PaymentScheduleItem> items;
        private final OnInstalmentClick onClick;

        EmiAdapter(List<PaymentScheduleItem> items, OnInstalmentClick onClick) {
            this.items = items;
            this.onClick = onClick;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_emi_history, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PaymentScheduleItem item = items.get(position);
            View v = holder.itemView;
            boolean paid = isPaid(item);
            ((TextView) v.findViewById(R.id.tvMonth)).setText("EMI " + (position + 1));
            ((TextView) v.findViewById(R.id.tvAmount)).setText(money(item.getAmount()));
            ((TextView) v.findViewById(R.id.tvDueDate)).setText("Due " + date(item.getDueDate()));
            ((TextView) v.findViewById(R.id.tvStatus)).setText(paid ? "Paid" : "Pending");
            ((ImageView) v.findViewById(R.id.ivStatus)).setImageResource(paid ? R.drawable.ic_check_circle : R.drawable.ic_pending);
            // The schedule keeps no payment date, method or late fee.
            v.findViewById(R.id.tvPaymentDate).setVisibility(View.GONE);
            v.findViewById(R.id.tvPaymentMethod).setVisibility(View.GONE);
            v.findViewById(R.id.tvLateFee).setVisibility(View.GONE);
            v.setOnClickListener(paid ? null : x -> onClick.onClick(item, position + 1));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // ── Agreement ─────────────────────────────────────────────────────
    private void showAgreement() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        SharedPrefsManager prefs = SharedPrefsManager.getInstance(this);
        List<PaymentScheduleItem> items = schedule();
        ((TextView) view.findViewById(R.id.tvAgreementDate)).setText("Date: " + date(customer.getCreatedAt()));
        ((TextView) view.findViewById(R.id.tvCustomerNameAgreement)).setText(customer.getName());
        ((TextView) view.findViewById(R.id.tvCustomerPhoneAgreement)).setText(customer.getPhone());
        ((TextView) view.findViewById(R.id.tvImeiNumberAgreement)).setText(customer.getImei1());
        ((TextView) view.findViewById(R.id.tvMobileBrand)).setText(customer.getDeviceName());
        ((TextView) view.findViewById(R.id.tvMobileModelAgreement)).setText(customer.getModelNumber());
        ((TextView) view.findViewById(R.id.tvRetailerNameAgreement)).setText(prefs.getBusinessName());
        ((TextView) view.findViewById(R.id.tvRetailerAddress)).setText(prefs.getUserAddress());
        ((TextView) view.findViewById(R.id.tvSignatureDate)).setText("Signed " + date(customer.getCreatedAt()));
        ((TextView) view.findViewById(R.id.tvValidityDate)).setText("Valid until "
                + (items.isEmpty() ? "-" : date(items.get(items.size() - 1).getDueDate())));
        String signature = customer.getSignature() != null ? customer.getSignature().getUrl() : null;
        ImageView img = view.findViewById(R.id.imgSignatureAgreement);
        if (!TextUtils.isEmpty(signature)) {
            Glide.with(this).load(signature).into(img);
            img.setOnClickListener(v -> showSignature(signature));
        }
        view.findViewById(R.id.btnCloseAgreement).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btnDownloadAgreement).setOnClickListener(v -> {
            dialog.dismiss();
            showAgreementDownload();
        });
        dialog.show();
    }

    /** Downloads the signed agreement PDF into the cache and opens it with the phone's PDF viewer. */
    private void showAgreementDownload() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_agreement, null);
        sheet.setContentView(view);
        LinearLayout content = view.findViewById(R.id.contentLayout);
        ProgressBar progress = view.findViewById(R.id.progressBar);
        View btnOpen = view.findViewById(R.id.btnOpen);
        File file = new File(getCacheDir(), "agreement_" + customer.getCustomerId() + ".pdf");
        progress.setVisibility(View.GONE);
        btnOpen.setEnabled(file.exists());
        view.findViewById(R.id.btnClose).setOnClickListener(v -> sheet.dismiss());
        btnOpen.setOnClickListener(v -> {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            open(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        });
        view.findViewById(R.id.btnDownload).setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            api.downloadAgreement(recordId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    progress.setVisibility(View.GONE);
                    if (!response.isSuccessful() || response.body() == null) {
                        toast(errorOf(response));
                        return;
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(response.body().bytes());
                    } catch (Exception e) {
                        toast("Could not save the agreement: " + e.getMessage());
                        return;
                    }
                    content.removeAllViews();
                    addLine(content, "Saved " + file.getName() + " (" + Math.max(1, file.length() / 1024) + " KB)");
                    btnOpen.setEnabled(true);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    progress.setVisibility(View.GONE);
                    toast("Network error: " + t.getMessage());
                }
            });
        });
        sheet.show();
    }

    private void showSignature(String url) {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_view_signature, null);
        sheet.setContentView(view);
        Glide.with(this).load(url).into((ImageView) view.findViewById(R.id.imgSignature));
        view.findViewById(R.id.btnClose).setOnClickListener(v -> sheet.dismiss());
        view.findViewById(R.id.btnShare).setOnClickListener(v -> open(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), "Share signature")));
        view.findViewById(R.id.btnDownload).setOnClickListener(v -> {
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(new DownloadManager.Request(Uri.parse(url))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "signature_" + customer.getCustomerId() + ".png"));
            toast("Downloading signature");
        });
        sheet.show();
    }

    private void showImagePreview() {
        if (customer == null || customer.getProfilePhoto() == null || TextUtils.isEmpty(customer.getProfilePhoto().getUrl())) return;
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_preview);
        ZoomableImageView img = dialog.findViewById(R.id.imgPreview);
        Glide.with(this).load(customer.getProfilePhoto().getUrl()).into(img);
        dialog.findViewById(R.id.btnClosePreview).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // ── Removal ───────────────────────────────────────────────────────
    /** Removing a kit needs the OTP sent to the customer's phone; after it is verified the kit is marked REMOVED. */
    private void confirmRemoval() {
        confirm("Remove " + customer.getName() + "'s kit", () -> {
            BottomSheetDialog sheet = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_otp_verify, null);
            sheet.setContentView(view);
            TextView tvInfo = view.findViewById(R.id.tvOtpInfo);
            TextInputLayout tilOtp = view.findViewById(R.id.tilOtp);
            EditText etOtp = view.findViewById(R.id.etOtp);
            view.findViewById(R.id.btnResendOtp).setOnClickListener(v -> sendRemovalOtp(tvInfo));
            view.findViewById(R.id.btnVerifyRemove).setOnClickListener(v -> {
                String otp = etOtp.getText().toString().trim();
                if (otp.length() != 6) {
                    tilOtp.setError("Enter the 6-digit OTP");
                    return;
                }
                Map<String, String> body = new HashMap<>();
                body.put("otp", otp);
                api.verifyRemovalOtp(recordId, body).enqueue(new Callback<BaseResponseTwo>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponseTwo> call, @NonNull Response<BaseResponseTwo> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            tilOtp.setError(errorOf(response));
                            return;
                        }
                        sheet.dismiss();
                        markRemoved();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponseTwo> call, @NonNull Throwable t) {
                        toast("Network error: " + t.getMessage());
                    }
                });
            });
            sheet.show();
            sendRemovalOtp(tvInfo);
        });
    }

    private void sendRemovalOtp(TextView tvInfo) {
        api.sendRemovalOtp(recordId).enqueue(new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponseTwo> call, @NonNull Response<BaseResponseTwo> response) {
                boolean ok = response.isSuccessful() && response.body() != null && response.body().isSuccess();
                tvInfo.setText(ok ? "OTP sent to the customer's phone " + customer.getPhone() : errorOf(response));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponseTwo> call, @NonNull Throwable t) {
                tvInfo.setText("Network error: " + t.getMessage());
            }
        });
    }

    private void markRemoved() {
        api.updateKitStatus(new KitStatusRequest(recordId, "REMOVE", "Removed with the customer's OTP"))
                .enqueue(new Callback<KitStatusResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<KitStatusResponse> call, @NonNull Response<KitStatusResponse> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            toast(errorOf(response));
                            return;
                        }
                        toast("Customer removed");
                        loadCustomer();
                    }

                    @Override
                    public void onFailure(@NonNull Call<KitStatusResponse> call, @NonNull Throwable t) {
                        toast("Network error: " + t.getMessage());
                    }
                });
    }

    // ── Helpers ───────────────────────────────────────────────────────
    private void confirm(String action, Runnable onYes) {
        new AlertDialog.Builder(this)
                .setTitle(action)
                .setMessage(action + " on " + customerName + "'s phone?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (d, w) -> onYes.run())
                .show();
    }

    private static boolean isRemoved(String kitStatus) {
        return "REMOVE".equalsIgnoreCase(kitStatus) || "REMOVED".equalsIgnoreCase(kitStatus);
    }

    /** The server's message from an error body, else the HTTP code. */
    private static String errorOf(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                return JsonParser.parseString(response.errorBody().string()).getAsJsonObject().get("message").getAsString();
            }
        } catch (Exception ignored) {
            // Fall back to the code below.
        }
        return "HTTP " + response.code();
    }

    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(safe(value));
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    private static String money(double amount) {
        return "₹" + NumberFormat.getNumberInstance(new Locale("en", "IN")).format(Math.round(amount));
    }

    private static String date(String iso) {
        return format(iso, "dd MMM yyyy");
    }

    private static String dateTime(String iso) {
        return format(iso, "dd MMM yyyy, hh:mm a");
    }

    private static String format(String iso, String pattern) {
        if (TextUtils.isEmpty(iso)) return "-";
        try {
            return DateTimeFormatter.ofPattern(pattern, Locale.US).format(zoned(iso));
        } catch (Exception e) {
            return iso;
        }
    }

    /** A plain date (yyyy-MM-dd, as an edit saves it) is that day; anything else a full timestamp. */
    private static ZonedDateTime zoned(String iso) {
        return iso.length() == 10 ? LocalDate.parse(iso).atStartOfDay(ZONE) : Instant.parse(iso).atZone(ZONE);
    }

    private void copy(String label, String value) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, safe(value)));
        toast(label + " copied");
    }

    private void dial(String phone) {
        if (!TextUtils.isEmpty(phone)) open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast("No app can open this");
        }
    }

    private void showLoading(boolean show) {
        layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
