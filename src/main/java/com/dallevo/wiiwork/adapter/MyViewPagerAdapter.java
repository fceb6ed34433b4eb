/*
 * Holds two parallel lists, fragments and titles. addFragment fills both together, so index i of
 * one always pairs with index i of the other, and the page count is the number of fragments.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments added one by one, each with its tab title. */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Call this before the adapter is set on a pager, or call notifyDataSetChanged afterwards,
     * because getCount reads the list size directly.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned each time for a given position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
