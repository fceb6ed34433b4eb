/*
 * Binds a list of TaskProgress entries to ListView rows. Each row shows the author's face image or
 * a one-character initial, the info text, a formatted time and the comment and like counts, with
 * glyph labels drawn in an icon font. The font is loaded once in the constructor and applied on
 * every bind. Rows are recycled through a TimeLineHolder kept as the view tag, so view lookups run
 * only when a row is first inflated. The list is stored by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.dallevo.wiiwork.activity.task.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.TaskProgress;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {

    /**
     * getCount and getView index straight into this list, so every position the ListView asks for
     * must be below its current size.
     */
    private List<TaskProgress> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Built from assets in the constructor and shared by all rows; the glyph TextViews show their
     * characters through it.
     */
    protected Typeface iconfont = null;

    public TimeLineAdapter(Context context,List<TaskProgress> list){
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the backing list exactly; a null list would throw here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeLineHolder viewHolder;
        // A null convertView means a new row, so it is inflated and its child views are looked up
        // once into a fresh holder; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_progess, null);
            viewHolder = new TimeLineHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);

            viewHolder.image_layout = (LinearLayout) convertView.findViewById(R.id.image_layout);
            viewHolder.iamge1 = (ImageView) convertView.findViewById(R.id.iamge1);
            viewHolder.iamge2 = (ImageView) convertView.findViewById(R.id.iamge2);
            viewHolder.iamge3 = (ImageView) convertView.findViewById(R.id.iamge3);

            viewHolder.face = (ImageView) convertView.findViewById(R.id.face);

            viewHolder.pinglun_img = (TextView) convertView.findViewById(R.id.pinglun_img);
            viewHolder.pinglun_numb = (TextView) convertView.findViewById(R.id.pinglun_numb);
            viewHolder.dianzan_img = (TextView) convertView.findViewById(R.id.dianzan_img);
            viewHolder.dianzan_numb = (TextView) convertView.findViewById(R.id.dianzan_numb);
            viewHolder.picture_img = (TextView) convertView.findViewById(R.id.picture_img);
            viewHolder.icon = (TextView) convertView.findViewById(R.id.icon);

            viewHolder.name = (TextView) convertView.findViewById(R.id.name);

            // Keeping the holder on the view lets recycled rows skip findViewById on later binds.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (TimeLineHolder) convertView.getTag();
        }
        String titleStr = list.get(position).getInfo();
        viewHolder.name.setText(list.get(position).getName());
        // Both branches set the visibility of icon and face, because a recycled row may still show
        // the other one from its previous position.
        if(list.get(position).getFace()!= null && !list.get(position).getFace().equals("")) {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.face.setVisibility(View.VISIBLE);
            CommonUtils.showImage(viewHolder.face,Constants.IMAGE_SERV_IP + list.get(position).getFace(),R.drawable.login,true, ImageView.ScaleType.FIT_CENTER);
        }else {
            if(list.get(position).getName()!= null && !list.get(position).getName().equals("")) {
                // Takes the first UTF-16 char of the name, e.g. "abc" gives "a", as a text avatar.
                String first_word = list.get(position).getName().substring(0, 1);
                viewHolder.icon.setText(first_word);
            }else {
                // A null or empty name falls back to a fixed single character.
                viewHolder.icon.setText("匿");
            }
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.face.setVisibility(View.GONE);
        }

        viewHolder.title.setText(titleStr);
        try {
            // Appending "000" turns a seconds value into milliseconds, e.g. "1500000000" becomes
            // 1500000000000, which is then formatted as yyyy-MM-dd HH:mm. A non-numeric or null
            // time (giving "null000") throws NumberFormatException, and the row keeps whatever
            // time text a recycled view last had.
            viewHolder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(list.get(position).getTime()+"000")),
                            "yyyy-MM-dd HH:mm"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Typeface and size are set on every bind even though they never vary per row.
        viewHolder.picture_img.setTypeface(iconfont);
        viewHolder.picture_img.setTextSize(15);
        // The picture glyph appears only when the images string is non-null and non-empty.
        if(list.get(position).getImages()!= null && !list.get(position).getImages().equals("")){
            viewHolder.picture_img.setVisibility(View.VISIBLE);
        }else {
            viewHolder.picture_img.setVisibility(View.GONE);
        }
        viewHolder.pinglun_img.setTypeface(iconfont);
        viewHolder.pinglun_img.setTextSize(15);
        viewHolder.dianzan_img.setTypeface(iconfont);
        viewHolder.dianzan_img.setTextSize(15);
        // Counts are set on every bind, so recycled rows never keep stale numbers.
        viewHolder.pinglun_numb.setText(list.get(position).getCountcomment());
        viewHolder.dianzan_numb.setText(list.get(position).getSupport_number());
        return convertView;
    }

    static class TimeLineHolder {
        private TextView title,time,picture_img,name,icon,pinglun_img,dianzan_img,pinglun_numb,dianzan_numb;
        private ImageView iamge1,iamge2,iamge3,face;
        private LinearLayout image_layout;
    }
}
