/*
 * Shows one bus line's stops for one direction as a horizontal list and marks where its vehicles
 * are. The line's name, company, end names and timetable come from the launching intent. The
 * presenter's stop data arrives in showZhandian, which fills both directions' stop lists and then
 * calls getCarNum. getCarNum queries the vehicles of the current direction, turns each vehicle's
 * stop distance into a stop index and posts message 100, so the handler rebuilds the adapter.
 * Tapping the direction bar calls Change, which swaps the labels and queries again; the map button
 * hands the line, direction and last queried stop to LineMapActivity.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.adapter.NowBusAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.RealbuszdMessageEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.NowBusPresentImpl;
import com.selnelix.pdbusconverge.homepage.home.view.NowBusView;
import com.selnelix.pdbusconverge.utils.XmltoMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Serves as the NowBusView the presenter reports stops to, and as the click listener for the back
 * icon, the direction bar and the map button.
 */
public class NowBusActivity extends BaseActivity implements NowBusView, View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Keeps the presenter's raw result, in which lineResults0 and lineResults1 hold the stops of
     * the two directions.
     */
    private Map<String, Map> mapa;
    /**
     * Stops of direction "0", in the order the result lists them; getCarNum queries with the last
     * one's id.
     */
    private List<RealbuszdMessageEntity> zdlist;
    /**
     * Stops of direction "1", built the same way from lineResults1.
     */
    private List<RealbuszdMessageEntity> zdlistfan;

    /**
     * Either "0" or "1"; it is sent as the query's direction parameter and picks which stop list,
     * labels and times are shown.
     */
    private String direction = "0";
    private TextView rb4now_linename, rb4now_gongsi, rb4now_qidian, rb4now_zhongdian, mobanche, shoubanche;
    private NowBusPresentImpl presenter;
    private String linename;    //路线名称
    private String linegongsi;    //路线公司
    private String lineid;
    private String uplineendname;   //反向起点
    private String uplinename;   //反向终点
    private String StartStationFirstTime;   //正向首班车时间
    private String EndStationFirstTime; //反向首班车时间
    private String StartStationEndTime; //正向末班车时间
    private String EndStationEndTime;   //反向末班车时间
    /**
     * Holds one index into the current direction's stop list per vehicle; every response replaces
     * it, so a direction without vehicles shows none.
     */
    private List<Integer> listCarID;
    private View rbnow4_exchangelayout;
    private ImageView now_bus_back;
    /**
     * Id of the last stop of the current direction, set by each getCarNum call and passed on to
     * the map screen.
     */
    private String stopid;
    private Button lookMap;
    /**
     * Never changed here; it is handed unchanged to every adapter the handler builds.
     */
    private int onclickId=0;
    /**
     * Replaced by a new adapter on every redraw.
     */
    private NowBusAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_bus);
        //直接拿到显示数据
        Intent intent = getIntent();
        linename = intent.getStringExtra("linename");
        uplinename = intent.getStringExtra("uplinename");
        lineid = intent.getStringExtra("lineid");
        linegongsi = intent.getStringExtra("linegongsi");
        uplineendname = intent.getStringExtra("uplineendname");
        StartStationFirstTime = intent.getStringExtra("StartStationFirstTime");
        EndStationFirstTime = intent.getStringExtra("EndStationFirstTime");
        StartStationEndTime = intent.getStringExtra("StartStationEndTime");
        EndStationEndTime = intent.getStringExtra("EndStationEndTime");

        // Runs after the extras are read, since it writes them into the labels.
        getViews();
        presenter = new NowBusPresentImpl(this);
        // The stop result comes back through showZhandian, which starts the first vehicle query.
        presenter.loadZhandian(lineid);

        recyclerView = (RecyclerView) findViewById(R.id.zhandian_list);
        rbnow4_exchangelayout = (LinearLayout) findViewById(R.id.rbnow4_exchangelayout);
        lookMap = (Button) findViewById(R.id.rb4now_map);

        lookMap.setOnClickListener(this);
        rbnow4_exchangelayout.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The stops scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Flips between the two directions, whose start and end labels are the reverse of each other:
     * direction "1" shows uplineendname as the start and uses the EndStation times. It then
     * queries the vehicles again for the new direction.
     */
    private void Change() {
        if(direction.equals("0")){
            direction = "1";
            rb4now_qidian.setText(uplineendname);
            rb4now_zhongdian.setText(uplinename);
            shoubanche.setText(EndStationFirstTime);
            mobanche.setText(EndStationEndTime);

        }else{
            direction="0";
            rb4now_qidian.setText(uplinename);
            rb4now_zhongdian.setText(uplineendname);
            shoubanche.setText(StartStationFirstTime);
            mobanche.setText(StartStationEndTime);
        }
        getCarNum();
    }

    /**
     * Finds the header views and fills them for direction "0", the direction the screen starts in;
     * Change later rewrites the start, end and time labels.
     */
    public void getViews() {
        rb4now_qidian = (TextView) findViewById(R.id.rb4now_qidian);
        rb4now_zhongdian = (TextView) findViewById(R.id.rb4now_zhongdian);
        shoubanche = (TextView) findViewById(R.id.shoubanche);
        mobanche = (TextView) findViewById(R.id.mobanche);
        rb4now_gongsi = (TextView) findViewById(R.id.rb4now_gongsi);
        rb4now_linename = (TextView) findViewById(R.id.rb4now_linename);

        rb4now_qidian.setText(uplinename);
        rb4now_zhongdian.setText(uplineendname);
        shoubanche.setText(StartStationFirstTime);
        mobanche.setText(StartStationEndTime);
        rb4now_gongsi.setText(linegongsi);
        rb4now_linename.setText(linename);
        now_bus_back= (ImageView) findViewById(R.id.now_bus_back);
        now_bus_back.setOnClickListener(this);
    }

    /**
     * Expects each stop map to hold its id and zdmc values wrapped one level deeper under the same
     * key, so each value is read as stop.get(key).get(key). Both lists are rebuilt from scratch on
     * every call.
     */
    @Override
    public void showZhandian(Map<String, Map> mapa) {
        this.mapa = mapa;
        zdlist = new ArrayList<>();

        List<Map> list = (List<Map>) mapa.get("lineResults0").get("stop");
        for (int i = 0; i < list.size(); i++) {
            RealbuszdMessageEntity zhandian = new RealbuszdMessageEntity();
            Map<String, Map> stop = list.get(i);
            String id = (String) stop.get("id").get("id");
            id = id.toString();
            String name = (String) stop.get("zdmc").get("zdmc");
            name = name.toString();
            zhandian.setZdid(id);
            zhandian.setZdname(name);
            zdlist.add(zhandian);
        }
        zdlistfan = new ArrayList<>();

        List<Map> listfan = (List<Map>) mapa.get("lineResults1").get("stop");
        for (int i = 0; i < listfan.size(); i++) {
            RealbuszdMessageEntity zhandian = new RealbuszdMessageEntity();
            Map<String, Map> stop = listfan.get(i);
            String id = (String) stop.get("id").get("id");
            id = id.toString();
            String name = (String) stop.get("zdmc").get("zdmc");
            name = name.toString();
            zhandian.setZdid(id);
            zhandian.setZdname(name);
            zdlistfan.add(zhandian);
        }
        // Starts only after both lists exist, since getCarNum and the handler read them.
        getCarNum();
    }

    /**
     * Takes the last stop of the current direction as stopid, then builds the carMonitor URL and
     * enqueues a Volley GET on a new thread. The thread ends once the request is queued; the reply
     * reaches the listener below.
     */
    public void getCarNum() {
        if (direction.equals("0")) {
            this.stopid = zdlist.get(zdlist.size() - 1).getZdid();
        }else{
            this.stopid = zdlistfan.get(zdlistfan.size() - 1).getZdid();
        }

        // Captures the direction at send time, so the URL and the stale-reply check below both use
        // it even if Change flips the direction meanwhile.
        final String requested = direction;
        new Thread() {
            @Override
            public void run() {
                String urlRealBus = getString(R.string.realtime_url) + "/apiKw/carMonitor?lineid=" + lineid
                        + "&direction=" + requested + "&stopid=" + stopid;
                StringRequest request = new StringRequest(Request.Method.GET, urlRealBus, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String info) {
                        // A reply for the direction left before it arrived is not drawn.
                        if (!requested.equals(direction)) {
                            return;
                        }
                        // Counts the child elements of every "cars" element under the root; a
                        // count of zero places no vehicle.
                        int number = 0;
                        try {
                            // A reply that fails to parse leaves number at zero, so no vehicle is
                            // placed and the list is redrawn without vehicles.
                            Document document = DocumentHelper.parseText(info);
                            Element root = document.getRootElement();
                            List node = root.elements("cars");
                            for (Iterator it = node.iterator(); it.hasNext(); ) {
                                Element elm = (Element) it.next();
                                for (Iterator ie = elm.elementIterator(); ie.hasNext(); ) {
                                    try {
                                        ie.next();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    number++;
                                }
                            }
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }
                        listCarID = new ArrayList<>();
                        if (number != 0) {
                            Map<String, Map> infoA;

                            try {
                                infoA = XmltoMap.xml2map(info);
                                // A list under "car" is read as several vehicles; when that key is
                                // missing, the single map under "cars" is used instead.
                                List<Map> list = (List<Map>) infoA.get("result").get("car");
                                if (list == null) {
                                    // 只有一辆车时返回的不是列表
                                    list = new ArrayList<>();
                                    Map<String, Map> car = (Map<String, Map>) infoA.get("result").get("cars");
                                    list.add(car);
                                }
                                // 车辆位置按当前方向的站点数计算
                                int stationCount = direction.equals("0") ? zdlist.size() : zdlistfan.size();
                                // stationCount belongs to the requested direction, because replies
                                // for another direction returned earlier.
                                for (int j = 0; j < list.size(); j++) {
                                    Map<String, Map> car = list.get(j);
                                    // The index counts back stopdis places from the last stop of
                                    // the direction.
                                    String waitzdnum = (String) car.get("stopdis").get("stopdis");
                                    waitzdnum = waitzdnum.toString();

                                    // An empty stopdis ends the loop, keeping the vehicles read
                                    // before it and dropping the rest.
                                    if (waitzdnum != null && !waitzdnum.equals("")) {
                                        // With 20 stops, stopdis 3 gives 20 - 3 - 1 = 16, three
                                        // places before the last stop at 19; stopdis 0 is raised
                                        // to 1 and gives 18, so no vehicle is placed on the last
                                        // stop itself.
                                        if (Integer.parseInt(waitzdnum) == 0) {
                                            waitzdnum = "1";
                                        }
                                        listCarID.add(stationCount-Integer.parseInt(waitzdnum)-1);
                                    } else break;
                                }
                            } catch (DocumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // Sent whether or not parsing succeeded, so every response for the
                        // direction shown redraws the list. A failed request reaches only the
                        // empty error listener and leaves the list as it was.
                        Message message = Message.obtain();
                        // 100 is the only code the handler acts on.
                        message.what = 100;
                        handler.sendMessage(message);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                /** 添加到请求队列*/
                MyApplication.getContext().getQueue().add(request);
            }

        }.start();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so its messages are
     * handled on the main thread, where the RecyclerView may be changed. Each message 100 builds a
     * new adapter from the stop list of the direction shown at that moment and the latest
     * listCarID.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
              switch (msg.what){
                  case 100:
                      if(direction.equals("0")){
                          adapter = new NowBusAdapter(zdlist,NowBusActivity.this,listCarID,onclickId);
                          recyclerView.setAdapter(adapter);
                      }else{
                          adapter = new NowBusAdapter(zdlistfan,NowBusActivity.this,listCarID,onclickId);
                          recyclerView.setAdapter(adapter);
                      }
                      break;
              }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.now_bus_back:
                finish();
                break;
            case R.id.rbnow4_exchangelayout:
                // No switch before both directions' stops have loaded.
                if (zdlist == null || zdlistfan == null) {
                    break;
                }
                Change();
                break;
            // The map screen gets stopid as getCarNum last set it, together with the current
            // direction.
            case R.id.rb4now_map:
                Intent intent = new Intent(NowBusActivity.this, LineMapActivity.class);
                intent.putExtra("title", linename);
                intent.putExtra("direction", direction);
                intent.putExtra("stopid", stopid);
                intent.putExtra("lineCode", lineid);
                startActivity(intent);
                break;
        }
    }
}
