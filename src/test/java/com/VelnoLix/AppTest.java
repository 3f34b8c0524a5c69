package com.VelnoLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: Splash, launched, through myApp; the feed is stubs/feed.json,
 * served on ApiUrlLib's address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer feed;
    myApp app;

    @Before
    public void pointConstansAtThisApp() {
        // Robolectric keeps static fields between tests, and Constans.mApp would stay the first one's.
        app = (myApp) RuntimeEnvironment.getApplication();
        Constans.mApp = app;
    }

    @After
    public void stopFeed() {
        if (feed != null) {
            feed.stop(0);
        }
    }

    void serveFeed() throws IOException {
        serveFeed(Files.readAllBytes(Paths.get("stubs/feed.json")));
    }

    void serveFeed(final byte[] body) throws IOException {
        URL url = new URL(app.getString(R.string.ApiUrlLib));
        feed = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        feed.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        feed.start();
    }

    /** Launches Splash, lets it run until the feed has answered and returns the screen it opened. */
    Activity launch() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        return open(splash);
    }

    /** Home's Start, then the video list. */
    MainActivity openList() throws InterruptedException {
        Activity home = launch();
        home.findViewById(R.id.btnStart).performClick();
        return open(home);
    }

    /** What the activity started last, once the main thread has run what it had queued. */
    static Intent next(Activity from) {
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, as Android would. */
    static <T extends Activity> T open(Activity from) {
        Intent next = next(from);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Pauses the screen and resumes it, as when the user comes back to it. */
    static void comeBack(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
