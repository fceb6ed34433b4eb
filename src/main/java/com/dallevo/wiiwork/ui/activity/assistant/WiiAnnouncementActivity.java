/*
 * Lists announcements in a RecyclerView and lets the user search them. Requests go to the
 * presenter with a page number: loadAnnouncements for the plain list, searchAnnouncements for a
 * keyword. Answers arrive in updateItem and are handed, on the main thread, to an action per
 * response type. handleListResult and handleSearchResult apply a response to the list and share
 * page and lastPage with the Paginate callbacks. allArticles keeps the plain list through a
 * search, so clearing the box restores it without a request.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ArticleAdapter;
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
 * Announcements of the assistant, with keyword search and paging. The list is changed in place
 * and each change is followed by a notify on its adapter.
 */
public class WiiAnnouncementActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    private TopBarView top_title;
    private RecyclerView recyclerView;
    private EditText query;
    private ArticleAdapter articleAdapter;
    private Paginate paginate;
    /**
     * Pages are 1-based; a new query resets page to 1 so the response replaces the list.
     */
    private int page = 1;
    /**
     * Reported to Paginate through isLoading(), so it asks for no further page while this is true.
     */
    private boolean isLoading;
    /**
     * Starts true, so Paginate sees everything as loaded and triggers nothing before the first
     * response sets it.
     */
    private boolean lastPage = true;
    /**
     * Paging state of the announcement list, restored when the search box is emptied.
     */
    private int listPage = 1;
    private boolean listLastPage = true;
    /**
     * Whether the shown list comes from a search, so paging asks for the next page of the same.
     */
    private boolean searching;
    /**
     * Mirrors the search box text on every change; when it is empty, no keywords parameter is
     * sent.
     */
    private String keyword = "";
    /**
     * The list object the adapter shows; it is edited in place and never replaced, because the
     * adapter holds this same instance.
     */
    public List<Article> articles = new ArrayList<>();
    /**
     * Every announcement page loaded so far; searches never touch it, so emptying the box can copy
     * it back into articles.
     */
    public List<Article> allArticles = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wii_announcement, null, false);
    }

    @Override
    protected void initData() {
        top_title = (TopBarView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        query = (EditText) findViewById(R.id.query);
        top_title.mTvTitle.setText("公告");
        top_title.setActivity(this);
        query.setHint("搜索公告...");
        // Done before the focus listener is set, so dropping any initial focus does not run it.
        query.clearFocus();
        query.setOnFocusChangeListener(WiiAnnouncementFocusListener.create(this));
        query.setOnTouchListener(AnnouncementTouchListener.create(this));
        query.setOnEditorActionListener(AnnouncementEditorActionListener.create(this));
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // An empty box shows the announcement list again.
                keyword = s.toString();
                // Example: the user deletes the last letter of a search. page and lastPage return
                // to the saved list values, say 3 and false, and articles again holds the three
                // pages from allArticles, so scrolling resumes the list at page 4.
                if (TextUtils.isEmpty(keyword)) {
                    query.clearFocus();
                    searching = false;
                    page = listPage;
                    lastPage = listLastPage;
                    recyclerView.setVisibility(View.VISIBLE);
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
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new ArticleAdapter();
        // Hands the adapter the articles instance itself, so later clears and addAlls on it show
        // up after a notify.
        articleAdapter.setNewData(articles);
        articleAdapter.setOnItemClickListener(AnnouncementItemClickListener.create(this));
        recyclerView.setAdapter(articleAdapter);
        initPaginate();
        // First request: page 1 of the list, with the progress dialog.
        loadAnnouncements(true);
    }

    /**
     * Focusing the search box hides the list; it returns with the next response or an empty box.
     */
    final void hideRecyclerView(View view, boolean hasFocus) {
        if (hasFocus) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself.
     */
    final boolean onQueryTouch(View view, MotionEvent motionEvent) {
        if (!query.hasFocus()) {
            query.requestFocus();
        }
        return false;
    }

    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME_NULL covers Enter from a hardware keyboard as well as the soft keyboard's search
        // action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            query.clearFocus();
            // While the progress dialog is up, no new search starts and page is left as is, but
            // the action still counts as handled.
            if (!loading.isShowing()) {
                // Reset before the request so handleSearchResult clears articles instead of
                // appending.
                page = 1;
                searching = true;
                searchAnnouncements(true);
                foldKeybord();
            }
            handled = true;
        }
        return handled;
    }

    final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", "查看公告");
        // position indexes articles, the adapter's own list, so it matches the tapped row; the
        // Article travels as a Serializable extra for WebViewActivity.
        intent.putExtra("Article", articles.get(position));
        startActivity(intent);
    }

    /**
     * Synchronized on the activity, so building a list request and a search request never
     * interleave.
     */
    private synchronized void loadAnnouncements(boolean showProgress) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getArticleList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", String.valueOf(1));
        params.put("category", "0");
        // page is read when the request is built, so onLoadMore must increment it first.
        params.put("page", String.valueOf(page));
        mPresenter.loadArticleList(params, showProgress);
    }

    private synchronized void searchAnnouncements(boolean showProgress) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "searchForArticles");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", String.valueOf(1));
        if (!TextUtils.isEmpty(keyword))
            params.put("keywords", keyword);
        params.put("page", String.valueOf(page));
        mPresenter.loadArticleStatus(params, showProgress);
    }

    @Override
    public void updateItem(Object object, int port) {
        // 555 is a page of the announcement list, 556 a page of search results.
        switch (port) {
            case 555:
                // subscribeOn the main thread moves the subscription, and with it the single
                // emission of just, onto the Android main thread, where views and the list may be
                // changed.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(AnnouncementDataAction.create(this));
                break;
            case 556:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(AnnouncementUpdateAction.create(this));
                break;
        }
    }

    /**
     * Example: page 1 brings 10 items, so both lists are cleared and refilled and lastPage is
     * false. Paging then asks for page 2, which brings 4 items that are appended; lastPage becomes
     * true and paging stops. A null parse result changes nothing except showing the list again.
     */
    final void handleListResult(Object response) {
        ResponArticleBean result = (ResponArticleBean) UserSession.parseResponse(response);
        recyclerView.setVisibility(View.VISIBLE);
        if (result != null) {
            if (page == 1) {
                articles.clear();
                allArticles.clear();
            }
            if (result.getList().size() > 0) {
                articles.addAll(result.getList());
                allArticles.addAll(result.getList());
            } else {
                // An empty page sets the adapter's empty view; items from earlier pages stay.
                articleAdapter.setEmptyView(nullview);
            }
            articleAdapter.notifyDataSetChanged();
            // A page with fewer than 10 items is the last one.
            lastPage = result.getList().size() < 10;
            // Saved so that emptying the search box can return to this page and end state.
            listPage = page;
            listLastPage = lastPage;
        }
    }

    /**
     * Works like handleListResult, but allArticles is never touched and the list paging state is
     * not saved, so the plain list survives a search.
     */
    final void handleSearchResult(Object response) {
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
            lastPage = result.getList().size() < 10;
        }
    }

    private void initPaginate() {
        // Built only once; onDestroy resets the field to null.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Incremented before the request, so the handlers see a page above 1 and
                    // append rather than clear.
                    page++;
                    // searching picks how the list continues: the next search page or the next
                    // list page.
                    if (searching) {
                        searchAnnouncements(false);
                    } else {
                        loadAnnouncements(false);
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
            // A threshold of 0 asks for more only when the last item comes into view.
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void startLoadMore() {
        // A page request runs from startLoadMore until endLoadMore.
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference means a later initPaginate would build a new instance.
        paginate = null;
    }
}
