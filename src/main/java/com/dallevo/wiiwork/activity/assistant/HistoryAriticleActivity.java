/*
 * Shows a paged list of past articles that can be refreshed and extended, and opens a tapped
 * article in WebViewActivity. A pull-to-refresh resets the page counter to 1 and empties the list,
 * while load-more increments it; both ask the presenter for that page. The presenter answers
 * through updatGetHistoryArticles. That callback fills the shared articles list, creates the
 * adapter on the first reply, and decides from pageNum and total whether load-more stays enabled.
 * Every ArticleContract callback apart from that one is left empty here.
 */
package com.dallevo.wiiwork.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.assistant.adapter.HistoryArticleAdapter;
import com.dallevo.wiiwork.activity.mvp.contract.ArticleContract;
import com.dallevo.wiiwork.activity.mvp.presenter.AriticlePresenter;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.bean.ArticleForTag;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
* 历史文章
*/

public class HistoryAriticleActivity extends BaseActivity implements ArticleContract.View {

    private Context context;
    private SwipeRecyclerView recyclerView;
    private HistoryArticleAdapter adapter;
    private TopBarView top_title;
    /**
     * Backing list handed to the adapter by reference, so it is always changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    public List<Article> articles = new ArrayList<>();

    AriticlePresenter presenter;

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_article);
        initview();
        // Posting defers the call until the recycler view's queue runs, after onCreate has
        // finished and the views exist.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview() {
        presenter = new AriticlePresenter(this);
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("历史文章");
        top_title.setActivity(this);

        //文章列表
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);//实例化
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        //设置item的布局样式
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        //设置提示界面
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);


        //下拉刷新与加载更多
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is reset and the list emptied before the request, so the page-1
                        // reply is not appended after stale rows; notifying keeps the adapter in
                        // step with the now-empty list.
                        page = 1;
                        articles.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        presenter.GetHistoryArticles(page);
                        // Called as soon as the request is issued, not when the reply arrives.
                        recyclerView.complete();
                    }
                }, 1000);//延迟1秒执行
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request and nothing here rolls it back.
                        page ++;
                        presenter.GetHistoryArticles(page);
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);//延迟1秒执行
            }
        });
    }

    /**
     * Next page number to request, shared by both refresh and load-more; starts at 1.
     */
    private int page = 1;
    @Override
    public void updateAriticleFromDb(List<Article> datas) {

    }

    @Override
    public void updateloadAriticleNet(List<Article> datas) {

    }

    @Override
    public void updateloadAriticleNetByKey(List<Article> datas) {

    }

    @Override
    public void updatesaveandupdateDb(List<Article> datas) {

    }

    @Override
    public void updatGetHistoryArticles(List<Article> datas,int status,int pageNum,int total) {
        // A status of 1 replaces the current rows. Any other status appends the page to what is
        // already shown.
        if (status == 1){
            articles.clear();
        }
        articles.addAll(datas);
        // The adapter is built once, over the same articles list; later replies only notify it.
        if (adapter == null){
            adapter = new HistoryArticleAdapter(context,R.layout.item_history_article,articles);
            adapter.setOnItemClickLitener(new HistoryArticleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Passed under the key "Article", which WebViewActivity reads back with
                    // getSerializableExtra.
                    intent.putExtra("Article",articles.get(position));
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        // For pageNum 1 load-more is turned off, and for pageNum 0 the prompt view is shown.
        // Otherwise the row count is compared with total: with total 25 and 20 rows held it stays
        // enabled, and once a reply brings the count to 25 it is switched off.
        if (pageNum == 1){
            recyclerView.setLoadMoreEnable(false);
        }else if (pageNum == 0){
            recyclerView.setEmptyView(viewPrompt);
        }else {
            if (articles.size() >= total){
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void updateGetArticleTags(List<ArticleForTag> datas) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
