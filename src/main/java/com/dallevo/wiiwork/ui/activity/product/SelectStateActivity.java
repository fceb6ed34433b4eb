/*
 * Shows a fixed list of two product states and returns the one the user taps to the calling
 * activity. initData sets up the title bar and a vertical RecyclerView, builds the adapter through
 * refreshAdapter while the list is still empty, then loadStates fills the shared states list and
 * calls refreshAdapter again to redraw it. A tap on a row's child view updates the check flags,
 * puts the tapped ProductState in the result Intent under the key "State" with RESULT_OK, and
 * finishes the activity. The presenter is injected through Dagger, but nothing in this class calls
 * it, and most ProductView callbacks are empty.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProductState;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductStateAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectStateActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.list)
    RecyclerView list;

    private ProductStateAdapter adapter;
    /**
     * Each tap reads from this list by adapter position, so its order must match the rows on
     * screen.
     */
    public List<ProductState> states = new ArrayList<ProductState>();

    private Context context;

    @Override
    protected View initView() {
        // With a null parent and attachToRoot false, the unattached root view of the layout is
        // returned.
        return LayoutInflater.from(this).inflate(R.layout.activity_product_select_state, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("选择产品状态");
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setNestedScrollingEnabled(false);
        // The first call runs while states is empty, so the adapter and its click listener exist
        // before any data arrives; the call inside loadStates then only needs
        // notifyDataSetChanged.
        refreshAdapter();

        loadStates();
    }

    /**
     * Adds the two states, with ids "1" and "-1", both unchecked, then redraws. Each call appends
     * two more entries, and only initData calls it.
     */
    private synchronized void loadStates() {
        ProductState state = new ProductState();
        state.setStateName("上架中");
        state.setId("1");
        state.setCheckStates(false);
        states.add(state);

        ProductState state1 = new ProductState();
        state1.setStateName("已下架");
        state1.setId("-1");
        state1.setCheckStates(false);
        states.add(state1);

        refreshAdapter();
    }

    /**
     * The first call builds the adapter and attaches it to the list; every later call only
     * notifies it, so changes to states show up without rebinding.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new ProductStateAdapter();
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Makes the tapped row the only checked one, or unchecks it if it was already
                    // checked; for example, tapping position 1 with flags [true, false] gives
                    // [false, true].
                    for (int i=0; i<states.size(); i++) {
                        if (i == position) {
                            if (states.get(i).getCheckStates()) {
                                states.get(i).setCheckStates(false);
                            } else {
                                states.get(i).setCheckStates(true);
                            }
                        } else {
                            states.get(i).setCheckStates(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The result always carries the tapped state, whether the toggle left it
                    // checked or not; putExtra accepts it only because ProductState is
                    // Serializable or Parcelable.
                    Intent intent = new Intent();
                    intent.putExtra("State", states.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            adapter.setNewData(states);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * This class starts no activity for a result, so every result only reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                return;
        }
    }


    @Override
    public void updateItem(Object o, int type) {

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

    /**
     * Uses the same main-thread hop as showLoading to dismiss the dialog.
     */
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
