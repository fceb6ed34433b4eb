/*
 * Shows the company's attendance rules in a swipe list and lets the user create, edit and delete
 * them. getRuleData posts the company id of the logged-in employee, turns each element of the
 * returned data array into a Rule, appends it to info, and then calls setAdapter. setAdapter binds
 * info to the list or shows the empty prompt. Opening CreateRuleActivity for a new rule (request
 * 1) or for the tapped rule (request 2) ends, on RESULT_OK, by clearing info and fetching again.
 * requestDelete removes one rule on the server and then removes it from info by index. Because
 * getRuleData only appends, every caller must clear info first to avoid duplicate rows.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.dallevo.wiiwork.activity.attendance.adapter.RuleAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Rule;
import com.dallevo.wiiwork.widget.TopBarView;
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
 * 考勤规则设定 列表
 *
 */

public class RuleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds this activity and is set in initview. The swipe menu creator builds its items with it,
     * and that only happens after setAdapter has installed the creator.
     */
    private Context context;

    private TopBarView top_title;

    private PullToRefreshSwipeListView list;

    /**
     * setAdapter passes this instance to RuleAdapter and afterwards only calls
     * notifyDataSetChanged, so the list is cleared and refilled in place rather than reassigned.
     */
    public List<Rule> info = new ArrayList<Rule>();
    private RuleAdapter adapter;

    private TextView TEXT_TISHI, image_tishi;
    private RelativeLayout tishi_layout;

    private Employee employee;
    private static final String TAG = "RuleListActivity";
    private int type = 1;

    /**
     * Builds the swipe menu for each row. Rows of view type 0 get a single delete item, and any
     * other view type gets no items. setAdapter installs this creator on the inner list view.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
            }
        }

        /**
         * 删除菜单
         * @param menu
         */
        private void createMenu1(SwipeMenu menu) {
            // One delete button, 90dp wide, with the delete icon on a red background. Taps on it
            // go to the listener that setAdapter registers, which is the adapter.
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18,
                    0x5E)));
            item1.setWidth(dp2px(90));
            item1.setIcon(R.drawable.del_icon_normal);
            menu.addMenuItem(item1);
        }

        /**
         * 根据手机的分辨率 dp 的单位 转成为px
         *
         * @param dp
         * @return
         */
        private int dp2px(int dp) {
            // Scales by the screen density and truncates to int, so 90dp gives 180px at density
            // 2.0 and 135px at density 1.5.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rulelist);
        initview();
    }

    private void initview() {
        // The account must already be loaded, because getRuleData dereferences it to read the
        // company id.
        employee = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("考勤规则");
        top_title.mTvRight.setTypeface(iconfont);//右上角
        top_title.mTvRight.setText("创建规则");
        top_title.setActivity(this);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无考勤规则");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.xingzheng);

        list = (PullToRefreshSwipeListView) findViewById(R.id.list);
        // Pull-down is disabled, so the reloads that appear in this class come from
        // onActivityResult.
        list.setPullToRefreshEnabled(false);//关闭下拉刷新

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateRuleActivity.class);
                // Request code 1 marks creation, and onActivityResult reloads the list when the
                // result is RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CreateRuleActivity.class);
                intent.putExtra("STATE", "UPDATE");
                // The row position is shifted down by one before indexing info, so tapping
                // position 1 edits info[0]. Request code 2 marks an edit.
                intent.putExtra("RULE", info.get(position - 1));
                startActivityForResult(intent, 2);
            }
        });

        // First load. info is still empty here, so no clear is needed.
        getRuleData();
    }

    @Override
    public void onRefresh() {
        // Clears first because getRuleData appends to info.
        info.clear();
        getRuleData();
    }

    /**
     * The first call creates the adapter over info and wires the swipe menu and its tap handling;
     * later calls only notify the adapter. In both cases the list and the empty prompt swap
     * visibility on whether info holds any rule.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new RuleAdapter(context, R.layout.item_rule, info);
            list.setAdapter(adapter);
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);

        } else {

            adapter.notifyDataSetChanged();
        }
//没有数据的时候显示
        if (info.size() == 0) {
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
        // Create (1) and edit (2) handle RESULT_OK the same way. They empty info, let the adapter
        // redraw the empty list at once, and then fetch the full set again. Any other result
        // leaves the list as it was.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    info.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getRuleData();//刷新请求
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    info.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getRuleData();//刷新请求
                }
                break;
        }
    }

    //获取考勤规则列表
    private synchronized void getRuleData() {
        // On state 101 each rule is appended and setAdapter runs. On 102 a failure prompt is
        // shown. On any other state, or on a JSON parse error, neither info nor the view changes,
        // so the empty prompt is not shown either.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Signrule/SignruleListByCid");
        params.addBodyParameter("cid", employee.getCid());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // data is read as a string and parsed again as an array, so the server
                            // must send a JSON array there. Each element goes through Gson into a
                            // Rule.
                            String data = obj.getString("data");
                            JSONArray object = new JSONArray(data);
                            for (int i = 0; i < object.length(); i++) {
                                Rule model = new Rule();
                                Gson gson = new Gson();
                                model = gson.fromJson(object.getString(i), Rule.class);
                                info.add(model);

                            }
                            setAdapter();
                            break;
                        case "102"://获取失败
                            mThis.showPrompt("获取考勤规则失败!");
                            break;

                        default:
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // The error is passed to onRequestErrorOperation, and info keeps whatever it held
                // before the request.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Deletes the rule with the given id on the server. On state 101 it removes the entry at
     * position from info. Here position indexes info directly, without the shift used for edits.
     */
    public void requestDelete(String id, final int position) {
        // The dialog opened here is closed in onFinished, which runs after success, error and
        // cancel alike.
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Signrule/cancelSignrule");
        params.addBodyParameter("id", id);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(getClass().getSimpleName(), result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // Removes by index, so position must still refer to the same rule in
                            // info when the response arrives.
                            info.remove(position);
                            adapter.notifyDataSetChanged();
                            mThis.showPrompt("删除成功！");
                            break;
                        case "102":
                            mThis.showPrompt("服务器打了个盹！");
                            break;
                        case "103":
                            mThis.showPrompt("好像哪里出了问题！");
                            break;
                        default:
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
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onFinished() {

                // Runs whichever callback came before it, so the progress dialog from
                // requestDelete is dismissed on every outcome.
                proDialog.dismiss();
            }
        });
    }


}
