package com.dallevo.wiiwork.event;

import android.util.Log;

public class PlaceOrderEvent extends Event{

    public PlaceOrderEvent(String msg, int tag) {
        super(msg, tag);
    }

    @Override
    public void todoSomething() {
        Log.e("evtlog","PlaceOrderEvent todosomething");
    }
}
