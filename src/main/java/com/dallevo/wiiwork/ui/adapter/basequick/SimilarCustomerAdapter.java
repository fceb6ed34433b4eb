/*
 * Binds CustomerSimilar items into rows. The customer name and a concatenated contact list are
 * each run through UserSession.highlight together with the item's getSame value, and the followers
 * text is set as-is.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.util.UserSession;

/**
 * 相似客户适配器
 */
public class SimilarCustomerAdapter extends BaseQuickAdapter<CustomerSimilar, BaseViewHolder> {

    public SimilarCustomerAdapter() {
        super(R.layout.item_custom_list_similar);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerSimilar item) {
        bindSimilar(helper, item);
    }

    protected void bindSimilar(BaseViewHolder helper, CustomerSimilar item) {
        helper.setText(R.id.name, UserSession.highlight(mContext, item.getCustomer(),item.getSame()));
        // Contacts are joined with no separator between them. Two contacts A and B give
        // "A:(phoneA)B:(phoneB)".
        StringBuffer builderCon=new StringBuffer();
        // getContact must return a non-null collection. An empty one leaves only the 联系人： prefix.
        for (Employee employee:item.getContact()){
            builderCon.append(employee.getName());
            builderCon.append(":("+employee.getPhone()+")");
        }
        helper.setText(R.id.contacter, UserSession.highlight(mContext, "联系人：" + builderCon.toString(),item.getSame()));
        helper.setText(R.id.followers, "跟进人：" + item.getFollows());
    }
}
