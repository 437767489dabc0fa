/*
 * Lets the dependency graph build GigyaLoginHelper objects on demand. The factory keeps only a
 * Context provider. get() resolves that provider and hands the Context to newInstance, so every
 * route into this class ends in the same constructor call.
 */
package app.login;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import lu.elletec.newmedia.rtl.ui.login.GigyaLoginHelper;

/**
 * Factory with no scope, so each get() constructs a new GigyaLoginHelper from the current context.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GigyaLoginHelperFactory implements Factory<GigyaLoginHelper> {
  /**
   * Stored but not resolved here: each get() asks it again, so whichever Context it returns at
   * that moment is used.
   */
  public final Provider<Context> contextProvider;

  public GigyaLoginHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Static form of the constructor that takes the same provider and gives the same result.
   */
  public static GigyaLoginHelperFactory create(Provider<Context> contextProvider) {
    return new GigyaLoginHelperFactory(contextProvider);
  }


  /**
   * Wraps the javax provider so the result behaves like one built by create.
   */
  public static GigyaLoginHelperFactory createWithJavaxProvider(
          javax.inject.Provider<Context> contextProvider) {
    return new GigyaLoginHelperFactory(Providers.asDaggerProvider(contextProvider));
  }


  /**
   * Static constructor path for direct use outside the provider graph.
   */
  public static GigyaLoginHelper newInstance(Context context) {
    return new GigyaLoginHelper(context);
  }

  @Override
  public GigyaLoginHelper get() {
    return newInstance(contextProvider.get());
  }
}
