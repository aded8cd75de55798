/*
 * The layout and bindings follow the fragment's view lifecycle, not the fragment's own. Each time
 * a view is created, init runs and then initKotlinWidget. Each time the view is destroyed, any
 * loading dialog is dismissed and the bindings are released. Activity results reach subclasses
 * only through onMyActivityResult.
 */
package com.jallaro.topic.book.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every page: inflates getLayoutId, binds the views with ButterKnife, then runs init for
 * the Java pages and initKotlinWidget for the Kotlin ones.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    /**
     * Both hooks are empty by default, so a page overrides only the one it uses.
     */
    protected void init() {
    }

    protected void initKotlinWidget() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
        initKotlinWidget();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // Bindings are released with the view, since the fragment can outlive its view and create
        // a new one later.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subclasses override onMyActivityResult rather than this method, so the superclass call
        // always runs first.
        onMyActivityResult(requestCode, resultCode, data);
    }

    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void showLoadingC(String msg) {
        hideLoading();
        // requireContext throws if the fragment is not attached.
        loading = BaseActivity.showTipDialog(requireContext(), QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
