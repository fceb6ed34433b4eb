/*
 * Lets the user pick departments or employees from one level of the company tree. It loads the
 * children of the `parent` department from the server, then shows departments first and employees
 * sorted by pinyin, with a letter side bar and a search filter. onCreate reads the account and
 * parent id, initBase wires the views and posts the first load, and GetDepartMent appends the
 * response into departments and contacts before setAdapter rebuilds the adapter. Tapping a
 * department that has children opens another instance of this activity one level down. The confirm
 * button hands each checked entry to NotifyMessageManager's change listener as a Bundle.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.activity.process.adapter.DepartmentAndEmployeeSortAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectDepartmentOrEmployeeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "日志";
    /**
     * Department id whose children are requested; onCreate replaces this "0" with the "parent"
     * extra, which getStringExtra returns as null when the extra is absent.
     */
    private String parent = "0";
    private TopBarView top_title;
    private Context context;
    private SwipeRefreshLayout lay_fresh;
    private Employee employee;
    //联系人列表控件
    private ListView recyclerView;
    //汉字转拼音
    private CharacterParser characterParser;
    /**
     * Employees from the last response in server order; setAdapter derives SourceDateList from it,
     * and onRefresh clears it before each reload because GetDepartMent only appends.
     */
    private List<Employee> contacts = new ArrayList<>();
    private List<Department> departments = new ArrayList<>();
    /**
     * Pinyin-sorted wrappers of contacts built by setAdapter; null until the first successful
     * load, and this is the list the adapter shows and whose check states the confirm button
     * reads.
     */
    private List<SortModel<Employee>> SourceDateList;
    //根据拼音来排列
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialog;
    private DepartmentAndEmployeeSortAdapter adapter;
    //隐藏软件盘
    private InputMethodManager inputMethodManager;//管理工具
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_select_depart_employee);
        context = this;
        employee = myApp.getAccount();
        parent = getIntent().getStringExtra("parent");
        //基础
        initBase();
    }

    //基础
    private void initBase() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("选择部门或员工");
        top_title.setActivity(this);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every checked department and, below, every checked employee is sent separately,
                // with "sign" telling the receiver which bean type sits under "Data";
                // myApp.killActivity is called once per entry sent, so nothing is closed when no
                // entry is checked.
                for (int i = 0; i < departments.size(); i++) {
                    if (departments.get(i).getCheckStates()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sign", "Department");
                        bundle.putSerializable("Data", departments.get(i));
                        NotifyMessageManager.getInstance().getChangeListener().processData(bundle);
                        myApp.killActivity(SelectDepartmentOrEmployeeActivity.class);
                    }
                }
                for (int i = 0; i < contacts.size(); i++) {
                    // Rows are indexed through SourceDateList, so the Employee sent is the model
                    // at that sorted position.
                    if (SourceDateList.get(i).getCheckStates()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sign", "Employee");
                        bundle.putSerializable("Data", SourceDateList.get(i).getModel());
                        NotifyMessageManager.getInstance().getChangeListener().processData(bundle);
                        myApp.killActivity(SelectDepartmentOrEmployeeActivity.class);
                    }
                }
            }
        });
        //下拉刷新
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        //设置下拉刷新控件的颜色
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        //ABC
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = 0;
                try {
                    // getPositionForSection maps the first character of the touched letter to a
                    // position among the sorted employees; if it throws, position stays 0 and the
                    // list jumps as it would for position 0.
                    position = adapter.getPositionForSection(s.charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -1 marks a letter with no entry and leaves the list where it is; otherwise the
                // row is shifted past the department count plus a fixed 3, e.g. 4 departments and
                // position 2 select row 9.
                if (position != -1) {
                    recyclerView.setSelection(departments.size() + 3 + position);
                }

            }
        });
        final EditText query = (EditText) findViewById(R.id.query);  //创建输入框

        final ImageButton clearSearch = (ImageButton) findViewById(R.id.search_clear);  //创建X（及清空输入框）按钮

        //search
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each keystroke passes the whole text to the adapter's filter; before the
                    // first load adapter is null, and the catch keeps typing from crashing then.
                    // The clear button shows only while text is present.
                    adapter.getFilter().filter(s);
                    if (s.length() > 0) {
                        clearSearch.setVisibility(View.VISIBLE);
                    } else {
                        clearSearch.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击X事件
        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, which resets the
                // filter and hides this button.
                query.getText().clear();

            }
        });
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = (ListView) findViewById(R.id.recyclerView);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 sits ahead of the departments, so rows 1 to departments.size() map to
                // departments.get(position - 1): with 3 departments, row 3 is departments[2]. Only
                // a department whose hasChild is 1 opens a new instance with its id as the parent;
                // other departments and rows past the departments do nothing on tap.
                if (position >= 1 && position <= departments.size()) {
                    if (departments.get(position - 1).getHasChild() == 1) {
                        Intent intent = new Intent(context, SelectDepartmentOrEmployeeActivity.class);
                        intent.putExtra("parent", departments.get(position - 1).getId());
                        context.startActivity(intent);
                    }
                } else if (position > departments.size() + 1) {
                }
            }
        });
        //点击空白区域隐藏软键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取当前的Activity状态即软键盘状态
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    //调用系统服务获取输入法管理
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(SelectDepartmentOrEmployeeActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        //在onCreate方法中调用Fresh进行数据绑定
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetDepartMent();
            }
        });
    }

    //执行
    @Override
    public void onRefresh() {
        // Both lists are emptied and the current adapter notified before refetching, because the
        // response handler appends; without this every row would appear twice after a pull.
        departments.clear();
        contacts.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GetDepartMent();
    }


    private synchronized void GetDepartMent() {
        // Posts the account's cid and the parent id; state "101" carries data.departments and
        // data.users, each item parsed with Gson and appended, then setAdapter rebuilds the list.
        // "102" and "103" only show a prompt, and parse failures are just logged, leaving any
        // items already appended in place.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Department/childData");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("parent", parent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            JSONObject object = obj.getJSONObject("data");
                            if (object.has("departments")) {
                                JSONArray data = object.getJSONArray("departments");
                                for (int i = 0; i < data.length(); i++) {
                                    Department department = new Department();
                                    Gson gson = new Gson();
                                    department = gson.fromJson(data.getString(i), Department.class);
                                    departments.add(department);
                                }
                            }
                            if (object.has("users")) {
                                JSONArray data = object.getJSONArray("users");
                                for (int i = 0; i < data.length(); i++) {
                                    Employee employee = new Employee();
                                    Gson gson = new Gson();
                                    employee = gson.fromJson(data.getString(i), Employee.class);
                                    contacts.add(employee);
                                }
                            }
                            setAdapter();
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                        case "103":
                            mThis.showPrompt("参数有误!");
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
                // Runs after success, error or cancel alike, so the spinner always stops.
                lay_fresh.setRefreshing(false);
            }
        });
    }

    //子项控制
    private void setAdapter() {
        // A fresh adapter is created on every successful load, holding departments as received and
        // the employees sorted by pinyinComparator.
        SourceDateList = CommonUtils.filledData(contacts);
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new DepartmentAndEmployeeSortAdapter(context, 1, departments, SourceDateList);
        recyclerView.setAdapter(adapter);
    }

}
