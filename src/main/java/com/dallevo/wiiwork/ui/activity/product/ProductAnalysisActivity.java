/*
 * Shows product sales figures for a chosen period and product class, plus two ranking lists.
 * initData reads the cached class tree, builds the month dropdown and the two-level class picker,
 * wires both ranking lists and makes the first request. Each filter change updates the shared
 * fields isCustom, monthType, startTime, endTime and classId, then calls loadData, which turns
 * them into request parameters for the presenter. Results come back through updateItem, and
 * setAnalysisData fills the totals and refills both lists; the two "all" buttons pass the same
 * filter fields on to ProductRanksActivity.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductRankingAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
* 产品数据
*/


public class ProductAnalysisActivity extends WEActivity<ProductDataPresenter>
        implements ProductContract.ProductView {
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    /**
     * Month entries from the current month down to 1, then the custom-time entry last;
     * onTimeItemSelected indexes into this list by the clicked position, so its order must match
     * the dropdown adapter.
     */
    private List<String> timeTitles = new ArrayList<>();
    @BindView(R.id.class_dropdown)
    DropdownMenu class_dropdown;
    /**
     * Custom period bounds. They stay "0" until SelectTimePeriodActivity returns a result, and
     * loadData sends them only while isCustom is 1.
     */
    private String startTime = "0";
    private String endTime = "0";
    private String monthNumber;
    /**
     * 0 means the request is filtered by monthType, 1 by startTime/endTime; a month pick resets it
     * to 0 and a returned custom period sets it to 1.
     */
    private int isCustom = 0;
    /**
     * Year and zero-padded month joined by a dash, e.g. "YYYY-03"; sent as the "month" parameter
     * and passed to ProductRanksActivity.
     */
    private String monthType;
    @BindView(R.id.product_num)
    TextView product_num;
    @BindView(R.id.Sales_volume)
    TextView Sales_volume;
    @BindView(R.id.sales_amount)
    TextView sales_amount;
    @BindView(R.id.number_List)
    MyRecyclerView number_List;
    @BindView(R.id.number_add_List)
    MyRecyclerView number_add_List;
    /**
     * Sales-amount ranking, shown in number_List; its header's all button is salesAmountAllButton.
     */
    private ProductRankingAdapter salesAmountAdapter;
    private List<ResponProductAnalysis.SalesBean> salesAmountList = new ArrayList<>();
    /**
     * Sales-count ranking, shown in number_add_List; its header's all button is salesNumAllButton.
     */
    private ProductRankingAdapter salesNumAdapter;
    private List<ResponProductAnalysis.SalesBean> salesNumList = new ArrayList<>();
    /**
     * Top-level classes feeding the left cascade column; leftTitles holds their titles in the same
     * order, so a left position indexes both lists.
     */
    private List<AttrTags> classList = new ArrayList<>();
    /**
     * Set by a left-column click and read when the first right-column row ("all" of that class) is
     * chosen.
     */
    private AttrTags selectedClass;
    /**
     * Children of the last clicked top class; right-column position n (n ≥ 1) maps to
     * subClassList.get(n - 1) because row 0 is the "all" row.
     */
    private List<AttrTags> subClassList = new ArrayList<>();
    /**
     * Current class filter; "0" at start, "" after the clear button. loadData sends "0" for either
     * empty value.
     */
    private String classId = "0";
    private ResponProductAnalysis analysisResponse;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private CascadeView cascadeView;
    private List<String> leftTitles = new ArrayList<>();
    private List<String> rightTitles = new ArrayList<>();
    private TextView salesAmountAllButton;
    private TextView salesNumAllButton;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_analysis, null, false);
    }

    @Override
    protected void initData() {
        // Class tree read from device storage under this key; when nothing is stored, the left
        // column stays empty.
        List<AttrTags> list = (List<AttrTags>) DataHelper.getDeviceData(this, "ProductClassFirst");
        if(list != null){
            classList.addAll(list);
            leftTitles.clear();
            for (AttrTags temp: classList) {
                leftTitles.add(temp.getTitle());
            }

        }
        top_title.mTvTitle.setText("产品数据");
        top_title.setActivity(this);

        // Nested scrolling is switched off so these lists scroll with their parent instead of on
        // their own.
        number_List.setHasFixedSize(true);
        number_List.setNestedScrollingEnabled(false);
        number_List.setLayoutManager(new LinearLayoutManager(this));
        setupSalesAmountList();
        number_add_List.setHasFixedSize(true);
        number_add_List.setNestedScrollingEnabled(false);
        number_add_List.setLayoutManager(new LinearLayoutManager(this));
        setupSalesNumList();
        //时间筛选
        monthNumber = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        if(monthNumber.length()<2){
            monthNumber = "0" + monthNumber;
        }
        // Calendar.MONTH counts from 0, so one is added: in March get(MONTH) is 2 and the title
        // becomes "3月".
        time_dropdown.setTitle(Calendar.getInstance().get(Calendar.MONTH)+1+"月");

        // Example in March: monthNumber "3" was padded to "03", giving "YYYY-03" as the default
        // month filter.
        monthType = Calendar.getInstance().get(Calendar.YEAR)+"-"+monthNumber;
        // Adds the current month and each earlier one of this year only, e.g. in March "3月", "2月",
        // "1月", followed by the custom-time entry.
        for(int i = Calendar.getInstance().get(Calendar.MONTH)+1; i >0; i--){
            timeTitles.add(i+"月");
        }
        timeTitles.add("自定义时间");
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(ProductAnalysisActivity.this,R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(this, R.layout.dropdown_light_item_1line, timeTitles));
        // Month picks reload data directly; the custom entry opens SelectTimePeriodActivity
        // instead (see onTimeItemSelected).
        time_dropdown.setOnItemClickListener(this::onTimeItemSelected);

        // 分类筛选
        cascadeView = new CascadeView(this);

        setupLeftAdapter();
        setupRightAdapter();

        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        // A left-column click rebuilds the right column: an "all <class>" row first, then one row
        // per child. If the class has no children, the right column is left empty.
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.clear();
                rightTitles.clear();
                selectedClass = classList.get(position);
                if(classList.get(position).getChildren() != null){
                    subClassList.clear();
                    subClassList.addAll(classList.get(position).getChildren());
                    rightTitles.add("全部"+classList.get(position).getTitle());
                    for (AttrTags temp: classList.get(position).getChildren()) {
                        rightTitles.add(temp.getTitle());
                    }
                }

                // An empty prefix leaves each title unchanged; prefixEach is used here only to
                // turn the list into an array for addAll.
                rightAdapter.addAll(prefixEach("", rightTitles));
                rightAdapter.notifyDataSetChanged();

            }
        });

        // Right-column clicks pick the class filter; the clear button resets it and shows "不限" as
        // the dropdown title.
        class_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only clicks from the right column, whose adapter is an ArrayDropdownAdapter,
                // change the filter.
                if (parent.getAdapter() instanceof ArrayDropdownAdapter) {
                    // Row 0 is the "all" row and selects the parent class; e.g. position 2 maps to
                    // subClassList.get(1).
                    if(position==0){
                        classId = selectedClass.getId();
                    }else{
                        classId = subClassList.get(position-1).getId();
                    }
                    loadData(true);
                }
            }
        }, new OnDropdownClearListener() {
            @Override
            public void onClick(View v) {
                // An empty id reaches loadData, which sends class_id "0" in its place.
                classId = "";
                loadData(true);
                if (class_dropdown.mTextTitle != null) {
                    class_dropdown.mTextTitle.setText("不限");
                }
            }
        });

        // The first request uses the defaults: the current month and class_id "0".
        loadData(true);



    }

    /**
     * setAdapter for left listView
     */
    private void setupLeftAdapter() {
        // Creates the adapter over leftTitles once; later calls only refresh it, so the list must
        // be changed in place, not replaced.
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<String>(this, R.layout.cascade_left, leftTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setAdapter for right listView
     */
    private void setupRightAdapter() {
        // The right adapter starts empty and is filled by the left-column click handler.
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(this,R.layout.cascade_right,new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加前缀
     */
    public String[] prefixEach(String prefix, List<String> ts) {
        // Builds a new array of the same length with prefix in front of each entry; an empty list
        // gives an empty array.
        String []result = new String[ts.size()];
        for (int i = 0; i < ts.size(); i++) {
            result[i] = prefix + ts.get(i);
        }
        return result;
    }

    /**
     *@desc 选择自定义时间回传值
     *@params [requestCode, resultCode, data]
     *@returns void
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 matches the request code used for SelectTimePeriodActivity in
            // onTimeItemSelected; a cancelled picker (no RESULT_OK) keeps the previous period.
            case 1000:
                if (resultCode == RESULT_OK) {
                    isCustom = 1;
                    // The picker's "starttime" and "endtime" extras become the begin_time and
                    // end_time request parameters.
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadData(true);
                }
                break;
        }

    }

    private void setupSalesNumList() {//销量排行
        // The header view is created here and hooked to the all button before the list is attached
        // to number_add_List.
        salesNumAdapter = new ProductRankingAdapter(true,0);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_customerrank_head, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setText("销量排行");
        salesNumAllButton = (TextView) inflate.findViewById(R.id.all_btn);


        // Method reference so the all button opens the full sales-count ranking with the current
        // filters.
        salesNumAllButton.setOnClickListener(this::openSalesNumRanking);
        salesNumAdapter.setHeaderView(inflate);
        salesNumAdapter.setNewData(salesNumList);
        number_add_List.setAdapter(salesNumAdapter);


    }

    /**
     *@desc 销量排行全部跳转
     *@params [view]
     *@returns void
     */
    final void openSalesNumRanking(View view) {
        // Hands every current filter field to the ranking screen so it queries the same period and
        // class; rankType "sales_num" picks the count ranking.
        Intent intent = new Intent(ProductAnalysisActivity.this,ProductRanksActivity.class);
        intent.putExtra("title", "销量排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("class_id", classId);
        intent.putExtra("rankType", "sales_num");
        startActivity(intent);
    }

    private void setupSalesAmountList() {//销售额排行
        salesAmountAdapter = new ProductRankingAdapter(false,0);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_customerrank_head_two, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setText("销售额排行");
        salesAmountAllButton = (TextView) inflate.findViewById(R.id.all_btn);

        salesAmountAllButton.setOnClickListener(this::openSalesAmountRanking);
        salesAmountAdapter.setHeaderView(inflate);
        salesAmountAdapter.setNewData(salesAmountList);
        number_List.setAdapter(salesAmountAdapter);
    }

    /**
     * Same extras as openSalesNumRanking except the title and rankType "sales", which pick the
     * amount ranking.
     */
    private void openSalesAmountRanking(View view) {
        Intent intent = new Intent(ProductAnalysisActivity.this,ProductRanksActivity.class);
        intent.putExtra("title", "销售额排行");
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("monthType", monthType);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("class_id", classId);
        intent.putExtra("rankType", "sales");
        startActivity(intent);
    }

    private void loadData(boolean pullfresh) {// 请求数据
        // Builds the request from session identity plus the current filters; the presenter
        // delivers its result through updateItem.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "productAnalysis");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // Either the month or the begin/end pair is sent, never both, depending on isCustom.
        if (isCustom == 0) {
            params.put("month", monthType);
        } else {
            params.put("begin_time", startTime);
            params.put("end_time", endTime);
        }
        // An empty classId (after clear) is sent as "0", the same value used at start.
        if(!TextUtils.isEmpty(classId)){
            params.put("class_id", classId);
        }else{
            params.put("class_id", "0");
        }

        mPresenter.loadProductAnalysis(params, pullfresh);
    }

    @Override
    public void updateItem(Object t, int type) {
        switch (type) {
            // Only type 432 is handled; any other type is ignored. Subscribing on the Android main
            // thread makes setAnalysisData run there, where views may be touched.
            case 432:
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::setAnalysisData);
                break;
        }
    }

    private void setAnalysisData(Object object) {
        // A null parse result leaves the totals and lists unchanged.
        analysisResponse = (ResponProductAnalysis) UserSession.parseResponse(object);
        if(analysisResponse != null){
            // Concatenating with "" turns the numeric or null values into text for setText.
            product_num.setText(""+analysisResponse.getPro_num());
            Sales_volume.setText(""+analysisResponse.getTotal_sale_num());
            sales_amount.setText(""+analysisResponse.getTotal_sales());

            // Clears and refills the same list objects given to the adapters in setup, then
            // notifies, so a response with no entries empties the list.
            salesAmountList.clear();
            if(analysisResponse.getSales() != null && analysisResponse.getSales().size()>0){
                salesAmountList.addAll(analysisResponse.getSales());
                salesAmountAdapter.notifyDataSetChanged();
                // The all button is shown only when there are entries to open in the full ranking.
                salesAmountAllButton.setVisibility(View.VISIBLE);
            }else{
                salesAmountAdapter.notifyDataSetChanged();
                salesAmountAllButton.setVisibility(View.GONE);
            }
            salesNumList.clear();
            if(analysisResponse.getSales_num() != null && analysisResponse.getSales_num().size()>0){
                salesNumList.addAll(analysisResponse.getSales_num());
                salesNumAdapter.notifyDataSetChanged();
                salesNumAllButton.setVisibility(View.VISIBLE);
            }else{
                salesNumAdapter.notifyDataSetChanged();
                salesNumAllButton.setVisibility(View.GONE);

            }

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
        // No RxPermissions instance is supplied.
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
        // Presenter messages are shown as a snackbar.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injects mPresenter here, with this activity as the view given to ProductModule.
        DaggerProductComponent.builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }


    /**
     *@desc 时间筛选选择
     *@params [parent, view, position, id]
     *@returns void
     */
    final void onTimeItemSelected(AdapterView<?> parent, View view, int position, long id){
        // The custom entry is matched by its title; request code 1000 is what onActivityResult
        // checks for.
        if (timeTitles.get(position).equals("自定义时间")) {
            Intent intent = new Intent(ProductAnalysisActivity.this,SelectTimePeriodActivity.class);
            startActivityForResult(intent, 1000);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);

        } else {
            // Example: "3月" has length 2, so it becomes "03月", and dropping "月" gives "YYYY-03";
            // "12月" has length 3 and stays "12".
            isCustom = 0;
            String s = timeTitles.get(position);
            // 单位数月份补零，如 "3月" -> "03月"
            if(s.length()<3){
                s = "0"+s;
            }
            monthType = Calendar.getInstance().get(Calendar.YEAR)+"-"+s.replace("月","");
            loadData(true);
        }
    }

}
