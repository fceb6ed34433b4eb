/*
 * Shows one task passed in through the intent. It lets the task's creator edit, resubmit or
 * withdraw it, and lets the person in charge accept it, each through a form post to the server's
 * Task endpoints. onCreate reads the task, then initview binds the views, picks the visible action
 * buttons from the task state and the current user's uid, fills the form through updateView and
 * locks it with setEditState(false). The fields start, end, charge, employees and images hold the
 * editable state: picker results write into them in onActivityResult, and updateDailyTasks reads
 * them all when the user saves. Each server reply is a JSON object whose state "101" means
 * success, after which the screen sets RESULT_OK and closes.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.task.adapter.ContactGridTaskAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.event.MainEvent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.CustomAlertDialog;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import com.dallevo.wiiwork.ui.activity.task.SonTaskListActivity;

/**
 * 日常任务详情  ，可修改可删除
 */
public class DailyTaskDetilActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private EditText task_title, decript;
    /**
     * Task being shown, read from the "TASK" extra in onCreate. Its id, type, state, uid and shid
     * drive the button choice and every request, and the code dereferences it without a null
     * check.
     */
    private Task task;
    private MyGridView memberListGV;
    private RecyclerView recyclerView;
    /**
     * Task start and end as Unix seconds, not milliseconds; zero means unset and blocks saving.
     * They are seeded from the task and then overwritten by the date pickers, e.g. a picked
     * 1500000000000 ms is stored as 1500000000.
     */
    private long start, end;
    /**
     * Adapter of the horizontal image strip, created lazily by setAdapter over the images list.
     */
    private ImageShowAdapter madapter;
    /**
     * Grid adapter over employees; its edite flag is switched on when the form enters edit mode.
     */
    private ContactGridTaskAdapter managerAdapter;

    private Context context;
    private TextView starttime, endtime, deleteTask, sonTask, taskProgess, reciverTask;
    private TextView state_name, Personincharge;
    private AliTextview img, img2, image;
    private LinearLayout layout_canyu, layout_image;
    private LinearLayout takePhpto, order_title_layout;
    private RelativeLayout Personincharge_layout;
    /**
     * Request codes for startActivityForResult. The person-in-charge and participant pickers use
     * the literals 99 and 100 in onActivityResult instead of named constants.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int GALLERY = 3;
    /**
     * Uri of the most recently compressed file; the compression callback reads its path to build
     * the replacement image item.
     */
    private Uri mUri;
    /**
     * Broadcast action taken from the "boradcast_name" extra and sent after the task is accepted.
     */
    private String mBoradcastName;
    /**
     * Participants. updateView fills them from the task and the participant picker result replaces
     * them; the list is changed in place so both adapters keep the same reference.
     */
    private List<Employee> employees = new ArrayList<>();
    /**
     * Person in charge. updateView seeds it with only the task's shid as uid, and the picker
     * result replaces it with a full Employee; its uid goes out as shoulder on save.
     */
    private Employee charge;
    /**
     * Images in the strip. Server images carry Constants.IMAGE_SERV_IP as a prefix and local picks
     * carry a file path, which is how the save upload and the compressor tell them apart. The
     * whole list is passed to the gallery screen.
     */
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    /**
     * Slide animations built in initview.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;
    private LinearLayout order_layout;
    private TextView custom_name, business_name, agreement_number, order_number, end_date,
            custom_phone_name, customerName_phone, discript_order, signer;

    /**
     * Order matters here: the task and broadcast name must be read before initview, which
     * dereferences task right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task_detil);
        context = this;
        task = (Task) getIntent().getSerializableExtra("TASK");
        mBoradcastName = getIntent().getStringExtra("boradcast_name");
        initview();
    }

    /**
     * Binds every view and chooses the visible actions. updateView runs only after the form views
     * are found, and setEditState(false) runs after that, so the form opens read-only with the
     * photo button hidden.
     */
    private void initview() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        // Type "1" marks the kind of task that gets its own title and the order panel further
        // down. Any other type, including null, is treated as a daily task.
        if (task.getType() != null && task.getType().equals("1")) {
            top_title.mTvTitle.setText("消化任务详情");
        } else {
            top_title.mTvTitle.setText("日常任务详情");
        }
        top_title.setActivity(this);
        deleteTask = (TextView) findViewById(R.id.deleteTask);
        deleteTask.setOnClickListener(this);
        sonTask = (TextView) findViewById(R.id.sonTask);
        sonTask.setOnClickListener(this);
        taskProgess = (TextView) findViewById(R.id.taskProgess);
        taskProgess.setOnClickListener(this);
        reciverTask = (TextView) findViewById(R.id.reciverTask);
        reciverTask.setOnClickListener(this);
        top_title.mTvRight.setText("编辑");
        // The right title button serves as both edit and save, and its label is the only mode
        // flag. The first tap unlocks the form and relabels the button; the next tap validates and
        // submits.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is compared, so the edit label set in initview and checked
                // here must stay identical.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    setEditState(true);
                    // Edit mode of the participant grid lives on the adapter and needs
                    // notifyDataSetChanged before the grid redraws.
                    managerAdapter.edite = true;
                    managerAdapter.notifyDataSetChanged();
                    top_title.mTvRight.setText("保存");
                    // The image and participant sections are shown in edit mode even when they are
                    // empty, so items can be added to them.
                    layout_image.setVisibility(View.VISIBLE);
                    layout_canyu.setVisibility(View.VISIBLE);
                } else {
                    // Checks run in this order and stop at the first failure: person in charge,
                    // title, content, start, end. end can be zero here because the end picker
                    // resets it when the picked date falls before start.
                    if (charge == null) {
                        Toast.makeText(context, "请选择一个任务负责人", Toast.LENGTH_SHORT).show();
                    } else if (task_title.getText().toString().length() == 0) {
                        Toast.makeText(context, "请填写任务标题", Toast.LENGTH_SHORT).show();
                    } else if (decript.getText().toString().length() == 0) {
                        Toast.makeText(context, "请填写任务内容", Toast.LENGTH_SHORT).show();
                    } else if (start == 0) {
                        Toast.makeText(context, "请填设置任务开始时间", Toast.LENGTH_SHORT).show();
                    } else if (end == 0) {
                        Toast.makeText(context, "请填设置任务结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        updateDailyTasks();
                    }
                }
            }
        });
        // Only state "1" lets the current user act on the task. The creator (uid) sees withdraw
        // and edit, the person in charge (shid) sees accept, someone who is both sees all three,
        // and anyone else sees none. Any other state shows only progress and sub-tasks. A null
        // state leaves the layout's default visibility.
        if (task.getState() != null) {
            if (task.getState().equals("1")) {
                if (myApp.getAccount().getUid().equals(task.getUid()) && myApp.getAccount().getUid().equals(task.getShid())) {
                    deleteTask.setVisibility(View.VISIBLE);
                    reciverTask.setVisibility(View.VISIBLE);
                    sonTask.setVisibility(View.GONE);
                    taskProgess.setVisibility(View.GONE);
                    top_title.mTvRight.setVisibility(View.VISIBLE);
                } else if (myApp.getAccount().getUid().equals(task.getUid())) {
                    deleteTask.setVisibility(View.VISIBLE);
                    reciverTask.setVisibility(View.GONE);
                    sonTask.setVisibility(View.GONE);
                    taskProgess.setVisibility(View.GONE);
                    top_title.mTvRight.setVisibility(View.VISIBLE);
                } else if (myApp.getAccount().getUid().equals(task.getShid())) {
                    reciverTask.setVisibility(View.VISIBLE);
                    deleteTask.setVisibility(View.GONE);
                    sonTask.setVisibility(View.GONE);
                    taskProgess.setVisibility(View.GONE);
                    top_title.mTvRight.setVisibility(View.GONE);
                } else {
                    reciverTask.setVisibility(View.GONE);
                    deleteTask.setVisibility(View.GONE);
                    sonTask.setVisibility(View.GONE);
                    taskProgess.setVisibility(View.GONE);
                    top_title.mTvRight.setVisibility(View.GONE);
                }
            } else {
                taskProgess.setVisibility(View.VISIBLE);
                sonTask.setVisibility(View.VISIBLE);
                deleteTask.setVisibility(View.GONE);
                reciverTask.setVisibility(View.GONE);
                top_title.mTvRight.setVisibility(View.GONE);
            }
        }
        starttime = (TextView) findViewById(R.id.starttime);
        starttime.setOnClickListener(this);
        endtime = (TextView) findViewById(R.id.endtime);
        endtime.setOnClickListener(this);

        img = (AliTextview) findViewById(R.id.img);
        img.setOnClickListener(this);
        img2 = (AliTextview) findViewById(R.id.img2);
        img2.setOnClickListener(this);
        state_name = (TextView) findViewById(R.id.state_name);
        Personincharge = (TextView) findViewById(R.id.Personincharge);
        Personincharge_layout = (RelativeLayout) findViewById(R.id.Personincharge_layout);
        Personincharge_layout.setOnClickListener(this);
        task_title = (EditText) findViewById(R.id.task_title);
        decript = (EditText) findViewById(R.id.decript);
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        layout_canyu = (LinearLayout) findViewById(R.id.layout_canyu);
        layout_image = (LinearLayout) findViewById(R.id.layout_image);

        takePhpto.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // Item spacing comes from the space dimension and is applied by SpaceItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        updateView();
        setEditState(false);
        //订单添加
        order_title_layout = (LinearLayout) findViewById(R.id.order_title_layout);
        image = (AliTextview) findViewById(R.id.image);
        // Order views are bound only for type "1", so for daily tasks they stay null and must not
        // be touched outside this branch.
        if (task.getType() != null && task.getType().equals("1")) {
            order_title_layout.setVisibility(View.VISIBLE);
            custom_name = (TextView) findViewById(R.id.custom_name);
            business_name = (TextView) findViewById(R.id.business_name);
            agreement_number = (TextView) findViewById(R.id.agreement_number);
            signer = (TextView) findViewById(R.id.signer);
            order_number = (TextView) findViewById(R.id.order_number);
            end_date = (TextView) findViewById(R.id.end_date);
            custom_phone_name = (TextView) findViewById(R.id.custom_phone_name);
            customerName_phone = (TextView) findViewById(R.id.customerName_phone);
            discript_order = (TextView) findViewById(R.id.discript_order);


            // Contract times arrive as Unix-second strings, and appending "000" turns them into
            // milliseconds for long2date, e.g. "1500000000" becomes 1500000000000. A non-numeric
            // time throws NumberFormatException, which is caught below. The fields set before
            // end_date keep their values, while signer and the contact fields stay unfilled.
            try {
                if (task.getOrdersInfo()!=null&&!task.getOrdersInfo().equals("")){
                    custom_name.setText(task.getCompany());
                    order_number.setText(task.getOrdersInfo().getOrdercode());
                    business_name.setText(task.getOrdersInfo().getCusbusname());
                    agreement_number.setText(task.getOrdersInfo().getContractcode());
                    end_date.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(task.getOrdersInfo().getContractstarttime() + "000")), "yyyy年MM月dd日") + "-" + CommonUtils.long2date(Long.valueOf(Long.parseLong(task.getOrdersInfo().getContractendtime() + "000")), "yyyy年MM月dd日"));
                    signer.setText(task.getOrdersInfo().getName());
                    custom_phone_name.setText(task.getOrdersInfo().getContact() + ":");
                    customerName_phone.setText(task.getOrdersInfo().getPhone());
                    discript_order.setText(task.getOrdersInfo().getNeeds());
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


        } else {
            order_title_layout.setVisibility(View.GONE);
        }
        order_title_layout.setOnClickListener(this);
        order_layout = (LinearLayout) findViewById(R.id.order_layout);
        //显示和隐藏动画
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // Both animations move only vertically, by the view's own height. The show animation goes
        // from -1.0 to 0.0 and the hide animation from 0.0 to -1.0, each over 500 ms.
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);


        // This replaces the activity-level listener registered just above, so a tap on the order
        // title only toggles the order panel and swaps the arrow text.
        order_title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order_layout.getVisibility() == View.VISIBLE) {
                    order_layout.setVisibility(View.GONE);
                    image.setText(R.string.down_pull);
                } else {
                    order_layout.setVisibility(View.VISIBLE);
                    image.setText(R.string.up_pull);
                }
            }
        });


    }

    /**
     * Enables or disables every editable control together, and hides the photo button rather than
     * disabling it. The participant grid is not touched here; its edit mode is driven by
     * managerAdapter.edite.
     */
    private void setEditState(boolean b) {
        task_title.setEnabled(b);
        starttime.setEnabled(b);
        endtime.setEnabled(b);
        img.setEnabled(b);
        img2.setEnabled(b);
        decript.setEnabled(b);
        if (b) {
            takePhpto.setVisibility(View.VISIBLE);
        } else {
            takePhpto.setVisibility(View.GONE);
        }
        Personincharge_layout.setEnabled(b);
    }

    /**
     * Copies the task into the form and seeds start, end and charge, so saving without changes
     * resends the original values. It appends to images and employees, so it relies on being
     * called only once, from initview.
     */
    private void updateView() {
        task_title.setText(task.getTitle());
        decript.setText(task.getInfo());
        // Task times are Unix-second strings: "000" turns them into milliseconds for display,
        // while start and end keep the plain seconds.
        starttime.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(task.getStarttime() + "000")), "yyyy年MM月dd日"));
        endtime.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(task.getEndtime() + "000")), "yyyy年MM月dd日"));
        charge = new Employee();
        charge.setUid(task.getShid());
        // Long.parseLong throws on a non-numeric time, and unlike the order fields nothing here
        // catches it.
        start = Long.parseLong(task.getStarttime());
        end = Long.parseLong(task.getEndtime());
        Personincharge.setText(task.getShoulder());
        // Maps the state codes 0, 1, 2, 3 and -1 to labels; any other code leaves the label as
        // laid out.
        if (task.getState().equals("0")) {
            state_name.setText("待分配");
        } else if (task.getState().equals("1")) {
            state_name.setText("待接收");
        } else if (task.getState().equals("2")) {
            state_name.setText("进行中");
        } else if (task.getState().equals("3")) {
            state_name.setText("已完成");
        } else if (task.getState().equals("-1")) {
            state_name.setText("暂停中");
        }
        if (task.getImages() != null && !task.getImages().equals("")) {
            // The task's images come as a comma-separated list of server paths, e.g. "a.jpg,b.jpg"
            // gives two items. Each item is prefixed with Constants.IMAGE_SERV_IP, which later
            // keeps it out of the upload and out of compression.
            String[] img = task.getImages().split(",");
            for (int i = 0; i < img.length; i++) {
                ImageItem takePhoto = new ImageItem();
                takePhoto.setImagePath(Constants.IMAGE_SERV_IP + img[i]);

                images.add(takePhoto);
            }
            setAdapter();
            layout_image.setVisibility(View.VISIBLE);
        } else {
            layout_image.setVisibility(View.GONE);
        }
        // The participant adapter is built even when the list is empty, so later picker results
        // only need notifyDataSetChanged.
        if (task.getParticipant() != null && task.getParticipant().size() != 0) {
            employees.addAll(task.getParticipant());
            layout_canyu.setVisibility(View.VISIBLE);
        } else {
            layout_canyu.setVisibility(View.GONE);
        }
        setParticipantAdapter();
    }

    /**
     * Posts the whole form to Task/addTask with operate=edit, keeping the task's id and state. The
     * progress dialog shown first is dismissed in onFinished, which runs after success, error or
     * cancel.
     */
    private void updateDailyTasks() {
        ShowProDialog(context, "正在更新任务..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/addTask");
        params.addBodyParameter("operate", "edit");
        params.addBodyParameter("id", task.getId());
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("shoulder", charge.getUid());
        params.addBodyParameter("state", task.getState());
        // Only types other than "0" add the customer, business and order ids; appending "" turns
        // them into strings whatever their declared type.
        if (task.getType().equals("0")) {//日常任务
            params.addBodyParameter("type", "0");
        } else {
            params.addBodyParameter("type", "1");
            params.addBodyParameter("cusid", task.getCusid() + "");
            params.addBodyParameter("cusbusid", task.getCusbusid() + "");
            params.addBodyParameter("oid", task.getOid() + "");
        }


        // Builds a comma-joined uid list, e.g. uids u1, u2, u3 give "u1,u2,u3". An empty list
        // sends no participant field at all.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < employees.size(); i++) {
            if (i == 0) {
                sb.append(employees.get(i).getUid());
            } else {
                sb.append("," + employees.get(i).getUid());
            }

        }
        if (employees != null && employees.size() != 0) {
            params.addBodyParameter("participant", sb.toString());
        }

        params.addBodyParameter("title", task_title.getText().toString());
        params.addBodyParameter("info", decript.getText().toString());
        params.addBodyParameter("starttime", start + "");
        params.addBodyParameter("endtime", end + "");
        params.addBodyParameter("did", myApp.getAccount().getDid());
        // Each new local image goes as its own images[] file part with type image/jpg. A failure
        // while adding parts is only logged, and the post still goes out with whatever parts were
        // added.
        try {
            for (int i = 0; i < images.size(); i++) {
                // 只上传本地新选的图片，服务器上已有的跳过
                if (images.get(i).getImagePath().indexOf(Constants.IMAGE_SERV_IP) == -1) {
                    params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // "101" closes the screen with RESULT_OK so the caller can refresh, and "102"
                    // shows a failure prompt. Any other code does nothing and leaves the form open
                    // in save mode.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("更新任务成功!");
                            setResult(RESULT_OK, null);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("更新任务失败!");
                            break;
                        case "103":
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
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    /**
     * Creates the grid adapter over the shared employees list once, read-only. Later calls only
     * notify, which is enough because the list is changed in place and never replaced.
     */
    private void setParticipantAdapter() {
        if (managerAdapter == null) {
            managerAdapter = new ContactGridTaskAdapter(context, mThis, R.layout.em_grid, employees);
            managerAdapter.edite = false;
            memberListGV.setAdapter(managerAdapter);
        } else {
            managerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the photo picker with 9 as the selection limit; camera shots go to a WiiWork folder
     * on external storage. The result comes back under REQUEST_CODE_CHOOSE_PHOTO.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");

        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * For each image not yet marked compressed whose size in whole KB is over 100, compresses it
     * in the background and swaps the compressed copy in at the same index on the main thread. For
     * example, 150000 bytes is 146 KB and gets compressed, while 102400 bytes is exactly 100 and
     * is left alone. Server images have URL paths, so File.length() returns 0 for them and they
     * are never compressed.
     */
    private void compressWithRx1() {
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + (file.length() / 1024) + "k");
            if (!images.get(i).isCompressed()) {
                if (file.length() / 1024 > 100) {//大于100kb才压缩
                    // The index is copied into a final local so the callback can write the result
                    // back to this slot.
                    final int finalI = i;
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
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    Log.i("path", file.getAbsolutePath());

                                    Log.e(TAG, "大小：" + (file.length() / 1024) + "k");
                                    Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * "
                                            + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);

                                    if (file.isFile()) {
                                        mUri = Uri.fromFile(file);
                                    }
                                    // The replacement is marked compressed so later runs of this
                                    // method skip it.
                                    ImageItem takePhoto = new ImageItem();
                                    takePhoto.setCompressed(true);
                                    takePhoto.setImagePath(mUri.getPath());
                                    images.set(finalI, takePhoto);
                                    setAdapter();
                                }
                            });
                }
            }
        }
    }

    /**
     * Routes results from the photo picker, the gallery and the two employee pickers into images,
     * charge and employees, refreshing the matching adapter. Results other than RESULT_OK change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // New picks are appended after the existing images, shown at once, and then
                    // compressed in place.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    // The gallery returns the full, possibly reduced list. It replaces images only
                    // when it is non-null and holds fewer than nine items; otherwise the current
                    // list is kept.
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                    }

                }
                break;
            case 99:  //选择任务负责人回掉
                if (resultCode == RESULT_OK) {
                    // Only charge and its label change; the new Employee's uid is sent as shoulder
                    // on save.
                    if (data.getSerializableExtra("selectemployee") != null) {
                        charge = (Employee) data.getSerializableExtra("selectemployee");
                        Personincharge.setText(charge.getName());
                    }
                }
                break;
            case 100://选择任务参与人对话框
                if (resultCode == RESULT_OK) {
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (select != null) {
                        employees.clear();
                        employees.addAll(select);
                        // 按uid去重
                        Map<String, Employee> map = new HashMap<String, Employee>();
                        // A later entry with the same uid overwrites an earlier one, and the list
                        // is rebuilt in HashMap order, so selection order is not kept. For
                        // example, u1, u2, u1 yields two employees in no fixed order.
                        for (int i = 0; i < employees.size(); i++) {
                            map.put(employees.get(i).getUid(), employees.get(i));
                        }
                        employees.clear();
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            employees.add(entry.getValue());

                        }
                        setParticipantAdapter();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the date fields and their icons, the person-in-charge row, and the sub-task,
     * withdraw, accept, progress and photo actions. The edit/save button and the order title have
     * their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon and the date text share one handler. A picked date earlier than start is
            // rejected: end is reset to 0, which blocks saving, and the displayed date stays as it
            // was.
            case R.id.img:
            case R.id.endtime:
                // 年月日 的显示
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择任务结束日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM-dd");
                                // Dividing by 1000 keeps end in seconds, the same unit as start
                                // and the server, e.g. 1500000000000 ms becomes 1500000000. An end
                                // equal to start is accepted.
                                end = millseconds / 1000;
                                if (end < start) {
                                    Toast.makeText(context, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                                    end = 0;
                                } else {
                                    endtime.setText(selectdate);
                                }


                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

                break;
            case R.id.img2:
            case R.id.starttime:

                // 年月日 的显示
                TimePickerDialog mDialogYearMonthDay2 = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择任务开始日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(millseconds, "yyyy-MM-dd");
                                // Start is stored in seconds and shown at once, with no comparison
                                // against end.
                                start = millseconds / 1000;
                                starttime.setText(selectdate);
                            }
                        }).build();
                mDialogYearMonthDay2.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.Personincharge_layout:
                // The selected employee comes back under code 99 in onActivityResult.
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                startActivityForResult(intent, 99);
                break;
            case R.id.sonTask:
                Intent instent = new Intent(context, SonTaskListActivity.class);
                instent.putExtra("PARENTTASK", task);
                startActivity(instent);
                break;
            case R.id.deleteTask:
                // deleteTask runs only from the positive button, which dismisses the dialog first;
                // the message names the task title.
                final CustomAlertDialog dailog = new CustomAlertDialog(context);
                dailog.setTitle("提示");
                dailog.setMessage("确定将任务" + task.getTitle() + "撤销？");
                dailog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                        deleteTask();

                    }
                });
                dailog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                break;
            case R.id.reciverTask:
                // reciverTask runs only from the positive button of this confirmation, after the
                // dialog is dismissed.
                final CustomAlertDialog dai = new CustomAlertDialog(context);
                dai.setTitle("提示");
                dai.setMessage("确定接收" + task.getTitle() + "任务么？");
                dai.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dai.dismiss();
                        reciverTask();
                    }
                });
                dai.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dai.dismiss();
                    }
                });
                break;
            case R.id.taskProgess:
                Intent inte = new Intent(context, TimeLineTextActivity.class);
                inte.putExtra("TASK", task);
                startActivity(inte);
                break;

            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
            default:
                break;
        }
    }

    /**
     * 接收任务
     */
    private void reciverTask() {

        // Posts the accept request; oid is added only for type "1" tasks, and type is always sent.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/receiveTask");
        params.addBodyParameter("id", task.getId());
        if (task.getType() != null && task.getType().equals("1")) {
            params.addBodyParameter("oid", task.getOid());
        }
        params.addBodyParameter("type", task.getType());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // On success a chat group is created for the task before the screen
                            // closes. RESULT_OK is set first so the caller sees it once finish
                            // runs.
                            setResult(RESULT_OK, null);
                            Toast.makeText(x.app(), "任务已接收", Toast.LENGTH_LONG).show();

                            // Members are the person in charge first, then every participant, each
                            // written as account_companyId, e.g. account "acc" in company 7 gives
                            // "acc_7". The array has one more slot than there are participants.
                            String[] members = new String[employees.size() + 1];
                            members[0] = charge.getAccount() + "_" + myApp.getCompany().getId();
                            for (int i = 0; i < employees.size(); i++) {
                                members[i + 1] = employees.get(i).getAccount() + "_" + myApp.getCompany().getId();
                            }
                            // Type "1" group names add a suffix after the title; daily tasks use
                            // the title alone.
                            if (task.getType() != null && task.getType().equals("1")) {
                                CommonUtils.CreatGroup(context, task_title.getText().toString() + "群组", "任务群组", true, true, members);
                            } else {
                                CommonUtils.CreatGroup(context, task_title.getText().toString(), "任务群组", true, true, members);
                            }
                            // Listeners are notified twice, by a broadcast with the action passed
                            // in at launch and by an EventBus MainEvent, and then the screen
                            // closes.
                            Intent mIntent = new Intent(mBoradcastName);
                            sendBroadcast(mIntent);
                            EventBus.getDefault().post(new MainEvent("ReceiveTask",1));
                            finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "接受任务失败", Toast.LENGTH_LONG).show();
                            break;
                        case "103":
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
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            // No progress dialog is shown for this request, so there is nothing to dismiss.
            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * 撤销任务
     */
    private void deleteTask() {

        // Posts the withdraw request with the task id, company id, shid and partid. Success closes
        // the screen with RESULT_OK, and "102" only shows a toast.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/cancelTask");
        params.addBodyParameter("id", task.getId());
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("shid", task.getShid());
        params.addBodyParameter("partid", task.getPartid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            setResult(RESULT_OK, null);
                            Toast.makeText(x.app(), "任务已撤销", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "任务撤销失败", Toast.LENGTH_LONG).show();
                            break;
                        case "103":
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
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });


    }


    /**
     * Creates the strip adapter over images once; a tap opens the gallery with the whole list and
     * the tapped position, and the edited list returns under GALLERY. Later calls only notify
     * because images is changed in place.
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
     * Adds space on the left, top and bottom of every strip item. The right side stays zero, so
     * neighbouring items are one space apart and the last item has no trailing gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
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
