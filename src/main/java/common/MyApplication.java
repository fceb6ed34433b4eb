/*
 * Starts the app process. It sets the static instance, makes sure Timber has a tree, builds the
 * Dagger component with the server address and a logging response-error listener, and injects
 * itself. Everything else is created on first use. The greenDAO session is opened on first
 * request. The account and company are read from device storage when the in-memory copy is null
 * and are then cached.
 */
package common;

import android.content.Context;

import com.dallevo.wiiwork.ServerUrls;
import com.dallevo.wiiwork.dao.DaoMaster;
import com.dallevo.wiiwork.dao.DaoSession;
import com.dallevo.wiiwork.dao.UpgradeHelper;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.jess.arms.base.AppManager;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.utils.DataHelper;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;
import timber.log.Timber;

/**
 * The application: builds the AppComponent on the server's base URL (ServerUrls.apiBaseUrl) and
 * keeps the signed-in account and company. Both are saved by the login screens under
 * "AccountInofo" and "CompanyInofo" and read back from there after a restart.
 */
public class MyApplication extends BaseApplication {
    private static MyApplication instance;

    private AppComponent mAppComponent;
    private Employee account;
    private Company company;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Plants the debug tree only when none is planted yet, so logs are not written twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // DaggerAppComponent is the class Dagger generates from AppComponent. Its builder takes
        // the modules that need constructor arguments. The modules left out here are built by
        // Dagger itself and must therefore have no-argument constructors.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .clientModule(new ClientModule(new AppManager(this)))
                .globeConfigModule(getGlobeConfigModule())
                .build();
        mAppComponent.inject(this);
    }

    private GlobeConfigModule getGlobeConfigModule() {
        return GlobeConfigModule.builder()
                .baseurl(ServerUrls.apiBaseUrl)
                .responseErroListener(new ResponseErroListener() {
                    @Override
                    public void handleResponseError(Context context, Exception e) {
                        // Response errors are only logged under the tag Catch-Error, not shown to
                        // the user.
                        Timber.tag("Catch-Error").w(e);
                    }
                })
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /** The greenDAO session on the app's database "wiiwork-db", opened on first use. */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // synchronized keeps two threads from each opening the database and creating separate
            // sessions on the first call.
            daoSession = new DaoMaster(new UpgradeHelper(this, "wiiwork-db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** The signed-in employee, or null. */
    public Employee getAccount() {
        if (account == null) {
            // A cache miss reads the saved record. Because of this, setAccount(null) does not sign
            // anyone out for good: the next call loads the saved account again.
            account = DataHelper.getDeviceData(this, "AccountInofo");
        }
        return account;
    }

    public void setAccount(Employee account) {
        // Sets only the in-memory copy; saving under AccountInofo happens elsewhere.
        this.account = account;
    }

    /** The company of the signed-in employee, or null. */
    public Company getCompany() {
        if (company == null) {
            company = DataHelper.getDeviceData(this, "CompanyInofo");
        }
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    /** The administrator of the current company, or null. */
    public Employee getAdminInfo() {
        // The second getCompany call returns the cached field, so storage is read at most once
        // here.
        return getCompany() == null ? null : getCompany().getAdminInfo();
    }
}
