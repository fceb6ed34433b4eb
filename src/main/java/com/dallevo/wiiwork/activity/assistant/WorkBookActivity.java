/*
 * Shows the manual screen: a grid of tags above a list of articles. A refresh empties tags and
 * asks the presenter for them, and the reply sets a fresh grid adapter. Tapping a tag loads that
 * tag's articles into the list. Tapping an article opens it in WebViewActivity under the "Article"
 * extra. Paging is disabled, and every other ArticleContract callback is left empty.
 */
package com.dallevo.wiiwork.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.assistant.adapter.HistoryArticleAdapter;
import com.dallevo.wiiwork.activity.assistant.adapter.TagsGridAdapter;
import com.dallevo.wiiwork.activity.mvp.contract.ArticleContract;
import com.dallevo.wiiwork.activity.mvp.presenter.AriticlePresenter;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.bean.ArticleForTag;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
* 操作手册
*/

public class WorkBookActivity extends BaseActivity implements ArticleContract.View {

    private Context context;
    private SwipeRecyclerView recyclerView;
    private HistoryArticleAdapter adapter;
    private TopBarView top_title;
    /**
     * Articles of the tag last tapped; the list adapter wraps this list and sees it refilled in
     * place.
     */
    public List<Article> articles = new ArrayList<>();
    /**
     * Tags from the last reply; cleared before each request so addAll does not duplicate them.
     */
    public List<ArticleForTag> tags = new ArrayList<>();
    private MyGridView gridview;
    private TagsGridAdapter tagsAdapter;

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    AriticlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_book);
        initview();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview(){
        context = this;
        presenter = new AriticlePresenter(this);
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("操作手册");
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

        // There is only one tag list to fetch, so load-more stays off.
        recyclerView.setLoadMoreEnable(false);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tags.clear();
                        presenter.GetArticleTags();
                        recyclerView.complete();
                    }
                }, 1000);//延迟1秒执行
            }

            @Override
            public void onLoadMore() {

            }
        });

        gridview = (MyGridView)findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tag replaces the article list with that tag's articles, taken from the
                // grid's own adapter, so a tap while a refresh is pending still finds the shown tag.
                articles.clear();
                articles.addAll(((ArticleForTag) parent.getItemAtPosition(position)).getArticles());
                setAdapter();
            }
        });
    }

    /**
     * The article adapter is created on the first tag tap and only notified afterwards.
     */
    private void setAdapter(){
        if (adapter == null){
            adapter = new HistoryArticleAdapter(context,R.layout.item_history_article,articles);
            adapter.setOnItemClickLitener(new HistoryArticleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, WebViewActivity.class);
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
    }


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

    }

    @Override
    public void updateGetArticleTags(List<ArticleForTag> datas) {
        tags.addAll(datas);
        // This local adapter is separate from the article adapter field of the same name. It wraps
        // the reply list itself rather than tags, so clearing tags on the next refresh leaves the
        // grid as it is.
        TagsGridAdapter adapter = new TagsGridAdapter(this,datas);
        gridview.setAdapter(adapter);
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
