/*
 * Screen for creating a clue. It collects a name, an address with coordinates, a company, a
 * remark, a contact list, selectable tag rows and free-text field rows, then submits them through
 * CluePresenter. initData fires two definition requests, and the presenter answers through
 * renderData: code 147 builds tag rows and code 201 builds field rows. Submitting checks the name,
 * builds a parameter map and calls searchSimilarClues. A 205 response opens the similar-clues
 * list, and confirming there (result 1000) sets force to 1 and submits again; a 100 response
 * toasts, finishes and posts the refresh event. Child screens report back through
 * onActivityResult, keyed by request codes 150, 188, 133, 101 and 1000.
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
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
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

public class AddClueActivity extends WEActivity<CluePresenter> implements View.OnClickListener, ClueContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.customerName)
    EditText customerName;
    @BindView(R.id.remark)
    EditText remarks;
    @BindView(R.id.customerAddress)
    EditText customerAddress;
    @BindView(R.id.customerAddress_coin)
    ImageView customerAddress_coin;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.custom_tag_view)
    LinearLayout custom_tag_view;
    @BindView(R.id.contacts_list)
    MyRecyclerView contacts_list;
    /**
     * Each field-definition response is appended here, and the whole list is walked when rows are
     * built.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();
    /**
     * Sent as "coor". It is empty until a location is picked (result 101), then holds
     * "longitude,latitude".
     */
    private String coordinate = "";
    private Context context;
    private ContacterEditAdapter contactAdapter;
    /**
     * Backs the contact adapter and is sent whole as "contact"; adds, edits and removes change it
     * directly and then notify the adapter.
     */
    private List<Contacter> contacters = new ArrayList<>();
    /**
     * Stays 0 until the similar-clues screen returns RESULT_OK; after that it is 1 and every
     * resubmission carries "force".
     */
    private int force = 0;
    @BindView(R.id.companyName)
    EditText companyName;
    private List<AttrTags> attrTagsList = new ArrayList<>();
    /**
     * Index of the contact opened for editing, so result 188 replaces that entry.
     */
    private int editPosition = 0;
    /**
     * Created in setupActivityComponent and returned by getRxPermissions; the location permission
     * request uses it.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissionHelper;


    @Override
    protected View initView() {
        // Inflated without a parent; the base activity is expected to attach the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_add, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("新增线索");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        contacts_list.setHasFixedSize(true);
        contacts_list.setLayoutManager(new LinearLayoutManager(this));
        setupContactAdapter();
        // The title bar's right button submits the form.
        top_title.mTvRight.setOnClickListener(this::validateAndSubmit);
        customerAddress_coin.setOnClickListener(this);
        // Both definition requests start at once, and their responses may arrive in either order
        // through renderData.
        requestCustomTags();
        requestCustomFields();
    }

    private void validateAndSubmit(View view) {
        // Only an empty or whitespace-only name blocks submission; nothing else is validated.
        if (customerName.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请填写线索名称", Toast.LENGTH_SHORT).show();
            return;
        }
        submitClue();
    }

    private void requestCustomFields() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // Same operate value as the other request, but with operation 5 and classid 11 and sent
        // through fetchAttrTags.
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(params);
    }

    private void requestCustomTags() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // Sent through fetchProductAttributes, with operation 3 and classid 1.
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(1));
        mPresenter.fetchProductAttributes(params);
    }

    private void setupContactAdapter() {
        // The adapter is built once, with a footer row that opens AddContactActivity; later calls
        // only refresh it.
        if (contactAdapter == null) {
            contactAdapter = new ContacterEditAdapter();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);
            view.setOnClickListener(this::openAddContact);
            contactAdapter.setFooterView(view);
            contactAdapter.setOnItemClickListener(this::onContactItemClick);
            contactAdapter.setOnItemChildClickListener(this::onContactChildClick);
            contactAdapter.setNewData(contacters);
            contacts_list.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void openAddContact(View view) {
        // Request code 150 lets onActivityResult append the new contact.
        startActivityForResult(new Intent(context, AddContactActivity.class), 150);
    }

    final void onContactItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ContactEditActivity.class);
        // The contact is passed as a Serializable extra, and its position is saved for result 188.
        intent.putExtra("Contact", contacters.get(position));
        editPosition = position;
        startActivityForResult(intent, 188);
    }

    final void onContactChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the child view with id image_view reacts: it removes the contact at that
            // position.
            case R.id.image_view:
                contacters.remove(position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the full submission map from the form and the session, then asks the presenter to
     * search for similar clues rather than saving directly.
     */
    private void submitClue() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String access_token = DataHelper.getStringSF(context, "access_token");
        // The token is added only when a non-empty value is stored.
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        // The current user is also sent as the holder of the new clue.
        params.put("hold_uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "updateClue");
        params.put("clue", customerName.getText().toString());
        params.put("addr", customerAddress.getText().toString());
        params.put("remark", remarks.getText().toString());
        params.put("coor", coordinate);
        // The check uses the untrimmed length while the value sent is trimmed, so a company field
        // of two spaces sends "company" as "".
        if (companyName.getText().length() != 0) {
            params.put("company", companyName.getText().toString().trim());
        }
        // Joins each tag row's id with commas, for example rows with ids 4, 7 and 9 give "4,7,9",
        // and no rows give "". A row never picked still holds its parent definition, so that
        // definition's id is sent.
        StringBuffer tag_ids = new StringBuffer();
        if (custom_tag_view != null) {
            for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                CustomTagItem customTagView = (CustomTagItem) custom_tag_view.getChildAt(i);
                if (i == 0) {
                    tag_ids.append(customTagView.options.getId());
                } else {
                    tag_ids.append("," + customTagView.options.getId());
                }
            }
        }
        params.put("tag_id", tag_ids.toString());

        // Each field row becomes a map with "info_id" and "value"; an untouched row sends "".
        List<Map<String, String>> customs = new ArrayList<>();
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView customContentView = (CustomCrmView) custom_view.getChildAt(i);
                Map<String, String> custom = new HashMap<>();
                custom.put("info_id", customContentView.mId);
                custom.put("value", customContentView.mValue.getText().toString());
                customs.add(custom);
            }
        }
        params.put("custom", customs);

        params.put("contact", contacters);
        // "force" is added only after the user confirms on the similar-clues screen.
        if (force != 0) {
            params.put("force", force);
        }
        // The JSON Content-Type header travels with the map; the presenter decides what happens
        // next.
        mPresenter.searchSimilarClues(headers, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Appends the returned contact; a null extra is ignored.
            case 150:// 新增联系人
                if (resultCode == RESULT_OK) {
                    Contacter contacter = (Contacter) data.getSerializableExtra("Contacter");
                    if (contacter != null) {
                        contacters.add(contacter);
                        contactAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 188: // 编辑联系人
                if (resultCode == RESULT_OK) {
                    Contacter contacter = (Contacter) data.getSerializableExtra("Contacter");
                    if (contacter != null) {
                        // Replaces the entry at editPosition, which was saved when the item was
                        // tapped.
                        contacters.set(editPosition, contacter);
                        contactAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 133:
                if (resultCode == RESULT_OK) {
                    AttrTags options = (AttrTags) data.getSerializableExtra("Options");
                    String tag = data.getStringExtra("TAG");
                    if (options != null && tag != null) {
                        // Rows are matched by their view tag, which is the definition title. Every
                        // row with that title receives the chosen option and its title text.
                        for (int i = 0; i < custom_tag_view.getChildCount(); i++) {
                            CustomTagItem customTagView = (CustomTagItem) custom_tag_view.getChildAt(i);
                            if (customTagView.getTag().equals(tag)) {
                                customTagView.mValue.setText(options.getTitle());
                                customTagView.options = options;
                            }
                        }
                    }
                }
                break;
            // The location picker returns a BDLocation and an address string.
            case 101:
                if (resultCode == RESULT_OK) {
                    BDLocation location = data.getParcelableExtra("location");
                    String address = data.getStringExtra("Address");
                    if (location != null) {
                        LocationTemp temp = new LocationTemp();
                        temp.setAddress(address);
                        // Stored as longitude first, for example 116.4 and 39.9 give "116.4,39.9".
                        temp.setCoordinate(location.getLongitude() + "," + location.getLatitude());
                        address = temp.getAddress();
                        coordinate = temp.getCoordinate();
                        customerAddress.setText(address);
                    }
                }
                break;
            case 1000:
                if (resultCode == RESULT_OK) {
                    // Confirmation from the similar-clues list resubmits the same form with force
                    // set.
                    force = 1;
                    submitClue();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customerAddress_coin:
                // The picker opens only after the location permission is granted; on denial a
                // dialog explains that the permission is missing.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetAnyLocationActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(AddClueActivity.this, "定位");
                    }
                }, permissionHelper);
                break;
            case R.id.industry_layout:
                startActivityForResult(new Intent(context, SelectIndustryActivity.class), 104);
                break;
            default:
                break;
        }
    }

    /**
     * Routes results by the presenter's tags: 147 fills tag rows, 201 fills field rows, 100 finishes
     * and 205 opens the similar list.
     */
    @Override
    public void renderData(Object o, int requestNum) {
        switch (requestNum) {
            case 147:
                // subscribeOn(mainThread) runs the emission and the handler on the main thread, so
                // the handlers can add views. Request numbers without a case are ignored.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onAttrTagsLoaded);
                break;
            case 100: // 新增线索
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onClueAdded);
                break;
            case 201: // 获取客户属性
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onProductAttrsLoaded);
                break;
            case 205:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onSimilarCluesLoaded);
                break;
        }
    }

    final void onAttrTagsLoaded(Object o) {
        // The response is parsed and cast unchecked to a list of tag definitions.
        List<AttrTags> attrTages = (List<AttrTags>) UserSession.parseResponse(o);
        if (attrTages != null && attrTages.size() > 0) {
            // New definitions are appended, and the whole accumulated list is walked to add rows.
            attrTagsList.addAll(attrTages);
            for (AttrTags tags : attrTagsList) {
                // Only definitions that have children become selectable rows.
                if (tags.getChildren() != null) {
                    CustomTagItem customContentView = new CustomTagItem(this);
                    // The title becomes the row's view tag, which result 133 matches against the
                    // returned "TAG".
                    customContentView.setTag(tags.getTitle());
                    customContentView.mName.setText(tags.getTitle());
                    customContentView.mValue.setHint("请选择");
                    customContentView.mValue.setOnClickListener(v -> openTagSelector(tags, v));
                    customContentView.mId = tags.getId();
                    // The row starts with its parent definition as its option; a selection
                    // replaces it.
                    customContentView.options = tags;
                    custom_tag_view.addView(customContentView);
                }
            }
        }
    }

    private void openTagSelector(AttrTags tags, View view) {
        Intent intent = new Intent(context, SelectTagActivity.class);
        // The children are offered for multi-selection, and the title comes back as "TAG" to find
        // the row.
        intent.putExtra("Options", (Serializable) tags.getChildren());
        intent.putExtra("isMultiSelect", true);
        intent.putExtra("TAG", tags.getTitle());
        startActivityForResult(intent, 133);
    }


    final void onProductAttrsLoaded(Object o) {
        List<ProductAttribut> productAttributes = (List<ProductAttribut>) UserSession.parseResponse(o);
        if (productAttributes != null && productAttributes.size() > 0) {
            this.productAttributes.addAll(productAttributes);
            Iterator<ProductAttribut> it = this.productAttributes.iterator();
            List<ProductAttribut> productAttributesList = new ArrayList<ProductAttribut>();
            while (it.hasNext()) {
                ProductAttribut pat = it.next();
                // A field row is built only when is_default is not "1" and is_choose is "1". For
                // example, "0" and "1" give a row, while is_default "1" never does.
                if (!pat.getIs_default().equals("1") && (pat.getIs_choose().equals("1"))) {
                    productAttributesList.add(pat);
                }
            }
            for (ProductAttribut pa : productAttributesList) {
                CustomCrmView customContentView = new CustomCrmView(this);
                customContentView.mName.setText(pa.getTitle());
                customContentView.mValue.setHint("请输入" + pa.getTitle());
                customContentView.mId = pa.getId();
                custom_view.addView(customContentView);
            }
        }
    }

    private void onClueAdded(Object o) {
        Toast.makeText(context, "新增线索成功", Toast.LENGTH_SHORT).show();
        // The event is posted after finish(), because finish does not stop the current method.
        killMyself();
        EventBus.getDefault().post("", "RefereshClues");
    }

    private void onSimilarCluesLoaded(Object o) {
        // The parsed list is passed as a Serializable extra; request code 1000 brings back the
        // confirmation.
        List similars = (List) UserSession.parseResponse(o);
        Intent intent = new Intent(context, ClueSimilarListActivity.class);
        intent.putExtra("ClueSimilar", (Serializable) similars);
        startActivityForResult(intent, 1000);
    }

    /**
     * This contract callback and the next one, along with setAdapter, have nothing to do on this
     * screen and are left empty.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return permissionHelper;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Disables the submit button on the main thread while a request is in progress, so it
        // cannot be tapped again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::disableSubmit);
    }

    private void disableSubmit(Integer integer) {
        top_title.mTvRight.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        // Re-enables the submit button on the main thread once loading ends.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::enableSubmit);
    }

    private void enableSubmit(Integer integer) {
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
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The permission helper is created before injection, so getRxPermissions can return it.
        permissionHelper = new com.tbruyelle.rxpermissions.RxPermissions(this);
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }
}
