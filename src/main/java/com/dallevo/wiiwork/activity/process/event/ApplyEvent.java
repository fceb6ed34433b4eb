package com.dallevo.wiiwork.activity.process.event;

import android.util.Log;

import com.dallevo.wiiwork.event.Event;

public class ApplyEvent extends Event {
	public ApplyEvent(String name, int state) {
		super(name, state);
	}

	@Override
	public void todoSomething() {
		Log.e("debug", "ApplyEvent todosomething");
	}
}
