/*
 * Shows colleagues' field check-in records for one day, optionally limited to one department, in a
 * paged list with pull-to-refresh and load-more. initData sets the day to today, builds the
 * adapter and Paginate, and asks the presenter for the department list and page 1 of records. The
 * department and date pickers change departmentId or day and call onRefresh, which resets page to
 * 1; Paginate's onLoadMore raises page instead. renderData fills departments from one reply tag
 * and records from another, replacing on page 1 and appending after, and sets allLoaded from the
 * page size. Row buttons dial, open a chat or open the record's detail screen.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.FieldRecordAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FieldColleagueListActivity extends WEActivity<AttendancePresenter> implements SwipeRefreshLayout.OnRefreshListener, AttendanceContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.attendance_day)
    TextView attendance_day;
    @BindView(R.id.fieldcolleaguelist)
    RecyclerView fieldcolleaguelist;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private String tag;
    private FieldRecordAdapter adapter;
    private Context context;
    private List<Department> departments = new ArrayList<>();
    /**
     * Empty means all departments. loadRecords still sends it as did, because only null is left
     * out.
     */
    private String departmentId = "";
    /**
     * Selected day in yyyy-MM-dd form. It starts as today and changes only through the date
     * picker.
     */
    private String day;
    private List<FieldRecord> records = new ArrayList<>();
    /**
     * Created in setupActivityComponent. It is used for the call-phone permission request and
     * returned by getRxPermissions.
     */
    private RxPermissions cache;
    private boolean loadingMore;
    /**
     * True once a page came back with fewer than 10 records. Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean allLoaded;
    /**
     * Page number sent with each records request. onLoadMore raises it, and onRefresh resets it to
     * 1, which makes renderData replace the rows rather than append.
     */
    private int page = 1;
    private Paginate paginate;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_field_colleagues_list, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("在外奔波的同事");
        top_title.setActivity(this);
        // Today's date in the same format that is sent as the day parameter, so the first request
        // and the label agree.
        day = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
        attendance_day.setText(day);
        fieldcolleaguelist.setHasFixedSize(true);
        fieldcolleaguelist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and pagination are set up before the first requests so that renderData finds
        // both ready.
        setupAdapter();
        loadDepartments();
        loadRecords(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the all entry, so position n maps to departments.get(n - 1); picking
                // position 2 selects departments.get(1). The names are rebuilt on each click, so
                // departments that arrive later are included.
                final List<String> names = new ArrayList<>();
                names.add("全部");
                for (int i = 0; i < departments.size(); i++) {
                    names.add(departments.get(i).getName());
                }
                AlertView myAlertView = new AlertView("请选择部门", context, names, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        if (position == 0) {
                            departmentId = "";
                        } else {
                            departmentId = departments.get(position - 1).getId();
                        }
                        department.setText(names.get(position));
                        // Reloads from page 1 with the new department.
                        onRefresh();
                    }
                });
                myAlertView.show();
            }
        });
        attendance_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so the month argument 1 here is the second
                // month. The range ends today, so no future day can be picked.
                startDate.set(2017, 1, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
                // setType shows only the year, month and day wheels. Choosing a date reformats it
                // into day, updates the label and reloads from page 1.
                TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        day = DateUtils.format(date, "yyyy-MM-dd");
                        attendance_day.setText(day);
                        onRefresh();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setRangDate(startDate, endDate)
                        .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                // The picker always opens on today, not on the day picked before.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
    }

    /**
     * The reply comes back through renderData's tag 100 branch, which fills departments for the
     * department picker.
     */
    private void loadDepartments() {
        Map<String, String> maps = new HashMap<>();
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("parent", "0");
        maps.put("operate", "department_list");
        maps.put("needuser", "0");
        maps.put("needsubdepartment", "0");
        mPresenter.fetchOrganization(maps);
    }

    private void setupAdapter() {
        adapter = new FieldRecordAdapter();
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setNewData(records);
        fieldcolleaguelist.setAdapter(adapter);
        setupPagination();
    }

    /**
     * The record at position supplies the account. Phone, message and show are the row's clickable
     * children. The phone case dials only after the call permission is granted through cache; a
     * denial shows a dialog instead.
     */
    final void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final String account = records.get(position).getAccount();
        switch (view.getId()) {
            case R.id.phone:
                PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        dial(account);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(FieldColleagueListActivity.this, "拨打电话");
                    }
                }, cache);
                break;
            case R.id.message:
                // Chatting with one's own account is refused. Otherwise the chat key is built from
                // the current cid and the record's uid.
                if (UserSession.getCurrentEmployee().getAccount().equals(account)) {
                    Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", UserSession.buildUserKey(UserSession.getCurrentEmployee().getCid(), records.get(position).getUid()));
                    startActivity(intent);
                }
                break;
            case R.id.show:
                // The detail screen takes an AttendanceDay.DatasBean, so the record's customer,
                // address, coordinate, time, images, videos and remark are copied into one and
                // passed as the Entity extra.
                AttendanceDay.DatasBean bean = new AttendanceDay.DatasBean();
                bean.setCustomer(records.get(position).getCustomer());
                bean.setAddress(records.get(position).getAddress());
                bean.setCoordinate(records.get(position).getCoordinate());
                bean.setCtime(records.get(position).getCtime());
                bean.setImages(records.get(position).getImages());
                bean.setVideos(records.get(position).getVideos());
                bean.setRemark(records.get(position).getRemark());
                Intent intent = new Intent(context, FieldPunchDetleActivity.class);
                intent.putExtra("Entity", bean);
                startActivity(intent);
                break;
        }
    }

    /**
     * The account string is used as the phone number. Calling oneself is refused with a toast, and
     * a null or empty account does nothing. ACTION_CALL dials at once, which is why
     * onItemChildClick asks for the permission first.
     */
    private void dial(String account) {
        if (UserSession.getCurrentEmployee().getAccount().equals(account)) {
            Toast.makeText(context, "不能给自己打电话", Toast.LENGTH_SHORT).show();
        } else {
            if (account != null && !account.equals("")) {
                Uri uri = Uri.parse("tel:" + account);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            }
        }
    }

    private void setupPagination() {
        // The null check keeps Paginate from being attached twice.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before the request, so loadRecords asks for the next page and
                    // renderData appends because page is no longer 1.
                    page++;
                    loadRecords(false);
                }

                @Override
                public boolean isLoading() {
                    // loadingMore is set by hideEmptyView and onRefreshComplete, which keeps one load
                    // from overlapping another.
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return allLoaded;
                }
            };

            // A trigger threshold of 0 asks for more only when the last row is reached.
            paginate = Paginate.with(fieldcolleaguelist, callbacks).setLoadingTriggerThreshold(0).build();
            // Starts with more-data switched off. A short page in renderData switches it off
            // again.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    /**
     * Asks for paged colleagueOutRunning records for the current employee. did is always sent, day
     * only when it is non-empty, and page carries the current page number.
     */
    private void loadRecords(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("operate", "colleagueOutRunning");
        if (departmentId != null) {
            map.put("did", departmentId);
        }
        if (day != null && (!day.equals(""))) {
            map.put("day", day);
        }
        map.put("is_page", "1");
        map.put("page", String.valueOf(page));
        mPresenter.fetchFieldRecords(map, show);
    }

    @Override
    public void renderData(Object obj, int tag) {
        switch (tag) {
            case 100:
                // Department replies are appended to departments, which the picker reads on each
                // open.
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        ResponOrgBean bean = (ResponOrgBean) UserSession.parseResponse(t);
                        if (bean != null) {
                            departments.addAll(bean.getDepartments());
                        }
                    }
                });
                break;
            case 999:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        // The payload is cast to a list of FieldRecord; a null result changes
                        // nothing.
                        List<FieldRecord> list = (List<FieldRecord>) UserSession.parseResponse(t);
                        if (list != null) {
                            // Page 1 means a new query, so the old rows are dropped and this reply
                            // replaces them. Later pages append.
                            if (page == 1) {
                                records.clear();
                            }
                            if (list.size() > 0) {
                                records.addAll(list);
                            } else {
                                adapter.setEmptyView(nullview);
                            }
                            adapter.notifyDataSetChanged();
                            // a short page means there is nothing more to load
                            allLoaded = list.size() < 10;
                            // A reply of 7 records sets allLoaded and switches off more-data. A
                            // full page of 10 sets allLoaded to false, so the next scroll to the
                            // end asks for page + 1.
                            if (list.size() < 10) {
                                paginate.setHasMoreDataToLoad(false);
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
    public RxPermissions getRxPermissions() {
        return cache;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideEmptyView() {
        // Sets the flag that isLoading reports to Paginate, which holds back onLoadMore while it
        // is true.
        loadingMore = true;
    }

    @Override
    public void onRefreshComplete() {
        // Clears the flag, so the next scroll to the end can load again.
        loadingMore = false;
    }

    @Override
    public void showLoading() {
        // Starts the pull-to-refresh spinner on the main thread, so any load shows progress, not
        // only a swipe.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object t) {
                startLoading((Integer) t);
            }

            public void startLoading(Integer t) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object t) {
                // dismiss a progress bar
                stopLoading((Integer) t);
            }

            public void stopLoading(Integer t) {
                lay_fresh.setRefreshing(false);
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
        // cache is built before injection, so it already exists for getRxPermissions and for the
        // phone permission request.
        cache = new RxPermissions(this);
        DaggerAttendanceComponent
                .builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by both pickers. Resetting page to 1 makes renderData
        // clear the old records when the reply arrives.
        page = 1;
        loadRecords(true);
    }

}
