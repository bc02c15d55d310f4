/*
 * Main home screen. It sets the title, attaches the sliding drawer menu through MenuClass, wires
 * four module tiles and a search icon, and shows a notification list through a
 * Notifications_Adapter over mData, which starts empty. Each tile opens its module's home screen
 * on top of this one, which stays in the back stack. The search icon swaps the logo and icon for
 * an editable search box; nothing in this class reverses that swap or reads what is typed.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.Notifications_Adapter;
import com.Evromex.CeatPJP.App.model.Pending_Claim_Bean;

import java.util.ArrayList;
import java.util.Timer;

public class HomeNew_Activity extends Activity implements View.OnClickListener {
	private Notifications_Adapter adapter;
	private RecyclerView recyclerView;
	LinearLayout eclaim, ecat, trascdata, profile;
	ImageView search, logo;
	EditText searchbox;
	private Context context=null;
	private ArrayList<Pending_Claim_Bean> mData = new ArrayList<Pending_Claim_Bean>();

	private Timer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homenew);
		initialize();
	}

	/**
	 * All lookups and listener registrations must finish before the first click can arrive, and
	 * onClick dereferences logo, search and searchbox without null checks.
	 */
	private void initialize() {

		ecat = (LinearLayout) findViewById(R.id.ecat);
		ecat.setOnClickListener(this);
		trascdata = (LinearLayout) findViewById(R.id.trascdata);
		trascdata.setOnClickListener(this);
		profile = (LinearLayout) findViewById(R.id.profile);
		profile.setOnClickListener(this);
		searchbox = (EditText) findViewById(R.id.searchbox);
		logo = (ImageView) findViewById(R.id.logo);
		search = (ImageView) findViewById(R.id.search);
		search.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Home");
		MenuClass mc = new MenuClass();
		mc.simpleSlidingDrawer(HomeNew_Activity.this, "home", 1);
		eclaim = (LinearLayout) findViewById(R.id.eclaim);
		eclaim.setOnClickListener(this);

		// The adapter gets the same mData list the activity holds. Setting the layout manager
		// after the adapter is allowed, since the RecyclerView lays out items only once both are
		// present.
		recyclerView = (RecyclerView) findViewById(R.id.recycler_notifications);
		adapter = new Notifications_Adapter(HomeNew_Activity.this, mData);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(HomeNew_Activity.this));


	}

	@Override
	public void onClick(View view) {
		// The trascdata tile and the transac id both open TransactionalData_Home, so either route
		// leads to the same screen.
		switch (view.getId()) {
			// GONE rather than INVISIBLE is used for the logo and the icon so the search box can
			// take over their space in the header.
			case R.id.search:
				logo.setVisibility(View.GONE);
				search.setVisibility(View.GONE);
				searchbox.setVisibility(View.VISIBLE);
				break;
			case R.id.eclaim:
				Intent eclaim = new Intent(getApplicationContext(), EClaims_Home.class);
				startActivity(eclaim);
				break;
			case R.id.ecat:
				Intent ecat = new Intent(getApplicationContext(), ECatalogue_Activity_Home.class);
				startActivity(ecat);
				break;
			case R.id.trascdata:
				Intent trdata = new Intent(getApplicationContext(), TransactionalData_Home.class);
				startActivity(trdata);
				break;
			case R.id.profile:
				Intent profile = new Intent(getApplicationContext(), Profile_Activity.class);
				startActivity(profile);
				break;
			case R.id.transac:
				Intent transacdatahome = new Intent(getApplicationContext(), TransactionalData_Home.class);
				startActivity(transacdatahome);
				break;
		}
	}
}
