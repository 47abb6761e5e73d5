/*
 * Shows six counts for one unit on a pager page and opens a per-row list on tap. The page index
 * from newInstance picks the unit name. Loading starts in onActivityCreated when the page is
 * already visible, or in setUserVisibleHint once the view exists. LoadCarHome posts the name to
 * getCarTjList.do through the application's Volley queue, caches the parsed reply and sends
 * message 112 to the handler, which fills the six text views and hides the loading dialog.
 */
package com.selnelix.pdbusconverge.homepage.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.activity.CarListActivity;
import com.selnelix.pdbusconverge.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pager page. It shows six counts for the unit at unitfullnames[mPage] and opens
 * CarListActivity for a tapped row.
 */
public class CarTypeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreate from the arguments, then used both as the index into unitfullnames and as
     * the cache key. A value outside 0 to 4 throws ArrayIndexOutOfBoundsException on first use.
     */
    private int mPage;
    private String[] unitfullnames = {"", "杨高", "上南", "金高", "南汇"};
    /**
     * Set only after setViews runs, so setUserVisibleHint does not start a load before the text
     * views exist.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    /**
     * Cache of parsed replies keyed by mPage. Each fragment has a single mPage, so the cache holds
     * at most one entry. The local map inside getParams shadows this field.
     */
    private Map<Integer, JSONObject> map = new HashMap<>();

    /**
     * The page travels in the arguments Bundle because onCreate reads it back with getArguments. A
     * fragment built any other way gets null there, and onCreate fails.
     */
    public static CarTypeFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        CarTypeFragment fragment = new CarTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt("args_page");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_type, container, false);
        setViews(rootView);
        isCreateView = true;
        return rootView;
    }

    /**
     * Loads when the page becomes visible after its view exists. A page that is already visible
     * before that point is loaded by onActivityCreated instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreateView) {
            LoadCarHome(unitfullnames[mPage]);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            LoadCarHome(unitfullnames[mPage]);
        }
    }

    TextView car_textview1, car_textview2, car_textview3, car_textview4, car_textview5, car_textview6;
    private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6;
    private JSONObject carevents;
    /**
     * Response keys, in the same order as car_textview1 to car_textview6 and fueltype "1" to "6".
     * Reordering one list breaks the pairing.
     */
    private String[] car = {"常规柴油", "混合动力", "插电增程", "双电车", "慢充纯电", "快充纯电"};

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * fragment, and the setText calls run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both the network path and the cached path post this message, so the view update
                // lives in one place. getString throws JSONException for a missing key, which
                // stops the update; the dialog is hidden then too.
                case 112:
                    try {
                        car_textview1.setText(carevents.getString(car[0]));
                        car_textview2.setText(carevents.getString(car[1]));
                        car_textview3.setText(carevents.getString(car[2]));
                        car_textview4.setText(carevents.getString(car[3]));
                        car_textview5.setText(carevents.getString(car[4]));
                        car_textview6.setText(carevents.getString(car[5]));
                        LoadingUtils.hideDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadingUtils.hideDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Shows the loading dialog on every call. The handler, the parse-failure branch and the error
     * listener each hide it again.
     */
    public void LoadCarHome(final String unitfullname) {
        LoadingUtils.showDialog(getActivity());
        // isLoadData becomes true on the first readable response. After that the cached object is
        // shown and no new request is made.
        if (!isLoadData) {
            // The thread only builds and enqueues the request. By default, Volley delivers the
            // listeners on the main thread, not on this one.
            new Thread() {
                @Override
                public void run() {
                    final String url = MyApplication.getBaseUrl() + "getCarTjList.do";
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.POST,
                            url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    try {
                                        // Drops the first two and last two characters before
                                        // parsing; for a 10-character reply, characters 2 to 7 are
                                        // parsed. A reply shorter than four characters makes
                                        // substring throw StringIndexOutOfBoundsException, which
                                        // this catch does not handle.
                                        JSONObject jsonobject = new JSONObject(s.substring(2, s.length() - 2));
                                        carevents = jsonobject;
                                        // The reply is cached and isLoadData is set only after a
                                        // successful parse, so after a failed request the next
                                        // call tries the network again.
                                        map.put(mPage, jsonobject);
                                        isLoadData = true;
                                        Message msg = Message.obtain();
                                        msg.what = 112;
                                        handler.sendMessage(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        LoadingUtils.hideDialog();
                                        Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LoadingUtils.hideDialog();
                            Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ) {
                        // Sends the unit name as the form parameter unitfullname in the POST body.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<>();
                            map.put("unitfullname", unitfullname);
                            return map;
                        }
                    };
                    MyApplication.getContext().getQueue().add(stringRequest);
                }
            }.start();
        } else {
            // Cached path: no request is made and the same handler update runs. It relies on map
            // holding an entry for mPage, which the success branch puts before it sets isLoadData.
            carevents = map.get(mPage);
            Message msg = Message.obtain();
            msg.what = 112;
            handler.sendMessage(msg);
        }
    }

    /**
     * Every id looked up here must exist in fragment_car_type, or findViewById returns null and
     * setOnClickListener throws. Each of the six rows gets this fragment as its click listener.
     */
    private void setViews(View rootView) {
        car_textview1 = (TextView) rootView.findViewById(R.id.car_textview1);
        car_textview2 = (TextView) rootView.findViewById(R.id.car_textview2);
        car_textview3 = (TextView) rootView.findViewById(R.id.car_textview3);
        car_textview4 = (TextView) rootView.findViewById(R.id.car_textview4);
        car_textview5 = (TextView) rootView.findViewById(R.id.car_textview5);
        car_textview6 = (TextView) rootView.findViewById(R.id.car_textview6);
        layout1 = (LinearLayout) rootView.findViewById(R.id.layout_car1);
        layout2 = (LinearLayout) rootView.findViewById(R.id.layout_car2);
        layout3 = (LinearLayout) rootView.findViewById(R.id.layout_car3);
        layout4 = (LinearLayout) rootView.findViewById(R.id.layout_car4);
        layout5 = (LinearLayout) rootView.findViewById(R.id.layout_car5);
        layout6 = (LinearLayout) rootView.findViewById(R.id.layout_car6);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the six layouts wired in setViews register this listener, so the default case is
        // not reached from this class. fueltype would stay empty only if another view were given
        // this listener.
        String fueltype = "";
        switch (v.getId()) {
            case R.id.layout_car1:
                fueltype = "1";
                break;
            case R.id.layout_car2:
                fueltype = "2";
                break;
            case R.id.layout_car3:
                fueltype = "3";
                break;
            case R.id.layout_car4:
                fueltype = "4";
                break;
            case R.id.layout_car5:
                fueltype = "5";
                break;
            case R.id.layout_car6:
                fueltype = "6";
                break;
            default:
                break;
        }
        Intent intent = new Intent(getActivity(), CarListActivity.class);
        intent.putExtra("fueltype", fueltype);
        // Passes the same unit name the counts were requested with, so the list opens for the unit
        // shown on this page.
        intent.putExtra("unitfullname", unitfullnames[mPage]);
        startActivity(intent);
    }
}
