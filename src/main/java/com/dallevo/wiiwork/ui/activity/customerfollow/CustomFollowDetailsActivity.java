/*
 * Shows one customer follow-up record, taken from a serialized intent extra, as the header of a
 * paged comment list. The user can like the record, edit it, delete it, and add, reply to or
 * delete comments. Every server action builds a string map with operate, cid and uid and passes it
 * to the injected CustomerPresenter. Results arrive later in renderData under an integer id and
 * update the shared comments list, the header views and the paging flags. The header views are
 * inflated and bound once in setupComments; edit and renderData later write into those same
 * fields. Video thumbnails are built on a worker thread, and the list is handed back with
 * runOnUiThread before the media grid adapter is set.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.adapter.CommentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentDialogFragment;
import com.dallevo.wiiwork.widget.CommentInputView;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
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
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements CustomerContract.View so the presenter can push results and loading state here, and
 * CommentInputView so the comment input can read the draft, write it back and send it.
 */
public class CustomFollowDetailsActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View, CommentInputView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.Head_portrait)
    EaseImageView Head_portrait;
    /**
     * Acts as the comment entry row. Tapping it opens the dialog, its hint names the author being
     * replied to, and its text is the draft returned by getCommentInput.
     */
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;//评论内容

    //-----------main content-----------------
    TextView supportNumText, contentText, productText, addressText, customerNameText,commentCountText;
    /**
     * Like the text views on the line above, these header views are assigned only in setupComments
     * from the inflated details layout. They stay null until that runs, and edit and renderData
     * write to them afterwards.
     */
    LinearLayout addressLayout, productLayout,commentLayout;
    MyRecyclerView imagesRecyclerView;

    private CustomerFollow customerFollow;
    /**
     * Comment being answered, or null for a top-level comment. onCommentItemClick sets it,
     * addComment and the 101 handler read it, and the 101 handler clears it after building the
     * local row.
     */
    private PingLunNew replyComment;
    /**
     * Text last passed to sendComment. The 101 handler reuses it as the content of the row it
     * inserts, so it must still hold the sent text when the response arrives.
     */
    private String commentText;
    private ImageLoader imageLoader;
    /**
     * Index captured when a comment delete is confirmed, because the 601 handler removes the row
     * by this index after the server replies.
     */
    private int deletePosition;

    private Context context;
    /**
     * loadingMore is set by scrollToTop, cleared by hideEmptyView and reported to Paginate through
     * isLoading. loadedAll becomes true once a page returns fewer than 10 comments.
     */
    private boolean loadingMore;
    private boolean loadedAll;
    private ImageVideoShowAdapter photoAdapter;
    /**
     * Backing list of the comment adapter. Every change to it is followed by notifyDataSetChanged.
     * Page 1 replaces it, later pages append, and locally posted comments go to index 0.
     */
    public List<PingLunNew> comments = new ArrayList<>();
    /**
     * 1-based page sent by loadComments. onLoadMore increments it before each further request, and
     * a response while it is 1 clears the list first.
     */
    private int pageIndex = 1;
    /**
     * Column count used both for the media grid layout manager and for ImageVideoShowAdapter.
     */
    private int spanCount=5;
    /**
     * Because useStorageDir is true, the photo preview receives wiiworkDir, which initData points
     * at a Wiiwork folder under external storage. If it were false, null would be passed instead.
     */
    private boolean useStorageDir = true;
    private File wiiworkDir = null;
    private Paginate paginate;
    private MyApplication application=null;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView commentRecyclerView;
    private CommentAdapter commentAdapter;
    /**
     * Receives an edited CustomerFollow posted under the "editvisit" tag, replaces customerFollow
     * and refreshes the header in place; null is ignored. It relies on the views assigned in
     * setupComments. Name, time, type label, face and like count are not rewritten here.
     */
    @Subscriber(tag = "editvisit")
    private void edit(CustomerFollow o)
    {
        if(o!=null)
        {
            customerFollow = o;
            contentText.setText(customerFollow.getContent());
            customerNameText.setText(customerFollow.getCustomer());
            if(TextUtils.isEmpty(customerFollow.getAddress()))
                addressLayout.setVisibility(View.GONE);
            else {
                addressLayout.setVisibility(View.VISIBLE);
                addressText.setText(customerFollow.getAddress());
            }
            if(TextUtils.isEmpty(customerFollow.getBusiness()))
                productLayout.setVisibility(View.GONE);
            else {
                productLayout.setVisibility(View.VISIBLE);
                productText.setText(customerFollow.getBusiness());
            }
            // Images and videos are comma-separated file names, and each becomes a PhotoInfo with
            // the storage host prefixed. The grid is hidden only when both are empty. For example,
            // images "a.jpg,b.jpg" with no videos yields two image items.
            if(TextUtils.isEmpty(customerFollow.getImages())&&TextUtils.isEmpty(customerFollow.getVideos()))
                imagesRecyclerView.setVisibility(View.GONE);
            else {
                imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                imagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                imagesRecyclerView.setVisibility(View.VISIBLE);
                List<PhotoInfo> images = new ArrayList<>();
                if(!TextUtils.isEmpty(customerFollow.getImages()))
                {
                    String[] Images = customerFollow.getImages().split(",");
                    for (int i = 0; i < Images.length; i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = "http://storage.example/" + Images[i];
                        photoInfo.isVideo = false;
                        photoInfo.isLocal = false;
                        images.add(photoInfo);
                    }
                }
                // Video items need thumbnails, so the list is finished on a worker thread. The
                // image items added above come first, and onImageChildClick relies on that order.
                new Thread(() -> loadVideos(images)).start();
            }
        }
    }
    /**
     * Runs on a worker thread. It appends one video item per comma-separated name, with a 120 by
     * 67 thumbnail from UserSession.getVideoThumbnail, then posts the list to the UI thread.
     * videourl keeps the bare name; the host is prefixed only when the video is played.
     */
    private void loadVideos(List<PhotoInfo> images)
    {
        if (!TextUtils.isEmpty(customerFollow.getVideos())) {
            String[] Videos = customerFollow.getVideos().split(",");
            for (int i = 0; i < Videos.length; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.videourl = Videos[i];
                photoInfo.bitmap= UserSession.getVideoThumbnail("http://storage.example/" +Videos[i],120,67);
                photoInfo.isVideo = true;
                images.add(photoInfo);
            }
        }
        // The grid adapter is replaced only when at least one item was built; views are touched
        // only from the posted UI-thread callback.
        if(images.size()>0)
        {
            runOnUiThread(() -> showImages(images));
        }
    }


    /**
     * UI-thread step posted from loadVideos, delegating to setupImages for the header's grid.
     */
    private void showImages(List<PhotoInfo> images)
    {
        setupImages(imagesRecyclerView,images);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_notice_comment, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Order matters here. context and customerFollow must be set before setupComments, which reads
     * both. setupComments must also create the adapter and Paginate before loadComments causes the
     * 500 response to arrive.
     */
    @Override
    protected void initData() {
        context = this;
        application = (MyApplication) getApplicationContext();
        imageLoader = application.getAppComponent().getImageLoader();
        // Loads the signed-in employee's avatar into Head_portrait, cropped by CircleTransform,
        // with the logo as placeholder.
        imageLoader.loadImage( application,
                GlideImageConfig
                        .builder()
                        .transformation(new CircleTransform(context))
                        .url("http://storage.example/" + UserSession.getCurrentEmployee().getFace())
                        .imagerView(Head_portrait)
                        .placeholder(R.drawable.logo)
                        .build());
        // The caller must supply the "CustomerFollow" extra; nearly every later step dereferences
        // customerFollow.
        customerFollow = (CustomerFollow) getIntent().getSerializableExtra("CustomerFollow");

        top_title.mTvTitle.setText("客户跟进详情");
        wiiworkDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        // The more-menu icon is made visible only when the follow's uid matches the signed-in
        // employee's uid. The click listener below is attached either way.
        if (customerFollow.getUid().equals(UserSession.getCurrentEmployee().getUid())) {
            top_title.mIvRight.setVisibility(View.VISIBLE);
            top_title.mIvRight.setImageResource(R.drawable.icon_more);
        }
        top_title.setActivity(this);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Opens the comment dialog. replyComment is not reset here, so an earlier reply target
        // still applies until the 101 handler clears it.
        pinglun_content.setOnClickListener(view -> showCommentDialog(view));
        setupComments();
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh two-item menu on each tap. Position 0 edits the follow, and any
                // other position asks before deleting it.
                SpinnerPopWindow mSpinnerPopWindow = new SpinnerPopWindow(CustomFollowDetailsActivity.this);
                List<String> list = new ArrayList<>();
                list.add("编辑");
                list.add("删除");
                MyAdapter mAdapter = new MyAdapter(CustomFollowDetailsActivity.this, list);

                mSpinnerPopWindow.setAdapter(mAdapter);
                mAdapter.refreshData(list);
                mSpinnerPopWindow.setWidth(500);
                mSpinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.OnItemSelectListener() {

                    @Override
                    public void onItemSelect(int position) {
                        if(position==0) {
                            // Type "1" opens SessionVisitActivity and any other type opens
                            // SiteVisitActivity. Both receive the action "EditCustomerFollow" and
                            // the current follow as extras.
                            if (customerFollow.getType().equals("1")) {
                                Intent intent = new Intent(CustomFollowDetailsActivity.this, SessionVisitActivity.class);
                                intent.setAction("EditCustomerFollow");
                                intent.putExtra("CustomerFollow", customerFollow);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CustomFollowDetailsActivity.this, SiteVisitActivity.class);
                                intent.setAction("EditCustomerFollow");
                                intent.putExtra("CustomerFollow", customerFollow);
                                startActivity(intent);
                            }
                        }
                        else {
                            // Only the positive button sends the delete request; the negative
                            // button just closes the dialog.
                            new AlertDialog.Builder(CustomFollowDetailsActivity.this).setMessage("是否删除该跟进").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteFollow();
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }

                    }
                });
                mSpinnerPopWindow.showAsDropDown(view);
            }
        });
        // Gaining focus toggles the soft keyboard, and losing focus hides it for this window.
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        pinglun_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(pinglun_content.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });
        // Loads the first page with showload true; later pages come from Paginate's onLoadMore
        // with false.
        loadComments(true);
    }

    /**
     * Shows a new CommentDialogFragment under a fixed tag on each call.
     */
    private void showCommentDialog(View view)
    {
        new CommentDialogFragment().show(getFragmentManager(), "CommentDialogFragment");
    }



    /**
     * Requests a like on this follow, where tablename and rid identify the record and type is
     * fixed at "1". The displayed count changes only when the reply is handled in renderData.
     */
    private void addSupport() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "add_support");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tablename", "wii_customer_follow");
        map.put("rid",customerFollow.getId());
        map.put("type",String.valueOf(1));
        mPresenter.getCustomerSettings(map);
    }

    /**
     * Sends the follow id with the employee's cid and uid. The screen stays open until the reply
     * in renderData finishes it.
     */
    private void deleteFollow()
    {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "delCustomerFollow");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id",customerFollow.getId());
        mPresenter.getCustomerStatistics(map);
    }
    /**
     * Unchecked cast to whatever type the caller's assignment expects. A wrong runtime type raises
     * ClassCastException at the caller, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object data)
    {
        return (T)data;
    }

    /**
     * The first call builds the adapter, the header with follow details and media grid, the
     * listeners and Paginate. Any later call only refreshes the adapter, so the header is not
     * rebuilt from a changed follow.
     */
    public void setupComments()
    {
        if(commentAdapter==null)
        {
            commentAdapter = new CommentAdapter();
            // Gives the adapter the activity's comments list; later code mutates that list and
            // then calls notifyDataSetChanged.
            commentAdapter.setNewData(comments);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_follow_details, null, false);

            imagesRecyclerView = (MyRecyclerView) view.findViewById(R.id.images_RecyclerView);
            TextView stateText = (TextView) view.findViewById(R.id.state);
            supportNumText = (TextView) view.findViewById(R.id.dianzan_numb);
            TextView nameText = (TextView) view.findViewById(R.id.name);
            TextView timeText = (TextView) view.findViewById(R.id.time);
            customerNameText = (TextView) view.findViewById(R.id.custom_name);
            contentText = (TextView) view.findViewById(R.id.content);
            productText = (TextView) view.findViewById(R.id.product);
            addressText = (TextView) view.findViewById(R.id.address_text);
            addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);
            productLayout = (LinearLayout) view.findViewById(R.id.product_layout);
            commentLayout=(LinearLayout)view.findViewById(R.id.item_layout);
            commentCountText = (TextView) view.findViewById(R.id.numb);
            TextView pinglun_numb = (TextView) view.findViewById(R.id.pinglun_numb);
            // This second count view is hidden; the visible count is commentCountText, which the
            // 500 handler fills.
            pinglun_numb.setVisibility(View.GONE);
            supportNumText.setText(customerFollow.getSupport_num());
            nameText.setText(customerFollow.getName());
            // Type "2" gets the first label and every other value gets the second, while the edit
            // menu branches on "1" instead.
            if (customerFollow.getType().equals("2"))
                stateText.setText("现场拜访");
            else
                stateText.setText("会话沟通");
            customerNameText.setText(customerFollow.getCustomer());
            timeText.setText(customerFollow.getCtime());
            contentText.setText(customerFollow.getContent());
            if (TextUtils.isEmpty(customerFollow.getAddress()))
                addressLayout.setVisibility(View.GONE);
            else {
                addressLayout.setVisibility(View.VISIBLE);
                addressText.setText(customerFollow.getAddress());
            }
            if (TextUtils.isEmpty(customerFollow.getBusiness()))
                productLayout.setVisibility(View.GONE);
            else {
                productLayout.setVisibility(View.VISIBLE);
                productText.setText(customerFollow.getBusiness());
            }
            // Same media build as in edit, except that image items leave isLocal at its default.
            if (customerFollow.getImages().equals("") && customerFollow.getVideos().equals("")) {
                imagesRecyclerView.setVisibility(View.GONE);
            } else {
                imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                imagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                imagesRecyclerView.setVisibility(View.VISIBLE);
                final List<PhotoInfo> images = new ArrayList<>();
                if (!customerFollow.getImages().equals("")) {
                    String[] Images = customerFollow.getImages().split(",");
                    for (int i = 0; i < Images.length; i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = "http://storage.example/" + Images[i];
                        photoInfo.isVideo = false;
                        images.add(photoInfo);
                    }
                }
                // Worker thread appends video items to the final images list, then hands it to
                // setupImages on the UI thread.
                new Thread(
                        new Runnable()
                        {
                            @Override
                            public void run() {
                                if (!customerFollow.getVideos().equals("")) {
                                    String[] Videos = customerFollow.getVideos().split(",");
                                    for (int i = 0; i < Videos.length; i++) {
                                        PhotoInfo photoInfo = new PhotoInfo();
                                        photoInfo.videourl = Videos[i];
                                        photoInfo.bitmap = UserSession.getVideoThumbnail("http://storage.example/" + Videos[i],120,67);
                                        photoInfo.isVideo = true;
                                        images.add(photoInfo);
                                    }
                                }
                                if(images.size()>0)
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setupImages(imagesRecyclerView, images);
                                        }
                                    });
                                }
                            }
                        }
                ).start();
            }


            // With no face file name, CustomFace draws text from the poster's name; otherwise it
            // loads the prefixed URL.
            CustomFace face = (CustomFace) view.findViewById(R.id.face);
            if (customerFollow.getFace() == null || customerFollow.getFace().equals(""))
                face.SetFaceText(customerFollow.getName());
            else
                face.SetFace("http://storage.example/" + customerFollow.getFace());
            // Each tap sends a like request; renderData decides whether the count changes.
            supportNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSupport();
                }
            });


            // The details layout becomes the adapter header, so it scrolls with the comments.
            commentAdapter.setHeaderView(view);
            commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                    // Only comments whose author name equals the signed-in employee's name offer
                    // deletion; the match is by name, not uid. Returning false leaves the long
                    // press unconsumed.
                    if (comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
                        new AlertDialog.Builder(context).setMessage("您确定要删除这条评论吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Saved before sending, so the 601 handler knows which row to
                                // remove.
                                deletePosition = position;
                                deleteComment(position);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                    }
                    return false;
                }
            });
            commentAdapter.setOnItemClickListener((adapter, itemView, position) -> onCommentItemClick(adapter, itemView, position));
            commentRecyclerView.setAdapter(commentAdapter);
            initPaginate();
        }
        else
        {
            commentAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Tapping someone else's comment makes it the reply target, changes the hint to name its
     * author and opens the dialog. Tapping your own comment does nothing. The target stays set
     * until the 101 handler clears it.
     */
    final void onCommentItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (!comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
            replyComment = comments.get(position);
            pinglun_content.setHint("回复" + comments.get(position).getName());
            new CommentDialogFragment().show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    /**
     * Deletes by the comment's server id taken from the current list. The local row is removed
     * only when the 601 response is handled.
     */
    private void deleteComment(int position)
    {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "delComment");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id", comments.get(position).getId());
        mPresenter.getCustomerStatisticsDetail(map);
    }

    /**
     * Replaces the grid adapter on each call. The click lambda captures this images list, so taps
     * resolve against the list this adapter was built from.
     */
    private void setupImages(RecyclerView imagesRecyclerView,List<PhotoInfo> images)
    {
        photoAdapter = new ImageVideoShowAdapter(spanCount);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onImageChildClick(images, adapter, view, position));
        photoAdapter.setNewData(images);
        imagesRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Only taps on the child with id image are handled. A video opens VideoShowActivity with the
     * host prefixed to videourl. An image opens the preview on the image-only URL list at the same
     * position. This lines up because image items are always added before videos. For example,
     * with 3 images then 2 videos, tapping position 1 previews the second of three URLs.
     */
    final void onImageChildClick(List<PhotoInfo> images,BaseQuickAdapter adapter, View view, int position)
    {
        switch (view.getId()) {
            case R.id.image:
                if(images.get(position).isVideo){
                    Intent intent = new Intent(this, VideoShowActivity.class);
                    intent.putExtra("remotepath", "http://storage.example/" + images.get(position).videourl);
                    startActivity(intent);
                }
                else {
                    ArrayList<String> imagesUrl = new ArrayList<>();
                    for (PhotoInfo photo : images) {
                        if (!photo.isVideo) {
                            imagesUrl.add(photo.url);
                        }
                    }
                    startActivity(BGAPhotoPreviewActivity.newIntent(context, useStorageDir ? wiiworkDir : null, imagesUrl, position));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches presenter results by id. Each case re-emits the data through Observable.just with
     * subscribeOn the main thread, so the handler body runs on the UI thread.
     */
    @Override
    public void renderData(Object data, int id) {
        switch (id)
        {
            case 500: // comment list loaded
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>(){
                    @Override
                    public void call(Object data) {
                        ResponCommentBeanNew rcbn  = (ResponCommentBeanNew) UserSession.parseResponse(data);
                        if(rcbn!=null)
                        {
                            // A response for page 1 replaces the list instead of appending to it.
                            if(pageIndex==1) {
                                comments.clear();
                                if(rcbn.getList().size()>0) {
                                    commentAdapter.setEmptyView(nullview);
                                }
                            }
                            if(rcbn.getList().size()>0)
                            comments.addAll(rcbn.getList());
                            // A page with fewer than 10 items is treated as the last. For example,
                            // a page of 7 sets loadedAll and turns off Paginate's loading row,
                            // while a page of exactly 10 leaves loadedAll false.
                            loadedAll = rcbn.getList().size() < 10;
                            commentAdapter.notifyDataSetChanged();
                            if (rcbn.getList().size() < 10) {
                                paginate.setHasMoreDataToLoad(false);
                            }
                            if(comments.size()>0)
                            {
                                commentLayout.setVisibility(View.VISIBLE);
                                // The count reflects loaded rows only; for example, pages of 10
                                // and 4 show 14.
                                commentCountText.setText("评论("+comments.size()+")");
                            }
                            else
                            {
                                commentLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            case 101: // comment added
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>(){
                    @Override
                    public void call(Object data) {
                        // Resets the entry row, including any reply hint, before building the
                        // local copy of the posted comment.
                        pinglun_content.setText("");
                        pinglun_content.setHint("添加评论");
                        BaseJson baseJson = (BaseJson) cast(data);
                        PingLunNew pln = new PingLunNew();
                        // Keeping the server id lets this row be deleted later without reloading
                        // the list.
                        pln.setId(baseJson.getId());
                        pln.setName(UserSession.getCurrentEmployee().getName());
                        pln.setContent(commentText);
                        pln.setCtime("刚刚");
                        pln.setFace(UserSession.getCurrentEmployee().getFace());
                        // A top-level comment records the poster's uid. A reply instead records
                        // the target's name, the follow's fid and the poster's uid in the reply
                        // fields.
                        if(replyComment==null){
                            pln.setUid(UserSession.getCurrentEmployee().getUid());
                        }
                        else
                        {
                            pln.setCname(replyComment.getName());
                            pln.setReplycid(customerFollow.getFid());
                            pln.setReplyuid(UserSession.getCurrentEmployee().getUid());
                        }
                        // Inserted at the top, so every existing row's position shifts by one.
                        comments.add(0,pln);
                        commentAdapter.notifyDataSetChanged();
                        // Cleared only after the row is built, because the branch above reads it.
                        replyComment = null;
                        // The same "addcomment" event is also posted after a counted like and
                        // after a comment delete.
                        EventBus.getDefault().post("addcomment", "addcomment");
                    }
                });
                break;
            case 123: // follow details loaded
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // Re-runs setupComments, which, once the adapter exists, only refreshes
                        // the list.
                        CustomerFollow customer = (CustomerFollow) cast(data);
                        setupComments();
                    }
                });
                break;
            case 605: // support added
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // The like is counted only when the stored count parses to 0. In that case
                        // "0" becomes "1" in both the view and customerFollow; any other value
                        // shows the already-liked toast. A non-numeric count throws
                        // NumberFormatException here.
                        if (Integer.valueOf(customerFollow.getSupport_num()) == 0) {
                            ToastUtils.showShort(context, "点赞成功");
                            supportNumText.setText(String.valueOf(Integer.valueOf(customerFollow.getSupport_num()) + 1));
                            customerFollow.setSupport_num(String.valueOf(Integer.valueOf(customerFollow.getSupport_num()) + 1));
                            EventBus.getDefault().post("addcomment", "addcomment");
                        } else {
                            ToastUtils.showShort(context, "您已经点过赞了");
                        }
                    }
                });
                break;
            case 600: // follow deleted
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        ToastUtils.showShort(CustomFollowDetailsActivity.this,"删除跟进成功");
                        // Announces the deletion with a "deleteFollow" event, then finishes the
                        // activity.
                        EventBus.getDefault().post("deleteFollow", "deleteFollow");
                        killMyself();
                    }
                });
                break;
            case 601: // comment deleted
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        ToastUtils.showShort(CustomFollowDetailsActivity.this,"删除评论成功");
                        // Removes by deletePosition, the index saved when the delete was
                        // confirmed.
                        comments.remove(deletePosition);
                        commentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post("addcomment", "addcomment");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Paginate is built only once. hasLoadedAllItems reports the end once the 500 handler got a
     * page of fewer than 10 comments. A threshold of 0 triggers loading only when the last row is
     * reached.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page index is advanced before the request, so the call asks for the next
                    // page, without the loading indicator.
                    pageIndex++;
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
            paginate = Paginate.with(commentRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's loading row turned off.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * Marks a request as in flight for Paginate's isLoading; hideEmptyView clears the flag.
     */
    @Override
    public void scrollToTop() {
        loadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        loadingMore = false;

    }

    /**
     * This view supplies no RxPermissions instance.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Switches to the main thread with observeOn, so the loading dialog can be shown even when
     * called from another thread.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                timber.log.Timber.tag(TAG).d("showLoading");
                loading.show();
            }
        });
    }

    /**
     * Also switches to the main thread before dismissing the loading dialog.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                loading.dismiss();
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

    /**
     * Also called by the 600 handler after a follow is deleted.
     */
    @Override
    public void killMyself() {
        finish();
    }
    /**
     * Builds the Dagger component with a CustomerModule bound to this view and injects mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build().inject(this);
    }

    /**
     * Builds the request from commentText, so it must run after sendComment has set it. When
     * replying, replyuid is the poster's uid and replycid is the target comment's id.
     */
    private void addComment() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "addComment");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tablename", "wii_customer_follow");
        map.put("rid", customerFollow.getId());
        map.put("content", commentText);
        if(replyComment!=null)
        {
            map.put("replyuid",UserSession.getCurrentEmployee().getUid());
            map.put("replycid",replyComment.getId());
        }
        mPresenter.checkCustomerStatus(map);
    }

    /**
     * Requests the page in pageIndex for this follow; showload is passed straight through to
     * getCommentList.
     */
    private void loadComments(boolean showload) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCommentList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tablename", "wii_customer_follow");
        map.put("rid", customerFollow.getId());
        map.put("page", String.valueOf(pageIndex));
        mPresenter.getCommentList(map, showload);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    /**
     * Returns the entry row's current hint and text under the keys "hint" and "text".
     */
    @Override
    public Map<String, String> getCommentInput() {
        Map<String, String> map = new HashMap<>();
        map.put("hint", pinglun_content.getHint().toString());
        map.put("text", pinglun_content.getText().toString());
        return map;
    }

    /**
     * Writes text back into the entry row without sending it.
     */
    @Override
    public void setCommentText(String text) {
        pinglun_content.setText(text);
    }

    /**
     * Empty text only shows a toast; anything else is stored in commentText and posted through
     * addComment. The check is on length, so whitespace-only text is sent.
     */
    @Override
    public void sendComment(String text) {
        commentText = text;
        if (commentText.length() == 0) {
            Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
        } else {
            addComment();
        }
    }
}
