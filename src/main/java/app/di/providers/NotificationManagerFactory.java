/*
 * Supplies a NotificationManager: get() resolves the application Context, and the static provide()
 * forwards it to ApplicationModule.INSTANCE.provideNotificationManager.
 */
package app.di.providers;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideNotificationManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Source of the ApplicationContext-qualified Context, consulted on each get() because no manager
   * is stored here.
   */
  public final Provider<Context> contextProvider;

  public NotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provide(contextProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  public static NotificationManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts the javax.inject provider with Providers.asDaggerProvider, so it fits the dagger
    // Provider field.
    return new NotificationManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Static and stateless, letting callers that hold a Context bypass the Provider layer.
   */
  public static NotificationManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideNotificationManager(context);
  }
}
