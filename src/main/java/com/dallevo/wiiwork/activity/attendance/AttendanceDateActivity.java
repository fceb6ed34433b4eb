/*
 * Lets the user choose which weekdays count for attendance and hands the choice back to the
 * caller. The list comes from the "WEEKLIST" extra; if that is missing or empty, a default week of
 * Monday through Sunday is built, with Monday to Friday checked and the weekend unchecked. The
 * same list instance goes to WorkDaySelectAdapter. Tapping 完成 returns that list as the "WorkWeek"
 * extra with RESULT_OK, so the result holds whatever state the list has at that moment.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.WorkDaySelectAdapter;
import com.dallevo.wiiwork.bean.WorkWeek;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 ： 考勤日期
 */
public class AttendanceDateActivity extends BaseActivity {

	// 标题
	private TopBarView top_title;
	// 附加考勤
	private RelativeLayout other;
	// 列表
	private MyListview list;
	//附加考勤图标
	private TextView img;
	
	private Context context;
	/**
	 * This single list is shared by the adapter and the returned result.
	 */
	public List<WorkWeek> info;
	// 考勤星期Adapter
	private WorkDaySelectAdapter adapter;
	// 考勤星期Bean
	private WorkWeek workWeek;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendancedate);
		initView();
	}

	private void initView() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("考勤日期");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("完成");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// The cast selects the Serializable putExtra overload, and the caller reads the
				// list back under the key "WorkWeek".
				intent.putExtra("WorkWeek", (Serializable)info);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		top_title.setActivity(this);
		// 附加考勤
		other = (RelativeLayout) findViewById(R.id.other);
		// 列表
		list = (MyListview) findViewById(R.id.list);
		info = new ArrayList<WorkWeek>();
		// A list passed in replaces the empty default. If that list is itself empty, the seven
		// default days below are added to it.
		if(getIntent().getSerializableExtra("WEEKLIST")!=null){
			info=(List<WorkWeek>) getIntent().getSerializableExtra("WEEKLIST");
		}
		// The ids run from "1" for Monday to "7" for Sunday. Only the five weekdays start checked.
		if (info.size()==0) {
			// 星期一
			workWeek = new WorkWeek();
			workWeek.setId("1");
			workWeek.setAlias("一");
			workWeek.setWay("星期一");
			workWeek.setCheck(true);
			info.add(workWeek);

			// 星期二
			workWeek = new WorkWeek();
			workWeek.setId("2");
			workWeek.setAlias("二");
			workWeek.setWay("星期二");
			workWeek.setCheck(true);
			info.add(workWeek);

			// 星期三
			workWeek = new WorkWeek();
			workWeek.setId("3");
			workWeek.setAlias("三");
			workWeek.setWay("星期三");
			workWeek.setCheck(true);
			info.add(workWeek);

			// 星期四
			workWeek = new WorkWeek();
			workWeek.setId("4");
			workWeek.setAlias("四");
			workWeek.setWay("星期四");
			workWeek.setCheck(true);
			info.add(workWeek);
		
			// 星期五
			workWeek = new WorkWeek();
			workWeek.setId("5");
			workWeek.setAlias("五");
			workWeek.setWay("星期五");
			workWeek.setCheck(true);
			info.add(workWeek);
			
			// 星期六
			workWeek = new WorkWeek();
			workWeek.setId("6");
			workWeek.setAlias("六");
			workWeek.setWay("星期六");
			workWeek.setCheck(false);
			info.add(workWeek);
		
			// 星期日
			workWeek = new WorkWeek();
			workWeek.setId("7");
			workWeek.setAlias("日");
			workWeek.setWay("星期日");
			workWeek.setCheck(false);
			info.add(workWeek);	
		}
		// setAdapter must come after info is settled, because the adapter keeps a reference to
		// this exact list.
		setAdapter();
		
		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The additional-attendance screen is started without asking for a result, so
				// nothing from it flows back into info.
				Intent intent = new Intent(context,
						AdditionalAttendanceDate.class);
				startActivity(intent);
			}
		});
		img=(TextView) findViewById(R.id.img);
		// The text in img is drawn as an icon with the iconfont typeface inherited from the base
		// class, at size 30.
		img.setTypeface(iconfont);
		img.setTextSize(30);
	}

	public void setAdapter() {
		// The first call creates the adapter on info. Later calls only refresh it, which works
		// only while info is still the same list instance.
		if (adapter == null) {
			adapter = new WorkDaySelectAdapter(context, R.layout.item_way, info);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
