/*
 * Shows the account-statement tab of the transactional-data screens: a list plus a row of tab
 * layouts that lead to the sibling screens. The list adapter is built on mData, and nothing in
 * this class adds to that list. A tab tap starts the chosen screen and finishes this one, while
 * the back icon just finishes.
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
import com.Evromex.CeatPJP.App.adapter.Transactional_Accstatment_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class TransactionalData_AccStatement extends Activity implements View.OnClickListener {

    private Transactional_Accstatment_Adapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<>();
    /**
     * One layout per tab, each linked by id to a case in onClick.
     */
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_accstatement);
        initialize();
    }

    private void initialize() {

        ImageView back= (ImageView) findViewById(R.id.back);
        // The back icon's image is set here in code, not taken from the layout.
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);

        recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        adapter=new Transactional_Accstatment_Adapter(this,mData);
        recyclerView.setAdapter(adapter);
        // This tells RecyclerView that changes to the adapter's contents don't change its own
        // size, so it can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        // Adapter and layout manager are both set before the first layout pass, so their order
        // here does not matter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        layout_billing= (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount= (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice= (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit= (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales= (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount= (LinearLayout) findViewById(R.id.layout_discount);


        layout_billing.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_discount.setOnClickListener(this);
    }

    /**
     * Each tab starts its screen and finishes this one, so only one of these screens sits on the
     * back stack at a time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_billing:
                // The application context only names the target class. The launch goes through
                // this activity's startActivity, so the new screen joins the current task.
                Intent intent=new Intent(getApplicationContext(),TransactionalData_MenuHome.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_amount:
                Intent intent_amount=new Intent(getApplicationContext(),TransactionalData_AccStatement.class);
                startActivity(intent_amount);
                finish();
                break;
            case R.id.layout_invoice:
                Intent intent_invoice=new Intent(getApplicationContext(),TransactionalData_InvoiceDue.class);
                startActivity(intent_invoice);
                finish();
                break;
            case R.id.layout_credit:
                Intent intent_credit=new Intent(getApplicationContext(),TransactionalData_CreditDebit.class);
                startActivity(intent_credit);
                finish();
                break;
            case R.id.layout_sales:
                Intent intent_sales=new Intent(getApplicationContext(),TransactionalData_SalesRegister.class);
                startActivity(intent_sales);
                finish();
                break;
            case R.id.layout_discount:
                Intent intent_discount=new Intent(getApplicationContext(),TransactionalData_DiscountSchemes.class);
                startActivity(intent_discount);
                finish();
                break;
            // Finishing without starting anything returns to whichever screen lies below this one.
            case R.id.back:
                finish();
                break;
        }

    }
}
