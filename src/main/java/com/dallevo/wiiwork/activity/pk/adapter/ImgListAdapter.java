/*
 * Binds PK rule image items into list rows, showing each image and a marker on the default one. It
 * also registers the row's delete and image children for clicks so the owning screen can handle
 * them.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkRuleImgItem;
import com.dallevo.wiiwork.utils.CommonUtils;

public class ImgListAdapter extends BGAAdapterViewAdapter<PkRuleImgItem> {

    public ImgListAdapter(Context context) {
        super(context, R.layout.pk_rule_images_item);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        viewHolderHelper.setItemChildClickListener(R.id.delete);
        viewHolderHelper.setItemChildClickListener(R.id.image);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, PkRuleImgItem model) {
        // Local items load from their path as is; remote ones load from IMAGE_SERV_IP plus the
        // stored path.
        CommonUtils.showImage(viewHolderHelper.getImageView(R.id.image),model.isLocal()?""+model.getPath():Constants.IMAGE_SERV_IP+model.getPath(), false);
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous item's marker.
        if(model.isDefaultImg()){
            viewHolderHelper.getImageView(R.id.default_img).setVisibility(View.VISIBLE);
        }else {
            viewHolderHelper.getImageView(R.id.default_img).setVisibility(View.GONE);
        }
      }
}
