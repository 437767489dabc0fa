/*
 * Holds the same pair as MainViewModelNames: MainViewModel's class name as a string and an
 * unassigned static field of that type.
 */
package app.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModelNamesAlt {
  @KeepFieldType
  public static MainViewModel viewModelType;

  public static String viewModelClassName = "app.main.MainViewModel";
}
