/*
 * Implements the task model of TaskContract by turning each request into one call on the cache
 * manager reached through mServiceManager.getCacheManager(). Each method returns that call's
 * Observable as is, without subscribing, mapping or caching, so the caller decides when the
 * request runs and handles any errors. Most methods take a string map of request parameters and
 * pass it through unchanged; uploadTaskImage takes multipart parts instead. Several task
 * operations share one backend call, so which action the server performs depends on the keys in
 * the map.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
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

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class TaskModel extends BaseModel<UserServiceManager, UserCacheManager>
        implements TaskContract.TaskModel {

    @Inject
    public TaskModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        // Both managers are handed to BaseModel; the methods below reach the cache manager through
        // mServiceManager.getCacheManager().
        super(serviceManager, cacheManager);
    }


    /**
     * The parts list goes to uploadVideoImage unchanged, and the reply is typed as
     * ResponVideoImage.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadTaskImage(List<MultipartBody.Part> parts) {
        return mServiceManager.getCacheManager().uploadVideoImage(parts);
    }


    /**
     * The cache manager's updateTask also backs completeTask and cancelTask, so the map contents
     * alone tell these three operations apart.
     */
    @Override
    public Observable<BaseJson> saveTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().updateTask(maps);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> listTasks(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchTaskCommon(maps);
    }

    /**
     * This method goes to postCommentAction, not to the cache manager's updateTask method of the
     * same name.
     */
    @Override
    public Observable<BaseJson> updateTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().postCommentAction(maps);
    }

    /**
     * Deleting is sent through removeComment with the caller's map as its parameters.
     */
    @Override
    public Observable<BaseJson> deleteTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().removeComment(maps);
    }


    @Override
    public Observable<BaseJson<ResponCommentBeanNew>> listTaskComments(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchCommentNew(maps);
    }

    @Override
    public Observable<BaseJson<TaskDetail>> getTaskDetail(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchTaskDetail(maps);
    }

    @Override
    public Observable<BaseJson> completeTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().updateTask(maps);
    }

    /**
     * The sub-task list comes from fetchSonTasks and is typed as ResponSonTaskBean, unlike the
     * paged ResponCommonBean used by listTasks.
     */
    @Override
    public Observable<BaseJson<ResponSonTaskBean>> listSubTasks(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchSonTasks(maps);
    }

    /**
     * addSubTask, assignTask, submitTaskProgress and commentTask all forward to submitTask, so the
     * map has to carry whatever separates them.
     */
    @Override
    public Observable<BaseJson> addSubTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().submitTask(maps);
    }

    @Override
    public Observable<BaseJson> assignTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().submitTask(maps);
    }

    @Override
    public Observable<BaseJson<TaskProgressBeen>> getTaskProgress(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchTaskProgress(maps);
    }

    @Override
    public Observable<BaseJson> submitTaskProgress(Map<String, String> maps) {
        return mServiceManager.getCacheManager().submitTask(maps);
    }

    @Override
    public Observable<BaseJson> cancelTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().updateTask(maps);
    }

    /**
     * Reopening is the only operation that uses submitSupport.
     */
    @Override
    public Observable<BaseJson> reopenTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().submitSupport(maps);
    }

    /**
     * The response type is the same as listTasks, but the request goes to fetchTaskList instead of
     * fetchTaskCommon.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> searchTasks(Map<String, String> maps) {
        return mServiceManager.getCacheManager().fetchTaskList(maps);
    }

    @Override
    public Observable<BaseJson> commentTask(Map<String, String> maps) {
        return mServiceManager.getCacheManager().submitTask(maps);
    }
}
