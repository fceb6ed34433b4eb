/*
 * Builds the module list shown to the user from CustomerHelper's module list and displays it in a
 * ListView through ModuleAdapter. Every module is kept except an opened one named finance
 * management (财务管理). That module is kept only when the user holds permission "3" or "4". Modules
 * not yet opened are always listed, finance included. A null list from CustomerHelper leaves the
 * list empty.
 */
package com.dallevo.wiiwork.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.CustomerHelper;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.adapter.ModuleAdapter;
import com.dallevo.wiiwork.bean.Module;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class ModuleListActivity extends BaseActivity {
	private TopBarView top_title;
	private String Tag = ModuleListActivity.class.getSimpleName();
	/**
	 * Filled once in initview; the adapter is built over this same list, so later changes reach
	 * the screen only through setAdapter.
	 */
	public List<Module> info = new ArrayList<Module>();
	private Context context;
	private ListView list;
	private ModuleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modulelist);
		initview();
	}

	private void initview() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("模块列表");
		top_title.setActivity(this);
		list = (ListView) findViewById(R.id.list);
		List<Module> lists = CustomerHelper.getInstance().GetModularList();
		if (lists != null) {
			for (int i = 0; i < lists.size(); i++) {
				// Example: an opened finance module with neither permission "3" nor "4" is
				// skipped, while the same module not yet opened is still added by the else branch
				// below.
				if (lists.get(i).getAvailable()) {//已开通
					if (lists.get(i).getName().equals("财务管理")) {
						if (CommonUtils.GetJurisdiction("3") || CommonUtils.GetJurisdiction("4")) {//财务权限
							info.add(lists.get(i));
						}
					} else {
						info.add(lists.get(i));
					}
				} else
					info.add(lists.get(i));
			}

		}
		setAdapter();
	}

	public void setAdapter() {
		// The first call creates the adapter over info and attaches it; later calls only notify,
		// since the adapter already holds the same list.
		if (adapter == null) {
			adapter = new ModuleAdapter(context, R.layout.item_module, info);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
