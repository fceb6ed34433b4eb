/*
 * Displays a list of article groups in a RecyclerView, choosing a single-article layout for groups
 * of exactly one and a header-plus-nested-list layout otherwise. getItemViewType picks the layout
 * from the group size, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it and then attaches click and long-click handlers that report the holder's current position to
 * the AssistantGroupListener. For multi-article groups the first article fills the header, and the
 * rest feed a new ArticleQuickAdapter in the nested list. The static open methods start
 * WebViewActivity with one Article as a Serializable extra under the key "Article".
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity;
import com.dallevo.wiiwork.widget.MyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssistantGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values only need to differ from each other, because getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    public static final int ITEM_TYPE_SINGLE=0xff01;
    public static final int ITEM_TYPE_MANY=0xff02;
    /**
     * Each inner list is one row; its first article is the one shown in the row header.
     */
    public List<List<Article>> groups;
    /**
     * This field is static, so it is shared by all instances and set in onCreateViewHolder; it
     * must be set before bindManyViewHolder uses it for the nested layout manager.
     */
    static Context context;
    private AssistantGroupListener listener;
    /**
     * This field is replaced on each multi-row bind, so it only ever refers to the nested adapter
     * bound most recently.
     */
    private ArticleQuickAdapter manyAdapter;

    public AssistantGroupAdapter(List<List<Article>> groups) {
       this.groups=groups;

    }
    public void setListener(AssistantGroupListener listener){
        this.listener=listener;
    }
    @Override
    public int getItemViewType(int position) {
        // Only a size of exactly one selects the single layout; for example, a group of three
        // articles gets ITEM_TYPE_MANY.
        return groups.get(position).size()==1?ITEM_TYPE_SINGLE:ITEM_TYPE_MANY;
    }

    @Override
    public int getItemCount() {
        // A null group list counts as empty, so no row is created.
        return groups==null?0:groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // The static context is refreshed on each holder creation and holds only the application
        // context; the static open methods start activities from the view's context.
        context=parent.getContext().getApplicationContext();
        switch (viewType){
            case ITEM_TYPE_SINGLE:
                holder=new AssistantSingleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_assistant,parent,false));
                break;
            case ITEM_TYPE_MANY:
                holder=new AssistantManyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_assistant_many,parent,false));
                break;
            default:
                // The switch covers both values that getItemViewType can return.
                Log.d("error","viewholder is null");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AssistantSingleViewHolder){
            bindSingleViewHolder((AssistantSingleViewHolder) holder,position);

        } else if(holder instanceof AssistantManyViewHolder){
            bindManyViewHolder((AssistantManyViewHolder) holder,position);
        }
        // The handlers are attached on every bind, and only when a listener is already set, so
        // setListener has to come before the rows are bound.
        if(listener!=null){
            holder.itemView.setOnClickListener(ItemViewClickListener.create(this,holder));
            holder.itemView.setOnLongClickListener(ItemViewLongClickListener.create(this,holder));
        }
    }

    void handleItemClick(RecyclerView.ViewHolder holder, View v) {
        // The layout position is read at click time, so it stays accurate after items are inserted
        // or moved.
        int pos=holder.getLayoutPosition();
        listener.onItemClick(holder.itemView,pos);
    }

    boolean handleItemLongClick(RecyclerView.ViewHolder holder, View v) {
        int pos=holder.getLayoutPosition();
        listener.onItemLongClick(holder.itemView,pos);
        // Returning false leaves the long press unconsumed, so the regular click can still fire
        // when the finger lifts.
        return false;
    }
    public interface AssistantGroupListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    /**
     * Binds a multi-article group: article 0 fills the header, and articles 1 onward go into the
     * nested list, so a group of three shows one header and two nested rows.
     */
    private void bindManyViewHolder(AssistantManyViewHolder viewHolder, int position) {
        final List<Article> articleList = groups.get(position);
        Article article = articleList.get(0);
        viewHolder.weekView.setText(article.getTime());
        viewHolder.descriptionView.setText(article.getTitle());
        Glide.with(viewHolder.itemView.getContext())
                .load(article.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pkhead)
                .into(viewHolder.imageView);
        final List<Article> subList = new ArrayList<>();
        // The header image's click handler receives the whole group, including the header article.
        viewHolder.imageView.setOnClickListener(ListClickListener.create(articleList));
        // Starting at index 1 keeps the header article out of the nested list.
        for (int i = 1; i < articleList.size(); i++) {
            subList.add(articleList.get(i));
        }
        MyRecyclerView recyclerView = viewHolder.recyclerView;
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling lets the outer list handle scroll gestures instead of the
        // inner one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        manyAdapter = new ArticleQuickAdapter();
        // The click listener and the nested adapter are built from the same subList, so a nested
        // position lines up with an index in that list.
        manyAdapter.setOnItemClickListener(AdapterItemClickListener.create(subList));
        manyAdapter.setNewData(subList);
        recyclerView.setAdapter(manyAdapter);
    }

    /**
     * Starts the activity from the context of the view passed in.
     */
    static void openArticle(List<Article> articleList, View view){
        // The activity starts from the view's context, not from the static application context.
        Intent intent=new Intent(view.getContext(),WebViewActivity.class);
        // Only the first article of the list is sent; the cast assumes Article is Serializable.
        intent.putExtra("Article", (Serializable) articleList.get(0));
        view.getContext().startActivity(intent);
    }

    /**
     * The position indexes the list passed in, and the adapter argument is not read.
     */
    static void openArticleAt(List<Article> articles,BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent(view.getContext(),WebViewActivity.class);
        intent.putExtra("Article", (Serializable) articles.get(position));
        view.getContext().startActivity(intent);
    }

    /**
     * Only the first article of the group is shown; its time fills both the week and date views.
     */
    private void bindSingleViewHolder(AssistantSingleViewHolder viewHolder, int position) {
        final List<Article> articles = groups.get(position);
        final Article article = articles.get(0);

        viewHolder.weekView.setText(article.getTime());
        viewHolder.titleView.setText(article.getTitle());
        viewHolder.descriptionView.setText(article.getContent());
        viewHolder.dateView.setText(article.getTime());

        Glide.with(viewHolder.itemView.getContext())
                .load(article.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pkhead)
                .into(viewHolder.imageView);
    }

    /**
     * Holds the header views and the nested MyRecyclerView of a multi-article row.
     */
    public static class AssistantManyViewHolder extends RecyclerView.ViewHolder {
        TextView weekView;
        ImageView imageView;
        TextView descriptionView;
        TextView subDescriptionView;
        MyRecyclerView recyclerView;

        public AssistantManyViewHolder(View itemView) {
            super(itemView);
            weekView = (TextView) itemView.findViewById(R.id.week);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            descriptionView = (TextView) itemView.findViewById(R.id.discript);
            // This looks up the same id as descriptionView, so both fields refer to one view.
            subDescriptionView = (TextView) itemView.findViewById(R.id.discript);
            recyclerView = (MyRecyclerView) itemView.findViewById(R.id.myrecyview);
        }
    }

    /**
     * Holds the week, title, date, description and image views of a single-article row.
     */
    public static class AssistantSingleViewHolder extends RecyclerView.ViewHolder {
        TextView weekView;
        TextView titleView;
        TextView dateView;
        TextView descriptionView;
        ImageView imageView;

        public AssistantSingleViewHolder(View itemView) {
            super(itemView);
            weekView = (TextView) itemView.findViewById(R.id.week);
            titleView = (TextView) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.date);
            descriptionView = (TextView) itemView.findViewById(R.id.discript);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }

}
