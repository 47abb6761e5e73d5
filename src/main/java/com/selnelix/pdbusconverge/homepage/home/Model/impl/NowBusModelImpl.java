/*
 * Loads a line's stop data with a GET to the getLine endpoint on the realtime_url host, passing
 * the line id in the query string. The XML reply is converted by XmltoMap.xml2map and handed to
 * Success. The request matches the one LineMapModelImpl.LoadZhandian sends, and a
 * DocumentException or a network error is reported through Fail.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.NowBusModel;
import com.selnelix.pdbusconverge.utils.XmltoMap;

import org.dom4j.DocumentException;

public class NowBusModelImpl implements NowBusModel {
    @Override
    public void LoadZhandian(AsyncCallback callback,  String lineid) {
        String url= MyApplication.getContext().getString(R.string.realtime_url) + "/api/getLine?lineid="+lineid;
        final AsyncCallback finalcallback = callback;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    finalcallback.Success(XmltoMap.xml2map(result));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    finalcallback.Fail(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                finalcallback.Fail(volleyError);
            }
        });
        // Each call looks up the shared queue from the application rather than keeping it in a
        // field.
        MyApplication.getContext().getQueue().add(stringRequest);
    }
}
