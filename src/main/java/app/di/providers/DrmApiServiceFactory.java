/*
 * Produces the DrmApiService from a Retrofit: get() takes the Retrofit out of retrofitProvider,
 * and provide() hands it to ApplicationModule.INSTANCE.provideDrmApiService. The QualifierMetadata
 * records DrmApi, the qualifier DrmRetrofitFactory also records.
 */
package app.di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.repositories.DrmApiService;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.DrmApi")
@DaggerGenerated
public final class DrmApiServiceFactory implements Factory<DrmApiService> {
  /**
   * Resolved on each get(). This class stores no service, so repeated calls invoke the module
   * method again.
   */
  public final Provider<Retrofit> retrofitProvider;

  public DrmApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DrmApiService get() {
    return provide(retrofitProvider.get());
  }

  public static DrmApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DrmApiServiceFactory(retrofitProvider);
  }

  public static DrmApiServiceFactory createFromJavax(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new DrmApiServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  /**
   * Static entry point for callers that already hold the Retrofit.
   */
  public static DrmApiService provide(Retrofit retrofit) {
    return ApplicationModule.INSTANCE.provideDrmApiService(retrofit);
  }
}
