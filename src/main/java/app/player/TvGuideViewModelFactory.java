/*
 * Feeds TvGuideViewModel into the dependency graph from a PlayerAnalytics provider and a
 * TvGuideRepository provider. create and createFromJavaxProviders both end in the constructor that
 * stores providers, while newInstance takes values that are already resolved. get() resolves both
 * providers on each call and routes through newInstance, so the view model's constructor is called
 * from one place.
 */
package app.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.TvGuideRepository;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;

/**
 * Builds TvGuideViewModel from the two providers. There is no caching: each get() call returns a new instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TvGuideViewModelFactory implements Factory<TvGuideViewModel> {
    /**
     * Read on every get(). Whether the same PlayerAnalytics comes back each time depends on this
     * provider, not on the factory.
     */
    public final Provider<PlayerAnalytics> analyticsProvider;

    /**
     * Supplies the repository given as the second constructor argument. It is also resolved again
     * on every get().
     */
    public final Provider<TvGuideRepository> tvGuideRepositoryProvider;

    /**
     * The providers are only stored here; nothing is resolved until get() is called.
     */
    public TvGuideViewModelFactory(Provider<PlayerAnalytics> analyticsProvider,
                                   Provider<TvGuideRepository> tvGuideRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    }

    @Override
    public TvGuideViewModel get() {
        // The constructor argument order is analytics first, then the TV guide repository.
        return newInstance(analyticsProvider.get(), tvGuideRepositoryProvider.get());
    }

    public static TvGuideViewModelFactory create(Provider<PlayerAnalytics> analyticsProvider,
                                                 Provider<TvGuideRepository> tvGuideRepositoryProvider) {
        // Plain static alias of the constructor that takes the same providers in the same order.
        return new TvGuideViewModelFactory(analyticsProvider, tvGuideRepositoryProvider);
    }

    public static TvGuideViewModelFactory createFromJavaxProviders(javax.inject.Provider<PlayerAnalytics> analyticsProvider,
                                                                   javax.inject.Provider<TvGuideRepository> tvGuideRepositoryProvider) {
        // Adapts javax providers through Providers.asDaggerProvider before use.
        return new TvGuideViewModelFactory(dagger.internal.Providers.asDaggerProvider(analyticsProvider), dagger.internal.Providers.asDaggerProvider(tvGuideRepositoryProvider));
    }

    /**
     * Direct construction with no checks, so arguments are passed through as given.
     */
    public static TvGuideViewModel newInstance(PlayerAnalytics analytics, TvGuideRepository tvGuideRepository) {
        return new TvGuideViewModel(analytics, tvGuideRepository);
    }
}
