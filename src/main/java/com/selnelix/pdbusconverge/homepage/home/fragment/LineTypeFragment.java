/*
 * Fetches seven line counts for one company code from the getLineSum endpoint and shows them in
 * seven text views, caching the first reply that parses so later visits skip the request. Pager
 * visibility and onActivityCreated both lead into getData, which either starts a short thread that
 * queues a Volley POST or replays the cached JSONArray. Both paths leave the array in the
 * jsonArray field and post message 1 to the handler, which reads the first object and fills the
 * views. A tap on any of the seven rows becomes region and level extras for the line list screen.
 */
package com.selnelix.pdbusconverge.homepage.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.selnelix.pdbusconverge.homepage.home.activity.LineListActivity;
import com.selnelix.pdbusconverge.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows line counts for the company code gsdms[mPage]. Each of the seven rows opens
 * LineListActivity, filtered by region and level.
 */
public class LineTypeFragment extends Fragment implements View.OnClickListener {

    /**
     * Row containers made clickable in setViews; onClick tells them apart by view id to pick the
     * region and level filters.
     */
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private LinearLayout linearLayout4;
    private LinearLayout linearLayout5;
    private LinearLayout linearLayout6;
    private LinearLayout linearLayout7;
    private TextView tv_all;
    private TextView tv_in;
    private TextView tv_out;
    private TextView tv_inone;
    private TextView tv_intwo;
    private TextView tv_outone;
    private TextView tv_outtwo;
    private View activity_people_total;
    /**
     * The array the handler reads; the network path sets it from the response and the cached path
     * copies it from map, in both cases just before message 1 is posted.
     */
    private  JSONArray jsonArray;
    private int mPage;
    /**
     * Company codes indexed by mPage, so only pages 0 to 4 are valid; a higher page throws
     * ArrayIndexOutOfBoundsException the first time gsdms[mPage] is read, at the log line in
     * getData.
     */
    private String[] gsdms = new String[]{"", "05", "55", "22", "26"};
    /**
     * Keyed by mPage, which never changes within an instance, so this holds at most this
     * fragment's one entry.
     */
    private Map<Integer, JSONArray> map = new HashMap<>();
    /**
     * A pager can call setUserVisibleHint before onCreateView, so this flag keeps getData from
     * running while the views are still null.
     */
    private boolean isCreateView = false;
    /**
     * Set in the same success branch that fills map, so whenever it is true map.get(mPage) returns
     * a non-null array for the replay path.
     */
    private boolean isLoadData = false;

    /**
     * The page index travels in the arguments bundle under "args_page", so onCreate can read it
     * back, also after the system recreates the fragment.
     */
    public static LineTypeFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("args_page", page);
        LineTypeFragment fragment = new LineTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws NullPointerException.
        mPage = getArguments().getInt("args_page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_line_type, container, false);
        setViews(rootview);
        // Set only after setViews has found every view, so a visible hint from now on can fill
        // them.
        isCreateView = true;
        return rootview;
    }

    private void setViews(View rootview) {
        tv_all = (TextView) rootview.findViewById(R.id.all_line);//所有线路
        tv_in = (TextView) rootview.findViewById(R.id.in_line);//中线线路
        tv_out = (TextView) rootview.findViewById(R.id.out_line);//驳接线路
        tv_inone = (TextView) rootview.findViewById(R.id.inone_line);//中线一级线路
        tv_intwo = (TextView) rootview.findViewById(R.id.intwo);//中线二级线路
        tv_outone = (TextView) rootview.findViewById(R.id.outone_line);//驳接一级线路
        tv_outtwo = (TextView) rootview.findViewById(R.id.outtwo_line);//驳接二级线路


        activity_people_total = (LinearLayout) rootview.findViewById(R.id.activity_people_total);
        linearLayout1 = (LinearLayout) rootview.findViewById(R.id.layout_line1);
        linearLayout2 = (LinearLayout) rootview.findViewById(R.id.layout_line2);
        linearLayout3 = (LinearLayout) rootview.findViewById(R.id.layout_line3);
        linearLayout4 = (LinearLayout) rootview.findViewById(R.id.layout_line4);
        linearLayout5 = (LinearLayout) rootview.findViewById(R.id.layout_line5);
        linearLayout6 = (LinearLayout) rootview.findViewById(R.id.layout_line6);
        linearLayout7 = (LinearLayout) rootview.findViewById(R.id.layout_line7);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout6.setOnClickListener(this);
        linearLayout7.setOnClickListener(this);

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreateView) {
            getData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            getData();
        }
    }

    /**
     * The loading dialog is shown on every call. The handler hides it after all seven counts are
     * set; a failed request or a reply that is no array hides it with a toast and leaves the next
     * call to ask again. Once an array has arrived, later calls reuse the cached array instead of
     * sending a new request.
     */
    public void getData() {
        LoadingUtils.showDialog(getActivity());
        if (!isLoadData) {
            Log.d("Dialog", "显示" + gsdms[mPage]);
            // The thread only builds the request, queues it and then returns; the listeners below
            // run wherever the queue delivers responses, not on this thread.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    String url = MyApplication.getBaseUrl() + "getLineSum";
                    StringRequest stringrequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                jsonArray = new JSONArray(s);
                                isLoadData = true;
                                Message msg = Message.obtain();
                                msg.what = 1;
                                handle.sendMessage(msg);
                                // Written after the message is posted; the handler reads the
                                // jsonArray field, not the map, so this order does not affect the
                                // first display.
                                map.put(mPage, jsonArray);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                LoadingUtils.hideDialog();
                                Toast.makeText(MyApplication.getContext(), "线路请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LoadingUtils.hideDialog();
                            Toast.makeText(MyApplication.getContext(), "线路请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Sent as the form field gsdm; Volley encodes the getParams map into
                            // the POST body.
                            Map<String, String> map = new HashMap<>();
                            map.put("gsdm", gsdms[mPage]);
                            return map;
                        }
                    };
                    MyApplication.getContext().getQueue().add(stringrequest);
                }
            }.start();
        } else {
            // Replays the cached array through the same message, so both paths fill the views the
            // same way, and the handler hides the dialog shown above.
            jsonArray = map.get(mPage);
            Message msg = Message.obtain();
            msg.what = 1;
            handle.sendMessage(msg);
        }
    }

    /**
     * Only the first object of the array is read. An empty array or a missing key throws
     * JSONException before any text is set; the dialog is hidden then too.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        if (jsonArray != null) {
                            try {
                                String all = jsonArray.getJSONObject(0).getString("all");//所有线路
                                String in = jsonArray.getJSONObject(0).getString("in");//中线线路
                                String out = jsonArray.getJSONObject(0).getString("out");//驳接线路
                                String inone = jsonArray.getJSONObject(0).getString("inone");//中线一级线路
                                String intwo = jsonArray.getJSONObject(0).getString("intwo");//中线二级线路
                                String outone = jsonArray.getJSONObject(0).getString("outone");//驳接一级线路
                                String outtwo = jsonArray.getJSONObject(0).getString("outtwo");//驳接二级线路

                                // Each count falls back to "0" when its value is an empty string;
                                // for example "in":"" gives tv_in the text 0, while "in":"7" shows
                                // 7.
                                tv_all.setText(all==null||all.equals("")?"0":all);
                                tv_in.setText(in==null||in.equals("")?"0":in);
                                tv_out.setText(out==null||out.equals("")?"0":out);
                                tv_inone.setText(inone==null||inone.equals("")?"0":inone);
                                tv_intwo.setText(intwo==null||intwo.equals("")?"0":intwo);
                                tv_outone.setText(outone==null||outone.equals("")?"0":outone);
                                tv_outtwo.setText(outtwo==null||outtwo.equals("")?"0":outtwo);

                                LoadingUtils.hideDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LoadingUtils.hideDialog();
                            }
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        // Both filters start empty, and a row that sets only one leaves the other empty; for
        // example layout_line2 sends region "0" with level "", and layout_line5 sends region "0"
        // with level "2".
        String region="";//0是中线,1是驳接
        String level="";//1是一级,2是二级
        switch (v.getId()){
            case R.id.layout_line1:
                region="";
                level="";
                break;
            case R.id.layout_line2:
                region="0";
                break;
            case R.id.layout_line3:
                region="1";
                break;
            case R.id.layout_line4:
                region="0";
                level="1";
                break;
            case R.id.layout_line5:
                region="0";
                level="2";
                break;
            case R.id.layout_line6:
                region="1";
                level="1";
                break;
            case R.id.layout_line7:
                region="1";
                level="2";
                break;
        }
        Intent intent =new Intent(getActivity(), LineListActivity.class);
        intent.putExtra("region",region);
        intent.putExtra("level",level);
        // Passes the same company code that getData sent as gsdm for this page.
        intent.putExtra("gsdm",gsdms[mPage]);
        startActivity(intent);
    }
}
