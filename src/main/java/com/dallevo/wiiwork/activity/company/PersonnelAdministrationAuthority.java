/*
 * Shows the personnel administration screen: a title bar with a back button and a grid of members
 * bound through ContactGridAdapter to the employees list.
 */
package com.dallevo.wiiwork.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.LogUtil;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人事行政管理权限
 */
public class PersonnelAdministrationAuthority extends BaseActivity {

    private TopBarView top_title;
    private MyGridView memberListGV;
    private ContactGridAdapter managerAdapter;

    /**
     * Backing list of the grid. The adapter is built on this list object, so any change must be
     * made to it in place and followed by a notify.
     */
    private List<Employee> employees = new ArrayList<>();

    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personneladministrationauthority);

        initview();
    }

    private void initview(){
        context = this;
        top_title = ((TopBarView) findViewById(R.id.title));
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("人事行政管理权限");
        top_title.setActivity(this);
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        LogUtil.d("memberListGV=>"+memberListGV);
        setAdapter();
    }

    private void setAdapter(){

        // The first call builds and attaches the adapter; later calls only notify it.
        if(managerAdapter == null){
            managerAdapter = new ContactGridAdapter(context,mThis,R.layout.em_grid,employees);
            memberListGV.setAdapter(managerAdapter);
        }else{
            managerAdapter.notifyDataSetChanged();
        }
    }

}
