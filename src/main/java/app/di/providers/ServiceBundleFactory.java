package app.di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.network.ConnectivityInterceptor;
import app.network.HeaderInterceptor;

import api.ApiEnvironment;
import api.ClientConfig;

/**
 * Empty scope and qualifier metadata make this an unscoped, unqualified ApiEnvironment binding,
 * built again on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceBundleFactory implements Factory<ApiEnvironment> {
  /**
   * Despite its name, this supplies a ClientConfig, not a Context.
   */
  public final Provider<ClientConfig> contextProvider;

  public final Provider<HeaderInterceptor> firstProvider;

  public final Provider<ConnectivityInterceptor> secondProvider;

  public ServiceBundleFactory(Provider<ClientConfig> contextProvider,
      Provider<HeaderInterceptor> firstProvider,
      Provider<ConnectivityInterceptor> secondProvider) {
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ApiEnvironment get() {
    // Java evaluates arguments left to right, so ClientConfig, then HeaderInterceptor, then
    // ConnectivityInterceptor are resolved in that order. All three are resolved eagerly, unlike
    // the Lazy ApiEnvironment taken by the Retrofit factories.
    return provide(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static ServiceBundleFactory create(Provider<ClientConfig> contextProvider,
      Provider<HeaderInterceptor> firstProvider,
      Provider<ConnectivityInterceptor> secondProvider) {
    return new ServiceBundleFactory(contextProvider, firstProvider, secondProvider);
  }

  public static ServiceBundleFactory createFromJavax(
      javax.inject.Provider<ClientConfig> contextProvider,
      javax.inject.Provider<HeaderInterceptor> firstProvider,
      javax.inject.Provider<ConnectivityInterceptor> secondProvider) {
    return new ServiceBundleFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(firstProvider), Providers.asDaggerProvider(secondProvider));
  }

  /**
   * Argument order must match the parameters of provideApiEnvironment.
   */
  public static ApiEnvironment provide(ClientConfig context, HeaderInterceptor first,
      ConnectivityInterceptor second) {
    return ApplicationModule.INSTANCE.provideApiEnvironment(context, first, second);
  }
}
