/*
 * Shows the read-only details of one pending claim passed in by the launching screen. onCreate
 * inflates the layout and calls initialize. initialize reads the Pending_Claim_Bean from the
 * intent, looks up each TextView it fills and then calls setValues to copy the bean's getters into
 * them. The only interaction is the back button, which is routed through onClick to finish the
 * activity.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.List;

public class Pending_Claim_Details_Activity extends Activity implements View.OnClickListener {

    TextView partycode,complaintref,oisdate,oisno,defect,fitment,spotreplacement,originalnsd,actualnsd;
    TextView manfdateclaim,srnoclaim,tyresize,materialdesc,manfdate,srno;
    TextView remarks,description,wear,disposition,inspectiondate,claimno,customerno,customername,claimstatus,materialtype;
    /**
     * The claim shown on this screen, taken from the intent's "data" extra. It is set once in
     * initialize and only read afterwards.
     */
    Pending_Claim_Bean pending_claim_bean;
    private Button btn_cancel;
    private CheckBox chk_spot_inspect;
    private int dateId;
    private RadioGroup defect_group;
    private EditText edt_AI_date,edt_OIS_date,edt_customer_name,edt_customer_number;
    private ImageView img_add;
    private LinearLayout layout_below_spot_inspect;
    private int mCategorytSelect,mDescriptiontSelect,mFitmentSelect,mProductSelect,mSizetSelect,mSpotReplacementSelect;
    private List<String> mListCategory,mListDescription,mListFitment,mListProduct,mListSize,mListSpotReplacement;
    private ScrollView scroolView;
    private Spinner spinner_category,spinner_description,spinner_fitment,spinner_product,spinner_size,spinner_spot_replacement;
    private int mDefect = 0;
    private Uri outputUri = null;
    private Uri FinalUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_details);
        initialize();
    }

    private void initialize() {
        // Precondition: the starting intent must carry a Serializable Pending_Claim_Bean under
        // "data", because setValues calls its getters directly. The cast throws ClassCastException
        // if another type is stored under that key.
        pending_claim_bean=(Pending_Claim_Bean)getIntent().getSerializableExtra("data");
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // The activity itself is the click listener, so the back view's id must match the case
        // handled in onClick.
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("Pending Claim");
        partycode=(TextView)findViewById(R.id.partycode);
        complaintref=(TextView)findViewById(R.id.complaintref);
        oisdate=(TextView)findViewById(R.id.oisdate);
        oisno=(TextView)findViewById(R.id.oisno);
        defect=(TextView)findViewById(R.id.defect);
        fitment=(TextView)findViewById(R.id.fitment);
        spotreplacement=(TextView)findViewById(R.id.spotreplacement);
        originalnsd=(TextView)findViewById(R.id.originalnsd);
        actualnsd=(TextView)findViewById(R.id.actualnsd);
        manfdateclaim=(TextView)findViewById(R.id.manfdateclaim);
        srnoclaim=(TextView)findViewById(R.id.srnoclaim);
        manfdate=(TextView)findViewById(R.id.manfdate);
        srno=(TextView)findViewById(R.id.srno);
        materialdesc=(TextView)findViewById(R.id.materialdesc);
        tyresize=(TextView)findViewById(R.id.tyresize);
        materialtype=(TextView)findViewById(R.id.materialtype);
        remarks=(TextView)findViewById(R.id.remarks);
        description=(TextView)findViewById(R.id.description);
        wear=(TextView)findViewById(R.id.wear);
        disposition=(TextView)findViewById(R.id.disposition);
        inspectiondate=(TextView)findViewById(R.id.inspectiondate);
        claimno=(TextView)findViewById(R.id.claimno);
        customerno=(TextView)findViewById(R.id.customerno);
        customername=(TextView)findViewById(R.id.customername);
        claimstatus=(TextView)findViewById(R.id.claimstatus);
        // setValues runs last because it writes into the views found above. Calling it earlier
        // would reach fields that are not yet assigned.
        setValues();
    }
    /**
     * Each TextView gets the bean value of the same meaning. TextView shows a null String as empty
     * text.
     */
    private void setValues(){
        defect.setText(pending_claim_bean.getDefect());
        oisno.setText(pending_claim_bean.getOisno());
        oisdate.setText(pending_claim_bean.getOisdate());
        complaintref.setText(pending_claim_bean.getComplaintref());
        partycode.setText(pending_claim_bean.getPartycode());
        tyresize.setText(pending_claim_bean.getTyresize());
        materialdesc.setText(pending_claim_bean.getMaterialdesc());
        originalnsd.setText(pending_claim_bean.getOriginalnsd());
        spotreplacement.setText(pending_claim_bean.getSpotreplacement());
        fitment.setText(pending_claim_bean.getFitment());
        tyresize.setText(pending_claim_bean.getTyresize());
        materialdesc.setText(pending_claim_bean.getMaterialdesc());
        srno.setText(pending_claim_bean.getSrno());
        manfdate.setText(pending_claim_bean.getManfdate());
        srnoclaim.setText(pending_claim_bean.getSrnoclaim());
        claimstatus.setText(pending_claim_bean.getClaimstatus());
        customername.setText(pending_claim_bean.getCustomername());
        customerno.setText(pending_claim_bean.getCustomerno());
        claimno.setText(pending_claim_bean.getClaimno());
        // Values arrive as the raw strings of the query response. Dates keep the server's format,
        // and a JSON null field read through getString appears as the text null.
        inspectiondate.setText(pending_claim_bean.getInspectiondate());
        disposition.setText(pending_claim_bean.getDisposition());
        wear.setText(pending_claim_bean.getWear());
        description.setText(pending_claim_bean.getDescription());
        remarks.setText(pending_claim_bean.getRemarks());
        materialtype.setText(pending_claim_bean.getMaterialtype());



    }



    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
