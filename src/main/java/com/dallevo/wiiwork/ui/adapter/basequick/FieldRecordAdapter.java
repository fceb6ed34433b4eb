/*
 * Binds FieldRecord items into rows with name, time, address and a circular avatar. It also
 * registers three child views for clicks. The image loader is taken from the application component
 * on each bind and loads the avatar URL formed by prefixing the record's face path.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.util.CircleTransform;

import common.MyApplication;

/**
 * 外勤记录适配器
 */
public class FieldRecordAdapter extends BaseQuickAdapter<FieldRecord, BaseViewHolder> {

    /**
     * Both fields are assigned inside bindField from the adapter's context rather than in the
     * constructor, and are refreshed on each bind.
     */
    private MyApplication application;
    private ImageLoader imageLoader;


    public FieldRecordAdapter() {
        super(R.layout.item_field);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldRecord item) {
        bindField(helper, item);
    }

    protected void bindField(BaseViewHolder helper, FieldRecord item) {
        application = (MyApplication) mContext.getApplicationContext();
        imageLoader = application.getAppComponent().getImageLoader();
        helper.setText(R.id.Name, item.getName());
        helper.setText(R.id.time, item.getCtime());
        helper.setText(R.id.address, item.getAddress());

        // Message, phone and expand views all report through the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.message);//消息
        helper.addOnClickListener(R.id.phone);//电话
        helper.addOnClickListener(R.id.show); //展开
        EaseImageView img = helper.getView(R.id.img1);
        // A placeholder drawable shows until the image loads, and CircleTransform crops the result
        // to a circle.
        imageLoader.loadImage(application, GlideImageConfig.builder()
                .cacheStrategy(0)
                .placeholder(R.drawable.icon_default_photo)
                .transformation(new CircleTransform(mContext))
                .url("http://files.example/" + item.getFace())
                .imagerView(img)
                .build()
        );
    }

}
