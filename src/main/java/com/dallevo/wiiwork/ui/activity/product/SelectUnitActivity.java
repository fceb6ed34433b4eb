/*
 * Lets the user pick a unit from a list loaded through the presenter and returns that unit to the
 * caller. initData sets up the title bar and the RecyclerView, builds the adapter with an
 * add-units footer, then loadUnits sends a parameter map to the presenter. Results that reach
 * updateItem with type 201 replace the shared units list and redraw it. The list is reloaded when
 * UnitSetActivity returns RESULT_OK for request 1, or when a "setUnit" event is posted. A tap on a
 * row's child view returns that AttrTags under "Unit" with RESULT_OK and finishes the activity.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.app.Activity;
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductTextAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectUnitActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.list)
    RecyclerView list;

    private ProductTextAdapter adapter;
    /**
     * updateItem clears and refills this same list object instead of assigning a new one, and the
     * click handler reads rows from it by position.
     */
    public List<AttrTags> units = new ArrayList<AttrTags>();

    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_select_unit, null, false);
    }

    @Override
    protected void initData() {
        // context must be set before refreshAdapter runs, because the footer is inflated with it.
        context = this;
        top_title.mTvTitle.setText("选择单位");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setNestedScrollingEnabled(false);
        refreshAdapter();

        loadUnits();
    }

    /**
     * Any post with this tag reloads the list; the message text is ignored.
     */
    @Subscriber(tag = "setUnit")
    private void setUnit(String msg) {
        loadUnits();
    }

    /**
     * Needs a logged-in employee, because cid and uid come from the current session. This method
     * returns nothing, and the list changes only when updateItem receives type 201.
     */
    private void loadUnits() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(9));
        mPresenter.searchProducts(params);
    }

    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new ProductTextAdapter();

            // The footer row is added after the units; tapping it opens UnitSetActivity with
            // request code 1, which onActivityResult handles.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_foot_add_steps, null, false);
            TextView add = (TextView)view.findViewById(R.id.add);
            add.setText("添加更多单位");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UnitSetActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
            adapter.setFooterView(view);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Leaves the tapped row as the only checked one, or unchecks it if it was
                    // already checked, and clears every other row.
                    for (int i=0; i<units.size(); i++) {
                        if (i == position) {
                            if (units.get(i).getCheckStates()) {
                                units.get(i).setCheckStates(false);
                            } else {
                                units.get(i).setCheckStates(true);
                            }
                        } else {
                            units.get(i).setCheckStates(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    // The tapped unit is returned even if the toggle just unchecked it.
                    intent.putExtra("Unit", units.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            adapter.setNewData(units);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a successful return from UnitSetActivity triggers a reload; a cancel leaves
                // the list unchanged.
                if (resultCode == RESULT_OK) {
                    loadUnits();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Type 201 carries the unit list; every other type is ignored.
     */
    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            case 201:
                // subscribeOn the main thread runs the emission on the UI thread, and with it the
                // list swap and the notify.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The cast checks only that the parsed response is a List; element
                                // types go unchecked until each element is read as AttrTags.
                                List<AttrTags> unitVos = (List<AttrTags>) UserSession.parseResponse(o);
                                // Clearing and refilling keeps the same list object, so the
                                // position lookup in the click handler sees the new rows.
                                units.clear();
                                units.addAll(unitVos);
                                adapter.notifyDataSetChanged();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Returns null, so callers get no permission helper from this view.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * observeOn hands the show call to the main thread, so this may be called from any thread.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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

    /**
     * Injects the presenter through Dagger, passing this activity to ProductModule as the view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProductComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }
}
