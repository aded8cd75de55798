/*
 * Lists the wrong-topic rows saved under one subject. The subject name arrives as the "title"
 * extra and serves both as the screen title and as the LitePal filter on subName. A tap opens the
 * row in AddTopicActivity and closes this screen. A long press asks for confirmation, then deletes
 * the row, updates the adapter and the empty image, and lowers the matching SubjectModel's count.
 * The camera button starts CameraActivity for the same subject and also closes this screen.
 */
package com.jallaro.topic.book.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.adapter.SubTypeAdapter;
import com.jallaro.topic.book.entity.SubjectModel;
import com.jallaro.topic.book.entity.WrongTopicModel;

import java.util.List;

import org.litepal.LitePal;

public class SubTypeActivity extends AdActivity {


    @BindView(com.jallaro.topic.book.R.id.list)
    RecyclerView list;
    @BindView(com.jallaro.topic.book.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(com.jallaro.topic.book.R.id.empty_view)
    ImageView empty_view;
    @BindView(com.jallaro.topic.book.R.id.iv_shoot)
    ImageView iv_shoot;

    public List<WrongTopicModel> mModels;
    SubTypeAdapter adapter1;
    /**
     * Assigned on each tap; the delete path uses its own local variable instead.
     */
    private WrongTopicModel clickModel;
    private String title;

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.addLeftImageButton(com.jallaro.topic.book.R.mipmap.back_icon, com.jallaro.topic.book.R.id.top_bar_right_image).setOnClickListener(view -> finish());


        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The highest id comes first, so rows with ids 2, 4 and 7 display as 7, 4, 2 from top to
        // bottom.
        mModels = LitePal.where("subName=?", title).order("id desc").find(WrongTopicModel.class);
        showEmpty();
        adapter1 = new SubTypeAdapter(mModels);
        list.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                clickModel = adapter1.getItem(i);
                AddTopicActivity.showDetail(mActivity, clickModel, 1);
                // Closing here means the back button from the detail screen skips this list and
                // returns to the screen before it.
                finish();
            }
        });
        adapter1.setOnItemLongClickListener((adapter, view, i) -> {
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示信息：").setMessage("确定要删除此错题吗？")
                    .addAction("取消", (dialog, i1) -> {
                        dialog.dismiss();

                    })
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int which) {
                            // The long press's position i is captured, and the row is looked up
                            // from it again when the delete button is pressed.
                            WrongTopicModel clickModel = adapter1.getItem(i);
                            // Deletes the row, drops it from the adapter so the list matches
                            // without a reload (showing the empty image after the last one), then
                            // lowers the subject's stored count by one.
                            LitePal.delete(WrongTopicModel.class, clickModel.getId());
                            adapter1.remove(clickModel);
                            // Repointed at the adapter's list so showEmpty counts the rows the
                            // list now shows.
                            mModels = adapter1.getData();
                            showEmpty();
                            Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                            // Runs after the row is gone, because the subject's count is stored
                            // separately and not recomputed from the rows.
                            updateCount();
                            dialog.dismiss();

                        }
                    })
                    .show();
            // Returning true consumes the long press so it does not also count as a tap.
            return true;
        });
        iv_shoot.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, CameraActivity.class);
            intent.putExtra("type", 1);
            // Passes the current subject name along so the capture is tied to the same subject.
            intent.putExtra("subName", title);
            startActivity(intent);
            finish();
        });
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView1));
    }


    //修改数量
    void updateCount() {
        // Finds the subjects with the same name as the rows shown; only the first match is read
        // and updated.
        List<SubjectModel> afters = LitePal.where("subName=?", title).find(SubjectModel.class);
        // The count is stored as a string, so it is parsed, lowered by one and written back as a
        // string, for example "5" becomes "4".
        String count = afters.get(0).getCount();

        int begin;
        try {
            begin = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            begin = -1;
        }
        ContentValues values = new ContentValues();
        values.put("count", "" + (begin - 1));
        // Updates only the count column, on the row with the subject's id.
        LitePal.update(SubjectModel.class, values, afters.get(0).getId());
    }

    private void showEmpty() {
        if (mModels.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads mModels on each resume so the empty image follows rows changed elsewhere; this
        // list is not passed to the adapter.
        mModels = LitePal.where("subName=?", title).find(WrongTopicModel.class);
        showEmpty();

    }

    @Override
    protected int getContentViewId() {
        return com.jallaro.topic.book.R.layout.activity_subtype;
    }
}
