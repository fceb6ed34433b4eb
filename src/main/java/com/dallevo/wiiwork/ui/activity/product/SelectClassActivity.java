/*
 * Shows a one-level list of product classes (AttrTags) and lets the user pick one, drilling into
 * nested classes by opening further copies of the same screen. The list comes either from a
 * "Source" intent extra, holding a parent's children, or from a request sent through the
 * presenter, whose reply arrives in updateItem under tag 201. A pick is posted on EventBus under
 * "SendSelectClass", and the app manager is then asked to kill activities of this class. The
 * footer opens ClassSetActivity, and a RESULT_OK from it reloads the list. Any post under the
 * "setClass" tag also reloads it.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductSelectAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectClassActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Backing list for classAdapter. Both the "Source" extra and the 201 reply refill it in place,
     * and each change is followed by notifyDataSetChanged.
     */
    public List<AttrTags> classes=new ArrayList<>();
    private ProductSelectAdapter classAdapter;
    private Context context;
    /**
     * Class already chosen by the caller, read from the "classproduct" extra. It may be null. It
     * is used only to mark the row with the same id and is forwarded to child screens.
     */
    private AttrTags productClass;

    /**
     * EventBus subscriber for tag "setClass". The message text is ignored, so any post triggers a
     * reload.
     */
    @Subscriber(tag = "setClass")
    private void setClass(String msg) {
        loadClasses();
    }

    @Override
    protected View initView() {

        return LayoutInflater.from(this).inflate(R.layout.activity_product_select_class,null,false);
    }

    @Override
    protected void initData() {
        productClass= (AttrTags) getIntent().getSerializableExtra("classproduct");
        // context must be set before setupAdapter, which inflates the footer with it.
        context=this;
        top_title.mTvTitle.setText("选择产品分类");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        // Disabling nested scrolling lets the list scroll as part of any scrolling parent in the
        // layout.
        list.setNestedScrollingEnabled(false);
        // The adapter is built before either data branch, because both branches end in
        // classAdapter.notifyDataSetChanged.
        setupAdapter();
        List<AttrTags> sources = (List<AttrTags>) getIntent().getSerializableExtra("Source");
        // With a "Source" list there is no network load: the rows are the children passed by the
        // parent screen.
        if (sources != null) {
            classes.addAll(sources);
            markSelectedClass();
            classAdapter.notifyDataSetChanged();
        } else {
            loadClasses();
        }
    }

    /**
     * Matches on getId() with equals, so each tag in classes needs a non-null id. It only sets
     * flags and never clears them, and it checks the top level only, not children. Example:
     * productClass id "7" and rows with ids "3" and "7" leave only the second row checked.
     */
    private void markSelectedClass(){
        if (productClass!=null) {
            for (AttrTags tag :classes) {
                if (tag.getId().equals(productClass.getId())) {
                    tag.setCheckStates(true);
                }
            }
        }
    }

    /**
     * Builds the request from the current employee's cid and uid plus fixed operate, operation and
     * classid values, and hands it to the presenter's removeProduct.
     */
    private void loadClasses() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(10));
        mPresenter.removeProduct(params);
    }

    /**
     * Only the first call builds and attaches the adapter. Later calls just refresh it.
     */
    public void setupAdapter() {
        if (classAdapter == null) {
            classAdapter = new ProductSelectAdapter();
            View foot= LayoutInflater.from(context).inflate(R.layout.layout_foot_add_steps,null,false);
            ((TextView)foot.findViewById(R.id.add)).setText("添加更多产品分类");
            foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassSetActivity.class);
                    // Request code 1 is matched in onActivityResult, where RESULT_OK reloads the
                    // list.
                    startActivityForResult(intent, 1);
                }
            });
            classAdapter.setFooterView(foot);
            classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row with a non-empty child list opens another SelectClassActivity for its
                    // children. A null or empty child list makes the row a final pick.
                    if (classes.get(position).getChildren()!=null&&classes.get(position).getChildren().size()>0) {
                        Intent intent=new Intent(context,SelectClassActivity.class);
                        if(productClass!=null)
                            intent.putExtra("classproduct",productClass);
                        // The cast requires the children list object to implement Serializable.
                        intent.putExtra("Source", (Serializable) classes.get(position).getChildren());
                        startActivity(intent);
                    }else {
                        // Subscribers to "SendSelectClass" receive the chosen AttrTags. The app
                        // manager is then asked to kill activities of this class.
                        EventBus.getDefault().post(classes.get(position), "SendSelectClass");
                        MyApplication.getInstance().getAppManager().killActivity(SelectClassActivity.class);
                    }
                }
            });
            classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.select:
                            // The "select" child view posts the row whether or not it has
                            // children, so a parent class can also be chosen directly.
                            EventBus.getDefault().post(classes.get(position), "SendSelectClass");
                            MyApplication.getInstance().getAppManager().killActivity(SelectClassActivity.class);
                            break;
                    }
                }
            });
            // classes is handed to the adapter here, so later in-place changes to classes must be
            // followed by notifyDataSetChanged.
            classAdapter.setNewData(classes);
            list.setAdapter(classAdapter);
        } else {
            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object item, int tag) {
        // Only tag 201 is handled. Replies with any other tag are ignored.
        switch (tag){
            case 201:
                // Subscribing on the main thread keeps the list and adapter changes on the UI
                // thread.
                Observable.just(item).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The parsed reply is cast to a list of AttrTags, and classes is cleared
                        // before the add so the reply replaces the old rows rather than appending.
                        List<AttrTags> customers= (List<AttrTags>) UserSession.parseResponse(o);
                        classes.clear();
                        classes.addAll(customers);
                        // The check is reapplied because the replacement tag objects come from the
                        // reply.
                        markSelectedClass();
                        classAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) lets the presenter call this from any thread. The emitted 1
        // carries no meaning.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingOnMain((Integer) o);
            }

            public void showLoadingOnMain(Integer o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Mirror of showLoading: dismisses the loading dialog on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingOnMain((Integer) o);
            }

            public void hideLoadingOnMain(Integer o) {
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
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injects mPresenter, with ProductModule given this activity as the view.
        DaggerProductComponent.builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }
    /**
     * Paging hooks are left empty because this screen loads its whole list in one reply.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // No RxPermissions instance is supplied, so callers get null.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // Other result codes, such as a cancelled ClassSetActivity, leave the list
                // unchanged.
                if (resultCode==RESULT_OK) {
                    loadClasses();
                }
                break;
        }
    }
}
