/*
 * Shows one customer follow-up record with its author, customer, text, address and attached
 * images, and lets the signed-in employee like it, comment on it, reply to other comments and
 * start a new follow-up. The record arrives as a serialized CustomerFollow extra and is read once
 * in initview, which fills the header views and then calls GetData for the first comment page.
 * GetData appends each page to the shared info list, and setAdapter either creates the comment
 * adapter or refreshes it, then decides whether more pages may load. Tapping another person's
 * comment stores it in mPingLun, so Subimt sends a reply instead of a top-level comment; a
 * successful post clears the reply target and reloads from page one.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.CommentImageAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryShowActivity;
import com.dallevo.wiiwork.adapter.CommentRecyclerViewAdapter;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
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
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private TopBarView top_title;
    private CommentRecyclerViewAdapter adapter;
    private CommentImageAdapter madapter;
    private SwipeRecyclerView commentRecyclerView;
    /**
     * Comments loaded so far, handed by reference to CommentRecyclerViewAdapter; pages are
     * appended in arrival order and the list is cleared before a refresh or a reload after
     * posting.
     */
    public List<PingLun> info = new ArrayList<>();
    /**
     * 1-based page index sent with each comment request; reset to 1 on refresh and after posting,
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * Copied from the server's paging data on each successful load; setAdapter treats 1 and 0
     * specially, and the value keeps its previous content when a load fails (0 before the first
     * success).
     */
    private int pageNum = 0;
    private int pageSize = 0;
    /**
     * Kept as the server's string and only parsed to an int in setAdapter when deciding whether
     * more pages exist.
     */
    private String total = "0";//总数量
    private CustomerFollow customerfollow;
    private TextView name;
    private TextView time;
    private TextView customName;
    private TextView content;
    private TextView adress;
    private TextView dianzan_img;
    private TextView dingwei_img;
    private TextView pinglun_content;
    private TextView fasong;
    private TextView business;
    private TextView number;
    /**
     * Comment currently being replied to; null means the next post is a top-level comment.
     */
    private PingLun mPingLun;
    private Employee employee;

    private RelativeLayout item_layout;
    private RelativeLayout tishi_layout;
    private View viewPrompt;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private ImageView face;
    private TextView icon;
    /**
     * Built once from the record's comma-separated image paths and passed whole to the gallery
     * screen on tap.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView up_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // initview dereferences this record without a null check, so the launching Intent must
        // carry a CustomerFollow under this key.
        customerfollow = (CustomerFollow) getIntent().getSerializableExtra("CustomerFollow");
        initview();
    }


    private void initview() {
        context = this;
        // The account supplies the uid sent with likes and posts and the name used to decide which
        // comments can be replied to.
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("客户跟进详情");
        top_title.setActivity(this);
        // Shows the follow-up action only when the current user's uid equals one of the
        // comma-separated ids, e.g. followid "7,9" with uid "9" makes it visible and uid "8" hides
        // it. When followid is null or empty this block is skipped and the visibility stays as the
        // layout set it.
        if(customerfollow.getFollowid()!=null&&!customerfollow.getFollowid().equals("")) {
            String[] followid = customerfollow.getFollowid().split(",");
            boolean sign = false;
            for (int i = 0; i < followid.length; i++) {
                if (myApp.getAccount().getUid().equals(followid[i]))
                    sign = true;
            }
            if(sign){
                top_title.mTvRight.setVisibility(View.VISIBLE);
            }else{
                top_title.mTvRight.setVisibility(View.GONE);
            }
        }
        top_title.mTvRight.setText("跟进");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SpinnerPopWindow spinnerPopWindow = new SpinnerPopWindow(context);
                List<String> list = new ArrayList<>();
                list.add("会话跟进");
                list.add("现场拜访");
                MyAdapter myAdapter = new MyAdapter(context, list);
                spinnerPopWindow.setAdapter(myAdapter);
                myAdapter.refreshData(list);
                spinnerPopWindow.setWidth(500);
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(int i) {

                        // Index 0 opens SessionVisitActivity with request code 100 and any other
                        // index opens SiteVisitActivity with 101; both receive the record's
                        // cusbusid.
                        if (i == 0) {
                            Intent intent = new Intent(context, SessionVisitActivity.class);
                            intent.putExtra("cusbusid", customerfollow.getCusbusid());
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(context, SiteVisitActivity.class);
                            intent.putExtra("cusbusid", customerfollow.getCusbusid());
                            startActivityForResult(intent, 101);
                        }
                    }
                });
                spinnerPopWindow.showAsDropDown(v);

            }
        });
        // Final visibility of the follow-up action: it needs state "0" plus either no followid at
        // all or the membership check above having already made it visible. This reads the
        // visibility set a few lines earlier, so the two blocks must stay in this order; with
        // state "1" the action is hidden even for a listed follower.
        if (customerfollow.getState() != null && customerfollow.getState().equals("0")
                && (customerfollow.getFollowid() == null || customerfollow.getFollowid().equals("")
                || top_title.mTvRight.getVisibility() == View.VISIBLE)) {
            top_title.mTvRight.setVisibility(View.VISIBLE);
        } else {
            top_title.mTvRight.setVisibility(View.GONE);
        }
        commentRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        commentRecyclerView.getSwipeRefreshLayout()
                .setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));//设置布局
        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second, then resets to page 1 and empties info before
                // fetching, so the response rebuilds the list from scratch; complete() runs right
                // after the request is sent, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;//重置
                        info.clear();//清空数据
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
                        // Asks for the next page after the same one-second delay; its comments are
                        // appended to info, not swapped in.
                        page++;//下一页
                        GetData();
                        commentRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });

        // Empty-state view, inflated without a parent and only handed to the list through
        // setEmptyView when the server reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        face = (ImageView) findViewById(R.id.face);
        icon = (TextView) findViewById(R.id.icon);
        dingwei_img = (TextView) findViewById(R.id.dingwei_img);
        dingwei_img.setTypeface(iconfont);
        dingwei_img.setTextSize(15);
        dianzan_img = (TextView) findViewById(R.id.dianzan_img);
        dianzan_img.setOnClickListener(this);
        up_count = (TextView) findViewById(R.id.up_count);
        // Shows the support count as received; Likes later adds one to this same original value
        // rather than to the label's current text.
        up_count.setText(customerfollow.getSupport_number());
        name = (TextView) findViewById(R.id.name);
        name.setText(customerfollow.getName());
        time = (TextView) findViewById(R.id.time);
        time.setText(customerfollow.getTime());
        customName = (TextView) findViewById(R.id.customName);
        customName.setText(customerfollow.getCompany());
        content = (TextView) findViewById(R.id.content);
        // EaseSmileUtils turns emoji markers in the text into image spans, which is why the text
        // is set with the SPANNABLE buffer type.
        Spannable span = EaseSmileUtils.getSmiledText(context, customerfollow.getContent());
        // 设置内容
        content.setText(span, TextView.BufferType.SPANNABLE);
        adress = (TextView) findViewById(R.id.adress);
        // The location icon appears only with a non-empty address; otherwise both the icon and the
        // address text are cleared.
        if (customerfollow.getAddress() != null && !customerfollow.getAddress().equals("")) {
            adress.setText(customerfollow.getAddress());
            dingwei_img.setVisibility(View.VISIBLE);
        } else {
            dingwei_img.setVisibility(View.GONE);
            adress.setText("");
        }

        business = (TextView) findViewById(R.id.business);
        business.setText("(" + customerfollow.getBusiness() + ")");

        pinglun_content = (TextView) findViewById(R.id.pinglun_content);
        fasong = (TextView) findViewById(R.id.fasong);
        fasong.setOnClickListener(this);
        item_layout = (RelativeLayout) findViewById(R.id.item_layout);
        number = (TextView) findViewById(R.id.item_title);

        // Horizontal strip of the record's attached images.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();


        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        // SpaceItemDecoration pads each image by the dimension read just above.
        recyclerView.addItemDecoration(new CommentActivity.SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Splits the comma-separated image paths into ImageItems, e.g. "a.jpg,b.jpg" gives two
        // items. With no images the strip is hidden, but setShowImage below still creates its
        // adapter over the empty list.
        if (customerfollow.getImages() == null || customerfollow.getImages().equals("")) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            String[] img = customerfollow.getImages().split(",");
            for (int i = 0; i < img.length; i++) {
                ImageItem item = new ImageItem();
                item.setImagePath(img[i]);
                images.add(item);
            }
        }
        setShowImage();
        // Without a face image a text avatar is shown: the first character of the name, or a fixed
        // placeholder character when the name is also empty. Otherwise the face path is appended
        // to IMAGE_SERV_IP and loaded with the inherited imageOptions.
        if (customerfollow.getFace() == null || customerfollow.getFace().equals("")) {
            if (customerfollow.getName() != null && !customerfollow.getName().equals("")) {
                String firstChar = customerfollow.getName().substring(0, 1);
                icon.setText(firstChar);
            } else {
                icon.setText("匿");
            }
            icon.setVisibility(View.VISIBLE);
            face.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            face.setVisibility(View.VISIBLE);
            x.image().bind(face, Constants.IMAGE_SERV_IP + customerfollow.getFace(), imageOptions);
        }
        // First page load; it comes last because its callback touches item_layout, number and the
        // comment list, which are all looked up above.
        GetData();
    }

    //获取数据
    private void GetData() {
        // Posts a getCommentList request for the current page of comments on this record, using
        // the record's fid as rid. The callback appends the page to info, updates the count header
        // and refreshes the list through setAdapter.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "getCommentList");
        params.addBodyParameter("tablename", "wii_business_follow");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("rid", customerfollow.getFid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    int stateint = -1;
                    // The string state is mapped to a small int first: "101" reaches the success
                    // branch, "102" shows the failure prompt, and every other value, including
                    // "104", does nothing beyond the adapter refresh.
                    switch (state) {
                        case "101": {
                            stateint = 0;
                        }
                        break;
                        case "102": {
                            stateint = 1;
                        }
                        break;
                        case "104": {
                            stateint = 2;
                        }
                        break;
                    }
                    switch (stateint) {
                        case 0:
                            // The data field is itself a JSON string and is parsed a second time;
                            // each list element is turned back into text and mapped to PingLun by
                            // Gson.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int j = 0; j < array.length(); j++) {
                                Gson gson = new Gson();
                                PingLun comment = gson.fromJson(array.getString(j), PingLun.class);
                                info.add(comment);
                            }
                            // The header count is info.size(), the comments loaded so far across
                            // pages, e.g. 10 after the first page even if total is 25; the header
                            // is hidden when nothing is loaded.
                            if (info.size() != 0) {
                                item_layout.setVisibility(View.VISIBLE);
                                number.setText("评论(" + info.size() + ")");
                            } else {
                                item_layout.setVisibility(View.GONE);
                            }
                            foldKeybord();
                            break;
                        case 1:
                            mThis.showPrompt("加载评论失败!");
                            break;
                    }
                    // Runs for every response that parses, success or not, so load-more state is
                    // re-evaluated after a failure too; a JSONException skips it.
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
     * Creates the image adapter on the first call and binds it to the strip; later calls only
     * notify it, since it holds the images list by reference. A tap opens GalleryShowActivity with
     * the tapped position and the whole list.
     */
    private void setShowImage() {
        if (madapter == null) {
            madapter = new CommentImageAdapter(context,
                    R.layout.item_show, images);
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
     * Creates the comment adapter once over info and employee and later only notifies it, then
     * sets load-more. pageNum 1 turns load-more off and pageNum 0 installs the empty view;
     * otherwise load-more stays on until info holds at least total items, e.g. total "25" with 20
     * loaded keeps it on and 25 loaded turns it off.
     */
    public void setAdapter() {

        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(context,
                    R.layout.item_comment, info, employee);
            adapter.setOnItemClickLitener(new CommentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only comments whose author name differs from the employee's name become
                    // reply targets, so tapping one's own comment does nothing. The check compares
                    // display names, not uids.
                    if (!info.get(position).getName().equals(employee.getName())) {
                        mPingLun = info.get(position);
                        pinglun_content.setHint("回复" + info.get(position).getName());
                        pinglun_content.setFocusable(true);
                        pinglun_content.setFocusableInTouchMode(true);
                        //请求获得焦点
                        pinglun_content.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Opens the soft keyboard on the focused input so the reply can be typed
                        // at once; the hint names the person being answered.
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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

        if (pageNum == 1) {
            commentRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            commentRecyclerView.setEmptyView(viewPrompt);
        } else {
            if (info.size() >= Integer.parseInt(total)) {
                commentRecyclerView.setLoadMoreEnable(false);
            } else {
                commentRecyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fasong: {
                // Only zero-length input is rejected, so text made of spaces still gets posted.
                if (pinglun_content.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "不能发表空消息！", Toast.LENGTH_LONG).show();
                } else {
                    Subimt();
                }
            }
            break;
            case R.id.dianzan_img: {
                Likes();
            }
            break;
        }
    }

    private void Likes() {
        // Posts a like (type "1") by this employee for the record. On success it reports RESULT_OK
        // to the caller and shows the original support count plus one, e.g. "4" becomes "5"; a
        // null or non-numeric count leaves the label unchanged because the NumberFormatException
        // is caught.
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
                    int stateint = -1;
                    switch (state) {
                        case "101": {
                            stateint = 0;
                        }
                        break;
                        case "102": {
                            stateint = 1;
                        }
                        break;
                        case "103": {
                            stateint = 2;
                        }
                        break;
                        case "104": {
                            stateint = 3;
                        }
                        break;
                    }
                    // "103" shows the missing-parameter prompt, and "104" or any unmapped state
                    // shows nothing.
                    switch (stateint) {
                        case 0:
                            mThis.showPrompt("点赞成功!");
                            setResult(RESULT_OK, null);
                            try{
                            up_count.setText(""+(Integer.parseInt(customerfollow.getSupport_number())+1));
                            }catch(NumberFormatException e){
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            mThis.showPrompt("点赞失败!");
                            break;
                        case 2:
                            mThis.showPrompt("点赞失败!缺少参数");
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
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void Subimt() {
        // Sends the comment text, converted by CommonUtils.string2Unicode, for this record. With
        // no reply target the poster's uid goes in uid; with mPingLun set it goes in replyuid and
        // the target comment's id in replycid, and uid is not sent.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
        params.addBodyParameter("operate", "addComment");
        params.addBodyParameter("tablename", "wii_business_follow");
        params.addBodyParameter("rid", customerfollow.getFid());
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
                    int stateint = -1;
                    switch (state) {
                        case "101": {
                            stateint = 0;
                        }
                        break;
                        case "102": {
                            stateint = 1;
                        }
                        break;
                        case "103": {
                            stateint = 2;
                        }
                        break;
                        case "104": {
                            stateint = 3;
                        }
                        break;
                    }
                    switch (stateint) {
                        case 0:
                            // On success the input and reply target are reset and the list is
                            // reloaded from page 1 so the new comment appears; info is cleared
                            // first so comments already shown are not added twice.
                            mThis.showPrompt("评论发表成功!");
                            pinglun_content.setText("");
                            pinglun_content.setHint("添加评论");
                            mPingLun = null;
                            page = 1;//重置
                            info.clear();//清空数据
                            GetData();
                            setResult(RESULT_OK, null);
                            foldKeybord();
                            break;
                        case 1:
                            mThis.showPrompt("评论失败!");
                            break;
                        case 2:
                            mThis.showPrompt("评论失败!缺少参数");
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
     * Pads every item by space on the left, top and bottom but not the right, so in the horizontal
     * strip neighbouring images are one space apart and the last image has no trailing gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
