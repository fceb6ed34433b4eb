/*
 * Lets a user move customers from one employee to another. Three pickers are launched for results:
 * request 100 chooses whose customers move, 102 chooses the customers and 101 the receiver, and
 * onActivityResult stores each choice in fields and on screen. The Transfer button checks that all
 * three are present, then sends the company id, both uids, the comma-joined customer ids and the
 * typed reason through transferEmployee. updateItem then toasts success and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TransferClientsActivity extends WEActivity<OfficePresenter> implements
        View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.reasons)
    EditText reasons;
    @BindView(R.id.transfer_layout)
    LinearLayout transfer_layout;
    @BindView(R.id.select_layout)
    LinearLayout select_layout;
    @BindView(R.id.receive_layout)
    LinearLayout receive_layout;

    @BindView(R.id.transfer)
    TextView transfer;
    @BindView(R.id.select_custom)
    TextView select_custom;
    @BindView(R.id.receive_name)
    TextView receive_name;

    private Context context;
    /**
     * Starts as the signed-in employee, so a user who cannot open the transferor picker moves
     * their own customers.
     */
    private Employee transferor;
    private Employee receiver;
    /**
     * Replaced, not appended to, on each customer pick, and reset to empty when the transferor
     * changes.
     */
    public List<Customer> selectedCustomers = new ArrayList<>();
    /**
     * Comma-joined ids of selectedCustomers, rebuilt on each customer pick and set to null when
     * the transferor changes; it is read only after selectedCustomers has been found non-empty.
     */
    StringBuilder customerIds;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_transferclients, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("转交客户");
        top_title.mTvRight.setText("转交");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, so only the first missing choice is reported.
                if (transferor == null) {
                    Toast.makeText(context, "请选择转交谁的客户！", Toast.LENGTH_SHORT).show();
                } else if (selectedCustomers.size() == 0) {
                    Toast.makeText(context, "请选择客户！", Toast.LENGTH_SHORT).show();
                } else if (receiver == null) {
                    Toast.makeText(context, "请选择转交给谁！", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("cid", UserSession.getCurrentEmployee().getCid());
                    params.put("uid", transferor.getUid());
                    params.put("target_uid", receiver.getUid());
                    // rid carries the ids built in onActivityResult, such as "3,7"; reason may be
                    // an empty string.
                    params.put("rid", customerIds.toString());
                    params.put("reason", reasons.getText().toString());
                    mPresenter.transferEmployee(params);
                }
            }
        });
        top_title.setActivity(this);
        transfer_layout.setOnClickListener(this);
        select_layout.setOnClickListener(this);
        receive_layout.setOnClickListener(this);
        transferor = UserSession.getCurrentEmployee();
        // Only an employee whose isPrincipal is "1" sees the transferor row and can change it; for
        // others the row is hidden and they stay the transferor.
        if (UserSession.getCurrentEmployee().getIsPrincipal().equals("1")) {
            transfer_layout.setVisibility(View.VISIBLE);
            transfer.setText(UserSession.getCurrentEmployee().getName());
        } else {
            transfer_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transfer_layout:
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                // Both employee pickers use the same screen; the request codes 100 and 101 tell
                // the results apart.
                startActivityForResult(intent, 100);
                break;
            case R.id.select_layout:
                Intent intent1 = new Intent(context, SelectCustomerActivity.class);
                // The customer picker receives the current transferor. Choosing a new transferor
                // later clears customers already selected.
                intent1.putExtra("targetEmployee", transferor);
                startActivityForResult(intent1, 102);
                break;
            case R.id.receive_layout:
                Intent intent2 = new Intent(context, SelectEmployeeSingleActivity.class);
                startActivityForResult(intent2, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The new transferor invalidates the earlier customer choice, so the list, the
                    // ids and the label are all cleared.
                    transferor = (Employee) data.getSerializableExtra("selectemployee");
                    transfer.setText(transferor.getName());
                    selectedCustomers = new ArrayList<>();
                    customerIds = null;
                    select_custom.setText("");
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    receiver = (Employee) data.getSerializableExtra("selectemployee");
                    receive_name.setText(receiver.getName());
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the previous selection entirely.
                    selectedCustomers = (List<Customer>) data.getSerializableExtra("selectCustomers");
                    StringBuilder sb = new StringBuilder();
                    customerIds = new StringBuilder();
                    // Names and ids are joined in step, with commas only between items: for two
                    // customers with getCustomer values A and B and ids 3 and 7, the label becomes
                    // "A,B" and customerIds "3,7".
                    for (int i = 0; i < selectedCustomers.size(); i++) {
                        if (i == 0) {
                            sb.append(selectedCustomers.get(i).getCustomer());
                            customerIds. append(selectedCustomers.get(i).getId());
                        } else {
                            sb.append("," + selectedCustomers.get(i).getCustomer());
                            customerIds. append("," + selectedCustomers.get(i).getId());
                        }
                    }
                    select_custom.setText(sb.toString());
                }
                break;
        }
    }

    /**
     * Any call, whatever item and what hold, shows the success toast and finishes the screen.
     */
    @Override
    public void updateItem(Object item, int what) {
        Observable.just(item).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        Toast.makeText(context, "转交客户成功！", Toast.LENGTH_LONG).show();
                        killMyself();
                    }
                });
    }

    @Override
    public void endLoadMore() {
    }

    @Override
    public void startLoadMore() {
    }

    /**
     * Loading is only logged; the Transfer button stays enabled while the request runs.
     */
    @Override
    public void showLoading() {
        Timber.tag(TAG).d("showLoading");
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).d("hideLoading");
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
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
}
