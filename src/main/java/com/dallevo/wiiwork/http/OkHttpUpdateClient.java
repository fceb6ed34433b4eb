/*
 * Implements the updater's HttpManager on top of OkHttp. asyncGet puts params in the query string,
 * while asyncPost and request send them as a form body; both end in enqueue. download streams a
 * file to disk. Network work runs on OkHttp's threads, and every callback except download's
 * onBefore is posted through mainHandler, so results arrive on the main thread in the order they
 * were posted.
 */
package com.dallevo.wiiwork.http;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client of the app updater: GETs and POSTs form parameters with OkHttp, downloads the
 * package, and hands every reply to the callback on the main thread.
 */
public class OkHttpUpdateClient implements HttpManager {

    /**
     * Static, so all instances share one client and with it one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound explicitly to the main looper, so the client can be constructed on any thread and
     * still deliver results on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Posts params as a form to url; the reply body goes to callback.onResponse. */
    public void request(String url, Map<String, String> params, HttpManager.Callback callback) {
        asyncPost(url, params, callback);
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // HttpUrl.parse returns null rather than throwing on a malformed url. The failure is
        // therefore reported through onError, synchronously on the calling thread, and no request
        // is sent.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // A null map sends the bare url. Otherwise each entry is appended and percent-encoded by
        // the builder.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null value are left out of the form entirely rather than sent
                // empty.
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    /**
     * Shared tail of asyncGet and asyncPost: it runs the request asynchronously and turns the
     * outcome into an onResponse or onError call on the main thread.
     */
    private void enqueue(Request request, final HttpManager.Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the callback.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on the OkHttp thread, and the response is closed before
                // posting, so only plain values cross to the main thread. A missing body counts as
                // an empty string.
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any non-2xx status is reported as "HTTP " plus the code, for example
                        // "HTTP 404", and its body is dropped.
                        if (ok) {
                            callBack.onResponse(body);
                        } else {
                            callBack.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callback) {
        // The downloaded bytes go to fileName inside the path directory, overwriting any existing
        // file there.
        final File target = new File(path, fileName);
        // onBefore runs right here on the caller's thread, before the request is queued, unlike
        // every other callback of this method.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An unsuccessful status or a missing body is turned into an IOException, so
                    // it takes the same onError path as disk and stream failures.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case total is
                    // not positive and every progress update reports 0.
                    final long total = response.body().contentLength();
                    File dir = target.getParentFile();
                    // Missing parent directories are created first. A failed mkdirs aborts through
                    // the IOException path before any file is opened.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(target);
                    try {
                        // Copies the body in 8192-byte chunks and posts one onProgress per chunk.
                        // For example, a 20000-byte file read in full chunks gives 0.4096, 0.8192
                        // and 1.0.
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Captured per chunk as a final local, so each posted Runnable reports
                            // the value from the moment it was queued.
                            final float progress = total > 0 ? done / (float) total : 0f;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Posted after every progress update, and the handler runs posts in order, so
                    // onResponse comes after the last onProgress.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(target);
                        }
                    });
                } catch (final IOException e) {
                    // Also reached from the status check and directory creation. Any bytes already
                    // written stay in target.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                } finally {
                    // Closes the response on every path, whether the download succeeded or failed.
                    response.close();
                }
            }
        });
    }
}
