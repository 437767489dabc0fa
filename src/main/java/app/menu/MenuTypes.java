/*
 * String constants for the two menu entry kinds, item and folder.
 */
package app.menu;

import org.jetbrains.annotations.NotNull;

public final class MenuTypes {

    @NotNull
    public static final String MENU_ITEM = "menuitem";

    @NotNull
    public static final String MENU_FOLDER = "menufolder";
}
