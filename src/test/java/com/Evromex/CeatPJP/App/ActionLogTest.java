/*
 * Robolectric tests of the action log screens, run against a local stub that plays the remote API.
 * setUp signs in, downloads the plan so the stub's data fills the local database, and clears
 * intents started so far, so each test begins with the customer, the visits and two server tasks
 * stored. Tests drive the real views with clicks and spinner selections and idle the main looper
 * after each, so dialogs and posted work run. They then check toasts, the next started activity,
 * the DatabaseHandler rows and the stub's task records.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.activity.ActionLogActivity;
import com.Evromex.CeatPJP.App.activity.ActionLogListActivity;
import com.Evromex.CeatPJP.App.activity.CustomerDetailActivity;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.activity.VisitDetaillsActivity;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import sfstub.SalesforceStub;

@RunWith(RobolectricTestRunner.class)
public class ActionLogTest {

    /**
     * Customer record whose detail screen opens the log form; logs made from it are stored under
     * this id.
     */
    private static final String CUSTOMER = "001000000000001AAA";
    private SalesforceStub stub;
    private DatabaseHandler db;
    private VisitActivity visits;

    @Before
    public void setUp() throws Exception {
        // Started first, because signIn and the plan download both talk to it.
        stub = SalesforceStub.start();
        TestSupport.signIn(stub);
        db = new DatabaseHandler(TestSupport.app());
        visits = TestSupport.downloadPlan();
        // Drops intents started during the download, so next() in a test sees only what that test
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void newLogFromCustomerOnlineIsStoredWithTheServersId() throws Exception {
        ActionLogActivity a = openFromCustomer();
        fill(a, "Order rims");
        save(a);
        // The online save finishes only after the server answers, so the test waits instead of
        // checking at once.
        TestSupport.waitFor(a::isFinishing);
        assertEquals(CustomerDetailActivity.class.getName(), next(a).getComponent().getClassName());
        // only() fails if the log is stored zero times or twice, so a save that both inserts and
        // updates is caught.
        ActionLog log = only(CUSTOMER, "Order rims");
        assertEquals("true", log.getIsSynch());
        // The stored id must be the server's id, or the stub finds no task for it.
        JSONObject task = stub.task(log.getId());
        assertEquals("Order rims", task.getString("Description"));
        assertEquals(CUSTOMER, task.getString("WhatId"));
        assertEquals("Follow up", task.getString("Action_to_be_taken__c"));
        assertEquals("012000000000001AAA", task.getString("RecordTypeId"));
        // The picker was set to today, so the task's due date is today in yyyy-MM-dd.
        assertEquals(today(), task.getString("ActivityDate"));
    }

    @Test
    public void newLogFromCustomerOfflineIsStoredUnsyncedWithALocalId() {
        // With the network off the save goes straight to the database and the screen finishes at
        // once, with no wait.
        TestSupport.setOnline(false);
        // Read before the save: the new log takes this local id, and the counter then moves up by
        // one.
        int localId = new PreferenceHelper(TestSupport.app()).getActionLogId();
        ActionLogActivity a = openFromCustomer();
        fill(a, "Order rims");
        save(a);
        assertTrue(a.isFinishing());
        assertEquals("Action Log Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        ActionLog log = only(CUSTOMER, "Order rims");
        assertEquals("" + localId, log.getId());
        assertEquals("false", log.getIsSynch());
        assertEquals(localId + 1, new PreferenceHelper(TestSupport.app()).getActionLogId());
        // Still only the two tasks from setUp, so nothing reached the server.
        assertEquals(2, stub.tasks().size());
    }

    @Test
    public void checksRefuseInTheirOrder() {
        ActionLogActivity a = openFromCustomer();
        // Each save with a field missing must show the toast for the first gap, in the order
        // comment, date, action, conclusion.
        save(a);
        assertEquals("Please Enter Comment", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_comment)).setText("Order rims");
        save(a);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        pickDate(a, Calendar.getInstance());
        save(a);
        assertEquals("Please Select Action To Be Taken", ShadowToast.getTextOfLatestToast());
        select(a, R.id.spinner_action, 1);
        // Status position 1 reveals the conclusion field, which then becomes required.
        select(a, R.id.spinner_status, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.edt_conclusion).getVisibility());
        save(a);
        assertEquals("Please Enter Conclusion", ShadowToast.getTextOfLatestToast());
        // A save that fails a check must neither finish the screen nor create a task.
        assertFalse(a.isFinishing());
        assertEquals(2, stub.tasks().size());
    }

    @Test
    public void datePickerRefusesAPastDate() {
        ActionLogActivity a = openFromCustomer();
        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -1);
        pickDate(a, past);
        assertEquals("Cannot select past date", ShadowToast.getTextOfLatestToast());
        // The label keeps its placeholder text, so the refused date was not taken.
        assertEquals("Select Date", ((TextView) a.findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void editFromTheListClosesTheSameLogHereAndOnTheServer() throws Exception {
        ActionLogListActivity list = Robolectric.buildActivity(ActionLogListActivity.class).setup().get();
        // The two tasks from setUp show as two rows in no fixed order, so the row is picked by its
        // id.
        assertEquals(2, list.mDatalist.size());
        int row = list.mDatalist.get(0).getId().equals("00T000000000001AAA") ? 0 : 1;
        RecyclerView recycler = list.findViewById(R.id.recycler_all_action_logs);
        // The click goes to the row's layout_main view, not to the row view itself.
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_main).performClick();
        ActionLogActivity a = TestSupport.started(list, ActionLogActivity.class);
        select(a, R.id.spinner_status, 1);
        ((EditText) a.findViewById(R.id.edt_conclusion)).setText("Stock checked");
        // Ticking chk_signed is what makes Commitment_sheet_signed__c arrive as "true" below.
        a.findViewById(R.id.chk_signed).performClick();
        save(a);
        TestSupport.waitFor(a::isFinishing);
        assertEquals(ActionLogListActivity.class.getName(), next(a).getComponent().getClassName());
        ActionLog log = only(CUSTOMER, "Check stock of truck tyres");
        assertEquals("00T000000000001AAA", log.getId());
        assertEquals("Closed", log.getStatus());
        assertEquals("Stock checked", log.getConclusion__c());
        assertEquals("true", log.getIsSynch());
        JSONObject task = stub.task("00T000000000001AAA");
        assertEquals("Closed", task.getString("Status"));
        assertEquals("Stock checked", task.getString("Conclusion__c"));
        assertEquals("true", task.getString("Commitment_sheet_signed__c"));
        // Still two tasks: the edit updated the existing task instead of adding one.
        assertEquals(2, stub.tasks().size());
    }

    @Test
    public void logFromAnInfluencerVisitIsRefusedAndFromADealerVisitIsMade() {
        VisitDetaillsActivity influencer = TestSupport.openTodaysVisit(visits, "a0V000000000003AAA");
        influencer.findViewById(R.id.layout_action_log).performClick();
        assertEquals("Cannot create action log for Influencer Visit", ShadowToast.getTextOfLatestToast());
        // A refused click must start no activity.
        assertNull(next(influencer));

        VisitDetaillsActivity dealer = TestSupport.openTodaysVisit(visits, "a0V000000000001AAA");
        dealer.findViewById(R.id.layout_action_log).performClick();
        ActionLogActivity a = TestSupport.started(dealer, ActionLogActivity.class);
        fill(a, "Visit follow up");
        save(a);
        TestSupport.waitFor(a::isFinishing);
        assertEquals(VisitDetaillsActivity.class.getName(), next(a).getComponent().getClassName());
        // A log made from a visit is stored under the visit's id, while the server task carries
        // the visit's customer as Dealer__c.
        ActionLog log = only("a0V000000000001AAA", "Visit follow up");
        assertEquals(CUSTOMER, stub.task(log.getId()).optString("Dealer__c"));
    }

    /**
     * Opens the customer's detail screen with the stored customer as its extra, clicks its action
     * log entry and returns the ActionLogActivity that the click started.
     */
    private ActionLogActivity openFromCustomer() {
        CustomerDetailActivity detail = open(CustomerDetailActivity.class,
                new Intent(TestSupport.app(), CustomerDetailActivity.class).putExtra("customer", db.getCustomer(CUSTOMER)));
        detail.findViewById(R.id.layout_action_log).performClick();
        return TestSupport.started(detail, ActionLogActivity.class);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent names the class being built, so a mismatched intent fails here
        // rather than later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Comment, today's date from the picker, the first action. */
    private static void fill(ActionLogActivity a, String comment) {
        ((EditText) a.findViewById(R.id.edt_comment)).setText(comment);
        pickDate(a, Calendar.getInstance());
        select(a, R.id.spinner_action, 1);
    }

    private static void pickDate(ActionLogActivity a, Calendar day) {
        a.findViewById(R.id.layout_date).performClick();
        // Clicking the date row opens a DatePickerDialog; setting its date and pressing OK runs
        // the screen's date listener.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work before the caller checks toasts or labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(ActionLogActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks are posted, so the looper is idled before the screen is used
        // further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(ActionLogActivity a) {
        a.findViewById(R.id.layout_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one stored log of that record with that comment. */
    private ActionLog only(String whatId, String description) {
        ActionLog found = null;
        for (ActionLog log : db.getAllActionLog(whatId)) {
            if (description.equals(log.getDescription())) {
                // A second match means the same log was stored twice.
                assertNull("stored twice", found);
                found = log;
            }
        }
        // No match fails as well, so callers always get a log back.
        assertTrue(found != null);
        return found;
    }

    private static String today() {
        // Formats the current date as yyyy-MM-dd, the form compared with the task's ActivityDate.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
