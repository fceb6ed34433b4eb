package com.dallevo.wiiwork.ui.activity.pk.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PkRuleImgItem;
import com.dallevo.wiiwork.util.CircleTransform;

public class ImgListAdapter extends BGAAdapterViewAdapter<PkRuleImgItem> {

    public ImgListAdapter(Context context) {
        super(context, R.layout.pk_rule_images_item);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.delete);
        helper.setItemChildClickListener(R.id.image);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, PkRuleImgItem model) {
        Glide.with(mContext)
                .load(model.isLocal()?"" + model.getPath():"http://files.example/" + model.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo)
                .transform(new CircleTransform(mContext))
                .into(helper.getImageView(R.id.image));
        if(model.isDefaultImg()){
            helper.getImageView(R.id.default_img).setVisibility(View.VISIBLE);
        }else {
            helper.getImageView(R.id.default_img).setVisibility(View.GONE);
        }
    }
}
