/*
 * Hosts EClaims_Fragment in the container view of its layout and closes when the back arrow is
 * tapped.
 */
package com.Evromex.CeatPJP.App.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.fragment.EClaims_Fragment;

/**
 * Shows the claims list of EClaims_Fragment.
 */
public class EClaims_View extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eclaims_view);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On re-creation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps a single copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new EClaims_Fragment()).commit();
        }
    }
}
