package com.Evromex.CeatPJP.App.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request through Volley as soon as it is made, to the address under Const.URL in map,
 * and hands the answer to the listener with serviceCode. A GET and a form POST (the sign-in, the
 * map's other entries as fields) answer with text, "" on failure; a POST of body answers with
 * JSON, null on failure.
 */
public class PJPVolleyClass {

    private static RequestQueue mRequestQueue;

    public PJPVolleyClass(Context context, final HashMap<String, String> map, final int serviceCode,
                          final VolleyCompleteListener listener, boolean isGet, JSONObject body) {
        final String token = context.getSharedPreferences("ceat", Context.MODE_PRIVATE)
                .getString("access_token", "");
        String url = map.get(Const.URL);
        Log.i("URL", "" + url);
        Request<?> request;
        if (!isGet && body != null) {
            request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            listener.onTaskCompleted(response, serviceCode);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.onTaskCompleted((JSONObject) null, serviceCode);
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return authorization(token);
                }
            };
        } else {
            request = new StringRequest(isGet ? Request.Method.GET : Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            listener.onTaskCompleted(response, serviceCode);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.onTaskCompleted("", serviceCode);
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return authorization(token);
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>(map);
                    params.remove(Const.URL);
                    return params;
                }
            };
        }
        synchronized (PJPVolleyClass.class) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        mRequestQueue.add(request);
    }

    private static Map<String, String> authorization(String token) {
        HashMap<String, String> headers = new HashMap<>();
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
