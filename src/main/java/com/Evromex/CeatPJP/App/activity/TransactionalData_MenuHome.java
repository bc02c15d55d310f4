/*
 * Shows a navigation menu for the transactional-data section, reached from the billing tile on the
 * landing screen and from the billing tab of the invoices-due and sales-register screens.
 * initialize sets the back icon and registers tab views with this activity. onClick starts the
 * matching section screen and finishes this one, while the back icon only finishes.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;

public class TransactionalData_MenuHome extends Activity implements View.OnClickListener {


    /**
     * Tab views looked up by id in initialize; onClick compares view ids, so these fields are
     * needed only for registering listeners.
     */
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before initialize so that its findViewById lookups find the views.
        setContentView(R.layout.activity_transactionaldata_homemenu);

        initialize();
    }



    private void initialize() {

        ImageView back = (ImageView) findViewById(R.id.back);
        // The drawable is applied in code, and this activity is made the view's listener, which
        // routes its taps to the back case.
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);


        layout_billing = (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount = (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit = (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales = (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount = (LinearLayout) findViewById(R.id.layout_discount);

         // Each registered view sends its taps to onClick, which dispatches on the view id.
         layout_amount.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_discount.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A tab case opens its screen and finishes this menu; for example, Home → MenuHome → tap
        // amount leaves Home → AccStatement on the stack.
        switch (v.getId()) {
            case R.id.layout_billing:
                Intent intent = new Intent(getApplicationContext(), TransactionalData_MenuHome.class);
                startActivity(intent);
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

            // Finishing returns to the activity below this one, such as the landing screen.
            case R.id.back:
                finish();
                break;
        }
    }

   }
