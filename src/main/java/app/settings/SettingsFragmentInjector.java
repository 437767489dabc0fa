/*
 * Dagger members injector that fills four fields of PushSettingsFragment from providers. create
 * takes Dagger providers, and createFromJavax adapts javax ones before calling the same
 * constructor. Each injectMembers call asks every provider for one value and assigns it through a
 * static per-field setter. The setters run in a fixed order: push, store, consent, analytics. The
 * static setters can also be called on their own to set a single field.
 */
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
    /**
     * Providers are queried on each injection, so whether fragments share an instance depends on
     * how each binding is scoped.
     */
    public final Provider<AnalyticsHelper> analyticsHelperProvider;
    public final Provider<ConsentHelper> consentHelperProvider;
    public final Provider<PushTopicSync> pushHelperProvider;
    public final Provider<PrefsHelper> storeHelperProvider;

    /**
     * Arguments are positional and in a different order from the field declarations; callers must
     * pass push, store, consent, analytics.
     */
    public SettingsFragmentInjector(Provider<PushTopicSync> pushHelperProvider, Provider<PrefsHelper> storeHelperProvider, Provider<ConsentHelper> consentHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.pushHelperProvider = pushHelperProvider;
        this.storeHelperProvider = storeHelperProvider;
        this.consentHelperProvider = consentHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static MembersInjector<PushSettingsFragment> create(Provider<PushTopicSync> pushHelperProvider, Provider<PrefsHelper> storeHelperProvider, Provider<ConsentHelper> consentHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new SettingsFragmentInjector(pushHelperProvider, storeHelperProvider, consentHelperProvider, analyticsHelperProvider);
    }

    public static MembersInjector<PushSettingsFragment> createFromJavax(javax.inject.Provider<PushTopicSync> pushHelperProvider, javax.inject.Provider<PrefsHelper> storeHelperProvider, javax.inject.Provider<ConsentHelper> consentHelperProvider, javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider) {
        // Each javax provider is wrapped as a Dagger provider so both entry points give the same
        // injector.
        return new SettingsFragmentInjector(Providers.asDaggerProvider(pushHelperProvider), Providers.asDaggerProvider(storeHelperProvider), Providers.asDaggerProvider(consentHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider));
    }

    /**
     * The annotation names the exact field written; the setter assigns it directly, so the field
     * must be visible from this package.
     */
    @InjectedFieldSignature("app.settings.PushSettingsFragment.analyticsHelper")
    public static void injectAnalyticsHelper(PushSettingsFragment pushSettingsFragment, AnalyticsHelper analyticsHelper) {
        pushSettingsFragment.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("app.settings.PushSettingsFragment.consentHelper")
    public static void injectConsentHelper(PushSettingsFragment pushSettingsFragment, ConsentHelper consentHelper) {
        pushSettingsFragment.consentHelper = consentHelper;
    }

    @InjectedFieldSignature("app.settings.PushSettingsFragment.pushHelper")
    public static void injectPushHelper(PushSettingsFragment pushSettingsFragment, PushTopicSync pushTopicSync) {
        pushSettingsFragment.pushHelper = pushTopicSync;
    }

    @InjectedFieldSignature("app.settings.PushSettingsFragment.storeHelper")
    public static void injectStoreHelper(PushSettingsFragment pushSettingsFragment, PrefsHelper prefsHelper) {
        pushSettingsFragment.storeHelper = prefsHelper;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PushSettingsFragment pushSettingsFragment) {
        // Calling get() here rather than in the constructor defers creating each dependency until
        // a fragment is actually injected.
        injectPushHelper(pushSettingsFragment, this.pushHelperProvider.get());
        injectStoreHelper(pushSettingsFragment, this.storeHelperProvider.get());
        injectConsentHelper(pushSettingsFragment, this.consentHelperProvider.get());
        injectAnalyticsHelper(pushSettingsFragment, this.analyticsHelperProvider.get());
    }
}
