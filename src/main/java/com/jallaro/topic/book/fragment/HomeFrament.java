/*
 * Home screen that lists subjects from the LitePal database in a three-column grid and shows the
 * total number of stored wrong-topic records. Each user action (opening a subject, adding a
 * subject, adding a topic) first records what was tapped in model or clickPos and calls
 * showVideoAd; the real action runs in fragmentAdClose, which reads and then resets that state.
 * findWrongCount reloads subjects and the count from the database and runs after changes, on
 * resume, and when the subject screen returns RESULT_OK.
 */
package com.jallaro.topic.book.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.activity.AddTopicActivity;
import com.jallaro.topic.book.activity.SubTypeActivity;
import com.jallaro.topic.book.ad.AdFragment;
import com.jallaro.topic.book.adapter.HomeAdapter;
import com.jallaro.topic.book.decoration.GridSpaceItemDecoration;
import com.jallaro.topic.book.entity.SubjectModel;
import com.jallaro.topic.book.entity.WrongTopicModel;
import com.jallaro.topic.book.util.MyPermissionsUtils;
import com.jallaro.topic.book.view.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @BindView(R.id.rv_sub)
    RecyclerView rv_sub;
    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.count)
    TextView count;

    /**
     * Created in init around subjectModels; later reloads hand it a new list through
     * setNewInstance instead of rebuilding it.
     */
    HomeAdapter adapter1;
    private String name;
    private final List<SubjectModel> mModels = new ArrayList<>();

    @Override
    protected void init() {

        rv_sub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_sub.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(requireContext(), 10), QMUIDisplayHelper.dp2px(requireContext(), 15)));


        // subjectModels must be loaded before showEmpty, which reads its size and would throw on
        // null.
        subjectModels = LitePal.findAll(SubjectModel.class);
        showEmpty();


        adapter1 = new HomeAdapter(subjectModels);
        rv_sub.setAdapter(adapter1);
        // Long press asks for confirmation before deleting; returning true consumes the long press
        // so it is not also handled as a click.
        adapter1.setOnItemLongClickListener((adapter, view, i) -> {
            new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("提示信息：").setMessage("删除后，本科目下的数据会清空，确定要删除本科目吗？").addAction("取消", (dialog, i1) -> dialog.dismiss()).addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int which) {

                    // Deletes the subject row by id, then every WrongTopicModel whose subName
                    // matches, so topics of the removed subject do not stay behind; findWrongCount
                    // then refreshes the total and reloads the grid.
                    SubjectModel item = adapter1.getItem(i);
                    LitePal.delete(SubjectModel.class, item.getId());
                    LitePal.deleteAll(WrongTopicModel.class, "subName = ?", item.getSubName());
                    adapter1.remove(item);
                    findWrongCount();
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }
            }).show();

            return true;
        });
        adapter1.setOnItemClickListener((adapter, view, i) -> {


            // Storing the model marks an "open subject" request; fragmentAdClose checks model
            // before clickPos, so a pending subject takes precedence.
            model = adapter1.getItem(i);
            showVideoAd();
        });

    }


    @OnClick({R.id.add_sub, R.id.add_wrong})
    public void onClick(View view) {


        // Remembers which button was pressed so fragmentAdClose can act on it after the ad closes.
        clickPos = view.getId();

        showVideoAd();
    }

    /**
     * -1 means no button action is pending; fragmentAdClose resets it to -1 after each run.
     */
    private int clickPos = -1;

    private void showDialog() {

        InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.show();
        inputDialog.setOnSureListener(new InputDialog.OnSureListener() {
            @Override
            public void onSureClick(InputDialog dialog, String text, Integer color) {
                // This query also replaces subjectModels with the matches for the typed name;
                // findWrongCount later reloads the full list.
                subjectModels = LitePal.where("subName=?", text).find(SubjectModel.class);

                // Outcomes in order: empty text shows a prompt, an existing name is refused,
                // otherwise the subject is saved with count "0", added to the grid and the totals
                // refreshed.
                if (text.isEmpty()) {

                    Toast.makeText(mContext, "请输入科目名字", Toast.LENGTH_SHORT).show();
                } else if (subjectModels.size() > 0) {

                    Toast.makeText(mContext, "该科目已存在，无需创建", Toast.LENGTH_SHORT).show();
                } else {
                    name = text;

                    SubjectModel subjectModel = new SubjectModel();
                    subjectModel.setSubName(name);
                    subjectModel.setColor(color);
                    subjectModel.setCount("0");
                    subjectModel.save();

                    adapter1.addData(subjectModel);

                    findWrongCount();
                    inputDialog.dismiss();
                    // model and clickPos were already reset when the earlier ad closed, so when
                    // fragmentAdClose runs for this ad it finds nothing pending and only resets
                    // them again.
                    showVideoAd();


                }
            }
        });
    }

    private List<SubjectModel> subjectModels;

    private SubjectModel model;

    private Intent intent;

    @Override
    protected void fragmentAdClose() {

        // Posted to the grid's queue so the follow-up runs on the UI thread after the ad callback
        // returns.
        rv_sub.post(new Runnable() {
            @Override
            public void run() {
                if (model != null) {

                    intent = new Intent(mContext, SubTypeActivity.class);
                    intent.putExtra("title", model.getSubName());
                    // Request code 5 is matched in onMyActivityResult to refresh the grid when
                    // this screen returns RESULT_OK.
                    startActivityForResult(intent, 5);


                } else {

                    if (clickPos != -1
                    ) {
                        switch (clickPos) {
                            case R.id.add_sub:

                                showDialog();
                                break;
                            case R.id.add_wrong:

                                // The add-topic screen opens only once the storage permission
                                // helper reports the permission is held.
                                MyPermissionsUtils.requestPermissionsTurn(requireActivity(), new MyPermissionsUtils.HavePermissionListener() {
                                    @Override
                                    public void havePermission() {

                                        intent = new Intent(mContext, AddTopicActivity.class);
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                    }
                                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);


                                break;
                        }
                    }
                }
                // Reset after every run, whichever branch was taken, so a later ad close without a
                // new tap does nothing.
                model = null;
                clickPos = -1;


            }
        });
    }

    /**
     * Reloads all subjects, updates the empty hint, sets the count label to the number of
     * WrongTopicModel rows across all subjects, then swaps the reloaded list into the adapter.
     * Example: two subjects holding 3 and 4 topics show 7.
     */
    final void findWrongCount() {
        subjectModels = LitePal.findAll(SubjectModel.class);
        showEmpty();

        List<WrongTopicModel> wrongTopicModels = LitePal.findAll(WrongTopicModel.class);
        count.setText(String.valueOf(wrongTopicModels.size()));

        adapter1.setNewInstance(subjectModels);
    }

    @Override
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            subjectModels.clear();

            findWrongCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume picks up topics added in AddTopicActivity, which is started
        // with startActivity and so gives no result callback.
        findWrongCount();
    }

    /**
     * Shows the empty hint only when subjectModels has no rows; subjectModels must be non-null
     * here.
     */
    private void showEmpty() {
        if (subjectModels.size() > 0) {
            empty_view.setVisibility(View.GONE);

        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }
}
