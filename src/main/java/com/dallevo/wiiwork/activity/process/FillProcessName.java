/*
 * Collects a process name and starts the next step of creating a process. The "下一步" action in the
 * top bar reads the text field: an empty value shows an alert and keeps the user here. Any other
 * value becomes the title of a new ProcessEntity, which is sent to SelectProcessTemplate in the
 * "PROCESS" extra.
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
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * 填写流程名称
 */

public class FillProcessName extends BaseActivity {
    private TopBarView top_title;
    private EditText edit;
    private Context context;
    private ProcessEntity process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillprocessname);
        initview();
    }


    private void initview(){
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("填写流程名称");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("下一步");
        top_title.setActivity(this);
        edit = (EditText) findViewById(R.id.edit);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edittext =edit.getText().toString();
                // Only a zero-length string is rejected; the text is not trimmed, so a name made
                // only of spaces passes.
                if(edittext.length()==0){
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("请输入流程名称")
                            .setPositiveButton("确定",null)
                            .show();
                }else {
                    // A fresh entity is built on every tap, so tapping again after coming back
                    // sends a new object rather than one carried over.
                    process = new ProcessEntity();
                    process.setTitle(edittext);
                    Intent intent = new Intent(context, SelectProcessTemplate.class);
                    intent.putExtra("PROCESS",process);
                    startActivity(intent);
                }
            }
        });
    }

}
