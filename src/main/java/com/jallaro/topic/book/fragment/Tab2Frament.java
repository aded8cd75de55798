/*
 * Fragment that only sets its top bar title; it extends the ad base but takes no action when an ad
 * closes.
 */
package com.jallaro.topic.book.fragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.ad.AdFragment;

public class Tab2Frament extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void init() {

        topbar.setTitle("明星");
    }

    /**
     * Left empty, so closing an ad starts no follow-up action here.
     */
    @Override
    protected void fragmentAdClose() {

    }
}
