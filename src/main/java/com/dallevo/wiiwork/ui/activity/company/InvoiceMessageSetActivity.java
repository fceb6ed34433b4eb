/*
 * Screen showing the company's two invoice profiles: the type "1" entry with its title and
 * taxpayer number, and the type "2" entry with its unit name and taxpayer number. Each panel falls
 * back to an empty placeholder when its title is blank. initData asks the presenter for the list
 * using the current employee's cid and uid, and the presenter answers through updateItem with code
 * 300, which fills both panels. Tapping a panel opens its editor with the matching Invoice under
 * request code 100 or 101, and onActivityResult writes the returned values into that panel. Events
 * tagged RefereshVat or RefereshOrdinary clear the list and request it again.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InvoiceMessageSetActivity extends WEActivity<OfficePresenter> implements View.OnClickListener,OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.empty2)
    TextView empty2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;

    @BindView(R.id.ordinaryInvoice)
    LinearLayout ordinaryInvoice;
    @BindView(R.id.vatInvoice)
    LinearLayout vatInvoice;

    @BindView(R.id.haveValue_1)
    LinearLayout haveValue_1;
    @BindView(R.id.haveValue_2)
    LinearLayout haveValue_2;

    private Context context;
    /**
     * Holds the last list parsed from a code 300 reply. It is null until the first reply, so panel
     * taps do nothing before then.
     */
    private List<Invoice> invoices;
    private List<Invoice> invoiceCache = new ArrayList<>();


    /**
     * Reloads when an event with this tag arrives; the string payload is not read. The old list is
     * cleared first, so until the new reply comes findInvoice finds nothing and panel taps do
     * nothing.
     */
    @Subscriber(tag = "RefereshVat")
    private void RefereshVat(String data){
        invoices.clear();
        loadInvoiceList();
    }




    /**
     * Does the same reload as RefereshVat, under the other tag.
     */
    @Subscriber(tag = "RefereshOrdinary")
    private void RefereshOrdinary(String data){
        invoices.clear();
        loadInvoiceList();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_invoice_message_set,null,false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("发票信息设置");
        top_title.setActivity(this);
        ordinaryInvoice.setOnClickListener(this);
        vatInvoice.setOnClickListener(this);
        loadInvoiceList();
    }

    /**
     * Sends operate=invoiceList with the current employee's cid and uid. The answer arrives later
     * through updateItem with code 300, not as a return value.
     */
    private void loadInvoiceList(){
        Map<String,String> params = new HashMap<>();
        params.put("operate","invoiceList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadInvoices(params);

    }

    @Override
    public void updateItem(Object data, int code) {
        switch (code){
            case 300:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The parsed response is cast to List<Invoice> without a check. A null
                        // result leaves both panels as they were.
                        invoices = (List<Invoice>) UserSession.parseResponse(o);

                        if (invoices!=null){
                            // Each entry updates the panel of its type. If two entries share a
                            // type, the later one overwrites the panel, which matches findInvoice
                            // also picking the last match.
                            for (int i = 0 ; i < invoices.size() ; i++ ){
                                if (invoices.get(i).getInvoice_type().equals("1")){
                                    // An entry with a blank title shows the placeholder and hides
                                    // its values, e.g. type "1" with an empty invoice field hides
                                    // haveValue_1 and shows empty.
                                    if (!TextUtils.isEmpty((invoices.get(i).getInvoice()))){
                                        empty.setVisibility(View.GONE);
                                        haveValue_1.setVisibility(View.VISIBLE);
                                        text1.setText("发票抬头:"+invoices.get(i).getInvoice());
                                        text2.setText("纳税人识别码:"+invoices.get(i).getTax_ide_num());
                                    }else {
                                        empty.setVisibility(View.VISIBLE);
                                        haveValue_1.setVisibility(View.GONE);
                                    }

                                }

                                // Type "2" fills the second panel with the unit name and taxpayer
                                // number, using the same blank-title rule.
                                if (invoices.get(i).getInvoice_type().equals("2")){
                                    if (!TextUtils.isEmpty((invoices.get(i).getInvoice()))){
                                        empty2.setVisibility(View.GONE);
                                        haveValue_2.setVisibility(View.VISIBLE);
                                        text3.setText("单位名称:"+invoices.get(i).getInvoice());
                                        text4.setText("纳税人识别码:"+invoices.get(i).getTax_ide_num());
                                    }else {
                                        empty2.setVisibility(View.VISIBLE);
                                        haveValue_2.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }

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
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Same as in the mail address screen: the change is posted to the main thread, and the top
        // bar's right text is disabled while the dialog is up.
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

    /**
     * The request codes match onClick: 100 is the type 1 editor and 101 is the type 2 editor. Only
     * RESULT_OK touches a panel. The invoices list is not updated here, so a later tap still sends
     * the entry as it was last loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if (resultCode==RESULT_OK){
                    empty.setVisibility(View.GONE);
                    haveValue_1.setVisibility(View.VISIBLE);
                    // Reads the INVOICEHEAD and CODE extras. A missing extra is concatenated as
                    // the text "null".
                    String invoiceHead = data.getStringExtra("INVOICEHEAD");
                    String code = data.getStringExtra("CODE");
                    text1.setText("发票抬头:"+invoiceHead);
                    text2.setText("纳税人识别码:"+code);
                }
                break;
            case 101:
                if (resultCode==RESULT_OK){
                    empty2.setVisibility(View.GONE);
                    haveValue_2.setVisibility(View.VISIBLE);
                    // The type 2 editor returns COMPANYNAME in place of INVOICEHEAD, plus the same
                    // CODE extra.
                    String companyName = data.getStringExtra("COMPANYNAME");
                    String code = data.getStringExtra("CODE");
                    text3.setText("单位名称:" + companyName);
                    text4.setText("纳税人识别码:" +code);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ordinaryInvoice:
                // Sends the type "1" entry and waits for the result under code 100.
                Invoice ordinary = findInvoice("1");
                // If the list is not loaded or has no entry of this type, the tap opens nothing.
                if (ordinary == null) break;
                Intent intent = new Intent(context,OrdinaryInvoiceSetActivity.class);
                intent.putExtra("INVOICE",ordinary);
                startActivityForResult(intent, 100);
                break;
            case R.id.vatInvoice:
                // Sends the type "2" entry and waits for the result under code 101.
                Invoice vat = findInvoice("2");
                if (vat == null) break;
                Intent intent1 = new Intent(context,VATInvoiceSetActivity.class);
                intent1.putExtra("INVOICE",vat);
                startActivityForResult(intent1, 101);
                break;
        }
    }

    /**
     * Scans the whole list and returns the last entry whose type equals the argument, or null when
     * the list is null or has no such entry. Calling equals on the argument means an entry with a
     * null type is skipped instead of failing.
     */
    private Invoice findInvoice(String type) {
        Invoice found = null;
        if (invoices != null) {
            for (Invoice invoice : invoices) {
                if (type.equals(invoice.getInvoice_type())) found = invoice;
            }
        }
        return found;
    }
}
