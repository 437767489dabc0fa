/*
 * Wires TvGuideViewModel into Hilt's view model lookup in two parts that are installed in
 * different components. The retained-component module adds the key-set flag that marks the class
 * as a known view model. The view model component module supplies the instance itself through a
 * map binding keyed by the same class.
 */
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
 * Registers TvGuideViewModel with Hilt's view model map. Both nested modules must key on the same class.
 */
@OriginatingElement(
        topLevelClass = TvGuideViewModel.class
)
public final class TvGuideViewModelModule {
    public TvGuideViewModelModule() {
    }

    /**
     * Installed in ActivityRetainedComponent, so the key-set entry is available there, outside any
     * single view model's component.
     */
    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class RetainedComponentModule {
        public RetainedComponentModule() {
        }

        // Adds the TvGuideViewModel entry to the key set in the retained component. The boolean value is always
        // true.
        @Provides
        @LazyClassKey(TvGuideViewModel.class)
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

        // Binds TvGuideViewModel as a ViewModel in the ViewModelComponent map, keyed by its class.
        @Binds
        @LazyClassKey(TvGuideViewModel.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel bindTvGuideViewModel(TvGuideViewModel viewModel);
    }
}
