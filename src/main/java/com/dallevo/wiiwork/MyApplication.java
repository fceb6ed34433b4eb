/*
 * Keeps one lazily created holder of session state for screens: the signed-in employee and
 * company, permission and plan lists, and the list of open activities. Account and company are
 * pulled from common.MyApplication on first read, converted through Gson into this package's bean
 * classes, and cached. Later reads return the cached copy until a setter replaces it. Screens
 * register themselves with addActivity and removeActivity, so killActivity can finish every open
 * instance of a class.
 */
package com.dallevo.wiiwork;

import android.app.Activity;
import android.content.Context;

import com.dallevo.wiiwork.bean.AccessInfo;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PlanExtend;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier version's application object as its screens use it: the signed-in account and
 * company, the open screens, and a few values shared between screens. It is a plain holder, not an
 * Application (the manifest names common.MyApplication); account and company are taken over from
 * common.MyApplication, which keeps them for the live screens.
 */
public class MyApplication {

    /**
     * Filled from the live application's context the first time getInstance finds it null while
     * the live application exists. It stays null until then.
     */
    public static Context applicationContext;

    private static MyApplication instance;

    /**
     * Open screens in the order they were added. addActivity keeps duplicates out.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Employee account;
    private Company company;
    private List<AccessInfo> jurisdiction;
    private List<PlanExtend> planExtends;
    private boolean update;
    private int time1;
    private int time2;
    private int time3;
    private int time4;
    private int time5;
    private int time6;

    /**
     * Synchronized so two threads can't both see instance as null and create separate holders. The
     * context is retried on every call, so one made before common.MyApplication exists still gets
     * it filled by a later call.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        if (applicationContext == null && common.MyApplication.getInstance() != null) {
            applicationContext = common.MyApplication.getInstance().getApplicationContext();
        }
        return instance;
    }

    /** The signed-in employee, copied once from the live application's account; null before login. */
    public Employee getAccount() {
        // Copies only while account is null, so later changes to the live account are not seen
        // here. If the live account is itself null, copy returns null and the next call tries
        // again.
        if (account == null && common.MyApplication.getInstance() != null) {
            account = copy(common.MyApplication.getInstance().getAccount(), Employee.class);
        }
        return account;
    }

    public void setAccount(Employee account) {
        this.account = account;
    }

    /** The company of the signed-in employee, copied once from the live application; null before login. */
    public Company getCompany() {
        if (company == null && common.MyApplication.getInstance() != null) {
            company = copy(common.MyApplication.getInstance().getCompany(), Company.class);
        }
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public List<AccessInfo> getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(List<AccessInfo> jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public List<PlanExtend> getPlanExtends() {
        return planExtends;
    }

    public void setPlanExtends(List<PlanExtend> planExtends) {
        this.planExtends = planExtends;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }

    /** Finishes every open screen of the given class. */
    public void killActivity(Class<?> cls) {
        // Iterates a snapshot because the loop removes from activities, which would otherwise
        // throw ConcurrentModificationException. Matching uses exact class equality, so subclasses
        // of cls are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void setTime1(int time1) {
        this.time1 = time1;
    }

    public void setTime2(int time2) {
        this.time2 = time2;
    }

    public void setTime3(int time3) {
        this.time3 = time3;
    }

    public void setTime4(int time4) {
        this.time4 = time4;
    }

    public void setTime5(int time5) {
        this.time5 = time5;
    }

    public void setTime6(int time6) {
        this.time6 = time6;
    }

    /** The same record in the earlier model: both carry the server's field names. */
    private static <T> T copy(Object from, Class<T> to) {
        if (from == null) {
            return null;
        }
        Gson gson = new Gson();
        // Round-trips through JSON: the source is serialized and parsed as the target type. Fields
        // match by name, and a field missing from either class is dropped or left at its default.
        return gson.fromJson(gson.toJson(from), to);
    }
}
