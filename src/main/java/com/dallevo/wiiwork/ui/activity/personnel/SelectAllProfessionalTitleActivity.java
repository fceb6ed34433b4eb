/*
 * Shows a vertical list of professional titles for the current employee's company, returns the
 * tapped title to the caller as the result, and then closes. initData builds the adapter over the
 * professionalTitles list. A posted task then clears that list and asks the presenter for titles.
 * The presenter answers through updateItem, which appends the parsed titles to the same list and
 * refreshes the adapter. A RESULT_OK from a child screen repeats the clear-and-load cycle, and the
 * loading calls show or dismiss the inherited dialog on the main thread.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.list.ProfessionalAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectAllProfessionalTitleActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ProfessionalAdapter adapter;
    /**
     * The same list object is handed to the adapter, read by the click handler and filled by
     * updateItem, so each change to it is followed by notifyDataSetChanged.
     */
    private List<ProfessionalTitle> professionalTitles=new ArrayList<>();
private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_professional_list,null,false);
    }

    @Override
    protected void initData() {
context=this;
        top_title.mTvTitle.setText("选择职称");
        top_title.setActivity(this);
        adapter = new ProfessionalAdapter(professionalTitles);
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent();
                // Returns the title at the tapped position under the key ProfessionalTitle; the
                // cast needs the entity to implement Serializable, or it throws
                // ClassCastException.
                intent.putExtra("ProfessionalTitle", (Serializable) professionalTitles.get(position));
                SelectAllProfessionalTitleActivity.this.setResult(RESULT_OK, intent);
                killMyself();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapter);
        // Posted to the view's message queue, so the reset and the request run after initData
        // returns and the adapter is already attached; clearing first keeps a reload from
        // appending onto old rows.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                professionalTitles.clear();
                adapter.notifyDataSetChanged();
                loadProfessionalTitles();
            }
        });
    }
    private void loadProfessionalTitles() {
        Map<String, String> data=new HashMap<>();
        // This needs a logged-in session user, since the company id comes from
        // UserSession.getCurrentEmployee().
        data.put("cid", UserSession.getCurrentEmployee().getCid());
        data.put("operate", "level_list");
        // The map is the whole request; the presenter carries it, and its answer comes back
        // through updateItem.
        mPresenter.loadTitleList(data);
    }
    @Override
    public void updateItem(Object object, int code) {
        switch (code) {
            // Only code 356 is handled here, and other codes are dropped; the parsed titles are
            // appended, so callers clear professionalTitles before each load.
            case 356:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result leaves the list and view untouched, while an
                                // empty list still triggers a refresh, so a cleared list shows as
                                // empty.
                                List<ProfessionalTitle> list = (List<ProfessionalTitle>) UserSession.parseResponse(o);
                                if (list != null) {
                                    if (list.size() > 0) {
                                        professionalTitles.addAll(list);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Goes through the main-thread scheduler, so the dialog is shown on the UI thread even
        // when the presenter calls from another thread; hideLoading does the same for dismiss.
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 and 77 both lead to the same clear, refresh and reload when the
        // returning screen reports RESULT_OK; any other code or a cancelled result changes
        // nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            professionalTitles.clear();
            adapter.notifyDataSetChanged();
            loadProfessionalTitles();
        }
        if (requestCode == 77 && resultCode == RESULT_OK) {
            professionalTitles.clear();
            adapter.notifyDataSetChanged();
            loadProfessionalTitles();
        }
    }
}
