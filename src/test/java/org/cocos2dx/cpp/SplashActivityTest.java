/*
 * Checks SplashActivity against the shared "config" preferences: clearSettings resets
 * AppSettings.noAds and opens the preferences, and each test seeds them, launches the activity,
 * then reads back AppSettings, the saved keys and when Game gets started. The paused looper lets
 * the tests step through the 200 ms hand-over and the window after a back press.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import bubble.shooter.squirrel.pop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SharedPreferences config;

    @Before
    public void clearSettings() {
        AppSettings.noAds = false;
        config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void launchCountsStartsAndHandsOverToGame() {
        // A stored start_times of 2 comes back as AppSettings.startTimes 2 and is saved as 3, so
        // the count is read before it is raised; no_ads must be exactly 10000 to turn ads off.
        config.edit().putInt("start_times", 2).putInt("no_ads", 10000).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(R.drawable.bg, shadowOf(((ImageView) shadowOf(splash).getContentView()).getDrawable())
                .getCreatedFromResId());
        assertTrue(AppSettings.noAds);
        assertEquals(2, AppSettings.startTimes);
        assertEquals(3, config.getInt("start_times", 0));
        assertTrue(config.contains("start_time"));

        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());

        // After back is pressed the activity is not yet finishing 3000 ms later, but it is
        // finishing by 3300 ms.
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdsOtherThanTenThousandLeavesAdsOn() {
        config.edit().putInt("no_ads", 9999).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(AppSettings.noAds);
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        // A launch that only brings the running task to the front finishes during setup, counts no
        // start and never starts Game.
        Intent launch = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        assertFalse(config.contains("start_times"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
