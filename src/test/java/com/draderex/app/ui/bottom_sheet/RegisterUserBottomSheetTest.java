/*
 * Registers a retailer through RegisterUserBottomSheet while logged in as a sub distributor, then
 * finds it in ListOfRegisterUsers. A second test checks two refusals: a pincode outside the
 * distributor's state and an email that is already registered. openAsSubDistributor prepares a
 * themed host, logs in, shows the sheet and checks the preselected role. fill sets every text
 * field, and view() looks fields up in the sheet's view. The pincode field drives a lookup that
 * fills the city list, so the tests wait for it before submitting.
 */
package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.ui.register_user_list.ListOfRegisterUsers;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserBottomSheetTest {

    private AppCompatActivity host;
    private RegisterUserBottomSheet sheet;

    /** A sub distributor's dashboard opens the sheet; RETAILER, its only role, is preselected. */
    private void openAsSubDistributor() throws Exception {
        // As in the other host helper, the theme is set before setup() so the sheet's layouts
        // inflate with the app theme.
        org.robolectric.android.controller.ActivityController<AppCompatActivity> c =
                Robolectric.buildActivity(AppCompatActivity.class);
        host = c.get();
        host.setTheme(R.style.AppTheme);
        c.setup();
        StandIn.logIn(host, "nsub@shops.example", "NSub@123");
        sheet = new RegisterUserBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "AddRetailers");
        // The sheet's view exists only once the queued transaction has run, so this waits for it
        // before reading the role field.
        StandIn.await(() -> sheet.getView() != null);
        assertEquals("RETAILER", view(R.id.spinnerRole).getText().toString());
    }

    /**
     * The return type is inferred from the caller, so TextView and AutoCompleteTextView lookups
     * need no cast; a mismatched type fails at the call site.
     */
    private <T extends TextView> T view(int id) { return sheet.getView().findViewById(id); }

    private void fill(String name, String email, String phone, String pincode) {
        view(R.id.etName).setText(name);
        view(R.id.etEmail).setText(email);
        view(R.id.etPhone).setText(phone);
        // The business name is derived from the name, so for a name X the success dialog must show
        // X Mobiles.
        view(R.id.etBusiness).setText(name + " Mobiles");
        view(R.id.etAddress).setText("5 Station Road");
        view(R.id.etPincode).setText(pincode);
    }

    @Test
    public void registeredRetailerAppearsInTheList() throws Exception {
        openAsSubDistributor();
        fill("Kiran Pawar", "kiran@shops.example", "9000000101", "422002");
        // A pincode with one post office selects it: city and state come from the lookup.
        StandIn.await(() -> "Nashik Road".equals(view(R.id.etCity).getText().toString()));

        view(R.id.btnSubmit).performClick();
        // Waits for a dialog that holds the success password field, not just any latest dialog.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvSuccessPassword) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Kiran Pawar", ((TextView) done.findViewById(R.id.tvSuccessName)).getText().toString());
        assertEquals("Kiran Pawar Mobiles", ((TextView) done.findViewById(R.id.tvSuccessBusiness)).getText().toString());
        // Only the prefix of the generated password is fixed, Me@.
        assertTrue(((TextView) done.findViewById(R.id.tvSuccessPassword)).getText().toString().startsWith("Me@"));

        // The sub distributor's list, searched for the new retailer's name (the search waits 500 ms for typing).
        ListOfRegisterUsers list = Robolectric.buildActivity(ListOfRegisterUsers.class).setup().get();
        ((TextView) list.findViewById(R.id.etSearch)).setText("Kiran");
        // Idling 500 ms covers the delay the list's search waits for typing before it queries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIn.await(() -> "1".equals(((TextView) list.findViewById(R.id.tvTotalCount)).getText().toString()));
        // measure(0, 0) passes UNSPECIFIED for both sizes; the 1000×2000 layout then binds rows,
        // so the match is child 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Kiran Pawar", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Active", ((TextView) rows.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void pincodeStateAndDuplicatesAreRefused() throws Exception {
        openAsSubDistributor();
        // A pincode from another state than the distributor's profile.
        fill("Kiran Pawar", "nretailer@shops.example", "9000000102", "380009");
        TextInputLayout pin = sheet.getView().findViewById(R.id.tilPincode);
        // The pincode error is set only after the lookup reply, hence the wait.
        StandIn.await(() -> pin.getError() != null);
        assertEquals("Please enter a pincode from Maharashtra", pin.getError().toString());
        assertEquals("Please enter a pincode from Maharashtra", ShadowToast.getTextOfLatestToast());

        // An email already registered: the server's 409 is shown.
        view(R.id.etPincode).setText("411004");
        // This pincode's lookup yields two cities and none is chosen on its own; clicking position
        // 1 picks the second, as a tap in the dropdown would.
        StandIn.await(() -> ((AutoCompleteTextView) view(R.id.etCity)).getAdapter().getCount() == 2);
        ((AutoCompleteTextView) view(R.id.etCity)).getOnItemClickListener().onItemClick(null, null, 1, 0);
        view(R.id.btnSubmit).performClick();
        // Waits until the latest dialog is an AlertDialog; its message view carries the server's
        // refusal text.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = error.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("Email already registered", message.getText().toString());
    }
}
