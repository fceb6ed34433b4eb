/*
 * Exposes six task operations, each of which starts one AsyncTask through runAsync and passes only
 * the callback along. The background step does no work, so every callback receives null once
 * execute() finishes, and the operations differ in name only.
 */
package com.dallevo.wiiwork.mvp.modle;

import android.os.AsyncTask;

import com.dallevo.wiiwork.callback.ResultCallback;

public class TaskAsyncRunner {

    public void loadTask(final ResultCallback callback){

        runAsync(callback);
    }

    public void saveTask(final ResultCallback callback){

        runAsync(callback);
    }

    public void deleteTask(final ResultCallback callback){

        runAsync(callback);
    }

    public void updateTask(final ResultCallback callback){
        runAsync(callback);
    }

    public void queryTask(final ResultCallback callback){
        runAsync(callback);
    }

    public void refreshTask(final ResultCallback callback){
        runAsync(callback);
    }

    // Runs an empty background step and hands its null result to the callback on the UI thread.
    private void runAsync(final ResultCallback callback){
        AsyncTask<Object, Integer, Object> asynctask = new AsyncTask<Object, Integer, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                callback.onResult(o);
            }
        };
        // A new AsyncTask is built on every call because a single AsyncTask instance can be
        // executed only once.
        asynctask.execute();
    }
}
