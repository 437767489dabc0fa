/*
 * Supplies an AudioManager: get() resolves the application Context and routes it through the
 * static provide() into ApplicationModule.INSTANCE.provideAudioManager, so the module method holds
 * all construction logic.
 */
package app.di.providers;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideAudioManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AudioManagerFactory implements Factory<AudioManager> {
  /**
   * Queried on every get(). Nothing is cached here, so two get() calls run the module method
   * twice.
   */
  public final Provider<Context> contextProvider;

  public AudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provide(contextProvider.get());
  }

  public static AudioManagerFactory create(Provider<Context> contextProvider) {
    return new AudioManagerFactory(contextProvider);
  }

  public static AudioManagerFactory createFromJavax(javax.inject.Provider<Context> contextProvider) {
    return new AudioManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Static, so callers already holding a Context can skip the Provider layer and reach the same
   * module method.
   */
  public static AudioManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideAudioManager(context);
  }
}
