/*
 * Shows the planned visits stored in the local database, filtered by a spinner into today,
 * tomorrow or the next seven days. onCreate runs initialise, which loads every visit and takes
 * today's date. If customers are already stored, initialise builds the spinner at once; if none
 * are stored, it downloads data first. setList then attaches the adapter. A download ends in
 * onTaskCompleted, whose background task stores the response, reloads the visits and builds the
 * spinner. The spinner listener refills mFilterDatalist in place and tells the adapter, so the
 * list object itself never changes.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.VisitsAdapter;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Parse;
import com.Evromex.CeatPJP.App.utils.SimpleDividerItemDecoration;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VisitActivity extends AppCompatActivity implements VolleyCompleteListener {

    private VisitsAdapter mVisitAdapter;
    private Spinner mFilterSpinner;
    private RecyclerView mRecyclerView;
    /**
     * Every stored visit. It is read in initialise and read again after a download; the filters
     * only read it.
     */
    private ArrayList<Visit> mAllDatalist;
    /**
     * Visits shown for the chosen filter; the spinner listener clears and refills this list, and
     * never replaces it with a new one.
     */
    public ArrayList<Visit> mFilterDatalist;
    /**
     * Today's date, taken once when the activity is created, so the filters keep using that day
     * even if the screen stays open past midnight. mMonth counts from 1, like the month part of a
     * visit day.
     */
    private int mYear, mMonth, mDay;
    public TextView txt_visible;
    /**
     * Index of the chosen filter: 0 is today, 1 tomorrow and 2 the next seven days, in the order
     * setSpinner adds its entries. It starts from the "spinner_position" extra.
     */
    public int spinnerPosition = 0;
    private Parse parse;
    private DatabaseHandler databaseHandler;
    private MenuClass menuclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        // initialise may call setSpinner, whose listener uses mVisitAdapter; setList creates that
        // adapter, so it must run before any selection is handled.
        initialise();
        setList();
    }

    private void initialise() {
        menuclass = new MenuClass();
        menuclass.simpleSlidingDrawer(this, "transac", 4);
        databaseHandler = new DatabaseHandler(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_visits);
        mAllDatalist = databaseHandler.getAllVisit();
        mFilterDatalist = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; in March this gives 3, the same number
        // parseInt reads from a "03" month part.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);

        txt_visible = (TextView) findViewById(R.id.txt_visible);
        // getInt returns 0 when the key is missing, which selects today's visits.
        spinnerPosition = getIntent().getExtras().getInt("spinner_position");
        parse = new Parse(this);
        if (Utility.isDataAvailable(this) && Utility.isNetworkAvailable(this)) {
            // This is the Utility class's LongOperation_load, not the inner class of the same name
            // that onTaskCompleted runs.
            new Utility.LongOperation_load(this).execute();
        }

        // With no stored customers, the data is downloaded first and the spinner is built only
        // when the download's task finishes; otherwise the stored visits are filtered at once.
        if (databaseHandler.getAllCustomer().size() == 0){
            getData();
        }
        else {
            setSpinner();
        }

    }

    private void getData(){
        // Without a network only a toast is shown: no request is sent and the spinner is not
        // built.
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(getResources().getString(R.string.dialog_no_inter_message), this);
        } else {
            SharedPreferences prefs = getSharedPreferences("ceat", MODE_PRIVATE);
            String id = prefs.getString("id", "");
            // This dialog stays up until onPostExecute calls Utility.removeSimpleProgressDialog.
            Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
            HashMap<String, String> map = new HashMap<>();
            // The request URL is the stored instance URL, then the GETDATA path, then the stored
            // user id.
            map.put(Const.URL, prefs.getString("instance_url", "") + Const.ServiceType.GETDATA + id);
            // Service code GETDATA is the code onTaskCompleted hands to LongOperation_load.
            new PJPVolleyClass(this, map, Const.ServiceCode.GETDATA, this, true, null);
        }
    }

    private void setSpinner() {
        mFilterSpinner = (Spinner) findViewById(R.id.spinner);
        List<String> categories = new ArrayList<String>();
        // The order of these three entries sets the positions that onItemSelected tests.
        categories.add("Today's Visits");
        categories.add("Tomorrow's Visits");
        categories.add("Next 7 Days Visits");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        mFilterSpinner.setAdapter(dataAdapter);
        mFilterSpinner.setSelection(spinnerPosition);
        mFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing first makes each selection replace the shown list rather than add to
                // it; mAllDatalist is left as it is.
                mFilterDatalist.clear();
                spinnerPosition = position;
                if (position == 0) {
                    for (int i = 0; i < mAllDatalist.size(); i++) {
                        // Visits with no visit day are skipped. The day is split on "-" into year,
                        // month and day, each read with parseInt, so a part that is not a number
                        // throws NumberFormatException.
                        if (!TextUtils.isEmpty(mAllDatalist.get(i).getVisit_Day__c())) {
                            String dateParts[] = mAllDatalist.get(i).getVisit_Day__c().split("-");
                            // Today matches only when all three parts equal the stored date. Here,
                            // as in the other two filters, a visit is kept only if its unplanned
                            // flag is "false" in any case.
                            if ((Integer.parseInt(dateParts[0]) == mYear && Integer.parseInt(dateParts[1]) == mMonth && Integer.parseInt(dateParts[2]) == mDay) && mAllDatalist.get(i).getUnplanned_visit__c()
                                    .equalsIgnoreCase("false")) {
                                mFilterDatalist.add(mAllDatalist.get(i));
                            }
                        }
                    }
                    mVisitAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    for (int i = 0; i < mAllDatalist.size(); i++) {
                        if (!TextUtils.isEmpty(mAllDatalist.get(i).getVisit_Day__c())) {
                            String dateParts[] = mAllDatalist.get(i).getVisit_Day__c().split("-");
                            // isDaysAhead with 1 matches the day after today, also across a month
                            // or year end.
                            if (isDaysAhead(dateParts, 1) && mAllDatalist.get(i).getUnplanned_visit__c()
                                    .equalsIgnoreCase("false")) {
                                mFilterDatalist.add(mAllDatalist.get(i));
                            }
                        }
                    }
                    mVisitAdapter.notifyDataSetChanged();
                } else if (position == 2) {
                    for (int i = 0; i < mAllDatalist.size(); i++) {
                        if (!TextUtils.isEmpty(mAllDatalist.get(i).getVisit_Day__c())) {
                            String dateParts[] = mAllDatalist.get(i).getVisit_Day__c().split("-");
                            // This matches the seven days after today, leaving out today, into the
                            // next month or year. On 28 March it matches 29 March to 4 April.
                            if ((isDaysAhead(dateParts, 7) || isDaysAhead(dateParts, 1) || isDaysAhead(dateParts, 2)
                                    || isDaysAhead(dateParts, 3) || isDaysAhead(dateParts, 4)
                                    || isDaysAhead(dateParts, 5) || isDaysAhead(dateParts, 6)) && mAllDatalist.get(i).getUnplanned_visit__c().equalsIgnoreCase("false")) {
                                mFilterDatalist.add(mAllDatalist.get(i));
                            }
                        }
                    }
                    mVisitAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Whether the visit day, split into year, month and day, is the given number of days after
     * mYear, mMonth and mDay. The calendar carries a day past the month's end into the next month.
     */
    private boolean isDaysAhead(String dateParts[], int days) {
        Calendar day = Calendar.getInstance();
        // clear resets every field, including the time of day, so only the date set below counts.
        day.clear();
        // The month goes back to counting from 0, and a day past the month's end rolls over: day
        // 31 plus 1 in a 31-day month becomes day 1 of the next month.
        day.set(mYear, mMonth - 1, mDay + days);
        return Integer.parseInt(dateParts[0]) == day.get(Calendar.YEAR) && Integer.parseInt(dateParts[1]) == day.get(Calendar.MONTH) + 1
                && Integer.parseInt(dateParts[2]) == day.get(Calendar.DAY_OF_MONTH);
    }

    private void setList() {
        // VisitsAdapter gets only this activity; after each filter the listener calls
        // notifyDataSetChanged on it.
        mVisitAdapter = new VisitsAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mVisitAdapter);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        // Only service code GETDATA is handled; any other code is ignored.
        switch (serviceCode) {
            case Const.ServiceCode.GETDATA:
                // The unqualified name is the inner class below, which stores the response and
                // reloads the list.
                new LongOperation_load(response).execute();
                break;
        }

    }

    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {

    }

    /**
     * Runs parse.storeData on a background thread with the response given to the constructor; the
     * execute arguments are not used. onPostExecute, on the UI thread, closes both its own
     * progress dialog and the one getData opened.
     */
    private class LongOperation_load extends AsyncTask<String, Void, Void> {
        String response;
        ProgressDialog mProgressDialog;

        public LongOperation_load(String response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {

            mProgressDialog = ProgressDialog.show(VisitActivity.this, "Retrieving Data", "Please wait...");
            // Not cancelable, so the back key cannot close the dialog while the data is stored.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                parse.storeData(response, databaseHandler);
            } catch (Exception e) {
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute.
                e.printStackTrace();
                this.cancel(true);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            Utility.removeSimpleProgressDialog();
            // The visits are read again because storeData has just written the downloaded ones,
            // and setSpinner rebuilds the filter so the list shows them.
            mAllDatalist = databaseHandler.getAllVisit();
            setSpinner();
            menuclass.setText();
        }

        @Override
        protected void onCancelled() {
            // A failed download is told, then the dialogs close and what was stored is listed.
            Utility.showToast("Could not load the data. Please try again.", VisitActivity.this);
            onPostExecute(null);
        }
    }


}
