/*
 * Shows a paged list of contracts that are about to expire, requested by month, begin and end
 * time, and optional v_uid and v_did values from the launching intent. initData reads those
 * extras, sets up the RecyclerView, adapter and Paginate, and asks ContractPresenter for page 1.
 * renderData receives each page under state code 685 and adds it to the shared contracts list that
 * the adapter shows. Paginate's onLoadMore increments pageIndex and requests the next page, and
 * paging stops once a page brings fewer than 10 items. Tapping a row opens
 * ContractInformationActivity with that contract.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dallevo.wiiwork.ui.adapter.basequick.ContractCodeAdapter;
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

public class ContractNotExpiredActivity extends WEActivity<ContractPresenter> implements ContractContract.View
{

	@Nullable
	@BindView(R.id.mFilterContentView)
	RecyclerView recyclerView;
	@Nullable
	@BindView(R.id.title)
	TopBarView top_title;
	private Context context;
	private ContractCodeAdapter adapter;
	/**
	 * month, beginTime and endTime are copied straight from the intent and sent as they are. A
	 * missing extra goes into the request map as null.
	 */
	private String month;
	private String beginTime;
	private String endTime;
	/**
	 * If vUid or vDid is null or empty, loadData sends "0" in its place.
	 */
	private String vUid;
	private String vDid;
	/**
	 * Paginate reads this flag through isLoading. onRefreshComplete sets it to true and
	 * hideEmptyView sets it to false.
	 */
	private boolean loadingMore;
	/**
	 * Set to true when a page returns fewer than 10 items. Paginate reads it through
	 * hasLoadedAllItems.
	 */
	private boolean loadedAllItems;
	@NonNull
	public List<Contract> contracts = new ArrayList<>();
	/**
	 * Page numbers start at 1 and are sent as "page". Page 1 replaces the list, and later pages
	 * are appended to it.
	 */
	private int pageIndex = 1;
	@Nullable
	private Paginate paginate;

	@Override
	protected View initView()
	{
		return LayoutInflater.from(this).inflate(R.layout.activity_contract_exppried_list,
				                                        null, false);
	}

	@Override
	protected void initData()
	{
		top_title.mTvTitle.setText("30天内即将到期");
		top_title.setActivity(this);
		context = this;
		// The extras must be read before loadData, because the request is built from these fields.
		month = getIntent().getStringExtra("month");
		beginTime = getIntent().getStringExtra("begin_time");
		endTime = getIntent().getStringExtra("end_time");
		vUid = getIntent().getStringExtra("v_uid");
		vDid = getIntent().getStringExtra("v_did");
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// setupAdapter runs before loadData so that adapter and paginate already exist when the
		// first page reaches renderData.
		setupAdapter();
		loadData(true);
	}

	public void setupAdapter()
	{
		// The first call creates the adapter and Paginate. Later calls only refresh the rows
		// already shown.
		if (adapter == null)
		{
			adapter = new ContractCodeAdapter();
			adapter.setNewData(contracts);
			adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
			{
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position)
				{
					Intent intent = new Intent(context, ContractInformationActivity.class);
					// position indexes the same contracts list the adapter displays, so it selects
					// the tapped Contract. That Contract travels as an intent extra under the key
					// "Contract".
					intent.putExtra("Contract", contracts.get(position));
					startActivity(intent);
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
		// A new map is built on every call, and pageIndex is read now, so onLoadMore must
		// increment it before calling this.
		Map<String, String> map = new HashMap<>();
		map.put("cid", UserSession.getCurrentEmployee().getCid());
		map.put("uid", UserSession.getCurrentEmployee().getUid());
		map.put("operate", "contractOfExpired");
		map.put("month", month);
		map.put("begin_time", beginTime);
		map.put("end_time", endTime);
		map.put("type", "soon");
		map.put("page", String.valueOf(pageIndex));
		// TextUtils.isEmpty treats null and "" alike, so a launch with no v_uid or an empty one
		// both send v_uid=0.
		if (!TextUtils.isEmpty(vUid))
		{
			map.put("v_uid", vUid);
		}
		else
		{
			map.put("v_uid", "0");
		}
		if (!TextUtils.isEmpty(vDid))
		{
			map.put("v_did", vDid);
		}
		else
		{
			map.put("v_did", "0");
		}
		// firstLoad is passed through unchanged, and the presenter decides what it does.
		mPresenter.fetchContract(map, firstLoad);
	}

	@Override
	public void renderData(final Object data, int stateCode)
	{
		// Only state code 685 is handled here. Every other code falls through and is ignored.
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
																// When parseResponse returns null, the response is
																// dropped and the list stays as it was.
																ResponContractBean bean = (ResponContractBean) UserSession
																		                                               .parseResponse(o);
																if (bean != null)
																{
																	// For example, a page of 7 items sets this flag and
																	// hides the loading row. A full page of 10 leaves
																	// paging on, so the next page is requested and may
																	// come back empty, which ends paging at that point.
																	loadedAllItems = bean.getList().size() < 10;
																	// Page 1 replaces the list and shows the empty view
																	// when it returns no rows. Later pages only append.
																	if (pageIndex == 1)
																	{
																		contracts.clear();
																		if (bean.getList().size() == 0)
																		{
																			adapter.setEmptyView(nullview);
																		}
																	}
																	contracts.addAll(bean.getList());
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
		// Raising and clearing this flag is the only thing these two callbacks do in this
		// activity.
		loadingMore = true;
	}

	@Override
	public void hideEmptyView()
	{
		loadingMore = false;
	}

	@Nullable
	@Override
	public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions()
	{
		// This view returns null, so it offers no RxPermissions instance.
		return null;
	}

	@Override
	public void setAdapter(DefaultAdapter adapter)
	{

	}

	@Override
	public void showLoading()
	{
		// The work is posted to the Android main thread so showLoading can be called from any
		// thread. The emitted 1 only serves as a trigger.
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
		// The dismiss is also moved onto the main thread, so the dialog is always dismissed from
		// the UI thread.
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
		// The guard keeps a single Paginate per activity even if this method runs more than once.
		if (paginate == null)
		{
			Paginate.Callbacks callbacks = new Paginate
					                                       .Callbacks()
			{
				@Override
				public void onLoadMore()
				{
					// pageIndex is incremented first, so loadData sends the next number. For
					// example, after page 1 this requests page 2.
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
					return loadedAllItems;
				}
			};

			// A trigger threshold of 0 asks for more only when the last item comes into view.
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
		// Builds the component with this activity as the ContractModule's view and injects
		// mPresenter, which loadData relies on.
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
		// Releases the Paginate, whose callbacks refer to this activity's fields.
		paginate = null;
	}
}
