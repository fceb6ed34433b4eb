/*
 * Declares the wages screen's MVP contract: a WagesView with adapter, refresh and load-more
 * callbacks, and a WagesModel that returns wages as RxJava Observables of BaseJson from string-map
 * requests.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface WagesContract {
    interface WagesView extends BaseView{
        RxPermissions getRxPermissions();

        void setAdapter(DefaultAdapter adapter);

        void updateItem(Object view,int index);

        void startLoadMore();
        void endLoadMore();

    }

    interface WagesModel extends IModel{
        /**
         * Returns a list of Wages, while getWages returns a single Wages.
         */
        Observable<BaseJson<List<Wages>>> listWages(Map<String, String> params);

        Observable<BaseJson<Wages>> getWages(Map<String, String> params);
    }
}
