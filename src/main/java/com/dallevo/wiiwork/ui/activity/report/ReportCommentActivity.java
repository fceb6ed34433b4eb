/*
 * Shows one report with its comment thread below it: the report is requested by the "reportId"
 * intent extra and drawn into a header view, and comments are loaded page by page into a
 * CommentAdapter. Every request goes to the presenter as a map of form fields keyed by "operate".
 * Results come back through updateItem, which sends each request code to one on... handler. The
 * comments list, pageIndex, allCommentsLoaded and isLoading are shared by the loading, paging and
 * adapter code. updateReportUI writes to header views that setupReportHeader creates, so the
 * header must exist before the report result arrives.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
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

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.paginate.Paginate;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.mvp.modle.entity.ReportDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.adapter.CommentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.TextLinkifier;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentDialogFragment;
import com.dallevo.wiiwork.widget.CommentInputView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OfficeView, so presenter results arrive in updateItem, and CommentInputView, whose
 * getCommentInput, setCommentText and sendComment read and write the comment box.
 */
public class ReportCommentActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView,CommentInputView {

    /**
     * Handed to reportAdapter through setNewData and then changed in place, with
     * notifyDataSetChanged after each change.
     */
    public List<PingLunNew> comments =new ArrayList<>();

    /**
     * Stays null until onReportLoaded runs; updateReportUI and sendCommentRequest read it without
     * a null check, so the report must load before either runs.
     */
    private ReportDetail reportDetail;
    private String reportId;//reportId
    /**
     * Set by tapping someone else's comment; while it is non-null the next comment is sent as a
     * reply, and onCommentAdded clears it again.
     */
    private PingLunNew replyTarget;//回复目标
    /**
     * 1-based page number sent as "page"; refreshComments resets it and the paginate callback
     * increments it.
     */
    private int pageIndex =1;//页码
    private CommentAdapter reportAdapter;//适配器
    private ImageVideoAdapter photoAdapter;//适配器
    /**
     * Set by startLoadMore and endLoadMore, and read by the paginate isLoading callback so a
     * second page request is not started while one is in flight.
     */
    private boolean isLoading;                       //是否正在加载
    private Context context;
    private String commentContent;//评论内容
    private Paginate paginate;//加载更多
    /**
     * Becomes true once a page returns fewer than 10 comments.
     */
    private boolean allCommentsLoaded;//是否已加载全部评论
    /**
     * Index into comments, recorded when a delete is confirmed and removed in onCommentDeleted.
     */
    private int pendingDeletePosition;//待删除的评论项
    private String extraText;
    private ImageLoader imageLoader;

    /**
     * Filled from the report's comma-separated image list and shown by photoAdapter.
     */
    List<PhotoInfo> photos =new ArrayList<>();
    /**
     * When true, the photo preview gets saveDir; when false it gets null.
     */
    private boolean saveToLocal =true;
    private File saveDir =null;
    /**
     * Column count of the image grid, also passed to ImageVideoAdapter.
     */
    private int spanCount =5;
    private MyApplication application =null;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.Head_portrait)
    EaseImageView Head_portrait;

    //头部控件部分
    TextView nameView,timeView,titleView,contentView,imagesLabelView;
    /**
     * These header fields, like the text views above, are assigned in setupReportHeader from the
     * inflated layout_report view and are not bound by ButterKnife.
     */
    RecyclerView imageRecyclerView;
    ImageView typeIconView;
    TextView planView;
    TextView commentCountView;
    LinearLayout commentLayout;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_report_comment,null,false);
    }

    @Override
    protected void initData() {
        context =this;
        application = (MyApplication)getApplicationContext();
        // Loads the current employee's face path, after a fixed file-host prefix, into the avatar
        // as a circle, with the logo drawable as placeholder.
        imageLoader=application.getAppComponent().getImageLoader();
        imageLoader.loadImage(application, GlideImageConfig
                .builder()
                .transformation(new CircleTransform(context))
                .url("http://file.example/"+UserSession.getCurrentEmployee().getFace())
                .imagerView(Head_portrait)
                .placeholder(R.drawable.logo)
                .build());

        // The report is fetched only when reportDetail is still null.
        if (reportDetail==null) {
            reportId=getIntent().getStringExtra("reportId");
            Map<String, String> map = new HashMap<>();
            map.put("operate", "getReportInfo");
            map.put("cid", UserSession.getCurrentEmployee().getCid());
            map.put("uid", UserSession.getCurrentEmployee().getUid());
            map.put("id", reportId);
            mPresenter.loadReportDetail(map);
        }
        top_title.mTvTitle.setText("汇报详情");
        top_title.setActivity(this);
        // The right title button deletes the report; updateReportUI shows it only to the report's
        // author.
        top_title.mTvRight.setOnClickListener(v -> showDeleteDialog(v));
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pinglun_content.setOnClickListener(v -> showCommentDialog(v));
        // Builds the adapter and header views before any result can arrive, since the result
        // handlers write into them.
        setupReportHeader();
        // post queues the first page load on the view's message queue, so it runs after initData
        // finishes.
        commentRecyclerView.post(() -> refreshComments());
        saveDir=new File(Environment.getExternalStorageDirectory(),"Wiiwork");

    }

    /**
     * Confirmation dialog: "是" runs deleteReport and "否" does nothing.
     */
    private final void showDeleteDialog(final View v) {
        new AlertDialog.Builder(this)
                .setMessage("是否删除该汇报")
                .setPositiveButton("是", (dialog, which) -> onDeleteConfirm(dialog, which)      )
                .setNegativeButton("否", (dialog, which) -> ignoreDialogClick(dialog, which)   )
                .show();
    }

    final void onDeleteConfirm(DialogInterface dialog, int which) {
        deleteReport();
    }

    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    private final void showCommentDialog(final View v) {
        CommentDialogFragment fragment =new CommentDialogFragment();
        fragment.show(getFragmentManager(), "CommentDialogFragment");
    }

    /**
     * Resetting to page 1 makes onCommentListLoaded clear the list before adding, so the result
     * replaces the list instead of adding to it.
     */
    final void refreshComments() {
        pageIndex =1;
        loadComments(true);
    }

    @Override
    public Map<String, String> getCommentInput() {
        Map<String, String> map = new HashMap<>();
        map.put("hint",pinglun_content.getHint().toString());
        map.put("text",pinglun_content.getText().toString());
        return map;
    }

    @Override
    public void setCommentText(String commentString) {
        pinglun_content.setText(commentString);
    }

    @Override
    public void sendComment(String text) {
        commentContent = text;
        if (commentContent.length() == 0) {
            Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
        }
        else {
            sendCommentRequest();
        }
    }

    /**
     * Requests one page of comments on this report; isRefresh is passed on to the presenter
     * unchanged.
     */
    private void loadComments(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCommentList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tablename", "wii_report");
        map.put("rid",reportId);
        map.put("page", String.valueOf(pageIndex));
        mPresenter.loadCommentsNew(map, isRefresh);
    }

    @Override
    public void updateItem(Object o, int requestCode) {
        switch (requestCode)
        {
            case 500:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentListLoaded);
        
            }break;
            case 101:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentAdded);
        
            }break;
            case 102:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReportDeleted);
        
            }break;
            case 601:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentDeleted);
        
            }break;
            case 9999:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReportLoaded);
        
            }break;
            case 10000:
            {
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReportDeleteResult);
            }break;
        }
    }

    /**
     * Merges one comment page into the list and decides whether more pages exist. A null parse
     * result changes nothing.
     */
    final void onCommentListLoaded(Object o) {
        ResponCommentBeanNew responCommentBeanNew = UserSession.parseResponse(o);
        if(responCommentBeanNew !=null)
        {
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex== 1) {
                comments.clear();
            }
            if (responCommentBeanNew.getList().size()>0) {
                comments.addAll(responCommentBeanNew.getList());
            }
            // Pages hold up to 10 comments: a page of 7 sets allCommentsLoaded and stops paging,
            // and a page of 10 creates the paginate, once.
            allCommentsLoaded = responCommentBeanNew.getList().size()<10;
            reportAdapter.notifyDataSetChanged();
            if(responCommentBeanNew.getList().size()<10) {
                if(paginate!=null) {
                    paginate.setHasMoreDataToLoad(false);
                }
            }
            else {
                initPaginate();
            }

            updateCommentCount();
        }
    }

    /**
     * Adds the posted comment locally instead of reloading the list: it clears the box, builds an
     * item from the response id, the current employee and commentContent, and puts it at the top.
     */
    final void onCommentAdded(Object o) {
        pinglun_content.setText("");
        pinglun_content.setHint("添加评论");

        BaseJson baseJson = UserSession.parseResponse(o);
        PingLunNew pingLun = new PingLunNew();
        pingLun.setId(baseJson.getId());
        pingLun.setName(UserSession.getCurrentEmployee().getName());
        pingLun.setContent(commentContent);
        pingLun.setCtime("刚刚");

        pingLun.setFace(UserSession.getCurrentEmployee().getFace());
        // A top-level comment stores the author uid; a reply stores the target's name as cname
        // plus reply fields.
        if(replyTarget ==null){
            pingLun.setUid(UserSession.getCurrentEmployee().getUid());
        }
        else {
            pingLun.setCname(replyTarget.getName());
            pingLun.setReplycid(reportDetail.getId());
            pingLun.setReplyuid(UserSession.getCurrentEmployee().getUid());
        }

        // Index 0 puts the new comment first, above the loaded pages.
        comments.add(0,pingLun);
        updateCommentCount();
        reportAdapter.notifyDataSetChanged();
        // Cleared so the next comment is top-level unless another comment is tapped.
        replyTarget =null;
        // Other subscribers are told through the "addcomment" and "RefereshReport" tags.
        EventBus.getDefault().post("addcomment","addcomment");
        EventBus.getDefault().post("","RefereshReport");
    }

    /**
     * Shows a toast, posts "RefereshReport" and closes the screen.
     */
    final void onReportDeleted(Object o){
        ToastUtils.showShort(context,"汇报已删除");
        EventBus.getDefault().post("","RefereshReport");
        killMyself();
    }

    /**
     * Removes the comment at the index recorded when the delete was confirmed, so the list must
     * not change order between the confirm and this result.
     */
    final void onCommentDeleted(Object o){
        ToastUtils.showShort(context,"删除评论成功");
        comments.remove(pendingDeletePosition);
        reportAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("addcomment","addcomment");
        EventBus.getDefault().post("","RefereshReport");
    }

    /**
     * Stores the parsed report and redraws the header from it.
     */
    private void onReportLoaded(Object o) {
        reportDetail = UserSession.parseResponse(o);
        updateReportUI();
    }
    /**
     * The delete button is visible only when the report's uid equals the current user's uid;
     * otherwise it is INVISIBLE, so it still takes up its space.
     */
    private void updateReportUI(){
        if(reportDetail.getUid().equals(UserSession.getCurrentEmployee().getUid()))
        {
            top_title.mTvRight.setVisibility(View.VISIBLE);
            top_title.mTvRight.setText("删除");
        }
        else {
            top_title.mTvRight.setVisibility(View.INVISIBLE);
        }

        // A planid of "0" hides the plan link; any other value opens NewPlanDetailActivity with
        // that planId.
        if(!reportDetail.getPlanid().equals("0")) {
            planView.setVisibility(View.VISIBLE);
            planView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, NewPlanDetailActivity.class);
                    intent.putExtra("planId",reportDetail.getPlanid());
                    intent.setAction("MessageSecretaryActivity");
                    startActivity(intent);
                }
            });
        }
        else {
            planView.setVisibility(View.GONE);
        }
        // Type "1" picks the day icon and "2" the week icon; any other value gets the month icon.
        if(reportDetail.getType().equals("1"))
            typeIconView.setImageResource(R.drawable.icon_report_day_s);
        else if(reportDetail.getType().equals("2"))
            typeIconView.setImageResource(R.drawable.icon_report_week_s);
        else
            typeIconView.setImageResource(R.drawable.icon_report_month_s);

        nameView.setText("提交给："+reportDetail.getName());

        // Shows start and end joined by "-".
        timeView.setText("起止日期："+reportDetail.getTime()+"-"+reportDetail.getEndtime());
        titleView.setText(reportDetail.getTitle());

        // Only the first custom entry is shown, with links made clickable; an empty list shows
        // AppConstants.dataErrorHint.
        if(reportDetail.getCustom().size()>0) {
            contentView.setText(TextLinkifier.linkify(reportDetail.getCustom().get(0).getContent()));
        }
        else {
            contentView.setText(AppConstants.dataErrorHint);
        }

        // For example "a.jpg,b.jpg" adds two remote, non-video entries; entries are appended to
        // photos, which is not cleared first.
        if(reportDetail.getImages()!=null&&!reportDetail.getImages().equals(""))
        {
            String[] images=reportDetail.getImages().split(",");
            for (int i=0;i<images.length;i++)
            {
                PhotoInfo photoInfo=new PhotoInfo();
                photoInfo.url=images[i];
                photoInfo.isVideo=false;
                photoInfo.isLocal=false;
                photos.add(photoInfo);
            }
        }


        // The image label and grid are shown only when there is at least one photo.
        if(photos.size()>0) {
            imagesLabelView.setVisibility(View.VISIBLE);
            imageRecyclerView.setVisibility(View.VISIBLE);
            imageRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
            setupPhotoAdapter();
        }
        else {
            imageRecyclerView.setVisibility(View.GONE);
            imagesLabelView.setVisibility(View.GONE);
        }

        // Marks the report as read only when islooked is null or "0" and the current user is the
        // reporttoid recipient.
        if((reportDetail.getIslooked()==null  || reportDetail.getIslooked().equals("0"))&&reportDetail.getReporttoid()!=null && reportDetail.getReporttoid().equals(UserSession.getCurrentEmployee().getUid()))
        {
            Map<String, String> map = new HashMap<>();
            map.put("operate","isLooked");
            map.put("id",reportDetail.getId());
            map.put("cid", UserSession.getCurrentEmployee().getCid());
            mPresenter.markReportRead(map);
        }

    }

    /**
     * Parses the result as a message string, shows it in a toast and closes the screen.
     */
    private void onReportDeleteResult(Object o) {
        String theResult=UserSession.parseResponse(o);
        ToastUtils.showShort(context,theResult);
        killMyself();
    }

    /**
     * Three comments show "评论(3)"; an empty list hides the whole comment section.
     */
    private void updateCommentCount(){
        if(comments.size()>0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentCountView.setText("评论("+comments.size()+")");
        }
        else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter and header only on the first call; later calls only refresh the adapter.
     */
    private void setupReportHeader(){
        if(reportAdapter ==null) {
            reportAdapter = new CommentAdapter();

            // The header is inflated without a parent and attached as the adapter's header view,
            // so it scrolls together with the comments.
            View headView = LayoutInflater.from(this).inflate(R.layout.layout_report, null, false);
            nameView = (TextView)headView.findViewById(R.id.name);
            timeView = (TextView) headView.findViewById(R.id.time);
            contentView = (TextView) headView.findViewById(R.id.content);
            titleView = (TextView) headView.findViewById(R.id.title);
            typeIconView = (ImageView)headView.findViewById(R.id.face);
            commentCountView = (TextView)headView.findViewById(R.id.numb);
            imagesLabelView = (TextView) headView.findViewById(R.id.text);
            imageRecyclerView = (RecyclerView) headView.findViewById(R.id.multiImagView);
            planView=(TextView)headView.findViewById(R.id.plan);
            commentLayout=(LinearLayout)headView.findViewById(R.id.item_layout);
            // Run before any comment loads, so the comment section starts hidden.
            updateCommentCount();
            reportAdapter.setHeaderView(headView);
            reportAdapter.setNewData(comments);
            reportAdapter.setOnItemLongClickListener((adapter, view, position) -> onCommentLongClick(adapter, view, position));
            reportAdapter.setOnItemClickListener((adapter, view, position) -> onCommentClick(adapter, view, position));

            commentRecyclerView.setAdapter(reportAdapter);
        }else{
            reportAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Offers delete only for comments whose name matches the current employee's name; always
     * returns false.
     */
    final boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int position) {
        if(comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
            new android.app.AlertDialog.Builder(context)
                    .setMessage("您确定要删除这条评论吗？")
                    .setPositiveButton("是",(dialog, which) -> confirmDeleteComment(position, dialog, which) )
                    .setNegativeButton("否", (dialog, which) -> ignoreDialogClickAlt(dialog, which))
                    .show();
        }
        return false;
    }

    /**
     * Records the position before sending the request, because onCommentDeleted removes by that
     * index.
     */
    private void confirmDeleteComment(int position, DialogInterface dialog, int which) {
        pendingDeletePosition =position;
        deleteComment(position);
    }

    static void ignoreDialogClickAlt(DialogInterface dialog, int which) {
    }

    /**
     * Tapping another person's comment makes it the reply target, sets the hint to "回复" plus their
     * name and opens the comment dialog; tapping your own comment does nothing.
     */
    final void onCommentClick(BaseQuickAdapter adapter, View view, int position) {
        if(!comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
            replyTarget = comments.get(position);
            pinglun_content.setHint("回复" + comments.get(position).getName());
            CommentDialogFragment fragment =new CommentDialogFragment();
            fragment.show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    private void setupPhotoAdapter(){
        photoAdapter = new ImageVideoAdapter(spanCount);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoChildClick(adapter, view, position) );
        photoAdapter.setNewData(photos);
        imageRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * A video item opens VideoShowActivity with its videourl. An image opens the preview over
     * every photo URL, starting at the tapped index: tapping the third of five starts at index 2.
     */
    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                if(photos.get(position).isVideo){
                    Intent intent = new Intent(context, VideoShowActivity.class);
                    intent.putExtra("remotepath", photos.get(position).videourl);
                    context.startActivity(intent);
                }
                else {
                    ArrayList<String> osspaths = new ArrayList<>();
                    for (PhotoInfo photoInfo : photos) {
                        osspaths.add("http://file.example/" + photoInfo.url);
                    }
                    startActivity(BGAPhotoPreviewActivity.newIntent(context, saveToLocal ? saveDir : null, osspaths, position));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends delComment with the comment's id, read from comments at the given position.
     */
    private void deleteComment(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "delComment");
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("id",comments.get(position).getId());
        mPresenter.loadTaskList(map);
    }

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {return null; }

    @Override
    public void showLoading() {
        Observable.just(1) // 输入类型
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::logShowLoading); // 输出
    }

    private void logShowLoading(Integer integer) {
        Timber.tag(TAG).d("showLoading");
    }
    @Override
    public void hideLoading() {
        Observable.just(1) // 输入类型
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::logHideLoading); // 输出
    }

    private void logHideLoading(Integer integer) {
        Timber.tag(TAG).d("hideLoading");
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
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sends addComment for reportDetail's id; a reply also sends the current uid as replyuid and
     * the target comment's id as replycid.
     */
    private void sendCommentRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "addComment");
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("tablename","wii_report");
        map.put("rid",reportDetail.getId());
        map.put("content", commentContent);
        if(replyTarget!=null) {
            map.put("replyuid", UserSession.getCurrentEmployee().getUid());
            map.put("replycid", replyTarget.getId());
        }
        mPresenter.loadDepartments(map);
    }

    /**
     * Sends delReport for the reportId taken from the intent.
     */
    private void deleteReport() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "delReport");
        map.put("id",reportId);
        mPresenter.loadWorkTypes(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginate reference after the activity is destroyed.
        this.paginate=null;
    }
    /**
     * Creates the paginate only once. onLoadMore moves to the next page and loads it without
     * refreshing, and a threshold of 0 triggers only at the last item. Loading stops once
     * allCommentsLoaded is true.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    pageIndex++;
                    loadComments(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return allCommentsLoaded;
                }
            };
            paginate = Paginate.with(commentRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }
}
