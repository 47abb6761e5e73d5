/*
 * Loads one page of employees for a position type and a unit, and passes them on as a List of
 * People. The POST to getEmployeeList.do carries the type, page number, unit and a fixed page size
 * of 20, built in getParams. Each element of the reply array is mapped to People with Gson. A body
 * that cannot be read as an array goes to Fail, as does a network error. An empty array gives
 * Success with an empty list.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.PeopleTableModel;
import com.selnelix.pdbusconverge.homepage.home.bean.People;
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
 * Description  :部门人员列表，按岗位类型和单位分页
 */

public class PeopleTableModelImpl implements PeopleTableModel {
    /**
     * Page size; PeopleClassifyActivity asks for the next page when its last row is shown.
     */
    private static final String PAGE_DATA = "20";

    @Override
    public void LoadPeopleTable(AsyncCallback callback, final String positnameType, final String page, final String unitfullname) {
        String url = MyApplication.getBaseUrl() + "getEmployeeList.do";
        // This final copy lets the anonymous listeners below reach the callback parameter, which
        // is not declared final.
        final AsyncCallback finalcallback = callback;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                List<People> mlist = new ArrayList<>();
                try {
                    // A body that is not an array of people is a failed request.
                    JsonArray array = new JsonParser().parse(s).getAsJsonArray();
                    for (JsonElement element : array) {
                        // One element that Gson cannot map aborts the whole page, and the rows
                        // already read are dropped.
                        mlist.add(gson.fromJson(element, People.class));
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    finalcallback.Fail(e);
                    return;
                }
                // Success is called outside the try, so errors thrown in the callback are not
                // turned into Fail.
                finalcallback.Success(mlist);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                finalcallback.Fail(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("positnameType", positnameType);
                // page is passed through as the curPage string; this class does not count pages,
                // so the caller tracks which page comes next.
                map.put("curPage", page);
                map.put("pageData", PAGE_DATA);
                map.put("unitfullname", unitfullname);
                return map;
            }
        };
        MyApplication.getContext().getQueue().add(request);
    }
}
