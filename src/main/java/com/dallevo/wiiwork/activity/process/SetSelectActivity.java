/*
 * Shows a process template's form items and lets the user confirm them. onCreate reads the
 * template, the process and the intent action from the launching intent, and then initview wires
 * the title bar, a preview row and the list. The right title button takes one of two paths. When
 * the action is "Create", it hands the process back to the caller with the template's form items
 * attached. For any other action, Complete posts the form items to the server. The template field
 * feeds every path, so the launching intent must carry it.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.TemplateAdapter;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.bean.ProcessTemplate;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;

public class SetSelectActivity extends BaseActivity {

    private LinearLayout see_layut;
    private Context context;
    /**
     * Template received under the "ProcessTemplate" extra. Its form item list is the list's data,
     * and both completion paths send that same list.
     */
    private ProcessTemplate template;
    /**
     * Process received under the "PROCESS" extra. It is touched only on the "Create" path, where
     * it gets the form items and goes back in the result intent.
     */
    private ProcessEntity process;
    private TopBarView top_title;
    private TemplateAdapter adapter;
    private MyListview list_set;
    /**
     * The launching intent's action decides the completion path. "Create" returns locally, and any
     * other value saves to the server.
     */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setselect);
        // The extras are read before initview because the click listeners and setAdapter use these
        // fields.
        template = (ProcessTemplate) getIntent().getSerializableExtra("ProcessTemplate");
        process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
        action = getIntent().getAction();
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("设置选项");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "Create" path makes no network call. The caller gets the process with the
                // template's form items copied onto it, through the RESULT_OK intent.
                if (action.equals("Create")) {
                    process.setFormitems(template.getFormitems());
                    Intent intent = new Intent();
                    intent.putExtra("PROCESS", process);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Complete();
                }
            }
        });
        top_title.setActivity(this);
        see_layut = (LinearLayout) findViewById(R.id.see_layut);
        // The preview row opens ApplyTemplateActivity with the same template and the action
        // "SetSelectActivity". It is started without a result, so nothing returns here.
        see_layut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyTemplateActivity.class);
                intent.setAction("SetSelectActivity");
                intent.putExtra("ProcessTemplate", template);
                startActivity(intent);
            }
        });
        list_set = (MyListview) findViewById(R.id.list_set);
        setAdapter();
    }

    /**
     * Sends a JSON body with cid, uid, operate "settingOption", prid (the template id) and option,
     * which is the form item list serialized by Gson. The progress dialog shown first is dismissed
     * in onFinished, which xUtils calls after success, error or cancel alike.
     */
    private void Complete() {
        ShowProDialog(context, "正在保存模版信息");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.setAsJsonContent(true);
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("operate", "settingOption");
        params.addBodyParameter("prid", template.getId());
        String option = new Gson().toJson(template.getFormitems());
        params.addBodyParameter("option", option);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // State "101" shows a success prompt and finishes the screen. State "102"
                    // shows a no-data prompt and stays. Any other state shows nothing.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("更新模版成功!");
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    // The adapter already exists by now, so this only calls notifyDataSetChanged
                    // on the list it already holds.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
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

    /**
     * The first call builds a TemplateAdapter over template.getFormitems(). Later calls only
     * notify it, so changes to the contents of that same list are shown, but a list swapped in
     * later is not.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new TemplateAdapter(context, R.layout.item_template_set, template.getFormitems());
            list_set.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
