/*
 * Shows one product passed in the launching Intent as a header view (name, state, price, class,
 * sales) above a list of per-month sales for a chosen year. initData fills the header and calls
 * loadProductInfo; updateItem turns the reply into Month rows, and picking another year in the
 * time picker sends the request again. The top bar menu either opens AddProductActivity for
 * editing or, after a confirm dialog, sends a delete request whose reply posts a refresh event and
 * closes the screen. All these paths share the product field, which an "UpdateProduct" event can
 * also replace.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Month;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.ui.adapter.basequick.MonthNumberAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Replies come in through updateItem and are switched on the integer what; most of the other
 * ProductView methods are left empty here.
 */
public class ProductInformationActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener , ProductContract.ProductView{

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Backing list for monthAdapter, handed to it by setNewData. updateItem clears and refills
     * this same instance and then only notifies the adapter.
     */
    public List<Month>  monthList =new ArrayList<>();;

    private Context context;

    private MonthNumberAdapter monthAdapter;

    /**
     * Set from the Intent extra in initData and replaced by getProduct. deleteProduct,
     * loadProductInfo, the month rows' unit and both AddProductActivity launches all read it, so
     * it must be non-null before any of them runs.
     */
    public Product product;

    /**
     * These views live in the adapter header inflated by setupMonthList, not in the activity
     * layout, so they stay null until setupMonthList has run.
     */
    TextView numberView;
    LinearLayout yearLayout;
    LinearLayout productInfoLayout;

    TextView yearView;
    TextView productNameView;
    TextView priceView;
    TextView classificationView;
    TextView salesVolumeView;
    TextView stateView;//产品状态

    private TimePickerView timePicker;//时间选择
    /**
     * Four-digit year from the DateUtils pattern "yyyy", sent as the year parameter. initData sets
     * it to the current year and the picker changes it.
     */
    private String selectedYear;

    /**
     * Event-bus receiver for the tag "UpdateProduct": it swaps in the new product and rewrites the
     * header texts only; the monthly rows are not reloaded here.
     */
    @Subscriber(tag = "UpdateProduct")
    protected void getProduct(Product product) {
        this.product=product;
        productNameView.setText(product.getProduct());
        stateView.setText(product.getState());
        priceView.setText("￥"+product.getU_price());
        classificationView.setText(product.getClass_name());

        // A missing sales value shows "0" in both the header count and the sales field; otherwise
        // the unit name is appended, e.g. sales "12" with unit "kg" shows "12kg".
        if(product.getSales()==null){
            salesVolumeView.setText("0");

            numberView.setText("0");
        }else{

            salesVolumeView.setText(product.getSales()+product.getUnit_name());

            numberView.setText(product.getSales()+product.getUnit_name());
        }



    }


    /**
     * No view ids are handled here; the clickable views get their own anonymous listeners in
     * initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){


        }
    }

    @Override
    protected View initView() {
        // Only the activity content is inflated here; the header with the product fields is
        // inflated separately in setupMonthList.
        return LayoutInflater.from(this).inflate(R.layout.activity_product_information,null,false);
    }

    @Override
    protected void initData() {
        this.context=this;
        top_title.mTvTitle.setText("产品信息");

        // The more button that opens edit and delete is shown only when the session holds the
        // ProductCreat permission; GONE also removes its layout space.
        if(UserSession.hasPermission(Permission.ProductCreat.getAuth())){
            top_title.mIvRight.setVisibility(View.VISIBLE);
        }
        else{
            top_title.mIvRight.setVisibility(View.GONE);
        }

        top_title.mIvRight.setImageResource(R.drawable.icon_more);
        top_title.setActivity(this);

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));

        // Must run before anything touches yearView or the other header views, because this call
        // creates them.
        setupMonthList();

        selectedYear= DateUtils.format(Calendar.getInstance().getTimeInMillis(),"yyyy");
        yearView.setText(selectedYear+"年");



        // The launching Intent must carry a serializable Product under "Product"; the lines below
        // dereference it directly.
        product= (Product) getIntent().getSerializableExtra("Product");
        productNameView.setText(product.getProduct());
        stateView.setText(product.getState());
        priceView.setText("￥"+product.getU_price());
        classificationView.setText(product.getClass_name());

        // Three cases: no sales shows "0", sales without a unit shows the bare number, and
        // otherwise the number is followed by the unit.
        if(product.getSales()==null){
            salesVolumeView.setText("0");

            numberView.setText("0");
        }else if(product.getUnit_name()==null){
            salesVolumeView.setText(product.getSales());
            numberView.setText(product.getSales());
        }
        else{

            salesVolumeView.setText(product.getSales()+product.getUnit_name());

            numberView.setText(product.getSales()+product.getUnit_name());
        }

        // Requests the monthly figures for selectedYear; rows appear only once updateItem's 601
        // branch handles a reply.
        loadProductInfo();

        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every tap. Position 0 is edit and any other position is
                // delete, matching the order of nameList.
                final SpinnerPopWindow mSpinnerPopWindow = new SpinnerPopWindow(context);
                List<String> nameList =new ArrayList<>();
                nameList.add("编辑");
                nameList.add("删除");
                MyAdapter mAdapter = new MyAdapter(context,nameList);
                mSpinnerPopWindow.setAdapter(mAdapter);
                mAdapter.refreshData(nameList);
                mSpinnerPopWindow.setWidth(500);

                mSpinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        if(position==0){
                            // The action string and the Product extra are what AddProductActivity
                            // receives; "ProductDetatil" further down is the other action used
                            // from this screen, spelled as it stands.
                            Intent intent=new Intent(context,AddProductActivity.class);
                            intent.setAction("EditProduct");
                            intent.putExtra("Product",product);
                            startActivity(intent);
                        }
                        else{
                            // Delete needs confirmation: only the positive button calls
                            // deleteProduct, and the negative button does nothing beyond closing
                            // the dialog.
                            new AlertDialog.Builder(ProductInformationActivity.this).setMessage("是否删除该产品")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteProduct();
                                        }
                                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                        }
                    }
                });
                mSpinnerPopWindow.showAsDropDown(v);
            }
        });

        // Tapping the header's product block opens AddProductActivity with action "ProductDetatil"
        // and the current product.
        productInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AddProductActivity.class);
                intent.setAction("ProductDetatil");
                intent.putExtra("Product",product);
                startActivity(intent);
            }
        });

        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Calendar selectedDate = Calendar.getInstance();

                Calendar endDate = Calendar.getInstance();

                // Calendar months start at 0, so 11 is December: the range ends on the 28th of
                // December of the current year, and no later year can be picked. The null start
                // leaves the lower bound to the picker library.
                endDate.set(Calendar.getInstance().get(Calendar.YEAR),11,28);

                //时间选择器
                timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // v is the view passed to show(), which is yearView, so the cast holds.
                        // The new year is stored before loadProductInfo reads it.
                        TextView v2=(TextView)v;
                        selectedYear=DateUtils.format(date,"yyyy");

                        v2.setText(DateUtils.format(date,"yyyy年"));
                        loadProductInfo();
                    }
                })
                        .setType(new boolean[]{true, false, false, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(selectedDate)//起始时间
                        .setRangDate(null, endDate)//起始终止年月日设定
                        .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                // Passing yearView here makes it the view handed back to onTimeSelect.
                timePicker.show(yearView);
            }
        });

    }
    //删除产品
    private void deleteProduct() {

        // Form parameters for the delete: the operate name, the company and user ids of the
        // current employee, and the product id. They are sent through listTagOptions, and
        // updateItem's 600 branch is the one marked as delete success.
        Map<String,String> params=new HashMap<>();
        params.put("operate","deletProduct");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());

        params.put("productid",product.getId() );

        mPresenter.listTagOptions(params);
    }


    private void loadProductInfo(){

        // Sends operate "infoProduct" with the product id and selectedYear through listProducts;
        // the per-month totals are read in updateItem's 601 branch.
        Map<String,String> params=new HashMap<>();
        params.put("operate","infoProduct");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());

        params.put("productid",product.getId() );
        params.put("year",selectedYear);

        mPresenter.listProducts(params);

    }


    /**
     * The first call creates the adapter, inflates the header layout, stores its views in fields
     * and attaches the adapter to list; later calls only notify. As the adapter's header view, the
     * product block scrolls with the month rows.
     */
    public void setupMonthList(){
        if(monthAdapter==null){
            monthAdapter=new MonthNumberAdapter();

            View view= LayoutInflater.from(this).inflate(R.layout.layout_product_info,null,false);

            numberView= view.findViewById(R.id.number);
            yearLayout=view.findViewById(R.id.year_layout);
            productInfoLayout=view.findViewById(R.id.product_information);
            yearView=view.findViewById(R.id.year);

            productNameView= view.findViewById(R.id.productName);
            priceView= view.findViewById(R.id.price);
            classificationView= view.findViewById(R.id.classification);
            salesVolumeView= view.findViewById(R.id.salesVolume);
            stateView= view.findViewById(R.id.state);

            monthAdapter.setHeaderView(view);
            monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                }
            });
            // Passing monthList itself is what lets updateItem refresh by clearing and refilling
            // that list.
            monthAdapter.setNewData(monthList);
            list.setAdapter(monthAdapter);
        }
        else{
            monthAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object data, int what) {
        switch (what){
            case 601:

                // subscribeOn(mainThread) makes the subscription, and so the emission of data and
                // the body of call, run on the main thread, where the adapter is updated.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A null parse result or a missing totals map leaves the previous
                                // rows as they were.
                                Product productDetail= (Product) UserSession.parseResponse(o);
                                if(productDetail!=null&&productDetail.getTotalSales()!=null){

                                    // Each key of the totals map becomes one row, in the map's
                                    // iteration order. For example, key "3" with value 45 and unit
                                    // "kg" gives "3月销量" and "45kg". The unit comes from the
                                    // current product field, not from the reply, and the list is
                                    // cleared only after a usable reply.
                                    Iterator<String> iterable=productDetail.getTotalSales().keySet().iterator();
                                    monthList.clear();
                                    while(iterable.hasNext()){
                                        String key=iterable.next();

                                        Month month=new Month();

                                        month.setMonthName(key+"月销量");
                                        month.setMonthNumber(String.valueOf(productDetail.getTotalSales().get(key))+product.getUnit_name());

                                        monthList.add(month);
                                    }

                                    monthAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                break;
            case 600://删除产品成功
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context,"删除产品成功");
                                // Posts "deleteProduct" under the tag "RefereshProduct" for
                                // subscribers elsewhere, then finishes this screen.
                                EventBus.getDefault().post("deleteProduct","RefereshProduct");
                                killMyself();
                            }
                        });

                break;
        }

    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
        // Injects mPresenter, with this activity passed to ProductModule as the view.
        DaggerProductComponent.builder().appComponent(appComponent).productModule(new ProductModule(this)).build().inject(this);
    }
}
