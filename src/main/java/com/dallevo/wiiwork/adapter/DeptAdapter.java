/*
 * Supplies one item_show view per ImageItem and binds that item's image path to the view's
 * ImageView.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.utils.ImageItem;

import org.xutils.x;

import java.util.List;

//收款凭证图片
public class DeptAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ImageItem> images;

    public DeptAdapter(Context context, List<ImageItem> images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse. A recycled row keeps its views
        // and is bound to the new item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_show, parent, false);
        }
        // No holder is kept, so the image view is looked up on every call. Binding runs for both
        // new and reused rows, using the path of the item at this position.
        x.image().bind((ImageView) convertView.findViewById(R.id.image), images.get(position).getImagePath());
        return convertView;
    }
}
