package com.Evromex.CeatPJP.App;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.activity.VisitActivity;
import com.Evromex.CeatPJP.App.model.Visit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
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
        TestSupport.signIn(stub);
    }

    @After
    public void tearDown() {
        stub.stop();
    }


    /** The stub's planned visits that the code's filter keeps: year, month and day number (today's plus addDays) equal. */
    private Set<String> expected(int addDays) {
        Calendar c = Calendar.getInstance();
        int[] want = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) + addDays};
        Set<String> ids = new TreeSet<>();
        for (JSONObject v : stub.visits()) {
            String[] p = v.optString("Visit_Day__c").split("-");
            if (Integer.parseInt(p[0]) == want[0] && Integer.parseInt(p[1]) == want[1] && Integer.parseInt(p[2]) == want[2]
                    && v.optString("Unplanned_visit__c").equals("false")) {
                ids.add(v.optString("Id"));
            }
        }
        return ids;
    }

    private static Set<String> shown(VisitActivity activity) {
        Set<String> ids = new TreeSet<>();
        for (Visit v : activity.mFilterDatalist) {
            ids.add(v.getId());
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view_visits);
        assertEquals(ids.size(), list.getAdapter().getItemCount());
        assertEquals(ids.isEmpty() ? View.VISIBLE : View.GONE, activity.txt_visible.getVisibility());
        return ids;
    }

    @Test
    public void downloadsAndListsTodayThenTomorrow() {
        VisitActivity activity = TestSupport.openVisits();
        TestSupport.waitFor(() -> !activity.mFilterDatalist.isEmpty());
        assertEquals(new TreeSet<>(Arrays.asList("a0V000000000001AAA", "a0V000000000002AAA", "a0V000000000003AAA")), expected(0));
        assertEquals(expected(0), shown(activity));
        assertEquals(stub.customers().size(), new DatabaseHandler(activity).getAllCustomer().size());

        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(1);
        TestSupport.waitFor(() -> activity.spinnerPosition == 1);
        assertEquals(expected(1), shown(activity));
    }

    @Test
    public void offlineWithEmptyDatabaseShowsTheToastAndNoList() {
        TestSupport.setOnline(false);
        VisitActivity activity = TestSupport.openVisits();
        assertEquals(activity.getString(R.string.dialog_no_inter_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(activity).getAllVisit().size());
        assertEquals(null, ((Spinner) activity.findViewById(R.id.spinner)).getAdapter());
    }
}
