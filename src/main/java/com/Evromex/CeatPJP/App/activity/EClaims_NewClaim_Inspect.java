/*
 * Last input step of the new-claim flow. submit opens the claim summary screen, while both the
 * header back icon and the goback label finish this screen and return to whatever started it.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class EClaims_NewClaim_Inspect extends Activity implements View.OnClickListener {
   /**
    * back holds the goback label, not the header icon, which initialize keeps in a local variable.
    * Both share onClick, which tells them apart by their ids.
    */
   TextView submit, back;
    RelativeLayout sortlay;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclaim_newclaim_inspection);
        initialize();
    }

    private void initialize() {
        ImageView backIcon = (ImageView) findViewById(R.id.back);
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
        backIcon.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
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
                // This screen is not finished here, so closing the summary with its back icon
                // returns to this step.
                Intent intent = new Intent(getApplicationContext(), EClaim_SubmitClaims.class);
                startActivity(intent);
                break;
            case R.id.goback:
                finish();
                break;
        }
    }
}
