/*
 * Collects one wrong-answer question (subject, level, type, question text, answer, remark and two
 * pictures) and stores it with LitePal. init reads the "type" extra into mType, which decides how
 * the form is filled. Mode 1 edits a passed WrongTopicModel, 0 takes a subject name, 2 takes a
 * picture path, and 3 and 4 take a photo held in ThisUtils.currentPhoto. Pictures can then come
 * from the media picker launcher or from CameraActivity results, and each replaces only the
 * picQuestion or picAnswer path. save reads the form, inserts or updates the row, adjusts
 * SubjectModel counts through addCount, then opens SubTypeActivity for the subject and closes.
 */
package com.jallaro.topic.book.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.entity.SubjectModel;
import com.jallaro.topic.book.entity.WrongTopicModel;
import com.jallaro.topic.book.util.ImageUtils;
import com.jallaro.topic.book.util.ThisUtils;
import com.jallaro.topic.book.view.ChoiceDialog;

import java.util.List;

import org.litepal.LitePal;

/**
 * Members used here but not declared in this class, such as mActivity, mContext, showErrorTip and
 * the banner helper, come from AdActivity or its parents.
 */
public class AddTopicActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.choice_sub)
    TextView choice_sub;
    @BindView(R.id.rg_level)
    RadioGroup rg_level;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.et_topic)
    EditText et_topic;
    @BindView(R.id.et_answer)
    EditText et_answer;
    @BindView(R.id.iv_pic_topic)
    QMUIRadiusImageView2 iv_pic_topic;
    @BindView(R.id.iv_pic_answer)
    QMUIRadiusImageView2 iv_pic_answer;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.save_topic)
    QMUIAlphaTextView save_topic;
    @BindView(R.id.iv_shoot_topic)
    ImageView iv_shoot_topic;
    @BindView(R.id.iv_shoot_answer)
    ImageView iv_shoot_answer;
    /**
     * Looked up with an id from the picker library's R class rather than the app's own.
     */
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Reused for each CameraActivity launch in onClick.
     */
    private Intent intent;
    private String subName;
    /**
     * level and type stay null until a radio in their group is checked; the listeners in intView
     * set them.
     */
    private String level;
    private String type;
    private String question;
    private String answer;
    private String remark;
    private String picQuestion2;
    private String picAnswer;
    /**
     * Path of the question picture. It is set from an extra, a saved camera bitmap or the picker,
     * and save writes it. While it is null, tapping the picture opens no preview.
     */
    private String picQuestion;
    private String imgPath;
    /**
     * Row id of the edited record, set only in mode 1 and used as the update key in save.
     */
    private int id;
    private int mType;
    /**
     * Created only in mode 1; the radio listeners write into it only when mType is 1, so the other
     * modes never touch it.
     */
    private ContentValues contentValues;
    private WrongTopicModel model1;
    private int clickPos = -1;
    /**
     * Request code 1 routes the picked file to the question picture and 2 to the answer picture.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    private static final String TAG = "TAG";


    /**
     * In mode 1, init reads model back through getSerializableExtra and needs it there.
     */
    public static void showDetail(Context context, WrongTopicModel model, int type) {
        Intent intent = new Intent(context, AddTopicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.setTitle("添加错题");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra gives 0, the plain new-entry mode; a value outside 0 to 4 prefills
        // nothing.
        mType = getIntent().getIntExtra("type", 0);
        switch (mType) {
            case 1:  //编辑
                // With both camera buttons hidden, an edit can change pictures only through the
                // picker.
                iv_shoot_topic.setVisibility(View.GONE);
                iv_shoot_answer.setVisibility(View.GONE);
                model1 = (WrongTopicModel) getIntent().getSerializableExtra("model");
                id = model1.getId();
                choice_sub.setText(model1.getSubName());
                et_topic.setText(model1.getQuestion());
                et_answer.setText(model1.getAnswer());
                et_remark.setText(model1.getRemark());
                picQuestion = model1.getPicQuestion();
                picAnswer = model1.getPicAnswer();
                Glide.with(mActivity).load(model1.getPicQuestion()).into(iv_pic_topic);
                Glide.with(mActivity).load(model1.getPicAnswer()).into(iv_pic_answer);
                contentValues = new ContentValues();
                break;
            case 0:
                subName = getIntent().getStringExtra("subName");
                choice_sub.setText(subName);
                break;
            case 2:
                picQuestion = getIntent().getStringExtra("imgPath");
                subName = getIntent().getStringExtra("subName");
                choice_sub.setText(subName);
                Glide.with(mActivity).load(picQuestion).into(iv_pic_topic);
                break;
            // Modes 3 and 4 use the bitmap left in ThisUtils.currentPhoto. They show it directly,
            // and the path returned by saveBitmapJPG becomes picQuestion. Mode 3 reads no subName
            // extra, so the subject label starts as the layout leaves it.
            case 3:
                if (ThisUtils.currentPhoto == null) {
                    Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                iv_pic_topic.setImageBitmap(ThisUtils.currentPhoto);
                picQuestion = ImageUtils.saveBitmapJPG(mActivity, ThisUtils.currentPhoto);
                break;
            case 4:
                subName = getIntent().getStringExtra("subName");
                if (ThisUtils.currentPhoto == null) {
                    Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                iv_pic_topic.setImageBitmap(ThisUtils.currentPhoto);
                picQuestion = ImageUtils.saveBitmapJPG(mActivity, ThisUtils.currentPhoto);
                choice_sub.setText(subName);
                break;
        }
        // Registered during init so the launcher exists before any click. The callback uses only
        // the first picked item, and ignores a result where isPicker() is false.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                switch (result.getRequestCode()) {
                    case 1:
                        picQuestion = result.getResultData().get(0).getPath();
                        Glide.with(mActivity).load(picQuestion).into(iv_pic_topic);
                        break;
                    case 2:
                        picAnswer = result.getResultData().get(0).getPath();
                        Glide.with(mActivity).load(picAnswer).into(iv_pic_answer);
                        break;
                }
            }
        });

        intView();
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.content));
    }

    @OnClick({R.id.choice_sub, R.id.save_topic, R.id.iv_pic_topic, R.id.iv_pic_answer, R.id.iv_add_topic,
            R.id.iv_add_answer, R.id.iv_shoot_topic, R.id.iv_shoot_answer})
    public void onClick(View view) {
        // The same handler serves all eight ids listed in @OnClick.
        clickPos = view.getId();
        switch (view.getId()) {
            case R.id.choice_sub:
                showDialog();
                break;
            case R.id.iv_pic_topic:   //点击查看图片
                // A picture tap opens a preview with a close button and no save button, and only
                // once a path is set.
                if (picQuestion != null) {
                    ImagePreview
                            .getInstance()
                            // 上下文
                            .setContext(mActivity)
                            // 图片资源可以是url，可以是本地资源。
                            .setImage(picQuestion)

                            // 有“关闭”按钮，true显示，false隐藏
                            .setShowCloseButton(true)
                            // 有”保存“按钮，true显示，false隐藏
                            .setShowDownButton(false)
                            // 开启预览
                            .start();
                }
                break;
            case R.id.iv_pic_answer:
                if (picAnswer != null) {
                    ImagePreview
                            .getInstance()
                            // 上下文
                            .setContext(mActivity)
                            // 图片资源可以是url，可以是本地资源。
                            .setImage(picAnswer)
                            // 有“关闭”按钮，true显示，false隐藏
                            .setShowCloseButton(true)
                            // 有”保存“按钮，true显示，false隐藏
                            .setShowDownButton(false)
                            // 开启预览
                            .start();
                }
                break;
            case R.id.iv_shoot_topic:
                // Request codes 9 and 10 must match the checks in onActivityResult; the same value
                // also goes out as the "type" extra.
                intent = new Intent(mActivity, CameraActivity.class);
                intent.putExtra("type", 9);
                startActivityForResult(intent, 9);
                break;
            case R.id.iv_shoot_answer:
                intent = new Intent(mActivity, CameraActivity.class);
                intent.putExtra("type", 10);
                startActivityForResult(intent, 10);
                break;
            case R.id.save_topic:
                save();
                break;
            case R.id.iv_add_topic:
                // max(1) keeps the picker to one image, matching the get(0) in the result
                // callback.
                pickerMedia.launch(new PickerMediaParameter().picture().max(1).requestCode(1));
                break;
            case R.id.iv_add_answer:
                pickerMedia.launch(new PickerMediaParameter().picture().max(1).requestCode(2));
                break;
        }
    }

    private void save() {
        // Text fields may be empty; only the subject is required. It is read from the label, not
        // from the subName field.
        question = et_topic.getText().toString();
        answer = et_answer.getText().toString();
        remark = et_remark.getText().toString();
        subName = choice_sub.getText().toString();
        if (TextUtils.isEmpty(subName)) {
            showErrorTip(topBar, "请填写科目");
            return;
        }
        switch (mType) {
            case 0:
            case 2:
            case 3:
            case 4:
                // Every new entry stores picQuestion, the picture the form shows.
                WrongTopicModel model = new WrongTopicModel();
                model.setSubName(subName);
                model.setLevel(level);
                model.setType(type);
                model.setQuestion(question);
                model.setAnswer(answer);
                model.setPicQuestion(picQuestion);
                model.setPicAnswer(picAnswer);
                model.setRemark(remark);
                model.save();
                // New records bump the subject count; an edit moves it only with the subject.
                addCount(subName, 1);
                setResult(RESULT_OK);
                break;
            case 1:
                // Edit writes through the same ContentValues the radio listeners filled. A new
                // subject moves the row, and one from the old subject's count to the new one's.
                contentValues.put("subName", subName);
                contentValues.put("question", question);
                contentValues.put("answer", answer);
                contentValues.put("remark", remark);
                contentValues.put("picAnswer", picAnswer);
                contentValues.put("picQuestion",picQuestion);
                // Updates the row with primary key id, writing only the columns put into
                // contentValues.
                LitePal.update(WrongTopicModel.class, contentValues, id);
                if (!subName.equals(model1.getSubName())) {
                    addCount(model1.getSubName(), -1);
                    addCount(subName, 1);
                }
                break;
        }
        // Both modes end on the subject's list screen. Only an insert sets RESULT_OK.
        Intent intent = new Intent(mActivity, SubTypeActivity.class);
        intent.putExtra("title", subName);
        startActivity(intent);
        finish();
    }

    /**
     * Adds step to the stored count of the subject named name. At least one SubjectModel row must
     * match, or get(0) throws; only the first match is updated. The count is text: "7" becomes
     * "8" for a step of 1, while null or non-numeric text leaves n at -1 before the step is added.
     */
    private void addCount(String name, int step) {
        List<SubjectModel> subjectModels = LitePal.where("subName=?", name).find(SubjectModel.class);
        String count = subjectModels.get(0).getCount();
        int n = -1;
        try {
            n = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        // The count is written back as text: with n at 7 and a step of -1 it becomes "6", and
        // unreadable text with a step of 1 becomes "0".
        values.put("count", "" + (n + step));
        LitePal.update(SubjectModel.class, values, subjectModels.get(0).getId());
    }

    /**
     * An empty choice still overwrites this.subName but leaves the label as it was, and save takes
     * the subject from the label.
     */
    private void showDialog() {
        ChoiceDialog dialog = new ChoiceDialog(mActivity);
        dialog.show();
        dialog.setOnSureListener((dialog1, subName) -> {
            this.subName = subName;
            if (this.subName.isEmpty()) {
                Toast.makeText(mContext, "请选择科目", Toast.LENGTH_SHORT).show();
            } else {
                choice_sub.setText(this.subName);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the pictures unchanged. A successful result with no bitmap
        // closes the whole form and drops unsaved input.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            if (ThisUtils.currentPhoto == null) {
                Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            iv_pic_topic.setImageBitmap(ThisUtils.currentPhoto);
            Log.d(TAG, "iv_pic_topic: " + ThisUtils.currentPhoto);
            // The saved JPG path replaces the old one; the displayed bitmap and the stored path
            // come from the same photo.
            picQuestion = ImageUtils.saveBitmapJPG(mActivity, ThisUtils.currentPhoto);
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            if (ThisUtils.currentPhoto == null) {
                Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            iv_pic_answer.setImageBitmap(ThisUtils.currentPhoto);
            Log.d(TAG, "iv_pic_answer: " + ThisUtils.currentPhoto);
            picAnswer = ImageUtils.saveBitmapJPG(mActivity, ThisUtils.currentPhoto);
        }
    }

    private void intView() {
        // Listeners fire only on a check change, and the groups are not preset from the edited
        // model. In an edit, an untouched group is left out of contentValues, so the stored level
        // or type is kept.
        rg_level.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_level1:
                        level = "未掌握";
                        break;
                    case R.id.rb_level2:
                        level = "已掌握";
                        break;
                    case R.id.rb_level3:
                        level = "熟练掌握";
                        break;
                }
                // In modes other than 1, contentValues is null and the value stays only in the
                // field for the insert.
                if (mType == 1) {
                    contentValues.put("level", level);
                }
            }
        });
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type1:
                        type = "选择题";
                        break;
                    case R.id.rb_type2:
                        type = "填空题";
                        break;
                    case R.id.rb_type3:
                        type = "判断题";
                        break;
                    case R.id.rb_type4:
                        type = "问答题";
                        break;
                    case R.id.rb_type5:
                        type = "应用题";
                        break;
                    case R.id.rb_type6:
                        type = "其他";
                        break;
                }
                if (mType == 1) {
                    contentValues.put("type", type);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        // Layout resource for this screen, holding every view id bound by
        // AddTopicActivity_ViewBinding.
        return R.layout.activity_add_topic;
    }

}
