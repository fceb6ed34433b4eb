/*
 * Shows the details of one plan breakdown entry. onCreate takes the PlanExtendDetail passed in the
 * intent, binds the views, then posts a getDecomposeInfo request with that entry's id. The xUtils
 * callback parses the JSON reply and turns each element of the "data" array into a DecomposeDetail
 * with Gson, adding each to info. After the whole array is parsed, setAddAdapter fills the three
 * text views from the first element. A progress dialog opens before the request and closes in
 * onFinished.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.DecomposeDetail;
import com.dallevo.wiiwork.bean.PlanExtendDetail;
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
 * 计划分解详情
 */
public class LookDecomposeDetailActivity extends BaseActivity {
    
    /**
     * Set from the intent extra "PlanExtendDetail", which the list screen supplies; only its id is
     * used here, as the request parameter.
     */
    private PlanExtendDetail planExtendDetail;
    private Context context;
    private TopBarView top_title;
    private TextView depPerson,time,content;
    private static final String Tag = "计划分解详情";
    /**
     * Filled by the success callback; only element 0 is ever displayed.
     */
    public List<DecomposeDetail> info = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_decompose_detail);
        
        // 拿到上一个页面跳转过来的计划细节
        planExtendDetail = (PlanExtendDetail) getIntent().getSerializableExtra("PlanExtendDetail");

        // initview must run first: it assigns context, which getDecomposeDetail passes to the
        // progress dialog, and binds the text views that the callback later writes to.
        initview(); // 初始化view
        getDecomposeDetail(); // 请求服务器数据
    }
    
    private void initview() {
        context = this;

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("计划分解详情");
        top_title.setActivity(this);

        depPerson = (TextView) findViewById(R.id.depPerson);
        time = (TextView) findViewById(R.id.time);
        content = (TextView) findViewById(R.id.content);
    }

    /**
     * 网络请求
     * 获取计划分解详情
     * 请求方式：Post
     * 接口名称：获取计划分解详情
     * 接口：Plan/planManagerApi
     * 操作：getDecomposeInfo
     * Params:
     *  id 计划分解id
     */
    private void getDecomposeDetail(){
        // The dialog stays visible until onFinished dismisses it, whatever the request outcome.
        ShowProDialog(context, "正在加载计划分解详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "getDecomposeInfo");
        params.addBodyParameter("id", planExtendDetail.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("计划分解详情", result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Server state strings map to local cases: "101" gives 0 (data returned),
                    // "103" gives 1 (invalid parameters) and "104" gives 2 (no data). Any other
                    // value gives -1, which no case below handles, so neither data nor a toast is
                    // shown.
                    int stateCode = 0;
                    switch (state){
                    case "101":
                        stateCode = 0;
                        break;
                    case "103":
                        stateCode = 1;
                        break;
                    case "104":
                        stateCode = 2;
                        break;
                    default:
                        stateCode = -1;
                        break;
                    }

                    switch (stateCode) {
                    case 0: {
                        // Each array element is read back as a JSON string and parsed by Gson into
                        // a DecomposeDetail; a three-element array adds three entries, but only
                        // the first reaches the screen.
                        JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                            DecomposeDetail cus = new DecomposeDetail();
                            Gson gson = new Gson();
                            cus = gson.fromJson(data.getString(i), DecomposeDetail.class);
                            info.add(cus);
                        }
                            // Called once, after the loop, so the views are filled only when the
                            // whole array has been parsed.
                            setAddAdapter(); // 设置数据
                        break;
                    }
                    case 1:{
                        Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                    }break;
                    case 2:{
                        Toast.makeText(x.app(), "未查询到数据!", Toast.LENGTH_SHORT).show();
                    }break;

                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks the "state" or "data" key, ends here and
                    // leaves the views unfilled; onFinished still closes the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess, onError or onCancelled, so the dialog opened at the start
                // of the request is closed on every path.
                proDialog.dismiss();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setAddAdapter() {
        //如果部门为空
        if(info.get(0).getDepartments().equals("")){
            // Departments is empty, so only the users are shown.
            depPerson.setText(info.get(0).getUsers());
        } else if(info.get(0).getUsers().equals("")){
            depPerson.setText(info.get(0).getDepartments());
        } else {
            // Both are non-empty, so they are joined with a comma: departments "Sales" and users
            // "Li" give "Sales,Li".
            depPerson.setText(info.get(0).getDepartments()+","+info.get(0).getUsers());
        }
        time.setText(info.get(0).getTime());
        content.setText(info.get(0).getExplain());

    }
}
