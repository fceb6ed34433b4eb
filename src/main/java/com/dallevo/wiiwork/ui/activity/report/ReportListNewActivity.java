/*
 * Shows a paged, filterable list of work reports and sends the user on to report details, report
 * creation, report management and drafts. Two dropdowns set typeIndex and belongFilter, and the
 * swipe list's refresh and load-more callbacks set page. Each of these paths ends in loadReports,
 * which turns those three fields into request parameters for the presenter. Results come back
 * through updateItem, which replaces or extends the reports list and decides whether load-more
 * stays on. The click handlers read the same reports list by adapter position, so it has to stay
 * in step with what the adapter shows.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ReportAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReportListNewActivity extends WEActivity<OfficePresenter> implements  View.OnClickListener,
        OfficeContract.OfficeView
{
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
    /**
     * Assigned only in initData and used for the Intents and dropdown adapters, so it is null
     * until initData has run.
     */
    private Context context;

    //筛选 类型编号 1工作日志 2 周报 3 月报
    private int typeIndex = 0;
    /**
     * Holds the chosen entry of belongNames as text, and loadReports picks its parameters by
     * comparing against these literals. If an entry in belongNames is renamed without changing
     * loadReports, that entry falls into loadReports' final else branch.
     */
    private String belongFilter = "全部汇报";
    final String[] typeNames = new String[]{"全部类型", "工作日志", "周汇报", "月汇报"};
    final String[] belongNames = new String[]{"全部汇报", "我的汇报", "向我汇报的", "抄送给我的", "可查看的"};

    //真正参与分页加载逻辑只有 page
    private int page = 1;
    /**
     * The list handed to the adapter in setupAdapter and read by position in the click handlers.
     * updateItem clears it and appends to it.
     */
    private List<Report> reports = new ArrayList<>();

    /**
     * EventBus subscriber for the RefereshReport tag. The String payload is ignored, and after a
     * 500 ms delay it calls setRefreshing(true) on the list.
     */
    @Subscriber(tag = "RefereshReport")
    public void EnvenBusReferesh(String ss)
    {
        commentRecyclerView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                commentRecyclerView.setRefreshing(true);
            }
        }, 500);
    }

    @Override
    protected View initView()
    {
        return LayoutInflater.from(this).inflate(R.layout.activity_report_type, null, false);
    }

    @Override
    protected void initData()
    {
        context = this;
        top_title.mTvTitle.setText("工作汇报");
        top_title.setActivity(this);
        publish_btn.setOnClickListener(this);
        caogao_layout.setOnClickListener(this);
        setlayout.setOnClickListener(this);

        // Both dropdowns use the same divider and one-line item layout, and their entries come
        // straight from the arrays, so a clicked position is an index into typeNames or
        // belongNames.
        type_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        type_dropdown.getListView().setDividerHeight(1);
        type_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, typeNames));
        type_dropdown.setOnItemClickListener(new OnDropdownItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // A filter change restarts from page 1 so that updateItem clears the old rows
                // instead of appending to them. Unlike the swipe callbacks, this load starts at
                // once, with no 50 ms delay.
                page = 1;
                typeIndex = position;
                loadReports();
            }
        });

        belong_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        belong_dropdown.getListView().setDividerHeight(1);
        belong_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, belongNames));
        belong_dropdown.setOnItemClickListener(new OnDropdownItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                page = 1;
                // Stores the label text rather than the position, because loadReports chooses its
                // parameter set by comparing this text.
                belongFilter = belongNames[position];
                loadReports();
            }
        });


        commentRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        commentRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));

        commentRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener()
        {
            // 刷新
            @Override
            public void onRefresh()
            {
                // Both swipe callbacks defer their work by 50 ms through a new Handler on the
                // calling thread's looper.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        page = 1;
                        loadReports();
                    }
                }, 50);
            }

            // 加载
            @Override
            public void onLoadMore()
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The increment comes before the load, so after the first page the next
                        // request asks for page 2.
                        ++page;
                        loadReports();
                    }
                }, 50);

            }
        });

        // The adapter has to exist before any result arrives, because updateItem calls
        // reportAdapter without a null check.
        setupAdapter();
        // 开始加载数据
        commentRecyclerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                commentRecyclerView.setRefreshing(true);
            }
        });
    }


    //  加载汇报 参数 有 type 汇报类型 及 isopen target_uid copyto reportto 等筛选条件
    private void loadReports()
    {
        // Every request carries operate, cid, uid, type and page. The belongFilter branches then
        // set isopen, target_uid, copyto and reportto, each to either the current employee's uid
        // or "0". For example, with the second belong entry selected the request sends isopen=0,
        // target_uid=own uid, copyto=0 and reportto=0.
        Map<String, String> parames = new HashMap<>();
        parames.put("operate", "getReportList");
        parames.put("cid", UserSession.getCurrentEmployee().getCid());
        parames.put("uid", UserSession.getCurrentEmployee().getUid());
        parames.put("type", String.valueOf(typeIndex));
        parames.put("page", String.valueOf(page));
        // Only the first entry sends the user's uid in all three of target_uid, copyto and
        // reportto, together with isopen=1.
        if (belongFilter.equals("全部汇报"))
        {
            parames.put("isopen", "1");
            parames.put("target_uid", UserSession.getCurrentEmployee().getUid());
            parames.put("copyto", UserSession.getCurrentEmployee().getUid());
            parames.put("reportto", UserSession.getCurrentEmployee().getUid());
        } else if (belongFilter.equals("我的汇报"))
        {
            parames.put("isopen", "0");
            parames.put("target_uid", UserSession.getCurrentEmployee().getUid());
            parames.put("copyto", "0");
            parames.put("reportto", "0");
        } else if (belongFilter.equals("可查看的"))
        {
            // This is the only branch that also sends fuid, set to the user's uid, while the three
            // target fields are "0" and isopen is 1.
            parames.put("isopen", "1");
            parames.put("fuid", UserSession.getCurrentEmployee().getUid());
            parames.put("target_uid", "0");
            parames.put("copyto", "0");
            parames.put("reportto", "0");
        } else if (belongFilter.equals("向我汇报的"))
        {
            parames.put("isopen", "0");
            parames.put("target_uid", "0");
            parames.put("copyto", "0");
            parames.put("reportto", UserSession.getCurrentEmployee().getUid());
        } else
        {
            // Reached by the fourth entry and by any text not matched above.
            parames.put("copyto", UserSession.getCurrentEmployee().getUid());
            parames.put("isopen", "0");
            parames.put("target_uid", "0");
            parames.put("reportto", "0");
        }

        mPresenter.loadReport(parames);
    }

    private ReportAdapter reportAdapter;

    /**
     * Builds the adapter only on the first call. It hands the adapter the reports list, wires the
     * row click, child click and position callback (all three open ReportCommentActivity), then
     * attaches it to the list. Later calls only refresh the adapter.
     */
    private void setupAdapter()
    {
        if (reportAdapter == null)
        {
            reportAdapter = new ReportAdapter();
            reportAdapter.setNewData(reports);
            reportAdapter.setOnItemClickListener((adapter, view, position) -> onReportClick(adapter, view, position));
            reportAdapter.setOnItemChildClickListener((adapter, view, position) -> onReportChildClick(adapter, view, position));
            reportAdapter.setPositionCallback(position -> openReportComment(position));
            commentRecyclerView.setAdapter(reportAdapter);
        } else
        {
            reportAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the comment screen with the tapped report's id. A position outside reports throws
     * inside the try block, and the catch only prints the exception.
     */
    final void onReportClick(BaseQuickAdapter adapter, View view, int position)
    {
        try
        {
            Intent intent = new Intent(context, ReportCommentActivity.class);
            intent.putExtra("reportId", reports.get(position).getId());
            startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as onReportClick, including the catch, for taps on a row's child views.
     */
    final void onReportChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        try
        {
            Intent intent = new Intent(context, ReportCommentActivity.class);
            intent.putExtra("reportId", reports.get(position).getId());
            startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Target of the adapter's position callback. It opens the same comment screen, by report id.
     */
    final void openReportComment(int position)
    {
        Intent intent = new Intent(context, ReportCommentActivity.class);
        intent.putExtra("reportId", reports.get(position).getId());
        startActivity(intent);
    }
    /**
     *----------------------------------以下是Toolbar 左侧返回点击事件--------------------------------
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item goes back and returns true to consume the event. All other items are
        // passed to the base class.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent)
    {
        // Builds the component from the app-wide component plus a PageModule wrapping this
        // activity as the view, then injects this activity.
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void updateItem(Object data, int methodSign)
    {
        // Only methodSign 444 is handled, and any other sign is ignored.
        switch (methodSign)
        {
            case 444:
            {
                // subscribeOn(mainThread) makes the single emission, and so the action below, run
                // on the Android main thread, where the views can be changed.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        // Both loading indicators are stopped first, so they end even when parsing
                        // yields null and the rest of the action is skipped.
                        commentRecyclerView.complete();
                        commentRecyclerView.stopLoadingMore();
                        ResponCommonBean responCommentBean = (ResponCommonBean) UserSession.parseResponse(o);
                        if (responCommentBean != null)
                        {
                            // Page 1 comes from a refresh or a filter change, so the old rows are
                            // dropped. Later pages append to them.
                            if (page == 1)
                            {
                                reports.clear();
                            }
                            if (responCommentBean.getList().size() > 0)
                            {
                                reports.addAll(responCommentBean.getList());
                            } else
                            {
                                // An empty result sets the empty view. On page 1 the list was just
                                // cleared, so this is the case where nothing matches the filters.
                                reportAdapter.setEmptyView(nullview);
                            }
                            reportAdapter.notifyDataSetChanged();
                            // A result of fewer than 10 items is treated as the last page. For
                            // example, 10 items keep load-more on so the next onLoadMore asks for
                            // page+1, while 7 items turn it off.
                            if (responCommentBean.getList().size() < 10)
                            {
                                commentRecyclerView.setLoadMoreEnable(false);
                            } else
                            {
                                commentRecyclerView.setLoadMoreEnable(true);
                            }
                        }
                    }
                });
            }
            break;
        }

    }

    @Override
    public void startLoadMore()
    {

    }

    @Override
    public void endLoadMore()
    {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions()
    {
        return null;
    }

    @Override
    public void showMessage(String message)
    {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent)
    {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself()
    {
        finish();
    }

    /**
     * Handles the three bound clickables. publish_btn opens a popup listing report kinds, and the
     * other two open the management and drafts screens.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.publish_btn:
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_slide_from_bottom, null);
                LinearLayout contentV = contentView.findViewById(R.id.content_View);
                // popupWindow is final so the option listeners below can dismiss it. The popup is
                // anchored to publish_btn, uses a UserSession bitmap as its background, and uses
                // doNothing as its customListener.
                final CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                        .contentView(contentView)
                        .parentView(publish_btn)
                        .isWrap(false)
                        .isOutsideTouch(true)
                        .animationStyle(R.style.AnimFade)
                        .backgroundDrawable(new BitmapDrawable(getResources(),UserSession.getBackgroundBitmap(this)))
                        .customListener(popupView -> doNothing(popupView))
                        .build();
                popupWindow.show();
                UserSession.startContentAnimation(contentV);
                LinearLayout day_layout = contentView.findViewById(R.id.day_layout);
                // Each option dismisses the popup, then opens CreatReportActivity with type 1, 2
                // or 3, the same numbering typeIndex uses.
                day_layout.setOnClickListener(v -> dismissAndCreateReport(popupWindow, v));
                LinearLayout week_layout = contentView.findViewById(R.id.week_layout);
                week_layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        popupWindow.dismiss();
                        Intent intent = new Intent(context, CreatReportActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                LinearLayout month_layout = contentView.findViewById(R.id.month_layout);
                month_layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        popupWindow.dismiss();
                        Intent intent = new Intent(context, CreatReportActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                });
                // The close icon only dismisses the popup and launches nothing.
                ImageView close_image = contentView.findViewById(R.id.close_image);
                close_image.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.setlayout:
                Intent intent = new Intent(context, ReportManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.caogao_layout:
                Intent intent1 = new Intent(context, ReportDraftsActivity.class);
                startActivity(intent1);

                break;
        }
    }

    /**
     * Empty callback supplied to the popup's customListener. This screen does no work there.
     */
    static void doNothing(View view)
    {
    }

    /**
     * Handler for the daily option. It does what the week and month listeners do, but sends type
     * 1.
     */
    private void dismissAndCreateReport(CustomPopupWindow popupWindow, View view)
    {
        popupWindow.dismiss();
        Intent intent = new Intent(context, CreatReportActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

}
