/*
 * A bottom sheet that collects a new account's details, posts a registration request and shows the
 * generated credentials when the request succeeds. The roles offered depend on the signed-in
 * user's stored role. Choosing DISTRIBUTOR loads sales agents for the profile state, and one must
 * then be picked. Typing a six-character pincode starts a lookup whose JSON is parsed by hand into
 * PostOffice records and then into PostOfficeOption entries that back the city dropdown; the
 * user's choice sets selectedPostOffice, which validation requires. postOfficeOptions and
 * cityDisplayOptions are filled together so that one index refers to the same location in both,
 * and the city adapter wraps cityDisplayOptions directly, so both lists are changed in place and
 * the adapter is then notified.
 */
package com.draderex.app.ui.bottom_sheet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.annotations.SerializedName;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Address;
import com.draderex.app.data.models.request.RegisterRequest;
import com.draderex.app.data.models.response.DistributorAgentResponse;
import com.draderex.app.data.models.response.RegisterResponse;
import com.draderex.app.utils.SharedPrefsManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Register New User BottomSheet
 *
 * Offers the roles the current user may create and fills city/state from a pincode lookup.
 */
public class RegisterUserBottomSheet extends BaseBottomSheet {

    private static final String TAG = "REGISTER_SHEET";

    private static final String PASSWORD_CHARS =
            "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    /**
     * One shared SecureRandom serves every call to generatePassword.
     */
    private static final SecureRandom PASSWORD_RANDOM = new SecureRandom();

    // ================= LISTENER =================
    public interface DistributorRefreshListener {
        /**
         * Called by notifyParent after a successful registration, and only when the hosting
         * activity implements this interface.
         */
        void onDistributorAdded();
    }

    /**
     * Status and post office list of one pincode lookup. In this class these objects are built by
     * parsePincodeResponse with org.json, which reads the same keys that the SerializedName
     * annotations name.
     */
    public static class PincodeResponse {
        @SerializedName("Status")
        String status;

        @SerializedName("PostOffice")
        List<PostOffice> postOffice;
    }

    /**
     * Raw text fields of one post office as read from the lookup; PostOfficeOption.from cleans
     * them before display.
     */
    public static class PostOffice {
        @SerializedName("Name")
        String name;

        @SerializedName("BranchType")
        String branchType;

        @SerializedName("DeliveryStatus")
        String deliveryStatus;

        @SerializedName("District")
        String district;

        @SerializedName("State")
        String state;

        @SerializedName("Circle")
        String circle;

        @SerializedName("Division")
        String division;

        @SerializedName("Region")
        String region;

        @SerializedName("Block")
        String block;
    }

    /**
     * Cleaned, display-ready form of one PostOffice: displayLabel is shown in the city dropdown,
     * details becomes the city helper text, and name and state go into the registration request.
     */
    private static final class PostOfficeOption {
        final String name;
        final String district;
        final String state;
        final String displayLabel;
        final String details;

        private PostOfficeOption(String name, String district, String state, String displayLabel, String details) {
            this.name = name;
            this.district = district;
            this.state = state;
            this.displayLabel = displayLabel;
            this.details = details;
        }

        /**
         * Returns null when the office is null or its name cleans to nothing.
         * bindPostOfficeOptions skips such offices, and fetchCityAndState then treats the state as
         * unknown.
         */
        static PostOfficeOption from(PostOffice postOffice) {
            if (postOffice == null) {
                return null;
            }

            String name = clean(postOffice.name);
            if (TextUtils.isEmpty(name)) {
                return null;
            }

            String district = clean(postOffice.district);
            String state = clean(postOffice.state);
            String branchType = clean(postOffice.branchType);
            String deliveryStatus = clean(postOffice.deliveryStatus);
            String division = clean(postOffice.division);
            String region = clean(postOffice.region);
            String block = clean(postOffice.block);
            String circle = clean(postOffice.circle);

            // Label is the name, then " • " and district and state joined by ", " when either is
            // present. For example, name Alpha, district North and state East give "Alpha • North,
            // East"; with no district the label is "Alpha • East"; with neither it is just
            // "Alpha".
            StringBuilder displayLabel = new StringBuilder(name);
            if (!TextUtils.isEmpty(district) || !TextUtils.isEmpty(state)) {
                displayLabel.append(" • ");
                if (!TextUtils.isEmpty(district)) {
                    displayLabel.append(district);
                }
                if (!TextUtils.isEmpty(state)) {
                    if (!TextUtils.isEmpty(district)) {
                        displayLabel.append(", ");
                    }
                    displayLabel.append(state);
                }
            }

            // Details joins every non-empty part in a fixed order (district, state, branch type,
            // delivery status, division, region, block, circle), with " • " between parts.
            StringBuilder details = new StringBuilder();
            appendPart(details, district);
            appendPart(details, state);
            appendPart(details, branchType);
            appendPart(details, deliveryStatus);
            appendPart(details, division);
            appendPart(details, region);
            appendPart(details, block);
            appendPart(details, circle);

            // When every detail part is empty, details falls back to the name so the helper text
            // is never blank.
            return new PostOfficeOption(
                    name,
                    district,
                    state,
                    displayLabel.toString(),
                    details.length() == 0 ? name : details.toString()
            );
        }

        /**
         * Adds the separator only between two parts, so details never starts with " • ".
         */
        private static void appendPart(StringBuilder builder, String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            if (builder.length() > 0) {
                builder.append(" • ");
            }
            builder.append(value);
        }

        /**
         * Trims the value and maps empty text and any casing of "null", "na" or "n/a" to null, so
         * placeholder text never reaches labels. For example, " N/A " becomes null and " Alpha "
         * becomes "Alpha".
         */
        private static String clean(String value) {
            if (value == null) {
                return null;
            }

            String trimmed = value.trim();
            if (trimmed.isEmpty()
                    || "null".equalsIgnoreCase(trimmed)
                    || "na".equalsIgnoreCase(trimmed)
                    || "n/a".equalsIgnoreCase(trimmed)) {
                return null;
            }
            return trimmed;
        }
    }

    // ================= UI =================
    private TextInputEditText etName, etEmail, etPhone;
    private TextInputEditText etBusiness, etGst, etAddress;
    private TextInputEditText etState, etPincode;

    /**
     * Dropdown text fields. The city and agent lists are replaced after network loads; the role
     * list is fixed once the view is created.
     */
    private AutoCompleteTextView etCity, spinnerRole, spinnerAgent;

    private TextInputLayout tilAgent;
    private TextInputLayout tilPincode;
    private TextInputLayout tilCity;
    private TextInputLayout tilState;

    private LinearLayout layoutAgentLoading;
    private MaterialButton btnSubmit;
    private ImageView btnBack;

    // ================= VARIABLES =================
    private SharedPrefsManager prefsManager;
    private ApiService apiService;

    /**
     * Null until the user picks a role or setupRoleSpinner preselects the only allowed one;
     * validateInputs blocks submission while it is null.
     */
    private String mSelectedRole = null;
    /**
     * Only used for the DISTRIBUTOR role, and cleared whenever another role is chosen.
     */
    private DistributorAgentResponse.Agent mSelectedAgent = null;
    /**
     * Kept in the same order as the agent dropdown labels, so a dropdown position maps straight
     * back to an agent.
     */
    private final List<DistributorAgentResponse.Agent> agentList = new ArrayList<>();
    /**
     * Runs parallel to cityDisplayOptions: the label at index i belongs to the option at index i.
     */
    private final List<PostOfficeOption> postOfficeOptions = new ArrayList<>();
    private final List<String> cityDisplayOptions = new ArrayList<>();
    /**
     * Set only by applyPostOfficeSelection and reset by clearPostOfficeSelection and
     * bindPostOfficeOptions; validateInputs requires it to be set.
     */
    private PostOfficeOption selectedPostOffice = null;
    /**
     * State from the user's profile. When it is null or empty, lookups from any state are
     * accepted.
     */
    private String allowedState = null;

    // ================= FACTORY =================
    public static RegisterUserBottomSheet newInstance() {
        Log.d(TAG, "newInstance: RegisterUserBottomSheet instance banaya ja raha hai");
        return new RegisterUserBottomSheet();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView: BottomSheet view create ho raha hai");

        View view = inflater.inflate(R.layout.bottomsheet_register_user, container, false);

        // Prefs and the API service are created before the setup calls, because setupRoleSpinner
        // and setupStateField read prefs and the listeners use the API service.
        prefsManager = SharedPrefsManager.getInstance(requireContext());
        apiService = ApiClient.getClient(requireContext()).create(ApiService.class);

        // initViews must run first because every setup method uses the view fields.
        // setupStateField runs before setupPincodeListener, so allowedState is known before any
        // lookup result is compared with it.
        initViews(view);
        setupCityDropdown();
        setupRoleSpinner();
        setupStateField();
        setupPincodeListener();

        btnSubmit.setOnClickListener(v -> {
            Log.d(TAG, "btnSubmit: Submit button click hua");
            // validateInputs stops at the first failing field, and registerUser runs only when
            // every check passes.
            if (validateInputs()) registerUser();
        });

        // btnBack is null-checked; the sheet still works without a back button.
        if (btnBack != null) {
            btnBack.setOnClickListener(v -> dismiss());
        }

        return view;
    }

    // ================= INIT =================
    private void initViews(View v) {

        etName = v.findViewById(R.id.etName);
        etEmail = v.findViewById(R.id.etEmail);
        etPhone = v.findViewById(R.id.etPhone);

        etBusiness = v.findViewById(R.id.etBusiness);
        etGst = v.findViewById(R.id.etGst);
        etAddress = v.findViewById(R.id.etAddress);

        etCity = v.findViewById(R.id.etCity);
        etState = v.findViewById(R.id.etState);
        etPincode = v.findViewById(R.id.etPincode);

        spinnerRole = v.findViewById(R.id.spinnerRole);
        spinnerAgent = v.findViewById(R.id.spinnerAgent);
        tilAgent = v.findViewById(R.id.tilAgent);
        tilPincode = v.findViewById(R.id.tilPincode);
        tilCity = v.findViewById(R.id.tilCity);
        tilState = v.findViewById(R.id.tilState);

        layoutAgentLoading = v.findViewById(R.id.layoutAgentLoading);

        btnSubmit = v.findViewById(R.id.btnSubmit);
        btnBack = v.findViewById(R.id.btnBack);

        // City and state are filled from the pincode lookup, not typed
        etCity.setKeyListener(null);
        etCity.setFocusable(false);
        // Keeping the read-only fields clickable lets the city click listener open the list or
        // start a lookup.
        etCity.setClickable(true);
        etCity.setCursorVisible(false);

        etState.setKeyListener(null);
        etState.setFocusable(false);
        etState.setClickable(true);
        etState.setCursorVisible(false);

        if (tilCity != null) {
            // Same helper text that clearPostOfficeSelection restores.
            tilCity.setHelperText("Enter pincode to load locations");
        }
    }

    // ================= CITY =================
    private void setupCityDropdown() {
        // The adapter wraps the cityDisplayOptions list itself, so later in-place edits appear
        // after notifyDataSetChanged without creating a new adapter.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                cityDisplayOptions
        );
        etCity.setAdapter(cityAdapter);

        // With options already loaded, a tap opens the list. Otherwise a six-character pincode
        // starts a lookup with openDropdownAfterLoad set, so the list opens when results arrive;
        // any other length only shows a toast.
        etCity.setOnClickListener(v -> {
            if (!postOfficeOptions.isEmpty()) {
                etCity.showDropDown();
                return;
            }
            String pincode = getText(etPincode);
            if (pincode.length() == 6) {
                fetchCityAndState(pincode, true);
            } else {
                showToast("Enter a valid 6-digit pincode first");
            }
        });

        etCity.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !postOfficeOptions.isEmpty()) {
                etCity.showDropDown();
            }
        });

        etCity.setOnItemClickListener((parent, view, position, id) -> {
            // A dropdown position indexes postOfficeOptions because both lists are filled
            // together; positions outside that list are ignored.
            if (position < 0 || position >= postOfficeOptions.size()) {
                return;
            }
            applyPostOfficeSelection(postOfficeOptions.get(position));
        });
    }

    /**
     * Records the chosen option, shows its name and state, clears the city and pincode errors, and
     * moves the option's details and district into the helper texts.
     */
    private void applyPostOfficeSelection(@NonNull PostOfficeOption option) {
        selectedPostOffice = option;
        // Passing false sets the text without running the dropdown filter, so the list is not
        // refiltered by the chosen name.
        etCity.setText(option.name, false);
        etState.setText(option.state);

        if (tilCity != null) {
            tilCity.setError(null);
            tilCity.setHelperText(option.details);
        }
        if (tilState != null) {
            tilState.setHelperText(option.district);
        }
        if (tilPincode != null) {
            tilPincode.setError(null);
        }

        Log.i(TAG, "City selected = " + option.name + " | Details = " + option.details);
    }

    // ================= ROLE =================
    private void setupRoleSpinner() {

        // Role mapping: SUPER_DISTRIBUTOR may create DISTRIBUTOR; DISTRIBUTOR may create RETAILER
        // or SUB_DISTRIBUTOR; SUB_DISTRIBUTOR may create RETAILER. A null or unknown role leaves
        // the list empty, so no role can be chosen and validation stops at the role check.
        String currentUserRole = prefsManager.getUserRole();
        List<String> validRoles = new ArrayList<>();

        if (currentUserRole != null) {
            switch (currentUserRole) {
                case "SUPER_DISTRIBUTOR":
                    validRoles.add("DISTRIBUTOR");
                    break;

                case "DISTRIBUTOR":
                    validRoles.add("RETAILER");
                    validRoles.add("SUB_DISTRIBUTOR");
                    break;

                case "SUB_DISTRIBUTOR":
                    validRoles.add("RETAILER");
                    break;

                default:
                    Log.w(TAG, "Unknown current user role = " + currentUserRole);
                    break;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                validRoles
        );

        spinnerRole.setAdapter(adapter);

        spinnerRole.setOnClickListener(v -> spinnerRole.showDropDown());
        spinnerRole.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) spinnerRole.showDropDown();
        });

        // The position indexes validRoles, the same list the adapter shows. DISTRIBUTOR reveals
        // the agent field and loads agents; any other role hides the field and drops any chosen
        // agent.
        spinnerRole.setOnItemClickListener((parent, view, position, id) -> {

            mSelectedRole = validRoles.get(position);
            spinnerRole.setError(null);

            if ("DISTRIBUTOR".equals(mSelectedRole)) {
                tilAgent.setVisibility(View.VISIBLE);
                loadDistributorAgents();
            } else {
                tilAgent.setVisibility(View.GONE);
                mSelectedAgent = null;
                spinnerAgent.setText("", false);
            }
        });

        // When exactly one role is allowed it is preselected without a tap. For example, a
        // SUPER_DISTRIBUTOR gets DISTRIBUTOR and agent loading starts at once, while a
        // SUB_DISTRIBUTOR gets RETAILER.
        if (validRoles.size() == 1) {
            mSelectedRole = validRoles.get(0);
            spinnerRole.setText(mSelectedRole, false);

            if ("DISTRIBUTOR".equals(mSelectedRole)) {
                tilAgent.setVisibility(View.VISIBLE);
                loadDistributorAgents();
            }
        }
    }

    // ================= AGENTS =================
    private void loadDistributorAgents() {

        // Agents are queried by the signed-in user's profile state, not by the pincode's state.
        // Without a profile state nothing loads, mSelectedAgent stays null, and a DISTRIBUTOR
        // registration cannot pass validation.
        String state = prefsManager.getState();
        if (TextUtils.isEmpty(state)) {
            Toast.makeText(getContext(), "State not found in profile", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading row replaces the agent field while the call runs; both callbacks swap them
        // back.
        layoutAgentLoading.setVisibility(View.VISIBLE);
        tilAgent.setVisibility(View.GONE);

        apiService.getDistributorAgents(state.trim())
                .enqueue(new Callback<DistributorAgentResponse>() {
                    @Override
                    public void onResponse(Call<DistributorAgentResponse> call, Response<DistributorAgentResponse> response) {

                        // Skips view updates once the sheet is no longer attached.
                        if (!isAdded()) return;

                        layoutAgentLoading.setVisibility(View.GONE);
                        tilAgent.setVisibility(View.VISIBLE);

                        // Only a successful reply with a non-empty list replaces agentList and
                        // rebuilds the dropdown; otherwise agentList and any earlier adapter stay
                        // as they were.
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().isSuccess()
                                && response.body().getData() != null
                                && !response.body().getData().isEmpty()) {

                            agentList.clear();
                            agentList.addAll(response.body().getData());
                            setupAgentSpinner();

                        } else {
                            Toast.makeText(getContext(),
                                    "No agents found for " + state,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DistributorAgentResponse> call, Throwable t) {
                        if (!isAdded()) return;

                        layoutAgentLoading.setVisibility(View.GONE);
                        tilAgent.setVisibility(View.VISIBLE);

                        Toast.makeText(getContext(),
                                "Network error: " + t.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a "name (phone)" label for each agent in agentList order, then installs a new adapter
     * and listeners on every load.
     */
    private void setupAgentSpinner() {

        List<String> displayList = new ArrayList<>();
        for (DistributorAgentResponse.Agent a : agentList) {
            displayList.add(a.getName() + " (" + a.getPhone() + ")");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                displayList
        );

        spinnerAgent.setAdapter(adapter);

        spinnerAgent.setOnClickListener(v -> spinnerAgent.showDropDown());
        spinnerAgent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) spinnerAgent.showDropDown();
        });

        spinnerAgent.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes agentList, because the labels were built from it in the same
            // order.
            mSelectedAgent = agentList.get(position);
            spinnerAgent.setError(null);
        });
    }

    // ================= STATE =================
    private void setupStateField() {
        // Read once when the view is created. It prefills the state field and is restored by
        // clearPostOfficeSelection(true).
        allowedState = prefsManager.getState();
        if (!TextUtils.isEmpty(allowedState)) {
            etState.setText(allowedState);
        }
    }

    private void setupPincodeListener() {
        etPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters starts a lookup; any other length clears the options and
                // restores the allowed state. Each edit that reaches six characters starts a new
                // request, and fetchCityAndState drops replies whose pin no longer matches.
                if (s.length() == 6) {
                    if (tilPincode != null) {
                        tilPincode.setError(null);
                    }
                    fetchCityAndState(s.toString(), false);
                } else {
                    clearPostOfficeSelection(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Clears the current options but keeps the state text, shows "Loading..." in the city field,
     * then runs the async lookup. The reply is parsed, its first office's state is checked against
     * allowedState, and then every office is bound as an option.
     */
    private void fetchCityAndState(String pin, boolean openDropdownAfterLoad) {
        clearPostOfficeSelection(false);
        // This placeholder is not a selection: selectedPostOffice stays null, so validation still
        // fails until an option is applied.
        etCity.setText("Loading...", false);
        if (tilCity != null) {
            tilCity.setHelperText("Loading locations for " + pin);
        }

        apiService.getPincodeDetails(pin).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ignores a reply unless its pin equals the current trimmed pincode text, so a
                // slow reply for an earlier value cannot overwrite newer results.
                if (!pin.trim().equals(getText(etPincode))) return;
                if (!response.isSuccessful() || response.body() == null) {
                    clearPostOfficeSelection(true);
                    if (tilPincode != null) {
                        tilPincode.setError("Unable to fetch pincode details");
                    }
                    return;
                }

                // A null result covers empty, non-JSON or otherwise unreadable bodies, all of
                // which are reported as an invalid pincode.
                PincodeResponse data = parsePincodeResponse(response.body());
                if (data == null
                        || !"Success".equalsIgnoreCase(data.status)
                        || data.postOffice == null
                        || data.postOffice.isEmpty()) {
                    clearPostOfficeSelection(true);
                    if (tilPincode != null) {
                        tilPincode.setError("Invalid pincode");
                    }
                    return;
                }

                // Only the first office's state is checked, and a mismatch rejects the whole list.
                // For example, with allowedState "East", a first state of "west" is rejected,
                // while "EAST" passes because the comparison ignores case.
                PostOfficeOption firstOption = PostOfficeOption.from(data.postOffice.get(0));
                String responseState = firstOption != null ? firstOption.state : null;

                if (!isAllowedState(responseState)) {
                    handleStateMismatch();
                    return;
                }

                bindPostOfficeOptions(data.postOffice, openDropdownAfterLoad);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The same stale-reply check applies to failures.
                if (!pin.trim().equals(getText(etPincode))) return;
                clearPostOfficeSelection(true);
                if (tilPincode != null) {
                    tilPincode.setError("Failed to load pincode details");
                }
                showToast("Failed to load locations");
            }
        });
    }

    /**
     * Rebuilds both parallel lists, skipping offices without a usable name, and notifies the
     * adapter. With no usable office it clears and sets an error. Otherwise it shows the first
     * option's state and district, auto-applies a lone option, or opens the list when asked.
     */
    private void bindPostOfficeOptions(@NonNull List<PostOffice> postOffices, boolean openDropdownAfterLoad) {
        postOfficeOptions.clear();
        cityDisplayOptions.clear();

        for (PostOffice office : postOffices) {
            PostOfficeOption option = PostOfficeOption.from(office);
            if (option == null) {
                continue;
            }
            postOfficeOptions.add(option);
            cityDisplayOptions.add(option.displayLabel);
        }

        ArrayAdapter<String> adapter = (ArrayAdapter<String>) etCity.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (postOfficeOptions.isEmpty()) {
            clearPostOfficeSelection(true);
            if (tilPincode != null) {
                tilPincode.setError("No locations found for this pincode");
            }
            return;
        }

        // The selection is reset so the user must pick one when several options exist; until then
        // the state shown comes from the first option.
        selectedPostOffice = null;
        etCity.setText("", false);
        PostOfficeOption defaultOption = postOfficeOptions.get(0);
        etState.setText(defaultOption.state);

        if (tilCity != null) {
            tilCity.setError(null);
            tilCity.setHelperText(postOfficeOptions.size() + " locations found. Select one.");
        }
        if (tilState != null) {
            tilState.setHelperText(defaultOption.district);
        }

        // A single option is applied at once, so validation can pass without the user opening the
        // list.
        if (postOfficeOptions.size() == 1) {
            applyPostOfficeSelection(defaultOption);
            return;
        }

        if (openDropdownAfterLoad) {
            // Posting defers showDropDown until after the current UI pass, once the adapter change
            // has been applied.
            etCity.post(etCity::showDropDown);
        }
    }

    /**
     * Reads the body once as a string and accepts either a top-level object or an array whose
     * first element is used. Any exception, such as an IO error, malformed JSON or a first element
     * that is not an object, is logged and returns null.
     */
    @Nullable
    private PincodeResponse parsePincodeResponse(@NonNull ResponseBody responseBody) {
        try {
            String raw = responseBody.string();
            if (TextUtils.isEmpty(raw)) {
                return null;
            }

            String trimmed = raw.trim();
            JSONObject root;
            if (trimmed.startsWith("[")) {
                JSONArray rootArray = new JSONArray(trimmed);
                // An empty array or a null first element yields no response.
                if (rootArray.length() == 0 || rootArray.isNull(0)) {
                    return null;
                }
                root = rootArray.getJSONObject(0);
            } else {
                root = new JSONObject(trimmed);
            }

            PincodeResponse response = new PincodeResponse();
            // A missing Status gives an empty string, which the caller's "Success" check rejects.
            response.status = root.optString("Status");
            response.postOffice = parsePostOfficeArray(root.optJSONArray("PostOffice"));
            return response;
        } catch (Exception e) {
            Log.e(TAG, "parsePincodeResponse: parse failure", e);
            return null;
        }
    }

    /**
     * Never returns null; non-object entries are skipped, and missing keys become empty strings,
     * which clean later turns into null.
     */
    @NonNull
    private List<PostOffice> parsePostOfficeArray(@Nullable JSONArray postOfficeArray) {
        List<PostOffice> parsedPostOffices = new ArrayList<>();
        if (postOfficeArray == null) {
            return parsedPostOffices;
        }

        for (int i = 0; i < postOfficeArray.length(); i++) {
            JSONObject object = postOfficeArray.optJSONObject(i);
            if (object == null) {
                continue;
            }

            PostOffice postOffice = new PostOffice();
            postOffice.name = object.optString("Name");
            postOffice.branchType = object.optString("BranchType");
            postOffice.deliveryStatus = object.optString("DeliveryStatus");
            postOffice.district = object.optString("District");
            postOffice.state = object.optString("State");
            postOffice.circle = object.optString("Circle");
            postOffice.division = object.optString("Division");
            postOffice.region = object.optString("Region");
            postOffice.block = object.optString("Block");
            parsedPostOffices.add(postOffice);
        }

        return parsedPostOffices;
    }

    /**
     * Resets the selection and both option lists and empties the city text. resetState true puts
     * the state back to allowedState, or to empty text when there is none; false keeps the current
     * state text, which fetchCityAndState uses at the start of a lookup.
     */
    private void clearPostOfficeSelection(boolean resetState) {
        selectedPostOffice = null;
        postOfficeOptions.clear();
        cityDisplayOptions.clear();

        ArrayAdapter<String> adapter = (ArrayAdapter<String>) etCity.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        etCity.setText("", false);
        if (resetState) {
            etState.setText(!TextUtils.isEmpty(allowedState) ? allowedState : "");
        }
        if (tilCity != null) {
            tilCity.setError(null);
            tilCity.setHelperText("Enter pincode to load locations");
        }
        if (tilState != null) {
            tilState.setHelperText(null);
        }
    }

    /**
     * Returns true when either state is null or empty, so a missing profile state or response
     * state never blocks; otherwise it compares trimmed text ignoring case, so " East " matches
     * "EAST".
     */
    private boolean isAllowedState(@Nullable String responseState) {
        if (TextUtils.isEmpty(allowedState) || TextUtils.isEmpty(responseState)) {
            return true;
        }
        return allowedState.trim().equalsIgnoreCase(responseState.trim());
    }

    /**
     * Clears the options, restores the allowed state, and shows the same message as the pincode
     * error, the city helper text and a toast.
     */
    private void handleStateMismatch() {
        clearPostOfficeSelection(true);

        String message = TextUtils.isEmpty(allowedState)
                ? "Please enter a valid pincode for your assigned state"
                : "Please enter a pincode from " + allowedState;

        if (tilPincode != null) {
            tilPincode.setError(message);
        }
        if (tilCity != null) {
            tilCity.setHelperText(message);
        }
        showToast(message);
    }

    // ================= VALIDATION =================
    private boolean validateInputs() {

        // Checks run in a fixed order and stop at the first failure, so at most one field error is
        // set per tap: role, agent (DISTRIBUTOR only), name, email, phone, business, address,
        // pincode length, chosen city, then GST.
        if (TextUtils.isEmpty(mSelectedRole)) {
            spinnerRole.setError("Select User Role");
            return false;
        }

        if ("DISTRIBUTOR".equals(mSelectedRole) && mSelectedAgent == null) {
            spinnerAgent.setError("Select Sales Person");
            Toast.makeText(getContext(), "Select Sales Person", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getText(etName))) {
            etName.setError("Name is required");
            return false;
        }

        String email = getText(etEmail);
        if (TextUtils.isEmpty(email)
                || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError("Valid Email is required");
            return false;
        }

        String phone = getText(etPhone);
        // Phone passes with 10 or more characters after trimming; 9 characters fail.
        if (TextUtils.isEmpty(phone) || phone.length() < 10) {
            etPhone.setError("Valid Phone is required");
            return false;
        }

        if (TextUtils.isEmpty(getText(etBusiness))) {
            etBusiness.setError("Business Name is required");
            return false;
        }

        if (TextUtils.isEmpty(getText(etAddress))) {
            etAddress.setError("Address is required");
            return false;
        }

        // Requires exactly six characters; the selectedPostOffice check below covers whether the
        // lookup produced a chosen location.
        if (getText(etPincode).length() != 6) {
            if (tilPincode != null) {
                tilPincode.setError("Enter valid 6-digit pincode");
            }
            return false;
        }

        if (selectedPostOffice == null) {
            if (tilCity != null) {
                tilCity.setError("Select a city from the list");
            }
            return false;
        }

        String gst = getText(etGst);
        // Pattern of 15 characters: two digits, five uppercase letters, four digits, one uppercase
        // letter, one character from 1 to 9 or A to Z, a literal Z, then a digit or uppercase
        // letter. Lowercase input fails because nothing changes its case, and an empty GST skips
        // the check.
        String gstPattern = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";

        if (!TextUtils.isEmpty(gst) && !gst.matches(gstPattern)) {
            etGst.setError("Invalid GST");
            return false;
        }

        return true;
    }

    /**
     * Returns trimmed text, or empty text when the view has none; every check and request value
     * goes through it.
     */
    private String getText(TextView tv) {
        return tv.getText() != null ? tv.getText().toString().trim() : "";
    }

    // ================= API =================
    private void registerUser() {

        // Disabling submit prevents a second request while one is in flight; both callbacks
        // re-enable it while the sheet is still attached.
        setLoading(true);

        String name = getText(etName);
        String email = getText(etEmail);
        String phone = getText(etPhone);
        String business = getText(etBusiness);
        String gst = getText(etGst);
        String street = getText(etAddress);
        // City and state come from the chosen option; the fallback to the field text applies only
        // when selectedPostOffice is null, which validateInputs already rejects.
        String city = selectedPostOffice != null ? selectedPostOffice.name : getText(etCity);
        String state = selectedPostOffice != null ? selectedPostOffice.state : getText(etState);
        String pincode = getText(etPincode);

        // The password is generated here and sent in the request; the same value is shown and
        // shared from the success dialog.
        String password = generatePassword();
        // The current user's id is sent as the parent of the new account.
        String parentId = prefsManager.getUserId();

        Log.i(TAG, "registerUser: Name=" + name
                + " | Email=" + email
                + " | Phone=" + phone
                + " | Role=" + mSelectedRole
                + " | CityName=" + city
                + " | State=" + state
                + " | Pincode=" + pincode);

        Address address = new Address(street, city, state, pincode);

        RegisterRequest request;

        // Agent details are attached only for DISTRIBUTOR with a chosen agent; every other case
        // uses the constructor without agent data.
        if ("DISTRIBUTOR".equals(mSelectedRole) && mSelectedAgent != null) {
            RegisterRequest.DistributorAgent agentData =
                    new RegisterRequest.DistributorAgent(
                            mSelectedAgent.getName(),
                            mSelectedAgent.getPhone(),
                            mSelectedAgent.getState()
                    );

            request = new RegisterRequest(
                    email, phone, password, name,
                    business, mSelectedRole, parentId,
                    gst, address, agentData
            );

        } else {
            request = new RegisterRequest(
                    email, phone, password, name,
                    business, mSelectedRole, parentId,
                    gst, address
            );
        }

        apiService.registerUser(request).enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {

                // If the sheet has been detached, the button stays in its loading state and no
                // dialog is shown.
                if (!isAdded()) return;
                setLoading(false);

                // ================= SUCCESS =================
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().isSuccess()) {

                    // The callback captures the local values, so the dialog shows exactly what was
                    // sent.
                    showSuccessDialog(
                            name,
                            email,
                            phone,
                            password,
                            business,
                            gst,
                            address.getFullAddress(),
                            mSelectedRole
                    );

                    // The activity is told right away, while the sheet stays open until the
                    // dialog's Close button dismisses both.
                    notifyParent();
                    return;
                }

                // ================= ERROR HANDLING =================
                String errorMessage = "Registration fail ho gayi. Dobara try karein.";
                // This default message is kept when the error body is absent, is not JSON, or has
                // no non-null "message" field.
                int statusCode = response.code();

                try {
                    // Use the server's "message" field when the error body has one
                    if (response.errorBody() != null) {
                        String errorString = response.errorBody().string();
                        if (errorString != null) {
                            JSONObject jsonError = new JSONObject(errorString);
                            if (jsonError.has("message") && !jsonError.isNull("message")) {
                                errorMessage = jsonError.getString("message");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "registerUser: errorBody parse failure", e);
                }

                // Title based on status code
                String errorTitle;
                // Title by status code: for example, 409 gives "Already Exists", 422 gives "Error
                // 422", and 503 gives "Server Error". A 2xx reply whose body reports failure has
                // no error body, so it gets "Error 200" and the default message.
                if (statusCode == 400) {
                    errorTitle = "Invalid Request";
                } else if (statusCode == 401 || statusCode == 403) {
                    errorTitle = "Permission Denied";
                } else if (statusCode == 409) {
                    errorTitle = "Already Exists";
                } else if (statusCode >= 500) {
                    errorTitle = "Server Error";
                } else {
                    errorTitle = "Error " + statusCode;
                }

                showErrorDialog(errorTitle, errorMessage);
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                Toast.makeText(getContext(),
                        "Network Error: " + t.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Format is "Me@", then 10 characters from PASSWORD_CHARS, then one digit from 0 to 9, for 14
     * characters in total.
     */
    private static String generatePassword() {
        StringBuilder builder = new StringBuilder("Me@");
        for (int i = 0; i < 10; i++) {
            builder.append(PASSWORD_CHARS.charAt(PASSWORD_RANDOM.nextInt(PASSWORD_CHARS.length())));
        }
        builder.append(PASSWORD_RANDOM.nextInt(10));
        return builder.toString();
    }

    private void notifyParent() {
        // Only the hosting activity is checked; when it does not implement the listener, nothing
        // is notified.
        if (getActivity() instanceof DistributorRefreshListener) {
            ((DistributorRefreshListener) getActivity()).onDistributorAdded();
        }
    }

    /**
     * Toggles both the enabled state and the label of the submit button together.
     */
    private void setLoading(boolean loading) {
        btnSubmit.setEnabled(!loading);
        btnSubmit.setText(loading ? "Processing..." : "Create Account");
    }

    private void showErrorDialog(String title, String message) {
        // Returns early when the sheet has no context, since the dialog needs one.
        if (getContext() == null) return;

        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    private void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable dialog with the new account's details and password. Share sends those
     * details as plain text through the system chooser, and Close dismisses the dialog and then
     * the sheet.
     */
    private void showSuccessDialog(String name, String email, String phone, String password,
                                   String business, String gst, String address, String role) {

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_registration_success);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout draw its own shape, and full width
            // makes the dialog span the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        // UI Elements
        TextView tvName = dialog.findViewById(R.id.tvSuccessName);
        TextView tvBusiness = dialog.findViewById(R.id.tvSuccessBusiness);
        TextView tvPhone = dialog.findViewById(R.id.tvSuccessPhone);
        TextView tvEmail = dialog.findViewById(R.id.tvSuccessEmail);
        TextView tvGst = dialog.findViewById(R.id.tvSuccessGST);
        TextView tvAddress = dialog.findViewById(R.id.tvSuccessAddress);
        TextView tvPassword = dialog.findViewById(R.id.tvSuccessPassword);
        Chip chipRole = dialog.findViewById(R.id.chipRole);

        MaterialButton btnShare = dialog.findViewById(R.id.btnShareDetails);
        MaterialButton btnClose = dialog.findViewById(R.id.btnCloseDialog);

        // Populate Data
        tvName.setText(name);
        tvBusiness.setText(business);
        tvPhone.setText(phone);
        tvEmail.setText(email);
        tvAddress.setText(address);
        tvPassword.setText(password);

        chipRole.setText(role);
        // An empty GST is shown as "N/A".
        tvGst.setText(TextUtils.isEmpty(gst) ? "N/A" : gst);

        // Share Logic
        btnShare.setOnClickListener(v -> {
            String shareTextBody = "Welcome to SECURE DEVICE!\n\n" +
                    "Name: " + name + "\n" +
                    "Business: " + business + "\n" +
                    "Role: " + role + "\n" +
                    "Phone: " + phone + "\n" +
                    "Username: " + email + "\n" +
                    "Password: " + password + "\n" +
                    "Please login and change your password immediately.";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LockNow Registration Details");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareTextBody);

            // If no app can take the share intent, the exception is caught and a toast is shown
            // instead.
            try {
                Intent shareChooser = Intent.createChooser(sendIntent, "Share via");
                shareChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(shareChooser);
            } catch (Exception e) {
                Toast.makeText(v.getContext(), "Unable to share", Toast.LENGTH_SHORT).show();
            }
        });

        // Close Logic
        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
            this.dismiss(); // Bhi bottomsheet ko close karein
        });

        // With cancelling disabled, the Close button is the only way out, which also dismisses the
        // sheet.
        dialog.setCancelable(false);
        dialog.show();
    }
}
