/*
 * Builds an address-book list with two fixed entry rows at the top, one for departments and one
 * for groups, followed by the employee contacts. getCount adds two to the backing list size, and
 * getItemViewType gives row 0, row 1 and all other rows their own view type. getView therefore
 * subtracts two from the row position before it reads a contact. Contact rows show a letter header
 * only on the first contact whose sort letters share that initial; getSectionForPosition and
 * getPositionForSection work this out together. Each contact also shows an avatar, loaded from the
 * model's face path or, when that path is empty, drawn as text from the name.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.util.List;

/**
 * @ClassName: AdressBooksSortAdapter
 * Description: SortAdapter
 */
public class AdressBooksSortAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer {

    /**
     * The same list that is handed to the ArrayAdapter constructor; the section methods index it
     * with contact indexes, which are row positions minus two.
     */
    private List<SortModel<Employee>> list = null;
    private Context context;
    private LayoutInflater inflater;


    public AdressBooksSortAdapter(Context context, int textViewResourceId, List<SortModel<Employee>> objects) {
        super(context, textViewResourceId, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = objects;
    }

    @Override
    public int getViewTypeCount() {
        // Separate types keep recycling apart: a contact row's recycled view always carries a
        // ContactViewHolder tag, and the two fixed rows never receive one.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getCount() {
        // The two fixed rows are always counted, so an empty contact list still yields 2 rows.
        return super.getCount() + 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if(getItemViewType(position) == 0){
            if(view == null){
                view = inflater.inflate(R.layout.item_row_template_image, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.icon_department);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText("按部门");
            // The fixed rows show the sign view.
            view.findViewById(R.id.sign).setVisibility(View.VISIBLE);
        } else if(getItemViewType(position) == 1){
            if(view == null){
                view = inflater.inflate(R.layout.item_row_template_image, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.icon_group);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText("按群组");
            view.findViewById(R.id.sign).setVisibility(View.VISIBLE);
        } else {
            // Contacts start at row 2, so row 5 shows list item 3.
            SortModel<Employee> mContent = getItem(position - 2);
            final ContactViewHolder viewHolder ;
            if (view == null) {
                viewHolder = new ContactViewHolder();
                view = inflater.inflate(R.layout.item_contast, null);
                viewHolder.positionView = (TextView) view.findViewById(R.id.zhiwei);
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
                viewHolder.faceView = (CustomFace) view.findViewById(R.id.face);
                // The holder is stored in the tag so a recycled contact row skips the findViewById
                // lookups.
                view.setTag(viewHolder);
            } else {
                viewHolder = (ContactViewHolder) view.getTag();
            }

            final SortModel<Employee> item = mContent;
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position - 2);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position - 2 == getPositionForSection(section)) {
                // The header shows only on a group's first contact. For example, with sort letters
                // "A", "A", "B", contact 1 has section 'A', whose first position is 0, so its
                // header is hidden.
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                if (mContent.getSortLetters() != null) {
                    viewHolder.catalogView.setText(mContent.getSortLetters());
                }
            } else {
                viewHolder.catalogView.setVisibility(View.GONE);
            }
            if (item.getName() != null) {
                viewHolder.titleView.setText(item.getName());
            }
            // A null or empty face path falls back to a text avatar from the name; otherwise the
            // path is appended to the file host URL.
            if(TextUtils.isEmpty(mContent.getModel().getFace())){
                viewHolder.faceView.SetFaceText(item.getName());
            } else {
                viewHolder.faceView.SetFace("http://files.example/" + mContent.getModel().getFace());
            }
        }
        return view;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the contact's first sort letter, so "B" gives 66; the
        // position is a contact index, not a row.
        return list.get(position).getSortLetters().charAt(0);
    }


    @Override
    public int getPositionForSection(int section) {
        // The loop bound, getCount() minus 2, equals the contact count. The method returns the
        // first index whose upper-cased initial equals section, or -1 when none matches.
        for (int i = 0; i < getCount() - 2; i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    /**
     * Child views of a contact row, cached in the view's tag.
     */
    final static class ContactViewHolder {
        TextView catalogView, titleView , positionView;
        CustomFace faceView;//头像
    }


}
