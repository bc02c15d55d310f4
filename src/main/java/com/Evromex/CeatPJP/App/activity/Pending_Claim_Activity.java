/*
 * Fetches the signed-in user's pending claims from a remote query endpoint and shows them in a
 * RecyclerView list. onCreate inflates the layout and calls initialize. initialize wires the back
 * button, binds the adapter to the shared mData list and then calls getPendingClaims to send the
 * request. The response comes back through onTaskCompleted, which parses each record into a
 * Pending_Claim_Bean, appends it to mData and tells the adapter to redraw. The adapter holds the
 * same mData instance, so rows appear by adding to that list rather than by replacing it.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Pending_Claim_Adapter;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Parse;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the current user's claims whose status is Pending. The activity is its own Volley
 * listener, and the request result arrives under service code PENDING.
 */
public class Pending_Claim_Activity extends Activity implements VolleyCompleteListener {
    /**
     * Backing list shared by reference with the adapter. onTaskCompleted appends to it, so it must
     * stay the same instance for the adapter to see new rows.
     */
    private ArrayList<Pending_Claim_Bean> mData = new ArrayList<>();
    /**
     * Created in initialize and used by onTaskCompleted to decide whether a response counts as
     * success, so initialize must run before any response arrives.
     */
    Parse parse;
    private RecyclerView recyclerView;
    private Pending_Claim_Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_claim);
        initialize();
    }

    /**
     * Order matters here: the adapter and layout manager are attached before getPendingClaims
     * runs, so results that arrive later land in a list that is already bound.
     */
    private void initialize() {

        parse=new Parse(this);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("Pending Claims");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_pendingclaim);
        adapter = new Pending_Claim_Adapter(this, mData);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip a full relayout on each notifyDataSetChanged.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        getPendingClaims();


    }

    private void getPendingClaims() {
        // With no network only a toast is shown, and neither the request nor the progress dialog
        // starts, so the list stays empty.
        if (!Utility.isNetworkAvailable(Pending_Claim_Activity.this)) {
            Utility.showToast(getResources().getString(R.string.dialog_no_inter_message), Pending_Claim_Activity.this);
        } else {
            // This dialog is closed only in the PENDING branch of onTaskCompleted.
            Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
            // The instance URL and user id come from preferences written elsewhere. The id goes
            // into the OwnerID filter, so only claims owned by that user with Status__c 'Pending'
            // come back.
            SharedPreferences prefs = getSharedPreferences("ceat", MODE_PRIVATE);
            String instance_url = prefs.getString("instance_url", "");
            String id=prefs.getString("id","");
            // The field names selected here and the keys read in onTaskCompleted must agree. A key
            // the response lacks makes getString throw and stops the parse loop.
            String urlfinal = instance_url
                    + "/services/data/v36.0/query/?q=SELECT+id,name,Customer_Name__c,Make_Model__c,Vehicle_Kms__c,customer_code__c,Sap_Return1__c,Complaint__c,Remarks__c,Customer_Email__c,Percentage_Wear__c,Dealer_Name__c,Original_NSD__c,Replacement_Amount__c,Outer_Inspect__c,Dealer__r.phone,SAP_Code__c,Customer_Mobile__c,Rim_Size__c,Tyre_Pattern__c,Claim_Type__c,Ply_Rating__c,Tyre_Type__c,ManufacturingDate__c,Docket_Number__c,Tyre_Size__c,Serial_Number__c,Spot_Inspect__c,Material_Type__c,Material_Description__c,Material_Group_Description__c,Fitment__c,Part_Replacement_on_Spot__c,Disposition__c,Offer_Price__c,Defect_Type__c,Actual_Inspection_Date__c,NSD__c,NBP__c,Out_Door_Inspection_Slip_Date__c,Out_Door_Inspection_Slip_Number__c,Mat_Grp_Desc__c+from+claim__c+where+OwnerID='"+id+"'and+Status__c='Pending'";

            HashMap<String, String> map = new HashMap<>();
            // The whole request, query included, travels as this single URL entry in the map.
            map.put(Const.URL, urlfinal);

            // The service code PENDING passed here must match the case handled in onTaskCompleted.
            new PJPVolleyClass(this, map, Const.ServiceCode.PENDING, this, true, null);
        }
    }


    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        switch (serviceCode) {
            case Const.ServiceCode.PENDING:
                JSONArray jsonArrayrecord;
                // The dialog is removed before the success check, so it closes even when the
                // response is not a success.
                Utility.removeSimpleProgressDialog();
                Log.i("URL LOGIN RESPONSE", response);
                // On a non-success response nothing is added and the list keeps its current rows.
                if (parse.isSuccess(response)){
                    try {
                        JSONObject jsonObjectRes = new JSONObject(response);
                        // records holds one JSON object per matching claim, and an empty array
                        // leaves the list unchanged.
                        jsonArrayrecord=jsonObjectRes.getJSONArray("records");
                        // Each record becomes one row appended to mData. The bean takes the
                        // fields that the details screen shows, as the query selects them.
                        for (int i=0;i<jsonArrayrecord.length();i++){
                            JSONObject jsonObject=jsonArrayrecord.getJSONObject(i);
                            Pending_Claim_Bean pending_claim_bean=new Pending_Claim_Bean();
                            pending_claim_bean.setName(jsonObject.getString("Name"));
                            // The Name field fills both the bean's name and its claim number.
                            pending_claim_bean.setClaimno(jsonObject.getString("Name"));
                            pending_claim_bean.setCustomername(jsonObject.getString("Customer_Name__c"));
                            pending_claim_bean.setCustomerno(jsonObject.getString("Customer_Mobile__c"));
                            pending_claim_bean.setPartycode(jsonObject.getString("customer_code__c"));
                            pending_claim_bean.setComplaintref(jsonObject.getString("Complaint__c"));
                            pending_claim_bean.setOisno(jsonObject.getString("Out_Door_Inspection_Slip_Number__c"));
                            pending_claim_bean.setOisdate(jsonObject.getString("Out_Door_Inspection_Slip_Date__c"));
                            pending_claim_bean.setDefect(jsonObject.getString("Defect_Type__c"));
                            pending_claim_bean.setFitment(jsonObject.getString("Fitment__c"));
                            pending_claim_bean.setSpotreplacement(jsonObject.getString("Part_Replacement_on_Spot__c"));
                            pending_claim_bean.setMaterialtype(jsonObject.getString("Material_Type__c"));
                            pending_claim_bean.setMaterialdesc(jsonObject.getString("Material_Description__c"));
                            pending_claim_bean.setTyresize(jsonObject.getString("Tyre_Size__c"));
                            pending_claim_bean.setSrno(jsonObject.getString("Serial_Number__c"));
                            pending_claim_bean.setManfdate(jsonObject.getString("ManufacturingDate__c"));
                            pending_claim_bean.setOriginalnsd(jsonObject.getString("Original_NSD__c"));
                            pending_claim_bean.setWear(jsonObject.getString("Percentage_Wear__c"));
                            pending_claim_bean.setInspectiondate(jsonObject.getString("Actual_Inspection_Date__c"));
                            pending_claim_bean.setDisposition(jsonObject.getString("Disposition__c"));
                            pending_claim_bean.setDescription(jsonObject.getString("Material_Group_Description__c"));
                            pending_claim_bean.setRemarks(jsonObject.getString("Remarks__c"));
                            mData.add(pending_claim_bean);
                            // The adapter is notified after every append, so rows show up one by
                            // one as the loop runs. If getString throws on a missing key, the rows
                            // added before it remain.
                            adapter.notifyDataSetChanged();


                        }


                    }catch (Exception e){

                    }
                }

                break;
        }

    }

    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {

    }
}
