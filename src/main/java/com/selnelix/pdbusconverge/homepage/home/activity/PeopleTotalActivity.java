/*
 * Hosts the staff-count home as a tabbed pager, with one PeopleTpyeFrafment per unit and six tabs
 * labelled from titles. Each fragment gets its page index and picks its unit from it.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.TypePagerAdapter;
import com.selnelix.pdbusconverge.homepage.home.fragment.PeopleTpyeFrafment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 人事首页：六个单位的岗位人数，每页一个 PeopleTpyeFrafment
 */
public class PeopleTotalActivity extends BaseActivity {
    /**
     * Page i shows the unit PeopleTpyeFrafment reads at index i ("" is the whole company).
     */
    private String[] titles = {"浦东总公司", "浦交本部", "杨高", "上南", "金高", "南汇"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_people_total);
        ViewPager viewPager = (ViewPager) findViewById(R.id.people_viewpager);
        // One fragment per title; TypePagerAdapter reads both arrays by the same position, so
        // their lengths must match.
        Fragment[] pages = new Fragment[titles.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = PeopleTpyeFrafment.newInstance(i);
        }
        viewPager.setAdapter(new TypePagerAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.people_tablayout);
        // Builds one tab per page from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
