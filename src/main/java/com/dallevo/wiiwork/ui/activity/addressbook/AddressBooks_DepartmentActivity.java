/*
 * Shows one level of an organization tree: the departments under a parent id and the employees at
 * that level, in one list with a letter side bar and a search box. initData wires the views,
 * creates the adapter over the departments and sortModels lists, then posts a request to the
 * presenter for the organization under parentId. The answer comes back through updateItem, which
 * refills those same list objects in place and notifies the adapter. Employee rows sit after the
 * department rows, offset by departments.size() + 2, and both the side bar and handleItemClick
 * apply that offset. Tapping a department opens another instance of this activity with that
 * department as the parent.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.adapter.NewAdressBooksSortAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddressBooks_DepartmentActivity extends WEActivity<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    private NewAdressBooksSortAdapter adapter;

    private PinyinComparator pinyinComparator;
    /**
     * Overwritten in initData by the "parent" intent extra, which is null if the extra is absent.
     */
    private String parentId = "0";
    /**
     * Raw users from the last response; sortModels holds them wrapped and sorted for display.
     */
    private List<Employee> employees = new ArrayList<>();
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<Department> departments = new ArrayList<>();
    private List<SortModel<Employee>> sortModels = new ArrayList<>();
    private Context context;
    private ResponOrgBean orgBean;
    private Employee currentEmployee;
    private InputMethodManager inputMethodManager;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_addressbook_department_recycle, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        currentEmployee = UserSession.getCurrentEmployee();
        Intent intent = getIntent();
        parentId = intent.getStringExtra("parent");
        top_title.mTvTitle.setText("通讯录");
        top_title.setActivity(this);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        //设置右侧SideBar触摸监听
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // The section position indexes sortModels only, so it is shifted past the
                    // department rows: with 3 departments, a letter first found at index 0 selects
                    // row 5.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        recyclerView.setSelection(position + departments.size() + 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final EditText query = (EditText) findViewById(R.id.query);

        final ImageButton clearButton = (ImageButton) findViewById(R.id.search_clear);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Filters on every keystroke. Clearing the field below triggers this again
                    // with empty text, which resets the filter and hides the clear button.
                    adapter.getFilter().filter(s);
                    if (s.length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView.setOnItemClickListener(DepartmentItemClickListener.create(this));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the list is touched. Returning false leaves the event to
                // the list, so scrolling and clicks still work.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        // Runs while employees is still empty, so it only creates the adapter; updateItem needs
        // this adapter to exist.
        refreshAdapter();
        // Posted so the spinner is switched on once the layout has been attached, together with
        // the first fetch.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                fetchDepartmentList();
            }
        });
    }

    final void handleItemClick(AdapterView adapterView, View view, int position, long id) {
        // Rows 1..departments.size() map to departments.get(position - 1), so row 1 is the first
        // department. Row departments.size() + 1 matches neither branch and is ignored.
        if (position >= 1 && position <= departments.size()) {
            Intent intent = new Intent(context, AddressBooks_DepartmentActivity.class);
            intent.putExtra("parent", departments.get(position - 1).getId());
            context.startActivity(intent);
        } else if (position > departments.size() + 1 && adapter.getItem(position - departments.size() - 2).getModel() != null) {
            Intent intent = new Intent(context, EmployeeDetailsActivity.class);
            intent.putExtra("Contact", adapter.getItem(position - departments.size() - 2).getModel());
            context.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        fetchDepartmentList();
    }

    /**
     * Shared by the first load and swipe-to-refresh. The company id comes from the session user,
     * and needuser "1" asks for users along with departments.
     */
    private synchronized void fetchDepartmentList() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", parentId);
        params.put("operate", "department_list");
        params.put("needuser", "1");
        mPresenter.loadOrganization(params);
    }

    private void refreshAdapter() {
        // Appends rather than replaces; the only call is the one in initData, before any data has
        // arrived.
        sortModels.addAll(UserSession.buildEmployeeSortModels(employees));

        // Sorting with the same comparator as updateItem keeps the adapter's letter sections in
        // this order.
        Collections.sort(sortModels, pinyinComparator);
        // The adapter is built once and then only notified, since it keeps references to these
        // list objects.
        if (adapter == null) {
            adapter = new NewAdressBooksSortAdapter(context, 1, departments, sortModels);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            // Only type 100 is handled; any other type does nothing.
            case 100:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // If parsing yields null, the old lists stay as they were, but the
                                // adapter is still notified.
                                orgBean = (ResponOrgBean) UserSession.parseResponse(o);
                                if (orgBean != null) {
                                    departments.clear();
                                    employees.clear();
                                    sortModels.clear();
                                    departments.addAll(orgBean.getDepartments());
                                    employees.addAll(orgBean.getUsers());
                                    // sortModels is rebuilt from the same users and sorted, so the
                                    // side bar index matches the new list.
                                    sortModels.addAll(UserSession.buildEmployeeSortModels(orgBean.getUsers()));
                                    Collections.sort(sortModels, pinyinComparator);
                                }
                                adapter.notifyDataSetChanged();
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
        // observeOn moves setRefreshing onto the main thread, whichever thread calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            private void showRefreshing(Integer s) {
                lay_fresh.setRefreshing(true);
            }

            @Override
            public void call(Object o) {
                showRefreshing((Integer) o);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            private void hideRefreshing(Integer s) {
                lay_fresh.setRefreshing(false);
            }

            @Override
            public void call(Object o) {
                hideRefreshing((Integer) o);
            }
        });
    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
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
        // Injection supplies mPresenter, which fetchDepartmentList uses, and hands this activity
        // to PageModule as the view.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
