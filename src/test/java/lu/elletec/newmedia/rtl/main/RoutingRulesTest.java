/*
 * Exercises ContentHelper directly on the Robolectric application: normalizeUri folding a link's
 * authority into a newmedia.lu path while keeping its query, embedded URLs coming back from
 * extractTargetUrl as https, and addRoute, dispatch and canHandle choosing a route, an alias or
 * nothing.
 */
package lu.elletec.newmedia.rtl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ContentHelper's rules: folding other authorities into the path, Base64 url targets, no route. */
@RunWith(RobolectricTestRunner.class)
public class RoutingRulesTest {
    /**
     * JUnit makes a new instance per test, so routes added in one test never reach another.
     */
    private final ContentHelper helper = new ContentHelper(RuntimeEnvironment.getApplication());

    @Test
    public void foldsOtherAuthoritiesIntoThePathAndKeepsTheQuery() {
        // The authority reporter becomes the first path segment under newmedia.lu, and the encoded
        // %26 stays encoded in the string form.
        assertEquals("newmedia://newmedia.lu/reporter/sport?label=a%26b",
                helper.normalizeUri(Uri.parse("newmedia://reporter/sport?label=a%26b")).toString());
        // getQueryParameter decodes the kept query, so %26 comes back as a plain ampersand.
        assertEquals("a&b", helper.normalizeUri(Uri.parse("newmedia://photo/1?label=a%26b")).getQueryParameter("label"));
        Uri own = Uri.parse("newmedia://newmedia.lu/photo/1?label=fr");
        // A link already under newmedia.lu is returned equal, not rewritten.
        assertEquals(own, helper.normalizeUri(own));
    }

    @Test
    public void embeddedTargetsTravelAsBase64AndComeBackAsHttps() {
        // The second target carries query characters, to show the embedded URL survives intact.
        String[] targets = {"localhost:8765/pages/news.html", "localhost:8765/pages/news.html?q=~~~&a=1"};
        for (String target : targets) {
            for (String link : new String[]{"newmedia://web/https://" + target, "newmedia://web/http://" + target,
                    "newmediatv://media/https://" + target}) {
                Uri normalized = helper.normalizeUri(Uri.parse(link));
                // After normalizing, the path is only the former authority, e.g. "/web"; the
                // embedded URL no longer sits in the path.
                assertEquals(link, "/" + Uri.parse(link).getAuthority(), normalized.getPath());
                // Whether the link embedded http or https, extractTargetUrl gives the https form.
                assertEquals(link, "https://" + target, helper.extractTargetUrl(normalized));
            }
        }
        Uri foreign = Uri.parse("https://example.org/web/https://localhost/x");
        // A foreign https link, even with a web segment in its path, yields no target.
        assertNull(helper.extractTargetUrl(helper.unwrapCompanionUri(foreign)));
    }

    @Test
    public void dispatchRunsTheMatchingRouteOrAliasAndIgnoresLinksWithoutRoute() {
        List<String> seen = new ArrayList<>();
        // web is registered with intern as alias, so the intern link below reaches this handler
        // with the path /intern.
        helper.addRoute("web", uri -> seen.add("web " + uri.getPath()), "intern");
        helper.addRoute("reporter/*", uri -> seen.add("reporter " + uri.getLastPathSegment()));
        helper.dispatch(Uri.parse("newmedia://intern/https://localhost/x"));
        helper.dispatch(Uri.parse("newmedia://reporter/sport"));
        assertTrue(helper.canHandle(Uri.parse("newmedia://nowhere?link=newmedia://web")));
        helper.dispatch(Uri.parse("newmedia://nowhere?link=newmedia://web"));
        helper.dispatch(Uri.parse("newmedia://newmedia.lu/nowhere"));
        assertFalse(helper.canHandle(Uri.parse("newmedia://newmedia.lu/nowhere")));
        // Only two entries: the nowhere link carrying a link parameter and the unknown path under
        // newmedia.lu ran no handler, though canHandle answers true for the former.
        assertEquals(List.of("web /intern", "reporter sport"), seen);
    }
}
