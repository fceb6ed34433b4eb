/*
 * Loads an existing clue from the "CLUE" intent extra into an edit form, lets the user change it
 * and submits the result through the presenter. initData fills the fixed fields and the contact
 * list, then asks the presenter for custom field definitions and, when the clue has tags, for tag
 * groups. Those responses arrive in renderData and are built into CustomCrmView and CustomTagItem
 * rows by addCustomFields and addTagItems. Child screens for location, tags and contacts report
 * back through onActivityResult, which updates the shared lists and views. submitClue later reads
 * those same views and lists back into one parameter map.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueDetail;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.activity.customer.AddContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.ContactEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivity;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContacterEditAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.CustomTagItem;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 编辑线索
 */
public class EditClueActivity extends WEActivity<CluePresenter> implements View.OnClickListener, ClueContract.View {
    /**
     * Title bar whose right-hand text acts as the submit button; showLoading and hideLoading
     * toggle only that button.
     */
    @BindView(R.id.title) TopBarView top_title;

    /**
     * Icon that opens the location picker after the location permission is granted.
     */
    @BindView(R.id.customerAddress_coin) ImageView customerAddress_coin;

    // 联系人
    @BindView(R.id.contacts_list) MyRecyclerView contacts_list;

    // 自定义tag视图;
    @BindView(R.id.custom_view) LinearLayout custom_view;
    /**
     * Holds one CustomTagItem per tag group; submitClue joins the option ids of its children into
     * "tag_id".
     */
    @BindView(R.id.custom_tag_view) LinearLayout custom_tag_view;

    /**
     * Every attribute definition received so far; addCustomFields appends each response here
     * before filtering it.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>(); // 自定义字段

    // 数据
    @BindView(R.id.remark) EditText remarks;
    @BindView(R.id.customerName) EditText customerName;
    @BindView(R.id.companyName) EditText companyName;
    @BindView(R.id.customerAddress) EditText customerAddress;

    private Context context;
    private RxPermissions rxManager;

    /**
     * "longitude,latitude" text from the location picker, sent as "coor"; stays empty unless a
     * location is picked.
     */
    private String coordinate = "";

    private List<Contacter> contacters = new ArrayList<>(); // 联系人模型列表

    /**
     * Contacts that already had a server id and were removed in this screen, flagged with del "1"
     * so the submit can report them.
     */
    private List<Contacter> deletedContacters = new ArrayList<>();

    /**
     * Tag groups received so far; addTagItems appends each response and then builds rows from the
     * whole list.
     */
    private List<AttrTags> attrTags = new ArrayList<>();

    /**
     * Index into contacters of the contact opened for editing; the edit result for request 188
     * replaces the entry at this index.
     */
    private int contactPosition = 0;                  // 正在编辑的联系人位置

    private ContacterEditAdapter adapter;

    /**
     * Clue being edited; its id is sent with the update and returned to the caller on success.
     */
    private ResponClueDetail clueDetail;

    @Override
    protected View initView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_clue_edit, null, false);

        return rootView;
    }

    @Override
    protected void initData() {
        this.context = this;
        // Every later step dereferences clueDetail, so the starting intent must carry a
        // ResponClueDetail under "CLUE".
        this.clueDetail = (ResponClueDetail) getIntent().getSerializableExtra("CLUE");

        top_title.mTvTitle.setText("编辑线索");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        contacts_list.setHasFixedSize(true);
        contacts_list.setLayoutManager(new LinearLayoutManager(this));
        // Builds the adapter over the still-empty contacters list; contacts are copied in further
        // down.
        setupContactAdapter();

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The name is checked after trimming, but submitClue sends it untrimmed.
                if (customerName.getText().toString().trim().length() == 0) {
                    Toast.makeText(EditClueActivity.this.context, "请填写线索名称", Toast.LENGTH_SHORT).show();
                } else {
                    submitClue();
                }
            }
        });

        customerAddress_coin.setOnClickListener(this);

        // Custom field definitions are requested for every clue, while tag groups are requested
        // only when the clue already has a tag list.
        requestCrmCustomBasic();

        // 赋值操作
        if (!TextUtils.isEmpty(clueDetail.getCompany()) && !clueDetail.getCompany().equals("暂无公司名称")) {
            companyName.setText(clueDetail.getCompany());
        }

        customerName.setText(clueDetail.getClue());
        // When the clue has no address, the placeholder text is put into the field, and it is sent
        // as "addr" unless the user changes it.
        if (!clueDetail.getAddr().equals("")) {
            customerAddress.setText(clueDetail.getAddr());
        } else {
            customerAddress.setText("暂无地址");
        }

        remarks.setText(clueDetail.getRemark());

        // addTagItems loops over clueDetail.getTag(), so tag groups are requested only when that
        // list exists.
        if (clueDetail.getTag() != null) requestCrmCustom();

        if (clueDetail.getContact() != null) {
            contacters.addAll(clueDetail.getContact());
        }

        if (clueDetail.getContact() != null && clueDetail.getContact().size() > 0) {
            contacts_list.setVisibility(View.VISIBLE);
            // The adapter already exists by now, so this call only runs notifyDataSetChanged to
            // show the contacts just added.
            setupContactAdapter();
        }
    }

    /**
     * 加载标签内容
     */
    private void requestCrmCustom(){
        // Builds the request for tag groups and passes it to the presenter's fetchAttrTags.
        Map<String,String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(params);
    }

    //加载自定义字段
    private void requestCrmCustomBasic() {
        // Builds the request for custom field definitions and passes it to the presenter's
        // fetchProductAttributes.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(1));
        mPresenter.fetchProductAttributes(params);
    }

    /**
     * Creates the contact adapter on the first call and only refreshes it on later calls, so
     * calling it again never adds a second footer or listener.
     */
    private void setupContactAdapter() {
        if (this.adapter == null) {
            this.adapter = new ContacterEditAdapter();
            // The footer row opens AddContactActivity; its result (request 150) appends a contact.
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    Intent intent = new Intent(context, AddContactActivity.class);
                    startActivityForResult(intent, 150);
                }
            });
            adapter.setFooterView(rootView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(context, ContactEditActivity.class);
                    // The position is stored before launching so the edited contact from request
                    // 188 can be put back at the same index.
                    Contacter temp = contacters.get(position);
                    intent.putExtra("Contact", temp);
                    contactPosition = position;
                    startActivityForResult(intent, 188);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_view: {
                            Contacter contacter = contacters.get(position);
                            // Only contacts with a server id (not null and not "0") are remembered
                            // for deletion; new unsaved contacts are simply dropped.
                            if (contacter.getId() != null && !contacter.getId().equals("0")) {
                                contacter.setDel("1");
                                deletedContacters.add(contacter);
                            }
                            contacters.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
            // All later adds, removals and replacements act on contacters and are then shown with
            // notifyDataSetChanged.
            this.adapter.setNewData(this.contacters);
            contacts_list.setAdapter(this.adapter);

        } else {
            this.adapter.notifyDataSetChanged();
        }
    }


    //保存线索信息
    private void submitClue() {
        // Reads every form field, tag row, custom field row and contact into one map and sends it
        // with a JSON content-type header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String access_token = DataHelper.getStringSF(context, "access_token");
        // The access token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(access_token)) params.put("access_token", access_token);

        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        params.put("id", clueDetail.getId());
        params.put("hold_uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "updateClue");
        params.put("clue", customerName.getText().toString());
        params.put("remark", remarks.getText().toString());

        // Company is sent trimmed and only when the field is non-empty; otherwise the key is
        // absent.
        if (companyName.getText().length() != 0) {
            params.put("company", companyName.getText().toString().trim());
        }

        params.put("addr", customerAddress.getText().toString());
        params.put("coor", coordinate);
        // Joins the option id of each tag row in view order, for example rows with ids 12, 15 and
        // 20 give "12,15,20". A group with no saved choice has an empty id, so if only the second
        // row has id 15 the result is ",15". No rows give an empty string.
        StringBuffer buffer = new StringBuffer();
        if (custom_tag_view != null) {

            for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                CustomTagItem item = (CustomTagItem) custom_tag_view.getChildAt(i);
                if (i == 0) {
                    buffer.append(item.options.getId());
                } else {
                    buffer.append("," + item.options.getId());
                }
            }
        }

        params.put("tag_id", buffer.toString());

        //获取自定义字段信息
        List<HashMap<String, String>> mapList = new ArrayList<>();
        // Each custom row becomes a map of id, info_id and current text. Rows built for fields the
        // clue had no value for carry only info_id, so their "id" entry is null.
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView temp = (CustomCrmView) custom_view.getChildAt(i);

                Map<String, String> dic = new HashMap<String, String>();
                dic.put("id", temp.mId);
                dic.put("info_id", temp.info_id);
                dic.put("value", temp.mValue.getText().toString());

                mapList.add((HashMap<String, String>) dic);
            }

        }

        params.put("id", clueDetail.getId());
        params.put("custom", mapList);

        // 判断联系人中是否有删除的联系人
        List<Contacter> submitContacters = new ArrayList<>(contacters);
        if (deletedContacters.size() > 0) {
            submitContacters.addAll(deletedContacters);
        }
        params.put("contact", submitContacters);

        // The presenter receives the whole update; request 1000 calls submitClue again from
        // scratch.
        mPresenter.searchSimilarClues(headers, params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                if (resultCode == RESULT_OK) {
                    // Only a non-null location updates the address and coordinate; without one the
                    // earlier values stay.
                    BDLocation location = data.getParcelableExtra("location");
                    String endLat = data.getStringExtra("Address");
                    if (location != null) {
                        LocationTemp temp = new LocationTemp();
                        temp.setAddress(endLat);
                        // Longitude comes first, for example longitude 116.4 and latitude 39.9
                        // give "116.4,39.9".
                        temp.setCoordinate(location.getLongitude() + "," + location.getLatitude());
                        endLat = temp.getAddress();
                        coordinate =  temp.getCoordinate();
                        customerAddress.setText(endLat);
                    }
                }
                break;
            }
            case 133: {
                // 选择标签信息
                if (resultCode == android.app.Activity.RESULT_OK) {
                    AttrTags options = (AttrTags) data.getSerializableExtra("Options");
                    String tag = data.getStringExtra("TAG");
                    if (options != null && tag != null) {
                        for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                            CustomTagItem item = (CustomTagItem) custom_tag_view.getChildAt(i);
                            // Rows are matched by the group title used as their view tag, so every
                            // row whose title equals the returned "TAG" takes the chosen option.
                            if (item.getTag().equals(tag)) {
                                item.mValue.setText(options.getTitle());
                                item.options = options;
                            }
                        }
                    }
                }
                break;
            }
            case 1000: {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    // When request 1000 returns OK, the full form is built and sent again.
                    submitClue();
                }
                break;

            }
            case 150: {
                if (resultCode == RESULT_OK) {
                    // Appends the new contact from the footer row; it has no server id yet, so
                    // removing it later does not put it in deletedContacters.
                    Contacter temp = (Contacter) data.getSerializableExtra("Contacter");
                    if (temp != null) {
                        this.contacters.add(temp);
                        this.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 188: {
                if (resultCode == RESULT_OK) {
                    Contacter temp = (Contacter) data.getSerializableExtra("Contacter");
                    if (temp != null) {
                        // Replaces the contact at contactPosition, the index stored when the edit
                        // screen was opened.
                        this.contacters.set(contactPosition, temp);
                        this.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.customerAddress_coin: {
                // The picker opens only after the location permission is granted through
                // rxManager; a denial shows the permission dialog instead.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetAnyLocationActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(EditClueActivity.this, "定位");
                    }
                }, rxManager);
                break;
            }
            case R.id.industry_layout: {
                Intent intent = new Intent(context, SelectIndustryActivity.class);
                startActivityForResult(intent, 104);
                break;
            }
        }
    }

    @Override
    public void renderData(Object object, int type) {

        switch (type) {
            //提交编辑
            case 100: {

                // subscribeOn runs the emission of Observable.just on the main thread, so the
                // toast, setResult and finish run there.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override public void call(Object o) {
                        Toast.makeText(context, "编辑线索成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("clueId", clueDetail.getId());
                        setResult(android.app.Activity.RESULT_OK, intent);
                        killMyself();

                        // Posts an empty string under the tag "RefereshClues" after the screen is
                        // finished.
                        EventBus.getDefault().post("", "RefereshClues");
                    }
                });
                break;
            }

            // 获取标签
            case 147: {
                // The tag response is handed to a helper action created for this activity.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(EditClueTagItemsAction.create(this));

            }
            break;

            case 201: {
                // The custom field response is handed to a helper action created for this
                // activity; this last case needs no break.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(EditClueCustomFieldsAction.create(this));
            }
        }
    }

    /**
     * Appends the parsed tag groups to attrTags and adds one CustomTagItem per group in the whole
     * list. A group that has children is shown with the first tag of the clue whose parentid
     * equals the group id. A group without children uses itself as the selected option.
     */
    final void addTagItems(Object data) {
        List<AttrTags> list = (List<AttrTags>) UserSession.parseResponse(data);
        if (list != null && list.size() > 0) {
            attrTags.addAll(list);
            for (AttrTags item : attrTags) {

                 if (item.getChildren() != null) {
                    final CustomTagItem temp = new CustomTagItem(EditClueActivity.this);
                    temp.setTag(item.getTitle());
                    temp.mName.setText(item.getTitle());
                    temp.mValue.setHint("请选择");

                    String title = "", tagId = "", parentId = "";

                    // Takes the first matching clue tag and stops; if none matches, title, id and
                    // parentId stay empty strings.
                    for (int i = 0; i < clueDetail.getTag().size(); i++) {

                        if (item.getId().equals(clueDetail.getTag().get(i).getParentid())) {
                            title = clueDetail.getTag().get(i).getTitle();
                            tagId = clueDetail.getTag().get(i).getId();
                            parentId = clueDetail.getTag().get(i).getParentid();
                            break;
                        }
                    }
                    temp.mValue.setText(title);
                    temp.mValue.setOnClickListener(EditClueActivityTagClickListener.create(this, item));
                    // A fresh option holds the saved choice, so submitClue can read an id even
                    // before the user picks anything.
                    AttrTags options = new AttrTags();
                    options.setParentid(parentId);
                    options.setId(tagId);
                    options.setTitle(title);
                    temp.options = options;
                    custom_tag_view.addView(temp);

                } else {
                    final CustomTagItem temp = new CustomTagItem(EditClueActivity.this);
                    temp.setTag(item.getTitle());
                    temp.mName.setText(item.getTitle());
                    temp.mValue.setHint("请选择");
                    temp.mValue.setOnClickListener(EditClueActivityAttrTagClickListener.create(this, item));
                    temp.mId = item.getId();
                    // The group itself is the option here, so its own id goes into "tag_id".
                    temp.options = item;
                    custom_tag_view.addView(temp);
                }
            }
        }
    }

    /**
     * Sends the group's children as the choices and its title as "TAG"; the title comes back with
     * request 133 and picks which rows to update.
     */
    final void openTagSelector(AttrTags item, View view) {
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putExtra("Options", (Serializable) item.getChildren());
        intent.putExtra("isMultiSelect", true);
        intent.putExtra("TAG", item.getTitle());
        startActivityForResult(intent, 133);
    }

    /**
     * Builds the same request as openTagSelector, with the same extras and request code.
     */
    void launchTagSelector(AttrTags item, View view) {
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putExtra("Options", (Serializable) item.getChildren());
        intent.putExtra("isMultiSelect", true);
        intent.putExtra("TAG", item.getTitle());
        startActivityForResult(intent, 133);
    }

    /**
     * Appends the parsed definitions to productAttributes and keeps those whose is_default is not
     * "1" and whose is_choose is "1". Each kept field becomes a row, filled from the clue's stored
     * custom value when one matches.
     */
    void addCustomFields(Object data) {

        List<ProductAttribut> list = (List<ProductAttribut>) UserSession.parseResponse(data);
        if (list != null && list.size() > 0) {
            productAttributes.addAll(list);
            Iterator iterator = productAttributes.iterator();
            List<ProductAttribut> filterList = new ArrayList<>();
            while (iterator.hasNext()) {
                ProductAttribut item = (ProductAttribut) iterator.next();
                // Both flags are compared as strings.
                if (!item.getIs_default().equals("1") && item.getIs_choose().equals("1")) {
                    filterList.add(item);
                }
            }

            for (ProductAttribut item : filterList) {
                CustomBean bean = null;
                if (clueDetail.getCustom() != null) {
                    for (int i = 0; i < clueDetail.getCustom().size(); i++) {
                        // Every entry is checked with no break, so when several stored values
                        // share this info_id the last one wins.
                        bean = item.getId().equals(clueDetail.getCustom().get(i).getInfo_id()) ? clueDetail.getCustom().get(i) : bean;
                    }
                }

                // 匹配成功的自定义字段
                if (bean != null) {
                    CustomCrmView crmView = new CustomCrmView(EditClueActivity.this);
                    crmView.mName.setText(item.getTitle());
                    crmView.mValue.setHint("请输入" + item.getTitle());
                    crmView.mValue.setText(bean.getValue());
                    crmView.mId = bean.getId();
                    crmView.info_id = bean.getInfo_id();
                    crmView.setTag(bean.getInfo_id());
                    boolean isAdd = true;
                    // A matched row is skipped if a row tagged with the same id is already shown;
                    // rows without a tag are passed over in this check.
                    for (int i = 0; i < custom_view.getChildCount(); i++) {
                        if (custom_view.getChildAt(i).getTag()==null) continue;
                        if (custom_view.getChildAt(i).getTag().equals(item.getId())) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd){
                        custom_view.addView(crmView);
                    }

                } else {
                    // A field with no stored value gets only info_id and no tag, so it is left out
                    // of the duplicate check above.
                    CustomCrmView crmView = new CustomCrmView(EditClueActivity.this);
                    crmView.mName.setText(item.getTitle());
                    crmView.mValue.setHint("请输入" + item.getTitle());
                    crmView.info_id = item.getId();
                    custom_view.addView(crmView);
                }
            }
        }

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return this.rxManager;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    //提交时只需要禁用提交按钮，
    // 不用禁用整个页面了
    @Override public void showLoading() {
        // observeOn moves the call to the main thread, and only the submit button is disabled, so
        // the form stays editable while a request runs.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                disableSubmit((Integer) o);
            }

            public void disableSubmit(Integer integer) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override public void hideLoading() {
        // Enables the submit button again on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override public void call(Object o) {
                enableSubmit((Integer)o);
            }

            public void enableSubmit(Integer integer) {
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
    protected void setupActivityComponent(AppComponent appComponent) {
        // rxManager is created here, before injection, and is later used by the permission request
        // and returned by getRxPermissions.
        this.rxManager = new RxPermissions(this);

        DaggerClueComponent.builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

}
