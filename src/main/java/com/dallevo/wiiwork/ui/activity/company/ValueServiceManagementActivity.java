/*
 * Shows a fixed value-added service page with a titled top bar and an icon label.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

public class ValueServiceManagementActivity extends BaseActivity{
    private Context context;
    private TopBarView topBar;
    private TextView iconView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueservicemanagement);
        initViews();
    }

    private void initViews() {
        context=this;
        topBar=(TopBarView) findViewById(R.id.title);
        topBar.mTvTitle.setText("增值服务办理");
        topBar.setActivity(this);

        iconView=(TextView) findViewById(R.id.img);
        // typeface is inherited from BaseActivity. The label is then sized to 20 sp, the unit
        // setTextSize(float) uses.
        iconView.setTypeface(typeface);
        iconView.setTextSize(20);
    }
}
