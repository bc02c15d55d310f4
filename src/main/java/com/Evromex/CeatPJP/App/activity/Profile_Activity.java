/*
 * Reads the dealer name and user role from PreferenceHelper once, in onCreate, and shows them;
 * tapping the back arrow closes the screen. Values changed elsewhere while it is open do not
 * appear until the screen is created again.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.utils.PreferenceHelper;

/**
 * Shows the signed-in user's name and role.
 */
public class Profile_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        PreferenceHelper helper = new PreferenceHelper(this);
        ((TextView) findViewById(R.id.txt_name)).setText(helper.getDealerName());
        ((TextView) findViewById(R.id.txt_role)).setText(helper.getUserRole());
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whichever screen opened the profile.
                finish();
            }
        });
    }
}
