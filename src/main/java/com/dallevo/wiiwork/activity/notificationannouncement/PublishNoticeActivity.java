/*
 * Collects a notice title, a body, an SMS flag, and either an all-staff flag or a chosen set of
 * departments and employees, then posts them as an addNotice request. Recipients are picked on
 * SelectDepartmentsOrEmployeesActivity, which returns its result through a listener registered
 * with NotifyMessageManager. That listener fills the selection lists, the comma-joined id strings
 * and the recipient label. The send button validates the input before SendNotice runs. A success
 * code clears the TerminalDataMgr selections, broadcasts NotificationActivity.action so the list
 * reloads, and closes this screen.
 */
package com.dallevo.wiiwork.activity.notificationannouncement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.plan.SelectDepartmentsOrEmployeesActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PublishNoticeActivity extends BaseActivity implements View.OnClickListener{

    private TopBarView top_title;
    private String Tag="PublishNoticeActivity";
    private ClearEditText notice_title;
    private EditText content;
    private CheckBox SMS,IS_ALL;
    private Context context;
    private TextView recipient;
    private RelativeLayout recipient_layout;
    /**
     * Replaced as a whole by the picker listener; dids and uids hold the same ids comma-joined, so
     * departments with ids 3 and 7 give dids "3,7".
     */
    private List<Employee> selectcontacts =new ArrayList<>();
    private List<Department> selectdepartments =new ArrayList<>();
    private String dids="";
    private String uids="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notice);
        initView();
    }

    private void initView(){
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("添加通知");
        top_title.mTvRight.setText("发送");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty title, then empty body, then no recipients unless all
                // staff is checked. The first failure shows a toast and stops the send.
                if (notice_title.getText().toString().length()==0){
                    Toast.makeText(context,"请输入通知标题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content.getText().toString().length()==0){
                    Toast.makeText(context,"请输入通知内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!IS_ALL.isChecked()&&selectcontacts.size()==0&&selectdepartments.size()==0){
                    Toast.makeText(context,"请选择接收通知的部门或员工",Toast.LENGTH_SHORT).show();
                    return;
                }
                SendNotice();
            }
        });
        top_title.setActivity(this);
        notice_title=(ClearEditText)findViewById(R.id.notice_title);
        content=(EditText)findViewById(R.id.content);
        SMS=(CheckBox)findViewById(R.id.SMS);
        IS_ALL=(CheckBox)findViewById(R.id.IS_ALL);
        // The listener uses recipient_layout, which is assigned a few lines below; this works only
        // because the listener runs on a later check change, not when it is set.
        IS_ALL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the picker row keeps any earlier selection, but SendNotice ignores it
                // while isall is "1".
                if (isChecked){
                    recipient_layout.setVisibility(View.GONE);
                }else {
                    recipient_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        recipient_layout=(RelativeLayout)findViewById(R.id.recipient_layout);
        recipient_layout.setOnClickListener(this);
        recipient=(TextView)findViewById(R.id.recipient);
    }
    private void SendNotice(){
        // The dialog is closed in onFinished, which xUtils calls after success, error or
        // cancellation.
        ShowProDialog(context,"正在发送通知..");
        RequestParams    params = new RequestParams("http://203.0.113.10/app.php/Notice/noticeApi");
        params.addBodyParameter("operate","addNotice");
        params.addBodyParameter("cid",myApp.getAccount().getCid());
        params.addBodyParameter("uid",myApp.getAccount().getUid());
        params.addBodyParameter("title",notice_title.getText().toString());
        params.addBodyParameter("content",content.getText().toString());
        if (SMS.isChecked()){
            params.addBodyParameter("ismsg","1");
        }else {
            params.addBodyParameter("ismsg","0");
        }
        if (IS_ALL.isChecked()){
            params.addBodyParameter("isall","1");
        }else {
            params.addBodyParameter("isall","0");
            // Id lists are sent only for non-empty selections, so picking only employees omits
            // recivedids.
            if (selectdepartments.size()>0){
                params.addBodyParameter("recivedids",dids);
            }
            if (selectcontacts.size()>0){
                params.addBodyParameter("reviceuids",uids);
            }
        }
        params.addBodyParameter("noticetype","0");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The state is read as an int through CommonUtils: 101 is success, 102 shows a
                    // failure toast, and any other code does nothing.
                    int state = CommonUtils.jsonParserInt(obj, "state");
                    switch (state) {
                        case 102:
                            Toast.makeText(context,"通知发送失败，系统异常!",Toast.LENGTH_SHORT).show();
                            break;
                        case 101:
                            // The shared TerminalDataMgr selections are cleared only on success,
                            // so a failed send leaves them in place.
                            TerminalDataMgr.selectDepartments.clear();
                            TerminalDataMgr.selectEmployees.clear();
                            Toast.makeText(context,"通知发送成功!",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(NotificationActivity.action);
                            // Makes NotificationActivity, if its receiver is registered, reload
                            // from page 1 before this screen closes.
                            sendBroadcast(intent);
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recipient_layout:
                Intent intent=new Intent(context,SelectDepartmentsOrEmployeesActivity.class);
                intent.putExtra("parent","0");
                startActivity(intent);
                // Registered right after the picker starts and replaced on every tap; it receives
                // a Bundle holding the "departments" and "contacts" lists.
                NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
                    @Override
                    public void processData(Bundle bundle) {
                        selectdepartments = (List<Department>) bundle.getSerializable("departments");
                        selectcontacts = (List<Employee>) bundle.getSerializable("contacts");
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sbdids = new StringBuilder();
                        // Department names and ids are joined with a comma before every entry
                        // except the first.
                        for (int i = 0; i < selectdepartments.size(); i++) {
                            if (i == 0) {
                                sb.append(selectdepartments.get(i).getName());
                                sbdids.append(selectdepartments.get(i).getId());
                            } else {
                                sb.append("," + selectdepartments.get(i).getName());
                                sbdids.append("," + selectdepartments.get(i).getId());
                            }
                        }
                        StringBuilder sbuids = new StringBuilder();
                        for (int i = 0; i < selectcontacts.size(); i++) {
                            // When departments exist, every employee name gets a leading comma so
                            // it follows them; otherwise the first employee starts the label. With
                            // departments A and B and employee C, the label reads "A,B,C", while
                            // the ids of A and B go to dids and C's id goes to uids.
                            if (selectdepartments != null && selectdepartments.size() != 0) {
                                sb.append("," + selectcontacts.get(i).getName());
                            } else if (i == 0) {
                                sb.append(selectcontacts.get(i).getName());
                            } else {
                                sb.append("," + selectcontacts.get(i).getName());
                            }
                            if (i == 0) {
                                sbuids.append(selectcontacts.get(i).getId());
                            } else {
                                sbuids.append("," + selectcontacts.get(i).getId());
                            }
                        }
                        // Kept in fields for SendNotice, which sends them only when the matching
                        // list is non-empty.
                        dids=sbdids.toString();
                        uids=sbuids.toString();
                        recipient.setText(sb.toString());
                    }
                });
                break;
        }
    }
}
