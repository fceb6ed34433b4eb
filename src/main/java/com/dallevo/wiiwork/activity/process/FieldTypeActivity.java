/*
 * Lets the user pick one field type from six fixed CustomerTable entries and returns it to the
 * calling screen. SingSelectAdapter shows the entries and receives myHandler; message 1000 makes
 * the handler record the checked entry in table and show or hide the option editor. For the
 * "Radiobutton" type, the user adds option rows to lists through add_layout. The confirm button
 * checks that a type is chosen and that no option name is empty, then returns table in the result
 * intent.
 */
package com.dallevo.wiiwork.activity.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.ProcessRadioAdapter;
import com.dallevo.wiiwork.activity.process.adapter.SingSelectAdapter;
import com.dallevo.wiiwork.bean.CustomerTable;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字段类型
 */
public class FieldTypeActivity extends BaseActivity {
    private TopBarView top_title;
    private Context context;


    /**
     * The six choices are built in initview; SingSelectAdapter keeps each entry's checked flag on
     * it.
     */
    private ArrayList<CustomerTable> mArtists = new ArrayList<>();
    private SingSelectAdapter myAdapter;
    private MyListview contacts_list;

    private LinearLayout add_layout;
    private MyListview radio_list;
    private ProcessRadioAdapter radioAdapter; //单选适配器
    /**
     * Holds the radio options the user adds; it is attached to table only when confirming a
     * "Radiobutton" type.
     */
    private List<CustomerTable.Option> lists = new ArrayList<>();//单选
    /**
     * Stays null until the first message 1000 finds a checked entry; the confirm button tests
     * this.
     */
    private CustomerTable table;

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // If several entries were checked, the last one in the list wins; if none is
                    // checked, table keeps its earlier value.
                    for (int i=0;i<mArtists.size();i++){
                        if (mArtists.get(i).getChecked()){
                            table = mArtists.get(i);
                            if (table.getType().equals("Radiobutton")){
                                add_layout.setVisibility(View.VISIBLE);
                                radio_list.setVisibility(View.VISIBLE);
                            }else{
                                add_layout.setVisibility(View.GONE);
                                radio_list.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Redraws the type list so the changed checked flags show.
                    setAdapter();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fieldtype);
        initview();
    }

    private void initview() {
        context= this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("字段类型");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                if (table == null){
                    Toast.makeText(context,"请选择字段类型",Toast.LENGTH_SHORT).show();
                }else{
                    boolean end = true;
                    if (table.getType().equals("Radiobutton")){
                        for (int i=0;i<lists.size();i++){
                            // Any blank name blocks the result: with three options where the
                            // second is "", end becomes false and the method returns without
                            // finishing. With no options added, the loop doesn't run and an empty
                            // list is attached.
                            if (lists.get(i).getName().equals("")){
                                end = false;
                            }
                        }
                        if (!end){
                            Toast.makeText(context,"单选选项不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            table.setValue2(lists);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("CustomerTable",table);
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1,intent);
                    finish();
                }

            }
        });
        add_layout = (LinearLayout) findViewById(R.id.add_layout);
        add_layout.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                add();
            }
        });
        top_title.setActivity(this);

        contacts_list = (MyListview) findViewById(R.id.contacts_list);

        // Arguments are description, display label and type key; only the type key "Radiobutton"
        // changes behaviour elsewhere.
        mArtists.add(new CustomerTable("只能输入一行，适合文字少的内容","单行文本","Singletext"));
        mArtists.add(new CustomerTable("可输入多行文字，适合文字比较多的情况","多行文本","Multiline"));
        mArtists.add(new CustomerTable("只能输入数字，如：数量，金额等","数字","Number"));
        mArtists.add(new CustomerTable("可选择日期，如：2016.12.23","日期","Date"));
        mArtists.add(new CustomerTable("可选择时间，如：2016.12.23 00:00","日期-时间","Time"));
        mArtists.add(new CustomerTable("可以定义多个选项，但只能选择一个","单选框","Radiobutton"));

        setAdapter();

        // radio_list is looked up after setAdapter, but only handler and add code use it, and both
        // run after onCreate.
        radio_list = (MyListview) findViewById(R.id.radio_list);

    }

    private void add() {

        // Option is an inner class, so a throwaway CustomerTable is needed as its outer instance;
        // each new row starts blank and unchecked.
        lists.add((new CustomerTable()).new Option("",false));
        setRadioAdapter();
    }

    private void setRadioAdapter() {
        // The adapter is built on the first add and wraps lists itself, so later adds only need a
        // refresh.
        if (radioAdapter==null){
            radioAdapter = new ProcessRadioAdapter(context, R.layout.item_process_radio, lists);
            radio_list.setAdapter(radioAdapter);
        }else{
            radioAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapter() {
        // Same lazy pattern: the first call from initview creates the adapter and later calls from
        // the handler just refresh it.
        if (myAdapter==null){
            myAdapter = new SingSelectAdapter(mArtists,context,myHandler);
            contacts_list.setAdapter(myAdapter);
        }else{
            myAdapter.notifyDataSetChanged();
        }

    }


}
