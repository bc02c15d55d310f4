/*
 * Presents the landing screen of the transactional-data section. onCreate inflates the layout and
 * then calls initialize, which binds six tile views to this activity as their shared click
 * listener and attaches a notifications adapter to the RecyclerView. onClick turns the tapped
 * tile's view id into one of six target activities and starts it. Unlike the section screens it
 * opens, it does not call finish(), so it stays on the back stack beneath them.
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

/**
 * Acts as its own View.OnClickListener, so one onClick method serves every tile registered in
 * initialize.
 */
public class TransactionalData_Home extends Activity implements View.OnClickListener {


    /**
     * Backing list handed to the notifications adapter; it is created with the field, so it is
     * non-null before initialize runs.
     */
    private ArrayList<Pending_Claim_Bean> mData = new ArrayList<Pending_Claim_Bean>();
    private RecyclerView recyclerView;
    private Notifications_Adapter adapter;

    LinearLayout invoices,creditnote,salesreg,accstmnt,discount;
    RelativeLayout viewclaimlay;
    LinearLayout billinglimit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize, because findViewById returns null until the
        // views have been inflated.
        setContentView(R.layout.activity_transactionaldata_home);

        initialize();
    }


    private void initialize() {
        new MenuClass().simpleSlidingDrawer(this, "transac", 4);

        billinglimit = (LinearLayout) findViewById(R.id.billinglimit);
        accstmnt = (LinearLayout) findViewById(R.id.accstmnt);
        invoices = (LinearLayout) findViewById(R.id.invoices);
        creditnote = (LinearLayout) findViewById(R.id.creditnote);
        salesreg = (LinearLayout) findViewById(R.id.salesreg);
        discount = (LinearLayout) findViewById(R.id.discount);

        // Each tile reports to onClick, which tells the tiles apart by view id rather than by
        // field.
        billinglimit.setOnClickListener(this);
        accstmnt.setOnClickListener(this);
        invoices.setOnClickListener(this);
        creditnote.setOnClickListener(this);
        salesreg.setOnClickListener(this);
        discount.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_notifications);

        adapter = new Notifications_Adapter(this, mData);
        recyclerView.setAdapter(adapter);
        // Declares that the RecyclerView's own size does not change with adapter contents, so
        // changes to the items skip a full relayout.
        recyclerView.setHasFixedSize(true);
        // A LinearLayoutManager built with only a context lays the items out as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View view) {
        // An id with no matching case does nothing; each case opens a screen and leaves this one
        // running underneath it.
        switch (view.getId()) {
            case R.id.billinglimit:
                // An explicit class Intent resolves through any Context, and startActivity is
                // still called on the activity, so no new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), TransactionalData_MenuHome.class);
                startActivity(intent);
                break;
            case R.id.accstmnt:
                Intent intent_amount = new Intent(getApplicationContext(), TransactionalData_AccStatement.class);
                startActivity(intent_amount);
                break;


            case R.id.invoices:
                Intent intent_invoice = new Intent(getApplicationContext(), TransactionalData_InvoiceDue.class);
                startActivity(intent_invoice);
                break;
            case R.id.creditnote:
                Intent intent_credit = new Intent(getApplicationContext(), TransactionalData_CreditDebit.class);
                startActivity(intent_credit);
                break;
            case R.id.salesreg:
                Intent intent_sales = new Intent(getApplicationContext(), TransactionalData_SalesRegister.class);
                startActivity(intent_sales);
                break;
            case R.id.discount:
                Intent intent_discount = new Intent(getApplicationContext(), TransactionalData_DiscountSchemes.class);
                startActivity(intent_discount);
                break;
        }
    }
}
