/*
 * Sends this device's Firebase Cloud Messaging token to the backend, but only while
 * SharedPrefsManager holds a non-empty access token. register fetches the current token
 * asynchronously and passes it to registerToken. registerToken can also be called directly with a
 * fresh token. Both return quietly when logged out, and every failure is only logged, so callers
 * never see an error.
 */
package com.draderex.app.webrtc;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.utils.SharedPrefsManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers this device's FCM token with the backend while a user is logged in.
 */
public final class FcmTokenRegistrar {

    private static final String TAG = "FcmTokenRegistrar";

    private FcmTokenRegistrar() {}

    public static void register(Context context) {
        // The lambdas capture the application context rather than the caller's context, which may
        // be an activity.
        final Context app = context.getApplicationContext();
        if (!isLoggedIn(app)) return;
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> registerToken(app, token))
                    .addOnFailureListener(e -> Log.w(TAG, "getToken failed: " + e.getMessage()));
        } catch (Exception e) {
            Log.w(TAG, "register: " + e.getMessage());
        }
    }

    public static void registerToken(Context context, String token) {
        final Context app = context.getApplicationContext();
        // Login is checked again because the token can arrive asynchronously after the user has
        // logged out. A null or empty token is dropped without a request.
        if (token == null || token.isEmpty() || !isLoggedIn(app)) return;
        Map<String, String> body = new HashMap<>();
        body.put("fcmTokenApp", token);
        try {
            ApiClient.getApiService(app).updateFcmToken(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Every HTTP response lands here and is only logged, including error codes;
                    // onFailure covers transport errors.
                    Log.d(TAG, "fcm token registered: " + response.code());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.w(TAG, "fcm token register failed: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "registerToken: " + e.getMessage());
        }
    }

    /**
     * Logged in means a non-empty stored access token; null and an empty string both count as
     * logged out.
     */
    private static boolean isLoggedIn(Context app) {
        String t = SharedPrefsManager.getInstance(app).getAccessToken();
        return t != null && !t.isEmpty();
    }
}
