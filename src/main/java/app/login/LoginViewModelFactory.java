/*
 * Supplies LoginViewModel instances from a LoginHelper provider and a PrefsHelper provider. The
 * constructor and both static creators only record providers. get() pulls one value from each
 * provider and passes them to newInstance, which is the single place the view model's constructor
 * is called.
 */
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
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  /**
   * Supplies the LoginHelper passed as the view model's first constructor argument, resolved once
   * per get().
   */
  public final Provider<LoginHelper> helperProvider;

  /**
   * Supplies the PrefsHelper passed as the second constructor argument, also resolved once per
   * get().
   */
  public final Provider<PrefsHelper> storeHelperProvider;

  public LoginViewModelFactory(Provider<LoginHelper> helperProvider,
                               Provider<PrefsHelper> storeHelperProvider) {

    this.helperProvider = helperProvider;
    this.storeHelperProvider = storeHelperProvider;
  }

  public static LoginViewModelFactory create(Provider<LoginHelper> helperProvider,
                                             Provider<PrefsHelper> storeHelperProvider) {
    // Same as calling the constructor directly with these two providers in this order.
    return new LoginViewModelFactory(helperProvider, storeHelperProvider);
  }
  /**
   * Converts both javax providers before construction; both creation paths end up in the same
   * constructor.
   */
  public static LoginViewModelFactory createWithJavaxProviders(
          javax.inject.Provider<LoginHelper> helperProvider,
          javax.inject.Provider<PrefsHelper> storeHelperProvider) {
    return new LoginViewModelFactory(
            Providers.asDaggerProvider(helperProvider),
            Providers.asDaggerProvider(storeHelperProvider));
  }


  /**
   * Bypasses both providers. The arguments reach the constructor unchanged and in the same
   * positions get() uses.
   */
  public static LoginViewModel newInstance(LoginHelper helper, PrefsHelper storeHelper) {
    return new LoginViewModel(helper, storeHelper);
  }

  @Override
  public LoginViewModel get() {
    // The helper provider is queried before the prefs provider.
    return newInstance(helperProvider.get(), storeHelperProvider.get());
  }
}
