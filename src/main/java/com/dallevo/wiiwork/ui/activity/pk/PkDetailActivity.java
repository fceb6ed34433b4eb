/*
 * Shows one PK read only: onCreate takes the PKbean from the "pk" intent extra, and initViews
 * copies its fields into text views and loads both participants' faces as circular images through
 * showFace. Nothing is edited or sent back, and the bean is read once, when the screen is created.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ServerUrls;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * PK详情: the PK passed as the "pk" extra, read only.
 */
public class PkDetailActivity extends BaseActivity {
    private Context context;
    /**
     * Read once in onCreate; initViews needs it set, along with its launch, receive and prove info
     * objects.
     */
    private PKbean pkBean;
    private TopBarView topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_detail);
        context = this;
        // The extras must hold the PKbean under "pk".
        pkBean = (PKbean) getIntent().getExtras().getSerializable("pk");
        // Must follow setContentView, since initViews looks up its views in that layout.
        initViews();
    }

    /**
     * Fills the layout from pkBean. Text fields are copied as the bean holds them, so pknum,
     * begintime and endtime appear without formatting; only isfordep gets a fallback text.
     */
    private void initViews() {
        topBar = findViewById(R.id.title);
        topBar.mTvTitle.setText("Pk详情");
        topBar.setActivity(this);
        ((TextView) findViewById(R.id.launch_name)).setText("发起人: " + pkBean.getLaunch_info().getName());
        ((TextView) findViewById(R.id.receive_name)).setText("接收人: " + pkBean.getReceive_info().getName());
        ((TextView) findViewById(R.id.target_numbers)).setText(pkBean.getPknum());
        ((TextView) findViewById(R.id.pk_type)).setText(pkBean.getType_name());
        ((TextView) findViewById(R.id.begin_time)).setText(pkBean.getBegintime());
        ((TextView) findViewById(R.id.end_time)).setText(pkBean.getEndtime());
        ((TextView) findViewById(R.id.prove_name)).setText(pkBean.getProve_info().getName());
        // An empty isfordep means the PK speaks for no department.
        if (pkBean.getIsfordep() != null && !pkBean.getIsfordep().equals("")) {
            ((TextView) findViewById(R.id.fordep_name)).setText(pkBean.getIsfordep());
        } else {
            ((TextView) findViewById(R.id.fordep_name)).setText("不代表部门");
        }
        ((TextView) findViewById(R.id.pk_content_value)).setText(pkBean.getContent());
        ((TextView) findViewById(R.id.pk_promise)).setText(pkBean.getPromise());
        showFace((ImageView) findViewById(R.id.launch_face), pkBean.getLaunch_info().getFace());
        showFace((ImageView) findViewById(R.id.receive_face), pkBean.getReceive_info().getFace());
    }

    /**
     * Loads the face path appended to ServerUrls.apiBaseUrl, so face must be a path relative to
     * that base. Glide caches both the source and the transformed image on disk, shows the
     * bg_no_photo colour while loading, and crops the image into a circle with CircleTransform.
     */
    private void showFace(ImageView view, String face) {
        Glide.with(context)
                .load(ServerUrls.apiBaseUrl + face)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new CircleTransform(context))
                .into(view);
    }
}
