/*
 * Checks ApiClient's Authorization header and its handling of 401 replies by sending its real
 * HTTPS calls through a local MockWebServer that acts as a proxy. setUp builds a certificate, a
 * dispatcher, a trust store and a default ProxySelector, then resets ApiClient and stores a
 * starting token pair. tearDown puts the JVM-wide proxy and trust properties back so they do not
 * leak into later tests. The dispatcher runs on the server's thread and shares two queues with the
 * test thread: a test enqueues replies before it makes a call, then reads the recorded requests
 * back in arrival order through next().
 */
package com.draderex.app.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.utils.SharedPrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiClient keeps its fixed https://backend.example/ URL. The test reaches it the way a proxy
 * would: the JVM's default ProxySelector points at a local MockWebServer that accepts the CONNECT
 * and then serves TLS with a certificate for backend.example, which the JVM's trust store
 * (javax.net.ssl.trustStore, set for the test) trusts. Replies are queued; requests without one
 * get an empty JSON object.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * The standard JSSE properties that name the default trust store; trust() sets them and
     * tearDown restores them by index, so this order, savedTrust and the values array in trust()
     * must line up.
     */
    private static final String[] TRUST_PROPS = {"javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private final MockWebServer server = new MockWebServer();
    /**
     * Handed out first in, first out, one to each non-CONNECT request; when the queue runs empty
     * the dispatcher answers with an empty JSON object instead.
     */
    private final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();
    /**
     * Holds every non-CONNECT request in the order the server received it; it is a blocking queue
     * because the dispatcher fills it on the server's thread while the test reads it.
     */
    private final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    private final String[] savedTrust = new String[TRUST_PROPS.length];
    private ProxySelector savedProxy;
    private Context context;
    private SharedPrefsManager prefs;

    @Before
    public void setUp() throws Exception {
        // The subject alternative name must match the host in ApiClient's fixed URL, or hostname
        // verification fails once the tunnel is up.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("backend.example").build();
        // The second argument makes the server first read a plain proxy CONNECT and only then
        // speak TLS with this certificate.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                // CONNECT requests are answered without being recorded and without taking a queued
                // reply, so both queues count only the API calls themselves.
                if ("CONNECT".equals(request.getMethod())) return peek();
                requests.add(request);
                MockResponse reply = replies.poll();
                return reply != null ? reply : json("{}");
            }
            @Override public MockResponse peek() {
                // After this reply to the CONNECT, the same socket is upgraded to TLS for the
                // tunnelled requests.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();
        // Runs after start and before any call, so the trust store holding this certificate is set
        // when ApiClient makes its first TLS connection.
        trust(cert);
        savedProxy = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                // Every URI, whatever its host, is routed through the mock server as an HTTP
                // proxy.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(server.getHostName(), server.getPort())));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {}
        });
        // Reset here and again in tearDown, so client and impersonation state from one test does
        // not carry into the next.
        ApiClient.resetClient();
        ImpersonationManager.getInstance().clear();
        context = RuntimeEnvironment.getApplication();
        prefs = SharedPrefsManager.getInstance(context);
        // own-token is expected in the first Authorization header of each test, and refresh-1 in
        // the body of any refresh request.
        prefs.saveTokensSync("own-token", "refresh-1");
    }

    @After
    public void tearDown() throws IOException {
        ProxySelector.setDefault(savedProxy);
        for (int i = 0; i < TRUST_PROPS.length; i++) {
            // A property that was unset before is cleared, because System.setProperty throws on a
            // null value.
            if (savedTrust[i] == null) System.clearProperty(TRUST_PROPS[i]);
            else System.setProperty(TRUST_PROPS[i], savedTrust[i]);
        }
        ApiClient.resetClient();
        ImpersonationManager.getInstance().clear();
        server.shutdown();
    }

    /**
     * The header must follow ImpersonationManager at the moment of each call: the user's own
     * token, then the retailer's while one is set, then the own token again after clear().
     */
    @Test
    public void sendsTheImpersonatedRetailersTokenOnlyWhileOneIsHeld() throws Exception {
        api().getPanelVersion().execute();
        ImpersonationManager.getInstance().setRetailerToken("retailer-token");
        api().getPanelVersion().execute();
        ImpersonationManager.getInstance().clear();
        api().getPanelVersion().execute();

        // Each next() takes the following recorded request, so these three asserts match the three
        // calls in order.
        assertEquals("Bearer own-token", next().getHeader("Authorization"));
        assertEquals("Bearer retailer-token", next().getHeader("Authorization"));
        assertEquals("Bearer own-token", next().getHeader("Authorization"));
    }

    @Test
    public void a401RefreshesTheTokensOnceAndRetries() throws Exception {
        // Queued in the order the server sees the requests: the original call gets 401, the
        // refresh gets the new token pair, and the retry gets the 200.
        replies.add(new MockResponse().setResponseCode(401));
        replies.add(json("{\"success\":true,\"accessToken\":\"new-token\",\"refreshToken\":\"refresh-2\"}"));
        replies.add(json("{\"success\":true,\"data\":{\"versionCode\":55}}"));

        retrofit2.Response<?> response = api().getPanelVersion().execute();

        assertEquals(200, response.code());
        assertEquals("Bearer own-token", next().getHeader("Authorization"));
        RecordedRequest refresh = next();
        assertEquals("/api/v1/auth/refresh-token", refresh.getPath());
        // The refresh body carries exactly the stored refresh token and nothing else.
        assertEquals("{\"refreshToken\":\"refresh-1\"}", refresh.getBody().readUtf8());
        assertEquals("Bearer new-token", next().getHeader("Authorization"));
        assertEquals("new-token", prefs.getAccessToken());
        assertEquals("refresh-2", prefs.getRefreshToken());
    }

    @Test
    public void aRefusedRefreshEndsTheSessionAndBroadcastsLogout() throws Exception {
        AtomicInteger logouts = new AtomicInteger();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) { logouts.incrementAndGet(); }
        }, new IntentFilter("com.draderex.app.LOGOUT"));
        // Both the original call and its refresh are refused; no third reply is queued, so any
        // further request would get the default empty object.
        replies.add(new MockResponse().setResponseCode(401));
        replies.add(new MockResponse().setResponseCode(401));

        retrofit2.Response<?> response = api().getPanelVersion().execute();
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the receiver's count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(401, response.code());
        assertEquals(2, requests.size()); // the refresh call is not refreshed itself
        assertEquals(1, logouts.get());
        assertFalse(prefs.isLoggedIn());
        assertTrue(prefs.getAccessToken() == null);
    }

    /**
     * Waits up to 5 seconds and returns null if no request arrives in that time.
     */
    private RecordedRequest next() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    private ApiService api() {
        return ApiClient.getApiService(context);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** A PKCS12 trust store holding the test certificate becomes the JVM's default one. */
    private void trust(HeldCertificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading from a null stream creates an empty store, which setCertificateEntry needs
        // first.
        store.load(null, null);
        store.setCertificateEntry("backend", cert.certificate());
        // The store goes to a temporary file because the trust store property takes a path; the
        // file is deleted when the JVM exits.
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
        String[] values = {file.getAbsolutePath(), "changeit", "PKCS12"};
        for (int i = 0; i < TRUST_PROPS.length; i++) {
            // Each old value is saved before it is overwritten, for tearDown.
            savedTrust[i] = System.getProperty(TRUST_PROPS[i]);
            System.setProperty(TRUST_PROPS[i], values[i]);
        }
    }
}
