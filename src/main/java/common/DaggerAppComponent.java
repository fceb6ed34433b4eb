/*
 * Builds and holds the application's shared object graph: the HTTP stack and the API services on
 * top of it, the user cache, the error handler, the activity manager and the image loader. A
 * caller gets a Builder, supplies the app, client and global-config modules, and build() passes
 * the builder to the constructor, whose initialize() wires one Provider per binding. The bound
 * objects themselves are made only when a getter or inject() calls get(), which pulls in each
 * dependency in turn. The builder's modules stay referenced by the anonymous factories for the
 * component's whole life.
 */
package common;

import android.app.Application;

import com.dallevo.wiiwork.di.module.ModelModule;
import com.dallevo.wiiwork.di.module.ModelModule_ProvideAppApiServiceFactory;
import com.dallevo.wiiwork.di.module.ModelModule_ProvideUserServiceFactory;
import com.dallevo.wiiwork.di.module.ServiceModule;
import com.dallevo.wiiwork.di.module.ServiceModule_ProvideServiceFactory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCache;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManagerFactory;
import com.dallevo.wiiwork.mvp.modle.api.service.AppApiService;
import com.dallevo.wiiwork.mvp.modle.api.service.UserService;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManagerFactory;
import com.jess.arms.base.AppManager;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseApplication_MembersInjector;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.ClientModule_ProvideAppManagerFactory;
import com.jess.arms.di.module.ClientModule_ProvideInterceptFactory;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.di.module.GlobeConfigModule_ProvideBaseUrlFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideGlobeHttpHandlerFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideInterceptorsFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideResponseErroListenerFactory;
import com.jess.arms.di.module.ImageModule;
import com.jess.arms.di.module.ImageModule_ProvideImageLoaderStrategyFactory;
import com.jess.arms.http.GlobeHttpHandler;
import com.jess.arms.http.RequestIntercept;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache.internal.RxCache;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Written by hand in the form Dagger generates for {@link AppComponent}. Every binding is a
 * singleton of this component (DoubleCheck), built on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<HttpUrl> baseUrlProvider;

  private Provider<GlobeHttpHandler> globeHttpHandlerProvider;

  private Provider<List<Interceptor>> interceptorsProvider;

  private Provider<ResponseErroListener> responseErroListenerProvider;

  private Provider<RequestIntercept> requestInterceptProvider;

  private Provider<Interceptor> interceptProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<AppApiService> appApiServiceProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<UserServiceManager> userServiceManagerProvider;

  private Provider<RxCache> rxCacheProvider;

  private Provider<UserCache> userCacheProvider;

  private Provider<UserCacheManager> userCacheManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only this provider is not wrapped in DoubleCheck, so each get() makes a new strategy; it is
   * handed only to the image module's strategy factory, whose result is cached.
   */
  private Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider;

  private Provider<BaseImageLoaderStrategy> imageLoaderStrategyProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Built from appManagerProvider alone, so every injected application receives the same
   * AppManager that getAppManager() returns.
   */
  private MembersInjector<BaseApplication> baseApplicationMembersInjector;

  /**
   * Private, so build() is the only caller; by then the three required modules are set and the
   * optional ones defaulted, so initialize() can dereference every builder field. The assert runs
   * only when JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, and each component built gets its own set of cached
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider must be assigned before any line that passes it on.
   */
  private void initialize(final Builder builder) {

    // Anonymous factories like this one read builder fields and other provider fields only when
    // get() runs, so they see assignments made later; the factory create(...) calls below instead
    // receive the provider value held at that moment.
    this.applicationProvider =
        DoubleCheck.provider(
            new Factory<Application>() {
              @Override
              public Application get() {
                // A null from provideApplication() becomes a NullPointerException with this
                // message on the first get(), not during build(); the same holds for the client,
                // Retrofit, RxCache and RxErrorHandler factories below.
                return Preconditions.checkNotNull(
                    builder.appModule.provideApplication(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.baseUrlProvider =
        DoubleCheck.provider(GlobeConfigModule_ProvideBaseUrlFactory.create(builder.globeConfigModule));

    this.globeHttpHandlerProvider =
        DoubleCheck.provider(GlobeConfigModule_ProvideGlobeHttpHandlerFactory.create(builder.globeConfigModule));

    this.interceptorsProvider =
        DoubleCheck.provider(GlobeConfigModule_ProvideInterceptorsFactory.create(builder.globeConfigModule));

    this.responseErroListenerProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideResponseErroListenerFactory.create(builder.globeConfigModule));

    this.requestInterceptProvider =
        DoubleCheck.provider(
            new Factory<RequestIntercept>() {
              @Override
              public RequestIntercept get() {
                // The handler is fetched inside get(), so neither it nor the RequestIntercept is
                // created until this provider is first asked.
                return new RequestIntercept(globeHttpHandlerProvider.get());
              }
            });

    this.interceptProvider =
        DoubleCheck.provider(
            ClientModule_ProvideInterceptFactory.create(builder.clientModule, requestInterceptProvider));

    // The client takes both the single request interceptor and the configured interceptor list;
    // because the result is cached, every Retrofit-based service shares one client and one set of
    // interceptors.
    this.clientProvider =
        DoubleCheck.provider(
            new Factory<OkHttpClient>() {
              @Override
              public OkHttpClient get() {
                return Preconditions.checkNotNull(
                    builder.clientModule.provideClient(interceptProvider.get(), interceptorsProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    // Combines the cached client with the base URL. Example: getRepositoryManager() needs both
    // AppApiService and UserService, each asking retrofitProvider, yet only one Retrofit and one
    // OkHttpClient are built, because the second get() returns the cached instance.
    this.retrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                return Preconditions.checkNotNull(
                    builder.clientModule.provideRetrofit(clientProvider.get(), baseUrlProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    // Both API service providers take retrofitProvider, which has to be assigned above because
    // create() receives its current value.
    this.appApiServiceProvider =
        DoubleCheck.provider(ModelModule_ProvideAppApiServiceFactory.create(builder.modelModule, retrofitProvider));

    this.userServiceProvider =
        DoubleCheck.provider(ModelModule_ProvideUserServiceFactory.create(builder.modelModule, retrofitProvider));

    // Backs getRepositoryManager(); the manager is given both API service providers.
    this.userServiceManagerProvider =
        DoubleCheck.provider(UserServiceManagerFactory.create(appApiServiceProvider, userServiceProvider));

    // RxCache comes from clientModule with no other binding as input; it feeds only the user
    // cache.
    this.rxCacheProvider =
        DoubleCheck.provider(
            new Factory<RxCache>() {
              @Override
              public RxCache get() {
                return Preconditions.checkNotNull(
                    builder.clientModule.provideRxCache(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    // Cache chain: RxCache, then the service module's UserCache, then the UserCacheManager that
    // getCacheService() returns.
    this.userCacheProvider =
        DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.serviceModule, rxCacheProvider));

    this.userCacheManagerProvider =
        DoubleCheck.provider(UserCacheManagerFactory.create(userCacheProvider));

    // Needs the Application and the global response-error listener, so the first
    // getRxErrorHandler() call also creates the Application binding if nothing has yet.
    this.rxErrorHandlerProvider =
        DoubleCheck.provider(
            new Factory<RxErrorHandler>() {
              @Override
              public RxErrorHandler get() {
                return Preconditions.checkNotNull(
                    builder.clientModule.provideRxErrorHandler(
                        applicationProvider.get(), responseErroListenerProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    // Has no dependencies; the one cached AppManager serves both getAppManager() and the members
    // injector below.
    this.appManagerProvider =
        DoubleCheck.provider(ClientModule_ProvideAppManagerFactory.create(builder.clientModule));

    this.glideImageLoaderStrategyProvider =
        new Factory<GlideImageLoaderStrategy>() {
          @Override
          public GlideImageLoaderStrategy get() {
            return new GlideImageLoaderStrategy();
          }
        };

    // Whatever strategy the image module's factory returns is cached, so the ImageLoader built
    // from it always wraps that one strategy object.
    this.imageLoaderStrategyProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageLoaderStrategyFactory.create(
                builder.imageModule, glideImageLoaderStrategyProvider));

    this.imageLoaderProvider =
        DoubleCheck.provider(
            new Factory<ImageLoader>() {
              @Override
              public ImageLoader get() {
                return new ImageLoader(imageLoaderStrategyProvider.get());
              }
            });

    // Must follow the assignment of appManagerProvider, since create() gets that field's current
    // value.
    this.baseApplicationMembersInjector = BaseApplication_MembersInjector.create(appManagerProvider);
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public UserServiceManager getRepositoryManager() {
    // Returns the UserServiceManager binding; the first call builds the whole HTTP chain from the
    // base URL and interceptors up to both API services.
    return userServiceManagerProvider.get();
  }

  @Override
  public UserCacheManager getCacheService() {
    // The first call builds RxCache, then UserCache, then the manager.
    return userCacheManagerProvider.get();
  }

  @Override
  public RxErrorHandler getRxErrorHandler() {
    return rxErrorHandlerProvider.get();
  }

  @Override
  public AppManager getAppManager() {
    return appManagerProvider.get();
  }

  @Override
  public ImageLoader getImageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public void inject(MyApplication application) {
    // MyApplication receives the members that BaseApplication declares, filled from the AppManager
    // provider.
    baseApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Collects module instances before build(); setters exist only for the three required modules,
   * so ImageModule, ModelModule and ServiceModule are always the default instances created in
   * build().
   */
  public static final class Builder {
    private AppModule appModule;

    private ClientModule clientModule;

    private GlobeConfigModule globeConfigModule;

    private ImageModule imageModule;

    private ModelModule modelModule;

    private ServiceModule serviceModule;

    private Builder() {}

    /**
     * AppModule, ClientModule and GlobeConfigModule have no default and must be set; the other
     * modules are created when not set.
     */
    public AppComponent build() {
      // The required modules are checked in this order, so when several are missing the exception
      // names only the first, e.g. AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      if (globeConfigModule == null) {
        throw new IllegalStateException(GlobeConfigModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder, so a second build() reuses these same module
      // objects while still producing a new component.
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here rather than at build(); calling a setter
      // again replaces the module set before.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder globeConfigModule(GlobeConfigModule globeConfigModule) {
      this.globeConfigModule = Preconditions.checkNotNull(globeConfigModule);
      return this;
    }
  }
}
