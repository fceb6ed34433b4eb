/*
 * Shows one plan-decomposition entry, whose time, content, person and name arrive as Intent
 * extras, and lets the user read, like and post comments on it. onCreate reads the extras and
 * initview builds the views, then GetData fetches a page of comments that its callback appends to
 * the shared info list before setAdapter binds that list and decides whether load-more stays on.
 * Pull-to-refresh and a successful post both reset page to 1 and clear info before fetching again,
 * because GetData only appends. The extra named position is sent as rid in every request and names
 * the commented record on the server.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dallevo.wiiwork.activity.customermanagement.adapter.CommentImageAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryShowActivity;
import com.dallevo.wiiwork.adapter.CommentRecyclerViewAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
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

public class DecomposeCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 顶部标题导航
     */
    private TopBarView top_title;
    /**
     * 点赞图片
     */
    private TextView dianzan_img;
    private RecyclerView recyclerView;
    private CommentImageAdapter madapter;

    private CommentRecyclerViewAdapter adapter;
    private String decomposetime;//计划分解情况时间
    private String decomposecontent;//计划分解情况内容
    private String decomposedepPerson;//联系人部门
    private TextView up_count;//点赞姓名
    private String creatName;//点赞姓名
    private TextView name;//对应计划的负责人
    private TextView time;//时间
    /**
     * Passed as the rid parameter by GetData, Likes and Subimt.
     */
    private String position;//计划分解情况在计划列表里的position
    private Employee employee;//获取当前账户信息
    private TextView customName;//客户名称

    private TextView content;//内容

    private RelativeLayout item_layout;//评论是否隐藏

    private TextView number;//评论数
    private RelativeLayout tishi_layout;//暂无信息显示是否隐藏
    private TextView TEXT_TISHI;//暂无信息
    private AliTextview image_tishi;
    private View viewPrompt;
    /**
     * The comment being replied to: set by tapping another user's comment, cleared only after a
     * post succeeds, and it decides whether Subimt sends uid or the reply fields.
     */
    private PingLun mPingLun;


    /**
     * Page number sent with getCommentList; reset to 1 on refresh and after posting, raised by one
     * on load-more.
     */
    private int page = 1;
    /**
     * pageNum and pageSize are copied from each successful response; setAdapter branches on
     * pageNum.
     */
    private int pageNum = 0;
    private int pageSize = 0;

    /**
     * Kept as the server's string and parsed only in setAdapter; "0" until the first successful
     * response.
     */
    private String total = "0";


    /**
     * Accumulates comments across pages and is the list CommentRecyclerViewAdapter shows, so it is
     * cleared and the adapter notified before any fresh load.
     */
    public List<PingLun> info = new ArrayList<PingLun>();//评论列表
    public ArrayList<ImageItem> images = new ArrayList<>();//图片列表
    private TextView icon;//是否点赞
    private TextView pinglun_content;//评论内容
    private TextView fasong;//发送
    private SwipeRecyclerView commentRecyclerView;//评论

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decompose_comment);
        // Missing extras give null, which the TextViews below then display as empty.
        decomposetime = getIntent().getStringExtra("time");
        decomposecontent = getIntent().getStringExtra("content");
        decomposedepPerson = getIntent().getStringExtra("depPerson");
        position = getIntent().getStringExtra("position");
        creatName = getIntent().getStringExtra("creatName");
        initview();
    }

    /**
     * 初始化
     */
    private void initview() {
        context = this;
        // The current account supplies the uid for likes and posts and the name compared when
        // choosing a reply target.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("评论");
        top_title.setActivity(this);

        commentRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the list is reset to page 1 and reloaded; complete()
                // runs right after the request is queued, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DecomposeCommentActivity.this.page = 1;
                        // Clearing and notifying before GetData keeps the adapter off stale rows
                        // and stops page 1 from being appended after old pages.
                        info.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        commentRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raising page before GetData makes the callback append the next page to
                        // info; stopLoadingMore also runs before the reply.
                        page++;
                        GetData();
                        commentRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });

        // Inflated once and handed to commentRecyclerView as its empty view when a response
        // reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        icon = (TextView) findViewById(R.id.icon);
        dianzan_img = (TextView) findViewById(R.id.dianzan_img);
        dianzan_img.setOnClickListener(this);

        up_count = (TextView) findViewById(R.id.up_count);
        up_count.setText(creatName);

        name = (TextView) findViewById(R.id.name);
        name.setText(decomposedepPerson);

        time = (TextView) findViewById(R.id.time);
        time.setText(decomposetime);
        customName = (TextView) findViewById(R.id.customName);

        content = (TextView) findViewById(R.id.content);
        content.setText(decomposecontent);

        pinglun_content = (TextView) findViewById(R.id.pinglun_content);
        fasong = (TextView) findViewById(R.id.fasong);
        fasong.setOnClickListener(this);
        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        number = (TextView) findViewById(R.id.item_title);

        // Horizontal strip for comment images, spaced by SpaceItemDecoration and hidden with GONE.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVisibility(View.GONE);
        // Initial load of page 1.
        GetData();
    }

    /**
     * 获取信息
     */
    private void GetData() {
        // Posts operate=getCommentList for this record and the current page; the callback runs on
        // the UI thread, so it can touch views directly.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_plan_decompose");
        params.addBodyParameter("rid", position);
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only state "101" carries data; "102" shows a failure prompt and any other
                    // state changes nothing before setAdapter.
                    switch (obj.getString("state")) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            // Each element of data.list is parsed by Gson into a PingLun and
                            // appended, so pages build up in order of loading.
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PingLun comment = gson.fromJson(array.getString(i), PingLun.class);
                                info.add(comment);
                            }
                            // The heading counts loaded comments, not the server total: after two
                            // pages of 10 with total "25" it reads 评论(20).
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
                        case "103":
                            break;
                        default:
                            break;
                    }
                    // Runs for every state so the load-more flag is recomputed, but is skipped
                    // when the JSON fails to parse.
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

    /**
     * Creates the image adapter over images on the first call and only notifies it afterwards, so
     * images must be changed in place for updates to show.
     */
    private void setShowImage() {
        if (madapter == null) {
            madapter = new CommentImageAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new CommentImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the gallery at the tapped index and passes the whole images list.
                    Intent intent = new Intent(context, GalleryShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("images", images);
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();
        }

    }

    /**
     * The first call creates the comment adapter over info and attaches it; later calls only
     * notify, since the adapter already holds the same list.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context, R.layout.item_comment, info, employee);
            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping one's own comment (matched by name) does nothing; another user's
                    // comment becomes the reply target and the keyboard is opened.
                    if (!info.get(position).getName().equals(employee.getName())) {
                        mPingLun = info.get(position);
                        pinglun_content.setHint("回复" + info.get(position).getName());
                        pinglun_content.setFocusable(true);
                        pinglun_content.setFocusableInTouchMode(true);
                        pinglun_content.requestFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            commentRecyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        // Load-more is off when pageNum is 1, the empty view is set when pageNum is 0, and
        // otherwise load-more stays on only while fewer comments are loaded than total: pageNum 3
        // with 20 of "25" loaded keeps it on, and 25 of "25" turns it off.
        if (pageNum == 1) {
            commentRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            commentRecyclerView.setEmptyView(viewPrompt);
        } else if (info.size() >= Integer.parseInt(total)) {
            commentRecyclerView.setLoadMoreEnable(false);
        } else {
            commentRecyclerView.setLoadMoreEnable(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fasong:
                // Only an empty string is rejected; whitespace-only text is still posted.
                if (0 == pinglun_content.getText().toString().length()) {
                    Toast.makeText(x.app(), "不能发表空消息！", Toast.LENGTH_LONG).show();
                } else {
                    Subimt();
                }
                break;
            case R.id.dianzan_img:
                Likes();
                break;
        }
    }

    /**
     * Posts a like of type "1" for this record by the current user; the reply only shows a prompt,
     * and nothing on screen is reloaded.
     */
    private void Likes() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Support/SUP_Add");
        params.addBodyParameter("tablename", "wii_plan_decompose");
        params.addBodyParameter("rid", position + "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("uid", employee.getUid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    switch (obj.getString("state")) {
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
                        default:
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

    private void Subimt() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_plan_decompose");
        params.addBodyParameter("rid", position + "");
        // The text is encoded with CommonUtils.string2Unicode before sending.
        params.addBodyParameter("content", CommonUtils.string2Unicode(pinglun_content.getText().toString()));
        // A new comment sends uid; a reply sends replyuid and replycid, the id of the comment in
        // mPingLun, instead.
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
                try {
                    JSONObject obj = new JSONObject(result);
                    switch (obj.getString("state")) {
                        case "101":
                            mThis.showPrompt("评论发表成功!");
                            // On success the input and reply target are reset and the list reloads
                            // from page 1, then LookPlanDecomposeListActivity.action is broadcast
                            // so receivers of it can react.
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            mPingLun = null;
                            page = 1;
                            info.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            GetData();
                            // 发送广播
                            Intent intent = new Intent();
                            intent.setAction(LookPlanDecomposeListActivity.action);
                            DecomposeCommentActivity.this.sendBroadcast(intent);
                            foldKeybord();
                            break;
                        case "102":
                            mThis.showPrompt("评论失败!");
                            break;
                        case "103":
                            mThis.showPrompt("评论失败!缺少参数");
                            break;
                        case "104":
                            break;
                        default:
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

    /**
     * Adds the given pixel space to the left, top and bottom of every item and none on the right,
     * so in the horizontal strip neighbours sit one space apart.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {

            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
