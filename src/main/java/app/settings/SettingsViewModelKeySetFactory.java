/*
 * Supplies the true flag that registers SettingsViewModel in Hilt's view model key set. Every
 * accessor returns true, and getInstance() shares one object created through InstanceHolder.
 */
package app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class SettingsViewModelKeySetFactory implements Factory {

    public SettingsViewModelKeySetFactory() {
    }

    public static SettingsViewModelKeySetFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean keySetEnabled() {
        return true;
    }

    public Boolean value() {
        return Boolean.TRUE;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return Boolean.TRUE;
    }

    // The argument is ignored; InstanceHolder uses this form to build the shared instance.
    public SettingsViewModelKeySetFactory(int i) {
    }

    // Initialized on the first getInstance() call, so INSTANCE is created once and only when
    // needed.
    public static final class InstanceHolder {
        public static final SettingsViewModelKeySetFactory INSTANCE = new SettingsViewModelKeySetFactory(0);
    }
}
