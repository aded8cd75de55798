/*
 * Feeds a fixed list of fragments to a ViewPager, using the supplied titles as page titles when
 * there is one per page.
 */
package com.jallaro.topic.book.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallaro.topic.book.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (this.fragments == null) this.fragments = new ArrayList<>();
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) this.fragments = new ArrayList<>();
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count matches the pages; otherwise the superclass
        // default is returned, e.g. 3 titles for 4 pages uses none of them.
        if (titles != null && titles.size() == fragments.size()) return titles.get(position);
        return super.getPageTitle(position);
    }
}
