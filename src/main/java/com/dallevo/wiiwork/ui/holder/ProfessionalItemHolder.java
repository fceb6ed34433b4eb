/*
 * Shows the name of one professional title in a list row. The constructor casts the application
 * context to MyApplication and reaches its app component to keep an image loader. Binding only
 * sets the product name text.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;

import common.MyApplication;

import rx.Observable;

public class ProfessionalItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.productName)
    TextView productName;


    /**
     * Obtained in the constructor; bindProfessionalTitle does not use it.
     */
    private ImageLoader imageLoader; //用于加载图片的管理类

    private final MyApplication application;

    @Override
    public void setData(Object data) {
        // The list item must be a ProfessionalTitle, or the cast throws.
        bindProfessionalTitle((ProfessionalTitle) data);
    }

    /**
     * The application context must be a MyApplication. The image loader is fetched from its app
     * component once per holder.
     */
    public ProfessionalItemHolder(View itemView) {
        super(itemView);
        application = (MyApplication) itemView.getContext().getApplicationContext();
        imageLoader = application.getAppComponent().getImageLoader();
    }

    /**
     * Observable.just emits the name synchronously when subscribed, so the text is set
     * immediately.
     */
    public void bindProfessionalTitle(ProfessionalTitle professionalTitle) {
        Observable.just(professionalTitle.getName()).subscribe(RxTextView.text(productName));
    }
}
