/*
 * Shows clues similar to a given one in item_custom_list_similar. The matching text from getSame
 * is highlighted through UserSession.highlight in both the clue name and a contacts line, and the
 * creator is labelled plainly.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ClueSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.util.UserSession;

/**
 * 和该线索相似线索adapter
 */
public class SimilarClueAdapter extends BaseQuickAdapter<ClueSimilar, BaseViewHolder> {

    public SimilarClueAdapter() {
        super(R.layout.item_custom_list_similar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueSimilar item) {
        bindSimilarClue(helper, item);
    }

    protected void bindSimilarClue(BaseViewHolder helper, ClueSimilar item){
        helper.setText(R.id.name, UserSession.highlight(mContext, item.getClue(), item.getSame()));
        // Contacts are joined with no separator as name:(phone). Two contacts A/1 and B/2 give
        // A:(1)B:(2), and an empty contact list leaves only the label.
        StringBuffer stringBuffer = new StringBuffer();
        for (Employee employee : item.getContact()) {
            stringBuffer.append(employee.getName());
            stringBuffer.append(":(" + employee.getPhone() + ")");
        }
        // The label is included in the text passed to highlight, so the matching runs over the
        // whole displayed line.
        helper.setText(R.id.contacter, UserSession.highlight(mContext, "联系人：" + stringBuffer.toString(), item.getSame()));
        // 设置创建人
        helper.setText(R.id.followers, "创建人：" + item.getCreater());
    }
}
