/*
 * Product step of the new-claim flow, between the defect-type and inspection screens. The header
 * back icon and the goback label both finish it, and next opens the inspection step. submit jumps
 * straight to the E-Claims home screen, skipping the inspection step and the summary.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class EClaims_NewClaim_Product extends Activity implements View.OnClickListener {
    LinearLayout submit;
    /**
     * next and back are text labels. The header icon is kept only as a local variable in
     * initialize.
     */
    TextView next, back;
    RelativeLayout sortlay;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclaim_newclaim_product);
        initialize();
    }

    private void initialize() {
        ImageView backIcon = (ImageView) findViewById(R.id.back);
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
        backIcon.setOnClickListener(this);
        submit = (LinearLayout) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(this);
        back = (TextView) findViewById(R.id.goback);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The intent has no flags, so this starts a new EClaims_Home on top, and this
                // product screen stays open beneath it.
                Intent intent = new Intent(getApplicationContext(), EClaims_Home.class);
                startActivity(intent);
                break;
            case R.id.next:
                Intent next = new Intent(getApplicationContext(), EClaims_NewClaim_Inspect.class);
                startActivity(next);
                break;
            case R.id.goback:
                finish();
                break;
        }
    }
}
