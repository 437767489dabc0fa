/*
 * Dagger factory that turns the application Context into a ClientConfig through
 * ApplicationModule.provideApiClientConfig, creating a new instance on each get().
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import api.ClientConfig;

/**
 * Provider that exposes ClientConfig backed by ApplicationModule.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ClientConfigFactory implements Factory<ClientConfig> {
  /**
   * Must supply the Context bound under the ApplicationContext qualifier; it is read on every
   * get(), not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  /**
   * Keeps the provider without calling it.
   */
  public ClientConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientConfig get() {
    // Unscoped: each call resolves the Context again and invokes the module, with no caching in
    // this class.
    return provide(contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static ClientConfigFactory create(Provider<Context> contextProvider) {
    return new ClientConfigFactory(contextProvider);
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's Provider type; otherwise behaves exactly like
   * create().
   */
  public static ClientConfigFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    return new ClientConfigFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Each call builds a separate ClientConfig wrapping the given Context.
   */
  public static ClientConfig provide(Context context) {
    return ApplicationModule.INSTANCE.provideApiClientConfig(context);
  }
}
