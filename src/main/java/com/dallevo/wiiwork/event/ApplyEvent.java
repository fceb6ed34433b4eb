/*
 * Concrete Event whose action only writes one error-level log line under the "evtlog" tag.
 */
package com.dallevo.wiiwork.event;

import android.util.Log;

public class ApplyEvent extends Event {
    public ApplyEvent(String msg, int tag) {
        super(msg, tag);
    }

    @Override
    public void todoSomething() {
        Log.e("evtlog","ApplyEvent todosomething");
    }
}
