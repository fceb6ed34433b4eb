/*
 * Shows one PK's details from a PKbean passed as the Serializable extra "pk". These are the
 * launcher and receiver names and avatars, target number, type, begin and end time, the prove_info
 * name, department, content and promise. onCreate reads the extra before calling initview, which
 * fills each view from it.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.RoundImageView;
import com.dallevo.wiiwork.widget.TopBarView;

/** PK详情activity
 */
public class PkDetailActivity  extends BaseActivity {
	private Context context;
	private PKbean mPKbean;
	private TopBarView top_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pk_detail);
		context = this;
		// The intent must carry extras with a PKbean under "pk". initview reads its launch,
		// receive and prove info directly, so each must be non-null.
		Bundle bundle=this.getIntent().getExtras();
		mPKbean=(PKbean) bundle.getSerializable("pk");
		initview();
	}
	private void initview() {
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("Pk详情");
		top_title.setActivity(this) ;
		((TextView)findViewById(R.id.launch_name)).setText("发起人: "+mPKbean.getLaunch_info().getName());
		((TextView)findViewById(R.id.receive_name)).setText("接收人: "+mPKbean.getReceive_info().getName());
		((TextView)findViewById(R.id.target_numbers)).setText(mPKbean.getPknum());
		((TextView)findViewById(R.id.pk_type)).setText(mPKbean.getType_name());
		((TextView)findViewById(R.id.begin_time)).setText(mPKbean.getBegintime());
		((TextView)findViewById(R.id.end_time)).setText(mPKbean.getEndtime());
		((TextView)findViewById(R.id.prove_name)).setText(mPKbean.getProve_info().getName());
		// A null or empty isfordep falls back to a fixed label. Otherwise the value itself is
		// shown.
		if(mPKbean.getIsfordep()!=null&&!mPKbean.getIsfordep().equals("")){
			((TextView)findViewById(R.id.fordep_name)).setText(mPKbean.getIsfordep());
		}else {
			((TextView)findViewById(R.id.fordep_name)).setText("不代表部门");
		}
		((TextView)findViewById(R.id.pk_content_value)).setText(mPKbean.getContent());
		((TextView)findViewById(R.id.pk_promise)).setText(mPKbean.getPromise());
		// Both avatar paths are relative and are prefixed with IMAGE_SERV_IP. The two avatars
		// share the same drawable, rounding flag and FIT_CENTER arguments.
		CommonUtils.showImage(((RoundImageView)(findViewById(R.id.receive_face))), Constants.IMAGE_SERV_IP+mPKbean.getReceive_info().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
		CommonUtils.showImage((RoundImageView)findViewById(R.id.launch_face), Constants.IMAGE_SERV_IP+mPKbean.getLaunch_info().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
	}
    
}
