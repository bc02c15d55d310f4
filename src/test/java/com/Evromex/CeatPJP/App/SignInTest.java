/*
 * Drives the login screen against a local SalesforceStub and checks three outcomes. A good
 * password finishes the screen, opens the home screen and saves the stub's URL and user id in the
 * "ceat" preferences. An empty password is stopped with a toast before any request. A wrong
 * password leaves the screen open with no token stored. Each test gets its own stub, started
 * before it and stopped after it.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.Evromex.CeatPJP.App.activity.HomeNew_Activity;
import com.Evromex.CeatPJP.App.activity.Login_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sfstub.SalesforceStub;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private SalesforceStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SalesforceStub.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void seedUserReachesHomeAndStoresTheOrg() {
        Login_Activity login = TestSupport.signIn(stub, stub.password());
        // The sign-in reply is handled off the main thread, so the looper is pumped until the
        // screen finishes instead of asserting at once.
        TestSupport.waitFor(login::isFinishing);
        assertEquals(HomeNew_Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences ceat = TestSupport.app().getSharedPreferences("ceat", Context.MODE_PRIVATE);
        // The stored instance URL must equal the stub's base URL, so that later requests go to the
        // same server.
        assertEquals(stub.baseUrl(), ceat.getString("instance_url", null));
        assertEquals(stub.userId(), ceat.getString("id", null));
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() {
        // The stub is stopped first, so any request would fail; reaching the toast shows the empty
        // field was refused before a request was made.
        stub.stop();
        Login_Activity login = TestSupport.signIn(stub, "");
        // There is no waitFor: the refusal is expected straight after the click.
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithAToast() {
        final Login_Activity login = TestSupport.signIn(stub, "wrong");
        // Only the presence of a toast after the failed reply is checked, not its text.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The empty default shows that no access token was written.
        assertEquals("", TestSupport.app().getSharedPreferences("ceat", Context.MODE_PRIVATE)
                .getString("access_token", ""));
    }
}
