/*
 * Shows the current company's name, invite code and administrator, taken from the Company held by
 * the application object, and opens a separate screen for each settings row. Only the
 * admin-transfer row makes a round trip. onClick checks that the signed-in user is the current
 * admin or holds permission "1", then opens an employee picker with request code 100.
 * onActivityResult keeps the chosen Employee in admin and calls transferManager. That method posts
 * the old and new uids, and on state 101 writes the new admin into both Company references and the
 * on-screen label; a progress dialog covers the request from start to onFinished.
 */
package com.dallevo.wiiwork.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.mine.PersonAuthIdentityActivity;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 公司管理
 *
 */
public class CompanyManagementActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout transfer, renzheng, zuzhijiagou, zengzhifuwu, quanxianfenpei, zhuxiaogongsi,chanpinfuwu;
    /**
     * Employee picked in SelectEmployeeSingleActivity; onActivityResult assigns it before calling
     * transferManager, which sends its uid and, on success, installs it as the company admin.
     */
    private Employee admin;
    private TextView company, yaoqingma, admin_name;
    /**
     * Company read from myApp in initView; the labels, both permission checks and transferManager
     * all read it, and a successful transfer writes the new admin into it.
     */
    private Company com_2;
    private TopBarView top_title;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companymanagement);
        initView();
    }

    private void initView() {
        context = this;
        // com_2 and its admin info are dereferenced below without null checks, so the application
        // must already hold a company with admin info when this screen opens.
        com_2=myApp.getCompany();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("公司管理");
        top_title.setActivity(this);
        transfer = (RelativeLayout) findViewById(R.id.transfer);
        renzheng = (RelativeLayout) findViewById(R.id.renzheng);
        zuzhijiagou = (RelativeLayout) findViewById(R.id.zuzhijiagou);
        zengzhifuwu = (RelativeLayout) findViewById(R.id.zengzhifuwu);
        quanxianfenpei = (RelativeLayout) findViewById(R.id.quanxianfenpei);
        zhuxiaogongsi = (RelativeLayout) findViewById(R.id.zhuxiaogongsi);
        zhuxiaogongsi.setVisibility(View.GONE);
        chanpinfuwu=(RelativeLayout)findViewById(R.id.chanpinfuwu);
        transfer.setOnClickListener(this);
        renzheng.setOnClickListener(this);
        zuzhijiagou.setOnClickListener(this);
        zengzhifuwu.setOnClickListener(this);
        quanxianfenpei.setOnClickListener(this);
        zhuxiaogongsi.setOnClickListener(this);
        chanpinfuwu.setOnClickListener(this);
        company = (TextView) findViewById(R.id.company);
        yaoqingma = (TextView) findViewById(R.id.yaoqingma);
        admin_name = (TextView) findViewById(R.id.admin_name);
        company.setText(com_2.getCompany());
        yaoqingma.setText("公司邀请码:" + com_2.getCode());
        admin_name.setText(com_2.getAdminInfo().getName());

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.transfer://移交管理员
                // Allowed when the signed-in account's uid equals the current admin's uid, or when
                // CommonUtils.GetJurisdiction grants permission "1"; otherwise only a toast is
                // shown and no picker opens.
                if (com_2.getAdminInfo().getUid().equals(MyApplication.getInstance().getAccount().getUid())
                        || CommonUtils.GetJurisdiction("1")) {
                    intent = new Intent(context, SelectEmployeeSingleActivity.class);
                    // Request code 100 is the only code onActivityResult acts on, tying the
                    // picker's result back to transferManager.
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(context, "亲！您没有权限，不能移交管理员！", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.renzheng://企业认证
                intent = new Intent(context, PersonAuthIdentityActivity.class);
                startActivity(intent);
                break;
            case R.id.zuzhijiagou://组织架构
                intent = new Intent(context, OrganizationalStructureActivity.class);
                startActivity(intent);
                break;
            case R.id.zengzhifuwu://增值服务
                intent = new Intent(context, ValueAddServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.quanxianfenpei://权限分配
                intent = new Intent(context, SelectDepartmentForJurisdictionActivity.class);
                startActivity(intent);
                break;
            case R.id.chanpinfuwu://产品服务
                intent = new Intent(context, ProductServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.zhuxiaogongsi://注销公司
                // Uses the same permission test as the transfer row, but even when it passes only
                // a not-yet-available toast is shown and nothing is sent.
                if (com_2.getAdminInfo().getUid().equals(MyApplication.getInstance().getAccount().getUid())
                        || CommonUtils.GetJurisdiction("1")) {
                    Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "亲！您没有权限，不能移交管理员！", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A transfer is sent only for code 100 with RESULT_OK and a non-null "selectemployee"
        // extra; any other result is ignored and admin keeps its previous value.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data.getSerializableExtra("selectemployee") != null) {
                        admin = (Employee) data.getSerializableExtra("selectemployee");
                        transferManager();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void transferManager() {
        // The dialog opened here is closed only in onFinished, which the xUtils callback contract
        // runs after success, error or cancellation alike.
        ShowProDialog(context, "正在提交..");
        RequestParams params = new RequestParams("http://203.0.113.58/app.php/Company/HandOverAdmin");
        // ouid is the current admin's uid and nuid the picked employee's; picking the current
        // admin is reported by the server as state 106 rather than checked here.
        params.addBodyParameter("ouid", com_2.getAdminInfo().getUid());
        params.addBodyParameter("nuid", admin.getUid());
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String t) {
                Log.e(TAG, t);
                try {
                    JSONObject obj = new JSONObject(t);
                    // The state decides the outcome: 101 is success and the only case that changes
                    // local data; 102, 103, 105, 106 and 113 each show a failure toast.
                    int state = CommonUtils.jsonParserInt(obj, "state");
                    switch (state) {
                        case 101:
                            Toast.makeText(context, "移交管理员成功!", Toast.LENGTH_SHORT).show();
                            // The new admin is written both to com_2 and to the Company returned
                            // by myApp, so screens that read either one see the change; the name
                            // label is then refreshed from com_2.
                            com_2.setAdminInfo(admin);
                            myApp.getCompany().setAdminInfo(admin);
                            admin_name.setText(com_2.getAdminInfo().getName());
                            break;
                        case 102:
                            Toast.makeText(context, "操作失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case 103:
                            Toast.makeText(context, "参数不是合法的", Toast.LENGTH_SHORT).show();
                            break;
                        case 105:
                            Toast.makeText(context, "没有权限!", Toast.LENGTH_SHORT).show();
                            break;
                        case 106:
                            Toast.makeText(context, "新值和原始值一致", Toast.LENGTH_SHORT).show();
                            break;
                        case 113:
                            Toast.makeText(context, "目标记录未找到", Toast.LENGTH_SHORT).show();
                            break;

                        // Any other state code leaves the screen unchanged and shows no message.
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", 1).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        };
        x.http().post(params, callback);
    }
}
