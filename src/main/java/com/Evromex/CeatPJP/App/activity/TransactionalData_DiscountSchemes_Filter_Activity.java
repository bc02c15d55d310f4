/*
 * Filter screen for discount schemes. Two switches show or hide the date and number sections, and
 * both the close icon and the back icon finish the screen. The switch listener is registered in
 * initialize, after the views are found. It fires only when a switch changes, so the sections
 * start with whatever visibility the layout gives them.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;

public class TransactionalData_DiscountSchemes_Filter_Activity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Each section's visibility is driven by its matching switch in onCheckedChanged.
     */
    LinearLayout layout_date,layout_number;
    SwitchCompat switchCompatDate,switchCompatNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionaldata_discountschemess_filter);
        initialize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Close and back do the same thing: finishing returns to the discount-schemes screen,
            // which stays open underneath.
            case R.id.img_close: finish(); break;
            case R.id.back: finish(); break;
        }
    }

    private void initialize() {
        ImageView back= (ImageView) findViewById(R.id.back);
        back.setImageDrawable(getResources().getDrawable(R.drawable.back));
        back.setOnClickListener(this);

        ImageView img_close= (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(this);

        layout_number= (LinearLayout) findViewById(R.id.layout_number);
        layout_date= (LinearLayout) findViewById(R.id.layout_date);

        switchCompatNumber= (SwitchCompat) findViewById(R.id.switchCompatNumber);
        switchCompatDate= (SwitchCompat) findViewById(R.id.switchCompatDate);

        switchCompatNumber.setOnCheckedChangeListener(this);
        // One listener serves both switches, and onCheckedChanged tells them apart by view id.
        switchCompatDate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()){
            case R.id.switchCompatDate:
                if(isChecked){
                    layout_date.setVisibility(View.VISIBLE);
                }
                else{
                    // GONE removes the section from layout entirely, so the views below it move
                    // up; INVISIBLE would keep its space.
                    layout_date.setVisibility(View.GONE);
                }
                break;

            case R.id.switchCompatNumber:
                if(isChecked){
                    layout_number.setVisibility(View.VISIBLE);
                }
                else{
                    layout_number.setVisibility(View.GONE);
                }
                break;
        }
    }
}
