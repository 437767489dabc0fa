/*
 * Dagger-generated factory that builds a ContentHelper from an application-qualified Context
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

import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContentHelperFactory implements Factory<ContentHelper> {
    public final Provider<Context> contextProvider;

    public ContentHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContentHelper get() {
        // A fresh context lookup is done per call, then handed to the constructor.
        Context context = this.contextProvider.get();
        return new ContentHelper(context);
    }

    public static ContentHelperFactory create(Provider<Context> contextProvider) {
        return new ContentHelperFactory(contextProvider);
    }

    /**
     * Providers.asDaggerProvider adapts the javax.inject.Provider to the Dagger provider type.
     */
    public static ContentHelperFactory createFromJavax(javax.inject.Provider<Context> contextProvider) {
        return new ContentHelperFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static ContentHelper newInstance(Context context) {
        return new ContentHelper(context);
    }
}
