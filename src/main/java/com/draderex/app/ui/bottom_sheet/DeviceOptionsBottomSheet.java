package com.draderex.app.ui.bottom_sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.draderex.app.R;
import com.draderex.app.ui.loanhub.LoanHubActivity;

/**
 * The retailer's "what are you selling" picker: each card opens the flow for that device type
 * (new Android phone, iPhone, running phone, Android TV) or the loan hub.
 */
public class DeviceOptionsBottomSheet extends BaseBottomSheet {

    private static final String TAG = "DeviceOptionsBottomSheet";

    public static void show(FragmentManager fm) {
        new DeviceOptionsBottomSheet().show(fm, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_device_options_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ── Key flows: this sheet closes and the next sheet opens on the same host ──
        view.findViewById(R.id.cardAndroidKey).setOnClickListener(v -> openSheet(AddKeyBottomSheet::show));
        view.findViewById(R.id.cardIphoneKey).setOnClickListener(v -> openSheet(AddKeyBottomSheet::showIos));
        view.findViewById(R.id.cardRunning).setOnClickListener(v -> openSheet(AddKeyBottomSheet::showRunning));
        view.findViewById(R.id.cardAndroidTv).setOnClickListener(v -> openSheet(KeyDisplayBottomSheet::showTvUrl));

        // ── Loan zone ──
        view.findViewById(R.id.cardLoanZone).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), LoanHubActivity.class));
            dismiss();
        });

        // ── Auto pay: no screen yet ──
        view.findViewById(R.id.cardAutoPay).setOnClickListener(v ->
                Toast.makeText(getContext(), "Auto Pay is coming soon", Toast.LENGTH_SHORT).show());
    }

    private interface SheetOpener { void open(FragmentManager fm); }

    private void openSheet(SheetOpener opener) {
        // Read before dismiss(): a removed fragment no longer has a parent fragment manager.
        FragmentManager fm = getParentFragmentManager();
        dismiss();
        opener.open(fm);
    }
}
