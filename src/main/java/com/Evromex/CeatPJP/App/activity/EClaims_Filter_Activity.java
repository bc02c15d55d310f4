/*
 * Lets the user choose which claim filters are shown. Each of three switches controls the
 * visibility of one filter layout, and both the back icon and the close icon simply finish the
 * activity. initialize binds the three layouts before it attaches the switch listeners, because
 * onCheckedChanged writes to those layout fields.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Evromex.CeatPJP.App.R;

public class EClaims_Filter_Activity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	LinearLayout layout_number, layout_status, layout_date;
	SwitchCompat switchCompatNumber, switchCompatStatus, switchCompatDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eclaim_filter);
		initialize();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.img_close:
				finish();
				break;
		}
	}

	private void initialize() {
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.back));
		back.setOnClickListener(this);
		ImageView img_close=(ImageView) findViewById(R.id.img_close);
		img_close.setOnClickListener(this);
		layout_number=(LinearLayout)findViewById(R.id.layout_number);
		layout_status=(LinearLayout)findViewById(R.id.layout_status);
		layout_date=(LinearLayout)findViewById(R.id.layout_date);

		//switch
		switchCompatNumber=(SwitchCompat)findViewById(R.id.switchCompatNumber);
		switchCompatStatus=(SwitchCompat)findViewById(R.id.switchCompatStatus);
		switchCompatDate=(SwitchCompat)findViewById(R.id.switchCompatDate);

		// The listeners are attached after the switches are found, and setting a listener does not
		// fire it. The layouts therefore keep the visibility the XML gives them until a switch is
		// actually toggled.
		switchCompatNumber.setOnCheckedChangeListener(this);
		switchCompatStatus.setOnCheckedChangeListener(this);
		switchCompatDate.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// b is the switch's new checked state. true makes the matching layout visible, and false
		// sets it to GONE so it also stops taking up space.
		switch (compoundButton.getId()) {
			case R.id.switchCompatDate:
				if (b){
					layout_date.setVisibility(View.VISIBLE);
				}else{
					layout_date.setVisibility(View.GONE);
				}
				break;
			case R.id.switchCompatStatus:
				if (b){
					layout_status.setVisibility(View.VISIBLE);
				}else{
					layout_status.setVisibility(View.GONE);
				}
				break;
			case R.id.switchCompatNumber:
				if (b){
					layout_number.setVisibility(View.VISIBLE);
				}else{
					layout_number.setVisibility(View.GONE);
				}
				break;
		}
	}
}
