/*
 * Binds attendance records into RecyclerView rows, where the state string given to the constructor
 * decides which record fields fill the date and time text. Timestamps arrive as second counts and
 * become milliseconds by appending three zeros before formatting; late and early-leave durations
 * are split into hours, minutes and seconds through one shared Formatter. Each row shows either
 * the user's face image loaded with xUtils or a one-character text avatar, and clicks and long
 * clicks go to an optional listener with the row's current layout position.
 */
package com.dallevo.wiiwork.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Attendance;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 自定义adapter
 */
public class DayStatisticsAdapter extends RecyclerView.Adapter<DayStatisticsAdapter.ItemViewHolder> {
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;
    public List<Attendance> info;
    private final int itemLayoutRes;
    /**
     * Fixed for the adapter's lifetime and compared with equals on every bind, so it must not be
     * null; a value matching none of the checked names sets nothing on the date or time text.
     */
    private String state;
    ImageOptions imageOptions;

    public DayStatisticsAdapter(Context context, int itemLayoutRes, List<Attendance> info, String state) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.state = state;
        this.itemLayoutRes = itemLayoutRes;
        // Circular, cropped images with a loading drawable, built once and reused for every face
        // image.
        imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setCircular(true)
                .setCrop(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /**
     * mFormatter writes into mFormatBuilder, so the builder must be cleared before each format
     * call or earlier text would stay in front of the new one.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView department;
        TextView date;
        TextView time;
        TextView icon;
        RelativeLayout detaile;


        public ItemViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            department = (TextView) view.findViewById(R.id.department);
            date = (TextView) view.findViewById(R.id.date);
            time = (TextView) view.findViewById(R.id.time);
            detaile = (RelativeLayout) view.findViewById(R.id.detaile);
            icon = (TextView) view.findViewById(R.id.icon);


        }
    }

    @Override
    public int getItemCount() {
        return info == null ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view;
        view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.name.setText(info.get(position).getUsername());
        holder.department.setText(info.get(position).getDname());
        if (state.equals("normal")) {
            // Appending "000" to the second count turns it into milliseconds, e.g. "1600000000"
            // becomes 1600000000000; a value that is not all digits, including null, makes
            // parseLong throw.
            holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "HH:mm:ss"));
            holder.date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "yyyy年MM月dd日"));
        } else if (state.equals("overtime")) {
            holder.time.setText("");
            holder.date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "yyyy年MM月dd日"));
        } else if (state.equals("fieldPersonnel")) {
            // Field staff rows put the full work date and time in the date text and the address in
            // the time text.
            holder.date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getWtime() + "000")), "yyyy年MM月dd日HH:mm:ss"));
            holder.time.setText(info.get(position).getAddress());
        } else if (state.equals("leave")) {
            holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getTime() + "000")), "yyyy年MM月dd日"));
        } else if (state.equals("late")) {
            // Splits a second count into parts, e.g. 3725 gives 1 hour, 2 minutes and 5 seconds
            // and the text 1时02分05秒; below an hour the hour part is dropped, and below a minute
            // only seconds show, such as 05秒.
            int totalTime=Integer.parseInt(info.get(position).getLatetime());
            int seconds = totalTime % 60;
            int minutes = (totalTime / 60) % 60;
            int hours = totalTime / 3600;
            // Clears the buffer shared with mFormatter; format returns the formatter, whose
            // toString is the whole buffer.
            mFormatBuilder.setLength(0);
            if(hours>0){
                holder.time.setText("迟到"+mFormatter.format("%d时%02d分%02d秒",hours,minutes,seconds).toString());
            }else if(minutes>0){
                holder.time.setText("迟到"+mFormatter.format("%02d分%02d秒",minutes,seconds).toString());
            }else{
                holder.time.setText("迟到"+mFormatter.format("%02d秒",seconds).toString());
            }
            holder.date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "yyyy年MM月dd日"));
        } else if (state.equals("leaveEarly")) {
            holder.date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getClocktime() + "000")), "yyyy年MM月dd日"));
            // Same split and formatting as the late branch, reading the early-leave seconds
            // instead.
            int totalTime=Integer.parseInt(info.get(position).getEarlytime());
            int seconds = totalTime % 60;
            int minutes = (totalTime / 60) % 60;
            int hours = totalTime / 3600;
            mFormatBuilder.setLength(0);
            if(hours>0){
                holder.time.setText("早退"+mFormatter.format("%d时%02d分%02d秒",hours,minutes,seconds).toString());
            }else if(minutes>0){
                holder.time.setText("早退"+mFormatter.format("%02d分%02d秒",minutes,seconds).toString());
            }else{
                holder.time.setText("早退"+mFormatter.format("%02d秒",seconds).toString());
            }
        } else if (state.equals("absence")) {

        }

        // A non-empty face path is appended to the image server base and loaded into the circular
        // image view, and the text avatar is hidden.
        if (info.get(position).getFace() != null && !info.get(position).getFace().equals("")) {
            holder.icon.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            x.image().bind(holder.img, Constants.IMAGE_SERV_IP + info.get(position).getFace(), imageOptions);
        } else {
            if (info.get(position).getUsername() != null && !info.get(position).getUsername().equals("")) {
                // Without a face, the first UTF-16 char of the username serves as the avatar, or 匿
                // when the name is null or empty.
                String firstChar = info.get(position).getUsername().substring(0, 1);
                holder.icon.setText(firstChar);
            } else {
                holder.icon.setText("匿");
            }
            holder.icon.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        }
        // Listeners are attached only when one was set before this bind; rows bound earlier get
        // them only when bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows items moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the plain click
                    // listener also fires when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickLitener {
        /**
         * Both callbacks receive the row's root view and its layout position at the moment of the
         * event.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
