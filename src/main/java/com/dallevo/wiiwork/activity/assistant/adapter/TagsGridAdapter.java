/*
 * Backs a grid with one plain text cell per tag and reuses recycled cells. The label comes from
 * the first article of the tag, and a tag with a null or empty article list shows an empty cell.
 */
package com.dallevo.wiiwork.activity.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.bean.ArticleForTag;

import java.util.List;

//文章标签: each tag is named by the type of its articles
public class TagsGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ArticleForTag> tags;

    public TagsGridAdapter(Context context, List<ArticleForTag> tags) {
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // The list must not be null. It is used as given, so the caller's later changes show after
        // notifyDataSetChanged.
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the whole cell can be
            // cast to TextView below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        List<com.dallevo.wiiwork.bean.Article> articles = tags.get(position).getArticles();
        ((TextView) convertView).setText(articles == null || articles.isEmpty() ? "" : articles.get(0).getType());
        return convertView;
    }
}
