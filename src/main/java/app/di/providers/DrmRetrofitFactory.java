/*
 * Builds the DrmApi Retrofit from nothing but a deferred ApiEnvironment; unlike
 * DefaultRetrofitFactory, it takes no Context. get() wraps environmentProvider with
 * DoubleCheck.lazy and passes the Lazy through provide() to
 * ApplicationModule.INSTANCE.provideDrmRetrofit.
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

import api.ApiEnvironment;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.DrmApi")
@DaggerGenerated
public final class DrmRetrofitFactory implements Factory<Retrofit> {
  public final Provider<ApiEnvironment> environmentProvider;

  public DrmRetrofitFactory(Provider<ApiEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy defers the environment lookup until the module calls get() on the Lazy,
    // then reuses that one value. The cache is scoped to this single Retrofit build, since each
    // call here makes a fresh Lazy.
    return provide(DoubleCheck.lazy(environmentProvider));
  }

  public static DrmRetrofitFactory create(Provider<ApiEnvironment> environmentProvider) {
    return new DrmRetrofitFactory(environmentProvider);
  }

  public static DrmRetrofitFactory createFromJavax(
      javax.inject.Provider<ApiEnvironment> environmentProvider) {
    return new DrmRetrofitFactory(Providers.asDaggerProvider(environmentProvider));
  }

  public static Retrofit provide(Lazy<ApiEnvironment> environmentLazy) {
    return ApplicationModule.INSTANCE.provideDrmRetrofit(environmentLazy);
  }
}
