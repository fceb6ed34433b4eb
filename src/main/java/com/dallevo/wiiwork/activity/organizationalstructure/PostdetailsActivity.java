/*
 * Shows one post passed in by the caller as the "STATION" extra, lets the user rename it and add
 * titles under it, and lists the titles that belong to it. Each of the three actions is a form
 * POST through xUtils: getDate loads the titles into info, commitInfo adds one, and updateInfo
 * renames the post. The loaded list is shown through setAdapter. The dialogs write the typed text
 * into the fields edit, addTitle and titleCode, and the request methods then read those fields.
 * Both a successful add and the adapter's 0x42 message clear info and reload it from the server.
 * The progress dialog inherited from BaseActivity is dismissed in every request's onFinished.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.TitleAdapter;
import com.dallevo.wiiwork.bean.Post;
import com.dallevo.wiiwork.widget.MyListview;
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
 * 岗位详情页
 */
public class PostdetailsActivity extends BaseActivity{

    private TopBarView top_title;
    /**
     * The post being viewed, which onCreate sets before initView runs. Its id is sent as rid for
     * the title requests, and its did, authority and sort are sent back unchanged when renaming.
     */
    private Post station;
    private Context context;
    private TextView tv1;
    private TextView edit_post;
    /**
     * Name typed in the rename dialog. It is assigned before updateInfo is called, because
     * updateInfo reads this field rather than taking a parameter.
     */
    private String edit;
    private MyListview list;
    private String Tag = "日志";
    /**
     * Backing list shared by reference with TitleAdapter. getDate only appends to it, so every
     * reload must clear it first or the titles would appear twice.
     */
    public List<Post> info = new ArrayList<>();

    /**
     * Created once on the first setAdapter call; later calls reuse it.
     */
    private TitleAdapter adapter;

    /**
     * Passed to TitleAdapter so the adapter can ask this activity to reload the list.
     */
    private Handler myhander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 适配器通知刷新职称列表
                case 0x42:
                    // Clearing and refreshing before getDate empties the list on screen until the
                    // new response is added.
                    info.clear();
                    setAdapter();
                    getDate();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postdetails);
        // 获取传递值
        Intent intent = getIntent();
        // Must be read before initView, which uses station straight away for the header text and
        // the requests.
        station = (Post)intent.getSerializableExtra("STATION");
        initView();
    }

    private void initView() {
        context = PostdetailsActivity.this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("岗位信息");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("添加职称");
        top_title.setActivity(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        // The header shows the post's alias; a successful rename replaces only this text.
        tv1.setText(station.getAlias());
        top_title.mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 创建对话框
                final AlertDialog dlg = new AlertDialog.Builder(context).create();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout titleLayout = (RelativeLayout)inflater.inflate(R.layout.dialder_title, null);
                dlg.setView(titleLayout);
                // The dialog is shown first and its window content is then replaced with the same
                // layout. For that reason the inputs and buttons below are looked up through the
                // window, not through titleLayout.
                dlg.show();
                // 获取window
                Window w = dlg.getWindow();
                // 关联自定义layout
                w.setContentView(R.layout.dialder_title);
                // 获取EditText
                final EditText add_title = (EditText)w.findViewById(R.id.add_title);
                final EditText title_code = (EditText)w.findViewById(R.id.title_code);
                // 添加职称提交按钮
                Button commit = (Button)w.findViewById(R.id.commit);
                // 返回按钮
                ImageView cancel = (ImageView) w.findViewById(R.id.cancel);
                commit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored in fields because commitInfo takes no arguments and reads them
                        // from there.
                        addTitle = add_title.getText().toString();
                        titleCode = title_code.getText().toString();
                        // The name is checked first and then the code. Only when both are
                        // non-empty does the dialog close and the request go out. Only the length
                        // is checked, so a value of just spaces passes.
                        if(addTitle.length() == 0){
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("请输入职称名称")
                                    .setPositiveButton("确定", null).show();
                        }else if(titleCode.length() == 0){
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("请输入职称代码")
                                    .setPositiveButton("确定", null).show();
                        }else{
                            dlg.cancel();
                            //提交按钮
                            commitInfo();
                        }
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlg.cancel();
                    }
                });
            }
        });

        edit_post = (TextView) findViewById(R.id.edit_post);
        list = (MyListview) findViewById(R.id.list);
        // 获取职称列表
        getDate();

        // 点击修改岗位
        edit_post.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // 创建对话框
                final AlertDialog dlg = new AlertDialog.Builder(context).create();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                RelativeLayout titleLayout = (RelativeLayout)inflater.inflate(R.layout.dialder_post, null);
                dlg.setView(titleLayout);
                dlg.show();
                // 获取window
                Window w = dlg.getWindow();
                // 关联自定义layout
                w.setContentView(R.layout.dialder_post);
                // 获取EditText
                final EditText edit_name = (EditText)w.findViewById(R.id.edit_name);
                // Prefilled with the alias that station currently holds.
                edit_name.setText(station.getAlias());
                // 确定按钮
                Button confirm = (Button)w.findViewById(R.id.confirm);
                // 取消按钮
                ImageView cancel = (ImageView) w.findViewById(R.id.cancel);
                confirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edit = edit_name.getText().toString();
                        if(edit.length() == 0){
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("请输入岗位名称")
                                    .setPositiveButton("确定", null).show();
                        }else{
                            // The text is already captured in edit, so cancelling the dialog after
                            // starting the request does not affect what is sent.
                            updateInfo();
                            dlg.cancel();
                        }
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlg.cancel();
                    }
                });
            }
        });

    }

    // 提交修改用户岗位信息
    private void updateInfo(){
        ShowProDialog(context, "正在提交更改..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Role/Update");
        // Every field except name is copied from station, so the request changes only the post's
        // name.
        params.addBodyParameter("id", "" + station.getId());
        params.addBodyParameter("did", "" + station.getDid());
        params.addBodyParameter("name", edit);
        params.addBodyParameter("authority", "" + station.getAuthority());
        params.addBodyParameter("sort", "" + station.getSort());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Log.e(Tag, str);
                try {
                    JSONObject json = new JSONObject(str);
                    String state = json.getString("state");
                    int flag = -1;
                    // Maps the server's state string to a local flag. Any state other than 101 to
                    // 105 leaves flag at -1, so the second switch matches nothing and the user
                    // sees no message.
                    switch (state) {
                        case "101":
                            // 记录不存在
                            flag = 2;
                            break;
                        case "102":
                            // 系统错误!
                            flag = 1;
                            break;
                        case "103":
                            // 修改成功
                            flag = 0;
                            break;
                        case "104":
                            // 部门ID有误
                            flag = 3;
                            break;
                        case "105":
                            // 名称重复
                            flag = 4;
                            break;
                    }
                    switch (flag) {
                        case 0:
                            Toast.makeText(x.app(), "修改成功!", Toast.LENGTH_LONG).show();
                            // On success the header is updated locally from edit, without
                            // reloading from the server.
                            tv1.setText(edit);
                            // 回传结果
                            Intent intent = new Intent();
                            // Marks the result as OK with an empty intent so the calling screen
                            // can tell the post changed. The activity stays open.
                            PostdetailsActivity.this.setResult(RESULT_OK, intent);
                            break;
                        case 1:
                            Toast.makeText(x.app(), "系统错误!", Toast.LENGTH_LONG).show();
                            // Only a system error closes this screen; the other failures only show
                            // a toast.
                            finish();
                            break;
                        case 2:
                            Toast.makeText(x.app(), "记录不存在!", Toast.LENGTH_LONG).show();
                            break;
                        case 3:
                            Toast.makeText(x.app(), "部门ID有误!", Toast.LENGTH_LONG).show();
                            break;
                        case 4:
                            Toast.makeText(x.app(), "名称重复!", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON, or has no state, is only printed.
                    // onFinished still dismisses the progress dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network and server errors are handled by BaseActivity's shared handler.
                onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the progress dialog
                // is dismissed in each of those cases.
                proDialog.dismiss();
            }
        });

    }

        private String addTitle;
        String titleCode;
        /**
         * Sends the new title's name and code typed in the add dialog, together with the post's id
         * as rid and the post's sort value.
         */
        private void commitInfo(){
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userlevel/Add");
        params.addBodyParameter("rid", "" + station.getId());
        params.addBodyParameter("name", addTitle);
        params.addBodyParameter("code", titleCode);
        params.addBodyParameter("sort", "" + station.getSort());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Log.e(Tag, str);
                try {
                    JSONObject json = new JSONObject(str);
                    String state = json.getString("state");
                    int flag = -1;
                    // The state codes differ from Role/Update. Here 104 means success, while for
                    // the rename 103 does.
                    switch (state) {
                        case "101":
                            // 参数不完整
                            flag = 0;
                            break;
                        case "102":
                            // 角色ID不存在
                            flag = 1;
                            break;
                        case "103":
                            // 职称重复
                            flag = 2;
                            break;
                        case "104":
                            // 成功
                            flag = 3;
                            break;
                        case "105":
                            // 系统异常
                            flag = 4;
                            break;
                    }
                    switch (flag) {

                        case 0:
                            Toast.makeText(x.app(), "参数不完整!", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(x.app(), "角色ID不存在!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(x.app(), "职称重复!", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(x.app(), "成功!", Toast.LENGTH_SHORT).show();
                            // The list is cleared before getDate because getDate appends. For
                            // example, with 3 titles shown and one added, skipping the clear would
                            // leave 3 + 4 = 7 rows.
                            info.clear();
                            setAdapter();
                            getDate();
                            break;
                        case 4:
                            Toast.makeText(x.app(), "系统异常!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });


    }

    /**
     * Posts the post's id as rid and, for state 103, turns each element of the data array into a
     * Post with Gson, appending it to info. A response whose data holds 2 elements adds 2 entries.
     */
    private void getDate() {
        ShowProDialog(context, "正在加载..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userlevel/PListByRid");
        params.addBodyParameter("rid", "" + station.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    int flag = -1;
                    switch (state) {
                        // 101 means the role does not exist and 102 means there is no data;
                        // neither changes info.
                        case "101":
                            flag = 1;
                            break;
                        case "102":
                            flag = 2;
                            break;
                        case "103":
                            flag = 0;
                            break;
                    }
                    switch (flag) {
                        case 0:
                            // data is read as a string and parsed again. For an array value,
                            // JSONObject.getString returns the array's JSON text, which JSONArray
                            // can then parse.
                            String data = json.getString("data");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                Post contact = new Post();
                                String item = array.getString(i);
                                Gson gson = new Gson();
                                // The empty Post built above is replaced by the object Gson parses
                                // from this element's JSON text.
                                contact = gson.fromJson(item, Post.class);
                                info.add(contact);
                            }

                            // The adapter is refreshed once, after all elements have been added.
                            setAdapter();
                            break;
                        case 1:
                            Toast.makeText(x.app(), "角色不存在!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            // With no titles, info stays as it was. After a clear, the list
                            // therefore shows empty.
                            Toast.makeText(x.app(), "没有数据!", Toast.LENGTH_SHORT).show();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    /**
     * The first call builds the adapter over info together with the handler. Later calls only
     * notify it, which works because the adapter holds the same list object that getDate fills.
     */
    private void setAdapter(){

        if(adapter==null) {
            adapter= new TitleAdapter(context,R.layout.item_title,info,myhander);
            list.setAdapter(adapter);
        }else {

            adapter.notifyDataSetChanged();
        }
    }
}
