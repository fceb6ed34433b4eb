/*
 * Shows payment methods and returns the one the user taps to the calling screen. initData takes
 * the title from the "Title" extra, fills ways with six fixed entries (ids "1" to "6") and shows
 * them. It then requests more entries with the same parameters the setup screen uses for its list.
 * renderData case 201 appends those after the fixed six. A tap returns ways.get(position) as the
 * "PaymentWay" extra with RESULT_OK and finishes, so ways and the adapter's data must stay in the
 * same order.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.AttrTagsAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectPaymentWayActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View
{

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.list)
    RecyclerView list;

    private AttrTagsAdapter adapter;

    private Context context;

    private String title;

    /**
     * Shared with the adapter through setNewData; tap positions index into it.
     */
    public List<AttrTags> ways = new ArrayList<>();


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_payment_way, null , false);
    }

    @Override
    protected void initData() {
        this.context = this;

        // Set by the caller under "Title"; used only as the screen heading.
        title = getIntent().getStringExtra("Title");

        top_title.mTvTitle.setText(title);
        top_title.setActivity(this);

        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        list.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so the list does not pass scroll gestures to a scrolling
        // parent.
        list.setNestedScrollingEnabled(false);

        // Starts fresh so the six fixed entries always come first, at positions 0 to 5.
        ways = new ArrayList<>();

        AttrTags tag1 = new AttrTags();
        tag1.setId("1");
        tag1.setTitle("现金");
        ways.add(tag1);

        AttrTags tag2 = new AttrTags();
        tag2.setId("2");
        tag2.setTitle("微信支付");
        ways.add(tag2);

        AttrTags tag3 = new AttrTags();
        tag3.setId("3");
        tag3.setTitle("支付宝支付");
        ways.add(tag3);

        AttrTags tag4 = new AttrTags();
        tag4.setId("4");
        tag4.setTitle("转账汇款");
        ways.add(tag4);

        AttrTags tag5 = new AttrTags();
        tag5.setId("5");
        tag5.setTitle("支票");
        ways.add(tag5);

        AttrTags tag6 = new AttrTags();
        tag6.setId("6");
        tag6.setTitle("其他");
        ways.add(tag6);

        // Shows the fixed entries right away, before the request answers.
        setupList();

        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "getCrmCustom");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        maps.put("operation", String.valueOf(5));
        maps.put("classid", String.valueOf(6));
        mPresenter.fetchAttrTags(maps);
    }

    /**
     * The first call creates the adapter, hooks up item clicks and binds ways; later calls only
     * notify it of changes.
     */
    public void setupList() {
        if (adapter == null) {
            adapter = new AttrTagsAdapter();
            adapter.setOnItemClickListener((quickAdapter, view, position) -> onPaymentWaySelected(quickAdapter, view, position));

            adapter.setNewData(ways);

            list.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The fixed entries keep their positions, so tapping the third row always returns the entry
     * with id "3". Server entries start at position 6.
     */
    final void onPaymentWaySelected(BaseQuickAdapter quickAdapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("PaymentWay", ways.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void renderData(Object obj, int modelType) {
        switch (modelType) {
            case 201:
            {
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Unchecked cast: the parsed response is assumed to be a list of
                                // AttrTags.
                                List<AttrTags> attrTags = (List<AttrTags>) UserSession.parseResponse(o);

                                ways.addAll(attrTags);

                                // Passes the same list again, so the adapter keeps showing ways
                                // with the new entries included.
                                adapter.setNewData(ways);
                                adapter.notifyDataSetChanged();
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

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

    /**
     * No loading indicator here; the fixed entries are already visible while the request runs.
     */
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }
}
