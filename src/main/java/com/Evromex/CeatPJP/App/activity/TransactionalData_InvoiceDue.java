/*
 * Shows the invoices-due screen of the transactional-data section. initialize sets a back icon,
 * attaches a due-invoice adapter over a local list to a vertically laid out RecyclerView, and
 * registers tab-strip views with this activity as their click listener. onClick starts the screen
 * for the tapped tab and then calls finish(), so switching tabs replaces this screen instead of
 * stacking it. The back icon only finishes.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Transactional_InvoiceDue_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class TransactionalData_InvoiceDue extends Activity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;
    private Transactional_InvoiceDue_Adapter adapter;
    /**
     * Created with the field so the adapter receives a non-null list.
     */
    private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<Tranactional_AccStmnt_Bean>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_invoicesdue);
        initialize();
    }

    private void initialize() {

        ImageView back = (ImageView) findViewById(R.id.back);
        // The icon is set here in code, and the same view gets this activity as its listener so
        // that its id reaches the back case in onClick.
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The adapter is set before the layout manager; RecyclerView does not lay out items until
        // it has both, so this order works.
        adapter = new Transactional_InvoiceDue_Adapter(this, mData);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        layout_billing = (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit = (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales = (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount = (LinearLayout) findViewById(R.id.layout_discount);

        // Registering these views lets onClick receive their taps; it matches them by view id, not
        // by field.
        layout_billing.setOnClickListener(this);
        layout_amount.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_discount.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tab case starts its target and then finishes this activity, so a tab switch adds no
        // stack entry; for example, Home → InvoiceDue → tap credit leaves Home → CreditDebit.
        switch (v.getId()) {
            case R.id.layout_billing:
                Intent intent = new Intent(getApplicationContext(), TransactionalData_MenuHome.class);
                startActivity(intent);
                // Calling finish() after startActivity lets the new screen open while this one is
                // removed from the back stack.
                finish();
                break;
            case R.id.layout_amount:
                Intent intent_amount = new Intent(getApplicationContext(), TransactionalData_AccStatement.class);
                startActivity(intent_amount);
                finish();
                break;

            case R.id.layout_invoice:
                Intent intent_invoice = new Intent(getApplicationContext(), TransactionalData_InvoiceDue.class);
                startActivity(intent_invoice);
                finish();
                break;

            case R.id.layout_credit:
                Intent intent_credit = new Intent(getApplicationContext(), TransactionalData_CreditDebit.class);
                startActivity(intent_credit);
                finish();
                break;

            case R.id.layout_sales:
                Intent intent_sales = new Intent(getApplicationContext(), TransactionalData_SalesRegister.class);
                startActivity(intent_sales);
                finish();
                break;
            case R.id.layout_discount:
                Intent intent_discount = new Intent(getApplicationContext(), TransactionalData_DiscountSchemes.class);
                startActivity(intent_discount);
                finish();
                break;

            // Back only closes this screen and returns to whatever started it.
            case R.id.back:
                finish();
                break;
        }
    }

}
