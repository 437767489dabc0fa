/*
 * Dagger factory supplying Boolean.TRUE under the HiltViewModelMap KeySet qualifier. create
 * returns one shared instance from the holder class. get, getValue and isEnabled all report true,
 * whatever the caller.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class LoginViewModelKeyFactory implements Factory {
  public LoginViewModelKeyFactory() {
  }

  public static LoginViewModelKeyFactory create() {
    return LoginViewModelKeyFactory.InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return true;
  }

  public Boolean getValue() {
    return Boolean.TRUE;
  }

  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public LoginViewModelKeyFactory(int i) {
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, on first access, which happens when create
   * is first called.
   */
  public static final class InstanceHolder {
    public static final LoginViewModelKeyFactory INSTANCE = new LoginViewModelKeyFactory(0);
  }
}
