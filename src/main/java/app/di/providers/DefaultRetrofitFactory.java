/*
 * Builds the ApiDefault Retrofit from the application Context and a deferred ApiEnvironment. get()
 * resolves the Context immediately but wraps environmentProvider in DoubleCheck.lazy, so the
 * environment is obtained only if and when ApplicationModule.INSTANCE.provideDefaultRetrofit calls
 * get() on the Lazy.
 */
package app.di.providers;

import android.content.Context;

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
    "lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class DefaultRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Context> contextProvider;

  // Kept as a Provider rather than a value, so the environment lookup can wait until the module
  // method needs it.
  public final Provider<ApiEnvironment> environmentProvider;

  public DefaultRetrofitFactory(Provider<Context> contextProvider,
      Provider<ApiEnvironment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    // A new Lazy is made on each get(). It calls environmentProvider at most once and then returns
    // the cached ApiEnvironment, but that cache does not carry over to the next Retrofit built
    // here.
    return provide(contextProvider.get(), DoubleCheck.lazy(environmentProvider));
  }

  public static DefaultRetrofitFactory create(Provider<Context> contextProvider,
      Provider<ApiEnvironment> environmentProvider) {
    return new DefaultRetrofitFactory(contextProvider, environmentProvider);
  }

  public static DefaultRetrofitFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiEnvironment> environmentProvider) {
    return new DefaultRetrofitFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(environmentProvider));
  }

  public static Retrofit provide(Context context, Lazy<ApiEnvironment> environmentLazy) {
    return ApplicationModule.INSTANCE.provideDefaultRetrofit(context, environmentLazy);
  }
}
