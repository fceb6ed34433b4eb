/*
 * Shows a paged daily attendance ranking for one of three ranking types. A header shows the user's
 * photo, rank and clock time, and entries can be liked or disliked. The page key from newInstance
 * picks the ranking type code (1, 2 or 3) and the table name used for likes. loadRanking sends the
 * type, company, day and page number. updateItem routes request code 10000 to showRankingList and
 * 483 to updateSupportState. page goes back to 1 on refresh or on a date event, and Paginate's
 * onLoadMore increments it. A page with fewer than 10 rows marks the end of the list.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRanking;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.AttendanceRankingAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AttendanceRankingFragment extends WEFragment<OfficePresenter> implements
        SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView{

    private static final String argParam1 = "param1";
    private String pageType;
    @BindView(R.id.swipeRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * Read by the Paginate callbacks. loading is toggled by startLoadMore and endLoadMore, and
     * reachedEnd is set by showRankingList from the size of each page.
     */
    private boolean loading, reachedEnd;
    private Paginate pagination;
    /**
     * One-based page number sent with every ranking request; the value 1 also tells
     * showRankingList to replace the rows rather than append to them.
     */
    private int page = 1;
    private Employee employee;
    /**
     * Day in yyyy-MM-dd form; it defaults to today in initData and is replaced by the
     * AttendanceRankingSendTime event.
     */
    private String day;
    private List<AttendanceRanking> rankings = new ArrayList<AttendanceRanking>();
    private AttendanceRankingAdapter adapter;
    /**
     * Header views looked up once in setupAdapter and filled from each ranking response.
     */
    TextView rankView;
    TextView clockTimeView;

    @Subscriber(tag = "AttendanceRankingSendTime")
    private void RefereshCustoms(String time){
        day = time;
        page = 1;
        loadRanking(true);
    }

    public static AttendanceRankingFragment newInstance(String param1) {
        AttendanceRankingFragment fragment = new AttendanceRankingFragment();
        Bundle args = new Bundle();
        args.putString(argParam1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getString(argParam1);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_tab1, null, false);
    }

    @Override
    protected void initData() {
        imageLoader = application.getAppComponent().getImageLoader();
        context = getContext();
        day = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        employee = UserSession.getCurrentEmployee();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapter();
        loadRanking(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * The flag is passed to the presenter unchanged. It is true for first load, refresh and date
     * change, and false only from pagination.
     */
    private void loadRanking(boolean b) {
        HashMap<String, String> params = new HashMap<>();
        params.put("operate", "sign_ranking");
        if (pageType.equals("Page1")) {
            params.put("type", "1");
        } else if (pageType.equals("Page2")) {
            params.put("type", "2");
        } else if (pageType.equals("Page3")) {
            params.put("type", "3");
        }
        params.put("cid", employee.getCid());
        params.put("day",  day);
        params.put("page", String.valueOf(page));
        mPresenter.loadAttendanceRanking(params, b);
    }

    private void setupAdapter() {
        adapter = new AttendanceRankingAdapter();
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tab1_head, null, false);
        EaseImageView photo = (EaseImageView) header.findViewById(R.id.face);
        photo.setShapeType(1);
        // 设置用户头像
        String url = employee.getFace();
        // With no face path, the header photo stays as the layout draws it. Otherwise the relative
        // path is prefixed with the file host and loaded with a placeholder.
        if (!TextUtils.isEmpty(url)) {
            url = "http://file.example/" + url;
            imageLoader.loadImage(application, GlideImageConfig.builder()
                    .placeholder(R.drawable.icon_default_photo)
                    .url(url)
                    .imagerView(photo)
                    .build());
        }

        rankView = (TextView) header.findViewById(R.id.rank_mine);
        clockTimeView = (TextView) header.findViewById(R.id.clocktime);
        adapter.setHeaderView(header);
        // Row taps go to an empty static handler, so only the child like views react.
        adapter.setOnItemClickListener(AttendanceRankingFragment::onHeaderClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setNewData(rankings);
        recyclerView.setAdapter(adapter);
        setupPagination();
    }

    /**
     * Both the like icon and its count submit the same toggle for that position.
     */
    final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()) {
            case R.id.dianzan_img:
            case R.id.dianzan_numb:
                supportRank(i);
                break;
        }
    }
    static void onHeaderClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    /**
     * Page1 and Page2 share a table name and Page3 uses another. The request type follows the code
     * list in the comment below.
     */
    private void supportRank(int i) {
        HashMap<String, String> params = new HashMap<>();
        params.put("operate", "add_support");
        if (pageType.equals("Page1")) {
            params.put("tablename", "wii_sign");
        } else if (pageType.equals("Page2")) {
            params.put("tablename", "wii_sign");
        } else if (pageType.equals("Page3")) {
            params.put("tablename", "wii_work_timelen");
        }

        // type: 1 like, 3 undo like, 2 dislike, 4 undo dislike
        params.put("rid", rankings.get(i).getId());
        // An entry with support_type "1" takes likes, and any other value takes dislikes. For
        // example, support_type "1" with is_support 1 sends "3" to undo the like, and any other
        // type with is_down 0 sends "2".
        if (rankings.get(i).getSupport_type().equals("1")) {
            if (rankings.get(i).getIs_support() == 0) {
                params.put("type", "1");
            } else {
                params.put("type", "3");
            }
        } else {
            if (rankings.get(i).getIs_down() == 0) {
                params.put("type", "2");
            } else {
                params.put("type", "4");
            }
        }
        // The position i is passed along so that updateSupportState can find the same row when the
        // response arrives.
        mPresenter.loadSubmitResult(params, i);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public void updateItem(Object data, int requestCode) {
        switch (requestCode){

            case 483:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::updateSupportState);
                break;

            case 10000:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showRankingList);
                break;

            default:
                break;
        }
    }

    // data holds the position of the item whose like/dislike was submitted
    void updateSupportState(Object data){
        // Flips the local flag and count instead of reloading the list. For example, is_support 0
        // with 4 likes becomes 1 with 5 and shows a snackbar, while undoing goes from 1 with 5
        // back to 0 with 4 and shows no message. Any exception, such as a bad cast or an index no
        // longer in the list, is only printed, and in that case the adapter is not notified.
        try {
            int i = (Integer) UserSession.parseResponse(data);
            if (rankings.get(i).getSupport_type().equals("1")) {
                if (rankings.get(i).getIs_support() == 0) {
                    rankings.get(i).setIs_support(1);
                    rankings.get(i).setSupport_number(rankings.get(i).getSupport_number() + 1);
                    UiUtils.SnackbarText("你为" + rankings.get(i).getName() + "点了一个赞");
                } else {
                    rankings.get(i).setIs_support(0);
                    rankings.get(i).setSupport_number(rankings.get(i).getSupport_number() - 1);
                }
            } else {
                if (rankings.get(i).getIs_down() == 0) {
                    rankings.get(i).setIs_down(1);
                    rankings.get(i).setDown_number(rankings.get(i).getDown_number() + 1);
                    UiUtils.SnackbarText("你踩了" + rankings.get(i).getName() + "一下");
                } else {
                    rankings.get(i).setIs_down(0);
                    rankings.get(i).setDown_number(rankings.get(i).getDown_number() - 1);
                }
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    void showRankingList(Object data){
        ResponCommonBean result = (ResponCommonBean) UserSession.parseResponse(data);
        if(result != null){
            // Page 1 clears before adding, so a refresh or date change replaces the rows; later
            // pages append.
            if (page == 1) {
                rankings.clear();
            }
            // Assumes a page size of 10. For example, 7 rows on page 3 stop pagination, and a
            // final page of exactly 10 rows leads to one more request that returns none.
            if (result.getList().size() < 10) {
                reachedEnd = true;
            } else {
                reachedEnd = false;
            }
            if (result.getList().size() > 0) {
                rankings.addAll(result.getList());
            }
            adapter.notifyDataSetChanged();

            // A missing my_sign resets the header only on page 1, so later pages without it keep
            // what page 1 showed.
            if (result.getMy_sign() != null) {
                if (result.getMy_sign().getRank_num() != 0) {
                    rankView.setText(String.valueOf(result.getMy_sign().getRank_num()));
                } else {
                    rankView.setText("0");
                }

                // Checks clocktime even on Page3, where timelen is what gets displayed.
                if (result.getMy_sign().getClocktime() != null && !result.getMy_sign().getClocktime().equals("")) {
                    if (pageType.equals("Page3")) {
                        clockTimeView.setText(result.getMy_sign().getTimelen());
                    } else {
                        clockTimeView.setText(result.getMy_sign().getClocktime());
                    }
                }
            } else {
                if (page == 1) {
                    rankView.setText("0");
                    clockTimeView.setText("暂无记录");
                }
            }

        }
    }

    /**
     * Setting loading to true makes Paginate hold off onLoadMore until endLoadMore clears it.
     */
    @Override
    public void startLoadMore() {
        loading = true;
    }

    @Override
    public void endLoadMore() {
        loading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefresh);
    }

    void showRefresh(Integer integer) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefresh);
    }

    void hideRefresh(Integer integer) {
        lay_fresh.setRefreshing(false);
    }
    @Override
    public void showMessage(String message) {
    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Built once, because the null check skips any later call. A trigger threshold of 0 requests
     * the next page only when the last item is reached. Once built, isLoading and
     * hasLoadedAllItems decide whether each onLoadMore may fire.
     */
    private void setupPagination() {
        if (pagination == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Increments before loading, so the request asks for the next page. Rows from
                    // that page are appended because page is no longer 1.
                    page++;
                    loadRanking(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return reachedEnd;
                }
            };
            pagination = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            pagination.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets a later setupPagination build a new Paginate.
        pagination = null;
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the list and lets showRankingList
        // recompute reachedEnd.
        page = 1;
        loadRanking(true);
    }
}
