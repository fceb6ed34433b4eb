/*
 * Shows a read-only detail screen for one customer, passed in the launching Intent under
 * "CUSTOMER" as a ResponCustomDetail. initData fills the name, address, industry, remark,
 * contacts, followers and custom fields from that object, then requestCustomDetail asks the
 * presenter for tag groups. renderData's flag-147 branch appends one row per tag group to
 * custom_view, after the custom-field rows. Contacts open a detail screen or a bottom menu of
 * numbers to dial, and dialling goes through PermissionUtil with the injected rxPermissions.
 * initData uses injected members, so the Dagger injection in setupActivityComponent must have run
 * first.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ContacterPhoneAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;
import com.dallevo.wiiwork.widget.custom.CustomCrmTextView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomInformationMoreActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.contact_layout)
    LinearLayout contact_layout;
    @BindView(R.id.follow_layout)
    LinearLayout follow_layout;
    @BindView(R.id.contacts_list)
    MyRecyclerView contacts_list;
    @BindView(R.id.follow_list)
    MyRecyclerView follow_list;
    @BindView(R.id.industry)
    TextView industry;
    @BindView(R.id.remark)
    TextView remarks;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerAddress)
    TextView customerAddress;
    @BindView(R.id.customerAddress_coin)
    ImageView customerAddress_coin;
    @Inject
    RxPermissions rxPermissions;//权限管理
    @Inject
    EmployeeAdapter followAdapter;
    /**
     * Created lazily by setupContacts on its first call; null until then.
     */
    private ContacterPhoneAdapter contactAdapter;
    /**
     * Source of every value on screen; a missing "CUSTOMER" extra makes initData throw
     * NullPointerException at the first getter call.
     */
    private ResponCustomDetail customerDetail;
    /**
     * Set to this activity in initData; the views and listeners built later use it.
     */
    private Context context;
    /**
     * Tag groups received in renderData; addAll appends to it rather than replacing its contents.
     */
    private List<AttrTags> tags = new ArrayList<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_information_more, null, false);
    }

    @Override
    protected void initData() {
        // The extra is cast straight to ResponCustomDetail with no null or type check.
        customerDetail = (ResponCustomDetail) getIntent().getSerializableExtra("CUSTOMER");
        context = this;

        top_title.mTvTitle.setText("客户信息");
        top_title.setActivity(this);
        contacts_list.setHasFixedSize(true);
        contacts_list.setLayoutManager(new LinearLayoutManager(CustomInformationMoreActivity.this));
        contacts_list.setNestedScrollingEnabled(false);
        // The contact section is made visible and filled only when there is at least one contact;
        // with zero contacts, setupContacts is never called.
        if (customerDetail.getContact().size() > 0) {
            contact_layout.setVisibility(View.VISIBLE);
            setupContacts();
        }

        follow_list.setHasFixedSize(true);
        // Grid of 6 columns, so for example 8 followers take two rows, of 6 and 2.
        follow_list.setLayoutManager(new GridLayoutManager(CustomInformationMoreActivity.this, 6));
        follow_list.setNestedScrollingEnabled(false);
        if (customerDetail.getUser().size() > 0) {
            follow_layout.setVisibility(View.VISIBLE);
            setupFollowList();
        }
        //初始化自定义字段
        for (CustomBean customBean : customerDetail.getCustom()) {
            // One row per custom field: the stored value goes into the hint rather than the text,
            // and mId keeps the field's id.
            CustomCrmTextView crmTextView = new CustomCrmTextView(context);
            crmTextView.mName.setText(customBean.getTitle());
            crmTextView.mValue.setHint(customBean.getValue());
            crmTextView.mId = customBean.getId();
            custom_view.addView(crmTextView);
        }

        customerName.setText(customerDetail.getCustomer());
        customerAddress.setText(customerDetail.getAddr());
        // Three cases: "" hides the remark view; the literal "(null)" shows a placeholder text;
        // any other value is shown as is. A null remark would throw on equals.
        if (!customerDetail.getRemark().equals("")) {
            if (customerDetail.getRemark().equals("(null)")) {
                remarks.setText("暂无备注信息");
            } else {
                remarks.setText(customerDetail.getRemark());
            }
            remarks.setVisibility(View.VISIBLE);
        } else {
            remarks.setVisibility(View.GONE);
        }
        customerAddress_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only when the coordinate string is non-empty, and receives
                // the address and coordinate under "Address" and "Location"; otherwise a snackbar
                // explains that no location was recorded.
                if (!TextUtils.isEmpty(customerDetail.getCoor())) {
                    Intent intent = new Intent(context, CustomerShowLocationActivity.class);
                    intent.putExtra("Address", customerDetail.getAddr());
                    intent.putExtra("Location", customerDetail.getCoor());
                    startActivity(intent);
                } else {
                    UiUtils.SnackbarText("没有录入客户位置信息");
                }
            }
        });

        industry.setText(customerDetail.getIndustry());
        // Called after the custom-field rows are added, so the tag rows from renderData land below
        // them in custom_view.
        requestCustomDetail();
    }

    /**
     * 加载客户的自定义字段和标签
     */
    private void requestCustomDetail() {
        // Request parameters: operate getCrmCustom, the current employee's cid and uid, and fixed
        // operation and classid values passed as strings.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(5));
        map.put("classid", String.valueOf(3));
        // renderData's flag-147 branch is the only code in this class that consumes a
        // List<AttrTags>.
        mPresenter.getAttrTags(map);
    }

    /**
     * On the first call, builds the adapter, loads the contact list and attaches the click
     * handling. Later calls only refresh the adapter. In this class it is called once, from
     * initData.
     */
    private void setupContacts() {
        if (contactAdapter == null) {
            contactAdapter = new ContacterPhoneAdapter();
            contactAdapter.setNewData(customerDetail.getContact());
            contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Child clicks are dispatched by view id; ids other than these two fall
                    // through and do nothing.
                    switch (view.getId()) {
                        case R.id.phone:
                            Intent intent = new Intent(context, ShowContactActivity.class);
                            // putExtra needs a Serializable, so the contact element type must
                            // implement it or this cast throws ClassCastException.
                            intent.putExtra("Contact", (Serializable) customerDetail.getContact().get(position));
                            startActivity(intent);
                            break;
                        case R.id.takephone_icon:
                            BottomMenuDialog dialog = new BottomMenuDialog();
                            dialog.setTitle("请选择电话号码");
                            List<BottomMenuItem> mItems = new ArrayList<>();
                            String phones = customerDetail.getContact().get(position).getPhone();
                            // The phone field holds comma-separated numbers: "111,222" yields two
                            // menu items. A null or empty value leaves mItems empty, yet the
                            // dialog is still shown.
                            if (phones != null && !phones.equals("")) {
                                String[] phoneArray = phones.split(",");
                                for (int i = 0; i < phoneArray.length; i++) {
                                    BottomMenuItem item = new BottomMenuItem();
                                    item.setText(phoneArray[i]);
                                    // Final copy so each anonymous listener captures its own
                                    // number rather than the loop index.
                                    final String number = phoneArray[i];
                                    item.setMenuItemOnClickListener(new MenuItemClickListener(dialog, item) {
                                        @Override
                                        public void onItemClicked(View view, BottomMenuItem dialogMenuItem) {
                                            // ACTION_CALL is started only after the call
                                            // permission is granted; on refusal, a dialog explains
                                            // that the permission was denied.
                                            PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                                                @Override
                                                public void onRequestPermissionSuccess() {
                                                    //请求权限成功
                                                    Uri data = Uri.parse("tel:" + number);
                                                    Intent intent1 = new Intent(Intent.ACTION_CALL, data);
                                                    startActivity(intent1);
                                                }

                                                @Override
                                                public void onRequestPermissionFail() {
                                                    //请求权限失败
                                                    UserSession.showPermissionDeniedDialog(CustomInformationMoreActivity.this, "拨打电话");
                                                }
                                            }, rxPermissions);

                                        }
                                    });
                                    mItems.add(item);
                                }
                            }
                            dialog.setMenuItems(mItems);
                            dialog.show(getFragmentManager(), "BottomMenuFragment");
                            break;
                    }
                }
            });
            contacts_list.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void setupFollowList() {
        // followAdapter comes from injection; the adapter is attached before its data is set.
        follow_list.setAdapter(followAdapter);
        followAdapter.setNewData(customerDetail.getUser());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void renderData(Object t, int flag) {
        // Only flag 147 is handled; any other flag is ignored.
        switch (flag) {
            case 147:
                // subscribeOn the main thread makes the single emission, and so call, run on the
                // main thread, where views may be added.
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Unchecked cast: parseResponse returns Object, and a non-list result
                        // would throw ClassCastException here.
                        List<AttrTags> tag = (List<AttrTags>) UserSession.parseResponse(o);
                        // A null or empty result adds no rows.
                        if (tag != null && tag.size() > 0) {
                            tags.addAll(tag);
                            for (AttrTags tags : tags) {
                                // Only groups with a non-null children list produce a row.
                                if (tags.getChildren() != null) {
                                    ResponCustomDetail.TagBean temp_tag = null;
                                    if (customerDetail.getTag() != null) {
                                        // Scans every tag of the customer and keeps the last one
                                        // whose parentid equals the group id. If two tags match,
                                        // the later one's title is shown.
                                        for (int i = 0; i < customerDetail.getTag().size(); i++) {
                                            if (customerDetail.getTag().get(i).getParentid().equals(tags.getId())) {
                                                temp_tag = customerDetail.getTag().get(i);
                                            }
                                        }
                                    }
                                    // A matched tag shows its title; an unmatched group shows a
                                    // "not set" placeholder. In both cases the view tag holds the
                                    // group title.
                                    if (temp_tag != null) {
                                        CustomCrmTextView crmTextView = new CustomCrmTextView(context);
                                        crmTextView.setTag(tags.getTitle());
                                        crmTextView.mName.setText(tags.getTitle());
                                        crmTextView.mValue.setText(temp_tag.getTag_title());
                                        custom_view.addView(crmTextView);
                                    } else {
                                        CustomCrmTextView crmTextView = new CustomCrmTextView(context);
                                        crmTextView.setTag(tags.getTitle());
                                        crmTextView.mName.setText(tags.getTitle());
                                        crmTextView.mValue.setText("未设置");
                                        custom_view.addView(crmTextView);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // observeOn the main thread so the loading dialog is shown on the UI thread whatever
        // thread calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingOnMain((Integer) o);
            }

            public void showLoadingOnMain(Integer i) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here to dismiss the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingOnMain((Integer) o);
            }

            public void hideLoadingOnMain(Integer i) {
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
        // Starts the screen through UiUtils rather than through this activity's own startActivity.
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the customer component with a CustomerModule wrapping this activity as its view,
        // then fills this activity's @Inject fields.
        DaggerCustomerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(CustomInformationMoreActivity.this))
                .build()
                .inject(CustomInformationMoreActivity.this);
    }
}
