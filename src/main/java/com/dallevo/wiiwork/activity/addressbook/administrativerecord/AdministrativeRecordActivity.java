/*
 * Shows a list of administrative records, either for one employee or for the whole company,
 * depending on the intent's action string. onCreate reads the action and initview sets up the top
 * bar, the add popup and item clicks. initview then starts one of two POSTs to the same list
 * endpoint, which differ only in whether a uid is sent. Both fetches clear the shared info list,
 * refill it from the JSON "data" array with Gson and call setAdapter. A result code of 101 from
 * the edit screen repeats the fetch, and requestDelete removes one entry after the server
 * confirms.
 */
package com.dallevo.wiiwork.activity.addressbook.administrativerecord;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.XingZhengRecordAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.UserRecord;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.basepopup.MenuPopup;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 行政记录   • Action SomeoneAdministrativeRecord 查看某个人的行政记录   • Action
 * allAdministrativeRecord 查看所有人的行政记录
 *
 */

public class AdministrativeRecordActivity extends BaseActivity {

    private Context context;
    private XingZhengRecordAdapter adapter;
    private PullToRefreshSwipeListView list;
    /**
     * Single backing list for the adapter, which is built around this same instance. Each fetch
     * clears it and refills it, so notifyDataSetChanged is enough to show new rows.
     */
    public List<UserRecord> info = new ArrayList<UserRecord>();
    private TextView image_tishi, TEXT_TISHI;
    private TopBarView top_title;
    private Employee employee;
    private RelativeLayout tishi_layout;
    /**
     * initview and onActivityResult call equals on this directly, so the caller must set an
     * action. Any value other than the two below leaves the default title and fetches nothing.
     */
    private String action; // 上个界面传来过来的action
    // 个人 SomeoneAdministrativeRecord 查看某个人的行政记录
    // 全部 allAdministrativeRecord 查看所有人的行政记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initview because both the title setup and the choice of request branch on
        // it.
        action = getIntent().getAction();
        setContentView(R.layout.activity_administrativerecord);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        if (action.equals("SomeoneAdministrativeRecord")) {
            // employee is only assigned in this branch, and requestSomeoneAdministrateRecord reads
            // its uid, so that request is only valid in single-person mode.
            employee = (Employee) getIntent().getSerializableExtra("contact");
            // 查看个人的行政记录时不需要添加功能
            top_title.mTvTitle.setText("行政记录(" + employee.getName() + ")");
            top_title.mTvRight.setVisibility(View.GONE);
        } else if (action.equals("allAdministrativeRecord")) {
            top_title.mTvTitle.setText("行政记录");
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("添加");
            // Whatever the line above set, the add button ends up visible only when
            // GetJurisdiction("6") returns true.
            if (CommonUtils.GetJurisdiction("6")) {
                top_title.mTvRight.setVisibility(View.VISIBLE);
            } else {
                top_title.mTvRight.setVisibility(View.GONE);
            }
            // 行政记录 权限
        }
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无行政记录");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.xingzheng);
        final MenuPopup mMenuPopup = new MenuPopup(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The popup is created once and reused, so its texts are set again on every click
                // and the third entry is hidden each time.
                mMenuPopup.getTx1().setText("添加表彰");
                mMenuPopup.getTx2().setText("添加处罚");
                mMenuPopup.getTx3().setVisibility(View.GONE);
                mMenuPopup.showPopupWindow(top_title);
            }
        });

        top_title.setActivity(this);
        list = (PullToRefreshSwipeListView) findViewById(R.id.list);
        // With pull-to-refresh off, the list is only reloaded by onActivityResult after an edit.
        list.setPullToRefreshEnabled(false);
        if (action.equals("SomeoneAdministrativeRecord")) {
            requestSomeoneAdministrateRecord();// 根据上一个界面传递过来的员工信息去获取行政记录
        } else if (action.equals("allAdministrativeRecord")) {
            requestAdministrateRecord();// 获取所有人的行政记录
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AddAdministrativerrecord.class);
                intent.putExtra("isedit", true);
                // Click positions are one higher than indexes into info, so position 1 maps to
                // info.get(0).
                intent.putExtra("type", info.get(position - 1).getRecordtype());
                Bundle bundle = new Bundle();
                bundle.putSerializable("record", info.get(position - 1));
                intent.putExtra("record", bundle);
                // onActivityResult ignores this request code and only looks at the result code.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * The first call creates the adapter over info, makes it the swipe menu click listener and
     * installs the creator. Later calls only notify it. Either way it then swaps between the list
     * and the empty placeholder: with 0 records the list is hidden and tishi_layout is shown.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new XingZhengRecordAdapter(context, R.layout.item_record, info);
            list.setAdapter(adapter);
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (this.info.size() == 0) {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers a reload; any other result, including a cancelled edit,
        // leaves the list as it is.
        switch (resultCode) {
            case 101:
                if (action.equals("SomeoneAdministrativeRecord")) {
                    requestSomeoneAdministrateRecord();// 根据上一个界面传递过来的员工信息去获取行政记录
                } else if (action.equals("allAdministrativeRecord")) {
                    requestAdministrateRecord();// 获取所有人的行政记录
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取某人的行政记录
     */
    private void requestSomeoneAdministrateRecord() {
        // The list is emptied before the request goes out, but the adapter is not told until
        // setAdapter runs in onSuccess.
        info.clear();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userrecord/UR_GetListByDay");
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        // Passing the uid narrows the company-wide list endpoint to one employee.
        params.addBodyParameter("uid", employee.getUid());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // 101 fills the list, while 104 and 103 only show a prompt. Any other state
                    // adds nothing, and setAdapter still runs, so the placeholder appears whenever
                    // no records were parsed.
                    switch (state) {
                        case "101":// 获取行政记录成功
                            JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                UserRecord ur = new UserRecord();
                                Gson gson = new Gson();
                                ur = gson.fromJson(data.getString(i), UserRecord.class);
                                info.add(ur);
                            }
                            break;
                        case "104":
                            mThis.showPrompt("没有奖惩记录!");
                            break;
                        case "103":
                            mThis.showPrompt("参数不合法!");
                            break;
                    }
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures go to the shared error handler, and the list view is not
                // refreshed.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取所有员工的行政记录
     */
    private void requestAdministrateRecord() {
        // Sending only the company id returns the records of all employees.
        info.clear();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userrecord/UR_GetListByDay");
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Same handling as the single-person fetch, except that 102 prompts "no data"
                    // and 104 is silent.
                    switch (state) {
                        case "101":// 获取行政记录成功
                            JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                UserRecord ur = new UserRecord();
                                Gson gson = new Gson();
                                ur = gson.fromJson(data.getString(i), UserRecord.class);
                                info.add(ur);
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                        case "104":
                            break;
                    }
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 创建菜单：相当于元素布局xml
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {

            // Only rows of view type 0 get a swipe menu; rows of other types get none.
            switch (menu.getViewType()) {
                case 0:/* 正常的布局样式 */
                    createMenu1(menu);
                    break;
            }
        }

        // Builds a single delete button, 90 dp wide, on a red background.
        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            item1.setBackground(new ColorDrawable(Color.rgb(229, 24, 94)));
            item1.setWidth(dp2px(90));
            item1.setIcon(R.drawable.del_icon_normal);
            menu.addMenuItem(item1);
        }

        /**
         * dp转成px
         */
        private int dp2px(int dp) {
            // Converts using the display density, for example 90 dp at density 2.0 gives 180 px.
            // The cast truncates any fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    getResources().getDisplayMetrics());
        }
    };

    /**
     * Shows a progress dialog and posts the record id. On state 101 it removes the entry at
     * position from info and notifies the adapter. Here position is used directly as an index into
     * info, unlike the offset used for item clicks.
     */
    public void requestDelete(String id, final int position) {
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userrecord/UR_Delete");
        params.addBodyParameter("id", id);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(this.getClass().getSimpleName(), result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // Removing by index shifts every later record down by one. The list is
                            // updated locally without fetching again.
                            info.remove(position);
                            adapter.notifyDataSetChanged();
                            mThis.showPrompt("删除成功！");
                            break;
                        case "103":
                            mThis.showPrompt("好像哪里出了问题！");
                            break;
                        case "102":
                            mThis.showPrompt("服务器打了个盹！");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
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
                // onFinished runs after whichever of the other callbacks fired, so the dialog
                // closes on success, error or cancel.
                proDialog.dismiss();
            }
        });
    }
}
