/*
 * Shows one order passed in by intent under the key "Order", refetches its details from the
 * server, and lists the order's payments or refunds in a paged list under two tabs. initData wires
 * every click handler and starts the order and payment requests through the presenter. Each result
 * comes back through renderData, tagged with a numeric code that decides how the views are
 * updated. The field operation records which confirmed menu action sent a request, so the shared
 * result case can pick its message. page, isLoading and loadedAll are shared by loadPayments, the
 * paginator callbacks and the payment-list result case.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderState;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.adapter.basequick.PaymentCommonAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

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
 * Request maps built here go to the injected presenter (mPresenter), and results return through
 * renderData, onRefreshComplete and hideEmptyView.
 */
public class OrderInformationActivity extends WEActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.order_code)
    TextView order_code;
    @BindView(R.id.btime)
    TextView btime;
    @BindView(R.id.belong_to)
    TextView belong_to;
    @BindView(R.id.Customers)
    LinearLayout Customers;
    @BindView(R.id.Customers_counts)
    TextView Customers_counts;
    @BindView(R.id.products_counts)
    TextView products_counts;
    @BindView(R.id.products)
    LinearLayout products;
    @BindView(R.id.contracts_counts)
    TextView contracts_counts;
    @BindView(R.id.contracts)
    LinearLayout contracts;
    /**
     * Starts as the intent's copy and is replaced by the fetched details in renderData. Click
     * handlers read this field when tapped, so they use whichever copy is current.
     */
    private Order order;
    /**
     * Captured once from the intent so the id can be written back onto every refetched order.
     */
    private String orderId;
    CustomPopupWindow popupWindow;
    private Context context;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.create)
    LinearLayout create;
    /**
     * Written just before a request is sent, and read when a result arrives to choose the toast
     * text. It defaults to "cancel", so that message shows if no action set it first.
     */
    private String operation = "cancel";
    private Employee employee;
    @BindView(R.id.state)
    TextView state;
    /**
     * Runs when an event tagged addPayment is posted on the default bus. It restarts paging at
     * page 1 and reloads the current tab with the loading indicator.
     */
    @Subscriber(tag = "addPayment")
    private void add(String object) {
        page = 1;
        loadPayments(true);
    }
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.detail)
    LinearLayout detail;
    /**
     * Created once in initAdapter. Its flowType is kept equal to paymentType by the tab listener.
     */
    private PaymentCommonAdapter adapter;
    private Paginate paginate;
    /**
     * 1-based page number sent with each payment request. It is reset to 1 on a tab change or an
     * addPayment event, and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Reported to the paginator as its loading state. onRefreshComplete sets it to true and
     * hideEmptyView sets it to false.
     */
    private boolean isLoading;
    /**
     * Becomes true once a page comes back with fewer than 10 rows, which tells the paginator to
     * stop asking for more.
     */
    private boolean loadedAll;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    LinearLayout status_layout;
    /**
     * Either 回款 or 退款, following the selected tab. loadPayments sends type 1 for the first value
     * and type 2 for anything else, and item clicks use it to choose the detail screen.
     */
    private String paymentType = "回款";
    /**
     * Rows shown in the list. The payment result case clears and appends here, and item clicks
     * read by position, so its order must match what the adapter shows.
     */
    public List<PaymentNew> payments = new ArrayList<>();
    @Override
    protected View initView() {
        // Inflated with no parent; the base activity sets the returned view as the screen content.
        return LayoutInflater.from(this).inflate(R.layout.activity_order_information, null, false);
    }

    @Override
    protected void initData() {
        // The screen needs an Order extra: if it is absent, order is null and the next line
        // throws.
        order = (Order) getIntent().getSerializableExtra("Order");
        orderId = order.getId();
        context = this;
        employee = UserSession.getCurrentEmployee();
        // The right-hand icon opens the action menu. It is hidden or shown again whenever fresh
        // order details arrive.
        top_title.mTvTitle.setText("订单信息");
        top_title.setActivity(this);
        top_title.mIvRight.setImageResource(R.drawable.icon_more);
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup view is inflated on every tap, so button visibility is recomputed
                // from the order's state at that moment.
                View popupView = LayoutInflater.from(context).inflate(R.layout.layout_popup_order, null, false);
                TextView cancel = (TextView) popupView.findViewById(R.id.cancel);
                TextView update = (TextView) popupView.findViewById(R.id.update);
                TextView delete = (TextView) popupView.findViewById(R.id.delete);
                TextView Obsolete = (TextView) popupView.findViewById(R.id.Obsolete);
                TextView Resubmit = (TextView) popupView.findViewById(R.id.Resubmit);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each action dismisses the popup first, then asks for confirmation. The
                        // request is sent only from the dialog's confirm button.
                        popupWindow.dismiss();
                        TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定撤销此订单么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // operation is set before sending, so the result handler shows the
                                // "order cancelled" toast.
                                operation = "cancel";
                                // Cancelling goes through the order's process id, not the order
                                // id.
                                cancelProcess();
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Opens the editor with request code 100. onActivityResult only passes the
                        // result to the superclass, so the shown details are not refreshed on
                        // return.
                        Intent intent = new Intent(context, OrderEditActivity.class);
                        intent.putExtra("Order", order);
                        startActivityForResult(intent, 100);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定删除此订单么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operation = "delete";
                                // An empty reason makes deleteOrder leave invalid_reason out of
                                // the request.
                                deleteOrder("");
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, "取消");

                    }
                });
                Obsolete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        // This dialog shows an input hint instead of a message. The text the user
                        // types becomes the obsolete reason.
                        dialog.setHint("请填写作废理由");

                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operation = "Obsolete";
                                // Marking obsolete sends the same delOrders request as delete;
                                // only the added invalid_reason differs.
                                deleteOrder(dialog.getContent());
                                dialog.dismiss();
                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, "取消");

                    }
                });
                Resubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定重新提交订单么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operation = "Resubmit";
                                // Resubmission sends the current order fields again. Its result is
                                // handled by the case that sets the state back to pending audit.
                                resubmitOrder();
                                dialog.dismiss();

                            }
                        }, "确定");
                        dialog.setDeleteButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, "取消");
                    }
                });
                // Only show the actions allowed for the order's current state
                for (int i = 0; i < OrderState.values().length; i++) {
                    // Compares order.getState() with each state's auth code. For example, Cancel
                    // or Reject shows update, Obsolete and Resubmit; Obsolete shows only delete;
                    // Complete hides all five.
                    if (OrderState.PendingAudit.getAuth() == order.getState()) {
                        cancel.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Audited.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Digestion.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Pause.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Complete.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Cancel.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.VISIBLE);
                    } else if (OrderState.Reject.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.VISIBLE);
                    } else if (OrderState.Backing.getAuth() == order.getState()) {
                        cancel.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                    } else if (OrderState.Back.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        Obsolete.setVisibility(View.VISIBLE);
                        Resubmit.setVisibility(View.GONE);
                    } else if (OrderState.Obsolete.getAuth() == order.getState()) {
                        cancel.setVisibility(View.GONE);
                        update.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        Obsolete.setVisibility(View.GONE);
                        Resubmit.setVisibility(View.GONE);
                    }
                }
                // The popup wraps its content and is anchored to the menu icon. The listener has
                // nothing to set up because the buttons were configured above.
                popupWindow = CustomPopupWindow.builder()
                        .contentView(popupView)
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
        // Placeholder until the order details arrive and replace it with the real price.
        price.setText("...");
        // Opens the read-only product list for the order held at tap time.
        products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation = "product";
                Intent intent = new Intent(context, OrderProductShowActivity.class);
                intent.putExtra("Order", order);
                startActivity(intent);
            }
        });
        contracts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator can always open the contract list. Anyone else needs a non-null
                // contract_count other than "0": a count of "3" opens the list, "0" does nothing.
                // A null uid blocks everyone.
                if (order.getUid() != null && (order.getUid().equals(UserSession.getCurrentEmployee().getUid()) || (order.getContract_count() != null && !order.getContract_count().equals("0")))) {
                    Intent intent = new Intent(context, OrderContractListActivity.class);
                    intent.setAction("Order");
                    intent.putExtra("Order", order);
                    intent.putExtra("OrderId", order.getId());
                    // The creator's uid travels as createOrderId alongside the order and its id.
                    intent.putExtra("createOrderId", order.getUid());
                    OrderInformationActivity.this.startActivity(intent);
                }
            }
        });
        Customers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Customer holding only the id and name, which is all the customer screen
                // is given.
                Customer customer = new Customer();
                customer.setId(order.getCus_id());
                customer.setCustomer(order.getCustomer());
                Intent intent = new Intent(context, CustomInformationActivity.class);
                intent.putExtra("CUSTOMER", customer);
                startActivity(intent);
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while getCustom() is null.
                if (order.getCustom() == null) return;
                Intent intent = new Intent(context, OrderInformationMoreActivity.class);
                intent.putExtra("Order", order);
                startActivity(intent);
            }
        });
        // The order-details result sets tab titles through getTabAt(0) and getTabAt(1), so both
        // tabs below must exist before that result is handled.
        loadOrderInfo();
        // Tab position matters: position 0 means payments and any other position means refunds.
        tabLayout.addTab(tabLayout.newTab().setText("回款"));
        tabLayout.addTab(tabLayout.newTab().setText("退款"));
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // does not trigger it. The first load comes from the loadPayments call further down.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    paymentType = "回款";
                    adapter.flowType = "回款";
                } else {
                    paymentType = "退款";
                    adapter.flowType = "退款";
                }
                // Switching tabs always restarts from page 1, so the result handler replaces the
                // list instead of appending.
                page = 1;
                loadPayments(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter and paginator must exist before the first payment result arrives, because
        // that result notifies the adapter and updates the paginator.
        initRecyclerView();
        loadPayments(true);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a two-item bottom menu. Each item opens its add screen with this class's
                // simple name as the intent action and the current order attached.
                final BottomMenuDialog menuDialog = new BottomMenuDialog();
                menuDialog.setTitle("请选择新增的款项类别");
                List<BottomMenuItem> menuItems = new ArrayList<>();
                BottomMenuItem item = new BottomMenuItem();
                item.setSubtitle("回款");
                menuItems.add(item);
                // The listener is set after the item is added to the list, which is fine because
                // the list holds that same item object.
                item.setListener(new MenuItemClickListener(menuDialog, item) {
                    @Override
                    public void onItemClicked(View v, BottomMenuItem item) {
                        Intent intent = new Intent(context, AddPaymentActivity.class);
                        intent.setAction(OrderInformationActivity.class.getSimpleName());
                        intent.putExtra("Order", order);
                        startActivity(intent);
                    }
                });
                BottomMenuItem item2 = new BottomMenuItem();
                item2.setSubtitle("退款");
                menuItems.add(item2);
                item2.setListener(new MenuItemClickListener(menuDialog, item2) {
                    @Override
                    public void onItemClicked(View v, BottomMenuItem item) {
                        Intent intent = new Intent(context, AddRefundActivity.class);
                        intent.setAction(OrderInformationActivity.class.getSimpleName());
                        intent.putExtra("Order", order);
                        startActivity(intent);
                    }
                });
                menuDialog.setItems(menuItems);
                menuDialog.show(getFragmentManager(), "BottomMenuFragment");
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the approval process linked to the order. The result opens the process
                // detail screen if it can be parsed.
                queryProcessById(order.getProcess_id());
            }
        });
    }

    /**
     * Sends cancel_process for the order's process id, using the current employee's company and
     * user ids. The outcome comes back through renderData.
     */
    private void cancelProcess() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "cancel_process");
        map.put("id", order.getProcess_id());
        mPresenter.loadApplyDetail(map);
    }

    /**
     * Synchronized on the activity, so only one call builds and sends a request at a time. The
     * result is handled in renderData.
     */
    private synchronized void queryProcessById(String process_id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "query_process_by_id");
        map.put("id", process_id);
        mPresenter.fetchRecordList(map);
    }

    /**
     * A vertical list with nested scrolling turned off, so it does not take part in nested
     * scrolling with a parent view. It then creates the adapter and paginator.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        initAdapter();
    }

    /**
     * Creates the adapter and paginator only on the first call. Later calls just tell the existing
     * adapter its data changed.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new PaymentCommonAdapter();
            adapter.setNewData(payments);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // paymentType is read at click time, so the tab that is open decides between
                    // the payment and refund detail screens, each with its own action string.
                    if (paymentType.equals("回款")) {
                        Intent intent = new Intent(context, PaymentInformationActivity.class);
                        intent.putExtra("PaymentNew", payments.get(position));
                        intent.setAction("PaymentMineFragment");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RefundInformationActivity.class);
                        intent.putExtra("PaymentNew", payments.get(position));
                        intent.setAction("CanSeeRefundFragment");
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds a getPaymentList request for the current tab, page and order. For example, the
     * refunds tab on page 3 sends type "2" and page "3". onLoadMore passes false so no loading
     * dialog appears while paging.
     */
    private void loadPayments(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getPaymentList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        if (paymentType.equals("回款")) {
            map.put("type", String.valueOf(1));
        } else {
            map.put("type", String.valueOf(2));
        }
        map.put("page", String.valueOf(page));
        map.put("oid", order.getId());
        mPresenter.loadPayment(map, showLoading);
    }


    /**
     * Sends resubmitOrdersApproval with the order's fields as last fetched, plus the current
     * employee's department id. The request goes through the presenter's rejectOrder method.
     */
    private void resubmitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "resubmitOrdersApproval");
        map.put("hold_uid", order.getHold_uid());
        map.put("hold_name", order.getHold_name());
        map.put("cus_id", order.getCus_id());
        map.put("customer", order.getCustomer());
        map.put("id", order.getId());
        map.put("price", String.valueOf(order.getPrice()));
        map.put("remark", order.getRemark());
        map.put("btime", order.getBtime());
        map.put("product_sale", String.valueOf(order.getProduct_sale()));
        map.put("did", UserSession.getCurrentEmployee().getDid());
        map.put("process_id", order.getProcess_id());
        mPresenter.rejectOrder(map);
    }

    /**
     * Used for both delete and obsolete. invalid_reason is added only when content is non-null and
     * non-empty.
     */
    private void deleteOrder(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "delOrders");
        map.put("id", order.getId());
        if (content != null && !content.equals("")) {
            map.put("invalid_reason", content);
        }
        mPresenter.loadApprovers(map);
    }
    /**
     * Fetches full order details by id. The result replaces order and fills in the header views.
     */
    private void loadOrderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "ordersInfo");
        map.put("id", order.getId());
        mPresenter.loadOrder(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Posts to the main thread before touching the loading dialog, so the dialog is always changed
     * on the UI thread whichever thread calls this.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
            }
        });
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
        // Builds the order component with this activity as the view and injects the presenter.
        // Injection must happen before any request uses mPresenter.
        DaggerOrderComponent.builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this)).build()
                .inject(this);
    }

    /**
     * Each code selects how a presenter result is applied. Unknown codes are ignored. Every branch
     * moves to the main thread before it touches views.
     */
    @Override
    public void renderData(Object object, int what) {
        switch (what) {
            // Reports the finished cancel, delete or obsolete action using operation, closes the
            // screen and posts an empty RefereshOrders event. If operation holds some other value,
            // no toast appears but the screen still closes.
            case 666:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (operation.equals("cancel")) {
                            ToastUtils.showShort(context, "订单已撤销");
                        } else if (operation.equals("delete")) {
                            ToastUtils.showShort(context, "订单已删除");
                        } else if (operation.equals("Obsolete")) {
                            ToastUtils.showShort(context, "订单已作废");
                        }
                        killMyself();
                        // The event is posted after finish(), which does not stop this method, so
                        // other listeners are still told to refresh.
                        EventBus.getDefault().post("", "RefereshOrders");
                    }
                });
                break;
            case 478:
                Observable.just(object).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        // If parseResponse returns null, nothing opens; otherwise the process
                        // details open in read mode.
                        Apply apply = (Apply) UserSession.parseResponse(s);
                        if (apply != null) {
                            Intent intent = new Intent(context,ProcessApplyDetails.class);
                            intent.setAction("Read");
                            intent.putExtra("Apply", apply);
                            startActivity(intent);
                        }
                    }
                });

                break;
            // After the process is cancelled, returns RESULT_OK to the caller, closes the screen
            // and posts RefereshProcess.
            case 555:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "已撤销订单");
                        setResult(RESULT_OK, null);
                        killMyself();
                        EventBus.getDefault().post("", "RefereshProcess");
                    }
                });
                break;
            case 685:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves the list unchanged. Otherwise page 1 replaces
                        // the rows and later pages append: pages of 10, 10 and 4 rows give 24
                        // rows, with loading stopped after the third page.
                        ResponPaymentBean respon = (ResponPaymentBean) UserSession.parseResponse(o);
                        if (respon != null) {
                            if (page == 1) {
                                payments.clear();
                            }
                            if (respon.getList().size() > 0) {
                                payments.addAll(respon.getList());
                            }
                            // A short page means there is nothing more to load
                            loadedAll = respon.getList().size() < 10;
                            adapter.notifyDataSetChanged();
                            // The paginator is switched off only on a short page; a full page
                            // leaves its setting as it was.
                            if (respon.getList().size() < 10)
                                paginate.setHasMoreDataToLoad(false);
                        }
                    }
                });
                break;
            case 529:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves every view as it is.
                        Order info = (Order) UserSession.parseResponse(o);
                        if (info != null) {
                            order = info;
                            // The fetched object replaces order, and the id from the intent is
                            // written back so later requests keep using it.
                            order.setId(orderId);
                            price.setText("￥" + order.getPrice());
                            order_code.setText("订单号：" + order.getOrder_code());
                            btime.setText("下单时间：" + order.getBtime());
                            belong_to.setText("归属人：" + order.getHold_name());
                            Customers_counts.setText(order.getCustomer());
                            products_counts.setText("" + order.getProduct_count());
                            contracts_counts.setText("" + order.getContract_count());
                            // The menu icon is hidden for Backing, Audited and Complete orders, or
                            // when the current employee did not create the order. It is shown only
                            // for the creator in any other state.
                            if (OrderState.Backing.getAuth() == order.getState() || OrderState.Audited.getAuth() == order.getState() || OrderState.Complete.getAuth() == order.getState() || !UserSession.getCurrentEmployee().getUid().equals(order.getUid())) {
                                top_title.mIvRight.setVisibility(View.GONE);
                            } else {
                                top_title.mIvRight.setVisibility(View.VISIBLE);
                            }
                            // Uses the name of the first state whose auth code matches. If none
                            // matches, the label keeps its previous text.
                            for (int i = 0; i < OrderState.values().length; i++) {
                                if (OrderState.values()[i].getAuth() == order.getState()) {
                                    state.setText(OrderState.values()[i].getName());
                                    break;
                                }
                            }
                            // The add-payment button is shown only to the creator of an Audited
                            // order. This branch never hides it again.
                            if (order.getUid().equals(UserSession.getCurrentEmployee().getUid()) && order.getState() == OrderState.Audited.getAuth()) {
                                create.setVisibility(View.VISIBLE);
                            }
                            // Tab titles include the counts, for example 回款(3) and 退款(0).
                            tabLayout.getTabAt(0).setText("回款(" + order.getPay_count() + ")");
                            tabLayout.getTabAt(1).setText("退款(" + order.getBack_count() + ")");
                        }
                    }
                });

                break;
            // After a successful resubmit, the state is updated locally to pending audit instead
            // of being refetched, and order lists are told to refresh.
            case 321:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        order.setState(OrderState.PendingAudit.getAuth());
                        state.setText("待审核");
                        ToastUtils.showShort(context, "订单已重新提交");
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
        // The paginator reads this flag through isLoading() to decide whether another page may be
        // requested.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    /**
     * Threshold 0 asks for the next page only when the last row is reached. The paginator starts
     * with no more data, so paging is driven by the result handler and the loadedAll flag.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is incremented before the request, so loadPayments sends the next page
                    // number and the result handler appends it.
                    page++;
                    loadPayments(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator when the screen is destroyed.
        this.paginate = null;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
}
