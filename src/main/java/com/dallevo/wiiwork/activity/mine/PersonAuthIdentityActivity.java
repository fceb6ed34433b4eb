/*
 * Sets up the identity-card step of personal verification: a title bar with a back button, fields
 * for real name and ID number, three tappable image slots and a next button. onCreate loads the
 * signed-in account, looks up all views, and then registers this activity as the one click
 * listener for the three slots and the next button, so every tap arrives in onClick and is told
 * apart by view id.
 */
package com.dallevo.wiiwork.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * 个人认证-身份证认证
 */
public class PersonAuthIdentityActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_idcard_1, rl_idcard_2, rl_idcard_3;
    private ImageView iv_idcard_1, iv_idcard_2, iv_idcard_3;
    private EditText et_really_name, et_id_card;
    private TextView next;
    private TopBarView topBarView;

    private Context context;
    private MyApplication application;
    private Employee account;
    private Dialog mDialog;
    private int index = 1;

    private String uploadImagePath1;
    private String uploadImagePath2;
    private String uploadImagePath3;
    private String idcard_info;

    private String mPhotoPath;
    private String mPath;
    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_auth_identity);
        context = this;
        application = MyApplication.getInstance();
        // The account comes from the application singleton, not from the launching intent.
        account = application.getAccount();
        // Order matters: initView attaches listeners to fields that only this call assigns, so
        // swapping the two would fail on a null reference.
        findViewById();
        initView();
    }

    /**
     * A no-argument overload alongside the framework lookup; it calls findViewById(int) for each
     * id and also configures the title bar.
     */
    protected void findViewById() {
        topBarView = (TopBarView) findViewById(R.id.title);
        topBarView.mTvTitle.setText("身份证认证");
        topBarView.mTopBack.setVisibility(View.VISIBLE);
        topBarView.setActivity(this);
        et_really_name = (EditText) findViewById(R.id.et_really_name);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        rl_idcard_1 = (RelativeLayout) findViewById(R.id.rl_idcard_1);
        rl_idcard_2 = (RelativeLayout) findViewById(R.id.rl_idcard_2);
        rl_idcard_3 = (RelativeLayout) findViewById(R.id.rl_idcard_3);
        iv_idcard_1 = (ImageView) findViewById(R.id.iv_idcard_1);
        iv_idcard_2 = (ImageView) findViewById(R.id.iv_idcard_2);
        iv_idcard_3 = (ImageView) findViewById(R.id.iv_idcard_3);
        next = (TextView) findViewById(R.id.next);
    }

    /**
     * Only wiring: the same listener instance, this activity, handles all four views.
     */
    protected void initView() {
        rl_idcard_1.setOnClickListener(this);
        rl_idcard_2.setOnClickListener(this);
        rl_idcard_3.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
