package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.ReportOverviewResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reports card's sheet shows the retailer's customers by state and its keys. */
@RunWith(RobolectricTestRunner.class)
public class CustomerReportsBottomSheetTest {

    @Test
    public void showsTheRetailersCustomersAndKeys() throws Exception {
        AppCompatActivity host = DeviceOptionsBottomSheetTest.host();
        StandIn.logIn(host, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        new CustomerReportsBottomSheet().show(host.getSupportFragmentManager(), "customerReports");
        StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("customerReports") != null);
        View v = host.getSupportFragmentManager().findFragmentByTag("customerReports").requireView();
        StandIn.await(() -> ((TextView) v.findViewById(R.id.tvLastUpdated)).length() > 0);

        // The same figures the stand-in works out from its state (other tests may have added customers)
        ReportOverviewResponse.ReportData d = ApiClient.getApiService(host).getReportOverview().execute().body().getData();
        assertEquals(String.valueOf(d.getTotalCustomers()), text(v, R.id.tvTotalCustomers));
        assertEquals(String.valueOf(d.getLockedDevices()), text(v, R.id.tvLockedCustomers));
        assertEquals(String.valueOf(d.getUnlockedDevices()), text(v, R.id.tvUnlockedCustomers));
        assertEquals(String.valueOf(d.getBalanceKeysUnified()), text(v, R.id.tvKeysBalance));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
