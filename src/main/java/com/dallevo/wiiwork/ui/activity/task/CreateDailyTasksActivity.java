/*
 * Drives a form screen that creates a parent task or a child task, or edits an existing task,
 * chosen by the action of the launching Intent. initData reads the extras and wires the listeners,
 * and for an edit it fills the fields from a TaskDetail. The publish button checks the fields, and
 * submitTask turns them into a string map for the presenter. One participant list is shared by the
 * grid adapter, the multi-select screen's result and the submit step, while the person in charge
 * arrives through an EventBus subscriber. Picked photos are compressed one after another and
 * uploaded together, and updateItem routes the presenter's upload (999) and submit (800) results.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.listener.BaseClickListener;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskType;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the TaskView the presenter calls back and as the click listener for the level, date
 * and person-in-charge rows; setupActivityComponent passes this instance to TaskModule.
 */
public class CreateDailyTasksActivity extends WEActivity<TaskPresenter> implements View.OnClickListener, TaskContract.TaskView {
    @BindView(R.id.title) TopBarView top_title;//顶部title
    @BindView(R.id.taskLevel_layout) RelativeLayout taskLevel_layout;//任务等级_layout
    @BindView(R.id.taskLevel) TextView taskLevel;//任务等级
    @BindView(R.id.task_title) EditText task_title;//输入的任务标题
    @BindView(R.id.starttime) TextView starttime;//任务开始时间
    @BindView(R.id.starttime_layout) RelativeLayout starttime_layout;//任务开始时间_layout
    @BindView(R.id.endtime) TextView endtime;//任务结束时间
    @BindView(R.id.stoptime_layout) RelativeLayout stoptime_layout;//任务结束时间_layout
    /**
     * Reused buffer for the comma-joined participant uids; submitTask clears it with setLength(0)
     * first, so repeated publish taps do not pile up ids.
     */
    private StringBuilder participantIds = new StringBuilder();
    /**
     * This exact list instance is handed to the adapter through setNewData, so every change here
     * must mutate it in place and then call notifyDataSetChanged; reassigning the field would
     * leave the grid showing the old list.
     */
    private List<Employee> participants = new ArrayList<>();
    @BindView(R.id.Personincharge_layout) RelativeLayout Personincharge_layout;//任务负责人_layout
    @BindView(R.id.Personincharge) TextView Personincharge;//任务负责人Text
    @BindView(R.id.images_layout) ImageRecyclerview images_layout;//上传图片
    @BindView(R.id.decript) EditText decript;//任务描述
    @BindView(R.id.submitPerson) RecyclerView submitPerson;//参与人列表
    @Inject EmployeeAdapter participantAdapter;//参与人Adapter
    /**
     * Matched in onActivityResult; the multi-select employee screen uses request code 200 instead.
     */
    private static final int REQUEST_CODE_PHOTO = 1;//选择照片请求码
    private Context context;
    private TimePickerView timePicker;//时间选择器
    private String action;//当前Action
    /**
     * Epoch seconds of local midnight for the dates parsed with the yyyy.MM.dd pattern; they are
     * used only for the start-after-end check, and submitTask sends the text fields instead.
     */
    private long startSeconds, endSeconds;//记录任务开始/结束时间秒数
    /**
     * Either set by the EventBus subscriber or, in edit mode, built with only a uid; submitTask
     * reads nothing but getUid from it.
     */
    private Employee chargeEmployee;//任务负责人
    private String parentId;//父任务ID
    private TaskDetail taskDetail; //任务详情
    private String taskId;//任务ID
    /**
     * Sent as the republish parameter only when the action is editTask.
     */
    private String republishFlag;//是否是再发布标识

    /**
     * 接收部门-员工单选返回的数据
     * @param employee
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        // A null event is ignored, so the previous choice and its label stay as they were.
        if(null!=employee){
            // Falls back to the account when the name is empty, so the label is never blank and
            // the publish check on Personincharge passes.
            if(!TextUtils.isEmpty(employee.getName())){
                Personincharge.setText(employee.getName());
            }else {
                Personincharge.setText(employee.getAccount());
            }
            chargeEmployee = employee;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_daily, null, false);
    }

    @Override
    protected void initData() {
        // Lets the user add and remove pictures in the image grid.
        images_layout.SetEditable(true);//设置图片layout可编辑
        context = this;
        // Callers must set an action, since later code calls equals on it directly.
        action = this.getIntent().getAction();
        parentId = this.getIntent().getStringExtra("parentId");
        taskId = this.getIntent().getStringExtra("taskId");
        republishFlag = this.getIntent().getStringExtra("republish");
        // Read only when the action is neither CreateParent nor CreateSon; those branches never
        // touch taskDetail.
        taskDetail = (TaskDetail) this.getIntent().getSerializableExtra("TaskDetail");//获取任务详情
        top_title.mTvRight.setText("发布");
        // The checks run in order and only the first empty field shows a toast; dates are compared
        // only once all six fields have text.
        top_title.mTvRight.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View view) {
                if(taskLevel.getText().toString().length() == 0){
                    Toast.makeText(context, "请填任务等级", Toast.LENGTH_SHORT).show();
                }else if (task_title.getText().toString().length() == 0){
                    Toast.makeText(context,"请填写任务标题",Toast.LENGTH_SHORT).show();
                }else if(starttime.getText().toString().length() == 0){
                    Toast.makeText(context,"请设置任务开始时间",Toast.LENGTH_SHORT).show();
                }else if(endtime.getText().toString().length() == 0){
                    Toast.makeText(context,"请设置任务结束时间",Toast.LENGTH_SHORT).show();
                }else if(Personincharge.getText().toString().length() == 0){
                    Toast.makeText(context,"请选择一个任务负责人",Toast.LENGTH_SHORT).show();
                }else if(decript.getText().toString().length() == 0){
                    Toast.makeText(context,"请填写任务内容",Toast.LENGTH_SHORT).show();
                }else{
                    // Both dates are parsed back from their labels, so a picker change made after
                    // initData is what gets compared.
                    startSeconds = DateUtils.parseDate(starttime.getText().toString(),"yyyy.MM.dd").getTime();
                    startSeconds = startSeconds/1000;
                    endSeconds = DateUtils.parseDate(endtime.getText().toString(),"yyyy.MM.dd").getTime();
                    endSeconds = endSeconds/1000;
                    // Only a strictly later start is rejected; a start and end on the same day
                    // give equal seconds and go on to submitTask.
                    if(startSeconds>endSeconds){
                        Toast.makeText(context,"开始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                    }else{
                        submitTask();//发布任务
                    }
                }
            }
        });
        top_title.setActivity(this);
        // Today is formatted and then parsed again so startSeconds holds today's midnight rather
        // than the current instant; the start field is prefilled while the end field stays empty
        // until picked.
        String current = DateUtils.format(Long.valueOf(Calendar.getInstance().getTimeInMillis()), "yyyy.MM.dd");
        startSeconds = DateUtils.parseDate(current,"yyyy.MM.dd").getTime();
        startSeconds = startSeconds/1000;
        starttime.setText(current);
        taskLevel_layout.setOnClickListener(this);
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        stoptime_layout.setOnClickListener(this);
        Personincharge_layout.setOnClickListener(this);
        submitPerson.setHasFixedSize(true);
        // Six avatar cells per row; the add button footer joins the same grid because
        // setupParticipantAdapter makes it flow like an item.
        submitPerson.setLayoutManager(new GridLayoutManager(this, 6));
        submitPerson.setNestedScrollingEnabled(false);
        setupParticipantAdapter();
        // Any action other than the two create actions is treated here as an edit and fills the
        // form from taskDetail.
        if(action.equals("CreateParent")){
            top_title.mTvTitle.setText("发布任务");
        }else if (action.equals("CreateSon")){
            top_title.mTvTitle.setText("发布子任务");
        }else{
            top_title.mTvTitle.setText("编辑任务");
            // Overwrites the start date that was prefilled with today.
            task_title.setText(taskDetail.getTitle());
            starttime.setText(taskDetail.getStart_time());
            endtime.setText(taskDetail.getEnd_time());
            decript.setText(taskDetail.getInfo());
            // Level code 1 maps to 普通任务, 2 to 紧急任务 and any other value to 加急任务; submitTask
            // reverses this, so such a value is sent back as 3.
            if(taskDetail.getLevel().equals("1")){
                taskLevel.setText("普通任务");
            }else if (taskDetail.getLevel().equals("2")){
                taskLevel.setText("紧急任务");
            }else{
                taskLevel.setText("加急任务");
            }
            // Only the uid is copied, which is all submitTask needs; the label comes from
            // shoulder_name.
            chargeEmployee = new Employee();
            chargeEmployee.setUid(taskDetail.getShoulder());
            Personincharge.setText(taskDetail.getShoulder_name());
            // Images are stored as one comma-separated string; an empty string adds nothing, and
            // each URL is marked not local so handleUploadResult keeps it.
            if(!taskDetail.getImages().equals("")){
                String[] strings = taskDetail.getImages().split(",");
                for(int i = 0;i<strings.length;i++){
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = strings[i];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    images_layout.photos.add(photoInfo);
                }
                images_layout.refresh();
            }
            // Added to the shared participant list, so the grid shows them after the notify.
            if(taskDetail.getParticipants()!=null && taskDetail.getParticipants().size()>0){
                List<Employee> parts = taskDetail.getParticipants();
                if(parts!=null){
                    participants.addAll(parts);
                    participantAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 创建任务，提交数据
     */
    private void submitTask(){
        Map<String,String> params = new HashMap();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        // Only the exact action editTask sends edit_task with the task id and republish flag;
        // every other action, including both create actions, sends add_task.
        if(action.equals("editTask")){
            params.put("operate", "edit_task");
            params.put("id",taskId);
            params.put("republish", republishFlag);
        }else {
            params.put("operate", "add_task");
        }
        // Maps the label chosen in the level dialog back to its code; text matching neither of the
        // first two labels becomes 3.
        if(taskLevel.getText().toString().equals("普通任务")){
            params.put("level","1");
        }else if(taskLevel.getText().toString().equals("紧急任务")){
            params.put("level","2");
        }else {
            params.put("level","3");
        }
        params.put("title",task_title.getText().toString());
        params.put("start_time",starttime.getText().toString());
        params.put("end_time",endtime.getText().toString());
        params.put("info",decript.getText().toString());
        params.put("shoulder",chargeEmployee.getUid());
        // parentId is whatever the Intent carried and may be null when that extra was absent;
        // HashMap accepts null values.
        params.put("parent",parentId);
        participantIds.setLength(0);
        // Joins uids with commas and no trailing separator: uids a, b, c give "a,b,c", and an
        // empty list gives "".
        for(int i = 0;i<participants.size();i++){
            if(i == 0){
                participantIds.append(participants.get(i).getUid());
            }else{
                participantIds.append(","+participants.get(i).getUid());
            }
        }
        params.put("participant",participantIds.toString());
        StringBuilder imageIndexBuilder = new StringBuilder();
        // Joins the url of every photo entry in the same way, whether it is a server URL or a
        // local path still in the list.
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if(i == 0){
                imageIndexBuilder.append(images_layout.photos.get(i).url);
            }else {
                imageIndexBuilder.append(","+images_layout.photos.get(i).url);
            }
        }
        params.put("images",imageIndexBuilder.toString());
        // All fields travel as strings in a single map; the presenter receives both the add and
        // the edit operation through this one call.
        mPresenter.loadTaskList(params);
    }

    /**
     * 设置参与人Adapter
     */
    private void setupParticipantAdapter() {
        // The footer cell opens the multi-select screen; it is not part of participants, so data
        // positions are not shifted by it.
        View allView = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        allView.setOnClickListener(this::openEmployeeSelector);
        participantAdapter.addFooterView(allView);
        participantAdapter.setFooterViewAsFlow(true);
        // Child clicks on an avatar remove that participant; see onParticipantRemoveClick.
        participantAdapter.setOnItemChildClickListener(this::onParticipantRemoveClick);
        submitPerson.setAdapter(participantAdapter);
        // Binds the shared list instance itself, which later in-place changes depend on.
        participantAdapter.setNewData(participants);
    }

    /**
     * 打开员工选择器
     * @param view
     */
    private void openEmployeeSelector(View view) {
        Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
        // The current participants go to the selector as a Serializable extra; the cast works
        // because the list is an ArrayList.
        intent.putExtra("SelectEmployee", (Serializable)participants);
        intent.putExtra("parent","0");
        // The result is handled under case 200 in onActivityResult.
        startActivityForResult(intent, 200);
    }

    /**
     * 参与人删除点击事件
     * @param adapter
     * @param view
     * @param position
     */
    final void onParticipantRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        // Any of the three avatar view ids removes the entry; clicks on other child views do
        // nothing.
        switch (view.getId()) {
            case R.id.button_avatar:
            case R.id.icon:
            case R.id.iv_avatar:
                // position indexes participants directly, which is the list the adapter shows.
                participants.remove(position);
                participantAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 压缩图片并上传
     * @param mBGASortableNinePhotoLayout
     */
    private void compressAndUploadPhotos(List<PhotoInfo> mBGASortableNinePhotoLayout){
        // Queue of compression jobs; each job's onSuccess pops and posts the next one, so images
        // are compressed one at a time in list order, and the last job uploads every collected
        // path in one call.
        LinkedList<Runnable> tasks = new LinkedList<>();
        final List<String> compressedPaths = new ArrayList<>();
        // The Handler binds to the Looper of the calling thread, which here is the one running
        // onActivityResult.
        final Handler handler = new Handler();
        for(PhotoInfo photoInfo : mBGASortableNinePhotoLayout){
            // A local class so each job keeps its own path, which onError falls back to.
            class CompressTask implements Runnable{
                String path;
                CompressTask(String p) { path = p; }

                @Override public void run() {
                    // launch starts the compression, and its outcome arrives through the listener
                    // below.
                    Luban.get(context).load(new File(path)).putGear(3)
                            .setCompressListener(new OnCompressListener() {
                            @Override public void onStart() {
                                // Runs at the start of every job; showLoading posts to the main
                                // thread, so repeated calls just show the dialog again.
                                showLoading();
                            }

                            @Override public void onSuccess(File file) {
                                compressedPaths.add(file.getPath());
                                // With three photos, the first job is posted at the end of the
                                // method, the second from the first's onSuccess and the third from
                                // the second's; the third then finds the queue empty and uploads
                                // all three paths.
                                if(!tasks.isEmpty()){
                                    Runnable task = tasks.pop();
                                    handler.post(task);
                                }else{
                                    hideLoading();
                                    Map<String,String> params = new HashMap();
                                    params.put("uid", UserSession.getCurrentEmployee().getUid());
                                    params.put("cid", UserSession.getCurrentEmployee().getCid());
                                    params.put("operate", "upload_img_legwork");
                                    mPresenter.uploadImages(params,compressedPaths,context);
                                }
                            }

                            // On an error the original file is used in place of the compressed one,
                            // so the remaining images are still compressed and uploaded.
                            @Override public void onError(Throwable e) {
                                onSuccess(new File(path));
                            }
                        }).launch();
                }
            }
            tasks.add(new CompressTask(photoInfo.url));
        }
        // The list must not be empty, because pop on an empty LinkedList throws
        // NoSuchElementException.
        Runnable task = tasks.pop();
        handler.post(task);
    }

    /**
     * 相册返回图片路径
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Paths of the images the user selected in the picker.
                    ArrayList<String> mImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
                    for(int i = 0; i< mImages.size(); i++){
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = mImages.get(i);
                        photoInfo.isVideo = false;
                        photoInfos.add(photoInfo);
                    }
                    // The new photos are shown right away with their local paths, before
                    // compression and upload finish.
                    images_layout.photos.addAll(photoInfos);
                    images_layout.refresh();
                    compressAndUploadPhotos(photoInfos);
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    // The selector returns its choice under the key selectemployee; a null extra
                    // leaves the current participants as they are.
                    List<Employee> list = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if(list!=null){
                        participants.clear();
                        participants.addAll(list);
                        // Deduplicates by uid, with a later entry overwriting an earlier one with
                        // the same uid; for A(u1), B(u2), A'(u1) two entries remain, and their
                        // order follows HashMap iteration, not the order of selection.
                        Map<String, Employee> map = new HashMap<String, Employee>();
                        for (int i = 0; i < participants.size(); i++) {
                            map.put(participants.get(i).getUid(), participants.get(i));
                        }
                        // Cleared and refilled in place so the adapter keeps the same list
                        // reference.
                        participants.clear();
                        Set<Map.Entry<String, Employee>> entrys = map.entrySet();
                        for (Map.Entry<String, Employee> entry : entrys) {
                            participants.add(entry.getValue());
                        }
                        participantAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.taskLevel_layout:
                // The order of this list defines the index that onSelected receives.
                final List<String> levels = new ArrayList<String>();
                TaskType taskType1 = new TaskType();
                taskType1.setTaskType("普通任务");
                levels.add(taskType1.getTaskType());
                TaskType taskType2 = new TaskType();
                taskType2.setTaskType("紧急任务");
                levels.add(taskType2.getTaskType());
                TaskType taskType3 = new TaskType();
                taskType3.setTaskType("加急任务");
                levels.add(taskType3.getTaskType());
                new AlertView("", context, levels,
                        new OnSelectListener() {
                            @Override
                            public void onSelected(int index) {
                                taskLevel.setText(levels.get(index));
                            }
                        }).show();
                break;
            case R.id.starttime_layout:
            case R.id.stoptime_layout:
            case R.id.img:
            case R.id.img2:
            case R.id.starttime:
            case R.id.endtime:
                // The picker is rebuilt on every click with the start field's text as its lower
                // bound, so an end date cannot be picked before the chosen start.
                showTimePicker(starttime.getText().toString());
                // The img id targets the end field, while img2 falls through to the start field.
                if(view.getId() == R.id.starttime || view.getId() == R.id.starttime_layout){
                    timePicker.show(starttime);
                }else if(view.getId() == R.id.endtime || view.getId() == R.id.stoptime_layout || view.getId() == R.id.img){
                    timePicker.show(endtime);
                }else{
                    timePicker.show(starttime);
                }
                break;
            case R.id.Personincharge_layout:
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                // Not started for a result; the chosen employee comes back through the
                // SelectEmployeeSingle EventBus subscriber.
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置时间选择器
     * @param selecteTime
     */
    private void showTimePicker(String selecteTime) {
        Calendar dateCurrent = Calendar.getInstance();
        Calendar dateSelected = Calendar.getInstance();
        // With no start date set, a fixed early date becomes the lower bound, so nearly any date
        // can be picked.
        if(selecteTime.equals("")){
            dateSelected.set(1917, 0, 23);
        }else{
            // Expects the yyyy.MM.dd form; the month is reduced by one because Calendar months are
            // zero-based, so month 7 in the text becomes Calendar month 6.
            String[] alreadtTime =  selecteTime.split("\\.");
            dateSelected.set(Integer.parseInt(alreadtTime[0]), Integer.parseInt(alreadtTime[1])-1, Integer.parseInt(alreadtTime[2]));
        }
        Calendar dateBegin = Calendar.getInstance();
        // The upper bound is month 11, which is December since months are zero-based, on day 28,
        // fifty years after the current year.
        dateBegin.set(Calendar.getInstance().get(Calendar.YEAR)+50,11,28);
        // The selection callback gets the view passed to show() and writes the picked date into
        // it.
        timePicker = new TimePickerView.Builder(this, CreateDailyTasksActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(21)//滚轮文字大小
                .setDate(dateCurrent)//初始化时间
                .setRangDate(dateSelected, dateBegin)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Static, since it only needs the Date and the target TextView, which TimePickerView passes
     * in.
     */
    static void setDateText(Date date,View view) {
        ((TextView) view).setText(DateUtils.format(date,"yyyy.MM.dd"));
    }

    /**
     * 显示请求内容Loading
     */
    @Override public void showLoading() {
        // Posting through the main-thread scheduler makes this callable from any thread, such as
        // the compression callbacks.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enterLoadingState);
    }

    private void enterLoadingState(Integer ignore) {
        loading.show();
        // The publish button stays disabled until hideLoading, so the form cannot be submitted
        // while a request or upload is running.
        top_title.mTvRight.setEnabled(false);
    }

    /**
     * 隐藏请求内容Loading
     */
    @Override public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::exitLoadingState);
    }

    private void exitLoadingState(Integer ignore) {
        loading.dismiss();
        top_title.mTvRight.setEnabled(true);
    }

    @Override public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override public void killMyself() {
        finish();
    }

    /**
     * No paging on this screen, so both load-more callbacks do nothing.
     */
    @Override public void endLoadMore() {

    }

    @Override public void startLoadMore() {

    }

    /**
     * 更新数据
     * @param varObject
     * @param varInt
     */
    @Override
    public void updateItem(Object varObject, int varInt) {
        // Code 999 carries the image upload response and 800 the submit result; any other code is
        // ignored.
        switch (varInt) {
            case 999:
                // subscribeOn the main thread makes the handler run there, where the views can be
                // changed.
                Observable.just(varObject)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleUploadResult);
                break;
            case 800:
                Observable.just(varObject)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubmitSuccess);
                break;
            default:
                break;
        }
    }

    private void handleUploadResult(Object data) {
        // The raw response is parsed and cast to ResponVideoImage, whose image list holds the
        // uploaded URLs.
        ResponVideoImage obj = (ResponVideoImage) UserSession.parseResponse(data);

        // Entries flagged isLocal are dropped first, so submitTask joins only URLs and does not
        // also send those entries' local paths.
        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();
        while(iterator.hasNext()){
            if(iterator.next().isLocal){
                iterator.remove();
            }
        }

        // When the response or its image list is null, the local entries are still removed but no
        // URLs are added and the grid is not refreshed.
        if(obj!=null && obj.getImages()!=null){
            for(int i = 0;i<obj.getImages().size();i++){
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = obj.getImages().get(i);
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }
    }

    private void onSubmitSuccess(Object data) {
        // Each action posts its own EventBus tag; an edit posts editTask, addTask and addSonTask,
        // so subscribers to any of the three are told.
        if(action.equals("CreateParent")){
            ToastUtils.showShort(context,"任务创建成功");
            EventBus.getDefault().post("", "addTask");
        }else if (action.equals("CreateSon")){
            ToastUtils.showShort(context,"发布子任务成功");
            EventBus.getDefault().post("", "addSonTask");
        }else{
            ToastUtils.showShort(context,"编辑任务成功");
            EventBus.getDefault().post("", "editTask");
            EventBus.getDefault().post("", "addTask");
            EventBus.getDefault().post("", "addSonTask");
        }
        // The screen closes after any successful submit.
        killMyself();
    }

    @Override public void setAdapter(DefaultAdapter adapter) {
    }

    @Override public RxPermissions getRxPermissions() {
        // No RxPermissions instance is provided; this method returns null.
        return null;
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component with this activity as the view and injects the @Inject fields,
        // including participantAdapter.
        DaggerTaskComponent.builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }



}
