/*
 * Ties the view binding and the loading dialog to the activity lifecycle. At most one loading
 * dialog is held at a time: showing one first dismisses the last, and onDestroy dismisses it
 * before unbinding. Short tips close on a timer. The static showTipDialog builds every dialog here
 * and in BaseFragment.
 */
package com.jallaro.topic.book.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the content view from getContentViewId, binds the views with
 * ButterKnife, then runs init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The layout must be set before ButterKnife.bind, and binding must finish before init, or
        // init would see unbound view fields.
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Unbinding clears the bound view fields, so it runs after hideLoading and before the
        // superclass tears the screen down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed, so a subclass can override that one method to
        // skip or delay the default.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void showLoading(String msg) {
        hideLoading();
        loading = showTipDialog(this, QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showErrorTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    protected void showNormalTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    private void showTip(View view, int iconType, String msg) {
        QMUITipDialog tip = showTipDialog(this, iconType, msg);
        // The tip closes itself 1500 ms later through a runnable posted on the given view.
        view.postDelayed(tip::dismiss, 1500);
    }

    /**
     * It is package-private and static so that BaseFragment can build its loading dialog with the
     * same look.
     */
    static QMUITipDialog showTipDialog(Context context, int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tip.show();
        return tip;
    }
}
