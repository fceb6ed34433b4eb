/*
 * Binds CustomerTable items as checkable rows for choosing a field type. When a row is checked,
 * its type picks an extra editor. Radiobutton and MultiButton rows get a nested, editable option
 * list with an add footer. Date, Location and Customer rows show a two-button RadioGroup whose
 * choice is written to FieldTypeActivity.sharedTable. The checkbox only reports a child click, so
 * the host must flip the bean's checked flag and rebind. Every bind first hides both extra
 * editors, because recycled rows may come from items of another type.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Option;
import com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity;

import java.util.ArrayList;

public class CustomerTypeAdapter extends BaseQuickAdapter {

    public CustomerTypeAdapter() {
        super(R.layout.item_singselect);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderItem(helper, (CustomerTable) item);
    }

    // The chosen sub-type of a checked field is stored in FieldTypeActivity.sharedTable.
    protected void renderItem(BaseViewHolder helper, final CustomerTable bean) {

        helper.setText(R.id.typeName, bean.getTypeName());
        helper.setText(R.id.typeDescribe, bean.getTypeDescribe());
        // The checkbox is set explicitly both ways, because a recycled view may still carry the
        // previous row's checked state.
        final CheckBox state = helper.getView(R.id.state);
        if(bean.getChecked()){
            state.setChecked(true);
        }else{
            state.setChecked(false);
        }
        // Taps on the checkbox reach the host only through the item-child click listener. This
        // class never writes the bean's checked flag.
        helper.addOnClickListener(R.id.state );
        // The nested list gets a new vertical layout manager on every bind. Nested scrolling is
        // turned off so the list does not take part in nested scrolling with the outer list.
        RecyclerView list = helper.getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setNestedScrollingEnabled(false);
        // Both extra editors start hidden. A checked row of a matching type then shows exactly one
        // of them.
        list.setVisibility(View.GONE);
        RadioGroup group = helper.getView(R.id.group);
        group.setVisibility(View.GONE);
        if(bean.getChecked()&&(bean.getType().equals("Radiobutton") || bean.getType().equals("MultiButton"))){
            list.setVisibility(View.VISIBLE);
            // The option list is created once and kept on the bean. The nested adapter edits this
            // same list, so adds and removals land in the CustomerTable directly.
            if(bean.getSelectValue()==null) bean.setSelectValue(new ArrayList<Option>());
            setupOptionList(list, bean);
        }else  if(bean.getChecked()&&(bean.getType().equals("Date"))) {
            group.setVisibility(View.VISIBLE);
            // Buttons are found by child index, so the group must have RadioButton children at
            // indexes 0 and 1. Their texts are rewritten on each bind to suit the type.
            RadioButton one = (RadioButton) group.getChildAt(0);
            one.setText("年-月-日");
            // Binding stores the choice the group currently shows, the first one by default; the
            // listener below replaces it.
            // Date, Location and Customer all write this one static field, so the last checked row
            // bound wins.
            if(group.getCheckedRadioButtonId() == group.getChildAt(1).getId()){
                FieldTypeActivity.sharedTable = new CustomerTable("可选择时间，如：2016.12.23 00:00","日期-时间","Time");
            }else{
                FieldTypeActivity.sharedTable = new CustomerTable("可选择日期","日期","Date");
            }
            RadioButton two = (RadioButton) group.getChildAt(1);
            two.setText("年-月-日 小时：分");
            // Setting a listener replaces any listener a recycled row left behind. Only R.id.one
            // maps to the date choice; any other id gives the time choice.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if( checkedId == R.id.one){
                        FieldTypeActivity.sharedTable = new CustomerTable("可选择日期","日期","Date");
                    }else{
                        FieldTypeActivity.sharedTable = new CustomerTable("可选择时间，如：2016.12.23 00:00","日期-时间","Time");
                    }
                }
            } );
        }else  if(bean.getChecked()&&(bean.getType().equals("Location"))){
            group.setVisibility(View.VISIBLE);
            RadioButton one = (RadioButton) group.getChildAt(0);
            one.setText("可选择地图上任何位置");
            // The shown choice is stored, as for Date; the last bound checked row overwrites the
            // field.
            if(group.getCheckedRadioButtonId() == group.getChildAt(1).getId()){
                FieldTypeActivity.sharedTable = new CustomerTable("只能选择员工当前的实时位置","经纬度","Location");
            }else{
                FieldTypeActivity.sharedTable = new CustomerTable("可选择地图上任何位置","手选经纬度","SelectLocation");
            }
            RadioButton two = (RadioButton) group.getChildAt(1);
            two.setText("只能选择员工当前的实时位置");
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if( checkedId == R.id.one){
                        FieldTypeActivity.sharedTable = new CustomerTable("可选择地图上任何位置","手选经纬度","SelectLocation");
                    }else{
                        FieldTypeActivity.sharedTable = new CustomerTable("只能选择员工当前的实时位置","经纬度","Location");
                    }
                }
            } );
        }else  if(bean.getChecked()&&(bean.getType().equals("Customer"))){
            group.setVisibility(View.VISIBLE);
            RadioButton one = (RadioButton) group.getChildAt(0);
            one.setText("单选");
            // The shown choice is stored, single select by default, until the listener reports
            // another.
            if(group.getCheckedRadioButtonId() == group.getChildAt(1).getId()){
                FieldTypeActivity.sharedTable = new CustomerTable("多选","客户","MultiCustomer");
            }else{
                FieldTypeActivity.sharedTable = new CustomerTable("单选","客户","RadioCustomer");
            }
            RadioButton two = (RadioButton) group.getChildAt(1);
            two.setText("多选");
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if( checkedId == R.id.one){
                        FieldTypeActivity.sharedTable = new CustomerTable("单选","客户","RadioCustomer");
                    }else{
                        FieldTypeActivity.sharedTable = new CustomerTable("多选","客户","MultiCustomer");
                    }
                }
            } );
        }

    }



    /**
     * Holds the option adapter built by the most recent setupOptionList call; each call replaces
     * it.
     */
    private OptionEditAdapter optionAdapter;
    /**
     * Builds a new OptionEditAdapter over the bean's own option list. The footer is inflated with
     * the list's parent supplying layout params but is not attached. A footer tap appends an empty
     * Option with value 0. A tap on image_view removes the option at that row.
     */
    private void setupOptionList(RecyclerView list,  final CustomerTable table) {
        optionAdapter = new OptionEditAdapter();
        View f = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_add, (ViewGroup) list.getParent(), false);
        optionAdapter.addFooterView(f);
        optionAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Option option=new Option("",0);
                table.getSelectValue().add(option);
                optionAdapter.notifyDataSetChanged();
            }
        });
        optionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,View v, int position) {
                switch (v.getId()){
                    case R.id.image_view://点击删除
                        // No header view is added here, so the reported position indexes the
                        // option list directly.
                        table.getSelectValue().remove(position);
                        adapter.notifyDataSetChanged();
                break;
            }
            }
        });
        optionAdapter.setNewData(table.getSelectValue());
        list.setAdapter(optionAdapter);

    }
}
