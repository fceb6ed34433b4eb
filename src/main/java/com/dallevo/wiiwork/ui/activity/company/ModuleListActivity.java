/*
 * Shows a list of modules under a top bar; the adapter is only created on the first refreshList
 * call, so the ListView stays empty until a caller fills modules and calls it.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Module;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.company.adapter.ModuleAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class ModuleListActivity extends BaseActivity {

	/**
	 * Public and handed to the adapter on first refresh, so callers should change this list in
	 * place rather than assign a new one.
	 */
	public List<Module> modules = new ArrayList<Module>();
	private ListView listView;
	private ModuleAdapter adapter;
	private String tag = ModuleListActivity.class.getSimpleName();
	private Context context;
	private TopBarView topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modulelist);
		initViews();
	}

	private void initViews() {
		context = this;
		// 顶部条
		topBar = (TopBarView) findViewById(R.id.title);
		topBar.mTvTitle.setText("模块列表");
		topBar.setActivity(this);
		listView = (ListView) findViewById(R.id.list);

	}

	// 刷新列表
	public void refreshList() {
		// The first call creates the adapter over modules; every later call only notifies it of
		// changes.
		if (adapter == null) {
			adapter = new ModuleAdapter(context, R.layout.item_module, modules);
			listView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
	}

}
