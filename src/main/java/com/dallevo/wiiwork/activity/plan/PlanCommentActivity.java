/*
 * Shows one plan with its comment thread, and lets the user post a comment, reply to someone
 * else's comment, or like the plan. onCreate reads the Plan from the intent, and initview binds
 * the header and the lists and then starts the first GetData request. Each GetData response
 * appends a page of comments to the shared info list, then calls setAdapter, which refreshes the
 * list and decides from pageNum and total whether load-more stays enabled. A successful Subimt
 * clears the reply target and reloads from page 1. It also sets RESULT_OK and broadcasts
 * PlanListActivity.action.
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
import com.dallevo.wiiwork.bean.Plan;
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

/**
 * Also serves as the click listener for both the send button and the like icon, so onClick tells
 * them apart by view id.
 */
public class PlanCommentActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private CommentRecyclerViewAdapter adapter;

    private CommentImageAdapter madapter;

    private SwipeRecyclerView mRecycleView;

    private TextView icon;
    private TextView up_count;
    private TextView name;
    private TextView time;
    private TextView customName;
    private TextView address;
    private TextView content;
    private TextView dianzan_img;
    private TextView dingwei_img;
    private TextView number;

    private RecyclerView recyclerView;

    /**
     * 评论内容
     */
    private TextView pinglun_content;

    /**
     * 发送
     */
    private TextView fasong;

    /**
     * 评论列表
     */
    private RelativeLayout item_layout;

    /**
     * 无评论
     */
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private View viewPrompt;
    private AliTextview image_tishi;

    private TopBarView top_title;

    /**
     * Filled from the "plan" intent extra before initview runs. Every request sends its id as rid,
     * and initview reads its name, title, time and first custom entry, so it must be non-null.
     */
    private Plan mPlan;

    /**
     * The comment being replied to. Null means the next submit is a top-level comment. A tap on
     * another user's comment sets it, and a successful submit clears it.
     */
    private PingLun mPingLun;

    /**
     * Accumulates comments across pages. The same list instance is handed to
     * CommentRecyclerViewAdapter, so clearing or appending here and then notifying the adapter
     * keeps the screen in sync.
     */
    public List<PingLun> info = new ArrayList<PingLun>();

    /**
     * Passed to CommentImageAdapter and, when an image is tapped, to GalleryShowActivity together
     * with the tapped position.
     */
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    /**
     * 当前加载页
     */
    private int page = 1;
    /**
     * 返回 判断是否存在下一页
     */
    private int pageNum = 0;
    /**
     * pageSize and total hold the values from the last successful response. setAdapter parses
     * total with Integer.parseInt, so the server must send it as digits.
     */
    private int pageSize = 0;
    private String total = "0";

    /**
     * The logged-in account. Its name is compared with each comment author to block replies to
     * one's own comments, and its uid is sent as the author on comments and likes.
     */
    private Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_comment);
        mPlan = (Plan) getIntent().getSerializableExtra("plan");
        initview();
    }

    private void initview() {
        context = this;

        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("评论");
        top_title.setActivity(this);

        mRecycleView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);

        //设置下拉颜色
        mRecycleView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        //设置recycleview
        mRecycleView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Both actions run one second later through a Handler on the main thread. Refresh resets
        // page to 1 and empties info so rows aren't duplicated, while load more only bumps page so
        // the next batch is appended.
        mRecycleView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //延时1秒去调用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The list is emptied and the adapter notified before the new request, so
                        // the old rows are not shown while the response is pending.
                        info.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        mRecycleView.complete();
                    }
                }, 1 * 1000);
            }

            @Override
            public void onLoadMore() {
                 //延时1秒去调用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after page 1 has filled info, this makes the next request
                        // ask for page 2, and onSuccess adds those rows after the existing ones.
                        page++;
                        GetData();
                        mRecycleView.stopLoadingMore();
                    }
                }, 1 * 1000);
            }
        });

        //无评论时的提示页面
        viewPrompt = LayoutInflater.from(this).inflate(
                R.layout.layout_tishi, null);
        // The prompt view is inflated with no parent because it is only handed to mRecycleView as
        // its empty view when pageNum is 0.
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        //头部
        icon = (TextView)findViewById(R.id.icon);
        dianzan_img = (TextView)findViewById(R.id.dianzan_img);
        dianzan_img.setOnClickListener(this);
        up_count = (TextView)findViewById(R.id.up_count);
        up_count.setText(mPlan.getName());
        name = (TextView)findViewById(R.id.name);
        name.setText(mPlan.getTitle());
        time = (TextView)findViewById(R.id.time);
        time.setText(mPlan.getTime());
        customName = (TextView)findViewById(R.id.customName);
        content = (TextView)findViewById(R.id.content);

        // Takes the first custom entry, so a plan with an empty custom list throws
        // IndexOutOfBoundsException here, during onCreate.
        content.setText(mPlan.getCustom().get(0).getContent());

        pinglun_content = (TextView)findViewById(R.id.pinglun_content);
        fasong = (TextView)findViewById(R.id.fasong);
        fasong.setOnClickListener(this);

        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        number = (TextView) findViewById(R.id.item_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
//设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // This horizontal image strip starts hidden (GONE below), and SpaceItemDecoration gives
        // each thumbnail its gap.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new PlanCommentActivity.SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
//设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVisibility(View.GONE);

        // First load, using page 1 from the field initializer.
        GetData();
    }

    private void GetData() {
        // Asks the comment API for one page of comments on this plan. A response with state "101"
        // carries a data object with total, pageNum, pageSize and list, while "102" shows a
        // load-failure prompt. "103" and "104" change nothing except that setAdapter still runs.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_plan");
        params.addBodyParameter("rid",mPlan.getId());
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // data is read as a string and parsed again. With Android's org.json
                            // this accepts both a nested object and an embedded JSON string.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");

                            // Each list element is turned into a PingLun with Gson and appended to
                            // info, so a page adds rows and never replaces them.
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PingLun comment = gson.fromJson(array.getString(i), PingLun.class);

                                info.add(comment);
                            }

                            // The header counts loaded rows, not the server total. For example,
                            // with 10 rows from page 1 it shows 10, even if total is 25.
                            if(info.size() != 0){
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
                        case "104":
                            break;
                    }
                    // Runs for every recognized state, so the list is redrawn and load-more
                    // re-evaluated from whatever pageNum and total were stored last.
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
     * Builds the image adapter on the first call and only notifies it afterwards, so the images
     * list must stay the same instance.
     */
    private void setShowImage() {
        if (madapter == null) {
            madapter = new CommentImageAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new CommentImageAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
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
     * Creates the comment adapter once over the shared info list, and later calls only notify it.
     * After that it chooses the load-more state for the current page.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context, R.layout.item_comment, info,employee);
            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping your own comment does nothing. Any other tap makes that comment the
                    // reply target, changes the hint, focuses the input and forces the soft
                    // keyboard open.
                    if(info.get(position).getName().equals(employee.getName())){
                        return;
                    }
                    mPingLun = info.get(position);
                    pinglun_content.setHint("回复" + info.get(position).getName());
                    pinglun_content.setFocusable(true);
                    pinglun_content.setFocusableInTouchMode(true);
                    pinglun_content.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });

            mRecycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // pageNum 1 turns load-more off, and pageNum 0 installs the empty prompt but leaves
        // load-more unchanged. Any other value compares loaded rows with total: for example, 20
        // loaded of "25" keeps load-more on, and 25 of "25" turns it off.
        if (pageNum == 1) {
            //后面没有内容了，禁用加载更多
            mRecycleView.setLoadMoreEnable(false);
        } else if(pageNum == 0){
            mRecycleView.setEmptyView(viewPrompt);
        } else {
            if(info.size() >= Integer.parseInt(total)){
                mRecycleView.setLoadMoreEnable(false);
            } else {
                mRecycleView.setLoadMoreEnable(true);//重新启用
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id between sending a comment and liking the plan. Other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.fasong:
                // Only the length is checked, so text made only of spaces passes and is submitted.
                if(pinglun_content.getText().toString().length() != 0){
                    Subimt();
                } else {
                    Toast.makeText(x.app(), "不能发表空消息！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.dianzan_img:
                Likes();
                break;
            default:
                break;
        }
    }

    //点赞
    private void Likes() {
        // Sends a like of type "1" for this plan by the current user. The result is only shown as
        // a prompt and no on-screen count changes.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Support/SUP_Add");
        params.addBodyParameter("tablename", "wii_plan");
        params.addBodyParameter("rid", mPlan.getId());
        params.addBodyParameter("type", "1");
        params.addBodyParameter("uid", employee.getUid());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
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


    /**
     * Posts the input text, converted by CommonUtils.string2Unicode, as a comment on this plan.
     */
    private void Subimt() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_plan");
        params.addBodyParameter("rid", mPlan.getId());
        params.addBodyParameter("content", CommonUtils.string2Unicode(pinglun_content.getText().toString()));
        // A top-level comment sends the user as uid. A reply instead sends the user as replyuid
        // and the target comment's id as replycid, and omits uid.
        if (mPingLun == null){
            params.addBodyParameter("uid", employee.getUid());
        }
        if (mPingLun != null){
            params.addBodyParameter("replyuid", employee.getUid());
        }
        if (mPingLun != null){
            params.addBodyParameter("replycid", mPingLun.getId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // On success the input, hint and reply target are reset before reloading
                        // from page 1, so the new comment appears in a fresh list rather than
                        // appended to old pages.
                        case "101":
                            mThis.showPrompt("评论发表成功!");
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            mPingLun = null;
                            page = 1;
                            info.clear();
                            GetData();
                            Intent intent = new Intent();
                            // RESULT_OK tells a caller that started this screen for a result that
                            // comments changed, and the broadcast reaches receivers registered for
                            // PlanListActivity.action.
                            setResult(RESULT_OK, null);
                            intent.setAction(PlanListActivity.action);
                            sendBroadcast(intent);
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
     * Item spacing for the horizontal image strip. Every item gets the same space on its left, top
     * and bottom and none on its right, so each thumbnail is separated from the previous one by
     * its own left offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel size, read from R.dimen.space in initview.
         */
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
