/*
 * Shows the signed-in employee's profile, read from UserSession, and lets the user edit it row by
 * row. Edits come from three sources: bottom choice lists and date pickers that write straight
 * into a label, and separate edit screens started for result whose replies arrive in
 * onActivityResult. Every edit ends in saveUserInfo, which sends the non-empty label texts to the
 * injected presenter. When the presenter reports back through updateItem with code 200, the labels
 * are copied into the session employee. Changing the avatar runs permission check, picker, upload,
 * code 103 in updateItem, and then a save. setupActivityComponent must run before openPhotoPicker,
 * and initData must run before any click, because they set the permission helper, context and
 * image loader.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.EducationType;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FamlyType;
import com.dallevo.wiiwork.mvp.modle.entity.ImageItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.SexType;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves both as the click listener for every editable row and as the OfficeView that the injected
 * OfficePresenter reports back to. Most state lives in the bound labels, and saveUserInfo reads
 * those labels to build each save.
 */
public class PersonalInformationActivity extends WEActivity<OfficePresenter> implements View.OnClickListener,
        OfficeContract.OfficeView {

    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.jobnumber)
    TextView jobnumber;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.family)
    TextView family;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.graduation_time)
    TextView graduation_time;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.induction_time)
    TextView induction_time;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.autograph)
    TextView autograph;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.dep)
    TextView dep;
    @BindView(R.id.titlt)
    TextView titlt;


    @BindView(R.id.name_layout)
    RelativeLayout name_layout;
    @BindView(R.id.sex_layout)
    RelativeLayout sex_layout;
    @BindView(R.id.jobnumber_layout)
    RelativeLayout jobnumber_layout;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthday_layout;
    @BindView(R.id.origin_layout)
    RelativeLayout origin_layout;
    @BindView(R.id.address_layout)
    RelativeLayout address_layout;
    @BindView(R.id.family_layout)
    RelativeLayout family_layout;
    @BindView(R.id.education_layout)
    RelativeLayout education_layout;
    @BindView(R.id.graduation_time_layout)
    RelativeLayout graduation_time_layout;
    @BindView(R.id.major_layout)
    RelativeLayout major_layout;
    @BindView(R.id.induction_time_layout)
    RelativeLayout induction_time_layout;
    @BindView(R.id.mail_layout)
    RelativeLayout mail_layout;
    @BindView(R.id.card_layout)
    RelativeLayout card_layout;
    @BindView(R.id.autograph_layout)
    RelativeLayout autograph_layout;


    @BindView(R.id.card_img_layout)
    RelativeLayout card_img_layout;
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.reviseFace)
    RelativeLayout reviseFace;


    private boolean faceChanged=false;
    /**
     * Passed to PermissionUtil in openPhotoPicker and returned by getRxPermissions. It stays null
     * until setupActivityComponent has run.
     */
    private com.tbruyelle.rxpermissions.RxPermissions activityDelegate;
    /**
     * Holds the session employee read once in initData. It fills the labels and supplies the name
     * sent to the name edit screen.
     */
    private Employee employee;
    /**
     * Set to this in initData. The choice dialogs and theme colours read it, so those clicks
     * depend on initData having run.
     */
    private Context context;
    /**
     * Request code for the avatar picker. onActivityResult matches it first, and it is also passed
     * to the picker's intent builder. The text-edit screens use codes 2 to 9.
     */
    public final static int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Cleared and refilled on each confirmed pick. Only entry 0 is uploaded and previewed. Once
     * non-empty, it makes every later saveUserInfo call include the face value.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Rebuilt by showBirthdayPicker on each graduation-time click, so each picker starts from the
     * range built at that moment.
     */
    private TimePickerView timePicker;
    private String placeholderText = "";
    /**
     * Taken from the app component in initData. loadFace uses it and needs it to be set first.
     */
    private ImageLoader imageLoader;
    /**
     * Starts as the employee's stored face value. It is replaced by the first image the upload
     * returns, sent as "face" in saves, and written to the session employee on code 200.
     */
    private String faceUrl;


    @Override
    protected View initView() {

        // The layout is inflated with no parent and attachToRoot false, so its views are detached
        // when this method returns them.
        return LayoutInflater.from(this).inflate(R.layout.activity_personal, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // The employee is read once here. Later code calls UserSession.getCurrentEmployee() again
        // each time it needs uid, cid or setters.
        this.employee= UserSession.getCurrentEmployee();
        faceUrl=employee.getFace();
        // imageLoader has to be assigned before loadFace below runs.
        imageLoader = mWeApplication.getAppComponent().getImageLoader();
        face.setShapeType(1);
        // The stored face value is joined to a fixed server prefix for the first display. After an
        // upload, the preview uses the local file path instead.
        loadFace("http://file.app-host.example/"+employee.getFace());
        top_title.mTvTitle.setText("个人信息");
        top_title.setActivity(this);

        /**
         * 头像修改
         */
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar and tapping the change-avatar row lead to the same
                // permission-gated picker.
                openPhotoPicker();
            }
        });

        reviseFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        /**
         * 控件填值
         */
        if (employee.getName()!=null&&!employee.getName().equals(""))name.setText(employee.getName());
        if(employee.getSex()!=null&&!employee.getSex().equals(""))sex.setText(employee.getSex());
        if(employee.getBirthday_format()!=null&&!employee.getBirthday_format().equals(""))birthday.setText(employee.getBirthday_format());
        if(employee.getNative_place()!=null&&!employee.getNative_place().equals(""))origin.setText(employee.getNative_place());
        if(employee.getHome_address()!=null&&!employee.getHome_address().equals(""))address.setText(employee.getHome_address());
        if(employee.getNation()!=null&&!employee.getNation().equals(""))family.setText(employee.getNation());
        if(employee.getEducation()!=null&&!employee.getEducation().equals(""))education.setText(employee.getEducation());
        if(employee.getMajor()!=null&&!employee.getMajor().equals(""))major.setText(employee.getMajor());
        if(employee.getGraduate_format()!=null&&!employee.getGraduate_format().equals(""))graduation_time.setText(employee.getGraduate_format());
        if(employee.getEmail()!=null&&!employee.getEmail().equals(""))mail.setText(employee.getEmail());
        if(employee.getIdentity()!=null&&!employee.getIdentity().equals(""))card.setText(employee.getIdentity());
        if(employee.getAutograph()!=null&&!employee.getAutograph().equals(""))autograph.setText(employee.getAutograph());
        if(employee.getDepartment()!=null&&!employee.getDepartment().equals(""))dep.setText(employee.getDepartment());
        if(employee.getRole_name()!=null&&!employee.getRole_name().equals(""))post.setText(employee.getRole_name());
        if(employee.getLname()!=null&&!employee.getLname().equals(""))titlt.setText(employee.getLname());

        /**
         * 个人信息修改
         */
        name_layout.setOnClickListener(this);
        sex_layout.setOnClickListener(this);
        jobnumber_layout.setOnClickListener(this);
        birthday_layout.setOnClickListener(this);
        origin_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        family_layout.setOnClickListener(this);
        education_layout.setOnClickListener(this);
        major_layout.setOnClickListener(this);
        graduation_time_layout.setOnClickListener(this);
        induction_time_layout.setOnClickListener(this);
        mail_layout.setOnClickListener(this);
        card_layout.setOnClickListener(this);
        autograph_layout.setOnClickListener(this);


    }

    /**
     * Asks for the camera and storage permissions through activityDelegate before opening the
     * picker. Success starts the picker for result, and failure shows the denial dialog, so the
     * picker never opens without the grant.
     */
    public void openPhotoPicker(){

        //进入照相
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Camera shots from the picker are stored in a WiiWork folder at the external
                // storage root.
                File file = new File(Environment.getExternalStorageDirectory(), "WiiWork");
                // Picked photos come back to onActivityResult under REQUEST_CODE_PICK_IMAGE. The
                // null and false arguments mean no preselected images and the last flag off.
                Intent intent = BGAPhotoPickerActivity.newIntent(PersonalInformationActivity.this, file, REQUEST_CODE_PICK_IMAGE
                       , null, false);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }

            @Override
            public void onRequestPermissionFail() {
                // The text argument names the needed permissions so the dialog can show it to the
                // user.
                UserSession.showPermissionDeniedDialog(PersonalInformationActivity.this, "拍照、取外部存储");
            }
        }, activityDelegate);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case matches the request code a launcher in onClick or openPhotoPicker used. A
        // result other than RESULT_OK changes nothing and skips the save.
        switch (requestCode) {
            /**
             *  设置头像
             */
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The picker's selected paths are turned into ImageItems, which replaces any
                    // earlier selection.
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    selectedImages.clear();
                    for (int i = 0; i < photos.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(photos.get(i));
                        selectedImages.add(imageItem);
                    }
                    // An empty selection does nothing. Otherwise only the first path is uploaded,
                    // together with uid, cid and the upload_img operate value.
                    if (selectedImages.size() > 0) {
                        //上传头像
                        Map<String, String> map0 = new HashMap<>();
                        map0.put("uid", UserSession.getCurrentEmployee().getUid());
                        map0.put("cid", UserSession.getCurrentEmployee().getCid());
                        map0.put("operate", "upload_img");
                        // The upload result comes back asynchronously through updateItem with code
                        // 103, not through this method.
                        mPresenter.uploadFaceImage(map0, selectedImages.get(0).getImagePath(), context);
                    }
                }
                break;
            /**
             * 姓名修改后
             */
            case 2:
                if (resultCode == RESULT_OK) {
                    // The edit screen returns the value under the same extra key it was launched
                    // with. An empty reply keeps the old label, but the save still runs and
                    // resends the current label values.
                    if(!data.getStringExtra("name").equals("")){
                        name.setText(data.getStringExtra("name"));
                    }
                    saveUserInfo();
                }
                break;

            /**
             * 工号修改后
             */
            case 3:
                if (resultCode == RESULT_OK) {
                    // jobnumber is not among the keys saveUserInfo sends, so this save carries
                    // only the other labels.
                    if(!data.getStringExtra("jobnumber").equals("")){
                        jobnumber.setText(data.getStringExtra("jobnumber"));
                    }
                    saveUserInfo();

                }
                break;

            /**
             * 籍贯修改后
             */
            case 4:
                if (resultCode == RESULT_OK) {
                    // Request code 4 matches the origin launch in onClick. The label feeds
                    // native_place in saveUserInfo.
                    if(!data.getStringExtra("origin").equals("")){
                        origin.setText(data.getStringExtra("origin"));
                    }
                    saveUserInfo();

                }
                break;

            /**
             * 家庭地址修改后
             */
            case 5:
                if (resultCode == RESULT_OK) {
                    // Request code 5 matches the address launch. The label feeds home_address in
                    // the save.
                    if(!data.getStringExtra("address").equals("")){
                        address.setText(data.getStringExtra("address"));
                    }
                    saveUserInfo();

                }
                break;

            /**
             * 专业修改后
             */
            case 6:
                if (resultCode == RESULT_OK) {
                    // Request code 6 matches the major launch. The label is sent under the key
                    // major.
                    if(!data.getStringExtra("major").equals("")){
                        major.setText(data.getStringExtra("major"));
                    }
                    saveUserInfo();

                }
                break;
            /**
             * 邮箱修改后
             */
            case 7:
                if (resultCode == RESULT_OK) {
                    // Request code 7 matches the mail launch. The label is sent under the key
                    // email.
                    if(!data.getStringExtra("mail").equals("")){
                        mail.setText(data.getStringExtra("mail"));
                    }
                    saveUserInfo();

                }
                break;
            /**
             * 身份证号
             */
            case 8:
                if (resultCode == RESULT_OK) {
                    // Request code 8 matches the identity-number launch. The label is sent under
                    // the key identity.
                    if(!data.getStringExtra("card").equals("")){
                        card.setText(data.getStringExtra("card"));
                    }
                    saveUserInfo();

                }
                break;
            /**
             * 个人寄语
             */
            case 9:
                if (resultCode == RESULT_OK) {
                    // Request code 9 matches the EditAutographActivity launch. The label is sent
                    // under the key autograph.
                    if(!data.getStringExtra("autograph").equals("")){
                        autograph.setText(data.getStringExtra("autograph"));
                    }
                    saveUserInfo();

                }
                break;
            default:
                break;
        }

    }


    /**
     * Builds a full snapshot from the labels rather than only the changed field, so each save
     * resends every non-empty value. For example, if only name and sex have text, the map holds
     * operate, uid, cid, name and sex, and the server receives nothing for the empty fields. uid
     * and cid are read fresh from the session on each call.
     */
    private void saveUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "user_edit_info");
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        // A label whose text has length 0 is left out of the map entirely rather than sent as an
        // empty string.
        if (name.getText().toString().length()!=0) {
            map.put("name", name.getText().toString());
        }
        if (origin.getText().toString().length()!=0) {
            map.put("native_place", origin.getText().toString());
        }
        if (address.getText().toString().length()!=0) {
            map.put("home_address", address.getText().toString());
        }
        if (major.getText().toString().length()!=0) {
            map.put("major", major.getText().toString());
        }
        if (mail.getText().toString().length()!=0) {
            map.put("email", mail.getText().toString());
        }
        if (card.getText().toString().length()!=0) {
            map.put("identity", card.getText().toString());
        }
        if (autograph.getText().toString().length()!=0) {
            map.put("autograph", autograph.getText().toString());
        }
        if (sex.getText().toString().length()!=0) {
            map.put("sex", sex.getText().toString());
        }
        if (education.getText().toString().length()!=0) {
            map.put("education", education.getText().toString());
        }
        if (graduation_time.getText().toString().length()!=0) {
            map.put("graduate_time", graduation_time.getText().toString());
        }
        if (birthday.getText().toString().length()!=0) {
            map.put("birthday", birthday.getText().toString());
        }
        if (family.getText().toString().length()!=0) {
            map.put("nation", family.getText().toString());
        }
        // Face is included only after a pick in this screen has filled selectedImages. Before
        // that, saves leave the avatar field out.
        if(selectedImages.size()>0){
            map.put("face",faceUrl);
        }
        // The presenter performs the request. The matching view callback is updateItem with code
        // 200.
        mPresenter.loadProfile(map);
    }



    /**
     * Left empty, so no progress indicator appears while uploads or saves run.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {
        // Presenter messages appear as a snackbar through UiUtils.
        UiUtils.SnackbarText(s);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes the screen when the presenter requests it. Any result set earlier through
        // setResult stays with the activity.
        finish();


    }


    /**
     * activityDelegate is assigned before injection. openPhotoPicker and getRxPermissions both
     * depend on it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The permission helper is built before injection, so it already exists when the presenter
        // can call getRxPermissions.
        activityDelegate = new com.tbruyelle.rxpermissions.RxPermissions(this);
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * 处理请求回调：103 为图片上传，200 为信息保存成功
     */
    @Override
    public void updateItem(Object data, int param) {


        // Codes other than 200 and 103 are ignored.
        switch (param) {
            case 200:
                // The emitted value is ignored. The chain only moves the label reads and session
                // writes onto the main thread before they touch views.
                Observable.just(Integer.valueOf(1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Label texts are trimmed before they are stored, so the session
                                // copy can differ from the label by surrounding whitespace.
                                UserSession.getCurrentEmployee().setName(name.getText().toString().trim());
                                UserSession.getCurrentEmployee().setIdentity(card.getText().toString().trim());
                                UserSession.getCurrentEmployee().setSex(sex.getText().toString().trim());
                                UserSession.getCurrentEmployee().setEducation(education.getText().toString().trim());
                                UserSession.getCurrentEmployee().setMajor(major.getText().toString().trim());
                                UserSession.getCurrentEmployee().setAutograph(autograph.getText().toString().trim());
                                UserSession.getCurrentEmployee().setEmail(mail.getText().toString().trim());
                                UserSession.getCurrentEmployee().setBirthday_format(birthday.getText().toString().trim());
                                UserSession.getCurrentEmployee().setNative_place(origin.getText().toString().trim());//籍贯
                                UserSession.getCurrentEmployee().setHome_address(address.getText().toString().trim());
                                UserSession.getCurrentEmployee().setNation(family.getText().toString().trim());//民族
                                UserSession.getCurrentEmployee().setGraduate_format(graduation_time.getText().toString().trim());
                                // faceUrl holds either the original stored value or the last
                                // uploaded image, so this keeps the session avatar in step with
                                // the server.
                                UserSession.getCurrentEmployee().setFace(faceUrl);
                                // Sends an empty string under the Refereshface tag, so subscribers
                                // for that tag know the avatar or profile has changed.
                                EventBus.getDefault().post("","Refereshface");
                                // Tells the activity that opened this screen that the profile was
                                // saved.
                                setResult(RESULT_OK);
                            }
                        });
                break;
            /**
             * 图片上传回调
             */
            case 103:
                // Carries the presenter's raw upload reply into the callback below.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A reply that UserSession.parseResponse turns into null, or one
                                // with no image list, leaves the avatar and faceUrl unchanged.
                                ResponVideoImage resp=(ResponVideoImage) UserSession.parseResponse(o);
                                if(resp!=null){
                                    if(resp.getImages()!=null){
                                        // Only the first returned image becomes the new face
                                        // value.
                                        faceUrl=resp.getImages().get(0);
                                        if(selectedImages.get(0).getImagePath()!=null&&!selectedImages.get(0).getImagePath().equals("")){
                                            // The preview loads from the local picked file, so it
                                            // does not wait for the server image.
                                            loadFace(selectedImages.get(0).getImagePath());
                                            face.setShapeType(1);
                                            //如果成功，改变详情头像
                                            UserSession.getCurrentEmployee().setFace(faceUrl);
                                            // This second request sends the new face value with
                                            // all the other labels, and its success comes back as
                                            // code 200.
                                            saveUserInfo();
                                        }
                                    }

                                }

                            }
                        });


                break;
            default:
                break;
        }
    }


    /**
     * 加载图片
     */
    private void loadFace(final String url) {
        // The emitted string and the captured url are the same value, so display receives the
        // address it was called with.
        Observable.just(url)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        display((String) o);
                    }

                    public void display(String path) {
                        // The default-photo drawable is shown until the image loads, and it stays
                        // if the load fails.
                        imageLoader.loadImage(mWeApplication, GlideImageConfig
                                .builder()
                                .placeholder(R.drawable.icon_default_photo)
                                .url(url)
                                .imagerView(face)
                                .build());

                    }

                });


    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns null if called before setupActivityComponent has assigned it.
        return activityDelegate;
    }

    @Override
    public void endLoadMore() {

    }


    @Override
    public void onClick(View view) {



        // Rows handled here either edit in place and save at once (sex, birthday, nation,
        // education, graduation time) or open an edit screen whose reply onActivityResult handles.
        switch (view.getId()) {
            /**
             * 性别
             */
            case R.id.sex_layout:
                // A two-entry list. The dialog's selected position indexes this list directly.
                List<String> items = new ArrayList<>();
                SexType s1=new SexType();
                s1.setSex("男");
                items.add(s1.getSex());

                SexType s2=new SexType();
                s2.setSex("女");
                items.add(s2.getSex());
                // The dialog is shown with an empty title. A selection writes the label and saves
                // at once, and dismissing without a choice changes nothing.
                new AlertView("", context, items, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        sex.setText(items.get(position));
                        saveUserInfo();

                    }
                }).show();
                break;
            /**
             * 生日
             */
            case R.id.birthday_layout:

                // Dates from January 23, 1917, the same as the empty-text range of
                // showBirthdayPicker, up to today can be chosen. The chosen date is written as
                // yyyy年MM月dd日, the same pattern showBirthdayPicker parses.
                new TimePickerDialog.Builder()
                        .setTitleStringId("")
                        .setMinMillseconds(earliestBirthdayMillis())
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The chosen millisecond value is formatted as year, month and day
                                // with the 年, 月 and 日 markers, the same pattern showBirthdayPicker
                                // parses back.
                                String text = DateUtils.format(Long.valueOf(millseconds), "yyyy年MM月dd日");
                                birthday.setText(text);
                                saveUserInfo();

                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), "year_month_day");

                break;

            case R.id.address_layout:
                // The action string is the only thing that tells the shared edit screen which
                // field it is editing. The request code 5 must match the case in onActivityResult.
                Intent i=new Intent(this,EditPersonalInformationActivity.class);
                i.setAction("家庭地址");
                i.putExtra("address",address.getText().toString());
                startActivityForResult(i,5);
                break;

            case R.id.name_layout:
                Intent i1=new Intent(this,EditPersonalInformationActivity.class);
                i1.setAction("姓名");
                // The name screen is seeded from the employee read in initData, not from the
                // label, so it shows the loaded name even after an edit on this screen.
                i1.putExtra("name",employee.getName());
                startActivityForResult(i1,2);
                break;
            case R.id.origin_layout:
                Intent i2=new Intent(this, EditPersonalInformationActivity.class);
                i2.setAction("籍贯");
                i2.putExtra("origin",origin.getText().toString());
                startActivityForResult(i2,4);
                break;
            case R.id.family_layout:
                // Builds a fixed list of 56 entries, one per nation option, in the order shown.
                // The dialog's selected position indexes this list directly.
                List<String> items1 = new ArrayList<>();

                FamlyType f1=new FamlyType();
                f1.setFamly("汉族");
                items1.add(f1.getFamly());

                FamlyType f2=new FamlyType();
                f2.setFamly("蒙古族");
                items1.add(f2.getFamly());

                FamlyType f3=new FamlyType();
                f3.setFamly("满族");
                items1.add(f3.getFamly());

                FamlyType f4=new FamlyType();
                f4.setFamly("朝鲜族");
                items1.add(f4.getFamly());

                FamlyType f5=new FamlyType();
                f5.setFamly("赫哲族");
                items1.add(f5.getFamly());

                FamlyType f6=new FamlyType();
                f6.setFamly("达斡尔族");
                items1.add(f6.getFamly());

                FamlyType f7=new FamlyType();
                f7.setFamly("鄂温克族");
                items1.add(f7.getFamly());

                FamlyType f8=new FamlyType();
                f8.setFamly("鄂伦春族");
                items1.add(f8.getFamly());

                FamlyType f9=new FamlyType();
                f9.setFamly("回族");
                items1.add(f9.getFamly());

                FamlyType f10=new FamlyType();
                f10.setFamly("东乡族");
                items1.add(f10.getFamly());

                FamlyType f11=new FamlyType();
                f11.setFamly("土族");
                items1.add(f11.getFamly());

                FamlyType f12=new FamlyType();
                f12.setFamly("撒拉族");
                items1.add(f12.getFamly());

                FamlyType f13=new FamlyType();
                f13.setFamly("保安族");
                items1.add(f13.getFamly());

                FamlyType f14=new FamlyType();
                f14.setFamly("裕固族");
                items1.add(f14.getFamly());

                FamlyType f15=new FamlyType();
                f15.setFamly("维吾尔族");
                items1.add(f15.getFamly());

                FamlyType f16=new FamlyType();
                f16.setFamly("哈萨克族");
                items1.add(f16.getFamly());

                FamlyType f17=new FamlyType();
                f17.setFamly("柯尔克孜族");
                items1.add(f17.getFamly());

                FamlyType f18=new FamlyType();
                f18.setFamly("锡伯族");
                items1.add(f18.getFamly());

                FamlyType f19=new FamlyType();
                f19.setFamly("塔吉克族");
                items1.add(f19.getFamly());

                FamlyType f20=new FamlyType();
                f20.setFamly("乌孜别克族");
                items1.add(f20.getFamly());

                FamlyType f21=new FamlyType();
                f21.setFamly("俄罗斯族");
                items1.add(f21.getFamly());

                FamlyType f22=new FamlyType();
                f22.setFamly("塔塔尔族");
                items1.add(f22.getFamly());

                FamlyType f23=new FamlyType();
                f23.setFamly("藏族");
                items1.add(f23.getFamly());

                FamlyType f24=new FamlyType();
                f24.setFamly("门巴族");
                items1.add(f24.getFamly());

                FamlyType f25=new FamlyType();
                f25.setFamly("珞巴族");
                items1.add(f25.getFamly());

                FamlyType f26=new FamlyType();
                f26.setFamly("羌族");
                items1.add(f26.getFamly());

                FamlyType f27=new FamlyType();
                f27.setFamly("彝族");
                items1.add(f27.getFamly());

                FamlyType f28=new FamlyType();
                f28.setFamly("白族");
                items1.add(f28.getFamly());

                FamlyType f29=new FamlyType();
                f29.setFamly("哈尼族");
                items1.add(f29.getFamly());

                FamlyType f30=new FamlyType();
                f30.setFamly("傣族");
                items1.add(f30.getFamly());

                FamlyType f31=new FamlyType();
                f31.setFamly("僳僳族");
                items1.add(f31.getFamly());

                FamlyType f32=new FamlyType();
                f32.setFamly("佤族");
                items1.add(f32.getFamly());

                FamlyType f33=new FamlyType();
                f33.setFamly("拉祜族");
                items1.add(f33.getFamly());

                FamlyType f34=new FamlyType();
                f34.setFamly("纳西族");
                items1.add(f34.getFamly());

                FamlyType f35=new FamlyType();
                f35.setFamly("景颇族");
                items1.add(f35.getFamly());

                FamlyType f36=new FamlyType();
                f36.setFamly("布朗族");
                items1.add(f36.getFamly());

                FamlyType f37=new FamlyType();
                f37.setFamly("阿昌族");
                items1.add(f37.getFamly());

                FamlyType f38=new FamlyType();
                f38.setFamly("普米族");
                items1.add(f38.getFamly());

                FamlyType f39=new FamlyType();
                f39.setFamly("怒族");
                items1.add(f39.getFamly());

                FamlyType f40=new FamlyType();
                f40.setFamly("德昂族");
                items1.add(f40.getFamly());

                FamlyType f41=new FamlyType();
                f41.setFamly("独龙族");
                items1.add(f41.getFamly());

                FamlyType f42=new FamlyType();
                f42.setFamly("基诺族");
                items1.add(f42.getFamly());

                FamlyType f43=new FamlyType();
                f43.setFamly("苗族");
                items1.add(f43.getFamly());

                FamlyType f44=new FamlyType();
                f44.setFamly("布依族");
                items1.add(f44.getFamly());

                FamlyType f45=new FamlyType();
                f45.setFamly("侗族");
                items1.add(f45.getFamly());

                FamlyType f46=new FamlyType();
                f46.setFamly("水族");
                items1.add(f46.getFamly());

                FamlyType f47=new FamlyType();
                f47.setFamly("仡佬族");
                items1.add(f47.getFamly());

                FamlyType f48=new FamlyType();
                f48.setFamly("壮族");
                items1.add(f48.getFamly());

                FamlyType f49=new FamlyType();
                f49.setFamly("瑶族");
                items1.add(f49.getFamly());

                FamlyType f50=new FamlyType();
                f50.setFamly("仫佬族");
                items1.add(f50.getFamly());

                FamlyType f51=new FamlyType();
                f51.setFamly("毛南族");
                items1.add(f51.getFamly());

                FamlyType f52=new FamlyType();
                f52.setFamly("京族");
                items1.add(f52.getFamly());

                FamlyType f53=new FamlyType();
                f53.setFamly("土家族");
                items1.add(f53.getFamly());

                FamlyType f54=new FamlyType();
                f54.setFamly("黎族");
                items1.add(f54.getFamly());

                FamlyType f55=new FamlyType();
                f55.setFamly("畲族");
                items1.add(f55.getFamly());

                FamlyType f56=new FamlyType();
                f56.setFamly("高山族");
                items1.add(f56.getFamly());


                // The chosen entry is stored in the family label and saved under the key nation.
                new AlertView("", context, items1, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        family.setText(items1.get(position));
                        saveUserInfo();

                    }
                }).show();

                break;
            case R.id.education_layout:
                // A seven-entry education list, from the lowest level to the highest in the order
                // added.
                List<String> items2 = new ArrayList<>();

                EducationType e1=new EducationType();
                e1.setEducation("小学");
                items2.add(e1.getEducation());

                EducationType e2=new EducationType();
                e2.setEducation("初中");
                items2.add(e2.getEducation());

                EducationType e3=new EducationType();
                e3.setEducation("高中/中专");
                items2.add(e3.getEducation());

                EducationType e4=new EducationType();
                e4.setEducation("专科");
                items2.add(e4.getEducation());

                EducationType e5=new EducationType();
                e5.setEducation("本科");
                items2.add(e5.getEducation());

                EducationType e6=new EducationType();
                e6.setEducation("硕士研究生");
                items2.add(e6.getEducation());

                EducationType e7=new EducationType();
                e7.setEducation("博士研究生");
                items2.add(e7.getEducation());

                // The chosen entry is stored in the education label and saved under the key
                // education.
                new AlertView("", context, items2, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        education.setText(items2.get(position));
                        saveUserInfo();

                    }
                }).show();
                break;

            /**
             * 专业
             */
            case R.id.major_layout:
                // Request code 6 links this launch to the major case in onActivityResult.
                Intent i3=new Intent(this,EditPersonalInformationActivity.class);
                i3.setAction("专业");
                i3.putExtra("major",major.getText().toString());
                startActivityForResult(i3,6);
               break;

            /**
             * 毕业时间
             */
            case R.id.graduation_time_layout:
                // The empty text gives the picker the fixed earliest date. graduation_time is
                // passed to show, so it reaches the picker callback and setDateText writes the
                // chosen date into it.
                showBirthdayPicker("");
                timePicker.show(graduation_time);
                break;

            /**
             * 邮箱
             */
            case R.id.mail_layout:
                // Request code 7 links this launch to the mail case in onActivityResult.
                Intent i4=new Intent(this,EditPersonalInformationActivity.class);
                i4.setAction("邮箱");
                i4.putExtra("mail",mail.getText().toString());
                startActivityForResult(i4,7);

                break;

            /**
             * 身份证号
             */
            case R.id.card_layout:
                // Request code 8 links this launch to the identity-number case in
                // onActivityResult.
                Intent i5=new Intent(this,EditPersonalInformationActivity.class);
                i5.setAction("身份证号");
                i5.putExtra("card",card.getText().toString());
                startActivityForResult(i5,8);
                break;

            /**
             * 个人寄语
             */
            case R.id.autograph_layout:
                // The autograph screen gets no action string, only the current text, and replies
                // under the same extra key with request code 9.
                Intent i6=new Intent(this,EditAutographActivity.class);
                i6.putExtra("autograph",autograph.getText().toString());
                startActivityForResult(i6,9);

                break;



            default:
                break;
        }


    }


    /**
     * Earliest birthday the picker offers: January 23, 1917, as in showBirthdayPicker("").
     */
    private long earliestBirthdayMillis() {
        // Calendar.set changes only year, month and day. The time of day stays at the moment of
        // the call, so the lower bound moves slightly from call to call.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1917, 0, 23);
        return minDate.getTimeInMillis();
    }

    /**
     * 构建日期选择器，text 为空时最早日期为 1917 年 1 月 23 日
     */
    private void showBirthdayPicker(String text) {
        Calendar defaultDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // An empty text gives the fixed earliest date. Any other text must match the yyyy年MM月dd日
        // pattern, and the parsed date becomes the lower bound.
        if (text.equals("")) {
            minDate.set(1917, 0, 23);
        } else {
            Date date = null;
            try {
                // Parsing uses the same pattern that the birthday dialog and setDateText write.
                date = new SimpleDateFormat("yyyy年MM月dd日").parse(text);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat formatY = new SimpleDateFormat("yyyy");
            SimpleDateFormat formatM = new SimpleDateFormat("MM");
            SimpleDateFormat formatD = new SimpleDateFormat("dd");
            // The parsed date is split into year, month and day strings and set back on the
            // calendar. The month has 1 subtracted because Calendar months start at zero, so a
            // month part of 03 becomes month 2.
            String sy = formatY.format(date);
            String sm = formatM.format(date);
            String sd = formatD.format(date);
            minDate.set(Integer.parseInt(sy), Integer.parseInt(sm) - 1, Integer.parseInt(sd));
        }

        Calendar maxDate = Calendar.getInstance();
        // The upper bound is fifty years after the current year, with month index 11 so it falls
        // in December.
        maxDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);

        // The picker passes the chosen date and the view given to show into setDateText, so the
        // same picker can fill whichever label is passed to show.
        timePicker = new TimePickerView.Builder(this, (date, v) -> setDateText(date, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(defaultDate)
                .setRangDate(minDate, maxDate)
                .setBackgroundId(16777215)
                .setDecorView(null)
                .build();
    }

    /**
     * The view must be a TextView, because it is cast and its text set to the chosen date before
     * the whole profile is saved.
     */
    private void setDateText(Date date, View textView) {
        ((TextView) textView).setText(DateUtils.format(date, "yyyy年MM月dd日"));
        saveUserInfo();

    }

}
