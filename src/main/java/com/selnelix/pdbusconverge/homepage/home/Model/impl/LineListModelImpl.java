/*
 * Loads one page of the line list by POSTing paging and filter fields to getAllLineInfo on the
 * shared Volley queue. The JSON array reply is mapped element by element into LineListEntity
 * objects and handed to Success as an ArrayList. A non-array or malformed body, or a network
 * error, goes to Fail. Results arrive asynchronously after the method returns.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.LineHomeModel;
import com.selnelix.pdbusconverge.homepage.home.bean.LineListEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description  :线路首页页面
 */

public class LineListModelImpl implements LineHomeModel{
    private RequestQueue queue = MyApplication.getContext().getQueue();


    @Override
    public void LoadLineList(AsyncCallback callback, final String mcurPage, final String mpageData, final String mregion, final String mlevel, final String mgsdm) {
        String url = MyApplication.getBaseUrl()+"getAllLineInfo";
        final AsyncCallback finalcallback = callback;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JsonParser jp = new JsonParser();
                JsonArray array;
                try {
                    // Example: a reply of [] yields an empty list passed to Success, while a reply
                    // of {} throws IllegalStateException here and is reported through Fail.
                    array = jp.parse(s).getAsJsonArray();
                } catch (JsonParseException | IllegalStateException e) {
                    finalcallback.Fail(e);
                    return;
                }
                Gson gson = new Gson();
                ArrayList<LineListEntity> mlist = new ArrayList<>();
                for (JsonElement element:array){
                    mlist.add(gson.fromJson(element,LineListEntity.class));
                }
                finalcallback.Success(mlist);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("LineListError","--------线路列表解析异常-----");
                finalcallback.Fail(volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body and form-encodes these five
                // fields; the values are the method's final parameters, captured as they were at
                // call time.
                Map<String,String> map= new HashMap<>();
                map.put("curPage",mcurPage);
                map.put("pageData",mpageData);
                map.put("region",mregion);
                map.put("level",mlevel);
                map.put("gsdm",mgsdm);
                return map;
            }
        };
        // Sets a five-second timeout with zero retries and no backoff, so a slow server produces a
        // single failure rather than repeated attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        queue.add(request);
    }
}
