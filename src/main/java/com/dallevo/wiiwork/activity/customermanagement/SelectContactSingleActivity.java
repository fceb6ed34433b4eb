/*
 * Lets the user pick one phone contact and hands it back to the screen that opened it. An
 * AsyncTask reads contacts from the phone-number provider in the background. On the UI thread they
 * are then wrapped into SortModel entries with an initial letter, sorted with PinyinComparator and
 * shown through SelectSingleContactAdapter. The adapter reports check changes through myHandler,
 * which records the checked contact in selectcontact; the search box and the letter side bar only
 * filter or scroll that same list. The confirm button returns the selection either through the
 * NotifyMessageManager listener or as an activity result, chosen by the launching intent's action.
 */
package com.dallevo.wiiwork.activity.customermanagement;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.activity.customermanagement.adapter.SelectSingleContactAdapter;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectContactSingleActivity extends BaseActivity {
    /**
     * Filled by loadContacts on the background thread and read by setAdapter once the loading task
     * has finished.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Null until setAdapter first runs after loading; afterwards it is the list the adapter was
     * built from and the one myHandler scans for the checked entry.
     */
    private List<SortModel<Contact>> SourceDateList;
    private Context context;
    private Employee employee;// 当前账号
    private ListView sortListView; // listView显示区
    private SideBar sideBar; // 右边字母检索区
    private TextView dialog; // 显示所选字符区
    private ImageButton clearSearch; // 搜索功能
    private EditText mClearEditText; // 搜索框
    private static final String TAG = "日志";
    private SelectSingleContactAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;// 排序
    private TopBarView top_title;
    /**
     * Read from the "postion" extra (default 0) and sent back unchanged with the selection when
     * the ContactAdapter path is taken.
     */
    private int postion; // 从同类型布局跳转需要返回参数
    /**
     * The intent action; the value "ContactAdapter" makes the confirm button reply through
     * NotifyMessageManager instead of setResult.
     */
    private String ActionName;
    /**
     * Set only by myHandler; it stays null until the user checks an entry, and the confirm button
     * will not finish while it is null.
     */
    private Contact selectcontact = null;// 单选的联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcontast);
        context = this;
        ActionName = getIntent().getAction();// 获取调用的方法
        postion = getIntent().getIntExtra("postion", 0);
        initViews();

    }

    private void initViews() {
        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);

        top_title.mTvTitle.setText("选择联系人");
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 传值方式：如果是从ContactAdapter(有关联系人名单的)传过来选择的 使用NotifyMessageManager传回
                 * 这个跳转的,需要设置一个动作名字,否则进行数据的返回设置
                 */
                if (selectcontact == null) {
                    Toast.makeText(context, "请选择一个联系人", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Both branches put the same contact under the key "selectcontact"; only the
                    // delivery differs, and finish() runs after either one.
                    if (ActionName != null
                            && ActionName.equals("ContactAdapter")) {
                         Bundle B = new Bundle();
                        B.putSerializable("selectcontact", selectcontact);
                        B.putInt("postion", postion);
                        NotifyMessageManager.getInstance().getChangeListener().processData(B);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selectcontact", selectcontact);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        });
        top_title.setActivity(this);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                try {
                    // getPositionForSection gives the first row for that letter, or -1 when no row
                    // has it; before loading finishes adapter is still null and the catch swallows
                    // the resulting exception.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mClearEditText = (EditText) findViewById(R.id.query);
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs filterData on every change, so the list always reflects the whole current
                // text of the box, not just the last keystroke.
                filterData(s.toString());
                // 输入框有内容时显示清除按钮
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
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
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // 异步初始化
        UpdateTextTask myTask = new UpdateTextTask();
        // The provider query runs in the task, off the UI thread; the list stays empty until
        // onPostExecute calls setAdapter.
        myTask.execute();
    }

    /**
     * 列表项选中状态变化时记录选中的联系人并刷新列表
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 is what the adapter sends on a check change; any other code is ignored.
            switch (msg.what) {
                case 1000:
                    // Scans the whole list and keeps the last checked entry, so if several are
                    // checked the one furthest down wins; if none is checked, selectcontact keeps
                    // its previous value.
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        if (SourceDateList.get(i).getCheckStates()) {
                            selectcontact = SourceDateList.get(i).getModel();
                        }
                    }
                    // The adapter already exists at this point, so setAdapter only calls
                    // notifyDataSetChanged to redraw the check marks.
                    setAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 读取手机通讯录联系人
     *
     */
    private void loadContacts() {
        try {
            // 根据URI 创建游标。存储了全部联系人
            ContentResolver cr = getApplicationContext()
                    .getContentResolver();
            // Reads one row per phone number rather than per person, with display name, number and
            // sort key, ordered by the sort key with localized collation; there is no selection,
            // so every number on the device is read.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY},
                    null, null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

            // A null cursor or zero rows means no permission or no data; the toast goes through
            // runOnUiThread because this code runs in doInBackground.
            if ((phones != null) && (phones.getCount() != 0)) {
                int PHONES_NUMBER_INDEX = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int PHONES_DISPLAY_NAME_INDEX = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                if (phones.getCount() > 0) {
                    while (phones.moveToNext()) {
                        Contact contactBean = new Contact();
                        // 得到手机号码
                        String phoneNumber = phones
                                .getString(PHONES_NUMBER_INDEX);

                        // 当手机号码为空的或者为空字段 跳过当前循环
                        if (TextUtils.isEmpty(phoneNumber))
                            continue;
                        // 得到联系人名称
                        String contactName = phones
                                .getString(PHONES_DISPLAY_NAME_INDEX);

                        contactBean.setName(contactName);

                        // Spaces are removed before the comma check, so "12 34,56 78" becomes
                        // "1234,5678" and its phone list gets "1234" and "5678".
                        phoneNumber = phoneNumber.replace(" ", "");// 去掉空格
                        contactBean.setPhoneString(phoneNumber);
                        List<String> phone = new ArrayList<String>();
                        /**
                         * 可能存在的情况有一个名字两个电话号码的情况,检测是否同一个名字 如果有多个号码,使用","分隔 将这些放入phone
                         * list
                         */
                        if (phoneNumber.indexOf(",") != -1) {
                            String[] num = phoneNumber.split(",");
                            for (int i = 0; i < num.length; i++) {
                                phone.add(num[i]);
                                contactBean.setPhone(phone);
                                contacts.add(contactBean);
                            }
                        } else {
                            phone.add(phoneNumber);
                            contactBean.setPhone(phone);
                            contacts.add(contactBean);
                        }
                    }
                }
                phones.close();
            } else {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据",
                        Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            // Any failure is only logged; loading ends with whatever contacts were read so far,
            // and onPostExecute still builds the list from them.
            Log.e("xbc", e.getLocalizedMessage());
        }

    }

    private void setAdapter() {
        // The adapter is built only once: the first call converts and sorts contacts into
        // SourceDateList, and later calls from myHandler only refresh that same list.
        if (adapter == null) {
            // 根据a-z进行排序源数据
            SourceDateList = filledData(contacts);
            Collections.sort(SourceDateList, pinyinComparator);

            adapter = new SelectSingleContactAdapter(this, SourceDateList, myHandler);
            sortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 为ListView填充数据
     *
     */
    private List<SortModel<Contact>> filledData(List<Contact> date) {
        List<SortModel<Contact>> mSortList = new ArrayList<SortModel<Contact>>();

        for (int i = 0; i < date.size(); i++) {
            SortModel<Contact> sortModel = new SortModel<Contact>();

            sortModel.setName(date.get(i).getName());
            sortModel.setModel(date.get(i));

            // 汉字转换成拼音
            String pinyin = null;
            // A contact with an empty name is keyed and displayed by its first phone number
            // instead, so it still gets a letter and a visible label.
            if (!date.get(i).getName().equals("")) {
                pinyin = characterParser.getSelling(date.get(i).getName());
            } else {
                pinyin = characterParser.getSelling(date.get(i).getPhone().get(0));
                sortModel.setName(date.get(i).getPhone().get(0));
            }
            // The section letter is the upper-cased first character of the converted text: text
            // starting with "z" gives "Z", while text starting with a digit or any other
            // non-letter gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    public void filterData(String filterStr) {
        List<SortModel<Contact>> filterDateList = new ArrayList<SortModel<Contact>>();
        // An empty query uses SourceDateList itself rather than a copy, so the sort below reorders
        // that shared list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            // Before loading finishes there is nothing to filter, so a non-empty query is ignored.
            if (SourceDateList == null)
                return;
            for (SortModel<Contact> sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An entry matches if the query appears anywhere in the displayed name or if the
                // converted name starts with it; both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Only the adapter's view of the data is replaced; SourceDateList keeps every entry, so
        // clearing the query brings back the full list.
        adapter.updateListView(filterDateList);
    }

    /**
     * Runs loadContacts off the UI thread between showing and dismissing the progress dialog
     * inherited from BaseActivity.
     */
    private class UpdateTextTask extends AsyncTask<String, Integer, Void> {
        // onPreExecute()用于异步处理前的操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SelectContactSingleActivity.this.ShowProDialog(
                    SelectContactSingleActivity.this.context, "正在加载..");
        }

        // 主要是处理异步任务,后台操作,所有的异步任务逻辑都写在该方法中
        // doInBackground()--->onProgressUpdate()--->onPostExecute()
        // (onCancelled()--->取消异步任务时调用)
        @Override
        protected Void doInBackground(String... params) {
            loadContacts();
            return null;
        }

        // onPostExecute()用于完成异步处理之后的操作(ui线程调用,可进行ui操作)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so this is where the contacts gathered in the background
            // first become the displayed list.
            setAdapter();
            proDialog.dismiss();
            System.out.println("调用onPostExecute()方法--->异步任务执行完毕");
        }

        // onProgressUpdate()可调用publishProgress()显示进度
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancellation closes the dialog here too, because onPostExecute does not run for a
            // cancelled task.
            proDialog.dismiss();
            System.out.println("调用onCancelled()方法--->异步任务被取消");
        }
    }

}
