package com.dallevo.wiiwork.mvp.modle;

import android.os.AsyncTask;

import com.dallevo.wiiwork.callback.ResultCallback;

/**
 * All six load methods share executeAsync and behave identically. The method name does not change
 * what runs.
 */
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
     * Each call needs a new AsyncTask, since one instance executes only once. The callback must be
     * non-null; it is invoked on the main thread.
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
