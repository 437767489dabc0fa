/*
 * Dagger members injector that fills LoginFragment's analyticsHelper, inputMethodManager and
 * activityManager fields from three providers. One static factory takes Dagger providers directly;
 * the other wraps javax.inject providers first. injectMembers asks every provider for a fresh
 * value on each call, so whether instances are shared depends on how those providers were bound.
 */
package app.login;

import android.app.ActivityManager;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLoginMembersInjector implements MembersInjector<LoginFragment> {
    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<InputMethodManager> inputMethodManagerProvider;

    public final Provider<ActivityManager> activityManagerProvider;

    public FragmentLoginMembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
                                        Provider<InputMethodManager> inputMethodManagerProvider, Provider<ActivityManager> activityManagerProvider) {

        this.analyticsHelperProvider = analyticsHelperProvider;
        this.inputMethodManagerProvider = inputMethodManagerProvider;
        this.activityManagerProvider = activityManagerProvider;
    }


    public static MembersInjector<LoginFragment> create(
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<InputMethodManager> inputMethodManagerProvider, Provider<ActivityManager> activityManagerProvider) {
        return new FragmentLoginMembersInjector(analyticsHelperProvider, inputMethodManagerProvider, activityManagerProvider);
    }
    /**
     * Each javax.inject provider is wrapped with Providers.asDaggerProvider, so both factories end
     * with the same kind of provider fields.
     */
    public static MembersInjector<LoginFragment> createWithJavaxProviders(
            javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
            javax.inject.Provider<InputMethodManager> inputMethodManagerProvider,
            javax.inject.Provider<ActivityManager> activityManagerProvider) {
        return new FragmentLoginMembersInjector(
                Providers.asDaggerProvider(analyticsHelperProvider),
                Providers.asDaggerProvider(inputMethodManagerProvider),
                Providers.asDaggerProvider(activityManagerProvider));
    }


    @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.login.LoginFragment.activityManager")
    public static void injectActivityManager(LoginFragment instance, ActivityManager activityManager) {
        instance.activityManager = activityManager;
    }


    @Override
    public void injectMembers(LoginFragment instance) {

        // Fields are assigned in declaration order. If a provider throws, the fields after it keep
        // their previous values.
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.inputMethodManager = inputMethodManagerProvider.get();
        instance.activityManager = activityManagerProvider.get();
    }
}
