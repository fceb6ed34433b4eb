/*
 * Binds invoice rows: a type label, the invoice and tax id fields as text, and a radio-style icon
 * that mirrors the item's check flag.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;

public class InvoiceAdapter extends BaseQuickAdapter<Invoice, BaseViewHolder> {

    public InvoiceAdapter() {
        super(R.layout.item_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, Invoice item) {
        bindInvoice(helper, item);
    }

    protected void bindInvoice(BaseViewHolder helper, Invoice item) {
        // Type "1" shows the ordinary invoice label; any other value shows the VAT invoice label.
        if (item.getInvoice_type().equals("1")) {
            helper.setText(R.id.state, "普通发票");
        } else {
            helper.setText(R.id.state, "增值税发票");
        }
        helper.setText(R.id.text1, item.getInvoice());
        helper.setText(R.id.text2, item.getTax_ide_num());
        // The icon reflects only the flag on the item, so toggling needs the caller to update the
        // flag and rebind the row.
        if (item.getCheckStates()) {
            helper.setImageResource(R.id.check_box, R.drawable.icon_select_active);
        } else {
            helper.setImageResource(R.id.check_box, R.drawable.icon_radio_default);
        }
    }
}
