/*
 * Shows a paged list of customer follow-up records and opens the detail screen for the tapped one.
 * initData builds the list and adapter. It then either requests page 1 at once or, when launched
 * with the "Search" action, shows the search bar and waits for a search from the keyboard. Each
 * request goes through requestFollowList to the injected presenter, and results come back in
 * renderData. renderData fills customerFollowList, which both the adapter and the item click
 * handler read. Paginate calls onLoadMore for further pages, guided by the isLoading and
 * loadedAllItems flags.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.ui.activity.customerfollow.adapter.FollowAdapter;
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

public class SelectCustomerFollowActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View{
    private Context context;
    @Nullable
    @BindView(R.id.back)
    TextView back;
    @Nullable
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @Nullable
    @BindView(R.id.search_content)
    EditText search_content;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TopBarView top_title;
    private FollowAdapter followAdapter;
    /**
     * Backing list handed to followAdapter by setNewData; item clicks index into it, so it must
     * stay the same list the adapter shows.
     */
    public List<CustomerFollow> customerFollowList = new ArrayList<>();
    private Paginate paginator;
    /**
     * 1-based page sent as "page"; reset to 1 for a new search and incremented by onLoadMore
     * before each further request.
     */
    private int pageNumber = 1;
    /**
     * Updated on every keystroke but sent only when a request is made; while empty, the "customer"
     * key is left out.
     */
    private String searchKeyword = "";
    /**
     * Replaced by the "find_type" extra in search mode; it is sent only in that mode.
     */
    private String findType = "my";
    private String intentAction = "";
    /**
     * Read by Paginate's isLoading callback; set by scrollToTop and cleared by hideEmptyView.
     */
    private boolean isLoading;
    /**
     * Becomes true once a page returns fewer than 10 records, which tells Paginate to stop asking
     * for more.
     */
    private boolean loadedAllItems;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_select_follow,null,false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("选择跟进记录");
        top_title.setActivity(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Runs before any request so that renderData finds followAdapter and paginator already
        // set.
        initAdapter();
        // getAction can return null, hence the null check before the string comparison.
        intentAction = getIntent().getAction();
        if (intentAction != null && intentAction.equals("Search")){
            top_title.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
            findType = getIntent().getStringExtra("find_type");
        }else {
            // Outside search mode the first page loads immediately, with no keyword.
            requestFollowList(true);
        }


        back.setOnClickListener(this);

        search_content.setHint("输入客户名称");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is accepted as well, so pressing Enter searches, not only the
                // keyboard's search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //搜索功能
                    if (loading.isShowing()){
                        // While loading.isShowing() is true, the event is consumed without sending
                        // another request.
                        return true;
                    }
                    // Restarting at page 1 makes renderData clear the old results before adding
                    // the new ones.
                    pageNumber = 1;
                    requestFollowList(true);
                    return true;
                }
                return false;
            }
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the request parameters from the current employee, the search state and pageNumber; md
     * is passed unchanged to the presenter, true for first loads and searches and false for
     * paging. Example: page 3 with an empty keyword sends cid, uid, operate, find_type and page
     * "3", with no customer key.
     */
    private void requestFollowList(boolean md) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getCustomerFollowList");
        // Only search mode uses the find_type passed in the intent; otherwise "my" is always sent.
        if (intentAction != null && intentAction.equals("Search")){
            map.put("find_type",findType);
        }else {
            map.put("find_type","my");
        }
        map.put("page", String.valueOf(pageNumber));

        if (!TextUtils.isEmpty(searchKeyword)){
            map.put("customer", searchKeyword);
        }

        mPresenter.getCustomerFollow(map, md);
    }

    private void initAdapter() {
        followAdapter = new FollowAdapter();
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context,CustomFollowDetailsActivity.class);
                // position indexes customerFollowList directly, which works because the adapter
                // was given this same list.
                intent.putExtra("CustomerFollow",customerFollowList.get(position));
                startActivity(intent);

            }
        });
        // Passing the field itself lets the clear and addAll calls in renderData show up after
        // notifyDataSetChanged, without setting the data again.
        followAdapter.setNewData(customerFollowList);
        recyclerview.setAdapter(followAdapter);
        initPaginate();
    }

    @Override
    public void renderData(Object data, int requestCode) {
        // Only request code 685 is handled; all other codes are ignored.
        switch (requestCode){
            case 685:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // When parseResponse yields null, the list and paging flags stay
                                // unchanged.
                                ResponCustomFollowBean bean = (ResponCustomFollowBean) UserSession.parseResponse(data);
                                if (bean != null){
                                    // Page 1 replaces the list and later pages append to it.
                                    // Example: page 1 with 10 rows, then page 2 with 4 rows,
                                    // leaves 14 rows and ends paging.
                                    if (pageNumber == 1){
                                        customerFollowList.clear();
                                    }
                                    if (bean.getList().size() > 0){
                                        customerFollowList.addAll(bean.getList());
                                    }else {
                                        // An empty page sets nullview as the adapter's empty view.
                                        followAdapter.setEmptyView(nullview);
                                    }
                                    // Fewer than 10 rows marks the last page: 7 rows sets
                                    // loadedAllItems to true, while exactly 10 leaves it false so
                                    // another page can be requested.
                                    loadedAllItems = bean.getList().size()<10;
                                    followAdapter.notifyDataSetChanged();
                                    if (bean.getList().size()<10){
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view, which supplies the
        // mPresenter used by requestFollowList.
        DaggerCustomerComponent.builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }
    private void initPaginate() {
        // The paginator is created only once; later calls leave the existing one in place.
        if (paginator == null){
            Paginate.Callbacks pagbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request so the next page is fetched, and
                    // renderData appends because pageNumber is no longer 1.
                    pageNumber++;
                    requestFollowList(false);
                }
                @Override
                public boolean isLoading() {
                    return isLoading;
                }
                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAllItems;
                }
            };

            // A threshold of 0 asks for the next page only when the list is scrolled to its last
            // item.
            paginator = Paginate.with(recyclerview, pagbacks).setLoadingTriggerThreshold(0).build();
            // Starts with loading of more data switched off.
            paginator.setHasMoreDataToLoad(false);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference once the activity is destroyed.
        paginator = null;
    }

    @Override
    public void scrollToTop() {
        // Marks a request as in flight for Paginate's isLoading check; hideEmptyView clears the
        // flag again.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                killMyself();
                // Runs right after finish so the closing screen uses push_bottom_out instead of
                // the default exit animation.
                overridePendingTransition(0,R.anim.push_bottom_out);
                break;
            default:
                break;
        }
    }
}
