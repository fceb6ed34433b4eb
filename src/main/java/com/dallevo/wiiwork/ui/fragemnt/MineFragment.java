/*
 * Shows the signed-in employee's profile page. It reads the name, department, avatar, company name
 * and invite code from UserSession, and it has rows that open other screens. initData wires the
 * click listeners, fills the views, builds a share board and asks the presenter for the system
 * config. The presenter answers through updateItem with code 200, which shows or hides the
 * paid-services row. One test, whether the user is the company admin or holds the organizational
 * permission, gates the company-management row in onResume, its click in onClick, and the services
 * row. Event-bus tags and the result from the personal-information screen (request code 1) re-read
 * UserSession to refresh the header.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Defaultcontent;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.SystemConfigBeen;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SetActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.EnjoyServiceActivity;
import com.dallevo.wiiwork.ui.activity.mine.ChangeOrganizationActivity;
import com.dallevo.wiiwork.ui.activity.mine.ContactUsActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import common.AppComponent;
import common.WEFragment;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends WEFragment<OfficePresenter> implements View.OnClickListener,OfficeContract.OfficeView {
    @BindView(R.id.myDitale)LinearLayout myDitale;
    @BindView(R.id.name)TextView name;
    @BindView(R.id.company_name)TextView company_name;
    @BindView(R.id.department)TextView department;
    @BindView(R.id.yaoqingma)TextView yaoqingma;
    @BindView(R.id.layout_companyManager)RelativeLayout layout_companyManager;
    @BindView(R.id.share_layout)RelativeLayout share_layout;
    @BindView(R.id.about_layout)RelativeLayout about_layout;
    @BindView(R.id.changeOrganization_layout) RelativeLayout changeOrganization_layout;
    @BindView(R.id.services) RelativeLayout services;

    @BindView(R.id.set) ImageView set;
    private Context context;
    //头像
    @BindView(R.id.img) EaseImageView avatar;
    protected boolean conflictFlag;



    /**
     * Link content shared to every platform; it is built once in initData and reused by each
     * per-platform ShareAction.
     */
    private UMWeb shareWeb;
    private UMShareListener shareListener;
    /**
     * Share board listing the platforms; it is opened by the share row, so a click before initData
     * has run would find it null.
     */
    private ShareAction shareAction;
    private SystemConfigBeen systemConfig;





    /**
     * Receives events posted with this tag; the message payload is ignored and the header is
     * rebuilt from UserSession.
     */
    @Subscriber(tag = "RefereshMineFragment")
    private void RefereshMineFragment(String message){
            refreshUserInfo();

    }

    //修改头像之后调用方法刷新头像
    @Subscriber(tag = "Refereshface")
    private void Refereshface(String  message){
        refreshUserInfo();
    }


    //刷新公司名称
    @Subscriber(tag = "RefereshCompany")
    private void RefereshCompany(String  message){
        // Updates only the company name; the invite code in yaoqingma is not refreshed here.
        company_name.setText(UserSession.getCurrentCompany().getCompany());
    }

    @Override
    protected View initView() {
        productLayout = true;
        // Inflated with a null parent and attachToRoot false, so the layout's root params are not
        // applied against a container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine,null,false);
    }



    @Override
    protected void initData() {
        // Everything below is skipped when MainActivity's conflict flag is set, so the listeners,
        // views, share board and config request all stay uninitialised in that case.
        if (!((MainActivity) getActivity()).conflict) {
            // Kept for the Intents built in onClick and for the two-button dialog.
            context = getContext();
            onHiddenChanged(false);
            set.setOnClickListener(this);
            myDitale.setOnClickListener(this);
            layout_companyManager.setOnClickListener(this);
            share_layout.setOnClickListener(this);
            about_layout.setOnClickListener(this);
            services.setOnClickListener(this);
            changeOrganization_layout.setOnClickListener(this);
            avatar.setShapeType(1);
            avatar.setBorderColor(Color.parseColor("#fdc479"));
            avatar.setBorderWidth(10);
            refreshUserInfo();
            // The invite code is prefixed with fixed label text.
            company_name.setText(UserSession.getCurrentCompany().getCompany());
            yaoqingma.setText("公司邀请码：" + UserSession.getCurrentCompany().getCode());

            /*
            * 分享链接
            * */
            shareWeb = new UMWeb(Defaultcontent.url);
            shareWeb.setTitle(Defaultcontent.title);
            shareWeb.setThumb(new UMImage(getActivity(), R.drawable.logo));
            shareWeb.setDescription(Defaultcontent.text);
            shareListener = new ShareResultListener(this);
            // Six platforms are shown. Picking one builds a fresh ShareAction for that platform
            // only, carrying shareWeb and the shared listener, so results arrive in
            // ShareResultListener.
            shareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            new ShareAction(getActivity()).withMedia(shareWeb).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    });

            // Runs last, after the services row has been bound, because the answer in updateItem
            // toggles its visibility.
            loadSystemConfig();
        }
    }

    // 加载系统配置
    private void loadSystemConfig() {
        // Request parameters: the operation name plus the current employee's company id and user
        // id. The reply comes back through updateItem with code 200.
        Map<String, String> map = new HashMap<>();
        map.put("operate","systemConfig");
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());

        mPresenter.loadSystemConfig(map);
    }

    /**
     * Rebuilds the header from UserSession. Both the event-bus subscribers and initData use it, so
     * any change to the header fields belongs here.
     */
    private void refreshUserInfo() {
        // With no face path the avatar keeps whatever image it already shows; no placeholder load
        // is started.
        if (UserSession.getCurrentEmployee().getFace() != null) {
            Glide.with(this)
                    .load("http://files.example/" + UserSession.getCurrentEmployee().getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_photo)
                    .transform( new CircleTransform(getContext()))
                    .into(avatar);

        }
        // TextUtils.isEmpty treats null and "" alike, so an employee with no name shows the
        // account instead.
        if(!TextUtils.isEmpty(UserSession.getCurrentEmployee().getName())){
            name.setText(UserSession.getCurrentEmployee().getName());
        }else{
            name.setText(UserSession.getCurrentEmployee().getAccount());
        }
        // An empty or null department shows a fixed "not in a department" label.
        if(!TextUtils.isEmpty(UserSession.getCurrentEmployee().getDepartment())){
            department.setText(UserSession.getCurrentEmployee().getDepartment());
        }else{
            department.setText("未加入部门");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the row follows changes to the session's admin or
        // permission data made while another screen was on top. Example: a user whose uid matches
        // the company admin's uid sees the row even without the organizational permission.
        if (UserSession.getCurrentCompany().getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid())|| UserSession.hasPermission(Permission.organizational.getAuth())) {
            layout_companyManager.setVisibility(View.VISIBLE);
        } else {
            layout_companyManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){//设置模式
            case R.id.set:
                startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.myDitale://个人中心
                // Request code 1 is matched in onActivityResult to refresh the header after the
                // profile is edited.
                startActivityForResult(new Intent(context, PersonalInformationActivity.class),1);
                break;
            case R.id.services://企业购买服务
                startActivity(new Intent(context, EnjoyServiceActivity.class));
                break;
            case R.id.layout_companyManager://企业管理处
                // The same admin-or-permission test as onResume, negated. When it fails, the
                // branch returns before CompanyManagementActivity is started.
                if (!UserSession.getCurrentCompany().getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid()) && !UserSession.hasPermission(Permission.organizational.getAuth())) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context);
                    twoButtonDialog.setTitle("提示");
                    twoButtonDialog.setTipsContent("亲，您不是公司管理员，所以您暂时没有权限操作哦。");
                    // The single button only dismisses the dialog; no navigation follows.
                    twoButtonDialog.setSingleButton(view -> {
                        twoButtonDialog.dismiss();
                    }, "知道了");
                    return;
                }
                startActivity(new Intent(context, CompanyManagementActivity.class));
                break;
            case R.id.changeOrganization_layout://转换组织
                startActivity(new Intent(context,ChangeOrganizationActivity.class));
                break;
            case R.id.share_layout://推荐给朋友
                // Opens the board configured in initData; the actual share starts from its click
                // callback.
                shareAction.open();
                break;
            case R.id.about_layout://关于我们
            startActivity(new Intent(context,ContactUsActivity.class));
            break;
        }

    }
    /**
     * Static nested class holding an explicit fragment reference, used to get the Activity for
     * toasts about each share outcome.
     */
    private static class ShareResultListener implements UMShareListener {

        MineFragment fragment;
        private ShareResultListener(MineFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compared by enum name. WeChat favourites get a "saved" toast rather than a "shared"
            // one.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(fragment.getActivity(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                // The platforms in this list get no success toast; every other platform gets one.
                if (platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS&&platform!=SHARE_MEDIA.EMAIL&&platform!=SHARE_MEDIA.FLICKR&&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR&&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM&&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE){
                    Toast.makeText(fragment.getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures use the same exclusion list as success. The throwable's message is appended
            // to the toast and logged only when it is non-null.
            if(platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS&&platform!=SHARE_MEDIA.EMAIL&&platform!=SHARE_MEDIA.FLICKR&&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR&&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM&&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE){
                Toast.makeText(fragment.getActivity(), platform + " 分享失败啦" + (t != null ? t.getMessage() : ""), Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.e("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Cancellation toasts for every platform, with no exclusion list.
            Toast.makeText(fragment.getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void updateItem(Object object, int code) {
    // Only code 200, the system-config reply, is handled; other codes do nothing.
    switch (code){
        case 200://加載系統标签成功后
        Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    systemConfig = (SystemConfigBeen) UserSession.parseResponse(o);
                    // When parsing yields null the row keeps its current visibility.
                    if (systemConfig != null) {
                        // The services row shows only when pay_feature is "1" and the user is the
                        // admin or holds the permission. Example: pay_feature "1" with a non-admin
                        // user lacking the permission gives GONE, and pay_feature "0" gives GONE
                        // for anyone.
                        if (!systemConfig.getPay_feature().equals("1") || !(UserSession.getCurrentCompany().getAdminInfo().getUid().equals(UserSession.getCurrentEmployee().getUid()) || UserSession.hasPermission(Permission.organizational.getAuth()))) {
                            services.setVisibility(View.GONE);
                        } else {
                            services.setVisibility(View.VISIBLE);
                        }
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
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view in PageModule, which injects
        // mPresenter used by loadSystemConfig.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1://修改个人资料
                // Only a successful result refreshes the views. The department is not refreshed
                // here, unlike in refreshUserInfo.
                if(resultCode == Activity.RESULT_OK){
                    if(UserSession.getCurrentEmployee().getFace() != null){
                        // Unlike refreshUserInfo, this load uses a colour resource as its
                        // placeholder.
                        Glide.with(this)
                                .load("http://files.example/" + UserSession.getCurrentEmployee().getFace())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.color.bg_no_photo)
                                .transform( new CircleTransform(getContext()))
                                .into(avatar);

                    }
                    // The same name-or-account fallback as refreshUserInfo, written with an
                    // explicit null and empty check.
                    if(UserSession.getCurrentEmployee().getName() != null && !UserSession.getCurrentEmployee().getName().equals("")){
                        name.setText(UserSession.getCurrentEmployee().getName());
                    }else{
                        name.setText(UserSession.getCurrentEmployee().getAccount());
                    }
                }

                break;
            default:
                break; }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // When the saved state carries isConflict, this returns without calling super, so the base
        // class's activity-created work is skipped.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when conflictFlag is true, and onActivityCreated reads it back
        // on restore.
        if (conflictFlag){
            outState.putBoolean("isConflict", true);
        }
    }
}
