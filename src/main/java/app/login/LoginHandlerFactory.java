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
public final class LoginHandlerFactory implements Factory<GigyaLoginHelper> {
  public final Provider<Context> contextProvider;

  public LoginHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LoginHandlerFactory create(Provider<Context> paramProvider) {
    return new LoginHandlerFactory(paramProvider);
  }


  /**
   * Wraps the javax provider so the result behaves like one built by create.
   */
  public static LoginHandlerFactory createWithJavaxProvider(
          javax.inject.Provider<Context> contextProvider) {
    return new LoginHandlerFactory(Providers.asDaggerProvider(contextProvider));
  }


  /**
   * Static constructor path for direct use outside the provider graph.
   */
  public static GigyaLoginHelper newInstance(Context paramContext) {
    return new GigyaLoginHelper(paramContext);
  }

  @Override
  public GigyaLoginHelper get() {
    return newInstance(contextProvider.get());
  }
}
