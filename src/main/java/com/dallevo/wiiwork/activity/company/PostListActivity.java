/*
 * Lists the posts of one department and opens permission editing for a chosen post. The department
 * comes in as the "DEPARTMENT" extra. getData posts its id to Role/RListByDid under a progress
 * dialog, parses each entry of "data" into a Post and appends it to info, which PostAdapter
 * displays. Tapping a row starts PermissionAssignmentActivity with that Post as the "STATION"
 * extra under request code 101. A RESULT_OK return clears info and loads it again.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.PostAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Post;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignmentActivity;

/**
* 岗位列表
*
* */

public class PostListActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "日志";
    private Context context;
    private TopBarView top_title;
    private ListView postlist;
    /**
     * Rows in server order. The adapter holds this list object, so reloads clear and refill it
     * rather than replacing it.
     */
    public List<Post> info = new ArrayList<Post>();
    private PostAdapter adapter;
    private Department department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
        initView();
    }

    private void initView() {
        context = this;
        top_title = ((TopBarView) findViewById(R.id.title));
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("岗位列表");
        top_title.setActivity(this);
        postlist =(ListView) findViewById(R.id.postlist);
        postlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PermissionAssignmentActivity.class);
                // The tapped row's Post travels whole as a serializable extra. position indexes
                // info directly because the adapter shows info in order.
                intent.putExtra("STATION",info.get(position));
                startActivityForResult(intent,101);
            }
        });
        getData();
    }

    private void getData(){
        // The dialog is dismissed in onFinished, which runs after success, error or cancel alike.
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Role/RListByDid");
        params.addBodyParameter("did",department.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            // "data" is read as a string and then parsed again as an array.
                            JSONArray array = new JSONArray(obj.getString("data"));
                            for (int i=0; i < array.length(); i++) {
                                Post contact = new Post();
                                String ob = array.getString(i);
                                Gson gson = new Gson();
                                contact = gson.fromJson(ob,Post.class );
                                info.add(contact);
                            }
                            setAdapter();
                            break;
                        case "102":
                            // State 102 means the department has no posts; info stays as it was
                            // and only a toast is shown.
                            Toast.makeText(x.app(), "当前部门未创建任何岗位", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs for every response that reached onSuccess, even after a JSONException, so
                // the list is bound in every case. After state 101 this second call only notifies
                // the adapter.
                setAdapter();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                PostListActivity.this.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    public void setAdapter() {
        if (adapter == null) {
            adapter = new PostAdapter(context,R.layout.item_post,info);
            postlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){
            // Cleared first because getData only appends; without it each return would duplicate
            // every post.
            info.clear();
            getData();
        }
        if(requestCode == 101 && resultCode == RESULT_OK){
            info.clear();
            getData();
        }
    }
}
