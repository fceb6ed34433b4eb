package com.dallevo.wiiwork.event;

public abstract class Event {

    /**
     * 在主线程中执行
     */
    public final static int TAG_MAIN = 1;
    /**
     * 在响应事件的线程中执行
     */
    public final static int TAG_BACK = 2;
    /**
     * 将事件挂在主线程的事件消息队列中执行，相当于调用了handler的post
     */
    public final static int TAG_POST = 3;
    /**
     * 在异步线程中执行
     */
    public final static int TAG_ASYNC = 4;

    protected String msg;
    protected int mTag;

    /**
     * The tag is stored unchecked, so values outside 1 to 4 are kept as given.
     */
    public Event(String msg,int tag) {
        this.msg = msg;
        this.mTag = tag;
    }

    public int getTag(){
        return mTag;
    }

    public String getMsg(){
        return msg;
    }

    public abstract void todoSomething();
}
