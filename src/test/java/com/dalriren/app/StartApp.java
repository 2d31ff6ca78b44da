package com.dalriren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

/**
 * The start command (README): the stand-in backend, then the app under Robolectric from WelcomeActivity;
 * prints the screen it reaches. Not one of the tests: run it with {@code mvn -B test -Dtest=StartApp}.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity welcome = start(WelcomeActivity.class, null);
        print(welcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = next(welcome);
        waitFor(AppTest::settled);
        print(main);
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts:  " + texts(screen.getWindow().getDecorView()));
    }
}
