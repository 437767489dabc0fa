/*
 * Supplies a LoginHelper built from the application Context: get() resolves the Context, and
 * provide() delegates to ApplicationModule.INSTANCE.provideLoginHelper, which holds the
 * construction logic.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.ui.login.LoginHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LoginHelperFactory implements Factory<LoginHelper> {
  /**
   * Queried on every get(). The factory keeps no LoginHelper, so two get() calls mean two module
   * calls.
   */
  public final Provider<Context> contextProvider;

  public LoginHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginHelper get() {
    return provide(contextProvider.get());
  }

  public static LoginHelperFactory create(Provider<Context> contextProvider) {
    return new LoginHelperFactory(contextProvider);
  }

  public static LoginHelperFactory createFromJavax(javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider before construction.
    return new LoginHelperFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static LoginHelper provide(Context context) {
    return ApplicationModule.INSTANCE.provideLoginHelper(context);
  }
}
