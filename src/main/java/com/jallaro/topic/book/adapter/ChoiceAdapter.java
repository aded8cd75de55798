/*
 * Lists subjects by name and shows the check icon only on the row at the inherited selected
 * position.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.SubjectModel;

import java.util.List;

public class ChoiceAdapter extends BaseCheckPositionAdapter<SubjectModel, BaseViewHolder> {

    public ChoiceAdapter(@Nullable List<SubjectModel> data) {
        super(R.layout.item_choice, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubjectModel item) {
        helper.setText(R.id.title, item.getSubName());
        // setVisible hides the icon but keeps its space in the row, unlike setGone in
        // FilterAdapter.
        helper.setVisible(R.id.iv_item, getItemPosition(item) == baseCheckPosition);
    }
}
