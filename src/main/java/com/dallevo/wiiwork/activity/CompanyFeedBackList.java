/*
 * Shows a list of feedback entries in a ListView and opens a detail screen for the tapped entry.
 * initView sets up the top bar, fills the public info list with hardcoded BackInfromation entries,
 * binds them through setAdapter, and then registers a click listener. That listener passes the
 * selected entry as the "data" extra to FeedBackDetails. The adapter and the click handler read
 * the same info list, so a row's position is its index in that list.
 */
package com.dallevo.wiiwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.adapter.CompanyFeedAdapter;
import com.dallevo.wiiwork.bean.BackInfromation;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class CompanyFeedBackList extends BaseActivity {

	private TopBarView top_title;
	private ListView mylist;
	private CompanyFeedAdapter adapter;
	/**
	 * Shared by the adapter and the click listener, so row i on screen is entry i here.
	 */
	public List<BackInfromation> info;
	/**
	 * A scratch reference: each entry gets a new instance before its setters run, otherwise the
	 * list would hold the same object several times.
	 */
	private BackInfromation data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companybacklist);
		initView();
	}

	private void initView() {
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("公司反馈列表");
		top_title.setActivity(this);
		
		mylist  = (ListView) findViewById(R.id.mylist);
		
		info = new ArrayList<>();
		data = new BackInfromation();
		data.setName("王丽");
		data.setDate("2016/10/8");
		data.setDetaile("您企业经营管理的配套服务商您企业经营管理的配套服务商您企业经营管理的配套服务商您企业经营管理的配套服务商您企业经营管理的配套服务商您企业经营管理的配套服务商您企业经营管理的配套服务商");
		info.add(data);
		data = new BackInfromation();
		data.setName("陈海涛");
		data.setDetaile("您企业经营管理的配套服务商");
		data.setDate("2016/10/9");
		info.add(data);
		data = new BackInfromation();
		data.setName("哈哈");
		data.setDetaile("您企业经营管理的配套服务商");
		data.setDate("2016/10/11");
		info.add(data);
		data = new BackInfromation();
		data.setName("嘻嘻");
		data.setDetaile("您企业经营管理的配套服务商");
		data.setDate("2016/1010");
		info.add(data);
		// Called after the entries are added, so the first adapter is built over the filled list.
		setAdapter();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CompanyFeedBackList.this,FeedBackDetails.class);
				// Sent as a Serializable extra; FeedBackDetails reads it back under the same
				// "data" key.
				intent.putExtra("data", info.get(position));
				startActivity(intent);
			}
		});
	}
	/**
	 * The first call creates the adapter over info and attaches it to the list; later calls only
	 * ask the existing adapter to redraw, so changes to info should be followed by a call here.
	 */
	public void setAdapter() {
		if (adapter == null) {
			adapter = new CompanyFeedAdapter(this, R.layout.item_companyback,
					info);
			mylist.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
