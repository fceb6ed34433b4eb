/*
 * Loads the company's plan rule flags from the plan API into five checkboxes and posts the boxes'
 * states back when the title bar's right button is tapped. getPlanRule runs once from initview; on
 * state "101" it stores the five flags as strings, and updata turns each "1" into a checked box.
 * creatPlanRule reads the boxes at tap time and sends each flag as "1" or "0" under the same field
 * names, closing the screen when the server answers "101". Both requests show a progress dialog
 * that onFinished dismisses whatever the outcome.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**计划管理
 *
 */

public class PlanManagementActivity extends BaseActivity {

    private TopBarView top_title;
    private Context context;
    private CheckBox time,picture,decompose,custom,open;
    /**
     * Flag strings as the server returned them; they are filled only by a successful fetch, which
     * is why updata is called from that branch alone.
     */
    private String id,isstartstop,isimages,isdecompose,iscustom,isopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planmanagement);
        initview();
    }

    private void initview() {
        context = this;

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("计划管理");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);

        time = (CheckBox) findViewById(R.id.time);
        picture = (CheckBox) findViewById(R.id.picture);
        decompose = (CheckBox) findViewById(R.id.decompose);
        custom = (CheckBox) findViewById(R.id.custom);
        open = (CheckBox) findViewById(R.id.open);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends the checkboxes' current states, whether or not the fetch has filled
                // them yet.
                creatPlanRule();
            }
        });

        getPlanRule();
    }

    private void getPlanRule() {
        ShowProDialog(context, "正在获取计划规则..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        // Rules are keyed by the company id, not by the employee.
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "getPlanRuleList");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                //解析
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            id = data.getString("id");
                            // The response field "startstop" drives the time box, "images" the
                            // picture box, and "decompose", "custom" and "isopen" the boxes of the
                            // same names.
                            isstartstop = data.getString("startstop");
                            isimages = data.getString("images");
                            isdecompose = data.getString("decompose");
                            iscustom = data.getString("custom");
                            isopen = data.getString("isopen");
                            // On "102" or "103" the boxes keep their layout defaults and a prompt
                            // is shown instead.
                            updata();
                            break;
                        case "102":
                            mThis.showPrompt("获取计划管理失败!");
                            break;
                        case "103":
                            mThis.showPrompt("参数不是合法的!");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                } catch (Exception t) {
                    t.printStackTrace();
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
                // Dismisses the dialog opened by ShowProDialog at the start of getPlanRule, after
                // success, error or cancel.
                proDialog.dismiss();
            }
        });
    }

    /**
     * A value of exactly "1" checks a box; any other text, such as "0" or "2", leaves it
     * unchecked.
     */
    private void updata() {
        if(isstartstop.equals("1")){
            time.setChecked(true);
        }else{
            time.setChecked(false);
        }
        if(isimages.equals("1")){
            picture.setChecked(true);
        }else{
            picture.setChecked(false);
        }
        if(isdecompose.equals("1")){
            decompose.setChecked(true);
        }else{
            decompose.setChecked(false);
        }
        if(iscustom.equals("1")){
            custom.setChecked(true);
        }else{
            custom.setChecked(false);
        }
        if(isopen.equals("1")){
            open.setChecked(true);
        }else{
            open.setChecked(false);
        }

    }

    private void creatPlanRule() {
        ShowProDialog(context, "正在创建计划规则..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        // Each box maps to "1" when checked and "0" otherwise, so all five fields are always sent.
        if(time.isChecked()){
            params.addBodyParameter("startstop", "1");
        }else{
            params.addBodyParameter("startstop", "0");
        }
        if(picture.isChecked()){
            params.addBodyParameter("images", "1");
        }else{
            params.addBodyParameter("images", "0");
        }
        if(decompose.isChecked()){
            params.addBodyParameter("decompose","1");
        }else{
            params.addBodyParameter("decompose","0");
        }
        if(custom.isChecked()){
            params.addBodyParameter("custom","1");
        }else{
            params.addBodyParameter("custom","0");
        }
        if(open.isChecked()){
            params.addBodyParameter("isopen","1");
        }else{
            params.addBodyParameter("isopen","0");
        }

        params.addBodyParameter("operate", "createPlanRule");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                //解析
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            mThis.showPrompt("操作成功!");
                            // Only a "101" reply closes the screen; "102" and "103" leave it open
                            // with the boxes unchanged so the user can save again.
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("操作失败!");
                            break;
                        case "103":
                            mThis.showPrompt("参数不是合法的!");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                } catch (Exception t) {
                    t.printStackTrace();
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
                // Dismisses the saving dialog after any outcome, including when finish has already
                // been called on success.
                proDialog.dismiss();
            }
        });
    }

}
