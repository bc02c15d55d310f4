package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.Evromex.CeatPJP.App.activity.Login_Activity;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.activity.VisitDetaillsActivity;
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that `from` started last, checking that it is of the given type. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens Visits as the drawer's nav_visit does. */
    public static VisitActivity openVisits() {
        Intent intent = new Intent(app(), VisitActivity.class).putExtra("spinner_position", 0);
        return Robolectric.buildActivity(VisitActivity.class, intent).setup().get();
    }

    /** Opens Visits and waits for today's plan: with the database empty, it downloads it first. */
    public static VisitActivity downloadPlan() {
        final VisitActivity visits = openVisits();
        waitFor(() -> !visits.mFilterDatalist.isEmpty());
        return visits;
    }

    /** Taps the row of today's visit id in the Visits list and opens the details screen it starts. */
    public static VisitDetaillsActivity openTodaysVisit(VisitActivity visits, String id) {
        int row = 0;
        while (!visits.mFilterDatalist.get(row).getId().equals(id)) {
            row++;
        }
        RecyclerView recycler = visits.findViewById(R.id.recycler_view_visits);
        recycler.scrollToPosition(row);
        idle();
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_bg).performClick();
        return started(visits, VisitDetaillsActivity.class);
    }

    /** A GPS fix at 18.52, 73.85 for GPSTracker. */
    public static void setGpsFix() {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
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
