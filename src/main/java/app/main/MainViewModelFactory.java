/*
 * Builds a MainViewModel from four providers: start-up repository, radio repository, PrefsHelper
 * and ConsentHelper. One create overload stores the providers as given, and the other takes
 * javax.inject providers and adapts them first. get() pulls one value from each provider and
 * passes them to newInstance, which calls the MainViewModel constructor, so every get() call
 * yields a new view model.
 */
package app.main;

import repository.RadioRepository;
import repository.StartUpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

import app.push.PrefsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModelFactory implements Factory<MainViewModel> {
  public final Provider<StartUpRepository> startUpRepositoryProvider;

  public final Provider<RadioRepository> radioRepositoryProvider;

  public final Provider<PrefsHelper> storeHelperProvider;

  public final Provider<ConsentHelper> consentHelperProvider;

  /**
   * No null checks here, so a null provider only surfaces when get() is called.
   */
  public MainViewModelFactory(Provider<StartUpRepository> startUpRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider, Provider<PrefsHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider) {
    this.startUpRepositoryProvider = startUpRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.consentHelperProvider = consentHelperProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments follow MainViewModel's constructor order: start-up repository, radio repository,
    // prefs helper, consent helper. Keep this order in step with that constructor.
    return newInstance(startUpRepositoryProvider.get(), radioRepositoryProvider.get(), storeHelperProvider.get(), consentHelperProvider.get());
  }

  public static MainViewModelFactory create(Provider<StartUpRepository> startUpRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider, Provider<PrefsHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider) {
    return new MainViewModelFactory(startUpRepositoryProvider, radioRepositoryProvider, storeHelperProvider, consentHelperProvider);
  }

  /**
   * Takes javax.inject providers and adapts each one with Providers.asDaggerProvider, then behaves
   * like the other create overload.
   */
  public static MainViewModelFactory create(
      javax.inject.Provider<StartUpRepository> startUpRepositoryProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<PrefsHelper> storeHelperProvider,
      javax.inject.Provider<ConsentHelper> consentHelperProvider) {
    return new MainViewModelFactory(Providers.asDaggerProvider(startUpRepositoryProvider), Providers.asDaggerProvider(radioRepositoryProvider), Providers.asDaggerProvider(storeHelperProvider), Providers.asDaggerProvider(consentHelperProvider));
  }

  /**
   * Static, so a view model can be built from ready values without any providers.
   */
  public static MainViewModel newInstance(StartUpRepository startUpRepository, RadioRepository radioRepository,
      PrefsHelper storeHelper, ConsentHelper consentHelper) {
    return new MainViewModel(startUpRepository, radioRepository, storeHelper, consentHelper);
  }
}
