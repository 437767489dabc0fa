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
public final class ContextResolverFactory implements Factory<ClientConfig> {
  /**
   * Must supply the Context bound under the ApplicationContext qualifier; it is read on every
   * get(), not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  public ContextResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientConfig get() {
    // Unscoped: each call resolves the Context again and invokes the module, with no caching in
    // this class.
    return provide(contextProvider.get());
  }

  public static ContextResolverFactory create(Provider<Context> contextProvider) {
    return new ContextResolverFactory(contextProvider);
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's Provider type; otherwise behaves exactly like
   * create().
   */
  public static ContextResolverFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    return new ContextResolverFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ClientConfig provide(Context context) {
    return ApplicationModule.INSTANCE.provideApiClientConfig(context);
  }
}
