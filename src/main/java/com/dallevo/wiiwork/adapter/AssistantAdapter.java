/*
 * Shows the assistant conversation in a RecyclerView that mixes three kinds of row built from
 * Article entries: menu cards, sent bubbles and received bubbles. getItemViewType picks the kind
 * from each article's type, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder dispatches on the holder's class to bindMenu, bindSent or bindReceived. When an
 * OnItemClickLitener has been set, binding also attaches click and long-click handlers that report
 * the row's current layout position.
 */
package com.dallevo.wiiwork.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.utils.CalendarUtils;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.Calendar;
import java.util.List;

public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Article> info;
    Context context;
    /**
     * The three values only need to be distinct; getItemViewType returns them and
     * onCreateViewHolder switches on them to choose the layout.
     */
    public final static int TYPE_MENU = 0xFF01;//html
    public final static int TYPE_SENT = 0xFF02;//send
    public final static int TYPE_RECEIVED = 0xFF03;//receive

    @Override
    public int getItemViewType(int position) {
        // A null or "0" type gives a TYPE_MENU menu card, "2" gives a TYPE_SENT sent bubble, and any
        // other value gives a TYPE_RECEIVED received bubble.
        if (info.get(position).getType() != null && !info.get(position).getType().equals("0")) {
            if (info.get(position).getType() != null && !info.get(position).getType().equals("2")) {
                return TYPE_RECEIVED;
            } else {
                return TYPE_SENT;
            }
        } else {
            return TYPE_MENU;
        }
    }

    public AssistantAdapter(Context context, List<Article> info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Read during binding, so rows bound before it is set get no click handlers until they are
     * bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return info == null ? 0 : info.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MENU:
                holder = new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant, parent, false));
                break;
            case TYPE_SENT:
                holder = new SentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_sent_message, parent, false));
                break;
            case TYPE_RECEIVED:
                holder = new ReceivedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_received_message, parent, false));
                break;
            default:
                // Reached only for a view type other than the three constants, and null is then
                // returned.
                Log.d("error", "viewholder is null");
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which onCreateViewHolder fixed from the view type, so each
        // row gets the binder for its kind.
        if (holder instanceof MenuViewHolder) {
            bindMenu((MenuViewHolder) holder, position);
        } else if (holder instanceof SentViewHolder) {
            bindSent((SentViewHolder) holder, position);
        } else if (holder instanceof ReceivedViewHolder) {
            bindReceived((ReceivedViewHolder) holder, position);
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows move without being rebound.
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

//我的消息
    private void bindSent(SentViewHolder holder, int position) {
        // The description goes through EaseSmileUtils.getSmiledText and is set as a SPANNABLE
        // buffer so the returned spans are kept.
        Spannable span = EaseSmileUtils.getSmiledText(context, info.get(position).getDes());
        holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
        holder.timeStampView.setText(CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "MM-dd HH:mm"));
        // The avatar URL is Constants.IMAGE_SERV_IP plus the article's image path; Glide caches it
        // on disk and shows R.drawable.login until it loads.
        Glide.with(context).load(Constants.IMAGE_SERV_IP + info.get(position).getImages()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.login).into(holder.userAvatarView);
    }
//系统消息
    private void bindReceived(ReceivedViewHolder holder, int position) {
        Spannable span = EaseSmileUtils.getSmiledText(context, info.get(position).getDes());
        holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
        // Every received row shows this fixed assistant name rather than a sender taken from the
        // article.
        holder.tv_userid.setText("WIIWORK助理");
        holder.timeStampView.setText(CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "MM-dd HH:mm"));
    }

//助理菜单
    private void bindMenu(MenuViewHolder holder, int position) {
        // Only the day of week is read from this Calendar, and the seven branches cover every
        // DAY_OF_WEEK value; the time comes from formatting the receive time separately, so a
        // Monday entry shows "周一 " followed by its HH:mm.
        Calendar cal = CalendarUtils.zeroFromHour(info.get(position).getReceivetime());
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            holder.week.setText("周一 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            holder.week.setText("周二 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            holder.week.setText("周三 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            holder.week.setText("周四 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            holder.week.setText("周五 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            holder.week.setText("周六 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            holder.week.setText("周日 " + CommonUtils.long2date(Long.valueOf(info.get(position).getReceivetime()), "HH:mm"));
        }
        holder.title.setText(info.get(position).getTitle());
        holder.discript.setText(info.get(position).getDes());
        // The publish time is shown exactly as stored, with no formatting.
        holder.date.setText(info.get(position).getPublishtime());
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView week;
        TextView title;
        ImageView img;
        TextView date;
        TextView discript;

        public MenuViewHolder(View view) {
            super(view);
            week = (TextView) view.findViewById(R.id.week);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
            discript = (TextView) view.findViewById(R.id.discript);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }


    public static class SentViewHolder extends RecyclerView.ViewHolder {
        EaseImageView userAvatarView;
        TextView contentView;
        TextView timeStampView;
        ProgressBar progressBar;

        public SentViewHolder(View view) {
            super(view);
            userAvatarView = (EaseImageView) view.findViewById(R.id.iv_userhead);
            userAvatarView.setShapeType(1);
            contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            // The sent layout's progress bar is hidden in every sent row.
            progressBar.setVisibility(View.GONE);
            timeStampView = (TextView) view.findViewById(R.id.timestamp);
        }
    }



    public static class ReceivedViewHolder extends RecyclerView.ViewHolder {
        EaseImageView iv_userhead;
        TextView contentView;
        TextView timeStampView;
        TextView tv_userid;
        public ReceivedViewHolder(View view) {
            super(view);
            iv_userhead = (EaseImageView) view.findViewById(R.id.iv_userhead);
            iv_userhead.setShapeType(1);
            contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
            timeStampView = (TextView) view.findViewById(R.id.timestamp);
            tv_userid = (TextView) view.findViewById(R.id.tv_userid);
            // Made visible so the fixed name written in bindReceived appears.
            tv_userid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives row taps and long presses with the row view and its layout position in the adapter.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
