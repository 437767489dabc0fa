/*
 * Dagger-generated factory that builds an AdHelper from four providers: an application-qualified
 * Context, a PrefsHelper, a ConsentHelper and a TelephonyManager. get pulls one value from each
 * provider and passes all four to the AdHelper constructor. create wraps providers that are
 * already Dagger providers, createFromJavax adapts javax.inject providers first, and newInstance
 * bypasses providers for callers that already hold the dependencies.
 */
package app.push;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

/**
 * The factory keeps no instance of its own, so each get call constructs a fresh AdHelper.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdHelperFactory implements Factory<AdHelper> {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsHelper> prefsProvider;
    public final Provider<ConsentHelper> consentProvider;
    public final Provider<TelephonyManager> telephonyProvider;

    public AdHelperFactory(Provider<Context> contextProvider, Provider<PrefsHelper> prefsProvider, Provider<ConsentHelper> consentProvider, Provider<TelephonyManager> telephonyProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.consentProvider = consentProvider;
        this.telephonyProvider = telephonyProvider;
    }

    @Override
    public AdHelper get() {
        // The four providers are asked in constructor-argument order; whether each returns a
        // shared or a new object depends on how that provider was bound.
        Context context = this.contextProvider.get();
        PrefsHelper prefsStore = this.prefsProvider.get();
        ConsentHelper consentHelper = this.consentProvider.get();
        TelephonyManager telephonyManager = this.telephonyProvider.get();
        return new AdHelper(context, prefsStore, consentHelper, telephonyManager);
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static AdHelperFactory create(Provider<Context> contextProvider, Provider<PrefsHelper> prefsProvider, Provider<ConsentHelper> consentProvider, Provider<TelephonyManager> telephonyProvider) {
        return new AdHelperFactory(contextProvider, prefsProvider, consentProvider, telephonyProvider);
    }

    public static AdHelperFactory createFromJavax(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PrefsHelper> prefsProvider, javax.inject.Provider<ConsentHelper> consentProvider, javax.inject.Provider<TelephonyManager> telephonyProvider) {
        // Providers.asDaggerProvider converts each javax.inject.Provider into the
        // dagger.internal.Provider type the constructor requires.
        return new AdHelperFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(prefsProvider), Providers.asDaggerProvider(consentProvider), Providers.asDaggerProvider(telephonyProvider));
    }

    /**
     * Same construction as get, but with values the caller supplies instead of providers.
     */
    public static AdHelper newInstance(Context context, PrefsHelper prefsStore, ConsentHelper consentHelper, TelephonyManager telephonyManager) {
        return new AdHelper(context, prefsStore, consentHelper, telephonyManager);
    }
}
