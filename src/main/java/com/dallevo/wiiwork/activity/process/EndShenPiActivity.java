/*
 * Shows the current user's already-processed approvals as a paged, pull-to-refresh list that can
 * be filtered by month, applicant (a person or a department) and application type. initview wires
 * three drop-down lists whose clicks set the filter fields and then call recyclerView.onRefresh.
 * The refresh handler resets page to 1, clears applys and calls GetData, which posts the filters
 * to the process API and appends the returned rows. setAdapter then decides from pageNum and total
 * whether load-more stays on. The type list is filled once by getAllApplyType, and the applicant
 * filter can also arrive through a NotifyMessageManager callback after
 * SelectDepartmentOrEmployeeActivity is opened.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.DownArrayAdapter;
import com.dallevo.wiiwork.activity.process.adapter.NeedProcessAdapter;
import com.dallevo.wiiwork.adapter.CommonArrayAdapter;
import com.dallevo.wiiwork.bean.Apply;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.bean.TempItem;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已审批的流程
 */
public class EndShenPiActivity extends BaseActivity implements View.OnClickListener{

    private TopBarView top_title;

    /**
     * The three filter headers; tapping one toggles its own drop-down list in onClick.
     */
    private LinearLayout allMember_layout;
    private LinearLayout alltime_layout;
    private LinearLayout allType_layout;
    /**
     * Labels inside the headers that show the filter value currently chosen.
     */
    private TextView allMember;
    private TextView allTime;
    private TextView allType;

    /**
     * Drop-down lists for month, application type and applicant; onClick keeps at most one of them
     * visible.
     */
    private ListView time_list;
    private ListView type_list;
    private ListView object_list;

    /**
     * Created on the first setApplyTypeAdapter call and only notified after that.
     */
    private CommonArrayAdapter applyTypeAdapter;
    private Context context;

    private Department selectDepartment;//选择的部门
    private Employee selectEmployee;//选择的员工

    /**
     * Null until a month is picked; GetData sends it only when it is non-empty.
     */
    private String month;//月份
    /**
     * Holds the chosen type's display name, not its id; GetData leaves it out when it is null or
     * equals the "全部申请" entry.
     */
    private String type;//申请类型
    /**
     * apply_uid and apply_department exclude each other: every selection path sets one and clears
     * the other to an empty string, so GetData sends at most one of them.
     */
    private String apply_uid;//申请人
    private String apply_department;//申请人部门

    /**
     * Rows gathered across pages; cleared on refresh and handed to NeedProcessAdapter, which is
     * only notified afterwards.
     */
    public List<Apply> applys = new ArrayList<>();
    private NeedProcessAdapter adapter;
    /**
     * Process rules from getAllApplyType, with a synthetic "全部申请" entry of id "0" placed first.
     */
    private List<ProcessEntity> lists = new ArrayList<>();
    /**
     * Id/name copy of lists that backs type_list, so a type_list position indexes both lists the
     * same way.
     */
    private List<TempItem> mStringArray = new ArrayList<>();

    /**
     * 1-based page requested by GetData; refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * pageNum and total are overwritten by every successful "101" response and decide load-more
     * and the empty view in setAdapter.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    /**
     * Kept as a string and parsed with Integer.parseInt in setAdapter.
     */
    private String total = "0";
    private SwipeRecyclerView recyclerView;
    /**
     * Inflated prompt view that becomes the list's empty view when pageNum is 0.
     */
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endshenpi);

        initview();
        // Posted so that it runs after the view is attached and laid out, which lets the refresh
        // indicator show.
        recyclerView.post(new Runnable(){
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview() {
        // Must be set first, since the adapters and intents built below use it.
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("已审批的流程");
        top_title.setActivity(this);

        allMember_layout = (LinearLayout) findViewById(R.id.allMember_layout);
        allMember_layout.setOnClickListener(this);

        alltime_layout = (LinearLayout) findViewById(R.id.alltime_layout);
        alltime_layout.setOnClickListener(this);

        allType_layout = (LinearLayout) findViewById(R.id.allType_layout);
        allType_layout.setOnClickListener(this);

        time_list = (ListView) findViewById(R.id.time_list);
        type_list = (ListView) findViewById(R.id.type_list);
        object_list = (ListView) findViewById(R.id.object_list);

        allMember = (TextView) findViewById(R.id.allMember);
        allTime = (TextView) findViewById(R.id.allTime);
        allType = (TextView) findViewById(R.id.allType);

        // The order of this array matters: the click handler turns an item's position into the
        // month value.
        String[] mItems = getResources().getStringArray(R.array.alltime);
        ArrayAdapter<String> adapter = new DownArrayAdapter(context, mItems);
        time_list.setAdapter(adapter);
        // A final copy is needed because mItems is reassigned below, and the anonymous listener
        // can only capture an effectively final variable.
        final String[] finalMItems = mItems;
        time_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                time_list.setVisibility(View.GONE);
                allTime.setText(finalMItems[position]);
                // Position 0 sends the literal "a"; any other position sends position+1, so
                // tapping position 3 sends "4".
                if(position==0){
                    month = "a";
                }else{
                    month = String.valueOf(position+1);
                }
                // Reloads the list through SwipeRecyclerView with the new month filter.
                recyclerView.onRefresh();
            }
        });
        // This list gets its adapter only in setApplyTypeAdapter, once the rule data has arrived.
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mStringArray, which is the adapter's data set.
                allType.setText(mStringArray.get(position).getName());
                type_list.setVisibility(View.GONE);
                type = mStringArray.get(position).getName();
                recyclerView.onRefresh();
            }
        });
        // mItems is reused here for the applicant choices.
        mItems = getResources().getStringArray(R.array.allmeber);
        ArrayAdapter<String> adapter2 = new DownArrayAdapter(context, mItems);
        object_list.setAdapter(adapter2);
        object_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                object_list.setVisibility(View.GONE);
                // Position 0 clears the applicant filter and reloads. Other positions open the
                // picker without reloading here; that reload comes from the NotifyMessageManager
                // listener below.
                if(position!=0){
                    Intent intent = new Intent(context, SelectDepartmentOrEmployeeActivity.class);
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }else{
                    allMember.setText("全部成员");
                    // Empty strings make GetData leave out both applicant parameters.
                    apply_uid="";
                    apply_department="";
                    recyclerView.onRefresh();
                }
            }
        });

        // Runs before recyclerView is assigned; its callback does not use recyclerView.
        getAllApplyType();

        // processData reads the picker's choice: a "sign" of "Department" means the payload is a
        // Department, and any other sign is read as an Employee. Either branch sets one applicant
        // field and clears the other before reloading.
        NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
            @Override
            public void processData(Bundle bundle) {
                if(bundle.getString("sign").equals("Department")){
                    selectDepartment = (Department) bundle.getSerializable("Data");
                    apply_department = selectDepartment.getId();
                    apply_uid = "";
                    allMember.setText(selectDepartment.getName());
                }else{
                    selectEmployee = (Employee) bundle.getSerializable("Data");
                    apply_uid = selectEmployee.getUid();
                    apply_department = "";
                    allMember.setText(selectEmployee.getName());
                }
                recyclerView.onRefresh();
            }
        });

        //下拉刷新
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Each load waits 1000 ms on a Handler bound to the calling thread's looper before
                // it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying before the request keeps stale rows from showing;
                        // the page-1 rows are appended when the response arrives.
                        page = 1;
                        applys.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before the request and stays incremented whatever
                        // the response turns out to be.
                        page++;
                        GetData();
                        // Runs as soon as the asynchronous request is queued; the new rows reach
                        // the list later through setAdapter.
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });

        // Inflated with a null parent so that it can be handed to setEmptyView.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi,null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }

    /**
     * Loads the company's process rules. On state "101" with data, it adds a "全部申请" entry of id
     * "0" and then parses each element with Gson, skipping any element that fails to parse. "102"
     * shows a no-data prompt. In either case setApplyTypeAdapter runs afterwards.
     */
    private void getAllApplyType() {
        String path_add = "/Process/processApi";
        // The URL is Constants.IMAGE_SERV_IP, then "app.php", then the API path; GetData builds
        // the same URL.
        RequestParams params = new RequestParams(Constants.IMAGE_SERV_IP + "app.php" + path_add);
        params.addBodyParameter("cid",myApp.getCompany().getId());
        params.addBodyParameter("operate","processRuleListMain");

        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            if (obj.has("data")){
                                ProcessEntity entity1 = new ProcessEntity();
                                entity1.setId("0");
                                entity1.setTitle("全部申请");
                                // This entry is added only when the response carries data, so a
                                // "102" reply leaves the type list empty.
                                lists.add(entity1);
                                JSONArray array = obj.getJSONArray("data");
                                for (int i=0;i<array.length();i++) {
                                    try {
                                        Gson gson = new Gson();
                                        ProcessEntity process = gson.fromJson(array.getString(i), ProcessEntity.class);
                                        lists.add(process);
                                    } catch (JsonSyntaxException e1) {
                                        e1.printStackTrace();
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    // Runs after the switch for any state string, including states that are not
                    // handled.
                    setApplyTypeAdapter();

                } catch (JSONException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error handling is left to BaseActivity.onRequestErrorOperation.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Rebuilds mStringArray from lists on every call so the indices line up. Later calls only
     * notify the adapter, which relies on it reading the same mStringArray instance that was just
     * cleared and refilled.
     */
    private void setApplyTypeAdapter() {
        mStringArray.clear();
        for (int i=0;i<lists.size();i++){
            TempItem item = new TempItem();
            item.setId(lists.get(i).getId());
            item.setName(lists.get(i).getTitle());
            mStringArray.add(item);
        }
        if (applyTypeAdapter==null){
            applyTypeAdapter = new CommonArrayAdapter(context,mStringArray);
            applyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            type_list.setAdapter(applyTypeAdapter);
        }else{
            applyTypeAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Posts the page, the user and the filters with operate "getMyApproval" and state "a", adding
     * each filter only when it is set. On "101" it stores total and pageNum and appends each list
     * item to applys; "102" and "104" show a no-data prompt. synchronized covers only the request
     * setup, not the asynchronous callback.
     */
    private synchronized void GetData() {

        String path = "/Process/processApi";
        RequestParams params = new RequestParams(Constants.IMAGE_SERV_IP + "app.php" + path);
        params.addBodyParameter("cid",myApp.getCompany().getId());
        params.addBodyParameter("uid",myApp.getAccount().getUid());
        params.addBodyParameter("page",String.valueOf(page));
        params.addBodyParameter("operate","getMyApproval");
        params.addBodyParameter("state","a");
        if(month != null && !month.equals("")){
            params.addBodyParameter("month",month);
        }
        if(apply_uid != null && !apply_uid.equals("")){
            params.addBodyParameter("apply_uid",apply_uid);
        }
        if(apply_department != null && !apply_department.equals("")){
            params.addBodyParameter("apply_department",apply_department);
        }
        // The comparison uses the display name, so choosing the synthetic first entry leaves the
        // parameter out.
        if(type != null && !type.equals("全部申请")){
            params.addBodyParameter("type",type);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            if (obj.has("data")) {
                                // Reading data with getString and parsing it again accepts data
                                // sent either as a JSON object or as a JSON-encoded string.
                                String data = obj.getString("data");
                                JSONObject object = new JSONObject(data);
                                total = object.getString("total");
                                pageNum = object.getInt("pageNum");
                                pageSize = object.getInt("pageSize");
                                JSONArray array = object.getJSONArray("list");
                                for (int i=0;i<array.length();i++) {
                                    Gson gson = new Gson();
                                    Apply process = gson.fromJson(array.getString(i), Apply.class);
                                    applys.add(process);
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                        case "104":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    // Called outside the "101" branch as well, so the adapter and the empty view
                    // are also set up on no-data replies.
                    setAdapter();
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
                // Stops the refresh indicator whether the request succeeded, failed or was
                // cancelled.
                recyclerView.complete();
            }
        });
    }

    /**
     * Creates NeedProcessAdapter over applys on the first call. A tap on an item opens
     * ProcessApplyDetails with the tapped Apply and the action "EndShenPiActivity". Later calls
     * only notify the adapter.
     */
    public void setAdapter() {
        if (adapter==null){
            adapter = new NeedProcessAdapter(context, R.layout.item_needprocess,applys);
            adapter.setOnItemClickLitener(new NeedProcessAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                    intent.setAction("EndShenPiActivity");
                    intent.putExtra("Apply", applys.get(position));
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        // pageNum 1 turns load-more off and 0 shows the empty prompt. Any other value keeps
        // load-more on until applys reaches total: with total "25", 20 loaded rows keep it on and
        // 25 turn it off. A non-numeric total throws into onSuccess's catch.
        if(pageNum == 1){
            recyclerView.setLoadMoreEnable(false);
        }else if(pageNum == 0){
            recyclerView.setEmptyView(viewPrompt);
        }else{
            if(applys.size()>=Integer.parseInt(total)){
                recyclerView.setLoadMoreEnable(false);
            }else{
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }



    /**
     * Each header toggles its own list and always hides the other two, so at most one drop-down is
     * open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alltime_layout://所有时间
                if(time_list.getVisibility()==View.VISIBLE){
                    time_list.setVisibility(View.GONE);
                    object_list.setVisibility(View.GONE);
                    type_list.setVisibility(View.GONE);
                }else{
                    time_list.setVisibility(View.VISIBLE);
                    object_list.setVisibility(View.GONE);
                    type_list.setVisibility(View.GONE);
                }
                break;
            case R.id.allType_layout://所有审批类型
                if(type_list.getVisibility()==View.VISIBLE){
                    type_list.setVisibility(View.GONE);
                    object_list.setVisibility(View.GONE);
                    time_list.setVisibility(View.GONE);
                }else{
                    type_list.setVisibility(View.VISIBLE);
                    object_list.setVisibility(View.GONE);
                    time_list.setVisibility(View.GONE);
                }
                break;
            case R.id.allMember_layout://所有人
                if(object_list.getVisibility()==View.VISIBLE){
                    object_list.setVisibility(View.GONE);
                    type_list.setVisibility(View.GONE);
                    time_list.setVisibility(View.GONE);
                }else{
                    object_list.setVisibility(View.VISIBLE);
                    type_list.setVisibility(View.GONE);
                    time_list.setVisibility(View.GONE);
                }
                break;
        }
    }
}
