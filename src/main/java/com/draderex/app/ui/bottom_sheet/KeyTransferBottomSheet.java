/*
 * Presents a bottom sheet form for sending a number of keys to one receiver, whose id and name
 * come from the arguments set in newInstance and read in onCreate. onCreateView inflates the
 * layout, binds the views, then wires the payment-method toggle, the date pickers and a live
 * total, and the transfer button runs validate before transferKeys. transferKeys builds a
 * KeyTransactionRequest from the field values and the isCashSelected flag and enqueues it through
 * ApiService. The result goes to a success dialog, to handleErrorResponse for HTTP errors, or to a
 * network-error dialog. Each date field holds two forms: display text, and an ISO string in the
 * view tag that the request reads.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.KeyTransactionRequest;
import com.draderex.app.data.models.response.KeyTransactionResponse;
import com.draderex.app.utils.SharedPrefsManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A bottom sheet built on BaseBottomSheet; the host activity hears about a completed transfer only
 * if it implements KeyTransferListener.
 */
public class KeyTransferBottomSheet extends BaseBottomSheet {

    /**
     * Log tag used when the raw error body of a failed response is logged.
     */
    private static final String TAG = "KeyTransfer";
    /**
     * Bundle keys shared by newInstance, which writes the receiver values, and onCreate, which
     * reads them back.
     */
    private static final String ARG_RECEIVER_ID = "receiver_id";
    private static final String ARG_RECEIVER_NAME = "receiver_name";

    /**
     * Badge texts for tvRequiredFields that list the fields validate requires for each payment
     * method, so they must stay in step with validate.
     */
    private static final String BADGE_CASH =
            "Required: Key Count, Price/Key, UTR No., Payment Date, Description";
    private static final String BADGE_CREDIT =
            "Required: Key Count, Price/Key, Advance Amount, Next Due Date, Description";

    private TextView tvReceiverName;
    private FrameLayout btnClose;
    private LinearLayout layoutRequiredBadge, layoutTotalChip;
    private TextView tvRequiredFields, tvLiveTotal;

    /**
     * Key count and price are required for both payment methods and also feed the live total chip.
     */
    private TextInputLayout tilKeyCount, tilPrice;
    private TextInputEditText etKeyCount, etPrice;

    /**
     * Two clickable cards make up the payment-method toggle; the cash card's icon is not bound by
     * id but taken from its first child in initViews.
     */
    private LinearLayout cardCashCarry, cardCredit;
    private ImageView ivCreditIcon, ivCashIcon;
    private TextView tvCreditLabel;

    /**
     * Only one of these two field groups is visible at a time, chosen by isCashSelected.
     */
    private LinearLayout layoutCashFields, layoutCreditFields;
    private TextInputLayout tilUtr, tilPaymentDate, tilAdvanceAmount, tilDueDate;
    private TextInputEditText etUtr, etPaymentDate, etAdvanceAmount, etDueDate;

    private TextInputLayout tilDescription;
    private TextInputEditText etDescription;

    private MaterialButton btnTransfer;

    /**
     * Starts as cash, matching the first applyPaymentMethodUI(true) call; it decides which fields
     * validate checks, which values transferKeys sends, and the method label in the shared
     * receipt.
     */
    private boolean isCashSelected = true;

    /**
     * An empty receiver id blocks submission in validate; the name is shown in the header, the
     * success dialog and the shared receipt.
     */
    private String mReceiverId;
    private String mReceiverName;

    /**
     * Supplies the sender's business name for the success dialog and the receipt.
     */
    private SharedPrefsManager prefsManager;

    /**
     * Implemented by a host activity that wants to react to a transfer the server reports as
     * successful; onKeyTransferSuccess is called right after the success dialog is shown.
     */
    public interface KeyTransferListener {
        void onKeyTransferSuccess();
    }

    /**
     * Puts the receiver in the arguments Bundle rather than in fields, so the values come back
     * when the fragment is recreated; create the sheet through this factory, not the bare
     * constructor.
     */
    public static KeyTransferBottomSheet newInstance(
            String receiverId, String receiverName) {

        KeyTransferBottomSheet fragment = new KeyTransferBottomSheet();

        Bundle args = new Bundle();
        args.putString(ARG_RECEIVER_ID, receiverId);
        args.putString(ARG_RECEIVER_NAME, receiverName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefsManager = SharedPrefsManager.getInstance(getContext());

        // Without arguments both receiver fields stay null: the header keeps the layout's text and
        // validate refuses to submit.
        if (getArguments() != null) {
            mReceiverId = getArguments().getString(ARG_RECEIVER_ID);
            mReceiverName = getArguments().getString(ARG_RECEIVER_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.bottomsheet_key_transfer,
                container,
                false
        );

        // Order matters: initViews must run first because every later setup call uses the bound
        // views, and setupPaymentMethodToggle sets the cash layout and badge before the user can
        // touch any field.
        initViews(view);
        populateHeader();
        setupPaymentMethodToggle();
        setupDatePickers();
        setupLiveTotalWatcher();

        // Validation runs on every tap, and transferKeys is reached only when all checks pass;
        // transferKeys parses the key count with no guard of its own and relies on this.
        btnTransfer.setOnClickListener(v -> {
            if (validate()) transferKeys();
        });

        // The header close button dismisses the sheet without sending anything.
        btnClose.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Binds the views by id; the setup methods that follow use these fields without null checks.
     */
    private void initViews(View v) {

        tvReceiverName = v.findViewById(R.id.tvReceiverName);
        btnClose = v.findViewById(R.id.btnClose);

        layoutRequiredBadge = v.findViewById(R.id.layoutRequiredBadge);
        tvRequiredFields = v.findViewById(R.id.tvRequiredFields);

        tilKeyCount = v.findViewById(R.id.tilKeyCount);
        etKeyCount = v.findViewById(R.id.etKeyCount);

        tilPrice = v.findViewById(R.id.tilPrice);
        etPrice = v.findViewById(R.id.etPrice);

        layoutTotalChip = v.findViewById(R.id.layoutTotalChip);
        tvLiveTotal = v.findViewById(R.id.tvLiveTotal);

        cardCashCarry = v.findViewById(R.id.cardCashCarry);
        cardCredit = v.findViewById(R.id.cardCredit);
        ivCreditIcon = v.findViewById(R.id.ivCreditIcon);
        tvCreditLabel = v.findViewById(R.id.tvCreditLabel);

        // first ImageView in cash card
        ivCashIcon = (ImageView) cardCashCarry.getChildAt(0);

        layoutCashFields = v.findViewById(R.id.layoutCashFields);
        tilUtr = v.findViewById(R.id.tilUtr);
        etUtr = v.findViewById(R.id.etUtr);

        tilPaymentDate = v.findViewById(R.id.tilPaymentDate);
        etPaymentDate = v.findViewById(R.id.etPaymentDate);

        layoutCreditFields = v.findViewById(R.id.layoutCreditFields);

        tilAdvanceAmount = v.findViewById(R.id.tilAdvanceAmount);
        etAdvanceAmount = v.findViewById(R.id.etAdvanceAmount);

        tilDueDate = v.findViewById(R.id.tilDueDate);
        etDueDate = v.findViewById(R.id.etDueDate);

        tilDescription = v.findViewById(R.id.tilDescription);
        etDescription = v.findViewById(R.id.etDescription);

        btnTransfer = v.findViewById(R.id.btnTransfer);
    }

    /**
     * Keeps the layout's default text when no name was passed.
     */
    private void populateHeader() {
        if (mReceiverName != null)
            tvReceiverName.setText(mReceiverName);
    }

    /**
     * One watcher is shared by both fields, so any edit to either the count or the price
     * recomputes the total chip.
     */
    private void setupLiveTotalWatcher() {

        TextWatcher watcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                updateLiveTotal();
            }
        };

        etKeyCount.addTextChangedListener(watcher);
        etPrice.addTextChangedListener(watcher);
    }

    /**
     * Shows count times price in the chip only when both strings parse and both values are
     * positive. For example, count 5 and price 120.5 give ₹602.50. Empty, zero, negative or
     * unparsable input hides the chip.
     */
    private void updateLiveTotal() {

        String countStr = getText(etKeyCount);
        String priceStr = getText(etPrice);

        if (countStr.isEmpty() || priceStr.isEmpty()) {
            layoutTotalChip.setVisibility(View.GONE);
            return;
        }

        try {

            int count = Integer.parseInt(countStr);
            double price = Double.parseDouble(priceStr);

            if (count > 0 && price > 0) {

                // The int count is widened to double before multiplying, so a large count cannot
                // overflow int here.
                double total = count * price;

                tvLiveTotal.setText(
                        String.format(Locale.getDefault(), "₹%.2f", total)
                );

                // The fade runs only when the chip goes from hidden to visible, so typing while it
                // shows updates the text without replaying the animation.
                if (layoutTotalChip.getVisibility() != View.VISIBLE) {

                    layoutTotalChip.setVisibility(View.VISIBLE);

                    layoutTotalChip.startAnimation(
                            AnimationUtils.loadAnimation(
                                    getContext(),
                                    android.R.anim.fade_in
                            )
                    );
                }

            } else {
                layoutTotalChip.setVisibility(View.GONE);
            }

        } catch (NumberFormatException e) {
            // Text such as "2.5" in the count field, or a count beyond int range, lands here and
            // hides the chip.
            layoutTotalChip.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the cash state directly instead of through selectPaymentMethod: isCashSelected
     * already starts true, so that method would return early and leave the cards unstyled.
     */
    private void setupPaymentMethodToggle() {

        cardCashCarry.setOnClickListener(v -> selectPaymentMethod(true));

        cardCredit.setOnClickListener(v -> selectPaymentMethod(false));

        applyPaymentMethodUI(true);
    }

    private void selectPaymentMethod(boolean cashSelected) {

        // A tap on the card that is already selected does nothing, so animations and error
        // clearing do not run again.
        if (isCashSelected == cashSelected) return;

        isCashSelected = cashSelected;

        applyPaymentMethodUI(cashSelected);
    }

    /**
     * Restyles both cards, swaps the field groups and sets the badge text. It returns early when
     * the fragment has no context, because every color lookup below needs one.
     */
    private void applyPaymentMethodUI(boolean cashSelected) {

        if (getContext() == null) return;

        if (cashSelected) {

            // The cash card has no bound label, so its second child is cast to TextView; the cash
            // card layout must keep its icon at index 0 and its label at index 1.
            cardCashCarry.setBackgroundResource(R.drawable.bg_payment_method_selected);

            ivCashIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.teal_700)
            );

            ((TextView) cardCashCarry.getChildAt(1))
                    .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.teal_700)
                    );

            cardCredit.setBackgroundResource(R.drawable.bg_payment_method_unselected);

            ivCreditIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.grey_400)
            );

            tvCreditLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.grey_400)
            );

            // Switching hides the other group, but its fields keep their text; transferKeys sends
            // empty strings for the unselected method anyway.
            showWithAnimation(layoutCashFields);
            hideWithAnimation(layoutCreditFields);

            tvRequiredFields.setText(BADGE_CASH);

        } else {

            cardCredit.setBackgroundResource(R.drawable.bg_payment_method_credit_selected);

            ivCreditIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.indigo_600)
            );

            tvCreditLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.indigo_600)
            );

            cardCashCarry.setBackgroundResource(R.drawable.bg_payment_method_unselected);

            ivCashIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.grey_400)
            );

            ((TextView) cardCashCarry.getChildAt(1))
                    .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.grey_400)
                    );

            showWithAnimation(layoutCreditFields);
            hideWithAnimation(layoutCashFields);

            tvRequiredFields.setText(BADGE_CREDIT);
        }

        // Clears errors left on the other method's fields so they don't linger after a switch.
        clearAllErrors();
    }

    /**
     * Skips a view that is already visible, so the fade does not replay.
     */
    private void showWithAnimation(View view) {

        if (view.getVisibility() == View.VISIBLE) return;

        view.setVisibility(View.VISIBLE);

        view.startAnimation(
                AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in)
        );
    }

    /**
     * Starts the fade-out and then sets GONE right away; a view that is already GONE is left
     * untouched.
     */
    private void hideWithAnimation(View view) {

        if (view.getVisibility() == View.GONE) return;

        view.startAnimation(
                AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out)
        );

        view.setVisibility(View.GONE);
    }

    /**
     * Tapping the field and tapping its end icon open the same picker, so each date field has two
     * ways in.
     */
    private void setupDatePickers() {

        etPaymentDate.setOnClickListener(v ->
                showDatePicker(etPaymentDate, "Payment Date")
        );

        tilPaymentDate.setEndIconOnClickListener(v ->
                showDatePicker(etPaymentDate, "Payment Date")
        );

        etDueDate.setOnClickListener(v ->
                showDatePicker(etDueDate, "Next Due Date")
        );

        tilDueDate.setEndIconOnClickListener(v ->
                showDatePicker(etDueDate, "Next Due Date")
        );
    }

    /**
     * Opens on today's UTC date. On confirmation the selection, a UTC-midnight millisecond value,
     * is formatted in Asia/Kolkata twice: as dd-MM-yyyy for display and as yyyy-MM-dd for the view
     * tag. Because that zone is ahead of UTC, both strings keep the chosen calendar day.
     */
    private void showDatePicker(TextInputEditText target, String title) {

        MaterialDatePicker<Long> picker =
                MaterialDatePicker.Builder.datePicker()
                        .setTitleText(title)
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .build();

        picker.addOnPositiveButtonClickListener(selection -> {

            // A new formatter is created on each confirmation instead of being shared across
            // calls.
            SimpleDateFormat sdf =
                    new SimpleDateFormat("dd-MM-yyyy", Locale.US);

            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

            target.setText(sdf.format(new Date(selection)));

            SimpleDateFormat iso =
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            iso.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

            // isoDate reads this tag when building the request; a field with text but no String
            // tag yields an empty date.
            target.setTag(iso.format(new Date(selection)));

            // Clears the required-date error as soon as a date is picked, without waiting for the
            // next validate.
            if (target == etPaymentDate && tilPaymentDate != null)
                tilPaymentDate.setError(null);

            if (target == etDueDate && tilDueDate != null)
                tilDueDate.setError(null);
        });

        // The fragment tag includes the title, so each date field's picker has its own tag.
        picker.show(getParentFragmentManager(), "PICKER_" + title);
    }

    /**
     * Checks every rule instead of stopping at the first failure, so all messages appear at once;
     * clearAllErrors first removes messages from an earlier attempt. Only the fields of the
     * selected payment method are checked, and the receiver id is checked last.
     */
    private boolean validate() {

        boolean isValid = true;

        clearAllErrors();

        String countStr = getText(etKeyCount);

        if (countStr.isEmpty()) {

            setError(tilKeyCount, etKeyCount, "Key count is required");
            isValid = false;

        } else {

            try {

                // Integer.parseInt rejects decimals and values beyond int range; for example,
                // "2.5" gets "Invalid number", and "0" or "-3" get the greater-than-zero message.
                int count = Integer.parseInt(countStr);

                if (count <= 0) {
                    setError(tilKeyCount, etKeyCount, "Must be greater than 0");
                    isValid = false;
                }

            } catch (NumberFormatException e) {
                setError(tilKeyCount, etKeyCount, "Invalid number");
                isValid = false;
            }
        }

        String priceStr = getText(etPrice);

        if (priceStr.isEmpty()) {

            setError(tilPrice, etPrice, "Price is required");
            isValid = false;

        } else {

            try {

                // Only the parsed value is checked here; the request later sends the trimmed text
                // itself, not this double.
                double price = Double.parseDouble(priceStr);

                if (price <= 0) {
                    setError(tilPrice, etPrice, "Must be greater than 0");
                    isValid = false;
                }

            } catch (NumberFormatException e) {
                setError(tilPrice, etPrice, "Invalid price");
                isValid = false;
            }
        }

        // For cash, the UTR text and the payment-date display text must be non-empty; the date's
        // ISO tag is set together with its text by the picker.
        if (isCashSelected) {

            if (getText(etUtr).isEmpty()) {
                setError(tilUtr, etUtr, "UTR / Payment No. is required");
                isValid = false;
            }

            if (getText(etPaymentDate).isEmpty()) {
                setError(tilPaymentDate, etPaymentDate, "Payment date is required");
                isValid = false;
            }

        } else {

            String advStr = getText(etAdvanceAmount);

            if (advStr.isEmpty()) {

                setError(tilAdvanceAmount, etAdvanceAmount, "Advance amount is required");
                isValid = false;

            } else {

                try {

                    double adv = Double.parseDouble(advStr);

                    // Unlike count and price, an advance of exactly zero passes; only negative
                    // amounts are rejected.
                    if (adv < 0) {
                        setError(tilAdvanceAmount, etAdvanceAmount, "Cannot be negative");
                        isValid = false;
                    }

                } catch (NumberFormatException e) {
                    setError(tilAdvanceAmount, etAdvanceAmount, "Invalid amount");
                    isValid = false;
                }
            }

            if (getText(etDueDate).isEmpty()) {
                setError(tilDueDate, etDueDate, "Next due date is required");
                isValid = false;
            }
        }

        // Description is required for both methods and goes into the request as trimmed text.
        if (getText(etDescription).isEmpty()) {

            setError(tilDescription, etDescription, "Description is required");
            isValid = false;
        }

        // A missing receiver id has no field to attach an error to, so it is reported by a toast.
        if (TextUtils.isEmpty(mReceiverId)) {

            Toast.makeText(
                    getContext(),
                    "Receiver ID missing!",
                    Toast.LENGTH_SHORT
            ).show();

            isValid = false;
        }

        return isValid;
    }

    /**
     * Expects validate to have passed: the count is parsed without a catch, and the fields of the
     * chosen method are read as they are. setLoading(true) disables the button until one of the
     * callbacks turns loading off.
     */
    private void transferKeys() {

        setLoading(true);

        int keyCount = Integer.parseInt(getText(etKeyCount));
        String price = getText(etPrice);
        String description = getText(etDescription);

        // Values of the unselected method go out as empty strings, whatever is still typed in the
        // hidden fields.
        String paymentMethod =
                isCashSelected ? "CASH_AND_CARRY" : "CREDIT_PAY";

        String utr = isCashSelected ? getText(etUtr) : "";

        // Dates are sent in the yyyy-MM-dd form from the view tag, not the dd-MM-yyyy display
        // text.
        String paymentDate =
                isCashSelected ? isoDate(etPaymentDate) : "";

        String advanceAmount =
                !isCashSelected ? getText(etAdvanceAmount) : "";

        String dueDate =
                !isCashSelected ? isoDate(etDueDate) : "";

        KeyTransactionRequest request =
                new KeyTransactionRequest(
                        mReceiverId,
                        keyCount,
                        description,
                        price,
                        paymentMethod,
                        utr,
                        paymentDate,
                        advanceAmount,
                        dueDate
                );

        // The wallet radio button is looked up here instead of in initViews; if it is missing or
        // not checked, the wallet is set to ANDROID.
        RadioButton rbIos = getView() != null
                ? getView().findViewById(R.id.rbWalletIos)
                : null;

        request.setWallet(
                (rbIos != null && rbIos.isChecked()) ? "IOS" : "ANDROID"
        );

        // A fresh ApiService is created for each transfer from the client that ApiClient returns
        // for this context.
        ApiService apiService =
                ApiClient.getClient(requireContext())
                        .create(ApiService.class);

        // enqueue runs the call off the main thread, and Retrofit delivers the callbacks on
        // Android's main thread, so they can update views directly.
        apiService.keyTransfer(request)
                .enqueue(new Callback<KeyTransactionResponse>() {

                    @Override
                    public void onResponse(
                            @NonNull Call<KeyTransactionResponse> call,
                            @NonNull Response<KeyTransactionResponse> response) {

                        // Loading is turned off before the isAdded check; if the sheet was
                        // detached in the meantime, no dialog is shown.
                        setLoading(false);

                        if (!isAdded()) return;

                        if (response.isSuccessful()
                                && response.body() != null) {

                            KeyTransactionResponse res = response.body();

                            // A 2xx response with a body still counts as failed unless the success
                            // flag is set and data is present; otherwise the server's message, or
                            // a default, is shown with code 0.
                            if (res.isSuccess()
                                    && res.getData() != null) {

                                showSuccessDialog(res, price);

                                // The listener is called only after a confirmed success, and only
                                // if the activity implements the interface.
                                if (getActivity() instanceof KeyTransferListener) {

                                    ((KeyTransferListener) getActivity())
                                            .onKeyTransferSuccess();
                                }

                            } else {

                                String err =
                                        res.getMessage() != null
                                                ? res.getMessage()
                                                : "Transfer failed";

                                showErrorDialog("Transfer Failed", err, 0);
                            }

                        } else {

                            // Non-2xx responses, and 2xx responses with no body, go here. For
                            // example, a 200 with no body has no error body, so the dialog reads
                            // "Error (Code: 200)".
                            handleErrorResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<KeyTransactionResponse> call,
                            @NonNull Throwable t) {

                        setLoading(false);

                        if (!isAdded()) return;

                        // Picks a title and message from the exception type; each branch tests a
                        // different type, and any other throwable shows its own message text.
                        String title;
                        String message;

                        if (t instanceof UnknownHostException) {

                            title = "No Internet";
                            message =
                                    "Internet connection issue.";

                        } else if (t instanceof SocketTimeoutException) {

                            title = "Connection Timeout";
                            message =
                                    "Server response error.";

                        } else if (t instanceof ConnectException) {

                            title = "Server Unreachable";
                            message =
                                    "Server se connect nahi ho pa raha.";

                        } else if (t instanceof SSLException) {

                            title = "Secure Connection Failed";
                            message =
                                    "Secure connection failed.";

                        } else {

                            title = "Network Error";
                            message =
                                    t.getMessage();
                        }

                        // Code 0 keeps the code row hidden in showErrorDialog.
                        showErrorDialog(title, message, 0);
                    }
                });
    }

    /**
     * Picks a title from the HTTP status and prefers the server's message over a fixed fallback.
     * For example, a 404 with no readable message shows "Not Found" with "Receiver not found.",
     * and the code is passed on so the dialog shows it.
     */
    private void handleErrorResponse(
            Response<KeyTransactionResponse> response) {

        if (!isAdded()) return;

        int code = response.code();

        String title;
        String message;

        // Read once before the switch, so every branch shares the same extracted message, or null.
        String serverMessage =
                extractErrorMessage(response);

        switch (code) {

            case 400:

                title = "Invalid Request";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Invalid inputs.";

                break;

            case 401:

                title = "Session Expired";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Please logout & login again.";

                break;

            case 403:

                title = "Access Denied";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Access denied.";

                break;

            case 404:

                title = "Not Found";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Receiver not found.";

                break;

            case 409:

                title = "Conflict";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Transaction under process.";

                break;

            case 422:

                title = "Validation Error";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Invalid inputs.";

                break;

            case 429:

                title = "Too Many Requests";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Server overloaded. Try later.";

                break;

            case 500:

                title = "Server Error";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Server error. Try again later.";

                break;

            // 502 and 503 share one title and fallback.
            case 502:
            case 503:

                title = "Server Down";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Server unavailable. Try later.";

                break;

            // Any status not listed above gets a generic title, with the code in the fallback
            // text.
            default:

                title = "Error";

                message =
                        serverMessage != null
                                ? serverMessage
                                : "Error (Code: " + code + ")";
        }

        showErrorDialog(title, message, code);
    }

    /**
     * Looks for text in this order: message, then error, then the first element of an errors
     * array, which is either a string or an object's message or msg. A non-JSON body is returned
     * as it is only when shorter than 200 characters; otherwise, or on any read failure, it
     * returns null so the caller uses its fallback.
     */
    private String extractErrorMessage(Response<?> response) {

        try {

            if (response.errorBody() != null) {

                // ResponseBody.string() consumes the stream, so the body is read only here and
                // kept in a local.
                String body =
                        response.errorBody().string();

                Log.d(TAG, "Error body: " + body);

                try {

                    JSONObject json =
                            new JSONObject(body);

                    if (json.has("message")) {

                        String m =
                                json.getString("message");

                        // An empty value falls through to the next key instead of being returned.
                        if (!TextUtils.isEmpty(m))
                            return m;
                    }

                    if (json.has("error")) {

                        String e =
                                json.getString("error");

                        if (!TextUtils.isEmpty(e))
                            return e;
                    }

                    if (json.has("errors")) {

                        Object errors =
                                json.get("errors");

                        // Only an array is searched; an errors value that is an object or a plain
                        // string leads to a null result.
                        if (errors instanceof JSONArray) {

                            JSONArray arr =
                                    (JSONArray) errors;

                            if (arr.length() > 0) {

                                Object first =
                                        arr.get(0);

                                if (first instanceof String)
                                    return (String) first;

                                if (first instanceof JSONObject) {

                                    JSONObject o =
                                            (JSONObject) first;

                                    if (o.has("message"))
                                        return o.getString("message");

                                    if (o.has("msg"))
                                        return o.getString("msg");
                                }
                            }
                        }
                    }

                } catch (JSONException ignored) {

                    // A short non-JSON body is shown directly; a longer one is dropped, and the
                    // method returns null.
                    if (body.length() < 200)
                        return body;
                }
            }

        } catch (Exception e) {
            // Catches failures from reading the body; the caller then shows its fallback text.
            Log.e(TAG, "extractErrorMessage: ", e);
        }

        return null;
    }

    /**
     * Builds a new dialog on each call, null-checking every view it looks up, so the layout may
     * leave out any of them. The code row appears only for a positive code; network and business
     * failures pass 0.
     */
    private void showErrorDialog(
            String title,
            String message,
            int code) {

        if (!isAdded() || getContext() == null) return;

        Dialog dialog =
                new Dialog(requireContext());

        dialog.setContentView(
                R.layout.dialog_key_transfer_error
        );

        // A transparent window background lets the layout's own shape show, and MATCH_PARENT makes
        // the dialog as wide as the screen.
        if (dialog.getWindow() != null) {

            dialog.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    Color.TRANSPARENT
                            )
                    );

            dialog.getWindow()
                    .setLayout(
                            WindowManager
                                    .LayoutParams.MATCH_PARENT,
                            WindowManager
                                    .LayoutParams.WRAP_CONTENT
                    );
        }

        TextView tvTitle =
                dialog.findViewById(
                        R.id.tvErrorTitle
                );

        TextView tvMsg =
                dialog.findViewById(
                        R.id.tvErrorMessage
                );

        TextView tvCode =
                dialog.findViewById(
                        R.id.tvErrorCode
                );

        LinearLayout lyCode =
                dialog.findViewById(
                        R.id.layoutErrorCode
                );

        MaterialButton btnRetry =
                dialog.findViewById(
                        R.id.btnErrorRetry
                );

        MaterialButton btnClose =
                dialog.findViewById(
                        R.id.btnErrorClose
                );

        if (tvTitle != null)
            tvTitle.setText(title);

        if (tvMsg != null)
            tvMsg.setText(message);

        // The code row stays in its layout-defined visibility unless a positive code is given.
        if (code > 0
                && lyCode != null
                && tvCode != null) {

            lyCode.setVisibility(
                    View.VISIBLE
            );

            tvCode.setText(
                    String.valueOf(code)
            );
        }

        // Both buttons only dismiss the dialog; nothing is re-sent from here.
        if (btnRetry != null)
            btnRetry.setOnClickListener(
                    v -> dialog.dismiss()
            );

        if (btnClose != null)
            btnClose.setOnClickListener(
                    v -> dialog.dismiss()
            );

        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Fills the success dialog from the response data. The receiver name and the sender's business
     * name come from this sheet, not the response, and the price per key is the raw string the
     * user typed. Closing it also dismisses the sheet.
     */
    private void showSuccessDialog(
            KeyTransactionResponse response,
            String pricePerKey) {

        Dialog dialog =
                new Dialog(requireContext());

        dialog.setContentView(
                R.layout.dialog_key_transfer_success
        );

        if (dialog.getWindow() != null) {

            dialog.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    Color.TRANSPARENT
                            )
                    );

            dialog.getWindow()
                    .setLayout(
                            WindowManager
                                    .LayoutParams.MATCH_PARENT,
                            WindowManager
                                    .LayoutParams.WRAP_CONTENT
                    );
        }

        // onResponse calls this method only after checking that getData() is non-null.
        KeyTransactionResponse.Data data =
                response.getData();

        KeyTransactionResponse.KeyTransfer transfer =
                data.getKeyTransfer();

        KeyTransactionResponse.UserInfo sender =
                data.getSender();

        KeyTransactionResponse.UserInfo receiver =
                data.getReceiver();

        TextView tvTransferId =
                dialog.findViewById(
                        R.id.tvTransferId
                );

        TextView tvCount =
                dialog.findViewById(
                        R.id.tvSuccessCount
                );

        TextView tvReceiver =
                dialog.findViewById(
                        R.id.tvSuccessReceiver
                );

        TextView tvSender =
                dialog.findViewById(
                        R.id.tvSuccessSender
                );

        TextView tvDesc =
                dialog.findViewById(
                        R.id.tvSuccessDesc
                );

        TextView tvPrice =
                dialog.findViewById(
                        R.id.tvSuccessPrice
                );

        TextView tvTotalAmount =
                dialog.findViewById(
                        R.id.tvTotalAmount
                );

        TextView tvSenderBalance =
                dialog.findViewById(
                        R.id.tvSenderBalance
                );

        TextView tvReceiverBalance =
                dialog.findViewById(
                        R.id.tvReceiverBalance
                );

        TextView tvDateTime =
                dialog.findViewById(
                        R.id.tvDateTime
                );

        TextView tvFromRole =
                dialog.findViewById(
                        R.id.tvFromRole
                );

        TextView tvToRole =
                dialog.findViewById(
                        R.id.tvToRole
                );

        MaterialButton btnShare =
                dialog.findViewById(
                        R.id.btnShareDetails
                );

        MaterialButton btnCloseDialog =
                dialog.findViewById(
                        R.id.btnCloseDialog
                );

        // The transfer id is set only when the server returns one; otherwise the layout's text
        // stays.
        if (tvTransferId != null
                && transfer.getTransferId() != null)

            tvTransferId.setText(
                    transfer.getTransferId()
            );

        if (tvCount != null)
            tvCount.setText(
                    String.valueOf(
                            transfer.getKeyCount()
                    )
            );

        // The receiver name comes from the fragment arguments, not from the response's receiver
        // info.
        if (tvReceiver != null)
            tvReceiver.setText(
                    mReceiverName
            );

        if (tvSender != null)
            tvSender.setText(
                    prefsManager.getBusinessName()
            );

        if (tvDesc != null
                && transfer.getDescription() != null)

            tvDesc.setText(
                    transfer.getDescription()
            );

        // The price line needs a non-empty price string and is made visible only in that case.
        if (tvPrice != null
                && !TextUtils.isEmpty(pricePerKey)) {

            tvPrice.setText(
                    "₹" + pricePerKey + "/key"
            );

            tvPrice.setVisibility(
                    View.VISIBLE
            );
        }

        // The total is computed here from the typed price and the server's key count. For example,
        // price "99.5" and 4 keys give ₹398.00; a price that fails to parse hides the total.
        if (tvTotalAmount != null
                && !TextUtils.isEmpty(pricePerKey)) {

            try {

                double total =
                        Double.parseDouble(
                                pricePerKey
                        )
                                * transfer.getKeyCount();

                tvTotalAmount.setText(
                        "₹"
                                + String.format(
                                Locale.getDefault(),
                                "%.2f",
                                total
                        )
                );

                tvTotalAmount.setVisibility(
                        View.VISIBLE
                );

            } catch (NumberFormatException e) {

                tvTotalAmount.setVisibility(
                        View.GONE
                );
            }
        }

        // Balances are printed with %.0f, which rounds half up, so a balance of 12.6 shows as "13
        // Keys".
        if (tvSenderBalance != null
                && sender != null)

            tvSenderBalance.setText(
                    String.format(
                            Locale.getDefault(),
                            "%.0f Keys",
                            sender.getWalletBalance()
                    )
            );

        if (tvReceiverBalance != null
                && receiver != null)

            tvReceiverBalance.setText(
                    String.format(
                            Locale.getDefault(),
                            "%.0f Keys",
                            receiver.getWalletBalance()
                    )
            );

        // formatDateTime falls back to the current time when the completion timestamp is missing
        // or can't be parsed.
        if (tvDateTime != null)
            tvDateTime.setText(
                    formatDateTime(
                            transfer.getCompletedAt()
                    )
            );

        // Role labels are set only when metadata is present; otherwise the layout's text stays.
        if (transfer.getMetadata() != null) {

            if (tvFromRole != null)
                tvFromRole.setText(
                        formatRole(
                                transfer.getMetadata()
                                        .getFromRole()
                        )
                );

            if (tvToRole != null)
                tvToRole.setText(
                        formatRole(
                                transfer.getMetadata()
                                        .getToRole()
                        )
                );
        }
        if (tvTotalAmount == null){
            tvTotalAmount.setText("0");
        }

        // Sharing builds a text receipt from the same transfer data while this dialog stays open.
        btnShare.setOnClickListener(v ->
                shareReceipt(
                        transfer,
                        sender,
                        receiver,
                        pricePerKey,
                        tvTotalAmount
                )
        );

        // Closes the dialog first and then the bottom sheet itself, which ends the transfer flow.
        btnCloseDialog.setOnClickListener(v -> {

            dialog.dismiss();

            dismiss();
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Builds a chat-style message with asterisk bold markers and emoji, then hands it to the
     * system share chooser. The price and total lines appear only when a price string is present,
     * and only the receiver's balance is listed.
     */
    private void shareReceipt(
            KeyTransactionResponse.KeyTransfer transfer,
            KeyTransactionResponse.UserInfo sender,
            KeyTransactionResponse.UserInfo receiver,
            String pricePerKey,
            TextView tvTotalAmount) {

        StringBuilder sb = new StringBuilder();

        sb.append(
                "✅ *Key Transfer Receipt*\n━━━━━━━━━━━━━━━━━━━━\n\n"
        );

        sb.append("🔖 *Transfer ID:* ")
                .append(transfer.getTransferId())
                .append("\n\n");

        sb.append("👤 *From:* ")
                .append(prefsManager.getBusinessName())
                .append("\n");

        sb.append("👤 *To:* ")
                .append(mReceiverName)
                .append("\n\n");

        sb.append("🔑 *Keys Transferred:* ")
                .append(transfer.getKeyCount())
                .append("\n");

        if (!TextUtils.isEmpty(pricePerKey)) {

            sb.append("💰 *Price/Key:* ₹")
                    .append(pricePerKey)
                    .append("\n");

            // A price that fails to parse drops the total line but keeps the price line above it.
            try {

                double total =
                        Double.parseDouble(
                                pricePerKey
                        ) * transfer.getKeyCount();

                sb.append("💵 *Total Amount:* ₹")
                        .append(
                                String.format(
                                        Locale.getDefault(),
                                        "%.2f",
                                        total
                                )
                        )
                        .append("\n");

            } catch (NumberFormatException ignored) {
            }
        }

        // The payment method comes from isCashSelected when sharing, not from the response.
        sb.append("💳 *Payment Method:* ")
                .append(
                        isCashSelected
                                ? "Cash & Carry"
                                : "Credit"
                )
                .append("\n");

        sb.append("\n📝 *Remark:* ")
                .append(transfer.getDescription())
                .append("\n\n");

        sb.append(
                "━━━━━━━━━━━━━━━━━━━━\n📊 *Balance After Transfer:*\n"
        );

        // Without receiver info, the balance header is still written, with no entries under it.
        if (receiver != null)

            sb.append("• ")
                    .append(receiver.getName())
                    .append(": ")
                    .append(
                            String.format(
                                    Locale.getDefault(),
                                    "%.0f",
                                    receiver.getWalletBalance()
                            )
                    )
                    .append(" Keys\n\n");

        sb.append("📅 *Date:* ")
                .append(
                        formatDateTime(
                                transfer.getCompletedAt()
                        )
                )
                .append("\n\n");

        sb.append(
                "━━━━━━━━━━━━━━━━━━━━\n✅ Transaction Completed Successfully\nPowered by LockNow"
        );

        Intent intent =
                new Intent(
                        Intent.ACTION_SEND
                );

        // Plain-text type lets any app that accepts text/plain appear in the chooser.
        intent.setType("text/plain");

        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Key Transfer Receipt - "
                        + transfer.getTransferId()
        );

        intent.putExtra(
                Intent.EXTRA_TEXT,
                sb.toString()
        );

        // If the chooser cannot be started, a toast is shown instead.
        try {

            startActivity(
                    Intent.createChooser(
                            intent,
                            "Share Receipt"
                    )
            );

        } catch (Exception e) {

            Toast.makeText(
                    getContext(),
                    "Unable to share",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the editable is null, so callers can test
     * isEmpty with no null checks; for example, "  12 " becomes "12".
     */
    private String getText(TextInputEditText et) {

        return et.getText() != null
                ? et.getText().toString().trim()
                : "";
    }

    /**
     * Returns the yyyy-MM-dd value stored by the date picker, or an empty string when no date has
     * been picked.
     */
    private String isoDate(TextInputEditText et) {

        Object tag = et.getTag();

        return
                tag instanceof String
                        ? (String) tag
                        : "";
    }

    /**
     * Prefers the layout's error display and falls back to the edit text's own error when the
     * layout is null.
     */
    private void setError(
            TextInputLayout til,
            TextInputEditText et,
            String error) {

        if (til != null)
            til.setError(error);

        else if (et != null)
            et.setError(error);
    }

    /**
     * Clears errors on all seven layouts, whether or not their group is visible.
     */
    private void clearAllErrors() {

        TextInputLayout[] layouts = {

                tilKeyCount,
                tilPrice,
                tilUtr,
                tilPaymentDate,
                tilAdvanceAmount,
                tilDueDate,
                tilDescription
        };

        for (TextInputLayout t : layouts)

            if (t != null)
                t.setError(null);
    }

    /**
     * Disables the button while a request is in flight, which blocks duplicate submissions; the
     * label set here replaces the one from the layout.
     */
    private void setLoading(boolean isLoading) {

        btnTransfer.setEnabled(!isLoading);

        btnTransfer.setText(
                isLoading
                        ? "Processing..."
                        : "Credit Keys"
        );
    }

    /**
     * Parses a UTC timestamp with exactly three fraction digits and a literal Z, then shows it in
     * Asia/Kolkata as a 12-hour time, which moves it five and a half hours ahead. An input without
     * milliseconds, or in any other shape, fails to parse and yields the current time.
     */
    private String formatDateTime(String isoDate) {

        if (isoDate == null
                || isoDate.isEmpty())

            return getCurrentDateTime();

        try {

            SimpleDateFormat in =
                    new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.US
                    );

            SimpleDateFormat out =
                    new SimpleDateFormat(
                            "dd MMM yyyy, hh:mm a",
                            Locale.US
                    );

            in.setTimeZone(
                    TimeZone.getTimeZone(
                            "UTC"
                    )
            );

            out.setTimeZone(
                    TimeZone.getTimeZone(
                            "Asia/Kolkata"
                    )
            );

            Date date =
                    in.parse(isoDate);

            return
                    date != null
                            ? out.format(date)
                            : getCurrentDateTime();

        } catch (Exception e) {

            return getCurrentDateTime();
        }
    }

    /**
     * The current time in the same Kolkata display format, used whenever the server timestamp
     * can't be shown.
     */
    private String getCurrentDateTime() {

        SimpleDateFormat sdf =
                new SimpleDateFormat(
                        "dd MMM yyyy, hh:mm a",
                        Locale.US
                );

        sdf.setTimeZone(
                TimeZone.getTimeZone(
                        "Asia/Kolkata"
                )
        );

        return sdf.format(
                new Date()
        );
    }

    /**
     * Maps known role codes to readable labels; null becomes an empty string, and unknown codes
     * are shown unchanged.
     */
    private String formatRole(String role) {

        if (role == null)
            return "";

        switch (role) {

            case "SUPER_DISTRIBUTOR":
                return "Super Distributor";

            case "DISTRIBUTOR":
                return "Distributor";

            case "SUB_DISTRIBUTOR":
                return "Sub Distributor";

            case "RETAILER":
                return "Retailer";

            default:
                return role;
        }
    }
}
