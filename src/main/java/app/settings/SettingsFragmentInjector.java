package app.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import app.push.PrefsHelper;
import app.push.PushTopicSync;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

@QualifierMetadata
@DaggerGenerated
public final class SettingsFragmentInjector implements MembersInjector<PushSettingsFragment> {
    public final Provider<AnalyticsHelper> analyticsHelperProvider;
    public final Provider<ConsentHelper> consentHelperProvider;
    public final Provider<PushTopicSync> pushHelperProvider;
    public final Provider<PrefsHelper> storeHelperProvider;

    /**
     * Parameter order is push, store, consent, analytics; create and createFromJavax pass them
     * through in that same order.
     */
    public SettingsFragmentInjector(Provider<PushTopicSync> provider, Provider<PrefsHelper> provider2, Provider<ConsentHelper> provider3, Provider<AnalyticsHelper> provider4) {
        this.pushHelperProvider = provider;
        this.storeHelperProvider = provider2;
        this.consentHelperProvider = provider3;
        this.analyticsHelperProvider = provider4;
    }

    public static MembersInjector<PushSettingsFragment> create(Provider<PushTopicSync> provider, Provider<PrefsHelper> provider2, Provider<ConsentHelper> provider3, Provider<AnalyticsHelper> provider4) {
        return new SettingsFragmentInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Adapts javax.inject providers to Dagger's own Provider type, then builds the same injector.
     */
    public static MembersInjector<PushSettingsFragment> createFromJavax(javax.inject.Provider<PushTopicSync> provider, javax.inject.Provider<PrefsHelper> provider2, javax.inject.Provider<ConsentHelper> provider3, javax.inject.Provider<AnalyticsHelper> provider4) {
        return new SettingsFragmentInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.analyticsHelper")
    public static void injectAnalyticsHelper(PushSettingsFragment pushSettingsFragment, AnalyticsHelper analyticsHelper) {
        pushSettingsFragment.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.consentHelper")
    public static void injectConsentHelper(PushSettingsFragment pushSettingsFragment, ConsentHelper consentHelper) {
        pushSettingsFragment.consentHelper = consentHelper;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.pushHelper")
    public static void injectPushHelper(PushSettingsFragment pushSettingsFragment, PushTopicSync pushTopicSync) {
        pushSettingsFragment.pushHelper = pushTopicSync;
    }

    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.storeHelper")
    public static void injectStoreHelper(PushSettingsFragment pushSettingsFragment, PrefsHelper prefsHelper) {
        pushSettingsFragment.storeHelper = prefsHelper;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PushSettingsFragment pushSettingsFragment) {
        injectPushHelper(pushSettingsFragment, this.pushHelperProvider.get());
        injectStoreHelper(pushSettingsFragment, this.storeHelperProvider.get());
        injectConsentHelper(pushSettingsFragment, this.consentHelperProvider.get());
        injectAnalyticsHelper(pushSettingsFragment, this.analyticsHelperProvider.get());
    }
}
