/*
 * Binds each MyWorksModel to an item_myworks row by writing the model's content into the title
 * view; nothing else in the row is set, so other views keep their layout values.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.MyWorksModel;

import java.util.List;

public class MyWorksAdapter extends BaseQuickAdapter<MyWorksModel, BaseViewHolder> {

    public MyWorksAdapter(@Nullable List<MyWorksModel> data) {
        super(R.layout.item_myworks, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyWorksModel item) {
        helper.setText(R.id.title, item.getContent());
    }
}
