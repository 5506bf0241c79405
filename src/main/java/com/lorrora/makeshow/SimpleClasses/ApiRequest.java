/*
 * Posts a JSON body with Volley and reports the outcome to a Callback as a single string. Each
 * call builds a new request queue from the given context. Volley delivers both listeners on the
 * main thread, so callbacks may update views.
 */
package com.lorrora.makeshow.SimpleClasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class ApiRequest {

    // Hands the answer's text, or an error's, to the callback.
    public static void Call_Api(Context context, String url, JSONObject jsonObject, final Callback callback) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.Responce(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The only thing that tells an error apart from an answer is that its text is not
                // a JSON object.
                callback.Responce(error.toString());
            }
        });
        Volley.newRequestQueue(context).add(jsonObjReq);
    }
}
