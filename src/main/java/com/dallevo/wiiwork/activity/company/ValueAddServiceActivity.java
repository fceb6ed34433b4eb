/*
 * Shows a value-added services screen with a list of service modules built in memory at creation.
 * The list is shown through ValueAddAdapter inside a pull-to-refresh container, and a top-bar icon
 * opens ValueServiceManagementActivity. onCreate inflates the layout before initview, because
 * initview's findViewById calls need those views to exist; initview fills info and ends by calling
 * setAdapter.
 */
package com.dallevo.wiiwork.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.adapter.ValueAddAdapter;
import com.dallevo.wiiwork.bean.ModuleFuWu;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值服务
 */
public class ValueAddServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ListView list;
    private SwipeRefreshLayout lay_fresh;
    private ValueAddAdapter adapter;
    private Context context;
    private TopBarView top_title;
    /**
     * Public list handed by reference to the adapter, so the refresh path in setAdapter only sees
     * changes made to this same list object.
     */
    public List<ModuleFuWu> info = new ArrayList<>();
    private ModuleFuWu module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueaddservice);
        initview();
    }

    private void initview() {
        this.context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("增值服务");
        top_title.mIvRight.setVisibility(View.VISIBLE);
        top_title.mIvRight.setImageResource(R.drawable.sandian);
        top_title.setActivity(ValueAddServiceActivity.this);
        // The right-hand three-dot icon is made visible above and here opens the service handling
        // screen, using the context saved at the start of initview.
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ValueServiceManagementActivity.class);
                startActivity(intent);
            }
        });
        list= (ListView) findViewById(R.id.list);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(ValueAddServiceActivity.this);

        // Replaces the field's initial list before anything reads it, so the adapter is built over
        // this instance.
        info=new ArrayList<ModuleFuWu>();
        // module is reused for each entry, and a new ModuleFuWu is created before each one;
        // otherwise all four list slots would point to one object holding the last values set.
        module=new ModuleFuWu();
        module.setName("考勤管理");
        module.setCotact("移动打卡，告别排队！考勤管理一目了然");
        module.setUseState("已购买");
        module.setState("可试用");
        module.setZengzhi("￥2000/年");
        info.add(module);
        module=new ModuleFuWu();
        module.setName("外勤管理");
        module.setCotact("随时随地登记外出情况");
        module.setUseState("已购买");
        module.setState("1年");
        module.setZengzhi("￥2000/年");
        info.add(module);
        module=new ModuleFuWu();
        // This entry sets only name and description, yet the adapter still reads use state, state
        // and price for it and shows whatever ModuleFuWu returns for fields never set.
        module.setName("通知公告");
        module.setCotact("通知公告直达个人，支持查看记录和互动");
        info.add(module);
        module=new ModuleFuWu();
        module.setName("流程审批");
        module.setCotact("请假，用车，申购，各种流程申请");
        module.setUseState("试用中");
        module.setState("5人1年");
        module.setZengzhi("￥2000/年");
        info.add(module);
        setAdapter();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The first call creates the adapter over info and attaches it to the list; later calls only
     * notify it. Callers must therefore change info in place rather than assign a new list, since
     * the adapter keeps the list it was built with.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new ValueAddAdapter(context, R.layout.item_valueadd, info);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
