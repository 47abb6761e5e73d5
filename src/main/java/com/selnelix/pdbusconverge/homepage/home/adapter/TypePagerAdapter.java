package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of the car, line and people homes: one fragment and one tab title per unit.
 */
public class TypePagerAdapter extends FragmentPagerAdapter {

    private Fragment[] pages;
    private String[] titles;

    public TypePagerAdapter(FragmentManager fm, Fragment[] pages, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
