/*
 * Supplies the SharedPreferences binding: get() resolves the application Context, and provide()
 * forwards it to ApplicationModule.INSTANCE.provideSharedPreferences, which does the construction.
 */
package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideSharedPreferences`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * ApplicationContext-qualified Context, fetched on each get() because this factory caches no
   * SharedPreferences.
   */
  public final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provide(contextProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferencesFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax.inject provider through Providers.asDaggerProvider before storing it.
    return new SharedPreferencesFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Static, so the module call can be made without a factory instance.
   */
  public static SharedPreferences provide(Context context) {
    return ApplicationModule.INSTANCE.provideSharedPreferences(context);
  }
}
