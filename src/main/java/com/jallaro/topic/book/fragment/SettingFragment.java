/*
 * Settings screen with a titled top bar and three rows. Feedback opens FeedbackActivity, while the
 * two policy rows open PrivacyActivity, each with a different constant selecting which text to
 * show. Clicks arrive through the view binding in viewClick.
 */
package com.jallaro.topic.book.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.activity.FeedbackActivity;
import com.jallaro.topic.book.activity.PrivacyActivity;
import com.jallaro.topic.book.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void init() {
        topBar.setTitle("个人中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }


    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // layoutPrivacy maps to ShowPolicy and policy maps to ShowUserAgreement; any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.feedback: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            case R.id.layoutPrivacy: {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;

            }
            case R.id.policy: {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;

            }
        }
    }
}
