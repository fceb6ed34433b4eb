/*
 * Lists the company's employees returned by the User/getLockingUser request, sorted by pinyin with
 * a letter side bar and a search box. When the intent action is "openAccount", tapping an employee
 * opens OpenAccountActivity for that employee. onCreate reads the action, and initViews wires the
 * views and starts GetContactsData, whose reply fills contacts; setAdapter then builds the sorted
 * SourceDateList once. filterData rebuilds filterDateList from SourceDateList on each text change,
 * and item clicks index into filterDateList once it exists so positions match the rows shown.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dallevo.wiiwork.adapter.SelectEmployeeManegeAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectAccountActivity extends BaseActivity {
	/**
	 * 联系人显示列表
	 */
	private List<Employee> contacts = new ArrayList<Employee>();
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	/**
	 * 搜素listview
	 */
	private ListView sortListView;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;

	private Context context;

	// 里边存放的是常规数据
	private List<SortModel<Employee>> SourceDateList;

	private SelectEmployeeManegeAdapter adapter;
	private ImageButton clearSearch;
	private EditText mClearEditText;
	/**
	 * Null until the search text first changes; after that it holds the rows the adapter shows,
	 * which is why item clicks prefer it over SourceDateList.
	 */
	private List<SortModel<Employee>> filterDateList;
	/**
	 * Intent action read in onCreate; item clicks act only when it equals "openAccount".
	 */
	private String action;
	// 侧边栏
	private SideBar sideBar;
	private TextView dialog;
	private Employee selectcontact;
	private static final String TAG = SelectAccountActivity.class
			.getSimpleName();
	private TopBarView top_title;
	private Employee employee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcontast);
		action = getIntent().getAction();
		context = this;
		initViews();
	}

	private void initViews() {
		// The signed-in account supplies the company id sent as "cid" in the employee request.
		employee = myApp.getAccount();
		// topBarView
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("选择员工");
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.setActivity(this);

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
					// getPositionForSection gives the first row for the touched letter, or -1 when
					// there is none; the catch also covers a touch that comes before the adapter
					// exists.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText = (EditText) findViewById(R.id.query);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
				// The clear button is shown only while the query is non-empty.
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position is relative to the list currently shown, filterDateList after a search
				// and SourceDateList before one; e.g. after filtering to 2 rows, position 1 is the
				// second match, not the second employee overall.
				if (action.equals("openAccount")) {
					if (filterDateList != null) {
						Intent intent = new Intent(context,
								OpenAccountActivity.class);
						intent.putExtra("contact",
								(Serializable) filterDateList.get(position).getModel());
						startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								OpenAccountActivity.class);
						intent.putExtra("contact",
								(Serializable) SourceDateList.get(position).getModel());
						startActivity(intent);
					}
				}
			}
		});

		GetContactsData();

	}

	private void GetContactsData() {
		ShowProDialog(context, "正在加载..");
		RequestParams params = new RequestParams(
				Constants.SERV_IP + "User/getLockingUser");
		params.addBodyParameter("cid", employee.getCid());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int state = CommonUtils.jsonParserInt(jsonObject, "state");
					switch (state) {
					// State 0 means no employees, 101 carries a "data" array of employee JSON
					// strings that are appended to contacts, and any other state leaves contacts
					// unchanged.
					case 0:
						Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT)
								.show();
						break;
					case 101:
						JSONArray array = new JSONArray(
								jsonObject.getString("data"));
						for (int i = 0; i < array.length(); i++) {
							Employee contact = new Employee();
							String ob = array.getString(i);
							Gson gson = new Gson();
							contact = gson.fromJson(ob, Employee.class);
							contacts.add(contact);
						}
						break;
					default:

						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a parse error, so the list is built from whatever contacts were
				// added.
				setAdapter();
			}

			@Override
			public void onFinished() {
				proDialog.dismiss();
			}

			@Override
			public void onError(Throwable t, boolean isOnCallback) {
				Log.e(TAG, "ERROR", t);
				onRequestErrorOperation(t);
			}
		});
	}

	private void setAdapter() {
		// The sorted source list is built only on the first call; later calls only refresh the
		// adapter and do not re-sort contacts.
		if (adapter == null) {
			// 根据a-z进行排序源数据
			SourceDateList = CommonUtils.filledData(contacts);
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SelectEmployeeManegeAdapter(this, SourceDateList);
			sortListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	public void filterData(String filterStr) {
		filterDateList = new ArrayList<SortModel<Employee>>();

		// An empty query shows SourceDateList itself. Otherwise a row matches when its name
		// contains the query or its pinyin spelling starts with it; e.g. the query "zh" keeps
		// names whose spelling begins with "zh".
		if (TextUtils.isEmpty(filterStr)) {
			if (SourceDateList == null) {
				return;
			}
			filterDateList = SourceDateList;
		} else {
			if (SourceDateList == null) {
				return;
			}
			filterDateList.clear();
			for (SortModel<Employee> sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter exists here, because the early returns above cover the case where
		// SourceDateList is null, and SourceDateList is set together with the adapter.
		adapter.updateListView(filterDateList);
	}

}
