/*
 * Subclasses the live published-task screen without changing it and only adds the ACTION constant.
 */
package com.dallevo.wiiwork.activity.task;

/**
 * The earlier screens' entry to the list of published tasks, which is the live screen; ACTION is
 * the broadcast the earlier task screens send when a task was published, so the list reloads.
 */
public class PublishTaskList extends com.dallevo.wiiwork.ui.activity.task.PublishTaskList {

    /**
     * The value is this class's own full name, so the sender and the receiver must both use this
     * constant for their actions to match.
     */
    public static final String ACTION = "com.dallevo.wiiwork.activity.task.PublishTaskList";
}
