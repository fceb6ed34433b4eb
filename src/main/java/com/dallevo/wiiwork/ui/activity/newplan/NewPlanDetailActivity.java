/*
 * Shows one plan with its comment thread, and lets the creator delete the plan and any user add,
 * reply to or delete comments. initData reads a Plan and/or a planId from the Intent, builds the
 * comment list with a header view for the plan fields, and asks PlanPresenter for the plan detail.
 * Presenter results come back through updateItem as numeric flags, and each flag is sent to a
 * handler on the main thread that rebinds the header or edits the comment list. The comments list
 * is shared with CommentAdapter and edited in place. pendingDeleteIndex, replyTo and
 * commentContent carry state from a user action to the server response that completes it.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.Appendix;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.CommentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.AppendixAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.dallevo.wiiwork.widget.custom.NewCustomPlanItemView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 计划详情：展示计划内容及评论，支持删除计划与评论
 */

public class NewPlanDetailActivity extends WEActivity<PlanPresenter> implements  View.OnClickListener,PlanContract.PlanView{
    @BindView(R.id.swipeRecyclerView)
    MyRecyclerView commentRecyclerView;
    /**
     * Header widgets are not bound by ButterKnife; setupCommentList looks them up in the inflated
     * header layout, so they stay null until it runs.
     */
    LinearLayout appendixLayout;
    MyRecyclerView appendixList;
    TextView planTitle,creatorName,decomposeCount,timeRange;
    LinearLayout customLayout;
    ImageRecyclerview imagesLayout;
    RelativeLayout decomposeLayout;
    LinearLayout itemLayout;
    TextView commentCount;
    ImageView planTypeIcon;
    LinearLayout myDecomposeLayout;
    TextView myDecompose;
    private CommentAdapter commentAdapter;
    @BindView(R.id.pinglun_content)
     EditText pinglun_content;
    private Context context;
    @BindView(R.id.fasong)
    TextView fasong;
    /**
     * Captured when the send button is tapped and read again in onCommentAdded to fill the locally
     * built comment.
     */
    private String commentContent;
    private Employee currentUser;
    /**
     * The adapter is given this same list, so adds and removes here show after
     * notifyDataSetChanged.
     */
    public List<PingLunNew> comments=new ArrayList<>();
    public List<Appendix> appendices=new ArrayList<>();
    /**
     * Comment being replied to; set by tapping another user's comment, read by submitComment and
     * cleared once a comment is added.
     */
    private PingLunNew replyTo;
    private AppendixAdapter appendixAdapter;
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Starts as the Intent's Plan, which may be null, and is replaced by the parsed server
     * response in onPlanLoaded.
     */
    private Plan plan;
private String  planId;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_comment, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        this.currentUser=UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("计划详情");
        // Either extra may be missing; loadPlan prefers planId and falls back to plan's id.
        plan = (Plan) getIntent().getSerializableExtra("Plan");
        planId=getIntent().getStringExtra("planId");
        // The delete action is shown only when a Plan extra exists and its creator's uid matches
        // the current user's, so opening by planId alone leaves it hidden.
        if(null!=plan&&currentUser.getUid().equals(plan.getCreater().getUid())){
            top_title.mTvRight.setText("删除");
            top_title.mTvRight.setVisibility(View.VISIBLE);
        }else{
            top_title.mTvRight.setVisibility(View.GONE);
        }
        loadPlan(true);
        top_title.setActivity(this);
        fasong.setOnClickListener(this);
        commentRecyclerView.setHasFixedSize(true);
        // 使用线性布局.
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the list scroll together with its parent instead of on
        // its own.
        commentRecyclerView.setNestedScrollingEnabled(false);
        // Builds the adapter and looks up the header widgets that bindPlan writes to.
        setupCommentList();
        top_title.mTvRight.setOnClickListener(this::confirmDeletePlan); }
    /**
     * Position of the comment whose delete request is in flight; onCommentDeleted removes this
     * index.
     */
    private int pendingDeleteIndex;

    /**
     * Checks the creator again before asking, because this listener is attached even when the
     * button is hidden.
     */
    private void confirmDeletePlan( View view) {
        if (plan != null && currentUser.getUid().equals(plan.getCreater().getUid())) {
            new AlertDialog.Builder(context).setMessage("是否删除该计划")
                    .setPositiveButton("是", (dialog, which) -> {
                        deletePlan();
                    })
                    .setNegativeButton("否", (dialog1, which1) -> {}).show();
        }
    }

    /**
     * Types "1" to "4" pick the day, week, month and season icons; any other value leaves the icon
     * as it is.
     */
    private void bindPlan(){
        planTitle.setText(plan.getTitle());
        if(plan.getType().equals("1")){
            planTypeIcon.setImageResource(R.drawable.img_day);
        }else if(plan.getType().equals("2")){
            planTypeIcon.setImageResource(R.drawable.img_week);
        }else if(plan.getType().equals("3")){
            planTypeIcon.setImageResource(R.drawable.img_month);
        }else if(plan.getType().equals("4")){
            planTypeIcon.setImageResource(R.drawable.img_season);
        }
        creatorName.setText("创建人："+plan.getCreater_name());
        timeRange.setText("起止日期："+plan.getStarttime()+"-"+plan.getEndtime());
        decomposeLayout.setOnClickListener(this);
        // With has_decompose "3" the row shows "(3)"; null or "0" hides it.
        if(plan.getHas_decompose()!=null && !plan.getHas_decompose().equals("0")){
            decomposeLayout.setVisibility(View.VISIBLE);
            decomposeCount.setText("("+ plan.getHas_decompose()+")");
        }else{
            decomposeLayout.setVisibility(View.GONE);
        }

        // Images come as one comma-separated string; "a.jpg,b.jpg" gives two photo entries, each
        // prefixed with the fixed host.
        if(!TextUtils.isEmpty(plan.getImages())){
            imagesLayout.setVisibility(View.VISIBLE);
            String[] imgUrls=plan.getImages().split(",");
            for(int i=0;i<imgUrls.length;i++){
                PhotoInfo photoInfo=new PhotoInfo();
                photoInfo.url="http://cdn.example/"+imgUrls[i];
                photoInfo.isVideo=false;
                imagesLayout.photos.add(photoInfo);
            }
            imagesLayout.refresh();
        }else{
            imagesLayout.setVisibility(View.GONE);
        }

        // A custom field is added as a read-only row only when both its title and its content are
        // non-empty.
        for(int i=0;i<plan.getCustom().size();i++){
            NewCustomPlanItemView customView =new NewCustomPlanItemView(context);
            if(!TextUtils.isEmpty(plan.getCustom().get(i).getTitle())&&
                    !TextUtils.isEmpty(plan.getCustom().get(i).getContent())){
            customView.mName.setText(plan.getCustom().get(i).getTitle());
            customView.mValue.setText(plan.getCustom().get(i).getContent());
                customView.mValue.setEnabled(false);
                customLayout.addView(customView);
            }
        }
        // Server comments are appended to the shared list; the header count row shows only when
        // the list ends up non-empty.
        if(plan.getComment()!=null){
            if(plan.getComment().size()>0){
                comments.addAll(plan.getComment());
            }
            commentAdapter.notifyDataSetChanged();
            if(comments.size()>0){
                itemLayout.setVisibility(View.VISIBLE);
                commentCount.setText("评论("+comments.size()+")");
            }else{
                itemLayout.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(plan.getDecompose_to_me())){
            myDecomposeLayout.setVisibility(View.VISIBLE);
            myDecompose.setText(plan.getDecompose_to_me());
        }else{
            myDecomposeLayout.setVisibility(View.GONE);
        }

        // The appendix section is hidden for every plan, whatever setupAppendixList has loaded.
        appendixLayout.setVisibility(View.GONE);
    }
    /**
     * When planId is null this reads plan.getId(), so at least one of the two Intent extras must
     * be present.
     */
    private void loadPlan(boolean pullToRefresh){
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getPlanInfo");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        if(planId!=null) {
            map.put("id", planId);
        }
        else{
            map.put("id", plan.getId());
        }

        mPresenter.loadPlanDetail(map, pullToRefresh);
    }
    /**
     * Goes through the presenter's loadExtends with operate delPlan; the result comes back through
     * updateItem.
     */
    private void deletePlan() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "delPlan");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("id", plan.getId());

        mPresenter.loadExtends(map);
    }


    /**
     * On the first call it creates the adapter, inflates the header, resolves its widgets and
     * wires the click handlers; later calls only refresh the list.
     */
    public void setupCommentList() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter();
            commentAdapter.setNewData(comments);
            View view=LayoutInflater.from(this).inflate(R.layout.layout_new_plan_detail,null,false);
            planTypeIcon=  view.findViewById(R.id.img);
            myDecomposeLayout=view.findViewById(R.id.mydec_layout);
            myDecompose=view.findViewById(R.id.mydec);
            planTitle=view.findViewById(R.id.plantitle);
            timeRange=view.findViewById(R.id.startOrStopTime);
            creatorName=view.findViewById(R.id.creatPerson);
            customLayout=view.findViewById(R.id.custom_layout);
            decomposeLayout=view.findViewById(R.id.decompose_layout);
            decomposeCount=view.findViewById(R.id.person);
            imagesLayout=view.findViewById(R.id.images_layout);
            appendixLayout=view.findViewById(R.id.appendix_layout);
            appendixList=view.findViewById(R.id.appendix_list);
            itemLayout=view.findViewById(R.id.item_layout);
            commentCount=view.findViewById(R.id.numb);

            appendixList.setHasFixedSize(true);
            // 使用线性布局.
            appendixList.setLayoutManager(new LinearLayoutManager(this));
            setupAppendixList();
            commentAdapter.setHeaderView(view);
            // Only comments whose author name equals the current user's name offer deletion; other
            // long presses do nothing.
            commentAdapter.setOnItemLongClickListener(( adapter,  view1,  position) -> {
                if (comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
                    new AlertDialog.Builder(context)
                            .setMessage("您确定要删除这条评论吗？")
                            .setPositiveButton("是", (dialog, which) -> {
                                confirmDeleteComment(position, dialog, which);
                            })
                            .setNegativeButton("否", (dialog1, which1) -> {}).show();
                }
                // Returns false, so the long press is not reported as consumed.
                return false;
            });
            // Tapping someone else's comment makes it the reply target, changes the hint to "回复"
            // plus their name and forces the keyboard open.
            commentAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (!comments.get(position).getName().equals(UserSession.getCurrentEmployee().getName())) {
                    replyTo = comments.get(position);
                    pinglun_content.setHint("回复"+comments.get(position).getName());
                    pinglun_content.setFocusable(true);
                    pinglun_content.setFocusableInTouchMode(true);
                    pinglun_content.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            });

            commentRecyclerView.setAdapter(commentAdapter);
        }else{
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the position first so the success handler removes the same row the request was sent
     * for.
     */
    private void confirmDeleteComment(int position, DialogInterface dialog, int which) {
        pendingDeleteIndex = position;
        deleteComment(position);
    }

    /**
     * Tapping an item's image_view removes it from the local appendices list only; no request is
     * sent.
     */
    private void setupAppendixList() {
        if (appendixAdapter == null) {
            appendixAdapter = new AppendixAdapter();
            appendixAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.image_view:
                        appendices.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            });
            appendixAdapter.setNewData(appendices);
            appendixList.setAdapter(appendixAdapter);
        }else{
            appendixAdapter.notifyDataSetChanged();
        }
    }
/**
 * Sends the comment's server id with operate delComment through loadStatistics; the local row is
 * removed only when the response arrives.
 */
private void deleteComment(int pos) {
    Map<String, String> map = new HashMap<>();
    map.put("operate", "delComment");
    map.put("cid", UserSession.getCurrentEmployee().getCid());
    map.put("uid", UserSession.getCurrentEmployee().getUid());
    map.put("id", comments.get(pos).getId());
    mPresenter.loadStatistics(map);
}
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fasong:
                // Only an empty string is rejected; text made only of spaces is still sent.
                commentContent = pinglun_content.getText().toString();
                if (commentContent.length() == 0) {
                    Toast.makeText(context, "不能发表空消息！", Toast.LENGTH_LONG).show();
                } else {
                    submitComment();
                }
                break;
            case R.id.decompose_layout:
                // Opens the decomposition list for this plan with the action "Read" and the
                // current title.
                Intent intent = new Intent(context, PlanDecomposeListActivity.class);
                intent.putExtra("title", planTitle.getText().toString());
                intent.putExtra("Plan", plan);
                intent.setAction("Read");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the comment against table wii_plan with the plan id as rid; reply fields are added
     * only while replyTo is set.
     */
    private void submitComment() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "addComment");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("tablename", "wii_plan");
        map.put("rid", plan.getId());
        map.put("content", commentContent);
        if (replyTo != null) {
            map.put("replyuid", UserSession.getCurrentEmployee().getUid());
            map.put("replycid", replyTo.getId());
        }
        mPresenter.fetchDetail(map);
    }
    @Override
    public void updateItem(Object object,int flag) {
        switch (flag){
            case 888:
                // subscribeOn with the main-thread scheduler runs just() and the handler on the
                // main thread, which the view updates need.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPlanLoaded);
                break;
            case 601:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentDeleted);
                break;
            case 889:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPlanDeleted);
                break;
            case 951:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPlanDeletedAndRefresh);
                break;
            case 101:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCommentAdded);
                break;
            default:
                break;
        }

    }

    /**
     * A null parse result leaves the screen unchanged.
     */
    private void onPlanLoaded(Object object) {
        plan = (Plan) UserSession.parseResponse(object);
        if (null != plan) {
            bindPlan();
        }
    }

    private void onPlanDeleted(Object object) {
        ToastUtils.showShort(context, "该计划已被删除");
        killMyself();
    }

    /**
     * The "RefereshPlan" event lets other subscribers reload their plan lists before this screen
     * closes.
     */
    private void onPlanDeletedAndRefresh(Object object) {
        ToastUtils.showShort(context, "该计划已被删除");
        EventBus.getDefault().post("", "RefereshPlan");
        killMyself();
    }

    /**
     * Builds the new comment locally from the returned id, the saved commentContent and the
     * current user instead of reloading the plan.
     */
    private void onCommentAdded(Object object) {
        pinglun_content.setText("");
        pinglun_content.setHint("添加评论");
        BaseJson baseJson = (BaseJson) UserSession.parseResponse(object);
        PingLunNew pln = new PingLunNew();
        pln.setId(baseJson.getId());
        pln.setName(UserSession.getCurrentEmployee().getName());
        pln.setContent(commentContent);
        // The time is shown as "刚刚" because no server timestamp is used here.
        pln.setCtime("刚刚");
        pln.setFace(UserSession.getCurrentEmployee().getFace());
        if (null == replyTo) {
            pln.setUid(UserSession.getCurrentEmployee().getUid());
        } else {
            pln.setCname(replyTo.getName());
            pln.setReplycid(plan.getId());
            pln.setReplyuid(UserSession.getCurrentEmployee().getUid());
        }
        // Inserted at index 0 so the new comment shows first.
        comments.add(0, pln);
        commentAdapter.notifyDataSetChanged();
        // Cleared so the next comment is a plain one unless another comment is tapped.
        replyTo = null;
        if (comments.size() > 0) {
            itemLayout.setVisibility(View.VISIBLE);
            commentCount.setText("评论(" + comments.size() + ")");
        } else {
            itemLayout.setVisibility(View.GONE);
        }
        UserSession.hideSoftInput(pinglun_content.getContext(), pinglun_content);
        // Posts "addcomment" so other screens can react to the changed comment count.
        EventBus.getDefault().post("addcomment", "addcomment");
    }

    private void onCommentDeleted(Object object) {
        ToastUtils.showShort(context, "删除评论成功");
        // Depends on pendingDeleteIndex still pointing at the deleted row.
        comments.remove(pendingDeleteIndex);
        commentAdapter.notifyDataSetChanged();
        if (comments.size() > 0) {
            itemLayout.setVisibility(View.VISIBLE);
            commentCount.setText("评论(" + comments.size() + ")");
        } else {
            itemLayout.setVisibility(View.GONE);
        }
        EventBus.getDefault().post("addcomment", "addcomment");
    }
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Returns null; no permission handling is provided for this screen.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Moves the UI change to the main thread, since the presenter may call this from another
        // thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::disableInputs);
    }
    /**
     * Disables delete and send while a request runs, so they cannot be tapped again until
     * hideLoading.
     */
    private void disableInputs(Integer integer) {
        top_title.mTvRight.setEnabled(false);
        fasong.setEnabled(false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enableInputs);
    }
    private void enableInputs(Integer integer) {
        loading.dismiss();
        top_title.mTvRight.setEnabled(true);
        fasong.setEnabled(true);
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
        // Builds the Dagger component with the app component and a PlanModule for this view, then
        // injects mPresenter.
        DaggerPlanComponent//如找不到该类,请注编译一下工程
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }
}
