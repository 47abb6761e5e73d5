/*
 * Hosts the line home as a tabbed pager, with one LineTypeFragment per company and tabs labelled
 * from titles. Page i is created with index i, so the order of titles and the fragment's company
 * order must agree.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.TypePagerAdapter;
import com.selnelix.pdbusconverge.homepage.home.fragment.LineTypeFragment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Line home: one LineTypeFragment page per company, with a tab each.
 */
public class LineHomeActivity extends BaseActivity {

    // Same order as LineTypeFragment's company codes: "", 05, 55, 22, 26
    private String[] titles = new String[]{"浦东总公司", "杨高", "上南", "金高", "南汇"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_line_home);
        ViewPager viewPager = (ViewPager) findViewById(R.id.line_home_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.line_home_tab);
        // Sizing pages from titles keeps the adapter's page count equal to its title count;
        // getPageTitle indexes titles by the same position.
        Fragment[] pages = new Fragment[titles.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = LineTypeFragment.newInstance(i);
        }
        viewPager.setAdapter(new TypePagerAdapter(getSupportFragmentManager(), pages, titles));
        // Builds the tabs from the adapter just set, one per page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
