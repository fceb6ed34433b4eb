/*
 * Shows the current company's header (name, admin, head count, logo) above a swipeable list of its
 * top-level departments, and lets the user create, open or delete a department. Requests go out
 * through the injected presenter as parameter maps with an "operate" key, and replies come back
 * through updateItem keyed by a code, where the shared departments list is changed and the adapter
 * notified. Every reload clears the list before calling loadDepartments, because the list reply
 * appends rows rather than replacing them. Deletion stores the chosen row index in the position
 * field before sending, so the delete reply can remove that row.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.ui.adapter.menu.DepartmentAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import qiu.niorgai.StatusBarCompat;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view (OfficeView) and as the swipe-menu source for the SwapRecyclerView,
 * so the presenter and the list widget both call back into this activity.
 */
public class OrganizationalStructureActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView
        , SwipeMenuProvider {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.img)
    EaseImageView img;
    @BindView(R.id.swipeRecyclerView)
    SwapRecyclerView recyclerView;
    private DepartmentAdapter adapter;
    /**
     * Backing list shared with the adapter; it is edited in place here and followed by
     * notifyDataSetChanged, so the adapter always sees this same instance.
     */
    public List<Department> departments = new ArrayList<>();
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private AliTextview emptyIcon;
    private View emptyView;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.admin_name)
    TextView admin_name;
    @BindView(R.id.number)
    TextView number;
    private Context context;
    private Company company;
    private ImageLoader imageLoader; // 图片加载框架
    /**
     * Row index of the department awaiting deletion, written in the confirm dialog and read when
     * the delete reply arrives.
     */
    private int position;

    /**
     * An event-bus post with this tag triggers a full reload: clear, notify so old rows disappear,
     * then fetch again.
     */
    @Subscriber(tag = "Eeidtdepratment")
    private void Eeidtdepratment(String id) {
        departments.clear();
        adapter.notifyDataSetChanged();
        loadDepartments();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_organizationalstructure, null, false);
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and acts as back; every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onclickreturn = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                onclickreturn = super.onOptionsItemSelected(item);
                break;
        }
        return onclickreturn;
    }

    /**
     * Handles the toolbar menu; only the create-department item opens a dialog, and true is
     * returned for any item so the click counts as consumed.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            TwoButtonDialog dialog;
            switch (item.getItemId()) {
                case R.id.action_creat_department:
                    dialog = new TwoButtonDialog(context);
                    dialog.setTitle("创建部门");
                    dialog.setHint("请填写部门名称!");
                    dialog.setContent("");
                    dialog.setConfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = dialog.getContent();
                            // An empty name keeps the dialog open with a hint; otherwise the
                            // department is created under parent "0", the same parent that
                            // loadDepartments lists, and the dialog closes.
                            if (name.length() == 0) {
                                UiUtils.SnackbarText("请填写部门名称！");
                            } else {
                                createDepartment("0", name);
                                dialog.dismiss();
                            }
                        }
                    }, "保存");
                    dialog.setDeleteButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, "取消");
                    break;
            }
            return true;
        }
    };

    /**
     * Did is the parent department id; cid comes from the current employee's session. The list is
     * not refreshed here, only when the presenter replies.
     */
    private void createDepartment(String Did, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", Did);
        params.put("name", name);
        params.put("operate", "department_create");
        mPresenter.createDepartment(params);
    }

    /**
     * Reapplies the status bar coloring for the collapsing toolbar on each start, so it holds
     * after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //添加渐变
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, mAppBarLayout, mCollapsingToolbarLayout, toolbar, Color.alpha(R.color.transparent));
    }

    /**
     * Order matters: the toolbar and adapter are set up before the first load, and the load is
     * posted to the RecyclerView's message queue so it runs after initData returns.
     */
    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        mCollapsingToolbarLayout.setTitle("组织架构");
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(OrganizationalStructureActivity.this, R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(OrganizationalStructureActivity.this, R.color.white));
        company = UserSession.getCurrentCompany();
        context = OrganizationalStructureActivity.this;
        imageLoader = mWeApplication.getAppComponent().getImageLoader();
        // The logo is loaded only when the company has a face value; the URL is that value
        // appended to a fixed base.
        if (UserSession.getCurrentCompany().getCompanyFace() != null) {
            String url = "http://file.app.example/" + UserSession.getCurrentCompany().getCompanyFace();
            loadAvatar(url);
            img.setShapeType(1);
        }
        adapter = new DepartmentAdapter(departments);
        adapter.setOnItemClickListener(new SwipeMenuAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, Object bundle, int position) {
                Intent intent = new Intent(context, DepartmentDetailsActivity.class);
                intent.putExtra("DEPARTMENT", departments.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder view, Object bundle, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        emptyText = (TextView) emptyView.findViewById(R.id.TEXT_TISHI);
        emptyText.setText("还未创建任何部门");
        emptyIcon = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        emptyIcon.setText(R.string.dingdan_coin);
        company_name.setText(company.getCompany());
        number.setText("共" + company.getUsernumber() + "人");
        // The admin's display name falls back to the account when the name is null or empty.
        if (company.getAdminInfo().getName() != null && !company.getAdminInfo().getName().equals("")) {
            admin_name.setText(company.getAdminInfo().getName());
        } else {
            admin_name.setText(company.getAdminInfo().getAccount());
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                departments.clear();
                adapter.notifyDataSetChanged();
                loadDepartments();
            }
        });
    }

    /**
     * Asks for the children of parent "0" with both flags set to "0"; the reply arrives in
     * updateItem under code 100 and is appended to departments.
     */
    private void loadDepartments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", "0");
        params.put("operate", "department_list");
        params.put("needuser", "0");
        params.put("needsubdepartment", "0");
        mPresenter.loadOrganization(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiiwork_organization, menu);
        return true;
    }

    /**
     * Wraps the image request in an Observable on the main-thread scheduler; Glide shows the
     * default photo as a placeholder in img until the image arrives.
     */
    private void loadAvatar(final String url) {
        Observable.just(url).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(final Object o) {
                loadAvatar((String) o);
            }

            public void loadAvatar(final String avatar) {
                imageLoader.loadImage(mWeApplication,
                        GlideImageConfig
                                .builder()
                                .placeholder(R.drawable.icon_default_photo)
                                .url(url)
                                .imagerView(img)
                                .build());
            }
        });
    }

    @Override
    public void updateItem(final Object obj, final int code) {
        switch (code) {
            case 100: // 部门列表
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Appends rather than replaces, so callers clear first: two loads without
                        // clearing would list each department twice.
                        ResponOrgBean bean = (ResponOrgBean) UserSession.parseResponse(o);
                        departments.addAll(bean.getDepartments());
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 102: // 删除部门
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        BaseJson baseJson = (BaseJson) UserSession.parseResponse(o);
                        // Only a "200" reply removes a row. Example: deleting row 2 of 5 stores
                        // position 2, and this removes departments[2], leaving 4 rows.
                        if (baseJson.getCode().equals("200")) {
                            departments.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 300: // 重新加载部门列表
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Code 300 re-runs the clear-then-fetch cycle, so the list is rebuilt from
                        // the server.
                        departments.clear();
                        adapter.notifyDataSetChanged();
                        loadDepartments();
                    }
                });
                break;
        }
    }


    /**
     * The department list is fetched in a single request with no page parameter, so both load-more
     * callbacks do nothing.
     */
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

    /**
     * observeOn moves the dialog call onto the main thread, so the presenter may call this from
     * another thread; loading is a dialog inherited from the base activity.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onShowLoading((Integer) o);
                    }

                    public void onShowLoading(Integer s) {
                        loading.show();
                    }
                });
    }

    /**
     * Same main-thread hop as showLoading, dismissing the inherited loading dialog.
     */
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onHideLoading((Integer) o);
                    }

                    public void onHideLoading(Integer s) {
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
     * Dagger builds the page component from the app component and a PageModule bound to this view,
     * which injects mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sends the row's department id for deletion; the reply handled under code 102 removes the row
     * stored in position.
     */
    private void deleteDepartment(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("did", departments.get(position).getId());
        params.put("operate", "department_delete");
        mPresenter.processRecord(params);
    }

    /**
     * Request codes 100 and 77 are handled the same way: on RESULT_OK the list is cleared and
     * fetched again; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            departments.clear();
            adapter.notifyDataSetChanged();
            loadDepartments();
        }
        if (requestCode == 77 && resultCode == RESULT_OK) {
            departments.clear();
            adapter.notifyDataSetChanged();
            loadDepartments();
        }
    }

    /**
     * Builds a one-item swipe menu, a 60 dp delete button, so menuPosition 0 in swipeMenuListener
     * is always that button.
     */
    @Override
    public SwipeMenuView getSwipeMenuView() {
        SwipeMenu swipeMenu = new SwipeMenu(this);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.combg)))
                .setWidth(UserSession.dpToPx(context, 60))
                .setIcon(R.drawable.icon_delete);
        swipeMenu.addMenuItem(deleteItem);// 添加一个按钮到侧滑菜单。
        SwipeMenuView menuView = new SwipeMenuView(swipeMenu);
        menuView.setOnMenuItemClickListener(swipeMenuListener);
        return menuView;
    }


    /**
     * position is the swiped adapter row. Nothing is sent until the user confirms; choosing "否"
     * just lets AlertDialog dismiss itself.
     */
    private SwipeMenuView.SwipeMenuItemClickListener swipeMenuListener = new SwipeMenuView.SwipeMenuItemClickListener() {
        @Override
        public void onMenuItemClick(final int position, SwipeMenu menu, int menuPosition) {
            switch (menuPosition) {
                case 0: //删除
                    new AlertDialog.Builder(context)
                            .setMessage("您确定要删除 '" + departments.get(position).getName() + "' 吗")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Stored before the request so the delete reply knows which
                                    // row to remove.
                                    OrganizationalStructureActivity.this.position = position;
                                    deleteDepartment(position);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }
        }
    };
}
