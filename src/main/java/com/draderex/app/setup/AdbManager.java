package com.draderex.app.setup;

import android.content.Context;

import io.github.muntashirakon.adb.AdbConnection;
import io.github.muntashirakon.adb.AdbStream;

import java.io.IOException;

/**
 * The one wireless-ADB session of the app: pairs with a phone's pairing code, keeps the connection
 * to the phone being set up, and opens streams ("shell:…") on it. SetupWithoutQrActivity calls it
 * from its single io thread, one call at a time.
 */
public final class AdbManager {

    private static AdbManager instance;

    // ── Current connection (null until connect succeeds) ──
    private AdbConnection connection;

    private AdbManager() {}

    public static synchronized AdbManager getInstance(Context context) {
        if (instance == null) instance = new AdbManager();
        return instance;
    }

    /** Pairs with the phone's "Pair device" port using the code (or QR password) it shows. */
    public synchronized boolean pair(String host, int port, String code) throws IOException {
        return AdbConnection.pair(host, port, code);
    }

    /**
     * Connects to the phone's connect port, replacing any earlier connection. False when the phone
     * refuses (not paired with this device, wrong port).
     */
    public synchronized boolean connect(String host, int port) {
        disconnect();
        try {
            connection = AdbConnection.connect(host, port);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Opens a stream on the connected phone, e.g. "shell:dpm set-device-owner …". */
    public synchronized AdbStream openStream(String destination) throws IOException {
        if (connection == null) throw new IOException("Not connected");
        return connection.open(destination);
    }

    private void disconnect() {
        if (connection != null) connection.close();
        connection = null;
    }
}
