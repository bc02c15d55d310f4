/*
 * Shows one tyre's details: a title from the launching intent, an image pager, a list of
 * ECatalogue_Details_Bean items and a three-tab strip. Tapping a tab recolours all three tabs, so
 * only the tapped one has a white background with colorPrimary text, and fills text1 and text2
 * with that tab's two fixed lines. initialize only wires the tab listeners, so no tab looks
 * selected and the two lines keep their layout text until the first tap.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.ECatalogueAdapter;
import com.Evromex.CeatPJP.App.adapter.Pager_Adapter;
import com.Evromex.CeatPJP.App.model.ECatalogue_Details_Bean;
import com.Evromex.CeatPJP.App.widget.MyTextView;

import java.util.ArrayList;

public class ECatalogue_Details_Activity extends Activity implements View.OnClickListener {

	TextView text1,text2;
	MyTextView txt_title;
	LinearLayout layout_settings,layout_functions,layout_benefits;
	ImageView img_settings,img_functions,img_benefits;
	TextView txt_settings,txt_functions,txt_benefits;

	private RecyclerView recyclerView;
	private ECatalogueAdapter adapter;
	/**
	 * Starts empty and is handed to the adapter as it is, so the list shows whatever this one
	 * instance holds.
	 */
	private ArrayList<ECatalogue_Details_Bean> mData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecatalogue_details);

		initialize();
	}

	private void initialize() {

		ImageView back = (ImageView) findViewById(R.id.back);
		// The back image is set in code, not taken from the layout.
		back.setImageDrawable(getResources().getDrawable(R.drawable.back));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		txt_title = (MyTextView)findViewById(R.id.txt_title);
		// Reads the "name" extra set by ECatalogue_Activity; getStringExtra returns null when a
		// caller leaves it out.
		String name = getIntent().getStringExtra("name");
		txt_title.setText(name);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_ecatalogue);
		adapter = new ECatalogueAdapter(ECatalogue_Details_Activity.this, mData);
		recyclerView.setAdapter(adapter);
		// Tells the RecyclerView that changes to its items do not change its own size, so it can
		// skip some layout passes.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));


		// All pager pages come from Pager_Adapter; only the context is passed in.
		Pager_Adapter adapterpager = new Pager_Adapter(this);
		ViewPager myPager = (ViewPager) findViewById(R.id.mypager1);
		myPager.setAdapter(adapterpager);


		layout_settings = (LinearLayout)findViewById(R.id.layout_settings);
		layout_functions = (LinearLayout)findViewById(R.id.layout_functions);
		layout_benefits = (LinearLayout)findViewById(R.id.layout_benefits);

		img_settings = (ImageView)findViewById(R.id.img_settings);
		img_functions = (ImageView)findViewById(R.id.img_functions);
		img_benefits = (ImageView)findViewById(R.id.img_benefits);

		txt_settings = (TextView)findViewById(R.id.txt_settings);
		txt_functions = (TextView)findViewById(R.id.txt_functions);
		txt_benefits = (TextView)findViewById(R.id.txt_benefits);

		text1 = (TextView)findViewById(R.id.text1);
		text2 = (TextView)findViewById(R.id.text2);

		// The three tabs share this activity's onClick, which tells them apart by view id.
		layout_settings.setOnClickListener(this);
		layout_functions.setOnClickListener(this);
		layout_benefits.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Example: tapping settings gives layout_settings a white background with colorPrimary
			// text, gives the other two colorPrimary backgrounds with white text, and shows the
			// two settings lines. Each case sets all six colours, so the result never depends on
			// which tab was selected before.
			case R.id.layout_settings:

				layout_settings.setBackgroundColor(getResources().getColor(R.color.white));
				layout_functions.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				layout_benefits.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

				txt_settings.setTextColor(getResources().getColor(R.color.colorPrimary));
				txt_functions.setTextColor(getResources().getColor(R.color.white));
				txt_benefits.setTextColor(getResources().getColor(R.color.white));

				text1.setText("STIFFER TREAD PATTERN & ADVANCED POLYMER");
				text2.setText("OPTIMISED CONTACT AREA AND NEW GENERATION COMPOUNDING");
				break;
			case R.id.layout_functions:
				layout_settings.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				layout_functions.setBackgroundColor(getResources().getColor(R.color.white));
				layout_benefits.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

				txt_settings.setTextColor(getResources().getColor(R.color.white));
				txt_functions.setTextColor(getResources().getColor(R.color.colorPrimary));
				txt_benefits.setTextColor(getResources().getColor(R.color.white));

				text1.setText("BETTER FUEL EFFICIENCY");
				text2.setText("BETTER CONTROL WHILE CORNERING");
				break;
			case R.id.layout_benefits:
				layout_settings.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				layout_functions.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				layout_benefits.setBackgroundColor(getResources().getColor(R.color.white));

				txt_settings.setTextColor(getResources().getColor(R.color.white));
				txt_functions.setTextColor(getResources().getColor(R.color.white));
				txt_benefits.setTextColor(getResources().getColor(R.color.colorPrimary));

				text1.setText("MORE SAVINGS PER MILE");
				text2.setText("SAFER RIDE");
				break;
		}
	}
}
