package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.push.PrefsHelper;

import lu.elletec.newmedia.rtl.ui.login.LoginHelper;
import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;

/**
 * Builds LoginViewModel from two providers. Nothing is cached, so each get() returns a new view
 * model with fresh dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginPresenterFactory implements Factory<LoginViewModel> {
  public final Provider<LoginHelper> helperProvider;

  public final Provider<PrefsHelper> dependencyProvider;

  public LoginPresenterFactory(Provider<LoginHelper> helperProvider,
                               Provider<PrefsHelper> dependencyProvider) {

    this.helperProvider = helperProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static LoginPresenterFactory create(Provider<LoginHelper> helperProvider,
                                             Provider<PrefsHelper> dependencyProvider) {
    return new LoginPresenterFactory(helperProvider, dependencyProvider);
  }
  /**
   * Converts both javax providers before construction; both creation paths end up in the same
   * constructor.
   */
  public static LoginPresenterFactory createWithJavaxProviders(
          javax.inject.Provider<LoginHelper> helperProvider,
          javax.inject.Provider<PrefsHelper> dependencyProvider) {
    return new app.login.LoginPresenterFactory(
            Providers.asDaggerProvider(helperProvider),
            Providers.asDaggerProvider(dependencyProvider));
  }


  public static LoginViewModel newInstance(LoginHelper helper, PrefsHelper dependency) {
    return new LoginViewModel(helper, dependency);
  }

  @Override
  public LoginViewModel get() {
    // The helper provider is queried before the prefs provider.
    return newInstance(helperProvider.get(), dependencyProvider.get());
  }
}
