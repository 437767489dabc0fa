package app.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.PlayerSettings;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;

/**
 * Builds TvGuideViewModel from the two providers. There is no caching: each get() call returns a new instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerViewModelFactory implements Factory<TvGuideViewModel> {
    public final Provider<PlayerAnalytics> analyticsProvider;

    public final Provider<PlayerSettings> configProvider;

    /**
     * The providers are only stored here; nothing is resolved until get() is called.
     */
    public PlayerViewModelFactory(Provider<PlayerAnalytics> analyticsProvider,
                                  Provider<PlayerSettings> configProvider) {
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public TvGuideViewModel get() {
        // The constructor argument order is analytics first, then settings.
        return newInstance(analyticsProvider.get(), configProvider.get());
    }

    public static PlayerViewModelFactory create(Provider<PlayerAnalytics> analyticsProvider,
                                                Provider<PlayerSettings> configProvider) {
        return new PlayerViewModelFactory(analyticsProvider, configProvider);
    }

    public static PlayerViewModelFactory createFromJavaxProviders(javax.inject.Provider<PlayerAnalytics> analyticsProvider,
                                                                  javax.inject.Provider<PlayerSettings> configProvider) {
        // Adapts javax providers through Providers.asDaggerProvider before use.
        return new PlayerViewModelFactory(dagger.internal.Providers.asDaggerProvider(analyticsProvider), dagger.internal.Providers.asDaggerProvider(configProvider));
    }

    /**
     * Direct construction with no checks, so arguments are passed through as given.
     */
    public static TvGuideViewModel newInstance(PlayerAnalytics analytics, PlayerSettings config) {
        return new TvGuideViewModel(analytics, config);
    }
}
