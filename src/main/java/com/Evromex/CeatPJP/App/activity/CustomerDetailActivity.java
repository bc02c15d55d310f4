/*
 * Shows one customer's stored details with lists of visits and action logs, and lets the user log
 * an unplanned visit with check-in and check-out times and, for some customers, a rating.
 * initialise reloads the customer by id, fills the fields, reads visits and action logs, and
 * builds the lists, which sets visitState. Tapping the visit layout checks visitState and GPS,
 * then opens a dialog whose time pickers keep check-in before check-out. Send either stores the
 * visit locally or posts it, with an optional rating request, through PJPVolleyClass.
 * onTaskCompleted stores the server's copy and rebuilds today's list.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.ActionLogAdapter;
import com.Evromex.CeatPJP.App.adapter.CustomerVisitsAdapter;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.GPSTracker;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;
import com.Evromex.CeatPJP.App.utils.SimpleDividerItemDecoration;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for three sources: clicks on the header, visit layout and
 * dialog controls reach onClick keyed by view id, the two switches reach onCheckedChanged, and
 * network replies reach onTaskCompleted keyed by service code.
 */
public class CustomerDetailActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, VolleyCompleteListener {

    private SwitchCompat switchActionLog, switchVisit;
    private PreferenceHelper mPreferenceHelper;
    private LinearLayout layout_action_log, layout_recycler_actionlog, layout_recycler_visit, layout_visit;
    private RecyclerView recyclerpast, recyclerconcluded, recycleropenpending, recyclertodays;
    private ActionLogAdapter adapterConcluded, adapterOpenPending;
    private CustomerVisitsAdapter adapterTodaysVisit, adapterPastVisit;
    /**
     * mVisitList holds this customer's visits read from the database plus any stored during this
     * session; the two filtered lists are rebuilt from it and are what the visit adapters display.
     */
    private ArrayList<Visit> mVisitList, mFilterTodaysDatalist, mFilterPastDatalist;
    private ArrayList<ActionLog> mActionLogList = new ArrayList<>();
    /**
     * visitState stays 0 until setTodaysVisitList finds a visit dated today. onClick uses it to
     * decide whether a new unplanned visit may be logged.
     */
    private int mYear, mMonth, mDay, visitState = 0;
    /**
     * txt_check_in and txt_check_out point into the current visit dialog and are re-pointed on
     * every openVisitDialog call; they stay null until the first dialog opens.
     */
    private TextView txt_check_in, txt_check_out, txt_title, txt_customer_name, txt_pre_code;
    private DatabaseHandler databaseHandler;
    private TextView contactno, contactno2, fax, email, pannum, tinnumber, custsegment, address;
    private Customer mCustomer;
    private Spinner mRatingSpinner;
    /**
     * Index into categories (0 Cold, 1 Warm, 2 Hot), first set from the stored rating and then by
     * the spinner listener; it is read when the rating is sent, stored offline, or confirmed by
     * the server.
     */
    private int mRatingType = 0;
    private List<String> categories;
    /**
     * Created when layout_visit is tapped with visitState 0; sendToServer and storeDataOffline
     * read coordinates from it, so they depend on that tap having happened first.
     */
    private GPSTracker gps;
    /**
     * Replaced by each openVisitDialog call; it is dismissed after an offline store or a server
     * reply carrying Visits.
     */
    private Dialog dialog_visit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        initialise();
    }

    private void initialise() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);

        layout_action_log = (LinearLayout) findViewById(R.id.layout_action_log);
        layout_action_log.setOnClickListener(this);

        mRatingSpinner = (Spinner) findViewById(R.id.spinner);
        mPreferenceHelper = new PreferenceHelper(this);

        layout_visit = (LinearLayout) findViewById(R.id.layout_visit);
        layout_visit.setOnClickListener(this);

        databaseHandler = new DatabaseHandler(this);
        // The intent extra is used only for its id; the record is then reloaded from the database,
        // so the screen shows stored values, including a rating saved offline.
        mCustomer = (Customer) getIntent().getSerializableExtra("customer");
        mCustomer = databaseHandler.getCustomer(mCustomer.getId());
        // setSpinner must run before the setSelection calls below, because a selection needs the
        // three-entry adapter in place.
        setSpinner();
        String type = mCustomer.getUniqueIdentifier__c();
        // The spinner is visible only when the identifier starts with c or C. The stored rating is
        // matched case-insensitively, so "warm" selects index 1, while an empty or unrecognised
        // value falls back to index 0. INVISIBLE keeps the spinner's space in the layout.
        if (type != null) {
            if (type.startsWith("c") || type.startsWith("C")) {
                if (TextUtils.isEmpty(mCustomer.getRating())) {
                    mRatingSpinner.setVisibility(View.VISIBLE);
                    mRatingSpinner.setSelection(0);
                    mRatingType = 0;
                } else {
                    mRatingSpinner.setVisibility(View.VISIBLE);
                    if (mCustomer.getRating().equalsIgnoreCase("Cold")) {
                        mRatingSpinner.setSelection(0);
                        mRatingType = 0;
                    } else if (mCustomer.getRating().equalsIgnoreCase("Warm")) {
                        mRatingSpinner.setSelection(1);
                        mRatingType = 1;
                    } else if (mCustomer.getRating().equalsIgnoreCase("Hot")) {
                        mRatingSpinner.setSelection(2);
                        mRatingType = 2;
                    } else {
                        mRatingSpinner.setVisibility(View.VISIBLE);
                        mRatingSpinner.setSelection(0);
                        mRatingType = 0;
                    }
                }

            } else {
                mRatingSpinner.setVisibility(View.INVISIBLE);
            }
        } else {
            mRatingSpinner.setVisibility(View.INVISIBLE);
        }

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(mCustomer.getName());

        txt_customer_name = (TextView) findViewById(R.id.txt_customer_name);
        txt_pre_code = (TextView) findViewById(R.id.txt_pre_code);
        contactno = (TextView) findViewById(R.id.contactno);
        contactno2 = (TextView) findViewById(R.id.contactno2);
        fax = (TextView) findViewById(R.id.fax);
        email = (TextView) findViewById(R.id.email);
        pannum = (TextView) findViewById(R.id.pannum);
        tinnumber = (TextView) findViewById(R.id.tinnumber);
        custsegment = (TextView) findViewById(R.id.custsegment);
        address = (TextView) findViewById(R.id.address);

        // Each field is written only when its value is non-empty, so a missing value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(mCustomer.getUniqueIdentifier__c())) {
            txt_pre_code.setText(mCustomer.getUniqueIdentifier__c());
        }
        if (!TextUtils.isEmpty(mCustomer.getName())) {
            txt_customer_name.setText(mCustomer.getName());
        }
        if (!TextUtils.isEmpty(mCustomer.getContact_Number())) {
            contactno.setText(mCustomer.getContact_Number());
        }
        if (!TextUtils.isEmpty(mCustomer.getPhone_No())) {
            contactno2.setText(mCustomer.getPhone_No());
        }
        if (!TextUtils.isEmpty(mCustomer.getFax())) {
            fax.setText(mCustomer.getFax());
        }
        if (!TextUtils.isEmpty(mCustomer.getEmail__c())) {
            email.setText(mCustomer.getEmail__c());
        }
        if (!TextUtils.isEmpty(mCustomer.getPAN_Number__c())) {
            pannum.setText(mCustomer.getPAN_Number__c());
        }
        if (!TextUtils.isEmpty(mCustomer.getTIN_No__c())) {
            tinnumber.setText(mCustomer.getTIN_No__c());
        }
        if (!TextUtils.isEmpty(mCustomer.getCustomer_Segment__c())) {
            custsegment.setText(mCustomer.getCustomer_Segment__c());
        }
        if (!TextUtils.isEmpty(mCustomer.getAddress__c())) {
            address.setText(mCustomer.getAddress__c());
        }

        switchActionLog = (SwitchCompat) findViewById(R.id.switchActionLog);
        switchVisit = (SwitchCompat) findViewById(R.id.switchVisit);

        // The switches only show or hide the list containers; the lists below are built whether
        // the switches are on or off.
        switchVisit.setOnCheckedChangeListener(this);
        switchActionLog.setOnCheckedChangeListener(this);

        layout_recycler_actionlog = (LinearLayout) findViewById(R.id.layout_recycler_actionlog);
        layout_recycler_visit = (LinearLayout) findViewById(R.id.layout_recycler_visit);
        recyclertodays = (RecyclerView) findViewById(R.id.recyclertodays);
        recyclerpast = (RecyclerView) findViewById(R.id.recyclerpast);
        recyclerconcluded = (RecyclerView) findViewById(R.id.recyclerconcluded);
        recycleropenpending = (RecyclerView) findViewById(R.id.recycleropenpending);

        // Both lists are read once, by this customer's id; later stored visits are appended to
        // mVisitList in memory rather than re-read.
        mVisitList = databaseHandler.getAllVisit(mCustomer.getId());
        mActionLogList = databaseHandler.getAllActionLog(mCustomer.getId());

        /**
         * Get Current Date Day Month and Year.
         */
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12, matching the month part of
        // Visit_Day__c compared in the list filters and written by sendToServer and
        // storeDataOffline.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // These must run after mVisitList, mActionLogList and the date fields are set above.
        // setTodaysVisitList also sets visitState and may disable the spinner.
        setTodaysVisitList();
        setPastVisitsList();
        setOpenEndedList();
    }

    private void setSpinner() {
        // The order of this list is the index-to-rating mapping used by initialise's selections
        // and by categories.get(mRatingType) when sending or storing; reordering it would shift
        // all of them.
        categories = new ArrayList<>();
        categories.add("Cold");
        categories.add("Warm");
        categories.add("Hot");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        // attaching data adapter to spinner
        mRatingSpinner.setAdapter(dataAdapter);
        mRatingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // position is the index into categories, so choosing Hot sets 2; the setSelection
                // calls in initialise also reach this listener with the same index, so both values
                // agree.
                mRatingType = position;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });

    }

    /**
     * Create Open Ended Recyclerview List
     */
    private void setOpenEndedList() {

        // The adapter receives the whole action log list for the customer with no filtering by
        // status.
        adapterOpenPending = new ActionLogAdapter(this, mActionLogList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleropenpending.setLayoutManager(mLayoutManager);
        recycleropenpending.addItemDecoration(new SimpleDividerItemDecoration(this));
        recycleropenpending.setItemAnimator(new DefaultItemAnimator());
        recycleropenpending.setAdapter(adapterOpenPending);
    }

    /**
     * Create Concluded Recyclerview List
     */
    private void setConcludedList() {

        // This uses the same list object as setOpenEndedList, so both adapters would show the same
        // entries.
        adapterConcluded = new ActionLogAdapter(this, mActionLogList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerconcluded.setLayoutManager(mLayoutManager);
        recyclerconcluded.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerconcluded.setItemAnimator(new DefaultItemAnimator());
        recyclerconcluded.setAdapter(adapterConcluded);
    }

    /**
     * Create Past Visit Recyclerview List
     */
    private void setPastVisitsList() {
        mFilterPastDatalist = new ArrayList<>();
        for (int i = 0; i < mVisitList.size(); i++) {
            // Visits with an empty day are skipped. The parts are split on "-" and parsed as
            // integers, so "03" and "3" compare equal. A visit counts as past only if it is
            // planned, falls in the current year and month, and has an earlier day: with today the
            // 15th, a planned visit on the 3rd of this month is listed, while one from last month
            // or an unplanned one is not.
            if (!TextUtils.isEmpty(mVisitList.get(i).getVisit_Day__c())) {
                String[] temp = mVisitList.get(i).getVisit_Day__c().split("-");
                if (Integer.parseInt(temp[0]) == mYear && Integer.parseInt(temp[1]) == mMonth && Integer.parseInt(temp[2]) < mDay
                        && mVisitList.get(i).getUnplanned_visit__c().equalsIgnoreCase("false")) {
                    mFilterPastDatalist.add(mVisitList.get(i));
                }
            }
        }

        adapterPastVisit = new CustomerVisitsAdapter(this, mFilterPastDatalist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerpast.setLayoutManager(mLayoutManager);
        // A divider is added on each call, and initialise is the only caller in this class.
        recyclerpast.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerpast.setItemAnimator(new DefaultItemAnimator());
        recyclerpast.setAdapter(adapterPastVisit);
    }

    /**
     * Create Todays Visit Recyclerview List
     */
    private void setTodaysVisitList() {
        // Rebuilds today's list and sets visitState: 1 means a planned visit today is checked in, 2
        // means a planned visit today is not checked in, and 3 means today's visit is unplanned.
        // The loop stops at the first visit dated today, so later visits on the same day never
        // change the list or the code. Any visit dated today locks the rating spinner.
        mFilterTodaysDatalist = new ArrayList<>();
        for (int i = 0; i < mVisitList.size(); i++) {
            if (!TextUtils.isEmpty(mVisitList.get(i).getVisit_Day__c())) {
                String[] temp = mVisitList.get(i).getVisit_Day__c().split("-");
                // A match needs year, month and day all equal to today's values.
                if (Integer.parseInt(temp[0]) == mYear && Integer.parseInt(temp[1]) == mMonth && Integer.parseInt(temp[2]) == mDay) {
                    // A disabled spinner keeps showing its selection, so once any visit exists for
                    // today the user cannot change the rating and mRatingType keeps its current
                    // index.
                    mRatingSpinner.setEnabled(false);
                    if (mVisitList.get(i).getUnplanned_visit__c().equalsIgnoreCase("false")) {
                        mFilterTodaysDatalist.add(mVisitList.get(i));
                        if (mVisitList.get(i).getCheck_In__c().equalsIgnoreCase("true")) {
                            visitState = 1;
                        } else {
                            visitState = 2;
                        }
                    } else {
                        // An unplanned visit today sets state 3 but is not added to the list, so
                        // the today list shows planned visits only.
                        visitState = 3;
                    }
                    break;
                }
            }
        }
        // Each call replaces both the adapter and the layout manager, so the view shows the
        // freshly filtered list.
        adapterTodaysVisit = new CustomerVisitsAdapter(this, mFilterTodaysDatalist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclertodays.setLayoutManager(mLayoutManager);
        // The list is rebuilt after each stored visit, and one divider is enough.
        if (recyclertodays.getItemDecorationCount() == 0)
            recyclertodays.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclertodays.setItemAnimator(new DefaultItemAnimator());
        recyclertodays.setAdapter(adapterTodaysVisit);
    }

    /**
     * Show the check-in / check-out dialog for an unplanned visit
     */
    public void openVisitDialog() {
        // A new dialog is built on each call and the check-in and check-out fields are re-pointed
        // at its empty views, so times from an earlier dialog do not carry over.
        dialog_visit = new Dialog(this);
        Window window = dialog_visit.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog_visit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_visit.setContentView(R.layout.dialog_visit);
        // The window is centred, the blur flag is cleared, the width is stretched to the screen
        // and the height fits the content.
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog_visit.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        txt_check_in = (TextView) dialog_visit.findViewById(R.id.txt_check_in);
        txt_check_out = (TextView) dialog_visit.findViewById(R.id.txt_check_out);
        LinearLayout layout_checkout = (LinearLayout) dialog_visit.findViewById(R.id.layout_checkout);
        LinearLayout layout_checkin = (LinearLayout) dialog_visit.findViewById(R.id.layout_checkin);
        // All three dialog controls route to this activity's onClick, which tells them apart by
        // the ids layout_checkin, layout_checkout and btn_send.
        layout_checkin.setOnClickListener(this);
        layout_checkout.setOnClickListener(this);
        Button btn_send = (Button) dialog_visit.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        dialog_visit.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 100, the existing tracker is checked first. If it can get a location, a
        // new tracker replaces it and the visit dialog opens; otherwise the settings prompt shows
        // again. This reads gps before assigning it, so it relies on a tracker created by an
        // earlier layout_visit tap.
        switch (requestCode) {
            case 100:
                if (gps.canGetLocation()) {
                    gps = new GPSTracker(this);
                    openVisitDialog();
                } else {
                    gps.showSettingsAlert();
                }
                break;
        }
    }

    private void openTimePicker(TextView textView) {

        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        // The final false asks for a 12-hour picker, but onTimeSet still receives hours from 0 to
        // 23. The text is written as 24-hour HH:mm with zero padding, so hour 9 and minute 5 give
        // "09:05".
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Check-in must be before check-out and check-out after check-in
                if (textView.getId() == R.id.txt_check_in) {
                    // While no check-out time is set, any check-in time is accepted.
                    if (txt_check_out.getText().toString().length() == 0) {
                        String mSelectHour = "";
                        if (selectedHour < 10) {
                            mSelectHour = "0" + selectedHour;
                        } else {
                            mSelectHour = "" + selectedHour;
                        }

                        String mSelectMin = "";
                        if (selectedMinute < 10) {
                            mSelectMin = "0" + selectedMinute;
                        } else {
                            mSelectMin = "" + selectedMinute;
                        }

                        textView.setText(mSelectHour + ":" + mSelectMin);
                    } else {
                        // Check-in must be strictly earlier than the current check-out. With
                        // check-out "14:30", 14:29 is accepted and 14:30 is rejected. A rejected
                        // pick clears only the check-in field.
                        String[] temp = txt_check_out.getText().toString().split(":");
                        if (selectedHour < Integer.parseInt(temp[0]) || (selectedHour == Integer.parseInt(temp[0]) && selectedMinute < Integer.parseInt(temp[1]))) {
                            String mSelectHour = "";
                            if (selectedHour < 10) {
                                mSelectHour = "0" + selectedHour;
                            } else {
                                mSelectHour = "" + selectedHour;
                            }

                            String mSelectMin = "";
                            if (selectedMinute < 10) {
                                mSelectMin = "0" + selectedMinute;
                            } else {
                                mSelectMin = "" + selectedMinute;
                            }

                            textView.setText(mSelectHour + ":" + mSelectMin);
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, "Please select proper Check In Time", Toast.LENGTH_LONG).show();
                            textView.setText("");
                        }
                    }
                } else {
                    // Mirrors the check-in case: while no check-in time is set, any check-out time
                    // is accepted.
                    if (txt_check_in.getText().toString().length() == 0) {
                        String mSelectHour = "";
                        if (selectedHour < 10) {
                            mSelectHour = "0" + selectedHour;
                        } else {
                            mSelectHour = "" + selectedHour;
                        }

                        String mSelectMin = "";
                        if (selectedMinute < 10) {
                            mSelectMin = "0" + selectedMinute;
                        } else {
                            mSelectMin = "" + selectedMinute;
                        }
                        textView.setText(mSelectHour + ":" + mSelectMin);
                    } else {
                        // Check-out must be strictly later than check-in. With check-in "09:05",
                        // 09:05 is rejected and cleared, and 09:06 is accepted. Since only hours
                        // and minutes of one day are compared, a visit crossing midnight cannot
                        // pass.
                        String[] temp = txt_check_in.getText().toString().split(":");
                        if (selectedHour > Integer.parseInt(temp[0]) || (selectedHour == Integer.parseInt(temp[0]) && selectedMinute > Integer.parseInt(temp[1]))) {
                            String mSelectHour = "";
                            if (selectedHour < 10) {
                                mSelectHour = "0" + selectedHour;
                            } else {
                                mSelectHour = "" + selectedHour;
                            }

                            String mSelectMin = "";
                            if (selectedMinute < 10) {
                                mSelectMin = "0" + selectedMinute;
                            } else {
                                mSelectMin = "" + selectedMinute;
                            }
                            textView.setText(mSelectHour + ":" + mSelectMin);
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, "Please select proper Check Out Time", Toast.LENGTH_LONG).show();
                            textView.setText("");
                        }
                    }
                }
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_action_log:
                // The customer is passed on with "from" set to "customer", and finish() removes
                // this screen from the back stack.
                Intent intent = new Intent(this, ActionLogActivity.class);
                intent.putExtra("customer", mCustomer);
                intent.putExtra("from", "customer");
                startActivity(intent);
                finish();
                break;
            case R.id.layout_visit:
                // Only state 0, meaning no visit dated today was found, lets a new unplanned visit
                // start. The GPS tracker created there is the one sendToServer and
                // storeDataOffline later read.
                if (visitState == 1) {
                    Utility.showToast("Planned visit already checked\nfor this customer...", CustomerDetailActivity.this);
                } else if (visitState == 2) {
                    Utility.showToast("There is scheduled visit\nfor this customer...", CustomerDetailActivity.this);
                } else if (visitState == 3) {
                    Utility.showToast("Already visited", CustomerDetailActivity.this);
                } else {
                    gps = new GPSTracker(this);
                    if (gps.canGetLocation()) {
                        openVisitDialog();
                    } else {
                        // Ask user to enable GPS/network in settings
                        gps.showSettingsAlert();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            // These three ids belong to the dialog views wired in openVisitDialog.
            case R.id.layout_checkin:
                openTimePicker(txt_check_in);
                break;
            case R.id.layout_checkout:
                openTimePicker(txt_check_out);
                break;
            case R.id.btn_send:
                sendToServer();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchVisit:
                // GONE removes the container from the layout, so its space collapses, unlike
                // INVISIBLE.
                if (isChecked) {
                    layout_recycler_visit.setVisibility(View.VISIBLE);
                } else {
                    layout_recycler_visit.setVisibility(View.GONE);
                }
                break;
            case R.id.switchActionLog:
                if (isChecked) {
                    layout_recycler_actionlog.setVisibility(View.VISIBLE);
                } else {
                    layout_recycler_actionlog.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Set in sendToServer just before either the offline store or the request, using the default
     * locale's date-time format; storeDataOffline saves it as the visit's actual time.
     */
    String currentDateTimeString;

    private void sendToServer() {
        // The checks run in order (check-in, check-out, then location), and the first one that
        // fails shows a toast and nothing is sent or stored.
        if (txt_check_in.getText().toString().length() == 0) {
            Utility.showToast("Please Select Check In Time", CustomerDetailActivity.this);
        } else if (txt_check_out.getText().toString().length() == 0) {
            Utility.showToast("Please Select Check Out Time", CustomerDetailActivity.this);
        } else if (gps.getLatitude() == 0.0 || gps.getLongitude() == 0.0) {
            Utility.showToast("Location is not getting...Please Try Again..", CustomerDetailActivity.this);
            gps = new GPSTracker(this);
        } else {
            currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
            // Without a network the visit is written to the database at once, and the same success
            // toast is shown as for a server reply.
            if (!Utility.isNetworkAvailable(this)) {
                storeDataOffline();
                Utility.showToast("Check In Successfully...", this);
            } else {
                SharedPreferences prefs = getSharedPreferences("ceat", MODE_PRIVATE);

                // The progress dialog stays up until onTaskCompleted removes it.
                Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);

                HashMap<String, String> map = new HashMap<>();
                // The endpoint is the instance_url stored in the "ceat" preferences followed by
                // the service path.
                map.put(Const.URL, prefs.getString("instance_url", "") + Const.ServiceType.SENDVISIT);

                try {
                    JSONObject jo = new JSONObject();
                    jo.put("Unplanned_visit__c", "true");
                    // The day string has no zero padding, so month 3 and day 7 produce year-3-7;
                    // the list filters parse each part with Integer.parseInt, so padded and
                    // unpadded forms compare the same.
                    jo.put("Visit_Day__c", "" + mYear + "-" + mMonth + "-" + mDay);
                    jo.put("Check_In__c", "true");
                    jo.put("Dealer__c", mCustomer.getId());
                    jo.put("Status__c", "Successful");
                    jo.put("Type_of_Day__c", "Visit Day");
                    // Coordinates go out as strings, and the in and out times are the HH:mm texts
                    // from the dialog.
                    jo.put("Geolocation__Latitude__s", gps.getLatitude() + "");
                    jo.put("Geolocation__Longitude__s", gps.getLongitude() + "");
                    jo.put("RecordTypeId", "0129000000168Jq");
                    jo.put("In_Time__c", txt_check_in.getText().toString());
                    jo.put("Out_Time__c", txt_check_out.getText().toString());
                    jo.put("Time__c", currentDateTimeString);

                    // The rating goes out as a separate request (service code SENDCUSTOMER) from the
                    // visit (SENDVISIT). onTaskCompleted handles each response on its own.
                    String type = mCustomer.getUniqueIdentifier__c();
                    // The rating request is built only for identifiers starting with c or C, the
                    // same test initialise uses for showing the spinner. Its body is
                    // {"Ratings":[{"Id": customer id, "Rating": chosen name}]}.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.startsWith("c") || type.startsWith("C")) {
                            HashMap<String, String> ratingMap = new HashMap<>();
                            ratingMap.put(Const.URL, prefs.getString("instance_url", "") + Const.ServiceType.SENDCUSTOMER);

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Id", mCustomer.getId());
                            jsonObject.put("Rating", categories.get(mRatingType));

                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(jsonObject);

                            JSONObject ratingBody = new JSONObject();
                            ratingBody.put("Ratings", jsonArray);
                            new PJPVolleyClass(this, ratingMap, Const.ServiceCode.SENDCUSTOMER, this, false, ratingBody);
                        }
                    }

                    // The visit body wraps the single record as {"visitPlans":[...]}, and this
                    // request is created after the rating request.
                    JSONArray ja = new JSONArray();
                    ja.put(jo);
                    JSONObject visitBody = new JSONObject();
                    visitBody.put("visitPlans", ja);
                    new PJPVolleyClass(this, map, Const.ServiceCode.SENDVISIT, this, false, visitBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void storeDataOffline() {
        Visit visit = new Visit();
        visit.setVisit_Day__c("" + mYear + "-" + mMonth + "-" + mDay);
        // Offline ids come from a counter in PreferenceHelper that is read and then incremented,
        // so a counter of 5 gives id "5" and leaves 6 for the next offline visit.
        visit.setId(mPreferenceHelper.getVisitId() + "");
        mPreferenceHelper.putVisitId(mPreferenceHelper.getVisitId() + 1);
        visit.setStatus__c("Successful");
        visit.setCheck_In__c("true");
        visit.setUnplanned_visit__c("true");
        visit.setDealer__c(mCustomer.getId());
        // IsSynch "false" separates this record from server-confirmed visits, which
        // onTaskCompleted stores with "true". Unlike those, this record also keeps the
        // coordinates, times and actual time.
        visit.setIsSynch("false");
        visit.setType_of_Day__c("Visit Day");
        visit.setGeolocation__Longitude__s(gps.getLongitude() + "");
        visit.setGeolocation__Latitude__s(gps.getLatitude() + "");
        visit.setIn_Time__c(txt_check_in.getText().toString());
        visit.setOut_Time__c(txt_check_out.getText().toString());
        visit.setActualTime(currentDateTimeString);

        String type = mCustomer.getUniqueIdentifier__c();
        if (!TextUtils.isEmpty(type)) {
            if (type.startsWith("c") || type.startsWith("C")) {
                // For c or C customers, the chosen rating is written into the customer record with
                // IsSynch "false", so the reload in initialise shows it on the next visit to this
                // screen.
                mCustomer.setRating(categories.get(mRatingType));
                mCustomer.setIsSynch("false");
                databaseHandler.updateCustomer(mCustomer);
            }
        }
        databaseHandler.addVisit(visit);

        // visitState was 0 to get here, so no other visit is dated today. The rebuild finds this
        // one and sets visitState to 3, and layout_visit then refuses another visit today.
        mVisitList.add(visit);
        setTodaysVisitList();

        // The isShowing check covers a dialog that is already closed.
        if (dialog_visit.isShowing()) {
            dialog_visit.dismiss();
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {
        // Replies for both service codes arrive here, and the progress dialog is removed before
        // the reply is examined.
        Log.i("Visit Response", response + "");
        Utility.removeSimpleProgressDialog();
        switch (serviceCode) {
            case Const.ServiceCode.SENDVISIT:
                // Any exception while reading the reply is dropped, so a missing Id or Dealer__c
                // ends the handling before the visit is stored locally. A non-null reply without
                // "Visits" does nothing more, and the dialog stays open.
                try {
                    if (response != null) {
                        if (response.has("Visits")) {
                            JSONArray jsonArray = response.getJSONArray("Visits");
                            Utility.showToast("Check In Successfully...", this);
                            if (dialog_visit.isShowing()) {
                                dialog_visit.dismiss();
                            }
                            // Only the first returned visit is stored
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Visit visit = new Visit();
                                // The server's copy stores today's day plus the Id and Dealer__c
                                // from the reply; coordinates, check-in and check-out times and
                                // the actual time are not set on it.
                                visit.setVisit_Day__c("" + mYear + "-" + mMonth + "-" + mDay);
                                visit.setId(jsonObject.getString("Id"));
                                visit.setStatus__c("Successful");
                                visit.setCheck_In__c("true");
                                visit.setType_of_Day__c("Visit Day");
                                visit.setUnplanned_visit__c("true");
                                visit.setDealer__c(jsonObject.getString("Dealer__c"));
                                visit.setIsSynch("true");
                                databaseHandler.addVisit(visit);
                                mVisitList.add(visit);
                                setTodaysVisitList();
                                break;
                            }
                        }
                    } else {
                        // A null reply is treated as no connection, and the visit goes through the
                        // same offline path that closes the dialog.
                        Utility.showToast("No Active Internet Connection...\nUnPlanned Visit is stored for offline usage", this);
                        storeDataOffline();
                    }
                } catch (Exception e) {

                }
                break;
            case Const.ServiceCode.SENDCUSTOMER:
                // For each entry in "Ratings", the same customer record is rewritten with IsSynch
                // "true" and the rating name taken from mRatingType at reply time, not from the
                // reply; the single entry sent means a single write.
                if (response != null) {
                    if (response.has("Ratings")) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("Ratings");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mCustomer.setRating(categories.get(mRatingType));
                                mCustomer.setIsSynch("true");
                                databaseHandler.updateCustomer(mCustomer);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                break;
        }
    }
}
