/*
 * Checks where the splash screen sends the user. With no saved sign-in it opens login. With an
 * access token, instance URL and user id in the "ceat" preferences it opens home. Both tests use
 * launch, which runs the splash through setup and returns the intent it started.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.Evromex.CeatPJP.App.activity.HomeNew_Activity;
import com.Evromex.CeatPJP.App.activity.Login_Activity;
import com.Evromex.CeatPJP.App.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash must finish itself during setup, so the routing is decided in its first
        // lifecycle calls and no looper pumping is needed.
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void withoutSignInOpensLogin() {
        assertEquals(Login_Activity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withSignInOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        // Written with commit so the three values are in place before launch builds the splash.
        context.getSharedPreferences("ceat", Context.MODE_PRIVATE).edit()
                .putString("access_token", "token").putString("instance_url", "http://127.0.0.1:1")
                .putString("id", "user").commit();
        assertEquals(HomeNew_Activity.class.getName(), launch().getComponent().getClassName());
    }
}
