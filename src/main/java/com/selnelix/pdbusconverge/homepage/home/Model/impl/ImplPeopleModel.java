/*
 * Fetches four company-wide summaries (staff, vehicles, lines and indicators) and turns each reply
 * into one JSONObject for the view. Each Load method builds its form parameters and hands post the
 * endpoint, those parameters, the callback and a Reader that knows the reply's shape. post queues
 * a Volley POST on the application's queue. On a reply, the Reader's result goes to Success; a
 * parse error or runtime exception goes to Fail instead, and a network error also goes to Fail.
 * Every count the view gets is a string.
 */
package com.selnelix.pdbusconverge.homepage.home.Model.impl;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.Model.PeopleModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  :首页汇总，指标、线路、车辆、人事四组，都按全公司查询
 */

public class ImplPeopleModel implements PeopleModel {
    /**
     * Car labels read by HomeFragment; the counts object already uses the six fuel type names
     * (CarTypeFragment), 总数 is added here.
     */
    private static final String[] CARS = {"常规柴油", "混合动力", "插电增程", "双电车", "慢充纯电", "快充纯电"};
    /**
     * People labels read by HomeFragment, parallel to the position types its cells open.
     */
    private static final String[] PEOPLE = {"驾驶员", "售票员", "调度员", "修理工", "管理员", "服务人员"};
    /**
     * TYPES[j] is the positnameType code whose rows are counted under PEOPLE[j]. nums is sized by
     * PEOPLE but indexed through TYPES, so both arrays must keep the same length and order.
     */
    private static final String[] TYPES = {"2.1", "2.10", "2.4", "2.5", "2.12", "2.13"};

    /**
     * Turns one reply into the JSONObject the view reads.
     */
    private interface Reader {
        /**
         * A reader may let JSONException or any RuntimeException escape; post turns both into a
         * call to Fail.
         */
        JSONObject read(String s) throws JSONException;
    }

    @Override
    public void LoadPeople(AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("unitfullname", "");
        post("getEmployeeTjList.do", map, callback, new Reader() {
            @Override
            public JSONObject read(String s) throws JSONException {
                // nums[j] sums the peoplenum of rows matching TYPES[j], while total sums every
                // row. Rows {2.1, 5}, {2.4, 3} and {an unlisted code, 2} give 驾驶员 "5", 调度员 "3" and
                // 总数 "10", so 总数 can exceed the six shown counts.
                int[] nums = new int[PEOPLE.length];
                int total = 0;
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    // A peoplenum that is not an integer makes parseInt throw
                    // NumberFormatException, which post reports through Fail.
                    int num = Integer.parseInt(row.getString("peoplenum"));
                    total += num;
                    for (int j = 0; j < TYPES.length; j++) {
                        // optString gives "" for a row with no positnameType, so that row matches
                        // no type and counts only toward the total.
                        if (TYPES[j].equals(row.optString("positnameType"))) {
                            nums[j] += num;
                        }
                    }
                }
                JSONObject people = new JSONObject();
                people.put("总数", String.valueOf(total));
                for (int j = 0; j < PEOPLE.length; j++) {
                    people.put(PEOPLE[j], String.valueOf(nums[j]));
                }
                return people;
            }
        });
    }

    @Override
    public void LoadCar(AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("unitfullname", "");
        post("getCarTjList.do", map, callback, new Reader() {
            @Override
            public JSONObject read(String s) throws JSONException {
                // Same unwrapping as CarTypeFragment: two characters each side.
                JSONObject counts = new JSONObject(s.substring(2, s.length() - 2));
                // Each of the six fuel counts is copied as a string and summed into 总数; for
                // example 10 and 4 with four zeros give "14". A missing fuel name makes getInt
                // throw JSONException, and a reply shorter than four characters makes substring
                // throw; both end in Fail.
                JSONObject car = new JSONObject();
                int total = 0;
                for (String name : CARS) {
                    int num = counts.getInt(name);
                    total += num;
                    car.put(name, String.valueOf(num));
                }
                car.put("总数", String.valueOf(total));
                return car;
            }
        });
    }

    @Override
    public void LoadLine(AsyncCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("gsdm", "");
        post("getLineSum", map, callback, new Reader() {
            @Override
            public JSONObject read(String s) throws JSONException {
                // Only the first object of the reply array is used; an empty array throws
                // JSONException, which becomes Fail.
                return new JSONArray(s).getJSONObject(0);
            }
        });
    }

    @Override
    public void LoadZhibiao(AsyncCallback callback, String st, String et) {
        Map<String, String> map = new HashMap<>();
        // st and et are sent exactly as given; nothing here checks their format or order.
        map.put("st", st);
        map.put("et", et);
        map.put("gsdm", "");
        post("getIndexSum", map, callback, new Reader() {
            @Override
            public JSONObject read(String s) throws JSONException {
                return new JSONArray(s).getJSONObject(0);
            }
        });
    }

    /**
     * Posts params to the endpoint; a reply the reader cannot read fails like a network error.
     */
    private void post(String name, final Map<String, String> params, final AsyncCallback callback, final Reader reader) {
        String url = MyApplication.getBaseUrl() + name;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject result;
                try {
                    result = reader.read(s);
                } catch (JSONException | RuntimeException e) {
                    callback.Fail(e);
                    return;
                }
                // Success is called outside the try, so an exception thrown inside the callback
                // itself is not reported as Fail.
                callback.Success(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.Fail(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's map itself, so its entries are read at the moment Volley
                // builds the request body.
                return params;
            }
        };
        MyApplication.getContext().getQueue().add(request);
    }
}
