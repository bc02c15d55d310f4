/*
 * Shows the sales-register screen of the transactional-data section. initialize first queues a
 * delayed scroll of the horizontal tab strip, then sets the back icon, attaches a sales-register
 * adapter to a vertical RecyclerView and registers tab views with this activity. onClick starts
 * the screen for the tapped tab and finishes this one, so tab switches replace screens rather than
 * stack them. The back icon only finishes.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Transactional_SalesRegister_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class TransactionalData_SalesRegister extends Activity implements View.OnClickListener {


    /**
     * The horizontal tab strip, kept in a field so that the delayed Runnable can read it after
     * initialize returns.
     */
    private HorizontalScrollView scroolView;


    private RecyclerView recyclerView;
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;
    private Transactional_SalesRegister_Adapter adapter;
    /**
     * Created with the field so the adapter gets a non-null list.
     */
    private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<Tranactional_AccStmnt_Bean>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_salesregister);

        initialize();
    }

    private void initialize() {

        scroolView = (HorizontalScrollView) findViewById(R.id.scroolView);
        // Scroll the tab strip to its right end once it has been laid out
        scroolView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // FOCUS_RIGHT jumps to the far right edge of the scrollable content.
                scroolView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);


        ImageView back = (ImageView) findViewById(R.id.back);
        // The icon is set in code, and registering this activity routes back taps to the back case
        // in onClick.
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new Transactional_SalesRegister_Adapter(this, mData);
        recyclerView.setAdapter(adapter);
        // A fixed size tells RecyclerView that its bounds do not depend on the item count, so
        // changes to the items skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        layout_billing = (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit = (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales = (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount = (LinearLayout) findViewById(R.id.layout_discount);

        // onClick tells these registered views apart by id, so one listener serves all of them.
        layout_billing.setOnClickListener(this);
        layout_amount.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_discount.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tab case starts its target and then finishes; for example, Home → SalesRegister →
        // tap discount leaves Home → DiscountSchemes.
        switch (v.getId()) {
            case R.id.layout_billing:
                Intent intent = new Intent(getApplicationContext(), TransactionalData_MenuHome.class);
                startActivity(intent);
                // Calling finish() after startActivity removes this screen once the next one is
                // launched, leaving a single section screen above the landing screen.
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

            case R.id.back:
                // Back only closes this screen and returns to the activity that started it.
                finish();
                break;
        }
    }


}
