/*
 * Shows the discount-schemes tab of the transactional-data screens: a list, a sort control, a
 * filter control and the shared tab row. When the screen opens, the horizontal scroller is moved
 * to its right end 100 ms after being posted. Sort opens a dialog anchored to the bottom of the
 * screen. Filter starts the filter screen without finishing this one, so pressing back there
 * returns here. The tab cases start the chosen sibling screen and finish this one.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Transactional_DiscountSchemes_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class TransactionalData_DiscountSchemes extends Activity implements View.OnClickListener {

    private Transactional_DiscountSchemes_Adapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<>();
    /**
     * These are the sort and filter controls; both are routed to onClick.
     */
    RelativeLayout sortlay,filterlay;
    private LinearLayout layout_billing,layout_amount,layout_invoice,layout_credit,layout_sales,layout_discount;
    private HorizontalScrollView scroolView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_discountschemes);
        initialize();
    }

    private void initialize() {

        scroolView= (HorizontalScrollView) findViewById(R.id.scroolView);
        // Delaying the post by 100 ms gives the first layout time to measure the content before
        // fullScroll runs. Without it, the scroll could act on zero width.
        scroolView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroolView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);

        ImageView back= (ImageView) findViewById(R.id.back);
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);

        recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        adapter=new Transactional_DiscountSchemes_Adapter(this,mData);
        recyclerView.setAdapter(adapter);
        // The RecyclerView is told that item changes won't change its size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The sort and filter controls get their listeners here, next to the tab layouts.
        sortlay= (RelativeLayout) findViewById(R.id.sortlay);
        sortlay.setOnClickListener(this);
        filterlay= (RelativeLayout) findViewById(R.id.filterlay);
        filterlay.setOnClickListener(this);

        layout_billing= (LinearLayout) findViewById(R.id.layout_billing);
        layout_amount= (LinearLayout) findViewById(R.id.layout_amount);
        layout_invoice= (LinearLayout) findViewById(R.id.layout_invoice);
        layout_credit= (LinearLayout) findViewById(R.id.layout_credit);
        layout_sales= (LinearLayout) findViewById(R.id.layout_sales);
        layout_discount= (LinearLayout) findViewById(R.id.layout_discount);


        layout_billing.setOnClickListener(this);
        layout_amount.setOnClickListener(this);
        layout_invoice.setOnClickListener(this);
        layout_credit.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sortlay:
                // Each tap builds and shows a new dialog; nothing is kept between taps.
                showDialog();
                break;
            case R.id.filterlay:
                // No finish here, unlike the tab cases, so this screen stays under the filter
                // screen.
                Intent intent_filter=new Intent(getApplicationContext(),TransactionalData_DiscountSchemes_Filter_Activity.class);
                startActivity(intent_filter);
                break;
            // Tab cases start the chosen screen and finish this one, so the tab screens do not
            // pile up.
            case R.id.layout_billing:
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
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Builds a full-width, undimmed, cancelable dialog at the bottom of the screen, showing the
     * dialog_sort layout. The activity attaches no listeners to its contents.
     */
    public void showDialog(){
        final Dialog dialog=new Dialog(this);
        Window window=dialog.getWindow();
        // These attributes take effect through setAttributes below.
        WindowManager.LayoutParams wlp=window.getAttributes();
        wlp.width= WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity= Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed, while every other
        // window flag is kept.
        wlp.flags&= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Window features must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When cancelable, the back key dismisses the dialog.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_sort);
        dialog.show();
    }
}
