/*
 * Pushes locally stored customers, action logs and visits to a remote service and writes the
 * server's answers back into the local database. startSync loads the records into three list
 * fields, builds one JSON body per non-empty list and hands each to PJPVolleyClass with this
 * object as the listener. The JSONObject onTaskCompleted callback pairs each entry of the response
 * array with the record at the same position in the matching field list. It copies server values
 * onto that record, marks it synced and stores it. Because of this pairing, the field lists must
 * stay unchanged between startSync and the callbacks, and each handled response ends with a status
 * notification.
 */
package com.Evromex.CeatPJP.App.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;
import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.activity.SplashActivity;
import com.Evromex.CeatPJP.App.model.ActionLog;
import com.Evromex.CeatPJP.App.model.Customer;
import com.Evromex.CeatPJP.App.model.Visit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncData implements VolleyCompleteListener {

    /**
     * Created in startSync, not in the constructor, so startSync must run before any response is
     * delivered or the callbacks have no handler to write through.
     */
    private DatabaseHandler mDatabaseHandler;
    private List<String> mListStnd;
    private Context mContext;
    private int mId;
    /**
     * Pending records for each request; response entry i is applied to element i, so the order
     * here must match the order in which the JSON array was built.
     */
    private ArrayList<Visit> mVisitlist = new ArrayList<>();
    private ArrayList<ActionLog> mActionLoglist = new ArrayList<>();
    private ArrayList<Customer> mCustomerlist = new ArrayList<>();
    private SharedPreferences sharedpreferences;
    private Boolean isDisplay;

    /**
     * The context is kept for the whole sync, because the callbacks later use it for preferences,
     * the database and the notification.
     */
    public SyncData(Context context,Boolean isDisplay) {
        mContext = context;
        this.isDisplay=isDisplay;

    }

    /**
     * Each non-empty list becomes one request with its own service code: SENDCUSTOMER for
     * customers, SENDACTIONLOG for action logs and SENDVISIT for visits. The responses come back
     * to onTaskCompleted with that code. The lists are kept in fields because the callbacks match
     * response entries to them by position.
     * Calling this again before the responses arrive replaces the lists, and later answers then
     * update the wrong records.
     */
    public void startSync() {
        mDatabaseHandler = new DatabaseHandler(mContext);
        // Two preference files are read: this one supplies the user id, the other supplies the
        // base URL stored under "instance_url".
        sharedpreferences = mContext.getSharedPreferences("Mulyavardhan", Context.MODE_PRIVATE);
        SharedPreferences pref = mContext.getSharedPreferences("ceat", Context.MODE_PRIVATE);

        // Falls back to 0 when no user id has been stored.
        mId = sharedpreferences.getInt("uid", 0);

        Log.i("Customer",""+mDatabaseHandler.getAllSynchCustomer().size());
        Log.i("Visit",""+mDatabaseHandler.getAllSynchVisit().size());
        Log.i("ActionLog",""+mDatabaseHandler.getAllSynchActionLog().size());
        Log.i("Customer",""+mDatabaseHandler.getAllSynchCustomer().size());

        // These fresh query results replace the field lists, and the callbacks index into them.
        mCustomerlist = mDatabaseHandler.getAllSynchCustomer();
        mVisitlist = mDatabaseHandler.getAllSynchVisit();
        mActionLoglist = mDatabaseHandler.getAllSynchActionLog();


        // Each customer contributes only its id and rating, wrapped as {"Ratings":[...]}. An empty
        // list sends no request, so no SENDCUSTOMER callback follows.
        if (mCustomerlist.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            // With no stored instance URL, the request URL is the service path alone.
            params.put(Const.URL, pref.getString("instance_url", "") + Const.ServiceType.SENDCUSTOMER);
            try {
                JSONArray ja = new JSONArray();
                for (int i=0;i<mCustomerlist.size();i++) {

                    Customer customer = mCustomerlist.get(i);
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("Id", customer.getId());
                    jsonObject.put("Rating", customer.getRating());
                    ja.put(jsonObject);
                }
                JSONObject body=new JSONObject();
                body.put("Ratings",ja);
                // The new object is not kept; its result reaches this class only through the
                // listener passed here, tagged with SENDCUSTOMER.
                new PJPVolleyClass(mContext, params, Const.ServiceCode.SENDCUSTOMER, this, false, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mActionLoglist.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Const.URL, pref.getString("instance_url", "") + Const.ServiceType.SENDACTIONLOG);
            try {

                JSONArray ja=new JSONArray();
                for (int i=0;i<mActionLoglist.size();i++) {
                    ActionLog actionLog=mActionLoglist.get(i);
                JSONObject jo=new JSONObject();

                // Any value other than a case-insensitive "true" is sent as "false", so the server
                // gets exactly one of those two strings.
                if(actionLog.getCommitment_sheet_signed__c().equalsIgnoreCase("true")) {
                    jo.put("Commitment_sheet_signed__c","true");
                }else{
                    jo.put("Commitment_sheet_signed__c", "false");
                }

                    jo.put("ActivityDate", actionLog.getActivityDate());
                    jo.put("Description", actionLog.getDescription());
                    jo.put("Assign_Escalate__c", actionLog.getOwnerId());
                    jo.put("Action_to_be_taken__c", actionLog.getAction_to_be_taken__c());
                    jo.put("Status", actionLog.getStatus());

                    // Records whose origin is "visit" or "customer" send a record type and a
                    // parent id. Records from "actionlog" send their own Id (when it is not local)
                    // and a parent id but no record type. Any other origin sends neither field.
                    if(actionLog.getFrom().equalsIgnoreCase("visit")){
                        jo.put("RecordTypeId", actionLog.getRecordTypeId());
                        jo.put("WhatID", actionLog.getWhatId());
                    }else if(actionLog.getFrom().equalsIgnoreCase("customer")){
                        jo.put("RecordTypeId", actionLog.getRecordTypeId());
                        jo.put("WhatID", actionLog.getWhatId());
                    }else if(actionLog.getFrom().equalsIgnoreCase("actionlog")){
                        // Ids of length 9 are local only and are not sent
                        if(!(actionLog.getId().length()==9)){
                            jo.put("Id", actionLog.getId());
                        }
                        jo.put("WhatID", actionLog.getWhatId());
                    }

                    // Only tasks whose status is "Closed", ignoring case, carry a conclusion.
                    if(actionLog.getStatus().equalsIgnoreCase("Closed")){
                        jo.put("Conclusion__c", actionLog.getConclusion__c());
                    }
                    ja.put(jo);
                }

                JSONObject body=new JSONObject();
                // The server receives the task array under the key lstTasks; the response is read
                // from a different key, "Tasks".
                body.put("lstTasks",ja);
               new PJPVolleyClass(mContext, params, Const.ServiceCode.SENDACTIONLOG, this, false, body);
                // Logged after the request has been handed off, so the log shows the exact body
                // that was sent.
                Log.i("JSON",""+body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (mVisitlist.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put(Const.URL, pref.getString("instance_url", "") + Const.ServiceType.SENDVISIT);
            try {
                JSONArray ja=new JSONArray();
                for (int i = 0; i < mVisitlist.size(); i++) {

                    Visit visit = mVisitlist.get(i);
                    JSONObject jo =new JSONObject();
                    // Unplanned visits are sent without an Id and with a fixed status, day type
                    // and record type. Planned visits carry their own Id, status, day type, plan
                    // and influencer type.
                    if(visit.getUnplanned_visit__c().equalsIgnoreCase("true")){
                        jo.put("Unplanned_visit__c","true");

                        jo.put("Visit_Day__c", visit.getVisit_Day__c());
                        jo.put("Check_In__c", "true");
                        jo.put("Status__c", "Scheduled");
                        jo.put("Type_of_Day__c", "Visit Day");
                        jo.put("RecordTypeId", "0129000000168Jq");
                        // Coordinates are sent as text, built by string concatenation rather than
                        // as JSON numbers.
                        jo.put("Geolocation__Latitude__s", ""+visit.getGeolocation__Latitude__s() );
                        jo.put("Geolocation__Longitude__s", ""+visit.getGeolocation__Longitude__s());
                        jo.put("Dealer__c", visit.getDealer__c());
                        jo.put("In_Time__c", visit.getIn_Time__c());
                        jo.put("Out_Time__c", visit.getOut_Time__c());
                        jo.put("Time__c", visit.getActualTime());



                    }

                    else {
                            jo.put("Id", visit.getId());
                            jo.put("Unplanned_visit__c", "false");
                            jo.put("Visit_Day__c", visit.getVisit_Day__c());
                            jo.put("Check_In__c", "true");
                            jo.put("Dealer__c", visit.getDealer__c());
                            jo.put("Status__c", visit.getStatus__c());
                            jo.put("Type_of_Day__c", visit.getType_of_Day__c());
                            jo.put("Geolocation__Latitude__s", ""+ visit.getGeolocation__Latitude__s() );
                            jo.put("Geolocation__Longitude__s", ""+visit.getGeolocation__Longitude__s());
                            // For planned visits the RecordTypeId value is taken from the
                            // master-location getter.
                            jo.put("RecordTypeId", visit.getMaster_Location__c());
                            jo.put("Master_Plan__c", visit.getMaster_Plan__c());
                            jo.put("In_Time__c", visit.getIn_Time__c());
                            jo.put("Out_Time__c", visit.getOut_Time__c());
                            jo.put("Time__c", visit.getActualTime());
                            jo.put("Type_of_Influencer__c",visit.getType_of_Influencer__c());

                    }

                   // The array index of each visit equals its list index, which the SENDVISIT
                   // callback relies on.
                   ja.put(jo);
                }
                JSONObject body=new JSONObject();
                // Visits go out under visitPlans, and the callback expects them back under
                // "Visits".
                body.put("visitPlans",ja);
                new PJPVolleyClass(mContext, params, Const.ServiceCode.SENDVISIT, this, false, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * String responses are ignored; this sync acts only on JSON responses.
     */
    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    /**
     * Any exception inside a case ends that loop early and skips the notification. Entries already
     * handled stay updated; the rest stay pending.
     */
    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {
        // A null response updates nothing and shows no notification.
        if (response != null) {

            switch (serviceCode) {

                case Const.ServiceCode.SENDCUSTOMER:
                    try {
                        // A response without "Ratings" skips the loop but still reaches the
                        // notification below.
                        if (response.has("Ratings")) {
                            JSONArray jsonArray = response.getJSONArray("Ratings");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Response entry i updates customer i. More response entries than
                                // customers sent makes get throw, so the catch returns early and
                                // no notification is shown.
                                Customer customer = mCustomerlist.get(i);

                                customer.setRating(customer.getRating());
                                customer.setIsSynch("true");
                                mDatabaseHandler.updateCustomer(customer);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;

                case Const.ServiceCode.SENDACTIONLOG:
                    try {
                        if (response.has("Tasks")) {
                            JSONArray jsonArray = response.getJSONArray("Tasks");
                            SharedPreferences pref = mContext.getSharedPreferences("ceat", Context.MODE_PRIVATE);
                            // Read from the same preference file that supplied the base URL in
                            // startSync.
                            String userId = pref.getString("id", "");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                ActionLog actionLog=mActionLoglist.get(i);
                                JSONObject objAction = jsonArray.getJSONObject(i);
                                // The id is captured before setId may replace it; updateActionLog
                                // then receives both the updated record and this earlier id. For
                                // example, a 9-character local id replaced by a server id is still
                                // passed here in its old form.
                                String actionId=mActionLoglist.get(i).getId();

                                // Each field is overwritten only when the response carries it, so
                                // absent keys leave the local value as it was.
                                if (objAction.has("Id")) {
                                    actionLog.setId(objAction.getString("Id"));
                                }

                                if(objAction.has("Status")) {
                                    actionLog.setStatus(objAction.getString("Status"));
                                }

                                if(objAction.has("Description")) {
                                    actionLog.setDescription(objAction.getString("Description"));
                                }
                                if(objAction.has("Dealer__c")) {
                                    actionLog.setDealer__c(objAction.getString("Dealer__c"));
                                }
                                if(objAction.has("Commitment_sheet_signed__c")) {
                                    actionLog.setCommitment_sheet_signed__c(objAction.getString("Commitment_sheet_signed__c"));
                                }
                                if(objAction.has("ActivityDate")) {
                                    actionLog.setActivityDate(objAction.getString("ActivityDate"));
                                }
                                if(objAction.has("Priority")) {
                                    actionLog.setPriority(objAction.getString("Priority"));
                                }
                                if(objAction.has("WhatId")) {
                                    actionLog.setWhatId(objAction.getString("WhatId"));
                                }
                                if(objAction.has("Assign_Escalate__c")) {
                                    actionLog.setOwnerId(objAction.getString("Assign_Escalate__c"));
                                }
                                if(objAction.has("Action_to_be_taken__c")){
                                    actionLog.setAction_to_be_taken__c(objAction.getString("Action_to_be_taken__c"));
                                }
                                if(objAction.has("Conclusion__c")) {
                                    actionLog.setConclusion__c(objAction.getString("Conclusion__c"));
                                }

                                // Set after all copying, so the record is flagged synced only when
                                // every getString above succeeded.
                                actionLog.setIsSynch("true");

                                mDatabaseHandler.updateActionLog(actionLog, actionId);


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;

                case Const.ServiceCode.SENDVISIT:
                    try {
                        if (response.has("Visits")) {
                            JSONArray jsonArray = response.getJSONArray("Visits");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Visit visit = mVisitlist.get(i);
                                // As with action logs, the pre-update id is kept and passed to
                                // updateVisit alongside the record.
                                String visitId=visit.getId();
                                // Only unplanned visits take Id and Dealer__c from the response.
                                // getString throws if either key is missing, which ends the loop
                                // through the catch. Planned visits are only flagged as synced.
                                if(visit.getUnplanned_visit__c().equalsIgnoreCase("true")){
                                    visit.setId(jsonObject.getString("Id"));
                                    visit.setDealer__c(jsonObject.getString("Dealer__c"));
                                }
                                visit.setIsSynch("true");
                                mDatabaseHandler.updateVisit(visit, visitId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
            }
            // This runs once per non-null response handled without error, whatever its code. Up to
            // three responses can each raise it.
            addNotification();
        }
    }

    /**
     * Shows a fixed "Sync Status" message that opens SplashActivity when tapped.
     */
    private void addNotification() {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.app_logo)
                        .setContentTitle("Sync Status")
                        .setContentText("Your Syncing is Done...");
        // Creates an explicit intent for an Activity in your app
        Intent notificationIntent = new Intent(mContext, SplashActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // and refreshes its extras instead of creating a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager manager =
                (NotificationManager) mContext.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each call replace the previous sync notification, so up to three
        // responses still leave a single notification.
        manager.notify(0, builder.build());
    }
}
