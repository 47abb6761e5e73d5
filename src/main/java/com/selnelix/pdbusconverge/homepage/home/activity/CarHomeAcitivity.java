/*
 * Shows the vehicle home: a tabbed pager with one CarTypeFragment per unit, and a title with the
 * company-wide vehicle total. onCreate binds the views in initView before it creates the presenter
 * and asks for data. Because of that order, title is set by the time showCarHome writes to it. The
 * back image closes the activity.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.TypePagerAdapter;
import com.selnelix.pdbusconverge.homepage.home.fragment.CarTypeFragment;
import com.selnelix.pdbusconverge.homepage.home.presenter.CarHomePresenter;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.CarHomePresenterImpl;
import com.selnelix.pdbusconverge.homepage.home.view.CarHomeView;
import com.gyf.barlibrary.ImmersionBar;

import org.json.JSONObject;

/**
 * Car home: the whole company's vehicle total in the title, and one CarTypeFragment page per unit.
 */
public class CarHomeAcitivity extends BaseActivity implements CarHomeView, View.OnClickListener {

    /**
     * In page order; CarTypeFragment picks the unit by the same index.
     */
    private String[] titles = {"浦东总公司", "杨高", "上南", "金高", "南汇"};
    /**
     * The fuel-type keys of the counts object, as CarTypeFragment reads them.
     */
    private String[] car = {"常规柴油", "混合动力", "插电增程", "双电车", "慢充纯电", "快充纯电"};
    /**
     * Bound in initView; showCarHome relies on it being non-null.
     */
    private TextView title;
    private CarHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();         //初始化沉浸式状态栏
        setContentView(R.layout.activity_car_home);
        initView();
        // Created only after initView, so a result arriving through showCarHome always finds the
        // title bound.
        presenter = new CarHomePresenterImpl(this);
        presenter.loadCarHome("");          //全公司
    }

    private void initView() {
        title = (TextView) findViewById(R.id.car_home_title);
        ImageView back = (ImageView) findViewById(R.id.car_home_back);
        back.setOnClickListener(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.car_home_viewpager);
        // Pages are sized by titles, so tab and page counts match and page i gets unit index i.
        Fragment[] pages = new Fragment[titles.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = CarTypeFragment.newInstance(i);
        }
        viewPager.setAdapter(new TypePagerAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.car_home_tabs);
        // Builds one tab per pager page, labelled from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showCarHome(JSONObject json) {
        // optInt gives 0 for a missing fuel key and converts numeric strings. For example,
        // {"常规柴油":"12","快充纯电":3} gives a total of 15.
        int total = 0;
        for (String key : car) {
            total += json.optInt(key);
        }
        title.setText("车辆总数 " + total);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_home_back:
                finish();
                break;
            default:
                break;
        }
    }
}
