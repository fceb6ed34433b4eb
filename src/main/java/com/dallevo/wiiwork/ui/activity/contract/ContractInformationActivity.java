/*
 * Shows one contract's details on screen. initData reads the Contract passed in the intent, wires
 * the title-bar menu, the image grid and the order row, then asks ContractPresenter for the full
 * detail. The presenter answers through renderData, where the request code picks the branch. One
 * branch parses a ContractDetail, fills the text views and appends image entries to the shared
 * photos list. The other reacts to a finished delete. contractDetail stays null until that first
 * response arrives, and the menu's edit action and ownership check read it; a RefereshContracts
 * event clears photos and repeats the load.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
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
 * 合同详情
 */
public class ContractInformationActivity extends WEActivity<ContractPresenter> implements ContractContract.View {

    /**
     * Same object as this, kept so the anonymous listeners can use it as a Context; set in
     * initData before any listener can fire.
     */
    private Context context;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.contractTitle)
    TextView contractTitle;
    @Nullable
    @BindView(R.id.contractRemark)
    TextView contractRemark;
    @Nullable
    @BindView(R.id.contractEndTime)
    TextView contractEndTime;
    @Nullable
    @BindView(R.id.contractStartTime)
    TextView contractStartTime;
    @Nullable
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @Nullable
    @BindView(R.id.contractBelong)
    TextView contractBelong;
    @Nullable
    @BindView(R.id.contractNumber_two)
    TextView contractNumber_two;
    @Nullable
    @BindView(R.id.order_time)
    TextView order_time;
    @Nullable
    @BindView(R.id.contractBelong_two)
    TextView contractBelong_two;
    @Nullable
    @BindView(R.id.price)
    TextView price;
    @Nullable
    @BindView(R.id.images_RecyclerView)
    RecyclerView images_RecyclerView;
    @Nullable
    @BindView(R.id.detail)
    LinearLayout detail_layout;
    @Nullable
    @BindView(R.id.images_layout)
    LinearLayout images_layout;
    @Nullable
    @BindView(R.id.price_layout)
    LinearLayout price_layout;
    /**
     * Summary passed in by the caller; its id keys every request, and its oid is overwritten from
     * the loaded detail so the order row opens the matching order.
     */
    private Contract contract;
    /**
     * Null until the first detail response parses, and replaced on each reload.
     */
    private ContractDetail contractDetail;
    private Employee employee;
    private int pageIndex = 1;
    /**
     * Backing list of the image grid, handed to the adapter in setupPhotoAdapter; detail responses
     * append to it, so it has to be emptied before a reload.
     */
    @NonNull
    List<PhotoInfo> photos = new ArrayList<>();
    /**
     * The grid layout manager and ImageVideoShowAdapter both receive this same column count.
     */
    private int spanCount = 5;              //每行多少列
    private ImageVideoShowAdapter photoAdapter;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    /**
     * When true the photo preview receives saveDir; when false it receives null.
     */
    private boolean enableSaveDir = true;
    private File saveDir = null;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_information, null, false);
    }

    @Override
    protected void initData() {
        // Cast without a check: the caller must put a Contract under this key, because its title
        // and id are read further down.
        contract = (Contract) getIntent().getSerializableExtra("Contract");
        context = this;
        employee = UserSession.getCurrentEmployee();
        //初始化保存目录
        saveDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        top_title.mTvTitle.setText("合同详情");
        top_title.setActivity(this);
        // The more icon opens a dropdown with edit, delete and follow-up items; renderData makes
        // this icon visible in the same step that sets contractDetail, which these handlers read.
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_contract, null, false);
                final CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                        .contentView(contentView)
                        .parentView(top_title.mIvRight)
                        .isWrap(true)
                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View contentView) {
                            }
                        })
                        .build();
                popupWindow.showAsDropDown(top_title.mIvRight);
                //编辑 删除 编辑跟进
                final TextView edit = (TextView) contentView.findViewById(R.id.edit);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(context, ContractEditActivity.class);
                        // Passes the loaded ContractDetail, not the intent's Contract, under the
                        // Contract key.
                        intent.putExtra("Contract", contractDetail);
                        startActivity(intent);
                    }
                });
                final TextView delete = (TextView) contentView.findViewById(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Deletion needs confirmation; only the confirm button calls
                        // deleteContract, and the result comes back later through the presenter.
                        final TwoButtonDialog dialog = new TwoButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setTipsContent("确定删除" + contract.getTitle() + "合同么？");
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteContract();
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
                TextView edit_record = (TextView) contentView.findViewById(R.id.edit_record);
                edit_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort(context, "敬请期待...");
                        popupWindow.dismiss();
                    }
                });
                // Edit and delete are shown only when the detail's creator uid equals the
                // signed-in employee's uid; a null creator uid hides both.
                if (contractDetail.getCreater_uid() != null && contractDetail.getCreater_uid().equals(UserSession.getCurrentEmployee().getUid())) {
                    edit.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
            }
        });
        // The title comes straight from the intent, so it shows before the detail request returns.
        contractTitle.setText(contract.getTitle());
        //set images_RecyclerView
        images_RecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        images_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Creates photoAdapter before the request starts, because the detail branch of renderData
        // calls notifyDataSetChanged on it.
        setupPhotoAdapter();
        loadContractInfo();
        order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a minimal Order from the contract's oid and order code. After the detail
                // loads, that oid is the one copied from the detail.
                Order order = new Order();
                order.setId(contract.getOid());
                order.setOrder_code(contract.getOrder_code());
                Intent intent = new Intent(context, OrderInformationActivity.class);
                intent.putExtra("Order", order);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除合同
     */
    private void deleteContract() {
        // Same session cid and uid and the same contract id as loadContractInfo; only the operate
        // value and the presenter method differ.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "delContact");
        params.put("id", contract.getId());
        mPresenter.loadRecords(params);
    }

    /**
     * Sets up the grid adapter over the shared photos list and opens a full-screen preview when an
     * image cell is tapped.
     */
    private void setupPhotoAdapter() {
        photoAdapter = new ImageVideoShowAdapter(spanCount);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        // Collects only non-video URLs and passes the adapter position as the
                        // preview index. The two line up because every entry added in renderData
                        // has isVideo false: with images "a.jpg,b.jpg", tapping the second cell
                        // opens the preview at index 1.
                        ArrayList<String> photos = new ArrayList<>();
                        for (PhotoInfo photoInfo : ContractInformationActivity.this.photos) {
                            if (!photoInfo.isVideo) {
                                photos.add(photoInfo.url);
                            }
                        }
                        startActivity(BGAPhotoPreviewActivity.newIntent(context, enableSaveDir ? saveDir : null, photos, position));
                        break;
                    default:
                        break;
                }
            }
        });

        // The same list that renderData appends to, so a later notifyDataSetChanged is enough to
        // show new images.
        photoAdapter.setNewData(photos);
        images_RecyclerView.setAdapter(photoAdapter);
    }


    /**
     * Requests the contract detail with the getContactInfo operate; the reply is handled by the
     * detail branch of renderData.
     */
    private void loadContractInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getContactInfo");
        params.put("id", contract.getId());
        mPresenter.loadContractDetail(params);
    }

    /**
     * Reloads when an event with this tag is posted; the string payload is ignored. photos is
     * cleared first because the detail branch appends rather than replaces, so otherwise every
     * image would appear twice.
     */
    @Subscriber(tag = "RefereshContracts")
    private void RefereshContracts(String contracts) {
        photos.clear();
        loadContractInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the ContractModule's view and injects
        // it, which is how mPresenter gets its value.
        DaggerContractComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The loading hooks above are empty, so this screen shows no progress indicator while a
     * request runs.
     */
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
    public void onRefreshComplete() {
    }

    /**
     * Dispatches presenter results by request code; any code other than the two handled here is
     * ignored.
     */
    @Override
    public void renderData(Object data, int requestCode) {
        switch (requestCode) {
            case 256:
                // subscribeOn(mainThread) schedules the subscription, and with it this action, on
                // the Android main thread, so the views are updated there whichever thread
                // delivered data.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // parseResponse turns the raw reply into a ContractDetail; a null
                                // result leaves every view and the menu icon as they were.
                                contractDetail = (ContractDetail) UserSession.parseResponse(o);
                                if (contractDetail != null) {
                                    top_title.mIvRight.setVisibility(View.VISIBLE);
                                    top_title.mIvRight.setImageResource(R.drawable.icon_more);
                                    // Copies the order id into the intent's Contract so the order
                                    // row click uses the detail's value.
                                    contract.setOid(contractDetail.getOid());
                                    contractStartTime.setText("开始时间：" + contractDetail.getStart_time());
                                    contractEndTime.setText("结束时间：" + contractDetail.getEnd_time());
                                    // An empty remark is shown with a placeholder instead of a
                                    // bare label.
                                    if (contractDetail.getRemark().equals("")) {
                                        contractRemark.setText("合同备注：无");
                                    } else {
                                        contractRemark.setText("合同备注：" + contractDetail.getRemark());
                                    }
                                    contractBelong.setText("归属人：" + contractDetail.getName());
                                    if (!TextUtils.isEmpty(contractDetail.getImages())) {
                                        images_layout.setVisibility(View.VISIBLE);
                                        // Images is a comma-separated list of names, each prefixed
                                        // with a fixed CDN base. For "a.jpg,b.jpg", two remote,
                                        // non-video PhotoInfo entries are appended and the grid is
                                        // refreshed.
                                        String[] split = contractDetail.getImages().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            PhotoInfo photoInfo = new PhotoInfo();
                                            photoInfo.url = "http://cdn.example/" + split[i];
                                            photoInfo.isVideo = false;
                                            photoInfo.isLocal = false;
                                            photos.add(photoInfo);
                                        }
                                        photoAdapter.notifyDataSetChanged();
                                    } else {
                                        images_layout.setVisibility(View.GONE);
                                    }
                                    contractNumber.setText("合同编号：" + contractDetail.getContract_code());
                                    contractNumber_two.setText("订单编号：" + contractDetail.getOrder_code());
                                    order_time.setText("下单时间：" + contractDetail.getOrder_ctime());
                                    contractBelong_two.setText("归属人：" + contractDetail.getOrder_name());
                                    // An empty price hides the whole price row rather than showing
                                    // a bare currency sign.
                                    if (!contractDetail.getPrice().equals("")) {
                                        price.setText("￥" + contractDetail.getPrice());
                                        price_layout.setVisibility(View.VISIBLE);
                                    } else {
                                        price_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                break;
            case 358:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Finishes this screen and then posts an empty string under
                                // RefereshContracts, so every subscriber to that tag reloads its
                                // data.
                                ToastUtils.showShort(context, "合同已删除");
                                killMyself();
                                EventBus.getDefault().post("", "RefereshContracts");
                            }
                        });
                break;
        }

    }

    @Override
    public void hideEmptyView() {
    }

    @Nullable
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
