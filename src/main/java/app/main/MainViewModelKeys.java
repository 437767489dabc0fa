package app.main;

import org.jetbrains.annotations.NotNull;

/**
 * Keys used by the main view model.
 */
public final class MainViewModelKeys {

    /**
     * Changing either value changes the key that every reader and writer uses.
     */
    @NotNull
    public static final String FROM_BACKGROUND_KEY = "MainViewModel.from_background";

    @NotNull
    public static final String LOOSE_FOCUS_KEY = "MainViewModel.loose_focus";
}
