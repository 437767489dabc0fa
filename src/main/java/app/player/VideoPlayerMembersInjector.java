/*
 * Sets three fields on an ActivityVideoPlayer from Dagger providers: the analytics, consent and
 * preferences helpers. create and createFromJavaxProviders build an instance that holds the
 * providers. injectMembers asks each provider once per call and passes the result to the matching
 * static setter. Each setter writes one field directly, so it can also be called on its own.
 */
package app.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

import app.push.PrefsHelper;

@QualifierMetadata
@DaggerGenerated
public final class VideoPlayerMembersInjector implements MembersInjector<ActivityVideoPlayer> {
    /**
     * Each provider is queried again on every injectMembers call, so whether the activity gets a
     * shared instance depends on the provider's scope.
     */
    public final Provider<PlayerAnalytics> analyticsHelperProvider;
    public final Provider<ConsentHelper> consentHelperProvider;
    public final Provider<PrefsHelper> storeHelperProvider;

    public VideoPlayerMembersInjector(Provider<PlayerAnalytics> analyticsHelperProvider, Provider<ConsentHelper> consentHelperProvider, Provider<PrefsHelper> storeHelperProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.consentHelperProvider = consentHelperProvider;
        this.storeHelperProvider = storeHelperProvider;
    }

    /**
     * Takes the providers in field order, analytics, consent and then store, and keeps them
     * without calling them.
     */
    public static MembersInjector<ActivityVideoPlayer> create(Provider<PlayerAnalytics> analyticsHelperProvider, Provider<ConsentHelper> consentHelperProvider, Provider<PrefsHelper> storeHelperProvider) {
        return new VideoPlayerMembersInjector(analyticsHelperProvider, consentHelperProvider, storeHelperProvider);
    }

    /**
     * Wraps javax providers in Providers.asDaggerProvider before storing them, keeping the same
     * argument order as create.
     */
    public static MembersInjector<ActivityVideoPlayer> createFromJavaxProviders(javax.inject.Provider<PlayerAnalytics> analyticsHelperProvider,
            javax.inject.Provider<ConsentHelper> consentHelperProvider, javax.inject.Provider<PrefsHelper> storeHelperProvider) {
        return new VideoPlayerMembersInjector(dagger.internal.Providers.asDaggerProvider(analyticsHelperProvider), dagger.internal.Providers.asDaggerProvider(consentHelperProvider),
                dagger.internal.Providers.asDaggerProvider(storeHelperProvider));
    }

    @Override
    public void injectMembers(ActivityVideoPlayer activityVideoPlayer) {
        // Fetches and assigns in a fixed order, analytics then consent then store; if a provider
        // throws, the fields after it stay unset.
        injectAnalyticsHelper(activityVideoPlayer, this.analyticsHelperProvider.get());
        injectConsentHelper(activityVideoPlayer, this.consentHelperProvider.get());
        injectStoreHelper(activityVideoPlayer, this.storeHelperProvider.get());
    }

    /**
     * The direct assignment from another package requires analyticsHelper to be public; the
     * annotation records the fully qualified field that this setter writes.
     */
    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.analyticsHelper")
    public static void injectAnalyticsHelper(ActivityVideoPlayer activityVideoPlayer, PlayerAnalytics playerAnalytics) {
        activityVideoPlayer.analyticsHelper = playerAnalytics;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.consentHelper")
    public static void injectConsentHelper(ActivityVideoPlayer activityVideoPlayer, ConsentHelper consentHelper) {
        activityVideoPlayer.consentHelper = consentHelper;
    }

    /**
     * Same pattern for storeHelper, whose value has the type PrefsHelper.
     */
    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.storeHelper")
    public static void injectStoreHelper(ActivityVideoPlayer activityVideoPlayer, PrefsHelper prefsHelper) {
        activityVideoPlayer.storeHelper = prefsHelper;
    }
}
