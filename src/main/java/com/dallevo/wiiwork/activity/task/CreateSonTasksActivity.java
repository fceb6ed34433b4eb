/*
 * Builds and submits a form that creates a child task under the parent task passed in the
 * launching intent as "PARENTTASK". The form collects a title, a description, start and end dates,
 * one person in charge and optional participants and photos. Child screens return their picks
 * through onActivityResult: request 99 sets the person in charge, 100 sets the participants, the
 * photo picker adds images and GALLERY replaces the image list. Images larger than 100 KB are
 * compressed in the background and swapped into the shared images list. The confirm button checks
 * the fields, then CreateDailyTasks posts everything as one multipart request and closes the
 * screen when the server reports success.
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
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.task.adapter.ContactGridTaskAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Task;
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

/**
 * The screen handles its own clicks for the date fields, the person-in-charge row and the photo
 * button, while the confirm button has its own listener. The employees and images lists are handed
 * by reference to their adapters, so they are always changed in place and never reassigned.
 */
public class CreateSonTasksActivity extends BaseActivity implements View.OnClickListener {
    private EditText task_title, decript;
    private TextView starttime, endtime, img, img2, Personincharge, charge_parent, endtime_parent;
    private RelativeLayout Personincharge_layout;
    private TopBarView top_title;
    private MyGridView memberListGV;
    /**
     * Both dates are Unix times in seconds, and 0 means "not set". The confirm check relies on 0,
     * and the end picker writes 0 back when it rejects a date.
     */
    private long start, end;
    private ContactGridTaskAdapter managerAdapter;
    private Context context;
    private List<Employee> employees = new ArrayList<>();
    private LinearLayout takePhpto;
    /**
     * Request codes for the photo picker and the gallery preview; the person-in-charge and
     * participant pickers use the literal codes 99 and 100.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    public ArrayList<ImageItem> images = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageShowAdapter madapter;
    private static final int GALLERY = 3;
    private Uri mUri;
    private TextView parenttaskname;
    private Task parenttask;
    /**
     * The person in charge chosen through request 99; it stays null until a pick returns, which
     * blocks submission.
     */
    private Employee charge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_son_task);
        context = this;
        // The intent must carry the parent task, because initview reads its title, shoulder and
        // end time right away.
        parenttask = (Task) getIntent().getSerializableExtra("PARENTTASK");
        initview();
    }

    private void initview() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("创建子任务");
        top_title.mTvRight.setText("确认");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and only the first failure is shown: person in
                // charge, title, description, start date, end date. The request is sent only when
                // all of them pass.
                if(charge==null){
                    Toast.makeText(context,"请选择一个任务负责人",Toast.LENGTH_SHORT).show();
                }else if(task_title.getText().toString().length()==0){
                    Toast.makeText(context,"请填写任务标题",Toast.LENGTH_SHORT).show();
                }else if(decript.getText().toString().length()==0){
                    Toast.makeText(context,"请填写任务内容",Toast.LENGTH_SHORT).show();
                }else if(start==0){
                    Toast.makeText(context,"请填设置任务开始时间",Toast.LENGTH_SHORT).show();
                }else if(end==0){
                    Toast.makeText(context,"请填设置任务结束时间",Toast.LENGTH_SHORT).show();
                }else{
                    CreateDailyTasks();
                }
            }
        });
        top_title.setActivity(this);
        parenttaskname = (TextView) findViewById(R.id.parenttaskname);
        parenttaskname.setText(parenttask.getTitle());
        charge_parent = (TextView) findViewById(R.id.charge_parent);
        charge_parent.setText(parenttask.getShoulder());
        endtime_parent = (TextView) findViewById(R.id.endtime_parent);
        // The parent's end time is a seconds string, and appending "000" turns it into
        // milliseconds for formatting; for example "1700000000" becomes 1700000000000.
        endtime_parent.setText(CommonUtils.long2date(Long.parseLong(parenttask.getEndtime() + "000"), "yyyy-MM-dd"));

        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
       starttime = (TextView) findViewById(R.id.starttime);
        // The current time is formatted as a date only and then parsed back, which drops the time
        // of day. Run at 14:30, this makes start today's 00:00 local time, converted to seconds.
        String selectdate = CommonUtils.long2date(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日");
        try {
            Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(selectdate);
            start = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        starttime.setText(selectdate);
       starttime.setOnClickListener(this);
        endtime =  (TextView) findViewById(R.id.endtime);
       endtime.setOnClickListener(this);
        img =  (TextView) findViewById(R.id.img);
        img.setTypeface(iconfont);
        img.setTextSize(25);
        img.setOnClickListener(this);
        img2 =  (TextView) findViewById(R.id.img2);
        img2.setTypeface(iconfont);
        img2.setTextSize(25);
        img2.setOnClickListener(this);
        Personincharge = (TextView) findViewById(R.id.Personincharge);
        Personincharge_layout = (RelativeLayout) findViewById(R.id.Personincharge_layout);
        Personincharge_layout.setOnClickListener(this);
        task_title = (EditText) findViewById(R.id.task_title);
        decript = (EditText) findViewById(R.id.decript);
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // Each thumbnail in the horizontal photo strip is spaced using the space dimension
        // resource.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setParticipantAdapter();
    }

    /**
     * Adds the given pixel spacing to the left, top and bottom of every item but not to the right.
     * In the horizontal strip, the gap between two items therefore comes only from each item's
     * left offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    //参与人适配器
    private void setParticipantAdapter() {
        // The adapter is created once over the employees list, and later calls only refresh it, so
        // changes to that list show after this call.
        if (managerAdapter == null) {
            managerAdapter = new ContactGridTaskAdapter(context, mThis, R.layout.em_grid, employees);
            memberListGV.setAdapter(managerAdapter);
        } else {
            managerAdapter.notifyDataSetChanged();
        }
    }

    //创建子任务
    private void CreateDailyTasks() {
        ShowProDialog(context, "正在创建子任务..");
        // Builds a multipart POST. The company, user and device ids come from the application
        // object, and the person in charge is sent as "shoulder".
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/addTask");
        params.addBodyParameter("operate", "add");
        params.addBodyParameter("parent", parenttask.getId());
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("shoulder", charge.getUid());
        // When the parent's type is "1", the child is also type "1" and copies the parent's cusid,
        // cusbusid and oid as strings. Every other type, including null, sends type "0".
        if(parenttask.getType()!=null&&parenttask.getType().equals("1")){
            params.addBodyParameter("type","1");
            params.addBodyParameter("cusid",parenttask.getCusid()+"");
            params.addBodyParameter("cusbusid",parenttask.getCusbusid()+"");
            params.addBodyParameter("oid",parenttask.getOid()+"");
        }else{
            params.addBodyParameter("type","0");
        }
        params.addBodyParameter("state", "1");
        // Joins the participant uids with commas and no trailing separator; uids u1, u2, u3 give
        // "u1,u2,u3". The field is left out when the list is empty.
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < employees.size(); i++) {
            if (i == 0)
                sb.append(employees.get(i).getUid());
            else
                sb.append("," + employees.get(i).getUid());
        }
        if (employees != null && employees.size() != 0)
            params.addBodyParameter("participant", sb.toString());

        params.addBodyParameter("title", task_title.getText().toString());
        params.addBodyParameter("info", decript.getText().toString());
        // Both dates are sent as seconds.
        params.addBodyParameter("starttime", start + "");
        params.addBodyParameter("endtime", end + "");


        // Each image becomes its own "images[]" file part. Paths already replaced by compression
        // are sent compressed, and the rest are sent as picked.
        for (i = 0; i < images.size(); i++) {
            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
        }

        params.addBodyParameter("did", myApp.getAccount().getDid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    String state = object.getString("state");
                    // Only "101" counts as success. It sets RESULT_OK, broadcasts
                    // PublishTaskList.ACTION so listeners can refresh, and closes the screen.
                    // "102" shows a failure prompt, and any other state does nothing visible.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("创建任务成功!");
                            setResult(RESULT_OK, null);
                            Intent intent = new Intent();
                            intent.setAction(PublishTaskList.ACTION);
                            sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            mThis.showPrompt("创建任务失败!");
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors are handed to the shared handler in BaseActivity.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the progress dialog opened by
                // CreateDailyTasks is always dismissed here.
                proDialog.dismiss();
            }
        });
    }

    //选择多个照片
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Opens the photo picker with 9 as the selection limit and no preselected images. Photos
        // taken inside it are stored in a WiiWork folder on external storage.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void compressWithRx1() {
        // This runs over the whole list after every pick, so the compressed flag keeps images
        // already replaced from being compressed again.
        for (int i = 0; i < images.size(); i++) {
            File file1 = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file1.length() / 1024 + "k");
            // The size check uses whole kilobytes with integer division. A file of 102,400 to
            // 103,423 bytes counts as 100 and is left alone; from 103,424 bytes (101 KB) it is
            // compressed.
            if (!images.get(i).isCompressed() && file1.length() / 1024 > 100) {
                final int finalI = i;
                // Compression runs on the io scheduler and the result arrives on the main thread,
                // so the list and adapter updates below happen on the UI thread.
                Luban.get(this)
                        .load(file1)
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
                                Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                                Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext())
                                       .getImageSize(file.getPath())[0]+" * "+Luban.get(getApplicationContext())
                                        .getImageSize(file.getPath())[1]);
                                // The new path is read from mUri, which is updated only when the
                                // result is a regular file.
                                if (file.isFile()) {
                                    mUri = Uri.fromFile(file);
                                }
                                ImageItem takePhoto = new ImageItem();
                                takePhoto.setCompressed(true);
                                takePhoto.setImagePath(mUri.getPath());
                                // The compressed copy replaces the entry at the index captured
                                // when compression started. It is marked compressed so later
                                // passes skip it.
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
                    // Newly picked paths are added after the existing images rather than replacing
                    // them. The strip is then shown and compression starts for the new large
                    // files.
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
                    // The gallery returns its edited image list. It replaces the current list only
                    // when the list is non-null and has fewer than 9 entries; otherwise the
                    // current images stay unchanged.
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                    }
                }
                break;
            case 99:
                if (resultCode == RESULT_OK) {

                    // A result without a "selectemployee" extra keeps the previous person in
                    // charge.
                    if (data.getSerializableExtra("selectemployee") != null) {
                        charge = (Employee) data.getSerializableExtra("selectemployee");
                        Personincharge.setText(charge.getName());
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (select != null) {
                        employees.clear();
                        employees.addAll(select);
                        // Removes duplicate uids by passing the list through a HashMap. For a
                        // duplicated uid the later entry wins: [A(u1), B(u2), A2(u1)] becomes A2
                        // and B. The rebuilt list follows the map's iteration order, not the order
                        // of selection.
                        Map<String, Employee> map = new HashMap<String, Employee>();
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
        TimePickerDialog mDialogYearMonthDay;
        switch (v.getId()) {
            // The img icon and the end-date field both open the end-date picker. The chosen date
            // is stored in seconds.
            case R.id.img:
            case R.id.endtime:
                mDialogYearMonthDay = new TimePickerDialog.Builder()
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
                                end = millseconds / 1000;
                                // An end date earlier than the start is rejected. end goes back to
                                // 0 so the confirm check blocks submission, and the field keeps
                                // its previous text.
                                if(end<start){
                                    Toast.makeText(context,"开始日期不能晚于结束日期",Toast.LENGTH_SHORT).show();
                                    end =0L;
                                }else{
                                    endtime.setText(selectdate);
                                }
                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            // The img2 icon and the start-date field open the start-date picker. Only the end
            // picker compares the two dates, so a start chosen after an existing end is accepted
            // here.
            case R.id.img2:
            case R.id.starttime:
                mDialogYearMonthDay = new TimePickerDialog.Builder()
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
                                start = millseconds / 1000;
                                starttime.setText(selectdate);
                            }
                        }).build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;

            case R.id.Personincharge_layout:
                Intent intent2 = new Intent(context, SelectEmployeeSingleActivity.class);
                // Request 99 returns a single Employee in the "selectemployee" extra, which
                // onActivityResult stores as charge.
                startActivityForResult(intent2, 99);
                break;
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Creates the image adapter once over the images list, and later calls only refresh it, so the
     * in-place edits from picking, compressing and the gallery all appear through here.
     */
    public void setAdapter() {
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // The full current list and the tapped position are sent to the gallery. Its
                    // result comes back under GALLERY and may replace the list.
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

}
