/*
 * Collects the data for a new PK and sends it through PkPresenter. Opponent and notary come back
 * from SelectEmployeeSingleActivity as one EventBus event tagged "SelectEmployeeSingle", and the
 * selecting field, set by the clicked row just before the picker opens, decides which of the two
 * it fills; the PK type comes back through onActivityResult instead. Dates come from a date picker
 * and are held as seconds. The top bar's right button checks every field and calls createPk, and
 * the presenter's renderData callback broadcasts a refresh and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发起PK: opponent, PK type, target, notary, content, period and promise. The opponent and the
 * notary both come from the single employee picker; selecting tells which one is being picked.
 */
public class CreatePkActivity extends BaseActivity implements View.OnClickListener, PkContract.View {
    /**
     * Set to this activity in onCreate and used for toasts, intents and colours.
     */
    private Context context;
    private TopBarView topBar;
    private TextView opponentView, pkTypeView, notarizationView, startTimeView, endTimeView;
    private EditText contentView, targetNumbers, promiseView;
    /**
     * Chosen dates in seconds since the epoch; 0 means not chosen yet, which both the submit
     * checks and the date picker rely on.
     */
    private long start, end;
    /**
     * Filled by onEmployeeSelected; both stay null until picked, and their uid values go into the
     * request.
     */
    private Employee opponent, notary;
    private PkType pkType;
    /**
     * Built with this view when the field is initialised, so it exists before onCreate runs;
     * submit results come back through renderData.
     */
    private PkPresenter presenter = new PkPresenter(this);

    /**
     * Codes for the three pickers. SELECT_PKTYPE is a real request code for
     * startActivityForResult; the other two only mark which employee field the next EventBus event
     * fills.
     */
    private static final int SELECT_OPPONENT = 1;
    private static final int SELECT_PKTYPE = 2;
    private static final int SELECT_NOTARIZATION = 3;
    /**
     * Which employee picker was opened last; it stays 0 until a row is clicked, and in that state
     * a selection event changes nothing.
     */
    private int selecting;

    /**
     * Receives the employee delivered with tag "SelectEmployeeSingle". The same event serves both
     * opponent and notary, so the selecting value at delivery time decides which field is set; a
     * null employee is ignored.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void onEmployeeSelected(Employee employee) {
        if (employee == null) {
            return;
        }
        if (selecting == SELECT_OPPONENT) {
            opponent = employee;
            opponentView.setText(employee.getName());
        } else if (selecting == SELECT_NOTARIZATION) {
            notary = employee;
            notarizationView.setText(employee.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_create);
        context = this;
        // Registration must happen before any employee picker opens, or the selection event is
        // never delivered to onEmployeeSelected.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        topBar = findViewById(R.id.title);
        topBar.mTvTitle.setText("发起PK");
        topBar.mTvRight.setText("完成");
        topBar.setActivity(this);
        // Text fields count as filled when their text is non-empty, so whitespace alone passes;
        // dates count as set when they are non-zero.
        topBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first missing item is reported.
                if (opponent == null) {
                    Toast.makeText(context, "请选择一个对手", Toast.LENGTH_SHORT).show();
                } else if (pkType == null) {
                    Toast.makeText(context, "请选择PK项目", Toast.LENGTH_SHORT).show();
                } else if (targetNumbers.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写目标数值", Toast.LENGTH_SHORT).show();
                } else if (notary == null) {
                    Toast.makeText(context, "请选择公证人", Toast.LENGTH_SHORT).show();
                } else if (contentView.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写PK内容", Toast.LENGTH_SHORT).show();
                } else if (start == 0) {
                    Toast.makeText(context, "请填设置PK开始时间", Toast.LENGTH_SHORT).show();
                } else if (end == 0) {
                    Toast.makeText(context, "请填设置PK结束时间", Toast.LENGTH_SHORT).show();
                } else if (promiseView.getText().toString().length() == 0) {
                    Toast.makeText(context, "请填写胜负承诺", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when every check passed, so createPk can read opponent, notary
                    // and pkType without null checks.
                    createPk();
                }
            }
        });
        startTimeView = findViewById(R.id.starttime);
        startTimeView.setOnClickListener(this);
        endTimeView = findViewById(R.id.endtime);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.Opponent_layout).setOnClickListener(this);
        findViewById(R.id.pk_type_layout).setOnClickListener(this);
        findViewById(R.id.notarization_layout).setOnClickListener(this);
        opponentView = findViewById(R.id.Opponent);
        pkTypeView = findViewById(R.id.pk_type);
        notarizationView = findViewById(R.id.notarization);
        contentView = findViewById(R.id.content);
        targetNumbers = findViewById(R.id.target_numbers);
        promiseView = findViewById(R.id.discript);
    }

    /**
     * Builds the addPk request. cid and uid come from the current session employee, receiveid is
     * the opponent's uid and prove the notary's; begintime and endtime are the stored seconds as
     * decimal strings, so a start held as 86400 is sent as "86400". The target number goes out as
     * typed, without parsing.
     */
    private void createPk() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addPk");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("receiveid", opponent.getUid());
        params.put("prove", notary.getUid());
        params.put("type_name", pkType.getType_name());
        params.put("pknum", targetNumbers.getText().toString());
        params.put("begintime", String.valueOf(start));
        params.put("endtime", String.valueOf(end));
        params.put("content", contentView.getText().toString());
        params.put("promise", promiseView.getText().toString());
        // Success comes back through renderData.
        presenter.submit(params);
    }

    /**
     * The PK is sent: the PK lists reload and the form closes.
     */
    @Override
    public void renderData(Object data, int tag) {
        Toast.makeText(context, "发起PK成功", Toast.LENGTH_SHORT).show();
        // data and tag are not read, so any call here is treated as success; the broadcast carries
        // only the PkToMeActivity.refreshAction action and no data about the new PK.
        sendBroadcast(new Intent(PkToMeActivity.refreshAction));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to SELECT_PKTYPE that carries an intent is read, so a cancelled
        // picker leaves the earlier type in place; a null "PkType" extra is ignored as well.
        if (requestCode == SELECT_PKTYPE && resultCode == RESULT_OK && data != null) {
            PkType type = (PkType) data.getSerializableExtra("PkType");
            if (type != null) {
                pkType = type;
                pkTypeView.setText(type.getType_name());
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.endtime:
                showDatePicker("请选择截止日期", false);
                break;
            case R.id.starttime:
                showDatePicker("请选择开始日期", true);
                break;
            case R.id.Opponent_layout:
                selecting = SELECT_OPPONENT;
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                // Started without a result request; the chosen employee comes back only through
                // the EventBus subscriber.
                startActivity(intent);
                break;
            case R.id.pk_type_layout:
                // The PK type uses a result request instead of EventBus and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(context, PkTypeActivity.class), SELECT_PKTYPE);
                break;
            case R.id.notarization_layout:
                selecting = SELECT_NOTARIZATION;
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Times are kept in seconds. An end before the start is rejected and reset to 0.
     */
    private void showDatePicker(String title, final boolean isStart) {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setTitleStringId(title)
                .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setWheelItemTextSize(16)
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The dialog reports milliseconds; this string is used both for display
                        // and for the day-level comparison below.
                        String date = DateUtils.format(millseconds, "yyyy-MM-dd");
                        if (isStart) {
                            // Integer division drops the sub-second part, e.g. 1500 ms becomes 1
                            // second.
                            start = millseconds / 1000;
                            startTimeView.setText(date);
                            // Compares yyyy-MM-dd strings, which sort in the same order as the
                            // dates, so an end on the same day as the new start is kept and only
                            // an earlier day clears it.
                            if (end != 0 && DateUtils.format(end * 1000, "yyyy-MM-dd").compareTo(date) < 0) {
                                Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                end = 0;
                                endTimeView.setText("");
                            }
                        } else if (millseconds / 1000 < start) {
                            Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                            end = 0;
                        } else {
                            end = millseconds / 1000;
                            endTimeView.setText(date);
                        }
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
