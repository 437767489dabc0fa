/*
 * Holds LoginViewModel's fully qualified name as a string, next to a LoginViewModel-typed static
 * field marked KeepFieldType.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;

@DaggerGenerated
@IdentifierNameString
public final class LoginViewModelNames {
  @KeepFieldType
  public static LoginViewModel loginViewModelClass;

  public static String loginViewModelName = "lu.elletec.newmedia.rtl.ui.login.LoginViewModel";
}
