/*
 * A form row for a CustomerTable date field. It shows the field name and value, and a tap opens a
 * picker whose result goes both into the row's text and back into options through setTextValue. A
 * value in mMap under the field's key takes priority over the one already in options and is copied
 * into options. In that case the label is recoloured and the icon hidden. A type of "Date" gives a
 * date-only picker and yyyy-MM-dd text; any other type adds hours and minutes.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Describe:日期选择器
 */

public class CustomDateView extends LinearLayout {
    public TextView date ;

    private TimePickerView pvTime;//时间选择器


    public CustomDateView(Context context, CustomerTable options,Map<String,String> mMap,String type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.template_date,this,true);
        TextView name = (TextView) findViewById(R.id.name);
        ImageView img = (ImageView) findViewById(R.id.img);
        date = (TextView) findViewById(R.id.date);

        // An edit flag of 0 disables the date text, so its click listener never fires and the
        // picker cannot open.
        if(options.getEdit() == 0){
            date.setEnabled(false);
        }
        name.setText(options.getName());
        // The mMap branch wins over the existing value in options. An empty or absent map falls
        // through to whatever options already holds.
        if(mMap != null && mMap.size()>0 && mMap.containsKey(options.getKey())) {
            name.setTextColor(ContextCompat.getColor(context,R.color.text_zi));
            date.setText(mMap.get(options.getKey()));
            options.setTextValue(mMap.get(options.getKey()));
            img.setVisibility(INVISIBLE);
        }else if(!TextUtils.isEmpty(options.getTextValue())) {
            date.setText(options.getTextValue());
        }
        date.setOnClickListener(v -> showPicker(context,type,options,v));
    }
    final void showPicker(Context context,String type, CustomerTable options,View view){
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // The setType flags are year, month, day, hour, minute, second, and hour and minute are
        // shown only when type is not "Date". A fresh picker is built on every tap and starts at
        // the current time.
        pvTime = new TimePickerView.Builder(context, (selected, v) -> applyDate(type,options,selected,v))
                .setType(new boolean[]{true, true, true,!type.equals("Date"), !type.equals("Date"), false})
                .setLabel("年", "月", "日", "点", "分","")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
        pvTime.show(view);
    }
    /**
     * Uses only its arguments. v is the tapped view, cast to TextView. The same formatted string
     * is stored in options so readers of options see the picked value. type must not be null,
     * since equals is called on it.
     */
    static void applyDate(String type,CustomerTable options,Date date, View v)
    {
        TextView tv = (TextView) v;
        if (type.equals("Date")) {
            tv.setText(DateUtils.format(date, "yyyy-MM-dd"));
            options.setTextValue(DateUtils.format(date, "yyyy-MM-dd"));
        } else {
            tv.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
            options.setTextValue(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
        }
    }
}
