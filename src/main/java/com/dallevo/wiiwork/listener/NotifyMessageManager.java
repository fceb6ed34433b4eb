/*
 * Eager singleton that holds one listener of each of three kinds, so code that registers a
 * listener and code that later fetches it share one object. The static initializer creates the
 * instance, so getInstance never returns null. Each listener field stays null until its setter
 * runs, and each setter replaces the previous listener.
 */
package com.dallevo.wiiwork.listener;

import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.customInterface.GetUserInfoListener;
import com.dallevo.wiiwork.customInterface.MyPushListener;

public class NotifyMessageManager {
    private static final NotifyMessageManager single;
    /**
     * This field is public as well as reachable through its getter and setter, so callers can also
     * assign it directly.
     */
    public ChangeListenerInfo changeListener;
    MyPushListener pushListener;
    GetUserInfoListener userListener;

    private NotifyMessageManager(){}

    static {
        single=new NotifyMessageManager();
    }

    public static NotifyMessageManager getInstance(){
        return single;
    }


    public ChangeListenerInfo getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(ChangeListenerInfo changeListener) {
        this.changeListener = changeListener;
    }

    public MyPushListener getPushListener() {
        return pushListener;
    }

    public void setPushListener(MyPushListener pushListener) {
        this.pushListener = pushListener;
    }

    public GetUserInfoListener getUserListener() {
        return userListener;
    }

    public void setUserListener(GetUserInfoListener userListener) {
        this.userListener = userListener;
    }
}
