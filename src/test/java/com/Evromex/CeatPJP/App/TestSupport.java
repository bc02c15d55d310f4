package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.Evromex.CeatPJP.App.activity.Login_Activity;
import com.Evromex.CeatPJP.App.utils.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import sfstub.SalesforceStub;

/** What the tests share: the stub's sign-in through the login screen, waiting, and going offline. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: Volley answers and AsyncTasks arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the sign-in setting at the stub, as a run on this machine does. */
    public static void pointSignInAt(SalesforceStub stub) {
        app().getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(Const.URL, stub.tokenUrl()).commit();
    }

    /** Signs in through the login screen with the stub's seed user. */
    public static Login_Activity signIn(SalesforceStub stub, String password) {
        pointSignInAt(stub);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(stub.username());
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    public static void signIn(SalesforceStub stub) {
        final Login_Activity login = signIn(stub, stub.password());
        waitFor(login::isFinishing);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(manager).setDefaultNetworkActive(true);
            shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }
}
