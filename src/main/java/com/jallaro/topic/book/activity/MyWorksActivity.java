/*
 * Shows the saved works stored through LitePal, newest first, in a vertical list, and opens one in
 * DistinguishActivity when it is tapped. init, called by the AdActivity base, loads the rows once,
 * toggles the empty-state image, builds the adapter over the same list and then requests the two
 * banner ads. Nothing here reloads the list after init.
 */
package com.jallaro.topic.book.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.adapter.MyWorksAdapter;
import com.jallaro.topic.book.entity.MyWorksModel;

import java.util.List;

import org.litepal.LitePal;

public class MyWorksActivity extends AdActivity {

    @BindView(com.jallaro.topic.book.R.id.list1)
    RecyclerView list1;
    @BindView(com.jallaro.topic.book.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(com.jallaro.topic.book.R.id.empty_view)
    ImageView empty_view;

    /**
     * The same list object is handed to the adapter in init, so size checks in showEmpty see what
     * the list shows.
     */
    public List<MyWorksModel> mModels;
    private MyWorksAdapter adapter1;

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.setTitle("我的作品");
        // "id desc" puts the highest id first, so rows with ids 1, 2 and 3 are listed as 3, 2, 1.
        mModels = LitePal.order("id desc").find(MyWorksModel.class);
        showEmpty();
        list1.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter1 = new MyWorksAdapter(mModels);
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Only the item's content string is passed on, not the whole model.
                MyWorksModel item = adapter1.getItem(i);
                DistinguishActivity.Companion.show(mActivity, item.getContent());
            }
        });

        // bannerView1 is looked up directly because no field binds it.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView1));
    }

    private void showEmpty() {
        // An empty list shows the image and any row hides it; this runs once, after loading.
        if (mModels.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId() {
        return com.jallaro.topic.book.R.layout.activity_myworks;
    }
}
