/*
 * Lets the user pick a from date and a to date, checks the range, and then queries the remote
 * claim store for the user's claims created in that range, listing the matches. Both date fields
 * open a DatePickerDialog through showDateDialog, which records in dateId which field to fill once
 * a date is set. Pressing search makes onClick validate the two texts and call getSearchClaim,
 * which builds the query URL and starts the request. onTaskCompleted then refills the shared mData
 * list and notifies the adapter. One switch handles clicks for the date fields, the search button
 * and back.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.SearchClaimAdapter;
import com.Evromex.CeatPJP.App.model.Todays_Claim_Bean;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Parse;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the current user's claims by created-date range and lists the matches. Results arrive
 * under service code SEARCH.
 */
public class SearchClaimActivity extends Activity implements View.OnClickListener, VolleyCompleteListener {
    private RecyclerView recycler_view;
    /**
     * Row list shared by reference with SearchClaimAdapter. It is cleared and refilled in place so
     * the adapter keeps seeing the same instance.
     */
    private ArrayList<Todays_Claim_Bean> mData = new ArrayList<>();
    private SearchClaimAdapter adapter;
    private EditText edt_from_date,edt_to_date;
    /**
     * Id of the date field whose picker was last opened. showDateDialog sets it and the picker
     * callback reads it to choose which EditText to fill; being a single value, the latest picker
     * opened decides the target.
     */
    private int dateId;
    Parse parse;
    Button btn_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_claim);
        initialize();
    }

    private void initialize() {
        btn_search=(Button)findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        parse=new Parse(this);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("Search Claim");
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL ,false);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new SearchClaimAdapter(this, mData);
        recycler_view.setAdapter(adapter);
        edt_from_date = (EditText) findViewById(R.id.edt_from_date);
        edt_to_date = (EditText) findViewById(R.id.edt_to_date);
        // Clicking a date field opens the picker, which writes the date in the yyyy-MM-dd form
        // that onClick parses and getSearchClaim inserts into the query.
        edt_from_date.setOnClickListener(this);
        edt_to_date.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.edt_from_date:
                showDateDialog(R.id.edt_from_date);
                break;
            case R.id.edt_to_date:
                showDateDialog(R.id.edt_to_date);
                break;
            case R.id.btn_search:
                // Both fields must be non-empty before any parsing. An empty field only shows a
                // toast and sends nothing.
                if((edt_from_date.getText().toString().equals(""))||(edt_to_date.getText().toString().equals(""))){
                    Toast.makeText(getApplicationContext(),"Please enter From date and To Date",Toast.LENGTH_SHORT).show();
                }
                else {
                    final String dtTo=edt_to_date.getText().toString();
                    Date dateTo = null;
                    final String dtFrom=edt_from_date.getText().toString();
                    Date dateFrom = null;
                    // The pattern matches the text that onDateSet writes, so picked dates parse
                    // back to the same day.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try
                    {
                        dateTo = format.parse(dtTo);
                        System.out.println(dateTo);

                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        dateFrom = format.parse(dtFrom);
                        System.out.println(dateFrom);

                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    // before is strict, so equal from and to dates pass and search a single day. A
                    // to date on day 4 with a from date on day 5 of the same month is rejected.
                    if (dateTo.before(dateFrom)) {
                        Toast.makeText(getApplicationContext(), "From Date should be less than To Date", Toast.LENGTH_SHORT).show();
                    }else {
                        getSearchClaim();
                    }
                }

                break;
            case R.id.back:
                finish();
                break;

        }

    }

    private void getSearchClaim() {
        if (!Utility.isNetworkAvailable(SearchClaimActivity.this)) {
            Utility.showToast(getResources().getString(R.string.dialog_no_inter_message), SearchClaimActivity.this);
        } else {
            // The raw field texts, not the parsed Date objects, go into the query, so the filter
            // compares against the yyyy-MM-dd form the picker wrote.
            String frmdate=edt_from_date.getText().toString();
            String todate=edt_to_date.getText().toString();
            Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
            SharedPreferences prefs = getSharedPreferences("ceat", MODE_PRIVATE);
            String instance_url = prefs.getString("instance_url", "");
            String id=prefs.getString("id","");
            // The range is inclusive at both ends through >= and <=. The dates are inserted
            // without quotes, while the OwnerID value is quoted.
            String urlfinal = instance_url
                    + "/services/data/v36.0/query/?q=SELECT+id,name,Customer_Name__c,Claim_Created_Date__c,Make_Model__c,Vehicle_Kms__c,customer_code__c,Sap_Return1__c,Complaint__c,Remarks__c,Customer_Email__c,Percentage_Wear__c,Dealer_Name__c,Original_NSD__c,Replacement_Amount__c,Outer_Inspect__c,Dealer__r.phone,SAP_Code__c,Customer_Mobile__c,Rim_Size__c,Tyre_Pattern__c,Claim_Type__c,Ply_Rating__c,Tyre_Type__c,ManufacturingDate__c,Docket_Number__c,Tyre_Size__c,Serial_Number__c,Spot_Inspect__c,Material_Type__c,Material_Description__c,Material_Group_Description__c,Fitment__c,Part_Replacement_on_Spot__c,Disposition__c,Offer_Price__c,Defect_Type__c,Actual_Inspection_Date__c,NSD__c,NBP__c,Out_Door_Inspection_Slip_Date__c,Out_Door_Inspection_Slip_Number__c,Mat_Grp_Desc__c+from+claim__c+where+OwnerID='"+id+"'+and+(Claim_Created_Date__c>="+frmdate+"+and+Claim_Created_Date__c<="+todate+")";

            HashMap<String, String> map = new HashMap<>();
            map.put(Const.URL, urlfinal);

            // The service code SEARCH passed here must match the case handled in onTaskCompleted.
            new PJPVolleyClass(this, map, Const.ServiceCode.SEARCH, this, true, null);
        }
    }

    private void showDateDialog(int Id) {
        dateId = Id;
        // The picker opens on today's date each time, not on the field's current value.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // creating date dialog
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Month and day are padded to two digits so the text fits yyyy-MM-dd. For example,
                // monthOfYear 2 becomes "03" and dayOfMonth 7 becomes "07".
                String monthOfYear_str;
                String dayOfMonth_str;
                // monthOfYear is zero-based
                if (monthOfYear + 1 < 10) {
                    monthOfYear_str = "0" + (monthOfYear + 1);
                } else {
                    monthOfYear_str = "" + (monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    dayOfMonth_str = "0" + dayOfMonth;
                } else {
                    dayOfMonth_str = "" + dayOfMonth;
                }
                // dateId picks the target field. An id other than the two date fields leaves both
                // unchanged.
                if (dateId == R.id.edt_from_date) {
                    edt_from_date.setText(year + "-" + monthOfYear_str + "-" + dayOfMonth_str);
                } else if (dateId == R.id.edt_to_date) {
                    edt_to_date.setText(year + "-" + monthOfYear_str + "-" + dayOfMonth_str);
                }
            }
        }, mYear, mMonth, mDay);
        // opening date dialog
        dpd.show();
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        switch (serviceCode) {
            case Const.ServiceCode.SEARCH:
                JSONArray jsonArrayrecord;
                // The progress dialog opened in getSearchClaim is closed here before the success
                // check, so it goes away whether or not the response succeeds.
                Utility.removeSimpleProgressDialog();
                Log.i("URL LOGIN RESPONSE", response);
                if (parse.isSuccess(response)){
                    try {
                        JSONObject jsonObjectRes = new JSONObject(response);
                        jsonArrayrecord=jsonObjectRes.getJSONArray("records");
                        // A new search replaces the rows of the last one.
                        mData.clear();
                        // Notifying right after clear drops the old rows at once, so an empty
                        // result still shows an empty list.
                        adapter.notifyDataSetChanged();
                        for (int i=0;i<jsonArrayrecord.length();i++){
                            JSONObject jsonObject=jsonArrayrecord.getJSONObject(i);
                            Todays_Claim_Bean todays_claim_bean=new Todays_Claim_Bean();
                            todays_claim_bean.setName(jsonObject.getString("Customer_Name__c"));
                            // The bean's name holds the customer name, and its id holds the claim
                            // Name field rather than the record id.
                            todays_claim_bean.setId(jsonObject.getString("Name"));
                            // A JSON null field reads back through getString as the text "null".
                            // Both that text and an empty string count as no claim type, and
                            // "default" is stored instead.
                            if(jsonObject.getString("Claim_Type__c").equals("null")|| jsonObject.getString("Claim_Type__c").equals("")){
                                todays_claim_bean.setDefect("default");
                            }else{
                                todays_claim_bean.setDefect(jsonObject.getString("Claim_Type__c"));
                            }
                            // A missing key makes getString throw, which ends the loop. Rows
                            // already added stay shown.
                            todays_claim_bean.setDate(jsonObject.getString("Claim_Created_Date__c"));
                            mData.add(todays_claim_bean);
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
