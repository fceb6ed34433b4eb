/*
 * Edits the ordinary invoice settings, prefilled from the "INVOICE" extra. Save checks six fields
 * in order and shows a toast for the first empty one; otherwise it sends them through the
 * presenter with invoice_type 1 and sets RESULT_OK with the title and tax code. The region field
 * is filled from a city picker. A type 200 reply shows a success toast, posts an EventBus event
 * tagged "RefereshOrdinary" and finishes the activity.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrdinaryInvoiceSetActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

	@BindView(R.id.title)
	TopBarView top_title;
	private Context context;
	@BindView(R.id.invoiceHead)
	ClearEditText invoiceHead;
	@BindView(R.id.code)
	ClearEditText code;
	@BindView(R.id.name)
	ClearEditText name;
	@BindView(R.id.phone)
	ClearEditText phone;
	@BindView(R.id.detailAddress)
	ClearEditText detailAddress;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.selectAdress)
	RelativeLayout selectAdress;
	/**
	 * Invoice being edited; its fields prefill the form and its id is sent with the save only when
	 * non-empty.
	 */
	private Invoice invoice;


	@Override
	protected View initView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_ordinary_invoice_set, null, false);
	}

	@Override
	protected void initData() {
		context = this;
		top_title.mTvTitle.setText("普通发票信息设置");
		top_title.mTvRight.setText("保存");
		top_title.setActivity(this);
		// Unchecked cast; the intent must carry an Invoice under "INVOICE", otherwise the next
		// line fails on null.
		invoice = (Invoice) this.getIntent().getSerializableExtra("INVOICE");
		invoiceHead.setText(invoice.getInvoice());
		code.setText(invoice.getTax_ide_num());
		name.setText(invoice.getReciever());
		phone.setText(invoice.getReciever_phone());
		address.setText(invoice.getReciever_region());
		detailAddress.setText(invoice.getReciever_addr());
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each value is trimmed before its length is checked, so whitespace-only input
				// counts as empty; only the first empty field is reported.
				if (invoiceHead.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请填写发票抬头", Toast.LENGTH_SHORT).show();
				} else if (code.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请填写纳税人识别码", Toast.LENGTH_SHORT).show();
				} else if (name.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
				} else if (phone.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请填写收件人电话", Toast.LENGTH_SHORT).show();
				} else if (address.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
				} else if (detailAddress.getText().toString().trim().length() == 0) {
					Toast.makeText(context, "请填写具体地址", Toast.LENGTH_SHORT).show();
				} else {
					// The result is set as soon as the request starts, but the activity only
					// closes on the type 200 reply; the returned extras carry the untrimmed text
					// while the request sends trimmed values.
					submitInvoiceSetting();
					Intent intent = new Intent();
					intent.putExtra("INVOICEHEAD", invoiceHead.getText().toString());
					intent.putExtra("CODE", code.getText().toString());
					setResult(RESULT_OK, intent);
				}
			}
		});
		selectAdress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCityPicker();
			}
		});

	}

	private void submitInvoiceSetting() {
		Map<String, String> params = new HashMap<>();
		params.put("operate", "invoiceSetting");
		params.put("cid", UserSession.getCurrentEmployee().getCid());
		params.put("uid", UserSession.getCurrentEmployee().getUid());
		params.put("reciever", name.getText().toString().trim());
		params.put("reciever_phone", phone.getText().toString().trim());
		params.put("reciever_region", address.getText().toString().trim());
		params.put("reciever_addr", detailAddress.getText().toString().trim());
		params.put("invoice_type", "1");//1为普通发票
		params.put("invoice", invoiceHead.getText().toString().trim());
		params.put("tax_ide_num", code.getText().toString().trim());
		// TextUtils.isEmpty treats null and "" alike, so in either case the request carries no id
		// key.
		if (!TextUtils.isEmpty(invoice.getId())) {
			params.put("id", invoice.getId());
		}
		mPresenter.loadInfo(params);
	}

	private void showCityPicker() {
		CityPicker cityPicker;
		CityPicker.Builder cityBuilder = new CityPicker.Builder(context);

		// The picker opens on the province, city and district given here; backgroundPop is set
		// twice with the same value.
		cityBuilder
				.textSize(20)
				.title("地址选择")
				.backgroundPop(0xA0000000)
				.titleBackgroundColor("#C7C7C7")
				.titleTextColor("#000000")
				.backgroundPop(0xA0000000)
				.confirTextColor("#000000")
				.cancelTextColor("#000000")
				.province("贵州省")
				.city("贵阳市")
				.district("南明区")
				.textColor(Color.parseColor("#000000"))
				.provinceCyclic(true)
				.cityCyclic(false)
				.districtCyclic(false)
				.visibleItemsCount(7)
				.itemPadding(10)
				.onlyShowProvinceAndCity(false);
		cityPicker = cityBuilder.build();

		cityPicker.show();
		cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {


			@Override
			public void onSelected(String... citySelected) {
				// Joins province, city and district with no separator into the region text; three
				// parts are present because onlyShowProvinceAndCity is false.
				address.setText(citySelected[0] + citySelected[1] + citySelected[2]);
			}

			/**
			 * 取消回调
			 */
			@Override
			public void onCancel() {
				Toast.makeText(context, "已取消", Toast.LENGTH_LONG).show();
			}


		});
	}

	@Override
	public void updateItem(Object data, int type) {
		// Only type 200, the reply to the save request, is handled; other types are ignored.
		switch (type) {
			case 200:
				Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						Toast.makeText(context, "发票添加成功！", Toast.LENGTH_SHORT).show();
						// The payload is an empty string; subscribers pick the event up by its tag
						// alone.
						EventBus.getDefault().post("","RefereshOrdinary");
						killMyself();
					}
				});
				break;
		}
	}

	@Override
	public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
		return null;
	}

	/**
	 * Disables Save until hideLoading, so a second tap cannot send the same settings twice.
	 */
	@Override
	public void showLoading() {
		Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer integer) {
				top_title.mTvRight.setEnabled(false);
				loading.show();
			}
		});
	}

	@Override
	public void startLoadMore() {

	}

	@Override
	public void hideLoading() {
		Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer integer) {
				loading.dismiss();
				top_title.mTvRight.setEnabled(true);
			}
		});
	}

	@Override
	public void endLoadMore() {

	}

	@Override
	public void showMessage(String message) {
		UiUtils.SnackbarText(message);

	}

	@Override
	public void launchActivity(Intent intent) {
		UiUtils.startActivity(intent);
	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		// Injects the presenter with this activity as its view; submitInvoiceSetting depends on it
		// through mPresenter.
		DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
	}

}
