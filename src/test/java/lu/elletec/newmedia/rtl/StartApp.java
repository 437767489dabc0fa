/*
 * Prints the screen after a launch instead of asserting anything, so a failed wait still produces
 * output.
 */
package lu.elletec.newmedia.rtl;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): `mvn test -Pstart [-Duri=newmedia://...]`. Starts the stand-in backend,
 * lets Robolectric make ApplicationMain from the manifest, launches ActivityMain as a phone would,
 * runs the main looper until the startup has answered, then prints the screen and writes
 * target/start.png. Not a test: surefire leaves it out unless the start profile is on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        AppHost.setOnline(true);
        // The start.uri property picks the deep link. Its empty default makes launchIntent() use
        // the launcher intent.
        String uri = System.getProperty("start.uri", "");
        ActivityController<ActivityMain> controller = AppHost.launch(uri);
        ActivityMain activity = controller.get();
        // The wait's result is ignored, so the screen is printed even if no fragment appeared
        // within 20 s.
        AppHost.runUntil(() -> AppHost.topFragment(activity) != null, 20000);
        // Another 1.5 s of looper and thread time lets content that arrives after the first
        // fragment appear in the output.
        AppHost.idleFor(1500);
        System.out.println("=== screen" + (uri.isEmpty() ? "" : " for " + uri) + " ===");
        System.out.print(AppHost.describe(activity));
        System.out.println("screenshot: " + AppHost.savePng(activity, "start.png"));
    }
}
