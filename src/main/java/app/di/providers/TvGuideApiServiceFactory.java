/*
 * Supplies the TvGuideApiService straight from a deferred ApiEnvironment, with no Retrofit or
 * Context input, through ApplicationModule.INSTANCE.provideTvGuideApiService. Its scope metadata
 * records javax.inject.Singleton and it records no qualifier. Even so, this class caches nothing:
 * each get() builds a new Lazy and calls the module again.
 */
package app.di.providers;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.repositories.TvGuideApiService;
import api.ApiEnvironment;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TvGuideApiServiceFactory implements Factory<TvGuideApiService> {
  public final Provider<ApiEnvironment> environmentProvider;

  public TvGuideApiServiceFactory(Provider<ApiEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public TvGuideApiService get() {
    // DoubleCheck.lazy postpones the environment lookup until the module calls get() on it, then
    // reuses that first value.
    return provide(DoubleCheck.lazy(environmentProvider));
  }

  public static TvGuideApiServiceFactory create(Provider<ApiEnvironment> environmentProvider) {
    return new TvGuideApiServiceFactory(environmentProvider);
  }

  public static TvGuideApiServiceFactory createFromJavax(
      javax.inject.Provider<ApiEnvironment> environmentProvider) {
    return new TvGuideApiServiceFactory(Providers.asDaggerProvider(environmentProvider));
  }

  public static TvGuideApiService provide(Lazy<ApiEnvironment> environmentLazy) {
    return ApplicationModule.INSTANCE.provideTvGuideApiService(environmentLazy);
  }
}
