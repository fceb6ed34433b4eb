/*
 * Binds a list of Attendance records into RecyclerView rows. A state string fixed at construction
 * decides what the time and date views show. onCreateViewHolder inflates the given layout, and
 * ItemViewHolder looks up the child views once. onBindViewHolder fills in name and department,
 * formats timestamps or durations for the state, and shows either a remote avatar loaded through
 * xUtils or a text initial. One StringBuilder-backed Formatter is shared by every bind, and clicks
 * are forwarded to an optional listener.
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

public class  FullAdapter extends RecyclerView.Adapter<FullAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; null counts as zero rows.
     */
    public List<Attendance> info;

    Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Picks the branch in onBindViewHolder. It is compared with equals, so it must be non-null,
     * and a value matching no branch leaves time and date unset.
     */
    private String state;

    public FullAdapter(Context context, int ItemLayoutResId, List<Attendance> info,String state) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info=info;
        this.state=state;
        this.itemLayoutRes = ItemLayoutResId;
        // Circular, cropped, fit-center avatar options with a progress drawable while loading,
        // built once and reused for every bind.
        imageOptions = new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setCircular(true)
                .setCrop(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();
        // The Formatter writes into mFormatBuilder, so the builder has to be cleared before each
        // format call or the results pile up.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    }
    ImageOptions imageOptions ;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return null == info ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches it itself.
        View view= LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.name.setText(info.get(position).getUsername());
        holder.department.setText(info.get(position).getDname());
        if (state.equals("normal")){
            // Clock times are seconds held as text, and appending "000" turns them into
            // milliseconds before parsing: "1600000000" becomes 1600000000000. Text that is not
            // all digits makes parseLong throw.
            holder.time.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getClocktime()+"000")),"HH:mm:ss"));
            holder.date.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getClocktime()+"000")),"yyyy-MM-dd"));
        }else if (state.equals("overtime")){
            holder.time.setText("");
            holder.date.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getClocktime()+"000")),"yyyy-MM-dd"));
        }else if (state.equals("fieldPersonnel")){
            holder.date.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getWtime()+"000")),"yyyy-MM-dd HH:mm"));
            // In this state the time view holds the address rather than a time.
            holder.time.setText(info.get(position).getAddress());
        }else if (state.equals("leave")){
            holder.time.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getTime()+"000")),"yyyy-MM-dd"));
        }else if (state.equals("late")){
            // Splits a duration in seconds: 3725 gives hours 1, minutes 2, seconds 5 and the first
            // branch prints 1时02分05秒. 65 gives 0 hours and 1 minute, so the minutes-and-seconds
            // form is used.
            int   totalSeconds = Integer.parseInt(info.get(position).getLatetime());
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            // Empties the shared builder so toString returns only this call's output.
            mFormatBuilder.setLength(0);
            if (hours > 0) {
                holder.time.setText("迟到"+mFormatter.
                        format("%d时%02d分%02d秒", hours, minutes, seconds).toString());
            } else if(minutes>0){
                holder.time.setText("迟到"+mFormatter.
                        format("%02d分%02d秒", minutes, seconds).toString());

            }else {
                holder.time.setText("迟到"+mFormatter.
                        format("%02d秒",  seconds).toString());
            }
            holder.date.setText(CommonUtils.long2date(Long.
                    valueOf(Long.parseLong(info.get(position).getClocktime()+"000")),"yyyy-MM-dd"));
        }else if (state.equals("leaveEarly")){
            // Same split and three-way format as the late branch, with a different prefix and
            // without setting the date.
            int   totalSeconds = Integer.parseInt(info.get(position).getEarlytime());
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            mFormatBuilder.setLength(0);
            if (hours > 0) {
                holder.time.setText("早退"+mFormatter.
                        format("%d时%02d分%02d秒", hours, minutes, seconds).toString());
            } else if(minutes>0){
                holder.time.setText("早退"+mFormatter.
                        format("%02d分%02d秒", minutes, seconds).toString());
            }else {
                holder.time.setText("早退"+mFormatter.
                        format("%02d秒",  seconds).toString());
            }
        }

        // A non-empty face path is appended to the image server base and loaded into the circular
        // image. Otherwise the image is hidden and the icon shows the username's first character,
        // or a fixed placeholder character when the name is null or empty.
        if (info.get(position).getFace()!=null&&!info.get(position).getFace().equals("")){
            holder.icon.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            x.image().bind(holder.img,
                    Constants.IMAGE_SERV_IP+info.get(position).getFace(),imageOptions);
        }else {
            if (info.get(position).getUsername()!=null&&!info.get(position).getUsername().equals("")){
                String textName=  info.get(position).getUsername().substring(0,1);
                holder.icon.setText(textName);
            }else {
                holder.icon.setText("匿");
            }

            holder.icon.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        }
        // Rows bound while no listener is set get no handlers. The handlers read the field at
        // click time, so replacing the listener later also affects rows that were already bound.
        if(mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time, because the bound position can go
                    // stale after inserts or removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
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
            img= (ImageView) view.findViewById(R.id.img);
            name= (TextView) view.findViewById(R.id.name);
            department= (TextView) view.findViewById(R.id.department);
            date= (TextView) view.findViewById(R.id.date);
            time= (TextView) view.findViewById(R.id.time);
            detaile= (RelativeLayout) view.findViewById(R.id.detaile);
            icon= (TextView) view.findViewById(R.id.icon);
        }
    }
}
