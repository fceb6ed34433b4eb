/*
 * Shows a list of timed reminders through TiXingAdapter over info, which initview fills with three
 * identical fixed entries, and the top bar's right button opens NewRemindActivity. setAdapter
 * builds the adapter on the first call and only refreshes it on later calls.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.TiXingAdapter;
import com.dallevo.wiiwork.bean.TiXing;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class BeepTimerActivity extends BaseActivity {
	private TopBarView top_title;
	private Context context;
	private ListView list;
	private TiXingAdapter adapter;
	public List<TiXing> info;
	private TiXing tiXing;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_beeptimer);
         initview();
     }
	private void initview(){
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("定时提醒");
		// The icon font makes the add_coin string show as a glyph.
		top_title.mTvRight.setTypeface(iconfont);
		top_title.mTvRight.setTextSize(25);
		top_title.mTvRight.setText(R.string.add_coin);
		top_title.setActivity(this);
		list = (ListView) findViewById(R.id.list);
		info = new ArrayList<TiXing>();
		// Each entry is a new object, so the list holds three separate items rather than one item
		// three times.
		tiXing = new TiXing();
		tiXing.setTime("2016-10-12 10;30");
		tiXing.setContact("约定12月14日，到喜来登3011室包房吃饭，洽谈合同详情");
        info.add(tiXing);
        tiXing = new TiXing();
		tiXing.setTime("2016-10-12 10;30");
		tiXing.setContact("约定12月14日，到喜来登3011室包房吃饭，洽谈合同详情");
        info.add(tiXing);
        tiXing = new TiXing();
		tiXing.setTime("2016-10-12 10;30");
		tiXing.setContact("约定12月14日，到喜来登3011室包房吃饭，洽谈合同详情");
        info.add(tiXing);   
        setAdapter();
        // The reminder screen is started without a result, so this list is not refreshed on
        // return.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,NewRemindActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * Callers that change info call this to redraw the list.
	 */
	public void setAdapter()
    {
    	if(null == adapter)
    	{
    		adapter =new TiXingAdapter(context,R.layout.item_tixing, info);
    		list.setAdapter(adapter);
    	}
    	else
    	{
    		adapter.notifyDataSetChanged();
    	}
    }
}
