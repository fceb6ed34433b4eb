/*
 * Lets the user pick one phone contact to return to the caller, and share an invitation to the
 * current company over QQ or WeChat. initData sets up the title bar, letter side bar and share
 * buttons, then starts LoadContactsTask, which reads the contacts provider off the main thread
 * into contacts. Its onPostExecute calls refreshContactList, which builds and sorts the rows once
 * and installs the adapter. The adapter is given the handler, and a message with what 1000 makes
 * the handler rescan the rows for a checked one before the list is redrawn. The share SDK receives
 * this activity's result, saved-state and destroy callbacks.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Contact;
import com.dallevo.wiiwork.mvp.modle.entity.Defaultcontent;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.ui.adapter.InviteContactAdapter;
import com.dallevo.wiiwork.util.CharacterParser;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteAndShareActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView, View.OnClickListener {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.qq_layout)
    RelativeLayout qq_layout;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixin_layout;
    @BindView(R.id.qq_icon)
    TextView qq_icon;
    @BindView(R.id.weixin_icon)
    TextView weixin_icon;
    @BindView(R.id.Colleague_count)
    TextView Colleague_count;
    /**
     * Stays null until the first refreshContactList, and that null check is what makes the rows
     * get built and sorted only once.
     */
    private InviteContactAdapter contactAdapter;
    private Employee employee;
    private Context context;
    /**
     * Filled by loadPhoneContacts on the background thread and only read on the main thread after
     * onPostExecute, so the two never touch it at the same time.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * The handler replaces this with the checked row's contact, and the confirm button sends it
     * back to the caller. It stays null until a row is checked.
     */
    private Contact selectedContact;
    //拼音工具类
    private CharacterParser characterParser;

    /**
     * The same list object is handed to the adapter, so the handler's scan reads the rows the
     * adapter shows, including their check states.
     */
    private List<SortModel<Contact>> sortedModels;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Built at the end of initData and used only by the QQ share; the WeChat share sends plain
     * text instead.
     */
    private UMWeb webShare;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage and the list refresh run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // The scan does not stop at the first match, so if several rows report checked
                    // the last one wins; if none does, selectedContact keeps its earlier value.
                    for (int i = 0; i < sortedModels.size(); i++) {
                        if (sortedModels.get(i).getCheckStates()) {
                            selectedContact = sortedModels.get(i).getModel();
                        }
                    }
                    // The handler only ever reaches the adapter, so by this point the adapter
                    // exists and this just redraws the changed check marks.
                    refreshContactList();
                    break;
            }
        }
    };

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_invite, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        employee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("邀请");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A contact must have been checked first; otherwise the user gets a toast and the
                // screen stays open.
                if (selectedContact == null) {
                    Toast.makeText(context, "请选择一个联系人", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The caller gets the contact under the key selectcontact with RESULT_OK;
                    // closing the screen any other way leaves the default cancelled result.
                    intent.putExtra("selectcontact", selectedContact);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        top_title.setActivity(this);
        weixin_layout.setOnClickListener(this);
        qq_layout.setOnClickListener(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The first character of the touched letter picks the section; -1 means no row
                    // falls under it, so the list stays where it is. A touch before loading ends
                    // finds contactAdapter null, and the catch absorbs that.
                    int position = contactAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // Row clicks do nothing here; a checked row is reported through the handler instead.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // The list stays empty until the task finishes and onPostExecute builds the adapter.
        new LoadContactsTask().execute();
        webShare = new UMWeb(Defaultcontent.url);
        // The web card's title joins the current employee's name with the company name, and its
        // description carries the company's invitation code, so both must be set in the session
        // before this screen opens.
        webShare.setTitle(UserSession.getCurrentEmployee().getName() + "邀请您加入" + UserSession.getCurrentCompany().getCompany());//标题
        webShare.setThumb(new UMImage(this, R.drawable.logo));  //缩略图
        webShare.setDescription("邀请码：" + UserSession.getCurrentCompany().getCode() + ",吱鸟办公，开启智慧办公模式！");//描述
    }

    @Override
    public void onClick(View view) {
        // QQ shares the prebuilt web card, while WeChat shares a text message built on each click
        // from the same session data plus the short download link.
        switch (view.getId()) {
            case R.id.qq_layout:
                new ShareAction(this)
                        .withMedia(webShare)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.weixin_layout:
                new ShareAction(this)
                        .withText(UserSession.getCurrentEmployee().getName() + "邀请您加入" + UserSession.getCurrentCompany().getCompany() + "吱鸟办公，一起共享新一代企业管理模式，提升公司运转效率。"+
                                "公司邀请码：" + UserSession.getCurrentCompany().getCode() + "，APP下载地址：" + Defaultcontent.urlShort)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param share_media 分享的平台
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @param share_media 分享的平台
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The platform is matched by its enum name; a WeChat favorite gets its own toast, QQ
            // and WeChat successes stay silent, and any other platform toasts success.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN) {

                } else {
                    Toast.makeText(context, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * @param share_media 分享的平台
         * @param throwable   错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // QQ and WeChat failures are silent, and every other platform shows a toast and logs
            // the error message.
            if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN) {

            } else {
                Toast.makeText(context, share_media + " 分享失败啦" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                if (throwable != null) {
                    com.umeng.socialize.utils.Log.e("throw", "throw:" + throwable.getMessage());
                }
            }
        }

        /**
         * @param share_media 分享的平台
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Unlike success and failure, a cancel toasts for every platform.
            Toast.makeText(context, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the share SDK, so it can finish shares that come
        // back through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.utils.Log.d("result", "onActivityResult");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK resources tied to this activity once it is gone.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The share SDK writes its own state into the same bundle, next to the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * The paging and loading callbacks of the office view have no effect on this screen.
     */
    @Override
    public void updateItem(Object obj, int postion) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity as its view and injects the presenter into
        // it.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Takes no parameters and reports no progress; it only moves the provider query off the main
     * thread and then builds the list on the main thread in onPostExecute.
     */
    private class LoadContactsTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            loadPhoneContacts();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread after contacts is fully loaded, so this first call builds,
            // sorts and installs the adapter.
            refreshContactList();
            System.out.println("调用onPostExecute()方法--->异步任务执行完毕");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            System.out.println("调用onCancelled()方法--->异步任务被取消");
        }
    }

    /**
     * Reads the phone data rows, one per stored number, in localized sort_key order, and turns
     * each non-empty number into a Contact appended to contacts. Any exception is logged, and the
     * rows added before it stay in the list.
     */
    private void loadPhoneContacts() {
        try {
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    "sort_key",
            };

            /** Gets the content provider instance for querying contacts
             sortOrder: sort by sort_key */
            Cursor contactsCursor = getApplicationContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    null, null, "sort_key COLLATE LOCALIZED ASC");

            // A null cursor or zero rows only gives a toast; runOnUiThread is needed because this
            // runs on the background thread. contacts then stays empty, and the adapter is still
            // built with no rows.
            if (contactsCursor == null || contactsCursor.getCount() == 0) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show());
            } else {
                // The column indexes are looked up once, before the loop, and reused for each row.
                int pNumKeyIndex = contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int pNameKeyIndex = contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                /** Get all phone numbers from the first to the last, to fetch each name and phone number*/
                if (contactsCursor.getCount() > 0) {
                    while (contactsCursor.moveToNext()) {
                        Contact contact = new Contact();
                        /** The phone number item*/
                        String phoneNumber = contactsCursor.getString(pNumKeyIndex);
                        if (TextUtils.isEmpty(phoneNumber)) {
                            continue;
                        }
                        contact.setName(contactsCursor.getString(pNameKeyIndex));
                        contact.setPhoneString(phoneNumber);
                        List<String> phoneStrings = new ArrayList<>();
                        // A number with commas is split, and each part goes into this contact's
                        // phone list; for example "123,456" gives the list ["123", "456"].
                        if (phoneNumber.indexOf(",") != -1) {
                            /** There is a phone number existed also with spliting punct*/
                            String[] phones = phoneNumber.split(",");
                            for (int i = 0; i < phones.length; i++) {
                                phoneStrings.add(phones[i]);
                                contact.setPhone(phoneStrings);
                                contacts.add(contact);
                            }
                        } else {
                            phoneStrings.add(phoneNumber);
                            contact.setPhone(phoneStrings);
                            contacts.add(contact);
                        }
                    }
                }
                // The cursor is closed only on this branch; the null case has nothing to close.
                contactsCursor.close();
            }
        } catch (Exception e) {
            android.util.Log.e("xbc", e.getLocalizedMessage());
        }
    }

    /**
     * The first call builds the rows from contacts, sorts them, installs the adapter and sets the
     * count label. Later calls only tell the adapter to redraw, so the order and the count are
     * fixed at that first call.
     */
    private void refreshContactList() {

        if (contactAdapter == null) {
            sortedModels = buildSortModels(this.contacts);
            Collections.sort(sortedModels, pinyinComparator);//排序
            contactAdapter = new InviteContactAdapter(this, sortedModels, handler);
            sortListView.setAdapter(contactAdapter);
            Colleague_count.setText("手机通讯录(" + contacts.size() + "人)");
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each contact in a SortModel whose display name and section letter come from the first
     * character of the pinyin text. For example, a name whose conversion starts with "z" gets the
     * letter "Z", while one starting with a digit gets "#".
     */
    private List<SortModel<Contact>> buildSortModels(List<Contact> data) {
        List<SortModel<Contact>> sortModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //汉字转换成拼音
            SortModel sm = new SortModel();
            sm.setName(data.get(i).getName());
            sm.setModel(data.get(i));
            String pinyin;
            // With an empty name, the first phone number stands in both for the pinyin source and
            // for the shown name.
            if (!data.get(i).getName().equals("")) {
                pinyin = characterParser.convert(data.get(i).getName());
            } else {
                pinyin = characterParser.convert(data.get(i).getPhone().get(0));
                sm.setName(data.get(i).getPhone().get(0));
            }
            String sortStr = pinyin.substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (sortStr.matches("[A-Z]")) {
                sm.setSortLetters(sortStr.toUpperCase());
            } else {
                sm.setSortLetters("#");
            }
            sortModels.add(sm);
        }
        return sortModels;
    }
}
