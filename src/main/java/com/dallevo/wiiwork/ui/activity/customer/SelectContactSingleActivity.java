/*
 * Shows the phone's contacts in a pinyin-sorted list with a letter side bar and a search box, and
 * returns the one contact the user picks. initData wires the top bar, side bar and search field,
 * then starts LoadContactsTask, which reads contacts off the UI thread into contacts. On
 * completion, refreshAdapter turns them into sorted SortModel entries and creates the adapter,
 * handing it the handler. Message 1000 from the adapter makes the activity rescan check states
 * into selectedContact. The "确定" button then either routes that contact through ContactRouter with
 * the saved position, when the action is "ContactAdapter", or returns it as the activity result.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.router.ContactRouter;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contact;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.SelectSingleContactAdapter;
import com.dallevo.wiiwork.util.CharacterParser;
import com.dallevo.wiiwork.util.PhoneValidator;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectContactSingleActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    /**
     * Raw contacts filled by queryPhoneContacts on the worker thread and read by refreshAdapter
     * once the task finishes.
     */
    private List<Contact> contacts = new ArrayList<>();
    private Context context;
    private ListView listView;
    private SelectSingleContactAdapter adapter;
    private TopBarView topBar;

    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    private EditText searchEdit;
    private ImageButton clearButton;
    private CharacterParser characterParser;
    /**
     * Sorted list backing the adapter; it stays null until loading finishes, which filterContacts
     * checks.
     */
    private List<SortModel<Contact>> contactModels;
    private PinyinComparator pinyinComparator;
    /**
     * Last checked contact found when the handler rescans; while it is null the confirm button
     * only shows a toast.
     */
    private Contact selectedContact = null;
    private Employee employee;
    private String action;
    /**
     * Row position passed in under the "postion" extra (default 0) and handed back unchanged
     * through the router.
     */
    private int position;




    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_contact_lists, null, false);
    }

    @Override
    protected void initData() {

        context = this;
        action = getIntent().getAction();
        position = getIntent().getIntExtra("postion",0);
        employee = UserSession.getCurrentEmployee();
        topBar = (TopBarView) findViewById(R.id.title);
        topBar.mTvTitle.setText("选择联系人");
        topBar.mTvRight.setText("确定");
        topBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedContact == null){
                    Toast.makeText(context, "请选择一个联系人",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Action "ContactAdapter" means the caller waits on ContactRouter instead of
                    // an activity result; both paths use the key "selectcontact".
                    if(action != null && action.equals("ContactAdapter")){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectcontact",selectedContact);
                        bundle.putInt("postion", position);
                        ContactRouter.getInstance().navigate(bundle);
                    }
                    else{
                        Intent intent = new Intent();
                        intent.putExtra("selectcontact",selectedContact);
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }
            }
        });
        topBar.setActivity(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // adapter is null until loading ends, so a touch before then throws and is caught
                // here; -1 means no entry starts with that letter.
                try {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        searchEdit = (EditText) findViewById(R.id.query);
        clearButton = (ImageButton) findViewById(R.id.search_clear);

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change reruns the filter over the full model list, so deleting characters
                // widens the result again.
                filterContacts(s.toString());
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView = (ListView) findViewById(R.id.country_lvcountry);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
        // Loading starts only after listView is set, because refreshAdapter uses it when the task
        // ends.
        new LoadContactsTask().execute();
    }

    @Override
    public void updateItem(Object o, int index) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }



    @Override
    public void showLoading() {
        Observable.just(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingDialog((Integer)o);
            }

            public void showLoadingDialog(Integer obj) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingDialog((Integer)o);
            }

            public void hideLoadingDialog(Integer obj) {
                loading.dismiss();
            }
        });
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
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }


    private class LoadContactsTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            //工作线程：耗时操作
            queryPhoneContacts();
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        //执行完毕，更新UI
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // onPostExecute runs on the UI thread, so the adapter is built here rather than in
            // doInBackground.
            refreshAdapter();
            System.out.println("调用onPostExecute()方法--->异步任务执行完毕");
        }

        //取消操作
        protected void onCancelled() {
            super.onCancelled();
            System.out.println("调用onCancelled()方法--->异步任务被取消");
        }

    }

    /**
     * The handler is created with the activity on the main thread, so the adapter's messages are
     * handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Rescans every row; if more than one is checked, the last checked row wins.
                    for (int i = 0; i < contactModels.size(); i++) {
                        if (contactModels.get(i).getCheckStates()) {
                            selectedContact = contactModels.get(i).getModel();
                        }
                    }
                    refreshAdapter();
                    break;

                default:
                    break;
            }
        }
    };

    private void queryPhoneContacts() {
        try {
        ContentResolver cr = getApplicationContext().getContentResolver();
        // Reads every phone-number row, ordered by sort_key with localized collation, so a person
        // with several numbers can yield several rows.
        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name", "data1", "sort_key"}, null, null, "sort_key COLLATE LOCALIZED ASC");
            // A null or empty cursor, such as when contact permission is missing, leads to a toast
            // posted to the UI thread, since this code runs on the worker thread.
            if (pCur != null && pCur.getCount() != 0) {
                int idColumn = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameColumn = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                if (pCur.getCount() > 0) {
                    while (pCur.moveToNext()) {
                        Contact contactName = new Contact();
                        String contactNumber = pCur.getString(idColumn);
                        // Rows with no number are skipped.
                        if (TextUtils.isEmpty(contactNumber))
                            continue;
                        else {
                            contactName.setName(pCur.getString(nameColumn));
                            // Spaces are stripped, so "138 0000" is stored as "1380000".
                            String mphone = contactNumber.replace(" ", "");
                            contactName.setPhoneString(mphone);

                            List<String> phone = new ArrayList<>();
                            // A value holding commas is split, and every part goes into the
                            // contact's phone list, while phoneString keeps the whole joined value
                            // for searching.
                            if(mphone.indexOf(",") != -1){
                                String[] phones = mphone.split(",");
                                for (int i = 0;i < phones.length;i++){
                                    phone.add(phones[i]);
                                    contactName.setPhone(phone);
                                    contacts.add(contactName);
                                }
                            }
                            else{
                                phone.add(mphone);
                                contactName.setPhone(phone);
                                contacts.add(contactName);
                            }
                        }
                    }
                }
                pCur.close();
            } else
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show());
        } catch (Exception ex) {
            // A failure during the query is only logged, leaving contacts with whatever rows were
            // read before it.
            Log.e("xbc", ex.getLocalizedMessage());
        }
    }

    private void refreshAdapter() {
        // The first call builds and sorts the models and creates the adapter; later calls, such as
        // after a check change, only redraw the same data.
        if(adapter == null){
            contactModels = buildSortModels(contacts);
            Collections.sort(contactModels, pinyinComparator);
            adapter = new SelectSingleContactAdapter(this,contactModels,handler);
            listView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
    }

    /**
     * Wraps each contact in a SortModel carrying a display name and an index letter taken from its
     * converted name.
     */
    private List<SortModel<Contact>> buildSortModels(List<Contact> contacts) {

        List<SortModel<Contact>> mContactsList = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(contacts.get(i).getName());
            sortModel.setModel(contacts.get(i));
            //汉字转换成拼音
            String pinyin ="";
            // A contact with an empty name is shown and indexed by its first number instead.
            if(!contacts.get(i).getName().equals("")){
                pinyin = characterParser.convert(contacts.get(i).getName());
            }
            else{
                pinyin = characterParser.convert(contacts.get(i).getPhone().get(0));
                sortModel.setName(contacts.get(i).getPhone().get(0));
            }
            // The first character of the converted text, uppercased, becomes the index letter only
            // if it is A to Z; anything else, such as a leading digit, files the entry under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mContactsList.add(sortModel);
        }
        return mContactsList;
    }

    public void filterContacts(String filterStr) {
        List<SortModel<Contact>> filterDateList = new ArrayList<>();

        // contactModels is null until loading ends, so a query typed or cleared earlier does
        // nothing.
        if (contactModels == null) {
            return;
        }
        // An empty query restores the whole list; the sort below then reorders contactModels
        // itself in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = contactModels;
        } else {
            filterDateList.clear();
            for (SortModel<Contact> sortModel : contactModels) {
                String phone = sortModel.getModel().getPhoneString();
                String name = sortModel.getName();
                //筛选含多个号码的
                if(PhoneValidator.isNumber(filterStr) && !TextUtils.isEmpty(phone)){
                    if(phone.indexOf(filterStr) != -1)
                        filterDateList.add(sortModel);
                }
                else{
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.convert(name).startsWith(filterStr.toString().toLowerCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter only receives the filtered list for display; contactModels keeps every
        // entry, so the handler's rescan still covers all contacts.
        adapter.updateListView(filterDateList);
    }
}
