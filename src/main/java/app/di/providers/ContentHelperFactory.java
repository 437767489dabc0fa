/*
 * Builds the ContentHelper binding: get() resolves the application Context, and provide() forwards
 * it to ApplicationModule.INSTANCE.provideContentHelper. The scope metadata records
 * javax.inject.Singleton, yet this class keeps no instance itself, and get() calls the module
 * method again each time it runs.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

/**
 * Factory for the Hilt binding `provideContentHelper`.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContentHelperFactory implements Factory<ContentHelper> {
  /**
   * Provider of the ApplicationContext-qualified Context, which is the sole input to the helper.
   */
  public final Provider<Context> contextProvider;

  public ContentHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentHelper get() {
    return provide(contextProvider.get());
  }

  public static ContentHelperFactory create(Provider<Context> contextProvider) {
    return new ContentHelperFactory(contextProvider);
  }

  public static ContentHelperFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider before storing it.
    return new ContentHelperFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ContentHelper provide(Context context) {
    return ApplicationModule.INSTANCE.provideContentHelper(context);
  }
}
