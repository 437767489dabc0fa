/*
 * Turns a Retrofit into an ApiService: get() fetches the Retrofit from retrofitProvider, and
 * provide() passes it to ApplicationModule.INSTANCE.provideDefaultApiService. The
 * QualifierMetadata records ApiDefault, the same qualifier DefaultRetrofitFactory records, which
 * separates this ApiService from the ApiStartup one of the same type.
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
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault")
@DaggerGenerated
public final class DefaultApiServiceFactory implements Factory<ApiService> {
  /**
   * Resolved on every get(), so each module call wraps whatever Retrofit the provider returns at
   * that moment.
   */
  public final Provider<Retrofit> retrofitProvider;

  public DefaultApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provide(retrofitProvider.get());
  }

  public static DefaultApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DefaultApiServiceFactory(retrofitProvider);
  }

  public static DefaultApiServiceFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new DefaultApiServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static ApiService provide(Retrofit retrofit) {
    return ApplicationModule.INSTANCE.provideDefaultApiService(retrofit);
  }
}
