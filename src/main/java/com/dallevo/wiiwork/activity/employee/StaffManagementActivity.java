/*
 * Menu screen for staff management: seven rows, all routed to this activity's onClick by view id.
 * Five rows open SelectMamageEmployeeActivity and name the task through the intent action
 * ("trialManagement", "departure", "adminisRecord", "personMobilize", "frozenAccount"). The
 * account row opens SelectAccountActivity with "openAccount". The contract row only shows a toast.
 * No extras are attached, so the action string is the only thing that tells these launches apart.
 */
package com.dallevo.wiiwork.activity.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SelectMamageEmployeeActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;

/**员工管理*/
public class StaffManagementActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private RelativeLayout trialManagement;
    private RelativeLayout departure;
    private RelativeLayout personContract;
    private RelativeLayout adminisRecord;
    private RelativeLayout personMobilize;
    private RelativeLayout frozenAccount;
    private RelativeLayout openAccount;
    private Employee contact;
    /**
     * Set to this activity in initview and used to build every intent and toast in onClick.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staffmanagement);
        initview();
    }

    private void initview() {
        contact = myApp.getAccount();
        context =  this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("员工管理");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);

        trialManagement = (RelativeLayout) findViewById(R.id.trialManagement);//试用期管理
        departure = (RelativeLayout) findViewById(R.id.departure);//员工离职
        personContract = (RelativeLayout) findViewById(R.id.personContract);//员工续签
        adminisRecord = (RelativeLayout) findViewById(R.id.adminisRecord);//调动记录
        personMobilize = (RelativeLayout) findViewById(R.id.personMobilize);//批量调动
        frozenAccount = (RelativeLayout) findViewById(R.id.frozenAccount);//冻结账户
        openAccount = (RelativeLayout) findViewById(R.id.openAccount);//开通账户

        // Each row uses this activity as its listener, so a row added to the layout needs both a
        // registration here and a case in onClick.
        trialManagement.setOnClickListener(this);
        departure.setOnClickListener(this);
        personContract.setOnClickListener(this);
        adminisRecord.setOnClickListener(this);
        personMobilize.setOnClickListener(this);
        frozenAccount.setOnClickListener(this);
        openAccount.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id; each case builds its own intent, so no state carries
        // over between clicks.
        switch (v.getId()) {
            case R.id.trialManagement://试用期管理
                // The same target screen serves five tasks, and only the action string set next
                // tells it which one this launch is.
                Intent intent = new Intent(context, SelectMamageEmployeeActivity.class);
                intent.setAction("trialManagement");
                startActivity(intent);
                break;
            case R.id.departure://员工离职
                Intent intent1 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent1.setAction("departure");
                startActivity(intent1);
                break;
            case R.id.personContract://员工续签
                // This row starts nothing; it only shows a fixed short toast.
                Toast.makeText(context,"该功能暂未开放",Toast.LENGTH_SHORT).show();
                break;
            case R.id.adminisRecord://调动记录
                Intent intent2 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent2.setAction("adminisRecord");
                startActivity(intent2);
                break;
            case R.id.personMobilize://批量调动
                Intent intent3 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent3.setAction("personMobilize");
                startActivity(intent3);
                break;
            case R.id.frozenAccount://冻结账户
                Intent intent4 = new Intent(context, SelectMamageEmployeeActivity.class);
                intent4.setAction("frozenAccount");
                startActivity(intent4);
                break;
            case R.id.openAccount://开通账户
                // Opening an account goes to SelectAccountActivity instead of the employee picker,
                // yet still sets an action string.
                Intent intent5 = new Intent(context, SelectAccountActivity.class);
                intent5.setAction("openAccount");
                startActivity(intent5);
                break;

            // Only the seven rows above register this listener, so this branch is reached only if
            // another view is given it.
            default:

                break;
        }
    }
}
