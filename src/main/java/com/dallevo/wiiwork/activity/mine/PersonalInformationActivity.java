/*
 * Shows the signed-in employee's profile from the app-wide cached account and lets the user edit
 * it or replace the avatar. initView binds the views, fills them through setdtae, and wires the
 * title-bar right button as a two-state toggle: the first tap swaps the read-only text views for
 * input rows, and the second validates age and email and calls editInfo. Tapping the avatar row
 * opens a photo picker. Its result arrives in onActivityResult, which fills images and calls
 * editeFaces to upload it. Both requests show a progress dialog and post form data with xUtils. On
 * a success state they copy the server's values back into myApp's account.
 */
package com.dallevo.wiiwork.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Relies on BaseActivity for myApp, imageOptions, ShowProDialog, proDialog and
 * onRequestErrorOperation, which every request path here uses.
 */
public class PersonalInformationActivity extends BaseActivity {
    private Context context;
    /**
     * Log tag shared by both request callbacks; every raw server response is logged under it at
     * error level.
     */
    private String Tag = "日志";
    private TopBarView top_title;
    private TextView name, sex, age, xueli, zhuanye, card, gexing, department, post, zhicheng, email, zhicheng_code;
    private ImageView face, card_pic;
    private LinearLayout reviseFace;
    /**
     * Cached account read once in initView; it supplies the uid and cid that every request sends
     * and the values setdtae shows.
     */
    private Employee account;
    private Spinner xiugai_sex, xiugai_xueli;
    private ClearEditText xiugai_name, xiugai_age, xiugai_zhuanye, xiugai_card, xiugai_gexing, xiugai_email;
    private LinearLayout xiugai_name_layout, xiugai_age_layout, xiugai_zhuanye_layout, xiugai_card_layout, xiugai_gexing_layout, xiugai_sex_layout, xiugai_xueli_layout, xiugai_email_layout;
    /**
     * Request code for the photo picker; CROP below is the other code onActivityResult handles.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Images chosen for the avatar upload; onActivityResult fills it and editeFaces sends each
     * entry as a face part.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * False while the profile is shown read-only; the first tap on the right title button sets it,
     * and from then on that button saves.
     */
    private boolean edit = false;
    /**
     * Age and email text captured on save, validated in the click handler, then passed to
     * editInfo.
     */
    private String ageName, emailName;
    private static final int CROP = 3;
    /**
     * Set to pos + 1 by both spinners' listeners.
     */
    private int type = 1;
    /**
     * Its path is what the CROP branch of onActivityResult uploads.
     */
    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // All setup, including the first fill from the cached account, happens here, so the views
        // show data as soon as the layout is set.
        initView();
    }

    private void initView() {
        context = this;
        // Must be non-null: setdtae and both requests dereference it without checks.
        account = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        // Back arrow plus a right-hand text button that starts as the edit action and becomes the
        // save action once edit is set.
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("个人信息");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("编辑");
        top_title.setActivity(this);
        email = ((TextView) findViewById(R.id.email));
        name = ((TextView) findViewById(R.id.name));
        sex = ((TextView) findViewById(R.id.sex));
        age = ((TextView) findViewById(R.id.age));
        xueli = ((TextView) findViewById(R.id.xueli));
        zhuanye = ((TextView) findViewById(R.id.zhuanye));
        card = ((TextView) findViewById(R.id.card));
        gexing = ((TextView) findViewById(R.id.gexing));
        department = ((TextView) findViewById(R.id.department));
        post = ((TextView) findViewById(R.id.post));
        zhicheng = ((TextView) findViewById(R.id.zhicheng));
        zhicheng_code = ((TextView) findViewById(R.id.zhicheng_code));
        face = ((ImageView) findViewById(R.id.face));
        card_pic = ((ImageView) findViewById(R.id.card_pic));
        xiugai_name = ((ClearEditText) findViewById(R.id.xiugai_name));
        xiugai_age = ((ClearEditText) findViewById(R.id.xiugai_age));
        xiugai_zhuanye = ((ClearEditText) findViewById(R.id.xiugai_zhuanye));
        xiugai_card = ((ClearEditText) findViewById(R.id.xiugai_card));
        xiugai_gexing = ((ClearEditText) findViewById(R.id.xiugai_gexing));
        xiugai_email = ((ClearEditText) findViewById(R.id.xiugai_email));
        xiugai_sex = ((Spinner) findViewById(R.id.xiugai_sex));
        xiugai_xueli = ((Spinner) findViewById(R.id.xiugai_xueli));
        reviseFace = ((LinearLayout) findViewById(R.id.reviseFace));
        xiugai_name_layout = ((LinearLayout) findViewById(R.id.xiugai_name_layout));
        xiugai_age_layout = ((LinearLayout) findViewById(R.id.xiugai_age_layout));
        xiugai_zhuanye_layout = ((LinearLayout) findViewById(R.id.xiugai_zhuanye_layout));
        xiugai_card_layout = ((LinearLayout) findViewById(R.id.xiugai_card_layout));
        xiugai_gexing_layout = ((LinearLayout) findViewById(R.id.xiugai_gexing_layout));
        xiugai_sex_layout = ((LinearLayout) findViewById(R.id.xiugai_sex_layout));
        xiugai_xueli_layout = ((LinearLayout) findViewById(R.id.xiugai_xueli_layout));
        xiugai_email_layout = ((LinearLayout) findViewById(R.id.xiugai_email_layout));
        // Tapping the avatar row goes straight to the picker; the upload starts from
        // onActivityResult without a further confirm step.
        reviseFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//相册编辑
                choicePhotoWrapper();
            }
        });
        // Sex options come from a string-array resource; editInfo sends the selected item's text,
        // not its index.
        String[] mItems = getResources().getStringArray(R.array.sextype);
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(this, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        xiugai_sex.setAdapter(adapter);
        xiugai_sex.setGravity(Gravity.RIGHT);
        xiugai_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 maps to 1, so type runs from 1 to the array length.
                type = pos + 1;
                parent.setVisibility(View.VISIBLE);
                TextView v1 = (TextView) view;
                v1.setTextColor(Color.parseColor("#B04D4949"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reuses mItems for the education options; this spinner's listener writes the same type
        // field, so whichever spinner fired last decides its value.
        mItems = getResources().getStringArray(R.array.xuelitype);
        ArrayAdapter<String> adapter1 = new SpinnerTextAdapter(this, mItems);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        xiugai_xueli.setAdapter(adapter1);
        xiugai_xueli.setGravity(Gravity.RIGHT);
        xiugai_xueli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                type = pos + 1;
                parent.setVisibility(View.VISIBLE);
                TextView v1 = (TextView) view;
                v1.setTextColor(Color.parseColor("#B04D4949"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fill runs after both spinners have adapters. It does not set the spinners' selection, so
        // they start on their first entry and editInfo sends that entry unless the user changes
        // it.
        setdtae();
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save path. Example: age 200 shows the range toast and sends nothing; age 30 with
                // an empty email passes both checks and calls editInfo, which then leaves email
                // out. An empty age skips the range check entirely.
                if (edit) {//点击保存
                    ageName = xiugai_age.getText().toString();
                    emailName = xiugai_email.getText().toString();
                    if (!ageName.equals("") && (Integer.parseInt(ageName) < 0 || Integer.parseInt(ageName) > 150)) {
                        Toast.makeText(context, "您输入的年龄应该在0到150之间！", Toast.LENGTH_SHORT).show();
                    } else if (emailName.equals("") || CommonUtils.emailFormat(emailName)) {
                        editInfo(ageName, emailName);
                    } else {
                        Toast.makeText(context, "您输入的邮箱不合法", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Enters edit mode by hiding the read-only text views of the editable fields
                    // and showing their input rows; department, post and title rows have no editor
                    // and stay as they are. Nothing here switches back, because a successful save
                    // finishes the activity.
                    edit = true;
                    top_title.mTvRight.setText("保存");
                    name.setVisibility(View.GONE);
                    sex.setVisibility(View.GONE);
                    age.setVisibility(View.GONE);
                    xueli.setVisibility(View.GONE);
                    zhuanye.setVisibility(View.GONE);
                    card.setVisibility(View.GONE);
                    gexing.setVisibility(View.GONE);
                    email.setVisibility(View.GONE);
                    xiugai_name_layout.setVisibility(View.VISIBLE);
                    xiugai_age_layout.setVisibility(View.VISIBLE);
                    xiugai_zhuanye_layout.setVisibility(View.VISIBLE);
                    xiugai_card_layout.setVisibility(View.VISIBLE);
                    xiugai_gexing_layout.setVisibility(View.VISIBLE);
                    xiugai_sex_layout.setVisibility(View.VISIBLE);
                    xiugai_xueli_layout.setVisibility(View.VISIBLE);
                    xiugai_email_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uploads the picked avatar as multipart form data together with uid and cid, then on success
     * shows the new image and stores its path in the cached account.
     */
    private void editeFaces() {
        // The dialog shown here is dismissed in onFinished, which xUtils calls after success,
        // error or cancel alike.
        ShowProDialog(context, "正在提交更改..");
        RequestParams params = new RequestParams("http://203.0.113.1/app.php/User/editFace");
        params.addBodyParameter("uid", account.getUid());
        params.addBodyParameter("cid", account.getCid());
        // Each picked file goes under the same face key with an image/jpg type; the picker is
        // limited to one image, so normally one part is sent.
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("face", new File(images.get(i).getImagePath()), "image/jpg");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    // The state string selects the outcome. A state not listed here shows no
                    // message. A missing state or bad JSON lands in the catch, and the only thing
                    // that follows is the dialog dismissal.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            Toast.makeText(x.app(), "操作成功!", Toast.LENGTH_LONG).show();
                            // new_face is a server-relative path: it is joined to the host to load
                            // the image and stored unchanged on the cached account.
                            String touxiang = obj.getString("new_face");
                            for (int i = 0; i < images.size(); i++) {
                                x.image().bind(face, "http://203.0.113.1/" + touxiang, imageOptions);
                                myApp.getAccount().setFace(touxiang);
                            }
                            // Marks the result as changed for the caller but keeps this screen
                            // open, unlike editInfo, which finishes.
                            setResult(RESULT_OK, null);
                            break;
                        case "102":
                            Toast.makeText(x.app(), "操作失败!", Toast.LENGTH_LONG).show();
                            // On this failure state the screen closes without setting a result.
                            finish();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_LONG).show();
                            break;
                        case "113":
                            Toast.makeText(x.app(), "目标记录未找到!", Toast.LENGTH_LONG).show();
                            break;
                        case "106":
                            Toast.makeText(x.app(), "新值和原始值一致!", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                // Hands network failures to BaseActivity's shared handler.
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
     * Copies the cached account into the read-only views and, for text fields, into the matching
     * edit boxes; a null or empty value leaves that view untouched.
     */
    private void setdtae() {
        if (account.getName() != null && !account.getName().equals("")) {
            name.setText(account.getName());
            xiugai_name.setText(account.getName());
        }
        if (account.getSex() != null && !account.getSex().equals("")) {
            sex.setText(account.getSex());
        }
        // Age uses "0" as its empty marker instead of the empty string, so an age of 0 shows
        // nothing and the edit box stays blank.
        if (account.getAge() != null && !account.getAge().equals("0")) {
            age.setText(account.getAge());
            xiugai_age.setText(account.getAge());
        }
        if (account.getEducation() != null && !account.getEducation().equals("")) {
            xueli.setText(account.getEducation());
        }
        if (account.getMajor() != null && !account.getMajor().equals("")) {
            zhuanye.setText(account.getMajor());
            xiugai_zhuanye.setText(account.getMajor());
        }
        if (account.getIdentity() != null && !account.getIdentity().equals("")) {
            card.setText(account.getIdentity());
            xiugai_card.setText(account.getIdentity());
        }
        if (account.getAutograph() != null && !account.getAutograph().equals("")) {
            gexing.setText(account.getAutograph());
            xiugai_gexing.setText(account.getAutograph());
        }
        // The default department name is replaced by a message saying no department has been
        // joined.
        if (account.getDep_name() != null && !account.getDep_name().equals("")) {
            if (account.getDep_name().equals("默认部门")) {
                department.setText("未加入任何部门");
            } else {
                department.setText(account.getDep_name());
            }
        }
        if (account.getRole() != null && !account.getRole().equals("")) {
            // Post depends on the department: in the default department it shows a placeholder
            // even when a role is set.
            if ("默认部门".equals(account.getDep_name())) {
                post.setText("暂无");
            } else {
                post.setText(account.getRole());
            }
        }
        if (account.getUserlevel_code() != null && !account.getUserlevel_code().equals("")) {
            // The code is wrapped in parentheses, so code A3 shows as (A3); without a code a
            // placeholder shows instead.
            zhicheng_code.setText("(" + account.getUserlevel_code() + ")");
        } else {
            zhicheng_code.setText("暂无");
        }
        if (account.getUserlevel_name() != null && !account.getUserlevel_name().equals("")) {
            zhicheng.setText(account.getUserlevel_name());
        } else {
            zhicheng.setText("");
        }

        // The avatar path is relative; it is joined to the host as in editeFaces and loaded with
        // BaseActivity's imageOptions.
        if (account.getFace() != null && !account.getFace().equals("")) {
            x.image().bind(face, "http://203.0.113.1/" + account.getFace(), imageOptions);
        }
        if (account.getEmail() != null && !account.getEmail().equals("")) {
            email.setText(account.getEmail());
            xiugai_email.setText(account.getEmail());
        }
    }

    /**
     * Sends the edited profile. Only non-blank fields are added to the request, so a cleared input
     * is left out rather than sent empty.
     */
    private void editInfo(String ageName, String emailName) {
        ShowProDialog(context, "正在提交更改..");
        RequestParams params = new RequestParams("http://203.0.113.1/app.php/User/editInfo");
        params.addBodyParameter("cid", account.getCid());
        params.addBodyParameter("uid", account.getUid());
        // Text fields are trimmed before the check and before sending; ageName and emailName
        // arrive untrimmed from the click handler.
        if (!xiugai_name.getText().toString().trim().equals("")) {
            params.addBodyParameter("name", xiugai_name.getText().toString().trim());
        }
        // Spinner values are sent as the selected item's text.
        if (!xiugai_sex.getSelectedItem().toString().equals("")) {
            params.addBodyParameter("sex", xiugai_sex.getSelectedItem().toString());
        }


        if (!ageName.equals("")) {
            params.addBodyParameter("age", ageName);
        }
        if (!xiugai_xueli.getSelectedItem().toString().equals("")) {
            params.addBodyParameter("education", xiugai_xueli.getSelectedItem().toString());
        }
        if (!xiugai_zhuanye.getText().toString().trim().equals("")) {
            params.addBodyParameter("major", xiugai_zhuanye.getText().toString().trim());
        }
        if (!xiugai_card.getText().toString().trim().equals("")) {
            params.addBodyParameter("identity", xiugai_card.getText().toString().trim());
        }
        if (!emailName.equals("")) {
            params.addBodyParameter("email", emailName);
        }
        if (!xiugai_gexing.getText().toString().trim().equals("")) {
            params.addBodyParameter("autograph", xiugai_gexing.getText().toString().trim());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            Toast.makeText(x.app(), "操作成功!", Toast.LENGTH_LONG).show();
                            // Every field is read with getString, so a reply missing any of them
                            // throws into the catch before the account is updated or the screen
                            // closes.
                            JSONObject data = obj.getJSONObject("data");
                            // These locals shadow the view fields of the same names inside this
                            // block.
                            String name = data.getString("name");
                            String identity = data.getString("identity");
                            String email = data.getString("email");
                            String sex = data.getString("sex");
                            String age = data.getString("age");
                            String education = data.getString("education");
                            String major = data.getString("major");
                            String autograph = data.getString("autograph");
                            String idpic = data.getString("idpic");
                            // Writes the server's values, not the local inputs, into the cached
                            // account, so other screens see what the server returned.
                            myApp.getAccount().setName(name);
                            myApp.getAccount().setIdentity(identity);
                            myApp.getAccount().setIdpic(idpic);
                            myApp.getAccount().setAge(age);
                            myApp.getAccount().setSex(sex);
                            myApp.getAccount().setEducation(education);
                            myApp.getAccount().setMajor(major);
                            myApp.getAccount().setAutograph(autograph);
                            myApp.getAccount().setEmail(email);
                            setResult(RESULT_OK, null);
                            // Success closes the screen with RESULT_OK; other states only show a
                            // toast and leave the user in edit mode to try again.
                            finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "操作失败!", Toast.LENGTH_LONG).show();
                            break;
                        case "113":
                            Toast.makeText(x.app(), "目标记录未找到!", Toast.LENGTH_LONG).show();
                            break;
                        case "106":
                            Toast.makeText(x.app(), "新值和原始值一致!", Toast.LENGTH_LONG).show();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "图片上传失败", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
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

    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Picker is limited to one selectable image and uses the WiiWork folder under external
        // storage for camera shots.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches act only on RESULT_OK; a cancelled pick leaves images and the avatar
        // unchanged.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO: {
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    // Cleared first, so a new pick replaces the previous one instead of being
                    // uploaded alongside it.
                    images.clear();
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    editeFaces();
                }
            }
            break;
            // This branch appends to images without clearing, so any entry still in the list from
            // an earlier pick is uploaded again with the new file.
            case CROP: {
                if (resultCode == RESULT_OK) {
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(mUri.getPath());
                    images.add(takePhoto);
                    editeFaces();
                }
                break;
            }
        }
    }
}
