package app.push;

import app.settings.NotificationSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces PushTopicSync despite the factory's name. It is unscoped, so each get call resolves
 * both providers and returns a fresh instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushManagerFactory implements Factory<PushTopicSync> {
    public final Provider<NotificationSettings> pushProvider;
    public final Provider<PrefsHelper> prefsProvider;

    public PushManagerFactory(Provider<NotificationSettings> pushProvider, Provider<PrefsHelper> prefsProvider) {
        this.pushProvider = pushProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public PushTopicSync get() {
        // Dependencies are fetched in constructor order, NotificationSettings before PrefsHelper,
        // on every call.
        NotificationSettings pushRepository = this.pushProvider.get();
        PrefsHelper prefsStore = this.prefsProvider.get();
        return new PushTopicSync(pushRepository, prefsStore);
    }

    public static PushManagerFactory create(Provider<NotificationSettings> pushProvider, Provider<PrefsHelper> prefsProvider) {
        return new PushManagerFactory(pushProvider, prefsProvider);
    }

    public static PushManagerFactory createFromJavax(javax.inject.Provider<NotificationSettings> pushProvider, javax.inject.Provider<PrefsHelper> prefsProvider) {
        return new PushManagerFactory(Providers.asDaggerProvider(pushProvider), Providers.asDaggerProvider(prefsProvider));
    }

    /**
     * Skips the providers, so the caller supplies NotificationSettings and PrefsHelper that are
     * already resolved.
     */
    public static PushTopicSync newInstance(NotificationSettings pushRepository, PrefsHelper prefsStore) {
        return new PushTopicSync(pushRepository, prefsStore);
    }
}
