/*
 * Supplies a Gson built around a StartupDeserializer: get() obtains the deserializer from
 * deserializerProvider, and provide() passes it to ApplicationModule.INSTANCE.provideGson. It
 * records the ApiStartup qualifier, as does StartupRetrofitFactory, whose constructor takes a Gson
 * provider.
 */
package app.di.providers;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;

@ScopeMetadata
@QualifierMetadata("lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup")
@DaggerGenerated
public final class GsonFactory implements Factory<Gson> {
  /**
   * The deserializer is fetched anew on each get(), so each Gson is built around whatever instance
   * the provider returns.
   */
  public final Provider<StartupDeserializer> deserializerProvider;

  public GsonFactory(Provider<StartupDeserializer> deserializerProvider) {
    this.deserializerProvider = deserializerProvider;
  }

  @Override
  public Gson get() {
    return provide(deserializerProvider.get());
  }

  public static GsonFactory create(Provider<StartupDeserializer> deserializerProvider) {
    return new GsonFactory(deserializerProvider);
  }

  public static GsonFactory createFromJavax(
      javax.inject.Provider<StartupDeserializer> deserializerProvider) {
    return new GsonFactory(Providers.asDaggerProvider(deserializerProvider));
  }

  public static Gson provide(StartupDeserializer deserializer) {
    return ApplicationModule.INSTANCE.provideGson(deserializer);
  }
}
