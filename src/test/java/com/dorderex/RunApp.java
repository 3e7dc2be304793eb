package com.dorderex;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README: `mvn -B test -Dtest=RunApp`): the stand-in server, then the launcher activity
 * in Robolectric, the app's host here, and prints the text on the screen the start reaches.
 * Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * Stops the server after the class, so the next class starts a fresh one.
     */
    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void run() throws Exception {
        Host.server();
        Activity splash = Host.launch();
        splash.findViewById(R.id.tv_splash).performClick();
        Activity screen = Host.follow(splash, 20000);
        // The condition never holds, so the looper runs the full 3 s for the screen to load before
        // its text is printed.
        Host.waitFor(() -> false, 3000);
        System.out.println("=== " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println(text);
        }
    }
}
