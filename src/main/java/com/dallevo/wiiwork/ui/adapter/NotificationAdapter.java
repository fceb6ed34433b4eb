/*
 * Binds Notification entries to the item_notifiction row: convert passes each one to
 * bindNotification, which sets the avatar, title, read and comment counts, creation time and
 * content.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class NotificationAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    public NotificationAdapter() {
        super(R.layout.item_notifiction);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Notification item) {
        bindNotification(holder, item);
    }

    protected void bindNotification(BaseViewHolder holder, Notification item) {
        CustomFace customFaceView = holder.getView(R.id.face);
        // With no face path, the avatar is drawn from the sender's name; otherwise the path is
        // appended to a fixed file host URL.
        if (TextUtils.isEmpty(item.getFace())) {
            customFaceView.SetFaceText(item.getName());
        } else {
            customFaceView.SetFace("http://file.example/" + item.getFace());
        }
        holder.setText(R.id.title, item.getTitle());
        // The counts get a one-character suffix; for example, 12 readers show as "12看" and 3
        // comments as "3评".
        holder.setText(R.id.look, item.getTotal_read_user() + "看");
        holder.setText(R.id.comment, item.getTotal_comment() + "评");
        holder.setText(R.id.time, item.getCreate_time());
        holder.setText(R.id.content, item.getContent());
    }

}
