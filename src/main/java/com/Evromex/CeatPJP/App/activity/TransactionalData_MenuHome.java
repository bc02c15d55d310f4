package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;

/**
 * Billing screen, opened both from the Home tile and from the billing tab of the other
 * transactional screens.
 */
public class TransactionalData_MenuHome extends Activity implements View.OnClickListener {


    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_homemenu);

        initialize();
    }



    private void initialize() {

        // The back arrow finishes only this screen.
        ImageView title = (ImageView) findViewById(R.id.back);
        Drawable draw1 = getResources().getDrawable(R.drawable.back);
        title.setImageDrawable(draw1);
        title.setOnClickListener(this);


        // All six tabs are looked up, even though only five get listeners below.
        layout_billing = (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit = (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales = (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount = (LinearLayout) findViewById(R.id.layout_discount);

         // layout_billing is this screen's own tab and is left without a listener, so tapping it
         // is ignored.
         layout_amount.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_discount.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Starting the next screen and then finishing this one keeps one tab screen on the stack.
        // Back from the new screen returns to the screen that opened the first tab.
        switch (v.getId()) {
            case R.id.layout_billing:
                Intent iaddreq = new Intent(getApplicationContext(), TransactionalData_MenuHome.class);
                startActivity(iaddreq);
                finish();
                break;
            case R.id.layout_amount:
                Intent iaddreq2 = new Intent(getApplicationContext(), TransactionalData_AccStatement.class);
                startActivity(iaddreq2);
                finish();
                break;

            case R.id.layout_invoice:
                Intent iaddreq3 = new Intent(getApplicationContext(), TransactionalData_InvoiceDue.class);
                startActivity(iaddreq3);
                finish();
                break;

            case R.id.layout_credit:
                Intent iaddreq4 = new Intent(getApplicationContext(), TransactionalData_CreditDebit.class);
                startActivity(iaddreq4);
                finish();
                break;

            case R.id.layout_sales:
                Intent iaddreq6 = new Intent(getApplicationContext(), TransactionalData_SalesRegister.class);
                startActivity(iaddreq6);
                finish();
                break;
            case R.id.layout_discount:
                Intent iaddreq7 = new Intent(getApplicationContext(), TransactionalData_DiscountSchemes.class);
                startActivity(iaddreq7);
                finish();
                break;

            case R.id.back:
                finish();
                break;
        }
    }

   }
