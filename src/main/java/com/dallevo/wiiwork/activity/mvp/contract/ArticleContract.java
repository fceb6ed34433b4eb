/*
 * Declares how the article screen and its presenter talk to each other. Each Presenter method
 * starts a local read, a network load, a save or a tag or history query. Its result comes back
 * through the matching View update method. View also inherits loading and error display from
 * BaseView.
 */
package com.dallevo.wiiwork.activity.mvp.contract;

import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.bean.ArticleForTag;

import java.util.List;

public interface ArticleContract {
    interface View extends BaseView {
        void updateloadAriticleNet(List<Article> ariticlemodle);
        void updatesaveandupdateDb(List<Article> ariticlemodle);
        void updateAriticleFromDb(List<Article> list);
        void updateloadAriticleNetByKey(List<Article> list);
        void updateGetArticleTags(List<ArticleForTag> articles);
        /**
         * currentpage is the page the caller asked for, while pagenum and pagetotol are copied
         * from the server response.
         */
        void updatGetHistoryArticles(List<Article> articles,int currentpage,int pagenum,int pagetotol);
    }

    interface Presenter extends BasePresenter {
        void loadAriticleFromDb();
        void loadAriticleNet();
        void loadAriticleNetByKey(String key);
        void saveandupdateDb(List<Article> list);
        void RecordMessage(String mes);
        void GetHistoryArticles(int page);
        void GetArticleTags();
    }
}
