/*
 * Shows a colleague's profile, passed in as a serialized Employee under the "Contact" intent
 * extra, and offers call, SMS and chat actions for that person. onCreate reads the extra before
 * initview, which fills the text views and the avatar from it, so the extra must be present or the
 * first contact access fails. onClick and send reuse the same contact. Call and SMS pick the phone
 * number and fall back to the account, while chat opens ChatActivity with a combined account and
 * company id. The logged-in user from myApp is only used to block chatting with oneself.
 */
package com.dallevo.wiiwork.activity;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;

import org.xutils.x;

/**
 * 好友详细资料界面
 */
public class EmployeeDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView gexing, sex, phone, more, department, post, zhicheng, zhicheng_code;
    private TextView name, chat, message;
    /**
     * contact is the profile being displayed; employee holds the logged-in account and is read in
     * initview.
     */
    private Employee contact, employee;
    private Context context;

    private ImageView face;
    private TopBarView top_title;
    private LinearLayout phone_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatdetails);
        context = this;
        //获取intent对象,这个intent对象就是上个页面点击条目时传过来的
        contact = (Employee) getIntent().getSerializableExtra("Contact");
        // 控件初始化
        initview();
    }

    /**
     * 控件初始化
     */
    private void initview() {
        //这个一个class的实体类,里面存放当前用户的部分信息
        employee = myApp.getAccount();

        //头部的view
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("成员信息");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);

        //找到头像控件
        face = (ImageView) findViewById(R.id.face);


        name = (TextView) findViewById(R.id.name);
        zhicheng = (TextView) findViewById(R.id.zhicheng);
        zhicheng_code = (TextView) findViewById(R.id.zhicheng_code);

        //设置当前联系人姓名
        name.setText(contact.getName());

        //个性签名
        gexing = (TextView) findViewById(R.id.gexing);
        // A null or empty signature shows a placeholder text instead of leaving the line blank.
        if (contact.getAutograph() != null && !contact.getAutograph().equals(""))
            gexing.setText(contact.getAutograph());
        else
            gexing.setText("暂无个性签名");

        //联系人性别
        sex = (TextView) findViewById(R.id.sex);

        phone = (TextView) findViewById(R.id.phone);
        // With no phone set, the account is shown as the number, which matches the fallback
        // onClick uses for calls and SMS.
        if (contact.getPhone() != null && !contact.getPhone().equals("")) {
            phone.setText(contact.getPhone());
        } else {
            phone.setText(contact.getAccount());
        }

        //更多详情的包含的控件(地址,部门,职务)
        more = (TextView) findViewById(R.id.more);

        department = (TextView) findViewById(R.id.department);
        // The placeholder department name is shown as not being in any department; with no
        // department name at all, the view keeps its layout text.
        if (contact.getDep_name() != null && !contact.getDep_name().equals("")) {
            if (contact.getDep_name().equals("默认部门")) {
                department.setText("未加入任何部门");
            } else {
                department.setText(contact.getDep_name());
            }
        }
        post = (TextView) findViewById(R.id.post);
        if (contact.getRole() != null && !contact.getRole().equals("")) {
            // The department name, not the role, decides this branch: a member in the placeholder
            // department shows 暂无 even when a role string exists.
            if ("默认部门".equals(contact.getDep_name())) {
                post.setText("暂无");
            } else {
                post.setText(contact.getRole());
            }
        }

        //设置职称
        if (contact.getUserlevel_name() != null && !contact.getUserlevel_name().equals("")) {
            zhicheng.setText(contact.getUserlevel_name());
        } else {
            zhicheng.setText("暂无");
        }

        //设置职务代码
        if (contact.getUserlevel_code() != null && !contact.getUserlevel_code().equals("")) {
            // The code is wrapped in parentheses, so a code of A3 shows as (A3) next to the title;
            // with no code the view is cleared.
            zhicheng_code.setText("(" + contact.getUserlevel_code() + ")");
        } else {
            zhicheng_code.setText("");
        }


        //联系人界面的控件(聊天,打电话,发短信)
        chat = (TextView) findViewById(R.id.chat);
        chat.setOnClickListener(this);
        phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
        message = (TextView) findViewById(R.id.message);
        message.setOnClickListener(this);
        phone_layout.setOnClickListener(this);


        //加载成员头像
        if (contact.getFace() != null && !contact.getFace().equals("")) {
            // The face value is a relative path appended to Constants.IMAGE_SERV_IP, and
            // imageOptions is inherited from BaseActivity; with no face the layout's default image
            // stays.
            x.image().bind(face, Constants.IMAGE_SERV_IP + contact.getFace(), imageOptions);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.phone_layout:// 打电话
                String phoneNumber;
                if (contact.getPhone() != null && !contact.getPhone().equals("")) {
                    phoneNumber = contact.getPhone();
                } else {
                    phoneNumber = contact.getAccount();
                }

                // The number goes to the dialer through the tel: scheme; ACTION_CALL starts the
                // call directly instead of only opening the dial pad.
                Uri uri = Uri.parse("tel:" + phoneNumber);
                intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
                break;
            case R.id.chat:// 聊天
                /**
                 * 如果当前登录用户的账号和点击的联系人的账号相同
                 * 则不允许和自己聊天
                 */
                if (myApp.getAccount().getAccount().equals(contact.getAccount())) {
                    Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                } else {
                    String number = contact.getAccount(); //联系人账号
                    //加载聊天界面
                    intent = new Intent(context, ChatActivity.class);
                    // The chat user id joins the contact's account and the current company id with
                    // an underscore, so account a1 in company 7 gives a1_7.
                    intent.putExtra("userId", number + "_" + myApp.getCompany().getId());
                    startActivity(intent);
                }
                break;
            case R.id.message:// 发短信
                String phonenum;
                if (contact.getPhone() != null && !contact.getPhone().equals("")) {
                    phonenum = contact.getPhone();
                } else {
                    phonenum = contact.getAccount();
                }
                send(phonenum);
                break;
            case R.id.more:
                Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * 发短信
     *
     * @param number 手机号码
     */
    private void send(String number) {
        // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the number, and the empty
        // sms_body leaves the message text blank.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

}
