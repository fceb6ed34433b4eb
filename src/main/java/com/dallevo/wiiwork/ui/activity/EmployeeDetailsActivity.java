/*
 * Shows one colleague's profile, taken from the Employee passed in the "Contact" extra, and lets
 * the user chat with, text, or call that person. initView inflates the layout, and initData reads
 * the extra, fills each field, and uses fallback text for empty values. onClick handles the
 * actions, and each action is refused when the contact's account equals the current user's.
 * setupActivityComponent creates the RxPermissions object used by the call permission request and
 * injects the presenter through Dagger. Most of the presenter view callbacks do nothing here.
 */
package com.dallevo.wiiwork.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;
import qiu.niorgai.StatusBarCompat;

public class EmployeeDetailsActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.face)
    EaseImageView face;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.takephone)
    TextView takephone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.chat)
    Button chat;
    @BindView(R.id.message_send)
    ImageView message_send;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.zhicheng)
    TextView zhicheng;
    @BindView(R.id.gexing)
   TextView gexing;
    @BindView(R.id.zhicheng_code)
    TextView zhicheng_code;
    /**
     * Set from the intent in initData and read without a null check, so the launching intent must
     * carry a serializable Employee under "Contact".
     */
    private Employee contact;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Shared by the SMS and call paths and reassigned on each use: the contact's phone, or the
     * account when the phone is null or empty.
     */
    private String phoneNumber;
    private Employee currentUser;
    /**
     * The same instance is used for the call permission request and returned by getRxPermissions.
     */
    private com.tbruyelle.rxpermissions.RxPermissions rxPermissions;


    @Override
    protected View initView() {

        // Inflated with no parent and not attached, so the base class decides where the view goes.
        return LayoutInflater.from(this).inflate(R.layout.activity_chatdetails, null, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the translucent status bar is re-applied each time the screen
        // returns to the foreground; it uses the inherited isHide flag.
        StatusBarCompat.translucentStatusBar(this,isHide);
    }
    @Override
    protected void initData() {

        context=this;
        // A ClassCastException follows if the extra holds something other than an Employee.
        contact= (Employee) getIntent().getSerializableExtra("Contact");
        imageLoader = mWeApplication.getAppComponent().getImageLoader();
        currentUser = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("成员信息");
        top_title.setActivity(this);
        top_title.mTitleBackground.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        face.setShapeType(1);
        name.setText(contact.getName());
        // A null or empty signature both show the placeholder text, so the field is never blank.
        if(contact.getAutograph()!=null&&!contact.getAutograph().equals("")){
            gexing.setText(contact.getAutograph());
        }else {
            gexing.setText("暂无个性签名");
        }
        // Falls back to the account, so a contact with phone "" and account "acct01" shows
        // "acct01".
        if(contact.getPhone()!=null&&!contact.getPhone().equals("")){
            phone.setText(contact.getPhone());
        }else {
            phone.setText(contact.getAccount());
        }
        if(contact.getDname()!=null&&!contact.getDname().equals("")){
            // The literal "默认部门" is treated like a missing department, so both cases show the same
            // "not in any department" text.
            if (contact.getDname().equals("默认部门")){
                department.setText("未加入任何部门");
            }else {
                department.setText(contact.getDname());
            }
        }else {
            department.setText("未加入任何部门");
        }
        if(contact.getRname()!=null&&!contact.getRname().equals("")){
            // The post name is also checked against the "默认部门" label, and a match shows "未设置岗位" as
            // if no post were set.
            if(contact.getRname().equals("默认部门")){
                post.setText("未设置岗位");
            }else {
                post.setText(contact.getRname());
            }
        }else {
            post.setText("未设置岗位");
        }
        if(contact.getLname()!=null&&!contact.getLname().equals("")){
            zhicheng.setText(contact.getLname());
        }else {
            zhicheng.setText("未设置职称");
        }
        if(contact.getLcode()!=null&&!contact.getLcode().equals("")){
            zhicheng_code.setText(contact.getLcode());
        }else {

            // An empty or null code clears the view instead of showing placeholder text.
            zhicheng_code.setText("");
        }

        // onClick dispatches on the view id.
        chat.setOnClickListener(this);
        message_send.setOnClickListener(this);
        takephone.setOnClickListener(this);
        phone_layout.setOnClickListener(this);

        // The avatar is loaded only when a face path exists, by appending that path to the fixed
        // file host; otherwise the layout's own image stays.
        if(contact.getFace()!=null&&!contact.getFace().equals("")){
            //使用ImageLoader加载网络图片
            imageLoader.loadImage(mWeApplication,
                    GlideImageConfig.builder()
                            .placeholder(R.drawable.icon_default_photo)
                            .url("http://files.example/"+contact.getFace())
                            .imagerView(face)
                            .build());
        }

    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.message_send:
                // Compares accounts, re-reading the current employee from UserSession at click
                // time rather than using the cached currentUser.
                if(UserSession.getCurrentEmployee().getAccount().equals(contact.getAccount())){
                    Toast.makeText(context,"不能给自己发信息",Toast.LENGTH_SHORT).show();
                }else {
                    // Same rule as the displayed phone: the phone if present, else the account.
                    phoneNumber=contact.getPhone()==null||contact.getPhone().equals("")?contact.getAccount():contact.getPhone();
                    sendSms(phoneNumber);
                }
                break;
            case R.id.chat:
                if(UserSession.getCurrentEmployee().getAccount().equals(contact.getAccount())){
                    Toast.makeText(context,"不能和自己聊天",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(context,ChatActivity.class);
                    // The chat screen is keyed by the value UserSession.buildUserKey derives from
                    // the contact's cid and uid.
                    intent.putExtra("userId",UserSession.buildUserKey(contact.getCid(),contact.getUid()));
                    startActivity(intent);
                }




                break;
            case R.id.takephone:
                // Asks for the phone permission through rxPermissions; only when it is granted
                // does callContact run, and a refusal shows the denied-permission dialog for the
                // call action.
                com.jess.arms.utils.PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        callContact();
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(EmployeeDetailsActivity.this,"拨打电话");
                    }
                }, rxPermissions);


                break;

        }
    }
    private  void callContact(){
        // The self check runs only after the permission is granted, so calling yourself still
        // triggers the permission prompt first.
        if(UserSession.getCurrentEmployee().getAccount().equals(contact.getAccount())){
            Toast.makeText(context,"不能给自己打电话",Toast.LENGTH_SHORT).show();
        }else {
            phoneNumber=contact.getPhone()==null||contact.getPhone().equals("")?contact.getAccount():contact.getPhone();
            Uri uri = Uri.parse("tel:"+phoneNumber);
            //启动打电话的 Activity
            Intent it = new Intent(Intent.ACTION_CALL, uri);
            startActivity(it);
        }
    }
    private void sendSms(String phone){

        // ACTION_SENDTO with a "smsto:" URI opens an SMS app addressed to this number with an
        // empty body; nothing is sent automatically.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", "");
        startActivity(it);

    }






    /**
     * The list and loading callbacks of OfficeView have no effect on this screen.
     */
    @Override
    public void updateItem(Object object, int pos) {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages appear as a snackbar, not as the toasts used for the self-action
        // warnings.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Created before injection; the same object goes to callPhone and is returned by
        // getRxPermissions.
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // PageModule receives this activity as the view, and the built component injects the
        // presenter into this activity.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns the object created in setupActivityComponent, which is null until that method
        // has run.
        return rxPermissions;
    }
}
