package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.bean.LineMap_AllLdlyEntity;
import com.selnelix.pdbusconverge.homepage.home.bean.LinemMap_RTimeEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.LineMapPresenterImpl;
import com.selnelix.pdbusconverge.homepage.home.utils.LineRouteView;
import com.selnelix.pdbusconverge.homepage.home.view.LineMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Line map: the route, stops and real-time vehicles of one line in one direction, drawn on a
 * plain view. Opened from NowBusActivity with title, direction, stopid and lineCode.
 */
public class LineMapActivity extends BaseActivity implements LineMapView {

    private LineRouteView routeView;
    private String direction;   //"0"与NowBusActivity的正向相同,其它为反向
    private LineMapPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_map);
        Intent intent = getIntent();
        direction = intent.getStringExtra("direction");
        String lineCode = intent.getStringExtra("lineCode");
        TextView title = (TextView) findViewById(R.id.line_map_title);
        title.setText(intent.getStringExtra("title"));
        routeView = (LineRouteView) findViewById(R.id.line_map_view);

        presenter = new LineMapPresenterImpl(this);
        presenter.LoadData(lineCode);
        presenter.loadZhandian(lineCode);
        presenter.LoadCarRealTime(lineCode, direction, intent.getStringExtra("stopid"));
    }

    /**
     * The route: the line's points (ldly) in order, geom "lon,lat", each named by the stop it is at
     * (MC, "" between stops).
     */
    @Override
    public void showLine(LineMap_AllLdlyEntity lineMap_allLdlyEntity) {
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (LineMap_AllLdlyEntity.ldlyList p : lineMap_allLdlyEntity.getLdly()) {
            String[] geom = p.getGeom().split(",");
            points.add(new double[]{Double.parseDouble(geom[0]), Double.parseDouble(geom[1])});
            names.add(p.getMC());
        }
        routeView.setRoute(points, names);
    }

    /**
     * Reads the stops as NowBusActivity does: lineResults0 / lineResults1, each a "stop" list
     * whose entries wrap zdmc as zdmc→zdmc.
     */
    @Override
    public void showZhandian(Map<String, Map> rmap) {
        List<Map> list = (List<Map>) rmap.get(direction.equals("0") ? "lineResults0" : "lineResults1").get("stop");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Map> stop = list.get(i);
            names.add((String) stop.get("zdmc").get("zdmc"));
        }
        routeView.setStops(names);
    }

    @Override
    public void showList(List<LinemMap_RTimeEntity> list) {
        List<double[]> cars = new ArrayList<>();
        for (LinemMap_RTimeEntity car : list) {
            cars.add(new double[]{Double.parseDouble(car.getLon()), Double.parseDouble(car.getLat())});
        }
        routeView.setCars(cars);
    }
}
