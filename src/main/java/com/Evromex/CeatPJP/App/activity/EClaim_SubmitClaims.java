/*
 * Shows a four-tab claim summary in which each tab header is a LinearLayout box and each tab body
 * is a separate details panel. initialize binds all views, then simulates a tap on the claim
 * details box so the first tab is selected when the screen opens. onClick applies one selection
 * per tab: the chosen box turns orange with a white label, the other boxes turn white with dark
 * grey labels, and only the matching panel stays visible. The backto label instead starts the
 * E-Claims home screen and closes this one.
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

public class EClaim_SubmitClaims extends Activity implements View.OnClickListener {
	/**
	 * Tab header boxes, each paired with one label in the TextView field below and one details
	 * panel in the field beneath it.
	 */
	LinearLayout claimdetsbox, materialdetsbox, inspctdetsbox, custdetsbox;
	LinearLayout claimdetails, customerdetails, materialdetails,inspectiondetails;
	TextView claimtext,custtext,materialtext,inspecttext,backto,email;
	private Context context=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eclaims_submitclaims);
		initialize();
	}

	/**
	 * Every id looked up here must exist in the layout, because each result is either dereferenced
	 * right away or used later by onClick without a null check.
	 */
	private void initialize() {
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.back));
		back.setOnClickListener(this);
		claimtext=(TextView)findViewById(R.id.claimtext);
		custtext=(TextView)findViewById(R.id.custtext);
		backto=(TextView)findViewById(R.id.backto);
		backto.setOnClickListener(this);
		email=(TextView)findViewById(R.id.email);
		materialtext=(TextView)findViewById(R.id.materialtext);
		inspecttext=(TextView)findViewById(R.id.inspecttext);
		claimdetsbox = (LinearLayout) findViewById(R.id.claimdetsbox);
		claimdetsbox.setOnClickListener(this);
		custdetsbox = (LinearLayout) findViewById(R.id.custdetsbox);
		custdetsbox.setOnClickListener(this);
		materialdetsbox = (LinearLayout) findViewById(R.id.materialdetsbox);
		materialdetsbox.setOnClickListener(this);
		inspctdetsbox = (LinearLayout) findViewById(R.id.inspctdetsbox);
		inspctdetsbox.setOnClickListener(this);

		claimdetails = (LinearLayout) findViewById(R.id.claimdetails);
		customerdetails = (LinearLayout) findViewById(R.id.customerdetails);
		materialdetails = (LinearLayout) findViewById(R.id.materialdetails);
		inspectiondetails = (LinearLayout) findViewById(R.id.inspectiondetails);

		// performClick runs onClick synchronously with claimdetsbox as the view. It must come
		// after every label, box and panel field that onClick touches has been assigned; moving it
		// earlier would dereference a null field.
		claimdetsbox.performClick();
	}

	@Override
	public void onClick(View view) {
		// Each tab case sets all four labels, all four box backgrounds and all four panel
		// visibilities, not just the ones that change, so the result does not depend on which tab
		// was selected before. For example, tapping the material box while the claim tab is shown
		// turns claimdetsbox white and materialdetsbox orange, and leaves only materialdetails
		// visible.
		switch (view.getId()) {
			// The header icon only closes this screen, unlike backto, which also opens the home
			// screen.
			case R.id.back:
				finish();
				break;
			case R.id.custdetsbox:
				claimtext.setTextColor(getResources().getColor(R.color.darker_grey));
				custtext.setTextColor(getResources().getColor(R.color.color_white));
				materialtext.setTextColor(getResources().getColor(R.color.darker_grey));
				inspecttext.setTextColor(getResources().getColor(R.color.darker_grey));
				claimdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				inspctdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				materialdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				custdetsbox.setBackgroundColor(getResources().getColor(R.color.colorOrange));
				claimdetails.setVisibility(View.GONE);
				customerdetails.setVisibility(View.VISIBLE);
				materialdetails.setVisibility(View.GONE);
				inspectiondetails.setVisibility(View.GONE);
				break;
			case R.id.claimdetsbox:
				claimdetsbox.setBackgroundColor(getResources().getColor(R.color.colorOrange));
				inspctdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				materialdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				custdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				claimtext.setTextColor(getResources().getColor(R.color.color_white));
				custtext.setTextColor(getResources().getColor(R.color.darker_grey));
				materialtext.setTextColor(getResources().getColor(R.color.darker_grey));
				inspecttext.setTextColor(getResources().getColor(R.color.darker_grey));
				claimdetails.setVisibility(View.VISIBLE);
				customerdetails.setVisibility(View.GONE);
				materialdetails.setVisibility(View.GONE);
				inspectiondetails.setVisibility(View.GONE);
				break;
			case R.id.materialdetsbox:
				claimtext.setTextColor(getResources().getColor(R.color.darker_grey));
				custtext.setTextColor(getResources().getColor(R.color.darker_grey));
				materialtext.setTextColor(getResources().getColor(R.color.color_white));
				inspecttext.setTextColor(getResources().getColor(R.color.darker_grey));
				claimdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				inspctdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				materialdetsbox.setBackgroundColor(getResources().getColor(R.color.colorOrange));
				custdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				claimdetails.setVisibility(View.GONE);
				customerdetails.setVisibility(View.GONE);
				materialdetails.setVisibility(View.VISIBLE);
				inspectiondetails.setVisibility(View.GONE);
				break;
			case R.id.inspctdetsbox:
				claimtext.setTextColor(getResources().getColor(R.color.darker_grey));
				custtext.setTextColor(getResources().getColor(R.color.darker_grey));
				materialtext.setTextColor(getResources().getColor(R.color.darker_grey));
				inspecttext.setTextColor(getResources().getColor(R.color.color_white));
				claimdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				inspctdetsbox.setBackgroundColor(getResources().getColor(R.color.colorOrange));
				materialdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				custdetsbox.setBackgroundColor(getResources().getColor(R.color.color_white));
				claimdetails.setVisibility(View.GONE);
				customerdetails.setVisibility(View.GONE);
				materialdetails.setVisibility(View.GONE);
				inspectiondetails.setVisibility(View.VISIBLE);
				break;
			// Starts a new EClaims_Home and then finishes this screen, so pressing back from that
			// home screen does not return to this summary. finish removes only this screen from
			// the back stack.
			case R.id.backto:
				Intent backhome = new Intent(getApplicationContext(), EClaims_Home.class);
				startActivity(backhome);
				finish();
				break;
		}
	}
}
