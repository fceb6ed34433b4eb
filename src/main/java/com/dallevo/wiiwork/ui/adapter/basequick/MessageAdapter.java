/*
 * Binds push message rows: the title and text, a send time shown only when it is non-zero, and an
 * icon and title color that switch on the status field.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;
import com.dallevo.wiiwork.util.DateUtils;

public class MessageAdapter extends BaseQuickAdapter<UmengMessage, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, UmengMessage item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, UmengMessage item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.message, item.getText());

        // sendtime is in seconds and is multiplied by 1000 to get milliseconds for formatting,
        // e.g. 1700000000 becomes 1700000000000.
        if (item.getSendtime() == 0) {
            helper.setVisible(R.id.time, false);
        } else {
            helper.setVisible(R.id.time, true);
            helper.setText(R.id.time, DateUtils.format(Long.valueOf(item.getSendtime() * 1000), "yyyy-MM-dd HH:mm"));
        }

        // Only status "1" gets the colored icon and the primary title color; null or any other
        // value gets the grey icon and a grey title.
        if (item.getStatus() == null || !item.getStatus().equals("1")) {
            helper.setImageDrawable(R.id.image, ContextCompat.getDrawable(mContext, R.drawable.message_img4_gray));
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.text_zi));
        } else {
            helper.setImageDrawable(R.id.image, ContextCompat.getDrawable(mContext, R.drawable.message_img4));
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
    }

}
