/*
 * Builds a screen with a top bar, two text inputs, three clickable image areas and a next button,
 * and routes clicks on all four clickable views to this activity's onClick. onCreate loads the
 * layout, caches the application's account as employee, then looks up the views and attaches the
 * listeners.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.MyApplication;

public class PersonAuthIdentityActivity extends BaseActivity implements View.OnClickListener {

    private TopBarView topBarView;
    private EditText realNameInput;
    private EditText idCardNumberInput;
    private RelativeLayout idCardLayout1;
    private RelativeLayout idCardLayout2;
    private RelativeLayout idCardLayout3;
    private ImageView idCardImage1;
    private ImageView idCardImage2;
    private ImageView idCardImage3;
    private TextView nextButton;

    private Dialog dialog2;//对话框

    private String frontImagePath;
    private String backImagePath;
    private Uri imageUri;

    private String frontImageUrl;
    private String backImageUrl;
    private String handImageUrl;
    private String pendingRealName;

    private Context context;
    private int authStatus = 1;
    private MyApplication application2;
    private Employee employee;//员工信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById searches this layout
        // and would return null for every view otherwise.
        setContentView(R.layout.person_auth_identity);
        context = this;
        application2 = MyApplication.getInstance();
        // The account is read once here; later changes in the application are not reflected in
        // this field.
        employee = application2.getAccount();
        initViews();
        // This must run after initViews, because it calls setOnClickListener on the fields that
        // initViews fills; in the other order they are still null and throw.
        initListeners();
    }

    protected void initViews() {
        // Each cast assumes the layout's view class; a mismatch throws ClassCastException at this
        // point.
        topBarView = (TopBarView) findViewById(R.id.title);
        topBarView.mTvTitle.setText("身份证认证");
        topBarView.setActivity(this);
        realNameInput = (EditText) findViewById(R.id.et_really_name);
        idCardNumberInput = (EditText) findViewById(R.id.et_id_card);
        idCardLayout1 = (RelativeLayout) findViewById(R.id.rl_idcard_1);
        idCardLayout2 = (RelativeLayout) findViewById(R.id.rl_idcard_2);
        idCardLayout3 = (RelativeLayout) findViewById(R.id.rl_idcard_3);
        idCardImage1 = (ImageView) findViewById(R.id.iv_idcard_1);
        idCardImage2 = (ImageView) findViewById(R.id.iv_idcard_2);
        idCardImage3 = (ImageView) findViewById(R.id.iv_idcard_3);
        nextButton = (TextView) findViewById(R.id.next);
    }

    protected void initListeners() {
        idCardLayout1.setOnClickListener(this);
        idCardLayout2.setOnClickListener(this);
        idCardLayout3.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since one listener serves all four views.
        switch (v.getId()) {

        }
    }
}
