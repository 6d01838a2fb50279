package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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

@RunWith(RobolectricTestRunner.class)
public class RegisterUserBottomSheetTest {

    private AppCompatActivity host;
    private RegisterUserBottomSheet sheet;

    /** A distributor's dashboard opens the sheet; the role list offers RETAILER first. */
    private void openAsDistributorWithRetailerRole() throws Exception {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> c =
                Robolectric.buildActivity(AppCompatActivity.class);
        host = c.get();
        host.setTheme(R.style.AppTheme);
        c.setup();
        StandIn.logIn(host, "distributor@shops.example", "Dist@123");
        sheet = new RegisterUserBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "AddRetailers");
        StandIn.await(() -> sheet.getView() != null);
        AutoCompleteTextView role = view(R.id.spinnerRole);
        role.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private <T extends TextView> T view(int id) { return sheet.getView().findViewById(id); }

    private void fill(String name, String email, String phone, String pincode) {
        view(R.id.etName).setText(name);
        view(R.id.etEmail).setText(email);
        view(R.id.etPhone).setText(phone);
        view(R.id.etBusiness).setText(name + " Mobiles");
        view(R.id.etAddress).setText("5 Station Road");
        view(R.id.etPincode).setText(pincode);
    }

    @Test
    public void registeredRetailerAppearsInTheDistributorsList() throws Exception {
        openAsDistributorWithRetailerRole();
        fill("Kiran Pawar", "kiran@shops.example", "9000000101", "422002");
        // A pincode with one post office selects it: city and state come from the lookup.
        StandIn.await(() -> "Nashik Road".equals(view(R.id.etCity).getText().toString()));

        view(R.id.btnSubmit).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvSuccessPassword) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.tvSuccessPassword)).getText().toString().startsWith("Me@"));

        ListOfRegisterUsers list = Robolectric.buildActivity(ListOfRegisterUsers.class).setup().get();
        TextView total = list.findViewById(R.id.tvTotalCount);
        // Sub distributor, two retailers of the seed, and the new one.
        StandIn.await(() -> "4".equals(total.getText().toString()));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void pincodeStateAndDuplicatesAreRefused() throws Exception {
        openAsDistributorWithRetailerRole();
        // A pincode from another state than the distributor's profile.
        fill("Kiran Pawar", "retailer@shops.example", "9000000101", "380009");
        TextInputLayout pin = sheet.getView().findViewById(R.id.tilPincode);
        StandIn.await(() -> pin.getError() != null);
        assertEquals("Please enter a pincode from Maharashtra", pin.getError().toString());
        assertEquals("Please enter a pincode from Maharashtra", ShadowToast.getTextOfLatestToast());

        // An email already registered: the server's 409 is shown.
        view(R.id.etPincode).setText("411004");
        StandIn.await(() -> ((AutoCompleteTextView) view(R.id.etCity)).getAdapter().getCount() == 2);
        ((AutoCompleteTextView) view(R.id.etCity)).getOnItemClickListener().onItemClick(null, null, 1, 0);
        view(R.id.btnSubmit).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = error.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("Email already registered", message.getText().toString());
    }
}
