/*
 * Shows the company contact list: it fetches employees for the logged-in account's cid from the
 * server, sorts them by pinyin, and lists them below four fixed entry rows with a letter side bar
 * and a search box. onCreateView reads the account and builds the views, and initview then posts
 * the first load. Swipe-to-refresh clears both lists and loads again. Each load fills contacts
 * from the JSON reply and notifies the user-info listener, and setAdapter turns contacts into
 * sorted SortModel rows in SourceDateList.
 */
package com.dallevo.wiiwork.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.activity.addressbook.AddressBooks_CustomerActivity;
import com.dallevo.wiiwork.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.activity.addressbook.InviteAndShareActivity;
import com.dallevo.wiiwork.adapter.AdressBooksSortAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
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
 * 通讯录Fragment
 */

public class AddressBooksFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "日志";
    private View m_tongxunluFragment;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private AdressBooksSortAdapter adapter;
    private CharacterParser characterParser;//中文转拼音
    /**
     * Raw employees parsed from the server reply; loads only append to it, so it must be emptied
     * before reloading, as onRefresh does.
     */
    private List<Employee> contacts = new ArrayList<>();
    /**
     * Sorted rows handed to the adapter, rebuilt from contacts in setAdapter and also append-only
     * between clears.
     */
    private List<SortModel<Employee>> SourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private Context context;
    private Employee employee;
    private InputMethodManager inputMethodManager;
    private TopBarView top_title;
    //刷新
    private SwipeRefreshLayout lay_fresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_tongxunluFragment = inflater.inflate(R.layout.fragment_tongxunlu, container, false);
        context = m_tongxunluFragment.getContext();
        // Account of the logged-in user; its cid selects whose contacts GetContactsData requests,
        // so it must be set before initview posts the first load.
        employee = MyApplication.getInstance().getAccount();
        initview();
        return m_tongxunluFragment;
    }

    private void initview() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        top_title = (TopBarView) m_tongxunluFragment.findViewById(R.id.title);
        top_title.mTvTitle.setText("通讯录");
        top_title.mTvRight.setText("邀请");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {//点击邀请
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InviteAndShareActivity.class);
                startActivity(intent);
            }
        });
        top_title.mTopBack.setVisibility(View.INVISIBLE);
        //刷新
        lay_fresh = (SwipeRefreshLayout)  m_tongxunluFragment.findViewById((R.id.lay_refresh));
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar)  m_tongxunluFragment.findViewById(R.id.sidrbar);
        dialog = (TextView)  m_tongxunluFragment.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Until the first load finishes, adapter is still null, so this throws and the
                    // catch swallows it; a result of -1 is treated as no match and leaves the list
                    // where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        final EditText query = (EditText)  m_tongxunluFragment.findViewById(R.id.query);
        final ImageButton clearSearch = (ImageButton)  m_tongxunluFragment.findViewById(R.id.search_clear);
        //根据输入框的值来过滤数据并更新ListView
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                try {
                    // Filtering goes through the adapter's Filter, and the catch covers typing
                    // before the adapter exists. The clear button is visible only while the query
                    // is non-empty.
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
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //响应清空按钮
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty query, which refilters and
                // hides this button again.
                query.getText().clear();
            }
        });
        sortListView = (ListView)  m_tongxunluFragment.findViewById(R.id.sortListView);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 are fixed entry rows handled here, and position 3 does nothing.
                // Any larger position is a contact found at adapter index position - 4; for
                // example, tapping position 6 opens the contact at adapter index 2.
                if (position == 0) {//部门
                    Intent intent=new Intent(context, AddressBooks_DepartmentActivity.class);
                    intent.putExtra("parent","0");
                    startActivity(intent);
                } else if (position == 1) {//群组
                    Intent intent=new Intent(context, GroupsActivity.class);
                    startActivity(intent);
                } else if (position == 2) {//客户
                    Intent intent=new Intent(context, AddressBooks_CustomerActivity.class);
                    startActivity(intent);
                } else if (position == 3) {//其它

                } else {
                    Intent intent = new Intent(context, EmployeeDetailsActivity.class);
                    intent.putExtra("Contact", (Serializable) ((SortModel) adapter.getItem(position-4)).getModel());//序列化
                    startActivity(intent);
                }
            }
        });
        //滑动关闭输入法
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                // Hides the keyboard whenever the list is touched while the soft input mode is not
                // the hidden state. Returning false leaves the touch to the list, so scrolling and
                // item clicks still work.
                if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
                    if(getActivity().getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        //调用刷新
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                GetContactsData();
            }
        });
    }
    //获取联系人数据
    private synchronized void GetContactsData() {
        RequestParams params = new RequestParams("http://203.0.113.58/app.php/User/GetList");
        params.addBodyParameter("cid", employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = CommonUtils.jsonParserInt(jsonObject, "state");
                    switch (state) {
                        case 0:

                            Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            // data is read as text and reparsed as a JSONArray; each element is
                            // read back as text and mapped by Gson onto an Employee.
                            JSONArray array = new JSONArray(jsonObject.getString("data"));
                            for (int i = 0; i < array.length(); i++) {
                                String ob = array.getString(i);
                                Gson gson = new Gson();
                                Employee contact = gson.fromJson(ob, Employee.class);
                                contacts.add(contact);
                            }
                            //通知
                            NotifyMessageManager.getInstance().getUserListener().onGetUserInfo(contacts);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                setAdapter();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Picks a toast by failure type: no throwable, timeout, connection failure, or any
                // other Exception. A Throwable that is not an Exception shows nothing.
                Log.e(TAG, "ERROR", ex);
                if (ex == null) {
                    System.out.println("空指针异常");
                    Toast.makeText(x.app(), "连接服务器失败，请稍后再试！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof SocketTimeoutException) {
                    System.out.println("连接超时");
                    Toast.makeText(x.app(), "连接超时！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof ConnectException) {
                    System.out.println("连接失败");
                    Toast.makeText(x.app(), "连接失败！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof Exception) {
                    System.out.println("未知错误");
                    Toast.makeText(x.app(), "连接失败,请稍后再试！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the refresh spinner always stops
                // here.
                lay_fresh.setRefreshing(false);
            }
        });
    }

    /**
     * Converts all of contacts through CommonUtils.filledData, appends the result to
     * SourceDateList and sorts it with PinyinComparator. The adapter is built once around
     * SourceDateList; later loads refill that same list and only call notifyDataSetChanged.
     * Because rows are appended, running this twice without clearing repeats every contact.
     */
    private void setAdapter() {
        //填充从服务器上获取的员工信息
        final List<SortModel<Employee>> dataList = CommonUtils.filledData(contacts);
        SourceDateList.addAll(dataList);
        Collections.sort(SourceDateList, pinyinComparator);
        //传递context和一个数据源
        if(adapter==null) {
            adapter = new AdressBooksSortAdapter(getActivity(), 1, SourceDateList);
            sortListView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // Both lists are cleared before the request because GetContactsData and setAdapter only
        // append; without this, every pull would duplicate the contacts.
        contacts.clear();
        SourceDateList.clear();
        GetContactsData();
    }
}
