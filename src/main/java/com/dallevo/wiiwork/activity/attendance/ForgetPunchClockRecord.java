/*
 * Shows the signed-in employee's missed clock-ins for one month and lets them choose which ones to
 * make up. GetList posts the month shown in mShowTime and fills mDataList. Each record carries an
 * ordered map from a missed time to a selected flag, and setAdapter renders that list or an
 * empty-state panel. The header checkbox and each row checkbox flip these flags, and
 * refreshSelectAll keeps the header in step with the rows. The title-bar button packs the selected
 * date and time pairs into ExtendedAttribute, GetData fetches the make-up process and opens the
 * application screen, and a successful result reloads the month.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ForgetClockListAdapter;
import com.dallevo.wiiwork.activity.attendance.adapter.ForgetClockRecordBean;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the adapter's child-checked callback so that row checkboxes report back through
 * onItemChildCheckedChanged.
 */
public class ForgetPunchClockRecord extends BaseActivity implements BGAOnItemChildCheckedChangeListener {
    private AliTextview image_tishi;
    private TopBarView top_title;
    private RecyclerView mRecyclerView;
    private TextView mShowTime;
    private CheckBox mSelectAll;
    private LinearLayout mSelectTime;
    /**
     * Records for the month in mShowTime. The list is only ever cleared or appended to, never
     * reassigned, because setAdapter builds the adapter once and afterwards only notifies it.
     */
    private ArrayList<ForgetClockRecordBean> mDataList=new ArrayList<>();
    private Employee mEmployee;
    private final String TAG=getClass().getSimpleName();
    private  ForgetClockListAdapter mAdapter;
    private  LinearLayoutManager layoutManager;
    private int page=1;
    private int pageNum=1;
    private String total ="0";
    private String pageSize ="";
    private  RelativeLayout tishi_layout;
    private  TextView TEXT_TISHI;
    private Context mContext;
    /**
     * JSON of the selected date and time pairs, rebuilt on each press of the title-bar button
     * before GetData runs and read when GetData builds its intent.
     */
    private String ExtendedAttribute;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_punch_clock_record);
        mContext=this;
        mEmployee=myApp.getAccount();

        initView();

        // Posting defers the first load until after onCreate has returned and initView has set up
        // every view that GetList and setAdapter touch.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                GetList();
            }
        });
    }


    private void initView() {

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.setVisibility(View.VISIBLE);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("漏打卡记录");
        top_title.mTvRight.setText("申请补卡");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean yanzheng = false;
                List<Map<String,String>> list = new ArrayList<>();
                // Adds one map for each time flagged true, taking date from the record's getTime
                // and time from the map key. For example, a record with two missed times, one
                // ticked, adds exactly one map.
                for (int i = 0; i < mDataList.size(); i++) {
                    for (Map.Entry<String, Boolean> entry : mDataList.get(i).getForget_maps().entrySet()) {
                        if (entry.getValue() == true) {
                            yanzheng=true;
                            Map<String ,String > map = new HashMap<String ,String >();
                            map.put("date",mDataList.get(i).getTime());
                            map.put("time",entry.getKey());
                            list.add(map);
                        }
                    }
                }
                // Serialized before the check, so GetData always sends the current selection. With
                // nothing ticked the value becomes an empty array and no request is made.
                ExtendedAttribute= new Gson().toJson(list);

                if(yanzheng){
                    GetData();
                }else {
                    Toast.makeText(x.app(), "请选择您要补卡的日期和时间", Toast.LENGTH_LONG).show();
                }
            }
        });
        top_title.setActivity(this);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.kaoqinguanli);
        mShowTime= (TextView) findViewById(R.id.time);
        Calendar c = Calendar.getInstance();
        mSelectAll= (CheckBox) findViewById(R.id.select_all);
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox= (CheckBox) v;
                // isChecked already holds the new state because the click listener runs after the
                // CheckBox toggles. Every record, and every time inside it, takes that same value.
                if (checkBox.isChecked()) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setChecked(true);
                        for (Map.Entry<String, Boolean> entry : mDataList.get(i).getForget_maps().entrySet()) {
                            entry.setValue(true);
                        }
                        setAdapter();
                    }
                } else {
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setChecked(false);
                        for (Map.Entry<String, Boolean> entry : mDataList.get(i).getForget_maps().entrySet()) {
                            entry.setValue(false);
                        }
                        setAdapter();
                    }
                }

            }
        });
        // The label starts at the current month. Its text is also the request value, because
        // GetList sends mShowTime's text as the month parameter.
        mShowTime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月"));
        mSelectTime= (LinearLayout) findViewById(R.id.select_time);
        mSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择开始日期")
                        .setThemeColor(ContextCompat.getColor(mContext,R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(mContext,R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(mContext,R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月");
                                mShowTime.setText(selectdate);
                                // Clearing first is required because GetList only appends. Without
                                // it, the previous month's rows would stay above the new ones.
                                mDataList.clear();
                                setAdapter();
                                GetList();
                            }
                        }).build();

                mDialogYearMonthDay.show(getSupportFragmentManager(),"year_month");
            }
        });


        mRecyclerView= (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager=new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(layoutManager);
    }
    //申请补卡流程
private void GetData()
{
    // The dialog is closed in onFinished, which runs whether the request succeeds or fails.
    ShowProDialog(mContext,"正在加载流程列表");
    RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
    params.addBodyParameter("cid",myApp.getCompany().getId());
    params.addBodyParameter("operate","processRuleListMain");
    params.addBodyParameter("process_type",String.valueOf(2));
    x.http().post(params, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.e(TAG, result);
            try {
                JSONObject obj = new JSONObject(result);
                String state = obj.getString("state");
                switch (state) {
                    case "101":
                        // A 101 response without a data key does nothing, so no screen opens and
                        // no prompt appears.
                        if (obj.has("data")) {
                            JSONArray data = obj.getJSONArray("data");
                            List<ProcessEntity> lists = new ArrayList<>();
                            for (int index = 0; index < data.length(); index++) {
                                try {
                                    //Json的解析类对象
                                    Gson gson = new Gson();
                                    ProcessEntity process = gson.fromJson(data.getString(index), ProcessEntity.class);
                                    lists.add(process);

                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only the first parsed process is used. Entries that fail to parse
                            // are skipped by the inner catches, so lists can be shorter than data.
                            if(lists.size()>0) {
                                Intent intent = new Intent(mContext, ApplyTemplateActivity.class);
                                intent.setAction("ApplyProcessActivity");
                                intent.putExtra("ExtendedAttribute", ExtendedAttribute);
                                intent.putExtra("PROCESS", lists.get(0));
                                // Request code 666 is matched in onActivityResult to reload the
                                // list after a successful application.
                                startActivityForResult(intent,666);

                            }else {
                                mThis.showPrompt("尚未创建补卡流程!请联系部门负责人创建");
                            }


                        }
                        break;
                    // State 102 has no break, so it falls through and shows the same prompt as
                    // 104.
                    case "102":


                    case "104":
                        mThis.showPrompt("尚未创建补卡流程!请联系部门负责人创建");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onRequestErrorOperation(ex);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }
        @Override
        public void onFinished() {
            proDialog.dismiss();
        }
    });
}

    /**
     * Posts the month label and the employee's cid, did and uid, then appends each parsed record
     * to mDataList and refreshes the view. Callers clear mDataList beforehand whenever it may
     * already hold rows.
     */
    private void GetList() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Sign/signApi");
        params.addBodyParameter("operate", "getForgetSignRecord");
        params.addBodyParameter("month", mShowTime.getText().toString());
        params.addBodyParameter("cid", mEmployee.getCid());
        params.addBodyParameter("did", mEmployee.getDid());
        params.addBodyParameter("uid", mEmployee.getUid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            JSONArray datas = obj.getJSONArray("data");
                            for (int index = 0; index < datas.length(); index++) {
                                try {
                                    //Json的解析类对象
                                    Gson gson = new Gson();
                                    // Records that fail to parse are skipped individually, so one
                                    // bad entry does not drop the rest of the month.
                                    ForgetClockRecordBean forgetClockRecordBean = gson.fromJson(datas.getString(index), ForgetClockRecordBean.class);
                                    forgetClockRecordBean.setChecked(false);
                                    // LinkedHashMap keeps the server's forget_signs order for
                                    // display and for the JSON built on submit. Duplicate times
                                    // collapse into one key, and every time starts unselected.
                                    Map<String, Boolean> forget_maps = new LinkedHashMap<String, Boolean>();
                                    for (int j = 0; j < forgetClockRecordBean.getForget_signs().size(); j++) {
                                        forget_maps.put(forgetClockRecordBean.getForget_signs().get(j), false);
                                    }
                                    forgetClockRecordBean.setForget_maps(forget_maps);
                                    mDataList.add(forgetClockRecordBean);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // A 104 response adds no rows. setAdapter still runs below, so an empty
                        // list switches to the prompt panel.
                        case "104":

                            break;
                    }

                    // Runs after any parsed state, including ones the switch ignores. A
                    // JSONException, such as a missing state field, skips it and leaves the view
                    // unchanged.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * The first call creates the adapter, gives it mDataList and this activity as checked
     * listener, and attaches it. Later calls only notify it, then swap between the list and the
     * empty-state panel by size.
     */
    private void setAdapter() {
        if (mAdapter==null){
            mAdapter=new ForgetClockListAdapter(mRecyclerView);
            mAdapter.setData(mDataList);
            mAdapter.setOnItemChildCheckedChangeListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        if(mDataList.size()==0){
            mRecyclerView.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
    /**
     * The header is set checked only when every record is checked. The loop stops at the first
     * unchecked record, and an empty list leaves it unchecked.
     */
    private void refreshSelectAll() {
        boolean isSelect=false;
        for (int i = 0; i <mDataList.size() ; i++) {
            if (!mDataList.get(i).isChecked()){
                isSelect=false;
                break;
            }else {
                isSelect=true;
            }
        }

        mSelectAll.setChecked(isSelect);
    }

    @Override
    public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
        switch (childView.getId()) {

            case R.id.item_select_all:
                Log.e(TAG, isChecked+"");
                mDataList.get(position).setChecked(isChecked);
                for (Map.Entry<String, Boolean> entry : mDataList.get(position).getForget_maps().entrySet()) {
                    entry.setValue(isChecked);
                }

                refreshSelectAll();
                mAdapter.notifyDataSetChanged();
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Only a RESULT_OK return from the application screen reloads. The clear is needed
            // because GetList appends to whatever the list still holds.
            case 666:
                if(resultCode==RESULT_OK)
                {
                    mDataList.clear();
                    GetList();
                }
                break;

        }
    }
}
