/*
 * Binds each ImageItem path into the first ImageView found in its inflated row, loading it through
 * the xUtils image loader. Taps and long presses go to an optional listener. The ViewHolder
 * searches the row once, when it is created, so binding does no view lookup. CommentImageAdapter
 * reuses the whole behavior.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevo.wiiwork.utils.ImageItem;

import org.xutils.x;

import java.util.List;

/**
 * Thumbnails of picked pictures in a RecyclerView. Each row is the given item layout; the picture
 * goes into its first ImageView. Clicks and long clicks are passed on with the row's position.
 */
public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    private final List<ImageItem> images;
    /**
     * May stay null. Both click handlers check it at click time.
     */
    private OnItemClickLitener onItemClickLitener;

    public ImageShowAdapter(Context context, int itemLayoutRes, List<ImageItem> images) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.images = images;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A layout without any ImageView still binds, and the row just shows no picture.
        if (holder.image != null) {
            x.image().bind(holder.image, images.get(position).getImagePath());
        }
        // The listeners are set on every bind but read onItemClickLitener only when clicked, so a
        // listener set later still receives clicks without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // getAdapterPosition gives the row's position in the data at click time. It is
                    // NO_POSITION (-1) while the row is being removed, and that value is passed on
                    // as is.
                    onItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // images must not be null. The list is kept by reference, so the caller's changes show
        // after a notify call.
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = findImage(itemView);
        }

        /**
         * Searches depth-first with children in order and returns the row itself if it is an
         * ImageView. For example, a LinearLayout holding a TextView and then a FrameLayout
         * containing an ImageView returns that ImageView.
         */
        private static ImageView findImage(View view) {
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ImageView found = findImage(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
