/*
 * Shows a feedback menu screen with a back-enabled top bar and two tappable rows. Both rows send
 * their clicks to this activity's onClick, which only has a default branch, so a tap on either row
 * returns without any action.
 */
package com.dallevo.wiiwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private TopBarView top_title;
	private RelativeLayout companyfeedback;
	private RelativeLayout myfeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}

	private void initView() {
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("反馈");
		top_title.setActivity(this);
		
		companyfeedback = (RelativeLayout) findViewById(R.id.companyfeedback);
		myfeedback = (RelativeLayout) findViewById(R.id.myfeedback);
		
		// Both rows share one listener, and onClick can tell them apart only by v.getId().
		companyfeedback.setOnClickListener(this);
		myfeedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
		
	}
}
