/*
 * Supplies PushTopicSync to the dependency graph from a PushRepository provider and a PrefsHelper
 * provider. The constructor and both static creators only record the providers. get() resolves
 * them and builds the sync object, while newInstance takes values the caller already has. Both
 * pass arguments by position, so a change to PushTopicSync's constructor order must be matched in
 * both.
 */
package app.push;

import app.repository.PushRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces PushTopicSync. It is unscoped, so each get call resolves both providers and returns a
 * fresh instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushTopicSyncFactory implements Factory<PushTopicSync> {
    /**
     * Supplies the repository passed as PushTopicSync's first argument.
     */
    public final Provider<PushRepository> pushRepositoryProvider;
    /**
     * Supplies the PrefsHelper passed as the second argument.
     */
    public final Provider<PrefsHelper> prefsProvider;

    public PushTopicSyncFactory(Provider<PushRepository> pushRepositoryProvider, Provider<PrefsHelper> prefsProvider) {
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public PushTopicSync get() {
        // Dependencies are fetched in constructor order, PushRepository before PrefsHelper,
        // on every call.
        PushRepository pushRepository = this.pushRepositoryProvider.get();
        PrefsHelper prefsStore = this.prefsProvider.get();
        return new PushTopicSync(pushRepository, prefsStore);
    }

    public static PushTopicSyncFactory create(Provider<PushRepository> pushRepositoryProvider, Provider<PrefsHelper> prefsProvider) {
        // Static alias of the constructor that keeps the same provider order.
        return new PushTopicSyncFactory(pushRepositoryProvider, prefsProvider);
    }

    public static PushTopicSyncFactory createFromJavax(javax.inject.Provider<PushRepository> pushRepositoryProvider, javax.inject.Provider<PrefsHelper> prefsProvider) {
        // Wraps each javax provider in its own position, so the argument order is unchanged.
        return new PushTopicSyncFactory(Providers.asDaggerProvider(pushRepositoryProvider), Providers.asDaggerProvider(prefsProvider));
    }

    /**
     * Skips the providers, so the caller supplies PushRepository and PrefsHelper that are
     * already resolved.
     */
    public static PushTopicSync newInstance(PushRepository pushRepository, PrefsHelper prefsStore) {
        return new PushTopicSync(pushRepository, prefsStore);
    }
}
