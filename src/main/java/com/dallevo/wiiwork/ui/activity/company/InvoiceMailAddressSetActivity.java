/*
 * Screen where the user enters a recipient name, phone, region and street detail for mailing
 * invoices, then hands them back to the activity that opened it. Tapping the selection row opens a
 * wheel picker, which writes province, city and district into the address text. The Save text on
 * the top bar checks the four fields in order and, only when none is blank, sets an OK result and
 * finishes. As an OfficeView it is injected with an OfficePresenter, and its loading callbacks
 * turn the Save button off and on around the loading dialog.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InvoiceMailAddressSetActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.detailAddress)
    ClearEditText detailAddress;
    @BindView(R.id.selectAdress)
    RelativeLayout selectAdress;

    /**
     * Set to this activity in initData and used for toasts and the picker, so it is only usable
     * after initData has run.
     */
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_invoice_mail_address_set, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("发票邮寄地址设置");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        // Checks run in the order name, phone, region, detail. The first blank one stops the check
        // and shows its own toast, so one tap gives at most one message. Text made only of spaces
        // counts as blank, because each value is trimmed before its length is tested.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().trim().length()==0){
                    Toast.makeText(context,"请填写收件人姓名",Toast.LENGTH_SHORT).show();
                }else if (phone.getText().toString().trim().length()==0){
                    Toast.makeText(context,"请填写收件人电话",Toast.LENGTH_SHORT).show();
                }else if (address.getText().toString().trim().length()==0){
                    Toast.makeText(context,"请选择地址",Toast.LENGTH_SHORT).show();
                }else if (detailAddress.getText().toString().trim().length()==0){
                    Toast.makeText(context,"请填写具体地址",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    // The stored values are the raw, untrimmed texts. ADDRESS joins region and
                    // detail with no separator, e.g. region 贵州省贵阳市南明区 with detail "Block 3" gives
                    // "贵州省贵阳市南明区Block 3".
                    intent.putExtra("RECIPIENTS",name.getText().toString());
                    intent.putExtra("ADDRESS",address.getText().toString()+detailAddress.getText().toString());
                    // RESULT_OK with RECIPIENTS and ADDRESS extras is the only result set in this
                    // screen; leaving any other way gives the caller the platform default of
                    // RESULT_CANCELED.
                    setResult(RESULT_OK,intent);
                    // The result must be set before finishing so that the caller receives it.
                    killMyself();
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
    /**
     * A new picker is built on every tap, so earlier wheel positions are not kept. It opens on the
     * preset province, city and district with seven visible rows, and only the province wheel
     * wraps around.
     */
    private void showCityPicker() {
        // Region picker; the chosen province, city and district fill the address field
        CityPicker cityPicker = new CityPicker.Builder(context)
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
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onCancel() {
                Toast.makeText(context, "已取消", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onSelected(String... citySelected) {
                // The first three selected values are joined with no separator and replace any
                // earlier choice, e.g. the presets give 贵州省贵阳市南明区.
                address.setText(citySelected[0]+citySelected[1]+citySelected[2]);
            }
        });
    }

    @Override
    public void updateItem(final Object data, int code) {
        switch (code){
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                });
                break;
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component around this view and injects this activity's dependencies.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Posting through observeOn(mainThread) lets the presenter call this from any thread. Save
        // stays disabled until hideLoading runs, which blocks a second tap while a request is in
        // flight.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Mirrors showLoading in reverse order: the dialog goes first, then Save is
                // enabled again.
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
    public void startLoadMore() {
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
