/*
 * Checks the typed username and password, then posts them as an OAuth password-grant form through
 * PJPVolleyClass. When the answer comes back it saves the token, the instance address and the
 * trimmed user id, then opens HomeNew_Activity. onClick shows the shared progress dialog and
 * onTaskCompleted removes it, so the two always pair up. A reply that lacks any of the three
 * fields counts as a failed sign-in and leaves this screen open.
 */
package com.Evromex.CeatPJP.App.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Evromex.CeatPJP.App.R;
import com.Evromex.CeatPJP.App.utils.Const;
import com.Evromex.CeatPJP.App.utils.PJPVolleyClass;
import com.Evromex.CeatPJP.App.utils.Utility;
import com.Evromex.CeatPJP.App.utils.VolleyCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Signs in with the OAuth password grant and stores the token, the instance address and the user
 * id in the "ceat" preferences. The token address is Const.ServiceType.LOGIN unless the
 * Const.PREF_NAME preferences hold another under Const.URL.
 */
public class Login_Activity extends Activity implements View.OnClickListener, VolleyCompleteListener {

    private EditText edt_username, edt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        Button btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the username is trimmed; the password is sent exactly as typed, so spaces in it
        // count.
        String username = edt_username.getText().toString().trim();
        String password = edt_password.getText().toString();
        // The checks run in this order and stop at the first failure, so only one toast shows at a
        // time.
        if (username.isEmpty()) {
            Utility.showToast("Please Enter Username", this);
        } else if (password.isEmpty()) {
            Utility.showToast("Please Enter Password", this);
        } else if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(getResources().getString(R.string.dialog_no_inter_message), this);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The token address travels in the same map as the form fields; PJPVolleyClass reads
            // it under Const.URL and strips it before posting the rest.
            map.put(Const.URL, getSharedPreferences(Const.PREF_NAME, MODE_PRIVATE)
                    .getString(Const.URL, Const.ServiceType.LOGIN));
            map.put("grant_type", "password");
            map.put("client_id", Const.ConsumerKey);
            map.put("client_secret", Const.ConsumerSecret);
            map.put(Const.Params.USERNAME, username);
            map.put(Const.Params.PASSWORD, password);
            Utility.showSimpleProgressDialog(this, null, "Please Wait...", false);
            // isGet false with a null body selects the form POST that answers with text, delivered
            // later to onTaskCompleted(String, int) because this runs on the main thread.
            new PJPVolleyClass(this, map, Const.ServiceCode.LOGIN, this, false, null);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        Utility.removeSimpleProgressDialog();
        try {
            // On a network failure PJPVolleyClass hands on "", which new JSONObject rejects, so
            // that case also lands in the catch and shows the login-failed toast.
            JSONObject jsonObject = new JSONObject(response);
            String id = jsonObject.getString("id");
            SharedPreferences.Editor editor = getSharedPreferences("ceat", MODE_PRIVATE).edit();
            editor.putString("access_token", jsonObject.getString("access_token"));
            editor.putString("instance_url", jsonObject.getString("instance_url"));
            // Keeps only the part after the last slash; for "a/b/c" it stores "c", and with no
            // slash lastIndexOf is -1, so the whole id is kept.
            editor.putString("id", id.substring(id.lastIndexOf('/') + 1));
            // commit writes synchronously, so the token is stored before the home screen reads it.
            editor.commit();
            startActivity(new Intent(this, HomeNew_Activity.class));
            // Removes the login screen so that pressing back from home does not return here.
            finish();
        } catch (JSONException e) {
            Utility.showToast("Login failed. Please check your username and password", this);
        }
    }

    /**
     * The form POST answers only through the String callback, so this one stays empty.
     */
    @Override
    public void onTaskCompleted(JSONObject response, int serviceCode) {
    }
}
