/*
 * Posts form requests to two endpoints appended to MyApplication's base URL and reports back
 * through the caller's AsyncCallback on Volley's response thread. The vehicle count call cuts two
 * characters off each end of the reply and parses the rest as one JSON object. The vehicle list
 * call parses the reply as a JSON array of CarListEntity. Both requests go through the app-wide
 * queue that MyApplication holds.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.CarHomeModel;
import com.selnelix.pdbusconverge.homepage.home.bean.CarListEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  :车辆首页页面
 */

public class CarHomeModelImpl implements CarHomeModel {

    /**
     * Counts by fuel type for one unit. The object comes inside two wrapper characters each side,
     * as CarTypeFragment reads it.
     */
    @Override
    public void LoadCarHome(AsyncCallback callback, final String unitfullname) {
        String url = MyApplication.getBaseUrl() + "getCarTjList.do";
        // The listeners are anonymous classes, so they need this final copy of the callback.
        final AsyncCallback finalcallback = callback;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // For a 20-character reply, substring(2, 18) keeps the 16 characters in
                    // between. Only a JSONException is caught and passed to Fail.
                    finalcallback.Success(new JSONObject(s.substring(2, s.length() - 2)));
                } catch (JSONException e) {
                    finalcallback.Fail(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("CarHomeError", "--------车辆统计请求失败-----");
                // Network and HTTP errors go to Fail as the VolleyError itself, so callers receive
                // either a VolleyError or a JSONException.
                finalcallback.Fail(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("unitfullname", unitfullname);
                return map;
            }
        };
        // This request keeps the queue's default retry policy, unlike LoadCarList.
        MyApplication.getContext().getQueue().add(request);
    }

    /**
     * One page of vehicles.
     */
    @Override
    public void LoadCarList(AsyncCallback callback, final String curPage, final String pageData, final String unitfullname, final String fueltype, final String bodylenght, final String autoage, final String clzbh) {
        String url = MyApplication.getBaseUrl() + "getCarList.do";
        final AsyncCallback finalcallback = callback;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The whole reply must be a top-level JSON array; each element is mapped on its
                // own to a CarListEntity, keeping the server's order.
                JsonArray array = new JsonParser().parse(s).getAsJsonArray();
                Gson gson = new Gson();
                List<CarListEntity> mlist = new ArrayList<>();
                for (JsonElement element : array) {
                    mlist.add(gson.fromJson(element, CarListEntity.class));
                }
                // An empty array gives an empty list, which still goes to Success.
                finalcallback.Success(mlist);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("CarListError", "--------车辆列表请求失败-----");
                finalcallback.Fail(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // All seven filters are sent as strings under these exact names, including
                // bodylenght, because the server reads them by those names.
                map.put("curPage", curPage);
                map.put("pageData", pageData);
                map.put("unitfullname", unitfullname);
                map.put("fueltype", fueltype);
                map.put("bodylenght", bodylenght);
                map.put("autoage", autoage);
                map.put("clzbh", clzbh);
                return map;
            }
        };
        // Sets a 5000 ms timeout, 0 retries and no backoff, so a slow reply fails once after five
        // seconds instead of resending the POST.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        MyApplication.getContext().getQueue().add(request);
    }
}
