package app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class HiltViewModelKeySetFactory implements Factory {

    public HiltViewModelKeySetFactory() {
    }

    public static HiltViewModelKeySetFactory getInstance() {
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

    public HiltViewModelKeySetFactory(int i) {
    }

    public static final class InstanceHolder {
        public static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory(0);
    }
}
