/*
 * Runs TransferKeysHistory after a distributor login and checks its filters and its spreadsheet
 * export against two seeded transfers. Setup waits until the total shows 2, so every count below
 * is measured against both transfers. Date and range choices go through Material date pickers,
 * which are found by fragment tag, switched to text entry and filled by typing. Teardown clears
 * FileProvider's static cache of roots so that the next test's cache folder is used.
 */
package com.draderex.app.ui.transfer_key_for_up_lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** A distributor's history over the stand-in's seed ("network" tree): 100 keys in from its super distributor
 *  (5 Jan 2025), 50 keys out on credit to its sub distributor (10 Feb 2025). */
@RunWith(RobolectricTestRunner.class)
public class TransferKeysHistoryTest {

    private TransferKeysHistory history;
    /**
     * The adapter's item count is read directly, so the checks do not depend on which rows are
     * laid out.
     */
    private RecyclerView rows;

    @Before
    public void openAsDistributor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIn.logIn(context, "ndist@shops.example", "NDist@123");
        history = Robolectric.buildActivity(TransferKeysHistory.class).setup().get();
        rows = history.findViewById(R.id.recyclerView);
        TextView total = history.findViewById(R.id.tvTotalTransactions);
        StandIn.await(() -> "2".equals(total.getText().toString()));
    }

    /** FileProvider keeps the first test's cache folder for the rest of the JVM; each test has a new one. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The private static sCache field is read by reflection with a null receiver; if the field
        // is not there, getDeclaredField throws and the teardown fails.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void filtersByTypeAndDate() {
        // Chip clicks are checked without waiting, so type filtering acts on the loaded list at
        // once. Each single-type chip leaves one of the two transfers, and All restores both.
        history.findViewById(R.id.chipCredit).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        history.findViewById(R.id.chipTransfer).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        history.findViewById(R.id.chipNextDue).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        history.findViewById(R.id.chipAll).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());

        // From 1 Feb 2025 on: only the February transfer is left; clearing the dates brings both back.
        history.findViewById(R.id.btnFromDate).performClick();
        Dialog picker = pickerDialog("DATE_PICKER_FROM");
        // The header toggle switches the picker from the calendar to text input, which is what
        // makes the date field below exist.
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        typeDate(picker, com.google.android.material.R.id.mtrl_picker_text_input_date, "02/01/2025");
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);
        // The chosen start is shown as a two-digit day, the short month name and the year.
        assertEquals("01 Feb 2025", ((TextView) history.findViewById(R.id.tvFromDate)).getText().toString());

        history.findViewById(R.id.btnClearDates).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void exportWritesTheRowsOfTheChosenRange() throws Exception {
        history.findViewById(R.id.btnExport).performClick();
        Dialog picker = pickerDialog("EXPORT_RANGE_PICKER");
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        typeDate(picker, com.google.android.material.R.id.mtrl_picker_text_input_range_start, "01/01/2025");
        typeDate(picker, com.google.android.material.R.id.mtrl_picker_text_input_range_end, "01/31/2025");
        // Confirming runs the export, and the folder is listed right after with no wait, so the
        // file is written during the click.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();

        File[] files = new File(history.getCacheDir(), "exports").listFiles();
        // Exactly one file is expected, which holds because each test gets a fresh cache folder.
        assertEquals(1, files.length);
        String sheet;
        // An xlsx file is a zip archive, so the first worksheet's XML is read as text to search
        // for cell contents.
        try (ZipFile zip = new ZipFile(files[0]);
             InputStream in = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml"))) {
            sheet = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(sheet.contains("Period: 01 Jan 2025 to 31 Jan 2025"));
        // The first transfer falls inside the typed range and the second does not, so only one ID
        // appears.
        assertTrue(sheet.contains("TRF0000000001") && sheet.contains("Rane Network"));
        assertFalse(sheet.contains("TRF0000000002"));
    }

    /**
     * Waits until the fragment exists, has a dialog and that dialog is showing, then looks the
     * fragment up again because the lambda cannot return it.
     */
    private Dialog pickerDialog(String tag) {
        StandIn.await(() -> {
            DialogFragment f = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The picker's text-input mode: a date typed in the device's short format (en-US here). */
    private static void typeDate(Dialog picker, int layoutId, String date) {
        com.google.android.material.textfield.TextInputLayout field = picker.findViewById(layoutId);
        field.getEditText().setText(date);
    }
}
