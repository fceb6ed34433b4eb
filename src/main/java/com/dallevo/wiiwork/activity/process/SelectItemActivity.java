/*
 * Shows the options passed in the "Options" extra and lets the user check them through
 * OptionAdapter. On confirm it sends the chosen option under "Option" to NotifyMessageManager's
 * change listener, then finishes.
 */
package com.dallevo.wiiwork.activity.process;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.OptionAdapter;
import com.dallevo.wiiwork.bean.CustomerTable;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class SelectItemActivity extends BaseActivity {

    private Context context;
    private TopBarView top_title;
    public List<CustomerTable.Option> info = new ArrayList<>();
    private ListView list;
    private OptionAdapter adapter;
    private CustomerTable.Option selectOption;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_buslevel);
        // The raw cast replaces the empty default list; getSerializableExtra returns null when the
        // extra is absent, so info can then be null.
        info= (List) getIntent().getSerializableExtra("Options");
        initview();
    }

    private void initview() {
        context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When several options are checked the last one wins; with none checked,
                // selectOption stays null on the first confirm and a null "Option" is sent.
                for (int i = 0; i < info.size(); i++) {
                    if (info.get(i).getChecked()==true) {
                        selectOption=info.get(i);
                    }
                }
                //通知
                Bundle bundle = new Bundle();
                bundle.putSerializable("Option", selectOption);
                NotifyMessageManager.getInstance().getChangeListener().processData(bundle);
                finish();
            }
        });
        list= (ListView) findViewById(R.id.list);
        setAdapter();
    }

    public void setAdapter() {
        // The adapter is built once around info; later calls only notify it, since it keeps the
        // same list object.
        if (adapter == null) {
            adapter = new OptionAdapter(context, R.layout.item_buslevel_text, info);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
