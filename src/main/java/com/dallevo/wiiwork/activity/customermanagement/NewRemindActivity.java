/*
 * Builds the new-reminder form: a text field for the reminder content, a date picker, a repeat
 * option and a grid of people to remind. The grid starts with the signed-in account. The repeat
 * option comes back from CopyWayActivity as a Week through request 101, and request 100 replaces
 * the people with a "selectemployee" list, de-duplicated by uid, with the account kept first. The
 * picked date is stored in end as whole seconds, and the right title button checks that the
 * content and the people list are not empty.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Week;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.LogUtil;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRemindActivity extends BaseActivity {
    /**
     * The signed-in account, read in onCreate before initview. It is always the first grid entry
     * and appears only once after a people selection.
     */
    private Employee Operator;
    private TopBarView top_title;
    private Context context;
    private TextView custom;
    private TextView state,time;
    private EditText miaoshu;
    private MyGridView memberListGV;
    private long start,end;
    /**
     * Backs the grid adapter; it is cleared and refilled in place, so the adapter keeps seeing
     * this instance.
     */
    private List<Employee> employees = new ArrayList<>();
    private ContactGridAdapter managerAdapter;
    /**
     * Default repeat option, replaced by the Week returned for request 101, whose name is then
     * shown in state.
     */
    private  Week week=new Week("1","不重复",false);
    private RelativeLayout copy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newremind);
        Operator=myApp.getAccount();
        initview();
    }
    private void initview(){
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("新建提醒");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        custom=(TextView)findViewById(R.id.custom);
        state=(TextView)findViewById(R.id.state);
        time=(TextView)findViewById(R.id.time);
        miaoshu=(EditText)findViewById(R.id.miaoshu);
        memberListGV = (MyGridView)findViewById(R.id.memberListGV);
        LogUtil.d("memberListGV=>"+memberListGV);
        // The account is added before the first setAdapter, so the grid opens with one member.
        employees.add(Operator);
        setAdapter();
        copy=(RelativeLayout)findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CopyWayActivity.class);
                // 101 is the request code that onActivityResult matches to read the repeat option.
                startActivityForResult(intent,101);
            }
        });



        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is checked before people, so only the first failing check shows its
                // toast.
                if(miaoshu.getText().toString().length()==0)
                {
                    Toast.makeText(context,"请填写提醒内容",Toast.LENGTH_SHORT).show();
                }
                else if (employees.size()==0)
                {
                    Toast.makeText(context,"请至少选择一个提醒人员",Toast.LENGTH_SHORT).show();
                }
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择提醒日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picker gives milliseconds. The label shows them as
                                // yyyy-MM-dd, while end keeps them divided by 1000, e.g.
                                // 1700000000123 becomes 1700000000.
                                String selectdate = CommonUtils.long2date(millseconds,"yyyy-MM-dd");
                                end = millseconds;
                                end=end/1000;
                                time.setText(selectdate);
                            }
                        })
                        .build();
                // The tag names the dialog fragment in the support fragment manager.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    private void setAdapter()
    {
        if(managerAdapter==null) {
            // The adapter also receives mThis and the grid item layout, and is created only once
            // over employees.
            managerAdapter = new ContactGridAdapter(context,mThis, R.layout.em_grid,employees);
            memberListGV.setAdapter(managerAdapter);

        }
        else
        {
            managerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if (resultCode == RESULT_OK) {
                    // The extra is cast unchecked to a list of Employee; a missing extra gives
                    // null and leaves the grid untouched.
                    List<Employee> select=(List<Employee>) data.getSerializableExtra("selectemployee");
                    if(select!=null)
                    {
                        employees.clear();
                        employees.addAll(select);
                        // Keying by uid drops duplicates, with a later entry replacing an earlier
                        // one that has the same uid. HashMap iteration does not keep the selection
                        // order, so the order after the account is not fixed.
                        Map<String, Employee> map = new HashMap<String, Employee>();
                        for(int i=0;i<employees.size();i++)
                        {
                            map.put(employees.get(i).getUid(),employees.get(i));
                        }
                        employees.clear();
                        // The account is re-added first and skipped in the loop by uid, e.g. a
                        // selection of A, the account and A again yields the account followed by
                        // A.
                        employees.add(Operator);
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            if(!entry.getValue().getUid().equals(Operator.getUid())) {
                                employees.add(entry.getValue());
                            }
                        }
                        setAdapter();
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // The state label changes only when the result carries a Week.
                    week = (Week) data.getSerializableExtra("week");
                    if(week!=null)
                    {
                        state.setText(week.getName());
                    }
                }
                break;
            default:
                break;
        }
    }
}
