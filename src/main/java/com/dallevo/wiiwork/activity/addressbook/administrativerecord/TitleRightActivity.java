/*
 * Title-bar popup menu: touches the views don't consume close it, and the two menu entries open
 * the add-record screen with type 1 or 2.
 */
package com.dallevo.wiiwork.activity.addressbook.administrativerecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;

/**
 * 标题栏右侧弹出框，点击外部关闭
 */

public class TitleRightActivity extends BaseActivity {
    TextView addCommend;
    TextView addPunish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_right);
        addCommend = (TextView) findViewById(R.id.addCommend);
        addPunish = (TextView) findViewById(R.id.addPunish);
    }

    /**
     * Finishes on the first touch event that no view consumes; returning true marks that event as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Maps the clicked view's id to the type extra; ids matching neither case open nothing.
     */
    public void tip(View view) {
        switch (view.getId()) {
            case R.id.addCommend:
                Intent intent = new Intent(this, AddAdministrativerrecord.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.addPunish:
                Intent intent2 = new Intent(this, AddAdministrativerrecord.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
        }
        // Runs after every click, even when no screen was started.
        Toast.makeText(this, "点击弹出框外部关闭窗口~", Toast.LENGTH_SHORT).show();

    }
}
