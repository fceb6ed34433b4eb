/*
 * Payment module contract in the same MVP form. Its Model has three groups: reads for the list,
 * tags, detail and apply data, which return typed BaseJson; writes to save, delete, submit, cancel
 * and submit an apply, which return raw BaseJson; and uploadPaymentFile, which sends files as
 * multipart parts.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * View mirrors the other CRM contracts. Model covers payment records, their files, and the apply
 * step.
 */
public interface PaymentContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * data is untyped, so the view uses fileType to decide what it holds.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        /**
         * Returns a ResponVideoImage, the same type as the other upload calls in these contracts.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponVideoImage>> uploadPaymentFile(List<MultipartBody.Part> data);

        /**
         * The payload is a ResponPaymentBean.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean>> fetchPaymentList(Map<String, String> params);

        /**
         * Returns a list of AttrTags inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.AttrTags>>> fetchAttrTags(Map<String, String> params);

        /**
         * Returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> savePayment(Map<String, String> params);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> deletePayment(Map<String, String> params);

        /**
         * The payload is a PaymentDetail.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail>> fetchPaymentDetail(Map<String, String> params);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitPayment(Map<String, String> params);

        /**
         * Returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> cancelPayment(Map<String, String> params);

        /**
         * Returns one Apply, the same type as PendingContract.fetchApply.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<Apply>> fetchApply(Map<String, String> params);

        /**
         * Sends a String map and returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitApply(Map<String, String> params);
    }
}
