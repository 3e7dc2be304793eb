/*
 * Checks that ACache keeps serialisable objects by key for a context, that putting under an
 * existing key replaces the value, and that removing one key leaves the others untouched.
 */
package com.dorderex.utils.simplecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

    @Test
    public void storesReplacesAndRemovesObjects() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> first = new ArrayList<>();
        first.add("a");
        ArrayList<String> second = new ArrayList<>();
        second.add("b");

        // ACache.get is called afresh for each step, so each value must be found again through a
        // new lookup for the same context.
        ACache.get(context).put("useraccount", first);
        ACache.get(context).put("other", second);
        assertEquals(first, ACache.get(context).getAsObject("useraccount"));

        ACache.get(context).put("useraccount", second);
        assertEquals(second, ACache.get(context).getAsObject("useraccount"));

        ACache.get(context).remove("useraccount");
        assertNull(ACache.get(context).getAsObject("useraccount"));
        assertEquals(second, ACache.get(context).getAsObject("other"));
        // A key that was never written reads back as null, the same as a removed one.
        assertNull(ACache.get(context).getAsObject("never"));
    }
}
