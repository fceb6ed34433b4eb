/*
 * Shows a clue's edit history in item_history_edit_record rows: the address recorded for the
 * change, its time, and an avatar for the person who made it.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ClueEditRecord;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class ClueEditRecordAdapter extends BaseQuickAdapter<ClueEditRecord, BaseViewHolder> {

    public ClueEditRecordAdapter() {
        super(R.layout.item_history_edit_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueEditRecord item) {
        bindClueEditRecord(helper, item);
    }

    protected void bindClueEditRecord(BaseViewHolder helper, ClueEditRecord item){
        CustomFace face = helper.getView(R.id.face);
        helper.setText(R.id.address, item.getAddClueaddress());
        helper.setText(R.id.time, item.getTime());
        // An empty or null face path draws the name as a text avatar; otherwise the path is
        // appended to the file host. The name is used only for the avatar and is not set as row
        // text here.
        if(TextUtils.isEmpty(item.getFace())){
            face.SetFaceText(item.getName());
        }else{
            face.SetFace("http://file.example/" + item.getFace());
        }
    }
}
