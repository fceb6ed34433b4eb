/*
 * Runs the company management screen for the company held in UserSession. It shows the company's
 * name, invite code and logo under a collapsing toolbar, and gives entry rows for department
 * structure, permission assignment, admin handover and dissolution. initData reads the company,
 * wires every listener and fills the header. An EventBus subscriber tagged "RefereshCompany"
 * re-reads the session company and redraws the name and logo. Handover and dissolution are allowed
 * only when the company's admin uid equals the current employee's uid. Most view-contract
 * callbacks do nothing, and showLoading and hideLoading switch to the main thread before touching
 * the inherited loading dialog.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ImageItem;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import qiu.niorgai.StatusBarCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CompanyManagementActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    /**
     * Set to this in initData, and used by the listeners and dialogs below, so it is null until
     * initData has run.
     */
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dissolution)
    TextView dissolution;
    @BindView(R.id.handover)
    LinearLayout handover;
    @BindView(R.id.permis_assignment)
    LinearLayout permis_assignment;
    @BindView(R.id.dep_manege)
    LinearLayout dep_manege;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.yaoqingma)
    TextView yaoqingma;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.img)
    EaseImageView img;

    /**
     * Every display and both admin checks read this, so a null company from UserSession would
     * throw in initData or onClick.
     */
    private Company currentCompany;
    private Employee currentEmployee;
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Created in setupActivityComponent and handed out by getRxPermissions; it is null before that
     * call.
     */
    private RxPermissions lifecycleProvider;

    /**
     * Only the edit item has a case, but true is returned for every id, so any toolbar menu click
     * counts as handled.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener =new Toolbar.OnMenuItemClickListener(){

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {

                //编辑公司
                case R.id.action_company_edit:
                    Intent intent = new Intent(context, EditCompanyActivity.class);
                    startActivity(intent);

                    break;

            }
            return true;
        }
    };

    /**
     * The String payload is ignored; any post with this tag makes the screen re-read the session
     * company and redraw the name and logo.
     */
    @Subscriber(tag = "RefereshCompany")
    private void RefereshCompany(String message) {
        currentCompany =UserSession.getCurrentCompany();
        refreshCompanyInfo();
    }


    @Override
    protected View initView() {

        // Inflated without a parent and not attached, so the layout's root params are not resolved
        // against a container here.
        return LayoutInflater.from(this).inflate(R.layout.activity_company_management, null, false);

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs in onStart rather than once, so the status bar styling is applied again each time
        // the activity becomes visible.
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, mAppBarLayout, mCollapsingToolbarLayout, toolbar, Color.alpha(R.color.transparent));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show; its clicks go to menuItemClickListener, which
        // initData attaches to the toolbar.
        getMenuInflater().inflate(R.menu.wiiwork_company_edit, menu);

        return true;
    }

    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setSupportActionBar because that call installs its own menu listener on the
        // toolbar, which would replace one attached earlier.
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        mCollapsingToolbarLayout.setTitle("公司管理");
        // A transparent expanded title hides the text while the header is open, so the title only
        // appears, in white, once the bar collapses.
        mCollapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(this, R.color.transparent));
        mCollapsingToolbarLayout.
                setCollapsedTitleTextColor(ContextCompat.getColor
                        (CompanyManagementActivity.this, R.color.white));
        imageLoader = mWeApplication.getAppComponent().getImageLoader();

        context = this;
        // Precondition: the session must hold a company here; a null code would still concatenate
        // and show as "null".
        currentCompany = UserSession.getCurrentCompany();
        handover.setOnClickListener(this);
        dissolution.setOnClickListener(this);
        dep_manege.setOnClickListener(this);
        permis_assignment.setOnClickListener(this);
        // The invite code is set only here, not in refreshCompanyInfo, so a refresh event leaves
        // it as it was.
        yaoqingma.setText("公司邀请码:" + currentCompany.getCode());
        img.setShapeType(1);
        img.setBorderColor(Color.parseColor("#fdc479"));
        img.setBorderWidth(10);
        refreshCompanyInfo();
    }

    /**
     * Shared by initData and the refresh subscriber, and reads only currentCompany, so callers
     * must update that field first. The logo URL is a fixed base address plus the company's face
     * path; a null path becomes the text "null".
     */
    private void refreshCompanyInfo() {
        company.setText(currentCompany.getCompany());
        loadCompanyFace("http://cdn.example/" + currentCompany.getCompanyFace());
    }

    @Override
    public void onClick(View v) {
        // The four ids below are the four rows registered in initData, one case each.
        switch (v.getId()) {
            case R.id.dep_manege:

                //组织架构管理
                startActivity(new Intent(context, OrganizationalStructureActivity.class));
                break;
            case R.id.permis_assignment:
                //选择设置权限是按成员还是按权限组
                final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
                bottomMenuDialog.setTitle("请选择设置方式");
                List<BottomMenuItem> menuItem2s = new ArrayList<>();
                final BottomMenuItem menuItem2 = new BottomMenuItem();
                menuItem2.setSubtitle("按人员设置");
                menuItem2s.add(menuItem2);
                menuItem2.setListener(new MenuItemClickListener(bottomMenuDialog, menuItem2) {
                    @Override
                    public void onItemClicked(View menuView, BottomMenuItem menuItem) {
                        Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                        // Same target and "parent" extra as the handover flow below; only the
                        // intent action string differs between the two.
                        intent.putExtra("parent", "0");
                        intent.setAction("权限分配");
                        startActivity(intent);
                    }
                });

                final BottomMenuItem menuItem3 = new BottomMenuItem();
                menuItem3.setSubtitle("按权限设置");
                menuItem2s.add(menuItem3);
                menuItem3.setListener(new MenuItemClickListener(bottomMenuDialog, menuItem3) {
                    @Override
                    public void onItemClicked(View menuView, BottomMenuItem menuItem) {
                        Intent intent = new Intent(context, PermissionAssignmentActivity.class);
                        startActivity(intent);
                    }
                });
                bottomMenuDialog.setMenuItems(menuItem2s);
                bottomMenuDialog.show(getFragmentManager(), "BottomMenuFragment");

                break;

            case R.id.handover:
                // Admin gate: the admin's uid must equal the session employee's uid. A null admin,
                // admin uid or session employee throws here; anyone else only gets a toast.
                if (currentCompany.getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                    final TwoButtonDialog confirmDialog = new TwoButtonDialog(context);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setTipsContent("移交管理员权限之后您将不再拥有该公司管理员权限，请谨慎操作！您确定要继续吗？");
                    confirmDialog.setConfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                            intent.putExtra("parent", "0");
                            intent.setAction("移交管理员");
                            startActivity(intent);
                            // The dialog is dismissed after the next screen is started, so it
                            // closes whichever way the flow goes on.
                            confirmDialog.dismiss();
                        }
                    }, "继续");
                    confirmDialog.setDeleteButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    }, "知道了");
                } else {
                    Toast.makeText(context, "亲！只有管理员才能操作！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.dissolution:

                //公司解散流程
                if (currentCompany.getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                    final TwoButtonDialog confirmDialog = new TwoButtonDialog(context);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setTipsContent("解散公司后，所有成员也将一并退出该公司，请谨慎操作！您确定要继续解散该公司吗？");
                    confirmDialog.setConfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button does not dissolve anything itself; it opens
                            // SecurityVerificationActivity with this action string.
                            Intent intent = new Intent(CompanyManagementActivity.this, SecurityVerificationActivity.class);
                            intent.setAction("注销公司");
                            startActivity(intent);
                            confirmDialog.dismiss();
                        }
                    }, "继续");
                    confirmDialog.setDeleteButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    }, "知道了");


                } else {
                    Toast.makeText(context, "亲！您没有权限，不能解散公司！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

        }
    }

    @Override
    public void updateItem(Object object, int positon) {

    }

    /**
     * Wraps the one URL in an Observable and hands it to the app's image loader. The logo drawable
     * is the placeholder until the image loads.
     */
    private void loadCompanyFace(final String url) {
        Observable.just(url)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String faceUrl) {
                        imageLoader.loadImage(mWeApplication, GlideImageConfig.builder().placeholder(R.drawable.logo).url(url).imagerView(img).build());
                    }
                });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Gives the presenter the instance made in setupActivityComponent.
        return lifecycleProvider;
    }

    @Override
    public void showLoading() {

        // observeOn moves the show call onto the main thread, so the presenter may call this from
        // a background thread.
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
        // Same main-thread hop as showLoading, for dismissing the dialog.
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
        // Messages go to UiUtils as a snackbar rather than a toast.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes this screen by finishing the activity.
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before the Dagger graph is built, so getRxPermissions is non-null from here on.
        lifecycleProvider = new RxPermissions(this);
        // Builds the page component from the app component and a PageModule given this view, then
        // injects the activity's dependencies.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
