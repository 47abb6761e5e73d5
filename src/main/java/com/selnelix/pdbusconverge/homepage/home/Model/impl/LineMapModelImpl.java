/*
 * Backs the line map with three requests to the realtime_url host on the shared Volley queue: line
 * data parsed from JSON with Gson, real-time car positions parsed from XML with dom4j, and stop
 * data converted by XmltoMap. The real-time path keeps its state in instance fields. Each response
 * resets mlist, and then listNodes walks the XML tree, filling entity and mlist as it goes.
 * Network and parse failures go to Fail.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.LineMapModel;
import com.selnelix.pdbusconverge.homepage.home.bean.LineMap_AllLdlyEntity;
import com.selnelix.pdbusconverge.homepage.home.bean.LinemMap_RTimeEntity;
import com.selnelix.pdbusconverge.utils.XmltoMap;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Description  : 线路概况地图部分
 */

public class LineMapModelImpl implements LineMapModel {
    /**
     * Base host, read from the realtime_url string resource when the instance is created; LoadData
     * and LoadCarRealTime append their API paths to it.
     */
    String url = MyApplication.getContext().getString(R.string.realtime_url);
    /**
     * Car positions that listNodes collects for the latest carMonitor reply; replaced with a new
     * list at the start of each response.
     */
    private List<LinemMap_RTimeEntity> mlist = new ArrayList<>();
    /**
     * Entity that listNodes is currently filling; a terminal element replaces it, and a lat
     * element appends it to mlist.
     */
    LinemMap_RTimeEntity entity = new LinemMap_RTimeEntity();
    LineMap_AllLdlyEntity entity2 = new LineMap_AllLdlyEntity();
    private RequestQueue queue = MyApplication.getContext().getQueue();


    @Override
    public void LoadData(AsyncCallback callback, final String lineid) {
        final AsyncCallback finalcallback = callback;
        String uriRT = url+"/api/getAllLdly";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uriRT, new Response.Listener<String>() {
            @Override
            public void onResponse(String o) {
                Gson gson = new Gson();
                LineMap_AllLdlyEntity line;
                try {
                    // Gson maps the whole body into one LineMap_AllLdlyEntity; malformed JSON is
                    // caught and sent to Fail.
                    line = gson.fromJson(o,LineMap_AllLdlyEntity.class);
                } catch (JsonParseException e) {
                    finalcallback.Fail(e);
                    return;
                }
                finalcallback.Success(line);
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
                map.put("lineid",lineid);
                return map;
            }
        };
        queue.add(stringRequest);
    }

    @Override
    public void LoadCarRealTime(AsyncCallback callback, String lineid, String direction, String ldbh) {
        final AsyncCallback finalcallback = callback;
        String uriRT = url+"/apiKw/carMonitor";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uriRT, new Response.Listener<String>() {
            @Override
            public void onResponse(String o) {
                // A fresh list per response keeps cars from an earlier reply out of this result;
                // the list passed to Success is the one listNodes fills.
                mlist = new ArrayList<>();
                Document document;
                try {
                    document = DocumentHelper.parseText(o);
                    Element root = document.getRootElement();
                    // 选择cars子节点
                    List nodes = root.elements("cars");
                    Iterator it = nodes.iterator();
                    while (it.hasNext()) {
                        Element elm = (Element) it.next();
                        listNodes(elm);
                    }
                } catch (DocumentException e1) {
                    e1.printStackTrace();
                    finalcallback.Fail(e1);
                    return;
                }
                Log.e("callback","-------------集合的大小:"+mlist.size());
                finalcallback.Success(mlist);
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
                map.put("lineid",lineid);
                map.put("direction",direction);
                // The ldbh argument is sent under the form key stopid.
                map.put("stopid",ldbh);
                return map;
            }
        };
        queue.add(stringRequest);
    }
    /**
     * Depth-first walk that builds car entries from element names. A terminal element starts a new
     * entity; stopdis, distance, time and lon fill it; and lat adds it to mlist, so lat must come
     * last for each car. Example: terminal, stopdis, distance, time, lon, lat yields one entry,
     * while a second terminal before any lat drops the first partial entry.
     */
    public void listNodes(Element node) {
        node.attributes();
        if (entity!=null && node.getName().equals("terminal")){
            entity = new LinemMap_RTimeEntity();
            entity.setTerminal(node.getText());
        }else if (entity!=null && node.getName().equals("stopdis")){
            entity.setStopdis(node.getText());
        }else if (entity!=null && node.getName().equals("distance")){
            entity.setDistance(node.getText());
        }else if (entity!=null && node.getName().equals("time")){
            entity.setTime(node.getText());
        }else if (entity!=null && node.getName().equals("lon")){
            entity.setLon(node.getText());
        }else if (entity!=null && node.getName().equals("lat")){
            entity.setLat(node.getText());
            // Lat closes an entry: the object goes into mlist here and is replaced only when the
            // next terminal arrives.
            mlist.add(entity);
        }
        // 同时迭代当前节点下面的所有子节点
        // 使用递归
        Iterator<Element> iterator = node.elementIterator();
        while (iterator.hasNext()) {
            Element e = iterator.next();
            listNodes(e);
        }
    }

    @Override
    public void LoadZhandian(AsyncCallback callback, String lineid) {
        // Stop data is fetched with GET, with the line id appended directly to the query string,
        // unlike the POST form fields of the other two loads.
        String url= MyApplication.getContext().getString(R.string.realtime_url) + "/api/getLine?lineid="+lineid;
        final AsyncCallback finalcallback = callback;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    // XmltoMap.xml2map converts the XML reply, and its result is passed to Success
                    // unchanged; a DocumentException from it goes to Fail.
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
        MyApplication.getContext().getQueue().add(stringRequest);
    }
}
