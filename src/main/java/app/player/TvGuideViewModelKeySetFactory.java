/*
 * Holds the true value that enrolls TvGuideViewModel in Hilt's view model key set, and create()
 * hands out one shared instance.
 */
package app.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the HiltViewModelMap key-set entry; every accessor returns true.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TvGuideViewModelKeySetFactory implements Factory {
    public TvGuideViewModelKeySetFactory() {
    }

    /**
     * Used only by InstanceHolder to build the shared instance.
     */
    public TvGuideViewModelKeySetFactory(int ignored) {
    }

    /**
     * Typed form of get(); both return the TRUE constant.
     */
    public Boolean getKeySetValue() {
        return Boolean.TRUE;
    }

    @Override
    public Object get() {
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so this matches getKeySetValue by
        // identity as well as by value.
        return Boolean.valueOf(true);
    }

    /**
     * Always returns the same instance, which is created when InstanceHolder is first loaded.
     */
    public static TvGuideViewModelKeySetFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provideKeySetEnabled() {
        return true;
    }

    public static final class InstanceHolder {
        /**
         * Built once, when create() first initializes the holder class; the JVM serializes that
         * initialization.
         */
        public static final TvGuideViewModelKeySetFactory INSTANCE = new TvGuideViewModelKeySetFactory(0);
    }
}
