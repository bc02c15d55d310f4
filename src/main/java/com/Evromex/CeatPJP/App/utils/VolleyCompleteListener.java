/*
 * Callback contract through which network requests report back a string or JSON result.
 */
package com.Evromex.CeatPJP.App.utils;

import org.json.JSONObject;

public interface VolleyCompleteListener {

    public void onTaskCompleted(String response, int serviceCode);

    public void onTaskCompleted(JSONObject response, int serviceCode);


}
