/*
 * Keeps SettingsViewModel's name as a string, with a typed field, so build tools keep and rename
 * them together.
 */
package app.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ViewModelClassNamesAlt {

    @KeepFieldType
    public static SettingsViewModel viewModelClass;
    public static String viewModelClassName = "app.settings.SettingsViewModel";
}
