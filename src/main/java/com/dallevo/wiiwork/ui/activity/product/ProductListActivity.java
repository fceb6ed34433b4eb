/*
 * Shows a paged product list for the signed-in employee, with a search mode chosen by the action
 * on the launching intent. initData sets up the RecyclerView, the adapter and the paginator, and
 * attaches the search box listeners. Requests go through requestProducts to the presenter, which
 * answers through updateItem and the load-more and loading callbacks. pageNo, keyword, isLoading
 * and isLastPage are shared by the search box, the paginator callbacks and the response handler. A
 * submitted search resets pageNo to 1 so the list is replaced, while scrolling to the end raises
 * pageNo so the next page is appended; tapping a row opens that product's detail screen.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the product view contract so the injected ProductDataPresenter can push results,
 * loading state and messages back into this screen.
 */
public class ProductListActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener, ProductContract.ProductView {

     /**
      * Every bound view here is optional, so a layout without one of these ids leaves the field
      * null instead of failing the bind.
      */
     @Nullable
     @BindView(R.id.title)
     TopBarView top_title;
     @Nullable
     @BindView(R.id.back)
     TextView back;
     @Nullable
     @BindView(R.id.search_layout)
     LinearLayout search_layout;
     @Nullable
     @BindView(R.id.search_content)
     EditText search_content;

     /**
      * RecyclerView
      */
     @Nullable
     @BindView(R.id.mFilterContentView)
     RecyclerView recyclerView;
     /**
      * 数据适配器
      */
     private ProductAdapter adapter;
     /**
      * 产品信息集合
      */
     @NonNull
     public List<Product> products = new ArrayList<>();
     /**
      * 上下文
      */
     private Context context;
     /**
      * 是否正在加载
      */
     private boolean isLoading;
     /**
      * 页面
      */
     private int pageNo = 1;
     /**
      * 每页数量
      */
     private int pageSize = 10;
     /**
      * 关键字
      */
     @NonNull
     private String keyword = "";
     /**
      * 初始Action
      */
     private String action = "";

     /**
      * 是否是最后一页
      */
     private boolean isLastPage = true;
     /**
      * 分页控件
      */
     @Nullable
     private Paginate paginator;

     @Override
     protected View initView() {
          // Inflated with a null root, so the root element's layout params are not applied until
          // the view is attached by the caller.
          return LayoutInflater.from(this).inflate(R.layout.activity_contract_list, null, false);
     }

     @Override
     protected void initData() {

          top_title.setActivity(this);

          // Kept so the listeners can build intents without referring to the outer activity
          // explicitly.
          context = this;

          //设置RecyclerView布局管理器
          recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

          //设置RecyclerVie动画效果，默认
          recyclerView.setItemAnimator(new DefaultItemAnimator());

          //数据适配器
          setupAdapter();


          // getAction() returns null when the intent was started without an action, and the null
          // check keeps the default list mode in that case.
          action = getIntent().getAction();
          if (action != null && action.equals("Search")) {
               // In search mode the title bar is hidden and the search bar is shown; otherwise
               // both keep the visibility set by the layout.
               top_title.setVisibility(View.GONE);
               search_layout.setVisibility(View.VISIBLE);
          }


          back.setOnClickListener(this);
          search_content.setHint("输入产品名称");
          //监听软键盘按钮 监听Action_Search事件
          search_content.setOnEditorActionListener(this::onSearchAction);
          //监听输入内容变化
          search_content.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                    // The keyword is refreshed on every keystroke, so the next request, whether a
                    // search or a load-more, uses whatever text is in the box even if it was never
                    // submitted.
                    keyword = s.toString();
               }

               @Override
               public void afterTextChanged(Editable s) {
               }
          });
     }

     /**
      * 软键盘Action_Search事件监听 回调函数
      */
     private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
          boolean handled = false;
          // IME_NULL is what an Enter key press reports, so a hardware Enter runs the same search
          // as the soft keyboard's search button.
          if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
               // While the inherited loading dialog is showing, a new search is skipped, yet the
               // action is still reported as handled.
               if (!loading.isShowing()) {
                    //获取页码
                    pageNo = 1;
                    //刷新搜索数据
                    requestProducts(true);
               }
               handled = true;
          }
          // Returning true consumes the editor action so the keyboard's default handling does not
          // also run; other action ids fall through with false.
          return handled;
     }

     /**
      * 设置RecyclerView适配器
      */
     @SuppressWarnings("unchecked")
     public void setupAdapter() {
          // The first call builds the adapter and the paginator; any later call only redraws the
          // rows already held.
          if (adapter == null) {
               //产品列表数据适配器
               adapter = new ProductAdapter();
               adapter.setNewData(products);
               //item绑定事件
               adapter.setOnItemClickListener(this::onItemClick);
               //设置适配器
               recyclerView.setAdapter(adapter);
               // Runs only on this first call, after the adapter has been attached to the
               // RecyclerView.
               setupPaginator();

          } else {
               adapter.notifyDataSetChanged();
          }
     }

     /**
      * Item点击事件
      */
     private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent = new Intent(context, ProductInformationActivity.class);
          // The position indexes into products, the list handed to the adapter, so the tapped
          // row's Product is passed under the "Product" key.
          intent.putExtra("Product", products.get(position));
          // Started for a result with request code 1.
          startActivityForResult(intent, 1);
     }

     //region 获取产品清单
     synchronized private void requestProducts(boolean isRefreash) {
          // Example: on page 2 with an empty keyword the request carries cid, uid,
          // operate=listProduct, currPage=2 and sizePage=10, with no search key.
          Map<String, String> map = new HashMap<>();
          // A current employee must exist, since its cid and uid are read without a null check.
          map.put("cid",UserSession.getCurrentEmployee().getCid());
          map.put("uid",UserSession.getCurrentEmployee().getUid());
          map.put("operate", "listProduct");
          map.put("currPage", String.valueOf(pageNo));
          map.put("sizePage", String.valueOf(pageSize));

          // An empty keyword leaves out the search key, so the server gets an unfiltered request.
          if (!TextUtils.isEmpty(keyword)) {
               map.put("search", keyword);
          }

          // isRefreash is true for a submitted search and false for a load-more from the
          // paginator.
          mPresenter.loadProductSummary(map, isRefreash);

     }
     //endregion

     /**
      * 点击事件
      */
     @Override
     public void onClick(@NonNull View v) {
          switch (v.getId()) {
               case R.id.back:
                    killMyself();
                    // Called after finish so the closing screen slides out with push_bottom_out,
                    // while the screen beneath gets no enter animation.
                    overridePendingTransition(0, R.anim.push_bottom_out);
                    break;
          }
     }

     /**
      * 加载数据
      */
     @Override
     public void updateItem(Object data, int handler) {
          // Only handler code 685 is acted on; any other code is ignored.
          switch (handler) {
               //获取产品列表
               case 685:
                    // The payload is wrapped in an Observable and handed to handleProductList.
                    Observable.just(data)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::handleProductList);

                    break;
          }
     }

     private void handleProductList(Object data) {
          // When parsing yields null, nothing changes: the list, isLastPage and the adapter all
          // stay as they were.
          ResponProductBean pb = (ResponProductBean) UserSession.parseResponse(data);
          if (pb != null) {

               // Page 1 replaces the list; a later page is appended to what is already shown.
               if (pageNo == 1) {
                    products.clear();
               }
               if (pb.getList().size() > 0) {
                    products.addAll(pb.getList());
               } else {
                    // An empty page shows the inherited empty view; on page 1 that follows a
                    // clear, so the screen shows only the empty view.
                    adapter.setEmptyView(nullview);
               }
               // The check uses the literal 10, which matches pageSize: 10 rows keep paging open,
               // while 4 rows mark the last page so the paginator stops asking.
               if (pb.getList().size() < 10) {
                    isLastPage = true;
               } else {
                    isLastPage = false;
               }

               adapter.notifyDataSetChanged();
          }

     }

     //region 加载数据子控件实现
     @Override
     public void startLoadMore() {
          // isLoading is the value the paginator callback isLoading() returns.
          isLoading = true;
     }

     @Override
     public void endLoadMore() {
          // Clearing the flag lets the paginator trigger another load when the end of the list is
          // reached again.
          isLoading = false;
     }

     @Nullable
     @Override
     public RxPermissions getRxPermissions() {
          return null;
     }

     @Override
     public void setAdapter(DefaultAdapter adapter) {

     }
     //endregion

     //region 加载控件实现
     @Override
     public void showLoading() {
          // observeOn moves showLoadingOnMain to the main thread, so the presenter may call this
          // from any thread.
          Observable.just(1)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::showLoadingOnMain);
     }

     /**
      * 显示Loading措施，放在Main线程
      */
     final void showLoadingOnMain(Integer lev) {
          loading.show();
     }

     @Override
     public void hideLoading() {
          // Dismissing is posted to the main thread in the same way as showing.
          Observable.just(1)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::hideLoadingOnMain);
     }

     /**
      * 隐藏Loading措施，放在Main线程
      */
     private void hideLoadingOnMain(Integer lev) {
          loading.dismiss();
     }
     //endregion

     //region 跳转提示
     @Override
     public void showMessage(String message) {
          UiUtils.SnackbarText(message);
     }

     @Override
     public void launchActivity(Intent intent) {
          // Delegated to UiUtils rather than to this activity's own startActivity.
          UiUtils.startActivity(intent);
     }

     @Override
     public void killMyself() {
          finish();
     }

     //endregion

     private void setupPaginator() {
          // Built once; setupAdapter calls this only while creating the adapter.
          if (paginator == null) {

               // onLoadMore() advances pageNo before requesting, so the next page is appended rather than
               // replacing the list. isLoading() and hasLoadedAllItems() return isLoading and isLastPage.
               Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                    @Override
                    public void onLoadMore() {
                         // Example: from pageNo 1 a load-more requests currPage=2.
                         pageNo++;
                         requestProducts(false);
                    }

                    @Override
                    public boolean isLoading() {
                         return isLoading;
                    }

                    @Override
                    public boolean hasLoadedAllItems() {
                         return isLastPage;
                    }
               };

               // A trigger threshold of 0 makes onLoadMore fire only when the last row itself
               // comes into view.
               paginator = Paginate.with(recyclerView, callbacks)
                       .setLoadingTriggerThreshold(0)
                       .build();
               paginator.setHasMoreDataToLoad(false);
          }
     }

     @Override
     protected void setupActivityComponent(AppComponent appComponent) {
          // Builds the product component on top of the app component, with a ProductModule bound
          // to this view, and injects this activity.
          DaggerProductComponent.builder().appComponent(appComponent)
                  .productModule(new ProductModule(this))
                  .build()
                  .inject(this);
     }

     @Override
     public void onDestroy() {
          super.onDestroy();

          // Drops the paginator, which holds the RecyclerView and the callbacks that reference
          // this activity.
          paginator = null;
     }

}
