/*
 * Lets the user pick one repeat mode from a fixed list of five and returns it to the calling
 * screen. The rows are Week objects with ids "1" to "5", all unchecked at start; SelectWeekAdapter
 * is given myHandler and reports a change with message 1000, after which the handler records the
 * checked row in week and redraws the list. Tapping the right-hand title action returns week as
 * the "week" extra with RESULT_OK and closes the screen.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.SelectWeekAdapter;
import com.dallevo.wiiwork.bean.Week;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class CopyWayActivity extends BaseActivity {
    private Context context;
    private TopBarView top_title;
    private ListView list;
    public List<Week> info = new ArrayList<>();
    private Week week;
    private SelectWeekAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyway);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("重复方式");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was ever checked, week is still null and the returned extra is null.
                Intent intent = new Intent();
                intent.putExtra("week", week);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        list= (ListView) findViewById(R.id.list);
        info.add(new Week("1","不重复",false));
        info.add(new Week("2","每天",false));
        info.add(new Week("3","每周",false));
        info.add(new Week("4","每月",false));
        info.add(new Week("5","每年", false));
        setAdapter();
    }
    public void setAdapter(){
        if(adapter==null){
            adapter=new SelectWeekAdapter(context,R.layout.item_week,info,myHandler);
            list.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
    private Handler myHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1000: {
                    // Scans every row and keeps the last checked one, so when several are checked
                    // the one furthest down wins; when none is checked, week keeps its previous
                    // value.
                    for(int i=0;i<info.size();i++){
                        if(info.get(i).getCheckStates()){
                            week=info.get(i);
                        }
                    }
                    setAdapter();
                }
                break;
            }
        }
    };
}
