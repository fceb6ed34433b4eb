/*
 * Lists value-added service modules in a ListView with a pull-to-refresh wrapper. initViews builds
 * four fixed ModuleFuWu entries in code and hands them to a ValueAddAdapter through
 * refreshAdapter. The top bar's right icon opens ValueServiceManagementActivity.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ModuleFuWu;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.company.adapter.ValueAddAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class ValueAddServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private Context context;
    private TopBarView topBar;
    /**
     * Public and reassigned in initViews, so the adapter is bound to the list created there. Later
     * edits must go to that same list and be followed by refreshAdapter.
     */
    public List<ModuleFuWu> serviceList=new ArrayList<>();
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ValueAddAdapter adapter;
    private ModuleFuWu moduleItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueaddservice);
        initViews();
    }

    private void initViews() {
        context=this;
        topBar=(TopBarView)findViewById(R.id.title);
        topBar.mTvTitle.setText("增值服务");
        topBar.mIvRight.setVisibility(View.VISIBLE);
        topBar.mIvRight.setImageResource(R.drawable.sandian);
        topBar.setActivity(this);
        topBar.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ValueServiceManagementActivity.class);
                startActivity(intent);
            }
        });
        listView=(ListView) findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(this);

        serviceList=new ArrayList<>();
        // moduleItem is reused as a working variable, but each entry is a fresh object, so the
        // four list items stay independent.
        moduleItem=new ModuleFuWu();
        moduleItem.setName("考勤管理");
        moduleItem.setCotact("移动打卡，告别排队！考勤管理一目了然");
        moduleItem.setUseState("已购买");
        moduleItem.setState("可试用");
        moduleItem.setZengzhi("￥2000/年");
        serviceList.add(moduleItem);

        moduleItem=new ModuleFuWu();
        moduleItem.setName("外勤管理");
        moduleItem.setCotact("随时随地登记外出情况");
        moduleItem.setUseState("已购买");
        moduleItem.setState("1年");
        moduleItem.setZengzhi("￥2000/年");
        serviceList.add(moduleItem);

        moduleItem=new ModuleFuWu();
        moduleItem.setName("通知公告");
        moduleItem.setCotact("通知公告直达个人，支持查看记录和互动");
        // This entry sets only the name and the contact text, so its use state, state and price
        // keep ModuleFuWu's defaults.
        serviceList.add(moduleItem);

        moduleItem=new ModuleFuWu();
        moduleItem.setName("流程审批");
        moduleItem.setCotact("请假，用车，申购，各种流程申请");
        moduleItem.setUseState("试用中");
        moduleItem.setState("5人1年");
        moduleItem.setZengzhi("￥2000/年");
        serviceList.add(moduleItem);
        refreshAdapter();
    }

    @Override
    public void onRefresh() {

    }
    /**
     * Creates the adapter on the first call and only notifies it on later calls. The adapter keeps
     * the serviceList reference it was built with, so replacing serviceList afterwards would not
     * show in the list.
     */
    public void refreshAdapter(){
        if(adapter==null){
            adapter=new ValueAddAdapter(context,R.layout.item_valueadd,serviceList);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
}
