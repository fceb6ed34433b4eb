/*
 * Contract records module: the View has the shared adapter, render, empty-view, permission and
 * refresh callbacks, and every Model call returns an rx Observable. Files go up through
 * uploadContractFiles as multipart parts, and saveContract takes a String map plus an Object map.
 * Product attributes, lists, details and analysis come back as typed BaseJson, and the save,
 * delete, submit and record calls as raw BaseJson.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Contract for contract records. Model calls return rx Observables, and View mirrors the callback
 * set of the other CRM contracts.
 */
public interface ContractContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * data is untyped, so the view relies on fileType to know what it holds.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        /**
         * Returns a ResponVideoImage inside BaseJson, the same type the other upload calls return.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage>> uploadContractFiles(List<MultipartBody.Part> data);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut>>> fetchProductAttributes(Map<String, String> params);

        /**
         * The second map holds Object values, so it can carry entries that are not plain strings,
         * unlike params.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> saveContract(Map<String, String> params,Map<String, Object> files);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> deleteContract(Map<String, String> params);

        /**
         * The list payload is a ResponContractBean, while fetchContractDetail returns a
         * ContractDetail.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean>> fetchContracts(Map<String, String> params);

        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ContractDetail>> fetchContractDetail(Map<String, String> params);
        /**
         * 合同提交
         */
        Observable<BaseJson> submitContract(Map<String, String> params);

        /**
         * The payload is a ResponContractAnalysis inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponContractAnalysis>> fetchContractAnalysis(Map<String, String> params);

        /**
         * The parameter is named hashMap, but any Map of String to String is accepted.
         */
        Observable<BaseJson> fetchRecords(Map<String, String> hashMap);
    }
}
