/*
 * Collects a customer's name, address, state, industry, business and contacts for a signed order,
 * checks them, and hands them to PlaceOrderNextActivity along with the URL that screen should
 * submit to. onCreate chooses between two submit endpoints from the launching intent's action. In
 * that case it also reads a CustomerBusiness, which initview uses to prefill fields before
 * GetCustomer fills the rest from the server. The four pickers return through onActivityResult and
 * update both the visible text and the objects that next() later reads. The contacts list is
 * shared with ContactAdapter, which edits it in place and calls back through handler.
 */
package com.dallevo.wiiwork.activity.order;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.activity.customermanagement.GetLocationInfoActivity;
import com.dallevo.wiiwork.activity.customermanagement.ProductSingleSelectActivity;
import com.dallevo.wiiwork.activity.customermanagement.SelectCustomerStateActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactAdapter;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.CustomerState;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Industry;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlaceOrderActivity extends BaseActivity implements OnClickListener {
	private static final String Tag = "AddCustomActivity";

	// 框架控件
	private TopBarView top_title;
	private TextView add_contact;
	private MyListview contacts_list;

	private Context context;
	private Employee employee;
	// 控件
	private TextView customerAddress_coin;// 定位
	private RelativeLayout customerState_layout; // 客户状态
	private RelativeLayout industry_layout; // 所属行业

	private TextView customerState; // 客户状态
	private TextView industry;
	private EditText customerAddress; // 公司地址
	private EditText customerName; // 公司名称
	private TextView business;
	private String address;
	private String coordinate;
	private RelativeLayout business_layout;// 合作业务
	private ContactAdapter myAdapter;
	// 接收到的数据
	private List<Contact> contacts = new ArrayList<Contact>();
	public Industry industryEntity; // 行业对象
	public Product product; // 业务对象
	private CustomerBusiness customerBusiness; // 上一界面的对象
	/**
	 * Starts with id "1" so a cusstate is always sent even if the picker is never opened;
	 * GetCustomer overwrites only its id, and the picker replaces the whole object.
	 */
	private CustomerState selectCustomerState = new CustomerState("1", "新客户", false); // 所选的客户状态
	private Employee Operator;
	/**
	 * Set once in onCreate and only forwarded to the next screen, which does the actual submit.
	 */
	private String mSubmitOrderUrl;
	private String mBoradcastName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_order);

		employee = myApp.getAccount();

		context = this;

		Operator = myApp.getAccount();

		// Only when the action is exactly "SaleChanceDetailsActivity" is a CustomerBusiness read
		// and the transactionRegistration endpoint used; any other or null action means a new
		// order via Orders_Add.
		if (getIntent().getAction() != null && getIntent().getAction().equals("SaleChanceDetailsActivity")) {
			customerBusiness = (CustomerBusiness) getIntent().getSerializableExtra("CustomerBusiness");

			mSubmitOrderUrl = Constants.SERV_IP + "Orders/transactionRegistration";
		} else {
			mSubmitOrderUrl = Constants.SERV_IP + "Orders/Orders_Add";
		}

		mBoradcastName = getIntent().getStringExtra("boradcast_name");

		// Must run after customerBusiness is read, because initview prefills from it and triggers
		// GetCustomer.
		initview();
	}

	private void initview() {
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("签单登记");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("下一步");
		top_title.mTvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and stop at the first failure, so only one toast is
				// shown per tap.
				if (customerName.getText().toString().trim().length() == 0)
					Toast.makeText(context, "请填写公司名称", Toast.LENGTH_SHORT).show();
				else if (customerAddress.getText().toString().trim().length() == 0)
					Toast.makeText(context, "请填写客户地址", Toast.LENGTH_SHORT).show();
				else if (customerState.getText().toString().length() == 0)
					Toast.makeText(context, "请选择客户状态", Toast.LENGTH_SHORT).show();
				else {
					if (business.getText().toString().length() == 0) {
						Toast.makeText(context, "请选择合作业务", Toast.LENGTH_SHORT).show();
					} else {
						Contact con;
						// Every contact needs a non-empty name and a non-null phone list. A
						// contact with an empty phone list passes, and so does an empty contacts
						// list.
						for (int i = 0; i < contacts.size(); i++) {
							con = contacts.get(i);
							if (con.getName() == null || con.getName().equals("")) {
								Toast.makeText(context, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
								return;
							} else {
								if (con.getPhone() == null) {
									Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
									return;
								} else {
									for (int j = 0; j < con.getPhone().size(); j++) {
										if (con.getPhone().get(j).equals("")) {
											Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
											return;
										}
									}
									// Runs as a second pass so a blank entry gets the "fill in"
									// toast rather than the "invalid" one; e.g. phones ["", "abc"]
									// stops at the first loop.
									for (int j = 0; j < con.getPhone().size(); j++) {
										String phone = con.getPhone().get(j);
										if (!CommonUtils.isMobile(phone)) {
											Toast.makeText(context, "您输入的手机号不合法", Toast.LENGTH_SHORT).show();
											return;
										}
									}
								}
							}
						}

						next();
					}
				}
			}
		});
		top_title.setActivity(this);
		customerAddress_coin = (TextView) findViewById(R.id.customerAddress_coin);
		customerAddress_coin.setText(R.string.grid1);

		customerState_layout = (RelativeLayout) findViewById(R.id.customerState_layout);
		customerState_layout.setOnClickListener(this);
		industry_layout = (RelativeLayout) findViewById(R.id.industry_layout);
		industry_layout.setOnClickListener(this);
		business_layout = (RelativeLayout) findViewById(R.id.business_layout);
		business_layout.setOnClickListener(this);
		add_contact = (TextView) findViewById(R.id.add_contact);
		add_contact.setOnClickListener(this);
		customerState = (TextView) findViewById(R.id.customerState);
		customerAddress_coin.setOnClickListener(this);
		customerAddress = (EditText) findViewById(R.id.customerAddress);
		customerName = (EditText) findViewById(R.id.customerName);
		business = (TextView) findViewById(R.id.business);
		industry = (TextView) findViewById(R.id.industry);
		contacts_list = (MyListview) findViewById(R.id.contacts_list);

		// Company, business and contacts come straight from the passed object; address,
		// coordinate, state and industry arrive later from the server.
		if (customerBusiness != null) {
			customerName.setText(customerBusiness.getCompany());
			business.setText(customerBusiness.getBusiness());
			contacts.addAll(customerBusiness.getContacts());
			GetCustomer();
		}

		// Called after any prefilled contacts are added, so a blank contact row is added only when
		// none came in.
		setContactsAdapter();
	}

	/**
	 * Posts uid and cusid to Customer/C_Detail. Only state "101" fills the form, "102" shows a
	 * prompt, and any other state is ignored. A JSONException is only printed. onFinished
	 * dismisses the dialog after success, error or cancel alike.
	 */
	private void GetCustomer() {
		ShowProDialog(context, "正在加载客户详情..");

		RequestParams params = new RequestParams(Constants.SERV_IP + "Customer/C_Detail");
		params.addBodyParameter("uid", employee.getUid());
		params.addBodyParameter("cusid", customerBusiness.getCusid());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
					case "101":
						Gson gson = new Gson();
						Customer customer = gson.fromJson(obj.getString("data"), Customer.class);
						customerAddress.setText(customer.getAddress());
						coordinate = customer.getCoordinate();
						customerState.setText(customer.getCusstatename());
						industry.setText(customer.getIndustry());
						// Only the id changes here; the shown state text comes from cusstatename,
						// not from this object's name.
						selectCustomerState.setId(customer.getCusstate());
						// Product and Industry are rebuilt from the loaded data, so next() sends
						// bid and industry even if the user never opens those pickers.
						product = new Product();
						product.setId(customerBusiness.getBid());
						industryEntity = new Industry();
						industryEntity.setLevel2(customer.getIndustry());
						break;
					case "102":
						mThis.showPrompt("获取客户信息失败!");
						break;
					default:
						break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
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

	private void next() {
		// Copies each contact's phone and telephone lists into the temp fields before the list is
		// serialized into the intent.
		for (int i = 0; i < contacts.size(); i++) {
			contacts.get(i).setTempphone(contacts.get(i).getPhone());
		}

		for (int i = 0; i < contacts.size(); i++) {
			contacts.get(i).setTemptelephone(contacts.get(i).getTelephone());
		}

		Intent intent2 = new Intent(context, PlaceOrderNextActivity.class);
		intent2.putExtra("cid", Operator.getCid());
		intent2.putExtra("uid", Operator.getUid());
		intent2.putExtra("company", customerName.getText().toString().trim());
		intent2.putExtra("address", customerAddress.getText().toString().trim());
		// A missing coordinate is sent as a single space, so the extra is never null.
		intent2.putExtra("coordinate", coordinate == null ? " " : coordinate);
		// industry and bid are only added once a picker or GetCustomer has set them; otherwise the
		// next screen gets no extra under those keys.
		if (industryEntity != null) {
			intent2.putExtra("industry", industryEntity.getLevel2());
		}
		if (product != null) {
			intent2.putExtra("bid", product.getId());
		}
		intent2.putExtra("followid", Operator.getUid());
		intent2.putExtra("cusstate", selectCustomerState.getId());
		// The cast is needed because the field is declared as List; the runtime ArrayList is
		// Serializable.
		intent2.putExtra("contact", (Serializable) contacts);
		// cusid and cusbusid exist only in the transaction-registration flow, where
		// customerBusiness was set.
		if (customerBusiness != null) {
			intent2.putExtra("cusid", customerBusiness.getCusid());
			intent2.putExtra("cusbusid", customerBusiness.getId());
		}

		intent2.putExtra("submit_order_url", mSubmitOrderUrl);

		startActivity(intent2);
	}

	/**
	 * Each new contact starts with one empty phone and one empty telephone slot so the adapter
	 * shows one input of each. That blank phone fails validation until filled.
	 */
	private void add() {
		Contact contact = new Contact();
		List<String> phones = new ArrayList<String>();
		phones.add(new String());
		contact.setPhone(phones);
		List<String> tels = new ArrayList<String>();
		tels.add(new String());
		contact.setTelephone(tels);
		contacts.add(contact);
	}

	/**
	 * Guarantees at least one contact row. The adapter is created once over the same contacts list
	 * and handler, and later calls only refresh it, so edits made through the adapter land
	 * directly in contacts.
	 */
	private void setContactsAdapter() {
		if (contacts.size() == 0) {
			add();
		}

		if (myAdapter == null) {
			myAdapter = new ContactAdapter(contacts, context, handler);
			contacts_list.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 根据业务逻辑使用 requestCode 和 resultCode
		switch (requestCode) {
		case 101:
			if (resultCode == RESULT_OK) {
				address = data.getStringExtra("address");
				// The coordinate is replaced even when no address comes back, while the address
				// text is kept in that case.
				coordinate = data.getStringExtra("coordinate");
				if (address != null)
					customerAddress.setText(address);
			}
			break;
		case 102:
			if (resultCode == RESULT_OK) {
				// The stored state is replaced before the null check; only the visible text is
				// guarded.
				selectCustomerState = (CustomerState) data.getSerializableExtra("CustomerState");
				if (selectCustomerState != null)
					customerState.setText(selectCustomerState.getName());
			}
			break;
		case 103:
			if (resultCode == RESULT_OK) {
				product = (Product) data.getSerializableExtra("Product");
				if (product != null)
					business.setText(product.getBusiness());
			}
			break;
		case 104:
			if (resultCode == RESULT_OK) {
				industryEntity = (Industry) data.getSerializableExtra("Industry");
				if (industryEntity != null)
					industry.setText(industryEntity.getLevel2());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Location, state, business and industry open pickers whose results come back through
		// onActivityResult. Adding a contact changes the list locally and refreshes it.
		switch (v.getId()) {
		case R.id.customerState_layout:
			intent = new Intent(context, SelectCustomerStateActivity.class);
			startActivityForResult(intent, 102);
			break;
		case R.id.customerAddress_coin:
			intent = new Intent(context, GetLocationInfoActivity.class);
			startActivityForResult(intent, 101);
			break;
		case R.id.business_layout:
			intent = new Intent(context, ProductSingleSelectActivity.class);
			startActivityForResult(intent, 103);
			break;
		case R.id.add_contact:
			add();
			setContactsAdapter();
			break;
		case R.id.industry_layout:
			intent = new Intent(context, SelectIndustryActivity.class);
			startActivityForResult(intent, 104);
			break;
		}
	}

	// 联系人列表的回调：1 选择员工，2 刷新列表
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Receives messages from ContactAdapter, which gets this handler in
			// setContactsAdapter. The employee picker is started with request code 100, and any
			// what value other than 1 or 2 is ignored.
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Intent wintent = new Intent(context, SelectEmployeeActivity.class);
				startActivityForResult(wintent, 100);
				break;

			case 2:
				setContactsAdapter();
				break;
			}
		}
	};
}
