package com.VelnoLix;

import org.junit.Test;

/**
 * Not a test (its name keeps it out of the test run): starts the app from Splash, lets it run until
 * the feed has answered and prints the screen it reached. See the README.
 */
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        String screen = launch().getClass().getSimpleName();
        System.out.println("Screen: " + screen + ", videos loaded: " + app.aryList.size());
    }
}
