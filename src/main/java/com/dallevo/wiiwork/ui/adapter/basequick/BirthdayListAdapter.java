/*
 * Fills item_birthday_list rows with an employee's name and birthday text, and draws the avatar
 * through CustomFace, either from an image or from the name.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class BirthdayListAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {

    public BirthdayListAdapter(){
        super(R.layout.item_birthday_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        bindBirthday(helper, item);
    }

    protected void bindBirthday(BaseViewHolder helper, Employee item){
        CustomFace face = helper.getView(R.id.face);
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.time,item.getBirthday());
        // TextUtils.isEmpty treats null and "" alike, so an employee with no face path gets the
        // name drawn as a text avatar. Otherwise the relative path is appended to the fixed file
        // host and loaded as an image.
        if(TextUtils.isEmpty(item.getFace())){
            face.SetFaceText(item.getName());
        }else{
            face.SetFace("http://file.example/" + item.getFace());
        }
    }
}
