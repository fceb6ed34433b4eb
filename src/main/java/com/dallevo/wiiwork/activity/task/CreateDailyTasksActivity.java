/*
 * Collects a task's assignee, participants, title, description, start and end dates and photos,
 * then posts them all as one multipart request to the server. onCreate reads an optional intent
 * action and Order. A non-empty action switches the screen to the order-linked variant, which
 * presets the title and sends type 1 with customer and order ids. Picked photos go into the shared
 * images list, are compressed in the background and replaced in place, and are uploaded from that
 * list once the confirm button's checks pass. Dates are kept in start and end as epoch seconds,
 * where 0 means not chosen.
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
import com.dallevo.wiiwork.activity.company.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.task.adapter.ContactGridTaskAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class CreateDailyTasksActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code for the photo picker; onActivityResult also handles the literal codes 99
     * (single assignee from SelectEmployeeSingleActivity) and 100 (a participant list).
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Request code for GalleryActivity, opened from a thumbnail click in setAdapter; its result
     * replaces the whole images list.
     */
    private static final int GALLERY = 3;
    private TopBarView top_title;
    private TextView img,img2;
    private TextView Personincharge;
    private TextView starttime;
    private TextView endtime;
    private EditText task_title;
    private RelativeLayout starttime_layout;
    private RelativeLayout stoptime_layout;
    private RelativeLayout Personincharge_layout;
    private LinearLayout takePhpto;
    private MyGridView memberListGV;
    private RecyclerView recyclerView;
    private EditText decript;
    private Context context;
    /**
     * Assignee chosen through request 99; it stays null until then, and confirm refuses to submit
     * while it is null.
     */
    private Employee charge;
    /**
     * Participants; this same list object is handed to ContactGridTaskAdapter, so it is only ever
     * cleared and refilled in place, never reassigned.
     */
    private List<Employee> employees=new ArrayList<>();
    /**
     * Uri of the most recent compressed file, set only when Luban's output is a regular file and
     * reused across compressions.
     */
    private Uri mUri;
    private ContactGridTaskAdapter managerAdapter;
    private ImageShowAdapter madapter;
    /**
     * Shared by reference with ImageShowAdapter and passed to GalleryActivity; entries are
     * replaced by index when their compression finishes.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Start date in epoch seconds, preset to today's local midnight in initview; end stays 0 until
     * a valid end date is picked.
     */
    private long start;
    private long end;
    private Order order;
    /**
     * Empty means a daily task; any non-empty intent action means the order-linked variant.
     */
    private String actionName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        context=this;
        // The Order extra is read only when an action is present, so order is non-null only on
        // this path, which is also the only path where CreateDailyTasks takes its type-1 branch.
        if(getIntent().getAction()!=null) {
            actionName = getIntent().getAction();
            order=(Order)getIntent().getSerializableExtra("Order");
        }
        // initview declares ParseException only because it re-parses today's formatted date; the
        // exception is printed here instead of being rethrown.
        try {
            initview();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initview() throws ParseException {
        top_title=(TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        // The screen title follows actionName: daily task when empty, order-linked task otherwise.
        if(actionName.equals(""))
            top_title.mTvTitle.setText("创建日常任务");
            else
            top_title.mTvTitle.setText("创建消化任务");
        top_title.mTvRight.setText("确认");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: assignee, title, content, start, end; the first
                // missing field shows a toast and stops the submit. Because start is preset in
                // initview and never reset, the end date is the date field that can actually be
                // missing.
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
                    CreateDailyTasks();
                }
            }
        });
        top_title.setActivity(this);
        starttime=(TextView)findViewById(R.id.starttime);
        // Formatting now as a date only and parsing it back drops the time of day: 15:42 on some
        // day becomes 00:00 local time on that day, and start holds that instant in seconds.
        Calendar c=Calendar.getInstance();
        String selectdate= CommonUtils.long2date(c.getTimeInMillis(),"yyyy年MM月dd日");
        Date date=new SimpleDateFormat("yyyy年MM月dd日").parse(selectdate);
        // Seconds match the server's starttime parameter and the /1000 conversion in both picker
        // callbacks.
        start=date.getTime()/1000;
        starttime.setText(selectdate);
        starttime.setOnClickListener(this);
        endtime=(TextView)findViewById(R.id.endtime);
        endtime.setOnClickListener(this);
        img=(TextView)findViewById(R.id.img);
        img.setTypeface(iconfont);
        img.setTextSize(20);
        img.setOnClickListener(this);
        img2=(TextView)findViewById(R.id.img2);
        img2.setTypeface(iconfont);
        img2.setTextSize(20);
        img2.setOnClickListener(this);
        starttime_layout=(RelativeLayout)findViewById(R.id.starttime_layout);
        stoptime_layout=(RelativeLayout)findViewById(R.id.stoptime_layout);
        starttime_layout.setOnClickListener(this);
        stoptime_layout.setOnClickListener(this);
        Personincharge=(TextView)findViewById(R.id.Personincharge);
        Personincharge_layout=(RelativeLayout)findViewById(R.id.Personincharge_layout);
        Personincharge_layout.setOnClickListener(this);
        task_title=(EditText)findViewById(R.id.task_title);
        // The preset title embeds the order's customer business name.
        if(order!=null)
            task_title.setText("关于"+order.getCusbusname()+"的消化任务");
        decript=(EditText)findViewById(R.id.decript);
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        takePhpto=(LinearLayout)findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  // 设置 recyclerview 布局方式为横向布局
        layoutManager.canScrollHorizontally();/*判断能否横行滚动*/
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space); /*获取间距*/
        // Gives each thumbnail in the horizontal strip its spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Binds the participant grid to the list, which is empty at this point.
        setParticipantAdapter();
    }
    /**
     * Runs only after the confirm checks pass, so charge is non-null. The progress dialog opened
     * here is closed in onFinished whatever the outcome.
     */
    private void CreateDailyTasks() {
        ShowProDialog(context,"正在创建任务..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/addTask");
        params.addBodyParameter("operate", "add");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("shoulder",charge.getUid());
        params.addBodyParameter("state","1");
        // Type 0 is a daily task. Type 1 adds the customer, customer-business and order ids, and
        // order is set only when an intent action was present.
        if (actionName.equals("")){
            params.addBodyParameter("type","0");
        }else {
            params.addBodyParameter("type","1");
            params.addBodyParameter("cusid",order.getCusid()+"");
            params.addBodyParameter("cusbusid",order.getCusbusid()+"");
            params.addBodyParameter("oid",order.getId()+"");
        }
        // Joins the participant uids with commas; for example, uids 7 and 9 give "7,9". An empty
        // list gives an empty string, and the parameter is then left out.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < employees.size(); i++) {
            if (i == 0) {
                sb.append(employees.get(i).getUid());
            } else {
                sb.append("," + employees.get(i).getUid());
            }
        }
        if (employees!=null && employees.size()!=0)
            params.addBodyParameter("participant", sb.toString());
        params.addBodyParameter("title", task_title.getText().toString());
        params.addBodyParameter("info", decript.getText().toString());
        params.addBodyParameter("starttime",start+"");
        params.addBodyParameter("endtime",end+"");
        params.addBodyParameter("did",myApp.getAccount().getDid());
        // Every image goes under the same "images[]" key so the server receives an array. Each
        // path is the compressed copy if that compression has already finished, otherwise the
        // original file.
        for (int i=0;i<images.size();i++) {
            params.addBodyParameter("images" + "[]", new File(images.get(i).getImagePath()),"image/jpg");
        }
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject jobj=new JSONObject(result);
                    // Code 101 broadcasts PublishTaskList.ACTION so listening lists can refresh,
                    // then closes the screen. Code 102 shows a failure prompt. Code 104 and any
                    // other code only get the dialog closed in onFinished.
                    String state=jobj.getString("state");
                    switch (state){
                        case "101":
                            mThis.showPrompt("创建任务成功!");
                            Intent intent=new Intent();
                            intent.setAction(PublishTaskList.ACTION);
                            sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("创建任务失败!");
                            break;
                        case "104":
                            break;
                    }
                }catch (JSONException t){
                    // A reply that is not JSON, or has no "state" key, lands here and is only
                    // printed.
                    t.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback){
                Log.e(TAG,"ERROR",ex);
                // Request failures are passed to onRequestErrorOperation along with the log entry.
                onRequestErrorOperation(ex);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex){
                System.out.print(cex);
                Toast.makeText(x.app(),"cancelled", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so closing the dialog here
                // covers every path.
                proDialog.dismiss();
            }
        });
    }
    /**
     * Creates the adapter once over the shared list; later calls only notify it, which is why
     * employees must be changed in place.
     */
    private void setParticipantAdapter() {
        if (managerAdapter==null) {
            managerAdapter = new ContactGridTaskAdapter(context,mThis,R.layout.em_grid,employees);
            memberListGV.setAdapter(managerAdapter);
        } else{
            managerAdapter.notifyDataSetChanged();
        }
    }
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Photos taken with the camera are stored in a WiiWork folder on external storage, and 9
        // is passed as the selection limit.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this,takePhotoDir, 9,null,false), REQUEST_CODE_CHOOSE_PHOTO);
    }
    /**
     * Starts one Luban compression for each large, uncompressed image; each runs on the io thread
     * and delivers its result on the main thread. Because length/1024 uses integer division, a
     * file of 103,423 bytes still counts as 100 KB and is skipped, while 103,424 bytes counts as
     * 101 and is compressed.
     */
    private void compressWithRx1() {
        for (int i = 0; i < images.size(); i++) {
            final File iget_image = new File(images.get(i).getImagePath());
            Log.e(TAG,"原文件大小："+iget_image.length()/1024+"k");
            if (images.get(i).isCompressed() || iget_image.length() / 1024 <= 100) continue;     //已经压缩或不超过100k直接跳过
            // The callback writes back by this captured index, which assumes the list is not
            // reordered or shortened before the result arrives.
            final int finalI = i;
            Luban.get(this)
            .load(iget_image)
            .putGear(Luban.THIRD_GEAR)      // 定义压缩档次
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
                    Log.e(TAG,"大小："+file.length()/1024+"k");
                    // Logs the output's width and height as read back by Luban.
                    Log.e(TAG,"尺寸："+Luban.get(CreateDailyTasksActivity.this.getApplicationContext()).getImageSize(file.getPath())[0]+" * "+Luban.get(CreateDailyTasksActivity.this.getApplicationContext()).getImageSize(file.getPath())[1]);
                    if (file.isFile()) {
                        mUri = Uri.fromFile(file);
                    }
                    // The replacement is marked compressed so later runs of compressWithRx1, which
                    // revisit the whole list after each pick, skip it.
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setCompressed(true);
                    takePhoto.setImagePath(mUri.getPath());
                    images.set(finalI,takePhoto);
                    setAdapter();
                  }
              });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // New picks are added after the existing images rather than replacing them,
                    // then the strip is shown and compression starts.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i=0;i<imgs.size();i++){
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    compressWithRx1();
                }
                break;
            case GALLERY:    //图片选择器回传
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>)data.getSerializableExtra("IMAGES");
                    // The edited list from the gallery is accepted only when it is non-null and
                    // has fewer than 9 items; it then replaces the contents in place so the
                    // adapter keeps the same list.
                    if(selectimages!= null && selectimages.size()<9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                    }
                }
                break;
            case 99:
                if (resultCode == RESULT_OK) {
                    if(data.getSerializableExtra("selectemployee")!=null){
                        // A missing selection leaves the current assignee unchanged.
                        charge=(Employee)data.getSerializableExtra("selectemployee");
                        Personincharge.setText(charge.getName());
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Employee> select=(List<Employee>)data.getSerializableExtra("selectemployee");
                    if(select!=null){
                        employees.clear();
                        employees.addAll(select);
                        // Removes duplicates by uid; the last entry for each uid wins, so [A(1),
                        // B(2), A'(1)] becomes A' and B. HashMap iteration order means the final
                        // order need not match the selection order.
                        Map<String, Employee> map = new HashMap<>();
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
        }
    }
    @Override
    public void onClick(View v) {
        // The icon, text and row for the end date all open the end-date picker; those for the
        // start date open the start-date picker.
        switch (v.getId()) {
            case R.id.img:
            case R.id.endtime:
            case R.id.stoptime_layout:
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
                                String selectdate= CommonUtils.long2date(millseconds,"yyyy年MM月dd日");
                                // The end is stored in seconds. If it is before start, it is reset
                                // to 0 so confirm blocks, and the label keeps its earlier text.
                                // For example, with start on the 10th, picking the 9th is
                                // rejected, while picking the 10th itself passes because equal
                                // values are allowed.
                                end=millseconds/1000;
                                if(end<start){
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                    end=0;
                                }else
                                                endtime.setText(selectdate);
                                        }
                                }).build();
                      mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                    break;
            case R.id.img2:
            case R.id.starttime:
            case R.id.starttime_layout:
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
                                String selectdate= CommonUtils.long2date(millseconds,"yyyy年MM月dd日");
                                // A new start is rejected only when an end exists and the new
                                // start is later than it; on rejection, both start and its label
                                // stay as they were.
                                if(end!=0 && millseconds/1000>end){
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                }else {
                                    start=millseconds/1000;
                                    starttime.setText(selectdate);
                                }
                             }
                           }).build();
                        mDialogYearMonthDay2.show(getSupportFragmentManager(), "year_month_day");
                        break;
            case R.id.Personincharge_layout:
                // Request code 99 brings back a single Employee under "selectemployee".
                Intent intent=new Intent(context,SelectEmployeeSingleActivity.class);
                startActivityForResult(intent,99);
                break;
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Creates the thumbnail adapter once over images. A click opens GalleryActivity with the whole
     * list and the clicked position, and the edited list returns under GALLERY.
     */
    public void setAdapter(){
        if (madapter==null){
            madapter = new ImageShowAdapter(context,R.layout.item_show,images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent(context, GalleryActivity.class);
                    intent.putExtra("IMAGES",images);
                    intent.putExtra("position",position);
                    startActivityForResult(intent,GALLERY);
                }
                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            recyclerView.setAdapter(madapter);
        }else
            madapter.notifyDataSetChanged();
    }
    /**
     * Adds space pixels on the left, top and bottom of every item but none on the right, so in the
     * horizontal strip neighbouring items are one space apart and the last item has no trailing
     * gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom=space;
            outRect.top=space;
        }
    }
}
