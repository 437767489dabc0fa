/*
 * Dagger-generated factory that builds a ConsentHelper from an application-qualified Context
 * provider. get pulls the context and constructs a new helper on every call, since the factory
 * stores no instance. create wraps an existing Dagger provider, createFromJavax adapts a
 * javax.inject provider, and newInstance takes the context directly.
 */
package app.push;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConsentHelperFactory implements Factory<ConsentHelper> {
    public final Provider<Context> contextProvider;

    public ConsentHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConsentHelper get() {
        // A fresh context lookup is done per call, then handed to the constructor.
        Context context = this.contextProvider.get();
        return new ConsentHelper(context);
    }

    public static ConsentHelperFactory create(Provider<Context> contextProvider) {
        return new ConsentHelperFactory(contextProvider);
    }

    /**
     * Providers.asDaggerProvider adapts the javax.inject.Provider to the Dagger provider type.
     */
    public static ConsentHelperFactory createFromJavax(javax.inject.Provider<Context> contextProvider) {
        return new ConsentHelperFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static ConsentHelper newInstance(Context context) {
        return new ConsentHelper(context);
    }
}
