/*
 * Opens EditCustomerActivity with the extras the list passes and checks that a blank down payment
 * stops the save with a toast. It then changes the finance partner, confirms, and reads the
 * customer back through the API client. Finally it opens CustomerDetailsActivity from a copy of
 * that intent to check how the collection start is shown.
 */
package com.draderex.app.ui.retailer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.DataClass.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Editing a customer, opened as CustomerListActivity's edit button opens it, saves to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditCustomerActivityTest {

    @Test
    public void editSavesTheCustomer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIn.logIn(context, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        // The activity identifies the customer from these three extras, and the details screen
        // below reuses them by copying this intent.
        Intent intent = new Intent(context, EditCustomerActivity.class)
                .putExtra("customer_id", "DRX100001").putExtra("_id", "cust-1").putExtra("customer_name", "Amit Sharma");
        EditCustomerActivity edit = Robolectric.buildActivity(EditCustomerActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.etName);
        StandIn.await(() -> "Amit Sharma".contentEquals(name.getText()));

        // A down payment that is no number stops the save before it is confirmed
        EditText downPayment = edit.findViewById(R.id.etDownPayment);
        // The loaded amount is kept so it can be put back before the real save; otherwise the
        // second save would fail the same check.
        String paid = downPayment.getText().toString();
        downPayment.setText("");
        edit.findViewById(R.id.btnSave).performClick();
        // The check runs on the click itself, before any confirmation dialog, so the toast is
        // there without waiting.
        assertEquals("Please enter valid amounts", ShadowToast.getTextOfLatestToast());
        downPayment.setText(paid);

        ((AutoCompleteTextView) edit.findViewById(R.id.etFinancePartner)).setText("Bajaj Finance", false);
        // This save passes validation and opens an AlertDialog; the update is sent only after its
        // positive button is pressed.
        edit.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await(edit::isFinishing);
        assertEquals("Customer updated successfully", ShadowToast.getTextOfLatestToast());

        // Reads the customer back with an _id filter and takes the first match, showing that the
        // partner changed while the name was kept.
        Customer saved = ApiClient.getApiService(context).getCustomers(Collections.singletonMap("_id", "cust-1"))
                .execute().body().getData().get(0);
        assertEquals("Bajaj Finance", saved.getFinancePartner());
        assertEquals("Amit Sharma", saved.getName());

        // The details show the saved plain date like any other.
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(intent).setClass(context, CustomerDetailsActivity.class)).setup().get();
        TextView collection = details.findViewById(R.id.tvCollectionStart);
        StandIn.await(() -> collection.length() > 0);
        // The label is "Collection from" followed by the day, the short month name and the year.
        assertEquals("Collection from 10 Jan 2025", collection.getText().toString());
    }
}
