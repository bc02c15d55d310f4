/*
 * Shows one visit with its customer and stored action logs, and records a check-in for it.
 * onCreate runs initialise, setList and setData in that order. initialise reads the extras, loads
 * the logs and customer from DatabaseHandler, and fills and pre-selects the two spinners; setList
 * binds the logs and setData reflects the check-in state. Tapping the visit row opens a dialog
 * with two time pickers, and its send button either posts JSON through PJPVolleyClass or writes
 * the result locally; server replies return through onTaskCompleted. mRatingType and
 * mInfluencerType are indexes into the spinner lists, and gps must exist before coordinates are
 * read.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.GPSTracker;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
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
 * Shows one visit passed in the "visit" extra. Check-in happens through a dialog with two time
 * pickers. The result is posted to the server (service code SENDVISIT, plus SENDCUSTOMER for the
 * rating) or kept in the local database when there is no network.
 */
public class VisitDetaillsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, VolleyCompleteListener {

    private SwitchCompat switchActionlog;
    private RecyclerView mRecyclerView;
    private ActionLogAdapter mActionLogAdapter;
    private DatabaseHandler mDatabaseHandler;
    /**
     * Deserialized from the "visit" intent extra in initialise; initialise reads it without a null
     * check, so the extra must be present.
     */
    private Visit mVisit;
    /**
     * Action logs for this visit, loaded by visit id in initialise and handed to the adapter in
     * setList, so setList must run after initialise.
     */
    public ArrayList<ActionLog> mDataList;
    private LinearLayout layout_visit, layout_spinner, layout_action_log, layout_influencer_spinner, layout_cust_name;
    private CheckBox chk_check_in;
    private Dialog dialog_visit;
    /**
     * Created when the visit row is tapped (or on request 100); sendToServer and storeDataOffline
     * read latitude and longitude from whichever instance is current.
     */
    private GPSTracker gps;
    private TextView txt_check_in, txt_check_out, txt_type_of_visit;
    private Spinner mRatingSpinner, mInfluencerSpinner;
    private List<String> categories, categoriesInfluencer;
    /**
     * spinnerPosition comes from the "spinner_position" extra; any value other than 0 blocks
     * check-in and action logs with a "Future Visit" toast. The two type fields are positions in
     * categoriesInfluencer and categories respectively.
     */
    private int spinnerPosition, mInfluencerType, mRatingType;
    /**
     * Looked up by the visit's Dealer__c id; its UniqueIdentifier__c prefix decides whether a
     * rating is shown and sent.
     */
    private Customer mCustomer;
    private TextView txt_title, txt_customer_name, txt_cust_name;
    private View view_cust_name;
    /**
     * Set once per send in sendToServer, before either the network or offline branch, and used as
     * Time__c or the visit's ActualTime.
     */
    String currentDateTimeString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_details);
        // These defaults are overwritten inside initialise; spinnerPosition is replaced by the
        // extra at its end.
        spinnerPosition = 0;
        mVisit = null;
        mInfluencerType = 0;
        mRatingType = 0;
        // Order matters: initialise loads mDataList and mCustomer, which setList and setData then
        // dereference.
        initialise();
        setList();
        setData();
    }

    /**
     * Syncs the check-in checkbox and the spinner locks with mVisit; called at start-up and again
     * after each local or server save.
     */
    private void setData() {

        if (mVisit != null) {
            // Check-in state is a string compared case-insensitively with "true". A checked-in
            // visit locks both spinners; otherwise a known rating stays locked as initialise left it.
            if (mVisit.getCheck_In__c().equalsIgnoreCase("true")) {
                chk_check_in.setChecked(true);
                mRatingSpinner.setEnabled(false);
                mInfluencerSpinner.setEnabled(false);
            } else {
                chk_check_in.setChecked(false);
                // The rating spinner is unlocked here only when the customer has no rating yet,
                // even if initialise disabled it.
                if (TextUtils.isEmpty(mCustomer.getRating())) {
                    mRatingSpinner.setEnabled(true);
                }
                mInfluencerSpinner.setEnabled(true);
            }
            // The displayed name is looked up in the database by the visit's dealer id, not taken
            // from mCustomer.
            txt_customer_name.setText(mDatabaseHandler.getCustomerName(mVisit.getDealer__c()));
        }

    }

    /**
     * Wires the views, loads the visit, customer and logs, and chooses which panels are shown. The
     * spinners are filled before any setSelection call below.
     */
    private void initialise() {

        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.back));
        backButton.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_logs);
        mRatingSpinner = (Spinner) findViewById(R.id.spinner);
        mInfluencerSpinner = (Spinner) findViewById(R.id.spinnerInfluence);
        Intent intent = getIntent();
        mVisit = (Visit) intent.getSerializableExtra("visit");

        view_cust_name = findViewById(R.id.view_cust_name);
        txt_cust_name = (TextView) findViewById(R.id.txt_cust_name);
        layout_cust_name = (LinearLayout) findViewById(R.id.layout_cust_name);

        // Substring match on the lowercased Type_of_Day__c: a value containing "influencer",
        // "training" or the letters "oe" anywhere hides the customer-name row.
        String visitType = mVisit.getType_of_Day__c().toLowerCase();
        if (visitType.contains("influencer") || visitType.contains("training") || visitType.contains("oe")) {
            view_cust_name.setVisibility(View.GONE);
            txt_cust_name.setVisibility(View.GONE);
            layout_cust_name.setVisibility(View.GONE);
        } else {
            view_cust_name.setVisibility(View.VISIBLE);
            txt_cust_name.setVisibility(View.VISIBLE);
            layout_cust_name.setVisibility(View.VISIBLE);
        }

        txt_customer_name = (TextView) findViewById(R.id.txt_customer_name);
        chk_check_in = (CheckBox) findViewById(R.id.chk_check_in);
        mDatabaseHandler = new DatabaseHandler(this);
        switchActionlog = (SwitchCompat) findViewById(R.id.switchActionlog);
        switchActionlog.setOnCheckedChangeListener(this);
        layout_visit = (LinearLayout) findViewById(R.id.layout_visit);
        layout_visit.setOnClickListener(this);
        layout_influencer_spinner = (LinearLayout) findViewById(R.id.layout_influencer_spinner);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(mVisit.getVisit_Day__c());
        layout_action_log = (LinearLayout) findViewById(R.id.layout_action_log);
        layout_action_log.setOnClickListener(this);
        layout_spinner = (LinearLayout) findViewById(R.id.layout_spinner);
        // Logs are fetched by visit id and the customer by dealer id; both feed later steps
        // (adapter, rating panel, send payload).
        mDataList = mDatabaseHandler.getAllActionLog(mVisit.getId());
        mCustomer = mDatabaseHandler.getCustomer(mVisit.getDealer__c());
        txt_type_of_visit = (TextView) findViewById(R.id.txt_type_of_visit);
        txt_type_of_visit.setText(mVisit.getRecord_Type_Name__c());
        // The influencer spinner is keyed on the record type name, while the customer-name row
        // above uses Type_of_Day__c.
        if (mVisit.getRecord_Type_Name__c().toLowerCase().contains("influencer")) {
            layout_influencer_spinner.setVisibility(View.VISIBLE);
        } else {
            layout_influencer_spinner.setVisibility(View.GONE);
        }

        // Adapters must be attached before the pre-selection below, or setSelection would have no
        // items to select.
        setSpinner();
        setInfluencerSpinner();
        // Only customers whose identifier starts with "c" or "C" get the rating panel; a null or
        // other prefix hides it.
        String type = mCustomer.getUniqueIdentifier__c();
        if (type != null) {
            if (type.startsWith("c") || type.startsWith("C")) {
                // A known rating maps to the index of the same text in setSpinner (Cold 0, Warm 1,
                // Hot 2) and locks the spinner. The field is set directly as well, so it is right
                // even before the selection listener fires.
                if (!TextUtils.isEmpty(mCustomer.getRating())) {
                    layout_spinner.setVisibility(View.VISIBLE);
                    mRatingSpinner.setEnabled(false);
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
                        layout_spinner.setVisibility(View.VISIBLE);
                        mRatingSpinner.setEnabled(true);
                        mRatingSpinner.setSelection(0);
                        mRatingType = 0;
                    }
                } else {
                    // No rating yet: shown at Cold and disabled here; setData runs afterwards and
                    // re-enables it while the visit is not checked in.
                    layout_spinner.setVisibility(View.VISIBLE);
                    mRatingSpinner.setEnabled(false);
                    mRatingSpinner.setSelection(0);
                    mRatingType = 0;
                }
            } else {
                layout_spinner.setVisibility(View.GONE);
            }
        } else {
            layout_spinner.setVisibility(View.GONE);
        }
        // Influencer text maps to positions 1 to 4 in categoriesInfluencer; anything else selects
        // position 0, the blank entry. An empty value skips the block and keeps the default 0.
        if (!TextUtils.isEmpty(mVisit.getType_of_Influencer__c())) {
            if (mVisit.getType_of_Influencer__c().equalsIgnoreCase("Mechanic")) {
                mInfluencerType = 1;
                mInfluencerSpinner.setSelection(1);
            } else if (mVisit.getType_of_Influencer__c().equalsIgnoreCase("Fitter")) {
                mInfluencerType = 2;
                mInfluencerSpinner.setSelection(2);
            } else if (mVisit.getType_of_Influencer__c().equalsIgnoreCase("OE Fr")) {
                mInfluencerType = 3;
                mInfluencerSpinner.setSelection(3);
            } else if (mVisit.getType_of_Influencer__c().equalsIgnoreCase("Retreader")) {
                mInfluencerType = 4;
                mInfluencerSpinner.setSelection(4);
            } else {
                mInfluencerType = 0;
                mInfluencerSpinner.setSelection(0);
            }
        }
        // Read last, replacing the 0 set in onCreate; the extras bundle exists because the visit
        // extra was read from it above.
        spinnerPosition = getIntent().getExtras().getInt("spinner_position");
    }

    /**
     * Builds the influencer list with a blank first entry. The chosen position is stored as-is,
     * and sendToServer and storeDataOffline send categoriesInfluencer.get(position), so position 0
     * sends an empty string.
     */
    private void setInfluencerSpinner() {
        categoriesInfluencer = new ArrayList<String>();
        categoriesInfluencer.add("");
        categoriesInfluencer.add("Mechanic");
        categoriesInfluencer.add("Fitter");
        categoriesInfluencer.add("OE Fr");
        categoriesInfluencer.add("Retreader");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categoriesInfluencer);
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        mInfluencerSpinner.setAdapter(dataAdapter);
        mInfluencerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Keeps mInfluencerType equal to the visible selection, including selections made
                // by setSelection in initialise.
                mInfluencerType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The order Cold, Warm, Hot must stay in step with the indexes hard-coded in initialise, since
     * the rating sent is categories.get(mRatingType).
     */
    private void setSpinner() {

        categories = new ArrayList<String>();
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
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // A disabled spinner cannot be changed by the user, so for a locked rating this
                // stays at the value pre-selected in initialise.
                mRatingType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds mDataList, loaded in initialise, to the recycler view as a vertical list with
     * dividers.
     */
    private void setList() {
        mActionLogAdapter = new ActionLogAdapter(this, mDataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mActionLogAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The action-log switch only toggles the list's visibility; the data itself is not
        // reloaded.
        switch (compoundButton.getId()) {
            case R.id.switchActionlog:
                if (isChecked) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new check-in dialog on each call and points txt_check_in and txt_check_out at its
     * views, so times picked in an earlier dialog are not carried over. Its three clickable views
     * route to onClick.
     */
    public void openVisitDialog() {
        dialog_visit = new Dialog(this);
        Window window = dialog_visit.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The no-title feature is requested before setContentView, as Android requires window
        // features to be set before content is added.
        dialog_visit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_visit.setContentView(R.layout.dialog_visit);
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag on the window attributes, centres the dialog, then widens it to
        // full width with height wrapping its content.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog_visit.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        txt_check_in = (TextView) dialog_visit.findViewById(R.id.txt_check_in);
        txt_check_out = (TextView) dialog_visit.findViewById(R.id.txt_check_out);
        LinearLayout layout_checkout = (LinearLayout) dialog_visit.findViewById(R.id.layout_checkout);
        LinearLayout layout_checkin = (LinearLayout) dialog_visit.findViewById(R.id.layout_checkin);
        layout_checkin.setOnClickListener(this);
        layout_checkout.setOnClickListener(this);
        Button btn_send = (Button) dialog_visit.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        dialog_visit.show();
    }

    /**
     * Opens a picker at the current time in 12-hour mode and writes the choice as zero-padded
     * "HH:mm", e.g. 9 h 5 min gives "09:05". The other field is parsed with split(":") when
     * compared, so it relies on this format.
     */
    private void openTimePicker(final TextView textView) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Check-in is accepted freely while check-out is blank; otherwise it must be
                // strictly earlier. E.g. with check-out 14:30, 14:30 is rejected and 14:29
                // accepted.
                if (textView.getId() == R.id.txt_check_in) {
                    if (txt_check_out.getText().toString().length() == 0) {
                        String mSelectHour, mSelectMin;
                        if (selectedHour < 10) {
                            mSelectHour = "0" + selectedHour;
                        } else {
                            mSelectHour = "" + selectedHour;
                        }
                        if (selectedMinute < 10) {
                            mSelectMin = "0" + selectedMinute;
                        } else {
                            mSelectMin = "" + selectedMinute;
                        }
                        textView.setText(mSelectHour + ":" + mSelectMin);
                    } else {
                        // temp[0] is the hour and temp[1] the minute of the existing check-out
                        // time, parsed as integers for the comparison.
                        String[] temp = txt_check_out.getText().toString().split(":");
                        if (selectedHour < Integer.parseInt(temp[0]) ||
                                (selectedHour == Integer.parseInt(temp[0]) && selectedMinute < Integer.parseInt(temp[1]))) {
                            String mSelectHour, mSelectMin;
                            if (selectedHour < 10) {
                                mSelectHour = "0" + selectedHour;
                            } else {
                                mSelectHour = "" + selectedHour;
                            }
                            if (selectedMinute < 10) {
                                mSelectMin = "0" + selectedMinute;
                            } else {
                                mSelectMin = "" + selectedMinute;
                            }
                            textView.setText(mSelectHour + ":" + mSelectMin);
                        } else {
                            Toast.makeText(VisitDetaillsActivity.this, "Please select proper Check In Time", Toast.LENGTH_LONG).show();
                            // A rejected time clears the field, so sendToServer refuses to send
                            // until a valid time is picked.
                            textView.setText("");
                        }
                    }
                } else {
                    // Mirror of the check-in rule: check-out is accepted freely while check-in is
                    // blank, otherwise it must be strictly later than check-in.
                    if (txt_check_in.getText().toString().length() == 0) {
                        String mSelectHour, mSelectMin;
                        if (selectedHour < 10) {
                            mSelectHour = "0" + selectedHour;
                        } else {
                            mSelectHour = "" + selectedHour;
                        }
                        if (selectedMinute < 10) {
                            mSelectMin = "0" + selectedMinute;
                        } else {
                            mSelectMin = "" + selectedMinute;
                        }
                        textView.setText(mSelectHour + ":" + mSelectMin);
                    } else {
                        // temp[0] is the hour and temp[1] the minute of the existing check-in
                        // time.
                        String[] temp = txt_check_in.getText().toString().split(":");
                        if (selectedHour > Integer.parseInt(temp[0]) ||
                                (selectedHour == Integer.parseInt(temp[0]) && selectedMinute > Integer.parseInt(temp[1]))) {
                            String mSelectHour, mSelectMin;
                            if (selectedHour < 10) {
                                mSelectHour = "0" + selectedHour;
                            } else {
                                mSelectHour = "" + selectedHour;
                            }
                            if (selectedMinute < 10) {
                                mSelectMin = "0" + selectedMinute;
                            } else {
                                mSelectMin = "" + selectedMinute;
                            }
                            textView.setText(mSelectHour + ":" + mSelectMin);
                        } else {
                            Toast.makeText(VisitDetaillsActivity.this, "Please select proper Check Out Time", Toast.LENGTH_LONG).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 the current tracker is checked; if it reports a location, a fresh
        // tracker replaces it before the dialog opens, otherwise the settings prompt is shown.
        if (requestCode == 100) {
            if (gps.canGetLocation()) {

                gps = new GPSTracker(this);
                openVisitDialog();

            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                // Returns to VisitActivity with the same spinner_position received, then finishes
                // this screen; onBackPressed does the same.
                Intent intent_all = new Intent(this, VisitActivity.class);
                intent_all.putExtra("spinner_position", spinnerPosition);
                startActivity(intent_all);
                finish();
                break;

            case R.id.layout_visit:
                //Check In
                if (spinnerPosition == 0) {
                    if (mVisit.getCheck_In__c().equalsIgnoreCase("true")) {
                        Utility.showToast("Already Visited", this);
                    } else {
                        // A fresh tracker is made on every tap; sendToServer later reads
                        // coordinates from this instance.
                        gps = new GPSTracker(this);
                        if (gps.canGetLocation()) {
                            openVisitDialog();

                        } else {
                            // can't get location
                            // GPS or Network is not enabled
                            // Ask user to enable GPS/network in settings
                            gps.showSettingsAlert();
                        }
                    }
                } else {
                    Utility.showToast("Future Visit", this);
                }

                break;


            case R.id.layout_action_log:
                //Add Action Log
                if (spinnerPosition == 0) {
                    // Action logs are refused when the record type name contains "training",
                    // "influencer" or "oe", and when the name is empty.
                    String visitName = mVisit.getRecord_Type_Name__c();
                    if (!TextUtils.isEmpty(visitName)) {
                        if (visitName.toLowerCase().contains("training") || visitName.toLowerCase().contains("influencer") || visitName.toLowerCase().contains("oe")) {
                            Utility.showToast("Cannot create action log for " + visitName, this);
                        } else {
                            // Passes customer, visit and spinner_position plus "from"="visit" to
                            // ActionLogActivity and finishes this screen.
                            Intent intent = new Intent(this, ActionLogActivity.class);
                            intent.putExtra("customer", mCustomer);
                            intent.putExtra("visit", mVisit);
                            intent.putExtra("spinner_position", spinnerPosition);
                            intent.putExtra("from", "visit");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Utility.showToast("Visit type does not match", this);
                    }
                } else {
                    Utility.showToast("Future Visit", this);
                }
                break;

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

    /**
     * Checks in order: check-in time set, check-out time set, then both coordinates non-zero.
     * Exactly 0.0 in either coordinate is treated as having no fix.
     */
    private void sendToServer() {
        if (txt_check_in.getText().toString().length() == 0) {
            Utility.showToast("Please Select Check In Time", this);
        } else if (txt_check_out.getText().toString().length() == 0) {
            Utility.showToast("Please Select Check Out Time", this);
        } else if (gps.getLatitude() != 0.0 && gps.getLongitude() != 0.0) {
            currentDateTimeString = DateFormat.getDateTimeInstance()
                    .format(new Date());
            // Without a network the result is stored locally and reported as a success at once,
            // with no server call.
            if (!Utility.isNetworkAvailable(this)) {
                storeDataOffline();
                Utility.showToast("Check In Successfully...", this);
            } else {
                // The endpoint is the "instance_url" preference followed by the service path; the
                // progress dialog opened here is removed in onTaskCompleted.
                SharedPreferences prefs = getSharedPreferences("ceat", Context.MODE_PRIVATE);
                Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Const.URL, prefs.getString("instance_url", "") + Const.ServiceType.SENDVISIT);
                try {

                    // Visit payload sent as {"visitPlans":[jo]}; status and check-in are always
                    // "Successful" and "true", and the times are the "HH:mm" strings from the
                    // dialog.
                    JSONObject jo = new JSONObject();
                    String type = mCustomer.getUniqueIdentifier__c();
                    jo.put("Id", mVisit.getId());
                    jo.put("Unplanned_visit__c", "false");
                    jo.put("Visit_Day__c", mVisit.getVisit_Day__c());
                    jo.put("Check_In__c", "true");
                    jo.put("Dealer__c", mCustomer.getId());
                    jo.put("Status__c", "Successful");
                    jo.put("Type_of_Day__c", mVisit.getType_of_Day__c());
                    jo.put("Geolocation__Latitude__s", "" + gps.getLatitude());
                    jo.put("Geolocation__Longitude__s", "" + gps.getLongitude());
                    jo.put("RecordTypeId", mVisit.getMaster_Location__c());
                    jo.put("Master_Plan__c", mVisit.getMaster_Plan__c());
                    jo.put("In_Time__c", txt_check_in.getText().toString());
                    jo.put("Out_Time__c", txt_check_out.getText().toString());

                    // The rating goes in a separate request (SENDCUSTOMER), only for customers whose
                    // identifier starts with c/C. It is issued before the visit request (SENDVISIT),
                    // and each response is handled separately.
                    if (!TextUtils.isEmpty(type) && (type.startsWith("c") || type.startsWith("C"))) {
                        HashMap<String, String> ratingMap = new HashMap<String, String>();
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

                    // Time__c is the device's localized date-time string captured above, not a
                    // fixed format.
                    jo.put("Time__c", currentDateTimeString);
                    // Index 0 of the influencer list is blank, so an unset influencer is sent as
                    // an empty string.
                    jo.put("Type_of_Influencer__c", categoriesInfluencer.get(mInfluencerType));
                    JSONArray ja = new JSONArray();
                    ja.put(jo);
                    JSONObject visitBody = new JSONObject();
                    visitBody.put("visitPlans", ja);

                    // The visit reply returns through onTaskCompleted with service code SENDVISIT.
                    new PJPVolleyClass(this, map, Const.ServiceCode.SENDVISIT, this, false, visitBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // No usable fix yet: a new tracker is started so the next send press can read fresh
            // coordinates.
            Utility.showToast("Location is not getting...Please Try Again..", this);
            gps = new GPSTracker(this);

        }
    }

    /**
     * Marks the visit checked in and unsynced ("false"), copies the coordinates and times into it
     * and saves it. For c/C customers the chosen rating is also saved as unsynced. setData then
     * relocks the controls.
     */
    private void storeDataOffline() {
        mVisit.setStatus__c("Successful");
        mVisit.setCheck_In__c("true");
        // Type_of_Influencer__c is set from the same spinner index here and again further down.
        mVisit.setType_of_Influencer__c(categoriesInfluencer.get(mInfluencerType));
        mVisit.setIsSynch("false");
        mVisit.setDealer__c(mCustomer.getId());
        mVisit.setUnplanned_visit__c("false");
        mVisit.setGeolocation__Longitude__s("" + gps.getLongitude());
        mVisit.setGeolocation__Latitude__s("" + gps.getLatitude());
        mVisit.setIn_Time__c(txt_check_in.getText().toString());
        mVisit.setOut_Time__c(txt_check_out.getText().toString());
        mVisit.setActualTime(currentDateTimeString);
        mVisit.setType_of_Influencer__c(categoriesInfluencer.get(mInfluencerType));

        String type = mCustomer.getUniqueIdentifier__c();
        if (!TextUtils.isEmpty(type) && (type.startsWith("c") || type.startsWith("C"))) {
            mCustomer.setRating(categories.get(mRatingType));
            mCustomer.setIsSynch("false");
            mDatabaseHandler.updateCustomer(mCustomer);
        }
        mDatabaseHandler.updateVisit(mVisit);
        // Refreshes the checkbox and spinner locks from the now-updated mVisit.
        setData();

        // Reached only from the dialog's send button or a SENDVISIT response, so dialog_visit has
        // been created by then.
        if (dialog_visit.isShowing()) {
            dialog_visit.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent_all = new Intent(this, VisitActivity.class);
        intent_all.putExtra("spinner_position", spinnerPosition);
        startActivity(intent_all);
        finish();
    }

    /**
     * String responses are ignored; both services used here are handled in the JSONObject
     * overload.
     */
    @Override
    public void onTaskCompleted(String jsonString, int serviceCode) {

    }

    @Override
    public void onTaskCompleted(JSONObject responseData, int serviceCode) {
        // The progress dialog is removed first, for either service code.
        Utility.removeSimpleProgressDialog();
        switch (serviceCode) {
            case Const.ServiceCode.SENDVISIT:
                try {
                    // A null response is treated as no connection: the visit falls back to the
                    // offline store and stays marked unsynced.
                    if (responseData != null) {

                        // Success needs a non-empty "Visits" array. The local visit is then saved
                        // as synced ("true"); a missing or empty array leaves local data and the
                        // dialog unchanged.
                        if (responseData.has("Visits")) {
                            JSONArray jsonArray = responseData.getJSONArray("Visits");
                            // only the first returned visit is handled
                            if (jsonArray.length() > 0) {

                                jsonArray.getJSONObject(0);
                                mVisit.setStatus__c("Successful");
                                mVisit.setCheck_In__c("true");
                                mVisit.setType_of_Influencer__c(categoriesInfluencer.get(mInfluencerType));
                                mVisit.setIsSynch("true");
                                mVisit.setUnplanned_visit__c("false");
                                mDatabaseHandler.updateVisit(mVisit);
                                setData();
                                Utility.showToast("Check In Successfully...", this);
                                if (dialog_visit.isShowing()) {
                                    dialog_visit.dismiss();
                                }
                            }
                        }

                    } else {
                        Utility.showToast("No Active Internet Connection...\nVisit is stored for offline usage", this);
                        storeDataOffline();

                    }
                } catch (Exception e) {
                }

                break;
            case Const.ServiceCode.SENDCUSTOMER:
                // Each element of "Ratings" writes the same chosen rating and marks the customer
                // synced; one element means one database update.
                if (responseData != null && responseData.has("Ratings")) {
                    try {
                        JSONArray jsonArray = responseData.getJSONArray("Ratings");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mCustomer.setRating(categories.get(mRatingType));
                            mCustomer.setIsSynch("true");
                            mDatabaseHandler.updateCustomer(mCustomer);

                        }
                    } catch (Exception ex) {

                    }

                }
                break;
        }
    }
}
