package app.main;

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
 * Hilt modules that register {@link MainViewModel} in the view model map.
 */
@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModelModule {

    /** Binds MainViewModel into the Hilt view model map. */
    @InstallIn({ViewModelComponent.class})
    @dagger.Module
    public static abstract class ViewModelBindingModule {

        // Puts MainViewModel into the Hilt view model map under its class key. This map lives in
        // the view model component.
        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(MainViewModel.class)
        public abstract ViewModel bindMainViewModel(MainViewModel vm);
    }

    /** Adds MainViewModel to the set of known Hilt view model keys. */
    @InstallIn({ActivityRetainedComponent.class})
    @dagger.Module
    public static final class ViewModelKeySetModule {

        // The true value only marks MainViewModel as a known key. It is installed in the
        // activity-retained component, separately from the map entry.
        @HiltViewModelMap.KeySet
        @IntoMap
        @LazyClassKey(MainViewModel.class)
        @Provides
        public static boolean provideViewModelKeyFlag() {
            return true;
        }
    }
}
