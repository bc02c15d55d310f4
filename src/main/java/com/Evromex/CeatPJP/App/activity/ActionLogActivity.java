/*
 * Shows a form for one action log tied to a customer, reached from a visit, a customer page or the
 * action log list, as given by the "from" extra. initialise fills the customer header and builds
 * the status, action and assignee spinners from fixed values and the local database. When opened
 * from the list, it then loads the existing log into the form and locks most fields. Saving checks
 * the input, then either posts the log through PJPVolleyClass, with the reply handled in
 * onTaskCompleted and written to the local database, or stores it locally as unsynced. The spinner
 * positions kept in fields tie what the user picked to the values that are sent or stored.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.ActionToBeTaken;
import com.Evromex.CeatPJP.App.model.AssignTo;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the back arrow, save, close and date views, and as the Volley
 * callback for the save request.
 */
public class ActionLogActivity extends AppCompatActivity implements View.OnClickListener,VolleyCompleteListener
{
    private DatabaseHandler databaseHandler;
    private LinearLayout layout_save,layout_close,layout_date;
    /**
     * Set only in "visit" mode, from the "visit" extra. It supplies WhatID and is handed back to
     * VisitDetaillsActivity on every exit.
     */
    private Visit mVisit=null;
    /**
     * Set only in "actionlog" mode. Its Id and WhatId are reused on save, so the edit targets the
     * existing record.
     */
    private ActionLog mActionLog=null;
    private PreferenceHelper mPreferenceHelper;
    private Spinner mActionSpinner,mAssignSpinner,mStatusSpinner;
    /**
     * Each holds the last position reported by its spinner's listener and is used as an index into
     * assignList, action and statuses. All start at 0, which for the action spinner is the blank
     * entry.
     */
    private int mActionPosition,mAssignPosition,mStatusPosition;
    private ArrayList<AssignTo> assignList;
    private Customer mCustomer;
    /**
     * From holds the "from" extra that picks the mode. id holds the stored user id that is used to
     * preselect the assignee.
     */
    private String From,id="";
    private List<String> assign,statuses,action;
    private EditText edt_comment,edt_conclusion;
    private CheckBox chk_signed;
    private TextView txt_date,txt_name,txt_sap_code,txt_territory,txt_segment,txt_conclusion;
    /**
     * Read from the intent only in "visit" mode, and passed back unchanged to
     * VisitDetaillsActivity.
     */
    private int spinnerPosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_log);
        // All view lookups and the mode-specific loading happen in initialise, before any click or
        // callback can reach the fields.
        initialise();
    }

    /**
     * The three spinners must be built before the loops below, because those loops read assignList
     * and action. The "actionlog" branch also calls setSelection on the spinners.
     */
    private void initialise() {
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setImageDrawable(this.getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);
        databaseHandler = new DatabaseHandler(this);
        mPreferenceHelper = new PreferenceHelper(this);
        // The customer is read in every mode, since its getters fill the header rows and supply
        // the record type and WhatID.
        mCustomer= (Customer)getIntent().getSerializableExtra("customer");
        // "from" is required. It is compared with equalsIgnoreCase all through the class.
        From=getIntent().getExtras().getString("from");
        edt_comment= (EditText)findViewById(R.id.edt_comment);
        txt_date=(TextView)findViewById(R.id.txt_date);
        layout_save=(LinearLayout)findViewById(R.id.layout_save);
        layout_close=(LinearLayout)findViewById(R.id.layout_close);
        layout_save.setOnClickListener(this);
        layout_close.setOnClickListener(this);
        layout_date=(LinearLayout)findViewById(R.id.layout_date);
        layout_date.setOnClickListener(this);
        txt_name=(TextView)findViewById(R.id.txt_name);
        txt_sap_code=(TextView)findViewById(R.id.txt_sap_code);
        txt_territory=(TextView)findViewById(R.id.txt_territory);
        txt_segment=(TextView)findViewById(R.id.txt_segment);
        txt_name.setText(mCustomer.getName());
        txt_sap_code.setText(mCustomer.getUniqueIdentifier__c());
        txt_territory.setText(mCustomer.getSales_District_Text__c());
        txt_segment.setText(mCustomer.getCustomer_Segment__c());
        txt_conclusion=(TextView)findViewById(R.id.txt_conclusion);
        edt_conclusion=(EditText)findViewById(R.id.edt_conclusion);
        SharedPreferences preferences = getSharedPreferences("ceat",
                MODE_PRIVATE);
        // Read from the "ceat" preferences in private mode. An empty result matches no
        // assignee, so the assign spinner then stays on its first entry.
        id=preferences.getString("id", "");
        chk_signed=(CheckBox)findViewById(R.id.chk_signed);
        // setAssignSpinner fills assignList. The preselection loop right after depends on that.
        setStatusSpinner();
        setActionSpinner();
        setAssignSpinner();
        // Preselects the logged-in user as assignee. The first case-insensitive id match wins, and
        // with no match position 0 stays selected.
        for(int i=0;i<assignList.size();i++)
        {
            if(assignList.get(i).getId().equalsIgnoreCase(id))
            {
                mAssignSpinner.setSelection(i);
                break;
            }
        }
        if(From.equalsIgnoreCase("visit"))
        {
            // A new log raised during a visit. WhatID will be this visit's id.
            mVisit= (Visit) getIntent().getSerializableExtra("visit");
            spinnerPosition=getIntent().getExtras().getInt("spinner_position");
        }
        else if(From.equalsIgnoreCase("actionlog"))
        {
            // An existing log being edited. Its stored values are pushed into the form below.
            mActionLog= (ActionLog) getIntent().getSerializableExtra("actionlog");
            // The box is checked only when the stored text equals "true", ignoring case. Empty,
            // null or any other value leaves it unchecked.
            if(!TextUtils.isEmpty(mActionLog.getCommitment_sheet_signed__c()))
            {
                if(mActionLog.getCommitment_sheet_signed__c().equalsIgnoreCase("true"))
                {
                    chk_signed.setChecked(true);
                }
            }
            edt_comment.setText(mActionLog.getDescription());
            txt_date.setText(mActionLog.getActivityDate());
            // These indices must follow the order in setStatusSpinner: 0 Open, 1 Closed, 2
            // Pending. mStatusPosition is set along with the selection so it is right even before the
            // spinner listener fires. A status matching none of the three leaves Open selected.
            if(mActionLog.getStatus().equalsIgnoreCase("open"))
            {
                mStatusPosition=0;
                mStatusSpinner.setSelection(0);
            }
            else if(mActionLog.getStatus().equalsIgnoreCase("pending"))
            {
                mStatusPosition=2;
                mStatusSpinner.setSelection(2);
            }
            else if(mActionLog.getStatus().equalsIgnoreCase("closed"))
            {
                mStatusSpinner.setSelection(1);
                mStatusPosition=1;
            }
            // Comment, date, assignee and action are locked for an existing log. Status, the
            // signed box and the conclusion stay editable. The date text is already filled, so the
            // "Select Date" check in sendToServer passes.
            edt_comment.setEnabled(false);
            txt_date.setEnabled(false);
            layout_date.setEnabled(false);
            mAssignSpinner.setEnabled(false);
            mActionSpinner.setEnabled(false);
            // Finds the stored action by text, ignoring case. With no match, the blank entry at
            // position 0 stays selected.
            for(int i=0;i<action.size();i++)
            {
                if(action.get(i).equalsIgnoreCase(mActionLog.getAction_to_be_taken__c()))
                {
                    mActionSpinner.setSelection(i);
                    break;
                }
            }
            // Selects the log's owner by id. This overrides the current-user preselection made
            // earlier in this method.
            for(int i=0;i<assignList.size();i++)
            {
                if(assignList.get(i).getId().equalsIgnoreCase(mActionLog.getOwnerId()))
                {
                    mAssignSpinner.setSelection(i);
                    break;
                }
            }
        }
    }
    /**
     * Spinner position i maps to assignList.get(i). The callers use mAssignPosition as that index, so
     * the adapter must keep the list's order.
     */
    private void setAssignSpinner()
    {
        // Loaded from the local database. sendToServer and storeDataOffline read
        // assignList.get(mAssignPosition), so those paths need at least one row here.
        assignList=databaseHandler.getAllAssign();
        mAssignSpinner=(Spinner)findViewById(R.id.spinner_assign);
        assign = new ArrayList<String>();
        for(int i=0;i<assignList.size();i++)
        {
            // Only names are shown. The id is looked up again by position when saving.
            assign.add(assignList.get(i).getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this, R.layout.small_spinner_item, assign);
        dataAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        mAssignSpinner.setAdapter(dataAdapter);
        mAssignSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long rowId) {
                        // Stored so the save code can map the choice back to an AssignTo id.
                        mAssignPosition=position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /**
     * A blank entry is put at index 0, so position i maps to actionList.get(i - 1). sendToServer
     * treats mActionPosition == 0 as "nothing chosen", so removing the blank would make the first real
     * action impossible to pick.
     */
    private void setActionSpinner()
    {
        // Action texts come from the local database. The stored text itself, not an id, is what
        // gets sent.
        ArrayList<ActionToBeTaken> actionList=databaseHandler.getAllAction();
        mActionSpinner=(Spinner)findViewById(R.id.spinner_action);
        action = new ArrayList<>();
        // The blank placeholder that shifts every real action by one.
        action.add("");
        for(int i=0;i<actionList.size();i++)
        {
            action.add(actionList.get(i).getAction());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this, R.layout.small_spinner_item, action);
        dataAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        mActionSpinner.setAdapter(dataAdapter);
        mActionSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long rowId) {
                        // A value of 0 means the blank entry, which sendToServer rejects.
                        mActionPosition=position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /**
     * The order here sets the meaning of mStatusPosition used elsewhere: 1 means Closed. That value
     * shows the conclusion fields and makes them required. The text is sent and stored as it
     * appears here.
     */
    private void setStatusSpinner()
    {
        mStatusSpinner=(Spinner)findViewById(R.id.spinner_status);
        statuses = new ArrayList<>();
        statuses.add("Open");
        statuses.add("Closed");
        statuses.add("Pending");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this, R.layout.small_spinner_item, statuses);
        dataAdapter
                .setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        mStatusSpinner.setAdapter(dataAdapter);
        mStatusSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long rowId) {
                        // Selections made from code in initialise also reach this listener, so a
                        // log loaded as Closed shows its conclusion fields.
                        mStatusPosition=position;
                        // Only Closed (position 1) shows the conclusion label and input. Other
                        // statuses hide them, and then no conclusion is sent or stored.
                        if(mStatusPosition==1)
                        {
                            txt_conclusion.setVisibility(View.VISIBLE);
                            edt_conclusion.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            txt_conclusion.setVisibility(View.GONE);
                            edt_conclusion.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /**
     * Opens a date picker preset to today. A chosen date earlier than today gets a toast and
     * leaves txt_date unchanged. Today or later is written to txt_date as yyyy-MM-dd.
     */
    private void showDateDialog( ) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and so are the month the picker takes and the month it
        // returns.
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);



        DatePickerDialog dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the day is compared, so the pattern has no time part. Unpadded
                        // values such as a month of 3 still parse under the pattern.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Log.i("currentDate", mYear + "-" + mMonth + "-" + mDay);
                            Log.i("seletecDate", year + "-" + monthOfYear + "-" + dayOfMonth);
                            // Both dates are parsed with the month made one-based, as MM reads
                            // it. The time of day is dropped, so picking today passes.
                            Date currentDate = sdf.parse(mYear + "-" + (mMonth + 1) + "-" + mDay);
                            Date selectedDate = sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            // Equal dates are not "before", so the current day is accepted.
                            if(selectedDate.before(currentDate))
                            {
                                Utility.showToast("Cannot select past date",ActionLogActivity.this);
                            }
                            else
                            {
                                // The month is shifted to one-based and both parts are padded. For
                                // example, monthOfYear 2 and day 5 become "03" and "05". This text
                                // becomes ActivityDate on the server and in the local row.
                                txt_date.setText(year + "-" + getDateInTwoDigits(monthOfYear+1) + "-" + getDateInTwoDigits(dayOfMonth));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Pads values 0 to 9 with a leading zero: 7 gives "07", and 12 stays "12".
     */
    private String getDateInTwoDigits(int value) {
        String dateInTwoDigits;
        if(value<10)
        {
            dateInTwoDigits="0"+value;
        }else
        {
            dateInTwoDigits=""+value;
        }
        return dateInTwoDigits;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.layout_save:
                // Save runs validation first and may not leave the screen if a check fails.
                sendToServer();
                break;
            case R.id.layout_close:
                // Each mode goes back to the screen it came from, carrying the extras that screen
                // was opened with.
                if(From.equalsIgnoreCase("visit"))
                {
                    Intent intent=new Intent(this,VisitDetaillsActivity.class);
                    intent.putExtra("spinner_position",spinnerPosition);
                    intent.putExtra("visit",mVisit);
                    startActivity(intent);
                    finish();
                }
                else if(From.equalsIgnoreCase("customer"))
                {
                    Intent intent=new Intent(this,CustomerDetailActivity.class);
                    intent.putExtra("customer",mCustomer);
                    startActivity(intent);
                    finish();
                }
                else if(From.equalsIgnoreCase("actionlog"))
                {
                    Intent intent=new Intent(this,ActionLogListActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.layout_date:
                showDateDialog();
                break;
            case R.id.back:
                if(From.equalsIgnoreCase("visit"))
                {
                    Intent intent=new Intent(this,VisitDetaillsActivity.class);
                    intent.putExtra("spinner_position",spinnerPosition);
                    intent.putExtra("visit",mVisit);
                    startActivity(intent);
                    finish();
                }
                else if(From.equalsIgnoreCase("customer"))
                {
                    Intent intent=new Intent(this,CustomerDetailActivity.class);
                    intent.putExtra("customer",mCustomer);
                    startActivity(intent);
                    finish();
                }
                else if(From.equalsIgnoreCase("actionlog"))
                {
                    Intent intent=new Intent(this,ActionLogListActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Runs the checks in order and shows only the first failure: non-blank comment, chosen date,
     * non-blank action, and a conclusion when the status is Closed. It then stores offline or
     * posts to the server, depending on connectivity.
     */
    private void sendToServer() {
        if(edt_comment.getText().toString().trim().length()==0)
        {
            Utility.showToast("Please Enter Comment",this);
        }else if(txt_date.getText().toString().equalsIgnoreCase("Select Date"))
        {
            Utility.showToast("Please Select Date",this);
        }
        else if(mActionPosition==0)
        {
            Utility.showToast("Please Select Action To Be Taken",this);
        }
        else if(mStatusPosition==1 && edt_conclusion.getText().toString().trim().length()==0)
        {
            Utility.showToast("Please Enter Conclusion",this);
        }
        else {
            // storeDataOffline also navigates away and finishes, so this toast appears over the
            // next screen.
            if(!Utility.isNetworkAvailable(this))
            {
                storeDataOffline();
                Utility.showToast("Action Log Submitted Successfully...",this);
            }
            else
            {
                // The dialog is removed in onTaskCompleted when a non-null reply arrives.
                Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
                HashMap<String, String> map = new HashMap<>();
                SharedPreferences preferences = getSharedPreferences("ceat",
                        MODE_PRIVATE);
                // The endpoint is the stored instance_url followed by the SENDACTIONLOG path. If
                // instance_url is not stored, only the path is used.
                map.put(Const.URL, preferences.getString("instance_url", "") + Const.ServiceType.SENDACTIONLOG);
                try {
                    JSONObject jo = new JSONObject();
                    // The flag is sent as the string "true" or "false", the same form initialise
                    // compares against.
                    if (chk_signed.isChecked()) {
                        jo.put("Commitment_sheet_signed__c", "true");
                    } else {
                        jo.put("Commitment_sheet_signed__c", "false");
                    }
                    jo.put("ActivityDate", txt_date.getText().toString());
                    jo.put("Description", edt_comment.getText().toString().trim());
                    // The chosen assignee's id is sent as Assign_Escalate__c. The reply handler
                    // maps that key back to OwnerId.
                    jo.put("Assign_Escalate__c", assignList.get(mAssignPosition).getId());
                    jo.put("Action_to_be_taken__c", action.get(mActionPosition));
                    jo.put("Status", statuses.get(mStatusPosition));
                    // "visit" and "customer" send a record type and a parent id. Only "actionlog"
                    // sends Id, taken from the loaded record.
                    if (From.equalsIgnoreCase("visit")) {
                        // The record type comes from the local database, keyed by the customer's
                        // PAN_Number__c value.
                        jo.put("RecordTypeId", databaseHandler.getRecordTypeId(mCustomer.getPAN_Number__c()));
                        jo.put("WhatID", mVisit.getId());
                    } else if (From.equalsIgnoreCase("customer")) {
                        jo.put("RecordTypeId", databaseHandler.getRecordTypeId(mCustomer.getPAN_Number__c()));
                        jo.put("WhatID", mCustomer.getId());
                    } else if (From.equalsIgnoreCase("actionlog")) {
                        jo.put("Id", mActionLog.getId());
                        jo.put("WhatID", mActionLog.getWhatId());
                    }
                    // The conclusion is sent only for Closed, matching the check above that makes
                    // it required.
                    if(mStatusPosition==1)
                    {
                        jo.put("Conclusion__c",edt_conclusion.getText().toString().trim());
                    }
                    // The server expects the task wrapped as {"lstTasks":[{...}]}. The reply comes
                    // back to onTaskCompleted with service code SENDACTIONLOG.
                    JSONArray ja = new JSONArray();
                    ja.put(jo);
                    JSONObject body = new JSONObject();
                    body.put("lstTasks", ja);
                    new PJPVolleyClass(this, map, Const.ServiceCode.SENDACTIONLOG, this, false, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Builds an ActionLog from the same form values the server payload uses, with OwnerId in place
     * of Assign_Escalate__c. It then inserts or updates it locally, returns to the calling screen
     * and finishes.
     */
    private void storeDataOffline()
    {
        ActionLog actionLog=new ActionLog();
        if (chk_signed.isChecked()) {
            actionLog.setCommitment_sheet_signed__c("true");
        } else {
            actionLog.setCommitment_sheet_signed__c("false");
        }
        actionLog.setActivityDate(txt_date.getText().toString());
        actionLog.setDescription(edt_comment.getText().toString().trim());
        actionLog.setOwnerId(assignList.get(mAssignPosition).getId());
        actionLog.setAction_to_be_taken__c(action.get(mActionPosition));
        actionLog.setStatus(statuses.get(mStatusPosition));
        if (From.equalsIgnoreCase("visit")) {
            actionLog.setFrom("visit");
            actionLog.setRecordTypeId(databaseHandler.getRecordTypeId(mCustomer.getPAN_Number__c()));
            actionLog.setWhatId(mVisit.getId());
        } else if (From.equalsIgnoreCase("customer")) {
            actionLog.setRecordTypeId(databaseHandler.getRecordTypeId(mCustomer.getPAN_Number__c()));
            actionLog.setFrom("customer");
            // Only the customer mode records the customer id as Dealer__c as well as WhatId.
            actionLog.setDealer__c(mCustomer.getId());
            actionLog.setWhatId(mCustomer.getId());
        } else if (From.equalsIgnoreCase("actionlog")) {
            actionLog.setFrom("actionlog");
            actionLog.setId(mActionLog.getId());
            actionLog.setWhatId(mActionLog.getWhatId());
        }
        if(mStatusPosition==1)
        {
            actionLog.setConclusion__c(edt_conclusion.getText().toString().trim());
        }
        // Marks the row as not yet sent. Rows saved from a server reply in onTaskCompleted are
        // marked "true" instead.
        actionLog.setIsSynch("false");
        if(From.equalsIgnoreCase("visit"))
        {
            // New rows take a local id from the counter in PreferenceHelper, which is then
            // advanced by one. For example, a counter of 7 gives id "7" and leaves 8 for the next
            // log.
            actionLog.setId(""+mPreferenceHelper.getActionLogId());
            mPreferenceHelper.putActionLogId(mPreferenceHelper.getActionLogId()+1);
            databaseHandler.addActionLog(actionLog);
            Intent intent=new Intent(this,VisitDetaillsActivity.class);
            intent.putExtra("spinner_position",spinnerPosition);
            intent.putExtra("visit",mVisit);
            startActivity(intent);
            finish();
        }
        else if(From.equalsIgnoreCase("customer"))
        {
            actionLog.setId(""+mPreferenceHelper.getActionLogId());
            mPreferenceHelper.putActionLogId(mPreferenceHelper.getActionLogId()+1);
            databaseHandler.addActionLog(actionLog);
            Intent intent=new Intent(this,CustomerDetailActivity.class);
            intent.putExtra("customer",mCustomer);
            startActivity(intent);
            finish();
        }
        else if(From.equalsIgnoreCase("actionlog"))
        {
            // No new id is drawn in this mode. The row keeps mActionLog's Id, so the update
            // targets the existing record.
            databaseHandler.updateActionLog(actionLog);
            Intent intent=new Intent(this,ActionLogListActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    @Override
    public void onTaskCompleted(JSONObject response, final int serviceCode) {
        // A null reply is handled like having no connection: a toast is shown and the log is
        // stored locally.
        if (response != null) {
            Utility.removeSimpleProgressDialog();
            try {
                // Only a reply with a "Tasks" array is acted on. Without it, the dialog is removed
                // and the screen stays open.
                if (response.has("Tasks")) {
                    JSONArray jsonArray = response.getJSONArray("Tasks");
                    // Each task object is copied key by key. Absent keys leave the matching
                    // ActionLog fields unset.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ActionLog actionLog = new ActionLog();
                        JSONObject objAction = jsonArray.getJSONObject(i);
                        if (objAction.has("Id")) {
                            actionLog.setId(objAction.getString("Id"));
                        }
                        if (objAction.has("Status")) {
                            actionLog.setStatus(objAction.getString("Status"));
                        }
                        if (objAction.has("Description")) {
                            actionLog.setDescription(objAction.getString("Description"));
                        }
                        if (objAction.has("ActivityDate")) {
                            actionLog.setActivityDate(objAction.getString("ActivityDate"));
                        }
                        if (objAction.has("Priority")) {
                            actionLog.setPriority(objAction.getString("Priority"));
                        }
                        if (objAction.has("WhatId")) {
                            actionLog.setWhatId(objAction.getString("WhatId"));
                        }
                        if (objAction.has("Commitment_sheet_signed__c")) {
                            actionLog.setCommitment_sheet_signed__c(objAction.getString("Commitment_sheet_signed__c"));
                        }
                        if (objAction.has("Dealer__c")) {
                            actionLog.setDealer__c(objAction.getString("Dealer__c"));
                        }
                        // Maps the assignee back to OwnerId, the same field storeDataOffline
                        // writes and initialise matches against assignList.
                        if (objAction.has("Assign_Escalate__c")) {
                            actionLog.setOwnerId(objAction.getString("Assign_Escalate__c"));
                        }
                        if (objAction.has("Action_to_be_taken__c")) {
                            actionLog.setAction_to_be_taken__c(objAction.getString("Action_to_be_taken__c"));
                        }
                        if (objAction.has("Conclusion__c")) {
                            actionLog.setConclusion__c(objAction.getString("Conclusion__c"));
                        }
                        // Marks the row as confirmed by the server, unlike the "false" set by
                        // storeDataOffline.
                        actionLog.setIsSynch("true");
                        Utility.showToast("Action Log Submitted Successfully...",this);
                        // "visit" and "customer" insert a new row, while "actionlog" updates the
                        // existing one. Then the app returns to the calling screen.
                        if(From.equalsIgnoreCase("visit"))
                        {
                            databaseHandler.addActionLog(actionLog);
                            Intent intent=new Intent(this,VisitDetaillsActivity.class);
                            intent.putExtra("spinner_position",spinnerPosition);
                            intent.putExtra("visit",mVisit);
                            startActivity(intent);
                            finish();
                        }
                        else if(From.equalsIgnoreCase("customer"))
                        {
                            databaseHandler.addActionLog(actionLog);
                            Intent intent=new Intent(this,CustomerDetailActivity.class);
                            intent.putExtra("customer",mCustomer);
                            startActivity(intent);
                            finish();
                        }
                        else if(From.equalsIgnoreCase("actionlog"))
                        {
                            databaseHandler.updateActionLog(actionLog);
                            Intent intent=new Intent(this,ActionLogListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }catch (Exception e)
            {
            }
        }
        else
        {
            // Reached only for a null reply, after the request was attempted.
            Utility.showToast("No Active Internet Connection...\n" +
                    "Action Log is stored for offline usage",this);
            storeDataOffline();
        }
    }

    @Override
    public void onBackPressed() {
        if(From.equalsIgnoreCase("visit"))
        {
            Intent intent=new Intent(this,VisitDetaillsActivity.class);
            intent.putExtra("spinner_position",spinnerPosition);
            intent.putExtra("visit",mVisit);
            startActivity(intent);
            finish();
        }
        else if(From.equalsIgnoreCase("customer"))
        {
            Intent intent=new Intent(this,CustomerDetailActivity.class);
            intent.putExtra("customer",mCustomer);
            startActivity(intent);
            finish();
        }
        else if(From.equalsIgnoreCase("actionlog"))
        {
            Intent intent=new Intent(this,ActionLogListActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
