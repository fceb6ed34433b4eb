/*
 * Declares a Dagger component that injects the task screens and task fragments from TaskModule
 * together with the provision methods exposed by AppComponent. A caller builds it with an
 * AppComponent and then calls the inject overload for its concrete type, before any injected field
 * is read. ActivityScope bindings are kept per component instance, so a fragment shares them with
 * its activity only when both use the same instance.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.PublishTaskList;
import com.dallevo.wiiwork.ui.activity.task.SonTaskListActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskProgressActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskSearchListActivity;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivity;
import com.dallevo.wiiwork.ui.fragemnt.ListFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyJoinFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyPublishFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyReceiveTaskFragment;
import com.dallevo.wiiwork.ui.fragemnt.ReceviceTaskListFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskAnnexFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskDetaleFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskListFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskProgreesFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskSonFragment;
import common.AppComponent;

/**
 * @description 任务模块Component
 */
@ActivityScope
@Component(modules = TaskModule.class, dependencies = AppComponent.class)
public interface TaskComponent {
    void inject(TaskListFragment fragment);
    /**
     * PublishTaskList is injected like the other activities here even though its name lacks the
     * Activity suffix.
     */
    void inject(PublishTaskList activity);
    void inject(TaskSonFragment fragment);
    void inject(NewTaskDetailActivity activity);
    void inject(TaskFollowDetailActivity activity);
    void inject(TaskDetaleFragment fragment);
    /**
     * Dagger ignores parameter names, so the fragment name on an activity parameter has no effect
     * on what gets injected.
     */
    void inject(SonTaskListActivity fragment);
    void inject(UpdateTaskProcessingActivity activity);
    void inject(TaskSearchListActivity activity);
    void inject(TaskAnnexFragment fragment);
    void inject(TaskDetailActivity activity);
    void inject(TaskProgressActivity activity);
    void inject(MyJoinFragment fragment);
    void inject(MyPublishFragment fragment);
    void inject(TaskProgreesFragment fragment);
    void inject(MyReceiveTaskFragment fragment);
    void inject(ListFragment fragment);
    void inject(CreateDailyTasksActivity fragment);
    void inject(ReceviceTaskListFragment fragment);
}
