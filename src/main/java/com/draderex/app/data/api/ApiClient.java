package com.draderex.app.data.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draderex.app.data.models.request.RefreshTokenRequest;
import com.draderex.app.data.models.response.RefreshTokenResponse;
import com.draderex.app.utils.Constants;
import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.utils.SharedPrefsManager;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on Constants.BASE_URL. Every request carries a bearer
 * token: the impersonated retailer's while ImpersonationManager holds one, otherwise the stored
 * access token. A 401 is answered once by refreshing the token pair and retrying; when the server
 * refuses the refresh, the session is cleared and the LOGOUT broadcast sends the user to login.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /** Same value as App.ACTION_LOGOUT; App and BaseActivity listen for it. */
    private static final String ACTION_LOGOUT = "com.draderex.app.LOGOUT";
    private static final String REFRESH_PATH = "auth/refresh-token";
    private static final String AUTHORIZATION = "Authorization";

    /** Held while a refresh runs, so parallel 401s refresh only once. */
    private static final Object REFRESH_LOCK = new Object();

    private static Retrofit retrofit;

    private ApiClient() {}

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            Context app = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(Constants.NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new AuthInterceptor(app))
                    .authenticator(new TokenAuthenticator(app))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService(Context context) {
        return getClient(context).create(ApiService.class);
    }

    /**
     * Drops the client; the next getClient builds a new one.
     */
    public static synchronized void resetClient() {
        retrofit = null;
    }

    // ── Bearer header ──────────────────────────────────────────────

    /** The impersonated retailer's token while there is one, else the stored access token. */
    private static String currentToken(Context app) {
        String impersonated = ImpersonationManager.getInstance().getRetailerToken();
        if (!TextUtils.isEmpty(impersonated)) return impersonated;
        return SharedPrefsManager.getInstance(app).getAccessToken();
    }

    /**
     * Adds the bearer header. A request that already names one (getUsers, blockUser,
     * unblockUser) keeps its own.
     */
    private static class AuthInterceptor implements Interceptor {
        private final Context app;

        AuthInterceptor(Context app) {
            this.app = app;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = currentToken(app);
            if (request.header(AUTHORIZATION) == null && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header(AUTHORIZATION, "Bearer " + token).build();
            }
            return chain.proceed(request);
        }
    }

    // ── 401: refresh once, then retry ──────────────────────────────

    private static class TokenAuthenticator implements Authenticator {
        private final Context app;

        TokenAuthenticator(Context app) {
            this.app = app;
        }

        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            Request failed = response.request();
            // The refresh call itself is never refreshed, and a request is retried only once.
            if (failed.url().encodedPath().endsWith(REFRESH_PATH)) return null;
            if (response.priorResponse() != null) return null;

            String sent = bearerOf(failed);
            String impersonated = ImpersonationManager.getInstance().getRetailerToken();
            // A refused retailer token is not the user's session: no refresh, no logout.
            if (sent != null && sent.equals(impersonated)) return null;

            SharedPrefsManager prefs = SharedPrefsManager.getInstance(app);
            synchronized (REFRESH_LOCK) {
                String stored = prefs.getAccessToken();
                // Another request refreshed while this one waited: retry with that token.
                if (!TextUtils.isEmpty(stored) && !stored.equals(sent)) {
                    return withBearer(failed, stored);
                }
                String refreshToken = prefs.getRefreshToken();
                if (TextUtils.isEmpty(refreshToken)) {
                    endSession(prefs);
                    return null;
                }

                retrofit2.Response<RefreshTokenResponse> refreshed;
                try {
                    refreshed = getApiService(app)
                            .refreshToken(new RefreshTokenRequest(refreshToken))
                            .execute();
                } catch (IOException e) {
                    // No answer from the server: the 401 stands, the session is kept.
                    Log.w(TAG, "Token refresh failed: " + e.getMessage());
                    return null;
                }

                RefreshTokenResponse body = refreshed.body();
                if (!refreshed.isSuccessful() || body == null
                        || TextUtils.isEmpty(body.getAccessToken())) {
                    endSession(prefs);
                    return null;
                }
                // A reply without a new refresh token keeps the old one.
                String newRefresh = TextUtils.isEmpty(body.getRefreshToken())
                        ? refreshToken : body.getRefreshToken();
                prefs.saveTokensSync(body.getAccessToken(), newRefresh);
                return withBearer(failed, body.getAccessToken());
            }
        }

        private void endSession(SharedPrefsManager prefs) {
            Log.w(TAG, "Session expired: logging out");
            prefs.clearSession();
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_LOGOUT));
        }

        private static String bearerOf(Request request) {
            String header = request.header(AUTHORIZATION);
            return header != null && header.startsWith("Bearer ")
                    ? header.substring("Bearer ".length()) : null;
        }

        private static Request withBearer(Request request, String token) {
            return request.newBuilder().header(AUTHORIZATION, "Bearer " + token).build();
        }
    }
}
