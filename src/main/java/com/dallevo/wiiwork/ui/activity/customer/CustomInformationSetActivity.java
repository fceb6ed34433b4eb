/*
 * Lets the user edit two lists of field definitions, one for customers and one for contacts, and
 * send both back through CustomerPresenter. initData wires the views and sends two load requests.
 * renderData routes each reply by flag, appending the parsed items to customAttrs or contactAttrs
 * and building or refreshing the matching adapter. Adding, renaming and deleting change those
 * lists in place, and deleted items that already carry a server id move to customDeleted or
 * contactDeleted. The top-bar button checks both lists for duplicate titles and sends both saves
 * only if neither list has any; a save reply closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.ProductAttributeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CustomInformationSetActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View, View.OnClickListener {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.add_customInfo)
    TextView add_customInfo;
    @BindView(R.id.add_contact)
    TextView add_contact;
    @BindView(R.id.list_custom)
    MyRecyclerView list_custom;
    @BindView(R.id.list_contact)
    MyRecyclerView list_contact;

    private Context context;

    /**
     * These are the same list instances handed to the two adapters, so in-place edits show once
     * notifyDataSetChanged runs. Loaded items and newly added items go to the end.
     */
    public List<ProductAttribut> contactAttrs =  new ArrayList<ProductAttribut>();
    public List<ProductAttribut> customAttrs = new ArrayList<ProductAttribut>();

    /**
     * Each holds removed items whose id is non-null and not "0", marked with del "1". The save
     * methods append them to the request; removed items with id "0" are dropped and never sent.
     */
    public List<ProductAttribut> contactDeleted = new ArrayList<ProductAttribut>();
    public List<ProductAttribut> customDeleted = new ArrayList<ProductAttribut>();

    /**
     * Created lazily by the first refresh call, so it stays null until a load reply arrives or an
     * attribute is added.
     */
    private ProductAttributeAdapter contactAdapter;
    private ProductAttributeAdapter customAdapter;

    @Override
    public void scrollToTop() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_information_set, null, false);
    }

    @Override
    protected void initData() {
        // Kept for the dialogs, toasts and adapters that the listeners create later.
        context = this;
        top_title.mTvTitle.setText("客户信息设置");
        top_title.mTvRight.setText("完成");

        top_title.setActivity(this);

        // The top bar's right-hand label is the only trigger for validation and saving.
        top_title.mTvRight.setOnClickListener(v -> checkAndSave(v));


        list_custom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_custom.setItemAnimator(new DefaultItemAnimator());
        // Both lists get a vertical LinearLayoutManager, the default item animator and nested
        // scrolling turned off; the next three lines repeat this for list_contact.
        list_custom.setNestedScrollingEnabled(false);

        list_contact.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        list_contact.setItemAnimator(new DefaultItemAnimator());
        list_contact.setNestedScrollingEnabled(false);

        add_customInfo.setOnClickListener(v -> showAddCustomDialog(v));

        add_contact.setOnClickListener(v -> showAddContactDialog(v));

        // Both loads go out together with no ordering between them; renderData routes each reply
        // by its flag.
        loadCustomInfo();
        loadContactInfo();
    }

    /**
     * Customer titles are checked first, and contact titles only if those pass. For example,
     * customer titles [Code, Name, Code] show the customer snackbar and nothing is sent, even when
     * the contact list is fine.
     */
    private void checkAndSave(View v) {

        //验证客户信息中字段是否有重复
        List<String> customTitles = new ArrayList<String>();

        for (ProductAttribut attr:customAttrs){
            customTitles.add(attr.getTitle());
        }

        if (UserSession.hasDuplicates(customTitles)) {
            UiUtils.SnackbarText("客户信息不能重复");
        } else {
            List<String> contactTitles = new ArrayList<String>();

            for (ProductAttribut attr:contactAttrs){
                contactTitles.add(attr.getTitle());
            }

            if (UserSession.hasDuplicates(contactTitles)) {
                UiUtils.SnackbarText("联系人信息不能重复");
            } else {
                // The contact save is sent right after the customer save, without waiting for its
                // reply.
                saveCustomInfo();
                saveContactInfo();
            }
        }
    }

    /**
     * Each press builds a new dialog, and its listeners capture that instance so they close the
     * right one.
     */
    private void showAddCustomDialog(View v){
        CustomInputDialog dialog = new CustomInputDialog(context);
        dialog.setTitle("添加客户属性");
        dialog.setInputHint("如：编码");
        dialog.setConfirmListener(view -> addCustomAttr(dialog, view));
        dialog.setCancelListener(view -> cancelAddCustom(dialog,view));
    }


    void addCustomAttr(CustomInputDialog dialog, View v) {
        String customName = dialog.getInputText();
        // An empty name only shows a toast and leaves the dialog open for another try.
        if(customName.length() == 0){
            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
        }else{
            dialog.close();

            // New items get id "0" and is_default "0". Because of the id, deleting one before
            // saving does not queue it in customDeleted. Because of is_default "0", it stays in
            // the save payload.
            ProductAttribut pa = new ProductAttribut();
            pa.setTitle(customName);
            pa.setIs_choose("1");
            pa.setIs_custom("1");
            pa.setIs_default("0");
            pa.setIs_source("0");
            pa.setTabtype("3");
            pa.setField_type("1");
            pa.setId("0");
            customAttrs.add(pa);

            // If no load reply has arrived yet, this first add creates the adapter; otherwise it
            // only notifies it.
            refreshCustomList();
        }
    }

    static void cancelAddCustom(CustomInputDialog dialog, View v){
        dialog.close();
    }

    private void showAddContactDialog(View v){
        CustomInputDialog dialog = new CustomInputDialog(context);
        dialog.setTitle("添加联系人属性");
        dialog.setInputHint("如：姓名");
        dialog.setConfirmListener(view -> addContactAttr(dialog, view));
        dialog.setCancelListener(view -> cancelAddContact(dialog,view));
    }


    /**
     * Mirrors addCustomAttr for the contact list, with the same field values.
     */
    void addContactAttr(CustomInputDialog dialog, View v) {
        String contactName = dialog.getInputText();
        if(contactName.length() == 0){
            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
        }else{
            dialog.close();

            ProductAttribut pa = new ProductAttribut();
            pa.setTitle(contactName);
            pa.setIs_choose("1");
            pa.setIs_custom("1");
            pa.setIs_default("0");
            pa.setIs_source("0");
            pa.setTabtype("3");
            pa.setField_type("1");
            pa.setId("0");
            contactAttrs.add(pa);

            refreshContactList();
        }
    }

    static void cancelAddContact(CustomInputDialog dialog, View v){
        dialog.close();
    }


    /**
     * Default fields are removed and deleted ones are appended in a copy of customAttrs, so the
     * list the adapter shares stays as it is.
     */
    private void saveCustomInfo(){
        //默认字段不提交，已删除的字段带删除标记一起提交
        List<ProductAttribut> sent = new ArrayList<>(customAttrs);
        Iterator<ProductAttribut> customIt = sent.iterator();
        // Removing through the iterator is required here. Calling sent.remove inside a
        // for-each loop would throw ConcurrentModificationException. Every item must have a
        // non-null is_default, or equals throws.
        while(customIt.hasNext()) {
            ProductAttribut model = customIt.next();
            if (model.getIs_default().equals("1")){
                customIt.remove();
            }
        }

        // Deleted items go after the kept ones. With customAttrs [A is_default "1", B id "5", C id
        // "0"] and customDeleted [D id "7"], sent becomes [B, C, D].
        sent.addAll(customDeleted);

        Map<String, String> params = new HashMap<String, String> ();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        // classid 1 selects the customer set and 2 the contact set, the same values the load
        // methods use.
        params.put("classid", String.valueOf(1));

        Map<String,Object> data = new HashMap<>();
        data.put("data", sent);

        Gson gson = new Gson();

        // The field parameter carries JSON shaped as {"data":[...]}, with each attribute
        // serialized from its fields, del included.
        String s = gson.toJson(data);

        params.put("field", s);

        // Both save branches of renderData call killMyself, so whichever save reply is rendered
        // first closes the screen.
        mPresenter.submitCustomerChange(params);
    }


    /**
     * Same filtering, appending and parameters as saveCustomInfo, but it works on contactAttrs and
     * contactDeleted, uses classid 2 and calls the presenter's getCustomerDataSet.
     */
    private void saveContactInfo(){
        //默认字段不提交，已删除的字段带删除标记一起提交
        List<ProductAttribut> sent = new ArrayList<>(contactAttrs);
        Iterator<ProductAttribut> contactIt = sent.iterator();
        while(contactIt.hasNext()) {
            ProductAttribut model = contactIt.next();
            if (model.getIs_default().equals("1")){
                contactIt.remove();
            }
        }

        sent.addAll(contactDeleted);

        Map<String, String> params = new HashMap<String, String> ();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(2));

        Map<String,Object> data = new HashMap<>();
        data.put("data", sent);

        Gson gson = new Gson();

        String s = gson.toJson(data);

        params.put("field", s);

        mPresenter.getCustomerDataSet(params);
    }





    /**
     * Requests the customer set with classid 1 through getProductAttributes. loadContactInfo
     * differs only in using classid 2 and getProductAttributeList.
     */
    private void loadCustomInfo() {

        Map<String, String> params = new HashMap<String, String> ();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(1));

        mPresenter.getProductAttributes(params);

    }

    private void loadContactInfo() {

        Map<String, String> params = new HashMap<String, String> ();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(2));

        mPresenter.getProductAttributeList(params);

    }

    /**
     * The adapter wraps customAttrs itself, and setNewData gets that same instance, so every later
     * call only needs notifyDataSetChanged.
     */
    public void refreshCustomList(){
        if (customAdapter == null) {
            customAdapter = new ProductAttributeAdapter(context, customAttrs);

            customAdapter.setOnItemChildClickListener((adapter, view, position) -> onCustomItemChildClick(adapter,view,position));

            customAdapter.setNewData(this.customAttrs);

            list_custom.setAdapter(customAdapter);
        }else{
            customAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Only taps on the R.id.img child open the editor. The tapped position is captured here, and
     * both the confirm lambda and the delete lambda use it.
     */
    void onCustomItemChildClick(BaseQuickAdapter adapter, View view, int position){
        switch (view.getId()) {
            case R.id.img:{
                CustomInputDialog dialog = new CustomInputDialog(context);
                dialog.setTitle("编辑客户属性");
                dialog.setInputText(customAttrs.get(position).getTitle());
                dialog.setConfirmListener(view2 -> editCustomAttr( dialog, position,adapter,view2));
                dialog.setCancelListener(view2 -> cancelEditCustom(dialog,view2));
                dialog.setDeleteListener(view2 -> deleteCustomAttr(position,adapter, dialog,view2));
                break;
            }
        }
    }


    /**
     * Renames in place and also sets tabtype "3", the value new items get. An empty name keeps the
     * dialog open.
     */
    private void editCustomAttr(CustomInputDialog dialog,int position, BaseQuickAdapter adapter, View v) {
        String customName = dialog.getInputText();
        if(customName.length() == 0){
            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
        }else{
            dialog.close();

            customAttrs.get(position).setTitle(customName);
            customAttrs.get(position).setTabtype("3");

            adapter.notifyDataSetChanged();
        }
    }

    static void cancelEditCustom(CustomInputDialog dialog, View v){
        dialog.close();
    }

    /**
     * 删除客户字段属性
     */
    private void deleteCustomAttr(int position, BaseQuickAdapter adapter, CustomInputDialog dialog, View v){

        // Removing shifts every later item down one index; the full redraw below keeps the rows in
        // line with customAttrs.
        ProductAttribut deleted = customAttrs.remove(position);
        deleted.setDel("1"); // 标记为已删除

        // For example, an item with id "12" is queued and sent with del "1", while an item with a
        // null id or "0" is discarded.
        if (deleted.getId() != null && !deleted.getId().equals("0")) {
            customDeleted.add(deleted);
        }
        adapter.notifyDataSetChanged();
        dialog.close();
    }












    public void refreshContactList(){
        if (contactAdapter == null) {
            contactAdapter = new ProductAttributeAdapter(context, contactAttrs);

            contactAdapter.setOnItemChildClickListener((adapter, view, position) -> onContactItemChildClick(adapter,view,position));

            contactAdapter.setNewData(this.contactAttrs);

            list_contact.setAdapter(contactAdapter);
        }else{
            contactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same dispatch as onCustomItemChildClick, applied to contactAttrs.
     */
    private void onContactItemChildClick(BaseQuickAdapter adapter, View view, int position){
    switch (view.getId()) {
        case R.id.img:{
            CustomInputDialog dialog = new CustomInputDialog(context);
            dialog.setTitle("编辑客户属性");
            dialog.setInputText(contactAttrs.get(position).getTitle());
            dialog.setConfirmListener(view2 -> editContactAttr( dialog, position,view2));
            dialog.setCancelListener(view2 -> cancelEditContact(dialog,view2));
            dialog.setDeleteListener(view2 -> deleteContactAttr(position, dialog,view2));
            break;
        }
    }
}

    /**
     * Notifies the contactAdapter field rather than an adapter argument; that field is set because
     * the tapped row came from it.
     */
    private void editContactAttr(CustomInputDialog dialog,int position, View v) {
        String contactName = dialog.getInputText();
        if(contactName.length() == 0){
            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
        }else{
            dialog.close();

            contactAttrs.get(position).setTitle(contactName);
            contactAttrs.get(position).setTabtype("3");

            contactAdapter.notifyDataSetChanged();
        }
    }

    static void cancelEditContact(CustomInputDialog dialog, View v){
        dialog.close();
    }

    /**
     * 删除联系人字段属性
     */
    private void deleteContactAttr(int position, CustomInputDialog dialog, View v){

        // Same rule as deleteCustomAttr: only a non-null id other than "0" goes into
        // contactDeleted.
        ProductAttribut deleted = contactAttrs.remove(position);
        deleted.setDel("1"); // 标记为已删除

        if (deleted.getId() != null && !deleted.getId().equals("0")) {
            contactDeleted.add(deleted);
        }
        contactAdapter.notifyDataSetChanged();
        dialog.close();
    }




    /**
     * Flags 201 and 202 carry loaded customer and contact items, and 654 and 655 carry save
     * replies; any other flag is ignored. Observable.just emits the object once to its handler.
     */
    @Override
    public void renderData(Object t, int flag) {
        switch (flag) {
            case 201:
                //获取客户信息后进行返回
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onCustomDataLoaded(data));
                break;
            case 202:
                //获取联系人信息后进行返回
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onContactDataLoaded(data));
                break;
            case 654:
                //保存客户信息后进行返回
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onCustomSaved(data));
                break;
            case 655:
                //保存联系人信息后进行返回
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onContactSaved(data));
                break;
        }
    }

    /**
     * Appends rather than replaces, so items already in the list stay ahead of the loaded ones.
     * The unchecked cast requires parseResponse to return a list of ProductAttribut.
     */
    void onCustomDataLoaded(Object t) {
        List<ProductAttribut> datas  = (List<ProductAttribut>) UserSession.parseResponse(t);
        customAttrs.addAll(datas);

        refreshCustomList();
    }

    private void onContactDataLoaded(Object t) {
        List<ProductAttribut> datas  = (List<ProductAttribut>) UserSession.parseResponse(t);
        contactAttrs.addAll(datas);

        refreshContactList();
    }

    private void onCustomSaved(Object t) {
        ToastUtils.showShort(context, "客户信息设置成功");
        killMyself();
    }

    private void onContactSaved(Object t) {
        ToastUtils.showShort(context, "客户联系人设置成功");
        killMyself();
    }




    /**
     * This screen shows no loading or empty state, and getRxPermissions returns null.
     */
    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    /**
     * Builds the Dagger component from the app component and a CustomerModule holding this view,
     * then injects this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
