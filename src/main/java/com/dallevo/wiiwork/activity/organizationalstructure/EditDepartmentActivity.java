/*
 * Lets the user rename a department and optionally choose a new administrator, then posts the
 * change to the server. The department arrives as a serialized DEPARTMENT extra, and every field
 * on screen is filled from it. A new administrator is picked in SelectEmployeeSingleActivity and
 * held in admin until Save sends it. On success, the edited name and the shown administrator text
 * go back both as the activity result and as a broadcast, and then the screen closes.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditDepartmentActivity extends BaseActivity{
    private Context context;
    private TopBarView top_title;
    private final String TAG = "日志";
    private RelativeLayout Person,boss;
    private Department department;
    private ClearEditText departmentname;
    private TextView name;
    /**
     * Administrator picked during this visit. It stays null until onActivityResult stores a
     * selection, and while it is null Save leaves out newadminid.
     */
    private Employee admin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editedepartment);
        context = EditDepartmentActivity.this;
        // The DEPARTMENT extra is required: initViews reads its name and admins right away, with
        // no null check.
        department= (Department) getIntent().getSerializableExtra("DEPARTMENT");
        initViews();
    }

    private void initViews() {
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("编辑部门");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        // The right-hand top bar button acts as the Done action and submits the edit.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save();
            }
        });
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(EditDepartmentActivity.this);
        boss = (RelativeLayout) findViewById(R.id.boss);
        departmentname = (ClearEditText) findViewById(R.id.departmentname);
        departmentname.setText(department.getName());
        name = (TextView) findViewById(R.id.name);
        // With no administrators the label shows a placeholder. Otherwise the names are joined by
        // commas: for admins A, B and C the loop gives "A,B,C", because the last index, size-1,
        // takes the branch that adds no comma.
        if(department.getAdmins()==null||department.getAdmins().size()==0){
            name.setText("暂无");
        }else{
            String person ="";
            for (int i =0;i<department.getAdmins().size();i++){
                if(i<department.getAdmins().size()-1){
                    person+=department.getAdmins().get(i).getName()+",";
                }else{
                    person+=department.getAdmins().get(i).getName();
                }

            }
            name.setText(person);
        }
        departmentname.setText(department.getName());
        Person = (RelativeLayout) findViewById(R.id.Person);
        Person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                // Request code 103 matches the case in onActivityResult that stores the chosen
                // employee.
                startActivityForResult(intent,103);
            }
        });
    }
    private void Save() {
        // The progress dialog opened here is closed in onFinished, which runs after success, error
        // or cancel alike.
        ShowProDialog(context, "正在提交..");
        String url = Constants.SERV_IP + "Department/Update";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", department.getId() + "");
        // Only the name is read from the screen. The id, parent, authority and sort are sent back
        // exactly as they came in the department extra.
        params.addBodyParameter("name", departmentname.getText().toString());
        params.addBodyParameter("parent", department.getParent());
        params.addBodyParameter("authority", department.getAuthority());
        params.addBodyParameter("sort", department.getSort() + "");
        // The administrator is sent only when one was picked here, so a plain rename carries no
        // newadminid.
        if(admin!=null){
            params.addBodyParameter("newadminid", admin.getUid());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    switch (state) {
                        // State 101 is the only branch that returns a result and closes the
                        // screen. Every other state just shows a prompt and leaves the form open
                        // so the user can change it and retry.
                        case "101":
                            mThis.showPrompt("操作成功!");
                            Intent data = new Intent();
                            // The result carries the edited name and whatever the administrator
                            // label shows: the picked employee's name, the original comma-joined
                            // list, or the placeholder.
                            data.putExtra("department",departmentname.getText().toString());
                            data.putExtra("name",name.getText().toString());
                            setResult(RESULT_OK,data);
                            // The same Intent is given the OrganizationalStructureActivity action
                            // and broadcast, so receivers registered for that action learn of the
                            // change too.
                            data.setAction(OrganizationalStructureActivity.action);
                            sendBroadcast(data);
                            // When the current account is the one made administrator, the cached
                            // account is marked as principal so the app reflects the new role
                            // locally.
                            if(admin!=null&&myApp.getAccount().getUid().equals(admin.getUid())){
                                myApp.getAccount().setIsPrincipal("1");
                            }
                            finish();
                            break;

                        case "102":
                            // 失败
                            mThis.showPrompt("操作失败,请看msg!");
                            break;

                        case "103":
                            // 参数不是合法的
                            mThis.showPrompt("参数不是合法的!");
                            break;

                        case "104":
                            // 没有权限
                            mThis.showPrompt("没有权限!");
                            break;

                        case "105":
                            // 新值和原始值一致
                            mThis.showPrompt("新值和原始值一致!");
                            break;

                        case "106":
                            // 数据重复
                            mThis.showPrompt("数据重复!");
                            break;

                        case "107":
                            // 没有数据
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures go to the shared handler in BaseActivity.
                EditDepartmentActivity.this.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择部门管理员
            case 103:
                if (resultCode == RESULT_OK) {
                    // An OK result without a selectemployee extra leaves both admin and the label
                    // unchanged.
                    if (data.getSerializableExtra("selectemployee") != null) {
                        admin = (Employee) data.getSerializableExtra("selectemployee");
                        // The label now shows only the newly picked person, replacing any earlier
                        // comma-joined list.
                        name.setText(admin.getName());
                    }
                }
                break;
        }
    }
}
