/*
 * Binds sorted employee entries into contact rows: each row shows the name, an avatar and a letter
 * header. The avatar is loaded from the face path, or built as a text face from the name when that
 * path is empty. convert gets the row's first sort character from getSortCode, then asks
 * getPositionForSection for the first data index that carries it, so the header appears only on
 * the first row of each letter group.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.LogUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * 类描述：联系人列表
 */

public class ContactAdapter extends BaseQuickAdapter<SortModel<Employee>,BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.item_contast);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortModel<Employee> item) {
        holder.setText(R.id.zhiwei, "");
        holder.setText(R.id.title,item.getName());
        int digitKey = getSortCode(item);
        LogUtils.debugInfo("ascii:"+digitKey);
        int position = getPositionForSection(digitKey);
        LogUtils.debugInfo("position:"+position);
        // The holder position runs one ahead of the data index here. So if code 66 ('B') is first
        // found at index 4, the header shows on holder position 5.
        if (holder.getAdapterPosition()-1 == position) {
            holder.setVisible(R.id.catalog,true);
            holder.setText(R.id.catalog, item.getSortLetters());
        } else {
            holder.setVisible(R.id.catalog,false);
        }
        CustomFace face = holder.getView(R.id.face);
        if(TextUtils.isEmpty(item.getModel().getFace())){
            face.SetFaceText(item.getName());
        }else{
            face.SetFace("http://img.example/"+item.getModel().getFace());
        }
    }

    public int getSortCode(SortModel<Employee> item) {
        return item.getSortLetters().charAt(0);
    }

    //根据Ascii值获取其首次出现该字母的位置
    public int getPositionForSection(int section) {
        // Compares the uppercased first sort character, while getSortCode passes the character as
        // stored, and returns -1 when no scanned index matches.
        for (int i = 0; i < getItemCount()-1; i++) {
            String sortStr = mData.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }
}
