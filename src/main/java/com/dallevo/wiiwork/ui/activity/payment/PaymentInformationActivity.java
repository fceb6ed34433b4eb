/*
 * Shows one payment-return record: it loads the full detail by the id of the PaymentNew passed in
 * the intent, fills the text views and an image grid, and offers a "more" menu whose options
 * depend on the record's state. Every server call builds a parameter map with cid, uid and an
 * operate code, hands it to the presenter, and the reply comes back through renderData, which
 * dispatches on an integer id. paymentDetail is null until the first detail reply arrives, and the
 * menu, the resubmit call and the state label all read it from then on. pendingAction is set just
 * before a delete, void or cancel request so that the shared result branch can choose its toast.
 * The photos list is shared with the image adapter and is appended to on each render, so it must
 * be cleared before any reload.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentState;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 回款详情
 */
public    class   PaymentInformationActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View {
    @BindView(R.id.title)   TopBarView  top_title;
    @BindView(R.id.orderMoney)  TextView    orderMoney;
    @BindView(R.id.contractBelong)  TextView    contractBelong;
    @BindView(R.id.contractBelong_two)  TextView    contractBelong_two;
    @BindView(R.id.contractTitle)  TextView    contractTitle;
    @BindView(R.id.contractNumber_two)  TextView    contractNumber_two;
    @BindView(R.id.paymentMoney)    TextView    paymentMoney;
    @BindView(R.id.paymentTime) TextView    paymentTime;
    @BindView(R.id.custom_name) TextView    custom_name;
    @BindView(R.id.state)   TextView    state;
    @BindView(R.id.payment_way) TextView    payment_way;
    @BindView(R.id.order_time)  TextView    order_time;
    @BindView(R.id.remark)  TextView    remark;
    @BindView(R.id.detail_layout)    LinearLayout    detail_layout;
    @BindView(R.id.next) ImageView  next;
    @BindView(R.id.order_layout)    LinearLayout    order_layout;
    @BindView(R.id.price_layout)    LinearLayout    price_layout;
    @BindView(R.id.images_layout)   LinearLayout    images_layout;

    @BindView(R.id.images_RecyclerView) RecyclerView    images_RecyclerView;

    /**
     * Replaced on every detail reply; stays null if parseResponse yields nothing, and the menu and
     * resubmit handlers read it without a check.
     */
    private PaymentDetail   paymentDetail;  //回款详情类
    /**
     * Only its id is used here: for loading, for deleting or voiding, and as the extra handed to
     * the edit screen.
     */
    private PaymentNew  paymentNew; //传入的回款

    private Employee employee;  //本人类

    private String  action;

    private int pageIndex=1;
    /**
     * The same list instance is handed to the adapter through setNewData, so adding to it and then
     * calling notifyDataSetChanged is enough to refresh the grid.
     */
    List<PhotoInfo> photos=new ArrayList<>();   //图片的集合
    private ImageVideoShowAdapter imageAdapter;  //显示图片的适配器

    /**
     * Used both as the grid's column count and as the adapter's constructor argument, so the two
     * always agree.
     */
    private int spanCount=5;

    /**
     * Runs on the EventBus tag "editPayment". Photos are cleared first because the detail handler
     * appends image entries without clearing, and a reload would otherwise show every image twice.
     */
    @Subscriber(tag = "editPayment")
    private void edit(String result) {
        photos.clear();
        loadPaymentInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Inflated with no parent and attachToRoot false; the base activity decides where the returned
     * view goes.
     */
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_information,null,false);
    }

    /**
     * The order matters here. context must be assigned before the grid and listeners use it, and
     * the adapter must exist before loadPaymentInfo, because the detail reply notifies that
     * adapter.
     */
    @Override
    protected void initData() {
        // The caller must supply this extra, since loadPaymentInfo dereferences it straight away.
        paymentNew= (PaymentNew) getIntent().getSerializableExtra("PaymentNew");
        action=getIntent().getAction();
        context =this;
        employee= UserSession.getCurrentEmployee();

        top_title.mTvTitle.setText("回款详情");
        top_title.setActivity(this);
        // A Wiiwork folder under external storage, passed as the directory argument of the photo
        // preview while localImageEnabled is true.
        wiiworkDir =   new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        // Each tap inflates a fresh popup and wires its five options again. The icon itself is
        // only made visible by the detail handler, once paymentDetail is known.
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView;
                TextView    cancel; //撤销
                TextView    update; //更新
                TextView    delete; //删除
                TextView    Obsolete;   //作废
                TextView    Resubmit;   //重新提交
                LayoutInflater inflater = LayoutInflater.from(context);
                contentView = inflater.inflate(R.layout.layout_popup_order, null, false);
                cancel=contentView.findViewById(R.id.cancel);
                update=contentView.findViewById(R.id.update);
                delete=contentView.findViewById(R.id.delete);
                Obsolete=contentView.findViewById(R.id.Obsolete);
                Resubmit=contentView.findViewById(R.id.Resubmit);
                // Wraps its content and is anchored under the right title icon. initPopupView is
                // empty because the option views are looked up and wired right after the build.
                final CustomPopupWindow window = CustomPopupWindow.builder()
                        .contentView(contentView)
                        .parentView(top_title.mIvRight)
                        .isWrap(true)
                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View contentView) {

                            }
                        })
                        .build();//创建popupWindow
                window.showAsDropDown(top_title.mIvRight);
                // Cancel asks for confirmation, then sets pendingAction before cancelProcess so
                // the result handler shows the matching toast.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        TwoButtonDialog twoButtonDialog=new TwoButtonDialog(context);
                        twoButtonDialog.setTitle("提示");
                        twoButtonDialog.setTipsContent("确定撤销此回款么？");
                        twoButtonDialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pendingAction="cancel";
                                cancelProcess();
                                twoButtonDialog.dismiss();
                            }
                        },"确定");
                        twoButtonDialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoButtonDialog.dismiss();
                            }
                        },"取消");
                    }
                });
                // Passes only the id string under the key "PaymentNew", not the object. Request
                // code 100 is not handled beyond super, so in this class the only reload path is
                // the editPayment subscriber.
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        Intent  intent=new Intent(context,EidtPaymentActivity.class);
                        intent.putExtra("PaymentNew",paymentNew.getId());
                        startActivityForResult(intent,100);
                    }
                });
                // Delete sends no reason, so deletePayment leaves invalid_reason out of the
                // request.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        TwoButtonDialog twoButtonDialog=new TwoButtonDialog(context);
                        twoButtonDialog.setTitle("提示");
                        twoButtonDialog.setTipsContent("确定删除此回款么？");
                        twoButtonDialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pendingAction="delete";
                                deletePayment(null);
                                twoButtonDialog.dismiss();
                            }
                        },"确定");
                        twoButtonDialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoButtonDialog.dismiss();
                            }
                        },"取消");
                    }
                });
                // Void uses the same delPayment request as delete and differs only by the reason
                // typed into the dialog. If the reason is left empty, the request is identical to
                // a delete.
                Obsolete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        TwoButtonDialog twoButtonDialog=new TwoButtonDialog(context);
                        twoButtonDialog.setTitle("提示");
                        twoButtonDialog.setHint("请填写作废理由");
                        twoButtonDialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pendingAction="Obsolete";
                                deletePayment(twoButtonDialog.getContent());
                                twoButtonDialog.dismiss();
                            }
                        },"确定");
                        twoButtonDialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoButtonDialog.dismiss();
                            }
                        },"取消");
                    }
                });
                // Resubmit sets pendingAction too, but its reply arrives in its own renderData
                // branch, which does not read that field.
                Resubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        TwoButtonDialog twoButtonDialog=new TwoButtonDialog(context);
                        twoButtonDialog.setTitle("提示");
                        twoButtonDialog.setTipsContent("确定重新提交回款么？");
                        twoButtonDialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pendingAction="Resubmit";
                                resubmitPayment();
                                twoButtonDialog.dismiss();
                            }
                        },"确定");
                        twoButtonDialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoButtonDialog.dismiss();
                            }
                        },"取消");
                    }
                });
                // The numeric state string is parsed and compared with each PaymentState auth
                // value to decide which options show. For example, a state equal to Reject's auth
                // shows update, void and resubmit. A state that matches none of the five keeps the
                // visibility set by the popup layout.
                for (int i=0;i<PaymentState.values().length;i++){
                    //待审核（可撤销），已作废（可删除），不通过（可作废、修改和重新提交），已撤销（重新提交和修改），已通过（不能操作）
                    if (PaymentState.PendingAudit.getAuth()==Integer.parseInt(paymentDetail.getState())){
                        cancel.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    }else if (PaymentState.Obsolete.getAuth()==Integer.parseInt(paymentDetail.getState())){
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    }else if (PaymentState.Reject.getAuth()==Integer.parseInt(paymentDetail.getState())){
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.VISIBLE);
                    }else if (PaymentState.Cancel.getAuth()==Integer.parseInt(paymentDetail.getState())){
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.VISIBLE);
                    }else if (PaymentState.Audited.getAuth()==Integer.parseInt(paymentDetail.getState())){
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A grid with spanCount columns, so five thumbnails per row.
        images_RecyclerView.setLayoutManager(new GridLayoutManager(context,spanCount));
        images_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        initImageAdapter();

        loadPaymentInfo();


        // Tapping the state label opens the linked approval process, but only after the detail has
        // loaded and only when it carries a non-empty process_id.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentDetail!=null&&!TextUtils.isEmpty(paymentDetail.getProcess_id())){
                    queryProcess(paymentDetail.getProcess_id());
                }
            }
        });

    }

    /**
     * 撤销审批流程
     */
    private void cancelProcess(){
        // Sends the approval process id rather than the payment id, through fetchItems.
        Map<String,String>   params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "cancel_process");
        params.put("id", paymentDetail.getProcess_id());
        mPresenter.fetchItems(params);
    }

    /**
     * 根据id查询审批流程详情
     */
    private synchronized void queryProcess(String process_id){
        // The reply is the Apply branch of renderData. It opens the process read-only, or shows a
        // toast when the reply has no form items.
        Map<String,String>   params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "query_process_by_id");
        params.put("id", process_id);
        mPresenter.fetchApply(params);
    }

    /**
     * 重新提交付款审核到审批流程
     */
    private void resubmitPayment(){
        // Sends every field of the currently loaded detail back unchanged along with its
        // process_id; hold_name is taken from getName. On success, the matching branch updates the
        // state locally without reloading.
        Map<String,String>   params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "resubmitOrdersPayrecordApproval");
        params.put("hold_uid", paymentDetail.getHold_uid());
        params.put("hold_name", paymentDetail.getName());
        params.put("cus_id", paymentDetail.getCus_id());
        params.put("customer", paymentDetail.getCustomer());
        params.put("oid", paymentDetail.getOid());
        params.put("id", paymentDetail.getId());
        params.put("order_code", paymentDetail.getOrder_code());
        params.put("order_name", paymentDetail.getOrder_name());
        params.put("price", String.valueOf(paymentDetail.getPrice()));
        params.put("order_ctime", paymentDetail.getOrder_ctime());
        params.put("money", paymentDetail.getMoney());
        params.put("paytype", paymentDetail.getPaytype());
        params.put("type", paymentDetail.getType());
        params.put("pay_back_time", paymentDetail.getPay_back_time());
        params.put("back_reason", paymentDetail.getBack_reason());
        params.put("images", paymentDetail.getImages());
        params.put("process_id", paymentDetail.getProcess_id());
        mPresenter.fetchRecordList(params);
    }


    /**
     * 初始化图片适配器
     */
    private void initImageAdapter() {
        // On an image tap it collects the URLs of all non-video entries and opens the preview at
        // position i. renderData only ever adds non-video entries, so i lines up with the
        // collected list.
        imageAdapter=new ImageVideoShowAdapter(spanCount);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()){
                    case R.id.image:
                        // 预览图片
                        ArrayList<String> list = new ArrayList<>();
                        for (PhotoInfo item:photos){
                            if (!item.isVideo){
                                list.add(item.url);
                            }
                        }
                        startActivity(BGAPhotoPreviewActivity.newIntent(context,  localImageEnabled?wiiworkDir:null, list, i));
                        break;
                }
            }
        });
        // Hands over the shared photos list itself, not a copy, which is what lets renderData
        // refresh the grid through that list.
        imageAdapter.setNewData(photos);
        images_RecyclerView.setAdapter(imageAdapter);
    }

    /**
     * 根据ID获取付款详情
     */
    private void loadPaymentInfo(){
        // Fetches the full detail by the incoming record's id. Called once from initData and again
        // after every editPayment event.
        Map<String,String>   params=new HashMap<>();
        params.put("cid",UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        params.put("operate","getPaymentInfo");
        params.put("id",paymentNew.getId());
        mPresenter.fetchPaymentDetail(params);
    }

    /**
     * 删除付款和作废付款
     */
    private void deletePayment(String canneReason){
        // One request serves both delete and void. invalid_reason is added only when the reason is
        // non-null and non-empty: delete passes null and sends four entries, while a void with a
        // typed reason sends five.
        Map<String,String>   params=new HashMap<>();
        params.put("operate","delPayment");
        params.put("cid",UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        params.put("id",paymentNew.getId());
        if (canneReason!=null&&!canneReason.equals("")){
            params.put("invalid_reason",canneReason);
        }

        mPresenter.fetchSettings(params);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects this activity, which supplies mPresenter to
        // every request method above.
        DaggerPaymentComponent.builder().appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void renderData(Object data, int id) {
        switch (id){
            case 256://回款详情
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // If parseResponse yields null, nothing on the screen changes and
                        // paymentDetail becomes null.
                        paymentDetail=(PaymentDetail)UserSession.parseResponse(o);
                        if (paymentDetail!=null){

                            paymentMoney.setText("￥"+paymentDetail.getMoney());
                            paymentTime.setText("回款时间："+paymentDetail.getPay_back_time());
                            contractBelong.setText("归属人："+paymentDetail.getName());
                            custom_name.setText("客户名称："+paymentDetail.getCustomer());
                            // An empty remark is shown as "无" instead of a blank after the label.
                            if (paymentDetail.getRemark().equals("")){
                                remark.setText("回款备注：无");
                            }else {
                                remark.setText("回款备注："+paymentDetail.getRemark());
                            }
                            if (!TextUtils.isEmpty(paymentDetail.getImages())){
                                images_layout.setVisibility(View.VISIBLE);
                                // Images come as one comma-separated string of relative names, and
                                // each name is prefixed with a fixed host path. For example,
                                // "a.jpg,b.jpg" adds two non-local, non-video entries.
                                String[]    urls=paymentDetail.getImages().split(",");
                                for (int i=0;i<urls.length;i++){
                                    PhotoInfo   info=new PhotoInfo();
                                    info.url="http://images.example/"+urls[i];
                                    info.isVideo=false;
                                    info.isLocal=false;
                                    photos.add(info);
                                }
                                imageAdapter.notifyDataSetChanged();

                            }else {
                                images_layout.setVisibility(View.GONE);
                            }
                            // An empty price hides the whole price row instead of showing a bare
                            // currency sign.
                            if (!(paymentDetail.getPrice().equals(""))){
                                orderMoney.setText("￥"+paymentDetail.getPrice());
                            }else {
                                price_layout.setVisibility(View.GONE);
                            }
                            contractNumber_two.setText("订单编号："+paymentDetail.getOrder_code());
                            order_time.setText("下单时间："+paymentDetail.getOrder_ctime());
                            contractBelong_two.setText("归属人："+paymentDetail.getOrder_name());
                            // Shows the name of the first PaymentState whose auth equals the
                            // parsed state. If none matches, the label keeps its previous text.
                            for (int i=0;i<PaymentState.values().length;i++){
                                if (PaymentState.values()[i].getAuth()==Integer.parseInt(paymentDetail.getState())){
                                    state.setText(PaymentState.values()[i].getName());
                                    break;
                                }
                            }
                            // Paytype codes "1" to "5" map to cash, WeChat, Alipay, bank transfer
                            // and cheque; any other value, including unexpected codes, shows "其它".
                            if (paymentDetail.getPaytype().equals("1")){
                                payment_way.setText("回款方式：现金");
                            }else if (paymentDetail.getPaytype().equals("2")){
                                payment_way.setText("回款方式：微信支付");
                            }else if (paymentDetail.getPaytype().equals("3")){
                                payment_way.setText("回款方式：支付宝支付");
                            }else if (paymentDetail.getPaytype().equals("4")){
                                payment_way.setText("回款方式：转账汇款");
                            }else if (paymentDetail.getPaytype().equals("5")){
                                payment_way.setText("回款方式：支票");
                            }else {
                                payment_way.setText("回款方式：其它");
                            }
                            // Opens the order screen with an Order that carries only the id and
                            // order code taken from this payment.
                            order_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Order   order=new Order();

                                    order.setId(paymentDetail.getOid());
                                    order.setOrder_code(paymentDetail.getOrder_code());
                                    Intent  intent=new Intent(context, OrderInformationActivity.class);
                                    intent.putExtra("Order",order);
                                    startActivity(intent);
                                }
                            });
                            // The menu icon shows only when both conditions hold: the record is
                            // not Audited, and the current user's uid equals hold_uid. An audited
                            // record, or one held by someone else, hides it.
                            if (PaymentState.Audited.getAuth()!=Integer.parseInt(paymentDetail.getState())&&paymentDetail.getHold_uid().equals(UserSession.getCurrentEmployee().getUid())){
                                top_title.mIvRight.setVisibility(View.VISIBLE);
                                top_title.mIvRight.setImageResource(R.drawable.icon_more);
                            }else {
                                top_title.mIvRight.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            // Shows a toast, returns RESULT_OK to the caller, finishes, and posts an empty payload
            // under the tag "RefereshProcess".
            case 555:    //撤销回款
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(PaymentInformationActivity.this,"已撤销回款");
                        setResult(Activity.RESULT_OK,null);
                        PaymentInformationActivity.this.killMyself();
                        EventBus.getDefault().post("","RefereshProcess");
                    }
                });

                break;
            case 478:  //根据id查询审批流程详情
                // Uses observeOn rather than subscribeOn, but still handles the Apply on the main
                // thread before starting an activity.
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Apply   apply=(Apply)UserSession.parseResponse(o);
                        if (apply!=null){
                            if (apply.getFormitems()!=null){
                                Intent  intent=new Intent(context,ProcessApplyDetails.class);
                                intent.setAction("Read");
                                intent.putExtra("Apply",apply);
                                startActivity(intent);
                            }else {
                                ToastUtils.showShort(context,  "审批流程已被删除");
                            }
                        }
                    }
                });
                break;
            // Chooses the toast from pendingAction. "Resubmit" matches none of the three branches
            // and shows nothing here. The branch then posts "cancelPayment" and closes the screen.
            case 300:  //撤销、删除或作废回款
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (pendingAction.equals("cancel")){
                            ToastUtils.showShort(PaymentInformationActivity.this,"款项已撤销");
                        }else if (pendingAction.equals("delete")){
                            ToastUtils.showShort(PaymentInformationActivity.this,"款项已删除");
                        }else if (pendingAction.equals("Obsolete")) {
                            ToastUtils.showShort(PaymentInformationActivity.this, "款项已作废");
                        }
                        EventBus.getDefault().post("cancelPayment","cancelPayment");
                        PaymentInformationActivity.this.killMyself();
                    }
                });
                break;
            // Marks the local detail as PendingAudit instead of reloading, so the next menu tap
            // offers only cancel. The label text is set directly rather than from PaymentState.
            // Other screens are notified through "RefereshOrders".
            case 321://重新提交回款审核
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        paymentDetail.setState(String.valueOf(PaymentState.PendingAudit.getAuth()));
                        state.setText("待审核");
                        ToastUtils.showShort(PaymentInformationActivity.this,"款项已重新提交");
                        EventBus.getDefault().post("","RefereshOrders");
                    }
                });
                break;
        }
    }

    /**
     * No code in this class changes it, so the preview always receives wiiworkDir.
     */
    private boolean localImageEnabled=true;
    /**
     * Written just before each delete, void, cancel or resubmit request and read by the shared
     * result branch; it starts as "cancel".
     */
    private String  pendingAction="cancel";
    /**
     * Set to this activity in initData; it is null before that, while listeners and dialogs use
     * it.
     */
    private Context context;

    //SD卡路径
    private File    wiiworkDir = null;

    /**
     * The refresh, loading and empty-view callbacks from the contract do nothing, so this screen
     * shows no progress indicator.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter appear as a snackbar rather than through the ToastUtils used
        // elsewhere in this class.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Every result branch that closes this screen does so through here.
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns null, so this view offers the presenter no permission helper.
        return null;
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
