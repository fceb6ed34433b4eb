/*
 * Shows one customer's profile screen: a header with counts, contacts, status and last follow-up
 * above a list of follow-up records, plus actions to edit, delete, visit or add a follow-up. The
 * customer passed in the Intent seeds the screen, and each request goes to the injected presenter
 * as a map of the current employee's ids, an operate name and the customer id. The presenter
 * answers through renderData with a type code, which either fills the header and follow list,
 * opens a detail or edit screen, or closes the screen after deletion. Event-bus subscribers reload
 * the follow data when follow-ups are added, edited, deleted or commented on elsewhere. The mode
 * field links each detail request to the screen opened when its response arrives.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomState;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.adapter.FollowAdapter;
import com.dallevo.wiiwork.ui.activity.payment.PaymentListsActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductShowActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContacterPhoneAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomInformationActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    LinearLayout detailLayout;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    TextView followCountView;
    TextView companyView;
    TextView contactsView;
    TextView statusView;
    TextView lastFollowView;
    TextView contractCountView;
    TextView productCountView;
    TextView ordersCountView;
    RelativeLayout visitCustomersLayout;
    TextView payCountView;
    @BindView(R.id.create)
    LinearLayout create;
    private FollowAdapter followAdapter;
    private ContacterPhoneAdapter contactAdapter;
    /**
     * The customer from the launching Intent; its id keys every request, and its custom field is
     * refreshed from each loaded detail.
     */
    private Customer customer;
    /**
     * Latest parsed detail response; null until the first one arrives, so click handlers that read
     * it return early while it is null.
     */
    private ResponCustomDetail detail;
    private Context context;

    /**
     * Backing data for the follow-up adapter; it is cleared and refilled in place when details
     * load, not replaced, so the adapter sees the changes after a notify.
     */
    List<CustomerFollow> follows = new ArrayList<>();
    /**
     * Page sent with each follow-up request; nothing here changes it, so requests always ask for
     * page 1.
     */
    private int page = 1;

    /**
     * Tells the 258 response branch which screen to open: "More" opens the detail view, "Edit"
     * opens the editor, and the initial empty value opens nothing.
     */
    private String mode = "";
    RecyclerView contactsList;
    LinearLayout contactLayout;
    /**
     * Event-bus handler for a follow-up added on another screen; the payload is ignored and the
     * whole detail, follow list included, is fetched again.
     */
    @Subscriber(tag = "addvisit")
    private void add(String book) {
        loadFollows();
    }

    /**
     * Swaps in the edited record wherever its id matches an entry in follows, then redraws; if no
     * id matches, the list stays as it was and is still redrawn.
     */
    @Subscriber(tag = "editvisit")
    private void refresh(CustomerFollow customerFollow) {
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i).getId().equals(customerFollow.getId())) {
                follows.set(i, customerFollow);
            }
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads after a follow-up was deleted elsewhere, so the count and list come from the server,
     * not from a local removal.
     */
    @Subscriber(tag = "deleteFollow")
    private void delete(String book) {
        loadFollows();
    }

    /**
     * A new comment changes follow data shown in the list, so the details are fetched again.
     */
    @Subscriber(tag = "addcomment")
    private void addcomment(String book) {
        loadFollows();
    }

    private Employee currentUser;
    @Inject
    RxPermissions rxPermissions;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_information, null, false);
    }

    @Override
    public Activity getHostActivity(){
        return this;
    }

    @Override
    protected void initData() {
        // The customer must be read first: initFollowList uses its name and every request uses its
        // id.
        customer = (Customer) getIntent().getSerializableExtra("CUSTOMER");
        context = this;
        currentUser = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("客户信息");
        top_title.setActivity(CustomInformationActivity.this);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(CustomInformationActivity.this));
        list.setNestedScrollingEnabled(false);
        list.scrollToPosition(0);
        // Must run before the listeners below are attached, because it creates the header views
        // they are set on; calling it later would leave those fields null.
        initFollowList();
        // Sets mode before requesting so the 258 response opens the more-info screen with the
        // fetched detail.
        detailLayout.setOnClickListener(v -> {
            mode = "More";
            loadCustomerInfo();
        });
        visitCustomersLayout.setOnClickListener(v -> {
            if (detail == null) {
                return;
            }
            // An empty coordinate string means no location, so a toast is shown instead of opening
            // the visit screen.
            if (!detail.getCoor().equals("")) {
                Intent intent = new Intent(context, VisitCustomActivity.class);
                intent.putExtra("CreaterId", detail.getUid());
                intent.putExtra("coordinate", detail.getCoor());
                intent.putExtra("addr", detail.getAddr());
                intent.putExtra("customer", detail.getCustomer());
                intent.putExtra("customerId", detail.getId());
                startActivity(intent);
            } else {
                ToastUtils.showShort(context, "该客户无详细地理位置信息");
            }
        });
        // Starts the first detail request; the 368 response fills the header, the follow list and
        // detail.
        loadFollows();
        contractCountView.setOnClickListener(v -> {
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(context, CustomContractListActivity.class);
            intent.setAction("Customer");
            intent.putExtra("CustomerId", customer.getId());
            intent.putExtra("CustomerName", customer.getCustomer());
            // The list screen is told to query "my" records when the current user counts as this
            // customer's owner and "enabled" otherwise; the order and payment handlers below make
            // the same choice.
            if (UserSession.isMyCustomer(detail.getUid(), detail.getUser())) {
                intent.putExtra("find_type", "my");
            } else {
                intent.putExtra("find_type", "enabled");
            }
            startActivity(intent);
        });

        // Needs only the customer id from the Intent, so unlike the other count views it works
        // before detail loads.
        productCountView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductShowActivity.class);
            intent.setAction("Customer");
            intent.putExtra("CustomerId", customer.getId());
            startActivity(intent);
        });

        ordersCountView.setOnClickListener(v -> {
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(context, CustomOrderListActivity.class);
            intent.setAction("Show");
            intent.putExtra("CustomerId", customer.getId());
            intent.putExtra("CustomerName", customer.getCustomer());
            if (UserSession.isMyCustomer(detail.getUid(), detail.getUser())) {
                intent.putExtra("find_type", "my");
            } else {
                intent.putExtra("find_type", "enabled");
            }
            startActivity(intent);
        });
        payCountView.setOnClickListener(v -> {
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(context, PaymentListsActivity.class);
            intent.setAction("Customer");
            intent.putExtra("CustomerId", customer.getId());
            if (UserSession.isMyCustomer(detail.getUid(), detail.getUser())) {
                intent.putExtra("find_type", "my");
            } else {
                intent.putExtra("find_type", "enabled");
            }
            startActivity(intent);
        });
        // Offers the two follow-up kinds in a bottom menu; both open an add screen with the
        // customer, differing only in activity and the type extra ("2" for site visit, "1" for
        // session).
        create.setOnClickListener(view -> {
            BottomMenuDialog bottomMenuFragment = new BottomMenuDialog();
            bottomMenuFragment.setTitle("请选择跟进方式");
            List<BottomMenuItem> mMenuItems = new ArrayList<>();
            BottomMenuItem item = new BottomMenuItem();
            item.setText("现场拜访");
            mMenuItems.add(item);
            item.setMenuItemClickListener(new MenuItemClickListener(bottomMenuFragment, item) {
                @Override
                public void onClickMenuItem(View view, BottomMenuItem menuItem) {
                    Intent intent = new Intent(context, SiteVisitActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("Customer", customer);
                    intent.setAction("AddCustomerFollow");
                    startActivity(intent);
                }
            });

            BottomMenuItem item2 = new BottomMenuItem();
            item2.setText("会话沟通");
            mMenuItems.add(item2);
            item2.setMenuItemClickListener(new MenuItemClickListener(bottomMenuFragment, item2) {
                @Override
                public void onClickMenuItem(View view, BottomMenuItem menuItem) {
                    Intent intent = new Intent(context, SessionVisitActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("Customer", customer);
                    intent.setAction("AddCustomerFollow");
                    startActivity(intent);
                }
            });

            bottomMenuFragment.setMenuItems(mMenuItems);
            bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
        });
    }

    /**
     * Asks for the full customer record; the response comes back through renderData type 258,
     * where mode picks the screen to open.
     */
    private void loadCustomerInfo() {
        Map<String, String> map = new HashMap();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getCustomerInfo");
        map.put("id", customer.getId());
        mPresenter.getCustomerDetailSimple(map);
    }

    /**
     * Sends the delete through getCustomerAttributeInfo with operate "delCustomer"; a 654 response
     * then shows a toast and closes the screen.
     */
    private void deleteCustomer() {
        Map<String, String> map = new HashMap();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "delCustomer");
        map.put("id", customer.getId());
        mPresenter.getCustomerAttributeInfo(map);
    }

    /**
     * Fetches the extended detail, follow-ups included, for the current page; the event-bus
     * handlers and initData call this after a change.
     */
    private void loadFollows() {
        Map<String, String> map = new HashMap();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getCustomerExt");
        map.put("id", customer.getId());
        map.put("page", String.valueOf(page));
        mPresenter.getCustomerDetail(map);
    }


    /**
     * On the first call, builds the adapter and its header and wires item clicks; later calls only
     * notify. Either way it hands follows to the adapter and attaches the adapter to the list.
     */
    public void initFollowList() {
        if (null == followAdapter) {
            followAdapter = new FollowAdapter();

            // Header views are looked up in this inflated layout rather than bound, since the
            // header sits inside the RecyclerView and not in the activity's layout.
            View header = LayoutInflater.from(this).inflate(R.layout.layout_custom_information, null, false);
            contactLayout = (LinearLayout)header.findViewById(R.id.contact_layout);
            contactsList = (RecyclerView) header.findViewById(R.id.contacts_list) ;
            contactsList.setHasFixedSize(true);
            contactsList.setLayoutManager(new LinearLayoutManager(CustomInformationActivity.this));
            contactsList.setNestedScrollingEnabled(false);

            detailLayout = (LinearLayout) header.findViewById(R.id.detail);
            companyView = (TextView) header.findViewById(R.id.company);
            contactsView = (TextView) header.findViewById(R.id.contacts);
            statusView = (TextView) header.findViewById(R.id.status);
            lastFollowView = (TextView) header.findViewById(R.id.time);
            contractCountView = (TextView) header.findViewById(R.id.contract_count);
            productCountView = (TextView) header.findViewById(R.id.product_count);
            payCountView = (TextView) header.findViewById(R.id.pay_count);
            ordersCountView = (TextView) header.findViewById(R.id.orders_count);
            visitCustomersLayout = (RelativeLayout) header.findViewById(R.id.visitCustomers);
            followCountView = (TextView) header.findViewById(R.id.follow_number);
            // The name comes from the Intent's customer, so it shows before any response arrives.
            companyView.setText(customer.getCustomer());
            followAdapter.setHeaderView(header);
            followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Guards against a tap while follows is still empty, so get(i) is not called
                    // on an empty list.
                    if (follows.size() > 0) {
                        Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
                        intent.putExtra("CustomerFollow", follows.get(i));
                        startActivity(intent);
                    }

                }
            });
            followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Only taps on the content child open the follow detail; other child views in
                    // a row are ignored here.
                    switch (view.getId()) {
                        case R.id.content:
                            Intent intent = new Intent(context, CustomFollowDetailsActivity.class);
                            intent.putExtra("CustomerFollow", follows.get(i));
                            startActivity(intent);
                            break;
                    }
                }
            });

        } else {
            followAdapter.notifyDataSetChanged();
        }

        // Gives the adapter the follows list; renderData later refills that list and calls
        // notifyDataSetChanged instead of calling setNewData again.
        followAdapter.setNewData(follows);
        list.setAdapter(followAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void renderData(Object data, int type) {
        switch (type) {
            case 258:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Parses the raw response and forwards it, based on mode, to the more-info
                        // or edit screen under the "CUSTOMER" extra.
                        ResponCustomDetail customDetail = (ResponCustomDetail) UserSession.parseResponse(o);
                        if (mode.equals("More")) {
                            Intent intent = new Intent(context, CustomInformationMoreActivity.class);
                            intent.putExtra("CUSTOMER", customDetail);
                            startActivity(intent);
                        } else if (mode.equals("Edit")) {
                            Intent intent = new Intent(context, CustomEditActivity.class);
                            intent.putExtra("CUSTOMER", customDetail);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case 368:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Stores the parsed detail in the field so click handlers and the popup's
                        // delete prompt can use it later; a null parse skips every update below.
                        detail = (ResponCustomDetail) UserSession.parseResponse(o);
                        if (detail != null) {
                            // The visit entry is shown only when the current user counts as this
                            // customer's owner per UserSession.isMyCustomer.
                            if (UserSession.isMyCustomer(detail.getUid(), detail.getUser())) {
                                visitCustomersLayout.setVisibility(View.VISIBLE);
                            } else {
                                visitCustomersLayout.setVisibility(View.GONE);
                            }
                            if (UserSession.isMyCustomer(detail.getUid(), detail.getUser())) {
                                top_title.mIvRight.setVisibility(View.VISIBLE);
                                top_title.mIvRight.setImageResource(R.drawable.icon_more);
                            }
                            // The popup listener is attached on every detail response; each tap
                            // builds a new popup under the right-hand icon and wires its four
                            // entries.
                            top_title.mIvRight.setOnClickListener(v -> {
                                View popUpView = LayoutInflater.from(context).inflate(R.layout.layout_popup_customer, null);

                                final CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                                        .contentView(popUpView)
                                        .animationStyle(R.style.AnimFade)
                                        .parentView(top_title.mIvRight)
                                        .isWrap(true)
                                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                                            @Override
                                            public void initPopupView(View contentView) {
                                            }
                                        })
                                        .build();
                                popupWindow.showAsDropDown(top_title.mIvRight);

                                TextView editText = (TextView) popUpView.findViewById(R.id.edit);
                                editText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        // Switches mode so the 258 response opens the editor
                                        // rather than the more-info screen.
                                        mode = "Edit";
                                        loadCustomerInfo();
                                    }
                                });
                                TextView deleteText = (TextView) popUpView.findViewById(R.id.delete);
                                deleteText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        final TwoButtonDialog twoBtnDialog = new TwoButtonDialog(context);
                                        twoBtnDialog.setTitle("提示");
                                        // The prompt names the customer from detail, which was set
                                        // before this listener could be attached.
                                        twoBtnDialog.setTipsContent("确定删除" + detail.getCustomer() + "客户么？");
                                        twoBtnDialog.setConfirmButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The confirm button sends the delete request and
                                                // closes the dialog; cancel only closes it.
                                                deleteCustomer();
                                                twoBtnDialog.dismiss();
                                            }
                                        }, "确定");
                                        twoBtnDialog.setDeleteButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                twoBtnDialog.dismiss();
                                            }
                                        }, "取消");
                                    }
                                });
                                TextView editRecordText = (TextView) popUpView.findViewById(R.id.edit_record);
                                editRecordText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showShort(context, "暂未开放此功能...");
                                        popupWindow.dismiss();
                                    }
                                });
                                TextView AbandonClewText = (TextView) popUpView.findViewById(R.id.AbandonClew);
                                AbandonClewText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showShort(context, "暂未开放此功能...");
                                        popupWindow.dismiss();
                                    }
                                });
                            });

                            // Each count label is a two-character word followed by "(n)";
                            // highlightCount colours from index 2, so just the bracketed number is
                            // orange.
                            productCountView.setText(highlightCount("产品(" + detail.getProduct_count() + ")"));
                            ordersCountView.setText(highlightCount("订单(" + detail.getOrders_count() + ")"));
                            contractCountView.setText(highlightCount("合同(" + detail.getContract_count() + ")"));
                            payCountView.setText(highlightCount("款项(" + detail.getPay_count() + ")"));
                            followCountView.setText("跟进记录(" + detail.getFollow_count() + ")");

                            // Joins contact names with commas, e.g. names A, B, C give "A,B,C"; an
                            // absent or empty list leaves the buffer empty and the placeholder
                            // text is shown.
                            StringBuffer contactsName = new StringBuffer();
                            if (detail.getContact() != null) {
                                for (int i = 0; i < detail.getContact().size(); i++) {
                                    if (i == 0) {
                                        contactsName.append(detail.getContact().get(i).getName());
                                    } else {
                                        contactsName.append("," + detail.getContact().get(i).getName());
                                    }
                                }
                            }

                            if(TextUtils.isEmpty(contactsName.toString())){
                                contactsView.setText("联系人：暂无联系人");
                            }else{
                                contactsView.setText("联系人："+contactsName.toString());
                            }

                            if(TextUtils.isEmpty(detail.getCtime())){
                                lastFollowView.setText("最后跟进：暂无跟进记录");
                            }else{
                                lastFollowView.setText("最后跟进："+detail.getCtime());
                            }

                            // Copies the custom field back onto the Intent's customer, so the
                            // follow-up screens opened from the create menu get the current value.
                            customer.setCustom(detail.getCustom());
                            // Replaces the list contents with this response's follow-ups; a null
                            // or empty follow list leaves it empty, and the notify redraws the
                            // adapter.
                            follows.clear();
                            if (null != detail.getFollow() && detail.getFollow().size() > 0) {
                                follows.addAll(detail.getFollow());
                            }
                            followAdapter.notifyDataSetChanged();
                            // Finds the CustomState whose auth equals the numeric state and shows
                            // its name; with no match the status text is left unchanged. parseInt
                            // throws NumberFormatException if the state is not a decimal integer.
                            if (detail.getState() != null) {
                                for (int i = 0; i < CustomState.values().length; i++) {
                                    if (CustomState.values()[i].getAuth() == Integer.parseInt(detail.getState())) {
                                        statusView.setText("客户状态：" + CustomState.values()[i].getName());
                                        break;
                                    }
                                }
                            }


                            // The add-follow-up button appears only if the current employee's uid
                            // is among the customer's users; nothing here hides it again.
                            if (detail.getUser() != null && detail.getUser().size() > 0) {
                                for (int i = 0; i < detail.getUser().size(); i++) {
                                    if (detail.getUser().get(i).getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                                        create.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }


                            // The contact section shows only when there is at least one contact;
                            // otherwise it keeps its layout visibility.
                            if(detail.getContact() != null && detail.getContact().size() > 0){
                                contactLayout.setVisibility(View.VISIBLE);
                                initContactList();
                            }
                        }
                    }
                });
                break;
            case 654:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "客户已删除");
                        killMyself();
                        EventBus.getDefault().post("", "RefereshCustoms");
                    }
                });
                break;
        }
    }

    /**
     * First call creates the adapter with detail's contact list and sets it on the list; later
     * calls only notify, so the adapter keeps the list it was first given.
     */
    private void initContactList() {
        if(null == contactAdapter){
            contactAdapter = new ContacterPhoneAdapter();
            contactAdapter.setNewData(detail.getContact());
            contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    switch (view.getId()) {
                        case R.id.takephone_icon:
                            BottomMenuDialog bottomMenuFragment = new BottomMenuDialog();
                            bottomMenuFragment.setTitle("请选择电话号码");


                            List<BottomMenuItem> mMenuItems = new ArrayList<>();
                            // A contact's phone field can hold several numbers separated by
                            // commas, e.g. "111,222" gives two menu items; an empty field gives a
                            // menu with no items.
                            String phone = detail.getContact().get(i).getPhone();
                            if(!TextUtils.isEmpty(phone)){
                                String array[] = phone.split(",");
                                for(int j =0; j < array.length; j++){
                                    BottomMenuItem item = new BottomMenuItem();
                                    item.setText(array[j]);
                                    // Copied into its own local so each item's listener dials that
                                    // item's number, not the loop's last one.
                                    String number = array[j];
                                    item.setMenuItemClickListener(new MenuItemClickListener(bottomMenuFragment, item) {
                                        @Override
                                        public void onClickMenuItem(View view, BottomMenuItem menuItem) {
                                            // Dialing needs the call-phone permission: it is
                                            // requested through rxPermissions, and a successful
                                            // grant places the call directly with ACTION_CALL on a
                                            // tel: URI.
                                            PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                                                @Override
                                                public void onRequestPermissionSuccess() {
                                                    Uri uri = Uri.parse("tel:" + number);
                                                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onRequestPermissionFail() {
                                                    // When permission is refused, a dialog names the
                                                    // blocked action instead of dialing.
                                                    UserSession.showPermissionDeniedDialog(CustomInformationActivity.this, "拨打电话");
                                                }
                                            }, rxPermissions);
                                        }
                                    });
                                    mMenuItems.add(item);
                                }
                            }

                            bottomMenuFragment.setMenuItems(mMenuItems);
                            bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
                            break;
                        case R.id.phone:
                            Intent intent = new Intent(context, ShowContactActivity.class);
                            // The contact is cast to Serializable so it can go into the Intent
                            // extra for the contact screen.
                            intent.putExtra("Contact", (Serializable) detail.getContact().get(i));
                            startActivity(intent);
                            break;
                    }
                }
            });
            contactsList.setAdapter(contactAdapter);
        }else{
            contactAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Colours from index 2 to the end of text; for "产品(5)", length 5, the span covers indices 2 to
     * 5, i.e. "(5)". Text shorter than two characters would make setSpan throw, but every caller
     * passes a two-character label plus brackets.
     */
    private SpannableStringBuilder highlightCount(String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orage));
        style.setSpan(colorSpan, 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }


    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posts to the main thread with observeOn, so the inherited loading dialog is shown on the
        // UI thread whatever thread the presenter calls from; the emitted 1 is not used.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoadingStart((Integer) o);
            }

            public void onLoadingStart(Integer num) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog on the main thread, matching showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoadingEnd((Integer) o);
            }

            public void onLoadingEnd(Integer num) {
                loading.dismiss();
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
        // Also called after a successful delete, just before the refresh event is posted for other
        // screens.
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module wrapping this view and injects the presenter
        // and rxPermissions; the base activity must call this before initData uses mPresenter.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }


}
