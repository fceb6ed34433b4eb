/*
 * Forwards every onResult value unchanged to onSuccess, so subclasses implement only onSuccess and
 * must cast the Object themselves.
 */
package com.dallevo.wiiwork.callback;

/**
 * Receives the result of a background load on the main thread.
 */
public abstract class ResultCallback {

    /** Called by the loader with the result; passes it to onSuccess. */
    public void onResult(Object result) {
        onSuccess(result);
    }

    public abstract void onSuccess(Object data);
}
