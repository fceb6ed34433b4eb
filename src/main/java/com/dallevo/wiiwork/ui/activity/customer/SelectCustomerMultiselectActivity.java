/*
 * Shows the current employee's customers and lets the user pick one, either handing it back or
 * opening its details. initData wires the views, then requests pages through CustomerPresenter via
 * loadCustomers. Results come back through renderData, which fills the shared customers list that
 * CustomerSelectAdapter displays. The fields page, where, coordinate and active hold the current
 * query; each filter, sort, clear or search handler resets page to 1 and reloads, while Paginate's
 * onLoadMore increments page and appends. Started with action "Search", the same activity hides
 * its title bars, shows a search box and loads nothing until a search is submitted; a separate
 * request loads attribute tags into the cascade filter.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerSelectAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements CustomerContract.View so the injected presenter can push results through renderData
 * and toggle the isLoading flag; onClick serves both the search entry and the back button.
 */
public class SelectCustomerMultiselectActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.search)
    TextView search;
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @Nullable
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @Nullable
    @BindView(R.id.back)
    TextView back;
    @Nullable
    @BindView(R.id.search_content)
    EditText search_content;
    @Nullable
    @BindView(R.id.title2)
    LinearLayout title2;
    /**
     * Handed to the adapter once through setNewData, so later clear and addAll calls plus
     * notifyDataSetChanged change what is shown; item clicks index into it by adapter position.
     */
    public List<Customer> customers = new ArrayList<>();
    private CustomerSelectAdapter customerAdapter;
    private Paginate paginate;
    /**
     * One-based page number sent as the "page" parameter.
     */
    private int page = 1;
    /**
     * Set true by scrollToTop and false by hideEmptyView; Paginate reads it and starts no further
     * load while it is true.
     */
    private boolean isLoading;
    /**
     * True once a response holds fewer than 10 customers, which stops further onLoadMore calls.
     */
    private boolean loadedAll;
    /**
     * Holds either the chosen cascade item title or the live search box text; when empty, no
     * "where" parameter is sent.
     */
    private String where = "";
    /**
     * Filled only by sort position 1 from the stored "coordinate" preference; sent as "coor" when
     * not empty.
     */
    private String coordinate = "";
    /**
     * "1" only after sort position 2 is chosen; cleared by the other two sort positions but kept
     * by the cascade filter and its clear button.
     */
    private String active = "";
    /**
     * Used as find_type only in search mode; every other request sends "my".
     */
    private String findType = "my";
    private Context context;
    private CascadeView cascadeView;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    /**
     * Backs leftAdapter directly, so refilling this list and notifying updates the left column.
     */
    private List<String> cascadeLeftItems = new ArrayList<>();
    private List<String> cascadeRightItems = new ArrayList<>();
    /**
     * Kept in the same order as cascadeLeftItems, so a left-column position indexes the tag whose
     * children fill the right column.
     */
    private List<AttrTags> attrTags = new ArrayList<>();
    /**
     * The sort listener branches on the index into this array (0, 1 or 2), so reordering it
     * changes which query each label runs.
     */
    final String[] sortOptions = new String[]{"最新创建", "离我最近", "最近活跃"};
    /**
     * The launching intent's action; "Search" switches the screen to search mode.
     */
    private String action = "";
    /**
     * When the extra equals "select", an item click posts the customer and closes instead of
     * opening details.
     */
    private String selectMode;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_addorder_custom_select, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Order matters: the list adapter and paginate must exist before the first load can answer,
     * and cascadeView must exist before the left and right adapters attach to it and before the
     * tag response refreshes leftAdapter.
     */
    @Override
    protected void initData() {
        this.context = this;
        this.top_title.mTvTitle.setText("选择客户");
        this.top_title.setActivity(this);
        this.search.setOnClickListener(this);
        this.recyclerview.setHasFixedSize(true);
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        setupListAdapter();
        // The click listener reads selectMode at click time, so setting it after setupListAdapter
        // still takes effect.
        selectMode = getIntent().getStringExtra("select");
        action = getIntent().getAction();
        // Search mode shows only the search bar and skips the first load; the list stays empty
        // until a search is submitted.
        if (action != null && action.equals("Search")) {//切换搜索模式
            this.top_title.setVisibility(View.GONE);
            this.title2.setVisibility(View.GONE);
            this.search_layout.setVisibility(View.VISIBLE);
            findType = getIntent().getStringExtra("find_type");
        } else {
            loadCustomers(true);
        }
        this.back.setOnClickListener(this);
        cascadeView = new CascadeView(context);
        setupLeftAdapter();
        setupRightAdapter();
        loadCrmCustom();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        // Rebuilds the right column from the children of the tapped tag; a tag with null children
        // leaves it empty.
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.clear();
                cascadeRightItems.clear();
                if (attrTags.get(position).getChildren() != null) {
                    for (AttrTags attr : attrTags.get(position).getChildren()) {
                        cascadeRightItems.add(attr.getTitle());
                    }
                }
                // An empty prefix makes prefixEach a plain copy of the titles into an array.
                rightAdapter.addAll(prefixEach("", cascadeRightItems));
                rightAdapter.notifyDataSetChanged();
            }
        });
        // A final-level pick becomes the where filter and drops any distance sort, then reloads
        // from page 1 with clearing.
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                // Only items from an ArrayDropdownAdapter are treated as filter values; taps from
                // other adapters are ignored.
                if (adapter instanceof ArrayDropdownAdapter) {
                    page = 1;
                    coordinate = "";
                    where = ((ArrayDropdownAdapter) adapter).getTitleString(position);
                    loadCustomers(true);
                }
            }
        }, new OnDropdownClearListener() {
            // The clear button drops the where and coordinate filters, reloads from page 1 and
            // resets the dropdown's visible title.
            @Override
            public void onClick(View view) {
                page = 1;
                coordinate = "";
                where = "";
                loadCustomers(true);
                if (filter_dropdown.mTextTitle != null)
                    filter_dropdown.mTextTitle.setText("不限");
            }
        });
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every sort choice also clears the where text, so picking a sort discards a
                // cascade filter.
                page = 1;
                if (position == 0) {
                    where = "";
                    coordinate = "";
                    active = "";
                } else if (position == 1) {
                    where = "";
                    active = "";
                    // The coordinate is also handed to the list adapter; if the preference is
                    // empty, no "coor" parameter is sent.
                    coordinate = DataHelper.getStringSF(context, "coordinate");
                    customerAdapter.coordinate = coordinate;
                } else if (position == 2) {
                    where = "";
                    coordinate = "";
                    active = "1";
                }
                loadCustomers(true);
            }
        });
        search_content.setHint("输入客户名称/联系人");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL covers an Enter key that arrives without an IME action, so hardware
                // Enter also submits.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // A submit is ignored while loading.isShowing() is true, so a second page-1
                    // request is not started. The key event still counts as handled.
                    if (!loading.isShowing()) {
                        page = 1;
                        loadCustomers(true);
                        foldKeybord();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                where = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates and attaches the adapter only once; later calls just refresh it.
     */
    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<String>(context, R.layout.cascade_left, cascadeLeftItems);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The right column starts empty and is filled on each left-column tap.
     */
    private void setupRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(context, R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 给每一项加上前缀 prefix
     */
    public String[] prefixEach(String prefix, List<String> origin) {
        // Returns an array of the same length as origin; an empty list gives an empty array.
        String[] result = new String[origin.size()];
        for (int i = 0; i < origin.size(); i++) {
            result[i] = prefix + origin.get(i);
        }
        return result;
    }

    /**
     * Builds the request from the query fields and passes Mode_clear to the presenter. Example:
     * search mode with findType "my", page 2 and where "abc" sends cid, uid, operate, find_type
     * "my", page "2" and where "abc", with no coor or active.
     */
    private void loadCustomers(boolean Mode_clear) {
        Map<String, String> params = new HashMap<>();
        // Requires a current employee in UserSession; the cid and uid identify whose customers are
        // listed.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getCustomerList");
        if (action != null && action.equals("Search"))
            params.put("find_type", findType);
        else
            params.put("find_type", "my");
        params.put("page", String.valueOf(page));
        // Empty optional filters are left out rather than sent as empty strings.
        if (!TextUtils.isEmpty(where)) {
            params.put("where", where);
        }
        if (!TextUtils.isEmpty(coordinate)) {
            params.put("coor", coordinate);
        }
        if (!TextUtils.isEmpty(active)) {
            params.put("active", active);
        }
        mPresenter.getCustomerBean(params, Mode_clear);
    }

    /**
     * Requests the tag tree for the cascade filter; its response arrives as operation 147 in
     * renderData.
     */
    private void loadCrmCustom() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(3));
        mPresenter.getAttrTags(params);
    }

    private void setupListAdapter() {
        customerAdapter = new CustomerSelectAdapter();
        // In select mode the chosen customer is posted on EventBus with tag "selectCustom" and
        // this activity class is closed through the app manager; otherwise the customer opens in
        // CustomInformationActivity under the "CUSTOMER" extra.
        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectMode != null && selectMode.equals("select")) {
                    EventBus.getDefault().post(customers.get(position), "selectCustom");
                    MyApplication.getInstance().getAppManager().killActivity
                            (SelectCustomerMultiselectActivity.class);
                } else {
                    Intent intent = new Intent(context, CustomInformationActivity.class);
                    intent.putExtra("CUSTOMER", customers.get(position));
                    startActivity(intent);
                }
            }
        });
        customerAdapter.setNewData(customers);
        recyclerview.setAdapter(customerAdapter);
        // Paginate is attached only after the adapter is set on the RecyclerView.
        setupPaginate();
    }

    @Override
    public void renderData(Object data, int operation) {
        switch (operation) {
            case 685:
                // Operation 685 carries a customer page; the result is handled on the main thread
                // because it touches the adapter.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponCustomerBean bean = (ResponCustomerBean) UserSession.parseResponse(o);
                                if (bean != null) {
                                    // Page 1 replaces the rows so a new query does not mix with
                                    // the old one; later pages append.
                                    if (page == 1)
                                        customers.clear();
                                    if (bean.getList().size() > 0) {
                                        customers.addAll(bean.getList());
                                    } else {
                                        // An empty page shows the empty view instead of adding
                                        // rows.
                                        customerAdapter.setEmptyView(nullview);
                                    }
                                    // Example: a full page of 10 keeps loadedAll false so
                                    // scrolling loads page 2; a page of 7 sets it true and tells
                                    // Paginate there is no more data.
                                    loadedAll = bean.getList().size() < 10;
                                    customerAdapter.notifyDataSetChanged();
                                    if (bean.getList().size() < 10) {
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            case 147:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Operation 147 carries the tag tree; attrTags and the left labels
                                // are rebuilt together so positions stay aligned.
                                List<AttrTags> tags = (List<AttrTags>) UserSession.parseResponse(o);
                                if (tags != null) {
                                    attrTags.clear();
                                    attrTags.addAll(tags);
                                    cascadeLeftItems.clear();
                                    for (AttrTags attrTags2 : attrTags) {
                                        cascadeLeftItems.add(attrTags2.getTitle());
                                    }
                                    leftAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {
        // Marks a load as in flight so Paginate does not ask for another page yet.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        // Clears the in-flight mark so the next scroll to the end can load more.
        isLoading = false;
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
        // Builds the Dagger component with a CustomerModule bound to this view and injects the
        // presenter that loadCustomers and loadCrmCustom call.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * Builds Paginate once; a threshold of 0 triggers onLoadMore only when the last item comes
     * into view.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page advances before the request and no clearing is asked for, so the
                    // new rows are appended.
                    page++;
                    loadCustomers(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page of fewer than 10 rows has come back.
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerview, paginateCallbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Hides Paginate's loading row until data says otherwise.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a new instance of this activity in search mode with select behaviour and
            // find_type "my", so a pick made from search is posted back rather than opened.
            case R.id.search:
                Intent intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.setAction("Search");
                intent.putExtra("select", "select");
                intent.putExtra("find_type", "my");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.back:
                // The exit animation is set after finish so it applies to this activity's close.
                killMyself();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }
}
