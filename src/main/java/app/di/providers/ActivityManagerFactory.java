/*
 * Supplies an ActivityManager to the dependency graph: get() pulls the application Context from
 * contextProvider and passes it to the static provide(), which delegates to
 * ApplicationModule.INSTANCE.provideActivityManager.
 */
package app.di.providers;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideActivityManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ActivityManagerFactory implements Factory<ActivityManager> {
  /**
   * Yields the ApplicationContext-qualified Context, which is read again on each get() because the
   * factory keeps no result of its own.
   */
  public final Provider<Context> contextProvider;

  public ActivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provide(contextProvider.get());
  }

  public static ActivityManagerFactory create(Provider<Context> contextProvider) {
    return new ActivityManagerFactory(contextProvider);
  }

  public static ActivityManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject.Provider through Providers.asDaggerProvider, so both provider types
    // end up in the same field.
    return new ActivityManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivityManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideActivityManager(context);
  }
}
