/*
 * Shows the details of one line, identified by the lineCode extra, and can open NowBusActivity for
 * it. onCreate binds the views, reads lineCode and title from the launching Intent, then asks
 * LineDetailedPresenterImpl to load the line. The data returns through ShowList, the
 * LineDetailedView callback, which fills the text views from the first list element and keeps the
 * list for the forward button.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.bean.LineDetailedEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.LineDetailedPresenterImpl;
import com.selnelix.pdbusconverge.homepage.home.view.LineDetailedView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class LineDetailedActivity  extends AppCompatActivity implements LineDetailedView,View.OnClickListener {
    /**
     * Each of these views shows the value of the same-named getter of element 0 in ShowList.
     */
    private TextView name, company, brancheCompany, startStationName, endStationName, level, upMileage, downMileage, upTravelTime, downTravelTime, startStationFirstTime, startStationEndTime, endStationEndTime, endStationFirstTime, earlyStartTime, earlyEndTime, lateStartTime, lateEndTime, region;
    /**
     * Read from the Intent by ParamData and passed to LoadDetail; never null once ParamData has
     * run.
     */
    String lineCode;
    LineDetailedPresenterImpl presenter;//公交详情P层
    /**
     * Null until ShowList receives a non-empty list; onClick reads its first element to fill the
     * NowBusActivity extras.
     */
    private List<LineDetailedEntity> entity;
    String title = "";
    TextView detailed_title, now_line_dectil;
    private ImageView line_detail_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_line_detailed);
        // Views must be bound first, because ParamData writes the title into detailed_title.
        initView();
        ParamData();
        // The presenter is given this activity as its view; LoadDetail comes after ParamData so
        // that it receives the lineCode read from the Intent.
        presenter = new LineDetailedPresenterImpl(this);
        presenter.LoadDetail(lineCode);

    }

    private void initView() {
        name = (TextView) findViewById(R.id.name);
        company = (TextView) findViewById(R.id.company);
        brancheCompany = (TextView) findViewById(R.id.brancheCompany);
        startStationName = (TextView) findViewById(R.id.startStationName);
        endStationName = (TextView) findViewById(R.id.endStationName);
        level = (TextView) findViewById(R.id.level);
        upMileage = (TextView) findViewById(R.id.upMileage);
        downMileage = (TextView) findViewById(R.id.downMileage);
        upTravelTime = (TextView) findViewById(R.id.upTravelTime);
        downTravelTime = (TextView) findViewById(R.id.downTravelTime);
        startStationFirstTime = (TextView) findViewById(R.id.startStationFirstTime);
        startStationEndTime = (TextView) findViewById(R.id.startStationEndTime);
        endStationEndTime = (TextView) findViewById(R.id.endStationEndTime);
        endStationFirstTime = (TextView) findViewById(R.id.endStationFirstTime);
        earlyStartTime = (TextView) findViewById(R.id.earlyStartTime);
        earlyEndTime = (TextView) findViewById(R.id.earlyEndTime);
        lateStartTime = (TextView) findViewById(R.id.lateStartTime);
        lateEndTime = (TextView) findViewById(R.id.lateEndTime);
        region = (TextView) findViewById(R.id.region);
        detailed_title = (TextView) findViewById(R.id.detailed_title);
        now_line_dectil = (TextView) findViewById(R.id.now_line_dectil);
        line_detail_back = (ImageView) findViewById(R.id.line_detail_back);
        line_detail_back.setOnClickListener(this);
        now_line_dectil.setOnClickListener(this);

    }

    private void ParamData() {
        Intent i = getIntent();
        // A missing extra and an empty one both become "", so later string use never meets null.
        if (i.getStringExtra("lineCode") == null || i.getStringExtra("lineCode").equals("")) {
            lineCode = "";
        } else {
            lineCode = i.getStringExtra("lineCode");
        }
        if (i.getStringExtra("title") == null || i.getStringExtra("title").equals("")) {
            title = "";
        } else {
            title = i.getStringExtra("title");
        }
        // A title of "X" gives the header "X公交线路详情"; with no title only the suffix shows.
        detailed_title.setText(title + "公交线路详情");
    }

    @Override
    public void ShowList(List<LineDetailedEntity> entity) {
        // A null or empty list changes nothing, leaving earlier text and the stored list in place;
        // otherwise only element 0 is shown.
        if (entity != null && entity.size() > 0) {
            this.entity = entity;
            name.setText(entity.get(0).getName());
            company.setText(entity.get(0).getCompany());
            brancheCompany.setText(entity.get(0).getBrancheCompany());
            startStationName.setText(entity.get(0).getStartStationName());
            endStationName.setText(entity.get(0).getEndStationName());
            level.setText(entity.get(0).getLevel());
            // Mileage gets the " 公里" suffix only when non-empty: "12.5" shows as "12.5 公里", and ""
            // stays blank.
            upMileage.setText((entity.get(0).getUpMileage().equals("")) ? "" : entity.get(0).getUpMileage() + " 公里");
            downMileage.setText((entity.get(0).getDownMileage().equals("")) ? "" : entity.get(0).getDownMileage() + " 公里");
            upTravelTime.setText(entity.get(0).getUpTravelTime());
            downTravelTime.setText(entity.get(0).getDownTravelTime());
            startStationFirstTime.setText(entity.get(0).getStartStationFirstTime());
            startStationEndTime.setText(entity.get(0).getStartStationEndTime());
            endStationEndTime.setText(entity.get(0).getEndStationEndTime());
            endStationFirstTime.setText(entity.get(0).getEndStationFirstTime());
            earlyStartTime.setText(entity.get(0).getEarlyStartTime());
            earlyEndTime.setText(entity.get(0).getEarlyEndTime());
            lateStartTime.setText(entity.get(0).getLateStartTime());
            lateEndTime.setText(entity.get(0).getLateEndTime());
            region.setText(entity.get(0).getRegion());

        }
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen; the other button forwards the stored line to
        // NowBusActivity.
        switch (v.getId()) {
            case R.id.line_detail_back:
                finish();
                break;
            case R.id.now_line_dectil:
                // 线路详情尚未加载时不跳转
                if (entity == null || entity.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(LineDetailedActivity.this, NowBusActivity.class);
                intent.putExtra("linename", entity.get(0).getName());
                intent.putExtra("uplinename", entity.get(0).getStartStationName());
                intent.putExtra("uplineendname", entity.get(0).getEndStationName());
                // lineid comes from the loaded entity's getLineCode, not from the lineCode extra,
                // and the names and times come from the same element 0 that ShowList displayed.
                intent.putExtra("lineid", entity.get(0).getLineCode());
                intent.putExtra("StartStationFirstTime", entity.get(0).getStartStationFirstTime());
                intent.putExtra("EndStationFirstTime", entity.get(0).getEndStationFirstTime());
                intent.putExtra("StartStationEndTime", entity.get(0).getStartStationEndTime());
                intent.putExtra("EndStationEndTime", entity.get(0).getEndStationEndTime());
                intent.putExtra("linegongsi", entity.get(0).getCompany());

                startActivity(intent);
                break;
        }
    }
}
