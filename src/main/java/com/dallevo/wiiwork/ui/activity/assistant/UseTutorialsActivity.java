/*
 * Lists tutorial articles under a category grid, with a search box and endless paging. Category
 * taps call loadArticleList and search actions call searchArticles; both send a parameter map with
 * the shared page field to the presenter, whose answers come back through updateItem and are
 * parsed into the articles list behind the article adapter. The searching flag records which of
 * the two requests the pager repeats when it asks for more, and lastPage, set from the size of
 * each response, tells the pager when to stop. Focusing the search box hides both lists until the
 * text is cleared or a search result arrives.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.paginate.Paginate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;
import com.dallevo.wiiwork.ui.adapter.basequick.ArticleAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ArticleCategoryAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UseTutorialsActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.recyclerView_category)
    MyRecyclerView recyclerView_category;
    @BindView(R.id.search_clear)
    ImageButton clearSearch;
    @BindView(R.id.query)
    EditText query;
    ArticleAdapter articleAdapter;
    ArticleCategoryAdapter categoryAdapter;
    /**
     * expandLayout, packView and expandView live in the category adapter's footer and stay null
     * until initCategoryAdapter inflates it.
     */
    LinearLayout expandLayout;
    TextView packView;
    TextView expandView;
    private Paginate paginate;
    /**
     * True while only the first eight categories are shown; toggleCategories flips it.
     */
    private boolean collapsed = true;
    /**
     * One-based page number sent with each request; reset to 1 for a new category or search and
     * raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Column count of the category grid.
     */
    private int spanCount = 4;
    private boolean isLoading;
    private String keyword = "";
    /**
     * Category sent by loadArticleList; "0" is what the first load sends before any category is
     * tapped.
     */
    private String categoryId = "0";
    /**
     * Decides whether the pager's load-more repeats the search request (true) or the category
     * request (false).
     */
    private boolean searching;
    public List<Article> articles = new ArrayList<>();
    /**
     * Filled only by search responses; when the query is emptied, articles is rebuilt from this
     * list.
     */
    public List<Article> allArticles = new ArrayList<>();
    public List<ResponArticleBean.Category> visibleCategories = new ArrayList<>();
    /**
     * Filled once, from the first search response that carries categories, and the source for both
     * the collapsed and the expanded grid.
     */
    public List<ResponArticleBean.Category> allCategories = new ArrayList<>();

    /**
     * Starts as true, so the callback hasLoadedAllItems() reports the last page until a response with 10 or more
     * items arrives.
     */
    private boolean lastPage = true;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_use_tutorials, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("使用教程");
        top_title.setActivity(this);
        query.setHint("搜索教程...");
        query.clearFocus();
        // Focus, touch and editor actions of the query box are routed to hideLists,
        // requestQueryFocus and onSearchAction below.
        query.setOnFocusChangeListener(this::hideLists);
        query.setOnTouchListener(this::requestQueryFocus);
        query.setOnEditorActionListener(this::onSearchAction);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // keyword follows every edit, so the next searchArticles sends the current text.
                keyword = s.toString();
                // Only an emptied box triggers work: both lists reappear and articles is refilled
                // from allArticles without a request; non-empty text waits for a search action.
                if (TextUtils.isEmpty(keyword)) {
                    query.clearFocus();
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView_category.setVisibility(View.VISIBLE);
                    articles.clear();
                    articles.addAll(allArticles);
                    foldKeybord();
                    articleAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView_category.setNestedScrollingEnabled(false);
        recyclerView_category.setLayoutManager(new GridLayoutManager(this, spanCount));
        // Must run before the click listener at the end is set, because it assigns expandLayout
        // from the footer it inflates.
        initCategoryAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Also sets up the pager, which needs recyclerView to hold its adapter, so the adapter is
        // set first inside initArticleAdapter.
        initArticleAdapter();
        // The first load is a category request for page 1 with categoryId "0" and a cleared list.
        loadArticleList(true, categoryId);
        expandLayout.setOnClickListener(this::toggleCategories);
    }
    /**
     * Hides both lists as soon as the search box gains focus; losing focus changes nothing here.
     */
    private void hideLists(View view, boolean hasFocus) {
        if (hasFocus) {
            recyclerView_category.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false so the touch still reaches the EditText's own handling, such as placing the
     * cursor.
     */
    private boolean requestQueryFocus(View view, MotionEvent motionEvent) {
        if (!query.hasFocus()) {
            query.requestFocus();
        }
        return false;
    }
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME_NULL covers an Enter key event as well as the search key on the soft keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

            query.clearFocus();
            // While loading reports it is showing, the action is still consumed but no second
            // search starts.
            if(!loading.isShowing()){
                // A new search restarts at page 1 and switches the pager to repeat searches.
                page=1;
                searching = true;
                searchArticles(true);
                foldKeybord();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Alternates between showing all categories and only the first eight, swapping which footer
     * label is visible.
     */
    private void toggleCategories(View view) {
        if (collapsed) {
            expandView.setVisibility(View.VISIBLE);
            packView.setVisibility(View.GONE);
            expandView.setText("展开");
            collapsed = false;
            this.visibleCategories.clear();
            this.visibleCategories.addAll(this.allCategories);
            categoryAdapter.notifyDataSetChanged();
        } else {
            expandView.setVisibility(View.GONE);
            packView.setVisibility(View.VISIBLE);
            packView.setText("收起");
            collapsed = true;
            showCategories(allCategories);
        }
    }
    private void showCategories(List<ResponArticleBean.Category> categories) {
        this.visibleCategories.clear();
        // Keeps indices 0 through 7: with 12 categories the grid shows 8, with 5 it shows all 5.
        for (int i = 0; i < categories.size(); i++) {
            if (i <= 7) {
                this.visibleCategories.add(categories.get(i));
            }
        }
        categoryAdapter.notifyDataSetChanged();

    }


    /**
     * Builds the category request from fixed operate and type values, the current employee's cid
     * and uid, the category and the current page; isClear goes to the presenter unchanged.
     */
    private synchronized void loadArticleList(boolean isClear, String category) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getArticleList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", String.valueOf(2));
        params.put("category", category);
        params.put("page", String.valueOf(page));
        mPresenter.loadArticleItems(params, isClear);
    }

    private synchronized void searchArticles(boolean isClear) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "searchForArticles");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", String.valueOf(2));
        // An empty keyword leaves the keywords entry out instead of sending an empty value.
        if (!TextUtils.isEmpty(keyword))
            params.put("keywords", this.keyword);
        params.put("page", String.valueOf(page));
        mPresenter.loadArticleStatus(params, isClear);
    }
    private void initCategoryAdapter() {
        categoryAdapter = new ArticleCategoryAdapter();
        // The expand and pack controls sit in this footer, so they are looked up inside it rather
        // than in the activity layout.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_footer, null, false);
        expandLayout = (LinearLayout) footView.findViewById(R.id.expand_layout);
        packView = (TextView) footView.findViewById(R.id.pack);
        expandView = (TextView) footView.findViewById(R.id.expand);
        categoryAdapter.setFooterView(footView);
        // visibleCategories is only mutated in place afterwards, each change followed by
        // notifyDataSetChanged, so the grid follows it.
        categoryAdapter.setNewData(visibleCategories);
        categoryAdapter.setOnItemChildClickListener(this::onCategoryClick);
        recyclerView_category.setAdapter(categoryAdapter);
    }

    final void onCategoryClick(BaseQuickAdapter adapter, View view,
                               int position) {
        // Only taps on the child with id text are handled; others fall through.
        switch (view.getId()) {
            case R.id.text:
                // Unchecks every visible category first so exactly one stays checked.
                for (ResponArticleBean.Category category : this.visibleCategories) {
                    category.setChecked(false);
                }
                // position indexes visibleCategories, the same list the grid shows.
                visibleCategories.get(position).setChecked(true);
                page = 1;
                searching = false;
                categoryId = visibleCategories.get(position).getId();
                // page was reset to 1 and isClear is true, so the new category replaces the list
                // instead of appending.
                loadArticleList(true,categoryId);
                adapter.notifyDataSetChanged();
                break;
        }

    }
    private void initArticleAdapter() {
        articleAdapter = new ArticleAdapter();
        articleAdapter.setNewData(articles);
        // 点击监听
        articleAdapter.setOnItemClickListener(this::onArticleClick);
        recyclerView.setAdapter(articleAdapter);
        initPaginate();
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", "查看教程");
        // The tapped Article goes to WebViewActivity under "Article" along with a fixed title.
        intent.putExtra("Article", this.articles.get(position));
        startActivity(intent);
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
    }

    @Override
    public void updateItem(Object object, int port) {
        // 556 routes to showSearchResult and 557 to showArticleList; any other port is ignored.
        // subscribeOn the main-thread scheduler makes the handler run on the main thread.
        switch (port) {
            case 556:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showSearchResult);
                break;
            case 557:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showArticleList);
                break;
        }
    }

    final void showSearchResult(Object response) {
        // A null parse result leaves the lists and lastPage untouched, though both lists are still
        // made visible.
        ResponArticleBean result = (ResponArticleBean) UserSession.parseResponse(response);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView_category.setVisibility(View.VISIBLE);
        expandView.setVisibility(View.VISIBLE);
        packView.setVisibility(View.GONE);
        if (result != null) {
            // Page 1 starts fresh; later pages append to what is already shown.
            if (page == 1) {
                articles.clear();
                allArticles.clear();
            }
            // Categories are taken only while none are known, so later responses never replace the
            // grid.
            if (result.getCategory().size() > 0 && this.allCategories.size() == 0) {
                this.allCategories.addAll(result.getCategory());
                showCategories(result.getCategory());
            }
            if (result.getList().size() > 0) {

                articles.addAll(result.getList());
                allArticles.addAll(result.getList());
            } else {
                // nullview becomes the list's empty view when a response brings no items.
                articleAdapter.setEmptyView(nullview);
            }
            articleAdapter.notifyDataSetChanged();
            // Ten items is treated as a full page: an answer with 7 ends paging, while one with 10
            // lets the pager ask for page plus one.
            if (result.getList().size() < 10) {
                lastPage = true;
            } else {
                lastPage = false;
            }
        }
    }

    /**
     * Category counterpart of showSearchResult: it replaces or extends articles only, leaving
     * allArticles and the categories untouched.
     */
    private void showArticleList(Object response) {
        ResponArticleBean result = (ResponArticleBean) UserSession.parseResponse(response);
        recyclerView.setVisibility(View.VISIBLE);
        if (result != null) {
            if (page == 1) {
                articles.clear();
            }
            if (result.getList().size() > 0) {
                articles.addAll(result.getList());
            } else {
                articleAdapter.setEmptyView(nullview);
            }
            articleAdapter.notifyDataSetChanged();
            if (result.getList().size() < 10) {
                lastPage = true;
            } else {
                lastPage = false;
            }
        }
    }

    @Override
    public void startLoadMore() {
        // isLoading is true from startLoadMore until endLoadMore, and callback isLoading() returns it.
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        // Clearing the flag lets the pager call onLoadMore again.
        isLoading = false;
    }

    private void initPaginate() {
        // The null check keeps a single Paginate for the list; onDestroy clears it.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before the request so the request carries the next page
                    // number.
                    page++;
                    if (searching) {
                        searchArticles(false);
                    } else {
                        loadArticleList(false,categoryId);
                    }

                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            // A threshold of 0 fires load-more only when the last item is reached.
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);

        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets initPaginate build a new pager if it runs again.
        paginate = null;
    }
}
