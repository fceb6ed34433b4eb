/*
 * Pager adapter for a changing set of tab pages. Fragments and their titles are kept in two
 * parallel lists, and every add, remove or title change calls notifyDataSetChanged so the pager
 * rereads the count and the titles.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Entry i here always belongs to fragments entry i; each method below changes both lists
     * together to keep that pairing.
     */
    private List<String> titles = new ArrayList<>();
    private Context context;

    public FragmentTabAdapter(final FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void removeFragment(int index) {
        // An index out of range throws here, before titles is touched, so both lists stay the same
        // length.
        fragments.remove(index);
        titles.remove(index);
        notifyDataSetChanged();
    }

    public void updateTitle(int position,String title){
        titles.set(position,title);
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(final int position) {
        // Returns the stored instance; no fragment is created here.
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
