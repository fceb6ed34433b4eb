/*
 * Builds the dependency graph for the task activities and fragments from a TaskModule and an
 * AppComponent that a Builder collects and checks. build() calls the private constructor, which
 * runs initialize(): AppComponent pass-throughs first, then repository, model, view and presenter,
 * then 19 member injectors, with each provider created before anything that takes it. Alongside
 * the presenter, three injectors also receive an EmployeeAdapter provider. Each inject method
 * hands its target to the injector built for its type.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.di.module.TaskModule_ProvideViewFactory;
import com.dallevo.wiiwork.di.module.TaskModule_ProvideModelFactory;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.TaskModel;
import com.dallevo.wiiwork.mvp.modle.TaskModelFactory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenterFactory;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity;
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.task.PublishTaskList;
import com.dallevo.wiiwork.ui.activity.task.PublishTaskList_MembersInjector;
import com.dallevo.wiiwork.ui.activity.task.SonTaskListActivity;
import com.dallevo.wiiwork.ui.activity.task.SonTaskListActivityInjector;
import com.dallevo.wiiwork.ui.activity.task.TaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskDetailActivityInjector;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivityInjector;
import com.dallevo.wiiwork.ui.activity.task.TaskProgressActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskProgressActivityInjector;
import com.dallevo.wiiwork.ui.activity.task.TaskSearchListActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskSearchListActivityInjector;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivity;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivityInjector;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapterFactory;
import com.dallevo.wiiwork.ui.fragemnt.ListFragment;
import com.dallevo.wiiwork.ui.fragemnt.ListFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.MyJoinFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyJoinFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.MyPublishFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyPublishFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.MyReceiveTaskFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyReceiveTaskFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.ReceviceTaskListFragment;
import com.dallevo.wiiwork.ui.fragemnt.ReceviceTaskListFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.TaskAnnexFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskAnnexFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.TaskDetaleFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskDetaleFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.TaskListFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskListFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.TaskProgreesFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskProgressFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.TaskSonFragment;
import com.dallevo.wiiwork.ui.fragemnt.TaskSonFragmentInjector;

import common.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the task activities and fragments to one shared TaskPresenter. The presenter, model, view
 * and repository providers are cached with DoubleCheck, so everything injected through the same
 * instance of this class sees the same presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerTaskComponent implements TaskComponent {
    /**
     * One injector field per task activity or fragment type; initialize sets each once and only
     * its inject method reads it.
     */
    private dagger.MembersInjector<CreateDailyTasksActivity> createDailyTasksInjector;

    /**
     * AppComponent-backed provider; it caches nothing, so each get() calls AppComponent again.
     */
    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<AppManager> appManagerProvider;

    /**
     * Supplies EmployeeAdapter to three injectors; unlike the presenter, this provider is not
     * wrapped in DoubleCheck here.
     */
    private javax.inject.Provider<EmployeeAdapter> basePagerAdapterProvider;

    private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

    private dagger.MembersInjector<ListFragment> listFragmentInjector;

    private dagger.MembersInjector<MyJoinFragment> myJoinInjector;

    private dagger.MembersInjector<MyPublishFragment> myPublishInjector;

    private dagger.MembersInjector<MyReceiveTaskFragment> myReceiveTaskInjector;

    private dagger.MembersInjector<NewTaskDetailActivity> newTaskDetailInjector;

    private dagger.MembersInjector<PublishTaskList> publishTaskListInjector;

    private dagger.MembersInjector<ReceviceTaskListFragment> receviceTaskListInjector;

    private dagger.MembersInjector<SonTaskListActivity> sonTaskListInjector;

    /**
     * Cached model: the first get() builds it through the module, and later calls on this
     * component return it.
     */
    private javax.inject.Provider<TaskContract.TaskModel> taskModelProvider;

    private dagger.MembersInjector<TaskAnnexFragment> taskAnnexInjector;

    private dagger.MembersInjector<TaskDetailActivity> taskDetailInjector;

    private dagger.MembersInjector<TaskDetaleFragment> taskDetaleInjector;

    private dagger.MembersInjector<TaskFollowDetailActivity> taskFollowDetailInjector;

    /**
     * Cached repository the model is built from; construction waits until the model first asks for
     * it.
     */
    private javax.inject.Provider<TaskModel> taskRepositoryProvider;

    private dagger.MembersInjector<TaskListFragment> taskListInjector;

    private dagger.MembersInjector<TaskProgressActivity> taskProgressInjector;

    private dagger.MembersInjector<TaskProgreesFragment> taskProgressFragmentInjector;

    /**
     * The one presenter source shared by all 19 injectors of this component.
     */
    private javax.inject.Provider<TaskPresenter> taskPresenterProvider;

    private javax.inject.Provider<TaskContract.TaskView> taskViewProvider;

    private dagger.MembersInjector<TaskSearchListActivity> taskSearchListInjector;

    private dagger.MembersInjector<TaskSonFragment> taskSonInjector;

    private dagger.MembersInjector<UpdateTaskProcessingActivity> updateTaskProcessingInjector;

    /**
     * Uncached pass-through to AppComponent's repository manager, consumed by the repository
     * provider.
     */
    private javax.inject.Provider<UserServiceManager> userServiceManagerProvider;

    private javax.inject.Provider<UserCacheManager> userCacheManagerProvider;

    /**
     * Private, so instances come only from Builder.build(), after both inputs have been checked.
     */
    private DaggerTaskComponent(Builder builder) {
        // Runs only with Java assertions enabled; without them a null builder fails at the first
        // builder field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * A fresh Builder has neither input set; build() throws until taskModule(...) and
     * appComponent(...) have both been called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create(...) call receives the provider objects already in the fields, so a provider
     * must be assigned before it is passed on; building the presenter before the model would hand
     * its factory a null model provider.
     */
    private void initialize(final Builder builder) {

        // Every get() asks getRepositoryManager() again because nothing caches this factory; a
        // null result becomes a NullPointerException carrying the message below.
        this.userServiceManagerProvider =
                new dagger.internal.Factory() {
                    // The AppComponent reference is copied when this anonymous factory is
                    // constructed, so later changes to the Builder do not affect this component.
                    private final AppComponent appComponent = builder.appComponent;

                    public UserServiceManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getRepositoryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pass-through for the cache service, read from getCacheService() and rejected if
        // null.
        this.userCacheManagerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public UserCacheManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The repository is assembled from the service and cache providers and cached, so it is
        // built once per component; the no-op members injector adds no field injection after
        // construction.
        this.taskRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        TaskModelFactory.create(
                                dagger.internal.MembersInjectors.<TaskModel>noOp(),
                                userServiceManagerProvider,
                                userCacheManagerProvider));

        // The TaskContract.TaskModel comes from builder.taskModule and the single cached repository,
        // and is cached itself.
        this.taskModelProvider =
                dagger.internal.DoubleCheck.provider(
                        TaskModule_ProvideModelFactory.create(
                                builder.taskModule, taskRepositoryProvider));

        // The view comes only from the module and is cached, so every request returns the first
        // view the module supplied.
        this.taskViewProvider =
                dagger.internal.DoubleCheck.provider(TaskModule_ProvideViewFactory.create(builder.taskModule));

        // Error handler pass-through, re-read from AppComponent on each get() and refused if null.
        this.errorHandlerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public RxErrorHandler get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getRxErrorHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // AppManager pass-through with the same non-null rule.
        this.appManagerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public AppManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getAppManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Application pass-through; it must exist before the presenter provider, which takes it as
        // the last argument.
        this.applicationProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public Application get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter combines the cached model and view with three uncached AppComponent
        // services; DoubleCheck makes the first get() the only construction, so a task activity
        // and a task fragment injected through one component are offered the same presenter.
        this.taskPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        TaskPresenterFactory.create(
                                dagger.internal.MembersInjectors.<TaskPresenter>noOp(),
                                taskModelProvider,
                                taskViewProvider,
                                errorHandlerProvider,
                                appManagerProvider,
                                applicationProvider));

        // Most injectors take only the presenter provider; the three exceptions are created after
        // the adapter provider exists.
        this.updateTaskProcessingInjector =
                UpdateTaskProcessingActivityInjector.create(taskPresenterProvider);

        this.taskSearchListInjector =
                TaskSearchListActivityInjector.create(taskPresenterProvider);

        this.newTaskDetailInjector =
                NewTaskDetailActivity_MembersInjector.create(taskPresenterProvider);

        this.taskFollowDetailInjector =
                TaskFollowDetailActivityInjector.create(taskPresenterProvider);

        // Must be assigned before the CreateDailyTasksActivity, TaskDetailActivity and
        // TaskDetaleFragment injectors, which are the three that take it; because it is not cached
        // here, this component keeps no adapter instance of its own.
        this.basePagerAdapterProvider =
                EmployeeAdapterFactory.create(dagger.internal.MembersInjectors.<EmployeeAdapter>noOp());

        // First of the three injectors that receive both the presenter provider and the adapter
        // provider.
        this.createDailyTasksInjector =
                CreateDailyTasksActivity_MembersInjector.create(
                        taskPresenterProvider, basePagerAdapterProvider);

        this.taskProgressInjector = TaskProgressActivityInjector.create(taskPresenterProvider);

        this.sonTaskListInjector = SonTaskListActivityInjector.create(taskPresenterProvider);

        this.publishTaskListInjector =
                PublishTaskList_MembersInjector.create(taskPresenterProvider);

        // Second injector that takes the adapter provider as well as the presenter provider.
        this.taskDetailInjector =
                TaskDetailActivityInjector.create(taskPresenterProvider, basePagerAdapterProvider);

        this.myPublishInjector = MyPublishFragmentInjector.create(taskPresenterProvider);

        this.myReceiveTaskInjector = MyReceiveTaskFragmentInjector.create(taskPresenterProvider);

        this.taskListInjector = TaskListFragmentInjector.create(taskPresenterProvider);

        this.receviceTaskListInjector =
                ReceviceTaskListFragmentInjector.create(taskPresenterProvider);

        this.myJoinInjector = MyJoinFragmentInjector.create(taskPresenterProvider);

        // Third and last injector that takes the adapter provider.
        this.taskDetaleInjector =
                TaskDetaleFragmentInjector.create(taskPresenterProvider, basePagerAdapterProvider);

        this.taskAnnexInjector = TaskAnnexFragmentInjector.create(taskPresenterProvider);

        // Serves TaskProgreesFragment, and is stored under a field name spelled differently from
        // that type.
        this.taskProgressFragmentInjector =
                TaskProgressFragmentInjector.create(taskPresenterProvider);

        this.taskSonInjector = TaskSonFragmentInjector.create(taskPresenterProvider);

        // Last assignment; after this every inject method has a non-null injector to call.
        this.listFragmentInjector =
                ListFragmentMembersInjector.create(taskPresenterProvider);
    }

    /**
     * Each inject method only forwards its target to the injector made in initialize, so members
     * are injected from this component's shared providers.
     */
    @Override
    public void inject(UpdateTaskProcessingActivity updateTaskProcessingActivity) {
        updateTaskProcessingInjector.injectMembers(updateTaskProcessingActivity);
    }

    @Override
    public void inject(TaskSearchListActivity taskSearchListActivity) {
        taskSearchListInjector.injectMembers(taskSearchListActivity);
    }

    @Override
    public void inject(NewTaskDetailActivity newTaskDetailActivity) {
        newTaskDetailInjector.injectMembers(newTaskDetailActivity);
    }

    @Override
    public void inject(TaskFollowDetailActivity taskFollowDetailActivity) {
        taskFollowDetailInjector.injectMembers(taskFollowDetailActivity);
    }

    @Override
    public void inject(CreateDailyTasksActivity createDailyTasksActivity) {
        createDailyTasksInjector.injectMembers(createDailyTasksActivity);
    }

    @Override
    public void inject(TaskProgressActivity taskProgressActivity) {
        taskProgressInjector.injectMembers(taskProgressActivity);
    }

    @Override
    public void inject(SonTaskListActivity sonTaskListActivity) {
        sonTaskListInjector.injectMembers(sonTaskListActivity);
    }

    @Override
    public void inject(PublishTaskList publishTaskList) {
        publishTaskListInjector.injectMembers(publishTaskList);
    }

    @Override
    public void inject(TaskDetailActivity taskDetailActivity) {
        taskDetailInjector.injectMembers(taskDetailActivity);
    }

    @Override
    public void inject(MyPublishFragment myPublishFragment) {
        myPublishInjector.injectMembers(myPublishFragment);
    }

    @Override
    public void inject(MyReceiveTaskFragment myReceiveTaskFragment) {
        myReceiveTaskInjector.injectMembers(myReceiveTaskFragment);
    }

    @Override
    public void inject(TaskListFragment taskListFragment) {
        taskListInjector.injectMembers(taskListFragment);
    }

    @Override
    public void inject(ReceviceTaskListFragment receviceTaskListFragment) {
        receviceTaskListInjector.injectMembers(receviceTaskListFragment);
    }

    @Override
    public void inject(MyJoinFragment myJoinFragment) {
        myJoinInjector.injectMembers(myJoinFragment);
    }

    @Override
    public void inject(TaskDetaleFragment taskDetaleFragment) {
        taskDetaleInjector.injectMembers(taskDetaleFragment);
    }

    @Override
    public void inject(TaskAnnexFragment taskAnnexFragment) {
        taskAnnexInjector.injectMembers(taskAnnexFragment);
    }

    /**
     * The parameter type TaskProgreesFragment is matched to taskProgressFragmentInjector, assigned
     * in initialize.
     */
    @Override
    public void inject(TaskProgreesFragment taskProgreesFragment) {
        taskProgressFragmentInjector.injectMembers(taskProgreesFragment);
    }

    @Override
    public void inject(TaskSonFragment taskSonFragment) {
        taskSonInjector.injectMembers(taskSonFragment);
    }

    @Override
    public void inject(ListFragment listFragment) {
        listFragmentInjector.injectMembers(listFragment);
    }

    /**
     * Holds the two inputs until build(); each setter returns this so the calls can be chained.
     */
    public static final class Builder {
        private TaskModule taskModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * taskModule is checked first, so when both are missing the exception names TaskModule
         * only.
         */
        public TaskComponent build() {
            if (taskModule == null) {
                throw new IllegalStateException(TaskModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Every call creates a new component with fresh DoubleCheck caches, so components
            // built separately, even from one Builder, do not share a presenter.
            return new DaggerTaskComponent(this);
        }

        public Builder taskModule(TaskModule taskModule) {
            // checkNotNull throws a NullPointerException immediately for a null argument, so a
            // null module fails here instead of at build().
            this.taskModule = dagger.internal.Preconditions.checkNotNull(taskModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null check for the AppComponent, which every pass-through factory
            // copies during initialize.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
