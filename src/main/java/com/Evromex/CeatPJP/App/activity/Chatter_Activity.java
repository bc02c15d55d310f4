/*
 * Shows the chatter layout and closes itself when the back arrow is tapped; it keeps no state and
 * returns nothing to the screen that opened it.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.Evromex.CeatPJP.App.R;

/**
 * The chatter screen of the drawer: its title and a back arrow.
 */
public class Chatter_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatter);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish pops this screen so the one below it in the back stack shows again.
                finish();
            }
        });
    }
}
