/*
 * Opens the catalogue under the sliding menu with a two-part toggle between passenger and
 * commercial groups, plus vehicle tiles. Tapping one half of the toggle restyles both halves,
 * shows its own group and hides the other, and the passenger half is selected in code at start-up.
 * The car and suv tiles open ECatalogue_FilterDetails with a "type" extra that chooses what that
 * screen lists.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class ECatalogue_Activity_Home extends Activity implements View.OnClickListener {

	private Context context = null;
	LinearLayout passenger, commercial, car , suv , bike , scooter, commercialview, passengerview;
	TextView commercialtext , passengertext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecatalogue_home);

		initialize();
	}

	private void initialize() {

		MenuClass menuClass = new MenuClass();
		// Attaches the sliding menu with the arguments "ecatalog" and 3.
		menuClass.simpleSlidingDrawer(this, "ecatalog",3);


		passengertext = (TextView) findViewById(R.id.passengertext);
		commercialtext = (TextView)findViewById(R.id.commercialtext);

		commercial = (LinearLayout) findViewById(R.id.commercial);
		commercial.setOnClickListener(this);

		passenger = (LinearLayout) findViewById(R.id.passenger);
		passenger.setOnClickListener(this);

		passengerview = (LinearLayout)findViewById(R.id.passengerview);
		commercialview = (LinearLayout)findViewById(R.id.commercialview);
		// Must come after passengerview and commercialview are found, because the passenger case
		// changes their visibility and those fields would still be null earlier; it runs the same
		// handler a tap would, so the passenger group starts selected.
		passenger.performClick();

		car = (LinearLayout) findViewById(R.id.car);
		car.setOnClickListener(this);

		suv = (LinearLayout) findViewById(R.id.suv);
		suv.setOnClickListener(this);

		bike = (LinearLayout) findViewById(R.id.bike);

		scooter = (LinearLayout) findViewById(R.id.scooter);




	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.back:

				finish();

				break;

			case R.id.passenger:

				// Both halves are always restyled together so that only one looks selected:
				// passenger gets the blue left-rounded box and white text, commercial the white
				// right-rounded box and grey text.
				commercial.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_box_rightradius));
				passenger.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_box_leftradius));
				commercialtext.setTextColor(getResources().getColor(R.color.darker_grey));
				passengertext.setTextColor(getResources().getColor(R.color.color_white));

				commercialview.setVisibility(View.GONE);
				passengerview.setVisibility(View.VISIBLE);


				break;

			case R.id.commercial:

				commercial.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_box_rightradius));
				passenger.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_box_leftradius));
				commercialtext.setTextColor(getResources().getColor(R.color.color_white));
				passengertext.setTextColor(getResources().getColor(R.color.darker_grey));

				// Hiding the other group with GONE lets the visible group take the full space.
				commercialview.setVisibility(View.VISIBLE);
				passengerview.setVisibility(View.GONE);


				break;

			case R.id.car:

				Intent intent2 = new Intent(getApplicationContext(), ECatalogue_FilterDetails.class);
				// The car tile sends "swift" as its type, not "car"; ECatalogue_FilterDetails
				// hands that string straight to its adapter.
				intent2.putExtra("type", "swift");
				startActivity(intent2);

				break;
			case R.id.suv:

				Intent intent = new Intent(getApplicationContext(), ECatalogue_FilterDetails.class);
				intent.putExtra("type", "suv");
				startActivity(intent);

				break;
		}
	}
}
