/*
 * Wires a set of attendance and administrative-record activities and fragments to one shared
 * AttendancePresenter. The application-level AppComponent supplies the user service manager, the
 * cache manager, the RxErrorHandler, the AppManager and the Application. An AttendanceModule
 * supplies the view and the model binding. The Builder collects both, refuses to build until each
 * is set, and hands itself to initialize(). initialize() assigns the providers in dependency
 * order, from plain AppComponent lookups up to the cached model binding and presenter, then
 * creates one members injector per screen type from that presenter provider. Each inject overload
 * only forwards its argument to the matching injector, and the provider fields are assigned only
 * inside initialize(), so they stay fixed for the component's life.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.di.module.AttendanceModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.AttendanceModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.AttendanceModel;
import com.dallevo.wiiwork.mvp.modle.AttendanceModelFactory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenterFactory;
import com.dallevo.wiiwork.ui.activity.administrativerecord.AddOrEidtBlessingActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayListActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BlessingSetActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceManagementActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceRecordActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceStatistics;
import com.dallevo.wiiwork.ui.activity.attendance.CardReissueRecordActivity;
import com.dallevo.wiiwork.ui.activity.attendance.CreateRuleActivity;
import com.dallevo.wiiwork.ui.activity.attendance.DayStatisticsDetileActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleagueListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleaguesActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchDetleActivity;
import com.dallevo.wiiwork.ui.activity.attendance.LeaveManagementActivity;
import com.dallevo.wiiwork.ui.activity.attendance.MonthStatisticsDetileActivity;
import com.dallevo.wiiwork.ui.activity.attendance.MonthsActivity;
import com.dallevo.wiiwork.ui.activity.attendance.PunchClockActivity;
import com.dallevo.wiiwork.ui.activity.attendance.RuleListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.SelectRuleListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.SetOfficeActivity;
import com.dallevo.wiiwork.ui.activity.attendance.WorkAttendanceActivity;
import com.dallevo.wiiwork.ui.activity.attendance.LeaveManagementActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.MonthStatisticsDetileActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.MonthsActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.PunchClockActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.RuleListActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.SelectRuleListActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.SetOfficeActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.WorkAttendanceActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchDetleActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleaguesActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleagueListActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.CreateRuleActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceManagementActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceRecordActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceStatisticsInjector;
import com.dallevo.wiiwork.ui.activity.attendance.DayStatisticsDetailMembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.CardReissueRecordActivityInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayListActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BlessingSetActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.AddOrEditBlessingActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivityInjector;
import com.dallevo.wiiwork.ui.fragemnt.DayAttendanceFragment;
import com.dallevo.wiiwork.ui.fragemnt.DayAttendanceFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.MonthAttendanceFragment;
import com.dallevo.wiiwork.ui.fragemnt.MonthAttendanceFragmentInjector;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The unchecked suppression covers the generic Provider and MembersInjector assignments in
 * initialize(). An instance can only be obtained through Builder.build(), so both inputs are known
 * to be non-null when the fields are filled.
 */
@SuppressWarnings("unchecked")
public final class DaggerAttendanceComponent implements AttendanceComponent {
  /**
   * Provider fields form a chain: the AppComponent-backed ones feed attendanceModel, that feeds
   * attendanceRepository, and all of them feed attendancePresenter. Only the ones wrapped in
   * DoubleCheck cache their value.
   */
  private Provider<AttendanceContract.View> attendanceView;

  private Provider<AttendanceContract.Model> attendanceRepository;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<UserCacheManager> cacheService;

  private Provider<UserServiceManager> apiService;

  private Provider<AppManager> appManager;

  private Provider<AttendanceModel> attendanceModel;

  private Provider<AttendancePresenter> attendancePresenter;

  /**
   * One MembersInjector per injectable screen type, each built from the same attendancePresenter
   * provider. A new screen type needs a field here, an assignment in initialize() and an inject
   * overload below.
   */
  private MembersInjector<FieldPunchActivity> fieldPunchActivityInjector;

  private MembersInjector<BirthdayActivity> birthdayActivityInjector;

  private MembersInjector<BirthdayListActivity> birthdayListActivityInjector;

  private MembersInjector<BlessingSetActivity> blessingSetActivityInjector;

  private MembersInjector<AddOrEidtBlessingActivity> addOrEidtBlessingActivityMembersInjector;

  private MembersInjector<BirthdaycommentActivity> birthdaycommentActivityInjector;

  private MembersInjector<FieldColleaguesActivity> fieldColleaguesActivityInjector;

  private MembersInjector<FieldColleagueListActivity> fieldColleagueListActivityInjector;

  private MembersInjector<MonthsActivity> monthsActivityInjector;

  private MembersInjector<FieldPunchDetleActivity> fieldPunchDetleActivityInjector;

  private MembersInjector<DayAttendanceFragment> dayAttendanceFragmentInjector;

  private MembersInjector<MonthAttendanceFragment> monthAttendanceFragmentInjector;

  private MembersInjector<RuleListActivity> ruleListActivityInjector;

  private MembersInjector<SelectRuleListActivity> selectRuleListActivityInjector;

  private MembersInjector<CreateRuleActivity> createRuleActivityInjector;

  private MembersInjector<WorkAttendanceActivity> workAttendanceActivityInjector;

  private MembersInjector<PunchClockActivity> punchClockActivityInjector;

  private MembersInjector<SetOfficeActivity> setOfficeActivityInjector;

  private MembersInjector<AttendanceManagementActivity> attendanceManagementActivityInjector;

  private MembersInjector<AttendanceStatistics> attendanceStatisticsMembersInjector;

  private MembersInjector<DayStatisticsDetileActivity> dayStatisticsDetileActivityInjector;

  private MembersInjector<AttendanceRecordActivity> attendanceRecordActivityInjector;

  private MembersInjector<MonthStatisticsDetileActivity> monthStatisticsDetileActivityInjector;

  private MembersInjector<LeaveManagementActivity> leaveManagementActivityInjector;

  private MembersInjector<PersonnelAdministrationActivity>
      personnelAdministrationActivityMembersInjector;

  private MembersInjector<GetAnyLocationActivity> anyLocationActivityInjector;

  private MembersInjector<CardReissueRecordActivity> cardReissueRecordActivityMembersInjector;

  /**
   * The assert runs only when assertions are enabled, but build() is the sole caller and always
   * passes its own non-null Builder.
   */
  private DaggerAttendanceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; both attendanceModule and appComponent must be set before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters. Each provider field is read at the moment it is passed to a
   * factory, so a field used before its assignment would be handed over as null. For example,
   * attendanceModel needs apiService and cacheService to be set first, and the presenter needs all
   * six of its inputs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Dependencies taken from the application-level component
    this.apiService =
        new Factory<UserServiceManager>() {
          // The AppComponent reference is copied from the builder when initialize() runs. A later
          // call to the builder's setter does not change this component, and get() asks the
          // AppComponent again on every call instead of caching the result.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserServiceManager get() {
            // checkNotNull turns a null from the AppComponent into a NullPointerException with
            // this message, so a misconfigured application component fails at the first lookup
            // rather than later inside the model.
            return Preconditions.checkNotNull(
                appComponent.getRepositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as apiService: an uncached pass-through to the AppComponent's cache service,
    // with a null check on each get().
    this.cacheService =
        new Factory<UserCacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserCacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes one AttendanceModel per component, built from the two managers above. The
    // noOp members injector means no field injection is applied to the model after its constructor
    // runs.
    this.attendanceModel =
        DoubleCheck.provider(AttendanceModelFactory.create(MembersInjectors.<AttendanceModel>noOp(), apiService, cacheService));
    // The View comes from the AttendanceModule passed to the builder and is cached, so every request
    // within this component sees the same view.
    this.attendanceView = DoubleCheck.provider(AttendanceModule_ProvideViewFactory.create(builder.attendanceModule));
    // Not wrapped in DoubleCheck; any reuse of the error handler instance depends on what the
    // AppComponent returns each time.
    this.rxErrorHandler =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getRxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached pass-through to the AppComponent's AppManager, null-checked on each call.
    this.appManager =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAppManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached pass-through to the AppComponent's Application, null-checked on each call like the
    // other AppComponent lookups.
    this.application =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module method receives the cached attendanceModel provider, and its result is cached
    // again here. Every presenter built by this component therefore sees a single
    // AttendanceContract.Model for the component's lifetime. This line must stay below the
    // attendanceModel assignment.
    this.attendanceRepository = DoubleCheck.provider(AttendanceModule_ProvideModelFactory.create(builder.attendanceModule, attendanceModel));
    // Wrapped in DoubleCheck, so the presenter is built on the first get() and the same instance
    // is returned afterwards, with locking so concurrent first calls still get one instance. Every
    // activity and fragment injected through this component therefore shares one
    // AttendancePresenter; a new presenter comes only from a new component.
    this.attendancePresenter =
        DoubleCheck.provider(
            AttendancePresenterFactory.create(
                MembersInjectors.<AttendancePresenter>noOp(),
                attendanceRepository,
                attendanceView,
                rxErrorHandler,
                appManager,
                application));
    // From here on every injector takes the same attendancePresenter provider, so these lines must
    // come after the presenter assignment above or each would capture null.
    this.fieldPunchActivityInjector = FieldPunchActivityMembersInjector.create(attendancePresenter);
    this.birthdayActivityInjector = BirthdayActivityMembersInjector.create(attendancePresenter);
    this.birthdayListActivityInjector = BirthdayListActivityMembersInjector.create(attendancePresenter);
    this.blessingSetActivityInjector = BlessingSetActivityMembersInjector.create(attendancePresenter);
    this.addOrEidtBlessingActivityMembersInjector = AddOrEditBlessingActivityMembersInjector.create(attendancePresenter);
    this.birthdaycommentActivityInjector = BirthdaycommentActivityMembersInjector.create(attendancePresenter);
    this.fieldColleaguesActivityInjector = FieldColleaguesActivityMembersInjector.create(attendancePresenter);
    this.fieldColleagueListActivityInjector = FieldColleagueListActivityMembersInjector.create(attendancePresenter);
    // Injectors for month, field, rule and attendance screens follow the same one-line pattern;
    // only the injector class names differ.
    this.monthsActivityInjector = MonthsActivityInjector.create(attendancePresenter);
    this.fieldPunchDetleActivityInjector = FieldPunchDetleActivityMembersInjector.create(attendancePresenter);
    // Fragments are injected the same way as activities, through the same presenter provider.
    this.dayAttendanceFragmentInjector = DayAttendanceFragmentMembersInjector.create(attendancePresenter);
    this.monthAttendanceFragmentInjector = MonthAttendanceFragmentInjector.create(attendancePresenter);
    this.ruleListActivityInjector = RuleListActivityInjector.create(attendancePresenter);
    this.selectRuleListActivityInjector = SelectRuleListActivityInjector.create(attendancePresenter);
    this.createRuleActivityInjector = CreateRuleActivityInjector.create(attendancePresenter);
    this.workAttendanceActivityInjector = WorkAttendanceActivityInjector.create(attendancePresenter);
    this.punchClockActivityInjector = PunchClockActivityInjector.create(attendancePresenter);
    // Same wiring as the neighbouring lines, only split over two lines.
    this.setOfficeActivityInjector
            = SetOfficeActivityInjector.create(attendancePresenter);
    this.attendanceManagementActivityInjector = AttendanceManagementActivityInjector.create(attendancePresenter);
    this.attendanceStatisticsMembersInjector = AttendanceStatisticsInjector.create(attendancePresenter);
    this.dayStatisticsDetileActivityInjector = DayStatisticsDetailMembersInjector.create(attendancePresenter);
    this.attendanceRecordActivityInjector = AttendanceRecordActivityInjector.create(attendancePresenter);
    this.monthStatisticsDetileActivityInjector = MonthStatisticsDetileActivityInjector.create(attendancePresenter);
    this.leaveManagementActivityInjector = LeaveManagementActivityMembersInjector.create(attendancePresenter);
    // The personnel administration screen, in the administrativerecord package, also receives the
    // attendance presenter.
    this.personnelAdministrationActivityMembersInjector =PersonnelAdministrationActivityMembersInjector.create(attendancePresenter);
    // The location-picking screen from the select package shares this presenter as well.
    this.anyLocationActivityInjector = GetAnyLocationActivityInjector.create(attendancePresenter);
    // Last injector assigned; inject calls made before initialize() returns would not be possible
    // because the constructor is private and build() returns only after it completes.
    this.cardReissueRecordActivityMembersInjector = CardReissueRecordActivityInjector.create(attendancePresenter);
  }

  /**
   * Each inject overload fills the injectable fields of the given screen, drawing the presenter
   * from the shared provider. The caller must invoke it itself, before it first uses those fields.
   */
  @Override
  public void inject(FieldPunchActivity personalsettingActivity) {
    fieldPunchActivityInjector.injectMembers(personalsettingActivity);
  }

  @Override
  public void inject(BirthdayActivity birthdayActivity) {
    birthdayActivityInjector.injectMembers(birthdayActivity);
  }

  @Override
  public void inject(BirthdayListActivity birthdayListActivity) {
    birthdayListActivityInjector.injectMembers(birthdayListActivity);
  }

  @Override
  public void inject(BlessingSetActivity blessingSetActivity) {
    blessingSetActivityInjector.injectMembers(blessingSetActivity);
  }

  @Override
  public void inject(AddOrEidtBlessingActivity addOrEidtBlessingActivity) {
    addOrEidtBlessingActivityMembersInjector.injectMembers(addOrEidtBlessingActivity);
  }

  @Override
  public void inject(BirthdaycommentActivity birthdaycommentActivity) {
    birthdaycommentActivityInjector.injectMembers(birthdaycommentActivity);
  }

  @Override
  public void inject(FieldColleaguesActivity fieldColleaguesActivity) {
    fieldColleaguesActivityInjector.injectMembers(fieldColleaguesActivity);
  }

  @Override
  public void inject(FieldColleagueListActivity fieldColleagueListActivity) {
    fieldColleagueListActivityInjector.injectMembers(fieldColleagueListActivity);
  }

  @Override
  public void inject(MonthsActivity monthsActivity) {
    monthsActivityInjector.injectMembers(monthsActivity);
  }

  @Override
  public void inject(FieldPunchDetleActivity fieldPunchDetleActivity) {
    fieldPunchDetleActivityInjector.injectMembers(fieldPunchDetleActivity);
  }

  /**
   * The fragment is handed the same presenter instance that the activities injected by this
   * component receive.
   */
  @Override
  public void inject(DayAttendanceFragment dayAttendanceFragment) {
    dayAttendanceFragmentInjector.injectMembers(dayAttendanceFragment);
  }

  @Override
  public void inject(MonthAttendanceFragment monthAttendanceFragment) {
    monthAttendanceFragmentInjector.injectMembers(monthAttendanceFragment);
  }

  @Override
  public void inject(RuleListActivity ruleListActivity) {
    ruleListActivityInjector.injectMembers(ruleListActivity);
  }

  @Override
  public void inject(SelectRuleListActivity selectRuleListActivity) {
    selectRuleListActivityInjector.injectMembers(selectRuleListActivity);
  }

  @Override
  public void inject(CreateRuleActivity createRuleActivity) {
    createRuleActivityInjector.injectMembers(createRuleActivity);
  }

  @Override
  public void inject(WorkAttendanceActivity workAttendanceActivity) {
    workAttendanceActivityInjector.injectMembers(workAttendanceActivity);
  }

  @Override
  public void inject(PunchClockActivity punchClockActivity) {
    punchClockActivityInjector.injectMembers(punchClockActivity);
  }

  @Override
  public void inject(SetOfficeActivity setOfficeActivity) {
    setOfficeActivityInjector.injectMembers(setOfficeActivity);
  }

  @Override
  public void inject(AttendanceManagementActivity attendanceManagementActivity) {
    attendanceManagementActivityInjector.injectMembers(attendanceManagementActivity);
  }

  @Override
  public void inject(AttendanceStatistics attendanceStatistics) {
    attendanceStatisticsMembersInjector.injectMembers(attendanceStatistics);
  }

  @Override
  public void inject(DayStatisticsDetileActivity dayStatisticsDetileActivity) {
    dayStatisticsDetileActivityInjector.injectMembers(dayStatisticsDetileActivity);
  }

  /**
   * Forwards to the record-screen injector; the parameter name is used as declared.
   */
  @Override
  public void inject(AttendanceRecordActivity attendanceRecordActivit) {
    attendanceRecordActivityInjector.injectMembers(attendanceRecordActivit);
  }

  @Override
  public void inject(MonthStatisticsDetileActivity monthStatisticsDetileActivity) {
    monthStatisticsDetileActivityInjector.injectMembers(monthStatisticsDetileActivity);
  }

  @Override
  public void inject(LeaveManagementActivity leaveManagementActivity) {
    leaveManagementActivityInjector.injectMembers(leaveManagementActivity);
  }

  @Override
  public void inject(PersonnelAdministrationActivity personnelAdministrationActivity) {
    personnelAdministrationActivityMembersInjector.injectMembers(personnelAdministrationActivity);
  }

  @Override
  public void inject(GetAnyLocationActivity anyLocationActivity) {
    anyLocationActivityInjector.injectMembers(anyLocationActivity);
  }

  /**
   * Last overload; it follows the same forwarding rule as all the others.
   */
  @Override
  public void inject(CardReissueRecordActivity cardReissueRecordActivity) {
    cardReissueRecordActivityMembersInjector.injectMembers(cardReissueRecordActivity);
  }

  /**
   * A mutable holder for the two inputs; both start null and are checked only when build() is
   * called.
   */
  public static final class Builder {
    private AttendanceModule attendanceModule;

    private AppComponent appComponent;

    /**
     * Private, so callers must go through the static builder() method.
     */
    private Builder() {}

    /**
     * The module check runs first. If both inputs are missing, the IllegalStateException names
     * AttendanceModule, and after that is set a second build() would name AppComponent.
     */
    public AttendanceComponent build() {
      if (attendanceModule == null) {
        throw new IllegalStateException(AttendanceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's current values are read during construction. Calling build() again on the
      // same builder creates a separate component with its own cached model, view and presenter.
      return new DaggerAttendanceComponent(this);
    }

    /**
     * A null argument throws NullPointerException here rather than waiting for build(). Repeated
     * calls replace the stored module, and the returned builder allows chaining.
     */
    public Builder attendanceModule(AttendanceModule attendanceModule) {
      this.attendanceModule = Preconditions.checkNotNull(attendanceModule);
      return this;
    }

    /**
     * Same rule as attendanceModule: null throws immediately, and the last value set is the one the next
     * build() uses.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
