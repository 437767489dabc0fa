/*
 * Turns a Retrofit into the ApiStartup-qualified ApiService: get() fetches the Retrofit from
 * retrofitProvider, and provide() hands it to ApplicationModule.INSTANCE.provideStartupApiService.
 * The qualifier keeps this ApiService apart from the ApiDefault one made by
 * DefaultApiServiceFactory, since both return the same type.
 */
package app.di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.repositories.ApiService;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup")
@DaggerGenerated
public final class StartupApiServiceFactory implements Factory<ApiService> {
  /**
   * Resolved on every get(), so repeated calls build a new service from whatever Retrofit the
   * provider returns.
   */
  public final Provider<Retrofit> retrofitProvider;

  public StartupApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provide(retrofitProvider.get());
  }

  public static StartupApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new StartupApiServiceFactory(retrofitProvider);
  }

  public static StartupApiServiceFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new StartupApiServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static ApiService provide(Retrofit retrofit) {
    return ApplicationModule.INSTANCE.provideStartupApiService(retrofit);
  }
}
