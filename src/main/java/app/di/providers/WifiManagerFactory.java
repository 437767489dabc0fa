/*
 * Supplies a WifiManager: get() resolves the application Context, and the static provide() passes
 * it to ApplicationModule.INSTANCE.provideWifiManager, where construction happens.
 */
package app.di.providers;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideWifiManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WifiManagerFactory implements Factory<WifiManager> {
  /**
   * Consulted on each get(). Nothing is cached here, so repeated get() calls repeat the module
   * call.
   */
  public final Provider<Context> contextProvider;

  public WifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provide(contextProvider.get());
  }

  public static WifiManagerFactory create(Provider<Context> contextProvider) {
    return new WifiManagerFactory(contextProvider);
  }

  public static WifiManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider before construction.
    return new WifiManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Usable directly when a Context is already at hand.
   */
  public static WifiManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideWifiManager(context);
  }
}
