/*
 * Implements ArticleContract.Presenter around an ArticleContract.View supplied by the caller and a
 * TaskAsyncRunner that the presenter creates for itself.
 */
package com.dallevo.wiiwork.mvp.presenter;

import com.dallevo.wiiwork.mvp.contract.ArticleContract;
import com.dallevo.wiiwork.mvp.modle.TaskAsyncRunner;
import com.dallevo.wiiwork.mvp.modle.entity.Article;

import java.util.List;

public class ArticlePresenter implements ArticleContract.Presenter {
    private String tag = ArticlePresenter.class.getSimpleName();
    private TaskAsyncRunner articleModel;
    private ArticleContract.View view;

    public ArticlePresenter(ArticleContract.View view) {
        this.view = view;

        // The model is built here rather than passed in, so each presenter gets its own
        // TaskAsyncRunner and a caller cannot supply a different one.
        this.articleModel = new TaskAsyncRunner();
    }

    @Override
    public void requestArticles(){

    }

    @Override
    public void requestArticlesByPage(int pageIndex){

    }

    @Override
    public void refresh(){

    }

    @Override
    public void requestMore(){

    }
    @Override
    public void searchArticles(String articles){

    }
    @Override
    public void handleArticles(List<Article> articles){

    }
    @Override
    public void requestTag(String name){
        Article temp=new Article();
        requestArticles();
    }

}
