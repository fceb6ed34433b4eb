/*
 * Binds wish comments to the item_wish_comment row. bindComment sets the avatar and treats an id
 * of "0" as a special entry whose time is blank and whose reply control is hidden. A cake flag of
 * 1 replaces the text content with a cake image. A reply target other than "0" turns the name into
 * a grey "A 回复 B" text built by buildReplyText.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class WishCommentAdapter extends BaseQuickAdapter<ResponWishBean.WisheComment, BaseViewHolder> {

    public WishCommentAdapter() {
        super(R.layout.item_wish_comment);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ResponWishBean.WisheComment item) {
        bindComment(holder, item);
    }

    protected void bindComment(BaseViewHolder holder, ResponWishBean.WisheComment item) {
        CustomFace customFaceView = holder.getView(R.id.face);
        ImageView imgCake = holder.getView(R.id.cake);
        // With no face path, the avatar is drawn from the commenter's name; otherwise the path is
        // appended to a fixed file host URL.
        if (TextUtils.isEmpty(item.getFace())) {
            customFaceView.SetFaceText(item.getName());
        } else {
            customFaceView.SetFace("http://file.example/" + item.getFace());
        }
        // An id of "0" shows an empty time; the id must be non-null, because equals is called on
        // it.
        if (!item.getId().equals("0")){
            holder.setText(R.id.time, item.getCtime());
        }else {
            holder.setText(R.id.time, "");
        }
        // A cake value of 1 shows only the image and hides the content view; any other value shows
        // the text content instead.
        if (item.getCake() == 1){
            imgCake.setVisibility(View.VISIBLE);
            holder.getView(R.id.contact).setVisibility(View.GONE);
        }else {
            imgCake.setVisibility(View.GONE);
            holder.getView(R.id.contact).setVisibility(View.VISIBLE);
            holder.setText(R.id.contact, item.getContent());
        }

        try {
            // Unlike the other comment list, no plain name is set before this block, so if an
            // exception is caught the name view keeps its earlier text. A reply target id of null
            // or "0" shows just the name.
            if (item.getReplyuid() != null&& !item.getReplyuid().equals("0") ) {
                holder.setText(R.id.name,buildReplyText(item.getName(),item.getCname()));
            }else {
                holder.setText(R.id.name,item.getName());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // The reply control is shown only for comments whose name differs from the current
        // employee's and whose id is not "0".
        if (item.getName()==null||item.getName().equals(UserSession.getCurrentEmployee().getName())){
            holder.getView(R.id.huifu).setVisibility(View.GONE);
        }else {
            if (item.getId().equals("0")){
                holder.getView(R.id.huifu).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.huifu).setVisibility(View.VISIBLE);
            }
        };
    }
    /**
     * Builds "replyname 回复 name" with both names in grey, using TextUtils.isEmpty to detect a
     * missing second name. For example, "Zhao" and null give just "Zhao", greyed over 0–4.
     */
    private SpannableStringBuilder buildReplyText(String replyname, String name) {
        String content;
        if (TextUtils.isEmpty(name)){
            content = replyname;
        }else {
            content=replyname + " 回复 " + name;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        //把第一个人名设置成灰色.
        style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, replyname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //把第二个人名设置成灰色.
        if (!TextUtils.isEmpty(name))
            style.setSpan(new ForegroundColorSpan(Color.GRAY), replyname.length() + " 回复 ".length(), replyname.length() + " 回复 ".length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
