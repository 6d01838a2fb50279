package com.draderex.app.ui.common;

import com.draderex.app.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Capture screen for the IMEI barcode, passed to ScanOptions.setCaptureActivity by AddKeyBottomSheet
 * and EditCustomerActivity. The scan result goes back to their launcher; the close button cancels.
 */
public class ImeiScanActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_imei_scan);
        findViewById(R.id.btnCloseScan).setOnClickListener(v -> finish());
        return findViewById(R.id.barcodeScanner);
    }
}
