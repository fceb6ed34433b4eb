/*
 * Declares the root Dagger graph, built from the listed modules. Each getter makes an object from
 * the graph available to the screen-level components that depend on this one. Objects bound as
 * @Singleton exist once for the life of the component, which MyApplication keeps for the life of
 * the process.
 */
package common;

import android.app.Application;

import com.dallevo.wiiwork.di.module.ModelModule;
import com.dallevo.wiiwork.di.module.ServiceModule;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.di.module.ImageModule;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.Component;
import javax.inject.Singleton;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The application-wide component: every screen component takes it as its dependency and reads the
 * shared services, cache, error handler, activity manager and image loader from it.
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobeConfigModule.class, ImageModule.class,
        ModelModule.class, ServiceModule.class})
public interface AppComponent {
    Application getApplication();

    // The screen-level components reach the app's service layer only through this getter, so
    // removing it cuts them off.
    UserServiceManager getRepositoryManager();

    UserCacheManager getCacheService();

    RxErrorHandler getRxErrorHandler();

    AppManager getAppManager();

    ImageLoader getImageLoader();

    // Fills MyApplication's @Inject members. MyApplication calls it right after building the
    // component.
    void inject(MyApplication application);
}
