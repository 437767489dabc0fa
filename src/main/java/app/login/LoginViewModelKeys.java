/*
 * Pairs a LoginViewModel-typed static field, marked KeepFieldType, with a string holding that
 * class's fully qualified name.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;

@DaggerGenerated
@IdentifierNameString
public final class LoginViewModelKeys {
  @KeepFieldType
  public static LoginViewModel loginViewModelClass;

  public static String loginViewModelName = "lu.elletec.newmedia.rtl.ui.login.LoginViewModel";
}
