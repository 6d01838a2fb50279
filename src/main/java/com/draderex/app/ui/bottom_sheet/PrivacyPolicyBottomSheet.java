package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.PrivacyPolicyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Bottom sheet showing the privacy policy (HTML from the server) in a web view. */
public class PrivacyPolicyBottomSheet extends BaseBottomSheet {

    private WebView webViewPolicy;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewPolicy = view.findViewById(R.id.webViewPolicy);
        progressBar = view.findViewById(R.id.progressBar);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        fetchPolicy();
    }

    private void fetchPolicy() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApiService(requireContext()).getPrivacyPolicy().enqueue(new Callback<PrivacyPolicyResponse>() {
            @Override
            public void onResponse(Call<PrivacyPolicyResponse> call, Response<PrivacyPolicyResponse> response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                PrivacyPolicyResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null
                        && body.getData().getContent() != null) {
                    webViewPolicy.loadDataWithBaseURL(null, body.getData().getContent(),
                            "text/html", "UTF-8", null);
                } else {
                    toast("Could not load the privacy policy");
                }
            }

            @Override
            public void onFailure(Call<PrivacyPolicyResponse> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    private void toast(String msg) {
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
