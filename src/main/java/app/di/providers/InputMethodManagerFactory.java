/*
 * Supplies an InputMethodManager: get() takes the application Context from contextProvider and
 * routes it through the static provide() to ApplicationModule.INSTANCE.provideInputMethodManager.
 */
package app.di.providers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt binding `provideInputMethodManager`.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  /**
   * ApplicationContext-qualified Context, re-read on each get() since nothing is cached in this
   * factory.
   */
  public final Provider<Context> contextProvider;

  public InputMethodManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provide(contextProvider.get());
  }

  public static InputMethodManagerFactory create(Provider<Context> contextProvider) {
    return new InputMethodManagerFactory(contextProvider);
  }

  public static InputMethodManagerFactory createFromJavax(
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider, so both factory methods feed
    // one constructor.
    return new InputMethodManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Callable without a factory instance when a Context is already at hand.
   */
  public static InputMethodManager provide(Context context) {
    return ApplicationModule.INSTANCE.provideInputMethodManager(context);
  }
}
