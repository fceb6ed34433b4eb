/*
 * Binds one User to a list row: the login goes into the name TextView, and the avatar URL goes to
 * the app-wide ImageLoader with a Glide config aimed at the avatar ImageView. The base holder
 * calls setData with an untyped item, which is cast to User before showUser fills both views.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.User;

import common.MyApplication;

import rx.Observable;

public class UserItemHolder extends BaseHolder {
    @Nullable
    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @Nullable
    @BindView(R.id.tv_name)
    TextView mName;

    private final MyApplication mApplication; // 用于加载图片请求
    private ImageLoader mImageLoader; // 用于加载图片的管理类,默认使用 Glide,使用策略模式,可替换框架
    @Override
    public void setData(Object data) {
        // Any item that is not a User throws ClassCastException here.
        User user = (User)data;
        showUser(user);
    }

    public UserItemHolder(View itemView) {
        super(itemView);
        // The application context must be a MyApplication, or this cast throws ClassCastException.
        // The image loader is fetched once here and reused for every bind.
        this.mApplication = (MyApplication) itemView.getContext().getApplicationContext();
        this.mImageLoader = mApplication.getAppComponent().getImageLoader();
    }

    public void showUser(User user) {
        // Observable.just emits the single login value when subscribed, and the RxTextView action
        // writes it into mName as its text.
        Observable
                .just(user.getLogin())
                .subscribe(RxTextView.text(mName));
        mImageLoader.loadImage(mApplication,GlideImageConfig
                .builder()
                .url(user.getAvatarUrl())
                .imagerView(mAvater)
                .build());

    }
}
