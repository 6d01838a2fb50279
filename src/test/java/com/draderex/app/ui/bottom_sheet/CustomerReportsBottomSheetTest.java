package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.CreateCustomerRequest;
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
        // A key added whose phone still waits for setup: neither removed nor owing instalments yet.
        ApiService api = ApiClient.getApiService(host);
        api.createCustomer(new CreateCustomerRequest.Builder()
                .retailerCode(api.getDeviceKeys().execute().body().getData().getRetailerCode())
                .name("Sunil Pawar").phone("9100000077").imei1("356789012345777").keyType("New")
                .emiAmount(1500).installmentMonths(4).kitStatus("PENDING").build()).execute();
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
        // The retailer removed no kit; its two set-up customers still owe instalments.
        assertEquals("0", text(v, R.id.tvRemovedCustomers));
        assertEquals("2", text(v, R.id.tvPendingCustomers));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
