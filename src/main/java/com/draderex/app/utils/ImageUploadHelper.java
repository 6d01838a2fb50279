/*
 * Turns a content Uri, a File or a Bitmap into a request body plus a file name, then sends all
 * three through the same private upload call as one multipart request. Reply handling is the same
 * for every source. Errors found before sending, such as an unreadable Uri, a missing file or a
 * null bitmap, reach the callback at once on the caller's thread. Network errors and bad replies
 * arrive later through Retrofit. The Uri and Bitmap paths hold the whole image in memory before
 * sending.
 */
package com.draderex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.draderex.app.data.api.ApiClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one image to upload/image as the multipart field "image" and hands back the URL the
 * server stored it under. The reply is read from the raw body:
 * <pre>{ "success": true, "data": { "url": "https://…" } }</pre>
 * Callbacks arrive where Retrofit delivers them (the main thread).
 */
public class ImageUploadHelper {

    public interface UploadCallback {
        void onSuccess(String imageUrl);
        void onError(String message);
    }

    private static final String FIELD = "image";

    private ImageUploadHelper() {}

    /** An image picked from the gallery or another content provider. */
    public static void uploadImage(Context context, Uri uri, UploadCallback callback) {
        // A provider may report no MIME type, so image/jpeg is assumed; that type also picks the
        // file extension below.
        String type = context.getContentResolver().getType(uri);
        if (type == null) type = "image/jpeg";
        byte[] bytes;
        // Try-with-resources closes the stream on every path, and any failure to open or read it
        // ends in onError before a request is made.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null instead of throwing.
            if (in == null) {
                callback.onError("Cannot read the image");
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            bytes = out.toByteArray();
        } catch (Exception e) {
            callback.onError("Cannot read the image: " + e.getMessage());
            return;
        }
        // For example, "image/png" maps to "png" and the name becomes "image.png"; an unmapped
        // type gives null and "image.jpg".
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        upload(context, "image." + (ext != null ? ext : "jpg"),
                RequestBody.create(bytes, MediaType.parse(type)), callback);
    }

    /** An image already written to a file (camera shots, signatures). */
    public static void uploadImage(Context context, File file, UploadCallback callback) {
        if (file == null || !file.exists()) {
            callback.onError("Image file not found");
            return;
        }
        String name = file.getName();
        // The type comes only from the name: "SIG.PNG" is sent as image/png, while "shot.webp" is
        // labelled image/jpeg.
        String type = name.toLowerCase(java.util.Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
        upload(context, name, RequestBody.create(file, MediaType.parse(type)), callback);
    }

    /** A bitmap, sent as a JPEG named after the label (for example "signature.jpg"). */
    public static void uploadBitmap(Context context, Bitmap bitmap, String label,
                                    UploadCallback callback) {
        if (bitmap == null) {
            callback.onError("No image");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses at quality 90 into memory; a label of "signature" is sent as "signature.jpg".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        upload(context, label + ".jpg",
                RequestBody.create(out.toByteArray(), MediaType.parse("image/jpeg")), callback);
    }

    private static void upload(Context context, String fileName, RequestBody content,
                               UploadCallback callback) {
        // The part is named by FIELD and carries fileName as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData(FIELD, fileName, content);
        ApiClient.getApiService(context).uploadImage(part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or an empty body is reported with its code, for example "Upload
                // failed (HTTP 413)".
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError("Upload failed (HTTP " + response.code() + ")");
                    return;
                }
                String url;
                // Closing the body in try-with-resources releases the connection; malformed JSON
                // falls into the catch below.
                try (ResponseBody body = response.body()) {
                    JSONObject data = new JSONObject(body.string()).optJSONObject("data");
                    // A missing data object or url becomes "", which the empty check rejects; for
                    // example, {"data":{}} ends as "Upload reply has no URL".
                    url = data != null ? data.optString("url", "") : "";
                } catch (Exception e) {
                    callback.onError("Invalid upload reply: " + e.getMessage());
                    return;
                }
                if (url.isEmpty()) {
                    callback.onError("Upload reply has no URL");
                    return;
                }
                // Runs outside the try, so an exception thrown by the caller's onSuccess is not
                // reported as an invalid reply.
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers connection and I/O failures, and also cancellation.
                callback.onError(t.getMessage() != null ? t.getMessage() : "Network error");
            }
        });
    }
}
