/*
 * Shows the business entries a customer has already completed, taken from the Customer passed
 * under the "CUSTOMER" intent extra, with a header giving company, first contact and entry count.
 * initview fills the header and registers an item click that opens HeZuoDetailActivity with the
 * tapped entry. It then points info at customer.getAlreadyFinish() and builds the adapter over
 * that same list. The click handler reads info only when a row is tapped, so it sees the
 * reassigned list.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.HeZuoAdapter;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已合作业务列表页面
 * 
 */
public class YiHeZuoActivity extends BaseActivity {

	private TopBarView top_title;

	private Context context;

	private TextView tv_img;

	private HeZuoAdapter adapter;

	private ListView list;

	/**
	 * This empty list is replaced in initview by the customer's own list, and both the adapter and
	 * the click handler work on that replacement.
	 */
	public List<CustomerBusiness> info = new ArrayList<CustomerBusiness>();

	private Customer customer;

	private TextView company;

	private TextView lianxiren;

	private TextView number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yihezuo);

		// initview uses customer and its getAlreadyFinish() list without null checks, so the
		// caller has to supply both.
		customer = (Customer) getIntent().getSerializableExtra("CUSTOMER");
		initview();
	}

	/**
	 * 初始化页面
	 */
	private void initview() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("已合作业务");

		tv_img = (TextView) findViewById(R.id.tv_img);
		tv_img.setTypeface(iconfont);
		tv_img.setTextSize(35);
		/* 给页面赋值 */
		company = (TextView) findViewById(R.id.company);
		company.setText(customer.getCompany());
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		// Only the first contact is shown, with its post added in parentheses when the post is not
		// empty. For example, name A with post B gives 联系人:A(B). getPost() has to be non-null here
		// because equals is called on it.
		if (customer.getContacts() != null && customer.getContacts().size() > 0) {
			if (customer.getContacts().get(0).getPost().equals("")) {
				lianxiren.setText("联系人:"
						+ customer.getContacts().get(0).getName());
			} else {
				lianxiren.setText("联系人:"
						+ customer.getContacts().get(0).getName() + "("
						+ customer.getContacts().get(0).getPost() + ")");
			}
		} else {
			lianxiren.setText("联系人:" + "(未添加)");
		}
		number = (TextView) findViewById(R.id.number);
		// The count is the size of the finished-business list; for example, 3 entries shows 3项.
		number.setText(customer.getAlreadyFinish().size() + "项");

		top_title.setActivity(this);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, HeZuoDetailActivity.class);
				// The position indexes info directly, which is the same list the adapter shows, so
				// rows and entries line up.
				intent.putExtra("CustomerBusiness", info.get(position));
				startActivity(intent);
			}
		});

		// This assignment comes after the listener is registered, which works because the listener
		// reads the field at click time, not when it is created.
		info = customer.getAlreadyFinish();
		setAdapter();
	}

	/**
	 * 设置列表
	 */
	public void setAdapter() {
		// The adapter is created once over info; later calls only ask it to redraw from that list.
		if (adapter == null) {
			adapter = new HeZuoAdapter(context, R.layout.item_hezuo, info);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
