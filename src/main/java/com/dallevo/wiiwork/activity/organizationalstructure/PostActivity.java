/*
 * Shows the posts of one department and lets the user open a post or create a new one. The
 * department comes in as the DEPARTMENT extra, and its id chooses which posts are fetched. Fetched
 * posts are appended to info, the same list the PostAdapter displays, so a reload must clear it
 * first. When the detail or create screen returns OK, the list is cleared and fetched again.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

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

public class PostActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private TopBarView top_title;
    private final String TAG = "日志";
    private ListView postlist;
    private Department department;
    private PostAdapter adapter;
    /**
     * This is the adapter's backing list and is changed in place. Because the adapter keeps the
     * same object, a refresh only needs notifyDataSetChanged.
     */
    public List<Post> info=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        department =(Department) getIntent().getSerializableExtra("DEPARTMENT");
        initView();
    }
    private void initView() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("岗位");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("添加岗位");
        top_title.setActivity(PostActivity.this);
        postlist= (ListView) findViewById(R.id.postlist);
        postlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(context,PostdetailsActivity.class);
                // Using position as an index into info works because the adapter was built on this
                // same list.
                intent.putExtra("STATION",info.get(position));
                // Request code 101 returns to onActivityResult, which reloads on OK.
                startActivityForResult(intent, 101);
            }
        });
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,CreatePostActivity.class);
                intent.putExtra("DEPARTMENT",department);
                // The department is passed on so the new post is created under it. Request code
                // 100 reloads on OK.
                startActivityForResult(intent, 100);
            }
        });
        // Starts the first fetch as soon as the views are wired.
        getData();
    }

    private void getData() {
        ShowProDialog(context, "正在加载..");
        String url = Constants.SERV_IP + "Role/RListByDid";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("did", department.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject root = new JSONObject(result);
                    String state = root.getString("state");
                    switch (state) {
                        case "101":
                            // Each element of the data array is taken back out as a string and
                            // parsed by Gson into a Post. Posts are appended in the order the
                            // server sends them.
                            JSONArray ar = new JSONArray(root.getString("data"));
                            for (int i = 0; i < ar.length(); i++) {
                                Post post = new Post();
                                String m = ar.getString(i);
                                Gson gson = new Gson();
                                post=gson.fromJson(m,Post.class);
                                info.add(post);
                            }
                            setAdapter();
                            break;
                        case "102":
                            // State 102 means the department has no posts. info stays unchanged,
                            // which is empty after a reload's clear.
                            Toast.makeText(x.app(), "当前部门未创建任何岗位", Toast.LENGTH_LONG).show();
                        break;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                // This runs whatever the state, even after a parse failure, so the list view
                // always gets its adapter bound, even when empty.
                setAdapter();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures go to the shared handler in BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFinished() {
                // Closes the loading dialog after success, error or cancel.
                proDialog.dismiss();
            }
        });
    }

    public void setAdapter() {
        // The first call creates the adapter and attaches it. Later calls only tell it that info
        // has changed.
        if (adapter == null) {
            adapter = new PostAdapter(context, R.layout.item_post, info);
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
        switch (requestCode) {
            case 100:
                if(resultCode==RESULT_OK){
                    // Clearing before getData matters: getData only appends, so without this every
                    // post would be listed twice.
                    info.clear();
                    getData();
                }
                break;
            // A cancelled result from either screen leaves the list as it is.
            case 101:
                if(resultCode==RESULT_OK) {
                    info.clear();
                    getData();
                }
                break;
        }
    }
}
