/*
 * Shows one level of the department tree as a multi-select list and lets the user drill into child
 * departments, each level being a new instance of this screen. The parent comes from the
 * "DEPARTMENT" extra, where null means the top level and is sent as parent "0".
 * requestDepartmentData posts to Department/DList and fills info, then setAdapter builds the row
 * adapter once, pre-ticking rows whose id is already in TerminalDataMgr.selectDepartments. That
 * shared static list holds the selection across all levels. The MovieLayout strip is redrawn from
 * it on handler message 1000 and when a child level returns with request code 111.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.DepartmentSelectAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.widget.MovieLayout;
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
 * 选择部门
 */
public class SelectDepartmentsActivity extends BaseActivity {

    private TopBarView top_title;                   // 标题栏
    /**
     * The parent whose children are listed; null when this instance shows the top level.
     */
    private Department department;
    private Context context;
    /**
     * Rows of the current level, appended by requestDepartmentData; each row's tick is stored on
     * the Department object itself through setCheckStates.
     */
    public List<Department> info = new ArrayList<>();   // 部门列表
    private DepartmentSelectAdapter adapter;
    private ListView departmentlist;                    // 部门目录
    private MovieLayout movieLayout;                    // 已选部门

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because initView starts the request that uses this value to choose
        // the parent id.
        department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
        setContentView(R.layout.activity_department_select);

        initView();
    }

    private void initView() {
        context = this;
        // 标题栏
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("部门列表(多选)");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set on confirm: the choices already sit in the shared
                // TerminalDataMgr.selectDepartments, so closing through myApp.killActivity is all
                // that is needed.
                myApp.killActivity(SelectDepartmentsActivity.class);
            }
        });
        top_title.setActivity(this);

        departmentlist = (ListView) findViewById(R.id.departmentlist);          // 部门列表
        requestDepartmentData();

        // 点击条目
        departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果被选中，就不跳转，禁止查看该子部门的子部门
                if (!info.get(position).getCheckStates() && info.get(position).getHasChild() != 0) {
                    Intent intent = new Intent(context, SelectDepartmentsActivity.class);
                    intent.putExtra("DEPARTMENT", info.get(position));
                    // Request code 111 is matched in onActivityResult to redraw the selected strip
                    // when the child level closes; the result code is not checked there.
                    startActivityForResult(intent, 111);
                }
            }
        });

        // 初始化并设置movieLayout的状态和事件处理
        movieLayout = (MovieLayout) findViewById(R.id.movieLayout);
        // Draws the existing selection right away, without waiting for the network reply.
        setSelectAdapter();
    }

    /**
     * 显示已选中的部门
     */
    private void setSelectAdapter() {
        // Hands over the shared list itself, so the strip shows every department chosen on any
        // level, not only this one.
        movieLayout.setAdapter(TerminalDataMgr.selectDepartments);
    }

    /**
     * 请求某个部门的子部门列表
     */
    private void requestDepartmentData() {

        ShowProDialog(context, "正在请求..");

        String URL = Constants.SERV_IP + "Department/DList";
        RequestParams params = new RequestParams(URL);
        // The company id from the logged-in account scopes which tree the server returns.
        params.addBodyParameter("cid", myApp.getAccount().getCid());

        // Top level sends parent "0"; a child level sends the id of the department it was opened
        // for.
        if (department == null)
            params.addBodyParameter("parent", "0");
        else
            params.addBodyParameter("parent", department.getId());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // data is read as an array before the state is looked at, so it must be an
                    // array for every state; otherwise getJSONArray throws and handling ends in
                    // the catch block.
                    JSONArray data = obj.getJSONArray("data");

                    switch (state) {

                        // State "101" is success: each object is copied field by field, and
                        // hasChild is kept as an int because the row click tests it against 0.
                        case "101":
                            for (int i = 0; i < data.length(); i++) {
                                department = new Department();
                                JSONObject object = data.getJSONObject(i);
                                department.setCid(object.getString("cid"));
                                department.setName(object.getString("name"));
                                department.setId(object.getString("id"));
                                department.setHasChild(object.getInt("hasChild"));
                                department.setParent(object.getString("parent"));
                                info.add(department);
                            }
                            setAdapter();
                            break;

                        // State "102" means no departments; any other state is ignored without a
                        // prompt.
                        case "102":
                            mThis.showPrompt("没有数据!");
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog opened at the start of the request, whichever of
                // success, error or cancel came first.
                proDialog.dismiss();
            }
        });
    }

    // 部门选择适配器
    public void setAdapter() {

        // Pre-ticking only happens on the first build; later calls just notify, so check states
        // are not recomputed from the shared list. Example: with selected ids "5" and "9" and rows
        // "3" and "5", only row "5" is ticked.
        if (adapter == null) {
            //在选中的部门列表中查找  从而设置checbox的是否可选
            for (int i = 0; i < info.size(); i++) {
                for (int x = 0; x < TerminalDataMgr.selectDepartments.size(); x++) {

                    if (info.get(i).getId().equals(TerminalDataMgr.selectDepartments.get(x).getId())) {
                        info.get(i).setCheckStates(true);
                    }
                }
            }

            // myHandler is handed to the adapter; message 1000, the only one it handles, redraws
            // the selected strip.
            adapter = new DepartmentSelectAdapter(context, R.layout.item_department_single, info, myHandler);
            departmentlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, the main
     * thread, and handleMessage may touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    setSelectAdapter();
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only the strip is redrawn after a child level closes; the rows of this level keep
            // their tick states.
            case 111:
                setSelectAdapter();
                break;
            default:
                break;
        }
    }
}
