/*
 * Supplies a TelephonyManager: get() takes the application Context from contextProvider, and the
 * static provide() forwards it to ApplicationModule.INSTANCE.provideTelephonyManager.
 */
package app.di.providers;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideTelephonyManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  /**
   * ApplicationContext-qualified Context, re-read on every get() since the factory stores no
   * manager.
   */
  public final Provider<Context> contextProvider;

  public TelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provide(contextProvider.get());
  }

  public static TelephonyManagerFactory create(Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider, so it fits the dagger Provider
    // field.
    return new TelephonyManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Static entry point for callers that already hold a Context and need no Provider.
   */
  public static TelephonyManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideTelephonyManager(context);
  }
}
