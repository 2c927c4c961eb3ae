/*
 * Pager adapter that serves fragments from a list in the order they were added. It keeps that list
 * pointing at the instances the pager really uses.
 */
package com.fm.atmin.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragements = new ArrayList<>();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragements.get(position);
    }

    @Override
    public int getCount() {
       return fragements.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The base class may return a fragment restored from saved state instead of the listed
        // one, so the slot is replaced; the position must already exist, or set throws.
        fragements.set(position, fragment);

        return fragment;
    }

    public void addFragment(Fragment fragment) {
        fragements.add(fragment);
    }

}
