package app.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers i_2 with Hilt's view model map. Both nested modules must key on the same class.
 */
@OriginatingElement(
        topLevelClass = i_2.class
)
public final class ViewModelModule {
    public ViewModelModule() {
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class RetainedComponentModule {
        public RetainedComponentModule() {
        }

        // Adds the i_2 entry to the key set in the retained component. The boolean value is always
        // true.
        @Provides
        @LazyClassKey(i_2.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provideHiltViewModelKey() {
            return true;
        }
    }

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class ViewModelBindingModule {
        public ViewModelBindingModule() {
        }

        // Binds i_2 as a ViewModel in the ViewModelComponent map, keyed by its class.
        @Binds
        @LazyClassKey(i_2.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel bindPlayerViewModel(i_2 viewModel);
    }
}
