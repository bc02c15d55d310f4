/*
 * First step of the new-claim flow: the user picks between a new-claim box and a customer box, and
 * next moves on to the product step. The two boxes act as a toggle pair. The chosen box gets the
 * blue background and a white label, the other gets the grey background and a dark grey label, and
 * choosing the customer box also reveals the cardCustomerDefect card. No selection is made in code
 * at start, so the first look comes from the layout, and the choice is not put into the next
 * intent.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class EClaims_NewClaim_Defect extends Activity implements View.OnClickListener {
    LinearLayout next, layout_new, layout_customer;
    RelativeLayout sortlay;
    CardView cardCustomerDefect;
    TextView text_customer_new, text_customer_defect;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclaims_newclaim_defectype);
        initialize();
    }

    private void initialize() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);

        layout_new = (LinearLayout) findViewById(R.id.layout_new);
        layout_customer = (LinearLayout) findViewById(R.id.layout_customer);
        layout_new.setOnClickListener(this);
        layout_customer.setOnClickListener(this);

        cardCustomerDefect = (CardView) findViewById(R.id.cardCustomerDefect);
        text_customer_new = (TextView) findViewById(R.id.text_customer_new);
        text_customer_defect = (TextView) findViewById(R.id.text_customer_defect);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // This screen stays in the back stack under the product step. The back and goback
            // actions there return here with the current selection still shown.
            case R.id.next:
                Intent newclaim = new Intent(getApplicationContext(), EClaims_NewClaim_Product.class);
                startActivity(newclaim);
                break;
            // Hides the customer defect card and swaps the two boxes' backgrounds and label
            // colours. Tapping the box that is already selected just applies the same state again.
            case R.id.layout_new:
                cardCustomerDefect.setVisibility(View.GONE);
                layout_new.setBackgroundResource(R.drawable.blue_box);
                layout_customer.setBackgroundResource(R.drawable.grey_box);
                text_customer_new.setTextColor(getResources().getColor(R.color.white));
                text_customer_defect.setTextColor(getResources().getColor(R.color.darker_grey));
                break;
            // Mirror of the case above: it shows the card and gives the customer box the selected
            // look.
            case R.id.layout_customer:
                cardCustomerDefect.setVisibility(View.VISIBLE);
                layout_new.setBackgroundResource(R.drawable.grey_box);
                layout_customer.setBackgroundResource(R.drawable.blue_box);
                text_customer_new.setTextColor(getResources().getColor(R.color.darker_grey));
                text_customer_defect.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
