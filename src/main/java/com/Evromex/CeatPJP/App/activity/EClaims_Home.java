/*
 * Acts as the E-Claims landing screen. It attaches the shared sliding drawer menu through
 * MenuClass, sets up a notification list, and routes two tiles to the new-claim and view-claim
 * flows. The RecyclerView shows a Notifications_Adapter built over mData, a list that starts empty
 * and is only handed to the adapter here.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Notifications_Adapter;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;

public class EClaims_Home extends Activity implements View.OnClickListener {
    private Notifications_Adapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<Pending_Claim_Bean> mData = new ArrayList<>();
    RelativeLayout newclaim, viewclaimlay;
    LinearLayout creditnote, discount, billinglimit, accstmnt, salesreg, invoices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclaims_home);
        initialize();
    }

    private void initialize() {
        MenuClass mc = new MenuClass();
        mc.simpleSlidingDrawer(EClaims_Home.this, "transac", 4);
        viewclaimlay = (RelativeLayout) findViewById(R.id.viewclaimlay);
        viewclaimlay.setOnClickListener(this);
        newclaim = (RelativeLayout) findViewById(R.id.newclaim);
        newclaim.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_notifications);
        adapter = new Notifications_Adapter(EClaims_Home.this, mData);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that changes to its contents will not change its
        // own size, so it can skip relaying itself out. The LinearLayoutManager gives a vertical
        // list; without a layout manager a RecyclerView shows no items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(EClaims_Home.this));
    }

    @Override
    public void onClick(View view) {
        // newclaim starts the defect-type step of the new-claim flow, which goes on through the
        // product and inspection screens. viewclaimlay opens the claim view. This screen stays in
        // the back stack under either one.
        switch (view.getId()) {
            case R.id.newclaim:
                Intent newclaim = new Intent(getApplicationContext(), EClaims_NewClaim_Defect.class);
                startActivity(newclaim);
                break;
            case R.id.viewclaimlay:
                Intent viewclaim = new Intent(getApplicationContext(), EClaims_View.class);
                startActivity(viewclaim);
                break;
        }

    }
}
