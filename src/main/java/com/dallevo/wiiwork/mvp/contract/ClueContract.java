package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ClueEditRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ClueRule;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCuleAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * View is what clue presenters may call on the view. Model lists the clue requests, each
 * returning an rx Observable.
 */
public interface ClueContract {
//对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void onRefreshComplete();

        void setAdapter(DefaultAdapter adapter);

        /**
         * data is declared as Object and has to be cast according to fileType. The compiler does
         * not check that pairing.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();
    }

    /**
     * Most calls take one Map<String, String> of request parameters. fetchSimilarClues alone takes
     * a second, Object-valued map besides the first. fetchClues, saveClue, deleteClue,
     * transferClue, assignClue and updateClue return unparameterised BaseJson, so no payload type
     * is declared for them. fetchProductAttributes and fetchAttributeOptions both yield
     * List<ProductAttribut>. fetchCustomerRank returns ResponCustomerRank, the same type used by
     * the customer and order contracts.
     */
    interface Model extends IModel {
        /**
         * 线索列表
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> fetchClues(Map<String, String> params);

        /**
         * 相似线索
         * @param headerParams 请求头
         * @param params  请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ClueSimilar>>> fetchSimilarClues(Map<String, String> headerParams, Map<String, Object> params);

        /**
         * 新增线索产品属性
         * @param params  请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut>>> fetchProductAttributes(Map<String, String> params);

        /**
         * 保存线索
         * @param params  请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> saveClue(Map<String, String> params);
        /**
         * 系统设置线索规则
         * @param params 请求参数
         */
        Observable<BaseJson<ClueRule>> fetchClueRule(Map<String, String> params);

        /**
         * 删除线索
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> deleteClue(Map<String, String> params);

        /**
         * 查询线索属性选项
         * @param params 请求参数
         */
        Observable<BaseJson<List<ProductAttribut>>> fetchAttributeOptions(Map<String, String> params);

        /**
         * 标签数据列表
         * @param params 请求参数
         */
        Observable<BaseJson<List<AttrTags>>> fetchTags(Map<String, String> params);

        /**
         * 线索转客户
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> transferClue(Map<String, String> params);

        /**
         * 线索分配
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> assignClue(Map<String, String> params);

        /**
         * 线索修改
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> updateClue(Map<String, String> params);

        /**
         * 线索详情基本信息
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean>> fetchClueInfo(Map<String, String> params);

        /**
         * 线索详情
         * @param params 请求参数
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponClueDetail>> fetchClueDetail(Map<String, String> params);

        /**
         * 线索编辑记录、拾取记录
         * @param params 请求参数
         */
        Observable<BaseJson<List<ClueEditRecord>>> fetchClueRecords(Map<String, String> params);

        /**
         * 线索分析
         * @param params 请求参数
         */
        Observable<BaseJson<ResponCuleAnalysis>> fetchClueAnalysis(Map<String, String> params);

        /**
         * 线索归属排名
         * @param params 请求参数
         */
        Observable<BaseJson<ResponCustomerRank>> fetchCustomerRank(Map<String, String> params);
    }
}
