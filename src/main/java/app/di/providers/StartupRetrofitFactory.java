/*
 * Builds the ApiStartup Retrofit from three inputs: the application Context, a Gson and a deferred
 * ApiEnvironment. get() resolves the Context and the Gson at once and wraps environmentProvider in
 * DoubleCheck.lazy. provide() then passes all three to
 * ApplicationModule.INSTANCE.provideStartupRetrofit. Among the Retrofit factories here, it is the
 * only one that takes a Gson, which GsonFactory, recorded under the same ApiStartup qualifier, can
 * supply.
 */
package app.di.providers;

import android.content.Context;

import com.google.gson.Gson;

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
@QualifierMetadata({
    "lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class StartupRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Context> contextProvider;

  // Gson handed to the Retrofit build and fetched on each get().
  public final Provider<Gson> gsonProvider;

  public final Provider<ApiEnvironment> environmentProvider;

  public StartupRetrofitFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ApiEnvironment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // The Lazy calls environmentProvider at most once, and only when the module asks for the
    // value. A new Lazy is made per get(), so two Retrofit builds can each trigger their own
    // environment lookup.
    return provide(contextProvider.get(), gsonProvider.get(), DoubleCheck.lazy(environmentProvider));
  }

  public static StartupRetrofitFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ApiEnvironment> environmentProvider) {
    return new StartupRetrofitFactory(contextProvider, gsonProvider, environmentProvider);
  }

  public static StartupRetrofitFactory createFromJavax(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ApiEnvironment> environmentProvider) {
    return new StartupRetrofitFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(environmentProvider));
  }

  public static Retrofit provide(Context context, Gson gson, Lazy<ApiEnvironment> environmentLazy) {
    return ApplicationModule.INSTANCE.provideStartupRetrofit(context, gson, environmentLazy);
  }
}
