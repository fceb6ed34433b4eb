/*
 * Loads the company's report rule from the server and shows each of its six flags as a checkbox,
 * then posts the checkbox states back when the title bar's right-hand "保存" text is tapped.
 * initview binds the views, wires the save action and starts the fetch. getReportRule stores the
 * response flags in string fields and calls updata to push them into the checkboxes.
 * creatReportRule reads the checkboxes rather than those fields, so the user's edits are what get
 * sent. Both requests hit the same endpoint and differ only by the operate parameter; each shows a
 * progress dialog that onFinished always dismisses.
 */
package com.dallevo.wiiwork.activity.report;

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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportManagementActivity extends BaseActivity {
    private TopBarView top_title;// 标题
    private Context context;
    /**
     * Each box maps to one server key: time to startstop, picture to images, decompose to copyto,
     * custom to custom, open to isopen, relation_Plan to related.
     */
    private CheckBox time, picture, decompose, custom, open, relation_Plan;
    /**
     * Raw flag strings from the last successful fetch; they stay null until then, and updata reads
     * all six without a null check.
     */
    private String isstartstop, isimages, iscopyto, isrelation, iscustom, isopen;
    /**
     * Rule id taken from the fetch response; creatReportRule does not send it, only cid and the
     * flags.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_management);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);// 标题
        top_title.mTvTitle.setText("工作汇报管理");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);

        time = (CheckBox) findViewById(R.id.time);
        picture = (CheckBox) findViewById(R.id.picture);
        decompose = (CheckBox) findViewById(R.id.decompose);
        custom = (CheckBox) findViewById(R.id.custom);
        open = (CheckBox) findViewById(R.id.open);
        relation_Plan = (CheckBox) findViewById(R.id.relation_Plan);
        // Saving is a separate request, so the rule is posted only when the user taps the
        // right-hand title text.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                creatReportRule();
            }
        });
        // Called after every checkbox is bound, because the success path ends in updata, which
        // writes into them.
        getReportRule();

    }

    private void getReportRule() {
        ShowProDialog(context, "正在获取汇报规则..");
        // Same endpoint as creatReportRule; the operate value below selects the read.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "getReportRuleList");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": //正常
                            JSONObject data = obj.getJSONObject("data");
                            // getString throws JSONException when a key is absent, which skips
                            // updata, so the boxes keep their layout defaults and the error is
                            // only printed.
                            id = data.getString("id");
                            isstartstop = data.getString("startstop");
                            isimages = data.getString("images");
                            iscopyto = data.getString("copyto");
                            iscustom = data.getString("custom");
                            isopen = data.getString("isopen");
                            isrelation = data.getString("related");
                            updata();
                            break;
                        case "102": //失败
                            mThis.showPrompt("获取汇报管理失败!");
                            break;
                        case "103":  //不合法
                            mThis.showPrompt("参数不是合法的!");
                            break;
                        // Unlisted state codes show nothing and leave the checkboxes unchanged.
                        default:

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished still runs after this, so the dialog is closed on failure too.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike, making it the single place that
                // closes the dialog opened by ShowProDialog.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Only the exact string "1" checks a box; "0", "true" or any other value unchecks it. Example:
     * images "1" checks picture, while copyto "0" unchecks decompose.
     */
    private void updata() {
        if (isstartstop.equals("1")) {
            time.setChecked(true);
        } else {
            time.setChecked(false);
        }
        if (isimages.equals("1")) {
            picture.setChecked(true);
        } else {
            picture.setChecked(false);
        }
        if (iscopyto.equals("1")) {
            decompose.setChecked(true);
        } else {
            decompose.setChecked(false);
        }
        if (iscustom.equals("1")) {
            custom.setChecked(true);
        } else {
            custom.setChecked(false);
        }
        if (isopen.equals("1")) {
            open.setChecked(true);
        } else {
            open.setChecked(false);
        }
        if (isrelation.equals("1")) {
            relation_Plan.setChecked(true);
        } else {
            relation_Plan.setChecked(false);
        }
    }

    /**
     * Always sends all six keys, each as "1" when its box is checked and "0" otherwise, so the
     * server receives the whole rule rather than only changed fields.
     */
    private void creatReportRule() { //创建汇报规则
        ShowProDialog(context, "正在创建汇报规则..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        if (time.isChecked()) { // 选中为1 不选为0
            params.addBodyParameter("startstop", "1");
        } else {
            params.addBodyParameter("startstop", "0");
        }
        if (picture.isChecked()) {
            params.addBodyParameter("images", "1");
        } else {
            params.addBodyParameter("images", "0");
        }
        if (decompose.isChecked()) {
            params.addBodyParameter("copyto", "1");
        } else {
            params.addBodyParameter("copyto", "0");
        }
        if (custom.isChecked()) {
            params.addBodyParameter("custom", "1");
        } else {
            params.addBodyParameter("custom", "0");
        }
        if (open.isChecked()) {
            params.addBodyParameter("isopen", "1");
        } else {
            params.addBodyParameter("isopen", "0");
        }
        if (relation_Plan.isChecked()) {
            params.addBodyParameter("related", "1");
        } else {
            params.addBodyParameter("related", "0");
        }
        // This operate value is what turns the shared endpoint into a write instead of the
        // getReportRuleList read.
        params.addBodyParameter("operate", "createReportRule");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": //正常
                            mThis.showPrompt("操作成功!");
                            // Only state "101" closes the screen; on "102", "103" or other codes
                            // it stays open with the user's choices intact, so saving can be
                            // retried.
                            finish();
                            break;
                        case "102": // 失败
                            mThis.showPrompt("操作失败!");
                            break;
                        case "103":  //不合法
                            mThis.showPrompt("参数不是合法的!");
                            break;
                        default:

                            break;
                    }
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
}
