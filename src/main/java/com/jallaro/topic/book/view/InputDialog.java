/*
 * Collects a subject name from a text field and a colour from a five-column grid of
 * BackgroudAdapter items, then passes both to an OnSureListener when sure is pressed. The item
 * click handler stores the colour in colorItem, which is read only when sure is pressed. Cancel
 * just dismisses.
 */
package com.jallaro.topic.book.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.adapter.BackgroudAdapter;
import com.jallaro.topic.book.decoration.GridSpaceItemDecoration;

/**
 * 科目编辑对话框
 */

public class InputDialog extends Dialog {
    private String mTitle;
    private String mHint;
    private String mContent = "";
    private BackgroudAdapter colorAdapter;
    private OnSureListener onSureListener;
    /**
     * Stays null until an item click is accepted, so the listener can receive a null colour.
     */
    private Integer colorItem;


    public InputDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        initView();
    }

    public InputDialog setDialogTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public InputDialog setDialogHint(String mHint) {
        this.mHint = mHint;
        return this;
    }

    public InputDialog setDialogContent(String mContent) {
        this.mContent = mContent;
        return this;
    }

    public InputDialog setOnSureListener(OnSureListener onPersonalDialogListener) {
        this.onSureListener = onPersonalDialogListener;
        return this;
    }

    private void initView() {
        EditText et_sub = findViewById(R.id.et_sub);
        RecyclerView list =findViewById(R.id.list1);
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        list.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        colorAdapter = new BackgroudAdapter();
        list.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // colorItem changes only when updateCheckPosition returns true; otherwise the
                // earlier choice is kept.
                if (colorAdapter.updateCheckPosition(position)){
                    colorItem = colorAdapter.getItem(position);
                }

            }
        });
        findViewById(R.id.qtv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.qtv_dialog_sure).setOnClickListener(v -> {
            if (null != onSureListener) {
                // The name is passed as typed and may be empty. The dialog is not dismissed here,
                // so the listener must close it.
                onSureListener.onSureClick(this,et_sub.getText().toString(),colorItem);
            }

        });
    }

    public interface OnSureListener {
        /**
         * colorItem is the adapter item at the accepted position, or null if no click was
         * accepted.
         */
        void onSureClick(InputDialog dialog, String sub,Integer colorItem);
    }


}
