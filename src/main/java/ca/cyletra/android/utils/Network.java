/*
 * Fetches a URL's body as text, either blocking the caller or through OkHttp's queue with an
 * APICallback, and checks for an active connection. Both downloads share one client, treat a
 * non-2xx status as a failure and close the response body on every path.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import ca.cyletra.android.data.callbacks.APICallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

/**
 * Plain HTTP downloads and the connectivity check.
 */
public final class Network {

    /**
     * One client serves every call, so all downloads share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private Network() {
    }

    /**
     * Downloads the body of the URL as text, on the calling thread; a response other than 2xx
     * throws.
     */
    public static String downloadString(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute blocks until the response arrives, so callers must run this off the main thread.
        Response response = client.newCall(request).execute();
        ResponseBody body = response.body();
        try {
            // The status check sits inside try so the finally block still closes the body when the
            // error is thrown.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response " + response.code() + " for " + url);
            }
            return body.string();
        } finally {
            body.close();
        }
    }

    /**
     * Downloads the body of the URL as text on a background thread and hands it to the callback,
     * also on that thread.
     */
    public static void downloadStringAsync(HttpUrl url, final APICallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(body.string());
                    } else {
                        // Only the status code is reported here; unlike the blocking download, the
                        // URL is not part of this message.
                        callback.onFailure("Unexpected response " + response.code());
                    }
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * True when the device has a network connection.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which reads as not
        // connected.
        return info != null && info.isConnected();
    }
}
