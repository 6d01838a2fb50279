// Stand-in for the wireless-ADB library (io.github.muntashirakon.adb): plain Java written from the
// app's calls, standing for the phone being set up; no socket or TLS is opened.
package io.github.muntashirakon.adb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * A connection to a phone over wireless ADB. Each host stands for one fresh phone kept in memory:
 * its Wireless-debugging screen shows a six-digit pairing code (printed to the log, and returned
 * by pairingCodeShownOn), pairing succeeds only with that code (after which the phone shows a new
 * one), connecting needs a paired phone, and the phone's shell answers the commands the app runs.
 */
public final class AdbConnection {

    /** One phone: its current pairing code, whether it trusts this app, its device owner. */
    private static final class Phone {
        String pairingCode = newCode();
        boolean paired;
        String deviceOwner;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Phone> PHONES = new HashMap<>();

    private final Phone phone;
    private boolean closed;

    private AdbConnection(Phone phone) {
        this.phone = phone;
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static synchronized Phone phoneAt(String host) {
        Phone p = PHONES.get(host);
        if (p == null) {
            p = new Phone();
            PHONES.put(host, p);
            System.out.println("[adb stand-in] phone " + host + " shows pairing code " + p.pairingCode);
        }
        return p;
    }

    /** The code the phone at host shows on its "Pair device with pairing code" screen. */
    public static String pairingCodeShownOn(String host) {
        return phoneAt(host).pairingCode;
    }

    /** Pairs with the phone at host:port using the code it shows; a used code is replaced. */
    public static boolean pair(String host, int port, String pairingCode) throws IOException {
        if (host == null || host.isEmpty() || port <= 0) throw new IOException("Invalid address " + host + ":" + port);
        Phone p = phoneAt(host);
        synchronized (p) {
            if (!p.pairingCode.equals(pairingCode)) return false;
            p.paired = true;
            p.pairingCode = newCode();
            System.out.println("[adb stand-in] phone " + host + " paired; now shows pairing code " + p.pairingCode);
            return true;
        }
    }

    /** Connects to a phone this app has paired with; refused otherwise. */
    public static AdbConnection connect(String host, int port) throws IOException {
        if (host == null || host.isEmpty() || port <= 0) throw new IOException("Invalid address " + host + ":" + port);
        Phone p = phoneAt(host);
        if (!p.paired) throw new IOException("Connection refused: " + host + " has not paired with this device");
        return new AdbConnection(p);
    }

    /** Opens a stream; "shell:<command>" runs the command and the stream gives its output. */
    public AdbStream open(String destination) throws IOException {
        if (closed) throw new IOException("Connection closed");
        if (destination == null || !destination.startsWith("shell:")) {
            throw new IOException("Stream closed: unsupported destination " + destination);
        }
        String out = runShell(destination.substring("shell:".length()).trim());
        return new AdbStream(out.getBytes(StandardCharsets.UTF_8));
    }

    public void close() {
        closed = true;
    }

    private String runShell(String command) {
        String[] args = command.split("\\s+");
        if (args.length >= 3 && args[0].equals("dpm") && args[1].equals("set-device-owner")) {
            String component = args[args.length - 1];
            synchronized (phone) {
                if (phone.deviceOwner != null) {
                    return "Exception occurred while executing 'set-device-owner':\n"
                            + "java.lang.IllegalStateException: Trying to set the device owner ("
                            + component + "), but device owner (" + phone.deviceOwner + ") is already set.\n";
                }
                phone.deviceOwner = component;
            }
            return "Success: Device owner set to package " + component + "\n"
                    + "Active admin set to component " + component + "\n";
        }
        return "/system/bin/sh: " + args[0] + ": inaccessible or not found\n";
    }
}
