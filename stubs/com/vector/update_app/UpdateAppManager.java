// Stand-in for AppUpdate (com.vector.update_app) UpdateAppManager: asks the update URL, offers and installs the new package.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Activity activity;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final HttpManager httpManager;
    private final int topPic;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder b) {
        this.activity = b.activity;
        this.updateUrl = b.updateUrl;
        this.post = b.post;
        this.params = b.params;
        this.httpManager = b.httpManager;
        this.topPic = b.topPic;
    }

    /** Asks the update URL through the HttpManager and hands the parsed answer to the callback. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                updateApp = callback.parseJson(result);
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp();
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, reply);
        } else {
            httpManager.asyncGet(updateUrl, params, reply);
        }
    }

    /** Shows the new version and its notes; "升级" downloads the package and opens the installer. */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        String title = "是否升级到" + updateApp.getNewVersion() + "版本？";
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("新版本大小：" + updateApp.getTargetSize() + "\n\n" + updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download();
                    }
                });
        if (topPic != 0) { // the picture heads the dialog, above the title (a custom title takes the title's place)
            LinearLayout head = new LinearLayout(activity);
            head.setOrientation(LinearLayout.VERTICAL);
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            head.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(activity);
            text.setText(title);
            text.setTextSize(18);
            int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, 0);
            head.addView(text);
            dialog.setCustomTitle(head);
        }
        if (!updateApp.isConstraint()) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    /**
     * Downloads in the foreground behind a progress dialog and never compares the file with
     * getNewMd5; the library downloads through its own service and uses that MD5 to skip a package
     * it has already downloaded.
     */
    private void download() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (!fileName.endsWith(".apk")) {
            fileName = activity.getPackageName() + "_" + updateApp.getNewVersion() + ".apk";
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.setTitle("正在下载");
        httpManager.download(url, dir.getPath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progress.show();
            }

            @Override
            public void onProgress(float fraction, long total) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                install(file);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private HttpManager httpManager;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
