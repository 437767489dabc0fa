/*
 * Fills the seven helper fields of an ActivityMain from Dagger providers. create or
 * createFromJavax wraps seven providers into one injector. injectMembers then asks each provider
 * for a value and hands it to a matching static setter, which writes a single field on the
 * activity. The static setters can also be called directly to set one field without touching the
 * others. Each injectMembers call calls get() on every provider again, so whether the activity
 * receives a shared or a fresh instance depends on how each provider was bound.
 */
package app.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

import app.push.NotificationChannels;
import app.push.PrefsHelper;
import app.push.PushTopicSync;

@DaggerGenerated
@QualifierMetadata
public final class ActivityMainMembersInjector implements MembersInjector<ActivityMain> {
  public final Provider<ConsentHelper> consentHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * The provider names follow the activity's field names, not the types: storeHelperProvider
   * supplies PrefsHelper, pushHelperProvider supplies PushTopicSync and notificationHelperProvider
   * supplies NotificationChannels.
   */
  public final Provider<PrefsHelper> storeHelperProvider;

  public final Provider<PushTopicSync> pushHelperProvider;

  public final Provider<NotificationChannels> notificationHelperProvider;

  public final Provider<ContentHelper> contentHelperProvider;

  public final Provider<AdHelper> adHelperProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider only fails later when
   * injectMembers calls get() on it.
   */
  public ActivityMainMembersInjector(Provider<ConsentHelper> consentHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<PrefsHelper> storeHelperProvider,
      Provider<PushTopicSync> pushHelperProvider,
      Provider<NotificationChannels> notificationHelperProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<AdHelper> adHelperProvider) {
    this.consentHelperProvider = consentHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.pushHelperProvider = pushHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.contentHelperProvider = contentHelperProvider;
    this.adHelperProvider = adHelperProvider;
  }

  public static MembersInjector<ActivityMain> create(
      Provider<ConsentHelper> consentHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<PrefsHelper> storeHelperProvider,
      Provider<PushTopicSync> pushHelperProvider,
      Provider<NotificationChannels> notificationHelperProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<AdHelper> adHelperProvider) {
    return new ActivityMainMembersInjector(consentHelperProvider, analyticsHelperProvider, storeHelperProvider, pushHelperProvider, notificationHelperProvider, contentHelperProvider, adHelperProvider);
  }

  /**
   * Accepts javax.inject providers and adapts each one through Providers.asDaggerProvider, so
   * callers holding that provider type get an injector that behaves like one from create.
   */
  public static MembersInjector<ActivityMain> createFromJavax(
      javax.inject.Provider<ConsentHelper> consentHelperProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<PrefsHelper> storeHelperProvider,
      javax.inject.Provider<PushTopicSync> pushHelperProvider,
      javax.inject.Provider<NotificationChannels> notificationHelperProvider,
      javax.inject.Provider<ContentHelper> contentHelperProvider,
      javax.inject.Provider<AdHelper> adHelperProvider) {
    return new ActivityMainMembersInjector(Providers.asDaggerProvider(consentHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider), Providers.asDaggerProvider(storeHelperProvider), Providers.asDaggerProvider(pushHelperProvider), Providers.asDaggerProvider(notificationHelperProvider), Providers.asDaggerProvider(contentHelperProvider), Providers.asDaggerProvider(adHelperProvider));
  }

  @Override
  public void injectMembers(ActivityMain instance) {
    // Fields are set in this fixed order, one provider at a time. If a get() throws, the fields
    // before it stay set and the later ones keep their old values.
    injectConsentHelper(instance, consentHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
    injectPushHelper(instance, pushHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectContentHelper(instance, contentHelperProvider.get());
    injectAdHelper(instance, adHelperProvider.get());
  }

  /**
   * Writes the field directly, so ActivityMain.consentHelper must stay visible from this package.
   * The annotation names the field this setter targets, and the setters below follow the same
   * pattern for their fields.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.consentHelper")
  public static void injectConsentHelper(ActivityMain instance, ConsentHelper consentHelper) {
    instance.consentHelper = consentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.analyticsHelper")
  public static void injectAnalyticsHelper(ActivityMain instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.storeHelper")
  public static void injectStoreHelper(ActivityMain instance, PrefsHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.pushHelper")
  public static void injectPushHelper(ActivityMain instance, PushTopicSync pushHelper) {
    instance.pushHelper = pushHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.notificationHelper")
  public static void injectNotificationHelper(ActivityMain instance,
      NotificationChannels notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.contentHelper")
  public static void injectContentHelper(ActivityMain instance, ContentHelper contentHelper) {
    instance.contentHelper = contentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.adHelper")
  public static void injectAdHelper(ActivityMain instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }
}
