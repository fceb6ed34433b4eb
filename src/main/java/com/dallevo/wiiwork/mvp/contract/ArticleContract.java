/*
 * Declares the article screen's View callbacks and the Presenter requests behind them: full loads,
 * paged loads, refresh, load-more, tag lookup and keyword search. View results arrive either as a
 * whole list, as a page with page, size and totalPages, or as items appended to what is already
 * shown.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.ArticleForTag;

import java.util.List;

/**
 * 资讯功能的 Contract
 * 用于统一管理 Model、View 和 Presenter 之间的协议
 * Article 资讯
 */
public interface ArticleContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        //显示数据
        void showArticles(java.util.List<Article> articles);
        // 显示分页文章
        void showArticlesPage(java.util.List<Article> articles, int page, int size, int totalPages);
        // 追加分页文章
        void appendArticles(java.util.List<Article> articles);
        //显示热门资讯
        void showHotArticles(List<Article> articles);
        //显示收藏资讯
        void showCollectedArticles(List<Article> articles);
        //显示资讯标签
        void showTagArticles(List<ArticleForTag> articles);
    }

    interface Presenter extends IPresenter {
        //定义请求热门资讯
        void requestArticles();
        /**
         * page is passed as a plain int, and the View's showArticlesPage takes the page back
         * together with size and totalPages.
         */
        void requestArticlesByPage(int page);
        void refresh();
        void requestMore();
        void requestTag(String columnId);
        /**
         * Unlike the other Presenter methods, which take only request arguments, this one takes a
         * list of articles that has already been fetched.
         */
        void handleArticles(java.util.List<Article> articles);
        void searchArticles(String keyword);
    }
}
