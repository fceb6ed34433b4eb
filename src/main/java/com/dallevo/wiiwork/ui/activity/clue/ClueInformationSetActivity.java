/*
 * Screen that loads two lists of attribute entries, lets the user add, rename and delete entries
 * in each, and saves both lists back. The lists are requested with classid 1 and classid 2.
 * initData wires the buttons and starts both loads. renderData appends each result to
 * customAttributes or contactAttributes and builds or refreshes that list's adapter. Each adapter
 * shares its list with the activity, so dialogs change the lists in place and then only notify the
 * adapter. Entries that already have a server id are moved to a deleted list when removed, and
 * that list rides along with the next save. The activity finishes only after renderData has seen a
 * success for both saves.
 */
package com.dallevo.wiiwork.ui.activity.clue;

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
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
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
import rx.functions.Action1;

public class ClueInformationSetActivity extends WEActivity<CluePresenter> implements ClueContract.View {


    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.add_customInfo)
    TextView    add_customInfo;

    @BindView(R.id.add_contact)
    TextView    add_contact;

    @BindView(R.id.list_custom)
    MyRecyclerView list_custom;

    @BindView(R.id.list_contact)
    MyRecyclerView list_contact;

    /**
     * Stays null until the first showCustomAttributes call. That method uses the null check to
     * choose between building the adapter and just refreshing it.
     */
    private ProductAttributeAdapter customAdapter;

    private ProductAttributeAdapter contactAdapter;

    private Context                 context;

    /**
     * The same list instance is handed to contactAdapter. Adding to or removing from it here shows
     * on screen after notifyDataSetChanged, with no need to set the data again.
     */
    public List<ProductAttribut> contactAttributes = new ArrayList<>();

    public List<ProductAttribut> customAttributes  = new ArrayList<>();

    /**
     * Holds contact entries the user removed that have a non-null id other than "0". Each is
     * flagged del "1" and appended to every contact save request. Entries added on this screen (id
     * "0") never land here.
     */
    public List<ProductAttribut> deletedContactAttributes = new ArrayList<>();

    public List<ProductAttribut> deletedCustomAttributes  = new ArrayList<>();

    /**
     * Set only in renderData's 654 case and never reset. Once it is true, later taps on the finish
     * button skip saveCustomAttributes.
     */
    private boolean customSaved;

    private boolean contactSaved;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_information, null, false);
    }

    @Override
    protected void initData() {
        // Kept for the dialogs and toasts built inside the anonymous listeners below, where this
        // would refer to the listener rather than the activity.
        context = this;

        top_title.mTvTitle.setText("\u7ebf\u7d22\u4fe1\u606f\u8bbe\u7f6e");
        top_title.mTvRight.setText("\u5b8c\u6210");
        top_title.setActivity(this);
        // The finish button checks custom titles first and contact titles second, and stops at the
        // first list that has a duplicate. Saves are sent only when both lists pass. For example,
        // custom titles [A, B, A] show a snackbar and nothing is sent.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //检查字段名是否重复
                List<String> customTitle = new ArrayList<>();
                for (ProductAttribut customAttribut : customAttributes) {

                    customTitle.add(customAttribut.getTitle());
                }
                // The contact list is checked only after the custom list passes, so at most one
                // snackbar appears per tap.
                if(UserSession.hasDuplicates(customTitle)){
                    UiUtils.SnackbarText("\u7ebf\u7d22\u4fe1\u606f\u4e0d\u80fd\u91cd\u590d");
                }else{
                    List<String> contactTitle = new ArrayList<>();
                    for (ProductAttribut contactAttribut : contactAttributes) {
                        contactTitle.add(contactAttribut.getTitle());
                    }
                    if(UserSession.hasDuplicates(contactTitle)){
                        UiUtils.SnackbarText("\u8054\u7cfb\u4eba\u4fe1\u606f\u4e0d\u80fd\u91cd\u590d");
                    }else {
                        // Both saves are sent one after the other without waiting. The screen
                        // finishes in renderData once both have succeeded; a retry resends only
                        // the one that has not.
                        if (!customSaved) saveCustomAttributes();
                        if (!contactSaved) saveContactAttributes();
                    }
                }
            }
        });

        /**
         * 客户
         */
        list_custom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_custom.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so this list does not take part in nested scrolling with its
        // parent. No adapter is attached here; showCustomAttributes attaches one once data or a
        // new entry exists.
        list_custom.setNestedScrollingEnabled(false);

        /**
         * 联系人
         */
        list_contact.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_contact.setItemAnimator(new DefaultItemAnimator());
        list_contact.setNestedScrollingEnabled(false);



        // Opens an input dialog. Empty input leaves the dialog open and shows a toast. Any other
        // text closes the dialog and appends a new entry to customAttributes.
        add_customInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加自定义线索信息
                final CustomInputDialog dialog = new CustomInputDialog(context);

                dialog.setTitle("\u6dfb\u52a0\u7ebf\u7d22\u5c5e\u6027");
                dialog.setInputHint("\u5982\uff1a\u7f16\u7801");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = dialog.getInputText();
                        // Only a zero-length title is rejected; a title made only of spaces passes
                        // this check.
                        if (title.length() == 0) {
                            Toast.makeText(context, "\u8bf7\u8f93\u5165\u5c5e\u6027\u540d\u79f0", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.close();
                            /**
                             * 添加自定义属性
                             */
                            ProductAttribut productAttribut = new ProductAttribut();
                            productAttribut.setTitle(title);

                            productAttribut.setIs_choose("1");
                            productAttribut.setIs_custom("1");
                            // is_default "0" keeps the entry in the save request, because both
                            // save methods drop entries whose is_default is "1".
                            productAttribut.setIs_default("0");
                            productAttribut.setIs_source("0");
                            productAttribut.setTabtype("3");
                            productAttribut.setField_type("1");
                            // An id of "0" marks the entry as not yet stored. If it is deleted
                            // before saving, the delete listener drops it without queuing it for
                            // the server.
                            productAttribut.setId("0");
                            customAttributes.add(productAttribut);

                            showCustomAttributes();
                        }
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.close();
                    }
                });
            }
        });


        // Works like the custom add button, but appends to contactAttributes and refreshes the
        // contact list.
        add_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加自定义联系人信息
                final CustomInputDialog dialog = new CustomInputDialog(context);

                dialog.setTitle("\u6dfb\u52a0\u8054\u7cfb\u4eba\u5c5e\u6027");
                dialog.setInputHint("\u5982\uff1a\u59d3\u540d");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = dialog.getInputText();
                        if (title.length() == 0) {
                            Toast.makeText(context, "\u8bf7\u8f93\u5165\u5c5e\u6027\u540d\u79f0", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.close();
                            /**
                             * 添加自定义属性
                             */
                            ProductAttribut productAttribut = new ProductAttribut();
                            productAttribut.setTitle(title);

                            productAttribut.setIs_choose("1");
                            productAttribut.setIs_custom("1");
                            productAttribut.setIs_default("0");
                            productAttribut.setIs_source("0");
                            productAttribut.setTabtype("3");
                            productAttribut.setField_type("1");
                            productAttribut.setId("0");
                            contactAttributes.add(productAttribut);

                            showContactAttributes();
                        }
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.close();
                    }
                });
            }
        });


        // Both loads start only after every listener is wired. renderData's 201 and 202 cases
        // append the results to the lists already on screen and create the adapters.
        loadCustomAttributes();
        loadContactAttributes();
    }

    /**
     * 保存客户属性设置
     */
    private void saveCustomAttributes() {

        // Entries with is_default "1" are left out of the request. They are removed from a copy,
        // so the list the adapter shows keeps them.
        List<ProductAttribut> requestAttributes = new ArrayList<>(customAttributes);
        // A raw Iterator is used so entries can be removed during the pass. Calling remove on the
        // list inside a for-each loop would throw ConcurrentModificationException.
        Iterator ite = requestAttributes.iterator();

        while (ite.hasNext()) {
            if (((ProductAttribut) ite.next()).getIs_default().equals("1")) {
                ite.remove();
            }
        }
        // Deleted entries go after the kept ones, each already flagged del "1", so one data array
        // carries both. For example, custom [A id 5, B is_default 1] with deleted [C id 7] sends
        // [A, C].
        requestAttributes.addAll(deletedCustomAttributes);


        // These are the same parameters as loadCustomAttributes except for operate. classid 1
        // selects the custom list here, and saveContactAttributes uses 2.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "updateCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(1));

        // The field parameter is a JSON string of the form {"data":[...]}, which Gson builds from
        // the ProductAttribut objects.
        Map map_field = new HashMap();
        map_field.put("data", requestAttributes);

        Gson gson = new Gson();
        map.put("field", gson.toJson(map_field));

        // Sent through fetchDetails. renderData's 654 case is the one that sets customSaved.
        mPresenter.fetchDetails(map);
    }

    /**
     * 保存联系人属性设置
     */
    private void saveContactAttributes() {

        // Same filtering as the custom save: is_default "1" entries are dropped from a copy of
        // the contact list.
        List<ProductAttribut> requestAttributes = new ArrayList<>(contactAttributes);
        Iterator ite = requestAttributes.iterator();

        while (ite.hasNext()) {
            if (((ProductAttribut) ite.next()).getIs_default().equals("1")) {
                ite.remove();
            }
        }
        requestAttributes.addAll(deletedContactAttributes);


        Map<String, String> map = new HashMap<>();
        map.put("operate", "updateCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(2));

        Map map_field = new HashMap();
        map_field.put("data", requestAttributes);

        Gson gson = new Gson();
        map.put("field", gson.toJson(map_field));

        // Sent through fetchStatistics. renderData's 655 case is the one that sets contactSaved.
        mPresenter.fetchStatistics(map);
    }

    /**
     * The reply is handled in renderData's 201 case, which appends to whatever customAttributes
     * already holds instead of replacing it.
     */
    private void loadCustomAttributes() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(1));
        mPresenter.fetchProductAttributes(map);
    }

    /**
     * The reply is handled in renderData's 202 case, which appends to contactAttributes.
     */
    private void loadContactAttributes() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(2));
        mPresenter.fetchProductAttributeOptions(map);
    }

    /**
     * These view callbacks do nothing here; this screen shows no refresh state, loading state or
     * empty view.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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
        // Builds the Dagger component with this activity passed into ClueModule as the view.
        // mPresenter, which every load and save method calls, is injected here.
        DaggerClueComponent.builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    /**
     * The first call creates the adapter over the shared customAttributes list, hooks the edit
     * icon and attaches the adapter to list_custom. Later calls only notify it, which works
     * because the adapter and the activity hold the same list.
     */
    public void showCustomAttributes(){
        if (customAdapter == null) {
            customAdapter = new ProductAttributeAdapter(context, customAttributes);
            customAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    // Only clicks on R.id.img are handled. They open a dialog prefilled with the
                    // entry's title that offers rename, cancel and delete.
                    switch (view.getId()) {
                        case R.id.img:
                            //编辑客户属性
                            final CustomInputDialog dialog = new CustomInputDialog(context);
                            dialog.setTitle("\u7f16\u8f91\u5ba2\u6237\u5c5e\u6027");
                            dialog.setInputText(customAttributes.get(position).getTitle());
                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String title = dialog.getInputText();
                                    if (title.length() == 0) {
                                        Toast.makeText(context, "\u8bf7\u8f93\u5165\u5c5e\u6027\u540d\u79f0", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.close();
                                        // Renaming changes the entry in place and sets tabtype
                                        // "3". The id stays the same, so a stored entry still
                                        // counts as stored if it is deleted later.
                                        customAttributes.get(position).setTitle(title);
                                        customAttributes.get(position).setTabtype("3");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            dialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.close();
                                }
                            });
                            dialog.setDeleteListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除该属性

                                    // 获取要删除的属性
                                    // 将属性标记为删除状态
                                    //并添加到删除名单
                                    ProductAttribut attribut = customAttributes.remove(position);
                                    attribut.setDel("1");

                                    // Only ids that are non-null and not "0" are queued. For
                                    // example, id "12" is added to deletedCustomAttributes, while
                                    // a just-added entry with id "0" is simply dropped.
                                    if (attribut.getId() != null && !attribut.getId().equals("0")) {
                                        deletedCustomAttributes.add(attribut);
                                    }
                                    adapter.notifyDataSetChanged();
                                    dialog.close();
                                }
                            });
                            break;
                    }
                }
            });
            // The adapter is given the same list again, so the adapter and the activity keep
            // sharing one list.
            customAdapter.setNewData(customAttributes);
            list_custom.setAdapter(customAdapter);
        } else {
            customAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Works like showCustomAttributes for the contact list. Its listeners notify the
     * contactAdapter field instead of the adapter passed to the click, and both refer to the same
     * object.
     */
    public void showContactAttributes(){
        if (contactAdapter == null) {
            contactAdapter = new ProductAttributeAdapter(context, contactAttributes);
            contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.img:
                            //编辑联系人属性
                            final CustomInputDialog dialog = new CustomInputDialog(context);
                            dialog.setTitle("\u7f16\u8f91\u8054\u7cfb\u4eba\u5c5e\u6027");
                            dialog.setInputText(contactAttributes.get(position).getTitle());
                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String title = dialog.getInputText();
                                    if (title.length() == 0) {
                                        Toast.makeText(context, "\u8bf7\u8f93\u5165\u5c5e\u6027\u540d\u79f0", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.close();
                                        contactAttributes.get(position).setTitle(title);
                                        contactAttributes.get(position).setTabtype("3");
                                        contactAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            dialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.close();
                                }
                            });
                            dialog.setDeleteListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除该属性

                                    // 获取要删除的属性
                                    // 将属性标记为删除状态
                                    //并添加到删除名单
                                    ProductAttribut attribut = contactAttributes.remove(position);
                                    attribut.setDel("1");

                                    if (attribut.getId() != null && !attribut.getId().equals("0")) {
                                        deletedContactAttributes.add(attribut);
                                    }
                                    contactAdapter.notifyDataSetChanged();
                                    dialog.close();
                                }
                            });
                            break;
                    }
                }
            });
            contactAdapter.setNewData(contactAttributes);
            list_contact.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void renderData(final Object data, int requestType) {

        switch (requestType) {

            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // UserSession.parseResponse's result is cast to a list of ProductAttribut
                        // without a check. It is then appended, and the adapter is built or
                        // refreshed.
                        List<ProductAttribut> attributes = (List<ProductAttribut>) UserSession.parseResponse(o);
                        customAttributes.addAll(attributes);
                        showCustomAttributes();
                    }
                });
                break;

            case 202:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<ProductAttribut> attributes = (List<ProductAttribut>) UserSession.parseResponse(o);
                        contactAttributes.addAll(attributes);
                        showContactAttributes();
                    }
                });
                break;

            case 654:

                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The activity ends only once both save results have succeeded.
                        ToastUtils.showShort(context,"\u7ebf\u7d22\u4fe1\u606f\u8bbe\u7f6e\u6210\u529f");
                        // For example, if the contact result arrives first, contactSaved is true
                        // while customSaved is still false, so the screen stays. When this custom
                        // result then arrives, both flags are true and killMyself runs.
                        customSaved = true;
                        if (contactSaved) {
                            killMyself();
                        }
                    }
                });
                break;

            case 655:

                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context,"\u7ebf\u7d22\u8054\u7cfb\u4eba\u8bbe\u7f6e\u6210\u529f");
                        // Mirrors the 654 case. Whichever of the two results arrives second is the
                        // one that finishes the activity.
                        contactSaved = true;
                        if (customSaved) {
                            killMyself();
                        }
                    }
                });

                break;

        }
    }
}
