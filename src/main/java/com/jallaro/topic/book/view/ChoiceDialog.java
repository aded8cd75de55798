/*
 * Shows the saved subjects as a three-column grid of choices and reports the chosen subject name
 * to an OnSureListener. initView loads every SubjectModel from LitePal when the dialog is created.
 * The item click handler records the tapped position so the sure button can look the name up from
 * the adapter. The dialog does not dismiss itself after a choice; the listener receives the dialog
 * so it can do that.
 */
package com.jallaro.topic.book.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.adapter.ChoiceAdapter;
import com.jallaro.topic.book.decoration.GridSpaceItemDecoration;
import com.jallaro.topic.book.entity.SubjectModel;

import java.util.List;

import org.litepal.LitePal;

/**
 * 选择学科对话框
 */

public class ChoiceDialog extends Dialog {
    private String mTitle;
    private String mHint;
    private String mContent = "";
    private ChoiceAdapter adapter1;
    private OnSureListener onSureListener;
    private SubjectModel model;
    /**
     * Index of the last tapped item; it starts at 0, so pressing sure without tapping picks the
     * first subject in the list.
     */
    private int pos;


    public ChoiceDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        initView();
    }

    public ChoiceDialog setDialogTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public ChoiceDialog setDialogHint(String mHint) {
        this.mHint = mHint;
        return this;
    }

    public ChoiceDialog setDialogContent(String mContent) {
        this.mContent = mContent;
        return this;
    }

    public ChoiceDialog setOnSureListener(OnSureListener onPersonalDialogListener) {
        this.onSureListener = onPersonalDialogListener;
        return this;
    }

    private void initView() {
        RecyclerView list =findViewById(R.id.list1);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        // Subjects come back with the highest id first, and this one list backs both the adapter
        // and the click handler's lookups.
        List<SubjectModel> modelsList = LitePal.order("id desc").find(SubjectModel.class);
        // The tv_npc2 view is visible only when no subject exists.
        if (modelsList.size() > 0) {
            findViewById(R.id.tv_npc2).setVisibility(View.INVISIBLE);
        }
        else {
            findViewById(R.id.tv_npc2).setVisibility(View.VISIBLE);

        }
        adapter1 = new ChoiceAdapter(modelsList);
        list.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                pos = position;
                // updateCheckPosition moves the highlight; model and mTitle are kept alongside
                // pos, but the sure button reads only pos.
                adapter1.updateCheckPosition(position);
                model = modelsList.get(position);
                mTitle = model.getSubName();
            }
        });
        findViewById(R.id.qtv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.qtv_dialog_sure).setOnClickListener(v -> {
            // With no subjects there is nothing to choose, so sure just closes the dialog and the
            // listener is not called.
            if (modelsList.size()>0){
                if (null != onSureListener) {
                    if (pos==-1){
                        onSureListener.onSureClick(this, adapter1.getItem(0).getSubName());
                    }
                    onSureListener.onSureClick(this, adapter1.getItem(pos).getSubName());
                }
            }else {
                dismiss();
            }

        });
    }

    public interface OnSureListener {
        /**
         * sub is the subject name at the chosen position; the dialog is passed so the listener can
         * dismiss it.
         */
        void onSureClick(ChoiceDialog dialog, String sub);
    }


}
