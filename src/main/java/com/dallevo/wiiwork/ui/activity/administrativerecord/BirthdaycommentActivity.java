/*
 * Shows the birthday wishes for one employee and lets the current user send a cake or a text wish,
 * optionally as a reply to another wish. initData picks whose wishes to show (the "rid" extra, or
 * else the logged-in employee), builds the header and list, and requests page 1 through the
 * presenter. Results return through renderData. Type 101 carries a page of wishes that fills the
 * header and list and decides whether paging continues. Type 105 carries the result of a sent
 * wish, which is then appended locally. The fields replyTarget, content and cakeSelected carry
 * state from the send action to that result handler, so they must be set before the request goes
 * out.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.WishCommentAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentDialogFragment;
import com.dallevo.wiiwork.widget.CommentInputView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BirthdaycommentActivity extends WEActivity<AttendancePresenter> implements SwipeRefreshLayout.OnRefreshListener, AttendanceContract.View, CommentInputView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView commentRecyclerView;
    /**
     * These three header views come from the adapter header layout in initAdapter, not from the
     * activity layout, so they are null until initAdapter runs.
     */
    TextView nameView;
    CustomFace faceView;
    TextView numberView;

    private Context context;
    /**
     * One-based page number sent with each wish request; onRefresh resets it and the pager's
     * onLoadMore advances it.
     */
    private int page = 1;
    private Paginate paginator;
    private boolean loadingMore;
    /**
     * True once a page returns fewer than 10 wishes; the pager reads it through hasLoadedAllItems.
     */
    private boolean loadedAll;
    /**
     * Backs the adapter directly: it is changed in place and then notifyDataSetChanged is called,
     * so it must not be reassigned.
     */
    public List<ResponWishBean.WisheComment> comments = new ArrayList<>();
    private WishCommentAdapter commentAdapter;
    /**
     * The wish being answered; set by tapping another user's wish and cleared once a send result
     * arrives, so the next send is top-level.
     */
    private ResponWishBean.WisheComment replyTarget;
    /**
     * Text of the last sent comment, reused by onCommentAdded for the locally appended entry.
     */
    private String content;
    /**
     * Set true by the cake button and false by a text send; onCommentAdded reads it to mark the
     * new entry as a cake.
     */
    private Boolean cakeSelected = false;
    private Employee employee;
    @BindView(R.id.Head_portrait)
    EaseImageView Head_portrait;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    private String rid;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_comment, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        rid = getIntent().getStringExtra("rid");
        // With no "rid" extra the page shows the logged-in user's own wishes; otherwise it uses a
        // bare Employee on which only the uid is set, and only getUid is read from it.
        if (rid==null){
            employee = UserSession.getCurrentEmployee();
        }else {
            employee = new Employee();
            employee.setUid(rid);
        }
        top_title.mTvTitle.setText("生日祝福");
        top_title.setActivity(this);
        // The avatar view is reused as the cake button.
        Head_portrait.setVisibility(View.VISIBLE);
        Head_portrait.setImageResource(R.drawable.icon_dangao);
        Head_portrait.setOnClickListener(v -> onCakeButtonClick(v));
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pinglun_content.setOnClickListener(v -> onCommentButtonClick(v));
        initAdapter();
        // The first load passes true, so the presenter is asked to show its loading indicator.
        loadComments(true);
    }

    private void onCakeButtonClick(View v) {
        //蛋糕
        cakeSelected = true;
        sendCakeWish();
    }

    private void onCommentButtonClick(View v) {
        //评论
        final CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.show(getFragmentManager(), "CommentDialogFragment");
    }

    /**
     * 发送送蛋糕的请求
     */
    private void sendCakeWish() {
        // A cake wish always sends cake "1" with the fixed content "fb". When replying, replyuid
        // is the answered wish's uid and replycid is the birthday employee's uid.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addBirthdayWish");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("rid",employee.getUid());
        params.put("content", "fb");
        params.put("cake", "1");
        if (replyTarget != null) {
            params.put("replyuid", replyTarget.getUid());
            params.put("replycid", employee.getUid());
        }
        mPresenter.fetchPunchState(params);
    }

    @Override
    public Map<String, String> getCommentInput() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hint", pinglun_content.getHint().toString());
        params.put("text", pinglun_content.getText().toString());
        return params;
    }

    @Override
    public void setCommentText(String text) {
        pinglun_content.setText(text);
    }

    @Override
    public void sendComment(String text) {
        //发送普通评论

        content = text;
        // Empty text is rejected with a toast, and no request is sent.
        if (content.length() == 0) {
            Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
        } else {
            // Cleared so the result handler adds a plain text entry rather than a cake.
            cakeSelected = false;
            sendComment();
        }
    }

    private void sendComment() {
        //发送评论的请求
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addBirthdayWish");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("rid",employee.getUid());
        params.put("content", content);
        params.put("cake", "0");
        if (replyTarget != null) {
            params.put("replyuid", replyTarget.getUid());
            params.put("replycid", employee.getUid());
        }
        mPresenter.fetchPunchState(params);
    }

    private void loadComments(boolean needShowLoading) {
        //加载祝福列表
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getBirthdayWish");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("birthday_uid", employee.getUid());
        // Sent as a string; a page value above 1 makes onCommentsLoaded append to the list instead
        // of replacing it.
        params.put("page", String.valueOf(page));
        mPresenter.fetchWishes(params, needShowLoading);
    }

    public void initAdapter() {
        // The first call builds the adapter and header; later calls only refresh the rows.
        if (commentAdapter == null) {
            commentAdapter = new WishCommentAdapter();
            commentAdapter.setNewData(comments);
            // Inflated without a parent and attached as the adapter header, so it scrolls with the
            // wishes.
            View header = LayoutInflater.from(this).inflate(R.layout.layout_birthday_comment, null, false);
            faceView = (CustomFace) header.findViewById(R.id.face);
            nameView = (TextView) header.findViewById(R.id.name);
            numberView = (TextView) header.findViewById(R.id.number);
            commentAdapter.setHeaderView(header);
            commentAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onCommentItemClick(baseQuickAdapter, view, i));
            commentRecyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    final void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        //回复
        if (!comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
            replyTarget = comments.get(position);
            // The hint is set before the dialog opens so getCommentInput returns the reply prompt.
            pinglun_content.setHint("回复" + comments.get(position).getName());
            final CommentDialogFragment fragment = new CommentDialogFragment();
            fragment.show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    /**
     * Created only after a full page arrives. Until a page of fewer than 10 wishes sets loadedAll,
     * reaching the last row requests the next page whenever isLoading() is false.
     */
    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request, so loadComments asks for the next
                    // page and the response is appended.
                    page++;
                    loadComments(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginator = Paginate.with(commentRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void renderData(Object data, final int type) {
        // Type 101 carries a page of wishes and type 105 the result of a sent wish; other types
        // are ignored.
        switch (type) {
            case 101: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        onCommentsLoaded(data);
                    }

                    /**
                     * 获取评论列表
                     */
                    private void onCommentsLoaded(Object data) {
                        // A null parse result leaves the list, header and paging state untouched.
                        ResponWishBean wishMeBean = (ResponWishBean) UserSession.parseResponse(data);
                        if (wishMeBean != null) {
                            //头像信息
                            if (TextUtils.isEmpty(wishMeBean.getFace()))
                                faceView.SetFaceText(wishMeBean.getName());
                            else
                                faceView.SetFace("http://file.example/" + wishMeBean.getFace());
                            nameView.setText(wishMeBean.getName());
                            numberView.setText(wishMeBean.getCake_num());
                            // A full page of 10 keeps paging open, while 7 closes it; if a page of
                            // exactly 10 is followed by an empty page, the empty page is what sets
                            // this flag.
                            loadedAll = wishMeBean.getWishes().size() < 10;
                            // On page 1 the list is cleared first, so a refresh replaces the rows
                            // rather than appending to them.
                            if (page == 1) {
                                comments.clear();
                                if (wishMeBean.getWishes().size()>0){
                                    commentAdapter.setEmptyView(nullview);
                                }
                            }
                            if (wishMeBean.getWishes().size()>0){
                                comments.addAll(wishMeBean.getWishes());
                            }
                            commentAdapter.notifyDataSetChanged();
                            // A short page stops an existing pager; a full page creates the pager
                            // on first need. If page 1 is short, no pager is ever built.
                            if (wishMeBean.getWishes().size()<10){
                                if (paginator!=null)
                                    paginator.setHasMoreDataToLoad(false);
                            }else {
                                initPaginate();
                            }
                        }
                    }
                });
                break;
            }
            case 105: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        onCommentAdded(data);
                    }

                    /**
                     * 追加评论
                     */
                    private void onCommentAdded(Object data) {
                        // The input is reset to its default hint, which also ends any reply
                        // prompt.
                        pinglun_content.setText("");
                        pinglun_content.setHint("添加评论");

                        BaseJson addres = (BaseJson) UserSession.parseResponse(data);

                        //将发送信息显示在列表尾部
                        ResponWishBean.WisheComment comment = new ResponWishBean.WisheComment();
                        if (cakeSelected) {
                            comment.setCake(1);
                        }
                        // The server-assigned id comes from the BaseJson response; the other
                        // fields are filled locally from the current user.
                        comment.setId(addres.getId());
                        comment.setName(UserSession.getCurrentEmployee().getName());
                        comment.setContent(content);
                        // The time shows the literal "just now" string until the next reload
                        // brings the server value.
                        comment.setCtime("刚刚");
                        comment.setFace(UserSession.getCurrentEmployee().getFace());
                        // Top-level entries store the sender's uid, while replies instead store
                        // the answered name and both reply ids.
                        if (replyTarget==null){
                            comment.setUid(UserSession.getCurrentEmployee().getUid());
                        }else {
                            comment.setCname(replyTarget.getName());
                            comment.setReplycid(employee.getUid());
                            comment.setReplyuid(replyTarget.getUid());
                        }
                        // Always appended at the end, whatever page is currently loaded.
                        comments.add(comment);

                        commentAdapter.notifyDataSetChanged();
                        replyTarget = null;
                        // Posted with the tag "addcomment" so EventBus subscribers registered for
                        // that tag can react to the new wish.
                        EventBus.getDefault().post("addcomment","addcomment");
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void hideEmptyView() {
        // Marks a load in progress, which stops the pager from calling onLoadMore again.
        loadingMore = true;
    }

    @Override
    public void onRefreshComplete() {
        // Clears the in-progress flag so the pager may request the next page.
        loadingMore = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
            }
        });

    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter with this activity as the attendance view; this must happen before
        // initData calls loadComments.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with the loading indicator, so the page-1 branch of onCommentsLoaded
        // replaces the list.
        page = 1;
        loadComments(true);
    }
}
