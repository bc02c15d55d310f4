/*
 * These tests cover visit check-in against a stub server and the local database. setUp starts the
 * stub, signs in, opens a DatabaseHandler, fixes the GPS position and downloads the visit plan, so
 * each test begins with planned visits and customers stored. Check-in goes through a screen's
 * visit dialog: two time pickers, then Send. It starts either from today's planned visit or from a
 * customer found through the customer search. Online runs wait until the stored row's isSynch flag
 * reads "true". Offline runs check the flag stays "false", and that a list screen opened later
 * pushes the waiting rows once the network is back.
 */
package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.Evromex.CeatPJP.App.TestSupport.idle;
import static com.Evromex.CeatPJP.App.TestSupport.openTodaysVisit;
import static com.Evromex.CeatPJP.App.TestSupport.openVisits;
import static com.Evromex.CeatPJP.App.TestSupport.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.activity.CustomerActivity;
import com.Evromex.CeatPJP.App.activity.CustomerDetailActivity;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import sfstub.SalesforceStub;

/** Issue 4: planned check-in, the customer search and unplanned visits with ratings, online, offline and synced. */
@RunWith(RobolectricTestRunner.class)
public class FieldVisitTest {

    /**
     * Ids of the planned visit and three customers as the stub and the downloaded plan know them.
     */
    private static final String PLANNED = "a0V000000000001AAA", SHARMA = "001000000000001AAA",
            PATIL = "001000000000002AAA", KULKARNI = "001000000000003AAA";

    private SalesforceStub stub;
    /**
     * A separate handler on the app's database, used only to read what the screens stored.
     */
    private DatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        stub = SalesforceStub.start();
        TestSupport.signIn(stub);
        db = new DatabaseHandler(TestSupport.app());
        // The fixed position is what check-in sends as geolocation: 18.52 and 73.85 in the
        // assertions below.
        TestSupport.setGpsFix();
        // Runs after sign-in, since the download is made as the signed-in user.
        TestSupport.downloadPlan();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Sets the search text and idles the main looper so the filtered list is in place before it is
     * read.
     */
    private static void search(CustomerActivity customers, String text) {
        ((EditText) customers.findViewById(R.id.edtSearch)).setText(text);
        idle();
    }

    /** The drawer's Customers, searched by name, first row tapped. */
    private static CustomerDetailActivity openCustomer(String name) {
        CustomerActivity customers = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        search(customers, name);
        ((RecyclerView) customers.findViewById(R.id.recycler_contactlist)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.layout_main).performClick();
        // The tapped row must start a CustomerDetailActivity, which started returns running.
        return started(customers, CustomerDetailActivity.class);
    }

    /** Taps the screen's check-in row and returns the dialog it opens. */
    private static Dialog openVisitDialog(Activity screen) {
        screen.findViewById(R.id.layout_visit).performClick();
        idle();
        // If the tap opened no dialog, this returns whatever dialog was latest before, which is
        // how the refused cases are detected.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a time row of the dialog and sets the time picker it opens, as a user would. */
    private static void pickTime(Dialog dialog, int row, int hour, int minute) {
        dialog.findViewById(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are in 24-hour form, so 17 with 30 is sent as "17:30".
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Fixed times 09:05 and 17:30, which the tests read back from the stub or the database.
     */
    private static Dialog checkIn(Activity screen) {
        Dialog dialog = openVisitDialog(screen);
        pickTime(dialog, R.id.layout_checkin, 9, 5);
        pickTime(dialog, R.id.layout_checkout, 17, 30);
        dialog.findViewById(R.id.btn_send).performClick();
        idle();
        return dialog;
    }

    private Visit storedVisit(String id) {
        // Scans every stored visit for the Id and returns null when none matches.
        return db.getAllVisit().stream().filter(v -> v.getId().equals(id)).findFirst().orElse(null);
    }

    private List<JSONObject> unplannedAtStub() {
        // Keeps only the stub's visits flagged unplanned, leaving out the downloaded plan's own
        // visits.
        return stub.visits().stream().filter(v -> v.optString("Unplanned_visit__c").equals("true")).collect(Collectors.toList());
    }

    @Test
    public void plannedCheckInOnlineIsSentAndMarkedSynced() {
        Dialog dialog = checkIn(openTodaysVisit(openVisits(), PLANNED));
        // The send runs in the background; the stored flag turning "true" marks that the stub
        // accepted it.
        TestSupport.waitFor(() -> "true".equals(storedVisit(PLANNED).getIsSynch()));
        assertEquals("true", storedVisit(PLANNED).getCheck_In__c());
        assertEquals("Check In Successfully...", ShadowToast.getTextOfLatestToast());
        // The dialog closes on a successful check-in.
        assertFalse(dialog.isShowing());
        JSONObject sent = stub.visit(PLANNED);
        assertEquals("true", sent.optString("Check_In__c"));
        assertEquals("09:05", sent.optString("In_Time__c"));
        assertEquals("17:30", sent.optString("Out_Time__c"));
        assertEquals("18.52", sent.optString("Geolocation__Latitude__s"));
        assertEquals("73.85", sent.optString("Geolocation__Longitude__s"));
    }

    @Test
    public void plannedCheckInOfflineIsStoredUnsynced() {
        // Offline before the screen opens, so the check-in is only stored.
        TestSupport.setOnline(false);
        checkIn(openTodaysVisit(openVisits(), PLANNED));
        Visit stored = storedVisit(PLANNED);
        assertEquals("true", stored.getCheck_In__c());
        // Stored as unsynced for a later sync, with the same times and position the online run
        // sends.
        assertEquals("false", stored.getIsSynch());
        assertEquals("09:05", stored.getIn_Time__c());
        assertEquals("17:30", stored.getOut_Time__c());
        assertEquals("18.52", stored.getGeolocation__Latitude__s());
        assertEquals("73.85", stored.getGeolocation__Longitude__s());
        // Sharma's UniqueIdentifier starts with "C": its rating waits for the sync too.
        assertEquals("false", db.getCustomer(SHARMA).getIsSynch());
        // The stub's copy still has the plan's unchecked state.
        assertEquals("false", stub.visit(PLANNED).optString("Check_In__c"));
    }

    @Test
    public void aKnownRatingStaysLockedOnAVisitNotCheckedIn() {
        VisitActivity visits = openVisits();
        ((Spinner) visits.findViewById(R.id.spinner)).setSelection(1);
        idle();
        // Tomorrow's visit to Patil, whose rating is Warm.
        Spinner rating = openTodaysVisit(visits, "a0V000000000004AAA").findViewById(R.id.spinner);
        assertEquals("Warm", rating.getSelectedItem());
        // The rating shows the customer's stored value and cannot be changed before check-in.
        assertFalse(rating.isEnabled());
    }

    @Test
    public void sendWithoutCheckOutTimeIsRefused() {
        Dialog dialog = openVisitDialog(openTodaysVisit(openVisits(), PLANNED));
        // A check-out earlier than the check-in is refused, and the check-out field is left empty.
        pickTime(dialog, R.id.layout_checkin, 17, 30);
        pickTime(dialog, R.id.layout_checkout, 9, 5);
        assertEquals("Please select proper Check Out Time", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) dialog.findViewById(R.id.txt_check_out)).getText().toString());
        // Send then refuses for the empty check-out, keeps the dialog open and leaves the visit
        // not checked in.
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Select Check Out Time", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("false", storedVisit(PLANNED).getCheck_In__c());
    }

    @Test
    public void searchNarrowsTheCustomerListAndItsCount() {
        CustomerActivity customers = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TextView count = customers.findViewById(R.id.cust_count);
        // All four stored customers are listed before any search.
        assertEquals("4", count.getText().toString());
        // "AR" matches the two names that contain lowercase "ar", so the filter ignores case;
        // other names drop out.
        search(customers, "AR");
        assertEquals(List.of("Sharma Tyres", "Kulkarni Motors"),
                customers.mDatalist.stream().map(Customer::getName).collect(Collectors.toList()));
        assertEquals("2", count.getText().toString());
        assertEquals(2, ((RecyclerView) customers.findViewById(R.id.recycler_contactlist)).getAdapter().getItemCount());
    }

    @Test
    public void unplannedVisitOnlineWithItsRatingOncePerDay() {
        CustomerDetailActivity patil = openCustomer("Patil");
        ((Spinner) patil.findViewById(R.id.spinner)).setSelection(2);
        idle();
        checkIn(patil);
        // Waits until the rating is stored and PATIL has two visits: the planned one from the
        // download and the new unplanned one.
        TestSupport.waitFor(() -> "Hot".equals(db.getCustomer(PATIL).getRating()) && db.getAllVisit(PATIL).size() == 2);
        // The stub gives the new visit its Id; finding the stored row by that Id shows the
        // database took the server's Id.
        JSONObject created = unplannedAtStub().get(0);
        assertEquals(PATIL, created.optString("Dealer__c"));
        assertEquals("09:05", created.optString("In_Time__c"));
        Visit stored = storedVisit(created.optString("Id"));
        Calendar c = Calendar.getInstance();
        // Year-month-day without zero padding: month 3 and day 7 give "-3-7".
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH), stored.getVisit_Day__c());
        assertEquals("true", stored.getUnplanned_visit__c());
        assertEquals("true", stored.getIsSynch());
        assertEquals("Hot", stub.customer(PATIL).optString("Rating"));
        assertEquals("true", db.getCustomer(PATIL).getIsSynch());

        Dialog last = ShadowDialog.getLatestDialog();
        // A second tap on the same day is refused with a toast and opens no dialog.
        patil.findViewById(R.id.layout_visit).performClick();
        assertEquals("Already visited", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());
        // SHARMA already has the planned visit, so an unplanned one is refused.
        openCustomer("Sharma").findViewById(R.id.layout_visit).performClick();
        assertEquals("There is scheduled visit\nfor this customer...", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent anything to the stub.
        assertEquals(1, unplannedAtStub().size());
    }

    @Test
    public void twoOfflineUnplannedVisitsSyncUnderTheirOwnIds() {
        // With no planned visit stored, each customer may log one unplanned visit today.
        db.deleteVisit();
        TestSupport.setOnline(false);
        CustomerDetailActivity sharma = openCustomer("Sharma");
        ((Spinner) sharma.findViewById(R.id.spinner)).setSelection(2);
        idle();
        // Both check-ins are stored only, since the network is off.
        checkIn(sharma);
        checkIn(openCustomer("Kulkarni"));
        // Both new rows wait to be sent, and the rating change is stored locally.
        assertEquals(2, db.getAllSynchVisit().size());
        assertEquals("Hot", db.getCustomer(SHARMA).getRating());

        TestSupport.setOnline(true);
        // A list screen starts the sync when something is unsynced and the network is up.
        Robolectric.buildActivity(CustomerActivity.class).setup();
        // Waits until no visit and no customer is left waiting to be sent.
        TestSupport.waitFor(() -> db.getAllSynchVisit().isEmpty() && db.getAllSynchCustomer().isEmpty());
        // The server's two new Ids, each with its customer, are what the database now holds.
        Map<String, String> created = new TreeMap<>(), stored = new TreeMap<>();
        for (JSONObject v : unplannedAtStub()) {
            created.put(v.optString("Id"), v.optString("Dealer__c"));
        }
        for (Visit v : db.getAllVisit()) {
            stored.put(v.getId(), v.getDealer__c());
        }
        // Only two rows remain, so each offline row was replaced by its server Id rather than kept
        // beside it.
        assertEquals(2, db.getAllVisit().size());
        assertEquals(new TreeSet<>(List.of(SHARMA, KULKARNI)), new TreeSet<>(created.values()));
        // The two maps match key for key: each stored Id belongs to the same customer as at the
        // stub.
        assertEquals(created, stored);
        assertEquals("Hot", stub.customer(SHARMA).optString("Rating"));
    }
}
