/*
 * Search form with four spinners (need, type, tyre size, pattern) and a search button. initialize
 * finds the views and then calls setSpinnerData, which fills each spinner from a string-array
 * resource. Tapping search opens ECatalogue_Activity and closes this screen; back only closes it.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;

public class ECatalogue_Search_Activity extends Activity implements View.OnClickListener {

	Spinner spinner_need,spinner_type ,spinner_tyresize , spinner_pattern;
	private Context context = null;
	Button btn_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_ecatalogue);

		initialize();
	}

	private void initialize() {

		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		ImageView back = (ImageView) findViewById(R.id.back);
		// The back arrow is made visible in code before it gets its listener, so its layout
		// visibility does not decide whether it shows.
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("E-Catalogue");

		spinner_need=(Spinner)findViewById(R.id.spinner_need);
		spinner_type=(Spinner)findViewById(R.id.spinner_type);
		spinner_tyresize=(Spinner)findViewById(R.id.spinner_tyresize);
		spinner_pattern=(Spinner)findViewById(R.id.spinner_pattern);
		// Must run after the four findViewById calls, because it sets adapters on those fields.
		setSpinnerData();

	}

	/**
	 * Each spinner uses spinner_item for both its closed view and its drop-down rows; the arrays
	 * come from need, type, tyresize and pattern, in that order. A new spinner needs its own array
	 * resource and a matching block here.
	 */
	private void setSpinnerData() {
		ArrayAdapter<String> spinner_needAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, getResources()
				.getStringArray(R.array.need));
		spinner_needAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		spinner_need.setAdapter(spinner_needAdapter);

		ArrayAdapter<String> spinner_typeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, getResources()
				.getStringArray(R.array.type));
		spinner_typeAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		spinner_type.setAdapter(spinner_typeAdapter);

		ArrayAdapter<String> spinner_tyresizeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, getResources()
				.getStringArray(R.array.tyresize));
		spinner_tyresizeAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		spinner_tyresize.setAdapter(spinner_tyresizeAdapter);

		ArrayAdapter<String> spinner_patternAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, getResources()
				.getStringArray(R.array.pattern));
		spinner_patternAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		spinner_pattern.setAdapter(spinner_patternAdapter);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.btn_search:

				// Opens the catalogue screen with no extras, so it shows the same entries whatever
				// the spinners hold.
				Intent intent7 = new Intent(getApplicationContext(), ECatalogue_Activity.class);
				startActivity(intent7);
				// falls through: the search screen is closed once the catalogue is opened

			case R.id.back:

				finish();

				break;

		}
	}

}
