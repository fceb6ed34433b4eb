/*
 * Event subclass that passes its message and tag to Event unchanged; its action only logs one
 * error-level line.
 */
package com.dallevo.wiiwork.event;

import android.util.Log;

public class CreateProcessEvent extends Event{
    public CreateProcessEvent(String msg, int tag) {
        super(msg, tag);
    }

    @Override
    public void todoSomething() {
        Log.e("evtlog","CreateProcessEvent todosomething");
    }
}
