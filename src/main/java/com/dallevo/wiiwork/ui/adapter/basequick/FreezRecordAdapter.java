/*
 * Binds freeze records: the operator name, the frozen target's name, time and reason, and a thaw
 * button reported as a child click. The avatar is either a one-letter text badge or a circular
 * photo loaded by Glide.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Freez;
import com.dallevo.wiiwork.util.CircleTransform;

public class FreezRecordAdapter extends BaseQuickAdapter<Freez, BaseViewHolder> {

    public FreezRecordAdapter() {
        super(R.layout.item_freezrecord);
    }

    @Override
    protected void convert(BaseViewHolder helper, Freez item) {
        bindFreezRecord(helper, item);
    }

    protected void bindFreezRecord(BaseViewHolder helper, Freez item){
        helper.setText(R.id.operation, item.getUname());
        helper.setText(R.id.freezName, item.getTarget_name());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.reason, item.getReason());
        helper.addOnClickListener(R.id.thaw);

        // Each branch makes exactly one of the text badge and the image visible, so a recycled row
        // never shows both.
        if (item.getTarget_face() == null || item.getTarget_face().equals("")) {
            // With no name either, a fixed anonymous character is shown; otherwise the badge is
            // the name's first char, e.g. "Alpha" gives "A".
            if (item.getTarget_name() == null || item.getTarget_name().equals("")) {
                helper.setText(R.id.icon, "匿");
            } else {
                helper.setText(R.id.icon, item.getTarget_name().substring(0, 1));
            }
            helper.setVisible(R.id.icon, true);
            helper.setVisible(R.id.image, false);
        } else {
            helper.setVisible(R.id.icon, false);
            helper.setVisible(R.id.image, true);
            // The face path is appended to the static host prefix, cached on disk in all forms,
            // shown over a solid placeholder color and cropped to a circle.
            Glide.with(mContext)
                    .load("http://static.example/" + item.getTarget_face())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.bg_no_photo)
                    .transform(new CircleTransform(mContext))
                    .into((ImageView) helper.getView(R.id.image));
        }
    }

}
