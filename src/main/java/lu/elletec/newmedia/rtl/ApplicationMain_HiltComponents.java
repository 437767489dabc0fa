/*
 * Declares the application's dependency graph as nested component interfaces and the modules
 * installed in them. SingletonC is the root, with ActivityRetainedC and ServiceC as its children.
 * ActivityRetainedC parents ActivityC and ViewModelC, and ActivityC parents FragmentC and ViewC,
 * so each child can reach all of its ancestors' bindings. AppModule supplies system services,
 * network clients and helpers to the whole tree, and the activity and fragment components route
 * some injection calls to members injectors obtained from AppModule. View models and workers are
 * registered in multibinding maps that Hilt's factories read at runtime.
 */
package lu.elletec.newmedia.rtl;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;

import api.ApiEnvironment;
import api.ClientConfig;
import app.di.providers.ActivityManagerFactory;
import app.di.providers.ApiEnvironmentFactory;
import app.di.providers.AudioManagerFactory;
import app.di.providers.ClientConfigFactory;
import app.di.providers.DefaultApiServiceFactory;
import app.di.providers.DefaultRetrofitFactory;
import app.di.providers.DrmApiServiceFactory;
import app.di.providers.DrmRetrofitFactory;
import app.di.providers.GsonFactory;
import app.di.providers.InputMethodManagerFactory;
import app.di.providers.LoginHelperFactory;
import app.di.providers.NotificationManagerFactory;
import app.di.providers.PowerManagerFactory;
import app.di.providers.SharedPreferencesFactory;
import app.di.providers.StartupApiServiceFactory;
import app.di.providers.StartupRetrofitFactory;
import app.di.providers.TelephonyManagerFactory;
import app.di.providers.TvGuideApiServiceFactory;
import app.di.providers.WifiManagerFactory;
import app.feedback.FeedbackViewModel;
import app.gallery.GalleryViewModel;
import app.login.FragmentLoginMembersInjector;
import app.login.LoginModule;
import app.login.LoginViewModelFactory;
import app.main.ActivityMainMembersInjector;
import app.main.MainViewModel;
import app.main.MainViewModelFactory;
import app.main.MainViewModelModule;
import app.network.ConnectivityInterceptor;
import app.network.HeaderInterceptor;
import app.player.TvGuideViewModel;
import app.player.TvGuideViewModelFactory;
import app.player.TvGuideViewModelModule;
import app.player.VideoPlayerMembersInjector;
import app.push.AdHelperFactory;
import app.push.ConsentHelperFactory;
import app.push.NotificationChannels;
import app.push.NotificationChannelsFactory;
import app.push.PrefsHelper;
import app.push.PrefsHelperFactory;
import app.push.PushTopicSync;
import app.push.PushTopicSyncFactory;
import app.reporter.MobileReporterViewModel;
import app.repository.PushRepository;
import app.repository.TvGuideRepository;
import app.settings.PushSettingsFragment;
import app.settings.SettingsFragmentInjector;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModelFactory;
import app.settings.SettingsViewModelModule;

import dagger.Binds;
import dagger.Component;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.assisted.AssistedFactory;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.multibindings.StringKey;

import javax.inject.Provider;
import javax.inject.Singleton;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.analytics.GemiusWorker;
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;
import lu.elletec.newmedia.rtl.analytics.PrismWorker;
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;
import lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault;
import lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup;
import lu.elletec.newmedia.rtl.di.qualifiers.DrmApi;
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService_GeneratedInjector;
import lu.elletec.newmedia.rtl.repositories.ApiService;
import lu.elletec.newmedia.rtl.repositories.DrmApiService;
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService;
import lu.elletec.newmedia.rtl.ui.base.BaseFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryDetailFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.login.LoginHelper;
import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.settings.PushSettingsFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

import retrofit2.Retrofit;

/**
 * The Hilt component tree (what Hilt's processor would generate for ApplicationMain); Dagger's
 * processor builds DaggerApplicationMain_HiltComponents_SingletonC from it. Bindings go through
 * the app's Dagger factories and members injectors.
 */
public final class ApplicationMain_HiltComponents {
  /**
   * The class serves only as a namespace for the nested interfaces and is never instantiated.
   */
  private ApplicationMain_HiltComponents() {
  }

  @Singleton
  @Component(modules = {ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class, AppModule.class, WorkerModule.class, ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class})
  public interface SingletonC extends SingletonComponent, GeneratedComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      lu.elletec.newmedia.rtl.ui.videoplayer.VerimatrixContentProtectionIntegration.VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint {
    // Called once from ApplicationMainBase.onCreate, after which ApplicationMain's injected
    // members hold values from this component's bindings.
    void injectApplicationMain(ApplicationMain applicationMain);
  }

  /**
   * Lives across configuration changes of one activity. The builder modules installed here make
   * ActivityC and ViewModelC its children, so both share the retained-scoped bindings.
   * ViewModelKeysModule, also installed here, supplies the key set that tells Hilt which view
   * models it creates.
   */
  @ActivityRetainedScoped
  @Subcomponent(modules = {HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class,
      MainViewModelModule.ViewModelKeySetModule.class, LoginModule.ActivityRetainedModule.class,
      TvGuideViewModelModule.RetainedComponentModule.class, SettingsViewModelModule.ViewModelKeys.class, ViewModelKeysModule.class})
  public interface ActivityRetainedC extends ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance. Besides the two activity injectors, it exposes the entry points
   * Hilt uses to create view models and the builder entry points from which fragment and view
   * components are made under it.
   */
  @ActivityScoped
  @Subcomponent(modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class, ViewCBuilderModule.class})
  public interface ActivityC extends ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityMain_GeneratedInjector, ActivityVideoPlayer_GeneratedInjector {
    // Resolved from AppModule in SingletonC. Each call builds a new injector because that binding
    // is unscoped.
    ActivityMainMembersInjector activityMainMembersInjector();

    VideoPlayerMembersInjector videoPlayerMembersInjector();

    // These default methods implement the injector interfaces by delegating to the injectors from
    // AppModule. Which members of these two activities get set therefore depends on the Provider
    // arguments those AppModule methods pass in.
    @Override
    default void injectActivityMain(ActivityMain activityMain) {
      activityMainMembersInjector().injectMembers(activityMain);
    }

    @Override
    default void injectActivityVideoPlayer(ActivityVideoPlayer activityVideoPlayer) {
      videoPlayerMembersInjector().injectMembers(activityVideoPlayer);
    }

    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created per fragment under ActivityC, so its bindings include activity, retained and singleton
   * ones. Only the login and push-settings injections are written out here; Dagger implements the
   * other fragment injector methods.
   */
  @FragmentScoped
  @Subcomponent
  public interface FragmentC extends FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, BaseFragment_GeneratedInjector,
      FeedbackFragment_GeneratedInjector, GalleryDetailFragment_GeneratedInjector, LoginFragment_GeneratedInjector,
      MobileReporterFragment_GeneratedInjector, PushSettingsFragment_GeneratedInjector, WebViewFragment_GeneratedInjector {
    FragmentLoginMembersInjector fragmentLoginMembersInjector();

    SettingsFragmentInjector settingsFragmentInjector();

    /**
     * Same delegation as in ActivityC: each call fetches a fresh members injector and applies it
     * to the fragment.
     */
    @Override
    default void injectLoginFragment(LoginFragment fragment) {
      fragmentLoginMembersInjector().injectMembers(fragment);
    }

    @Override
    default void injectPushSettingsFragment(PushSettingsFragment pushSettingsFragment) {
      settingsFragmentInjector().injectMembers(pushSettingsFragment);
    }

    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own. It gives view-scoped injection a component under ActivityC through
   * ViewCBuilderModule.
   */
  @ViewScoped
  @Subcomponent
  public interface ViewC extends ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @ViewModelScoped
  @Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      MainViewModelModule.ViewModelBindingModule.class, LoginModule.ViewModelBindsModule.class,
      TvGuideViewModelModule.ViewModelBindingModule.class, SettingsViewModelModule.ViewModelBinds.class, ViewModelsModule.class})
  public interface ViewModelC extends ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per service instance, a child of SingletonC through ServiceCBuilderModule; its only
   * injection target is the livestream player service.
   */
  @ServiceScoped
  @Subcomponent
  public interface ServiceC extends ServiceComponent, GeneratedComponent, LivestreamPlayerService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each builder module declares a child component and binds its builder to Hilt's generic builder
   * type, which is what Hilt's component managers request. A module only takes effect in the
   * parent whose modules list includes it; this one is installed in SingletonC.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under a retained component.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so a view model's component can reach retained-scoped bindings
   * but not activity-scoped ones.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /** ApplicationModule's bindings and the helpers with a factory of their own. */
  @Module
  interface AppModule {
    /**
     * System services are unscoped, so each injection point calls its factory again. The qualifier
     * ensures they always receive the application context, never an activity.
     */
    @Provides
    static ActivityManager activityManager(@ApplicationContext Context context) {
      return ActivityManagerFactory.provide(context);
    }

    @Provides
    static AudioManager audioManager(@ApplicationContext Context context) {
      return AudioManagerFactory.provide(context);
    }

    @Provides
    static InputMethodManager inputMethodManager(@ApplicationContext Context context) {
      return InputMethodManagerFactory.provide(context);
    }

    @Provides
    static NotificationManager notificationManager(@ApplicationContext Context context) {
      return NotificationManagerFactory.provide(context);
    }

    @Provides
    static PowerManager powerManager(@ApplicationContext Context context) {
      return PowerManagerFactory.provide(context);
    }

    @Provides
    static TelephonyManager telephonyManager(@ApplicationContext Context context) {
      return TelephonyManagerFactory.provide(context);
    }

    @Provides
    static WifiManager wifiManager(@ApplicationContext Context context) {
      return WifiManagerFactory.provide(context);
    }

    @Provides
    static SharedPreferences sharedPreferences(@ApplicationContext Context context) {
      return SharedPreferencesFactory.provide(context);
    }

    /**
     * One ContentHelper per SingletonC, shared by the activity injector's Provider and any other
     * consumer.
     */
    @Provides
    @Singleton
    static ContentHelper contentHelper(@ApplicationContext Context context) {
      return app.di.providers.ContentHelperFactory.provide(context);
    }

    @Provides
    static LoginHelper loginHelper(@ApplicationContext Context context) {
      return LoginHelperFactory.provide(context);
    }

    /**
     * Unscoped, so every ApiEnvironment built below receives its own ClientConfig.
     */
    @Provides
    static ClientConfig clientConfig(@ApplicationContext Context context) {
      return ClientConfigFactory.provide(context);
    }

    /**
     * Combines the client config with the two interceptors. It is unscoped, so each Lazy below
     * builds its own instance on its first get.
     */
    @Provides
    static ApiEnvironment apiEnvironment(ClientConfig config, HeaderInterceptor header, ConnectivityInterceptor connectivity) {
      return ApiEnvironmentFactory.provide(config, header, connectivity);
    }

    @Provides
    @ApiStartup
    static Gson gson(StartupDeserializer deserializer) {
      return GsonFactory.provide(deserializer);
    }

    /**
     * The three Retrofit bindings differ only by qualifier; without one, Dagger would see
     * duplicate Retrofit bindings. Lazy leaves building ApiEnvironment and its interceptors until
     * the factory calls get.
     */
    @Provides
    @ApiDefault
    static Retrofit defaultRetrofit(@ApplicationContext Context context, Lazy<ApiEnvironment> environment) {
      return DefaultRetrofitFactory.provide(context, environment);
    }

    @Provides
    @ApiStartup
    static Retrofit startupRetrofit(@ApplicationContext Context context, @ApiStartup Gson gson, Lazy<ApiEnvironment> environment) {
      return StartupRetrofitFactory.provide(context, gson, environment);
    }

    /**
     * The DRM client takes no context, unlike the default and startup clients.
     */
    @Provides
    @DrmApi
    static Retrofit drmRetrofit(Lazy<ApiEnvironment> environment) {
      return DrmRetrofitFactory.provide(environment);
    }

    /**
     * Each ApiService is built from the Retrofit carrying the same qualifier, so startup calls go
     * through the startup Gson while default calls do not.
     */
    @Provides
    @ApiDefault
    static ApiService defaultApiService(@ApiDefault Retrofit retrofit) {
      return DefaultApiServiceFactory.provide(retrofit);
    }

    @Provides
    @ApiStartup
    static ApiService startupApiService(@ApiStartup Retrofit retrofit) {
      return StartupApiServiceFactory.provide(retrofit);
    }

    @Provides
    @DrmApi
    static DrmApiService drmApiService(@DrmApi Retrofit retrofit) {
      return DrmApiServiceFactory.provide(retrofit);
    }

    @Provides
    @Singleton
    static TvGuideApiService tvGuideApiService(Lazy<ApiEnvironment> environment) {
      return TvGuideApiServiceFactory.provide(environment);
    }

    /**
     * Unscoped: each consumer gets a new PrefsHelper, built over a SharedPreferences from its own
     * factory call.
     */
    @Provides
    static PrefsHelper prefsHelper(SharedPreferences preferences) {
      return PrefsHelperFactory.newInstance(preferences);
    }

    @Provides
    static ConsentHelper consentHelper(@ApplicationContext Context context) {
      return ConsentHelperFactory.newInstance(context);
    }

    /**
     * Depends on other unscoped AppModule bindings, so each AdHelper comes with freshly built
     * PrefsHelper, ConsentHelper and TelephonyManager instances.
     */
    @Provides
    static AdHelper adHelper(@ApplicationContext Context context, PrefsHelper prefs, ConsentHelper consent, TelephonyManager telephony) {
      return AdHelperFactory.newInstance(context, prefs, consent, telephony);
    }

    @Provides
    static NotificationChannels notificationChannels(NotificationManager manager) {
      return NotificationChannelsFactory.newInstance(manager);
    }

    /**
     * Unscoped: every Provider.get in the injectors below, and each SettingsViewModel, receives a
     * separate PushTopicSync.
     */
    @Provides
    static PushTopicSync pushTopicSync(PushRepository pushRepository, PrefsHelper prefs) {
      return PushTopicSyncFactory.newInstance(pushRepository, prefs);
    }

    /**
     * Members-injector providers take Provider arguments, leaving each dependency's creation to
     * when the injector calls get rather than when the injector is built. These are the injectors
     * that ActivityC's default methods use.
     */
    @Provides
    static ActivityMainMembersInjector activityMainMembersInjector(Provider<ConsentHelper> consent,
        Provider<AnalyticsHelper> analytics, Provider<PrefsHelper> prefs, Provider<PushTopicSync> push,
        Provider<NotificationChannels> channels, Provider<ContentHelper> content, Provider<AdHelper> ads) {
      return (ActivityMainMembersInjector) ActivityMainMembersInjector.createFromJavax(consent, analytics, prefs, push, channels, content, ads);
    }

    @Provides
    static VideoPlayerMembersInjector videoPlayerMembersInjector(Provider<PlayerAnalytics> analytics,
        Provider<ConsentHelper> consent, Provider<PrefsHelper> prefs) {
      return (VideoPlayerMembersInjector) VideoPlayerMembersInjector.createFromJavaxProviders(analytics, consent, prefs);
    }

    /**
     * Backs FragmentC's login injection; the input-method and activity managers come from the
     * system-service providers above.
     */
    @Provides
    static FragmentLoginMembersInjector fragmentLoginMembersInjector(Provider<AnalyticsHelper> analytics,
        Provider<InputMethodManager> inputMethodManager, Provider<ActivityManager> activityManager) {
      return (FragmentLoginMembersInjector) FragmentLoginMembersInjector.createWithJavaxProviders(analytics, inputMethodManager, activityManager);
    }

    /**
     * Backs FragmentC's push-settings injection.
     */
    @Provides
    static SettingsFragmentInjector settingsFragmentInjector(Provider<PushTopicSync> push, Provider<PrefsHelper> prefs,
        Provider<ConsentHelper> consent, Provider<AnalyticsHelper> analytics) {
      return (SettingsFragmentInjector) SettingsFragmentInjector.createFromJavax(push, prefs, consent, analytics);
    }
  }

  /** View models with a factory of their own, and the map entries of those with no module. */
  @Module
  interface ViewModelsModule {
    /**
     * Installed in ViewModelC, so each view model's dependencies resolve from that view model's
     * own component and its ancestors. Being unscoped, every request builds a new instance.
     */
    @Provides
    static MainViewModel mainViewModel(repository.StartUpRepository startUp, repository.RadioRepository radio,
        PrefsHelper prefs, ConsentHelper consent) {
      return MainViewModelFactory.newInstance(startUp, radio, prefs, consent);
    }

    /**
     * LoginHelper comes from AppModule, unscoped, so each LoginViewModel gets its own.
     */
    @Provides
    static LoginViewModel loginViewModel(LoginHelper helper, PrefsHelper prefs) {
      return LoginViewModelFactory.newInstance(helper, prefs);
    }

    @Provides
    static SettingsViewModel settingsViewModel(PushRepository pushRepository, PrefsHelper prefs, PushTopicSync push) {
      return SettingsViewModelFactory.newInstance(pushRepository, prefs, push);
    }

    /**
     * Both arguments have no provider in this file, so Dagger resolves them through their own
     * constructors or other installed modules.
     */
    @Provides
    static TvGuideViewModel tvGuideViewModel(PlayerAnalytics analytics, TvGuideRepository tvGuideRepository) {
      return TvGuideViewModelFactory.newInstance(analytics, tvGuideRepository);
    }

    /**
     * Adds the view model to the map HiltViewModelFactory reads, keyed by class. The same class
     * also appears in ViewModelKeysModule, which is what tells the factory to handle it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    @HiltViewModelMap
    ViewModel feedbackViewModel(FeedbackViewModel viewModel);

    @Binds
    @IntoMap
    @LazyClassKey(GalleryViewModel.class)
    @HiltViewModelMap
    ViewModel galleryViewModel(GalleryViewModel viewModel);

    @Binds
    @IntoMap
    @LazyClassKey(MobileReporterViewModel.class)
    @HiltViewModelMap
    ViewModel mobileReporterViewModel(MobileReporterViewModel viewModel);
  }

  @Module
  interface ViewModelKeysModule {
    /**
     * Key-set entries read at ActivityRetainedC level. Only each key's presence matters to Hilt,
     * which is why every provider simply returns true; a class listed here without a map entry in
     * ViewModelC would have no provider to create it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean feedbackViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(GalleryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean galleryViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @LazyClassKey(MobileReporterViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean mobileReporterViewModelKey() {
      return true;
    }
  }

  /**
   * Dagger implements create for each worker, passing the arguments that HiltWorkerFactory
   * supplies through to the worker's assisted constructor.
   */
  @AssistedFactory
  public interface GemiusWorker_AssistedFactory extends WorkerAssistedFactory<GemiusWorker> {
  }

  @AssistedFactory
  public interface PrismWorker_AssistedFactory extends WorkerAssistedFactory<PrismWorker> {
  }

  /** The workers HiltWorkerFactory makes, keyed by class name. */
  @Module
  interface WorkerModule {
    /**
     * HiltWorkerFactory looks entries up by the worker's class-name string, so each key must match
     * the fully qualified class name exactly; a key that differs is never found.
     */
    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.analytics.GemiusWorker")
    WorkerAssistedFactory<? extends ListenableWorker> gemiusWorker(GemiusWorker_AssistedFactory factory);

    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.analytics.PrismWorker")
    WorkerAssistedFactory<? extends ListenableWorker> prismWorker(PrismWorker_AssistedFactory factory);
  }
}
