/*
 * Lists colleagues under a fixed title row, grouped by sort letter with a letter header on the
 * first entry of each group. getCount adds one position for the title, and getView treats position
 * 0 as the title and shifts every other position down by one to index the list. Header visibility
 * comes from the SectionIndexer pair: getSectionForPosition gives the entry's letter as a char
 * code, and getPositionForSection finds the first list index with that letter. Each entry shows
 * its name, an optional role label, and either a loaded avatar or a text icon with the first
 * character of the name.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SubordinateAdapter extends ArrayAdapter<SortModel<Employee>> implements SectionIndexer{
    /**
     * The same list is handed to ArrayAdapter; section lookups read it by list index, which is one
     * less than the adapter position.
     */
    private List<SortModel<Employee>> list = null;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Circular, cropped avatar loading with a loading drawable.
     */
    ImageOptions imageOptions;
    //IConFont
    protected Typeface iconfont = null;

    private int[] bg = {R.drawable.oval_cheng,R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin};

    public SubordinateAdapter(Context mContext,int res,List<SortModel<Employee>> list) {
        super(mContext,res,list);
        this.inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.list = list;

        iconfont = Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf");

        imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setCircular(true)
                .setCrop(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();
    }

    /**
     * Two view types keep the title row and the employee rows from being recycled into each other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getCount() {
        // One extra position for the title row ahead of the employees.
        return super.getCount() + 1;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {

        //固定标题TITLE
        if (getItemViewType(position) == 0){
            if (view == null) {
                view  = inflater.inflate(R.layout.item_row_template_title, parent, false);
            }
            //平时实际应该来自ViewHolder
            TextView item_title = (TextView) view.findViewById(R.id.item_title);
            // getCount()-1 equals the list size, so twelve employees show "同事(12人)".
            item_title.setText("同事"+ "("+(getCount()-1)+"人)");
        }else {
            getItemViewType(position);

            // Adapter positions are shifted by the title row, so position 1 shows list item 0.
            final SortModel<Employee> mContent = getItem(position-1);

            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_contast, null);

                viewHolder.zhiwei = (TextView) view.findViewById(R.id.zhiwei);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.icon = (TextView) view.findViewById(R.id.icon);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Worked example: with sort letters A, A, B, list index 0 is the first 'A' and shows
            // its header, index 1 finds 'A' first at 0 and hides it, and index 2 is the first 'B'
            // and shows it.
            int section = getSectionForPosition(position-1);

            if(position-1 == getPositionForSection(section)){
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            }else{
                //首字母隐藏
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            viewHolder.tvTitle.setText(mContent.getName());
            /*区分负责人跟员工*/
            if (mContent.getModel().getRole()!=null&&!mContent.getModel().getRole().equals("")){
                if (mContent.getModel().getRole()!=null&&!mContent.getModel().getRole().equals("职员")){
                    viewHolder.zhiwei.setVisibility(View.VISIBLE);
                    viewHolder.zhiwei.setText(mContent.getModel().getRole());
                }else {
                    viewHolder.zhiwei.setVisibility(View.GONE);
                }
            }else {
                viewHolder.zhiwei.setVisibility(View.GONE);
            }
				/*区分头像为空的类型*/
            if (mContent.getModel().getFace()!=null&&!mContent.getModel().getFace().equals("")){
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                x.image().bind(viewHolder.image, Constants.IMAGE_SERV_IP + mContent.getModel().getFace(),imageOptions);
            }else {
                if (mContent.getName()!=null&&!mContent.getName().equals("")){
                    String firstChar = mContent.getName().substring(0,1);
                    viewHolder.icon.setText(firstChar);
                }else {
                    viewHolder.icon.setText("匿");
                }
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
            }
        }
        return view;
	}

    final static class ViewHolder {
        /** 标题显示 */
        TextView tvTitle;
        /** 首字母 */
        TextView tvLetter;

        ImageView sign;

        TextView tv1;

        ImageView image;

        TextView zhiwei;

        TextView img1;

        TextView icon;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first sort letter's char code as stored, for example 66 for "B". The caller
        // passes a list index, not an adapter position.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans list indices 0 to size-1 and returns the first whose upper-cased first letter
        // equals section, or -1 if none does. Entries sharing a letter must be adjacent to get one
        // header per group, and matches happen only when stored letters are already upper-case.
        for (int i = 0; i < getCount() - 1; i++) {
            String str = list.get(i).getSortLetters();
            char firstChar = str.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; only the two position lookups are used.
        return null;
    }
}
