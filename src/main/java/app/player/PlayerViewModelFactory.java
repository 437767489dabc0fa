package app.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.PlayerSettings;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;

/**
 * Builds i_2 from the two providers. There is no caching: each get() call returns a new instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerViewModelFactory implements Factory<i_2> {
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
    public i_2 get() {
        // The constructor argument order is analytics first, then settings.
        return newInstance(analyticsProvider.get(), configProvider.get());
    }

    public static PlayerViewModelFactory create(Provider<PlayerAnalytics> analyticsProvider,
                                                Provider<PlayerSettings> configProvider) {
        return new PlayerViewModelFactory(analyticsProvider, configProvider);
    }

    public static PlayerViewModelFactory createFromJavaxProviders(javax.inject.Provider<PlayerAnalytics> analyticsProvider,
                                                                  javax.inject.Provider<PlayerSettings> configProvider) {
        // Adapts javax providers through dagger.internal.m_2.a before use.
        return new PlayerViewModelFactory(dagger.internal.m_2.a(analyticsProvider), dagger.internal.m_2.a(configProvider));
    }

    /**
     * Direct construction with no checks, so arguments are passed through as given.
     */
    public static i_2 newInstance(PlayerAnalytics analytics, PlayerSettings config) {
        return new i_2(analytics, config);
    }
}
