/*
 * Tests how VisitActivity fills and filters its visit list, with each test signed in to a fresh
 * SalesforceStub. One test downloads the plan into the empty database and compares today's and
 * tomorrow's lists with the stub's planned visits. One seeds visits by hand, fakes today's date
 * through private fields and checks the tomorrow and seven-day filters across a month end. Two
 * cover a failed download and being offline. expected and shown turn the stub's data and the
 * screen's list into sorted id sets, so they compare with equals.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import sfstub.SalesforceStub;

/** Issue 3, the visits job: VisitActivity downloads the plan into an empty database and filters it with its spinner. */
@RunWith(RobolectricTestRunner.class)
public class VisitDownloadTest {

    private SalesforceStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SalesforceStub.start();
        // Signing in during setup means each test starts with a token saved in the preferences.
        TestSupport.signIn(stub);
    }

    @After
    public void tearDown() {
        stub.stop();
    }


    /** The stub's planned visits on the day addDays after today. */
    private Set<String> expected(int addDays) {
        // LocalDate prints as yyyy-MM-dd, the form compared with each visit's Visit_Day__c.
        String want = LocalDate.now().plusDays(addDays).toString();
        Set<String> ids = new TreeSet<>();
        for (JSONObject v : stub.visits()) {
            // Only planned visits on that day are counted.
            if (v.optString("Visit_Day__c").equals(want) && v.optString("Unplanned_visit__c").equals("false")) {
                ids.add(v.optString("Id"));
            }
        }
        return ids;
    }

    private static Set<String> shown(VisitActivity activity) {
        // A TreeSet makes the comparison ignore list order and duplicates.
        Set<String> ids = new TreeSet<>();
        for (Visit v : activity.mFilterDatalist) {
            ids.add(v.getId());
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view_visits);
        // The adapter must hold as many rows as the filtered list has distinct ids.
        assertEquals(ids.size(), list.getAdapter().getItemCount());
        // The empty-state text is visible only when nothing is listed.
        assertEquals(ids.isEmpty() ? View.VISIBLE : View.GONE, activity.txt_visible.getVisibility());
        return ids;
    }

    @Test
    public void downloadsAndListsTodayThenTomorrow() {
        VisitActivity activity = TestSupport.openVisits();
        // The download reply comes from another thread, so the looper is pumped until rows appear.
        TestSupport.waitFor(() -> !activity.mFilterDatalist.isEmpty());
        // Pins the stub's seed for today to three visits, so the next check cannot pass on an
        // empty set.
        assertEquals(new TreeSet<>(Arrays.asList("a0V000000000001AAA", "a0V000000000002AAA", "a0V000000000003AAA")), expected(0));
        assertEquals(expected(0), shown(activity));
        // Every customer in the stub is stored locally.
        assertEquals(stub.customers().size(), new DatabaseHandler(activity).getAllCustomer().size());

        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(1);
        // Waits for the activity's spinnerPosition to reach 1 before reading the list.
        TestSupport.waitFor(() -> activity.spinnerPosition == 1);
        assertEquals(expected(1), shown(activity));
    }

    @Test
    public void tomorrowAndTheNextSevenDaysRunIntoTheNextMonth() {
        DatabaseHandler db = new DatabaseHandler(TestSupport.app());
        Customer customer = new Customer();
        customer.setId("001000000000001AAA");
        // The visits and their customer are written straight into the database.
        db.addCustomer(customer);
        // The days are one, seven and eight days after the faked today, and each visit's id is its
        // day, so results read as days.
        for (String day : new String[]{"2026-01-01", "2026-01-07", "2026-01-08"}) {
            Visit visit = new Visit();
            visit.setId(day);
            visit.setVisit_Day__c(day);
            visit.setDealer__c(customer.getId());
            visit.setUnplanned_visit__c("false");
            visit.setCheck_In__c("false");
            visit.setIsSynch("server");
            visit.setType_of_Day__c("Visit Day");
            db.addVisit(visit);
        }
        VisitActivity activity = TestSupport.openVisits();
        // Today is taken to be 31 December 2025.
        ReflectionHelpers.setField(activity, "mYear", 2025);
        ReflectionHelpers.setField(activity, "mMonth", 12);
        ReflectionHelpers.setField(activity, "mDay", 31);
        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(1);
        TestSupport.idle();
        // Tomorrow crosses into the next month and year, and only the visit one day later is
        // listed.
        assertEquals(new TreeSet<>(Arrays.asList("2026-01-01")), shown(activity));
        spinner.setSelection(2);
        TestSupport.idle();
        // The seven-day filter keeps days one and seven and drops day eight, so its range ends
        // seven days after today, inclusive.
        assertEquals(new TreeSet<>(Arrays.asList("2026-01-01", "2026-01-07")), shown(activity));
    }

    @Test
    public void failedDownloadIsToldAndClosesItsDialogs() {
        // Replaces the saved token with one the test expects the stub to reject, so the download
        // fails.
        TestSupport.app().getSharedPreferences("ceat", 0).edit().putString("access_token", "expired").commit();
        VisitActivity activity = TestSupport.openVisits();
        TestSupport.waitFor(() -> "Could not load the data. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must have been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, new DatabaseHandler(activity).getAllVisit().size());
        // The spinner still offers its three choices after a failed download.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner)).getAdapter().getCount());
    }

    @Test
    public void offlineWithEmptyDatabaseShowsTheToastAndNoList() {
        // The network is off before the screen opens, so its first check finds no connection.
        TestSupport.setOnline(false);
        VisitActivity activity = TestSupport.openVisits();
        // The toast is present right after setup, without waiting.
        assertEquals(activity.getString(R.string.dialog_no_inter_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(activity).getAllVisit().size());
        // When there is no plan to filter, the spinner has no adapter set.
        assertEquals(null, ((Spinner) activity.findViewById(R.id.spinner)).getAdapter());
    }
}
