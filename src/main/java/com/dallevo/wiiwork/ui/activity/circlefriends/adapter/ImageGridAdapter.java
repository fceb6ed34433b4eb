/*
 * Lists posts as rows wrapped in a swipe menu, each row showing a time, the text, up to four photo
 * thumbnails and a photo count. The Context given to the constructor must also implement
 * SwipeMenuProvider: createGridHolder asks it for a menu view for each new holder and wraps the
 * row through SwipeMenuLayoutFactory using menuId. Click and long-click listeners are attached
 * once, when a holder is created. They look up the holder's current adapter position at click time
 * and pass the matching item to the ItemListener. bindPhotos picks one of four thumbnail layouts
 * by photo count.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuLayoutFactory;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.List;

/**
 * RecyclerView adapter whose items are wrapped in a swipe menu.
 */
public class ImageGridAdapter extends RecyclerView.Adapter {

    /**
     * The adapter uses this list directly; a null list gives zero rows.
     */
    public List<CircleItem> items;
    /**
     * Stays null until set, and clicks are then ignored.
     */
    public ItemListener<CircleItem> listener;
    Context context;

    /**
     * Passed to SwipeMenuLayoutFactory for each new row.
     */
    private final int menuId;

    private SwipeMenuProvider swipeProvider;

    public ImageGridAdapter(Context context, int menuId, List<CircleItem> items) {
        this.context = context;
        this.items = items;
        this.menuId = menuId;
        // The cast throws ClassCastException at construction if the context doesn't implement
        // SwipeMenuProvider.
        this.swipeProvider = (SwipeMenuProvider) this.context;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createGridHolder, so the cast always holds here.
        bindPhotos((ImageGridViewHolder) holder, position);
    }

    /* 点击，长按事件监听 */
    public interface ItemListener<T> {
        /**
         * Receives the clicked view, its holder, the item at the current position and that
         * position.
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);

        /**
         * The return value becomes the long-click result, so true consumes the event.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }
    /**
     * Holds one single-image view and three layout groups of two, three and four thumbnails;
     * bindPhotos shows at most one of them per row.
     */
    public static class ImageGridViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView contentText;
        TextView countText;
        ImageView singleImage;
        ImageView twoImageFirst;
        ImageView twoImageSecond;
        ImageView threeImageFirst;
        ImageView threeImageSecond;
        ImageView threeImageThird;
        ImageView fourImageFirst;
        ImageView fourImageSecond;
        ImageView fourImageThird;
        ImageView fourImageFourth;
        LinearLayout imageContainer;
        LinearLayout twoImageLayout;
        LinearLayout threeImageLayout;
        LinearLayout fourImageLayout;

        /**
         * Each view is looked up inside the swipe layout produced by createGridHolder.
         */
        public ImageGridViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.contact);
            countText = (TextView) itemView.findViewById(R.id.count);

            singleImage = (ImageView) itemView.findViewById(R.id.imageview);
            twoImageFirst = (ImageView) itemView.findViewById(R.id.layout2_image1);
            twoImageSecond = (ImageView) itemView.findViewById(R.id.layout2_image2);
            threeImageFirst = (ImageView) itemView.findViewById(R.id.layout3_image1);
            threeImageSecond = (ImageView) itemView.findViewById(R.id.layout3_image2);
            threeImageThird = (ImageView) itemView.findViewById(R.id.layout3_image3);
            fourImageFirst = (ImageView) itemView.findViewById(R.id.layout4_image1);
            fourImageSecond = (ImageView) itemView.findViewById(R.id.layout4_image2);
            fourImageThird = (ImageView) itemView.findViewById(R.id.layout4_image3);
            fourImageFourth = (ImageView) itemView.findViewById(R.id.layout4_image4);

            imageContainer = (LinearLayout) itemView.findViewById(R.id.img_layout);
            twoImageLayout = (LinearLayout) itemView.findViewById(R.id.layout2);
            threeImageLayout = (LinearLayout) itemView.findViewById(R.id.layout3);
            fourImageLayout = (LinearLayout) itemView.findViewById(R.id.layout4);
        }

    }

    public ImageGridViewHolder createGridHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own menu view from the provider.
        SwipeMenuView menuView = swipeProvider.getSwipeMenuView();
        SwipeMenuLayout contentView = SwipeMenuLayoutFactory.create(
                parent, menuId, menuView,
                new BounceInterpolator(), new LinearInterpolator());
        // The holder's itemView is the swipe layout, which wraps the row content and the menu.
        ImageGridViewHolder holder = new ImageGridViewHolder(contentView);
        bindHolderListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Listeners are bound once per holder rather than per bind, so they must read the position at
     * click time to stay correct after inserts, removals or moves.
     */
    protected void bindHolderListeners(ViewGroup parent, final ImageGridViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    final int pos = holder.getAdapterPosition();
                    // NO_POSITION means the holder is being removed or awaits layout, so the click
                    // is dropped.
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(v, holder, items.get(pos), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    final int pos = holder.getAdapterPosition();
                    // A long click on a holder without a position is reported as not consumed.
                    if (pos == RecyclerView.NO_POSITION) return false;
                    return listener.onItemLongClick(v, holder, items.get(pos), pos);
                }
                return false;
            }
        });
    }

    /**
     * getPhotos() must be non-null for every item, since its size is read without a check.
     */
    public void bindPhotos(ImageGridViewHolder holder, int position) {
        holder.timeText.setText(items.get(position).getCreateTime());
        holder.contentText.setText(items.get(position).getContent());
        if (items.get(position).getPhotos().size() != 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // One photo fills singleImage and hides the three multi-image groups.
            if (items.get(position).getPhotos().size() == 1) {
                // Each thumbnail is cached on disk, shows a colour placeholder while loading and
                // is cropped to a circle.
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(0).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.singleImage);
                holder.singleImage.setVisibility(View.VISIBLE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.GONE);
            } else if (items.get(position).getPhotos().size() == 2) {
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(0).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.twoImageFirst);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(1).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.twoImageSecond);
                holder.singleImage.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.VISIBLE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.GONE);
            } else if (items.get(position).getPhotos().size() == 3) {
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(0).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.threeImageFirst);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(1).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.threeImageSecond);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(2).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.threeImageThird);
                holder.singleImage.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.VISIBLE);
                holder.fourImageLayout.setVisibility(View.GONE);
            } else if (items.get(position).getPhotos().size() >= 4) {
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(0).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.fourImageFirst);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(1).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.fourImageSecond);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(2).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.fourImageThird);
                Glide.with(context)
                        .load(items.get(position).getPhotos().get(3).url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.bg_no_photo)
                        .transform(new CircleTransform(context))
                        .into(holder.fourImageFourth);
                holder.singleImage.setVisibility(View.GONE);
                holder.twoImageLayout.setVisibility(View.GONE);
                holder.threeImageLayout.setVisibility(View.GONE);
                holder.fourImageLayout.setVisibility(View.VISIBLE);

            }
        } else {
            // With no photos the whole image container is hidden, and the count still shows zero.
            holder.imageContainer.setVisibility(View.GONE);
        }
        // The count uses the full list size, not the number of thumbnails shown.
        holder.countText.setText("共" + items.get(position).getPhotos().size() + "张");
    }

}
