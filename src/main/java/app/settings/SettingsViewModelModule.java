/*
 * Registers SettingsViewModel with Hilt's ViewModel support in two parts. ViewModelKeys adds its
 * class key to the key set in the activity-retained component. ViewModelBinds maps the same key to
 * the instance in the ViewModel component.
 */
package app.settings;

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

@OriginatingElement(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModelModule {

    @InstallIn({ActivityRetainedComponent.class})
    @Module
    public static final class ViewModelKeys {
        @Provides
        @IntoMap
        @LazyClassKey(SettingsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key of this map entry matters; it marks SettingsViewModel as a Hilt-created
            // ViewModel.
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    @Module
    public abstract static class ViewModelBinds {
        @Binds
        @IntoMap
        @LazyClassKey(SettingsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SettingsViewModel settingsViewModel);
    }
}
