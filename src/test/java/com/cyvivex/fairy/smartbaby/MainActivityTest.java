/*
 * Runs the splash activity under Robolectric and steps the main looper by hand to time its delayed
 * start of the home screen. One test checks that nothing starts before 2 s, and that afterwards
 * home starts with a fade while the splash finishes. The other checks that leaving the splash
 * early means home is never started.
 */
package com.cyvivex.fairy.smartbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start: the launcher opens the splash, which brings up the home panel after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensHomeAfterTwoSecondsAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's launch intent, so the splash is started the way a launcher tap would start it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launcher).setup()) {
            ShadowActivity shadow = shadowOf(splash.get());
            // At 1.9 s the delay has not yet elapsed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertEquals(null, shadow.getNextStartedActivity());

            // Another 0.2 s brings the clock to 2.1 s, past the delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent started = shadow.getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(R.anim.alpha_in, shadow.getPendingTransitionEnterAnimationResourceId());
            assertTrue(splash.get().isFinishing());
            // Built from the very intent the splash sent, then shown.
            try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started).setup()) {
                assertTrue(home.get().findViewById(R.id.tv_add).isShown());
            }
        }
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back is pressed at 1 s, followed by the full teardown. A further 2 s takes the clock to
        // 3 s, past the time home would have opened.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }
}
