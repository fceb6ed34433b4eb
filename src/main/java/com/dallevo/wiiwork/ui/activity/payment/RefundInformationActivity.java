/*
 * Shows the details of one refund record and lets the person holding it cancel, edit, delete, void
 * or resubmit it. initData reads a PaymentNew from the launching intent, sets up the top bar's
 * overflow menu and the image grid, then asks the presenter for the record's details. renderData
 * receives each presenter result under an integer tag, fills the views and stores the parsed
 * PaymentDetail. The menu, the state label and the resubmit request later read that stored detail.
 * Each menu action records its kind in operation before calling a request method, so the result
 * handler can show a matching message; event bus tags reload this page and notify other screens.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.annotation.SuppressLint;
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
 * Acts as the view side of the payment contract: request methods pass parameter maps to the
 * injected presenter, and results come back through renderData with a tag that says which response
 * arrived.
 */
public class RefundInformationActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.paymentMoney)
    TextView paymentMoney;
    @BindView(R.id.paymentTime)
    TextView paymentTime;
    @BindView(R.id.custom_name)
    TextView custom_name;
    @BindView(R.id.refund_reason)
    TextView refund_reason;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.contractImages)
    TextView contractImages;
    @BindView(R.id.images_layout)
    LinearLayout images_layout;
    @BindView(R.id.orderMoney)
    TextView orderMoney;
    @BindView(R.id.contractNumber_two)
    TextView contractNumber_two;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.contractBelong_two)
    TextView contractBelong_two;
    @BindView(R.id.payment_way)
    TextView payment_way;
    @BindView(R.id.contractTitle)
    TextView contractTitle;
    @BindView(R.id.contractBelong)
    TextView contractBelong;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.price_layout)
    LinearLayout price_layout;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.detail_layout)
    LinearLayout detail_layout;
    @BindView(R.id.images_RecyclerView)
    RecyclerView images_RecyclerView;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    private String action;
    /**
     * Supplied by the caller under the "PaymentNew" extra; only its id is read, as the record key
     * for loading, deleting and editing, so it must be present or the first getId call throws.
     */
    private PaymentNew paymentNew;
    /**
     * Null until a detail response has been parsed; the state label's click handler checks for
     * that, while the menu handlers read it directly, and the menu icon is only given its image
     * and made visible inside that same response handler.
     */
    private PaymentDetail paymentDetail;
    private ImageVideoShowAdapter imageAdapter;
    private int pageNumber = 1;
    /**
     * The same list instance is handed to the adapter through setNewData, so appending here and
     * then calling notifyDataSetChanged is enough to show new images.
     */
    List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Also passed to the adapter's constructor, so the grid layout and the adapter agree on the
     * column count.
     */
    private int spanCount = 5;//网格布局展示列数
    /**
     * Set by each confirm button just before its request is sent and read when the completion
     * result arrives, to choose the toast text; "Resubmit" has no toast in that handler.
     */
    private String operation = "cancel";
    /**
     * When true, the photo preview receives storageDir as its save directory; when false it
     * receives null.
     */
    private boolean saveToStorage = true;//是否保存到存储卡
    private File storageDir = null;//图片保存目录
    /**
     * Holds this activity so the many anonymous listeners can build dialogs, intents and toasts
     * without qualifying the outer class.
     */
    private Context context;
    private Employee employee;
    /**
     * Rebuilt on every tap of the menu icon; each menu entry dismisses it before opening its own
     * dialog or screen.
     */
    CustomPopupWindow popupWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Triggered by an event bus post tagged "editRefund". The list is cleared first because the
     * detail handler appends one entry per image, so reloading without clearing would show every
     * image twice.
     */
    @Subscriber(tag = "editRefund")
    private void editRefund(String s) {
        photos.clear();
        loadPaymentDetail();
    }

    @Override
    protected View initView() {

        // Inflated without a parent, so the base activity decides how the view is attached.
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_information, null, false);
    }

    @Override
    protected void initData() {

        // Must run first: loadPaymentDetail, further down, reads paymentNew's id.
        paymentNew = (PaymentNew) getIntent().getSerializableExtra("PaymentNew");
        action = getIntent().getAction();
        context = this;
        employee = UserSession.getCurrentEmployee();
        // The title is set to "refund details" and the amount heading to "refund amount", so the
        // layout shows refund wording.
        top_title.mTvTitle.setText("退款详情");
        top_title.setActivity(this);
        contractTitle.setText("退款金额");
        // Builds a fresh popup on each tap, so the entries it shows always follow the state last
        // stored in paymentDetail, including a state changed locally after a resubmit.
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_order, null, false);

                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                TextView update = (TextView) view.findViewById(R.id.update);
                TextView delete = (TextView) view.findViewById(R.id.delete);
                TextView Obsolete = (TextView) view.findViewById(R.id.Obsolete);
                TextView Resubmit = (TextView) view.findViewById(R.id.Resubmit);

                // Cancel asks for confirmation first; only the confirm button records the
                // operation and sends the cancel request, while the other button just closes the
                // dialog.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        final TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定撤销此回款么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation = "cancel";
                                cancelProcess();
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });
                // Opens the editor with only the record id under the "PaymentNew" key. This
                // activity's onActivityResult does nothing beyond calling super; the page reloads
                // when an "editRefund" event arrives.
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(context, EditRefundActivity.class);
                        intent.putExtra("PaymentNew", paymentNew.getId());
                        startActivityForResult(intent, 100);
                    }
                });
                // Delete passes a null reason, so deletePayment leaves invalid_reason out of the
                // request.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        final TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定删除此退款么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation = "delete";
                                deletePayment(null);
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });

                // Voiding shows a dialog with an input hint asking for a reason; whatever the user
                // typed is sent as invalid_reason, and empty text is dropped by deletePayment.
                Obsolete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        final TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setHint("请填写作废理由");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation = "Obsolete";
                                deletePayment(dialog.getContent());
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });

                // Resubmit sends the whole stored detail back for approval through
                // resubmitPayment.
                Resubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        final TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定重新提交回款么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation = "Resubmit";
                                resubmitPayment();
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });
                // The parsed state selects which entries are shown: pending audit shows only
                // cancel; voided shows only delete; rejected shows edit, void and resubmit;
                // cancelled shows edit and resubmit; audited shows none. A state matching none of
                // these leaves the layout's own visibility. Integer.parseInt throws if the state
                // text is not a number.
                for (int i = 0; i < PaymentState.values().length; i++) {
                    if (PaymentState.PendingAudit.getAuth() == Integer.parseInt(paymentDetail.getState())) {
                        cancel.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (PaymentState.Obsolete.getAuth() == Integer.parseInt(paymentDetail.getState())) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (PaymentState.Reject.getAuth() == Integer.parseInt(paymentDetail.getState())) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.VISIBLE);
                    } else if (PaymentState.Cancel.getAuth() == Integer.parseInt(paymentDetail.getState())) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.VISIBLE);
                    } else if (PaymentState.Audited.getAuth() == Integer.parseInt(paymentDetail.getState())) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    }
                }

                // The popup wraps its content and is anchored to the menu icon; the custom
                // listener does nothing because every entry was already configured above.
                popupWindow = CustomPopupWindow.builder()
                        .contentView(view)
                        .parentView(top_title.mIvRight)
                        .isWrap(true)
                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View contentView) {
                            }
                        }).build();
                popupWindow.showAsDropDown(top_title.mIvRight);
            }
        });

        // Images are laid out in spanCount columns; with 5 columns, seven images fill one full row
        // and two cells of a second.
        images_RecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        images_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before the detail request is sent, so the response handler
        // always has an adapter to notify.
        initImageAdapter();
        loadPaymentDetail();
        // Tapping the state label looks up the linked approval process when the loaded detail has
        // a process id; the lookup result is handled in renderData and either opens the process or
        // shows a toast.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentDetail == null)
                    return;
                if (!TextUtils.isEmpty(paymentDetail.getProcess_id())) {
                    queryProcess(paymentDetail.getProcess_id());
                }
            }
        });
        // Assigned after the adapter is set up; this works because the image click handler reads
        // storageDir only when an image is tapped.
        storageDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
    }

    /**
     * Cancels the approval process itself, keyed by the detail's process_id rather than the
     * payment id, so paymentDetail must already be loaded.
     */
    private void cancelProcess() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "cancel_process");
        params.put("id", paymentDetail.getProcess_id());
        mPresenter.fetchItems(params);
    }

    /**
     * Requests the approval process with the given id; the Apply that comes back is opened
     * read-only in renderData.
     */
    private synchronized void queryProcess(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "query_process_by_id");
        params.put("id", id);
        mPresenter.fetchApply(params);
    }

    /**
     * Sends every field of the loaded detail back along with the process id, so the server
     * receives the record as last loaded. The price goes through String.valueOf, so a null price
     * is sent as the text "null" instead of throwing.
     */
    private void resubmitPayment() {
        Map<String, String> params = new HashMap<>();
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
        params.put("price", String.valueOf(paymentDetail.getPrice()));//订单金额
        params.put("order_ctime", paymentDetail.getOrder_ctime());//下单时间
        params.put("money", paymentDetail.getMoney());
        params.put("paytype", paymentDetail.getPaytype());
        params.put("type", paymentDetail.getType());
        params.put("pay_back_time", paymentDetail.getPay_back_time());//退款时间
        params.put("back_reason", paymentDetail.getBack_reason());
        params.put("images", paymentDetail.getImages());
        params.put("process_id", paymentDetail.getProcess_id());
        mPresenter.fetchRecordList(params);
    }

    //删除订单回款
    private void deletePayment(String invalid_reason) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delPayment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("id", paymentNew.getId());
        if (invalid_reason != null && !invalid_reason.equals("")) {
            params.put("invalid_reason", invalid_reason);
        }
        mPresenter.fetchSettings(params);
    }

    /**
     * Taps on an image child open a full-screen preview; other child views are ignored.
     */
    private void initImageAdapter() {
        imageAdapter = new ImageVideoShowAdapter(spanCount);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        // The preview list keeps only non-video entries but opens at the adapter
                        // position. The two indexes line up here because every entry built by the
                        // detail handler is marked as not being a video.
                        ArrayList<String> images = new ArrayList<>();
                        for (PhotoInfo p : photos) {
                            if (!p.isVideo) {
                                images.add(p.url);
                            }
                        }
                        startActivity(BGAPhotoPreviewActivity.newIntent(context, saveToStorage ? storageDir : null, images, position));
                        break;
                    default:
                        break;
                }
            }
        });
        imageAdapter.setNewData(photos);
        images_RecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Requests the record's details by the id from the intent; the response fills the page in
     * renderData.
     */
    private void loadPaymentDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getPaymentInfo");
        params.put("id", paymentNew.getId());
        mPresenter.fetchPaymentDetail(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches presenter results by tag; each case wraps the payload in an Observable and
     * handles it in the subscriber. The tags match the labels written beside each case.
     */
    @Override
    public void renderData(Object o, int tag) {
        switch (tag) {
            case 256://获得退款详情
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // An unparseable or failed response yields null, in which case
                                // nothing on the page is changed.
                                paymentDetail = (PaymentDetail) UserSession.parseResponse(o);
                                if (paymentDetail == null)
                                    return;
                                paymentMoney.setText("￥" + paymentDetail.getMoney());
                                paymentTime.setText("退款时间：" + paymentDetail.getPay_back_time());
                                contractBelong.setText("负责人：" + paymentDetail.getName());
                                custom_name.setText("客户名称：" + paymentDetail.getCustomer());
                                refund_reason.setVisibility(View.VISIBLE);
                                refund_reason.setText("退款原因：" + paymentDetail.getBack_reason());
                                // An empty remark is shown as "none" rather than as an empty
                                // label.
                                if (paymentDetail.getRemark().equals("")) {
                                    remark.setText("退款备注：无");
                                } else {
                                    remark.setText("退款备注：" + paymentDetail.getRemark());
                                }
                                // Image names arrive as one comma-separated string; each name is
                                // prefixed with a fixed base URL and appended to photos. For
                                // example "a.jpg,b.jpg" adds two entries and shows the voucher
                                // section; an empty string hides the heading and the grid.
                                if (!TextUtils.isEmpty(paymentDetail.getImages())) {
                                    contractImages.setText("退款凭证");
                                    images_layout.setVisibility(View.VISIBLE);
                                    String[] images = paymentDetail.getImages().split(",");
                                    for (int i = 0; i < images.length; i++) {
                                        PhotoInfo photo = new PhotoInfo();
                                        photo.url = "http://files.example/" + images[i];
                                        photo.isVideo = false;
                                        photo.isLocal = false;
                                        photos.add(photo);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    contractImages.setVisibility(View.GONE);
                                    images_layout.setVisibility(View.GONE);
                                }
                                // An empty order price hides the whole price row instead of
                                // showing a bare currency sign.
                                if (!paymentDetail.getPrice().equals("")) {
                                    orderMoney.setText("￥" + paymentDetail.getPrice());
                                } else {
                                    price_layout.setVisibility(View.GONE);
                                }
                                contractNumber_two.setText("订单编号：" + paymentDetail.getOrder_code());
                                order_time.setText("下单时间：" + paymentDetail.getOrder_ctime());
                                contractBelong_two.setText("归属人：" + paymentDetail.getOrder_name());
                                // Shows the name of the first PaymentState whose code equals the
                                // parsed state; with no match the label keeps its previous text.
                                for (int i = 0; i < PaymentState.values().length; i++) {
                                    if (PaymentState.values()[i].getAuth() == Integer.parseInt(paymentDetail.getState())) {
                                        state.setText(PaymentState.values()[i].getName());
                                        break;
                                    }
                                }
                                // Payment type codes "1" to "5" each map to a fixed method label;
                                // any other code, including an empty one, shows the "other" label.
                                if (paymentDetail.getPaytype().equals("1"))
                                    payment_way.setText("退款方式：现金");
                                else if (paymentDetail.getPaytype().equals("2"))
                                    payment_way.setText("退款方式：微信支付");
                                else if (paymentDetail.getPaytype().equals("3"))
                                    payment_way.setText("退款方式：支付宝支付");
                                else if (paymentDetail.getPaytype().equals("4"))
                                    payment_way.setText("退款方式：转账汇款");
                                else if (paymentDetail.getPaytype().equals("5"))
                                    payment_way.setText("退款方式：支票");
                                else payment_way.setText("退款方式：其它");
                                // Opens the order screen with a minimal Order carrying only the id
                                // and order code taken from this refund.
                                order_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Order order = new Order();
                                        order.setId(paymentDetail.getOid());
                                        order.setOrder_code(paymentDetail.getOrder_code());
                                        Intent intent = new Intent(context, OrderInformationActivity.class);
                                        intent.putExtra("Order", order);
                                        startActivity(intent);
                                    }
                                });
                                // The menu icon is hidden once the refund is audited, or when the
                                // signed-in user is not its holder (hold_uid); otherwise it is
                                // shown with the "more" icon, so only the holder can act on an
                                // unaudited refund.
                                if (PaymentState.Audited.getAuth() == Integer.parseInt(paymentDetail.getState()) || !paymentDetail.getHold_uid().equals(UserSession.getCurrentEmployee().getUid())) {
                                    top_title.mIvRight.setVisibility(View.GONE);
                                } else {
                                    top_title.mIvRight.setImageResource(R.drawable.icon_more);
                                    top_title.mIvRight.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                break;
            // Completion of cancel, delete or void: the toast matches the recorded operation, a
            // "cancelRefund" event is posted for other screens, and the page closes.
            case 300://撤销、删除或作废完成
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (operation.equals("cancel"))
                                    ToastUtils.showShort(context, "款项已撤销");
                                else if (operation.equals("delete"))
                                    ToastUtils.showShort(context, "款项已删除");
                                else if (operation.equals("Obsolete"))
                                    ToastUtils.showShort(context, "款项已作废");
                                EventBus.getDefault().post("cancelRefund", "cancelRefund");
                                killMyself();
                            }
                        });
                break;
            // Reports the cancelled refund to the caller with RESULT_OK, closes the page and posts
            // "RefereshProcess" so approval lists can reload.
            case 555://已撤销退款
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context, "已撤销退款");
                                setResult(RESULT_OK, null);
                                killMyself();
                                EventBus.getDefault().post("", "RefereshProcess");
                            }
                        });
                break;
            // A process whose form items are null is treated as deleted and only produces a toast;
            // otherwise it opens in the detail screen with the "Read" action.
            case 478://查询审批流
                Observable.just(o)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Apply apply = (Apply) UserSession.parseResponse(o);
                                if (apply == null)
                                    return;
                                if (apply.getFormitems() != null) {
                                    Intent intent = new Intent(context, ProcessApplyDetails.class);
                                    intent.setAction("Read");
                                    intent.putExtra("Apply", apply);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(context, "审批流程已被删除");
                                }

                            }
                        });
                break;
            // After a resubmit the state is changed locally to the pending-audit code instead of
            // reloading; the next menu tap therefore sees pending audit and offers only cancel.
            // "RefereshOrders" is posted so order lists can reload.
            case 321://重新提交完成
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                paymentDetail.setState(String.valueOf(PaymentState.PendingAudit.getAuth()));
                                state.setText("待审核");
                                ToastUtils.showShort(context, "款项已重新提交");
                                EventBus.getDefault().post("", "RefereshOrders");
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown as a snackbar.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    /**
     * Finishing here is what closes the page after a cancel, delete or void completes.
     */
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Builds the Dagger component with a PaymentModule bound to this view and injects the
     * presenter that every request method calls through mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPaymentComponent.builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }
}
