/*
 * Runs CustomerDetailsActivity, and in one test EditCustomerActivity, for a logged-in retailer
 * against seeded customers. It covers lock and unlock with a required reason, a device command
 * with the codes and history sheets, the EMI card's progress, paying an instalment, and leaving a
 * screen before its customer reply arrives. open() passes the two ids and the name, then waits
 * until the name is shown and the updated-at text is filled. Both text() overloads read from a
 * view root; the Activity one goes through the decor view.
 */
package com.draderex.app.ui.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.UpdateCustomerRequest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A customer's details against the backend stand-in, opened as CustomerListActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsActivityTest {

    @Before
    public void logIn() throws Exception {
        StandIn.logIn(RuntimeEnvironment.getApplication(), StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
    }

    private static CustomerDetailsActivity open(String id, String customerId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class)
                .putExtra("customer_id", customerId).putExtra("_id", id).putExtra("customer_name", name)
                .putExtra(CustomerListActivity.EXTRA_DISABLE_KIT_STATUS, false);
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        // The updated-at text being non-empty is taken as the customer having fully loaded.
        StandIn.await(() -> name.contentEquals(text(details, R.id.tvName)) && text(details, R.id.tvUpdatedAt).length() > 0);
        return details;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(CustomerDetailsActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void lockNeedsAReasonThenLockAndUnlockShowTheNewState() {
        CustomerDetailsActivity details = open("cust-1", "DRX100001", "Amit Sharma");
        assertEquals("Unlocked", text(details, R.id.tvLockStatus));

        details.findViewById(R.id.cardLockStatus).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason must be refused.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a reason", ((TextInputLayout) dialog.findViewById(R.id.tilReason)).getError().toString());
        // The dialog stays open on refusal, so the reason can be typed into the same dialog.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etReason)).setText("EMI 3 unpaid");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The state label and the reason text must both update before the lock card is checked.
        StandIn.await(() -> "Locked".equals(text(details, R.id.tvLockStatus)) && text(details, R.id.tvLockReason).contains("EMI 3 unpaid"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardLockInfo).getVisibility());
        // The lock card names the logged-in user and their role.
        assertEquals("Locked by Rahul Deshmukh (RETAILER)", text(details, R.id.tvLockedBy));

        details.findViewById(R.id.cardLockStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "Unlocked".equals(text(details, R.id.tvLockStatus)));
        assertEquals(View.GONE, details.findViewById(R.id.cardLockInfo).getVisibility());
        // The unlock also reports a sent super-key command.
        assertEquals("Unlock device: sent", text(details, R.id.tvSuperKeyCommandStatus));
    }

    @Test
    public void aCommandShowsInTheDeviceStateAndHistoryAndTheCodesSheetListsTheCodes() {
        CustomerDetailsActivity details = open("cust-2", "DRX100002", "Priya Nair");
        details.findViewById(R.id.btnUnlockCodes).performClick();
        // The codes sheet lists five codes for this customer.
        StandIn.await(() -> sheetCount(details, "unlock_codes").equals("5"));
        details.findViewById(R.id.actionCameraLock).performClick();
        StandIn.await(() -> "Camera: Locked".equals(text(details, R.id.tvCameraState)));
        details.findViewById(R.id.btnCommandHistory).performClick();
        // The history sheet then holds the one camera-lock command just sent.
        StandIn.await(() -> sheetCount(details, "command_history").equals("1"));
    }

    private static String sheetCount(CustomerDetailsActivity details, String tag) {
        androidx.fragment.app.Fragment sheet = details.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns "" while the sheet isn't added or has no view yet, so the awaited condition
        // stays false instead of throwing.
        return sheet == null || sheet.getView() == null ? "" : text(sheet.getView(), R.id.tvTotalCount);
    }

    @Test
    public void theEmiCardShowsProgressFromTheSchedule() {
        CustomerDetailsActivity details = open("cust-1", "DRX100001", "Amit Sharma");
        // With 2 of 6 paid, 2 / 6 ≈ 33.3%, shown as 33 on both the bar and the label.
        assertEquals("2 of 6 EMIs paid", text(details, R.id.tvEmiCount));
        assertEquals(33, ((ProgressBar) details.findViewById(R.id.progressEmi)).getProgress());
        assertEquals("33%", text(details, R.id.tvProgressPercent));
        assertEquals("Overdue", text(details, R.id.tvEmiStatus));   // the seeded schedule's next due date has passed
        assertEquals("Loan amount: ₹15,000", text(details, R.id.tvLoanAmount));
    }

    @Test
    public void payingAnEmiChangesPaidAndRemaining() {
        CustomerDetailsActivity details = open("cust-2", "DRX100002", "Priya Nair");
        View sheet = history(details);
        String paidBefore = text(sheet, R.id.tvTotalPaid);
        String remainingBefore = text(sheet, R.id.tvRemaining);
        // The first word of the count label is the number paid; "3 of 10 EMIs paid" gives 3.
        int paidCount = Integer.parseInt(text(details, R.id.tvEmiCount).split(" ")[0]);

        RecyclerView rv = sheet.findViewById(R.id.rvEmiHistory);
        // An exact 6000px height lets every instalment row be laid out as a child. The child at
        // index paidCount is then the first unpaid row, provided the rows run in schedule order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        rv.getChildAt(paidCount).performClick();   // the first unpaid instalment
        Dialog pay = ShadowDialog.getLatestDialog();
        // Without a payment method the payment is refused and the error is set on the method
        // field.
        pay.findViewById(R.id.btnPay).performClick();   // no payment method chosen: refused
        assertEquals("Choose how it was paid", ((TextView) pay.findViewById(R.id.autoCompletePaymentMethod)).getError().toString());

        ((TextView) pay.findViewById(R.id.autoCompletePaymentMethod)).setText("Cash");
        pay.findViewById(R.id.btnPay).performClick();
        // This customer's schedule has 10 instalments, and the paid count rises by one.
        StandIn.await(() -> text(details, R.id.tvEmiCount).startsWith((paidCount + 1) + " of 10"));

        View after = history(details);
        // One instalment of 2000 moves from remaining to paid.
        assertEquals(money(paidBefore) + 2000, money(text(after, R.id.tvTotalPaid)));
        assertEquals(money(remainingBefore) - 2000, money(text(after, R.id.tvRemaining)));
    }

    @Test
    public void leavingDetailsOrEditWhileTheCustomerLoadsDropsTheLateReply() throws Exception {
        // A customer with a photo, which both screens load once the customer arrives
        ApiClient.getApiService(RuntimeEnvironment.getApplication()).updateCustomer("cust-2", new UpdateCustomerRequest.Builder()
                .profilePhoto(new UpdateCustomerRequest.MediaFile("https://photos.example/priya.jpg", "priya", "2025-01-05T10:00:00.000Z"))
                .build()).execute();
        // Both screens start loading a customer that has a photo, are destroyed right after
        // create, and are then idled for 2000 ms so any late reply arrives after destroy. The test
        // passes as long as nothing throws.
        for (Class<? extends Activity> screen : Arrays.asList(CustomerDetailsActivity.class, EditCustomerActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("customer_id", "DRX100002").putExtra("_id", "cust-2").putExtra("customer_name", "Priya Nair");
            Robolectric.buildActivity(screen, intent).create().destroy();
            StandIn.idleFor(2000);
        }
    }

    private static View history(CustomerDetailsActivity details) {
        details.findViewById(R.id.btnHistory).performClick();
        // The sheet's root is reached through its RecyclerView, then checked to be the history
        // sheet by its tvTotalPaid view.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rvEmiHistory).getRootView();
        assertNotNull(sheet.findViewById(R.id.tvTotalPaid));
        return sheet;
    }

    private static int money(String label) {
        // Strips every non-digit, so "₹15,000" becomes 15000.
        return Integer.parseInt(label.replaceAll("[^0-9]", ""));
    }
}
