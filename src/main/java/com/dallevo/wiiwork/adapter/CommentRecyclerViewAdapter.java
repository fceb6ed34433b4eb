/*
 * Lists PingLun comments in a RecyclerView, inflating each row from a layout the caller supplies.
 * onBindViewHolder builds a title of the form "name 回复 target" with both names in grey and cuts
 * the comment time to its first 11 characters. It decodes the content with
 * CommonUtils.unicode2String and EaseSmileUtils, and shows either an avatar image or the author's
 * initial. The stored Employee decides whether the reply view is shown, and click handlers are
 * attached at bind time only if a listener was set before.
 */
package com.dallevo.wiiwork.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ItemViewHolder> {
    public List<PingLun> info;
    Context context;
    private final int itemLayoutRes;
    /**
     * The viewing employee; its name is compared with each comment author's name to decide whether
     * the reply view is shown.
     */
    private Employee employee;


    public CommentRecyclerViewAdapter(Context context, int itemLayoutRes, List<PingLun> info,Employee employee) {
        this.context = context;
        this.info = info;
        this.employee = employee;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return info == null ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.name.setText(operateCommentTitle(info.get(position).getName(), info.get(position).getCname()));
        // Keeps characters 0 to 10 of ctime, so ctime needs at least 11 characters or substring
        // throws.
        String mtime = info.get(position).getCtime().substring(0, 11);
        holder.time.setText(mtime);

        // The reply view is shown only on comments by someone else; the check compares names, so
        // an author with the same name as the employee also hides it.
        if (!info.get(position).getName().equals(employee.getName())) {
            holder.huifu.setVisibility(View.VISIBLE);
        } else {
            holder.huifu.setVisibility(View.GONE);
        }
        // The content is first passed through unicode2String, then through getSmiledText, and is
        // set as a SPANNABLE buffer so the spans are kept.
        Spannable span = EaseSmileUtils.getSmiledText(context, CommonUtils.unicode2String(info.get(position).getContent()));
        holder.contact.setText(span, TextView.BufferType.SPANNABLE);

        // A non-empty face path loads the avatar from Constants.IMAGE_SERV_IP plus that path;
        // otherwise the icon view shows an initial instead.
        if (info.get(position).getFace() != null && !info.get(position).getFace().equals("")) {
            //有头像
            holder.icon.setVisibility(View.GONE);
            holder.face.setVisibility(View.VISIBLE);
            CommonUtils.showImage(holder.face, Constants.IMAGE_SERV_IP + info.get(position).getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
        } else {
            //没有头像
            if (info.get(position).getName() != null && !info.get(position).getName().equals("")) {
                String firstChar = info.get(position).getName().substring(0, 1);
                holder.icon.setText(firstChar);
            } else {
                // A null or empty author name falls back to a fixed placeholder character.
                holder.icon.setText("匿");
            }
            holder.icon.setVisibility(View.VISIBLE);
            holder.face.setVisibility(View.GONE);
        }


        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's place
                    // in the current layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returns false, so the long press is reported as not consumed.
                    return false;
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView face;
        TextView name;
        TextView icon;
        TextView time;
        TextView contact;
        TextView comment;
        TextView huifu;

        public ItemViewHolder(View view) {
            super(view);
            face = (ImageView) view.findViewById(R.id.face);
            name = (TextView) view.findViewById(R.id.name);
            icon = (TextView) view.findViewById(R.id.icon);
            time = (TextView) view.findViewById(R.id.time);
            contact = (TextView) view.findViewById(R.id.contact);
            comment = (TextView) view.findViewById(R.id.comment);
            huifu = (TextView) view.findViewById(R.id.huifu);
        }
    }

    /**
     * Builds the coloured row title; who must be non-null, since its length sets the span bounds.
     */
    private SpannableStringBuilder operateCommentTitle(String who, String toWho) {
        String displayText;
        // Only a null target gives the author name alone; an empty target still adds " 回复 ".
        if (toWho == null) {
            displayText = who;
        } else {
            displayText = who + " 回复 " + toWho;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(displayText);
        //设置评论人的颜色
        style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, who.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置被评论人的颜色
        if (toWho != null) {
            // The offset 4 is the length of " 回复 " (space, two characters, space): for who "AB"
            // and toWho "CD" the text is "AB 回复 CD", the author span is 0 to 2 and the target span
            // is 6 to 8.
            style.setSpan(new ForegroundColorSpan(Color.GRAY), who.length() + 4, who.length() + 4 + toWho.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Set by setOnItemClickLitener and read in onBindViewHolder; rows bound while it is null get
     * no click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
