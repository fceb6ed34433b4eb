/*
 * Lets the user view, reorder and open the customer tags of one kind (operation 5, classid 3),
 * fetched and saved through CustomerPresenter. One shared tags list backs both the normal tag
 * adapter and the sort adapter, so edits to it appear in whichever list is visible. The title
 * bar's right button switches between the two lists; leaving sort mode numbers the tags by
 * position and submits that order. EventBus subscribers keep the list in step with tag changes
 * made on other screens, and renderData refills it from the server (code 147) or confirms a saved
 * order (code 654).
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomTagAdapter;
import com.dallevo.wiiwork.ui.adapter.sort.TagSortAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomTagsActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    private CustomTagAdapter tagAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    private Context context;
    /**
     * Single list shared with tagAdapter and sortAdapter; it is cleared and refilled in place so
     * both adapters keep pointing at it.
     */
    private List<AttrTags> tags = new ArrayList<>();
    /**
     * Given sort_list and the shared tags list; saveSortOrder reads the order of that same list.
     */
    private TagSortAdapter sortAdapter;
    @BindView(R.id.sort_list)
    RecyclerView sort_list;
    @BindView(R.id.create)
    LinearLayout create;

    /**
     * Removes every entry whose id equals the event tag's id; going through the iterator allows
     * removal during the walk.
     */
    @Subscriber(tag = "DeleteCustomerTag")
    @TargetApi(Build.VERSION_CODES.N)
    private void DeleteCustomerTag(AttrTags tag){
        Iterator<AttrTags> iterator = tags.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(tag.getId())) {
                iterator.remove();
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the tag for immediate display, then reloads from the server, whose result replaces the
     * whole list.
     */
    @Subscriber(tag = "AddCustomerTag")
    private void AddCustomerTag(AttrTags tag){
        tags.add(tag);
        tagAdapter.notifyDataSetChanged();
        loadTags();
    }

    /**
     * A change to a tag's children only triggers a full reload.
     */
    @Subscriber(tag = "UpdateCustomerTagChildren")
    private void UpdateCustomerTagChildren(AttrTags tag){
        loadTags();
    }

    /**
     * Copies the new title onto each matching entry locally, with no server call.
     */
    @Subscriber(tag = "UpdateCustomerTag")
    private void UpdateCustomerTag(AttrTags tag){
        for (int i = 0;i < tags.size();i++){
            if (tags.get(i).getId().equals(tag.getId())){
                tags.get(i).setTitle(tag.getTitle());
            }
        }
        tagAdapter.notifyDataSetChanged();
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_list_tag, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("客户标签设置");
        top_title.setActivity(this);
        top_title.mTvRight.setText("排序");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's text doubles as the mode: "排序" means normal mode, and a press
                // enters sort mode by showing sort_list and hiding list and create; a press on
                // "完成" switches back.
                if (top_title.mTvRight.getText().equals("排序")){
                    top_title.mTvRight.setText("完成");
                    list.setVisibility(View.GONE);
                    create.setVisibility(View.GONE);
                    sort_list.setVisibility(View.VISIBLE);
                } else {
                    top_title.mTvRight.setText("排序");
                    list.setVisibility(View.VISIBLE);
                    create.setVisibility(View.VISIBLE);
                    sort_list.setVisibility(View.GONE);
                    // The order is saved only when sort mode is left.
                    saveSortOrder();
                }

            }
        });
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are attached to the shared list before loadTags runs.
        setupTagList();
        sort_list.setHasFixedSize(true);
        sort_list.setLayoutManager(new LinearLayoutManager(this));
        setupSortList();
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyTagNameActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in,
                        R.anim.fade_out);
            }
        });
        loadTags();
    }

    private void setupSortList() {
        sortAdapter = new TagSortAdapter(sort_list, tags);
        sort_list.setAdapter(sortAdapter);
    }

    /**
     * Writes each tag's position into sort as a string (first "0", second "1", ...), then sends
     * the whole list as JSON under "data" in the field parameter, using the same operation and
     * classid as loadTags.
     */
    private void saveSortOrder(){
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setSort(String.valueOf(i));
        }
        Map<String,Object> map = new HashMap<>();
        map.put("data",tags);
        Map<String,String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation",String.valueOf(5));
        params.put("classid", String.valueOf(3));
        Gson gson = new Gson();
        params.put("field",gson.toJson(map));
        mPresenter.submitCustomerChange(params);
    }

    /**
     * Requests the tag list; the answer comes back to renderData as code 147.
     */
    private void loadTags(){
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(3));
        mPresenter.getAttrTags(params);
    }

    /**
     * Only taps on the child view with id number react, opening TagsSetActivity with that tag as a
     * Serializable extra.
     */
    private void setupTagList() {
        tagAdapter = new CustomTagAdapter();
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.number:
                        Intent intent = new Intent(context, TagsSetActivity.class);
                        intent.putExtra("Tag",(Serializable) tags.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        tagAdapter.setNewData(tags);
        list.setAdapter(tagAdapter);
    }

    @Override
    public void renderData(Object response, int type) {
        switch (type) {
            case 147:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result leaves the list untouched; an empty result
                                // clears it and shows nullview.
                                List<AttrTags> tagsL = UserSession.parseResponse(response);
                                if (tagsL != null){
                                    tags.clear();
                                    if (tagsL.size() > 0){
                                        tags.addAll(tagsL);
                                    } else {
                                        tagAdapter.setEmptyView(nullview);
                                    }
                                    // itemIds are reassigned by position on every load, starting
                                    // at 1000: the first tag gets 1000, the third 1002.
                                    for (int i = 0;i < tags.size();i++){
                                        tags.get(i).setItemId(i + 1000);
                                    }
                                    // Each successful load is also stored on the device under
                                    // "customerTags".
                                    DataHelper.saveDeviceData(context, "customerTags", tags);
                                    tagAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            // Confirms the saved order with a toast and redraws the list.
            case 654:
                Observable.just(response)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context,"排序成功");
                                tagAdapter.notifyDataSetChanged();
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Turns on the adapter's item load animation.
                        tagAdapter.openLoadAnimation();
                    }
                });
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, giving CustomerModule this activity as its view.
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }
}
