/*
 * Fetches one line's details by POSTing its line code to the getOneLineInfo endpoint through the
 * application's shared Volley queue. The response body is parsed as a JSON array, and each element
 * becomes a LineDetailedEntity; the resulting list goes to Success. Parse errors and network
 * errors both go to Fail. The method only enqueues the request and returns, so results arrive
 * later through the callback.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.LineDetailedModel;
import com.selnelix.pdbusconverge.homepage.home.bean.LineDetailedEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  :线路详细页面
 */

public class LineDetailedModelImpl implements LineDetailedModel {
    /**
     * Shared request queue, taken from the application once per instance; every load from this
     * model is enqueued here.
     */
    private RequestQueue queue = MyApplication.getContext().getQueue();

    @Override
    public void LoadDetiledData(AsyncCallback callback, String lineCode) {
        final AsyncCallback finalcallback  =callback;
        String url = MyApplication.getBaseUrl()+"getOneLineInfo";
        // Copied into finals so the anonymous listener and the getParams override can capture
        // them.
        final String finalLineCode = lineCode;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String o) {
                if (o!=null&&!o.equals("")){
                    JsonParser parser = new JsonParser();
                    JsonArray array;
                    try {
                        // A body that is valid JSON but not an array, such as {}, makes
                        // getAsJsonArray throw IllegalStateException, and malformed text throws
                        // JsonParseException; either one reaches Fail instead of Success.
                        array = parser.parse(o).getAsJsonArray();
                    } catch (JsonParseException | IllegalStateException e) {
                        finalcallback.Fail(e);
                        return;
                    }
                    Gson gson = new Gson();
                    List<LineDetailedEntity> mlist = new ArrayList<>();
                    for (JsonElement element:array){
                        mlist.add(gson.fromJson(element,LineDetailedEntity.class));
                    }
                    finalcallback.Success(mlist);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("tag","--------失败");
                finalcallback.Fail(volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("lineCode", finalLineCode);
                Log.e("TAG","------------"+finalLineCode);
                return map;
            }
        };
        queue.add(stringRequest);
    }
}
