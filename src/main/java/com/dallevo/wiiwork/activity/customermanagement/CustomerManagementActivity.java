/*
 * Shows the customer-management menu as a list of category rows built in memory, then opens the
 * screen for whichever row is tapped. The first two rows are always present, and two more are
 * added when the signed-in account's principal flag is anything other than "0". initView fills
 * info, binds it through setAdapter and only then attaches the row click listener, which matches
 * each row's type text to choose the target activity. The title bar's right button opens the
 * add-customer screen.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SubordinateDepartmentActivity;
import com.dallevo.wiiwork.activity.SubordinateEmployeeActivity;
import com.dallevo.wiiwork.adapter.CustommanageAdapter;
import com.dallevo.wiiwork.bean.CustomeTitle;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity;

public class CustomerManagementActivity extends BaseActivity {
    /**
     * Set to this activity at the start of initView so the anonymous listeners can build intents
     * with it.
     */
    private Context context;
    private TopBarView top_title;
    private CustommanageAdapter adapter;
    private ListView list;
    /**
     * Rows in display order; the adapter is built over this same instance, so the click position
     * indexes straight into it.
     */
    public List<CustomeTitle> info;
    /**
     * Scratch reference reused while building rows; each row gets a fresh object, so later setters
     * never change an earlier row.
     */
    private CustomeTitle customer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customermanagement);
        initView();
    }
    private void initView(){
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("客户管理");
        // Uses the icon font inherited from BaseActivity for the right-hand label.
        top_title.mTvRight.setTypeface(iconfont);
        top_title.mTvRight.setText("添加");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,AddCustomActivity.class);
                startActivity(intent);
            }
        });
        top_title.setActivity(this);

        list = (ListView)findViewById(R.id.list);
        info=new ArrayList<>();

        customer=new CustomeTitle();
        customer.setCustomType("我的客户");
        customer.setDescripte("自己开发的客户");
        info.add(customer);
        customer=new CustomeTitle();
        customer.setCustomType("可跟进客户");
        customer.setDescripte("销售机会中允许我跟进的客户");
        info.add(customer);

        // Any flag value except "0" adds the department and subordinate rows, so the menu has four
        // rows instead of two.
        if(!myApp.getAccount().getIsPrincipal().equals("0"))
        {
            customer=new CustomeTitle();
            customer.setCustomType("部门客户");
            customer.setDescripte("查看部门客户");
            info.add(customer);
            customer=new CustomeTitle();
            customer.setCustomType("下属客户");
            customer.setDescripte("查看下属的客户");
            info.add(customer);
        }


        setAdapter();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatch compares the row's type text, not its position, so these literals must
                // match the ones used when building info; a mismatch makes the tap do nothing.
                if(info.get(i).getCustomType().equals("我的客户")) {
                    Intent intent = new Intent(context, Custom_MineActivity.class);
                    startActivity(intent);
                }
                else if(info.get(i).getCustomType().equals("可跟进客户"))
                {
                    Intent intent = new Intent(context, Custom_CanfollowActivity.class);
                    startActivity(intent);
                }
                else if(info.get(i).getCustomType().equals("部门客户"))
                {
                    Intent intent = new Intent(context, SubordinateDepartmentActivity.class);
                    // The department and subordinate targets are launched with this screen's name
                    // as the intent action, unlike the first two rows.
                    intent.setAction("CustomerManagementActivity");
                    startActivity(intent);
                }
                else if(info.get(i).getCustomType().equals("下属客户"))
                {
                    Intent intent = new Intent(context, SubordinateEmployeeActivity.class);
                    intent.setAction("CustomerManagementActivity");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * The first call creates the adapter over info and binds it, and later calls only notify it.
     * This means info must be changed in place and never replaced by a new list.
     */
    public void setAdapter()
    {
        if(adapter==null) {
            adapter = new CustommanageAdapter(context, R.layout.item_custommanage, info);
            list.setAdapter(adapter);

        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }
}
