/*
 * Shows an E-Catalogue screen with a back arrow and three tappable tyre entries. Each entry opens
 * ECatalogue_Details_Activity with the same "name" extra, "Tyre Name", which that screen shows as
 * its title. Back simply finishes this activity.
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

public class ECatalogue_Activity extends Activity implements View.OnClickListener {

	private Context context = null;

	LinearLayout ecat;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecatalogue);

		initialize();
	}

	private void initialize() {

		ImageView back = (ImageView) findViewById(R.id.back);
		// The back arrow is made visible in code before it gets its listener, so its layout
		// visibility does not decide whether it shows.
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("E-Catalogue");

		TextView czarlay = (TextView) findViewById(R.id.czarlay);
		czarlay.setOnClickListener(this);

		TextView czarmizale = (TextView) findViewById(R.id.czarmizale);
		czarmizale.setOnClickListener(this);


		TextView czarwinter = (TextView) findViewById(R.id.czarwinter);
		czarwinter.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		// One listener serves all four views, so a new tappable view needs both a
		// setOnClickListener call in initialize and a case here.
		switch (view.getId()) {

			case R.id.back:

				finish();

				break;

			case R.id.czarlay:

				Intent intent7 = new Intent(getApplicationContext(), ECatalogue_Details_Activity.class);
				// "name" must match the key ECatalogue_Details_Activity reads for its title.
				intent7.putExtra("name", "Tyre Name");
				startActivity(intent7);

				break;

			case R.id.czarmizale:

				Intent intent2 = new Intent(getApplicationContext(), ECatalogue_Details_Activity.class);
				intent2.putExtra("name", "Tyre Name");
				startActivity(intent2);

				break;

			case R.id.czarwinter:

				Intent intent = new Intent(getApplicationContext(), ECatalogue_Details_Activity.class);
				intent.putExtra("name", "Tyre Name");
				startActivity(intent);

				break;

		}
	}

}
