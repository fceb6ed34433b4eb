/*
 * Shows the value-added service handling screen: it inflates its layout, titles the top bar with a
 * visible back button, and styles one TextView with the iconfont typeface inherited from
 * BaseActivity.
 */
package com.dallevo.wiiwork.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * 增值服务办理
 */
public class ValueServiceManagementActivity extends BaseActivity {

    private TextView img;
    private Context context;
    private TopBarView top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueservicemanagement);
        initview();
    }

    private void initview() {
        this.context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("增值服务办理");
        top_title.setActivity(this);
        img= (TextView) findViewById(R.id.img);
        // The icon text renders as a glyph only once this typeface is applied; the size 20 is in
        // scaled pixels, the default unit of setTextSize.
        img.setTypeface(iconfont);
        img.setTextSize(20);
    }
}
