package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.c.aj;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;

import common.WEApplication;

import rx.Observable;

/**
 * Row holder that shows only a professional title's name.
 */
public class ProfessionalItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.productName)
    TextView productName;


    private ImageLoader imageLoader; //用于加载图片的管理类

    private final WEApplication application;

    @Override
    public void setData(Object data) {
        bindProfessionalTitle((ProfessionalTitle) data);
    }

    /**
     * The application context must be a WEApplication. The image loader is fetched from its app
     * component once per holder.
     */
    public ProfessionalItemHolder(View itemView) {
        super(itemView);
        application = (WEApplication) itemView.getContext().getApplicationContext();
        imageLoader = application.getAppComponent().imageLoader();
    }

    public void bindProfessionalTitle(ProfessionalTitle professionalTitle) {
        Observable.just(professionalTitle.getName()).subscribe(aj.g(productName));
    }
}
