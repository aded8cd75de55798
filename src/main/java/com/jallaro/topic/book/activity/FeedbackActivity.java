/*
 * Feedback screen with a top bar and back button, a text box, a submit button and a small banner.
 * Submitting only checks that the box is not empty, then shows a success toast, clears the field
 * and closes. Nothing in this code sends the text anywhere.
 */
package com.jallaro.topic.book.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.jallaro.topic.book.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(com.jallaro.topic.book.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.jallaro.topic.book.R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return com.jallaro.topic.book.R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");
        // top_bar_right_image is used as the id of this left button; a tap on it just closes the
        // screen.
        topBar.addLeftImageButton(com.jallaro.topic.book.R.mipmap.back_icon,
                com.jallaro.topic.book.R.id.top_bar_right_image).setOnClickListener(view -> finish());
        showSecondPage_SmallBanner(bannerView);
    }

    @OnClick({com.jallaro.topic.book.R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.jallaro.topic.book.R.id.btnSubmit:
                // An empty box shows a prompt asking for feedback and keeps the screen open. Text
                // made only of spaces is not empty and passes.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(mActivity, "请输入您的反馈建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                    etContent.setText("");
                    finish();
                }
                break;
        }
    }
}
