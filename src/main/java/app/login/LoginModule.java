/*
 * Hilt wiring for LoginViewModel. The view-model module binds the view model into the view-model
 * map under its class key. The activity-retained module adds the same class key to the key set
 * with the value true. Both modules use LazyClassKey with LoginViewModel.
 */
package app.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginModule {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class ViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindLoginViewModel(LoginViewModel viewModel);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class ActivityRetainedModule {
    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideLoginViewModelEnabled() {
      // Always true. The entry recorded under LoginViewModel's key is what the key set holds.
      return true;
    }
  }
}
