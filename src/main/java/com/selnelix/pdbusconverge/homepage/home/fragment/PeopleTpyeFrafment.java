/*
 * Fetches per-position staff totals for one unit name from getEmployeeTjList.do, turns each
 * element of the JSON array into a TotalPeople with Gson, and shows them through
 * TotalPeopleAdapter. Loading is triggered as in LineTypeFragment, from the visible hint once the
 * view exists or from onActivityCreated. getData either queues a Volley POST from a short thread
 * or replays the cached list. Both paths leave the rows in the list field and post message 111,
 * whose handler builds the adapter, and the row click listener reads back the same field.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleClassifyActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.TotalPeopleAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.TotalPeople;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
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
 * Lists staff totals for the unit name unitfullnames[mPage]. Tapping a row opens
 * PeopleClassifyActivity for that unit and that row's position type.
 */
public class PeopleTpyeFrafment extends Fragment {

    public static final String ARGS_PAGE = "args_page";
    private int mPage;
    /**
     * Unit names indexed by mPage, so pages 0 to 5 are valid; a higher page throws
     * ArrayIndexOutOfBoundsException at the log line in getData.
     */
    private String[] unitfullnames = new String[]{"", "浦交本部", "杨高", "上南", "金高", "南汇"};
    private TotalPeopleAdapter adapter;

    public static PeopleTpyeFrafment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        PeopleTpyeFrafment fragment = new PeopleTpyeFrafment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_tpye, container, false);
        setViews(rootView);
        isCreateView = true;
        return rootView;
    }

    private ListView listView;
    private TextView textView;
    /**
     * Rows shown and clicked, replaced on every response and every replay; the item listener
     * indexes it by row position, so it must be the list last given to the adapter.
     */
    private List<TotalPeople> list;
    /**
     * Keyed by mPage, which is fixed per instance, so it holds at most this page's list, written
     * only after every element has parsed.
     */
    private Map<Integer, List<TotalPeople>> map = new HashMap<>();
    private boolean isCreateView = false;
    /**
     * Turned on at the start of onResponse and off again if parsing fails, so it stays true only
     * once map holds the list.
     */
    private boolean isLoadData = false;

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
     * This follows the same flow as LineTypeFragment. The dialog is shown on every call and hidden
     * by the handler, or with a toast when the request fails, and after the first response that
     * parses the cached list is reused.
     */
    public void getData() {
        LoadingUtils.showDialog(getActivity());
        if (!isLoadData) {
            Log.d("Dialog", "显示" + unitfullnames[mPage]);
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    String url = MyApplication.getBaseUrl() + "getEmployeeTjList.do";
                    StringRequest stringrequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            isLoadData = true;
                            Gson gson = new Gson();
                            // A fresh list for each response, so rows from an earlier reply are
                            // never mixed with new ones.
                            list = new ArrayList<>();
                            JsonParser parser = new JsonParser();
                            try {
                                // A body that is not a JSON array makes getAsJsonArray throw
                                // IllegalStateException; it is handled as a failed request.
                                JsonArray array = parser.parse(s).getAsJsonArray();
                                for (JsonElement elem : array) {
                                    // A value whose JSON type does not fit a TotalPeople field
                                    // throws JsonSyntaxException, a subclass of
                                    // JsonParseException, so one bad element fails the whole
                                    // response and none of the rows already added are cached or
                                    // shown.
                                    list.add(gson.fromJson(elem, TotalPeople.class));
                                }
                            } catch (JsonParseException | IllegalStateException e) {
                                // Reset so the next visible call sends the request again instead
                                // of replaying a cache that was never filled.
                                isLoadData = false;
                                LoadingUtils.hideDialog();
                                Toast.makeText(MyApplication.getContext(), "人员请求失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // An empty array reaches this point as an empty list, so the handler
                            // sets an adapter with no rows and still hides the dialog.
                            map.put(mPage, list);
                            Message msg = Message.obtain();
                            msg.what = 111;
                            handler.sendMessage(msg);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LoadingUtils.hideDialog();
                            Toast.makeText(MyApplication.getContext(), "人员请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<>();
                            // Sent as the form field unitfullname; Volley encodes the getParams
                            // map into the POST body.
                            map.put("unitfullname", unitfullnames[mPage]);
                            return map;
                        }
                    };
                    MyApplication.getContext().getQueue().add(stringrequest);
                }
            }.start();
        } else {
            // Replays the cached list through the same message, so the handler rebuilds the
            // adapter and hides the dialog shown above.
            list = map.get(mPage);
            Message msg = Message.obtain();
            msg.what = 111;
            handler.sendMessage(msg);
        }
    }


    /**
     * Ignores the counts once the fragment has left its activity (back before the answer).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 111:
                    // A new adapter is built for each message, so a replay rebuilds the rows from
                    // the cached list instead of updating an earlier adapter.
                    adapter = new TotalPeopleAdapter(list, getActivity());
                    listView.setAdapter(adapter);
                    LoadingUtils.hideDialog();
                    Log.d("Dialog", "消失" + unitfullnames[mPage]);
                    break;
            }
        }
    };

    /**
     * Rows, and so clicks, exist only after the handler has set an adapter, by which time the list
     * field is filled.
     */
    public void setViews(View rootview) {
        listView = (ListView) rootview.findViewById(R.id.total_people_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PeopleClassifyActivity.class);
                intent.putExtra("unitfullname", unitfullnames[mPage]);
                // The position is looked up in the list field, the same list the handler gave the
                // adapter, and that row's position type is sent with the unit name of this page.
                intent.putExtra("positnameType", list.get(position).getPositnameType());
                startActivity(intent);
            }
        });
    }
}
