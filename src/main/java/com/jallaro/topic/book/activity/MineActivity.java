/*
 * Profile menu with a back button and four rows. A single handler routes taps on the rows by view
 * id to the feedback, subtype and privacy screens.
 */
package com.jallaro.topic.book.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.base.BaseActivity;

public class MineActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image)
                .setOnClickListener(view -> finish());
    }

    /**
     * All four ids share viewClick. An id missing from this list gets no click handling, even if
     * it has a case below.
     */
    @OnClick({R.id.feedback, R.id.layoutAbout, R.id.layoutPrivacy, R.id.policy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                // The two rule rows open the same screen and differ only in the page passed to
                // showRule.
                PrivacyActivity.showRule(this, PrivacyActivity.ShowPolicy);
                break;
            case R.id.feedback:
                // Opens the feedback screen with a plain Intent and no extras.
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.layoutAbout:
                // The layoutAbout row starts SubTypeActivity with no extras.
                startActivity(new Intent(this, SubTypeActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.showRule(this, PrivacyActivity.ShowUserAgreement);
                break;
        }
    }
}
