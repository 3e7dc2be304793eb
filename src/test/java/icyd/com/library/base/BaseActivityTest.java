/*
 * Robolectric tests of the page navigation in BaseActivity and BaseFragment. PageTable maps page
 * names to fragment class names. The tests check that openPage shows that fragment in
 * fragment_container, with the name as its tag and the bundle as its arguments, and that popToBack
 * unwinds the back stack to a named page and hands it data through onFragmentDataReset. setUp runs
 * before each test and builds a fully started activity; top() lets queued fragment transactions
 * commit before reading the container. The last test checks every page name in the raw pages
 * resource that resolves to a class.
 */
package icyd.com.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorderex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import icyd.com.library.base.core.CoreAnim;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** test-only page: records what popToBack/gotoPage hands it */
    public static class TestPage extends BaseFragment {
        /**
         * The last bundle passed to onFragmentDataReset; it stays null until a popToBack lands on
         * this page.
         */
        Bundle reset;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty view is enough, since the tests look only at tags, arguments, the back
            // stack and reset data.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentDataReset(Bundle bundle) {
            super.onFragmentDataReset(bundle);
            reset = bundle;
        }
    }

    private BaseActivity activity;

    @Before
    public void setUp() {
        // All three names map to the same class, so the pages can be told apart only by the tag
        // openPage gives each one.
        PageTable.put("test_a", TestPage.class.getName());
        PageTable.put("test_b", TestPage.class.getName());
        PageTable.put("test_c", TestPage.class.getName());
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit transactions.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private Fragment top() {
        // Fragment transactions are posted to the main looper; idling it runs them, so the
        // container holds the newest page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void pageNameOpensItsFragmentWithTheBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("page", "zdt");
        activity.openPage("test_a", bundle, CoreAnim.slide);
        Fragment page = top();
        assertTrue(page instanceof TestPage);
        assertEquals("test_a", page.getTag());
        assertEquals("zdt", page.getArguments().getString("page"));
        // The name points at a class name that does not exist, so the lookup fails and openPage
        // returns null instead of a fragment.
        PageTable.put("test_gone", TestPage.class.getName() + "Gone");
        assertNull("a name without a class in the app opens nothing", activity.openPage("test_gone", null, CoreAnim.fade, true));
    }

    @Test
    public void popToBackReturnsToNamedPageWithData() {
        activity.openPage("test_a", null, CoreAnim.slide);
        Fragment a = top();
        ((BaseFragment) a).openPage("test_b", null, CoreAnim.fade, true);
        ((BaseFragment) top()).openPage("test_c", null, CoreAnim.fade, true);
        assertEquals("test_c", top().getTag());
        // Each openPage pushed one back-stack entry: test_a, test_b and test_c give 3.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());

        Bundle data = new Bundle();
        data.putString("page", "me");
        ((BaseFragment) top()).popToBack("test_a", data);
        // Popping to "test_a" removes test_c and test_b and shows the very same instance a, not a
        // new one; a gets the data, and only its own entry stays on the stack.
        assertSame(a, top());
        assertEquals("me", ((TestPage) a).reset.getString("page"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        ((BaseFragment) a).openPage("test_b", null, CoreAnim.fade, true);
        ((BaseFragment) top()).popToBack("", null);
        assertSame("\"\" pops one page", a, top());
        ((BaseFragment) a).popToBack(null, null);
        assertTrue("popping the last page closes the activity", activity.isFinishing());
    }

    @Test
    public void everyPageInTheTableThatIsBuiltIsAPage() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.pages);
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one string.
        JSONArray pages = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        for (int i = 0; i < pages.length(); i++) {
            JSONObject page = pages.getJSONObject(i);
            // pageClass gives null for names with no class in this build; those are skipped, and
            // only the classes that resolve must extend BaseFragment.
            Class<?> cls = PageTable.pageClass(activity, page.getString("name"));
            if (cls != null) {
                assertTrue(page.toString(), BaseFragment.class.isAssignableFrom(cls));
            }
        }
    }
}
