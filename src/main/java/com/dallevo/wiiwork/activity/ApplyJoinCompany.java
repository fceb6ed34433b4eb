/*
 * Asks the user for a company invitation code, posts it to the server's check endpoint and, when
 * the server accepts it, moves on to InputPhoneActivity carrying the returned Company. The top
 * bar's right-hand button is the only trigger. It rejects an empty code locally; otherwise comCode
 * shows BaseActivity's shared progress dialog, sends the request and lets the xUtils callbacks
 * decide the outcome. On acceptance, the department list from the same reply is stored on the
 * application object before navigating, so later screens can read it from there.
 */
package com.dallevo.wiiwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApplyJoinCompany extends BaseActivity {
    private Context context;
    private TopBarView top_title;
    private String Tag="日志";
    private ClearEditText input_yaoqingma;//邀请码输入框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applyjoincompany);

        context = this;
        mThis = this;

        initView();

    }

    private void initView() {

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("公司邀请码");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("下一步");
        top_title.setActivity(this);

        input_yaoqingma= (ClearEditText) findViewById(R.id.input_yaoqingma);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String yaoqingma=input_yaoqingma.getText().toString();
                // Only a zero-length string is rejected; the text is not trimmed, so a code made
                // of spaces is still sent.
                if(yaoqingma.length()==0){
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司邀请码")
                            .setPositiveButton("确定", null).show();
                }else{
                    comCode(yaoqingma);
                }

            }
        });

    }

    /**
     * Returns as soon as the POST is queued. The progress dialog stays up until onFinished, which
     * xUtils calls after success, error or cancel alike.
     */
    private void comCode(String yaoqingma) {

        ShowProDialog(context,"正在请求网络..");
        String url= "http://203.0.113.10/app.php/Company/inviteCodeCheck";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("code",yaoqingma);

        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override

            public void onSuccess(String result) {

                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int state = CommonUtils.jsonParserInt(obj,"state");

                    // 101 means the code was accepted and 102 that it is wrong. Any other state
                    // matches no case and shows no message; the user only sees the dialog close.
                    switch (state){

                        case 101:
                            String  companyStr=CommonUtils.jsonParserString(obj,"company");
                            Gson gson=new Gson();
                            Company company= gson.fromJson(companyStr,Company.class);

                            // has() guards the lookup, because JSONObject.get throws for a missing
                            // key.
                            if (obj.has("departments")&&obj.get("departments")!=null){

                                // Failures while reading the department list are caught here, so a
                                // bad array only skips setDepartments; the screen still advances
                                // with the company.
                                try {
                                    List<Department> departments=new ArrayList<>();
                                    JSONArray array=obj.getJSONArray("departments");
                                    String res=null;
                                    Department department=null;
                                    for(int i=0;i<array.length();i++){
                                        // getString on an object element returns its JSON text,
                                        // which Gson then maps to a Department one element at a
                                        // time.
                                        res=array.getString(i);
                                        department=gson.fromJson(res,Department.class);
                                        departments.add(department);
                                    }
                                    myApp.setDepartments(departments);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }catch (JsonSyntaxException e){
                                    e.printStackTrace();
                                }
                            }
                            Intent i=new Intent(context,InputPhoneActivity.class);
                            i.putExtra("Company",company);
                            startActivity(i);
                            break;


                        case 102:
                            mThis.showPrompt("邀请码错误,请核对!");
                            break;

                    }
                } catch (JSONException t) {
                    // A reply that is not valid JSON is only logged, so the user sees the dialog
                    // close with no message.
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The message shown to the user is chosen by exception type in
                // BaseActivity.onRequestErrorOperation.
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });


    }


}
