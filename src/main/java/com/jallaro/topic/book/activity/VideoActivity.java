/*
 * Shows one of four fixed article sets in a two-column grid, chosen by the "pos" extra, and opens
 * ArticleDetailActivity for a tapped item. init sets up the grid and its spacing, picks the title
 * and data for pos, attaches the adapter and the click handler, and then requests the banner ads.
 * The data comes from DataModel's static getters, not from storage.
 */
package com.jallaro.topic.book.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.adapter.Tab3Adapter2;
import com.jallaro.topic.book.decoration.GridSpaceItemDecoration;
import com.jallaro.topic.book.entity.DataModel;

public class VideoActivity extends AdActivity {


    @BindView(com.jallaro.topic.book.R.id.list1)
    RecyclerView list1;
    @BindView(com.jallaro.topic.book.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Tab3Adapter2 adapter2;

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // The span count 2 here matches the first argument to GridSpaceItemDecoration, so the
        // spacing lines up with the two columns.
        list1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2,
                QMUIDisplayHelper.dp2px(mActivity, 20),
                QMUIDisplayHelper.dp2px(mActivity, 15)));
        // Defaults to 0 when the extra is missing, and 0 matches no case below, so the title stays
        // unset and the grid stays empty.
        int pos = getIntent().getIntExtra("pos", 0);
        // Starts with no data; addData in the chosen case fills it.
        adapter2 = new Tab3Adapter2(null);
        switch (pos) {
            case 1:
                topBar.setTitle("语文");
                // pos 1 uses getData, pos 2 uses getData1, pos 3 uses getData2 and pos 4 uses
                // getData5.
                adapter2.addData(DataModel.getData());
                break;
            case 2:
                topBar.setTitle("数学");
                adapter2.addData(DataModel.getData1());
                break;
            case 3:
                topBar.setTitle("英语");
                adapter2.addData(DataModel.getData2());
                break;
            case 4:
                topBar.setTitle("更多技巧");
                adapter2.addData(DataModel.getData5());
                break;
        }

        list1.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // getItem reads from the adapter's own data, which holds only the set chosen
                // above.
                DataModel item = adapter2.getItem(i);
                ArticleDetailActivity.showDetail(mActivity, item);

            }
        });

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView1));
    }


    @Override
    protected int getContentViewId() {
        return com.jallaro.topic.book.R.layout.activity_video;
    }
}
