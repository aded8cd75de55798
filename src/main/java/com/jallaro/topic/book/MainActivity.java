/*
 * Main screen: a five-tab bar linked to a non-swipeable pager of five fragments, plus banner,
 * dialog and video ads. The camera button asks for the camera permission, and when it is granted
 * it sets pos to 0 and shows a video ad. When that ad closes, adCloseCallBack reads pos, opens
 * CameraActivity if pos is 0, and resets pos. The pos field is how the request is carried across
 * the ad's lifetime.
 */
package com.jallaro.topic.book;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.jallaro.topic.book.activity.CameraActivity;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.ad.AdManager;
import com.jallaro.topic.book.ad.TTAdManagerHolder;
import com.jallaro.topic.book.base.BaseFragment;
import com.jallaro.topic.book.fragment.BlankFragment;
import com.jallaro.topic.book.fragment.HomeFrament;
import com.jallaro.topic.book.fragment.SettingFragment;
import com.jallaro.topic.book.fragment.Tab3Frament;
import com.jallaro.topic.book.fragment.TranslateFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    /**
     * These four view fields are filled in by MainActivity_ViewBinding from the matching view ids.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    private Map<String, Boolean> dialogMap = new HashMap<>();
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.camera)
    TextView camera;
    /**
     * Fragments in tab order; index i must match the i-th tab added in initTabs.
     */
    private ArrayList<BaseFragment> mPages;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡入 fade_in 淡出 fade_out
        // initTabs must run before initPages, because initPages links the tab segment to the pager
        // with false, which keeps the tabs already built here instead of building them from
        // adapter titles.
        initTabs();
        initPages();
        showDialogAd();

        camera.setOnClickListener(v -> XXPermissions.with(MainActivity.this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Only a full grant continues; setting pos to 0 marks that the close of
                        // the upcoming video ad should open the camera.
                        if (allGranted){
                            //所有权限被授予
                            pos = 0;
                            showVideoAd();
                        }else {
                            Toast.makeText(mActivity, "未授予相机权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));

    }


    /**
     * -1 means no action is pending after an ad closes; 0 means open CameraActivity.
     */
    int pos = -1;

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting to the camera view defers the launch until after the current callback has
        // finished on the UI thread.
        camera.post(new Runnable() {
            @Override
            public void run() {
                // Only pos 0 starts CameraActivity, with extra "type" set to 0; any other value
                // launches nothing.
                if (pos == 0){
                    Intent intent = new Intent(mActivity, CameraActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
                // Reset after every close, so a later ad closing, such as the dialog ad, does not
                // open the camera again.
                pos = -1;
            }
        });
    }

    /**
     * 显示弹窗广告
     */
    private void showDialogAd() {
        // When ads are disabled, none of the ad setup runs: no permission request, no full-video
        // preload and no banners.
        if (AdConfig.adDisable)
            return;
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.ad_container));
    }


    private void initTabs() {
        // One builder is reused for every tab, so each tab sets its drawables and text again to
        // overwrite the previous tab's values.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1);
        // 11sp is converted to pixels and used for both the normal and the selected text size, so
        // selection does not change the label size.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11));
        builder.setDynamicChangeIconColor(false);
        QMUITab tab1 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("文字提取")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        // The middle tab has no text and uses the same drawable in both states; it pairs with
        // BlankFragment at index 2.
        QMUITab tab3 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.bg_feedback))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.bg_feedback))
                .setText(null)
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab4 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("发现")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        // The same tab5_nor drawable is used for both states, so this icon does not change when
        // selected.
        QMUITab tab5 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        // The order in which tabs are added must match the order of mPages in initPages, because
        // tabs and pages are matched by position.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);
        // Refreshes the segment so the tabs added above are displayed.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFrament());
        mPages.add(new TranslateFragment());
        mPages.add(new BlankFragment());
        mPages.add(new Tab3Frament());
        mPages.add(new SettingFragment());

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mPages);
        viewPager.setAdapter(adapter);
        // With swiping off, pages change only through tab selection.
        viewPager.setSwipeable(false);

        // 关联标签栏与页面
        tabSegment.setupWithViewPager(viewPager, false);
    }

    // 页面切换
    private class PageAdapter extends FragmentPagerAdapter {

        /**
         * Holds the same list object as mPages, not a copy, so changes to mPages show through
         * here.
         */
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> mPages) {
            super(fm);
            this.list = mPages;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance created in initPages instead of creating a new one.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }
}
