// Stand-in for the Easemob demo's RecorderVideoActivity: records through the device's camera app and returns the video as the "uri" extra.
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.hyphenate.easeui.ui.EaseBaseActivity;

/** Result RESULT_OK with the MediaStore Uri of the video in "uri"; cancelled when no camera app can record. */
public class RecorderVideoActivity extends EaseBaseActivity {
    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可以录像的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, new Intent().putExtra("uri", uri));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
