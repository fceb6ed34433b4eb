/*
 * Screen for creating a reward or penalty record, or for showing and then editing an existing one
 * passed in the intent. onCreate reads the record type and edit flag before initview, which binds
 * the views, wires the top-bar button and the target chooser, and in edit mode fills the form
 * read-only. Picking colleagues returns through onActivityResult, which rebuilds the
 * comma-separated target uid string. The right top-bar button's label doubles as state: in edit
 * mode the first tap only unlocks the fields, and a tap on the done label validates with
 * checkForm, then requestAdd posts the form and the screen finishes on success.
 */
package com.dallevo.wiiwork.activity.addressbook.administrativerecord;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.UserRecord;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建行政记录
 */
public class AddAdministrativerrecord extends BaseActivity{
    // 所选择的奖惩类型
    private int mRecordtype;
    // 用户重新编辑  true 请求更新数据   false 请求添加数据
    private boolean mIsedit;
    // 行政记录实体 从intent 获取 用于显示
    private UserRecord mUr;

    private TopBarView top_title;
    private TextView name;
    private LinearLayout choose;
    private Context context;
    /**
     * Logged-in account; its cid and uid are sent with every add or update request.
     */
    private Employee employee;
    // 奖惩项标题
    private EditText mTitleInput;
    // 奖惩项金额
    private EditText mMoneyInput;
    // 奖惩原因
    private EditText mContent;
    // 接收者的uid
    private String mTargets;
    // 接收者布局 可点击
    private LinearLayout mTargetUserItem;
    // 选择到的联系人
    private List<Employee> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addadministrativerrecord);
        Intent intent = getIntent();
        // Record type defaults to 0 when the extra is missing and is posted unchanged as
        // recordtype.
        mRecordtype = intent.getIntExtra("type", 0);
        mIsedit = intent.getBooleanExtra("isedit", false);
        if (mIsedit) {
            // In edit mode the caller must supply a bundle named record holding a serialized
            // UserRecord, because initview below relies on mUr being set before it runs.
            mUr = (UserRecord) intent.getBundleExtra("record").getSerializable("record");
        }
        initview();
    }

    /*
    加载数据
     */
    private void loadUserRecord(){
        // Must run after all form views are looked up, since openEdit below touches each of them;
        // the stored target ids are kept so the record can be resubmitted without choosing again.
        mTitleInput.setText(mUr.getTitle());
        mMoneyInput.setText(mUr.getMoney()+"");
        name.setText(mUr.getTarget_name());
        mContent.setText(mUr.getContent());
        mTargets = mUr.getTarget_id();
        openEdit(false);
    }

    /**
     * 打开或禁用编辑功能
     * @param open True为开启，False反之
     */
    private void openEdit(boolean open) {
        mTitleInput.setEnabled(open);
        mMoneyInput.setEnabled(open);
        // Disabling the chooser layout as well blocks picking new targets while the record is
        // read-only.
        name.setEnabled(open);
        mContent.setEnabled(open);
        mTargetUserItem.setEnabled(open);
    }
    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("添加行政记录");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        // The label acts as the screen's mode: edit for a loaded record shown read-only, done for
        // a form ready to submit.
        top_title.mTvRight.setText(mIsedit?"编辑":"完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The done check runs before the edit check, so a tap in edit mode turns the label
                // to done and unlocks the fields without submitting; the next tap submits.
                if(top_title.mTvRight.getText().toString().trim().equals("完成"))
                if (checkForm())
                {
                    requestAdd();
                }
                if(top_title.mTvRight.getText().toString().trim().equals("编辑"))
                {
                    //点击编辑按钮
                    top_title.mTvRight.setText("完成");
                    openEdit(true);
                }
            }
        });
        top_title.setActivity(this);

        name = (TextView) findViewById(R.id.target_names);
        choose = (LinearLayout) findViewById(R.id.choose);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //选择联系人
                Intent intent = new Intent(context, SelectEmployeeActivity.class);
                // Request code 100 is what onActivityResult matches to read the selected
                // employees.
                startActivityForResult(intent, 100);
            }
        });
       employee = myApp.getAccount();
       mTitleInput = (EditText) findViewById(R.id.inputName);
       mMoneyInput = (EditText) findViewById(R.id.inputNum);
       mContent = (EditText) findViewById(R.id.record_miaoshu);
       // Same view as choose; it has to be assigned before loadUserRecord, whose openEdit call
       // disables it.
       mTargetUserItem = (LinearLayout) findViewById(R.id.choose);
       if (mIsedit)
       {
           loadUserRecord();
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The earlier selection is replaced, not merged, and the extra must carry a serialized
            // list of employees.
            contacts = (List<Employee>) data.getSerializableExtra("selectemployee");
            String reciver = "";
            mTargets = "";
            // Joins uids and names with commas and no trailing comma, so uids 7 and 9 give 7,9; an
            // empty selection leaves both strings empty, which checkForm then rejects.
            for (int i = 0; i < contacts.size(); i++) {
                if (i != contacts.size() - 1) {
                    mTargets += contacts.get(i).getUid()+",";
                    reciver += contacts.get(i).getName() + ",";
                } else {
                    reciver += contacts.get(i).getName();
                    mTargets += contacts.get(i).getUid();
                }
            }
            name.setText(reciver);
        }
    }

    /**
     * 检查表单数据
     */
    private boolean checkForm() {
        boolean flag = false;
        // Only the title and the targets are required; the first missing one is reported by a
        // toast and the rest are not checked.
        if (mTitleInput.getText() == null || mTitleInput.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请填写奖惩标题", Toast.LENGTH_SHORT).show();
        } else if (mTargets == null || mTargets.trim().length() == 0) {
            Toast.makeText(context, "请选择奖惩目标", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 请求添加奖惩信息
     */
    private void requestAdd() {
        // The dialog is dismissed in onFinished, which the callback runs after success, error or
        // cancel.
        ShowProDialog(context,"正在加载..");
        String url;
        // The edit flag picks the update endpoint and adds the record id below; otherwise a new
        // record is added.
        if(mIsedit){
            url=Constants.SERV_IP + "Userrecord/UR_Update";
        }else{
            url=Constants.SERV_IP + "Userrecord/UR_Add";
        }

        RequestParams params = new RequestParams(url);
        if (mIsedit){
            params.addBodyParameter("id",""+mUr.getId());
        }
        params.addBodyParameter("cid",employee.getCid());
        params.addBodyParameter("uid",employee.getUid());
        params.addBodyParameter("recordtype",""+mRecordtype);
        params.addBodyParameter("title",mTitleInput.getText().toString());
        params.addBodyParameter("money",mMoneyInput.getText().toString());
        params.addBodyParameter("content",mContent.getText().toString());
        // mTargets is non-null here because checkForm rejects a null or blank value before
        // requestAdd runs.
        params.addBodyParameter("target_id",mTargets.trim());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.e(TAG,s);
                try {
                    JSONObject mJson = new JSONObject(s);
                    // The state field decides the outcome: only 101 closes the screen, and any
                    // value outside the listed cases shows nothing.
                    String type = mJson.getString("state");
                    switch (type)
                    {
                        case "101":
                            mThis.showPrompt("添加奖惩成功");
                            // Result code 101 tells the opening screen that a record was saved.
                            setResult(101);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("服务器打了个盹！");
                            break;
                        case "103":
                            mThis.showPrompt("好像哪里出了问题！");
                            break;
                        case "106":
                            mThis.showPrompt("不需要更新！");
                            break;
                    }
                } catch (JSONException t) {
                    // A reply that is not JSON or lacks a state field only prints the stack trace,
                    // leaving the screen open.
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });

    }
}
