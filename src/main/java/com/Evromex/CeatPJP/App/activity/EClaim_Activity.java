/*
 * Serves as the E-Claim menu. initialize finds the header back icon and four claim tiles and
 * registers this activity as the click listener for each. onClick then switches on the clicked
 * view's id to either close the screen or launch the matching claim activity. No data passes
 * between screens, since each tile starts its activity with a bare intent.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class EClaim_Activity extends Activity implements View.OnClickListener {
	LinearLayout newclaim, pendingclaim, searchclaim, todayclaim, ecat;
	private Context context=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eclaim);
		initialize();
	}

	/**
	 * Makes the back icon visible and sets the header title before wiring the tiles. Each
	 * findViewById result is used at once with no null check, so the layout must contain every one
	 * of these ids or a NullPointerException follows.
	 */
	private void initialize() {
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("E-Claim");
		newclaim = (LinearLayout) findViewById(R.id.newclaim);
		newclaim.setOnClickListener(this);
		pendingclaim = (LinearLayout) findViewById(R.id.pendingclaim);
		pendingclaim.setOnClickListener(this);
		searchclaim = (LinearLayout) findViewById(R.id.searchclaim);
		searchclaim.setOnClickListener(this);
		todayclaim = (LinearLayout) findViewById(R.id.todayclaim);
		todayclaim.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Back only finishes this screen. Each tile opens a new activity on top while this one
		// stays in the back stack, so leaving that activity lands here again.
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.newclaim:
				Intent newc = new Intent(getApplicationContext(), NewClaimActivity.class);
				startActivity(newc);
				break;
			case R.id.pendingclaim:
				Intent pc = new Intent(getApplicationContext(), Pending_Claim_Activity.class);
				startActivity(pc);
				break;
			case R.id.searchclaim:
				Intent sc = new Intent(getApplicationContext(), SearchClaimActivity.class);
				startActivity(sc);
				break;
			case R.id.todayclaim:
				Intent tc = new Intent(getApplicationContext(), TodaysClaimActivity.class);
				startActivity(tc);
				break;
		}
	}
}
