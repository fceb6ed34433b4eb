/*
 * A form screen for creating a customer. It collects name, address with coordinates, industry,
 * remarks, contacts, follow-up employees, custom attribute fields and tag choices, and hands them
 * to the presenter. initData wires the lists and listeners, then asks the presenter for attribute
 * and tag definitions. renderData turns the replies into input rows inside custom_view and
 * custom_tag_view. Sub-screens are started with request codes, and onActivityResult merges their
 * answers into the shared lists and fields. A submit goes through getCustomerSimilar: a
 * similar-customer reply opens a list screen, whose OK result sets forceFlag and resubmits, and a
 * success reply toasts, finishes and posts a refresh event.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContacterEditAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.CustomTagItem;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as click listener for the address icon and the industry row, and as the CustomerContract
 * view through which the presenter pushes results into renderData.
 */
public class AddCustomActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.customerName)
    EditText customerName;

    @BindView(R.id.customerAddress)
    EditText customerAddress;

    @BindView(R.id.remark)
    EditText remarks;

    @BindView(R.id.customerAddress_coin)
    ImageView customerAddress_coin;

    @BindView(R.id.contacts_list)
    MyRecyclerView contacts_list;

    @BindView(R.id.follow_list)
    RecyclerView follow_list;

    @BindView(R.id.custom_view)
    LinearLayout custom_view;

    @BindView(R.id.custom_tag_view)
    LinearLayout custom_tag_view;

    @BindView(R.id.industry)
    TextView industry;

    @BindView(R.id.industry_layout)
    LinearLayout industry_layout;

    /**
     * Provided by Dagger in setupActivityComponent; it must already be injected when initData
     * calls setupFollowList.
     */
    @Inject
    EmployeeAdapter followAdapter;

    /**
     * The same list object is given to followAdapter through setNewData, so edits here followed by
     * notifyDataSetChanged show directly in the grid.
     */
    private List<Employee> followEmployees = new ArrayList<>();

    /**
     * Read once when the activity object is built; initData adds it as the first follower.
     */
    private Employee currentEmployee = UserSession.getCurrentEmployee();

    private ContacterEditAdapter contactAdapter;
    /**
     * Stays null until an industry is picked through request 104; submitCustomer sends industry_id
     * only when it is set.
     */
    public Industry selectedIndustry;

    /**
     * Collects every attribute definition received; each reply is appended, never replaced.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();

    /**
     * Holds "longitude,latitude" from the location picker (request 101); if nothing is picked, an
     * empty string is sent as coor.
     */
    private String coordinate = "";
    /**
     * Backing list of contactAdapter, and sent as-is as the contact parameter.
     */
    private List<Contacter> contacters = new ArrayList<>();
    private List<AttrTags> attrTags = new ArrayList<>();

    /**
     * Position of the contact opened for editing; the request 188 result is written back at this
     * index.
     */
    private int contactIndex = 0;

    // set to 1 when the user confirms submitting despite similar customers
    private int forceFlag = 0;
    private Context context;

    /**
     * Used by PermissionUtil.location for the address icon and handed out through
     * getRxPermissions.
     */
    @Inject
    com.tbruyelle.rxpermissions.RxPermissions rxPermissions;

    @Override
    protected View initView() {
        // Inflated with no parent; the base activity attaches the returned root.
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_add, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // Followers start with the signed-in employee, so the at-least-one-follower check fails
        // only if the user removes everyone.
        followEmployees.add(currentEmployee);
        top_title.mTvTitle.setText("新建客户");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        industry_layout.setOnClickListener(this);

        contacts_list.setHasFixedSize(true);
        contacts_list.setLayoutManager(new LinearLayoutManager(this));
        setupContactList();

        follow_list.setHasFixedSize(true);
        // Six columns per row; the add button footer is laid out as one more grid cell because
        // setupFollowList sets it to flow.
        follow_list.setLayoutManager(new GridLayoutManager(this, 6));
        follow_list.setNestedScrollingEnabled(false);
        setupFollowList();

        // The right-hand title button submits, but only after the name and follower checks pass.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a name made only of spaces is rejected.
                if (customerName.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写客户名称", Toast.LENGTH_SHORT).show();
                } else if (followEmployees.size() == 0) {
                    Toast.makeText(context, "请至少选择一个跟进人", Toast.LENGTH_SHORT).show();
                } else {
                    submitCustomer();
                }
            }
        });

        customerAddress_coin.setOnClickListener(this);

        // Both requests are asynchronous; their answers arrive later through renderData.
        loadCustomAttributes();
        loadCustomTags();
    }

    /**
     * Builds a tag-definition request from the current employee's cid and uid plus fixed operate,
     * operation (5) and classid (3) values, and passes it to the presenter's getAttrTags.
     */
    private void loadCustomTags() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(3));
        mPresenter.getAttrTags(params);
    }

    /**
     * Same request shape as loadCustomTags, but with operation 3 and classid 1, sent to
     * getProductAttributes.
     */
    private void loadCustomAttributes() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(1));
        mPresenter.getProductAttributes(params);
    }

    private void setupFollowList() {
        View followAddView = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        followAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
                // Passes the current selection to the picker; the new selection comes back under
                // request 100.
                intent.putExtra("SelectEmployee", (Serializable) followEmployees);
                intent.putExtra("parent", "0");
                startActivityForResult(intent, 100);
            }
        });
        followAdapter.addFooterView(followAddView);
        followAdapter.setFooterViewAsFlow(true);
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any of the three avatar ids removes that follower; position indexes
                // followEmployees directly because it is the adapter's data list.
                switch (view.getId()) {
                    case R.id.icon:
                    case R.id.button_avatar:
                    case R.id.iv_avatar:
                        followEmployees.remove(position);
                        followAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        follow_list.setAdapter(followAdapter);
        followAdapter.setNewData(followEmployees);
    }

    /**
     * The first call builds the adapter, its footer and its listeners; any later call only
     * refreshes the rows.
     */
    private void setupContactList() {
        if (contactAdapter == null) {
            contactAdapter = new ContacterEditAdapter();
            View footerView = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddContactActivity.class);
                    startActivityForResult(intent, 150);
                }
            });
            // Tapping the footer adds a contact through request 150, and the result is appended.
            contactAdapter.setFooterView(footerView);
            contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                    Intent intent = new Intent(context, ContactEditActivity.class);
                    // The tapped contact is passed for editing, and its position is kept so
                    // request 188 can replace it in place.
                    intent.putExtra("Contact", (Serializable) contacters.get(position));
                    contactIndex = position;
                    startActivityForResult(intent, 188);
                }
            });
            contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_view:
                            // Removes from contacters, which is the adapter's own data list, so
                            // the row goes away on refresh.
                            contacters.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            contactAdapter.setNewData(contacters);
            contacts_list.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a JSON request from the form and always sends it through getCustomerSimilar. The
     * forced retry after the similar-customer screen runs this same method again with force added.
     */
    private void submitCustomer() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());

        // The access token is included only when a non-empty one is stored.
        String accessToken = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));

        // initData sets the title to this same text and nothing here changes it, so the id key
        // stays out of a new-customer request.
        if (!top_title.mTvTitle.getText().toString().equals("新建客户")) {
            params.put("id", "");
        }
        params.put("operate", "updateCustomer");

        if (selectedIndustry != null) {
            params.put("industry_id", selectedIndustry.getId());
        }
        params.put("customer", customerName.getText().toString());
        params.put("addr", customerAddress.getText().toString()); // 客户地址
        params.put("coor", coordinate); // 客户地址经纬度
        params.put("remark", remarks.getText().toString());

        // Joins the option id of every tag row in child order, e.g. rows holding ids 7 and 9 give
        // "7,9". A row never picked still holds the parent tag set in processAttrTags, so that
        // parent's id is sent.
        StringBuffer buffer = new StringBuffer();
        if (custom_tag_view != null) {
            for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                // The cast relies on processAttrTags being the only code that adds children to
                // custom_tag_view.
                CustomTagItem item = (CustomTagItem) custom_tag_view.getChildAt(i);
                if (i == 0) {
                    buffer.append(item.options.getId());
                } else {
                    buffer.append("," + item.options.getId());
                }
            }
        }
        params.put("tag_id", buffer.toString());
        // One {info_id, value} map per attribute row; an empty field is sent as an empty string.
        List list = new ArrayList();
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView childAt = (CustomCrmView) custom_view.getChildAt(i);
                Map map = new HashMap<>();
                map.put("info_id", childAt.mId);
                map.put("value", childAt.mValue.getText().toString());
                list.add(map);
            }
        }
        params.put("custom", list);

        params.put("contact", contacters);

        // Follower uids joined with commas in list order, e.g. two followers u1 and u2 give
        // "u1,u2".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < followEmployees.size(); i++) {
            if (i == 0) {
                stringBuffer.append(followEmployees.get(i).getUid());
            } else {
                stringBuffer.append("," + followEmployees.get(i).getUid());
            }
        }
        params.put("follow_ids", stringBuffer.toString());

        // force is sent only after the user confirms on the similar-customer screen (request
        // 1000).
        if (forceFlag != 0) {
            params.put("force", forceFlag);
        }
        mPresenter.getCustomerSimilar(headers, params);
    }

    /**
     * Every case acts only on RESULT_OK, so a cancelled sub-screen leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Employee> result = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (result != null) {
                        followEmployees.clear();
                        followEmployees.addAll(result);
                        // Removes duplicates by uid, with the last employee for a uid winning. The
                        // rebuilt list follows HashMap iteration order, not the picker's order,
                        // e.g. [A(u1), B(u2), A'(u1)] becomes two entries with A' kept.
                        Map<String, Employee> map = new HashMap<>();
                        for (int q = 0; q < followEmployees.size(); q++) {
                            map.put(followEmployees.get(q).getUid(), followEmployees.get(q));
                        }
                        followEmployees.clear();
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            followEmployees.add(entry.getValue());
                        }
                        followAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Only a non-null location updates the form; a returned address without a
                    // location is ignored.
                    BDLocation location = data.getParcelableExtra("location");
                    String address = data.getStringExtra("Address");
                    if (location != null) {
                        LocationTemp locationTemp = new LocationTemp();
                        locationTemp.setAddress(address);
                        // Longitude comes first, e.g. longitude 116.4 and latitude 39.9 give
                        // "116.4,39.9".
                        locationTemp.setCoordinate(location.getLongitude() + "," + location.getLatitude());
                        String a = locationTemp.getAddress();
                        coordinate = locationTemp.getCoordinate();
                        customerAddress.setText(a);
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    selectedIndustry = (Industry) data.getSerializableExtra("Industry");
                    if (selectedIndustry != null) {
                        industry.setText(selectedIndustry.getIndustry());
                    }
                }
                break;
            case 133:
                if (resultCode == RESULT_OK) {
                    // TAG carries the title of the row that opened the picker; it is matched
                    // against each row's view tag, set to the same title in processAttrTags.
                    AttrTags options = (AttrTags) data.getSerializableExtra("Options");
                    String stringExtra = data.getStringExtra("TAG");
                    if (options != null && stringExtra != null) {
                        for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                            CustomTagItem item = (CustomTagItem) custom_tag_view.getChildAt(i);
                            if (item.getTag().equals(stringExtra)) {
                                item.mValue.setText(options.getTitle());
                                item.options = options;
                            }
                        }
                    }
                }
                break;
            case 150:
                if (resultCode == RESULT_OK) {
                    Contacter result = (Contacter) data.getSerializableExtra("Contacter");
                    if (result != null) {
                        // A new contact from AddContactActivity is appended at the end of the
                        // list.
                        contacters.add(result);
                        contactAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    Contacter result = (Contacter) data.getSerializableExtra("Contacter");
                    if (result != null) {
                        // Overwrites the contact at the index stored when its row was tapped.
                        contacters.set(contactIndex, result);
                        contactAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1000:
                if (resultCode == RESULT_OK) {
                    // The user confirmed on the similar-customer screen; the same form values are
                    // resent with force set.
                    forceFlag = 1;
                    submitCustomer();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customerAddress_coin:
                // Asks for location permission first; only on success does the map picker open
                // under request 101, and a denial shows the permission dialog instead.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetAnyLocationActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(AddCustomActivity.this, "定位");
                    }
                }, rxPermissions);
                break;
            case R.id.industry_layout:
                // The chosen industry comes back under request 104.
                Intent intent = new Intent(context, SelectIndustryActivity.class);
                startActivityForResult(intent, 104);
                break;
        }
    }

    /**
     * Dispatches presenter results by action code, wrapping each payload in Observable.just and
     * handling it in the subscriber.
     */
    @Override
    public void renderData(Object data, int action) {
        switch (action) {
            case 100:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onAddSuccess(o);
                    }
                });
                break;
            case 147:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        processAttrTags(o);
                    }
                });
                break;
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<ProductAttribut> temp = (List<ProductAttribut>) UserSession.parseResponse(o);
                        if (temp != null && temp.size() > 0) {
                            // Replies accumulate in productAttributes; rows are built from the
                            // whole accumulated list.
                            productAttributes.addAll(temp);
                            Iterator<ProductAttribut> iterator = productAttributes.iterator();
                            List<ProductAttribut> removeList = new ArrayList<>();
                            while (iterator.hasNext()) {
                                ProductAttribut attribut = iterator.next();
                                // Selects attributes that are chosen but not default for display;
                                // e.g. is_default "0" with is_choose "1" gets a row, while
                                // is_default "1" never does.
                                if (!attribut.getIs_default().equals("1") && attribut.getIs_choose().equals("1")) {
                                    removeList.add(attribut);
                                }
                            }
                            for (ProductAttribut attribut : removeList) {
                                CustomCrmView view = new CustomCrmView(AddCustomActivity.this);
                                view.mName.setText(attribut.getTitle());
                                view.mValue.setHint("请输入" + attribut.getTitle());
                                // mId is read back by submitCustomer as info_id.
                                view.mId = attribut.getId();
                                custom_view.addView(view);
                            }
                        }
                    }
                });
                break;
            case 205:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The parsed list goes to CustomerSimilarListActivity, and an OK result
                        // there returns as request 1000.
                        List customerSimilars = (List) UserSession.parseResponse(o);
                        Intent intent1 = new Intent(context, CustomerSimilarListActivity.class);
                        intent1.putExtra("CustomerSimilars", (Serializable) customerSimilars);
                        startActivityForResult(intent1, 1000);
                    }
                });
                break;
        }
    }

    /**
     * Shows a success toast, finishes the screen, then posts an empty-string event tagged
     * RefereshCustoms through EventBus.
     */
    final void onAddSuccess(Object data) {
        if (followEmployees.size() > 1) {
            String[] tags = new String[followEmployees.size()];
            for (int i = 0; i < followEmployees.size(); i++) {
                tags[i] = UserSession.buildUserKey(
                        followEmployees.get(i).getCid(),
                        followEmployees.get(i).getUid());
            }
        }
        Toast.makeText(context, "客户添加成功", Toast.LENGTH_SHORT).show();
        killMyself();
        EventBus.getDefault().post("", "RefereshCustoms");
    }

    /**
     * Adds a tag row only for definitions whose children are non-null. Each row's view tag is the
     * definition's title, which request 133 uses to find the row. Its options start as the parent
     * definition until an option is chosen.
     */
    private void processAttrTags(Object data) {
        final List<AttrTags> temp = (List<AttrTags>) UserSession.parseResponse(data);
        if (temp != null && temp.size() > 0) {
            attrTags.addAll(temp);
            for (final AttrTags attrTag : attrTags) {
                if (attrTag.getChildren() != null) {
                    CustomTagItem view = new CustomTagItem(this);
                    view.setTag(attrTag.getTitle());
                    view.mName.setText(attrTag.getTitle());
                    view.mValue.setHint("请选择");
                    view.mValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, SelectTagActivity.class);
                            // The child options are offered in the picker with multi-select on,
                            // and the title is sent back as TAG.
                            intent.putExtra("Options", (Serializable) attrTag.getChildren());
                            intent.putExtra("isMultiSelect", true);
                            intent.putExtra("TAG", attrTag.getTitle());
                            startActivityForResult(intent, 133);
                        }
                    });
                    view.mId = attrTag.getId();
                    view.options = attrTag;
                    custom_tag_view.addView(view);
                }
            }
        }
    }

    /**
     * Contract callbacks with nothing to do on this form are left empty.
     */
    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Hands the injected instance to the presenter side.
        return rxPermissions;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Disables the done button while a request runs, so it cannot be tapped again until
     * hideLoading re-enables it.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                top_title.mTvRight.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the done button whenever the screen returns, including after a sub-screen,
        // even if hideLoading has not run.
        top_title.mTvRight.setEnabled(true);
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
        // onAddSuccess posts its refresh event after this call.
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a CustomerModule that holds this view, and injects the
        // @Inject fields such as followAdapter and rxPermissions.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }
}
