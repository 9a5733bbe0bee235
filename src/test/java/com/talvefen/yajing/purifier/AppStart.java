package com.talvefen.yajing.purifier;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the cloud stand-in on loopback, then the app as Android starts it
 * (the manifest's Application, the launcher intent, SplashActivity_); prints the screen that shows.
 * Not part of the test suite (its name matches no test pattern); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.start();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppRun.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
