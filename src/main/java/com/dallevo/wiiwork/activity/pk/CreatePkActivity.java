/*
 * Collects the fields of a new PK challenge and posts them to the server. The opponent, PK type
 * and notary are chosen in activities started for result, and onActivityResult stores them in
 * fields. The start and end dates come from date-picker dialogs and are kept as epoch seconds. The
 * title bar's right button checks each field in a fixed order and toasts the first one missing.
 * Only when all are present does it call CreateDailyTasks, which shows a progress dialog and sends
 * the POST. On a success state the screen returns RESULT_OK, broadcasts a list refresh and
 * finishes.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PkType;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreatePkActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private TextView img, img2;

    private TextView Opponent, pk_type, notarization, starttime, endtime;
    private CheckBox open_notarization;
    private RelativeLayout Opponent_layout, pk_type_layout, notarization_layout;
    private EditText content, target_numbers, discript;
    /**
     * The chosen dates in seconds since the epoch; 0 means not yet chosen, which the submit checks
     * rely on.
     */
    private long end, start;
    /**
     * opponenter and scrivener come back from the employee picker. mEmployee is the signed-in
     * account, whose department id is sent when the checkbox is ticked.
     */
    private Employee opponenter, scrivener, mEmployee;
    /**
     * The PK type chosen in PkTypeActivity; its id is sent as the type parameter.
     */
    private PkType select;

    /**
     * Request codes that let onActivityResult tell which picker returned, since the opponent and
     * the notary are chosen with the same employee picker.
     */
    private static final int SELECT_OPPONENT = 1;
    private static final int SELECT_PKTYPE = 2;
    private static final int SELECT_NOTARIZATION = 3;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_create);
        // Kept so that listeners and callbacks can build toasts, intents and picker colours.
        context = this;
        initview();
    }

    private void initview() {
        mEmployee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("发起PK");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first missing value, so each tap
                // shows at most one toast. The target number and the text fields only need to be
                // non-empty.
                if (opponenter == null) {
                    Toast.makeText(context, "请选择一个对手", Toast.LENGTH_SHORT).show();
                } else if (select == null) {
                    Toast.makeText(context, "请选择PK项目", Toast.LENGTH_SHORT).show();
                } else if (target_numbers.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写目标数值", Toast.LENGTH_SHORT).show();
                } else if (scrivener == null) {
                    Toast.makeText(context, "请选择公证人", Toast.LENGTH_SHORT).show();
                } else if (content.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写PK内容", Toast.LENGTH_SHORT).show();
                } else if (start == 0) {
                    Toast.makeText(context, "请填设置PK开始时间", Toast.LENGTH_SHORT).show();
                } else if (end == 0) {
                    Toast.makeText(context, "请填设置PK结束时间", Toast.LENGTH_SHORT).show();
                } else if (discript.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写胜负承诺", Toast.LENGTH_SHORT).show();
                } else {
                    CreateDailyTasks();
                }
            }
        });
        top_title.setActivity(this);
        starttime = (TextView) findViewById(R.id.starttime);
        starttime.setOnClickListener(this);
        endtime = (TextView) findViewById(R.id.endtime);
        endtime.setOnClickListener(this);
        // img and img2 open the same date pickers as the end and start fields.
        img = (TextView) findViewById(R.id.img);
        img.setOnClickListener(this);
        img2 = (TextView) findViewById(R.id.img2);
        img2.setOnClickListener(this);

        Opponent_layout = (RelativeLayout) findViewById(R.id.Opponent_layout);
        Opponent_layout.setOnClickListener(this);
        pk_type_layout = (RelativeLayout) findViewById(R.id.pk_type_layout);
        pk_type_layout.setOnClickListener(this);
        notarization_layout = (RelativeLayout) findViewById(R.id.notarization_layout);
        notarization_layout.setOnClickListener(this);

        Opponent = (TextView) findViewById(R.id.Opponent);
        pk_type = (TextView) findViewById(R.id.pk_type);
        notarization = (TextView) findViewById(R.id.notarization);
        content = (EditText) findViewById(R.id.content);
        target_numbers = (EditText) findViewById(R.id.target_numbers);
        discript = (EditText) findViewById(R.id.discript);
        open_notarization = (CheckBox) findViewById(R.id.open_notarization);
    }

    /**
     * Sends every form value as a body parameter. The submit checks ensure opponenter, select and
     * scrivener are non-null before this runs.
     */
    private void CreateDailyTasks() {
        ShowProDialog(context, "正在发起PK..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate", "addPk");
        params.addBodyParameter("cid", myApp.getCompany().getId());//公司ID
        params.addBodyParameter("launchid", myApp.getAccount().getUid());//发起人ID
        params.addBodyParameter("receiveid", opponenter.getUid());//对手ID
        params.addBodyParameter("type", select.getId());//PK项目ID
        params.addBodyParameter("pknum", target_numbers.getText().toString());//目标数值
        // Times are sent as seconds; for example, a picked value of 1,000,000,000,000 ms is sent
        // as "1000000000".
        params.addBodyParameter("begintime", String.valueOf(start));//开始时间
        params.addBodyParameter("endtime", String.valueOf(end));//结束时间
        params.addBodyParameter("promise", discript.getText().toString());//胜负说明
        params.addBodyParameter("prove", scrivener.getUid());//公证人ID
        // A ticked checkbox sends the user's department id as isfordep; an unticked one sends "0".
        if (open_notarization.isChecked()) {
            // 部门ID
            params.addBodyParameter("isfordep", mEmployee.getDid());
        } else {
            params.addBodyParameter("isfordep", "0");
        }
        params.addBodyParameter("content", content.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    // getString throws JSONException when state is missing; the exception is
                    // caught and only logged, and the form stays open.
                    String state = jsonobj.getString("state");

                    // Only 101 and 102 give the user feedback; 104 and any other state are
                    // ignored, and the screen stays open.
                    switch (state) {
                        // 成功
                        case "101":
                            mThis.showPrompt("您已成功发起PK!");
                            // RESULT_OK tells the caller that a PK was created, and the broadcast
                            // lets any PK list listening for it reload before this screen closes.
                            setResult(Activity.RESULT_OK, null);
                            sendBroadcast(new Intent("refresh_pk_list"));
                            finish();
                            break;
                        // 失败
                        case "102":
                            mThis.showPrompt("发起PK失败!");
                            break;
                        case "104":
                            break;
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
                // The error is logged here and then passed to onRequestErrorOperation from
                // BaseActivity.
                onRequestErrorOperation(ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the progress dialog is closed
                // whatever the outcome.
                proDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The opponent and the notary both read the selectemployee extra from the same picker, and
        // the request code decides which field it fills. A non-OK result or a missing extra leaves
        // the earlier choice in place.
        switch (requestCode) {
            case SELECT_OPPONENT:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra("selectemployee") != null) {
                        opponenter = (Employee) data.getSerializableExtra("selectemployee");
                        Opponent.setText(opponenter.getName());

                    }
                }
                break;
            case SELECT_PKTYPE:
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the employee cases, select is assigned before the null check, so a
                    // null extra clears an earlier choice and the submit check asks for it again.
                    select = (PkType) data.getSerializableExtra("PkType");
                    if (select != null) {
                        pk_type.setText(select.getType());
                    }
                }
                break;
            case SELECT_NOTARIZATION:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra("selectemployee") != null) {
                        scrivener = (Employee) data.getSerializableExtra("selectemployee");
                        notarization.setText(scrivener.getName());
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img:
            case R.id.endtime:
                // The picker sets only the year, month and day; the chosen milliseconds are
                // divided by 1000 to get seconds.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择截止日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                                String selectdate = CommonUtils.long2date(Long.valueOf(millseconds), "yyyy-MM-dd");
                                // An end earlier than start is rejected and reset to 0, which
                                // keeps submission blocked; equal dates are accepted. While start
                                // is still 0, any end passes, and picking a start date afterwards
                                // does not recheck end.
                                end = millseconds / 1000;
                                if (end < start) {
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                    end = 0;
                                } else {
                                    endtime.setText(selectdate);
                                }
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

                break;
            case R.id.img2:
            case R.id.starttime:

                TimePickerDialog mDialogYearMonthDay2 = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择开始日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(Long.valueOf(millseconds), "yyyy-MM-dd");
                                // start is stored without being compared to end; only the end
                                // picker enforces the order of the two dates.
                                start = millseconds / 1000;
                                starttime.setText(selectdate);
                            }
                        })
                        .build();
                mDialogYearMonthDay2.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.Opponent_layout:
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                // Returns through onActivityResult under SELECT_OPPONENT; the notary case below
                // opens the same activity under its own code.
                startActivityForResult(intent, SELECT_OPPONENT);
                break;
            case R.id.pk_type_layout:
                intent = new Intent(context, PkTypeActivity.class);
                startActivityForResult(intent, SELECT_PKTYPE);
                break;
            case R.id.notarization_layout:
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                startActivityForResult(intent, SELECT_NOTARIZATION);
                break;
            default:
                break;
        }
    }
}
