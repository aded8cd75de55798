/*
 * Feeds a fixed list of fragments to a ViewPager2, hosted by either an activity or a fragment, and
 * can link a TabLayout so tab labels come from the titles list.
 */
package com.jallaro.topic.book.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jallaro.topic.book.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {

    private final ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter2(FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public FragmentAdapter2(FragmentActivity fragmentActivity, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(Fragment fragment, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Call after this adapter is set on the pager, since attach needs it; the true flag makes the
     * mediator rebuild the tabs when the adapter reports data changes.
     */
    public void setupWithViewPager(TabLayout tabLayout, ViewPager2 viewPager) {
        new TabLayoutMediator(tabLayout, viewPager, true,
                (tab, position) -> {
                    // Without exactly one title per page the tab text is left unset.
                    if (titles != null && titles.size() == fragments.size()) {
                        tab.setText(titles.get(position));
                    }
                }).attach();
    }
}
