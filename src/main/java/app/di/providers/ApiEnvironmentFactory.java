/*
 * Dagger factory that builds an ApiEnvironment from a ClientConfig and two interceptors. get
 * resolves the three providers and calls provide, which forwards to
 * ApplicationModule.provideApiEnvironment. There ApiEnvironment receives the header interceptor
 * before the connectivity one and adds them to the OkHttpClient builder in that order. create and
 * createFromJavax differ only in the provider type they accept.
 */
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
public final class ApiEnvironmentFactory implements Factory<ApiEnvironment> {
  public final Provider<ClientConfig> clientConfigProvider;

  public final Provider<HeaderInterceptor> headerInterceptorProvider;

  public final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public ApiEnvironmentFactory(Provider<ClientConfig> clientConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.clientConfigProvider = clientConfigProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public ApiEnvironment get() {
    // Java evaluates arguments left to right, so ClientConfig, then HeaderInterceptor, then
    // ConnectivityInterceptor are resolved in that order. All three are resolved eagerly, unlike
    // the Lazy ApiEnvironment taken by the Retrofit factories.
    return provide(clientConfigProvider.get(), headerInterceptorProvider.get(), connectivityInterceptorProvider.get());
  }

  public static ApiEnvironmentFactory create(Provider<ClientConfig> clientConfigProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new ApiEnvironmentFactory(clientConfigProvider, headerInterceptorProvider, connectivityInterceptorProvider);
  }

  public static ApiEnvironmentFactory createFromJavax(
      javax.inject.Provider<ClientConfig> clientConfigProvider,
      javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider,
      javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    // Each javax provider is wrapped by Providers.asDaggerProvider before reaching the same
    // constructor that create uses.
    return new ApiEnvironmentFactory(Providers.asDaggerProvider(clientConfigProvider), Providers.asDaggerProvider(headerInterceptorProvider), Providers.asDaggerProvider(connectivityInterceptorProvider));
  }

  /**
   * Argument order must match the parameters of provideApiEnvironment.
   */
  public static ApiEnvironment provide(ClientConfig config, HeaderInterceptor header,
      ConnectivityInterceptor connectivity) {
    // Swapping header and connectivity here would change the order the two interceptors are added
    // to the OkHttpClient, since ApiEnvironment adds its vararg interceptors first to last.
    return ApplicationModule.INSTANCE.provideApiEnvironment(config, header, connectivity);
  }
}
