/*
 * Order module contract. Every Model method takes a String map; submitForm and submitWithStatus
 * also take an Object map. Only getProductAttributes, getOrders, getOrderDetail, getApproverList,
 * getPayments, getRecordList, getOrderAnalysis and getCustomerRank declare a typed payload. The
 * other calls return raw BaseJson, which the caller has to read itself.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Order;

import java.util.Map;

import rx.Observable;

/**
 * View mirrors the other CRM contracts. Model covers order editing, approval, payment and apply
 * requests.
 */
public interface OrderContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * fileType tells the view how to treat data, which is typed only as Object.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        /**
         * Returns a list of ProductAttribut inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut>>> getProductAttributes(Map<String, String> params);

        /**
         * Same signature as submitWithStatus: String values in the first map and Object values in
         * the second.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitForm(Map<String, String> params, Map<String, Object> params2);

        /**
         * Returns raw BaseJson, while getApproverList below declares a list of OrderApprover.
         */
        Observable<BaseJson> getApprovers(Map<String, String> params);

        /**
         * Takes the same two maps as submitForm.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitWithStatus(Map<String, String> params, Map<String, Object> params2);

        /**
         * The payload is a ResponOrders.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponOrders>> getOrders(Map<String, String> params);

        /**
         * Returns one Order inside BaseJson.
         */
        Observable<BaseJson<Order>> getOrderDetail(Map<String, String> params);

        /**
         * Returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> getApplyDetail(Map<String, String> params);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.OrderApprover>>> getApproverList(Map<String, String> params);

         /**
          * Returns raw BaseJson.
          */
         Observable<BaseJson> rejectOrder(Map<String, String> params);

        /**
         * The payload is a ResponPaymentBean, the same type PaymentContract.fetchPaymentList
         * returns.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean>> getPayments(Map<String, String> params);

        /**
         * The payload is a single Apply object.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.Apply>> getRecordList(Map<String, String> params);

        /**
         * Returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> getAttendance(Map<String, String> params);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponOrderAnalysis>> getOrderAnalysis(Map<String, String> params);

        /**
         * Same ResponCustomerRank payload type as CustomerContract.fetchCustomerRank.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank>> getCustomerRank(Map<String, String> params);
    }
}
