/*
 * Edits an existing customer passed in through the launching intent and sends the changed record
 * back through the presenter. initData copies the customer's name, address, coordinate, industry,
 * contacts and followers into views and lists, then asks the presenter for tag groups and custom
 * attributes. renderData turns those replies into rows in custom_tag_view and custom_view,
 * prefilled from the customer's saved values. Child screens started for a result (follower picker,
 * location picker, industry list, tag picker, contact add and edit) write their picks back through
 * onActivityResult. The save button checks the name and follower count, and submitCustomerUpdate
 * then collects every list and view into one request map.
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
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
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
import java.util.Set;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Uses the presenter both to load the tag and attribute lists and to submit the update; replies
 * arrive through renderData, keyed by an integer type.
 */
public class CustomEditActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.industry)
    TextView industry;
    @BindView(R.id.customerName)
    EditText customerName;
    @BindView(R.id.industry_layout)
    LinearLayout industry_layout;
    @BindView(R.id.remark)
    EditText remarks;
    @BindView(R.id.custom_tag_view)
    LinearLayout custom_tag_view;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.contacts_list)
    MyRecyclerView contacts_list;
    @BindView(R.id.follow_list)
    RecyclerView follow_list;
    /**
     * Injected by the component built in setupActivityComponent, so it is ready before initData
     * runs.
     */
    @Inject
    EmployeeAdapter followAdapter;

    private ContacterEditAdapter contacterAdapter;

    /**
     * Tag groups gathered by renderData type 147; each call appends, so a second reply would add
     * to the groups already held.
     */
    private List<AttrTags> tagAttributes = new ArrayList<>();

    private Context context;
    private List<Employee> followEmployees = new ArrayList<>();
    /**
     * Read once when the activity is created; used as the only follower when the customer has
     * none.
     */
    private Employee currentEmployee = UserSession.getCurrentEmployee();
    /**
     * Attributes gathered by renderData type 201; only those not marked default and marked chosen
     * become input rows.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();
    @BindView(R.id.customerAddress)
    EditText customerAddress;
    @BindView(R.id.customerAddress_coin)
    ImageView customerAddress_coin;
    /**
     * Injected permission helper, used by the location button and returned by getRxPermissions.
     */
    @Inject
    RxPermissions permissionManager;
    /**
     * Stored as "longitude,latitude" when set by the location picker; initData overwrites this
     * default with the customer's saved value.
     */
    private String coordinate = "";
    private List<Contacter> contacters = new ArrayList<>();

    /**
     * Contacts already on the server that the user removed; they stay here with del set to "1" so
     * the update can include them.
     */
    private List<Contacter> deletedContacters = new ArrayList<>();

    /**
     * Position of the contact opened for editing; set just before request 188 starts, and read
     * when its result replaces that entry.
     */
    private int editingContacterIndex = 0;

    /**
     * Stays null when the customer has no industry and none is picked; the update then omits
     * industry_id.
     */
    public Industry selectedIndustry;

    /**
     * Customer being edited, read from the "CUSTOMER" extra; initData and renderData read it
     * without a null check, so the launching intent must supply it.
     */
    private ResponCustomDetail customerDetail;

    private CustomEditActivity activity;


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_add, null, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the save button each time the screen returns, since showLoading disables it
        // while a request runs.
        this.top_title.mTvRight.setEnabled(true);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        this.context = this;
        this.activity = this;
        // The whole screen depends on this extra; every later step reads fields from it.
        this.customerDetail = (ResponCustomDetail) this.getIntent().getSerializableExtra("CUSTOMER");


        this.customerName.setText(customerDetail.getCustomer());
        this.remarks.setText(customerDetail.getRemark());
        this.customerAddress.setText(customerDetail.getAddr());
        // Replaces the empty default, so an unchanged coordinate is sent back as it was received.
        this.coordinate = customerDetail.getCoor();

        if(customerDetail.getIndustry() != null){
            this.selectedIndustry = new Industry();
            this.selectedIndustry.setId(customerDetail.getIndustry_id());
            this.selectedIndustry.setIndustry(customerDetail.getIndustry());
            this.industry.setText(customerDetail.getIndustry());
        }

        if(customerDetail.getContact() != null){
            this.contacters.addAll(customerDetail.getContact());
        }

        // Falls back to the signed-in employee so the save check for at least one follower passes
        // when the customer had none.
        if(customerDetail.getUser() != null){
            this.followEmployees.addAll(customerDetail.getUser());
        }else{
            this.followEmployees.add(currentEmployee);

        }


        this.top_title.mTvTitle.setText("编辑客户");
        this.top_title.mTvRight.setText("保存");
        this.top_title.setActivity(this);
        this.industry_layout.setOnClickListener(this);


        contacts_list.setHasFixedSize(true);
        contacts_list.setLayoutManager(new LinearLayoutManager(this));
        initContacterList();

        follow_list.setHasFixedSize(true);
        // Six avatars per row, with the add button added as a footer in initFollowList.
        follow_list.setLayoutManager(new GridLayoutManager(this, 6));
        follow_list.setNestedScrollingEnabled(false);
        initFollowList();

        // Validation runs on the trimmed name, but submitCustomerUpdate sends the untrimmed text.
        // For example, "  " is rejected, while " Acme " is sent with its spaces.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customName = customerName.getText().toString().trim();
                if (customName.length() == 0) {
                    Toast.makeText(context, "请填写客户名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (followEmployees.size() == 0) {
                    Toast.makeText(context, "请至少选择一个跟进人", Toast.LENGTH_SHORT).show();
                    return;
                }
                CustomEditActivity.this.submitCustomerUpdate();
            }
        });

        customerAddress_coin.setOnClickListener(this);

        // Both requests go out at once; their replies fill the tag and attribute rows in whatever
        // order they return.
        CustomEditActivity.this.loadCustomAttributes();
        CustomEditActivity.this.loadCustomFields();

    }

    /**
     * Asks the presenter for attribute tags with operation 5 and classid 3; renderData type 147
     * parses a reply of AttrTags into tag rows.
     */
    private void loadCustomFields() {
        Map<String, String> data = new HashMap<>();
        data.put("operate", "getCrmCustom");
        data.put("cid", UserSession.getCurrentEmployee().getCid());
        data.put("uid", UserSession.getCurrentEmployee().getUid());
        data.put("operation", String.valueOf(5));
        data.put("classid", String.valueOf(3));
        this.mPresenter.getAttrTags(data);
    }

    /**
     * Asks the presenter for product attributes with operation 3 and classid 1; renderData type
     * 201 parses a reply of ProductAttribut into input rows.
     */
    private void loadCustomAttributes() {
        Map<String, String> data = new HashMap<>();
        data.put("operate", "getCrmCustom");
        data.put("cid", UserSession.getCurrentEmployee().getCid());
        data.put("uid", UserSession.getCurrentEmployee().getUid());
        data.put("operation", String.valueOf(3));
        data.put("classid", String.valueOf(1));
        this.mPresenter.getProductAttributes(data);
    }

    /**
     * Sets up the follower grid: a footer add button opens the multi-select picker with the
     * current list, and tapping an avatar removes that follower.
     */
    private void initFollowList() {
        View footView = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
                // The current followers go to the picker, and its result under request 100
                // replaces the whole list.
                intent.putExtra("SelectEmployee", (Serializable) followEmployees);
                intent.putExtra("parent", "0");
                startActivityForResult(intent, 100);
            }
        });
        this.followAdapter.addFooterView(footView);
        // Lets the add button flow inside the grid as another cell instead of taking a full row.
        this.followAdapter.setFooterViewAsFlow(true);
        this.followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // All three avatar view ids remove the follower at the tapped position; the
                    // list can become empty, and the save check then blocks submission.
                    case R.id.iv_avatar:
                    case R.id.icon:
                    case R.id.button_avatar:
                        followEmployees.remove(position);
                        followAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        this.follow_list.setAdapter(this.followAdapter);
        this.followAdapter.setNewData(this.followEmployees);
    }


    /**
     * Builds the contact adapter once, with a footer to add a contact, a tap to edit and an icon
     * to delete; later calls only refresh it.
     */
    private void initContacterList() {
        if (contacterAdapter == null) {
            contacterAdapter = new ContacterEditAdapter();
            View footView = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddContactActivity.class);
                    startActivityForResult(intent, 150);
                }
            });
            contacterAdapter.setFooterView(footView);
            contacterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, ContactEditActivity.class);
                    // The tapped contact is handed to the edit screen, and its result replaces the
                    // entry at the same position.
                    intent.putExtra("Contact", (Serializable) contacters.get(position));
                    editingContacterIndex = position;
                    startActivityForResult(intent, 188);
                }
            });
            contacterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_view:
                            Contacter contacter = contacters.get(position);
                            // contacts already stored on the server are kept and sent later marked as deleted
                            if(contacter.getId() != null && !contacter.getId().equals("0")) {
                                contacter.setDel("1");
                                deletedContacters.add(contacter);
                            }

                            contacters.remove(position);

                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

            // Edits from add, edit and delete go to this list, followed by notifyDataSetChanged.
            this.contacterAdapter.setNewData(this.contacters);
            this.contacts_list.setAdapter(this.contacterAdapter);
        } else {
            contacterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the update request in a JSON-typed map and hands it to the presenter; the shown reply
     * type 100 ends the screen after a successful update.
     */
    private void submitCustomerUpdate() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");

        Map<String, Object> data = new HashMap<>();
        data.put("cid", UserSession.getCurrentEmployee().getCid());

        String token = DataHelper.getStringSF(context, "access_token");
        // The token is included only when one is stored, so an empty preference sends no
        // access_token key.
        if (!TextUtils.isEmpty(token)) {
            data.put("access_token", token);
        }
        data.put("uid", UserSession.getCurrentEmployee().getUid());
        data.put("terminal", "Android");
        data.put("version",String.valueOf("2.1.0"));

        // The id from the passed-in customer decides which record is updated.
        data.put("id", customerDetail.getId());
        data.put("operate", "updateCustomer");
        if (this.selectedIndustry != null) {
            data.put("industry_id", this.selectedIndustry.getId());
        }
        data.put("customer", this.customerName.getText().toString());
        data.put("addr", this.customerAddress.getText().toString());
        data.put("coor", this.coordinate);
        data.put("remark", this.remarks.getText().toString());


        StringBuffer mBuffer = new StringBuffer();

        // Joins the selected tag id of each tag row with commas. For example, rows holding ids 12
        // and 15 give "12,15", and no rows give "". A row left unpicked still holds its group, so
        // the group's id is sent.
        if (custom_tag_view != null) {

            for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                // Each child is cast to CustomTagItem, because renderData adds only that type to
                // this container.
                final CustomTagItem view = (CustomTagItem) custom_tag_view.getChildAt(i);
                if (i == 0) {
                    mBuffer.append(view.options.getId());
                } else {
                    mBuffer.append("," + view.options.getId());
                }
            }
        }
        data.put("tag_id", mBuffer.toString());

        List customs = new ArrayList();
        if (this.custom_view != null) {

            // Sends one map per attribute row. A row for a saved value carries that value's id; a
            // new row has only info_id set by renderData.
            for (int i = 0; i < this.custom_view.getChildCount(); i++) {
                final CustomCrmView view = (CustomCrmView) this.custom_view.getChildAt(i);
                Map item1 = new HashMap();
                item1.put("id", view.mId);
                item1.put("info_id", view.info_id);
                item1.put("value", view.mValue.getText().toString());
                customs.add(item1);
            }
        }

        StringBuffer followBuffer = new StringBuffer();
        // Follower uids are joined the same way. For example, followers with uids a and b give
        // "a,b".
        for (int k = 0; k < this.followEmployees.size(); k++) {
            if (k == 0) {
                followBuffer.append(this.followEmployees.get(k).getUid());
            } else {
                followBuffer.append("," + this.followEmployees.get(k).getUid());
            }
        }
        data.put("follow_ids", followBuffer.toString());
        data.put("custom",customs);

        // Current contacts come first and deleted ones after them, marked del "1", so the server
        // gets both edits and removals in one list.
        List<Contacter> sentContacters = new ArrayList<>(this.contacters);
        if(this.deletedContacters.size() > 0){
            sentContacters.addAll(this.deletedContacters);
        }

        data.put("contact",sentContacters);


        mPresenter.getCustomerSimilar(header, data);
    }

    /**
     * Each case matches a request code started on this screen; results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BDLocation location;
        Map map;
        Set<Map.Entry> entrys;
        Iterator it;
        CustomTagItem tagItem;
        Contacter contacter;
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK) {
                    // The picker returns the full selection, so the old list is replaced, not
                    // added to.
                    List<Employee> result = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (result != null) {
                        this.followEmployees.clear();
                        this.followEmployees.addAll(result);
                        // drop duplicate employees by uid
                        map = new HashMap();
                        // Keyed by uid, so a later entry with the same uid replaces an earlier
                        // one. The list is rebuilt in HashMap iteration order, so follower order
                        // may change.
                        for (int m = 0; m < this.followEmployees.size(); m++) {
                            map.put(this.followEmployees.get(m).getUid(), this.followEmployees.get(m));

                        }
                        this.followEmployees.clear();
                        entrys = map.entrySet();
                        it = entrys.iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Employee> entry = (Map.Entry<String, Employee>) it.next();
                            this.followEmployees.add(entry.getValue());
                        }
                        this.followAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 101: {
                if (resultCode == RESULT_OK) {
                    location = data.getParcelableExtra("location");
                    String address = data.getStringExtra("Address");
                    if (location != null) {
                        LocationTemp locationTemp = new LocationTemp();
                        locationTemp.setAddress(address);
                        // The coordinate is stored longitude first. For example, longitude 116.4
                        // and latitude 39.9 give "116.4,39.9".
                        locationTemp.setCoordinate(location.getLongitude() + "," + location.getLatitude());
                        address = locationTemp.getAddress();
                        this.coordinate = locationTemp.getCoordinate();
                        // The address text and coordinate change only when a location came back;
                        // an address without a location is ignored.
                        this.customerAddress.setText(address);
                    }
                }
                break;
            }

            case 104:
                if (resultCode == Activity.RESULT_OK) {

                    // A null extra clears the industry picked before, and the old label stays on
                    // screen.
                    this.selectedIndustry = (Industry) data.getSerializableExtra("Industry");
                    if (this.selectedIndustry != null) {
                        this.industry.setText(this.selectedIndustry.getIndustry());
                    }
                }
                break;
            case 133: {
                if (resultCode == Activity.RESULT_OK) {
                    AttrTags datas = (AttrTags) data.getSerializableExtra("Options");
                    String TAG = data.getStringExtra("TAG");
                    if (datas != null && TAG != null) {
                        // Rows are matched by their view tag, which renderData sets to the group
                        // title. Every row with that title gets the picked option, and that
                        // option's id is what submitCustomerUpdate sends.
                        for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                            tagItem = (CustomTagItem) custom_tag_view.getChildAt(i);
                            if (tagItem.getTag().equals(TAG)) {
                                tagItem.mValue.setText(datas.getTitle());
                                tagItem.options = datas;
                            }
                        }
                    }
                }

                break;
            }
            case 150: {
                if (resultCode == RESULT_OK) {
                    contacter = (Contacter) data.getSerializableExtra("Contacter");
                    if (contacter != null) {
                        // New contacts have no server id, so deleting one later removes it without
                        // keeping a deleted copy.
                        this.contacters.add(contacter);
                        contacterAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 188: {
                if (resultCode == RESULT_OK) {
                    contacter = (Contacter) data.getSerializableExtra("Contacter");
                    if (contacter != null) {
                        // Relies on editingContacterIndex still pointing at the contact that was
                        // opened.
                        this.contacters.set(editingContacterIndex,contacter);
                        this.contacterAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.customerAddress_coin:
                // The location picker opens only after the location permission is granted; a
                // refusal shows the permission-denied dialog instead.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetAnyLocationActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(CustomEditActivity.this, "定位");
                    }
                }, permissionManager);
                break;
            case R.id.industry_layout:
                Intent industryIntent = new Intent(this.context, SelectIndustryActivity.class);
                startActivityForResult(industryIntent, 104);
                break;
        }


    }

    /**
     * Dispatches presenter replies by type: 100 is a finished update, 147 the tag groups and 201
     * the custom attributes; other types are ignored.
     */
    @Override
    public void renderData(Object data, int type) {
        switch (type) {

            case 100: {
                // Runs the callback on the main thread, since it shows a toast and closes the
                // activity.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context, "更新客户信息成功", Toast.LENGTH_SHORT).show();
                        CustomEditActivity.this.killMyself();
                        // Tells other screens through the event bus, with an empty payload under
                        // the "RefereshCustoms" tag, that the customer list changed.
                        EventBus.getDefault().post("", "RefereshCustoms");
                    }
                });

                break;
            }

            case 147:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<AttrTags> userAttrs = UserSession.parseResponse(o);
                        if (userAttrs != null && userAttrs.size() > 0) {
                            // Adds to the groups held so far, then walks all of them; groups
                            // without children get no row.
                            tagAttributes.addAll(userAttrs);
                            for(final AttrTags tag:tagAttributes){
                                if(tag.getChildren() != null) {
                                    // the customer's current tag in this group, last match wins
                                    ResponCustomDetail.TagBean temTag = null;
                                    if(customerDetail.getTag() != null) {
                                        // Keeps the last customer tag whose parent id matches this
                                        // group. For example, saved tags with parents 3, 7 and 3
                                        // leave the second tag of group 3.
                                        for (int i = 0; i < customerDetail.getTag().size(); i++) {
                                            temTag = customerDetail.getTag().get(i).getParentid().equals(tag.getId()) ? customerDetail.getTag().get(i) : temTag;
                                        }
                                    }

                                    if (temTag != null) {

                                        // Shows the customer's saved tag in this group and keeps
                                        // it as the row's option, so saving without changes sends
                                        // the same tag id.
                                        CustomTagItem tagItem = new CustomTagItem(CustomEditActivity.this);
                                        tagItem.setTag(tag.getTitle());
                                        tagItem.mName.setText(tag.getTitle());
                                        tagItem.mValue.setHint("请选择");
                                        tagItem.mValue.setText(temTag.getTag_title());
                                        tagItem.mValue.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Opens the picker with this group's children, in
                                                // multi-select mode, and passes the title so request
                                                // 133 can find this row again.
                                                Intent intent = new Intent(context, SelectTagActivity.class);
                                                intent.putExtra("Options", (Serializable) tag.getChildren());
                                                intent.putExtra("isMultiSelect", true);
                                                intent.putExtra("TAG", tag.getTitle());
                                                startActivityForResult(intent, 133);
                                            }
                                        });
                                        AttrTags currentTag = new AttrTags();
                                        currentTag.setParentid(temTag.getParentid());
                                        currentTag.setId(temTag.getTag_id());
                                        currentTag.setTitle(temTag.getTag_title());
                                        tagItem.options = currentTag;
                                        custom_tag_view.addView(tagItem);
                                    } else {
                                        // No saved tag in this group: the row starts empty and
                                        // holds the group itself, so the group's id is sent unless
                                        // the user picks one.
                                        CustomTagItem tagItem = new CustomTagItem(CustomEditActivity.this);
                                        tagItem.setTag(tag.getTitle());
                                        tagItem.mName.setText(tag.getTitle());
                                        tagItem.mValue.setHint("请选择");
                                        tagItem.mValue.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(context, SelectTagActivity.class);
                                                intent.putExtra("Options", (Serializable) tag.getChildren());
                                                intent.putExtra("isMultiSelect", true);
                                                intent.putExtra("TAG", tag.getTitle());
                                                startActivityForResult(intent, 133);
                                            }
                                        });
                                        tagItem.mId = tag.getId();
                                        tagItem.options = tag;
                                        custom_tag_view.addView(tagItem);
                                    }
                                }
                            }
                        }

                    }
                });
                break;

            case 201: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // This local list shadows the activity field; the next line adds its items
                        // to the field.
                        List<ProductAttribut> productAttributes = UserSession.parseResponse(o);
                        if (productAttributes != null && productAttributes.size() > 0) {
                            CustomEditActivity.this.productAttributes.addAll(productAttributes);
                            Iterator<ProductAttribut> attrIt = CustomEditActivity.this.productAttributes.iterator();
                            List<ProductAttribut> productAttrs = new ArrayList<>();
                            while (attrIt.hasNext()) {
                                ProductAttribut productAttr = attrIt.next();
                                // Keeps attributes whose is_default is not "1" and whose is_choose
                                // is "1"; these two fields must be non-null or the equals calls
                                // throw.
                                if (!productAttr.getIs_default().equals("1") && productAttr.getIs_choose().equals("1")) {
                                    productAttrs.add(productAttr);
                                }
                            }
                            for (final ProductAttribut attr : productAttrs) {
                                CustomBean temCustom = null;
                                if(CustomEditActivity.this.customerDetail.getCustom() != null) {
                                    // Keeps the last saved value whose info_id matches this
                                    // attribute's id, in the same way as the tag search above.
                                    for (int i = 0; i < CustomEditActivity.this.customerDetail.getCustom().size(); i++) {
                                        temCustom = attr.getId().equals(CustomEditActivity.this.customerDetail.getCustom().get(i).getInfo_id()) ? CustomEditActivity.this.customerDetail.getCustom().get(i) : temCustom;
                                    }
                                }

                               // A saved value gives a prefilled row carrying its id, so the
                               // update edits that value rather than adding one.
                               if(temCustom != null){
                                   CustomCrmView crmView = new CustomCrmView(CustomEditActivity.this);
                                   crmView.mName.setText(attr.getTitle());
                                   crmView.mValue.setHint("请输入" + attr.getTitle());
                                   crmView.mValue.setText(temCustom.getValue());
                                   crmView.mId = temCustom.getId();
                                   crmView.info_id = temCustom.getInfo_id();
                                   CustomEditActivity.this.custom_view.addView(crmView);
                               }else {
                                   // With no saved value, only info_id is set from the attribute,
                                   // and mId keeps the default of CustomCrmView.
                                   CustomCrmView crmView = new CustomCrmView(CustomEditActivity.this);
                                   crmView.mName.setText(attr.getTitle());
                                   crmView.mValue.setHint("请输入" + attr.getTitle());
                                   crmView.info_id = attr.getId();
                                   CustomEditActivity.this.custom_view.addView(crmView);
                               }
                            }
                        }
                    }
                });
                break;
            }
            default:
                break;
        }


    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Disables the save button on the main thread while a request runs, which stops repeat
        // submits; hideLoading and onResume enable it again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setRightEnabled((Integer) o);
            }

            public void setRightEnabled(Integer o) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {

        // Enables the save button again on the main thread once loading ends, including after a
        // failed request.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                setRightEnabled((Integer) o);
            }

            public void setRightEnabled(Integer o) {
                top_title.mTvRight.setEnabled(true);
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
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return this.permissionManager;
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the customer component with this view and injects the fields marked @Inject: the
        // follower adapter and the permission helper.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this))
                .build().inject(this);
    }
}
