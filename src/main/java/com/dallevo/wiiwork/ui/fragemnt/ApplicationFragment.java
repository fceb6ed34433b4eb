/*
 * Shows a four-column grid of app modules grouped under section headers, with an image carousel
 * above it, and opens the matching screen when a module is tapped. The module list is rebuilt on
 * every resume from buildSections. Banner URLs and process templates are requested through the
 * injected presenter and applied in updateItem, which refreshes the shared adapter. A module whose
 * action is the template-application screen is matched by id against the loaded process templates;
 * any other action string is resolved as a class name and started directly. Setup in initData runs
 * only when the hosting MainActivity reports no conflict.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.DataHelper;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.Module;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleagueListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivity;
import com.dallevo.wiiwork.ui.activity.attendance.WorkAttendanceActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessNewActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.activity.task.PublishTaskList;
import com.dallevo.wiiwork.ui.activity.wages.WagesActivity;
import com.dallevo.wiiwork.ui.adapter.ModuleSectionAdapter;
import com.dallevo.wiiwork.util.UserSession;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the carousel's item filler and click delegate and as the view the presenter reports
 * to; sections and processTemplates are the shared state that the click handler, onResume and
 * updateItem read or change.
 */
public class ApplicationFragment extends WEFragment<OfficePresenter> implements BGABanner.Adapter, BGABanner.Delegate, OfficeContract.OfficeView {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * When true, onSaveInstanceState writes it to saved state as isConflict, and onActivityCreated
     * then skips its super call on restore.
     */
    protected boolean conflict;
    private ModuleSectionAdapter adapter;
    /**
     * Handed to the adapter by reference, so onResume and updateItem change this list in place and
     * then only notify the adapter.
     */
    private List<CommonSection<Module>> sections = new ArrayList<>();
    /**
     * Templates gathered from presenter responses; a module tap searches them by id, and the whole
     * list is saved to device storage each time more arrive.
     */
    private List<ProcessEntity> processTemplates = new ArrayList<>();
    private BGABanner banner;
    List<String> bannerUrls = new ArrayList<>();
    private Context context;

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // The carousel's models are image URL strings and each item view is an ImageView, so both
        // casts rely on setData receiving a String list.
        loadBannerImage(banner, (ImageView) itemView, (String) model, position);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        onBannerClick(banner, (ImageView) itemView, (String) model, position);
    }

    @Override
    protected View initView() {
        productLayout = true;
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_yingyong, null, false);
    }

    @Override
    protected void initData() {
        // Casts the host to MainActivity, so this fragment must live in that activity; when its
        // conflict flag is set, the layout manager, adapter and template request are all skipped.
        if (!((MainActivity) getActivity()).conflict) {
            onHiddenChanged(false);
            // Captured here for building intents in the click handler and for saving templates in
            // updateItem.
            this.context = getContext();
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // The adapter must exist before templates can arrive, because updateItem calls
            // adapter.notifyDataSetChanged on each non-empty template response.
            initAdapter();
            loadProcessTemplates();
        }
    }

    /**
     * 设置广告栏的监听器
     */

    private void setBannerDelegate() {
        banner.setDelegate(this);
    }


    /**
     * Builds the section adapter over the shared list, adds the carousel as a list header, wires
     * item clicks and starts the banner request.
     */
    private void initAdapter() {
        adapter = new ModuleSectionAdapter(R.layout.item_section_content, R.layout.def_section_head, sections);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_viewpager_head, null, false);
        banner = (BGABanner) header.findViewById(R.id.banner_main_default);
        // Delegate and adapter are attached before loadBanners, so the carousel can already take
        // data and clicks when URLs come back.
        setBannerDelegate();
        banner.setAdapter(this);
        loadBanners();
        adapter.setHeaderView(header);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonSection<Module> section = sections.get(position);
                // A tap on a header row only toasts its title; a tap on a module is routed by the
                // module's action string.
                if (section.isHeader) {
                    Toast.makeText(getContext(), section.header, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                            // Modules whose action is the template screen's class name are form
                            // requests backed by a server template; they share one activity and
                            // differ only by module id.
                            if (section.t.getAction().equals(ApplyTemplateActivity.class.getName())) {
                                ProcessEntity process=null;
                                // Scans every template without stopping, so when several share the
                                // module's id the last one wins; for example, module "16" opens
                                // the last loaded template whose id is "16".
                                for(int i=0;i<processTemplates.size();i++){
                                    if(processTemplates.get(i).getId().equals(section.t.getId())){
                                        process= processTemplates.get(i);
                                    }
                                }
                                if(process!=null){
                                    Intent intent = new Intent(context, ApplyTemplateActivity.class);
                                    // The action is set to the apply-process screen's simple name,
                                    // and the whole matched template is passed in the PROCESS
                                    // extra.
                                    intent.setAction(ApplyProcessActivity.class.getSimpleName());
                                    intent.putExtra("PROCESS", process);
                                    startActivity(intent);
                                }else {
                                    // No loaded template has this id yet, so a notice with the
                                    // module's name is shown instead of opening anything.
                                    Toast.makeText(getContext(), section.t.getName()+"暂未开放", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                // Any other action is treated as a fully qualified activity class
                                // name; an unknown name falls into the catch below, which toasts
                                // the module name.
                                Class act = Class.forName(section.t.getAction());
                                Intent intent = new Intent(context, act);
                                startActivity(intent);
                            }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), section.t.getName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks only show a toast with the position.
                Toast.makeText(getContext(), "onItemChildClick" + position, Toast.LENGTH_LONG).show();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "appCarousel");
        // UserSession.getCurrentEmployee must return an employee here, since its cid and uid are
        // read directly.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadStringList(params);
    }

    private void loadProcessTemplates() {
        Map<String, String> params = new HashMap<>();
        // Templates are requested for the employee's company and department; lists handled in
        // updateItem's 258 branch are appended to processTemplates.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("did", UserSession.getCurrentEmployee().getDid());
        params.put("operate", "get_process_template");
        mPresenter.loadProcesses(params);
    }

    /**
     * 构造功能模块数据
     */
    public static List<CommonSection<Module>> buildSections() {
        // Builds a fresh list on every call, so the permission check below is re-evaluated on each
        // resume; header rows use the (true, title, flag) constructor, and every other row wraps
        // one Module with an activity class name as action and a drawable icon.
        List<CommonSection<Module>> sections = new ArrayList<>();
        sections.add(new CommonSection<Module>(true, "销售云", true));
        sections.add(new CommonSection<Module>(new Module("1", "客户", "", true, CustomActivity.class.getName(), R.drawable.icon_user_new)));
        sections.add(new CommonSection<Module>(new Module("2", "客户跟进", "", true, CustomerFollowActivity.class.getName(), R.drawable.icon_follow_new)));
        sections.add(new CommonSection<Module>(new Module("3", "销售订单", "", true, OrderCenterActivity.class.getName(), R.drawable.icon_order_new)));
        sections.add(new CommonSection<Module>(new Module("4", "销售款项", "", true, PaymentActivity.class.getName(), R.drawable.icon_dakuan_new)));
        sections.add(new CommonSection<Module>(new Module("5", "合同", "", true, ContractActivity.class.getName(), R.drawable.icon_contract_new)));
        sections.add(new CommonSection<Module>(new Module("6", "产品", "", true, ProductActivity.class.getName(), R.drawable.icon_product_new)));
        sections.add(new CommonSection<Module>(new Module("14", "销售线索", "", true, ClueActivity.class.getName(), R.drawable.clue)));
        sections.add(new CommonSection<Module>(true, "管理云", false));
        sections.add(new CommonSection<Module>(new Module("7", "工作考勤", "", true, WorkAttendanceActivity.class.getName(), R.drawable.icon_sign_new)));
        sections.add(new CommonSection<Module>(new Module("8", "外勤打卡", "", true, FieldPunchActivity.class.getName(), R.drawable.icon_outsign_new)));
        sections.add(new CommonSection<Module>(new Module("14", "外勤记录", "", true, FieldColleagueListActivity.class.getName(), R.drawable.icon_field_recording)));
        sections.add(new CommonSection<Module>(new Module("9", "流程审批", "", true, ProcessNewActivity.class.getName(), R.drawable.icon_approval_new)));
        sections.add(new CommonSection<Module>(new Module("10", "通知公告", "", true, NotificationActivity.class.getName(), R.drawable.icon_notice_new)));
        sections.add(new CommonSection<Module>(new Module("11", "工作汇报", "", true, ReportListNewActivity.class.getName(), R.drawable.icon_report_new)));
        sections.add(new CommonSection<Module>(new Module("12", "工作计划", "", true, NewPlanListActivity.class.getName(), R.drawable.icon_plan_new)));
        sections.add(new CommonSection<Module>(new Module("13", "任务管理", "", true, PublishTaskList.class.getName(), R.drawable.icon_task_new)));
        // The personnel module appears only when the session holds the personnel permission;
        // otherwise the next header directly follows the task module.
        if (UserSession.hasPermission(Permission.personnel.getAuth())) {
            sections.add(new CommonSection<Module>(new Module("14", "人事行政", "", true,
                    PersonnelAdministrationActivity.class.getName(), R.drawable.icon_personnel_new)));
        }
        sections.add(new CommonSection<Module>(true, "服务云", false));
        // These request modules all use the template activity as their action, so a tap resolves
        // them by id against processTemplates, not by class.
        sections.add(new CommonSection<Module>(new Module("16", "物品领用", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_use_new)));
        sections.add(new CommonSection<Module>(new Module("17", "采购申请", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_purchase_new)));
        sections.add(new CommonSection<Module>(new Module("14", "用车申请", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_usecar_new)));
        sections.add(new CommonSection<Module>(new Module("15", "印章申请", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_seal_new)));
        sections.add(new CommonSection<Module>(true, "财务相关", false));
        sections.add(new CommonSection<Module>(new Module("12", "报销", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_reimbursement_new)));
        sections.add(new CommonSection<Module>(new Module("11", "付款申请", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_payfor_new)));
        sections.add(new CommonSection<Module>(new Module("13", "费用申请", "", true, ApplyTemplateActivity.class.getName(), R.drawable.icon_loan_new)));
        sections.add(new CommonSection<Module>(new Module("18", "工资条", "", true, WagesActivity.class.getName(), R.drawable.icon_salary)));
        return sections;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // same list object; adapter stays null when initData skipped setup because of a conflict,
        // hence the check.
        sections.clear();
        sections.addAll(buildSections());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object object, int flag) {
        // The 258 branch treats the payload as process templates and the 111 branch as carousel
        // URLs; any other flag is ignored.
        switch (flag) {
            case 258:
                //批量更新某些数据
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                List<ProcessEntity> itemSccessedList = (List<ProcessEntity>) UserSession.parseResponse(t);
                                // A null or empty template result leaves both the list and stored
                                // data untouched.
                                if (itemSccessedList != null && itemSccessedList.size() > 0) {
                                    // Appends rather than replaces, then saves the whole
                                    // accumulated list under the device key mTemplates.
                                    processTemplates.addAll(itemSccessedList);
                                    DataHelper.saveDeviceData(context, "mTemplates", processTemplates);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 111:
                //批量更新某些数据
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object t) {
                                List<String> itemSccessedList = (List<String>) UserSession.parseResponse(t);
                                // Unlike templates, an empty URL list is accepted here and empties
                                // the carousel.
                                if (itemSccessedList != null) {
                                    bannerUrls.clear();
                                    bannerUrls.addAll(itemSccessedList);
                                    List<String> tips = new ArrayList<>();
                                    // The adapter is set again before setData, and tips is passed
                                    // as an empty list.
                                    banner.setAdapter(ApplicationFragment.this);
                                    banner.setData(bannerUrls, tips);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    /**
     * 点击广告栏
     */
    public void onBannerClick(BGABanner banner, ImageView itemView, String model, int position) {

    }

    /**
     * 加载广告页
     */
    public void loadBannerImage(BGABanner banner, ImageView itemView, String model, int position) {
        // The same drawable serves as placeholder while loading and as fallback on error; the
        // image is center-cropped, with no animation.
        Glide.with(itemView.getContext()).load(model).placeholder(R.drawable.image_banner01).error(R.drawable.image_banner01).dontAnimate().centerCrop().into(itemView);
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    @Override
    public RxPermissions getRxPermissions() {
        // Returns null, so any caller asking this view for a permissions helper gets none.
        return null;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the page component with a PageModule wrapping this fragment as its view, then
        // injects this fragment's fields.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // On restore after a conflict, super.onActivityCreated is skipped; with no saved state, or
        // with the flag false or absent, it runs as usual.
        if (savedInstanceState != null) {
            boolean isConflict = savedInstanceState.getBoolean("isConflict", false);
            if (!isConflict) {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true flag is written; on restore, a missing key reads as false.
        if (conflict) {
            outState.putBoolean("isConflict", true);
        }
    }
}
