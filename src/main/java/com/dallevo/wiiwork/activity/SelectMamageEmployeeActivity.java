/*
 * Shows the company's employees in a pinyin-sorted list with a letter side bar and a search box,
 * then opens another screen for the employee tapped. The action of the launching intent is stored
 * in onCreate. At click time it decides which activity receives the chosen Employee as the
 * "contact" extra. GetContactsData loads employees into contacts, setAdapter turns them into
 * SourceDateList once, and filterData rebuilds filterDateList on every text change. Clicks index
 * into filterDateList when it is non-null and SourceDateList otherwise, so the position matches
 * the rows the adapter was given.
 */
package com.dallevo.wiiwork.activity;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.AdministrativeRecordActivity;
import com.dallevo.wiiwork.ui.activity.employee.DepartureActivity;
import com.dallevo.wiiwork.activity.employee.FrozenAccountActivity;
import com.dallevo.wiiwork.ui.activity.employee.PersonMobilizeActivity;
import com.dallevo.wiiwork.ui.activity.personnel.TrialManagementActivity;
import com.dallevo.wiiwork.adapter.SelectEmployeeManegeAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择人事管理员工界面
 *
 */
public class SelectMamageEmployeeActivity extends BaseActivity {
    private static final String TAG = "日志";
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SelectEmployeeManegeAdapter adapter;
    private ImageButton clearSearch;
    private EditText mClearEditText;
    private Employee employee;
    //汉字转换成拼音的类
    private CharacterParser characterParser;
    /**
     * Stays null until filterData first runs, and is set back to null when text is typed before
     * the data has loaded.
     */
    private List<SortModel<Employee>> filterDateList;
    /**
     * Stays null until setAdapter builds it from contacts.
     */
    private List<SortModel<Employee>> SourceDateList;
    private Context context;
    private TopBarView top_title;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;
    /**
     * Filled only by GetContactsData, which appends rather than replaces, and runs once from
     * initViews.
     */
    private List<Employee> contacts = new ArrayList<>();
    private Employee selectcontact;
    /**
     * onItemClick calls action.equals, so the launching intent must carry an action. Any value
     * other than the six handled ones makes a tap open nothing.
     */
    private String action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcontast);
        action=getIntent().getAction();
        context = this;
        initViews();
    }
    private void initViews() {
        employee=myApp.getAccount();
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("选择员工");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // The same comparator orders the initial list and every filtered list, so the side bar
        // positions stay consistent.
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Jumps to the first row whose section matches the touched letter, where -1
                    // means no such row. The catch also absorbs the NullPointerException raised
                    // when the bar is touched before the adapter exists.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //搜索框input
        mClearEditText = (EditText) findViewById(R.id.query);

        //搜索框清除按钮
        clearSearch = (ImageButton) findViewById(R.id.search_clear);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including clearing the box. An empty string restores the
                // full list.
                filterData(s.toString());
                // INVISIBLE keeps the button's space in the layout while there is no text.
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Every branch puts the row's model in "contact" with a Serializable cast, so
                // Employee must implement Serializable or the cast throws ClassCastException.
                if (action.equals("departure")){
                    if(filterDateList!=null){
                        Intent intent=new Intent(context, DepartureActivity.class);
                        intent.putExtra("contact",(Serializable) filterDateList.get(position).getModel());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, DepartureActivity.class);
                        intent.putExtra("contact",(Serializable) SourceDateList.get(position).getModel());
                        startActivity(intent);
                    }
                }else if(action.equals("trialManagement")){
                    if(filterDateList!=null){
                        Intent intent=new Intent(context, TrialManagementActivity.class);
                        intent.putExtra("contact",(Serializable) filterDateList.get(position).getModel());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, TrialManagementActivity.class);
                        intent.putExtra("contact",(Serializable) SourceDateList.get(position).getModel());
                        startActivity(intent);
                    }
                }else if(action.equals("personContract")){
                    if(filterDateList!=null){
                        Intent intent=new Intent(context, DepartureActivity.class);
                        intent.putExtra("contact",(Serializable) filterDateList.get(position).getModel());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, DepartureActivity.class);
                        intent.putExtra("contact",(Serializable) SourceDateList.get(position).getModel());
                        startActivity(intent);
                    }
                }else if(action.equals("adminisRecord")){
                    if (filterDateList != null) {
                        Intent intent = new Intent(context, AdministrativeRecordActivity.class);
                        intent.putExtra("contact", (Serializable) filterDateList.get(position).getModel());
                        // Only this branch also sets an action on the outgoing intent.
                        intent.setAction("SomeoneAdministrativeRecord");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AdministrativeRecordActivity.class);
                        intent.putExtra("contact", (Serializable) SourceDateList.get(position).getModel());
                        intent.setAction("SomeoneAdministrativeRecord");
                        startActivity(intent);
                    }
                }else if(action.equals("personMobilize")){
                    if (filterDateList != null) {
                        Intent intent = new Intent(context, PersonMobilizeActivity.class);
                        intent.putExtra("contact", (Serializable) filterDateList.get(position).getModel());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonMobilizeActivity.class);
                        intent.putExtra("contact", (Serializable) SourceDateList.get(position).getModel());
                        startActivity(intent);
                    }
                }else if(action.equals("frozenAccount")){
                    if (filterDateList != null) {
                        Intent intent = new Intent(context, FrozenAccountActivity.class);
                        intent.putExtra("contact", (Serializable) filterDateList.get(position).getModel());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FrozenAccountActivity.class);
                        intent.putExtra("contact", (Serializable) SourceDateList.get(position).getModel());
                        startActivity(intent);
                    }
                }
            }
        });


        // The load starts last, after all listeners are in place.
        GetContactsData();
    }



    private void GetContactsData(){
        // Shown here and dismissed in onFinished once the request ends.
        ShowProDialog(context,"正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "User/GetList");
        params.addBodyParameter("cid",employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // state is parsed as an int. With 1 the data is read, with 0 a toast is shown,
                    // and any other value adds nothing.
                    int state = CommonUtils.jsonParserInt(jsonObject, "state");
                    switch (state) {
                        case 1:
                            // "data" is read as a string and re-parsed. Each element is taken as a
                            // JSON string and mapped to an Employee by Gson before being appended.
                            JSONArray array = new JSONArray(jsonObject.getString("data"));
                            for (int i = 0; i < array.length(); i++) {
                                Employee contact = new Employee();
                                String ob = array.getString(i);
                                Gson gson = new Gson();
                                contact = gson.fromJson(ob, Employee.class);
                                contacts.add(contact);
                            }
                            break;
                        case 0:
                            Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Runs after the try in every case, including a JSON error or state 0, so the list
                // is built even when it is empty.
                setAdapter();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // Error handling is left to onRequestErrorOperation, which this class inherits.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }
    /**
     * On the first call, contacts is converted with CommonUtils.filledData, sorted and given to a
     * new adapter. Later calls only notify the existing adapter, without rebuilding
     * SourceDateList.
     */
    private void setAdapter(){
        if(adapter==null){
            SourceDateList = CommonUtils.filledData(contacts);
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SelectEmployeeManegeAdapter(this, SourceDateList);
            sortListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    public void filterData(String filterStr) {

        filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter makes filterDateList the same list object as SourceDateList, so the
            // sort below works on the source list in place.
            filterDateList = SourceDateList;
        } else {
            // Text typed before loading leaves filterDateList null and the adapter untouched, so
            // clicks later fall back to SourceDateList.
            if(SourceDateList==null){
                filterDateList = null;
                return;
            }else{
                filterDateList.clear();
            }

            for (SortModel<Employee> sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches when its name contains the text anywhere, or when the value from
                // characterParser.getSelling(name) starts with it. Both tests are case-sensitive.
                // For example, typing "三" matches the name "张三" by substring.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 数据尚未加载时无需排序和刷新
        if (filterDateList == null) {
            return;
        }

        // 根据a-z进行排序

        Collections.sort(filterDateList, pinyinComparator);

        // adapter is non-null here: filterDateList can only be non-null once SourceDateList
        // exists, and setAdapter creates both together.
        adapter.updateListView(filterDateList);
    }
}
