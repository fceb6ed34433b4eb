/*
 * Builds the "mine" tab. It inflates the layout, sends every row's clicks to one handler, fills
 * the avatar, display name and company name from the account and company held by MyApplication,
 * and prepares a share board. onCreateView must run initView before any click or result arrives,
 * because onClick and onActivityResult use the views, share action and web content that initView
 * assigns. The personal-info row starts an activity with request code 1; when it returns
 * RESULT_OK, onActivityResult redraws the avatar and name from the application's account.
 * CustomShareListener reports each share's outcome as a toast.
 */
package com.dallevo.wiiwork.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.activity.company.ModuleListActivity;
import com.dallevo.wiiwork.activity.mine.ChangeOrganizationActivity;
import com.dallevo.wiiwork.activity.mine.ContactUsActivity;
import com.dallevo.wiiwork.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.activity.mine.SetActivity;
import com.dallevo.wiiwork.bean.Defaultcontent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 我的。
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view returned by onCreateView; every findViewById in initView searches under it.
     */
    private View m_mineFragment;
    /**
     * Taken from the inflated root and used to build every intent and toast, so it is set before
     * any click can arrive.
     */
    private Context context;
    private EaseImageView avatar;
    private TextView name, company_name;
    private RelativeLayout changeOrganization_layout, share_layout, myDitale, set_layout, about_layout, layout_companyManager, Modular_layout;
    /**
     * Share content built once in initView and reused by every per-platform ShareAction that the
     * board callback creates.
     */
    private UMWeb web;
    private TopBarView top_title;

    /**
     * Only opens the platform picker; the share itself goes through a separate ShareAction built
     * in the board's click callback.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        m_mineFragment = inflater.inflate(R.layout.fragment_mine, container, false);
        context = m_mineFragment.getContext();
        initView();
        return m_mineFragment;
    }

    private void initView() {
        top_title = (TopBarView) m_mineFragment.findViewById(R.id.title);
        top_title.mTvTitle.setText("我的");
        top_title.mTopBack.setVisibility(View.INVISIBLE);

        //设置
        set_layout = (RelativeLayout) m_mineFragment.findViewById(R.id.set_layout);
        set_layout.setOnClickListener(this);
        //公司管理
        layout_companyManager = (RelativeLayout) m_mineFragment.findViewById(R.id.layout_companyManager);

        layout_companyManager.setOnClickListener(this);
        //分享
        share_layout = (RelativeLayout) m_mineFragment.findViewById(R.id.share_layout);
        share_layout.setOnClickListener(this);
        //关于我们
        about_layout = (RelativeLayout) m_mineFragment.findViewById(R.id.about_layout);
        about_layout.setOnClickListener(this);
        //模块管理
        Modular_layout = (RelativeLayout) m_mineFragment.findViewById(R.id.Modular_layout);
        Modular_layout.setOnClickListener(this);
        //切换组织
        changeOrganization_layout = (RelativeLayout) m_mineFragment.findViewById(R.id.changeOrganization_layout);
        changeOrganization_layout.setOnClickListener(this);
        //个人信息
        myDitale = (RelativeLayout) m_mineFragment.findViewById(R.id.myDitale);
        myDitale.setOnClickListener(this);
        //个人头像
        avatar = (EaseImageView) m_mineFragment.findViewById(R.id.avatar);
        avatar.setShapeType(1);
        avatar.setBorderColor(Color.LTGRAY);
        avatar.setBorderWidth(2);
        // The avatar is loaded only when the account has a face path, which is appended to a fixed
        // server prefix; without one the view keeps what the layout gives it.
        if (MyApplication.getInstance().getAccount().getFace() != null) {
            CommonUtils.showImage(avatar, "http://203.0.113.58/" + MyApplication.getInstance().getAccount().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
        }
        //用户名称
        name = (TextView) m_mineFragment.findViewById(R.id.name);
        // Null is tested first, so equals is never called on null; a name of null or "" shows the
        // login account value instead.
        if (MyApplication.getInstance().getAccount().getName() == null || MyApplication.getInstance().getAccount().getName().equals("")) {
            name.setText(MyApplication.getInstance().getAccount().getAccount());
        } else {
            name.setText(MyApplication.getInstance().getAccount().getName());
        }
        company_name = (TextView) m_mineFragment.findViewById(R.id.company_name);
        company_name.setText(MyApplication.getInstance().getCompany().getCompany());//公司名称
        //权限
        if (MyApplication.getInstance().getCompany().getAdminInfo().getUid().equals(MyApplication.getInstance().getAccount().getUid()) || CommonUtils.GetJurisdiction("1")) {
            // The company-management row shows only when the current user's uid equals the company
            // admin's uid, or when CommonUtils.GetJurisdiction("1") returns true; otherwise it is
            // removed from the layout.
            layout_companyManager.setVisibility(View.VISIBLE);
        } else {
            layout_companyManager.setVisibility(View.GONE);
        }
        //分享初始化
        web = new UMWeb(Defaultcontent.url);
        // The thumbnail needs getActivity(), which is available here because initView runs inside
        // onCreateView.
        web.setTitle(Defaultcontent.title);//标题
        web.setThumb(new UMImage(getActivity(), R.drawable.logo));  //自定义默认图片
        web.setDescription(Defaultcontent.text);//描述

        //分享监听回调
        mShareListener = new CustomShareListener(this);
        //自定义按钮分享面板
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    // Each tap on the board builds a fresh ShareAction for the chosen platform
                    // with the prepared web content, and routes its result to mShareListener.
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });

    }


    /**
     * One handler serves every row; it picks the action from the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.myDitale://个人信息
                intent = new Intent(context, PersonalInformationActivity.class);
                // Request code 1 is the only case onActivityResult handles; the other rows use
                // startActivity, so nothing on this screen is redrawn when they return.
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_companyManager:
                // The same admin-or-jurisdiction test as in initView is repeated on click; if it
                // fails, a toast refuses access instead of opening the screen.
                if (MyApplication.getInstance().getCompany().getAdminInfo().getUid().equals(MyApplication.getInstance().getAccount().getUid()) || CommonUtils.GetJurisdiction("1")) {
                    intent = new Intent(context, CompanyManagementActivity.class);//公司管理
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "对不起，您没有公司管理权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.changeOrganization_layout:
                intent = new Intent(context, ChangeOrganizationActivity.class);//切换组织
                startActivity(intent);
                break;
            case R.id.share_layout:
                // Only shows the picker; the share starts in the board callback set up in
                // initView.
                mShareAction.open();
                break;
            case R.id.Modular_layout://模块管理
                intent = new Intent(context, ModuleListActivity.class);//模块管理
                startActivity(intent);
                break;
            case R.id.set_layout://设置
                intent = new Intent(context, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.about_layout:
                intent = new Intent(context, ContactUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Repeats initView's avatar and name logic against the refreshed account; if
                    // the face path is now null, the old image stays on screen.
                    if (MyApplication.getInstance().getAccount().getFace() != null) {
                        CommonUtils.showImage(avatar, "http://203.0.113.58/" + MyApplication.getInstance().getAccount().getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
                    }
                    if (MyApplication.getInstance().getAccount().getName() == null || MyApplication.getInstance().getAccount().getName().equals("")) {
                        name.setText(MyApplication.getInstance().getAccount().getAccount());
                    } else {
                        name.setText(MyApplication.getInstance().getAccount().getName());
                    }
                }
                break;
        }
    }

    //分享回调
    private static class CustomShareListener implements UMShareListener {
        /**
         * Kept so callbacks can reach the hosting activity through getActivity() when showing
         * toasts.
         */
        private MineFragment fragment;

        private CustomShareListener(MineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Matched by enum name, so favorites get their own "collected" message and skip the
            // exclusion list below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(fragment.getActivity(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // A success toast appears only for platforms missing from this list; the listed
                // ones finish with no message.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(fragment.getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same exclusion list as onResult, so a failure on a listed platform shows
            // nothing.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(fragment.getActivity(), platform + " 分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.e("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is reported for every platform, with no exclusion list.
            Toast.makeText(fragment.getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


}
