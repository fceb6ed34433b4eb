/*
 * Screen for entering one contact and handing it back to the caller as an activity result. At
 * start it builds the first phone row, prepares a year-month-day birthday picker and asks the
 * presenter for field settings; renderData then reveals the standard fields whose settings are
 * chosen and adds one input row per chosen custom field. The user may add up to three phone rows,
 * pick a sex from a two-item list, or prefill the name and first phone from a contact picked on
 * another screen under request code 256. Pressing the right title button with a non-empty name
 * runs submitContact, which turns the name, phones, chosen fields and custom rows into title/value
 * beans on a Contacter, returns it under the key "Contacter" with RESULT_OK and closes. The
 * attributes list is the state these steps share: submitContact only emits the standard fields
 * that renderData found chosen.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contact;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.SexType;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnSelectListener;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.CustomPhoneView;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts both as the customer contract view the presenter calls back and as the single click
 * listener for the contact icon, sex and birthday views.
 */
public class AddContactActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View
,View.OnClickListener{

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.customerName)
    EditText customerName;
    @BindView(R.id.telephone)
    EditText telephone;
    @BindView(R.id.work_post)
    EditText work_post;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.wechat)
    EditText wechat;
    @BindView(R.id.micro_blog)
    EditText micro_blog;
    @BindView(R.id.Fax)
    EditText Fax;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.Interest)
    EditText Interest;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Holds one to three CustomPhoneView rows; the first is always phoneView and the extra ones
     * come from its add icon.
     */
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.telephone_layout)
    LinearLayout telephone_layout;
    @BindView(R.id.work_post_layout)
    LinearLayout work_post_layout;
    @BindView(R.id.sex_layout)
    RelativeLayout sex_layout;
    @BindView(R.id.email_layout)
    LinearLayout email_layout;
    @BindView(R.id.QQ_layout)
    LinearLayout QQ_layout;
    @BindView(R.id.wechat_layout)
    LinearLayout wechat_layout;
    @BindView(R.id.micro_blog_layout)
    LinearLayout micro_blog_layout;
    @BindView(R.id.Fax_layout)
    LinearLayout Fax_layout;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthday_layout;
    @BindView(R.id.Interest_layout)
    LinearLayout Interest_layout;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    /**
     * Receives one CustomCrmView per chosen custom field in renderData; submitContact reads them
     * back in the same child order.
     */
    @BindView(R.id.custom_view)
    LinearLayout custom_view;

    @BindView(R.id.contact_coin)
    ImageView contact_coin;

    /**
     * First phone row. Its icon adds rows rather than removing itself, and onActivityResult writes
     * the picked contact's first number into it.
     */
    private CustomPhoneView phoneView;

    /**
     * Field settings appended by renderData; submitContact walks this list to decide which
     * standard inputs go into the result, so an empty list means only the name, phones and custom
     * rows are sent.
     */
    private List<ProductAttribut> attributes = new ArrayList<>();
    private TimePickerView timePicker;

    /**
     * Single object filled by submitContact and returned to the caller; it is created once per
     * screen.
     */
    private Contacter contacter = new Contacter();

    /**
     * Injected in setupActivityComponent; used for the contacts permission request and handed out
     * by getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;

    @Override
    protected View initView() {
        // A null root means no parent layout params are resolved while inflating.
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_addcontact,null,false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("添加联系人");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the only required input; when it is empty a snackbar asks for a
                // contact and nothing is submitted.
                if(customerName.getText().toString().length() == 0){
                    UiUtils.SnackbarText("请填写联系人");
                }else{
                    submitContact();
                }
            }
        });

        // The contact icon, sex and birthday views all route to this activity's onClick, which
        // switches on the view id.
        contact_coin.setOnClickListener(this);

        top_title.setActivity(this);

        phoneView = new CustomPhoneView(AddContactActivity.this);
        phoneView.mName.setText("手机");
        phoneView.mCoin.setImageResource(R.drawable.icon_add_tellphone);
        phoneView.mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap counts every row including the first: with one row a tap adds "手机2",
                // with two it adds "手机3", and with three nothing is added.
                if(phone_layout.getChildCount() < 3) {
                    CustomPhoneView newPhoneView = new CustomPhoneView(AddContactActivity.this);
                    newPhoneView.mName.setText("手机" + (phone_layout.getChildCount() + 1));
                    newPhoneView.mCoin.setImageResource(R.drawable.icon_remove_tellphone);
                    newPhoneView.mCoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing an extra row always leaves fewer than three rows, so the
                            // first row's add icon is shown again.
                            phone_layout.removeView(newPhoneView);
                            phoneView.mCoin.setVisibility(View.VISIBLE);
                        }
                    });
                    phone_layout.addView(newPhoneView);
                }
                // Checked after the possible add, so the tap that creates the third row also hides
                // the add icon.
                if(phone_layout.getChildCount() == 3){
                    phoneView.mCoin.setVisibility(View.GONE);
                }
                // Once more than one row may exist, the first row is relabelled with the number 1
                // so every row label carries an index.
                phoneView.mName.setText("手机" + 1);
            }
        });
        phone_layout.addView(phoneView);

        sex.setOnClickListener(this);
        birthday.setOnClickListener(this);

        // The picker must exist before any birthday click, because onClick calls timePicker.show
        // directly.
        initTimePicker();
        // Sent last, after all views are wired, so the reply can reveal fields and add custom rows
        // safely.
        requestCrmCustom();

    }

    /**
     * Builds the result from the current inputs and closes the screen. The bean list order is
     * fixed: name first, then each remaining phone row, then chosen standard fields in attributes
     * order, then custom rows in view order.
     */
    private void submitContact(){
        contacter.setName(customerName.getText().toString());
        // 倒序删除空的手机号输入框,避免删除后跳过下一项
        for(int i = phone_layout.getChildCount() - 1; i >= 0; i --){
            CustomPhoneView phoneView = (CustomPhoneView)phone_layout.getChildAt(i);
            if(phoneView.mValue.getText().toString().equals("")){
                phone_layout.removeViewAt(i);
            }
        }
        // Each ContactJsonBean is a title/value pair; the name always comes first under the title
        // "联系人".
        List<Contacter.ContactJsonBean> jsonBeanList = new ArrayList<>();
        Contacter.ContactJsonBean contactJsonBean = new Contacter.ContactJsonBean();
        contactJsonBean.setTitle("联系人");
        contactJsonBean.setValue(customerName.getText().toString());
        jsonBeanList.add(contactJsonBean);

        // Numbers are joined with commas in row order, e.g. rows "111" and "222" give "111,222";
        // with every row emptied and removed the phone string is empty.
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < phone_layout.getChildCount(); i ++){
            CustomPhoneView phoneView = (CustomPhoneView)phone_layout.getChildAt(i);

            if(i == 0)
                builder.append(phoneView.mValue.getText().toString());
            else {
                builder.append("," + phoneView.mValue.getText().toString());
            }
            Contacter.ContactJsonBean contactJsonName = new Contacter.ContactJsonBean();
            contactJsonName.setTitle(phoneView.mName.getText().toString());
            contactJsonName.setValue(phoneView.mValue.getText().toString());
            jsonBeanList.add(contactJsonName);

        }
        // Besides the joined string, each phone row was also added as its own bean titled with the
        // row label.
        contacter.setPhone(builder.toString());


        // A standard field is emitted only when a matching title has is_choose "1", so the titles
        // here must match those in renderData exactly. E.g. settings {邮箱, "1"} and {QQ, "0"} add
        // only an email bean.
        for( ProductAttribut attribut : attributes){
            if(attribut.getTitle().equals("座机") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("座机");
                contactJsonBean1.setValue(telephone.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("职务") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("职务");
                contactJsonBean1.setValue(work_post.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("性别") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("性别");
                contactJsonBean1.setValue(sex.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("邮箱") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("邮箱");
                contactJsonBean1.setValue(email.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("QQ") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("QQ");
                contactJsonBean1.setValue(qq.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("微信") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("微信");
                contactJsonBean1.setValue(wechat.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("微博") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("微博");
                contactJsonBean1.setValue(micro_blog.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("传真") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("传真");
                contactJsonBean1.setValue(Fax.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("生日") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("生日");
                contactJsonBean1.setValue(birthday.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("兴趣") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("兴趣");
                contactJsonBean1.setValue(Interest.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("地址") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("地址");
                contactJsonBean1.setValue(address.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
            if(attribut.getTitle().equals("备注") && attribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle("备注");
                contactJsonBean1.setValue(remark.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
        }
        // Custom fields carry their own label as title, so no fixed title list is needed for them.
        if(custom_view != null){
            for(int i = 0; i < custom_view.getChildCount(); i ++){
                CustomCrmView crmView = (CustomCrmView) custom_view.getChildAt(i);
                Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
                contactJsonBean1.setTitle(crmView.mName.getText().toString());
                contactJsonBean1.setValue(crmView.mValue.getText().toString());
                jsonBeanList.add(contactJsonBean1);
            }
        }
        contacter.setContact_json(jsonBeanList);
        Intent intent = new Intent();
        intent.putExtra("Contacter", contacter);
        // The result must be set before killMyself calls finish, or the caller would receive no
        // data.
        setResult(Activity.RESULT_OK, intent);

        this.killMyself();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and the lower bound is 23 January
        // 1917.
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so the upper bound is 28 December of the current year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR),11,28);
        // Only the year, month and day columns are enabled by the type flags; the picked date
        // reaches setDateText together with the view passed to show.
        timePicker = new TimePickerView.Builder(this, AddContactActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分","")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Asks the presenter for the contact field settings; the keys and numeric codes are sent as
     * strings, with company and user ids taken from the current employee. renderData's case 202 is
     * where such a settings list is turned into visible fields.
     */
    private void requestCrmCustom() {
        Map<String, String> attribut = new HashMap<>();
        attribut.put("operate", "getCrmCustom");
        attribut.put("cid", UserSession.getCurrentEmployee().getCid());
        attribut.put("uid", UserSession.getCurrentEmployee().getUid());

        attribut.put("operation", String.valueOf(3));

        attribut.put("classid", String.valueOf(2));

        mPresenter.getProductAttributeList(attribut);
    }
    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void renderData(Object data, int type) {
        // Only type 202 is handled; any other reply type is ignored.
        switch (type) {
            // 自定义字段配置返回后,显示已勾选的字段
            case 202:
                // Wraps the reply so it is processed in the subscriber on the main thread, where
                // views may be changed.
                Observable<Object> mObservable = Observable.just(data);
                mObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        List<ProductAttribut> attributes = UserSession.parseResponse(data);
                        // A null or empty parse result leaves the form as it is and adds nothing
                        // to attributes.
                        if(attributes != null && attributes.size() > 0){
                            // Appended rather than replaced, so every later submitContact sees all
                            // settings received so far.
                            AddContactActivity.this.attributes.addAll(attributes);
                            for(ProductAttribut attribut : AddContactActivity.this.attributes){
                                // Each chosen standard title makes its input visible; unchosen
                                // titles leave their views untouched.
                                if(attribut.getTitle().equals("座机") && attribut.getIs_choose().equals("1")){
                                    telephone_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("职务") && attribut.getIs_choose().equals("1")){
                                    work_post_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("性别") && attribut.getIs_choose().equals("1")){
                                    sex_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("邮箱") && attribut.getIs_choose().equals("1")){
                                    email_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("QQ") && attribut.getIs_choose().equals("1")){
                                    QQ_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("微信") && attribut.getIs_choose().equals("1")){
                                    wechat_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("微博") && attribut.getIs_choose().equals("1")){
                                    micro_blog_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("传真") && attribut.getIs_choose().equals("1")){
                                    Fax_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("生日") && attribut.getIs_choose().equals("1")){
                                    birthday_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("兴趣") && attribut.getIs_choose().equals("1")){
                                    Interest_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("地址") && attribut.getIs_choose().equals("1")){
                                    address_layout.setVisibility(View.VISIBLE);
                                }
                                if(attribut.getTitle().equals("备注") && attribut.getIs_choose().equals("1")){
                                    remark.setVisibility(View.VISIBLE);
                                }
                            }
                            // Custom fields are those with both is_custom and is_choose equal to
                            // "1"; they are gathered first and then turned into rows.
                            Iterator<ProductAttribut> iterator = AddContactActivity.this.attributes.iterator();
                            List<ProductAttribut> temp = new ArrayList<>();
                            while(iterator.hasNext()){
                                ProductAttribut attribut = iterator.next();
                                if(attribut.getIs_custom().equals("1") && attribut.getIs_choose().equals("1")){
                                    temp.add(attribut);
                                }
                            }
                            // Each custom row shows the title as label, a hint built from it, and
                            // keeps the setting's id on the view.
                            for(ProductAttribut attribut : temp){
                                CustomCrmView crmView1 =  new CustomCrmView(AddContactActivity.this);
                                crmView1.mName.setText(attribut.getTitle());
                                crmView1.mValue.setHint("请输入" + attribut.getTitle());
                                crmView1.mId= attribut.getId();
                                custom_view.addView(crmView1);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a snackbar.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Also the last step of submitContact, after the result is set.
        finish();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the customer component from the app component and a module bound to this view,
        // then fills this activity's injected fields.
        DaggerCustomerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.contact_coin:
                // The picker screen opens only after the contacts permission is granted; a refusal
                // shows a dialog instead.
                PermissionUtil.readContacts(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(AddContactActivity.this, SelectContactSingleActivity.class);
                        // The action carries this class's simple name to the picker, and request
                        // code 256 is matched again in onActivityResult.
                        intent.setAction(AddContactActivity.class.getSimpleName());
                        AddContactActivity.this.startActivityForResult(intent, 256);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(AddContactActivity.this, "读取手机联系人");
                    }
                }, rxPermissions);
                break;
            case R.id.sex:
                // The dialog reports a position, which indexes this list: 0 gives "男" and 1 gives
                // "女".
                final List<String> items = new ArrayList<>();
                SexType man = new SexType();
                man.setSex("男");
                items.add(man.getSex());

                SexType woman = new SexType();
                woman.setSex("女");
                items.add(woman.getSex());

                AlertView alertView = new AlertView("", this, items, new OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        sex.setText(items.get(position));
                    }
                });
                alertView.show();
                break;
            case R.id.birthday:
                // Passing the birthday view makes the picked date land in it through setDateText.
                timePicker.show(birthday);
                break;
        }
    }

    /**
     * Formats the picked date as year-month-day, e.g. 5 March 1990 becomes "1990-03-05"; the view
     * must be a TextView.
     */
    static void setDateText(Date date , View view){
        TextView textView = (TextView)view;
        textView.setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 256:
                if(resultCode == RESULT_OK){
                    // Only a RESULT_OK reply for request 256 is read; a null contact changes
                    // nothing.
                    Contact contact = (Contact)data.getSerializableExtra("selectcontact");
                    if(contact != null){
                        customerName.setText(contact.getName());
                        // Only the first of the contact's numbers is used, and it goes into the
                        // first phone row; with no numbers the phone rows stay as they were.
                        if(contact.getPhone().size() > 0)
                            phoneView.mValue.setText(contact.getPhone().get(0));
                    }
                }

                break;
        }
    }
}
