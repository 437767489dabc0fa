/*
 * Dagger factory for SettingsViewModel. It holds providers for a repository, a prefs helper and a
 * topic sync, and get() draws one value from each to build a new ViewModel. createFromJavax wraps
 * javax providers before calling the same constructor. newInstance is the plain constructor call,
 * for use when the dependencies are already at hand.
 */
package app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.PushRepository;

import app.push.PrefsHelper;
import app.push.PushTopicSync;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    public final Provider<PushRepository> repositoryProvider;
    public final Provider<PushTopicSync> pushHelperProvider;
    public final Provider<PrefsHelper> storeHelperProvider;

    /**
     * Positional parameters: repository, store, push. The fields are declared in a different
     * order, so callers must follow this signature.
     */
    public SettingsViewModelFactory(Provider<PushRepository> repositoryProvider, Provider<PrefsHelper> storeHelperProvider, Provider<PushTopicSync> pushHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storeHelperProvider = storeHelperProvider;
        this.pushHelperProvider = pushHelperProvider;
    }

    public static SettingsViewModelFactory create(Provider<PushRepository> repositoryProvider, Provider<PrefsHelper> storeHelperProvider, Provider<PushTopicSync> pushHelperProvider) {
        return new SettingsViewModelFactory(repositoryProvider, storeHelperProvider, pushHelperProvider);
    }

    public static SettingsViewModelFactory createFromJavax(javax.inject.Provider<PushRepository> repositoryProvider, javax.inject.Provider<PrefsHelper> storeHelperProvider, javax.inject.Provider<PushTopicSync> pushHelperProvider) {
        return new SettingsViewModelFactory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(storeHelperProvider), Providers.asDaggerProvider(pushHelperProvider));
    }

    /**
     * Takes ready-made dependencies and builds the ViewModel without going through any provider.
     */
    public static SettingsViewModel newInstance(PushRepository pushRepository, PrefsHelper prefsHelper, PushTopicSync pushTopicSync) {
        return new SettingsViewModel(pushRepository, prefsHelper, pushTopicSync);
    }

    @Override // javax.inject.Provider
    public SettingsViewModel get() {
        // Each call builds a new ViewModel and pulls fresh values from the providers; nothing is
        // cached here.
        return newInstance(this.repositoryProvider.get(), this.storeHelperProvider.get(), this.pushHelperProvider.get());
    }
}
