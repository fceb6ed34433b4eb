/*
 * Lets the user pick one contract from a paged list and returns it to the caller. initData sets up
 * the title bar, whose right button opens ContractAddActivity. It then creates the RecyclerView,
 * adapter and Paginate and asks ContractPresenter for page 1 with find_type "my". renderData adds
 * each page that arrives under state code 685 to the shared contracts list, and Paginate keeps
 * asking for more until a page returns fewer than 10 items. Tapping a row finishes the activity
 * with RESULT_OK and the chosen Contract.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ContractSimpleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectContractListActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View
{

	@BindView(R.id.mFilterContentView)
	RecyclerView recyclerView;
	@BindView(R.id.title)
	TopBarView top_title;
	/**
	 * activity and context both point to this activity. The title-bar listener uses activity, and
	 * the layout manager uses context.
	 */
	private Context activity;
	private Context context;
	private ContractSimpleAdapter adapter;
	private Paginate paginate;
	private boolean loadingMore;
	/**
	 * Becomes true once a page holds fewer than 10 items. Paginate reads it through
	 * hasLoadedAllItems.
	 */
	private boolean allLoaded;
	/**
	 * The adapter displays this list directly, so every change is made in place and followed by
	 * notifyDataSetChanged.
	 */
	public List<Contract> contracts = new ArrayList<>();
	/**
	 * Page numbers start at 1. Page 1 replaces the list and later pages are appended.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * where and coor stay empty in this class, so loadData leaves both out of the request. A
	 * non-empty value would be sent as is.
	 */
	private String where = "";
	private String coor = "";

	@Override
	protected View initView()
	{
		return LayoutInflater.from(this).inflate(R.layout.activity_contract_list,
		                                                                           null, false);
	}

	@Override
	protected void initData()
	{
		activity = this;
		top_title.mTvTitle.setText("合同列表");
		top_title.mTvRight.setText("添加");
		// Opens ContractAddActivity with a plain startActivity, not for a result.
		top_title.mTvRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(activity, ContractAddActivity.class);
				startActivity(intent);
			}
		});
		top_title.setActivity(this);
		context = this;
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The adapter and Paginate must exist before loadData, because renderData uses both when
		// the first page arrives.
		setupAdapter();
		loadData(true);
	}

	public void setupAdapter()
	{
		// The first call builds the adapter and Paginate. Any later call only refreshes the
		// existing rows.
		if (adapter == null)
		{
			adapter = new ContractSimpleAdapter();
			adapter.setNewData(contracts);
			adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
			{
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position)
				{
					Intent intent = new Intent();
					// position indexes the contracts list the adapter shows. The Contract is
					// returned under the key "Contract" with RESULT_OK, and the activity then
					// closes.
					intent.putExtra("Contract", contracts.get(position));
					setResult(RESULT_OK, intent);
					killMyself();
				}
			});
			recyclerView.setAdapter(adapter);
			setupPaginate();
		}
		else
		{
			adapter.notifyDataSetChanged();
		}
	}

	private void loadData(boolean firstLoad)
	{
		// A new map is built for each request, and it carries whatever pageIndex holds at this
		// moment.
		Map<String, String> map = new HashMap<>();
		map.put("cid", UserSession.getCurrentEmployee().getCid());
		map.put("uid", UserSession.getCurrentEmployee().getUid());
		map.put("operate", "getContractList");
		map.put("find_type", "my");
		map.put("page", String.valueOf(pageIndex));
		// Empty filters are left out of the map rather than sent with empty values.
		if (!TextUtils.isEmpty(where))
		{
			map.put("where", where);
		}
		if (!TextUtils.isEmpty(coor))
		{
			map.put("coor", coor);
		}
		// firstLoad is handed to the presenter, which decides its effect.
		mPresenter.fetchContract(map, firstLoad);
	}

	@Override
	public void onClick(View view)
	{
		// No view id has its own case, so every click reaches default and does nothing.
		switch (view.getId())
		{
			default:
				break;
		}
	}

	@Override
	public void renderData(final Object data, int stateCode)
	{
		// Only state code 685 updates the list, and other codes are ignored.
		switch (stateCode)
		{
			// contract list result
			case 685:
				Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
														.subscribe(new Action1<Object>()
														{
															//updateUI
															@Override
															public void call(Object o)
															{
																// If parseResponse returns null, the response is
																// skipped and the list is left unchanged.
																ResponContractBean bean = (ResponContractBean) UserSession
																		                                               .parseResponse(o);
																if (bean != null)
																{
																	// Page 1 clears the old rows before appending, so
																	// the first load never shows stale data.
																	if (pageIndex == 1)
																	{
																		contracts.clear();
																	}
																	contracts.addAll(bean.getList());
																	// For example, a page of 4 items sets allLoaded and
																	// hides the loading row. A page of exactly 10 keeps
																	// paging on.
																	allLoaded = bean.getList().size() < 10;
																	adapter.notifyDataSetChanged();
																	// less than a full page: nothing more to load
																	if (bean.getList()
																					.size() < 10)
																		paginate.setHasMoreDataToLoad(false);
																}
															}
														});
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefreshComplete()
	{
		// Paginate sees this flag through isLoading. onRefreshComplete sets it to true and
		// hideEmptyView resets it.
		loadingMore = true;
	}

	@Override
	public void hideEmptyView()
	{
		loadingMore = false;
	}

	@Override
	public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions()
	{
		// This view returns null, so it supplies no RxPermissions instance.
		return null;
	}

	@Override
	public void setAdapter(DefaultAdapter adapter)
	{

	}

	@Override
	public void showLoading()
	{
		// The work is moved to the main thread so the dialog is shown on the UI thread whichever
		// thread calls this. The emitted 1 is only a trigger.
		Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1()
		{
			@Override
			public void call(Object o)
			{
				updateLoading((Integer) o);
			}

			public void updateLoading(Integer integer)
			{
				loading.show();
			}
		});
	}

	@Override
	public void hideLoading()
	{
		// The dismiss is also observed on the main thread, so it is safe for the UI whichever
		// thread calls it.
		Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1()
		{
			@Override
			public void call(Object o)
			{
				updateLoading((Integer) o);
			}

			public void updateLoading(Integer integer)
			{
				loading.dismiss();
			}
		});
	}

	@Override
	public void showMessage(String message)
	{
		UiUtils.SnackbarText(message);
	}

	@Override
	public void launchActivity(Intent intent)
	{
		UiUtils
				.startActivity(intent);
	}

	@Override
	public void killMyself()
	{
		finish();
	}

	private void setupPaginate()
	{
		// This guard keeps a single Paginate attached to the RecyclerView.
		if (paginate == null)
		{
			Paginate.Callbacks callbacks = new Paginate
					                                       .Callbacks()
			{
				@Override
				public void onLoadMore()
				{
					// The increment comes before loadData so the request carries the next page.
					// For example, after page 1 this sends page=2.
					pageIndex++;
					loadData(false);
				}

				@Override
				public boolean isLoading()
				{
					return loadingMore;
				}

				@Override
				public boolean hasLoadedAllItems()
				{
					return allLoaded;
				}
			};

			// With a threshold of 0, more items are requested only when the last item is reached.
			paginate = Paginate.with(recyclerView, callbacks)
					           .setLoadingTriggerThreshold(0)
					           .build();
			// Paginate starts with its loading row hidden.
			paginate.setHasMoreDataToLoad(false);
		}
	}

	@Override
	protected void setupActivityComponent(AppComponent compontent)
	{
		// Injects mPresenter, which loadData uses, with this activity as the ContractModule's
		// view.
		DaggerContractComponent
				.builder()
				.appComponent(compontent)
				.contractModule(new ContractModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Drops the Paginate, whose callbacks refer to this activity's fields.
		paginate = null;
	}
}
