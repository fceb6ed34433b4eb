/*
 * Binds comment entries to the item_comment row layout: convert passes each one to bindComment,
 * which sets the avatar, name, time and content. When a comment has a reply target, the name line
 * becomes a styled "A 回复 B" text built by buildReplyText. The reply control is hidden for comments
 * whose name matches the signed-in employee.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class CommentAdapter extends BaseQuickAdapter<PingLunNew, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(final BaseViewHolder holder, PingLunNew item) {
        bindComment(holder, item);
    }

    protected void bindComment(BaseViewHolder holder, PingLunNew item) {
        CustomFace customFaceView = holder.getView(R.id.face);
        // With no face path, the avatar is drawn from the commenter's name; otherwise the path is
        // appended to a fixed file host URL.
        if (TextUtils.isEmpty(item.getFace())) {
            customFaceView.SetFaceText(item.getName());
        } else {
            customFaceView.SetFace("http://file.example/" + item.getFace());
        }
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.time, item.getCtime());
        holder.setText(R.id.contact, item.getContent());
        try {
            // A reply target id of null or "0" means a plain comment; any other value overwrites
            // the plain name set above with the two-name reply text. Exceptions, such as a null
            // name reaching buildReplyText, are only printed, and the plain name stays.
            if (item.getReplyuid() != null&& !item.getReplyuid().equals("0") ) {
                holder.setText(R.id.name,buildReplyText(item.getName(),item.getCname()));
            }else {
                holder.setText(R.id.name,item.getName());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // The check compares names, not ids, so any other user with the same name also has the
        // reply control hidden.
        if (item.getName()==null||item.getName().equals(UserSession.getCurrentEmployee().getName())){
            holder.getView(R.id.huifu).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.huifu).setVisibility(View.VISIBLE);
        };
    }
    /**
     * Builds "replyname 回复 name" with both names in grey; a null or empty second name gives only
     * the first name in grey. For example, "Li" and "Wang" give "Li 回复 Wang", with grey spans over
     * 0–2 and 6–10, because the separator is 4 characters long.
     */
    private SpannableStringBuilder buildReplyText(String replyname, String name) {
        String content = name != null && !name.equals("") ?
                replyname + " 回复 " + name: replyname;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        //把第一个人名设置成灰色.
        style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, replyname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //把第二个人名设置成灰色.
        if (name != null && !name.equals(""))
            style.setSpan(new ForegroundColorSpan(Color.GRAY), replyname.length() + " 回复 ".length(), replyname.length() + " 回复 ".length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
