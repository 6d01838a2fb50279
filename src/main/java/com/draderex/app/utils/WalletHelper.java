/*
 * Sends one request to the wallet-balance endpoint and reads both balances from its JSON reply.
 * getBalance reuses getBalances through an adapter, so both share the same request, parsing and
 * error messages. No state is kept between calls.
 */
package com.draderex.app.utils;

import android.content.Context;

import com.draderex.app.data.api.ApiClient;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the signed-in user's key balances from key/wallet-balance. The reply is parsed here from
 * the raw body:
 * <pre>{ "success": true, "data": { "walletBalance": 40, "iosWalletBalance": 5 } }</pre>
 * walletBalance is the Android wallet; a missing balance reads as 0. Callbacks arrive where
 * Retrofit delivers them (the main thread).
 */
public class WalletHelper {

    public interface WalletBalanceCallback {
        void onSuccess(int balance);
        void onError(String message);
    }

    public interface WalletBalancesCallback {
        void onSuccess(int androidBalance, int iosBalance);
        void onError(String message);
    }

    private WalletHelper() {}

    /** The Android wallet's balance. */
    public static void getBalance(Context context, WalletBalanceCallback callback) {
        // Forwards errors unchanged and drops the iOS balance.
        getBalances(context, new WalletBalancesCallback() {
            @Override
            public void onSuccess(int androidBalance, int iosBalance) {
                callback.onSuccess(androidBalance);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** Both wallets' balances. */
    public static void getBalances(Context context, WalletBalancesCallback callback) {
        ApiClient.getApiService(context).getWalletBalance().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // For example, a 401 reply becomes "Failed to load wallet balance (HTTP 401)".
                if (!response.isSuccessful() || body == null) {
                    callback.onError("Failed to load wallet balance (HTTP " + response.code() + ")");
                    return;
                }
                int android;
                int ios;
                // Closes the body after reading it; an exception while reading or parsing goes to
                // the catch.
                try (ResponseBody b = body) {
                    JSONObject json = new JSONObject(b.string());
                    JSONObject data = json.optJSONObject("data");
                    // The success flag must be true and a data object present; otherwise the
                    // server's message is passed on, for example
                    // {"success":false,"message":"Unauthorized"} gives "Unauthorized".
                    if (!json.optBoolean("success") || data == null) {
                        callback.onError(json.optString("message", "Wallet balance unavailable"));
                        return;
                    }
                    // optInt truncates numbers, so 40.7 reads as 40; a numeric string such as "40"
                    // reads as 40; a non-numeric value falls back to 0.
                    android = data.optInt("walletBalance", 0);
                    ios = data.optInt("iosWalletBalance", 0);
                } catch (Exception e) {
                    callback.onError("Invalid wallet balance reply: " + e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the callback is not reported
                // as an invalid reply.
                callback.onSuccess(android, ios);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(t.getMessage() != null ? t.getMessage() : "Network error");
            }
        });
    }
}
