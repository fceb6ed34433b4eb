/*
 * Shows one notice with its comment thread. The notice text sits in a list header above a paged
 * comment list, and a bottom field opens a dialog for writing a comment or a reply. Each action
 * builds a parameter map with an "operate" key and hands it to the presenter. The answers come
 * back through updateItem with an op code and are handled on the main thread. The comments list is
 * shared by the adapter and every handler, while page, loadedAll and loadingMore drive paging.
 * initData must run first, because it builds the header views that the detail and list responses
 * fill.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.ui.adapter.CommentAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentDialogFragment;
import com.dallevo.wiiwork.widget.CommentInputView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 通知公告详情
 */
public class NoticeDetailActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView, CommentInputView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.Head_portrait)
    EaseImageView Head_portrait;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    private ImageLoader imageLoader;
    private MyApplication application=null;
    /**
     * startLoadMore sets this and endLoadMore clears it; Paginate reads it through isLoading so a
     * second page request is not started while one is pending.
     */
    private boolean loadingMore;
    /**
     * page is the 1-based comment page sent with each list request. pendingDeletePosition keeps
     * the index picked for deletion until the delete handler removes it.
     */
    private int page = 1,pendingDeletePosition;
    /**
     * Becomes true once a page returns fewer than 10 comments; after that hasLoadedAllItems
     * reports true and Paginate stops calling onLoadMore.
     */
    private boolean loadedAll;
    private Paginate paginate;
    private Context context;
    /**
     * Loaded comments in display order; handlers index into it with the adapter's click position,
     * and every change is followed by notifyDataSetChanged.
     */
    public List<PingLunNew> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Set only when the caller passed an id; null means a whole Notification object came in the
     * intent instead.
     */
    private String notificationId;
    TextView noticeTitleView,nameView,timeView,contentView,commentCountView,readCountView,unreadCountView;
    private Notification notification;
    /**
     * myNoticeFlag is the intent's "myNotice" value. commentContent is the text last sent, and the
     * add response reuses it to build the local comment.
     */
    private String myNoticeFlag,commentContent;
    /**
     * The comment being replied to. It is set by clicking another user's comment and cleared after
     * a comment is added; null means a top-level comment.
     */
    private PingLunNew replyTarget;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_comment, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        application=(MyApplication) getApplicationContext();
        imageLoader=application.getAppComponent().getImageLoader();
        // Loads the current user's avatar from a fixed file-host prefix plus the user's face path,
        // cropped to a circle, with the logo shown until it arrives.
        imageLoader.loadImage(application, GlideImageConfig
                .builder()
                .transformation(new CircleTransform(context))
                .url("http://file.app.example/"+ UserSession.getCurrentEmployee().getFace())
                .imagerView(Head_portrait)
                .placeholder(R.drawable.logo)
                .build());
        notificationId = getIntent().getStringExtra("NotificationId");
        // There are two entry modes. With an id only, the header stays blank until the detail
        // response fills it; with a whole Notification, its fields fill the header at once.
        if (notificationId == null) {
            notification = (Notification) getIntent().getSerializableExtra("Notification");
            myNoticeFlag=getIntent().getStringExtra("myNotice");

        }else {
            notification = new Notification();
            notification.setId(notificationId);
        }
        top_title.mTvTitle.setText("通知详情");
        // The delete action appears only when a myNotice extra was passed and its value is not
        // "1"; for example, "2" shows it and "1" keeps it hidden.
        if (getIntent().getStringExtra("myNotice")!=null&&!myNoticeFlag.equals("1")){
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("删除");
        }
        top_title.setActivity(this);
        // The listener is attached even when the button stays hidden.
        top_title.mTvRight.setOnClickListener(this::showDeleteNoticeDialog);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pinglun_content.setOnClickListener(this::showCommentDialog);
        // The header views must exist before the two requests, since their responses write into
        // them; the first list request asks for page 1 with pull-to-refresh set.
        initCommentList();
        requestNoticeDetail();
        requestCommentList(true);

    }
    /**
     * Only 是 sends the delete request; 否 closes the dialog and does nothing else.
     */
    private void showDeleteNoticeDialog(View v) {
        new AlertDialog.Builder(this)
                .setMessage("是否删除该通知")
                .setPositiveButton("是",this::onDeleteNoticeConfirmed)
                .setNegativeButton("否",NoticeDetailActivity::onDeleteNoticeCancel)
                .show();
    }
    /**
     * 确认删除该通知
     */
    final void onDeleteNoticeConfirmed(DialogInterface dialog, int which) {
        requestDeleteNotice();
    }
    /**
     * 取消删除该通知
     */
    static void onDeleteNoticeCancel(DialogInterface dialog, int which) {

    }
    // 弹出评论对话框
    private void showCommentDialog(View v) {
        // replyTarget is left as it is, so it still holds any reply target picked earlier and not
        // yet sent.
        CommentDialogFragment dialog = new CommentDialogFragment();
        dialog.show(getFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public Map<String, String> getCommentInput() {
        Map<String, String> comment = new HashMap<String, String>();
        comment.put("hint", pinglun_content.getHint().toString());
        comment.put("text", pinglun_content.getText().toString());
        return comment;
    }

    @Override
    public void setCommentText(String text) {
        pinglun_content.setText(text);
    }

    @Override
    public void sendComment(String commentInput) {
        this.commentContent=commentInput;
        if (commentContent.length() == 0) {
            Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
        } else {
           requestAddComment();
        }
    }

    /**
     * Asks for the notice by id with operate detail_notice; the answer comes back as op 685.
     */
    private void requestNoticeDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "detail_notice");
        params.put("id", notification.getId());
        mPresenter.loadNotification(params);
    }
    /**
     * Sends del_notice through the presenter's loadTaskDetail; the answer comes back as op 600.
     */
    private void requestDeleteNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "del_notice");
        params.put("id", notification.getId());
        mPresenter.loadTaskDetail(params);
    }
    /**
     * Builds an addComment request on table wii_notice, with the notice id as rid. In reply mode
     * it adds replyuid from the current user and replycid from the target comment's id. The answer
     * comes back as op 101.
     */
    private void requestAddComment() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addComment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_notice");
        params.put("rid", notification.getId());
        params.put("content", commentContent);
        if (replyTarget!=null){
            params.put("replyuid", UserSession.getCurrentEmployee().getUid());
            params.put("replycid",replyTarget.getId());
        }
        mPresenter.loadDepartments(params);
    }
    /**
     * pos must be a valid index into comments; the answer comes back as op 601.
     */
    private void requestDeleteComment(int pos){
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delComment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", comments.get(pos).getId());
        mPresenter.loadTaskList(params);

    }
    /**
     * Sends the current page number. pullToRefresh is true only for the first load and false for
     * pages requested by paging.
     */
    private void requestCommentList(boolean pullToRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCommentList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_notice");
        params.put("rid", notification.getId());
        params.put("page", String.valueOf(page));
        mPresenter.loadCommentsNew(params, pullToRefresh);
    }
    /**
     * The header holds the notice's title, author, time and body, plus the comment, read and
     * unread counts. Item clicks and paging are wired after it is attached.
     */
    public void initCommentList() {
        commentAdapter = new CommentAdapter();
        commentAdapter.setNewData(comments);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_notifiction_title, null, false);
        noticeTitleView = (TextView) headerView.findViewById(R.id.notice_title);
        nameView = (TextView) headerView.findViewById(R.id.name);
        timeView = (TextView) headerView.findViewById(R.id.time);
        contentView = (TextView) headerView.findViewById(R.id.content);
        // Only the object-passed mode can fill these now; in id mode notification holds nothing
        // but an id.
        if (notificationId == null) {
            noticeTitleView.setText(notification.getTitle());
            nameView.setText(notification.getName());
            timeView.setText(notification.getCreate_time());
            contentView.setText(notification.getContent());
        }
        commentCountView = (TextView) headerView.findViewById(R.id.comment_numb);
        readCountView = (TextView) headerView.findViewById(R.id.look);
        unreadCountView = (TextView) headerView.findViewById(R.id.no_see);
        commentAdapter.setHeaderView(headerView);
        commentAdapter.setOnItemLongClickListener(this::onCommentLongClick);
        commentAdapter.setOnItemClickListener(this::onCommentClick);
        commentRecyclerView.setAdapter(commentAdapter);
        initPagination();
    }

    /**
     * Deletion is offered only on one's own comments, matched by display name against the current
     * user. Returning false leaves the long click unconsumed.
     */
    final boolean onCommentLongClick(BaseQuickAdapter adapter, View view, final int pos) {
        if (comments.get(pos).getName().equals(UserSession.getCurrentEmployee().getName())) {
            new AlertDialog.Builder(context)
                    .setMessage("您确定要删除这条评论吗？")
                    .setPositiveButton("是",(dialog, which) -> confirmDeleteComment(pos, dialog, which))
                    .setNegativeButton("否",NoticeDetailActivity::onDeleteCommentCancel)
                    .show();
        }
        return false;
    }

    /**
     * Records pos so that onCommentDeleted removes that index once the server confirms.
     */
    private void confirmDeleteComment(final int pos, DialogInterface dialog, int which) {
        pendingDeletePosition=pos;
        requestDeleteComment(pos);

   }

    /**
     * 取消删除该评论
     */
    static void onDeleteCommentCancel(DialogInterface dialog, int which) {

    }
    /**
     * Clicking another user's comment starts a reply: it records the target, shows "回复<name>" as
     * the hint and opens the dialog. Clicks on one's own comments do nothing.
     */
    private void onCommentClick(BaseQuickAdapter adapter, View view, final int pos) {
        if (!comments.get(pos).getName().equals(UserSession.getCurrentEmployee().getName())) {
            replyTarget=comments.get(pos);
            pinglun_content.setHint("回复" + comments.get(pos).getName());
            CommentDialogFragment dialog = new CommentDialogFragment();
            dialog.show(getFragmentManager(), "CommentDialogFragment");
        }
    }
    /**
     * Creates the pager only once. With threshold 0, onLoadMore fires when the last row is
     * reached, and each call moves page forward by one and requests it.
     */
    private void initPagination() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    requestCommentList(false);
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
            paginate = Paginate.with(commentRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Hides Paginate's loading row; isLoading and hasLoadedAllItems still decide whether
            // further loads happen.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Op codes (as OfficePresenter sends them): 101 comment added, 500 comment page, 600 notice deleted,
     * 601 comment deleted, 685 notice detail. Other codes are ignored.
     */
    @Override
    public void updateItem(Object s, int op) {
        // Each branch subscribes on the main-thread scheduler, so the handler and its view updates
        // run on the main thread.
        switch (op) {
            case 101:
                Observable.just(s).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentAdded);
                break;
            case 500:
                Observable.just(s).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentListLoaded);
                break;
            case 600:
                Observable.just(s).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onNoticeDeleted);
                break;
            case 601:
                Observable.just(s).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentDeleted);
                break;
            case 685://通知详情
                Observable.just(s).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showNoticeDetail);
                break;
        }
    }
    /**
     * Clears the field, then builds a local copy of the new comment from the server's id, the sent
     * text and the current user, and puts it at the top of the list. A reply also records the
     * target's name. replyTarget is then cleared so the next comment is top-level, and an
     * "addcomment" event is posted on the event bus.
     */
    final void onCommentAdded(Object s){
        pinglun_content.setText("");//设置为空
        pinglun_content.setHint("添加评论");
        BaseJson baseJson=(BaseJson)UserSession.parseResponse(s);
        PingLunNew newComment = new PingLunNew();
        newComment.setId(baseJson.getId());
        newComment.setName(UserSession.getCurrentEmployee().getName());
        newComment.setContent(commentContent);
        newComment.setCtime("刚刚");
        newComment.setFace(UserSession.getCurrentEmployee().getFace());
        if (replyTarget==null){
            newComment.setUid(UserSession.getCurrentEmployee().getUid());
        }else {
            newComment.setCname(replyTarget.getName());
            newComment.setReplycid(notification.getId());
            newComment.setReplyuid(UserSession.getCurrentEmployee().getUid());
        }
        comments.add(0,newComment);
        commentAdapter.notifyDataSetChanged();//刷新列表
        replyTarget=null;
        EventBus.getDefault().post("addcomment", "addcomment");
    }
    /**
     * Shows a confirmation, posts a "deleteNotice" event on the event bus and closes this screen.
     */
    private void onNoticeDeleted(Object s){
        ToastUtils.showShort(context, "删除通知成功");
        EventBus.getDefault().post("deleteNotice", "deleteNotice");
        killMyself();
    }
    /**
     * Removes the entry at pendingDeletePosition and posts the same "addcomment" event that adding
     * does.
     */
    private void onCommentDeleted(Object s){
        ToastUtils.showShort(context, "删除评论成功");
        comments.remove(pendingDeletePosition);
        commentAdapter.notifyDataSetChanged();//刷新列表
        EventBus.getDefault().post("addcomment", "addcomment");

    }
    /**
     * Page 1 replaces the list and shows the empty view when it has no items; later pages append.
     * A page shorter than 10 marks the end: pages of 10 and then 4 items leave 14 comments, set
     * loadedAll, and show 评论(14). A null parse result leaves everything unchanged.
     */
    private void onCommentListLoaded(Object s){
        ResponCommentBeanNew responCommentBean=(ResponCommentBeanNew)UserSession.parseResponse(s);
        if (responCommentBean!=null) {
            if (page == 1) {
                comments.clear();
                if (responCommentBean.getList().size() == 0) {
                    commentAdapter.setEmptyView(nullview);//设置空提示
                }
            }
            if (responCommentBean.getList().size() > 0) {
                comments.addAll(responCommentBean.getList());

            }
            if (responCommentBean.getList().size() < 10) {
                loadedAll = true;
            }
            commentAdapter.notifyDataSetChanged();//刷新列表
            // The count is the number of comments loaded so far, not a total reported by the
            // server.
            commentCountView.setText("评论(" + comments.size() + ")");
        }

    }
    /**
     * Fills the header from the parsed detail, including the read and receive totals. The local
     * variable shadows the field, so the field keeps only what initData set.
     */
    private void showNoticeDetail(Object s){
        Notification notification=(Notification)UserSession.parseResponse(s);
        noticeTitleView.setText(notification.getTitle());
        nameView.setText(notification.getName());
        timeView.setText(notification.getCreate_time());
        contentView.setText(notification.getContent());
        readCountView.setText("已看" + notification
                .getTotal_read_user());
        unreadCountView.setText("未看" + notification
                .getTotal_receive_user());

    }


    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    public void startLoadMore(){
        loadingMore=true;
    }
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingIndicator(integer);
                    }
                    public void showLoadingIndicator(Integer integer) {

                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingIndicator(integer);
                    }
                    public void hideLoadingIndicator(Integer integer) {

                    }
                });
    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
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
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
