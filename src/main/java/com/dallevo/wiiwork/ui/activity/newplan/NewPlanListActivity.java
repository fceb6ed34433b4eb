/*
 * Shows a paged list of work plans that the user can filter by plan type and by how each plan
 * relates to them. Refresh, load-more and filter changes each set or advance pageNo and call
 * requestPlanList, which builds a parameter map and hands it to the injected presenter. Results
 * return through updateItem with operate 100: page 1 replaces planList and later pages append to
 * it. The adapter holds the same planList instance, so the view updates by changing that list in
 * place and calling notifyDataSetChanged. Event-bus tags and the publish popup trigger refreshes
 * or open the plan creation, drafts and management screens.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewPlanListActivity extends WEActivity<PlanPresenter> implements View.OnClickListener,PlanContract.PlanView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.type_dropdown)
    DropdownMenu type_dropdown;
    @BindView(R.id.belong_dropdown)
    DropdownMenu belong_dropdown;
    @BindView(R.id.mFilterContentView)
    SwipeRecyclerView commentRecyclerView;
    @BindView(R.id.setlayout)
    LinearLayout setlayout;
    @BindView(R.id.caogao_layout)
    LinearLayout caogao_layout;
    @BindView(R.id.publish_btn)
    ImageButton publish_btn;
    private Context context;
    private PlanAdapter planAdapter;
    /**
     * Holds the most recently parsed page and is overwritten by each response.
     */
    private ResponCommonBean<Plan> planResponse;
    /**
     * Position chosen in type_dropdown, sent unchanged as "type"; 0 is the first entry of
     * typeNames.
     */
    private int typeIndex = 0;
    /**
     * Stores the label text, not its position, so requestPlanList and the item click compare it
     * with equals; these literals must stay identical to the entries in belongNames.
     */
    private String belongFilter = "我的计划";
    final String[] typeNames = new String[]{"全部类型", "日计划", "周计划", "月计划", "季度计划"};
    final String[] belongNames = new String[]{"我的计划", "分解给我的", "提交给我的", "抄送给我的", "可查看的"};
    /**
     * 1-based page counter; 1 means the next response replaces the list instead of appending to
     * it.
     */
    private int pageNo = 1;
    /**
     * This same instance is given to the adapter in setupAdapter, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<Plan> planList = new ArrayList<>();
    /**
     * The posted id is not used; after a 500 ms delay the list is put into its refreshing state.
     */
    @Subscriber(tag = "RefereshPlan")
    public void EnvenBusReferesh(String id) {
        commentRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentRecyclerView.setRefreshing(true);
            }
        }, 500);
    }
    /**
     * Same as the tag above, but sets the refreshing state at once, with no delay.
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String data) {
        commentRecyclerView.setRefreshing(true);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_plan, null, false);
    }
    @Override
    protected void initData() {
        // Kept for building intents and loading drawables inside the anonymous listeners below.
        context=this;

        top_title.mTvTitle.setText("工作计划");

        top_title.setActivity(this);

        publish_btn.setOnClickListener(this);
        caogao_layout.setOnClickListener(this);
        setlayout.setOnClickListener(this);
        //筛选类型
        type_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        type_dropdown.getListView().setDividerHeight(1);
        type_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, typeNames));
        type_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any filter change restarts at page 1 so the new results replace the old list.
                pageNo = 1;
                typeIndex = position;
                requestPlanList();
            }
        });
        //选择归属
        belong_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        belong_dropdown.getListView().setDividerHeight(1);
        belong_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, belongNames));
        belong_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageNo = 1;
                // The selected label replaces the previous filter; typeIndex is kept, so the two
                // filters combine.
                belongFilter = belongNames[position];
                requestPlanList();
            }
        });
        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The request runs 50 ms later on a Handler made on the thread that delivered the
                // callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        requestPlanList();
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, so the response is appended rather
                        // than replacing the list.
                        pageNo += 1;
                        requestPlanList();
                    }
                }, 50);
            }
        });
        // The adapter is attached before the first refresh so the first response has a list to
        // fill.
        setupAdapter();
        // Posted so the refreshing state is set only after the view has been laid out.
        commentRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                commentRecyclerView.setRefreshing(true);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_report, menu);
        // action_manage is made visible only when the current user holds the crm permission;
        // otherwise it keeps the visibility set in the menu resource.
        if (UserSession.hasPermission(Permission.crm.getAuth())) {
            menu.findItem(R.id.action_manage).setVisible(true);
        }
        return true;
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the plan component with this activity as the view and injects it, which supplies
        // mPresenter.
        DaggerPlanComponent.builder().appComponent(appComponent).planModule(new PlanModule(this)).build().inject(this);
    }

    /**
     * Every filter key is always sent. Only the one matching belongFilter carries the current uid
     * or "1"; the rest are "0". Example: with the third belongNames entry selected, target_uid,
     * decMeUid, copyto and isopen are "0" and auditors is the uid. fuid is added only for the
     * fifth entry.
     */
    private void requestPlanList() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getPlanList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("page", String.valueOf(pageNo));
        params.put("type", String.valueOf(typeIndex));
        if (belongFilter.equals("我的计划")) {
            params.put("target_uid", UserSession.getCurrentEmployee().getUid());
        } else {
            params.put("target_uid", "0");
        }
        if (belongFilter.equals("分解给我的")) {
            params.put("decMeUid", UserSession.getCurrentEmployee().getUid());
        } else {
            params.put("decMeUid", "0");
        }
        if (belongFilter.equals("抄送给我的")) {
            params.put("copyto", "1");
        } else {
            params.put("copyto", "0");
        }
        if (belongFilter.equals("提交给我的")) {
            params.put("auditors", UserSession.getCurrentEmployee().getUid());
        } else {
            params.put("auditors", "0");
        }
        if (belongFilter.equals("可查看的")) {
            params.put("isopen", "1");
            params.put("fuid", UserSession.getCurrentEmployee().getUid());
        } else {
            params.put("isopen", "0");
        }
        mPresenter.loadPlan(params);
    }
    /**
     * On the first call this creates the adapter, wires item clicks and attaches it. Later calls
     * only tell the existing adapter its data changed.
     */
    private void setupAdapter() {
        if (planAdapter == null) {
            planAdapter = new PlanAdapter();
            planAdapter.setNewData(planList);
            planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // For the second belongNames entry only the plan id and type are passed,
                        // so the detail screen loads the plan by id. Other filters pass the whole
                        // Plan object as a Serializable. In both cases the action is set to this
                        // class's simple name so the detail screen can tell where it was opened
                        // from.
                        if (belongFilter.equals("分解给我的")) {
                            Intent intent = new Intent(context, NewPlanDetailActivity.class);
                            intent.putExtra("planId", planList.get(position).getId());
                            intent.putExtra("type", planList.get(position).getType());
                            intent.setAction(NewPlanListActivity.class.getSimpleName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NewPlanDetailActivity.class);
                            intent.putExtra("Plan", (Serializable) planList.get(position));
                            intent.putExtra("type", planList.get(position).getType());
                            intent.setAction(NewPlanListActivity.class.getSimpleName());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            commentRecyclerView.setAdapter(planAdapter);
        } else {
            planAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void setAdapter(DefaultAdapter adapter) {}
    @Override
    public void updateItem(Object data, int operate) {
        // Only operate 100 (a plan list response) is handled; other codes are ignored.
        switch (operate) {
            case 100:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        planResponse = (ResponCommonBean<Plan>)UserSession.parseResponse(data);
                        // A null parse result leaves the list and the load-more state unchanged.
                        if (planResponse != null) {
                            // Page 1 clears the old rows first, so a refresh or filter change
                            // replaces the list instead of adding to it.
                            if (pageNo == 1) {
                                planList.clear();
                            }
                            if (planResponse.getList().size() > 0) {
                                planList.addAll(planResponse.getList());
                            } else {
                                planAdapter.setEmptyView(nullview);
                            }
                            planAdapter.notifyDataSetChanged();
                            // Treats a short page as the last one. A page of 7 rows turns
                            // load-more off; a page of 10 or more turns it back on.
                            if (planResponse.getList().size() < 10) {
                                commentRecyclerView.setLoadMoreEnable(false);
                            } else {
                                commentRecyclerView.setLoadMoreEnable(true);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    @Override
    public void showLoading() {}
    @Override
    public void startLoadMore() {}
    @Override
    public void hideLoading() {
        // Moved onto the main thread before stopping the refresh and load-more indicators, because
        // complete() changes views.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                commentRecyclerView.complete();
            }
        });
    }
    @Override
    public void endLoadMore() {}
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_btn://添加计划
                View planView = LayoutInflater.from(this).inflate(R.layout.popup_slide_plan_bottom, null);
                final LinearLayout contentView = (LinearLayout)
                        planView.findViewById(R.id.content_View);
                // The popup is anchored to publish_btn, is not wrap_content sized, closes on an
                // outside touch, and uses a background bitmap from UserSession.
                CustomPopupWindow planPop = CustomPopupWindow.builder()
                        .contentView(planView)
                        .parentView(publish_btn)
                        .isWrap(false)//是否wrap_content
                        .isOutsideTouch(true)//是否外部可触摸取消
                        .animationStyle(R.style.AnimFade)//窗口显示动画
                        .backgroundDrawable(new BitmapDrawable(getResources(), UserSession.getBackgroundBitmap(this)))
                        .customListener(popupView -> {})
                        .build();

                // Shown before the content animation starts and before the option listeners below
                // are attached.
                planPop.show();
                //处理事件
                UserSession.startContentAnimation(contentView);
                // each option closes the popup and opens plan creation with its type (1 day, 2 week, 3 month, 4 season)
                final LinearLayout dayLayout = (LinearLayout)
                        planView.findViewById(R.id.day_layout);
                dayLayout.setOnClickListener(view -> {
                    planPop.dismiss();
                    Intent intent = new Intent(context, CreatPlanOneActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                });
                final LinearLayout weekLayout = (LinearLayout)
                        planView.findViewById(R.id.week_layout);
                weekLayout.setOnClickListener(view -> {
                    planPop.dismiss();
                    Intent intent = new Intent(context, CreatPlanOneActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                });
                final LinearLayout monthLayout = (LinearLayout)
                        planView.findViewById(R.id.month_layout);
                monthLayout.setOnClickListener(view -> {
                    planPop.dismiss();
                    Intent intent = new Intent(context, CreatPlanOneActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                });
                final LinearLayout seasonLayout = (LinearLayout)
                        planView.findViewById(R.id.season_layout);
                seasonLayout.setOnClickListener(view -> {
                    planPop.dismiss();
                    Intent intent = new Intent(context, CreatPlanOneActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                });
                ImageView closeImage=(ImageView)planView.findViewById(R.id.close_image);
                // Closing here dismisses the popup without opening any screen.
                closeImage.setOnClickListener(view -> planPop.dismiss());
                break;
            case R.id.caogao_layout://草稿箱
                // Opens the drafts list with no extras.
                Intent intent1 = new Intent(context,PlanDraftsActivity.class);
                startActivity(intent1);
                break;
            case R.id.setlayout://设置
                // Opens the plan management screen with no extras.
                Intent intent2=new Intent(context,NewPlanManageActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
