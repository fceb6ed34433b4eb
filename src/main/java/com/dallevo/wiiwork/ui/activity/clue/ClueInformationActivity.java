/*
 * Shows one clue's details and its follow-up records in a single scrolling list, and lets the user
 * claim, assign, void or edit the clue or start a new follow-up visit. initData reads the launch
 * intent's action and "CLUE" extra, builds the header view and both adapters, then asks the
 * presenter for the clue detail. The presenter answers through renderData with an integer code
 * that picks the handler on the main thread. showClueDetail stores the response in clueDetail,
 * which the popup menu and the claim, assign, void, edit and record actions all read, and it may
 * start a second request for attribute tags. EventBus subscribers reload the detail or patch the
 * follow list when other screens add, edit or delete follow-ups or comments.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueDetail;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.activity.customer.CustomerShowLocationActivity;
import com.dallevo.wiiwork.ui.activity.customer.ShowContactActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.adapter.FollowAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContacterPhoneAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;
import com.dallevo.wiiwork.widget.custom.CustomCrmTextView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the ClueContract.View the presenter drives, through loading callbacks and renderData
 * results, and as the swipe-refresh listener whose pull gesture reloads the clue detail.
 */
public class ClueInformationActivity extends WEActivity<CluePresenter> implements SwipeRefreshLayout.OnRefreshListener, ClueContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView FollowsRecyclerView;//跟进信息集合
    @BindView(R.id.create)
    LinearLayout create;
    /**
     * Pull-to-refresh container: showLoading and hideLoading toggle its spinner, and its pull
     * gesture calls onRefresh, which reloads the detail.
     */
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private Context context;

    /**
     * The views in this block and the next few fields live in the header layout inflated by
     * setupFollowList, not in the activity layout, so they are looked up there by hand instead of
     * through BindView.
     */
    LinearLayout detailLayout, contactLayout;

    TextView clueNameText, companyNameText, claimTimeText, followNumberText, remarkText;
    private TextView addressText;
    private LinearLayout customViewLayout;
    private ImageView addressCoinImage;
    RecyclerView contactsRecyclerView;
    /**
     * Clue passed in by the caller: its id is sent with every detail request, and its state,
     * claim_uid, hold_uid and assign_uid as they were at launch decide which header and menu
     * entries are shown.
     */
    private Clue clue;
    /**
     * Stays null until the first detail response is parsed; the menu actions, location, claim,
     * assign and void requests all read it.
     */
    private ResponClueDetail clueDetail;//线索详细字段内容
    /**
     * assignEmployee keeps the employee picked in the selector until the confirm dialog's button
     * is pressed; currentUser is read once in initData and used for the void and edit checks.
     */
    private Employee assignEmployee, currentUser;
    /**
     * Only "MY", "OTHER" and "LOG" are handled; any other value leaves the more button as the
     * layout defines it.
     */
    private String action;//标记当前来源是哪个页面,据此决定是否显示'更多'按钮
    private FollowAdapter followAdapter;
    private ContacterPhoneAdapter contactAdapter;
    /**
     * This same list instance is handed to followAdapter, so it is cleared and refilled in place
     * and never reassigned.
     */
    List<CustomerFollow> follows = new ArrayList<>();
    /**
     * Handed to contactAdapter in setupContactAdapter and likewise refilled in place.
     */
    List<Contacter> contacts = new ArrayList<>();
    /**
     * Never changed in this class, so every detail request asks for page 1.
     */
    private int pageNumber = 1;

    /**
     * 添加跟进记录
     */
    @Subscriber(tag = "addvisit")
    private void add(String name) {
        // Adding a follow-up elsewhere reloads the whole detail, which rebuilds the follow list
        // and the follow count together.
        loadClueInfo();
    }

    /**
     * 修改跟进记录
     */
    @Subscriber(tag = "editvisit")
    private void refresh(CustomerFollow follow) {
        // Replaces each entry whose id matches the edited follow-up; with no match the list is
        // unchanged but the adapter is still notified. No request is made, so the follow count and
        // the other header fields keep their values.
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i).getId().equals(follow.getId())) {
                follows.set(i, follow);
            }
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * 删除跟进记录
     */
    @Subscriber(tag = "deleteFollow")
    private void delete(String id) {
        // Deleting a follow-up changes the count, so the detail is fetched again instead of
        // removing the row locally.
        loadClueInfo();
    }

    /**
     * 添加评论
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String id) {
        // A new comment is reflected only after a full reload of the detail.
        loadClueInfo();
    }

    /**
     *  线索分配时选择员工的回调信息
     */
    @Subscriber(tag = "SelectEmployeeSingle_assign")
    private void SelectEmployeeSingle_assign(Employee employee) {
        // A null selection is ignored. The employee is kept in assignEmployee because the confirm
        // lambda runs later and reads it from there.
        if (employee != null) {
            assignEmployee = employee;
            TwoButtonDialog dialog = new TwoButtonDialog(context);
            dialog.setTitle("提示");
            dialog.setTipsContent("确定分配这条线索吗？");
            dialog.setConfirmButton(v -> confirmAssign(dialog, v), "确定");
            dialog.setDeleteButton(v -> dismissDialog(dialog, v), "取消");
        }
    }

    /**
     * Sends the chosen employee's uid as the new claimant; the result returns through renderData
     * as case 555.
     */
    private void confirmAssign(TwoButtonDialog dialog, View v) {
        assignClue(assignEmployee.getUid());
        dialog.dismiss();
    }

    private static void dismissDialog(TwoButtonDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_clue_information, null, false);
    }

    /**
     * Created in setupActivityComponent before injection; returned by getRxPermissions and used to
     * request the phone-call permission.
     */
    private RxPermissions permissionHelper;


    @Override
    protected void initData() {
        // The launch intent must carry an action and a "CLUE" extra: action.equals and
        // clue.getState are called without null checks.
        action = getIntent().getAction();
        clue = (Clue) getIntent().getSerializableExtra("CLUE");
        context = this;
        currentUser = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("线索信息");
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        // Example for "MY": with state "-1" the button is hidden. If the user uid is "7",
        // claim_uid "7" and hold_uid "3", the first inner test hides it. If claim_uid is "5",
        // hold_uid "3" and assign_uid "7", the second test hides it. If claim_uid and hold_uid are
        // both "7", neither test matches and the more icon is shown.
        if (action.equals("MY")) { //从我的线索列表进入时,根据不同的情况显示'更多'按钮
            if (clue.getState().equals("-1")) {
                top_title.mIvRight.setVisibility(View.GONE);
            } else {
                if (UserSession.getCurrentEmployee().getUid().equals(clue.getClaim_uid()) && !UserSession.getCurrentEmployee().getUid().equals(clue.getHold_uid())) {
                    top_title.mIvRight.setVisibility(View.GONE);
                } else {
                    if (!UserSession.getCurrentEmployee().getUid().equals(clue.getClaim_uid()) && !UserSession.getCurrentEmployee().getUid().equals(clue.getHold_uid()) && UserSession.getCurrentEmployee().getUid().equals(clue.getAssign_uid())) {
                        top_title.mIvRight.setVisibility(View.GONE);
                    } else {
                        top_title.mIvRight.setVisibility(View.VISIBLE);
                        top_title.mIvRight.setImageResource(R.drawable.icon_more);
                    }
                }
            }
        } else if (action.equals("OTHER")) {
            //显示'更多'按钮
            top_title.mIvRight.setVisibility(View.VISIBLE);
            top_title.mIvRight.setImageResource(R.drawable.icon_more);
        } else if (action.equals("LOG")) {
            //从日志进入时隐藏'更多'按钮
            top_title.mIvRight.setVisibility(View.GONE);
        }
        top_title.setActivity(this);

        // The listener is attached whatever the action; when the icon is GONE it cannot be tapped,
        // so the menu is reachable only where the branches above made it visible.
        top_title.mIvRight.setOnClickListener(this::showClueMenu);

        // Nested scrolling is turned off so the list, whose first row is the detail header,
        // scrolls smoothly inside its parent.
        FollowsRecyclerView.setHasFixedSize(true);
        FollowsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FollowsRecyclerView.setNestedScrollingEnabled(false);
        FollowsRecyclerView.scrollToPosition(0);
        // Must run before loadClueInfo, because the detail handler writes into the header views
        // and followAdapter created here.
        setupFollowList();
        loadClueInfo();
        // The create button opens the follow-up type menu; showClueDetail makes it visible only
        // when the current user appears in the detail's user list.
        create.setOnClickListener(this::showFollowMenu);
    }

    /**
     * Reads clueDetail for the void and edit checks, so this menu opens only once a detail
     * response has arrived.
     */
    private void showClueMenu(View v) {
        if (clueDetail == null) {
            return;
        }
        // A new popup is inflated on each tap and anchored below the right icon; every entry below
        // dismisses it before or after acting.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_clue, null, false);
        CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                .contentView(contentView)
                .animationStyle(R.style.AnimFade)
                .parentView(top_title.mIvRight)
                .isWrap(true)
                .customListener(ClueInformationActivity::onEmptyClick)
                .build();
        popupWindow.showAsDropDown(top_title.mIvRight);

        /*
         *  发起认领用户权限
         */
        TextView claim = (TextView) contentView.findViewById(R.id.claim);
        // Uses the clue from the intent, so the claim entry reflects the state at launch: it is
        // shown only when claim_uid is "0".
        if (clue.getClaim_uid().equals("0")) {//未被认领
            claim.setVisibility(View.VISIBLE);
        } else {//已认领或已分配
            claim.setVisibility(View.GONE);
        }
        claim.setOnClickListener(view -> showClaimDialog(popupWindow, view));
        /*
         *  判断分配按钮是否显示
         * */
        TextView distribution = (TextView) contentView.findViewById(R.id.distribution);
        // The assign entry is visible only when the user has the crm permission and both
        // assign_uid and claim_uid are "0"; every other combination hides it.
        if (UserSession.hasPermission(Permission.crm.getAuth()) && clue.getAssign_uid().equals("0") && clue.getClaim_uid().equals("0")) {//管理员且未分配
            distribution.setVisibility(View.VISIBLE);
        } else if (!clue.getClaim_uid().equals("0") && !clue.getClaim_uid().equals(clue.getHold_uid())) {
            distribution.setVisibility(View.GONE);
        } else {
            distribution.setVisibility(View.GONE);
        }
        distribution.setOnClickListener(view -> openAssignSelector(popupWindow, view));
        /*
         *  判断作废权限
         * */
        TextView toVoid = (TextView) contentView.findViewById(R.id.to_void);
        // Void is allowed for holders of the crm permission, the clue's creator uid or its current
        // holder, checked against the loaded detail rather than the launch clue.
        if (UserSession.hasPermission(Permission.crm.getAuth())
                || currentUser.getUid().equals(clueDetail.getUid())
                || currentUser.getUid().equals(clueDetail.getHold_uid())) {
            toVoid.setVisibility(View.VISIBLE);
        } else {
            toVoid.setVisibility(View.GONE);
        }
        toVoid.setOnClickListener(view -> showVoidDialog(popupWindow, view));
        /*
         *  判断编辑权限
         * */
        TextView edit = (TextView) contentView.findViewById(R.id.edit);
        // Edit needs no permission, only that the user is the creator or the holder in the loaded
        // detail.
        if (currentUser.getUid().equals(clueDetail.getUid())
                || currentUser.getUid().equals(clueDetail.getHold_uid())) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        edit.setOnClickListener(view -> openEditClue(popupWindow, view));
        /*
         *  查看编辑记录
         * */
        TextView checkEditRecord = (TextView) contentView.findViewById(R.id.edit_record);
        // The edit-record and claim-record entries are always visible.
        checkEditRecord.setOnClickListener(view -> openEditRecord(popupWindow, view));
        /*
         *  拾取线索记录
         * */
        TextView claimRecord = (TextView) contentView.findViewById(R.id.claim_record);
        claimRecord.setOnClickListener(view -> openClaimRecord(popupWindow, view));
    }

    /**
     * No-op listener handed to the popup builder; it does nothing.
     */
    static void onEmptyClick(View v) {
    }

    /**
     * The popup is dismissed first so only the confirm dialog stays on screen; confirming sends
     * the claim request, whose result arrives as case 555.
     */
    final void showClaimDialog(CustomPopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setTitle("提示");
        dialog.setTipsContent("确定认领这条线索吗？");
        dialog.setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimClue();
                dialog.dismiss();
            }
        }, "确定");
        dialog.setDeleteButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "取消");
    }

    /**
     * 这个方法是选择下属进行线索分配
     */
    final void openAssignSelector(CustomPopupWindow popupWindow, View v) {
        // The "parent" extra and the action string are the values this screen passes to the
        // single-employee selector; this activity stays open underneath.
        Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
        intent.putExtra("parent", "0");
        intent.setAction("详情分配线索");
        startActivity(intent);
        popupWindow.dismiss();
    }

    final void showVoidDialog(CustomPopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setTitle("作废理由");
        dialog.setHint("请填写作废理由!");
        // The reason field starts empty each time the dialog opens.
        dialog.setContent("");
        dialog.setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = dialog.getContent();
                // An empty reason keeps the dialog open and shows a snackbar; any non-empty text,
                // even spaces only, is sent as the void reason.
                if (content.length() == 0) {
                    UiUtils.SnackbarText("请填写作废理由！");
                } else {
                    voidClue(content);
                    dialog.dismiss();
                }
            }
        }, "确定");
        dialog.setDeleteButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, "取消");
    }

    private void openEditClue(CustomPopupWindow popupWindow, View view) {
        Intent intent = new Intent(context, EditClueActivity.class);
        intent.putExtra("CLUE", clueDetail);
        // Passes the whole loaded detail to the editor; request code 100 is what onActivityResult
        // checks before reloading.
        startActivityForResult(intent, 100);
        popupWindow.dismiss();
    }

    /**
     * 查看编辑记录
     */
    private void openEditRecord(CustomPopupWindow popupWindow, View view) {
        // Sends the detail id, which is set because the menu opens only after the detail has
        // loaded.
        Intent intent = new Intent(context, HistoryEditRecordActivity.class);
        intent.putExtra("id", clueDetail.getId());
        startActivity(intent);
        popupWindow.dismiss();
    }

    /**
     * 拾取线索记录
     */
    private void openClaimRecord(CustomPopupWindow popupWindow, View view) {
        Intent intent = new Intent(context, ClaimRecordActivity.class);
        intent.putExtra("id", clueDetail.getId());
        startActivity(intent);
        popupWindow.dismiss();
    }

    private void showFollowMenu(View v) {
        // Offers two follow-up kinds: on-site visit sends type "2" to SiteVisitActivity and
        // conversation sends type "1" to SessionVisitActivity, both with action
        // "AddCustomerFollow". No clue id is put in either intent.
        BottomMenuDialog menuFragment = new BottomMenuDialog();
        menuFragment.setTitle("请选择跟进方式");
        List<BottomMenuItem> items = new ArrayList<>();
        BottomMenuItem site = new BottomMenuItem();
        site.setSubtitle("现场拜访");
        items.add(site);
        site.setListener(new MenuItemClickListener(menuFragment, site) {
            @Override
            public void onItemClicked(View v, BottomMenuItem item) {
                Intent intent = new Intent(context, SiteVisitActivity.class);
                intent.putExtra("type", "2");
                intent.setAction("AddCustomerFollow");
                startActivity(intent);
            }
        });
        BottomMenuItem session = new BottomMenuItem();
        session.setSubtitle("会话沟通");
        items.add(session);
        session.setListener(new MenuItemClickListener(menuFragment, session) {
            @Override
            public void onItemClicked(View v, BottomMenuItem item) {
                Intent intent = new Intent(context, SessionVisitActivity.class);
                intent.putExtra("type", "1");
                intent.setAction("AddCustomerFollow");
                startActivity(intent);
            }

        });
        menuFragment.setItems(items);
        menuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    /*
     * 作废线索请求
     */
    private void voidClue(String content) {
        // Voiding sends the current user's cid and uid, the detail id and the typed reason.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delClue");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", clueDetail.getId());
        params.put("invalid_reason", content);
        // The result arrives in renderData as case 654 and is handled by onVoidSuccess.
        mPresenter.fetchClueStatus(params);
    }

    /*
     * 获取线索详情
     */
    private void loadClueInfo() {
        // Sends the launch clue's id with page pageNumber; the response comes back through
        // renderData as case 368.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueInfo");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", clue.getId());
        params.put("page", String.valueOf(pageNumber));
        mPresenter.fetchClueDetail(params);
    }

    /**
     * 初始化跟进记录
     */
    public void setupFollowList() {
        // The detail widgets live in a header view attached to the follow adapter, so the detail
        // and the follow list scroll as one. The contacts list is a second RecyclerView nested
        // inside that header.
        followAdapter = new FollowAdapter();
        View headers = LayoutInflater.from(this).inflate(R.layout.layout_clue_information, null, false);
        contactLayout = (LinearLayout) headers.findViewById(R.id.contact_layout);
        remarkText = (TextView) headers.findViewById(R.id.remark);
        detailLayout = (LinearLayout) headers.findViewById(R.id.detail);
        clueNameText = (TextView) headers.findViewById(R.id.clueName);
        companyNameText = (TextView) headers.findViewById(R.id.companyName);
        claimTimeText = (TextView) headers.findViewById(R.id.claimTime);
        addressText = (TextView) headers.findViewById(R.id.clueAddress);
        customViewLayout = (LinearLayout) headers.findViewById(R.id.custom_view);
        followNumberText = (TextView) headers.findViewById(R.id.follow_number);
        addressCoinImage = (ImageView) headers.findViewById(R.id.customerAddress_coin);

        contactsRecyclerView = (RecyclerView) headers.findViewById(R.id.contacts_list);
        contactsRecyclerView.setHasFixedSize(true);
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactsRecyclerView.setNestedScrollingEnabled(false);
        setupContactAdapter();

        followAdapter.setHeaderView(headers);
        followAdapter.setOnItemClickListener(this::openFollowDetail);
        followAdapter.setNewData(follows);
        FollowsRecyclerView.setAdapter(followAdapter);
    }

    final void openFollowDetail(BaseQuickAdapter adapter, View v, int position) {
        // Guards against an empty list; otherwise the tapped follow-up is passed to the detail
        // screen as the "CustomerFollow" extra.
        if (follows.size() > 0) {
            Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
            intent.putExtra("CustomerFollow", follows.get(position));
            startActivity(intent);
        }
    }

    /**
     * 交互数据监听
     */
    @Override
    public void renderData(Object data, int i) {
        // Each result code maps to one handler, and unknown codes are ignored. subscribeOn the
        // main-thread scheduler makes Observable.just emit there, so each handler touches views on
        // the UI thread.
        switch (i) {
            case 368://加载线索成功
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showClueDetail);
                break;
            case 654://线索状态改变成功
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onVoidSuccess);
                break;
            case 147://请求字段属性成功
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::renderTags);
                break;
            case 555: //线索拾取、认领成功
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onClaimSuccess);
                break;
        }
    }

    /**
     * 显示认领成功后的提示信息
     */
    private void onClaimSuccess(Object data) {
        // Shows the toast, finishes this screen, then posts "RefereshClues" so subscribed clue
        // lists can refresh.
        ToastUtils.showShort(context, "认领/分配线索成功");
        killMyself();
        EventBus.getDefault().post("", "RefereshClues");
    }

    /**
     * 展示线索详情信息
     */
    private void showClueDetail(Object data) {
        // When parseResponse yields null, no view is updated and clueDetail is left null.
        clueDetail = (ResponClueDetail) UserSession.parseResponse(data);
        if (clueDetail != null) {
            clueNameText.setText(clueDetail.getClue());
            if (!TextUtils.isEmpty(clueDetail.getCompany())) {
                companyNameText.setText(clueDetail.getCompany());
            } else {
                companyNameText.setText("暂无公司名称");
            }
            // The claim time, address and remark are compared with equals directly, so the
            // response must supply them as non-null strings; an empty time is shown as "无".
            if (clueDetail.getClaim_assign_time().equals("")) {
                claimTimeText.setText("最后认领：" + "无");
            } else {
                claimTimeText.setText("最后认领：" + clueDetail.getClaim_assign_time());
            }
            if (!clueDetail.getAddr().equals("")) {
                addressText.setText(clueDetail.getAddr());
            } else {
                addressText.setText("暂无地址");
            }
            // The literal text "(null)" is treated like an empty remark; the remark view is
            // visible in both branches, showing either the text or a placeholder.
            if (!clueDetail.getRemark().equals("") && !clueDetail.getRemark().equals("(null)")) {
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText(clueDetail.getRemark());
            } else {
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText("暂无备注信息");
            }
            // Old custom rows are removed before redrawing so a reload does not repeat them; tag
            // rows from renderTags are appended to the same layout afterwards.
            if (clueDetail.getCustom() != null) {
                customViewLayout.removeAllViews();
                for (int i = 0; i < clueDetail.getCustom().size(); i++) {
                    CustomCrmTextView custom = new CustomCrmTextView(context);
                    custom.mName.setText(clueDetail.getCustom().get(i).getTitle());
                    if (clueDetail.getCustom().get(i).getValue().equals("")) {
                        custom.mValue.setText("");
                    } else {
                        custom.mValue.setText(clueDetail.getCustom().get(i).getValue());
                    }
                    customViewLayout.addView(custom);
                }
            }
            // Tag rows need the attribute tree, which comes back through renderData as case 147
            // and is drawn by renderTags.
            if (clueDetail.getTag() != null) {
                loadCustomFields();
            }
            addressCoinImage.setOnClickListener(this::openLocation);
            // The header count comes from follow_num in the response, not from the size of the
            // list returned.
            if (clueDetail.getFollow() != null && clueDetail.getFollow().size() > 0) {
                followNumberText.setVisibility(View.VISIBLE);
                followNumberText.setText("跟进记录(" + clueDetail.getFollow_num() + ")");
            } else {
                followNumberText.setVisibility(View.GONE);
            }
            // Cleared even when the response has no follow-ups, so a reload after the last
            // deletion leaves the list empty.
            follows.clear();
            if (clueDetail.getFollow() != null && clueDetail.getFollow().size() > 0) {
                follows.addAll(clueDetail.getFollow());
            }
            followAdapter.notifyDataSetChanged();
            // The create button is shown once any user entry matches the current uid; nothing here
            // hides it again.
            if (clueDetail.getUser() != null && clueDetail.getUser().size() > 0) {
                for (int i = 0; i < clueDetail.getUser().size(); i++) {
                    if (clueDetail.getUser().get(i).getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                        create.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // getContact is read without a null check. Contacts are shown only to the holder or
            // the creator; for anyone else the contact list and its layout keep their earlier
            // state.
            if (clueDetail.getContact().size() > 0) {
                if (clueDetail.getHold_uid().equals(UserSession.getCurrentEmployee().getUid()) || clueDetail.getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                    contacts.clear();
                    contacts.addAll(clueDetail.getContact());
                    contactLayout.setVisibility(View.VISIBLE);
                    contactAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //打开客户所在位置
    private void openLocation(View v) {
        // Opens the map screen only when a coordinate string is present, passing it as "Location"
        // with the address; otherwise a snackbar is shown.
        if (clueDetail.getCoor() != null && !clueDetail.getCoor().equals("")) {
            Intent map = new Intent(context, CustomerShowLocationActivity.class);
            map.putExtra("Address", clueDetail.getAddr());
            map.putExtra("Location", clueDetail.getCoor());
            startActivity(map);
        } else {
            UiUtils.SnackbarText("没有录入客户位置信息");
        }
    }

    /**
     * ******************线索成功作废方法*********************
     */
    private void onVoidSuccess(Object data) {
        // Like onClaimSuccess: toast, finish, then post "DelClue" for any subscriber.
        ToastUtils.showShort(context, "线索已作废");
        killMyself();
        //通知线索已作废
        EventBus.getDefault().post("", "DelClue");
    }

    /**
     * ************处理字段属性***************
     */
    private void renderTags(Object data) {
        // For each tag on the clue, every child of every attribute group is searched by id, and
        // each match adds a row named after the group and valued with the tag's title. For
        // example, a clue tag whose id matches a child of group "A" yields the row "A" with that
        // tag's title. clueDetail is set because this request is only made from showClueDetail.
        List<AttrTags> attrTags = (List<AttrTags>) UserSession.parseResponse(data);

        if (attrTags != null && attrTags.size() > 0) {
            for (int i = 0; i < clueDetail.getTag().size(); i++) {
                for (int j = 0; j < attrTags.size(); j++) {
                    for (int k = 0; k < attrTags.get(j).getChildren().size(); k++) {
                        if (clueDetail.getTag().get(i).getId().equals(attrTags.get(j).getChildren().get(k).getId())) {
                            CustomCrmTextView custom = new CustomCrmTextView(context);
                            custom.mName.setText(attrTags.get(j).getTitle());
                            custom.mValue.setText(clueDetail.getTag().get(i).getTitle());
                            customViewLayout.addView(custom);
                        }
                    }
                }
            }
        }
    }

    /*
     * 认领线索请求
     */
    private void claimClue() {
        // For a claim the current user is both the requester and claim_uid; the result arrives as
        // case 555.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "claimOrAssignClue");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("clue_ids", clueDetail.getId());
        params.put("claim_uid", UserSession.getCurrentEmployee().getUid());
        // Claim and assign results both arrive in renderData as case 555.
        mPresenter.fetchSummary(params);
    }

    /*
     * 线索分配请求
     */
    private void assignClue(String id) {
        // For an assignment the current user goes in assign_uid and the chosen employee's uid in
        // claim_uid, using the same operate value as claiming.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "claimOrAssignClue");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("clue_ids", clueDetail.getId());
        params.put("assign_uid", UserSession.getCurrentEmployee().getUid());
        params.put("claim_uid", id);
        mPresenter.fetchSummary(params);
    }

    /**
     * 加载自定义字段
     */
    private void loadCustomFields() {
        // Requested from showClueDetail only when the detail contains tags.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // The response to this request is delivered to renderData as case 147.
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(params);
    }

    @Override
    public void onRefresh() {
        loadClueInfo();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }


    @Override
    public RxPermissions getRxPermissions() {
        return permissionHelper;
    }

    @Override
    public void setAdapter(DefaultAdapter mAdapter) {
    }

    @Override
    public void showLoading() {
        // Hops onto the main thread before touching the refresh spinner, so the presenter may call
        // this from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showRefreshing);
    }

    private void showRefreshing(Integer i) {
        lay_fresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, ending the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideRefreshing);
    }

    private void hideRefreshing(Integer i) {
        lay_fresh.setRefreshing(false);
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
        // Built before Dagger injection so the helper exists by the time the presenter can ask for
        // it through getRxPermissions.
        permissionHelper = new RxPermissions(this);
        //调用DaggerClueComponent完成注入
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, from the edit screen, is handled: on RESULT_OK the custom rows and
        // contact views are cleared and the detail is reloaded, which redraws them.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    String clueId = data.getStringExtra("clueId");
                    Clue clue = new Clue();
                    clue.setId(clueId);
                    customViewLayout.removeAllViews();
                    contactsRecyclerView.removeAllViews();
                    loadClueInfo();
                }
                break;
        }
    }

    /**
     * ************************初始化线索联系人列表***************************************
     */
    private void setupContactAdapter() {
        contactAdapter = new ContacterPhoneAdapter();
        contactAdapter.setNewData(contacts);
        contactAdapter.setOnItemChildClickListener(this::onContactChildClick);
        contactsRecyclerView.setAdapter(contactAdapter);
    }

    final void onContactChildClick(BaseQuickAdapter adapter, final View v, final int position) {
        // Tapping the phone text opens the contact screen; tapping the call icon lists the
        // contact's numbers. A phone string such as "111,222" is split on commas into two menu
        // entries, and an empty string gives a menu with no entries.
        switch (v.getId()) {
            case R.id.phone:
                //打开联系人详情
                Intent intent = new Intent(context, ShowContactActivity.class);
                intent.putExtra("Contact", contacts.get(position));
                startActivity(intent);
                break;
            case R.id.takephone_icon:
                //拨打电话
                BottomMenuDialog menuFragment = new BottomMenuDialog();
                menuFragment.setTitle("请选择电话号码");
                List<BottomMenuItem> items = new ArrayList<>();
                String phone = contacts.get(position).getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    String[] phones = phone.split(",");
                    for (int i = 0; i < phones.length; i++) {
                        BottomMenuItem menu = new BottomMenuItem();
                        menu.setSubtitle(phones[i]);
                        final String phoneNumber = phones[i];
                        menu.setListener(new MenuItemClickListener(menuFragment, menu) {
                            @Override
                            public void onItemClicked(View v, BottomMenuItem item) {
                                // ACTION_CALL dials directly, so the call permission is requested
                                // through permissionHelper first; on denial a dialog explains that
                                // calling needs it.
                                PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        Uri data = Uri.parse("tel:" + phoneNumber);
                                        Intent intent = new Intent(Intent.ACTION_CALL, data);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onRequestPermissionFail() {
                                        UserSession.showPermissionDeniedDialog(ClueInformationActivity.this, "拨打电话");
                                    }
                                }, permissionHelper);
                            }
                        });
                        items.add(menu);
                    }
                }
                menuFragment.setItems(items);
                menuFragment.show(getFragmentManager(), "BottomMenuFragment");
                break;
        }
    }
}
