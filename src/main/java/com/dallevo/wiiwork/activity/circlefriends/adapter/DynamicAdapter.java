/*
 * Binds a list of CircleItem posts into RecyclerView rows, each showing a time, text, a photo
 * count and a photo grid chosen by how many photos the post has. Every row is built by
 * SwipeMenuLayoutFactory, which wraps the item layout with a swipe menu taken from the context;
 * that context must also act as the SwipeMenuProvider. Click and long-click listeners are attached
 * once per holder when it is created. At click time they look up the post by the holder's current
 * adapter position and pass it to the optional OnItemClickListener. The public info list is read
 * directly at bind and click time, so any change to it needs the usual adapter notify calls to
 * keep positions in step.
 */
package com.dallevo.wiiwork.activity.circlefriends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CircleItem;
import com.dallevo.wiiwork.bean.PhotoInfo;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;

/**
 * 适配器
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ItemViewHolder> {

    /**
     * Null is tolerated by getItemCount, which then reports zero rows, so no bind or click can
     * index into it.
     */
    public List<CircleItem> info;
    /**
     * Layout resource that SwipeMenuLayoutFactory inflates as the content of every row.
     */
    private final int itemLayoutRes;
    /**
     * Optional. While it is null, taps do nothing and long clicks return false, so the long-click
     * event is left unconsumed.
     */
    public OnItemClickListener<CircleItem> mOnItemClickListener;
    Context context;
    /**
     * The same object as context, cast in the constructor, and asked for a new SwipeMenuView for
     * each holder.
     */
    private SwipeMenuProvider swipeMenuBuilder;

    public DynamicAdapter(Context context, int res, List<CircleItem> info) {
        this.context = context;
        this.info = info;
        this.itemLayoutRes = res;
        // The context passed in must also implement SwipeMenuProvider, or construction fails with a
        // ClassCastException.
        swipeMenuBuilder= (SwipeMenuProvider)this.context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return info == null ? 0 : info.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh menu view is requested for every holder because an Android view can have only
        // one parent at a time.
        SwipeMenuView menuView = swipeMenuBuilder.getSwipeMenuView();
        SwipeMenuLayout swipeMenuLayout = SwipeMenuLayoutFactory.create(parent,itemLayoutRes,
                menuView,
                new BounceInterpolator(),
                new LinearInterpolator());
        ItemViewHolder holder=new ItemViewHolder(swipeMenuLayout);
        // Listeners are set here, once per holder, rather than in onBindViewHolder, so rebinding a
        // recycled holder creates no new listener objects.
        setListener(parent, holder, viewType);
        return holder;
    }

    protected void setListener(final ViewGroup parent, final ItemViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not captured at creation, because a
                    // recycled holder shows different posts over its life. NO_POSITION means the
                    // item was removed or the adapter is mid-update, and the tap is then dropped.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(v, viewHolder, info.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return false;
                    // The listener's return value decides whether the long click is consumed.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, info.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * Picks one of four photo layouts by photo count and explicitly hides the other three, because
     * a recycled holder may still show the layout of its previous post. Example: 2 photos fill
     * layout2_image1 and layout2_image2 and show only layout2, while 6 photos use layout4 with
     * photos 0 to 3.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.time.setText(info.get(position).getCreateTime());
        holder.contact.setText(info.get(position).getContent());
        // With no photos only the outer img_layout is hidden, and the inner layouts keep whatever
        // visibility they had before.
        if (info.get(position).getPhotos().size() != 0) {
            holder.img_layout.setVisibility(View.VISIBLE);
            if (info.get(position).getPhotos().size() == 1) {
                // Each image loads with ease_default_image as its placeholder and uses CENTER_CROP
                // scaling.
                CommonUtils.showImage(holder.imageview, info.get(position).getPhotos().get(0).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                holder.imageview.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout4.setVisibility(View.GONE);
            } else if (info.get(position).getPhotos().size() == 2) {
                CommonUtils.showImage(holder.layout2_image1, info.get(position).getPhotos().get(0).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout2_image2, info.get(position).getPhotos().get(1).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                holder.imageview.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout4.setVisibility(View.GONE);
            } else if (info.get(position).getPhotos().size() == 3) {
                CommonUtils.showImage(holder.layout3_image1, info.get(position).getPhotos().get(0).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout3_image2, info.get(position).getPhotos().get(1).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout3_image3, info.get(position).getPhotos().get(2).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                holder.imageview.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.VISIBLE);
                holder.layout4.setVisibility(View.GONE);
            } else if (info.get(position).getPhotos().size() >= 4) {
                CommonUtils.showImage(holder.layout4_image1, info.get(position).getPhotos().get(0).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout4_image2, info.get(position).getPhotos().get(1).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout4_image3, info.get(position).getPhotos().get(2).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                CommonUtils.showImage(holder.layout4_image4, info.get(position).getPhotos().get(3).url,
                        R.drawable.ease_default_image, false, ImageView.ScaleType.CENTER_CROP);
                holder.imageview.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout4.setVisibility(View.VISIBLE);
            }
        } else {
            holder.img_layout.setVisibility(View.GONE);
        }
        // Set for every post, including those with no photos, and it reports the full list size,
        // not the number of images shown: 6 photos give a count of 6 even though only four appear.
        holder.count.setText("共" + info.get(position).getPhotos().size() + "张");
    }






    /**
     * ViewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * All views are looked up once in the constructor. The holder wraps the SwipeMenuLayout,
         * so these lookups search inside the item layout it contains.
         */
        TextView time;
        TextView count;
        ImageView imageview;
        TextView contact;
        LinearLayout img_layout;//没有图片隐藏，有图片显示
        LinearLayout layout2;  //2张图
        ImageView layout2_image1;
        ImageView layout2_image2;

        LinearLayout layout3;  //3张图
        ImageView layout3_image1;
        ImageView layout3_image2;
        ImageView layout3_image3;

        LinearLayout layout4;  //4张图+
        ImageView layout4_image1;
        ImageView layout4_image2;
        ImageView layout4_image3;
        ImageView layout4_image4;

        public ItemViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            contact = (TextView) view.findViewById(R.id.contact);
            count = (TextView) view.findViewById(R.id.count);
            imageview = (ImageView) view.findViewById(R.id.imageview);
            layout2_image1 = (ImageView) view.findViewById(R.id.layout2_image1);
            layout2_image2 = (ImageView) view.findViewById(R.id.layout2_image2);
            layout3_image1 = (ImageView) view.findViewById(R.id.layout3_image1);
            layout3_image2 = (ImageView) view.findViewById(R.id.layout3_image2);
            layout3_image3 = (ImageView) view.findViewById(R.id.layout3_image3);
            layout4_image1 = (ImageView) view.findViewById(R.id.layout4_image1);
            layout4_image2 = (ImageView) view.findViewById(R.id.layout4_image2);
            layout4_image3 = (ImageView) view.findViewById(R.id.layout4_image3);
            layout4_image4 = (ImageView) view.findViewById(R.id.layout4_image4);
            img_layout = (LinearLayout) view.findViewById(R.id.img_layout);
            layout2 = (LinearLayout) view.findViewById(R.id.layout2);
            layout3 = (LinearLayout) view.findViewById(R.id.layout3);
            layout4 = (LinearLayout) view.findViewById(R.id.layout4);
        }
    }

    /**
     * itemClick
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * 点击时调用
         *
         * @param holder   RecyclerView.ViewHolder
         * @param t        T
         * @param position 位置
         */
        void onItemClick(View v, RecyclerView.ViewHolder holder, T t, int position);

        /**
         * @return 是否消耗该事件，如果不消耗，会继续传播该事件
         */
        boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, T t, int position);
    }


}
