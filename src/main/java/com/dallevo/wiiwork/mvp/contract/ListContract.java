/*
 * Generic list contract: the View brackets paging with startLoadMore and endLoadMore and receives
 * every result through responseData, tagged by fileType. The Model offers list, more-list, count
 * and detail requests, each as an rx Observable.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import java.util.Map;

import rx.Observable;

public interface ListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();

        void startLoadMore();

        void endLoadMore();

        /**
         * object is untyped, so fileType tells the view which request produced it and how to cast
         * it.
         */
        void responseData(Object object, int fileType);
    }

    interface Model extends IModel {
        /**
         * Returns raw BaseJson; the caller reads the list data itself.
         */
        Observable<BaseJson> fetchList(Map<String, String> params);

        Observable<BaseJson> fetchMoreList(Map<String, String> params);

        Observable<BaseJson> fetchCount(Map<String, String> params);

        /**
         * The only call here with a declared payload type, ReportDetail; the other three return
         * raw BaseJson.
         */
        Observable<BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ReportDetail>> fetchDetail(Map<String, String> params);
    }
}
