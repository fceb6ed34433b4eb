package com.dallevo.wiiwork.mvp.contract;

import com.c.b.b_2;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface WagesContract {
    /**
     * Same view shape as PlanView: adapter, item update and the loading pair.
     */
    interface WagesView extends BaseView{
        b_2 provideLifecycle();

        void setAdapter(DefaultAdapter adapter);

        void updateItem(Object view,int index);

        void startLoading();
        void finishLoading();

    }

    interface WagesModel extends IModel{
        /**
         * Returns a list, while getMonthWagesDetails returns one Wages. For both, the string map
         * is the only input.
         */
        Observable<BaseJson<List<Wages>>> getMonthWages(Map<String, String> params);

        Observable<BaseJson<Wages>> getMonthWagesDetails(Map<String, String> params);
    }
}
