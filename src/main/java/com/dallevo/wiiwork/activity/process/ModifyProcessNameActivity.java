/*
 * Edits an existing process name and hands it back to the caller. The current name arrives in the
 * "processName" extra and prefills the field. On "完成", an empty field raises an alert; any other
 * value is returned under the same "processName" key with RESULT_OK, and the screen closes.
 */
package com.dallevo.wiiwork.activity.process;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * 修改流程名称
 */

public class ModifyProcessNameActivity extends BaseActivity {
    private TopBarView top_title;
    private EditText edit;
    private String name;
    private Context context;
    private String processName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyprocessname);
        // Read before initview runs, so the field can be prefilled with it.
        name = getIntent().getStringExtra("processName");
        initview();
    }

    private void initview(){
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("修改流程名称");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        edit = (EditText) findViewById(R.id.edit);
        edit.setText(name);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processName = edit.getText().toString();
                if(processName.length()==0){
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("请输入流程名称")
                            .setPositiveButton("确定",null)
                            .show();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("processName",processName);
                    // The caller gets the new name only through onActivityResult; leaving with
                    // back skips this branch and returns no "processName" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
