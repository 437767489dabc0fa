/*
 * Supplies a PowerManager: get() pulls the application Context from contextProvider, and the
 * static provide() passes it to ApplicationModule.INSTANCE.providePowerManager, where construction
 * happens.
 */
package app.di.providers;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `providePowerManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PowerManagerFactory implements Factory<PowerManager> {
  /**
   * Read on every get(). With nothing cached here, each get() calls the module method afresh.
   */
  public final Provider<Context> contextProvider;

  public PowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return provide(contextProvider.get());
  }

  public static PowerManagerFactory create(Provider<Context> contextProvider) {
    return new PowerManagerFactory(contextProvider);
  }

  public static PowerManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider converts the javax.inject provider, so both factory methods share
    // one constructor.
    return new PowerManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Usable directly when a Context is already available.
   */
  public static PowerManager provide(Context context) {
    return ApplicationModule.INSTANCE.providePowerManager(context);
  }
}
