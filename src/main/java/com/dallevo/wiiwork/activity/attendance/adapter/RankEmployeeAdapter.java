/*
 * Binds a list of employees to RecyclerView rows, each showing either a remote face image or a
 * one-character text badge, plus a display name. The constructor builds one shared ImageOptions
 * that every bind reuses. onCreateViewHolder inflates the caller-supplied layout, and MyViewHolder
 * looks up its three views once per inflated row. onBindViewHolder then fills them from mDatas.
 * Click and long-click events reach the caller through OnItemClickLitener, but only rows bound
 * after setOnItemClickLitener has been called get listeners.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RankEmployeeAdapter extends RecyclerView.Adapter<RankEmployeeAdapter.MyViewHolder> {
    Context context;
    /**
     * Public and not copied, so the caller may change this list, but must then notify the adapter,
     * because getItemCount reads its size directly.
     */
    public List<Employee> mDatas;
    /**
     * 列表项布局文件。
     */
    private final int itemLayoutRes;
    //列表项点击回调接口
    private OnItemClickLitener mOnItemClickLitener;
    ImageOptions imageOptions;

    public RankEmployeeAdapter(Context context, int itemLayoutRes, List<Employee> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        this.itemLayoutRes = itemLayoutRes;
        // Built once and shared by every row: the failure drawable replaces images that fail to
        // load, the progress drawable shows while loading, and GIFs are not ignored.
        imageOptions = new ImageOptions.Builder().setFailureDrawable(ContextCompat.getDrawable(context, R.drawable.login))
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .build();
    }

    /**
     * 设置列表项点击回调
     *
     * @param mOnItemClickLitener
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Only affects rows bound after this call, because onBindViewHolder attaches the listeners
        // only when this field is non-null at bind time.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 列表项点击方法回调
     */
    public interface OnItemClickLitener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);//长按事件
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters resolve against
        // the RecyclerView without adding the row to it; the RecyclerView adds it later.
        return new MyViewHolder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        x.image().bind(holder.imageView, Constants.IMAGE_SERV_IP + mDatas.get(position).getFace(), imageOptions);
        // A null or empty face selects the text badge instead of the image, and the two views are
        // switched so only one is visible at a time.
        if (mDatas.get(position).getFace() == null || mDatas.get(position).getFace().equals("")) {
            if (mDatas.get(position).getName() == null || mDatas.get(position).getName().equals("")) {
                // With no usable name the badge falls back to a fixed character instead of taking
                // a substring of an empty string.
                holder.icon.setText("匿");
            } else {
                // Only reached for a non-empty name, so substring(0, 1) cannot throw; for a name
                // "Li Wei" the badge shows "L".
                String firstChar = mDatas.get(position).getName().substring(0, 1); //截取name的首字
                holder.icon.setText(firstChar);
            }
            holder.icon.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            x.image().bind(holder.imageView, Constants.IMAGE_SERV_IP + mDatas.get(position).getFace(), imageOptions);
        }
        String username;
        // A non-null name is used even when it is empty; the account is shown only when the name
        // is null.
        if (mDatas.get(position).getName() != null) {
            username = mDatas.get(position).getName();
        } else {
            username = mDatas.get(position).getAccount();
        }
        holder.textView.setText(username);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so a recycled or moved holder reports its current place in the list.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's normal press
                    // handling continues after the callback.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView icon;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_avatar);
            textView = (TextView) view.findViewById(R.id.tv_name);
            icon = (TextView) view.findViewById(R.id.icon);
        }
    }
}
