/*
 * Shows, as a vertical list, the claims owned by the signed-in user that were created today.
 * onCreate builds the screen and at once sends one query, using the instance URL and user id kept
 * in the "ceat" preferences. The reply comes back in onTaskCompleted(String, int), which makes a
 * bean for each record and appends it to mData. mData is the list the adapter was given, so the
 * new rows show up when the adapter is notified. With no network, only a toast is shown and
 * nothing is sent.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.TodaysClaimAdapter;
import com.Evromex.CeatPJP.App.model.Todays_Claim_Bean;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Parse;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodaysClaimActivity extends Activity implements View.OnClickListener,VolleyCompleteListener {

    private RecyclerView recycler_view;
    private TodaysClaimAdapter adapter;
    /**
     * The adapter holds this same list. Rows appear only by appending here and then notifying the
     * adapter, so the list must never be swapped for a new one.
     */
    private ArrayList<Todays_Claim_Bean> mData = new ArrayList<>();
    /**
     * Set in initialize before the request goes out, because onTaskCompleted needs it to judge the
     * reply.
     */
    Parse parse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_claim);
        initialize();
    }

    private void initialize() {
        parse=new Parse(this);
        ImageView back= (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title= (TextView) findViewById(R.id.title);
        title.setText("Todays Claim");
        recycler_view= (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TodaysClaimActivity.this, LinearLayoutManager.VERTICAL,false);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter is built on the still-empty mData before getTodaysClaims runs, so the reply
        // has a live list to fill.
        adapter=new TodaysClaimAdapter(this,mData);
        recycler_view.setAdapter(adapter);
        getTodaysClaims();
    }

    private void getTodaysClaims() {
        if (Utility.isNetworkAvailable(TodaysClaimActivity.this)) {
            Utility.showSimpleProgressDialog(this, null,"Please Wait...", false);
            SharedPreferences prefs = getSharedPreferences("ceat", Context.MODE_PRIVATE);
            // If a key is missing, both values fall back to empty strings and the request is still
            // sent.
            String instance_url = prefs.getString("instance_url", "");
            String id = prefs.getString("id", "");
            // The '+' signs stand for spaces in the URL query. Of these fields, the reply handler
            // reads only Name, Customer_Name__c, Claim_Type__c and Claim_Created_Date__c.
            String query="SELECT+id,name,Customer_Name__c,Make_Model__c,Vehicle_Kms__c,customer_code__c,Sap_Return1__c,Complaint__c,Remarks__c,Customer_Email__c,Percentage_Wear__c,Dealer_Name__c,Original_NSD__c,Replacement_Amount__c,Outer_Inspect__c,Dealer__r.phone,SAP_Code__c,Customer_Mobile__c,Rim_Size__c,Tyre_Pattern__c,Claim_Type__c,Ply_Rating__c,Tyre_Type__c,ManufacturingDate__c,Docket_Number__c,Tyre_Size__c,Serial_Number__c,Spot_Inspect__c,Material_Type__c,Material_Description__c,Material_Group_Description__c,Fitment__c,Part_Replacement_on_Spot__c,Disposition__c,Claim_Created_Date__c,Offer_Price__c," +
                    "Defect_Type__c,Actual_Inspection_Date__c,NSD__c,NBP__c,Out_Door_Inspection_Slip_Date__c,Out_Door_Inspection_Slip_Number__c,Mat_Grp_Desc__c";
            // The query path is appended to the stored instance URL, with a filter on the stored
            // owner id and on records created today.
            String urlfinal = instance_url+"/services/data/v36.0/query/?q="+query+"+from+claim__c+where+OwnerID='"+id+"'+and+CreatedDate=today";

            HashMap<String, String> map = new HashMap<String, String>();
            map.put(Const.URL, urlfinal);
            // Service code TODAY ties this request to the TODAY branch in onTaskCompleted. The
            // instance is not kept, and the response comes back through this activity as listener.
            new PJPVolleyClass(TodaysClaimActivity.this, map, Const.ServiceCode.TODAY, this, true, null);
        }
        else {
            Utility.showToast(getResources().getString(R.string.dialog_no_inter_message), TodaysClaimActivity.this);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back: finish(); break;
        }

    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        switch (serviceCode) {
            case Const.ServiceCode.TODAY:
                // Closes the dialog shown in getTodaysClaims before parsing, so it closes even
                // when the response is not a success.
                Utility.removeSimpleProgressDialog();  //will remove progress dialog
                Log.i("URL LOGIN RESPONSE", response);
                if (parse.isSuccess(response)) {
                    try {
                        // Each element of "records" becomes one list row.
                        JSONArray jsonArrayrecord = new JSONObject(response).getJSONArray("records");
                        for (int i = 0; i < jsonArrayrecord.length(); i++) {
                            JSONObject jsonObject = jsonArrayrecord.getJSONObject(i);
                            Todays_Claim_Bean todays_claim_bean=new Todays_Claim_Bean();
                            todays_claim_bean.setName(jsonObject.getString("Customer_Name__c"));
                            todays_claim_bean.setId(jsonObject.getString("Name"));
                            // For a JSON null, org.json's getString returns the text "null", so
                            // both a null and an empty claim type fall back to "default".
                            if(!jsonObject.getString("Claim_Type__c").equals("null") && !jsonObject.getString("Claim_Type__c").equals(""))
                            todays_claim_bean.setDefect(jsonObject.getString("Claim_Type__c"));
                            else
                                todays_claim_bean.setDefect("default");
                            todays_claim_bean.setDate(jsonObject.getString("Claim_Created_Date__c"));
                            mData.add(todays_claim_bean);
                            // The adapter is notified once per record, inside the loop. If a field
                            // is missing, getString throws and the loop stops, but the rows added
                            // before it stay on screen.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * Unused by this screen, since its reply arrives as a String.
     */
    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {

    }
}
