/*
 * Checks AddKeyBottomSheet through its views: a full submit that creates a customer and uses one
 * key, the validation messages, the running and iOS modes, and the EMI breakdown. open() shows the
 * sheet in a new host activity from DeviceOptionsBottomSheetTest and keeps both in fields that
 * every other helper reads, so each test calls it first. answer() replies to whatever the sheet
 * started for a result, such as the gallery or the scanner.
 */
package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Creating a customer with a new key, and the form rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AddKeyBottomSheetTest {

    private AppCompatActivity host;
    private View v;

    /**
     * Lets a test pass a method reference such as AddKeyBottomSheet::showIos, so one helper opens
     * the sheet in any mode.
     */
    private interface Opener { void open(FragmentManager fm); }

    private void open(Opener opener) {
        // A new host each time, so a second open in one test starts from a fresh sheet.
        host = DeviceOptionsBottomSheetTest.host();
        opener.open(host.getSupportFragmentManager());
        // Idling commits the show transaction, so the fragment and its view can be found by tag.
        ShadowLooper.idleMainLooper();
        v = host.getSupportFragmentManager().findFragmentByTag("AddKeyBottomSheet").requireView();
    }

    private void type(int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private CharSequence error(int tilId) {
        return ((TextInputLayout) v.findViewById(tilId)).getError();
    }

    private void submit() {
        v.findViewById(R.id.btnSubmit).performClick();
    }

    private void pickMonths(int months) {
        AutoCompleteTextView spinner = v.findViewById(R.id.spinnerInstallments);
        // Item position and id are months − 1, so 12 months picks position 11; the listener is
        // called directly with no parent or view.
        spinner.getOnItemClickListener().onItemClick(null, null, months - 1, months - 1);
    }

    /** Answers the launcher's pending activity (gallery, scanner) with the given result data. */
    private void answer(Intent data) {
        // The result goes back with the very intent that was started and with RESULT_OK, and
        // idling delivers it to the sheet's launcher.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    // ── The job ──────────────────────────────────────────────────────

    @Test
    public void addKeyWithTypedImeiCreatesCustomerAndSpendsAKey() throws Exception {
        open(AddKeyBottomSheet::show);
        // The key and customer counts below are read through the API after this login, so the
        // before and after values belong to the same retailer.
        StandIn.logIn(host, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        int keysBefore = androidKeys();
        int customersBefore = customers();

        type(R.id.etCustomerName, "Vikas Jadhav");
        type(R.id.etPhone, "9123456780");
        type(R.id.etImei1, "356789012349999");
        type(R.id.etProductPrice, "15000");
        type(R.id.etDownPayment, "3000");
        pickMonths(12);

        v.findViewById(R.id.cardFinancePartner).performClick();
        ListView partners = ShadowDialog.getLatestDialog().findViewById(R.id.lvPartners);
        partners.performItemClick(null, 1, 1);
        assertEquals("BAJAJ FINANCE", text(R.id.tvFinancePartner));

        v.findViewById(R.id.cardCollectionDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Customer photo from the gallery
        File photo = new File(host.getCacheDir(), "customer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 × 600 PNG in the cache directory, returned below as the picked image's URI.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser's item at position 1 is taken as the gallery; answer() then returns the
        // file's URI.
        v.findViewById(R.id.cardProfilePicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        answer(new Intent().setData(Uri.fromFile(photo)));

        // The customer signs on the pad
        SignaturePad pad = v.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 20, 0));

        submit();
        // Submitting ends by showing KeyDisplayBottomSheet, and the test waits for it before
        // checking the counts.
        StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("KeyDisplayBottomSheet") != null);

        // The toast reports a balance one key lower than before.
        assertEquals("✓ Customer created — now set up the phone\nRemaining Keys: " + (keysBefore - 1),
                ShadowToast.getTextOfLatestToast());
        assertEquals(keysBefore - 1, androidKeys());
        assertEquals(customersBefore + 1, customers());
    }

    private int androidKeys() throws Exception {
        String body = ApiClient.getApiService(host).getWalletBalance().execute().body().string();
        // Read from the raw body as JSON, at data.walletBalance.
        return new JSONObject(body).getJSONObject("data").getInt("walletBalance");
    }

    private int customers() throws Exception {
        return ApiClient.getApiService(host).getReportOverview().execute().body().getData().getTotalCustomers();
    }

    // ── Rules ────────────────────────────────────────────────────────

    @Test
    public void formFlagsMissingFieldsAndBadImeis() {
        open(AddKeyBottomSheet::show);
        // An empty submit flags every missing field at once, as field errors plus two toasts.
        submit();
        assertEquals("Name is required", error(R.id.tilCustomerName));
        assertEquals("Enter valid 10-digit phone number", error(R.id.tilPhone));
        assertEquals("Scan or enter IMEI 1", error(R.id.tilImei1));
        assertEquals("Fill price, down payment and tenure", error(R.id.tilEMIAmount));
        assertTrue(ShadowToast.showedToast("Please select finance partner"));
        assertTrue(ShadowToast.showedToast("Please upload profile photo"));

        // Fourteen digits: the message names the count actually typed.
        type(R.id.etImei1, "35678901234567");
        submit();
        assertEquals("An IMEI is 15 digits — this is 14", error(R.id.tilImei1));

        type(R.id.etImei1, "356789012345671");
        type(R.id.etImei2, "356789012345671");
        submit();
        assertEquals("IMEI 1 and IMEI 2 are the same", error(R.id.tilImei1));

        // A scanned IMEI keeps its digits only, in the box that started the scan
        v.findViewById(R.id.btnScanImei2).performClick();
        // 35-6789 012345689 loses its dash and space and becomes the 15-digit 356789012345689 in
        // box 2, while box 1 keeps its value.
        answer(new Intent().putExtra("SCAN_RESULT", "35-6789 012345689"));
        assertEquals("356789012345689", text(R.id.etImei2));
        assertEquals("356789012345671", text(R.id.etImei1));
    }

    @Test
    public void runningModeLeavesImeiOptionalAndIosNeedsSerialAndDevice() {
        open(AddKeyBottomSheet::showRunning);
        submit();
        // In running mode an empty IMEI 1 raises no error.
        assertNull(error(R.id.tilImei1));

        // A second open gives a fresh host and sheet for the iOS mode.
        open(AddKeyBottomSheet::showIos);
        submit();
        assertEquals("Serial number is required", error(R.id.tilSerialNumber));
        assertEquals("Required", error(R.id.tilDeviceName));
        assertEquals("Required", error(R.id.tilModelNumber));
    }

    @Test
    public void emiBreakdownFollowsPriceDownPaymentRateAndTenure() {
        open(AddKeyBottomSheet::show);
        type(R.id.etProductPrice, "15000");
        type(R.id.etDownPayment, "3000");
        type(R.id.etInterest, "12");
        pickMonths(12);
        // 12000 borrowed at 12% a year is 1% a month for 12 months: 12000 × 0.01 × 1.01^12 /
        // (1.01^12 − 1) ≈ 1066.18, shown as 1066; 12 × 1066 = 12792, of which 792 is interest, and
        // adding the 3000 down payment gives 15792.
        assertEquals("1066", text(R.id.etEMIAmount));
        assertEquals("₹12000", text(R.id.tvLoanAmount));
        assertEquals("₹12792", text(R.id.tvBreakdownEMI));
        assertEquals("₹792", text(R.id.tvBreakdownInterest));
        assertEquals("₹15792", text(R.id.tvTotalAmount));

        type(R.id.etInterest, "");            // no rate: a flat split
        // With no rate the loan is split evenly: 12000 / 12 = 1000, and the interest is 0.
        assertEquals("1000", text(R.id.etEMIAmount));
        assertEquals("₹0", text(R.id.tvBreakdownInterest));

        type(R.id.etDownPayment, "16000");    // nothing left to finance
        // A down payment of 16000 above the 15000 price shows a balance of 0 rather than a
        // negative one, and clears the EMI.
        assertEquals("0", text(R.id.etBalance));
        assertEquals("", text(R.id.etEMIAmount));

        type(R.id.etDownPayment, "3000");
        type(R.id.etEMIAmount, "900");        // typed by hand: kept when the price changes
        type(R.id.etProductPrice, "18000");
        assertEquals("900", text(R.id.etEMIAmount));
        // With 900 kept, the total is 12 × 900 + 3000 = 13800, and the interest line is 10800 −
        // 15000 borrowed = −4200.
        assertEquals("₹13800", text(R.id.tvTotalAmount));
        assertEquals("₹-4200", text(R.id.tvBreakdownInterest));
    }
}
