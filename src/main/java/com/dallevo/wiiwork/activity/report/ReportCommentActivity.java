/*
 * Shows one report passed in the launching intent, with its image strip and a paged list of
 * comments fetched over HTTP with xUtils, and lets the user post a comment or a reply and send a
 * like. onCreate reads the report, initview builds the views and starts the first GetData, and
 * each GetData response is appended to the shared info list before setAdapter creates or refreshes
 * the comment adapter and decides whether loading more stays enabled. Tapping someone else's
 * comment stores it in mPingLun, so the next Subimt is sent as a reply. A successful post clears
 * the list, reloads page 1, sets RESULT_OK and broadcasts ReportListActivity.action. mPage, info
 * and mPingLun are the state these calls share.
 */
package com.dallevo.wiiwork.activity.report;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.CommentImageAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryShowActivity;
import com.dallevo.wiiwork.adapter.CommentRecyclerViewAdapter;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.bean.Report;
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

public class ReportCommentActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRecyclerView commentRecyclerView;
    /**
     * Page number sent with every comment request. It starts at 1, goes back to 1 on refresh and
     * after a post, and goes up by one on load-more.
     */
    private int mPage = 1;
    private CommentRecyclerViewAdapter adapter;
    private CommentImageAdapter madapter;
    /**
     * The comment adapter is built over this same list, so pages are cleared and appended in place
     * rather than by replacing the list.
     */
    public List<PingLun> info = new ArrayList<>();
    private TextView icon, up_count, customName, content, pinglun_content, fasong, time, dianzan_img, number;
    private TextView name, dingwei_img;
    private ImageView face;
    private RelativeLayout item_layout,  tishi_layout;
    private TextView adress, business;
    private RecyclerView recyclerView;
    /**
     * Filled from the report's comma-separated image string and shared by the strip adapter and
     * the gallery intent.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    private Context context;
    private Employee employee;
    private CustomerFollow customerfollow;
    /**
     * Comment being replied to; null means the next post is a new top-level comment.
     */
    private PingLun mPingLun;
    private Report mReport;
    private TopBarView top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_comment);
        // initview dereferences mReport without a check, so the intent must carry a Report under
        // the "report" key.
        mReport= (Report)getIntent().getSerializableExtra("report");
        initview();
    }

    private void initview() {
        context = this;
        // The account supplies the avatar path, the uid sent with posts, and the name used to
        // block replying to one's own comments.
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
                // After a 1000 ms delay the list is emptied and notified before fetching, so stale
                // rows disappear at once. complete() runs right after the request is queued, not
                // when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        info.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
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
                        // The page is incremented before fetching; the response callback appends
                        // the new rows to info rather than replacing it.
                        mPage++;
                        GetData();
                        commentRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        // The empty-state view is inflated once with no parent, and setAdapter attaches it only
        // when the server reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        face = (ImageView) findViewById(R.id.Head_portrait);
        CommonUtils.showImage(face, Constants.IMAGE_SERV_IP + employee.getFace(), false);

        icon = (TextView) findViewById(R.id.icon);

        dianzan_img = (TextView) findViewById(R.id.dianzan_img);
        dianzan_img.setOnClickListener(this);

        up_count = (TextView) findViewById(R.id.up_count);
        up_count.setText(mReport.getCreater());

        name = (TextView) findViewById(R.id.name);
        name.setText(mReport.getTitle());


        time = (TextView) findViewById(R.id.time);
        time.setText(mReport.getTime());

        customName = (TextView) findViewById(R.id.customName);
        content = (TextView) findViewById(R.id.content);
        // Only the first entry of getCustom() is shown; an empty list there would throw
        // IndexOutOfBoundsException during creation.
        content.setText(mReport.getCustom().get(0).getContent());

        pinglun_content = (TextView) findViewById(R.id.pinglun_content);
        fasong = (TextView) findViewById(R.id.fasong);
        fasong.setOnClickListener(this);

        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        number = (TextView) findViewById(R.id.item_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // This dimension is the pixel gap that SpaceItemDecoration applies around each image.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // For example, "a.jpg,b.jpg" yields two ImageItems in that order. A null or empty string
        // hides the strip, but setShowImage still attaches an adapter over the empty list.
        if (mReport.getImages() != null && !mReport.getImages().equals("")) {
            recyclerView.setVisibility(View.VISIBLE);
            String[] img = mReport.getImages().split(",");
            for (int i = 0; i < img.length; i++) {
                ImageItem item = new ImageItem();
                item.setImagePath(img[i]);
                images.add(item);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        setShowImage();
        GetData();
    }

    //评论
    private int page = 1;
    /**
     * pageNum, pageSize and total are overwritten by each successful list response. setAdapter
     * reads pageNum and total to choose between the empty view and the load-more state.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    private String total = "0";

    /**
     * Posts getCommentList for this report at page mPage and appends the parsed rows to info.
     * Callers starting again from page 1 must clear info first, as onRefresh and the post-success
     * path do.
     */
    private void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_report");
        params.addBodyParameter("rid", mReport.getId());
        params.addBodyParameter("page", "" + mPage);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // "101" carries data, "102" shows a failure prompt, and "104" or any other
                    // state does nothing in the switch.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            // total is kept as a string and parsed only when setAdapter compares
                            // it with the loaded count.
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int j = 0; j < array.length(); j++) {
                                Gson gson = new Gson();
                                // Each element of list is re-serialised to a string and mapped
                                // onto PingLun by Gson.
                                PingLun comment = gson.fromJson(array.getString(j), PingLun.class);
                                info.add(comment);
                            }
                            // The label counts rows loaded so far, not total. After one page of 10
                            // rows with total "25" it reads 10, and it grows as more pages load.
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
                        case "104":
                            break;
                    }
                    // This runs after every parsed state, so on "102" or "104" the paging state is
                    // recomputed from the previous pageNum and total.
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors are handed to the shared handler in BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates the image adapter on the first call and only notifies it later. Tapping an image
     * opens GalleryShowActivity at that position with the whole list.
     */
    private void setShowImage() {
        if (madapter == null) {
            madapter = new CommentImageAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new CommentImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryShowActivity.class);
                    intent.putExtra("position", position);
                    // The ArrayList goes through the Serializable overload of putExtra, so every
                    // ImageItem in it must be serializable when the intent is delivered.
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

    private TextView TEXT_TISHI;

    private AliTextview image_tishi;
    private View viewPrompt;

    /**
     * Builds the comment adapter once over info and only notifies it on later calls, then sets the
     * load-more and empty-view state from the last response.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context, R.layout.item_comment, info, employee);

            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Matching is by display name, so tapping a comment with the user's own name
                    // leaves the reply target unchanged.
                    if (!info.get(position).getName().equals(employee.getName())) {
                        mPingLun = info.get(position);
                        pinglun_content.setHint("回复" + info.get(position).getName());
                        pinglun_content.setFocusable(true);
                        pinglun_content.setFocusableInTouchMode(true);
                        pinglun_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // With the field focused, toggling the soft input brings the keyboard up
                        // for typing the reply.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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

        // 小于等于一页时，不需要加载更多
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


    /**
     * Adds space pixels on the left, top and bottom of each image, but nothing on the right. In
     * the horizontal strip, each gap between neighbours is therefore one space wide.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fasong:
                // Only zero length is rejected; text made only of spaces is still sent.
                if (pinglun_content.getText().toString().length() == 0) {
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
     * Posts a type "1" support record for the follow's fid and the current uid.
     */
    private void Likes() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Support/SUP_Add");
        params.addBodyParameter("tablename", "wii_business_follow");
        params.addBodyParameter("rid", customerfollow.getFid());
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
                            try {
                                // On success the label shows the stored count plus one, without
                                // re-fetching. A count that is not a number leaves the label as it
                                // was.
                                up_count.setText((Integer.parseInt(customerfollow.getSupport_number()) + 1) + "");
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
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
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The text is sent through CommonUtils.string2Unicode. A new comment sends uid, while a reply
     * sends replyuid and replycid, the target comment's id, and no uid.
     */
    private void Subimt() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_report");
        params.addBodyParameter("rid", mReport.getId());
        params.addBodyParameter("content", CommonUtils.string2Unicode(pinglun_content.getText().toString()));
        if (mPingLun == null)
            params.addBodyParameter("uid", employee.getUid());
        if (mPingLun != null)
            params.addBodyParameter("replyuid", employee.getUid());
        if (mPingLun != null)
            params.addBodyParameter("replycid", mPingLun.getId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            mThis.showPrompt("评论发表成功!");
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            // The reply target is cleared so the next post is top-level, and the
                            // list restarts from page 1 after being emptied and notified.
                            mPingLun = null;
                            mPage = 1;
                            info.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                            GetData();
                            Intent intent = new Intent();
                            // RESULT_OK with no data tells a caller using startActivityForResult
                            // that a comment was added. The broadcast on ReportListActivity.action
                            // carries only that action, with no extras.
                            ReportCommentActivity.this.setResult(RESULT_OK,null);
                            intent.setAction(ReportListActivity.action);
                            sendBroadcast(intent);
                            // The keyboard is folded here once the post succeeds, and again when
                            // the reload from GetData returns a "101" state.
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
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
