/*
 * Edits an existing contact passed in the launching intent and hands the edited copy back to the
 * caller. initData fills in the name and up to three phone rows from the Contacter, wires the sex,
 * birthday and contact-picker controls, then asks the presenter for the configurable field list.
 * renderData uses that list to show each enabled built-in field and to build a row for each
 * enabled custom field, prefilling both from the contact's contact_json entries matched by title.
 * The contacter and productAttributes fields are shared between loading and saving. saveContact
 * rebuilds the phone string and the whole contact_json list from the screen, sets RESULT_OK with
 * the contact and finishes.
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
import com.tbruyelle.rxpermissions.RxPermissions;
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
 * Serves as the CustomerContract view for an injected CustomerPresenter and as the single click
 * listener for the sex, birthday and contact_coin views, which onClick tells apart by view id.
 */
public class ContactEditActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.customerName)
    EditText customerName;
    @BindView(R.id.telephone)
    EditText telephone;
    @BindView(R.id.telephone_layout)
    LinearLayout telephone_layout;
    @BindView(R.id.work_post)
    EditText work_post;
    @BindView(R.id.work_post_layout)
    LinearLayout work_post_layout;
    @BindView(R.id.sex_layout)
    RelativeLayout sex_layout;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.email_layout)
    LinearLayout email_layout;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.QQ_layout)
    LinearLayout QQ_layout;
    @BindView(R.id.wechat)
    EditText wechat;
    @BindView(R.id.wechat_layout)
    LinearLayout wechat_layout;
    @BindView(R.id.micro_blog)
    EditText micro_blog;
    @BindView(R.id.micro_blog_layout)
    LinearLayout micro_blog_layout;
    @BindView(R.id.Fax)
    EditText Fax;
    @BindView(R.id.Fax_layout)
    LinearLayout Fax_layout;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthday_layout;
    @BindView(R.id.Interest)
    EditText Interest;
    @BindView(R.id.Interest_layout)
    LinearLayout Interest_layout;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Tapping this icon opens a single-contact picker, once the contacts permission is granted, to
     * copy a name and a first number into the form.
     */
    @BindView(R.id.contact_coin)                  ImageView contact_coin;


    /**
     * Filled by Dagger in setupActivityComponent; it is used by the contacts permission request
     * and returned by getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;

    /**
     * Stays the first child of phone_layout; its icon adds extra phone rows and is hidden once the
     * layout holds three.
     */
    private CustomPhoneView firstPhoneView;
    /**
     * Null until initTimePicker runs at the end of initData, so birthday clicks depend on initData
     * having finished.
     */
    private TimePickerView timePicker;
    /**
     * Filled by renderData from the field-list response and read again by saveContact; while it is
     * empty, a save writes only the name and phone entries.
     */
    private  List<ProductAttribut> productAttributes=new ArrayList<>();
    /**
     * Replaced in initData by the contact from the intent; initData reads it to prefill the form
     * and saveContact mutates and returns the same object.
     */
    private Contacter contacter=new Contacter();

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sex:

                // Offers two fixed options; the SexType objects only hold each string before it is
                // added to the list.
                final List<String> sexNames = new ArrayList<>();
                SexType sexType1 = new SexType();
                sexType1.setSex("男");
                sexNames.add(sexType1.getSex());
                SexType sexType2 = new SexType();
                sexType2.setSex("女");
                sexNames.add(sexType2.getSex());
                AlertView mListAlertView = new AlertView("", ContactEditActivity.this, sexNames,
                       new OnSelectListener() {
                           @Override
                           public void onSelected(int position) {
                               // position indexes sexNames, so the order of the two add calls
                               // above decides which text each row writes into sex.
                               sex.setText( sexNames.get(position));
                           }
                       });
                mListAlertView.show();

                break;
            case R.id.birthday:
                // Passing birthday here makes it the view that setDateText receives when a date is
                // picked.
                timePicker.show(birthday);
                break;
            case R.id.contact_coin:
                // The picker opens only after the contacts permission is granted; a refusal shows
                // the denied-permission dialog instead.
                PermissionUtil.readContacts(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(ContactEditActivity.this, SelectContactSingleActivity.class);
                        intent.setAction(ContactEditActivity.class.getSimpleName());
                        // Request code 256 must stay equal to the case handled in
                        // onActivityResult, or the picked contact is ignored.
                        startActivityForResult(intent,256);

                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(ContactEditActivity.this, "读取手机联系人");
                    }
                }, rxPermissions);
                break;

        }
    }
    @Override
    public Activity getHostActivity() {
        return this;
    }
    /**
     * Builds a year-month-day picker whose range runs from 23 January 1917 to 28 December of the
     * current year, opening on today's date; for example, if the year is 2030, the upper bound is
     * 2030-12-28.
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 28);
        //时间选择器

        timePicker = new TimePickerView.Builder(this, ContactEditActivity::setDateText)
                //年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
        
	}

	/**
	 * Callback for the picker: it casts the view passed to show() to a TextView and writes the
	 * date as yyyy-MM-dd, so show must only be given TextViews.
	 */
	static void setDateText(Date date, View v) {
		((TextView)v).setText(DateUtils.format(date, "yyyy-MM-dd"));
	}

	@Override
	protected View initView() {
        // The layout is inflated with no parent and returned; the base activity uses it as the
        // content view that the BindView fields refer to.
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_addcontact, null, false);
    }

    @Override
    protected void initData() {

         // The caller must supply a Contacter under the key "Contact"; everything below that
         // prefills the form reads from it.
         contacter= (Contacter) getIntent().getSerializableExtra("Contact");
        customerName.setText(contacter.getName());
        top_title.mTvTitle.setText("编辑联系人");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name blocks the save; a name made only of spaces still passes.
                if(customerName.getText().toString().length()==0){
                    UiUtils.SnackbarText("请填写联系人");
                }else {
                    saveContact();
                }

            }
        });
        contact_coin.setOnClickListener(this);
        top_title.setActivity(this);
        firstPhoneView= new CustomPhoneView(this);
        firstPhoneView.mName.setText("手机");
        firstPhoneView.mCoin.setImageResource(R.drawable.icon_add_tellphone);
        firstPhoneView.mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked trace: with one row the count is 1, so a row labelled with 2 is added; a
                // second tap adds the row labelled with 3, the count reaches 3 and the add icon is
                // hidden. At three rows a tap adds nothing.
                if (phone_layout.getChildCount()<3){
                    final CustomPhoneView view= new CustomPhoneView(ContactEditActivity.this);
                    view.mName.setText("手机"+(phone_layout.getChildCount()+1));
                    view.mCoin.setImageResource(R.drawable.icon_remove_tellphone);
                    view.mCoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing any extra row drops the count below three, so the add icon
                            // on the first row is shown again.
                            phone_layout.removeView(view);
                            firstPhoneView.mCoin.setVisibility(View.VISIBLE);
                        }
                    });
                    phone_layout.addView(view);
                }
                if (phone_layout.getChildCount() ==3 ){
                    firstPhoneView.mCoin.setVisibility(View.GONE);
                }
                // The first row is relabelled so that it reads as number 1 once other rows exist.
                firstPhoneView.mName.setText("手机1");

            }
        });
        // firstPhoneView must be added before the stored numbers are shown, so that it stays child
        // 0, the row that onActivityResult and the add logic expect.
        phone_layout.addView(firstPhoneView);
        //客户现有电话
    String[] strings=      contacter.getPhone().split(",");
    // The stored phone string is comma-separated, and only its first three pieces get rows; for
    // example, "a,b" fills the first row and adds one row labelled with 2, while a fourth piece is
    // ignored. An empty string yields one empty piece, so the first row stays blank.
    for(int i=0;i<strings.length;i++){
        if (i==0){
            firstPhoneView.mValue.setText(strings[0]);
        }else if (i==1){
            // Rows rebuilt from stored numbers get the same remove handler as rows added by hand,
            // so they count toward the three-row limit in the same way.
            CustomPhoneView viem= new CustomPhoneView(this);
            viem.mName.setText("手机2");
            viem.mCoin.setImageResource(R.drawable.icon_remove_tellphone);
            viem.mValue.setText(strings[1]);
            viem.mCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone_layout.removeView(viem);
                    firstPhoneView.mCoin.setVisibility(View.VISIBLE);
                }
            });
            phone_layout.addView(viem);

        }else if(i==2){
            CustomPhoneView viem= new CustomPhoneView(this);
            viem.mName.setText("手机3");
            viem.mCoin.setImageResource(R.drawable.icon_remove_tellphone);
            viem.mValue.setText(strings[2]);
            viem.mCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone_layout.removeView(viem);
                    firstPhoneView.mCoin.setVisibility(View.VISIBLE);
                }
            });
            phone_layout.addView(viem);
        }

    }



        sex.setOnClickListener(this);
        birthday.setOnClickListener(this);

        // The picker is built only after the birthday listener is set, but before any click can be
        // handled, so timePicker is ready by the time it is used.
        initTimePicker();
        // Starts the asynchronous field-list request; the enabled fields appear only when
        // renderData handles the reply.
        loadCustomFields();
	}

    /**
     * Copies the form back into contacter, builds its contact_json list in a fixed order (name,
     * phone rows, enabled built-in fields, custom rows), and returns it to the caller as the
     * activity result.
     */
    private void saveContact() {

        contacter.setName(customerName.getText().toString());
        //删除电话内容为空的
        for (int i=phone_layout.getChildCount()-1;i>=0;i--){
            // Walking from the last child down means that removeViewAt(i) only shifts children
            // already checked, so no blank row is skipped; the first row can be removed too.
            CustomPhoneView view= (CustomPhoneView) phone_layout.getChildAt(i);
            String value=  view.mValue.getText().toString();
            if(value.equals(""))
                phone_layout.removeViewAt(i);
        }
        // The name is always the first entry in the rebuilt list.
        List<Contacter.ContactJsonBean> listContact=new ArrayList<>();
        Contacter.ContactJsonBean contactJsonBean1 = new Contacter.ContactJsonBean();
        contactJsonBean1.setTitle("联系人");
        contactJsonBean1.setValue(customerName.getText().toString());
        listContact.add(contactJsonBean1);

        //电话
        StringBuilder phones = new StringBuilder();
        // Numbers are joined with commas in row order, for example rows "111" and "222" give
        // "111,222"; each row also becomes its own entry, titled with the row label.
        for (int i=0;i<phone_layout.getChildCount();i++){
            CustomPhoneView view0= (CustomPhoneView) phone_layout.getChildAt(i);
            if(i==0){
                phones.append(view0.mValue.getText().toString());
            }else {
                phones.append(","+view0.mValue.getText().toString());
            }
            Contacter.ContactJsonBean contactJsonBeans = new Contacter.ContactJsonBean();
            contactJsonBeans.setTitle(view0.mName.getText().toString());
            contactJsonBeans.setValue(view0.mValue.getText().toString());
            listContact.add(contactJsonBeans);

        }
        // If every row was blank, the phone becomes an empty string.
        contacter.setPhone(phones.toString());
        // Each built-in field is written only if the field list enables it, so a field the list
        // leaves out is not saved even if it held a value when loaded.
        for (ProductAttribut productAttribut : productAttributes){
            if(productAttribut.getTitle().equals("座机")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("座机");
                contactJsonBean.setValue(telephone.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("职务")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("职务");
                contactJsonBean.setValue(work_post.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("性别")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("性别");
                contactJsonBean.setValue(sex.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("邮箱")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("邮箱");
                contactJsonBean.setValue(email.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("QQ")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("QQ");
                contactJsonBean.setValue(qq.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("微信")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("微信");
                contactJsonBean.setValue(wechat.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("微博")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("微博");
                contactJsonBean.setValue(micro_blog.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("传真")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("传真");
                contactJsonBean.setValue(Fax.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("生日")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("生日");
                contactJsonBean.setValue(birthday.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("兴趣")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("兴趣");
                contactJsonBean.setValue(Interest.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("地址")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("地址");
                contactJsonBean.setValue(address.getText().toString());
                listContact.add(contactJsonBean);
            }
            if(productAttribut.getTitle().equals("备注")&&productAttribut.getIs_choose().equals("1")){
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle("备注");
                contactJsonBean.setValue(remark.getText().toString());
                listContact.add(contactJsonBean);
            }

        }

        // Every child of custom_view is cast to CustomCrmView, so only renderData's custom rows
        // may be added to this layout.
        if (custom_view!=null){
            for (int i=0;i<custom_view.getChildCount();i++){
                CustomCrmView view= (CustomCrmView) custom_view.getChildAt(i);
                Contacter.ContactJsonBean contactJsonBean= new Contacter.ContactJsonBean();
                contactJsonBean.setTitle(view.mName.getText().toString());
                contactJsonBean.setValue(view.mValue.getText().toString());
                listContact.add(contactJsonBean);
            }
        }
        // This replaces the whole stored list, so entries whose titles the form no longer shows
        // are dropped from the contact.
        contacter.setContact_json(listContact);

        Intent intent= new Intent();
        // The result uses the key "Contacter", not the "Contact" key read in initData; the caller
        // must read this one.
        intent.putExtra("Contacter",contacter);
        setResult(RESULT_OK,intent);
        // setResult must come before finishing so that the caller receives RESULT_OK and the
        // intent.
        killMyself();


    }
    private void loadCustomFields() {
        // Builds the request for the field-list query, scoped to the current employee's cid and
        // uid; the presenter's reply comes back through renderData.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");     //crm:客户管理
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(2));
        mPresenter.getProductAttributeList(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Answers the picker launched from the contact_coin click, which used request code
            // 256.
            case 256:
                if (resultCode== Activity.RESULT_OK){
                    Contact contact= (Contact) data.getSerializableExtra("selectcontact");
                    if(contact!=null){
                        customerName.setText(contact.getName());
                        // Only the first number of the picked contact is copied, and only into the
                        // first phone row; other rows keep their values.
                        if(contact.getPhone().size()>0){
                            firstPhoneView.mValue.setText(contact.getPhone().get(0));
                        }

                    }
                }

                break;
        }
    }

    @Override
    public void renderData(Object object,  int loadType) {

        // Only load type 202 is handled, as the field list; all other types are ignored.
        switch(loadType){
            case 202:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // A null or empty parsed result leaves every optional field hidden and
                        // adds no custom rows.
                        List<ProductAttribut> listproductAttributes = (List<ProductAttribut>) UserSession.parseResponse(obj);
                        if(listproductAttributes!=null&&listproductAttributes.size()>0){
                            // The reply is appended to productAttributes, which saveContact later
                            // checks to decide which built-in fields to write.
                            productAttributes.addAll(listproductAttributes);
                            for (ProductAttribut productAttribute : productAttributes){

                                // Each block below follows one pattern: if the attribute with this
                                // title is enabled (is_choose "1"), its row is shown and the first
                                // contact_json entry with the same title prefills its input.
                                if(productAttribute.getTitle().equals("座机")  &&productAttribute.getIs_choose().equals("1")) {
                                    telephone_layout.setVisibility(View.VISIBLE);
                                    // A contact with no contact_json keeps the row visible but
                                    // empty.
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("座机")) {
                                                telephone.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("职务")&&productAttribute.getIs_choose().equals("1")) {
                                    work_post_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("职务")) {
                                                work_post.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("性别")   &&productAttribute.getIs_choose().equals("1")) {
                                    sex_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("性别")) {
                                                sex.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("邮箱")&&productAttribute.getIs_choose().equals("1")) {
                                    email_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("邮箱")) {
                                                email.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("QQ")&&productAttribute.getIs_choose().equals("1"))  {
                                    QQ_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("QQ")) {
                                                qq.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }

                                if(productAttribute.getTitle().equals("微信")  &&productAttribute.getIs_choose().equals("1"))   {
                                    wechat_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("微信")) {
                                                wechat.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }

                                if(productAttribute.getTitle().equals("微博")&&productAttribute.getIs_choose().equals("1")) {
                                    micro_blog_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("微博")) {
                                                micro_blog.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }

                                if(productAttribute.getTitle().equals("传真")&&productAttribute.getIs_choose().equals("1")) {
                                    Fax_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("传真")) {
                                                Fax.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("生日")  &&productAttribute.getIs_choose().equals("1"))   {
                                    birthday_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("生日")) {
                                                birthday.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("兴趣")&&productAttribute.getIs_choose().equals("1")) {
                                    Interest_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("兴趣")) {
                                                Interest.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("地址") &&productAttribute.getIs_choose().equals("1"))  {
                                    address_layout.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("地址")) {
                                                address.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }
                                if(productAttribute.getTitle().equals("备注")&&productAttribute.getIs_choose().equals("1")) {
                                    // For this field the input itself is made visible rather than
                                    // a separate layout.
                                    remark.setVisibility(View.VISIBLE);
                                    if (contacter.getContact_json()!=null)
                                        for (int i=0;i<contacter.getContact_json().size();i++){
                                            if(contacter.getContact_json().get(i).getTitle().equals("备注")) {
                                                remark.setText(contacter.getContact_json().get(i).getValue());
                                                break;
                                            }
                                        }
                                }

                            }
                            //自定义字段
                            Iterator iterator=productAttributes.iterator();
                            // Collects the attributes that are both custom and enabled; each gets
                            // its own editable row below.
                            List<ProductAttribut> dateList = new ArrayList<>();
                            while(iterator.hasNext()){
                                ProductAttribut u= (ProductAttribut) iterator.next();
                                if( u.getIs_custom().equals("1")&&u.getIs_choose().equals("1")){
                                    dateList.add(u);
                                }
                            }
                            for ( ProductAttribut productAttribut:dateList){
                                // Each custom row shows the attribute title as its label and a
                                // prompt hint built from it.
                                final CustomCrmView view= new CustomCrmView(ContactEditActivity.this);
                                view.mName.setText(productAttribut.getTitle());
                                view.mValue.setHint("请输入"+productAttribut.getTitle());
                                //赋值
                                if (contacter.getContact_json()!=null)
                                    for (int i=0;i<contacter.getContact_json().size();i++){
                                        // Prefill matches on title alone, so a stored entry whose
                                        // title equals the custom field's title fills the row, and
                                        // the first such entry wins.
                                        if(contacter.getContact_json().get(i).getTitle().equals(productAttribut.getTitle())) {
                                            view.mValue.setText(contacter.getContact_json().get(i).getValue());
                                            break;
                                        }
                                    }
                                // The attribute id is kept on the row, though saveContact writes
                                // only its label and value.
                                view.mId= productAttribut.getId();
                                custom_view.addView(view);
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
     * This and the other empty methods below are contract callbacks that this screen leaves as
     * no-ops.
     */
    @Override
    public void hideEmptyView() {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Hands the injected instance to callers through the view contract.
        return rxPermissions;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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
        // Finishing is the whole of killMyself; saveContact relies on it after setting the result.
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the customer component with this activity as the view and injects the presenter
        // and rxPermissions; the fields marked @Inject are unset until this runs.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }
}
