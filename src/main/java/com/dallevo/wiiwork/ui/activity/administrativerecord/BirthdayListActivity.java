/*
 * Shows a read-only list of colleagues whose birthdays fall in this month or next month, using
 * employees passed in by the launching Intent. initData reads the intent action to pick the title
 * and the matching employee list, then sets up the RecyclerView. setupAdapter hands that list to a
 * BirthdayListAdapter and then builds a pager. The pager's onLoadMore only advances page, so
 * scrolling never requests more rows. The presenter injected through Dagger supplies the view
 * callbacks, but renderData takes no action on any result.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.BirthdayListAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BirthdayListActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {


    private Context context;
    /**
     * Page counter that only the pager's onLoadMore advances; nothing in this class reads it.
     */
    private int page = 1;
    private String action;
    @Nullable
    private Paginate paginator;
    /**
     * Set true by hideEmptyView and false by onRefreshComplete; the pager reads it through
     * isLoading and does not ask for more while it is true.
     */
    private boolean loadingMore;
    private BirthdayListAdapter adapter;
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @NonNull
    private List<Employee> employees = new ArrayList<>();
    private Employee employee;

    @Override
    protected View initView() {
        // The layout must contain the title and mFilterContentView ids, because initData
        // dereferences both optional bindings without a null check.
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_list, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // The action must be non-null because equals is called on it; other actions leave the
        // title unset and the list empty.
        action = getIntent().getAction();

        if (action.equals("Moth")) {
            top_title.mTvTitle.setText("本月生日同事列表");
            // Unchecked cast: the "thisMonth" extra must hold a serializable List of Employee.
            employees = (List<Employee>) getIntent().getSerializableExtra("thisMonth");
        } else if (action.equals("nextMoth")) {
            top_title.mTvTitle.setText("下月生日同事列表");
            // The extra key here is the same string as the action, "nextMoth".
            employees = (List<Employee>) getIntent().getSerializableExtra("nextMoth");
        }

        top_title.setActivity(this);
        // Vertical and not reversed, so the first employee in the list is shown at the top.
        list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        list.setItemAnimator(new DefaultItemAnimator());

        setupAdapter();
    }

    public void setupAdapter() {
        adapter = new BirthdayListAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
        });
        // The adapter shows whatever list employees refers to at this point.
        adapter.setNewData(employees);
        list.setAdapter(adapter);
        // Runs after setAdapter, so the pager attaches to a list that already has its data.
        initPaginate();
    }

    @Override
    public void renderData(Object data, final int type) {
        // Only type 685 is recognised, and its subscriber body is empty; every other type falls
        // through to default.
        switch (type) {
            case 685: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void hideEmptyView() {
        loadingMore = true;
    }

    @Override
    public void onRefreshComplete() {
        loadingMore = false;
    }

    @Nullable
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Hops onto the main thread through observeOn before showing the inherited loading dialog,
        // so callers may invoke it from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
            }
        });

    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the attendance component with this activity as the view and injects mPresenter;
        // this has to happen before any presenter call.
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    private void initPaginate() {
        // The null check keeps a single pager across repeated calls until onDestroy clears it.
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Never reports completion, so reaching the last row (threshold 0) can call
                    // onLoadMore again whenever loadingMore is false.
                    return false;
                }
            };
            paginator = Paginate.with(list, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference after super.onDestroy means a later initPaginate call would build
        // a fresh pager.
        paginator = null;
    }
}
