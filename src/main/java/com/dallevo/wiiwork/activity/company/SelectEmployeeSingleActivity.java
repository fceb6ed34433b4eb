/*
 * Picks one employee from the company contact list and returns it to the caller as the
 * "selectemployee" extra with RESULT_OK. GetContactsData fills contacts. setAdapter then converts
 * that list once, with CommonUtils.filledData, into SourceDateList and sorts it with
 * PinyinComparator. The adapter reports check changes by sending message 1000 to myHandler, which
 * stores the checked entry in selectcontact for the confirm button. Typing in the search box
 * narrows the list, and touching a side bar letter scrolls to that letter's first row. Both need
 * the adapter, so before the load finishes they do nothing or fail quietly.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.activity.company.adapter.SelectSingleEmployeeAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectEmployeeSingleActivity extends BaseActivity {
	private Context context;
	private static final String TAG = "日志";
	private TopBarView top_title;
	/**
	 * This is the raw list from the server; the screen shows the converted SourceDateList, not
	 * this list.
	 */
	private List<Employee> contacts = new ArrayList<Employee>();// 通讯录数据
	// 用于保存所有联系人按字母排序后的集信息
	private List<SortModel<Employee>> SourceDateList;
	
	private SelectSingleEmployeeAdapter adapter;
	private PinyinComparator pinyinComparator;
	private CharacterParser characterParser;
	private SideBar sideBar;
	private TextView dialog;
	private ListView sortListView ;
	/**
	 * employee is the signed-in account and supplies the cid for the request; selectcontact is set
	 * only by myHandler.
	 */
	private Employee employee,selectcontact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcontast);
		context = this;
		initViews();
	}

	/** 初始化 */
	private void initViews() {
		employee = myApp.getAccount();
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("选择员工");
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("确定");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(selectcontact==null){
					Toast.makeText(context, "请选择一个员工", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent();
					intent.putExtra("selectemployee", selectcontact);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				
			}

		});
		top_title.setActivity(this);

		EditText query = (EditText) findViewById(R.id.query);
		final ImageButton clearSearch = (ImageButton) findViewById(R.id.search_clear);
		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The filter runs on every keystroke; until the data has loaded, filterData
				// returns at once.
				filterData(s.toString());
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
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which restores the
				// full list and hides this button.
				query.getText().clear();
			}
		});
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
					// Before the load ends, adapter is null and the exception this raises is
					// caught and logged. A result of -1 means no row starts with that letter, so
					// the list is not moved.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// Row taps are ignored here; selection goes through the adapter's check boxes and
		// myHandler.
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		GetContactsData();

	}

	/** 获取通讯录 */
	private void GetContactsData() {
		ShowProDialog(this, "正在加载..");
		final String URL = Constants.SERV_IP + "User/GetList";// 获取通讯录
		RequestParams params = new RequestParams(URL);
		params.addBodyParameter("cid", employee.getCid());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// state is read as an int, where 1 means rows and 0 means none; any other
					// value adds nothing and still builds the list.
					int state = CommonUtils.jsonParserInt(jsonObject, "state");
					switch (state) {
					case 1: // 有数据
						// getString turns the data value into text, so it parses whether the
						// server sends it as an array or as a string holding one.
						JSONArray array = new JSONArray(jsonObject.getString("data"));
						for (int i = 0; i < array.length(); i++) {
							new Employee();
							String ob = array.getString(i);
							Gson gson = new Gson();
							// Each element is mapped by Gson, so its keys must match the Employee
							// fields.
							Employee contact = gson.fromJson(ob, Employee.class);
							contacts.add(contact);
						}

						break;
					case 0: // 没有数据
						Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// This call sits outside the try, so the list is built even after a parse error,
				// possibly with no rows.
				setAdapter();

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "ERROR", ex);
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

	/** 加载数据到界面 */
	private void setAdapter() {
		if (adapter == null) {
			// Conversion and sorting happen only on the first call. Later calls only notify, so
			// they show changes to the entries in SourceDateList, not new items added to contacts.
			SourceDateList = CommonUtils.filledData(contacts);// 数据转换
			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SelectSingleEmployeeAdapter(this, SourceDateList,myHandler);
			sortListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	 /**
	  * The handler is created while the activity is constructed on the main thread, so
	  * handleMessage runs on the UI thread and may touch views.
	  */
	 private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 适配器勾选变化后，记录当前选中的员工
                case 1000:
                    // The whole SourceDateList is scanned rather than the filtered view, and the
                    // last checked entry wins.
                    for (int i = 0; i < SourceDateList.size(); i++) {
                       if(SourceDateList.get(i).getCheckStates()){
                           selectcontact = SourceDateList.get(i).getModel();
                       }
                    }
                    // The adapter already exists by now, so this only redraws the rows with their
                    // new check states.
                    setAdapter();
                    break;
            }
        }
    };

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	public void filterData(String filterStr) {
		if (SourceDateList == null) {
			return;
		}
		List<SortModel<Employee>> filterDateList = new ArrayList<SortModel<Employee>>();
		if (TextUtils.isEmpty(filterStr)) {
			// With an empty filter the full list itself is passed on, so the sort below reorders
			// SourceDateList in place; it is already sorted, so the order stays the same.
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel<Employee> sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A row matches if the text appears anywhere in its name or if getSelling of the
				// name starts with the text. For example, "zh" keeps a row whose getSelling value
				// begins with "zh", even if the name does not contain "zh".
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Only the adapter gets the filtered list; SourceDateList keeps every row, so the next
		// filter starts from the full set.
		adapter.updateListView(filterDateList);
	}
}
