/*
 * Shows one notice's title, recipients and content, lets the user page through, add and reply to
 * comments on it, and lets them delete it when the screen is opened with the "myNotice" extra set
 * to "1". onCreate reads the notice from the intent, and initview builds the screen. GetData then
 * posts the current page number and appends the parsed comments to the info list, after which
 * setAdapter refreshes the list and decides whether load-more stays on. Pull-to-refresh and Subimt
 * reset page to 1 and clear info before fetching again, while load-more increments page so the new
 * results are appended. A deletion and a successful comment both broadcast
 * NotificationActivity.action, and a deletion then closes the screen.
 */
package com.dallevo.wiiwork.activity.notificationannouncement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.CommentRecyclerViewAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Notification;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.utils.CommonUtils;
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

/**
 * Implements View.OnClickListener so the send control can route its clicks to onClick; the delete
 * control uses its own anonymous listener instead.
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {


    private TopBarView top_title;
    private String Tag = "PublishNoticeActivity";
    private TextView notice_title;
    private TextView recipient;
    private TextView notice_content;
    private TextView pinglun_content;
    private TextView fasong;
    /**
     * Page number sent with the next comment-list request: it starts at 1, is reset to 1 before a
     * full reload and is incremented by load-more.
     */
    private int page = 1;
    private Employee employee;
    private SwipeRecyclerView recyclerView;
    /**
     * Comments loaded so far, across all fetched pages in order; it is handed to the adapter, and
     * every change here is followed by notifyDataSetChanged.
     */
    public List<PingLun> info = new ArrayList<PingLun>();
    private CommentRecyclerViewAdapter adapter;
    /**
     * Notice being shown, taken from the intent; its id keys every request this screen makes.
     */
    private Notification mNotice;
    /**
     * Comment that the next submission replies to, where null means a top-level comment; it is set
     * by tapping another user's comment and cleared after a successful submit.
     */
    private PingLun mPingLun;
    private Context context;

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    /**
     * pageNum and pageSize stay 0 until the first successful list response, and setAdapter's
     * load-more choice branches on pageNum.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    /**
     * Total comment count as the server sends it, kept as a string and parsed in setAdapter.
     */
    private String total = "0";
    /**
     * Raw "myNotice" intent extra; only the value "1" shows the delete control.
     */
    private String noticeStae;
    private TextView number;
    private RelativeLayout item_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticedetail);
        // initview reads mNotice right away, so the intent must carry a Notification under this
        // key.
        mNotice = (Notification) getIntent().getSerializableExtra("Notification");
        noticeStae = getIntent().getStringExtra("myNotice");
        initview();
    }


    private void initview() {
        employee = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("通知详情");
        // When the extra is absent, the right-hand control's visibility is left as the layout
        // defines it; the click listener below is attached in every case.
        if (getIntent().getStringExtra("myNotice")!=null){
        if (noticeStae.equals("1")) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("删除");
        }else {
            top_title.mTvRight.setVisibility(View.GONE);
        }}
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion only starts after the user confirms; the negative button just dismisses
                // the dialog.
                new AlertDialog.Builder(NoticeDetailActivity.this).setMessage("是否删除该通知").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDelete();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both refresh and load-more wait 1000 ms before acting, and complete() and
                // stopLoadingMore() run right after the request is sent, not when its response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page and list are reset together and the adapter is notified before
                        // fetching, so page 1's results replace the old rows rather than follow
                        // them.
                        page = 1;
                        info.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        GetData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incrementing first means the request asks for the next page, and GetData
                        // appends its results to info.
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        // Empty-list placeholder, inflated once here and installed by setAdapter when pageNum is
        // 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        notice_title = (TextView) findViewById(R.id.notice_title);
        recipient = (TextView) findViewById(R.id.recipient);
        notice_content = (TextView) findViewById(R.id.notice_content);
        notice_title.setText(mNotice.getTitle());
        // Recipient line: when both fields are non-empty they are joined as department then
        // recipients, e.g. "D1" and "R1" give "D1,R1"; when both are empty the all-members text is
        // shown; otherwise whichever one is non-empty is shown.
        if (!mNotice.getRecipients().equals("") && !mNotice.getDepartment().equals("")) {
            recipient.setText(mNotice.getDepartment() + "," + mNotice.getRecipients());
        } else if (mNotice.getDepartment().equals("") && mNotice.getRecipients().equals("")) {
            recipient.setText("全体成员");
        } else if (!mNotice.getRecipients().equals("")) {
            recipient.setText(mNotice.getRecipients());
        } else if (!mNotice.getDepartment().equals("")) {
            recipient.setText(mNotice.getDepartment());
        }
        notice_content.setText(mNotice.getContent());
        pinglun_content = (TextView) findViewById(R.id.pinglun_content);
        fasong = (TextView) findViewById(R.id.fasong);
        fasong.setOnClickListener(this);
        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        number = (TextView) findViewById(R.id.item_title);
        // First fetch of comments; page is still 1 here.
        GetData();
    }

    private void getDelete() {
        // Posts operate=noticeDel with the notice id, and the reply's state field picks the
        // outcome.
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Notice/noticeApi");
        params.addBodyParameter("operate", "noticeDel");
        params.addBodyParameter("id", mNotice.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // State 101 is success: the broadcast notifies receivers of
                        // NotificationActivity.action, then this screen closes. States 102 and 103
                        // only show a prompt and keep the screen open, and any other state does
                        // nothing.
                        case "101":
                            mThis.showPrompt("删除成功!");
                            Intent intent = new Intent();
                            intent.setAction(NotificationActivity.action);
                            sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("删除失败!");
                            break;
                        case "103":
                            mThis.showPrompt("参数错误!");
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks a state field is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures go to the inherited onRequestErrorOperation handler, as in
                // every request on this screen.
                onRequestErrorOperation(ex);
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
     * Requests one page of comments for this notice, appends them to info, then calls setAdapter.
     * Because results are appended, callers must clear info and set page to 1 first when they want
     * a fresh list.
     */
    private void GetData() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_notice");
        params.addBodyParameter("rid", mNotice.getId());
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // data arrives as a JSON string nested in the reply, so it is parsed a
                            // second time to read total, pageNum, pageSize and list.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            // Each list element is mapped to a PingLun by Gson and appended after
                            // the comments already held.
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PingLun comment = gson.fromJson(array.getString(i), PingLun.class);
                                info.add(comment);
                            }
                            // The header count is the number of loaded comments, not total: with
                            // 10 of 25 comments loaded it reads 10 until more pages arrive. With
                            // none loaded the header is hidden.
                            if (info.size() != 0) {
                                item_layout.setVisibility(View.VISIBLE);
                                number.setText("评论(" + info.size() + ")");
                            } else {
                                item_layout.setVisibility(View.GONE);
                            }
                            foldKeybord();
                            break;
                        case "102":
                            mThis.showPrompt("加载评论失败!");
                            break;
                    }
                    // Runs for any parsed state, including 102 and unknown ones, so the list and
                    // the load-more setting are refreshed even when no comments were added.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fasong:
                // Empty input is rejected with a toast; otherwise the text is sent, and it goes as
                // a reply if mPingLun is set.
                if (pinglun_content.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "不能发表空消息！", Toast.LENGTH_LONG).show();
                } else {
                    Subimt();
                }
                break;
            // Triggers Likes when a view with id dianzan_img routes its click here.
            case R.id.dianzan_img:
                Likes();
                break;
        }
    }

    /**
     * Posts a support entry of type "1" for this notice by the current user. The state code only
     * selects which prompt to show, and the screen is not otherwise updated.
     */
    private void Likes() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Support/SUP_Add");
        params.addBodyParameter("tablename", "wii_notice");
        params.addBodyParameter("rid", mNotice.getId());
        params.addBodyParameter("type", "1");
        params.addBodyParameter("uid", employee.getUid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            mThis.showPrompt("点赞成功!");
                            break;
                        case "102":
                            mThis.showPrompt("点赞失败!");
                            break;
                        case "103":
                            mThis.showPrompt("点赞失败!缺少参数");
                            break;
                        case "104":

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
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
        // The adapter is built once, on the first response; later calls only notify it, since info
        // is changed in place.
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context, R.layout.item_comment, info, employee);
            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping one's own comment, matched by display name, does nothing; tapping
                    // anyone else's makes it the reply target, shows the reply hint, focuses the
                    // input and toggles the soft keyboard.
                    if (!info.get(position).getName().equals(employee.getName())) {
                        mPingLun = info.get(position);
                        pinglun_content.setHint("回复" + info.get(position).getName());
                        pinglun_content.setFocusable(true);
                        pinglun_content.setFocusableInTouchMode(true);
                        pinglun_content.requestFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Load-more rule: pageNum 1 turns it off, and pageNum 0 installs the empty placeholder and
        // leaves the setting as it is. Any other value keeps it on only while fewer comments are
        // loaded than total, e.g. 20 loaded of "25" keeps it on and 25 of "25" turns it off.
        if (pageNum == 1) {
            recyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            recyclerView.setEmptyView(viewPrompt);
        } else {
            if (info.size() >= Integer.parseInt(total)) {
                recyclerView.setLoadMoreEnable(false);
            } else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }


    /**
     * Sends the input as a new comment or reply, after converting the text with
     * CommonUtils.string2Unicode.
     */
    private void Subimt() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_notice");
        params.addBodyParameter("rid", mNotice.getId());
        params.addBodyParameter("content", CommonUtils.string2Unicode(pinglun_content.getText().toString()));
        // A top-level comment carries uid; a reply instead carries replyuid, set to the current
        // user, and replycid, set to the id of mPingLun.
        if (mPingLun == null) {
            params.addBodyParameter("uid", employee.getUid());
        }
        if (mPingLun != null) {
            params.addBodyParameter("replyuid", employee.getUid());
        }
        if (mPingLun != null) {
            params.addBodyParameter("replycid", mPingLun.getId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // On success the input, hint and reply target are reset so the next
                        // comment is top-level, and the list reloads from page 1 to show the new
                        // comment. The broadcast then notifies NotificationActivity.action
                        // receivers and the keyboard is folded.
                        case "101":
                            mThis.showPrompt("评论发表成功!");
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            mPingLun = null;
                            page = 1;
                            info.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                            GetData();
                            Intent intent = new Intent();
                            intent.setAction(NotificationActivity.action);
                            sendBroadcast(intent);
                            foldKeybord();
                            break;
                        // Failure states keep the typed text and the reply target, so the same
                        // comment can be sent again.
                        case "102":
                            mThis.showPrompt("评论失败!");
                            break;
                        case "103":
                            mThis.showPrompt("评论失败!缺少参数");
                            break;
                        case "104":

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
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

}
