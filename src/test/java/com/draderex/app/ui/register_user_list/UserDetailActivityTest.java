/*
 * Exercises the registered-user detail screen as different account levels against the live
 * ApiService. It covers blocking and unblocking a retailer and what that does to its login, a
 * distributor's parent and direct network, and key transfers with their receipts, histories and
 * validation. Each test logs in first, then open() builds UserDetailActivity from user_id and
 * user_role extras. It waits until the status text is set and the progress bar is no longer
 * visible. Dialogs are reached through ShadowDialog.getLatestDialog and the transfer sheet through
 * its keyTransfer tag. text() reads a TextView from either an Activity or a Dialog.
 */
package com.draderex.app.ui.register_user_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.LoginRequest;
import com.draderex.app.ui.transfer_key_for_up_lines.TransferKeysHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opened from a row of ListOfRegisterUsers: the user's id and role as extras. */
    private UserDetailActivity open(String userId, String role) {
        Intent intent = new Intent(context, UserDetailActivity.class)
                .putExtra("user_id", userId).putExtra("user_role", role);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tvStatus);
        // 0 is View.VISIBLE, so != 0 means the progress bar has been hidden or removed.
        StandIn.await(() -> status.getText().length() > 0 && detail.findViewById(R.id.progressBar).getVisibility() != 0);
        return detail;
    }

    /**
     * Receipts and error dialogs are Dialogs while the screens are Activities; the instanceof
     * branch lets one helper read both.
     */
    private static String text(Object owner, int id) {
        TextView v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id)
                : ((android.app.Activity) owner).findViewById(id);
        return v.getText().toString();
    }

    @Test
    public void blockedUserShowsInactiveAndCannotLogInUntilUnblocked() throws Exception {
        StandIn.logIn(context, "ndist@shops.example", "NDist@123");
        UserDetailActivity detail = open("usr-n-retailer", "RETAILER");
        assertEquals("Active", text(detail, R.id.tvStatus));

        detail.findViewById(R.id.btnToggleStatus).performClick();
        // The deactivation confirmation carries a reason field, which is filled in before
        // confirming.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.etReason)).setText("Payments overdue");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "Inactive".equals(text(detail, R.id.tvStatus)));
        assertEquals("User deactivated successfully", ShadowToast.getTextOfLatestToast());
        // The toggle button's label flips to the opposite action once the status changes.
        assertEquals("Activate", text(detail, R.id.btnToggleStatus));

        // The list counts the user as inactive, and the user's own login is refused.
        ListOfRegisterUsers list = Robolectric.buildActivity(ListOfRegisterUsers.class).setup().get();
        StandIn.await(() -> "1".equals(text(list, R.id.tvInactiveCount)));
        // The blocked user's own login is refused with HTTP 403.
        assertEquals(403, ApiClient.getApiService(context)
                .login(new LoginRequest("nretailer@shops.example", "NRetail@123")).execute().code());

        // Reactivation is confirmed without typing a reason.
        detail.findViewById(R.id.btnToggleStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "Active".equals(text(detail, R.id.tvStatus)));
        // Login succeeds with 200 once the user is active again, and the user is left active at
        // the end.
        assertEquals(200, ApiClient.getApiService(context)
                .login(new LoginRequest("nretailer@shops.example", "NRetail@123")).execute().code());
    }

    @Test
    public void networkOfAUserListsTheUsersItRegistered() throws Exception {
        StandIn.logIn(context, "nsuper@shops.example", "NSuper@123");
        // A super distributor opens one of its distributors, whose parent card and direct counts
        // are checked.
        UserDetailActivity detail = open("usr-n-dist", "DISTRIBUTOR");
        // Its parent, the super distributor that registered it, shows on the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardParentInfo).getVisibility());
        assertEquals("Arjun Rane", text(detail, R.id.tvParentName));
        // Direct users only: its sub distributor (the retailers below are the sub distributor's).
        StandIn.await(() -> "1".equals(text(detail, R.id.tvTotalUsers)));
        assertEquals("0", text(detail, R.id.tvRetailers));

        detail.findViewById(R.id.btnViewNetwork).performClick();
        // The network screen is built from the exact intent the detail screen started, so it gets
        // whatever extras that screen put in.
        Intent next = shadowOf(detail).getNextStartedActivity();
        NetworkUsersActivity network = Robolectric.buildActivity(NetworkUsersActivity.class, next).setup().get();
        StandIn.await(() -> "1".equals(text(network, R.id.tvTotalNetworkCount)));
        // The header title is the user's name followed by "'s Network".
        assertEquals("Farah Naik's Network", text(network, R.id.header_title));
    }

    @Test
    public void transferMovesKeysBetweenBothWalletsAndBothHistories() throws Exception {
        StandIn.logIn(context, "nsub@shops.example", "NSub@123");
        UserDetailActivity detail = open("usr-n-retailer", "RETAILER");
        // The retailer starts with 5 keys, the base for the receiver balance in the receipt.
        assertEquals("5 Keys", text(detail, R.id.tvKeyBalance));

        DialogFragment sheet = openTransfer(detail);
        type(sheet, R.id.etKeyCount, "20");
        type(sheet, R.id.etPrice, "95");
        type(sheet, R.id.etUtr, "UTR7788");
        type(sheet, R.id.etPaymentDate, "16-12-2026");
        type(sheet, R.id.etDescription, "Stock for December");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();

        // Other dialogs may come first, so the receipt is recognised by having a tvSenderBalance
        // view.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvSenderBalance) != null);
        Dialog receipt = ShadowDialog.getLatestDialog();
        // 20 keys at 95 each give a total of 20 × 95 = 1900, shown as ₹1900.00. The receiver goes
        // from 5 to 5 + 20 = 25, and the sender ends at 130, so it held 150 before.
        assertEquals("130 Keys", text(receipt, R.id.tvSenderBalance));
        assertEquals("25 Keys", text(receipt, R.id.tvReceiverBalance));
        assertEquals("₹1900.00", text(receipt, R.id.tvTotalAmount));

        // Sender's history: the keys it got from its distributor and this transfer; its wallet shows what is left.
        TransferKeysHistory mine = Robolectric.buildActivity(TransferKeysHistory.class).setup().get();
        // The sender's history holds two transactions, and its wallet label matches the receipt's
        // sender balance.
        StandIn.await(() -> "2".equals(text(mine, R.id.tvTotalTransactions)) && "130".equals(text(mine, R.id.tvWalletBalance)));

        // Receiver's history lists it too.
        StandIn.logIn(context, "nretailer@shops.example", "NRetail@123");
        // After logging in as the receiver, a new history screen loads under that session.
        TransferKeysHistory theirs = Robolectric.buildActivity(TransferKeysHistory.class).setup().get();
        StandIn.await(() -> "1".equals(text(theirs, R.id.tvTotalTransactions)) && "25".equals(text(theirs, R.id.tvWalletBalance)));
    }

    @Test
    public void transferIsCheckedOnTheFormAndAgainstTheWallet() throws Exception {
        StandIn.logIn(context, "nsub@shops.example", "NSub@123");
        UserDetailActivity detail = open("usr-n-retailer", "RETAILER");
        DialogFragment sheet = openTransfer(detail);

        // Empty form: every required field is marked and nothing is sent.
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        assertEquals("Key count is required", error(sheet, R.id.tilKeyCount));
        assertEquals("UTR / Payment No. is required", error(sheet, R.id.tilUtr));
        assertEquals("Description is required", error(sheet, R.id.tilDescription));
        // No error dialog means the empty form was refused before any request was made.
        assertFalse(ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvErrorTitle) != null);

        // More keys than the wallet holds: the server refuses and the error dialog shows why.
        type(sheet, R.id.etKeyCount, "100000");
        type(sheet, R.id.etPrice, "95");
        type(sheet, R.id.etUtr, "UTR1");
        type(sheet, R.id.etPaymentDate, "16-12-2026");
        type(sheet, R.id.etDescription, "Too many");
        sheet.getView().findViewById(R.id.btnTransfer).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvErrorTitle) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Invalid Request", text(error, R.id.tvErrorTitle));
        // Only the prefix is compared, because the held count that follows varies with earlier
        // tests.
        assertTrue(text(error, R.id.tvErrorMessage).startsWith("Insufficient ANDROID keys: you have "));
        assertEquals("400", text(error, R.id.tvErrorCode));
    }

    /** The detail screen's Transfer button opens the key transfer sheet for this user. */
    private static DialogFragment openTransfer(UserDetailActivity detail) {
        detail.findViewById(R.id.btnTransfer).performClick();
        // The sheet counts as open only once it is added and its view exists, because the caller
        // types into that view at once.
        StandIn.await(() -> {
            DialogFragment f = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("keyTransfer");
            return f != null && f.getView() != null;
        });
        // It is looked up again because the lambda above cannot hand the fragment out.
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("keyTransfer");
    }

    private static void type(DialogFragment sheet, int id, String value) {
        ((TextView) sheet.getView().findViewById(id)).setText(value);
    }

    /**
     * Returns null when the field shows no error, so a field that passed validation is not
     * mistaken for an empty message.
     */
    private static String error(DialogFragment sheet, int id) {
        CharSequence e = ((com.google.android.material.textfield.TextInputLayout) sheet.getView().findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}
