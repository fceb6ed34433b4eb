/*
 * Shows one task-progress entry (author, time, text, image grid and praise count) as the header of
 * a comment list, and lets the current employee praise it, post or reply to comments, and delete
 * their own comments. Each server request is a string map holding the employee's cid and uid,
 * handed to a TaskPresenter method. Results arrive in updateItem under a numeric type code, and
 * each code changes the local comments list and header views in its own way. Comments load in
 * pages: page starts at 1, the paginator's onLoadMore raises it, and a page with fewer than 10
 * items ends loading. initData must run first, because it reads the TaskProgress extra that every
 * later step uses.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.CommentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentDialogFragment;
import com.dallevo.wiiwork.widget.CommentInputView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskFollowDetailActivity extends WEActivity<TaskPresenter> implements TaskContract.TaskView, CommentInputView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.Head_portrait)
    EaseImageView Head_portrait;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    /**
     * Of these, commentCountText, dianzanNumb and contentText are looked up in the header layout
     * inside initCommentList, not bound by id, so they stay null until that method runs.
     */
    TextView unusedTextThree,unusedText,commentCountText,dianzanNumb,contentText,unusedTextTwo;
    /**
     * itemLayout is found in the header layout and is shown only while at least one comment is
     * loaded.
     */
    LinearLayout unusedLayout,unusedLayoutTwo,itemLayout;
    RecyclerView imagesRecyclerView;
    ImageView dianzanImage;
    private boolean loading;//是否加载中，控制分頁加載信號
    private Context context;
    private CommentAdapter commentAdapter;
    private ImageLoader imageLoader;
    private Paginate paginate;
    /**
     * Shared with commentAdapter through setNewData, so the click handlers' positions index this
     * list directly. New comments are inserted at index 0.
     */
    public List<PingLunNew> comments = new ArrayList<>();
    private TaskProgress progress;
    private String commentText;
    /**
     * page is 1-based. deletePosition keeps the index chosen in the confirm dialog until the
     * delete result arrives, because that result carries no index.
     */
    private int page = 1, deletePosition;
    /**
     * Set when another person's comment is tapped. While non-null, postComment sends a reply. The
     * type-101 result clears it.
     */
    private PingLunNew replyTarget;
    /**
     * praised is tracked only for this screen instance. loadedAll is what the paginator's
     * hasLoadedAllItems() returns.
     */
    private boolean praised, loadedAll;
    /**
     * Column count of the image grid, also passed to ImageVideoShowAdapter.
     */
    private int spanCount = 5;
    private MyApplication app = null;
    private ImageVideoShowAdapter imageAdapter;
    /**
     * Passed to the photo preview only while photoDirEnabled is true; otherwise the preview gets
     * null.
     */
    private File photoDir = null;
    private boolean photoDirEnabled = true;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_comment, null, false);

    }

    @Override
    protected void initData() {
        this.context = this;
        app = (MyApplication) getApplicationContext();
        AppComponent appComponent = app.getAppComponent();
        imageLoader = appComponent.getImageLoader();
        // Loads the current employee's face into the circular avatar beside the input line, with
        // the logo shown until the image arrives.
        imageLoader.loadImage(app, GlideImageConfig
                .builder()
                .transformation(new CircleTransform(context))
                .url("http://media.example/" + UserSession.getCurrentEmployee().getFace())
                .imagerView(Head_portrait)
                .placeholder(R.drawable.logo)
                .build());
        // The intent must carry a TaskProgress under this key, because initCommentList and every
        // request dereference progress without a check.
        progress = (TaskProgress) getIntent().getSerializableExtra("taskProgress");
        top_title.mTvTitle.setText("任务进度详情");
        top_title.setActivity(this);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the input line opens the comment dialog instead of editing in place.
        pinglun_content.setOnClickListener(this::showCommentDialog);
        // The adapter and paginator must exist before the first page request, since the page
        // result touches commentAdapter, paginate and the header views.
        initCommentList();
        loadComments(true);
        // Only read when an image is tapped, so assigning it after the list is set up is enough.
        photoDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
    }

    /**
     * The view argument is unused; it exists so the method fits View.OnClickListener as a method
     * reference.
     */
    private void showCommentDialog(View anchor) {
        CommentDialogFragment dialogFragment = new CommentDialogFragment();
        dialogFragment.show(getFragmentManager(), "CommentDialogFragment");
    }

    /**
     * Unchecked cast: a value of the wrong type fails only where the result is assigned to a typed
     * variable.
     */
    private <T> T castTo(Object p) {
        return (T) p;
    }

    /**
     * Builds the adapter, its header and the paginator on the first call only; any later call just
     * refreshes the rows from comments.
     */
    public void initCommentList() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter();
            commentAdapter.setNewData(comments);
            View vieww = LayoutInflater.from(this).inflate(R.layout.layout_task_progress, null, false);
            imagesRecyclerView = (RecyclerView) vieww.findViewById(R.id.images_RecyclerView);
            dianzanNumb = (TextView) vieww.findViewById(R.id.dianzan_numb);
            dianzanImage = (ImageView) vieww.findViewById(R.id.dianzan_img);
            TextView name = (TextView) vieww.findViewById(R.id.name);
            TextView time = (TextView) vieww.findViewById(R.id.time);
            contentText = (TextView) vieww.findViewById(R.id.content);
            itemLayout = (LinearLayout) vieww.findViewById(R.id.item_layout);
            commentCountText = (TextView) vieww.findViewById(R.id.numb);
            TextView commentNumb = (TextView) vieww.findViewById(R.id.pinglun_numb);
            ImageView imageView = (ImageView) vieww.findViewById(R.id.pinglun_img);
            // The header's own comment icon and count are hidden. The count appears in
            // commentCountText once comments load.
            imageView.setVisibility(View.GONE);
            commentNumb.setVisibility(View.GONE);
            dianzanNumb.setText("" + progress.getTotal_support());
            name.setText(progress.getName());
            time.setText(progress.getCreate_time());
            contentText.setText(progress.getInfo());
            // images holds comma-separated relative paths, each prefixed with the media host. For
            // example, "a.jpg,b.jpg" gives two non-video, non-local PhotoInfo items. A null or
            // empty value hides the grid.
            if (progress.getImages() == null || progress.getImages().equals("")) {
                imagesRecyclerView.setVisibility(View.GONE);
            } else {
                imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                imagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                imagesRecyclerView.setVisibility(View.VISIBLE);
                List<PhotoInfo> photos = new ArrayList<>();
                if (!progress.getImages().equals("")) {
                    String[] str = progress.getImages().split(",");
                    for (int i = 0; i < str.length; i++) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.url = "http://media.example/" + str[i];
                        photo.isVideo = false;
                        photo.isLocal = false;
                        photos.add(photo);
                    }
                }
                // Guards against strings with no usable path. For example, "," splits into zero
                // elements, so no grid adapter is set.
                if (photos.size() > 0) {
                    setupImageGrid(imagesRecyclerView, photos);
                }
            }
            CustomFace face = (CustomFace) vieww.findViewById(R.id.face);
            // Without a face path, CustomFace shows the author's name as text instead of a
            // picture.
            if (progress.getFace() == null || progress.getFace().equals("")) {
                face.SetFaceText(progress.getName());
            } else {
                face.SetFace("http://media.example/" + progress.getFace());
            }
            dianzanImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    praise();
                }
            });
            commentAdapter.setHeaderView(vieww);
            commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only comments whose author name matches the current employee's name offer
                    // deletion; long-pressing anyone else's comment does nothing.
                    if (comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
                        new AlertDialog.Builder(context)
                                .setMessage("您确定要删除这条评论吗？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Remembered for the delete result, which removes the row
                                        // at this index from comments.
                                        deletePosition = position;
                                        deleteComment(position);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).show();
                    }
                    // Returning false leaves the long-press unconsumed.
                    return false;
                }
            });
            commentAdapter.setOnItemClickListener(this::onCommentClick);
            commentRecyclerView.setAdapter(commentAdapter);
            initPaginate();
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping someone else's comment makes it the reply target and shows its author's name in the
     * input hint; tapping your own comment does nothing.
     */
    final void onCommentClick(final BaseQuickAdapter adapter, final View view, final int position) {
        if (!comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
            replyTarget = comments.get(position);
            pinglun_content.setHint("回复" + comments.get(position).getName());
            CommentDialogFragment dialogFragment = new CommentDialogFragment();
            dialogFragment.show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    /**
     * Sends a praise request for this progress entry. The displayed count is changed only in
     * updateItem's 605 branch, not here.
     */
    private void praise() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "add_support");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_task_schedule");
        params.put("rid", progress.getId());
        params.put("type", String.valueOf(1));
        mPresenter.loadChildren(params);
    }

    /**
     * Identifies the comment by the id of the row at position, so comments must not have shifted
     * since the long-press.
     */
    private void deleteComment(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delComment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", comments.get(position).getId());
        mPresenter.submitRecord(params);
    }

    /**
     * Builds the image grid. Tapping an item's image opens the photo preview on the list of
     * non-video URLs, starting at the tapped position.
     */
    private void setupImageGrid(RecyclerView recyclerView, final List<PhotoInfo> photos) {
        imageAdapter = new ImageVideoShowAdapter(spanCount);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        ArrayList<String> images = new ArrayList<>();
                        for (PhotoInfo photo : photos) {
                            if (!photo.isVideo) {
                                images.add(photo.url);
                            }
                        }
                        // position indexes the filtered URL list. Since every PhotoInfo here has
                        // isVideo false, it lines up with the grid: tapping the third image opens
                        // at index 2.
                        startActivity(BGAPhotoPreviewActivity.newIntent(context, photoDirEnabled ? photoDir : null, images, position));
                        break;
                }
            }
        });
        imageAdapter.setNewData(photos);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Dispatches a presenter result by type code; codes other than 101, 500, 601 and 605 are
     * ignored.
     */
    @Override
    public void updateItem(Object object, int type) {
        switch (type) {
            case 101:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                // Resets the input line and its hint to the default once a comment
                                // is accepted.
                                pinglun_content.setText("");
                                pinglun_content.setHint("添加评论");
                                // The result must be a BaseJson; its id becomes the new comment's
                                // id, so the comment can be deleted without a reload.
                                BaseJson baseJson = castTo(t);
                                PingLunNew comment = new PingLunNew();
                                comment.setId(baseJson.getId());
                                comment.setName(UserSession.getCurrentEmployee().getName());
                                comment.setContent(commentText);
                                // A local placeholder time, shown until the list is loaded again
                                // from the server.
                                comment.setCtime("刚刚");
                                comment.setFace(UserSession.getCurrentEmployee().getFace());
                                // A top-level comment records the poster's uid. A reply records
                                // the target's name as cname, this progress entry's id as replycid
                                // and the poster's uid as replyuid.
                                if (replyTarget == null) {
                                    comment.setUid(UserSession.getCurrentEmployee().getUid());
                                } else {
                                    comment.setCname(replyTarget.getName());
                                    comment.setReplycid(progress.getId());
                                    comment.setReplyuid(UserSession.getCurrentEmployee().getUid());
                                }
                                // Newest first. Inserting at 0 shifts every existing row's
                                // position by one.
                                comments.add(0, comment);
                                commentAdapter.notifyDataSetChanged();
                                // Cleared so the next post is top-level unless another comment is
                                // tapped.
                                replyTarget = null;
                                // Posts on the "addcomment" tag so that other EventBus subscribers
                                // can react to the change.
                                EventBus.getDefault().post("addcomment", "addcomment");
                            }
                        });
                break;
            case 500:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                // A null parse result leaves the list and header unchanged.
                                ResponCommentBeanNew list = UserSession.parseResponse(t);
                                if (list != null) {
                                    // The first page replaces whatever is in comments; later pages
                                    // are appended.
                                    if (page == 1) {
                                        comments.clear();
                                        if (list.getList().size() > 0) {
                                            commentAdapter.setEmptyView(nullview);
                                        }
                                    }
                                    if (list.getList().size() > 0) {
                                        comments.addAll(list.getList());
                                    }
                                    // Pages hold at most 10 items. For example, 10 items mean more
                                    // may follow, while 7 set loadedAll and also stop the
                                    // paginator.
                                    loadedAll = list.getList().size() < 10;
                                    commentAdapter.notifyDataSetChanged();
                                    if (list.getList().size() < 10) {
                                        //end data loaded
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                    // The header count is the number of loaded comments, not a
                                    // server total. After pages of 10 and 4 it shows 14.
                                    if (comments.size() > 0) {
                                        itemLayout.setVisibility(View.VISIBLE);
                                        commentCountText.setText("评论(" + comments.size() + ")");
                                    } else {
                                        itemLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                break;
            case 601:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                ToastUtils.showShort(context, "删除评论成功");
                                // Removes the row saved by the confirm dialog. New comments added
                                // at index 0 in the meantime would shift which row that is.
                                comments.remove(deletePosition);
                                commentAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post("addcomment", "addcomment");
                            }
                        });
                break;
            case 605:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                // Praise is counted locally once per screen. A later result is
                                // treated as already praised.
                                if (!praised) {
                                    praised = true;
                                    ToastUtils.showShort(context, "点赞成功");
                                    dianzanImage.setImageResource(R.drawable.icon_praised);
                                    // Both the label and the model are raised by one, so a count
                                    // of 4 becomes 5 and stays 5 if the header is refilled from
                                    // progress.
                                    dianzanNumb.setText(String.valueOf(progress.getTotal_support() + 1));
                                    progress.setTotal_support(progress.getTotal_support() + 1);
                                    EventBus.getDefault().post("addcomment", "addcomment");
                                } else {
                                    ToastUtils.showShort(context, "您已经点过赞了");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Builds the paginator once per activity; onDestroy drops it.
     */
    private void initPaginate() {
        if (paginate == null) {
            // onLoadMore() advances the page and loads it. isLoading() reports the loading flag. hasLoadedAllItems() reports whether
            // the last page has arrived.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadComments(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(commentRecyclerView,callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void startLoadMore() {
        // Sets the loading flag that the paginator's isLoading() reads.
        loading = true;
    }

    @Override
    public void endLoadMore() {
        // Clearing the flag lets the paginator call onLoadMore again.
        loading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Only logs on the main thread; no visible indicator is shown. hideLoading below works the
     * same way.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        logEvent((Integer) o);
                    }

                    public void logEvent(Integer o) {
                        timber.log.Timber.tag(TAG).d("showLoading");
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        logEvent((Integer) o);
                    }

                    public void logEvent(Integer o) {
                        timber.log.Timber.tag(TAG).d("hideLoading");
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

    /**
     * Sends commentText for this progress entry. In a reply, replycid is the target comment's id
     * and replyuid the poster's uid.
     */
    private void postComment() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addComment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_task_schedule");
        params.put("rid", progress.getId());
        params.put("content", commentText);
        if (replyTarget != null) {
            params.put("replyuid", UserSession.getCurrentEmployee().getUid());
            params.put("replycid", replyTarget.getId());
        }
        mPresenter.loadSummary(params);
    }

    /**
     * ee is forwarded to the presenter unchanged: initData passes true for the first load and
     * onLoadMore passes false.
     */
    private void loadComments(boolean ee) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCommentList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_task_schedule");
        params.put("rid", progress.getId());
        // Sends the current page. The paginator's onLoadMore() raises it before each further load.
        params.put("page", String.valueOf(page));
        mPresenter.loadComments(params, ee);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the paginator after the parent teardown means initPaginate would build a new
        // one if called again.
        paginate = null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the current hint and text under the keys "hint" and "text", for the comment dialog
     * to read.
     */
    @Override
    public Map<String, String> getCommentInput() {
        Map<String, String> params = new HashMap<>();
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
        // text must not be null. An empty string only shows a toast and sends nothing.
        commentText = text;
        if (commentText.length() == 0) {
            Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
        } else {
            postComment();
        }
    }
}
