/*
 * Lets the user pick employees from a list sorted by pinyin, with search and a side letter bar,
 * and returns the picks to the caller. onCreate reads the preselected employees and the optional
 * action, then initViews wires the views and starts GetContactsData, which picks an endpoint by
 * action and fills contacts. setAdapter builds SourceDateList once, sorts it and pre-checks rows
 * whose uid matches a preselected employee. The adapter is handed myHandler, and message 1000
 * rebuilds selectcontacts. The confirm button returns the checked employees under "selectemployee"
 * with RESULT_OK.
 */
package com.dallevo.wiiwork.activity.addressbook.administrativerecord;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.adapter.SelectEmployeeAdapter;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectEmployeeActivity extends BaseActivity {
    private SideBar sideBar;
    private TextView dialog;
    private SelectEmployeeAdapter adapter;
    private ListView sortListView;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<Employee> contacts = new ArrayList<Employee>();
    /**
     * Never edited directly: paixu rebuilds it from scratch using the check states in
     * SourceDateList.
     */
    private List<Employee> selectcontacts = new ArrayList<Employee>();//选中的集合
    private TopBarView top_title;
    private Context context;
    private String action;// 接收上个界面的action值做判断
    /**
     * Employees passed in as already selected. They are matched by uid only once, when the list is
     * first built.
     */
    private List<Employee> temps = new ArrayList<Employee>();
    private static final String TAG = "ContactsActivity";
    private Employee employee;

    /**
     * 将选中的员工放入 selectcontacts 集合
     */
    private void paixu() {
        // SourceDateList stays null until the first setAdapter, so this must run after the list is
        // built. The result follows the sorted list order, not the order the rows were checked.
        selectcontacts.clear();
        for (int i = 0; i < SourceDateList.size(); i++) {
            if (SourceDateList.get(i).getCheckStates()) {
                selectcontacts.add(SourceDateList.get(i).getModel());
            }
        }
    }

    private List<SortModel<Employee>> SourceDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcontast);
        // The extra replaces the empty default list only when it is present, and it is cast
        // unchecked to a list of Employee.
        if (getIntent().getSerializableExtra("SELECTEMPLOYEES") != null) {
            temps = (List<Employee>) getIntent().getSerializableExtra("SELECTEMPLOYEES");
        }
        // action stays null when the intent has none, and GetContactsData checks for null before
        // comparing.
        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
        }
        context = this;
        initViews();
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1000 is handled; any other message is ignored.
            switch (msg.what) {
                case 1000:
                    paixu();// 将选中的放入指定集合中
                    setAdapter();
                    break;
            }
        }
    };

    private void initViews() {
        // This is the logged-in account, not a selection; its uid, did or cid are what the request
        // sends.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("选择员工");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // paixu runs again here so the returned list matches the current check states even
                // if no handler message arrived.
                paixu();

                Intent intent = new Intent();
                // The cast is needed for putExtra; an ArrayList is Serializable.
                intent.putExtra("selectemployee", (Serializable) selectcontacts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        top_title.setActivity(this);
        final EditText query = (EditText) findViewById(R.id.query);
        final ImageButton clearSearch = (ImageButton) findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, so the list follows the search text as it is typed.
                filterData(s.toString());
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list.
                query.getText().clear();
            }
        });
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                try {
                    // The first letter of the touched section is looked up, and -1 means no
                    // employee is filed under it. The catch also absorbs the failure when the
                    // adapter does not exist yet because loading has not finished.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        GetContactsData();
    }

    /* 获取联系人数据 */
    private void GetContactsData() {
        ShowProDialog(context, "正在加载..");
        String URL;
        // The "新增员工" action uses Department/addUser with the account's uid and did; every other
        // case, including a null action, fetches User/GetList by cid.
        if (action != null && action.equals("新增员工")) {
            URL = Constants.SERV_IP + "Department/addUser";
        } else {
            URL = Constants.SERV_IP + "User/GetList";
        }
        RequestParams params = new RequestParams(URL);
        if (action != null && action.equals("新增员工")) {
            params.addBodyParameter("uid", employee.getUid());
            params.addBodyParameter("did", employee.getDid());
        } else {
            params.addBodyParameter("cid", employee.getCid());
        }

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // 返回的状态 state
                    int state = CommonUtils.jsonParserInt(jsonObject, "state");
                    switch (state) {
                        case 1:// 获取员工列表成功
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

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Placed outside the try, so the list is built even after a parse failure, using
                // whatever was parsed before it.
                setAdapter();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

                proDialog.dismiss();
            }
        });

    }

    /**
     * 设置适配器(Adapter)
     */
    private void setAdapter() {
        if (adapter == null) {
            // Runs only on the first call, so contacts added later are not picked up by the notify
            // branch.
            SourceDateList = CommonUtils.filledData(contacts);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            // 此处开始处理一下默认情况下员工选中情况

            for (int i = 0; i < SourceDateList.size(); i++) {
                // Nested scan over both lists. For example, 200 employees and 5 preselected means
                // 1000 uid comparisons. A duplicate in temps only sets the same flag again.
                for (int j = 0; j < temps.size(); j++) {
                    if (SourceDateList.get(i).getModel().getUid().equals(temps.get(j).getUid())) {
                        SourceDateList.get(i).setCheckStates(true);
                    }
                }
            }

            adapter = new SelectEmployeeAdapter(this, SourceDateList, myHandler);
            sortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    public void filterData(String filterStr) {
        List<SortModel<Employee>> filterDateList = new ArrayList<SortModel<Employee>>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses SourceDateList itself, so the sort below works in place on
            // the source list.
            filterDateList = SourceDateList;
        } else {
            if (SourceDateList == null) {
                return;
            }
            filterDateList.clear();
            for (SortModel<Employee> sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if its name contains the text anywhere, or if its spelling from
                // getSelling starts with it. Both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered list holds the same SortModel objects as SourceDateList, so check states
        // changed on them are seen by paixu after filtering.
        adapter.updateListView(filterDateList);

    }
}
