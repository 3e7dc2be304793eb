package com.valbedor.authplugin;

import android.app.Activity;
import android.content.Intent;

import com.dorderex.Host;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the card-auth plugin as a host app does (README: `mvn -B test -Dtest=RunPlugin`): the stand-in
 * server, then Initialize with the launch XML (extra authXml) of a merchant the server holds and no card
 * number, in Robolectric, and prints the text on the screen the plugin reaches.
 * Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPlugin {

    /**
     * The server is stopped once, after the run.
     */
    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void run() throws Exception {
        Activity screen = Plugin.start(Plugin.launchXml(Plugin.MERCHANT, Plugin.key(Plugin.MERCHANT), Plugin.ABC_CARD, false));
        // Follows each started activity until none starts within 10 000 ms; the screen reached
        // then is the one printed.
        while (true) {
            final Activity at = screen;
            final Intent[] next = new Intent[1];
            if (!Host.waitFor(() -> (next[0] = shadowOf(at).getNextStartedActivity()) != null, 10000)) {
                break;
            }
            screen = Host.start(next[0]);
        }
        System.out.println("=== " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println(text);
        }
        // A dialog may be showing over the last screen, such as a refusal, so its message is
        // printed too.
        if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
            System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }
}
