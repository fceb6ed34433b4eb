/*
 * Gives callers two ways to load data: six callback-based load methods that all run the same
 * background task, and three methods that return RxJava Observables for the colleague circle,
 * likes and comments. The Observable methods reach the cache manager on every call through the
 * application singleton's component and repository manager, instead of holding an injected
 * dependency. The callback methods do not use the data they name; each one runs the same empty
 * task.
 */
package com.dallevo.wiiwork.mvp.modle;

import android.os.AsyncTask;

import com.dallevo.wiiwork.callback.ResultCallback;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBean;
import com.google.gson.JsonObject;

import common.MyApplication;

import java.util.Map;

import rx.Observable;

public class AsyncLoader {

    public void loadAttendance(ResultCallback callback) {
        executeAsync(callback);
    }

    public void loadRules(ResultCallback callback) {
        executeAsync(callback);
    }

    public void loadClues(ResultCallback callback) {
        executeAsync(callback);
    }

    public void loadContracts(ResultCallback callback) {
        executeAsync(callback);
    }

    public void loadReports(ResultCallback callback) {
        executeAsync(callback);
    }

    public void loadProfile(ResultCallback callback) {
        executeAsync(callback);
    }

    /**
     * 同事圈列表：statusList (the company's posts) or myStatusList (one person's), page by page.
     */
    public Observable<BaseJson<JsonObject>> loadCircles(Map<String, String> params) {
        return MyApplication.getInstance().getAppComponent().getRepositoryManager().getCacheManager().fetchColleagues(params);
    }

    /**
     * 点赞：add_support on a post.
     */
    public Observable<BaseJson> loadSupport(Map<String, String> params) {
        return MyApplication.getInstance().getAppComponent().getRepositoryManager().getCacheManager().submitSupport(params);
    }

    /**
     * 评论：addComment on a post, or a reply to one of its comments.
     */
    public Observable<BaseJson<ResponCommentBean>> loadComment(Map<String, String> params) {
        return MyApplication.getInstance().getAppComponent().getRepositoryManager().getCacheManager().fetchCommentBean(params);
    }

    /**
     * Runs a task whose background step does no work and returns null, so callback.onResult always
     * receives null. onPostExecute runs on the main thread, and AsyncTask requires execute to be
     * called from that thread.
     */
    private void executeAsync(final ResultCallback callback) {

        AsyncTask<Object, Integer, Object> asyncTask = new AsyncTask<Object, Integer, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                callback.onResult(result);
            }
        };
        asyncTask.execute();
    }
}
