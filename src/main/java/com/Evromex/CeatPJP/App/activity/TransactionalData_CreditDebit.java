/*
 * Shows the credit/debit tab of the transactional-data screens: a list inside a horizontal
 * scroller, plus the same tab row that leads to the sibling screens. When the screen opens, the
 * scroller is moved to its right end. The list adapter wraps mData, and nothing in this class
 * fills that list. A tab tap starts the chosen screen and finishes this one, so the screens
 * replace each other rather than stacking.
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
import com.Evromex.CeatPJP.App.adapter.Transactional_CreditDebit_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class TransactionalData_CreditDebit extends Activity implements View.OnClickListener {

    private Transactional_CreditDebit_Adapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<>();
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;
    /**
     * This scroller holds the tab row or wide content, and is pushed to its right edge once laid
     * out.
     */
    private HorizontalScrollView scroolView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_creditdebit);
        initialize();
    }

    private void initialize() {
        scroolView= (HorizontalScrollView) findViewById(R.id.scroolView);
        // Posting defers the scroll until after the current message, by which time the first
        // layout has run and the child's width is known. Calling fullScroll straight from onCreate
        // would find nothing measured to scroll.
        scroolView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // FOCUS_RIGHT scrolls to the far right end of the content.
                scroolView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 0);

        ImageView back= (ImageView) findViewById(R.id.back);
        // The back icon's image is set in code, as on the sibling screens.
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);

        recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        adapter=new Transactional_CreditDebit_Adapter(this,mData);
        recyclerView.setAdapter(adapter);
        // No setHasFixedSize here, unlike the account-statement screen, so adapter changes may
        // trigger a full relayout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        layout_billing= (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount= (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice= (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit= (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales= (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount= (LinearLayout) findViewById(R.id.layout_discount);


        layout_billing.setOnClickListener(this);
        layout_amount.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_discount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_billing:
                // Each case starts its screen and then calls finish, so only one transactional
                // screen stays on the back stack.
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
            // The back icon only finishes, which returns to the screen below.
            case R.id.back:
                finish();
                break;
        }

    }
}
