/*
 * Lets a user edit which permissions a post holds. The post arrives as the "STATION" extra. A
 * refresh waits two seconds, clears both lists and asks the Access/accessApi endpoint for the
 * post's granted permissions and for the full permission list. setAdapter then ticks every entry
 * of the full list whose auth matches a granted one and binds it to the recycler. Tapping the
 * right title text collects the ticked entries into selects, and Submit posts their auths and
 * titles back. On success the app's own permission set is replaced when the edited post is the
 * user's own, and the screen closes.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.adapter.PermissionAdapter;
import com.dallevo.wiiwork.bean.AccessInfo;
import com.dallevo.wiiwork.bean.Post;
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

/*
* desc   : 权限分配
*/
public class PermissionAssignmentActivity extends BaseActivity {

    private static final String Tag = PermissionAssignmentActivity.class.getSimpleName();
    private Context context;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private PermissionAdapter adapter;
    private AliTextview image_tishi;

    /**
     * Every permission the server offers, in server order. The adapter is built on this very list
     * object, so reloads clear and refill it instead of replacing it.
     */
    public  List<AccessInfo> accessInfos = new ArrayList<>();
    /**
     * Holds two things at different times. After a load it holds the permissions the post already
     * has, as the server sent them. After the done tap it holds the entries the user left ticked,
     * which Submit sends.
     */
    public  List<AccessInfo> selects = new ArrayList<>();
    private SwipeRecyclerView mRecyclerView;
    /**
     * The post being edited. Its id goes out as rid in both requests and is compared with the
     * account's rid after a save.
     */
    private Post selectPost;
    private View viewPrompt;
    private TopBarView top_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_industry);
        initview();
        // Posted so it runs after the first layout pass. In this file the refresh listener is the
        // only path that calls GetSelectData.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });

    }

    private void initview() {
        context = this;
        selectPost = (Post) getIntent().getSerializableExtra("STATION");
        top_title = ((TopBarView) findViewById(R.id.title));
        top_title.mTvTitle.setText("权限分配");
        top_title.setActivity(this);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the server-loaded granted list is dropped and selects ends up
                // holding exactly the ticked entries, in accessInfos order.
                selects.clear();
                for (int i = 0; i < accessInfos.size(); i++) {
                    if (accessInfos.get(i).getCheckStates()) {
                        selects.add(accessInfos.get(i));
                    }
                }
                Submit();
            }
        });
        mRecyclerView = ((SwipeRecyclerView) findViewById(R.id.swipeRecyclerView));
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadMoreEnable(false);
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2000 ms after the pull, through a Handler on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are emptied before the request because the callback only
                        // appends; without this each refresh would duplicate every row. The
                        // adapter is told at once so it never reads a size that no longer matches.
                        accessInfos.clear();
                        selects.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetSelectData();
                        // complete() runs as soon as the request is queued, not when its response
                        // arrives.
                        mRecyclerView.complete();
                    }
                }, 2000);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, (long) (1000));
            }
        });
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }

    /**
     * 提交权限
     *
     *
     * **/

    private void Submit() {
        // Same endpoint as GetSelectData; the operate field picks saving over reading.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Access/accessApi");
        params.addBodyParameter("operate","setAccess");
        params.addBodyParameter("rid",selectPost.getId());
        StringBuffer SB = new StringBuffer();
        StringBuffer SBtitle = new StringBuffer();
        // Joins auths and titles with commas in the same order, so position k in one string
        // matches position k in the other. For auths a1, a2 and titles X, Y it sends authority
        // "a1,a2" and authtitle "X,Y". With nothing ticked both are empty strings.
        for (int i = 0; i < selects.size(); i++) {
            if (i == 0) {
                SB.append(selects.get(i).getAuth());
                SBtitle.append(selects.get(i).getTitle());
            } else {
                SB.append("," + selects.get(i).getAuth());
                SBtitle.append("," + selects.get(i).getTitle());
            }
        }
        params.addBodyParameter("authtitle",SBtitle.toString());
        params.addBodyParameter("authority",SB.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only 101 and 102 are handled; any other state shows nothing and leaves the
                    // screen open.
                    switch (state){
                        case "101":
                            Toast.makeText(x.app(), "权限设置成功", Toast.LENGTH_LONG).show();
                            // When the edited post is the signed-in user's own role, the app-wide
                            // permission set is swapped for the saved selection so it applies
                            // without another load.
                            if(selectPost.getId().equals(myApp.getAccount().getRid())){
                                myApp.setJurisdiction(selects);
                            }
                            PermissionAssignmentActivity.this.finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "权限设置失败", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PermissionAssignmentActivity.this.onRequestErrorOperation(ex);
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
    *  获取已有权限
    *
    *
    * **/

    private synchronized void GetSelectData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Access/accessApi");
        params.addBodyParameter("rid",selectPost.getId()); // 岗位Id
        params.addBodyParameter("operate","accessInfoByRid");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            // "data" holds the permissions the post already has. They go into
                            // selects only so that setAdapter can tick the matching rows.
                            JSONArray array = obj.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                AccessInfo cus = gson.fromJson(array.getString(i),AccessInfo.class );
                                selects.add(cus);
                            }

                            // "authList" holds every permission that can be granted and becomes
                            // the displayed list.
                            JSONArray arrayAuthList = obj.getJSONArray("authList");
                            for (int i = 0; i < arrayAuthList.length(); i++) {
                                Gson gson = new Gson();
                                AccessInfo cus = gson.fromJson(arrayAuthList.getString(i),AccessInfo.class );
                                accessInfos.add(cus);
                            }
                            break;
                        case "102":

                            break;
                        case "104":

                            break;
                    }
                    // Reached for every state that parsed. On 102 or 104 the adapter is still
                    // refreshed, now over the empty lists left by the refresh.
                    PermissionAssignmentActivity.this.setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PermissionAssignmentActivity.this.onRequestErrorOperation(ex);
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

    public void setAdapter() {
        // Ticks each offered permission whose auth equals any granted one, scanning accessInfos
        // against selects in a nested loop. For authList auths A, B, C and data auth B, only B is
        // ticked. Flags are only ever set to true here, which is enough because each load builds
        // fresh AccessInfo objects. A null auth in accessInfos would throw here.
        for (int i = 0; i < accessInfos.size(); i++) {
            for (int j = 0; j < selects.size(); j++) {
                if (accessInfos.get(i).getAuth().equals(selects.get(j).getAuth())) {
                    accessInfos.get(i).setCheckStates(true);
                }
            }
        }
        // The adapter is created once over accessInfos; later loads only notify it.
        if (adapter == null) {
            adapter = new PermissionAdapter(accessInfos);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
