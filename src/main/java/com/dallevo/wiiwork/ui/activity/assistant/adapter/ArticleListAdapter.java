/*
 * Shows a list of articles in a RecyclerView, one row per Article, using a layout id given by the
 * caller. Each row gets the article title and a circular badge whose background is picked at
 * random from four drawables on every bind. When an ArticleItemListener has been set, taps and
 * long presses report the row's current position to it.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;
import java.util.Random;

public class ArticleListAdapter extends RecyclerView.Adapter <ArticleListAdapter.ArticleViewHolder>{
    private final LayoutInflater inflater;
    private final Resources resources;
    private final int layoutId;
    public List<Article> articles;
    /**
     * These are the badge backgrounds; an index is drawn from 0 to length minus one, so adding a
     * drawable here adds it to the random pick.
     */
    private int[] drawables={
            R.drawable.oval_green_31b26b,
            R.drawable.oval_lan,
            R.drawable.oval_qin,
            R.drawable.oval_cheng
    };
    Context context;
    public ArticleListAdapter(Context context, int layoutId,List<Article> articles) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.layoutId = layoutId;
        this.articles=articles;
    }
    /**
     * This is read at bind time, so rows bound before setItemListener is called get no click
     * handlers until they are bound again.
     */
    private ArticleItemListener itemListener;
    public void setItemListener(ArticleItemListener itemListener){
        this.itemListener=itemListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return articles==null?0:articles.size();
    }
    public ArticleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ArticleViewHolder(view);
    }

    public void bindItemViewHolder( final ArticleViewHolder holder, int position) {

        // The position indexes articles directly, so the list must not shrink without a notify
        // call, or get throws IndexOutOfBoundsException.
        holder.titleView.setText(articles.get(position).getTitle());
        // A new Random on every bind means the same row can change color when it scrolls out and
        // back in.
        Random random = new Random();
        // With four drawables, nextInt(4) returns 0 to 3, so each index is a valid element.
        int idx=random.nextInt(drawables.length);
        holder.imageView.setBackgroundResource(drawables[idx]);
        holder.imageView.setTextSize(13);
        if (itemListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items move.
                    int pos=holder.getLayoutPosition();
                    itemListener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos=holder.getLayoutPosition();
                    itemListener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed, so the normal click
                    // listener can also fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        bindItemViewHolder(holder,position);
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }



    /**
     * The holder looks up the badge and title views once, so binding does not search the layout
     * again.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        AliTextview imageView;
        TextView titleView;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            imageView = (AliTextview) itemView.findViewById(R.id.img);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Callers implement this to receive the view and the position of the row that was tapped or
     * long-pressed.
     */
    public interface ArticleItemListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
}
