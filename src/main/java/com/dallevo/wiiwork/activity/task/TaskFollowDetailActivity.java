/*
 * Shows one task progress entry, passed in the Intent as a TaskProgress, with its author avatar or
 * initial, date, text and images, and below it a paged list of comments fetched from the server.
 * initview builds the views and calls GetData, which posts a getCommentList request for the
 * current page, appends the parsed PingLun objects to the shared info list and then calls
 * setAdapter to refresh the list and decide whether load-more stays on. Pull-to-refresh resets
 * page to 1 and clears info before fetching, while load-more only increments page, so pages
 * accumulate in info. Tapping another user's comment stores it in mPingLun, which makes Subimt
 * send a reply instead of a new comment; Likes posts a like and bumps the shown count.
 */
package com.dallevo.wiiwork.activity.task;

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
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.bean.TaskProgress;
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
 * 任务进度详情
 */
public class TaskFollowDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView face;
    private TextView icon;
    private TextView customName;
    private TextView up_count;
    private TextView pinglun_content;
    private TextView fasong;
    private TextView name;
    private TextView time;
    private TextView dianzan_img;
    /**
     * Null means the next submit is a top-level comment; set by tapping another user's comment and
     * cleared only after a successful submit.
     */
    private PingLun mPingLun;//被回复的评论


    private SwipeRecyclerView commentRecyclerView;
    private Context context;
    private TopBarView top_title;
    private CommentRecyclerViewAdapter adapter;

    private Employee employee;
    private TaskProgress progress;

    /**
     * Holds every comment loaded so far across pages; CommentRecyclerViewAdapter renders this same
     * list, so changes show after notifyDataSetChanged.
     */
    public List<PingLun> info = new ArrayList<PingLun>();
    private RelativeLayout item_layout;
    private TextView number;

    private RecyclerView recyclerView;
    private CommentImageAdapter madapter;
    /**
     * Filled once in initview from the progress image string and handed whole to
     * GalleryShowActivity on click.
     */
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    /**
     * 1-based page number sent with getCommentList; pageNum, pageSize and total are copied from
     * each successful response, with total kept as a string and parsed in setAdapter.
     */
    private int page = 1;
    private int pageNum = 0;
    private int pageSize = 0;
    private String total = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskfollowdetail);
        // Every later step reads progress, so this screen needs the extra; getSerializableExtra
        // returns null when it is absent.
        progress = (TaskProgress) getIntent().getSerializableExtra("TaskProgress");
        initview();
    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();

        top_title = (TopBarView) this.findViewById(R.id.title);
        top_title.mTvTitle.setText("任务进度详情");
        top_title.setActivity(this);

        commentRecyclerView = (SwipeRecyclerView) this.findViewById(R.id.swipeRecyclerView);
        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The refresh work runs after a 1 s delay, and complete() is called right after
                // GetData starts the asynchronous request, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Resetting page and clearing info before the fetch makes the response
                        // replace the list rather than append to old rows; notifying first removes
                        // the stale rows at once.
                        page = 1;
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
                        // page is incremented before the request, so GetData fetches the next page
                        // and appends it to info.
                        page++;
                        GetData();
                        commentRecyclerView.stopLoadingMore();
                    }

                }, 1000);
            }
        });

        // Inflated once and shown as the list's empty view when the server reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);


        face = (ImageView)this.findViewById(R.id.face);
        icon = (TextView) this.findViewById(R.id.icon);

        dianzan_img = (TextView) this.findViewById(R.id.dianzan_img);
        dianzan_img.setOnClickListener(this);
        up_count = (TextView) this.findViewById(R.id.up_count);

        name = (TextView) this.findViewById(R.id.name);
        name.setText(progress.getName());

        time = (TextView) this.findViewById(R.id.time);
        // The stored time is in seconds; appending "000" to its text turns it into milliseconds,
        // e.g. "1234567890" becomes 1234567890000 before formatting as year, month and day.
        time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(progress.getTime() + "000")), "yyyy年MM月dd日"));

        customName = (TextView) this.findViewById(R.id.customName);
        customName.setText(progress.getInfo());

        pinglun_content = (TextView) this.findViewById(R.id.pinglun_content);
        fasong = (TextView)this.findViewById(R.id.fasong);
        fasong.setOnClickListener(this);

        item_layout = (RelativeLayout) this.findViewById(R.id.item_layout);

        number = (TextView) this.findViewById(R.id.item_title);




        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true); //使RecyclerView保持固定的大小

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        //添加自定义间距
        final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        // Each image item gets the dimen space on its left, top and bottom edges.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The image string is split on commas into one ImageItem per path, e.g. "a.jpg,b.jpg"
        // gives two items; a null or empty string hides the strip and leaves images empty.
        if (progress.getImages() != null && !progress.getImages().equals("")){
            recyclerView.setVisibility(View.VISIBLE);

            String[] img = progress.getImages().split(",");
            for (int i = 0; i < img.length; i++) {
                ImageItem item = new ImageItem();
                item.setImagePath(img[i]);
                images.add(item);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Called after images is filled, so the adapter is created with the full list.
        setShowImage();

        // A non-empty face path is loaded from IMAGE_SERV_IP plus the path into the image view;
        // otherwise the text icon shows the name's first character, or "匿" when the name is null
        // or empty.
        if (progress.getFace() != null && !progress.getFace().equals("")) {
            icon.setVisibility(View.GONE);
            face.setVisibility(View.VISIBLE);
            x.image().bind(face, Constants.IMAGE_SERV_IP + progress.getFace(), imageOptions);
        } else {
            if (progress.getName() != null && !progress.getName().equals("")) {
                String firstChar = progress.getName().substring(0, 1);
                icon.setText(firstChar);
            } else {
                icon.setText("匿");
            }

            icon.setVisibility(View.VISIBLE);
            face.setVisibility(View.GONE);
        }

        // First fetch, with page still 1.
        GetData();
    }

    /**
     * Posts to Comment/commentApi for this progress record and the current page; on state "101" it
     * reads total, pageNum, pageSize and the list array from the data object, turning each list
     * element into a PingLun with Gson and appending it to info.
     */
    private void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_task_schedule");
        params.addBodyParameter("rid", progress.getId());
        params.addBodyParameter("page", page + "");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": //获取成功
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");

                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PingLun comment = gson.fromJson(array.getString(i), PingLun.class);

                                info.add(comment);
                            }

                            // The header counts comments loaded so far, not the server total, e.g.
                            // after one page of 10 with total 25 it reads "评论(10)".
                            if (info.size() != 0) {
                                item_layout.setVisibility(View.VISIBLE);
                                number.setText("评论(" + info.size() + ")");
                            } else {
                                item_layout.setVisibility(View.GONE);
                            }

                            break;
                        case "102": //获取失败
                            mThis.showPrompt("加载评论失败!");
                            break;
                    }

                    // Runs for any state that parsed, including "102", so the adapter and
                    // load-more flags refresh even when loading failed; a JSONException skips it.
                    setAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates the image adapter on the first call and only notifies it afterwards; a tap opens
     * GalleryShowActivity at the tapped position with the whole images list.
     */
    private void setShowImage() {
        if (madapter == null) {
            madapter = new CommentImageAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new CommentImageAdapter.OnItemClickLitener() {

                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context,GalleryShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("images",images);
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the comment adapter once, bound to info and the current employee, and afterwards
     * only notifies it. Then it sets load-more: off when pageNum is 1, the empty view when pageNum
     * is 0, otherwise on while fewer comments are loaded than total, e.g. total "25" with 20
     * loaded keeps it on and 25 loaded turns it off.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context, R.layout.item_comment, info, employee);
            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {

                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public void onItemClick(View view, int position) {
                    // Only comments by another name can be replied to; tapping one's own comment
                    // does nothing. The reply target is remembered, the hint names its author and
                    // the input field takes focus with the soft keyboard toggled open.
                    if (!info.get(position).getName().equals(employee.getName())) {
                        mPingLun = info.get(position);
                        // 弹出键盘
                        pinglun_content.setHint("回复" + info.get(position).getName());
                        pinglun_content.setFocusable(true);
                        pinglun_content.setFocusableInTouchMode(true);
                        pinglun_content.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) TaskFollowDetailActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });

            commentRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (pageNum == 1) {
            commentRecyclerView.setLoadMoreEnable(false);
        } else {
            if (pageNum == 0) {
                commentRecyclerView.setEmptyView(viewPrompt);
            } else {
                if (info.size() >= Integer.parseInt(total)) {
                    commentRecyclerView.setLoadMoreEnable(false);
                } else {
                    commentRecyclerView.setLoadMoreEnable(true);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Sending needs at least one character in the field; whitespace alone passes this length
        // check.
        switch (v.getId()){
            case R.id.fasong:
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
     * Posts a like (type "1") on this progress record for the current user; only state "101"
     * changes the shown count, "102" and "103" show a prompt, and "104" or any other state does
     * nothing.
     */
    private void Likes() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Support/SUP_Add");
        params.addBodyParameter("tablename", "wii_task_schedule");
        params.addBodyParameter("rid", progress.getId());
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
                        case "101": //增加成功
                            mThis.showPrompt("点赞成功!");

                            // The count shown is progress's like count plus one. progress itself is
                            // not updated, and a non-numeric count leaves the display unchanged.
                            try {
                                up_count.setText((Integer.parseInt(progress.getSupport_number()) + 1) + "");
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "102": //增加失败
                            mThis.showPrompt("点赞失败!");
                            break;
                        case "103": //缺少参数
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
                Toast.makeText(x.app(), "cancelled",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The content is passed through string2Unicode before sending. A new comment sends the user's
     * id as uid; a reply sends it as replyuid together with the replied comment's id as replycid.
     */
    private void Subimt() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_task_schedule");
        params.addBodyParameter("rid", progress.getId());
        params.addBodyParameter("content", CommonUtils.string2Unicode(pinglun_content.getText().toString()));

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
                    String state = obj.getString("state");
                    switch (state) {
                        // On success the field, hint and reply target are reset, the list reloads
                        // from page 1 and the keyboard is folded.
                        case "101": //评论发表成功
                            mThis.showPrompt("评论发表成功!");
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            mPingLun = null;
                            page = 1;
                            info.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                            GetData();
                            // -1 equals Activity.RESULT_OK, telling the caller that a comment was
                            // posted.
                            setResult(-1, null);
                            foldKeybord();
                            break;
                        case "102": //评论失败
                            mThis.showPrompt("评论失败!");
                            break;
                        case "103": //缺少参数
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
                Toast.makeText(x.app(), "cancelled",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * No right offset is set, so neighbouring images are separated by the left offset of the
     * following item.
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
