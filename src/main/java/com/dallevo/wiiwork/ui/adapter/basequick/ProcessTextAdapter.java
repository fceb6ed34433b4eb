/*
 * Renders one read-only line per custom form field as "name：value", with the value built from the
 * field type. Radio fields show the last checked option and multi-select fields join the checked
 * options. Customer pickers join every selected entry. Other fields show their text value, or hide
 * the line when it is empty.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Option;

public class ProcessTextAdapter extends BaseQuickAdapter<CustomerTable, BaseViewHolder> {
    public ProcessTextAdapter() {
        super(R.layout.item_text_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTable item) {
        bindTable(helper, item);
    }

    protected void bindTable(BaseViewHolder helper, CustomerTable table) {
        // Reset first because the text-value branch may have hidden this recycled view.
        helper.setVisible(R.id.text1, true);
        if (table.getType() != null && table.getType().equals("Radiobutton")) {
            String strRadio = "";
            if (table.getSelectValue() != null) {
                for (int i = 0; i < table.getSelectValue().size(); i++) {
                    // Scans every option, keeping the name of the last one with checked == 1. With
                    // none checked, the text ends at the full-width colon.
                    strRadio = table.getSelectValue().get(i).getChecked() == 1 ? table.getSelectValue().get(i).getName() : strRadio;
                }
            }
            helper.setText(R.id.text1, table.getName() + "：" + strRadio);
        } else if (table.getType() != null && table.getType().equals("MultiButton")) {
            StringBuffer checkBuffer = new StringBuffer();
            if (table.getSelectValue() != null) {
                for (int i = 0; i < table.getSelectValue().size(); i++) {
                    // Checked names are joined with commas. Options A, B and C with A and C
                    // checked give "name：A,C".
                    if (table.getSelectValue().get(i).getChecked() == 1) {
                        if (checkBuffer.toString().equals(""))
                            checkBuffer.append(table.getSelectValue().get(i).getName());
                        else
                            checkBuffer.append("," + table.getSelectValue().get(i).getName());
                    }
                }
            }
            helper.setText(R.id.text1, table.getName() + "：" + checkBuffer.toString());
        } else if (table.getType() != null && (table.getType().equals("RadioCustomer") || table.getType().equals("MultiCustomer"))) {
            StringBuffer checkBuffer = new StringBuffer();
            if (table.getSelectValue() != null) {
                // Customer types ignore the checked flag and join every selected entry's name.
                for (int i = 0; i < table.getSelectValue().size(); i++) {
                    if (checkBuffer.toString().equals(""))
                        checkBuffer.append(table.getSelectValue().get(i).getName());
                    else
                        checkBuffer.append("," + table.getSelectValue().get(i).getName());
                }
            }
            helper.setText(R.id.text1, table.getName() + "：" + checkBuffer.toString());
        } else {
            // Unknown or null types fall through here. An empty text value hides the line.
            if (!TextUtils.isEmpty(table.getTextValue())) {
                helper.setVisible(R.id.text1, true);
                helper.setText(R.id.text1, table.getName() + "：" + table.getTextValue());
            } else {
                helper.setVisible(R.id.text1, false);
            }
        }
    }
}
