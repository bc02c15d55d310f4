/*
 * Covers the offline-to-online sync and the logout paths. Each test signs in to a fresh
 * SalesforceStub and downloads the journey plan through the Visits screen, then works through the
 * UI. offlineVisit and offlineActionLog create unsynced records while ConnectivityManager reports
 * no network. reconnect sends the connectivity broadcasts that start the upload, and logout taps
 * through the drawer and its confirm dialog. Results are checked on both sides: in
 * DatabaseHandler's tables and in what the stub received. download must run first, since
 * offlineVisit reads the customer it stored.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.Evromex.CeatPJP.App.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.activity.ActionLogActivity;
import com.Evromex.CeatPJP.App.activity.CustomerDetailActivity;
import com.Evromex.CeatPJP.App.activity.Login_Activity;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Parse;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;
import com.Evromex.CeatPJP.App.utils.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import sfstub.SalesforceStub;

@RunWith(RobolectricTestRunner.class)
public class SyncAndLogoutTest {

    private static final String PATIL = "001000000000002AAA"; // a "C" customer with no visit today

    private SalesforceStub stub;
    private Context app;
    /**
     * Opened on the application context the activities use, so the test reads the rows they write.
     */
    private DatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        stub = SalesforceStub.start();
        app = TestSupport.app();
        db = new DatabaseHandler(app);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void oneConnectivityBroadcastSendsOfflineVisitRatingAndActionLog() throws Exception {
        download();
        TestSupport.setOnline(false);
        CustomerDetailActivity detail = offlineVisit();
        offlineActionLog(detail, "Offline stock check");
        // Exactly one action log is waiting for the sync after being saved offline.
        assertEquals(1, db.getAllSynchActionLog().size());

        reconnect();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sync counts as done only when Utility.isDataAvailable is false and at least one
        // notification has been posted.
        TestSupport.waitFor(() -> !Utility.isDataAvailable(app) && shadowOf(notifications).size() > 0);

        Visit visit = null;
        // The unplanned visit is found by its flag, because its id changes once the stub accepts
        // it; the last match wins.
        for (Visit v : db.getAllVisit(PATIL)) if ("true".equals(v.getUnplanned_visit__c())) visit = v;
        // The local row now holds the id the stub issued, and its sync flag reads "true".
        assertTrue(visit.getId().startsWith("a0V"));
        assertEquals("true", visit.getIsSynch());
        JSONObject sent = stub.visit(visit.getId());
        assertEquals(PATIL, sent.getString("Dealer__c"));
        assertEquals("09:00", sent.getString("In_Time__c"));
        int unplanned = 0;
        // Exactly one unplanned visit reached the stub, so the broadcasts did not send it twice.
        for (JSONObject v : stub.visits()) if (v.optString("Unplanned_visit__c").equals("true")) unplanned++;
        assertEquals(1, unplanned);

        ActionLog action = db.getAllActionLog(PATIL).get(0);
        assertTrue(action.getId().startsWith("00T"));
        assertEquals("true", action.getIsSynch());
        assertEquals("Offline stock check", stub.task(action.getId()).getString("Description"));

        // Hot comes from rating spinner position 2 in offlineVisit; the customer row is marked
        // synced and the stub holds the same rating.
        Customer customer = db.getCustomer(PATIL);
        assertEquals("true", customer.getIsSynch());
        assertEquals("Hot", customer.getRating());
        assertEquals("Hot", stub.customer(PATIL).getString("Rating"));
        assertEquals("Sync Status", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle());

        // The next connection syncs again what was stored while the network was lost.
        TestSupport.setOnline(false);
        // The same detail screen is reused; the first log sits at index 0, so the new one is read
        // at index 1 after the sync.
        offlineActionLog(detail, "Second stock check");
        reconnect();
        // Only the data condition is awaited, because a notification already exists from the first
        // sync.
        TestSupport.waitFor(() -> !Utility.isDataAvailable(app));
        assertEquals("Second stock check", stub.task(db.getAllActionLog(PATIL).get(1).getId()).getString("Description"));
    }

    @Test
    public void logoutWhenTheSyncFailsKeepsTheDataAndClosesItsDialog() {
        VisitActivity visits = download();
        // An unsynced visit without its planned or unplanned flag: the sync throws on it.
        Visit broken = new Visit();
        broken.setId("a0V000000000099AAA");
        broken.setIsSynch("false");
        db.addVisit(broken);
        // Drops the intents started so far, so only those from logout remain.
        shadowOf(visits).clearNextStartedActivities();
        logout(visits);
        // String.valueOf turns a missing toast into "null", so startsWith does not throw while
        // waiting.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Data not synch"));
        // The latest dialog must have been dismissed after the failed sync.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(visits.isFinishing());
        // The broken visit is still unsynced, so nothing was wiped.
        assertEquals(1, db.getAllSynchVisit().size());
    }

    @Test
    public void logoutWithNothingUnsyncedWipesAndOpensLogin() {
        VisitActivity visits = download();
        // Four customers from the download show there is data for the logout to wipe.
        assertEquals(4, db.getAllCustomer().size());
        logout(visits);
        TestSupport.waitFor(visits::isFinishing);
        assertEquals(Login_Activity.class.getName(),
                shadowOf(visits).getNextStartedActivity().getComponent().getClassName());
        SQLiteDatabase sql = db.getReadableDatabase();
        Cursor tables = sql.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        // Six app tables; android_metadata and sqlite_sequence are left out of both the count and
        // the emptiness check.
        assertEquals(6, tables.getCount());
        while (tables.moveToNext()) assertEquals(tables.getString(0), 0, DatabaseUtils.queryNumEntries(sql, tables.getString(0)));
        // Logout clears the whole "ceat" preference file, token included.
        assertTrue(app.getSharedPreferences("ceat", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void logoutOnlineWithUnsyncedVisitSendsItThenWipesAndOpensLogin() throws Exception {
        VisitActivity visits = download();
        TestSupport.setOnline(false);
        offlineVisit();
        // No connectivity broadcast follows, so the visit is still unsynced when logout starts and
        // logout has to send it.
        TestSupport.setOnline(true);
        shadowOf(visits).clearNextStartedActivities();
        logout(visits);
        TestSupport.waitFor(visits::isFinishing);
        assertEquals(Login_Activity.class.getName(),
                shadowOf(visits).getNextStartedActivity().getComponent().getClassName());
        JSONObject sent = null;
        // The sent visit is found among the stub's visits by its unplanned flag, because the stub
        // assigned its id.
        for (JSONObject v : stub.visits()) if (v.optString("Unplanned_visit__c").equals("true")) sent = v;
        assertEquals(PATIL, sent.getString("Dealer__c"));
        assertEquals("09:00", sent.getString("In_Time__c"));
        // After the wipe, PATIL's local visits are gone too.
        assertTrue(db.getAllVisit(PATIL).isEmpty());
        assertTrue(app.getSharedPreferences("ceat", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void logoutOfflineWithUnsyncedDataKeepsItAndWarns() {
        VisitActivity visits = download();
        TestSupport.setOnline(false);
        offlineVisit();
        shadowOf(visits).clearNextStartedActivities();
        logout(visits);
        // The refusal comes without any waitFor, showing the no-internet resource string.
        assertEquals(app.getString(R.string.dialog_no_inter_message), ShadowToast.getTextOfLatestToast());
        assertFalse(visits.isFinishing());
        assertNull(shadowOf(visits).getNextStartedActivity());
        assertEquals(1, db.getAllSynchVisit().size());
        assertEquals(4, db.getAllCustomer().size());
        // The token survives, so the user stays signed in.
        assertFalse(app.getSharedPreferences("ceat", Context.MODE_PRIVATE).getString("access_token", "").isEmpty());
    }

    @Test
    public void downloadWithTwoUserDetailsKeepsTheLaterRole() {
        // A plain Activity serves as the context for Parse and the handler.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With two UserDetails entries the test expects the second entry's role and name, so each
        // later entry replaces the saved values.
        new Parse(activity).storeData("{\"UserDetails\": [{\"UserRole\": \"Sales Officer\", \"uName\": \"First\"},"
                + " {\"UserRole\": \"Area Manager\", \"uName\": \"Second\"}]}", new DatabaseHandler(activity));
        PreferenceHelper preferences = new PreferenceHelper(activity);
        assertEquals("Area Manager", preferences.getUserRole());
        assertEquals("Second", preferences.getDealerName());
    }

    /** Signs in and lets the Visits screen download the journey plan into the empty database. */
    private VisitActivity download() {
        // Returns only after the login screen finishes.
        TestSupport.signIn(stub);
        return TestSupport.downloadPlan();
    }

    /** An unplanned visit to PATIL rated Hot, sent from its details screen (offline: stored). */
    private CustomerDetailActivity offlineVisit() {
        // The GPS fix is set before the detail screen is built.
        TestSupport.setGpsFix();
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent(app, CustomerDetailActivity.class).putExtra("customer", db.getCustomer(PATIL))).setup().get();
        ((Spinner) detail.findViewById(R.id.spinner)).setSelection(2);
        // Lets the spinner's selection callback run before the visit button is tapped.
        idle();
        detail.findViewById(R.id.layout_visit).performClick();
        // The visit dialog is the latest one shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_check_in)).setText("09:00");
        ((TextView) dialog.findViewById(R.id.txt_check_out)).setText("10:30");
        // The tests check In_Time__c against the 09:00 entered here.
        dialog.findViewById(R.id.btn_send).performClick();
        idle();
        return detail;
    }

    /** Adds an action log from the customer's details screen; offline, it is stored for the sync. */
    private void offlineActionLog(CustomerDetailActivity detail, String comment) {
        detail.findViewById(R.id.layout_action_log).performClick();
        // The action log screen is built from the intent the detail screen started, so it gets
        // that intent's extras.
        ActionLogActivity log = Robolectric.buildActivity(ActionLogActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) log.findViewById(R.id.edt_comment)).setText(comment);
        ((TextView) log.findViewById(R.id.txt_date)).setText(LocalDate.now().toString());
        ((Spinner) log.findViewById(R.id.spinner_action)).setSelection(1);
        // Lets the action spinner's selection callback run before save is tapped.
        idle();
        log.findViewById(R.id.layout_save).performClick();
    }

    /** The lost network's broadcast, then the connected one that starts the sync; each is received at once. */
    private void reconnect() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle after each send delivers it to the receiver before the network state is changed.
        idle();
        TestSupport.setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Opens the drawer with `back`, taps logout and answers Yes. */
    private void logout(Activity screen) {
        screen.findViewById(R.id.back).performClick();
        screen.findViewById(R.id.logoutbtn).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle after Yes runs the first step of logout; tests that expect a network round trip
        // then use waitFor.
        idle();
    }

}
