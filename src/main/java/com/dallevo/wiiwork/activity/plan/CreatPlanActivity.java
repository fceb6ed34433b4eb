/*
 * Builds and submits a new day, week, month or quarter plan, chosen by the integer "type" extra.
 * On create it lays out the form with two required custom items and a default date range, then
 * asks the plan API for the company's plan rules, whose "1" flags show or hide the date range,
 * photos, decomposition, custom-item and visibility sections. The user picks dates, auditors
 * through SelectEmployeeActivity, and photos through a picker that are then compressed in the
 * background. Saving checks the title, the auditors and the first two custom items, then posts
 * everything as one multipart request.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.plan.adapter.CustomItemAdapter;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.Decompose;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Plan;
import com.dallevo.wiiwork.bean.PlanExtend;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.CustomDialogStyle;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeListActivity;

/**
 * 创建日周月季计划功能
 */

public class CreatPlanActivity extends BaseActivity implements OnClickListener {

    /**
     * Log tag for the submit callbacks; the rule request logs under TAG instead, which is not
     * declared in this class.
     */
    private static final String Tag = CreatPlanActivity.class.getSimpleName();
    private RelativeLayout decompose_layout;
    /**
     * Plan kind from the intent: 1 day, 2 week, 3 month, and any other value (including the
     * default 0) quarter. It picks the title, the default end-date offset, and is sent as "type".
     */
    private int type;
    private CheckBox open;
    private RelativeLayout open_layout;
    private TopBarView top_title;
    private LinearLayout takePhpto;
    private RecyclerView recyclerView;
    private LinearLayout time_layout, picture_layout;
    private TextView add_contact;
    private String edittitle, editcontact;
    private Context context;
    private Employee employee;
    private EditText plantitle;
    private MyListview sortListView;
    private RelativeLayout tv_endtime_layout, tv_starttime_layout, submitPerson_layout;
    private LinearLayout addplan_layout;
    private String action;
    /**
     * Request code for GalleryActivity, which returns a possibly edited photo list under "IMAGES".
     */
    private static final int GALLERY = 3;
    private ImageShowAdapter madapter;
    private List<Employee> contacts = new ArrayList<Employee>();
    private TextView submitPerson, tv_starttime, tv_endtime, img3, img4;
    /**
     * Holds the rule's "images" flag, compared against "1" in updata, not any image data.
     */
    private String imagesString = "";
    private String hasDecompose;
    /**
     * Request code for the photo picker started in choicePhotoWrapper.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Selected photos in pick order. Each entry is uploaded as "images[]" and may be replaced in
     * place, by index, once its compressed copy is ready.
     */
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private Uri mUri;
    /**
     * Comma-separated uids of the chosen auditors, null until the employee picker returns. It is
     * sent as "auditors" and handed to the decomposition screen.
     */
    private String mTargets;
    /**
     * Plan range in whole seconds since the epoch (milliseconds / 1000, truncated); for example
     * 1700000000123 ms becomes 1700000000.
     */
    private long start, end;
    private Plan plan;
    private String mPath;
    /**
     * Rule values filled by getPlanRule. The empty defaults let the equals calls in updata and
     * commitData run without a null check before a rule has arrived; id is stored but not sent
     * anywhere here.
     */
    private String id, startstop = "", decompose = "", custom = "", isopen = "", starttime = "";
    private CustomItemAdapter adapter;
    /**
     * Custom plan items. The first two, target description and action measures, are added in
     * initview with empty content and must be filled before saving; later items come from the
     * add_contact dialog. The whole list is serialized with Gson as "custom".
     */
    private List<CustomItem> info = new ArrayList<>();
    /**
     * Message code 2 re-runs setAddAdapter to refresh the custom item list; every other code is
     * ignored. This handler is passed to CustomItemAdapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setAddAdapter();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The account's uid is sent as "uid" when the plan is submitted.
        employee = myApp.getAccount();
        setContentView(R.layout.activity_creatplan);
        type = getIntent().getIntExtra("type", 0);
        // initview must run first: the rule callback calls updata, which touches the layouts found
        // there.
        initview();
        getPlanRule();
    }

    /**
     * 获取计划规则
     */
    private void getPlanRule() {
        // The dialog is dismissed in onFinished, which runs after success, error or cancel alike.
        ShowProDialog(context, "正在获取计划规则..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "getPlanRuleList");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // On "101" every rule field is read as a string from "data"; a missing key
                        // throws JSONException, which is only printed, and then no section
                        // visibility changes.
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            id = data.getString("id");
                            startstop = data.getString("startstop");
                            imagesString = data.getString("images");
                            decompose = data.getString("decompose");
                            custom = data.getString("custom");
                            isopen = data.getString("isopen");
                            // Visibility is applied only on success; on any other state the
                            // sections keep their layout defaults.
                            updata();
                            break;
                        case "102":
                            mThis.showPrompt("操作失败!");
                            break;
                        case "103":
                            mThis.showPrompt("参数不是合法的!");
                            break;
                        // State "104" is accepted without any prompt.
                        case "104":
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
                // Request failures go to the shared handler in BaseActivity.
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
     * 设置控件显示
     */
    private void updata() {
        // Only the exact string "1" shows a section; any other value hides it with GONE, so it
        // takes no space.
        if (startstop.equals("1")) {
            time_layout.setVisibility(View.VISIBLE);
        } else {
            time_layout.setVisibility(View.GONE);
        }
        if (imagesString.equals("1")) {
            picture_layout.setVisibility(View.VISIBLE);
        } else {
            picture_layout.setVisibility(View.GONE);
        }
        if (decompose.equals("1")) {
            decompose_layout.setVisibility(View.VISIBLE);
        } else {
            decompose_layout.setVisibility(View.GONE);
        }
        // This flag controls only the add button; the two default custom items are always present
        // and always required.
        if (custom.equals("1")) {
            add_contact.setVisibility(View.VISIBLE);
        } else {
            add_contact.setVisibility(View.GONE);
        }
        if (isopen.equals("1")) {
            open_layout.setVisibility(View.VISIBLE);
        } else {
            open_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化View控件
     */
    private void initview() {
        top_title = (TopBarView) this.findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("保存");
        // Title follows type; any value other than 1, 2 or 3 gets the quarter title.
        if (type == 1) {
            top_title.mTvTitle.setText("创建日计划");
        } else if (type == 2) {
            top_title.mTvTitle.setText("创建周计划");
        } else if (type == 3) {
            top_title.mTvTitle.setText("创建月计划");
        } else {
            top_title.mTvTitle.setText("创建季度计划");
        }
        top_title.setActivity(this);
        open = (CheckBox) this.findViewById(R.id.open);
        open_layout = (RelativeLayout) this.findViewById(R.id.open_layout);
        time_layout = (LinearLayout) this.findViewById(R.id.time_layout);
        addplan_layout = (LinearLayout) this.findViewById(R.id.addplan_layout);
        decompose_layout = (RelativeLayout) this.findViewById(R.id.decompose_layout);
        decompose_layout.setOnClickListener(this);
        picture_layout = (LinearLayout) this.findViewById(R.id.picture_layout);
        tv_starttime_layout = (RelativeLayout) this.findViewById(R.id.tv_starttime_layout);
        tv_endtime_layout = (RelativeLayout) this.findViewById(R.id.tv_endtime_layout);
        tv_starttime_layout.setOnClickListener(this);
        tv_endtime_layout.setOnClickListener(this);
        sortListView = (MyListview) this.findViewById(R.id.sortListView);
        // Touching the custom item list hides the soft keyboard unless the window's input mode is
        // the hidden state. Returning false lets the list still handle the touch.
        sortListView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CreatPlanActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (CreatPlanActivity.this.getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(CreatPlanActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        top_title.mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save checks run in order: title, then auditors, then the required custom items;
                // only the first failure is shown.
                if (plantitle.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置计划标题！", Toast.LENGTH_SHORT).show();
                } else if (submitPerson.getText().toString().length() == 0) {
                    Toast.makeText(context, "请选择提交给谁！", Toast.LENGTH_SHORT).show();
                } else {
                    // pass becomes true when a required field is empty. Only indices 0 and 1, the
                    // two default items, are checked, because dialog-added items already needed
                    // content to be created. Example: info = [desc "x", action ""] sets pass and
                    // shows the toast.
                    boolean pass = false;
                    for (int i = 0; i < info.size(); i++) {
                        if (i < 2) {
                            if (info.get(i).getContent() == null || info.get(i).getContent().equals("")) {
                                pass = true;
                            }
                        }
                    }
                    if (pass) {
                        Toast.makeText(context, "请输入完整信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        commitData();
                    }
                }
            }
        });
        tv_starttime = (TextView) this.findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = (TextView) this.findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);
        // Default range starts today; the end is pushed forward by the plan type's day offset.
        Calendar c = Calendar.getInstance();
        String selectdate = CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日");
        // start keeps the current time of day, not midnight.
        start = c.getTimeInMillis() / 1000;
        tv_starttime.setText(selectdate);
        if (type == 1) {
            String selectdateDay = CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日");
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(selectdateDay);
        } else if (type == 2) {
            // Week end is today plus 7 days. Calendar is lenient by default, so an overflowing day
            // rolls into the next month: day 28 + 7 = 35 in a 30-day month becomes the 5th of the
            // next month.
            int mDay = c.get(Calendar.DAY_OF_MONTH) + 7;
            c.set(Calendar.DAY_OF_MONTH, mDay);
            String selectdateWeek = CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日");
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(selectdateWeek);
        } else if (type == 3) {
            // Month end is plus 31 days, not one calendar month: February 10 + 31 = day 41, which
            // in a 28-day February becomes March 13.
            int mDay = c.get(Calendar.DAY_OF_MONTH) + 31;
            c.set(Calendar.DAY_OF_MONTH, mDay);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日"));
        } else {
            // Quarter end is a flat 92 days after the start.
            int mDay = c.get(Calendar.DAY_OF_MONTH) + 92;
            c.set(Calendar.DAY_OF_MONTH, mDay);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日"));
        }
        img4 = (TextView) this.findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img3 = (TextView) this.findViewById(R.id.img3);
        img3.setOnClickListener(this);
        plantitle = (EditText) this.findViewById(R.id.plantitle);
        submitPerson = (TextView) this.findViewById(R.id.submitPerson);
        submitPerson_layout = (RelativeLayout) this.findViewById(R.id.submitPerson_layout);
        submitPerson_layout.setOnClickListener(this);
        takePhpto = (LinearLayout) this.findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        // The photo button is shown regardless of the images rule; only picture_layout follows
        // that flag.
        takePhpto.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        add_contact = (TextView) this.findViewById(R.id.add_contact);
        add_contact.setOnClickListener(this);

        // Photos are shown as a single horizontal row of thumbnails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The third argument is the input hint; both defaults start with empty content, which the
        // save check rejects.
        info.add(new CustomItem("目标描述", "", "请输入目标描述"));
        info.add(new CustomItem("行动措施", "", "请输入行动措施"));
        setAddAdapter();
        // setEditState is only ever called with true here, so every input starts enabled.
        setEditState(true);
    }

    /**
     * 提交新计划
     */
    private void commitData() {
        // Closed in onFinished once the request ends, whatever the outcome.
        ShowProDialog(context, "正在创建计划..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("title", plantitle.getText().toString());
        // The save check requires non-empty submitPerson text, which is only set in
        // onActivityResult together with mTargets.
        params.addBodyParameter("auditors", mTargets);
        // Start and end are sent only when the rule enables the date range; otherwise the server
        // receives neither.
        if (startstop != null) {
            if (startstop.equals("1")) {
                params.addBodyParameter("starttime", start + "");
                params.addBodyParameter("endtime", end + "");
            }

        }
        params.addBodyParameter("operate", "addPlan");
        params.addBodyParameter("type", type + "");
        // The visibility value is sent even when open_layout is hidden, using whatever state the
        // checkbox holds.
        if (open.isChecked()) {
            params.addBodyParameter("isopen", "1");
        } else {
            params.addBodyParameter("isopen", "0");
        }
        // Every image goes under the same "images[]" key. The path is the compressed copy if
        // compression already finished for that entry, otherwise the original file.
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
        }
        // All custom items, the two defaults included, are sent as one JSON array.
        params.addBodyParameter("custom", new Gson().toJson(info));
        // Decomposition entries come from the application object rather than this activity. They
        // are copied field by field into Decompose beans and sent as "decJson"; when the list is
        // null the key is omitted.
        if (myApp.getPlanExtends() != null) {
            planExtend = myApp.getPlanExtends();
            // rebuilt on every submit so a retry does not duplicate entries
            decomposes.clear();
            for (int i = 0; i < planExtend.size(); i++) {
                dids = planExtend.get(i).getDids();
                uids = planExtend.get(i).getUids();
                explain = planExtend.get(i).getExplain();
                Decompose dc = new Decompose();
                dc.setDids(dids);
                dc.setUids(uids);
                dc.setExplain(explain);
                decomposes.add(dc);
            }
            params.addBodyParameter("decJson", new Gson().toJson(decomposes));
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e(Tag, response);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    String state = obj.getString("state");
                    // Server states map to 0, 1 or 2; any other state leaves -1 and the user sees
                    // nothing.
                    int result = -1;
                    switch (state) {
                        case "101":
                            result = 0;
                            break;
                        case "102":
                            result = 1;
                            break;
                        case "103":
                            result = 2;
                            break;
                        default:
                            break;
                    }
                    switch (result) {
                        case 0:
                            Toast.makeText(x.app(), "创建计划成功!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // Broadcasts PlanListActivity.action after a successful create.
                            intent.setAction(PlanListActivity.action);
                            sendBroadcast(intent);
                            // Both decomposition lists are cleared on success, so the next plan
                            // does not reuse these entries; they are kept on failure so a retry
                            // still sends them.
                            planExtend.clear();
                            myApp.getPlanExtends().clear();
                            finish();
                            break;
                        case 1:
                            Toast.makeText(x.app(), "操作失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the user gets no message apart from the dialog
                // closing.
                Log.e(Tag, "ERROR", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }

        });
    }


    /**
     * Scratch state for commitData: planExtend points at the application's list, dids, uids and
     * explain hold one entry's values, and decomposes collects the beans to serialize.
     */
    private List<PlanExtend> planExtend = new ArrayList<>();
    private String dids = "", uids = "", explain;
    private List<Decompose> decomposes = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_contact:
                // Dialog that adds a custom item. Both title and content must be non-empty;
                // otherwise an alert is shown and the dialog stays open.
                final CustomDialogStyle dialog = new CustomDialogStyle(context);
                dialog.setTitle("标题:");
                dialog.setPositiveButton(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edittitle = dialog.getInputTitle();
                        editcontact = dialog.getContent();
                        if (edittitle.length() == 0) {
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("请输入标题").setPositiveButton("确定", null)
                                    .show();
                        } else if (editcontact.length() == 0) {
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("请输入内容").setPositiveButton("确定", null)
                                    .show();
                        } else {
                            dialog.dismiss();
                            // The new item is appended after the defaults. Its hint is "请输入"
                            // followed by the entered title, and the list is refreshed at once.
                            info.add(new CustomItem(edittitle, editcontact, "请输入" + edittitle));
                            setAddAdapter();
                        }
                    }
                });
                dialog.setNegativeButton(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            // End date picker. A date before start is rejected and end keeps its value. Example:
            // start 1700000000 and a pick of 1699900000000 ms gives 1699900000 < start, so only
            // the toast appears.
            case R.id.img3:
            case R.id.tv_endtime_layout:
            case R.id.tv_endtime:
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
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                // The comparison is done in seconds, matching how start is stored.
                                long picked = millseconds / 1000;
                                if (picked < start) {
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                } else {
                                    end = picked;
                                    tv_endtime.setText(selectdate);
                                }

                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            // Start date picker. Choosing a start always recomputes end from the plan type,
            // overwriting any end date picked earlier.
            case R.id.img4:
            case R.id.tv_starttime_layout:
            case R.id.tv_starttime:
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择开始日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy年MM月dd日");
                                start = millseconds / 1000;
                                tv_starttime.setText(selectdate);
                                // The day of month is formatted as "dd" from the same timestamp
                                // and parsed back inside CalculationEndDate.
                                CalculationEndDate(millseconds, CommonUtils.long2date(millseconds, "dd"));
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

                break;
            case R.id.submitPerson_layout:
                Intent intent = new Intent(context, SelectEmployeeActivity.class);
                // The result comes back in onActivityResult under request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.decompose_layout:
                // Decomposition needs a title first. mTargets is passed as is, so it is null when
                // no auditor has been chosen yet.
                if (plantitle.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置计划标题", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(context, PlanDecomposeListActivity.class);
                    intent2.putExtra("title", plantitle.getText().toString());
                    intent2.putExtra("auditors", mTargets);
                    startActivity(intent2);
                }
                break;
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
            default:
                break;
        }
    }

    /**
     * 计算最终时间
     *
     * @param time
     * @param day
     */
    private void CalculationEndDate(long time, String day) {
        // Recomputes end from a new start time with the same per-type offsets as initview: type 1
        // ends on the start day, type 2 adds 7 days, type 3 adds 31, and any other type adds 92.
        // Lenient Calendar rolls the overflow over: a weekly start on March 30 gives day 37, which
        // becomes April 6.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // "dd" is two digits, so "05" parses to 5; it always matches the Calendar's own day
        // because both come from the same time.
        int mDay = Integer.parseInt(day);
        if (type == 1) {
            String selectdateDay = CommonUtils.long2date(time, "yyyy年MM月dd日");
            end = time / 1000;
            tv_endtime.setText(selectdateDay);
        } else if (type == 2) {
            c.set(Calendar.DAY_OF_MONTH, mDay + 7);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日"));
        } else if (type == 3) {
            c.set(Calendar.DAY_OF_MONTH, mDay + 31);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日"));
        } else {
            c.set(Calendar.DAY_OF_MONTH, mDay + 92);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(c.getTimeInMillis(), "yyyy年MM月dd日"));
        }
    }

    /**
     * Opens the photo picker with up to 9 selections and nothing preselected. Photos taken with
     * the camera are stored in a WiiWork folder on external storage; the result arrives under
     * REQUEST_CODE_CHOOSE_PHOTO.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * Compresses every image that is not yet marked compressed and is over 100 KB. Luban works on
     * the io scheduler, and results are delivered on the main thread, where they replace the entry
     * at the same index.
     */
    private void compressWithRx1() {
        for (int i = 0; i < images.size(); i++) {
            // The index is captured per image so the asynchronous result replaces the entry it was
            // started for.
            final int finalI;
            File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            // Size uses integer kilobytes, so 102400 bytes (100 KB) is skipped while 103424 bytes
            // (101 KB) is compressed. The isCompressed check keeps already replaced entries from
            // being compressed again on later picks.
            if (!images.get(i).isCompressed() && file.length() / 1024 > 100) {
                finalI = i;
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            // A failed compression ends quietly as an empty stream, so the
                            // original image entry and its path stay in place.
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Log.i("path", file.getAbsolutePath());
                                Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                                Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext())
                                        .getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                                // mUri keeps the last compressed file and is reused for the new
                                // entry's path.
                                if (file.isFile()) {
                                    mUri = Uri.fromFile(file);
                                }
                                ImageItem takePhoto = new ImageItem();
                                takePhoto.setCompressed(true);
                                takePhoto.setImagePath(mUri.getPath());
                                // The replacement item is marked compressed, and the thumbnail
                                // list is refreshed to show it.
                                images.set(finalI, takePhoto);
                                setAdapter();
                            }
                        });
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 直接获取所有图片列表
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    // New picks are appended to the images already chosen, not swapped in for
                    // them.
                    for (int i = 0; i < imgs.size(); i++) {

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    // Compression starts only after the new items are in the list, so their
                    // indices are valid when the results arrive.
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    // GalleryActivity's returned list replaces the current one only when it is
                    // non-null and has fewer than 9 items; otherwise the current list is kept.
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                    }
                }
                break;
            case 100:
                // Rebuilds mTargets and the shown names from the picked employees, joined with
                // commas. Example: uids 12 and 34 give "12,34"; an empty selection leaves both
                // strings empty, and the save check then blocks.
                if (requestCode == 100 && resultCode == RESULT_OK) {
                    //获取选中的联系人集合
                    contacts = (List<Employee>) data.getSerializableExtra("selectemployee");
                    String reciver = "";
                    mTargets = "";
                    for (int i = 0; i < contacts.size(); i++) {
                        if (i != contacts.size() - 1) {
                            mTargets = mTargets + contacts.get(i).getUid() + ",";
                            reciver = reciver + contacts.get(i).getName() + ",";
                        } else {
                            reciver = reciver + contacts.get(i).getName();
                            mTargets = mTargets + contacts.get(i).getUid();
                        }
                    }
                    // Only the names are shown; the uids stay in mTargets for submission.
                    submitPerson.setText(reciver);
                }
                break;
        }
    }

    /**
     * Creates the thumbnail adapter on first use; later calls only notify it. Tapping a thumbnail
     * opens GalleryActivity with the whole list and the tapped position, and its result is handled
     * under GALLERY.
     */
    public void setAdapter() {
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GALLERY);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建自定义内容
     */
    private void setAddAdapter() {
        // Creates the custom item adapter on first use, giving it the handler; later calls only
        // notify it so added items appear.
        if (adapter == null) {
            adapter = new CustomItemAdapter(context, R.layout.item_custom_items, info, handler);
            sortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置编辑状态
     *
     * @param b
     */
    private void setEditState(boolean b) {
        // Toggles every editable input together, including the date views, the custom list and the
        // photo button.
        plantitle.setEnabled(b);
        submitPerson_layout.setEnabled(b);
        open_layout.setEnabled(b);
        open.setEnabled(b);
        img4.setEnabled(b);
        img3.setEnabled(b);
        tv_starttime.setEnabled(b);
        tv_endtime.setEnabled(b);
        add_contact.setEnabled(b);
        takePhpto.setEnabled(b);
        sortListView.setEnabled(b);
    }

    /**
     * Spacing for the photo row: every item gets the same space on its left, top and bottom, and
     * none on its right. Adjacent thumbnails are therefore separated by exactly one space.
     */
    public class SpaceItemDecoration extends ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
