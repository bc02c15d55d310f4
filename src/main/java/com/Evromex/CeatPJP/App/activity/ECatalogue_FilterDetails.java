/*
 * Shows a two-column grid of catalogue items whose contents depend on a filter string, first taken
 * from the "type" intent extra and later from two spinners. Each spinner listener stores its
 * selected position and, for any position but 0, calls setSelected, which rebuilds the adapter
 * with "selected" when brand and model are both at position 2 and with "suv" otherwise.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.adapter.ECatalogue_Adapter;
import com.Evromex.CeatPJP.App.model.Tranactional_AccStmnt_Bean;

import java.util.ArrayList;

public class ECatalogue_FilterDetails extends Activity implements View.OnClickListener {

	private RecyclerView recyclerView;
	private ECatalogue_Adapter adapter;
	private ArrayList<Tranactional_AccStmnt_Bean> mData = new ArrayList<>();

	Spinner vehiclebrand,vehiclemodel;
	/**
	 * Last selected spinner positions; both are 0 until a selection arrives.
	 */
	int brand,model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecatalogue_filterdetails);

		initialize();
	}

	private void initialize() {

		// This filter string goes straight to ECatalogue_Adapter, e.g. "swift" or "suv" from the
		// home screen.
		String filter = getIntent().getStringExtra("type");

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.back));
		back.setOnClickListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		adapter = new ECatalogue_Adapter(this, filter);
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

		vehiclebrand = (Spinner)findViewById(R.id.vehiclebrand);
		vehiclemodel = (Spinner)findViewById(R.id.vehiclemodel);

		vehiclebrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				brand=i;
				// Position 0 never changes the grid, which also makes a Spinner's callback for its
				// first item do nothing.
				if(i!=0) {
					setSelected();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		vehiclemodel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				model=i;
				if(i!=0) {
					setSelected();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}


	/**
	 * Example: brand 2 with model 2 gives "selected"; brand 2 with model 1, or model 2 picked
	 * while brand is still 0, gives "suv". Each call replaces the adapter and the layout manager.
	 */
	private  void setSelected(){
		if(brand==2&&model==2){
			adapter = new ECatalogue_Adapter(this, "selected");
			recyclerView.setAdapter(adapter);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		}
		else{
			adapter = new ECatalogue_Adapter(this, "suv");
			recyclerView.setAdapter(adapter);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:

				finish();

				break;
		}
	}
}
