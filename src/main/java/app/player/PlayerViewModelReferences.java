/*
 * Holds the fully qualified name of TvGuideViewModel as a string and a static field of that type,
 * both marked with Dagger annotations.
 */
package app.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlayerViewModelReferences {
    public static String playerViewModelClassName = "app.player.TvGuideViewModel";

    @KeepFieldType
    public static TvGuideViewModel playerViewModelRef;
}
