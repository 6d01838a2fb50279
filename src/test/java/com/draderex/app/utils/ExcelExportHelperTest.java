/*
 * Feeds ExcelExportHelper two transfers parsed with Gson from a JSON page and inspects the xlsx it
 * writes by opening the file as a zip. The first transfer fills every field and uses &, < and > to
 * test escaping. The second has only a few fields plus an advance amount. A second test checks
 * that an empty list gives null and no share intent.
 */
package com.draderex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.draderex.app.data.models.response.KeyTransferHistoryResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ExcelExportHelperTest {

    private static final String PAGE = "{\"status\":\"success\",\"data\":{\"transfers\":["
            + "{\"transferId\":\"TRX-1\",\"type\":\"CREDIT\",\"keyCount\":5,\"price\":1500,"
            + "\"paymentMethod\":\"CASH_AND_CARRY\",\"utrNumber\":\"UTR<9>\",\"createdAt\":\"2026-01-05T18:45:00.000Z\","
            + "\"sender\":{\"name\":\"Asha\",\"role\":\"DISTRIBUTOR\"},\"receiver\":{\"businessName\":\"Ravi & Sons\",\"role\":\"RETAILER\"}},"
            + "{\"transferId\":\"TRX-2\",\"type\":\"DEBIT\",\"keyCount\":2,\"paymentMethod\":\"CREDIT_PAY\",\"advanceAmount\":300}"
            + "]}}";

    @Test
    public void writesEveryRowToAnXlsxAndOffersItToShare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<KeyTransferHistoryResponse.Transfer> rows =
                new Gson().fromJson(PAGE, KeyTransferHistoryResponse.class).getData().getTransfers();

        // The period strings are written into the sheet as given, and the returned File is what
        // the share intent's URI points at.
        File file = ExcelExportHelper.exportToExcel(activity, rows, "01 Jan 2026", "31 Jan 2026");

        String sheet;
        try (ZipFile zip = new ZipFile(file);
             InputStream in = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml"))) {
            // A workbook part and a content-types part must sit beside the sheet for the zip to
            // open as an xlsx package.
            assertTrue(zip.getEntry("xl/workbook.xml") != null && zip.getEntry("[Content_Types].xml") != null);
            sheet = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(sheet.contains("Period: 01 Jan 2026 to 31 Jan 2026"));
        // Header on row 4, then one row per transfer: text inline, counts as numbers, markup escaped.
        assertTrue(sheet.contains("<c r=\"A4\" t=\"inlineStr\"><is><t xml:space=\"preserve\">Transfer ID"));
        assertTrue(sheet.contains("<t xml:space=\"preserve\">TRX-1</t>"));
        // Cell H5 is the first transfer's key count, written as a bare number value with no type
        // attribute.
        assertTrue(sheet.contains("<c r=\"H5\"><v>5</v></c>"));
        // The enum value CASH_AND_CARRY is turned into words joined by an ampersand, which is then
        // escaped like the names are.
        assertTrue(sheet.contains("Ravi &amp; Sons") && sheet.contains("UTR&lt;9&gt;") && sheet.contains("Cash &amp; Carry"));
        // The UTC time 18:45 is shown as 12:15 AM on the next day, a shift of five and a half
        // hours.
        assertTrue(sheet.contains("06 Jan 2026 12:15 AM"));
        // The second transfer lands on row 6, and its advance of 300 is written as a decimal
        // number.
        assertTrue(sheet.contains("<t xml:space=\"preserve\">TRX-2</t>") && sheet.contains("<c r=\"M6\"><v>300.0</v></c>"));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, and that intent's stream URI uses the app's
        // FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.draderex.app.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));
    }

    @Test
    public void nothingToExportWritesNoFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(ExcelExportHelper.exportToExcel(activity, Collections.emptyList(), null, null));
        // Null period strings are accepted when the list is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
