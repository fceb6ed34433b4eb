// Stand-in for AppUpdate (com.vector.update_app) UpdateCallback.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's reply into the bean. */
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void noNewApp() {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
