/*
 * Builds an application form at runtime from a list of CustomerTable field definitions, and in
 * apply mode posts the filled values and attached photos to the server. onCreate takes the field
 * list from a ProcessEntity or a ProcessTemplate, depending on the intent action. initview then
 * inflates one row per enabled field, and each row's listener writes user input straight back into
 * that field's value1 or into its value2 option flags, so the shared formitems list is the form
 * state. Picked photos collect in images, are shown through setAdapter and are compressed in the
 * background, replacing entries in place. StartApply serialises formitems with Gson and uploads
 * every image path as a multipart file.
 */
package com.dallevo.wiiwork.activity.process;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.bean.CustomerTable;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.bean.ProcessTemplate;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.event.ApplyEvent;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

public class ApplyTemplateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only when the action is "ApplyProcessActivity"; the finish button and StartApply read
     * it, so submitting is reachable only in that mode.
     */
    private ProcessEntity process;
    /**
     * Set only in "SetSelectActivity" mode, where the screen is a preview; only its formitems is
     * used.
     */
    private ProcessTemplate template;
    private TopBarView top_title;
    private Context context;
    private LinearLayout content_View;
    private RecyclerView recyclerView;
    private ImageShowAdapter madapter;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;// 相册选取
    private static final int GALLERY = 3;
    /**
     * Photos attached to the application, in pick order. Compression replaces entries by index,
     * and a gallery result can replace the whole list.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Holds the URI of the most recently compressed file; each compression callback builds its new
     * ImageItem from this field rather than from its own argument.
     */
    private Uri mUri;
    /**
     * The same list object the entity or template returned, so listener writes change it directly,
     * and that edited list is what Gson serialises on submit.
     */
    List<CustomerTable> formitems;
    private LinearLayout takePhpto;
    /**
     * Defaults to empty so the equals checks below do not throw when the intent carries no action.
     */
    private String action = "";
    /**
     * JSON array text whose objects have "date" and "time" keys. It is parsed by the "补卡原因"
     * multiline field and forwarded unchanged on submit when non-empty.
     */
    private String ExtendedAttribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_template);

        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
        }

        // For any other action both process and template stay null and formitems stays null, so
        // initview stops after setting up the photo strip.
        if (action.equals("ApplyProcessActivity")) {
            process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
            formitems = process.getFormitems();
        } else if (action.equals("SetSelectActivity")) {
            template = (ProcessTemplate) getIntent().getSerializableExtra("ProcessTemplate");
            formitems = template.getFormitems();
        }
        // May be null; StartApply sends it only when it is non-null and non-empty.
        ExtendedAttribute = getIntent().getStringExtra("ExtendedAttribute");
        initview();
    }

    /**
     * Rows are added to content_View in list order. Each listener captures the loop index
     * (finalI/finalI1) so it writes to its own field's entry. Disabled fields and unmatched types
     * get no row, but they remain in formitems and are still submitted.
     */
    private void initview() {
        // Set first because the field listeners and the adapter below all use context.
        context = this;
        content_View = (LinearLayout) findViewById(R.id.content_View);
        top_title = (TopBarView) findViewById(R.id.title);
        if (action.equals("ApplyProcessActivity")) {
            top_title.mTvTitle.setText(process.getTitle());
        } else {
            top_title.mTvTitle.setText("预览");
        }
        top_title.setActivity(this);
        // Only apply mode gets the "完成" submit action; preview mode shows a fixed title and has no
        // submit handler.
        if (action.equals("ApplyProcessActivity")) {
            top_title.mTvRight.setText("完成");
            top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans every field and records the name of each required, empty one, so when
                    // several are empty the toast names the last of them. Example: A and B both
                    // required and "" gives a toast for B. Radiobutton fields are exempt because
                    // their choice lives in the value2 option flags, not in value1.
                    boolean result = false;
                    String name = "";
                    for (int i = 0; i < process.getFormitems().size(); i++) {
                        if (!process.getFormitems().get(i).getType().equals("Radiobutton") && process.getFormitems().get(i).getValue1().equals("") && process.getFormitems().get(i).getRequired()) {
                            name = process.getFormitems().get(i).getName();
                            result = true;
                        }
                    }
                    if (result) {
                        Toast.makeText(context, "请填写" + name, Toast.LENGTH_SHORT).show();
                    } else {
                        StartApply();
                    }
                }
            });
        }
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // The dimension becomes the left, top and bottom offset of every thumbnail through
        // SpaceItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Returning here still leaves the photo picker and strip working; only the field rows are
        // skipped.
        if (formitems == null || formitems.size() == 0) {
            return;
        }

        for (int i = 0; i < formitems.size(); i++) {
            // Date rows store the chosen day formatted as "yyyy.MM.dd", both on screen and in
            // value1, from the same millisecond value.
            if (formitems.get(i).getType().equals("Date") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_date, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView date = (TextView) view.findViewById(R.id.date);
                RelativeLayout date_layout = (RelativeLayout) view.findViewById(R.id.date_layout);
                name.setText(formitems.get(i).getName());
                int finalI1 = i;
                date_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                                .setTitleStringId("请选择时间")
                                .setThemeColor(ContextCompat.getColor(context, R.color.green))
                                .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                                .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                                .setWheelItemTextSize(16)
                                .setType(Type.YEAR_MONTH_DAY)
                                .setCallBack(new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        date.setText(CommonUtils.long2date(millseconds, "yyyy.MM.dd"));
                                        formitems.get(finalI1).setValue1(CommonUtils.long2date(millseconds, "yyyy.MM.dd"));
                                    }
                                })
                                .build();
                        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                    }
                });
                content_View.addView(view);
            } else if (formitems.get(i).getType().equals("Time") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_date, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView date = (TextView) view.findViewById(R.id.date);
                RelativeLayout date_layout = (RelativeLayout) view.findViewById(R.id.date_layout);
                name.setText(formitems.get(i).getName());
                int finalI = i;
                date_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerDialog mDialogMonthDayHourMinute = new TimePickerDialog.Builder()
                                .setThemeColor(ContextCompat.getColor(context, R.color.green))
                                .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                                .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                                .setWheelItemTextSize(16)
                                .setTitleStringId("请选择时间")
                                .setType(Type.ALL)
                                .setCallBack(new OnDateSetListener() {
                                    @Override
                                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                        date.setText(CommonUtils.long2date(millseconds, "yyyy.MM.dd HH:mm"));
                                        formitems.get(finalI).setValue1(CommonUtils.long2date(millseconds, "yyyy.MM.dd HH:mm"));
                                    }
                                })
                                .build();
                        mDialogMonthDayHourMinute.show(getSupportFragmentManager(), "all");
                    }
                });
                content_View.addView(view);
            } else if (formitems.get(i).getType().equals("Singletext") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_single_text, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                EditText text = (EditText) view.findViewById(R.id.text);
                name.setText(formitems.get(i).getName());
                int finalI = i;
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        formitems.get(finalI).setValue1(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                content_View.addView(view);
            } else if (formitems.get(i).getType().equals("Multiline") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_multiline_text, null);
                EditText text = (EditText) view.findViewById(R.id.text);
                text.setHint("请输入" + formitems.get(i).getName());
                int finalI = i;
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // For the field named "补卡原因", value1 becomes the typed text, then a
                        // "补卡时间：" line, then one "date time" line per ExtendedAttribute entry.
                        // Example: text "x" and entries {date:D1,time:T1},{date:D2,time:T2} give
                        // "x\n补卡时间：\nD1 T1\nD2 T2". The array is re-parsed on every keystroke and
                        // must hold valid JSON array text.
                        if (formitems.get(finalI).getName().equals("补卡原因")) {
                            JsonArray returnData = new JsonParser().parse(ExtendedAttribute).getAsJsonArray();
                            StringBuffer sb = new StringBuffer();
                            sb.append(s.toString() + "\n" + "补卡时间：");
                            for (int j = 0; j < returnData.size(); j++) {
                                sb.append("\n" + returnData.get(j).getAsJsonObject().get("date").getAsString() + " " + returnData.get(j).getAsJsonObject().get("time").getAsString());
                            }
                            formitems.get(finalI).setValue1(sb.toString());
                        } else {
                            // Other multiline fields store the field name, a newline, then the
                            // text. Example: name "事由" and text "abc" give "事由\nabc".
                            formitems.get(finalI).setValue1(formitems.get(finalI).getName() + "\n" + s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                content_View.addView(view);
            } else if (formitems.get(i).getType().equals("Number") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_number, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                EditText text = (EditText) view.findViewById(R.id.text);
                name.setText(formitems.get(i).getName());
                int finalI = i;
                text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        formitems.get(finalI).setValue1(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                content_View.addView(view);
            } else if (formitems.get(i).getType().equals("Radiobutton") && formitems.get(i).getEnable()) {
                View view = getLayoutInflater().inflate(R.layout.template_radiobutton, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView text = (TextView) view.findViewById(R.id.text);
                name.setText(formitems.get(i).getName());
                RelativeLayout radio_layout = (RelativeLayout) view.findViewById(R.id.radio_layout);
                int finalI = i;

                List<CustomerTable.Option> options = formitems.get(i).getValue2();

                ChangeListenerInfo radioListener = new ChangeListenerInfo() {
                    @Override
                    public void processData(Bundle b) {
                        // Options are matched by name. Every option whose name equals the
                        // selection is checked and all others are unchecked. If names repeat, each
                        // match is checked and the row shows the last one.
                        CustomerTable.Option selectOption = (CustomerTable.Option) b.getSerializable("Option");
                        for (int j = 0; j < options.size(); j++) {
                            if (options.get(j).getName().equals(selectOption.getName())) {
                                formitems.get(finalI).getValue2().get(j).setChecked(true);
                                text.setText(formitems.get(finalI).getValue2().get(j).getName());
                            } else {
                                formitems.get(finalI).getValue2().get(j).setChecked(false);
                            }
                        }
                    }
                };
                radio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is registered just before launch so the callback reaches
                        // this row's field; each click replaces whichever listener was registered
                        // before.
                        NotifyMessageManager.getInstance().setChangeListener(radioListener);
                        Intent intent = new Intent(context, SelectItemActivity.class);
                        intent.putExtra("Options", (Serializable) formitems.get(finalI).getValue2());
                        startActivityForResult(intent, 100);
                    }
                });
                content_View.addView(view);
            }
        }
    }

    /**
     * Runs only in apply mode, where process is non-null. It sends the company and account ids,
     * the process id and type, state "0", formitems as JSON, and every image as a file under the
     * repeated key "images[]".
     */
    private void StartApply() {
        ShowProDialog(context, "正在提交申请");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("operate", "applyProcess");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("prid", process.getId());
        params.addBodyParameter("process_type", process.getProcess_type());
        params.addBodyParameter("state", "0");
        params.addBodyParameter("formitems", new Gson().toJson(formitems));
        for (int i = 0; i < images.size(); i++) {
            // Each item's current path is used, so a compressed copy is uploaded if compression
            // has already replaced that entry, otherwise the original file.
            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg"); //加入文件
        }
        if (ExtendedAttribute != null && !ExtendedAttribute.equals("")) {
            params.addBodyParameter("ExtendedAttribute", ExtendedAttribute);
        }
        // State "101" shows a success prompt, posts an ApplyEvent on EventBus, sets RESULT_OK and
        // finishes; "102" and "103" only show a failure prompt; any other state is ignored.
        // Unparseable responses are caught and only printed.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    switch (jsonObject.getString("state")) {
                        case "101":
                            // 提交申请成功
                            mThis.showPrompt("您的申请已成功提交!");
                            EventBus.getDefault().post(new ApplyEvent(TerminalDataMgr.CompleteApply, 1));
                            setResult(RESULT_OK, null);
                            finish();
                            break;
                        case "102":
                            // 提交申请失败
                            mThis.showPrompt("提交申请失败!");
                            break;
                        case "103":
                            // 缺少参数
                            mThis.showPrompt("提交申请失败!缺少参数");
                            Log.e(TAG, "缺少参数");
                            break;
                        default:
                            break;
                    }
                    // Reached after every parsed response, success included; it creates the
                    // adapter on first use or refreshes it.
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the progress dialog opened at
                // the start of StartApply is always closed here.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Offsets each item on the left, top and bottom but not on the right. In the horizontal strip,
     * the gap between neighbours therefore equals space, and the last item has no trailing gap.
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

    /**
     * Creates the adapter once, bound to the images list object itself; later calls only notify
     * it. The list must therefore be changed in place (set, clear, addAll), not reassigned, for
     * the strip to update.
     */
    public void setAdapter() {
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // Hands the whole list to the gallery, which returns a possibly edited list
                    // under the same "IMAGES" key; onActivityResult handles the GALLERY case.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {
        // The picker is given a "WiiWork" directory under external storage, passed where the
        // picker takes its directory for photos it shoots; the selection returns under
        // REQUEST_CODE_CHOOSE_PHOTO.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    // 使用Rx1
    private void compressWithRx1() {
        // Compresses each image that is not yet compressed and is over 100 KB. The size uses
        // integer division by 1024, so a 150 KB file is compressed, and one of 100 KB or just
        // above (up to 103423 bytes) is skipped. Work runs on the io scheduler and results arrive
        // on the main thread.
        for (int i = 0; i < images.size(); i++) {
            final File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            //判断文件大小 大于100K压缩
            if (!images.get(i).isCompressed() && file.length() / 1024 > 100) {
                final int finalI = i;
                // Errors are printed and turned into an empty stream, so a failed compression
                // leaves the original entry untouched. The result replaces images at the captured
                // index, which assumes the list has not been cleared or reordered in the meantime.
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
                                //出现错误处理...
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Log.i("path", file.getAbsolutePath());
                                Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                                Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);

                                // mUri changes only when the result is a regular file; the new
                                // item takes its path from mUri either way.
                                if (file.isFile()) {
                                    mUri = Uri.fromFile(file);
                                }

                                ImageItem takePhoto = new ImageItem();
                                // The compressed flag makes later passes (after another pick) skip
                                // this entry instead of compressing it again.
                                takePhoto.setCompressed(true);
                                takePhoto.setImagePath(mUri.getPath());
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
                //选择图片
                if (resultCode == RESULT_OK) {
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
                //查看图片
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    // The returned list replaces images only when it is non-null and has fewer
                    // than 9 items; otherwise images is kept as it was. Example: 3 photos with 1
                    // deleted in the gallery returns 2, and images becomes those 2.
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
