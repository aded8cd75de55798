/*
 * Lists wrong-topic entries with a question picture loaded by Glide, the question text, its level
 * and type, and a remark line.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.WrongTopicModel;

import java.util.List;

public class SubTypeAdapter extends BaseQuickAdapter<WrongTopicModel, BaseViewHolder> {

    public SubTypeAdapter(@Nullable List<WrongTopicModel> data) {
        super(R.layout.item_subtype, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongTopicModel item) {
        QMUIRadiusImageView image = helper.getView(R.id.img);
        // Glide shows ic_empty until the picture loads; loading into the row's view lets a
        // recycled row drop its earlier request.
        Glide.with(getContext()).load(item.getPicQuestion()).placeholder(R.mipmap.ic_empty).into(image);
        helper.setText(R.id.title, item.getQuestion());

        helper.setText(R.id.tv_level, item.getLevel());
        helper.setText(R.id.tv_type, item.getType());
        // The label is always shown; concatenation renders a null remark as the text null.
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
    }
}
