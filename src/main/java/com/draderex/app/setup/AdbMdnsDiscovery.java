/*
 * Discovery and resolution share one queue and two flags, all guarded by this object's monitor,
 * because NsdManager callbacks can arrive on threads other than the caller's. start() registers a
 * discovery listener whose onServiceFound feeds enqueue(). resolveNext() takes the head of the
 * queue and done() chains to the next one once the current resolve ends. Resolved addresses are
 * posted to the main looper and reported only while discovery is still running. stop() clears the
 * queue and unregisters the listener, so later finds and pending reports are dropped.
 */
package com.draderex.app.setup;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Finds phones advertising a wireless-debugging service on the local network with Android's
 * NsdManager ("_adb-tls-connect._tcp" for connect ports, "_adb-tls-pairing._tcp" for a phone that
 * scanned the pairing QR). Each found service is resolved to host and port and reported on the main
 * thread. Services are resolved one at a time, as NsdManager allows.
 */
public class AdbMdnsDiscovery {

    private static final String TAG = "AdbMdnsDiscovery";

    public interface Listener {
        void onFound(String serviceName, String host, int port);
    }

    private final NsdManager nsd;
    private final String serviceType;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Found services wait here in arrival order; nothing filters duplicates, so a service found
     * twice is resolved and reported twice.
     */
    private final Queue<NsdServiceInfo> toResolve = new ArrayDeque<>();
    /**
     * True while one resolveService call is outstanding; only done() clears it, on either resolve
     * outcome.
     */
    private boolean resolving;
    /**
     * Gates every step: enqueue, resolveNext and the posted report all check it, so stop()
     * silences the whole pipeline.
     */
    private boolean running;
    private NsdManager.DiscoveryListener discoveryListener;

    public AdbMdnsDiscovery(Context context, String serviceType, Listener listener) {
        this.nsd = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        this.serviceType = serviceType;
        this.listener = listener;
    }

    // ── Start / stop ──

    public synchronized void start() {
        // Calling start twice is a no-op, and so is a device without an NSD system service.
        if (running || nsd == null) return;
        running = true;
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override public void onDiscoveryStarted(String type) { Log.d(TAG, "discovery started " + type); }
            @Override public void onDiscoveryStopped(String type) { Log.d(TAG, "discovery stopped " + type); }
            @Override public void onStartDiscoveryFailed(String type, int error) {
                Log.w(TAG, "start failed " + type + " " + error);
                // The callback runs outside start()'s lock, so it locks the outer instance itself;
                // clearing both fields lets a later start() try again and keeps stop() from
                // passing a dead listener.
                synchronized (AdbMdnsDiscovery.this) { running = false; discoveryListener = null; }
            }
            @Override public void onStopDiscoveryFailed(String type, int error) { Log.w(TAG, "stop failed " + error); }
            @Override public void onServiceFound(NsdServiceInfo info) { enqueue(info); }
            // Lost services are ignored; hosts already reported to the listener are not withdrawn.
            @Override public void onServiceLost(NsdServiceInfo info) { }
        };
        try {
            nsd.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        } catch (RuntimeException e) {
            Log.w(TAG, "discovery unavailable: " + e.getMessage());
            running = false;
            discoveryListener = null;
        }
    }

    public synchronized void stop() {
        // Also skips stopServiceDiscovery after a failed start, when discoveryListener is null.
        if (!running) return;
        running = false;
        // Unresolved services are dropped; a resolve already in flight still calls done(), which
        // then stops because running is false.
        toResolve.clear();
        try {
            nsd.stopServiceDiscovery(discoveryListener);
        } catch (RuntimeException e) {
            Log.w(TAG, "stop: " + e.getMessage());
        }
        discoveryListener = null;
    }

    // ── Resolve found services, one after another ──

    private synchronized void enqueue(NsdServiceInfo info) {
        // Finds that arrive after stop() are discarded.
        if (!running) return;
        toResolve.add(info);
        resolveNext();
    }

    @SuppressWarnings("deprecation")
    private synchronized void resolveNext() {
        // Starts a resolve only when none is pending, discovery runs and the queue has an entry.
        if (resolving || !running || toResolve.isEmpty()) return;
        resolving = true;
        nsd.resolveService(toResolve.poll(), new NsdManager.ResolveListener() {
            @Override public void onResolveFailed(NsdServiceInfo info, int error) {
                Log.w(TAG, "resolve failed " + info.getServiceName() + " " + error);
                done();
            }

            @Override public void onServiceResolved(NsdServiceInfo info) {
                String host = info.getHost() != null ? info.getHost().getHostAddress() : null;
                int port = info.getPort();
                if (host != null && port > 0) {
                    // The check repeats on the main thread because stop() may run between this
                    // post and its delivery.
                    main.post(() -> {
                        if (running) listener.onFound(info.getServiceName(), host, port);
                    });
                }
                done();
            }
        });
    }

    /**
     * Both resolve callbacks end here, so a failed resolve still lets the next queued service
     * proceed.
     */
    private synchronized void done() {
        resolving = false;
        resolveNext();
    }
}
