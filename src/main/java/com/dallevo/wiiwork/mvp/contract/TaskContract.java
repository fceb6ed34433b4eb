/*
 * Declares the task screens' MVP contract. TaskView takes an adapter, item refreshes and load-more
 * signals. TaskModel supplies task details, progress, subtasks, comments and task actions as
 * RxJava Observables of BaseJson. Requests pass string maps, and uploadTaskImage takes OkHttp
 * multipart parts.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponSonTaskBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgressBeen;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface TaskContract {
    /**
     * A load ends through hideLoading or endLoadMore, so either one must reset the view.
     */
    interface TaskView extends BaseView {
        RxPermissions getRxPermissions();

        /**
         * The caller builds the MVPArms DefaultAdapter and hands it over, and updateItem refreshes
         * single entries afterwards.
         */
        void setAdapter(DefaultAdapter adapter);

        void updateItem(Object view, int index);

        void endLoadMore();

        void startLoadMore();
    }

    interface TaskModel extends IModel {
        Observable<BaseJson<TaskDetail>> getTaskDetail(Map<String, String> params);

        Observable<BaseJson> completeTask(Map<String, String> params);

        /**
         * Yields TaskProgressBeen, a different type from the ResponCommonBean<TaskProgress> of
         * OfficeModel.getTaskProgress.
         */
        Observable<BaseJson<TaskProgressBeen>> getTaskProgress(Map<String, String> params);

        Observable<BaseJson<ResponSonTaskBean>> listSubTasks(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<Task>>> listTasks(Map<String, String> params);

        /**
         * Shares the ResponCommonBean<Task> result of listTasks, so search results can be read the
         * same way.
         */
        Observable<BaseJson<ResponCommonBean<Task>>> searchTasks(Map<String, String> params);

        Observable<BaseJson> deleteTask(Map<String, String> params);

        Observable<BaseJson> assignTask(Map<String, String> params);

        Observable<BaseJson> reopenTask(Map<String, String> params);

        Observable<BaseJson> commentTask(Map<String, String> params);

        Observable<BaseJson> cancelTask(Map<String, String> params);

        Observable<BaseJson> submitTaskProgress(Map<String, String> params);

        Observable<BaseJson> saveTask(Map<String, String> params);

        /**
         * Yields ResponCommentBeanNew, the same type as OfficeModel.getCommentsNew.
         */
        Observable<BaseJson<ResponCommentBeanNew>> listTaskComments(Map<String, String> params);

        /**
         * Returns ResponVideoImage, as the other contracts' image uploads do.
         */
        Observable<BaseJson<ResponVideoImage>> uploadTaskImage(List<MultipartBody.Part> files);

        Observable<BaseJson> addSubTask(Map<String, String> params);

        Observable<BaseJson> updateTask(Map<String, String> params);
    }
}
