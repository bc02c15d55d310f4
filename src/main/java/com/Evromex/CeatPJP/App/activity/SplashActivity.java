package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the login screen when no sign-in is stored, else the home screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getSharedPreferences("ceat", MODE_PRIVATE).getString("access_token", "");
        startActivity(new Intent(this, token.isEmpty() ? Login_Activity.class : HomeNew_Activity.class));
        finish();
    }
}
