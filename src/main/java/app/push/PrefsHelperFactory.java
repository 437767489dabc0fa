/*
 * Supplies PrefsHelper to the dependency graph by wrapping a SharedPreferences obtained from a
 * provider. The PrefsHelper constructor is reached two ways, get() through the stored provider and
 * newInstance with a caller's instance. Both wrap exactly the preferences object they receive.
 */
package app.push;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces PrefsHelper. It is unscoped, so each get call wraps a newly fetched SharedPreferences.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefsHelperFactory implements Factory<PrefsHelper> {
    /**
     * Whether each get() sees the same SharedPreferences depends on this provider; the factory
     * adds no caching.
     */
    public final Provider<SharedPreferences> sharedPrefsProvider;

    public PrefsHelperFactory(Provider<SharedPreferences> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public PrefsHelper get() {
        // The provider is queried on every call, and the returned instance is passed straight into
        // the new PrefsHelper.
        SharedPreferences preferences = this.sharedPrefsProvider.get();
        return new PrefsHelper(preferences);
    }

    /**
     * Same result as the constructor with this provider.
     */
    public static PrefsHelperFactory create(Provider<SharedPreferences> sharedPrefsProvider) {
        return new PrefsHelperFactory(sharedPrefsProvider);
    }

    public static PrefsHelperFactory createFromJavax(javax.inject.Provider<SharedPreferences> sharedPrefsProvider) {
        // Converts the javax provider first; after that the factory behaves exactly like one made
        // by create.
        return new PrefsHelperFactory(Providers.asDaggerProvider(sharedPrefsProvider));
    }

    /**
     * Wraps the given SharedPreferences directly, with no provider lookup.
     */
    public static PrefsHelper newInstance(SharedPreferences preferences) {
        return new PrefsHelper(preferences);
    }
}
