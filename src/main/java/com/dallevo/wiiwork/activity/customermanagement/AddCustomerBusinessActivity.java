/*
 * Creates a sales opportunity for the customer passed in the intent, made of one chosen product,
 * an editable list of contacts and a grid of follow-up employees that starts with the signed-in
 * account. The save button checks the contacts and followers, and then submit joins the contact
 * phones and follower uids into comma-separated strings and posts them as one JSON body. A server
 * state of 101 creates a group chat when there is more than one follower, closes the customer list
 * and returns RESULT_OK. The product picker's result (request 103) fills product, and request 100
 * replaces the followers while keeping the operator first.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactAdapter;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.LogUtil;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddCustomerBusinessActivity extends BaseActivity implements View.OnClickListener
{

	private static final String Tag = "日志";
	private RelativeLayout business_layout;
	private TextView add_contact,company,business;
	private TopBarView top_title;
	private Context context;
	/**
	 * Set only from the product picker's result; submit reads its id and business name, and the
	 * save check relies on business text being filled at the same time.
	 */
	public Product product;
	private Customer customer;
	private Employee Operator;	
	/**
	 * Followers, shared by reference with the grid adapter, so any change needs setAdapter to
	 * redraw it.
	 */
	private List<Employee> employees = new ArrayList<Employee>();
	/**
	 * Shared by reference with ContactAdapter, which edits the entries in place; submit reads them
	 * back from here.
	 */
	private List<Contact> contacts = new ArrayList<Contact>(); 
	private MyListview contacts_list;
	private ContactAdapter myAdapter;
	private MyGridView memberListGV;
	private ContactGridAdapter managerAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	        super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_add_business);   
		 // initview reads this customer's company right away, so the intent is expected to carry
		 // it.
		 customer = (Customer) getIntent().getSerializableExtra("CUSTOMER");
		 Operator = myApp.getAccount();
		initview();
	}
	
	private void initview(){
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("添加销售机会");
		top_title.mTvRight.setText("保存");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			//保存新增销售机会与联系人
			@Override
			public void onClick(View v) {
				// The business text is set only when a product is picked, so empty text means no
				// product has been chosen.
				if(business.getText().toString().length() == 0){
					Toast.makeText(context, "请选择合作业务", Toast.LENGTH_SHORT).show();
					return;
				}
				// Checks run in order (name, non-null phone list, no empty phone, isMobile on each
				// phone), and the first failure shows a toast and stops the save; telephone
				// entries are not checked.
				for(int i = 0;i<contacts.size();i++){
					Contact con = contacts.get(i);
					if(con.getName() == null || con.getName().equals("") ){
						Toast.makeText(context, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
						return;
					}
					if(con.getPhone() == null){
						Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
						return;
					}

					for(int j =0;j<con.getPhone().size();j++){
						if(con.getPhone().get(j).equals("")){
							Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
							return;
						}
					}

					for(int j =0;j<con.getPhone().size();j++){
						String phone = con.getPhone().get(j);
						if (!CommonUtils.isMobile(phone))
						{
							Toast.makeText(context, "您输入的手机号不合法", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					
				}
				if(employees.size() == 0){
					Toast.makeText(context, "请至少选择一个跟进人", Toast.LENGTH_SHORT).show();
					return;
				}
				submit();
			}  
		});
		top_title.setActivity(this);
		memberListGV = (MyGridView) findViewById(R.id.memberListGV);
		LogUtil.d("memberListGV=>"  + memberListGV);
		// The operator is placed as the first follower before the grid adapter is built.
		employees.add(Operator);
		setAdapter();
		company = (TextView) findViewById(R.id.company);
		company.setText(customer.getCompany());
		business_layout = (RelativeLayout) findViewById(R.id.business_layout);
		business_layout.setOnClickListener(this);
		business = (TextView) findViewById(R.id.business);
		contacts_list = (MyListview) findViewById(R.id.contacts_list);
		// The list view must be assigned first; when contacts is empty this also adds one blank
		// contact.
		setContactsAdapter();
		add_contact = (TextView) findViewById(R.id.add_contact);
		add_contact.setOnClickListener(this);
	}

	private void submit(){
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		for(int i =0;i<contacts.size();i++){
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", contacts.get(i).getName());
			String phone = "";
			// Joins the phones with commas, so ["a","b"] becomes "a,b" and a single entry is sent
			// without a comma.
			for(int j=0;j<contacts.get(i).getPhone().size();j++)
			{
				if(j == 0){
					phone+=contacts.get(i).getPhone().get(j);
				}
				else{
					phone+="," + contacts.get(i).getPhone().get(j);
				}
			}
			map.put("phone",phone);
			String tel = "";
			// Telephones are joined the same way; an untouched blank entry is sent as "".
			for(int j=0;j<contacts.get(i).getTelephone().size();j++)
			{
				if(j == 0){
					tel+=contacts.get(i).getTelephone().get(j);
				}
				else{
					tel+="," + contacts.get(i).getTelephone().get(j);
				}
			}
			map.put("tel",tel);
			map.put("post", contacts.get(i).getPost());
			list.add(map);
		}
		
		Map<String, String> bus = new HashMap<String, String>();
		bus.put("bid", product.getId());
		String id = "";
		// Follower uids are joined the same way, so uids 7 and 9 become "7,9".
		for(int i = 0;i<employees.size();i++){
			if(i == 0){
				id+=employees.get(i).getUid();
			}
			else{
				id += "," + employees.get(i).getUid();
			}
		}
		bus.put("followid", id);
		bus.put("state", "0");

		ShowProDialog(context, "正在保存客户信息..");
		// The body carries the operator's cid and uid, the customer id, the contact maps and the
		// business map, serialized by Gson.
		RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/CB_Add");
		params.addHeader("Content-Type","application/json");
		params.setAsJsonContent(true);
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("cid",Operator.getCid());
		paramsMap.put("uid", Operator.getUid());
		paramsMap.put("cusid",customer.getId());
		paramsMap.put("customer_contacts",list);
		paramsMap.put("customer_business",bus);
		params.setBodyContent(new Gson().toJson(paramsMap));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(Tag, result);
				try {
					JSONObject obj = new JSONObject(result);
					// 101 finishes the screen and 102 shows a failure prompt; any other state only
					// reaches onFinished, which closes the dialog.
					int state = obj.getInt("state");
					switch (state) {
						case 101:
							mThis.showPrompt("新增销售机会成功!");
							if(employees.size()>1){
								//创建销售跟进群组
								String[] members =  new String[employees.size()];
								for(int i = 0; i < employees.size(); i++){
									members[i] = employees.get(i).getAccount() + "_" + myApp.getCompany().getId();
								}
								CommonUtils.CreatGroup(context, product.getBusiness() + "销售跟进群组",customer.getCompany() + product.getBusiness()+ "销售跟进群组",true,true,members);
							}
							// The customer list activity is closed before this one finishes with
							// RESULT_OK.
							myApp.killActivity(Custom_ListActivity.class);
							setResult(Activity.RESULT_OK,null);
							finish();
							break;
						case 102:
							mThis.showPrompt("新增销售机会失败!");
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
				// Runs after success, error or cancel, so the dialog shown before the post is
				// always dismissed.
				proDialog.dismiss();
			}
		});
	}


	private void setContactsAdapter() {
		// Keeps at least one contact row on screen.
		if(contacts.size() == 0){
			add();
		}
		if (myAdapter == null)
		{
			myAdapter = new ContactAdapter(contacts,context,handler);
			contacts_list.setAdapter(myAdapter);
		} else
		{
			myAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The new contact gets one empty phone and one empty telephone so its row shows one input of
	 * each; the empty phone blocks saving until it is filled.
	 */
	private void add(){
		Contact contact = new Contact();
		List<String> li = new ArrayList<String>();
		li.add(new String());
		contact.setPhone(li);
		List<String> listTel = new ArrayList<String>();
		listTel.add(new String());
		contact.setTelephone(listTel);
		contacts.add(contact);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


	private void setAdapter() {
		if (managerAdapter == null)
		{
			managerAdapter = new ContactGridAdapter(context,mThis,R.layout.em_grid,employees);
			memberListGV.setAdapter(managerAdapter);
		} else
		{
			managerAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Given to ContactAdapter; message 2 rebuilds or refreshes the contact list after the adapter
	 * changes it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
			{
				// contact list changed, refresh it
				case 2:
					setContactsAdapter();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.business_layout:
				intent = new Intent(context, ProductSingleSelectActivity.class);
				// Request code 103 matches the product branch in onActivityResult.
				startActivityForResult(intent, 103);
				break;
			case R.id.add_contact:
				add();
				setContactsAdapter();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 100:
				if (resultCode == Activity.RESULT_OK)
				{
					List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
					if (select != null)
					{
						employees.clear();
						employees.addAll(select);
						// Keying by uid drops duplicates, and iteration follows HashMap order;
						// with operator uid 1, a selection of [A(1), B(2), A(1)] becomes
						// [operator, B].
						Map<String, Employee> map = new HashMap<String, Employee>();
						for (int i = 0; i < employees.size(); i++)
						{
							map.put(employees.get(i).getUid(), employees.get(i));
						}
						employees.clear();
						employees.add(Operator);
						for (Map.Entry<String, Employee> entry : map.entrySet()) {
							if(!entry.getValue().getUid().equals(Operator.getUid())){
								employees.add(entry.getValue());
							}
						}
						setAdapter();
					}
				}
				break;
			case 103:
				if (resultCode == Activity.RESULT_OK)
				{
					// A null extra leaves the business text as it was.
					product = (Product) data.getSerializableExtra("Product");
					if (product != null)
					{
						business.setText(product.getBusiness());
					}
				}	
				break;
			default:
				break;
		}
	}
}
