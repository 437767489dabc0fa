package app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.settings.NotificationSettings;

import app.push.PrefsHelper;
import app.push.PushTopicSync;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    public final Provider<NotificationSettings> repositoryProvider;
    public final Provider<PushTopicSync> pushHelperProvider;
    public final Provider<PrefsHelper> storeHelperProvider;

    /**
     * Parameter order is repository, store, push, not the field declaration order; newInstance
     * uses the same order.
     */
    public SettingsViewModelFactory(Provider<NotificationSettings> provider, Provider<PrefsHelper> provider2, Provider<PushTopicSync> provider3) {
        this.repositoryProvider = provider;
        this.storeHelperProvider = provider2;
        this.pushHelperProvider = provider3;
    }

    public static SettingsViewModelFactory create(Provider<NotificationSettings> provider, Provider<PrefsHelper> provider2, Provider<PushTopicSync> provider3) {
        return new SettingsViewModelFactory(provider, provider2, provider3);
    }

    public static SettingsViewModelFactory createFromJavax(javax.inject.Provider<NotificationSettings> provider, javax.inject.Provider<PrefsHelper> provider2, javax.inject.Provider<PushTopicSync> provider3) {
        return new SettingsViewModelFactory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    /**
     * Builds the view model directly from dependencies the caller has already resolved.
     */
    public static SettingsViewModel newInstance(NotificationSettings notificationSettings, PrefsHelper prefsHelper, PushTopicSync pushTopicSync) {
        return new SettingsViewModel(notificationSettings, prefsHelper, pushTopicSync);
    }

    @Override // javax.inject.Provider
    public SettingsViewModel get() {
        return newInstance(this.repositoryProvider.get(), this.storeHelperProvider.get(), this.pushHelperProvider.get());
    }
}
