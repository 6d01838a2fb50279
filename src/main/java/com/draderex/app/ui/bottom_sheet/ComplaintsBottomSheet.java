/*
 * Runs three request flows against one ApiService taken at view creation: submitting a complaint,
 * loading the user's complaint list into ComplaintAdapter, and fetching one complaint for a
 * details dialog. The list loads on open, on Refresh and after each successful submit, so a new
 * ticket appears without a manual refresh. Tapping a row calls onComplaintClick through the
 * adapter's listener, which opens a plain BottomSheetDialog built here rather than another
 * fragment. Each callback first checks isAdded, because the sheet may be dismissed while a request
 * is pending.
 */
package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Complaint;
import com.draderex.app.data.models.request.ComplaintRequest;
import com.draderex.app.data.models.response.ComplaintDetailsResponse;
import com.draderex.app.data.models.response.ComplaintListResponse;
import com.draderex.app.data.models.response.ComplaintResponse;
import com.draderex.app.ui.adapter.ComplaintAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet for complaints: files a new one (subject and details), lists the user's earlier
 * ones, and opens one's details with the admin's reply.
 */
public class ComplaintsBottomSheet extends BaseBottomSheet implements ComplaintAdapter.OnComplaintClickListener {

    /**
     * Applied to the trimmed details text, and also printed in the error message.
     */
    private static final int MIN_DETAILS_LENGTH = 10;

    private TextInputEditText etComplaintSubject, etComplaintDetails;
    private MaterialButton btnSubmitComplaint;
    private ProgressBar progressBar;
    private RecyclerView rvComplaintHistory;
    private TextView tvEmptyState;
    private ComplaintAdapter adapter;
    /**
     * Created once in onViewCreated and shared by the submit, list and detail calls, so none of
     * them can run before the view exists.
     */
    private ApiService apiService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.complaints_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = ApiClient.getApiService(requireContext());

        etComplaintSubject = view.findViewById(R.id.etComplaintSubject);
        etComplaintDetails = view.findViewById(R.id.etComplaintDetails);
        btnSubmitComplaint = view.findViewById(R.id.btnSubmitComplaint);
        progressBar = view.findViewById(R.id.progressBar);
        rvComplaintHistory = view.findViewById(R.id.rvComplaintHistory);
        tvEmptyState = view.findViewById(R.id.tvEmptyState);

        // The fragment passes itself as the click listener, which is how row taps reach
        // onComplaintClick.
        adapter = new ComplaintAdapter(requireContext(), this);
        rvComplaintHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComplaintHistory.setAdapter(adapter);

        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnRefresh).setOnClickListener(v -> loadComplaints());
        btnSubmitComplaint.setOnClickListener(v -> {
            if (validateInputs()) submitComplaint();
        });

        // The first load runs as soon as the views are bound; the empty-state text is set only
        // after a successful response.
        loadComplaints();
    }

    // ── Form checks ──────────────────────────────────────────────
    private boolean validateInputs() {
        // text() trims, so a subject made only of spaces counts as empty.
        if (text(etComplaintSubject).isEmpty()) {
            etComplaintSubject.setError("Subject required");
            return false;
        }
        // Length is measured after trimming: "  broken  " becomes "broken", six characters, and is
        // rejected.
        if (text(etComplaintDetails).length() < MIN_DETAILS_LENGTH) {
            etComplaintDetails.setError("Describe the problem (at least " + MIN_DETAILS_LENGTH + " characters)");
            return false;
        }
        return true;
    }

    // ── Submit ───────────────────────────────────────────────────
    private void submitComplaint() {
        // The button stays disabled and relabelled until resetSubmit runs in either callback, so
        // one tap sends one complaint.
        btnSubmitComplaint.setEnabled(false);
        btnSubmitComplaint.setText("Submitting...");
        ComplaintRequest request = new ComplaintRequest(text(etComplaintSubject), text(etComplaintDetails));
        apiService.createComplaint(request).enqueue(new Callback<ComplaintResponse>() {
            @Override
            public void onResponse(Call<ComplaintResponse> call, Response<ComplaintResponse> response) {
                if (!isAdded()) return;
                // The reset comes before the result check, so the button is usable again after
                // success and failure alike.
                resetSubmit();
                ComplaintResponse body = response.body();
                // A reply without data is treated as a failure even when the flag says success,
                // because the ticket id is read from data.
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    // Fields are cleared only after the server accepted the complaint, so a failed
                    // submit keeps the user's text for another try.
                    etComplaintSubject.setText("");
                    etComplaintDetails.setText("");
                    showSuccessDialog(body.getData().getTicketId());
                    // Reloads the history, so the new complaint shows in the list below the form.
                    loadComplaints();
                } else {
                    toast("Could not submit the complaint");
                }
            }

            @Override
            public void onFailure(Call<ComplaintResponse> call, Throwable t) {
                if (!isAdded()) return;
                resetSubmit();
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void resetSubmit() {
        btnSubmitComplaint.setEnabled(true);
        btnSubmitComplaint.setText("Submit Complaint");
    }

    /**
     * Inflated with a null parent because AlertDialog provides its own container; the close
     * listener needs the dialog reference, so it is attached after create().
     */
    private void showSuccessDialog(String ticketId) {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_complaint_success, null);
        ((TextView) v.findViewById(R.id.tvTicketId)).setText("Ticket #" + ticketId);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(v).create();
        v.findViewById(R.id.btnCloseDialog).setOnClickListener(b -> dialog.dismiss());
        dialog.show();
    }

    // ── History ──────────────────────────────────────────────────
    private void loadComplaints() {
        // Every load, Refresh included, shows the spinner; a failure keeps the previous list on
        // screen and only toasts.
        progressBar.setVisibility(View.VISIBLE);
        apiService.getMyComplaints().enqueue(new Callback<ComplaintListResponse>() {
            @Override
            public void onResponse(Call<ComplaintListResponse> call, Response<ComplaintListResponse> response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                ComplaintListResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    // The adapter receives the server list as is; an empty list still reaches this
                    // branch and turns on the empty state below.
                    adapter.setList(body.getData());
                    tvEmptyState.setText("No complaints yet");
                    tvEmptyState.setVisibility(body.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    toast("Could not load complaints");
                }
            }

            @Override
            public void onFailure(Call<ComplaintListResponse> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    // ── Details ──────────────────────────────────────────────────
    @Override
    public void onComplaintClick(String complaintId) {
        // A plain BottomSheetDialog is shown over this sheet at once, with a spinner while the
        // details load.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.bottomsheet_complaint_details, null);
        dialog.setContentView(v);
        v.findViewById(R.id.btnClose).setOnClickListener(b -> dialog.dismiss());
        ProgressBar detailProgress = v.findViewById(R.id.progressBar);
        detailProgress.setVisibility(View.VISIBLE);
        // The admin reply block starts hidden until bindDetails decides whether a reply exists.
        v.findViewById(R.id.layoutAdminReply).setVisibility(View.GONE);
        dialog.show();

        apiService.getComplaintDetails(complaintId).enqueue(new Callback<ComplaintDetailsResponse>() {
            @Override
            public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                // This guards on the fragment being attached, since the toast and
                // requireContext-based work depend on it.
                if (!isAdded()) return;
                detailProgress.setVisibility(View.GONE);
                ComplaintDetailsResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    bindDetails(v, body.getData());
                } else {
                    toast("Could not load the complaint");
                    // Any failure closes the dialog, so no half-filled details stay on screen.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                if (!isAdded()) return;
                detailProgress.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes each field into the details view; a null status leaves the chip blank instead of
     * calling toUpperCase on null.
     */
    private void bindDetails(View v, Complaint c) {
        ((TextView) v.findViewById(R.id.tvDetailTicketId)).setText("Ticket #" + c.getTicketId());
        ((TextView) v.findViewById(R.id.tvDetailSubject)).setText(c.getSubject());
        ((TextView) v.findViewById(R.id.tvDetailMessage)).setText(c.getMessage());
        ((Chip) v.findViewById(R.id.chipDetailStatus)).setText(c.getStatus() != null ? c.getStatus().toUpperCase() : "");
        // The reply block shows only once an admin has answered.
        boolean replied = !TextUtils.isEmpty(c.getAdminReply());
        v.findViewById(R.id.layoutAdminReply).setVisibility(replied ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.tvAdminReply)).setText(replied ? c.getAdminReply() : "");
    }

    // ── Helpers ──────────────────────────────────────────────────
    private String text(TextInputEditText et) {
        // Trims both ends, so validation and the request both see the trimmed text.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private void toast(String msg) {
        // getContext is null after detach, so a late toast is dropped instead of throwing.
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
