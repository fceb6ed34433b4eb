/*
 * Renders Assistant entries with BaseQuickAdapter's multi-type support. Type 1 shows one article's
 * time, title, content and image; type 2 shows the first article as a header with the remaining
 * articles in a nested list. The view type of each item comes from the Assistant entity through
 * BaseMultiItemQuickAdapter, and convert fills the layout registered for that type. A click on the
 * header image or on a nested row goes through the listener classes back to openArticle or
 * openArticleAt, which start WebViewActivity with the chosen Article.
 */
package com.dallevo.wiiwork.ui.activity.assistant.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.Assistant;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity;
import com.dallevo.wiiwork.widget.MyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssistantMultiAdapter extends BaseMultiItemQuickAdapter<Assistant,BaseViewHolder> {


    public AssistantMultiAdapter(List<Assistant> data) {
        super(data);
        // 1: single article, 2: one leading article followed by a nested list
        addItemType(1, R.layout.item_assistant);
        addItemType(2,R.layout.item_assistant_many);
    }

    @Override
    protected void convert(BaseViewHolder helper, Assistant item) {
        // A view type other than 1 or 2 matches no case, so such a row is left unfilled.
        switch (helper.getItemViewType()){
            case 1:
                List<Article> articles=item.getArticles();
                // Only the first article is shown, so a type 1 item must hold at least one
                // article.
                Article article=articles.get(0);
                helper.setText(R.id.week,article.getTime());
                helper.setText(R.id.title,article.getTitle());
                helper.setText(R.id.discript,article.getContent());
                helper.setText(R.id.date,article.getTime());
                ImageView imageView2= (ImageView) helper.getView(R.id.img);
                Glide.with(mContext)
                        .load(article.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.pkhead)
                        .into(imageView2);
                break;
            case 2:
                List<Article> articleList=item.getArticles();
                Article article2=articleList.get(0);
                helper.setText(R.id.week,article2.getTime());
                // In this layout the title goes into the description view, and no content is
                // shown.
                helper.setText(R.id.discript,article2.getTitle());
                ImageView imageView= (ImageView) helper.getView(R.id.img);
                Glide.with(mContext)
                        .load(article2.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.pkhead)
                        .into(imageView);
                List<Article> articles2=new ArrayList<>();

                // The header click receives the full list, and openArticle opens element 0, which
                // is the header article.
                imageView.setOnClickListener(AssistantArticleClickListener.create(this,articleList));
                // The nested list skips the header; a single-article type 2 item ends up with an
                // empty nested list.
                for (int i=1;i<articleList.size();i++){
                    articles2.add(articleList.get(i));
                }
                MyRecyclerView recyclerView= (MyRecyclerView) helper.getView(R.id.myrecyview);
                recyclerView.setHasFixedSize(true);
                // With nested scrolling off, the outer list handles scroll gestures for this inner
                // list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                ArticleQuickAdapter quickAdapter=new ArticleQuickAdapter();
                // The listener and the nested adapter share articles2, so nested position 0 opens
                // the group's second article.
                quickAdapter.setOnItemClickListener(AssistantArticleItemClickListener.create(this,articles2));
                quickAdapter.setNewData(articles2);
                recyclerView.setAdapter(quickAdapter);
                break;
        }

    }

    /**
     * Opens the first element of the list from the adapter's context; the clicked view is not
     * used.
     */
    void openArticle(List list, View v) {
        Intent intent=new Intent(mContext,WebViewActivity.class);
        intent.putExtra("Article", (Serializable) list.get(0));
        mContext.startActivity(intent);
    }

    /**
     * The position indexes articles2, the header-less list, and the adapter and view arguments are
     * ignored.
     */
    final void openArticleAt(List articles2, BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent(mContext,WebViewActivity.class);
        intent.putExtra("Article", (Serializable) articles2.get(position));
        mContext.startActivity(intent);
    }
}
