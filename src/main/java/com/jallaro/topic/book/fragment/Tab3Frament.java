/*
 * Fills the page's three-column grid from Tab3Model.getDatas() with 10 dp gaps and wires a
 * separate button. Every click goes through openList, which starts VideoActivity with an int extra
 * named pos.
 */
package com.jallaro.topic.book.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.activity.VideoActivity;
import com.jallaro.topic.book.adapter.Tab3Adapter;
import com.jallaro.topic.book.base.BaseFragment;
import com.jallaro.topic.book.decoration.GridSpaceItemDecoration;
import com.jallaro.topic.book.entity.Tab3Model;

/**
 * 发现: the subjects of Tab3Model open VideoActivity with pos 1 to 3, 更多技巧 with pos 4.
 */
public class Tab3Frament extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        // requireView succeeds here because init runs from onViewCreated, after the view exists.
        View root = requireView();
        ((QMUITopBarLayout) root.findViewById(R.id.topbar)).setTitle("发现");
        RecyclerView list = root.findViewById(R.id.list1);
        // The grid's span count 3 must match the decoration's spanCount, or its column math would
        // put the gaps in the wrong places.
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 10),
                QMUIDisplayHelper.dp2px(mContext, 10)));
        Tab3Adapter adapter = new Tab3Adapter(Tab3Model.getDatas());
        // Adapter positions start at 0, so adding one turns item 0 into pos 1. The button's 4
        // continues after the third item.
        adapter.setOnItemClickListener((a, view, position) -> openList(position + 1));
        list.setAdapter(adapter);
        root.findViewById(R.id.more).setOnClickListener(view -> openList(4));
    }

    private void openList(int pos) {
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra("pos", pos);
        startActivity(intent);
    }
}
