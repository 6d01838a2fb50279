/*
 * Shows the super-key sheet for the logged-in retailer and reads back what it displays: the code
 * text and two QR images, which qrText decodes with ZXing. One QR must carry the code as a quoted
 * JSON field, and the other must end with it as a retailerCode parameter. The setup-without-QR
 * button must start SetupWithoutQrActivity.
 */
package com.draderex.app.ui.bottom_sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draderex.app.R;
import com.draderex.app.StandIn;
import com.draderex.app.setup.SetupWithoutQrActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The super key sheet shows the retailer's code and its two setup QR codes, and leads to setup without QR. */
@RunWith(RobolectricTestRunner.class)
public class KeyDisplayBottomSheetTest {

    /**
     * Copies the ImageView's bitmap into ARGB ints and hands them to ZXing's QR reader. The
     * drawable must be a BitmapDrawable, and decode throws if no QR code is found, which fails the
     * test.
     */
    private static String qrText(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // A stride equal to the width fills px row by row; for example, a 300×300 image gives
        // 90,000 entries.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void superKeyShowsCodeAndBothQrSteps() throws Exception {
        AppCompatActivity host = DeviceOptionsBottomSheetTest.host();
        StandIn.logIn(host, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        KeyDisplayBottomSheet.showSuperKey(host.getSupportFragmentManager());
        StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("KeyDisplayBottomSheet") != null);
        View v = host.getSupportFragmentManager().findFragmentByTag("KeyDisplayBottomSheet").requireView();
        TextView code = v.findViewById(R.id.tvRetailerCode);
        // The code text is filled in after the view exists, so the assertions wait until it is
        // non-empty.
        StandIn.await(() -> code.getText().length() > 0);

        assertEquals("RC9000000004", code.getText().toString());
        assertTrue(qrText(v.findViewById(R.id.imgQR1)).contains("\"retailerCode\":\"RC9000000004\""));
        assertTrue(qrText(v.findViewById(R.id.imgQR2)).endsWith("retailerCode=RC9000000004"));

        v.findViewById(R.id.btnSetupWithoutQr).performClick();
        assertEquals(SetupWithoutQrActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
