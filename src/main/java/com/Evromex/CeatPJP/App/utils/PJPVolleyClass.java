package com.Evromex.CeatPJP.App.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Sends one request through Volley as soon as it is made, to the address under Const.URL in map,
 * and hands the answer to the listener with serviceCode. A GET and a form POST (the sign-in, the
 * map's other entries as fields) answer with text, "" on failure; a POST of body answers with
 * JSON, null on failure. Called off the main thread, it returns only once the answer is handed on.
 */
public class PJPVolleyClass {

    private static RequestQueue mRequestQueue;

    public PJPVolleyClass(Context context, final HashMap<String, String> map, final int serviceCode,
                          final VolleyCompleteListener listener, boolean isGet, JSONObject body) {
        final String token = context.getSharedPreferences("ceat", Context.MODE_PRIVATE)
                .getString("access_token", "");
        String url = map.get(Const.URL);
        Log.i("URL", "" + url);
        // Off the main thread (the syncs' AsyncTasks) the answer is awaited and handed on before
        // this returns; on the main thread it is handed on when it arrives.
        boolean wait = Looper.myLooper() != Looper.getMainLooper();
        if (!isGet && body != null) {
            Response.Listener<JSONObject> onAnswer = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    listener.onTaskCompleted(response, serviceCode);
                }
            };
            Response.ErrorListener onError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onTaskCompleted((JSONObject) null, serviceCode);
                }
            };
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            add(context, new JsonObjectRequest(Request.Method.POST, url, body,
                    wait ? future : onAnswer, wait ? future : onError) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return authorization(token);
                }
            });
            if (wait) {
                await(future, onAnswer, onError);
            }
        } else {
            Response.Listener<String> onAnswer = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    listener.onTaskCompleted(response, serviceCode);
                }
            };
            Response.ErrorListener onError = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onTaskCompleted("", serviceCode);
                }
            };
            RequestFuture<String> future = RequestFuture.newFuture();
            add(context, new StringRequest(isGet ? Request.Method.GET : Request.Method.POST, url,
                    wait ? future : onAnswer, wait ? future : onError) {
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
            });
            if (wait) {
                await(future, onAnswer, onError);
            }
        }
    }

    private static void add(Context context, Request<?> request) {
        synchronized (PJPVolleyClass.class) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        mRequestQueue.add(request);
    }

    /** Waits for the answer that future receives and hands it on as Volley's delivery would. */
    private static <T> void await(RequestFuture<T> future, Response.Listener<T> onAnswer,
                                  Response.ErrorListener onError) {
        T answer;
        try {
            answer = future.get();
        } catch (InterruptedException | ExecutionException e) {
            onError.onErrorResponse(new VolleyError(e));
            return;
        }
        onAnswer.onResponse(answer);
    }

    private static Map<String, String> authorization(String token) {
        HashMap<String, String> headers = new HashMap<>();
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
