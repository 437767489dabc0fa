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

/**
 * Unlike the ApiDefault and ApiStartup Retrofit factories, this one takes no Context; it is keyed
 * under DrmApi.
 */
@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.DrmApi")
@DaggerGenerated
public final class DrmRetrofitFactory implements Factory<Retrofit> {
  public final Provider<ApiEnvironment> bridgeProvider;

  public DrmRetrofitFactory(Provider<ApiEnvironment> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy defers building ApiEnvironment until the module reads it, then reuses that
    // value within this one Lazy. Each get() receives a fresh Lazy.
    return provide(DoubleCheck.lazy(bridgeProvider));
  }

  public static DrmRetrofitFactory create(Provider<ApiEnvironment> bridgeProvider) {
    return new DrmRetrofitFactory(bridgeProvider);
  }

  public static DrmRetrofitFactory createFromJavax(
      javax.inject.Provider<ApiEnvironment> bridgeProvider) {
    return new DrmRetrofitFactory(Providers.asDaggerProvider(bridgeProvider));
  }

  public static Retrofit provide(Lazy<ApiEnvironment> bridgeLazy) {
    return ApplicationModule.INSTANCE.provideDrmRetrofit(bridgeLazy);
  }
}
