/*
 * Walks a user through putting a second phone under management over wireless ADB. One tab shows a
 * QR code and guide for installing the managing app. The other finds the phone by mDNS, pairs with
 * it and runs a device-owner shell command. Blocking ADB work goes through one single-thread
 * executor, so pair, connect and setup run one at a time in the order submitted. The three
 * discovery handles are shared fields that stopScans stops and clears, and every progress message
 * goes through status, which updates the log on the UI thread.
 */
package com.draderex.app.setup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.draderex.app.R;

import io.github.muntashirakon.adb.AdbStream;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SetupWithoutQrActivity extends AppCompatActivity {

    /**
     * Component handed to dpm set-device-owner in connectAndSetup, whose output is then checked
     * for the word success.
     */
    private static final String DPC_COMPONENT  = "com.locknow.device/com.locknow.device.admin.MyDeviceAdminReceiver";
    /**
     * Encoded into the install-page QR code and also shown as text beside it.
     */
    private static final String DPC_INSTALL_URL = "https://install-page.example/key/";

    // UI
    private ViewFlipper flipper;
    private LinearLayout listDevices;
    private TextView txtStatus, txtEmptyDevices;
    private View emptyDevices;

    /**
     * Holds host:port keys already shown as rows, so repeated mDNS announcements of one service
     * add a single row; cleared at the start of each scan.
     */
    private final Set<String> seen = new HashSet<>();
    /**
     * All ADB operations queue here in order, so a Set up tapped during a pairing waits until that
     * pairing returns; shut down in onDestroy.
     */
    private ExecutorService io;

    // Discovery handles (kept so we can stop them)
    private AdbMdnsDiscovery connectScan;     // steady list of connect ports
    private AdbMdnsDiscovery pairingScan;     // dedicated listener while QR pair dialog is open
    private AdbMdnsDiscovery postPairScan;    // scan for connect port after a successful QR pair

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_setup_without_qr);
        // Created before any listener is set, since button handlers and discovery callbacks submit
        // work to it.
        io = Executors.newSingleThreadExecutor();

        ImageButton btnBack = findViewById(R.id.btnBack);
        if (btnBack != null) btnBack.setOnClickListener(v -> finish());

        flipper = findViewById(R.id.viewFlipper);
        listDevices = findViewById(R.id.listDevices);
        txtStatus = findViewById(R.id.txtStatus);
        emptyDevices = findViewById(R.id.emptyDevices);
        txtEmptyDevices = findViewById(R.id.txtEmptyDevices);

        // Tabs → switch pages
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Step 1 · Install"));
        tabs.addTab(tabs.newTab().setText("Step 2 · Connect"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab position 0 or 1 is used directly as the flipper child index, so the layout's
            // child order must match the tab order.
            @Override public void onTabSelected(TabLayout.Tab t) { flipper.setDisplayedChild(t.getPosition()); }
            @Override public void onTabUnselected(TabLayout.Tab t) {}
            @Override public void onTabReselected(TabLayout.Tab t) {}
        });

        // Install page
        ImageView imgInstallQr = findViewById(R.id.imgInstallQr);
        // dp converts 220 density-independent units to pixels so the code has the same physical
        // size on any screen; if encoding fails makeQr returns null and the image is left unset.
        Bitmap qr = makeQr(DPC_INSTALL_URL, dp(220));
        if (qr != null) imgInstallQr.setImageBitmap(qr);
        ((TextView) findViewById(R.id.txtInstallUrl)).setText(DPC_INSTALL_URL);

        // Inline guide (scrolls inside its parent)
        WebView web = findViewById(R.id.webGuideInline);
        web.getSettings().setJavaScriptEnabled(true);
        // Stops the scrolling parent from taking over the gesture so the guide scrolls on its own;
        // returning false still lets the WebView handle the touch.
        web.setOnTouchListener((v, e) -> { v.getParent().requestDisallowInterceptTouchEvent(true); return false; });
        web.loadUrl("file:///android_asset/setup_guide.html");

        // Connect page buttons
        findViewById(R.id.btnScan).setOnClickListener(v -> startConnectScan());
        findViewById(R.id.btnPairQr).setOnClickListener(v -> showQrPairDialog());
        findViewById(R.id.btnManualAdd).setOnClickListener(v -> showManualDialog());

        status("Ready. Put the new phone on this Wi-Fi, enable Wireless debugging, then Scan.");
    }

    // ---------- Discovery: steady scan of connect ports ----------

    private void startConnectScan() {
        // Clearing seen keys and rows lets already-listed devices reappear; stopScans also ends
        // any QR pairing listener before the new handle is stored in connectScan.
        seen.clear();
        listDevices.removeAllViews();
        stopScans();
        if (emptyDevices != null) emptyDevices.setVisibility(View.VISIBLE);
        if (txtEmptyDevices != null) txtEmptyDevices.setText("Scanning your network…");
        status("Scanning the network…");
        // Each discovered connect service becomes a row; the service name is ignored and only host
        // and port are kept.
        connectScan = new AdbMdnsDiscovery(this, "_adb-tls-connect._tcp", (name, host, port) -> addDeviceRow(host, port));
        connectScan.start();
    }

    private void addDeviceRow(String host, int port) {
        String key = host + ":" + port;
        if (!seen.add(key)) return;
        if (emptyDevices != null) emptyDevices.setVisibility(View.GONE);
        View row = getLayoutInflater().inflate(R.layout.item_adb_device, listDevices, false);
        ((TextView) row.findViewById(R.id.tvDeviceAddr)).setText(key);
        // Pairing asks for a port typed by the user, because the row's port is the connect port,
        // not the pairing port.
        row.findViewById(R.id.btnRowPair).setOnClickListener(v -> showCodePairDialog(host));
        // Runs on the executor because connecting and reading shell output block.
        row.findViewById(R.id.btnRowSetup).setOnClickListener(v -> io.execute(() -> connectAndSetup(host, port)));
        listDevices.addView(row);
        status("Found " + key);
    }

    // ---------- Pairing: code ----------

    private void showCodePairDialog(String host) {
        View v = getLayoutInflater().inflate(R.layout.dialog_adb_pair, null);
        EditText etPort = v.findViewById(R.id.etPairPort);
        EditText etCode = v.findViewById(R.id.etPairCode);
        new AlertDialog.Builder(this).setTitle("Pair device").setView(v)
                .setPositiveButton("Pair", (d, w) -> {
                    String portStr = etPort.getText().toString().trim();
                    String code = etCode.getText().toString().trim();
                    if (portStr.isEmpty() || code.isEmpty()) { toast("Enter port and code"); return; }
                    // safeInt maps non-numeric text to -1, so both abc and 0 end at the Invalid
                    // port toast.
                    int port = safeInt(portStr, -1);
                    if (port <= 0) { toast("Invalid port"); return; }
                    io.execute(() -> pair(host, port, code));
                })
                .setNegativeButton("Cancel", null).show();
    }

    private void pair(String host, int port, String code) {
        status("Pairing with " + host + ":" + port + " …");
        try {
            AdbManager mgr = AdbManager.getInstance(this);
            boolean ok = mgr.pair(host, port, code);
            status(ok ? "Paired ✓  Now tap Scan, then Set up." : "Pairing failed — use a fresh code.");
            // Rescans on the UI thread after a successful pair, since startConnectScan touches
            // views; on failure the list stays as it was.
            if (ok) runOnUiThread(this::startConnectScan);
        } catch (Exception e) {
            status("Pairing error: " + e.getMessage());
        }
    }

    // ---------- Pairing: QR code ----------

    private void showQrPairDialog() {
        // nextInt(900) yields 0 to 899, so the suffix is always a three-digit number from 100 to
        // 999.
        String name = "DradeRex-" + (100 + new SecureRandom().nextInt(900));
        String password = randomPassword();
        // Wi-Fi style QR payload of type ADB; the scanning phone then advertises a pairing service
        // and expects this password as its pairing code.
        String payload = "WIFI:T:ADB;S:" + name + ";P:" + password + ";;";

        View v = getLayoutInflater().inflate(R.layout.dialog_qr_pair, null);
        ImageView img = v.findViewById(R.id.imgQr);
        TextView st = v.findViewById(R.id.txtQrStatus);
        Bitmap qr = makeQr(payload, dp(240));
        if (qr != null) img.setImageBitmap(qr);
        st.setText("On the new phone: Wireless debugging → Pair device with QR code → scan this.");

        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("Pair with QR code").setView(v)
                .setNegativeButton("Close", (d, w) -> stopScans()).create();
        dlg.show();

        // Listen for the phone's _adb-tls-pairing._tcp broadcast and pair as soon as it appears.
        stopScans();
        pairingScan = new AdbMdnsDiscovery(this, "_adb-tls-pairing._tcp", (n, host, port) -> {
            io.execute(() -> {
                status("Pairing over QR with " + host + ":" + port + " …");
                try {
                    AdbManager mgr = AdbManager.getInstance(this);
                    // The password generated above serves as the pairing code for whichever host
                    // announced the pairing service.
                    boolean ok = mgr.pair(host, port, password);
                    if (!ok) { status("QR pairing failed — reopen and try again."); return; }
                    status("Paired ✓  Finding connect port…");
                    runOnUiThread(dlg::dismiss);
                    // After pairing, scan for the paired phone's connect port and set it up once.
                    postPairScan = new AdbMdnsDiscovery(this, "_adb-tls-connect._tcp", (n2, h2, p2) -> {
                        // Only the host that just paired is accepted; connect services of other
                        // devices on the network are ignored.
                        if (!h2.equals(host)) return;
                        // Stopped at its first match so setup is queued once for that host.
                        postPairScan.stop();
                        io.execute(() -> connectAndSetup(h2, p2));
                    });
                    runOnUiThread(postPairScan::start);
                } catch (Exception e) { status("QR pairing error: " + e.getMessage()); }
            });
        });
        pairingScan.start();
    }

    // ---------- Setup ----------

    private void connectAndSetup(String host, int port) {
        status("Connecting to " + host + ":" + port + " …");
        try {
            AdbManager mgr = AdbManager.getInstance(this);
            // A false result ends with a hint to pair first; thrown errors go to the catch below.
            if (!mgr.connect(host, port)) { status("Could not connect — pair the device first, then Set up."); return; }
            status("Connected. Setting device owner…");
            // runShell returns only after the remote shell closes, so the whole command output is
            // checked, case-insensitively; any other text goes to the error dialog.
            String out = runShell(mgr, "dpm set-device-owner " + DPC_COMPONENT);
            if (out.toLowerCase().contains("success")) {
                status("✅ Success — the device is now managed by the key.");
                runOnUiThread(() -> Toast.makeText(this, "Device set up successfully", Toast.LENGTH_LONG).show());
            } else {
                showSetupError(out);
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so the contains checks below
            // cannot throw.
            String msg = String.valueOf(e.getMessage());
            // A closed or reset stream gets the explanatory dialog; other exceptions only reach
            // the status log.
            if (msg.contains("closed") || msg.contains("reset")) {
                showSetupError("Stream closed. The device likely already has an owner or a Google/other account.\n\n" + msg);
            } else status("Setup error: " + msg);
        }
    }

    private void showSetupError(String out) {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle("Could not set up")
                .setMessage("This usually means the phone is NOT fresh — it already has a Google/other account or an existing owner.\n\nFix: factory-reset the phone, SKIP the Google account at first boot, install the key, then try again.\n\n— Details —\n" + out)
                .setPositiveButton("OK", null)
                .setNeutralButton("Copy", (d, w) -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the raw command output, not the explanatory text around it.
                    if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("setup-output", out));
                    toast("Copied");
                }).show());
        status("Setup did not succeed — see the message.");
    }

    // ---------- Manual ----------

    private void showManualDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_manual_adb, null);
        EditText etIp = v.findViewById(R.id.etIp);
        EditText etPairPort = v.findViewById(R.id.etPairPort);
        EditText etCode = v.findViewById(R.id.etCode);
        EditText etConnectPort = v.findViewById(R.id.etConnectPort);
        new AlertDialog.Builder(this).setTitle("Add manually").setView(v)
                .setPositiveButton("Pair & Set up", (d, w) -> {
                    String ip = etIp.getText().toString().trim();
                    // Empty or non-numeric ports become -1; the check below rejects a bad pairing
                    // port.
                    int pairPort = safeInt(etPairPort.getText().toString().trim(), -1);
                    String code = etCode.getText().toString().trim();
                    int connectPort = safeInt(etConnectPort.getText().toString().trim(), -1);
                    // The connect port is optional and is not checked here; a missing one leads to
                    // a scan instead.
                    if (ip.isEmpty() || pairPort <= 0 || code.isEmpty()) { toast("Fill IP, pairing port and code"); return; }
                    io.execute(() -> {
                        try {
                            AdbManager mgr = AdbManager.getInstance(this);
                            status("Pairing " + ip + ":" + pairPort + " …");
                            if (!mgr.pair(ip, pairPort, code)) { status("Pairing failed."); return; }
                            status("Paired ✓");
                            // Already on the executor thread, so setup runs directly; without a
                            // connect port the user picks the device from a fresh scan.
                            if (connectPort > 0) connectAndSetup(ip, connectPort);
                            else runOnUiThread(this::startConnectScan);
                        } catch (Exception e) { status("Manual error: " + e.getMessage()); }
                    });
                })
                .setNegativeButton("Cancel", null).show();
    }

    // ---------- ADB helpers (single stream, read until it closes) ----------

    private String runShell(AdbManager mgr, String cmd) throws Exception {
        // The shell: prefix asks the device's ADB daemon to run cmd in a shell and stream its
        // output back.
        AdbStream s = mgr.openStream("shell:" + cmd);
        StringBuilder sb = new StringBuilder();
        try (InputStream in = s.openInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) sb.append(new String(buf, 0, n));
        } finally {
            // A failing close is ignored so the output already read is still returned.
            try { s.close(); } catch (Exception ignored) {}
        }
        return sb.toString();
    }

    // ---------- Small utils ----------

    private Bitmap makeQr(String text, int size) {
        try {
            // Builds a size-by-size matrix; each cell becomes one black or white pixel, so RGB_565
            // is enough.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int x = 0; x < size; x++) for (int y = 0; y < size; y++)
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            return bmp;
        } catch (Exception e) { return null; }
    }

    private String randomPassword() {
        // 32 symbols, so a 12-character password has 32^12, about 1.15 × 10^18, possible values.
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"; // unambiguous
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) sb.append(chars.charAt(r.nextInt(chars.length())));
        return sb.toString();
    }

    /**
     * Any parse failure, including empty text or an overflowing value like 99999999999, returns
     * def.
     */
    private int safeInt(String s, int def) { try { return Integer.parseInt(s); } catch (Exception e) { return def; } }
    private int dp(int v) { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }
    /**
     * Prepends, so the newest message is on top; posting to the UI thread lets executor and
     * discovery threads call it.
     */
    private void status(String msg) { runOnUiThread(() -> { if (txtStatus == null) return; txtStatus.setText(msg + "\n" + txtStatus.getText()); }); }
    private void toast(String m) { runOnUiThread(() -> Toast.makeText(this, m, Toast.LENGTH_SHORT).show()); }
    /**
     * Each handle is stopped and then nulled, so repeated calls do nothing more.
     */
    private void stopScans() {
        if (connectScan != null) { connectScan.stop(); connectScan = null; }
        if (pairingScan != null) { pairingScan.stop(); pairingScan = null; }
        if (postPairScan != null) { postPairScan.stop(); postPairScan = null; }
    }
    /**
     * shutdownNow interrupts a running ADB task and drops queued ones, so no setup starts after
     * the activity is gone.
     */
    @Override protected void onDestroy() { stopScans(); if (io != null) io.shutdownNow(); super.onDestroy(); }

    /**
     * Starts this screen from any context the caller passes in.
     */
    public static void launch(Context ctx) { ctx.startActivity(new Intent(ctx, SetupWithoutQrActivity.class)); }
}
