package com.draderex.app.setup;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draderex.app.R;
import com.draderex.app.StandIn;

import io.github.muntashirakon.adb.AdbConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manual add: pair with the phone's code, connect, and make the key app device owner over ADB. */
@RunWith(RobolectricTestRunner.class)
public class SetupWithoutQrActivityTest {

    private SetupWithoutQrActivity activity;

    private String status() {
        return ((TextView) activity.findViewById(R.id.txtStatus)).getText().toString();
    }

    /** Fills the manual-add dialog and taps "Pair & Set up". */
    private void manualAdd(String ip, String code) {
        activity.findViewById(R.id.btnManualAdd).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etIp)).setText(ip);
        ((EditText) d.findViewById(R.id.etPairPort)).setText("37011");
        ((EditText) d.findViewById(R.id.etCode)).setText(code);
        ((EditText) d.findViewById(R.id.etConnectPort)).setText("41555");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void manualAddPairsConnectsAndSetsDeviceOwner() {
        activity = Robolectric.setupActivity(SetupWithoutQrActivity.class);
        manualAdd("127.0.0.60", AdbConnection.pairingCodeShownOn("127.0.0.60"));
        // The status line and the toast are posted one after the other from the setup thread
        StandIn.await(() -> "Device set up successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(status().contains("✅ Success"));
    }

    @Test
    public void wrongCodeFailsAndAnOwnedPhoneShowsWhy() {
        activity = Robolectric.setupActivity(SetupWithoutQrActivity.class);
        manualAdd("127.0.0.61", "123");   // the phone shows six digits
        StandIn.await(() -> status().startsWith("Pairing failed."));

        // The phone already has an owner once set up: a second setup reports it
        manualAdd("127.0.0.61", AdbConnection.pairingCodeShownOn("127.0.0.61"));
        StandIn.await(() -> status().contains("✅ Success"));
        manualAdd("127.0.0.61", AdbConnection.pairingCodeShownOn("127.0.0.61"));
        StandIn.await(() -> status().startsWith("Setup did not succeed"));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString()
                .contains("is already set"));
    }
}
