/*
 * Shows the details of one feedback entry. The entry is read from the Serializable "data" extra
 * that CompanyFeedBackList puts on the launching Intent, and its detail text, name and date fill
 * three text views.
 */
package com.dallevo.wiiwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.BackInfromation;
import com.dallevo.wiiwork.widget.TopBarView;

public class FeedBackDetails extends BaseActivity {
	
	private TopBarView top_title;
	private TextView contact,feedName,feedDate;
	private BackInfromation data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedbackdetails);
		initView();
	}

	private void initView() {
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("反馈详情");
		top_title.setActivity(this);
		// The extra must be present and be a BackInfromation; without it data is null and the
		// setText calls below throw a NullPointerException.
		data = (BackInfromation) getIntent().getSerializableExtra("data");
		contact = (TextView) findViewById(R.id.contact);
		feedName = (TextView) findViewById(R.id.feedName);
		feedDate = (TextView) findViewById(R.id.feedDate);
		contact.setText(data.getDetaile());
		feedName.setText(data.getName());
		feedDate.setText(data.getDate());
	}
}
